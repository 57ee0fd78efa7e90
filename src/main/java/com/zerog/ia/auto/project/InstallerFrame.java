/*
 * Holds the settings for the installer window: frame size, beveled logo, background image and how
 * it is fitted, title text colour, bordered panels, bidi image orientation, and titles for
 * uninstall and maintenance mode. Most members are plain field accessors with no checks. The
 * background image location is kept in two protected fields, a directory and a file name.
 * setProgressPanelBackgroundImage splits a path into those two fields, and
 * getProgressPanelBackgroundImage joins them again.
 */
package com.zerog.ia.auto.project;

import java.io.File;

public final class InstallerFrame extends ProjectObject{
    private boolean displayBelevedLogo;
    private boolean useBackgroundImage;
    private String backgroundImagePath;
    private String backgroundImageName;
    private boolean fitBackgroundImageHorizontally;
    private boolean fitBackgroundImageVertically;
    /**
     * Width and height start at 0 and the setters accept any int, negative included, with no range
     * check here.
     */
    private int installerFrameWidth;
    private int installerFrameHeight;
    private boolean enablePathSubst;
    private String uninstallerTitle;
    /**
     * Assigned a fresh instance in the constructor and never reassigned, since there is no setter
     * and the class is final, so the getter always returns that same object and callers change it
     * in place.
     */
    private InstallerStepsSettings installerStepsSettings = null;  
    private boolean useBorderedInstallerPanel;
    private int titleTextColorRGB;
    private boolean useSystemTitleTextColorRGB;
    /**
     * Defaults to RIGHT_TO_LEFT until the setter is called; the setter accepts null.
     */
    private BiDiImageOrientation backgrdImageOrientationForBidi = BiDiImageOrientation.RIGHT_TO_LEFT;
    /**
     * Null until the setter is called, so readers of the getter must handle null.
     */
    private BackgroundColorConfig installPanelBackgroundSettings = null;
    private String maintModeTitle;

    public InstallerFrame() {
    	// Starts as an empty string rather than null, so the getter returns non-null until the
    	// setter is given null.
    	maintModeTitle = new String();
        installerStepsSettings = new InstallerStepsSettings();
    }
    
    public boolean getDisplayBelevedLogo() {
        return displayBelevedLogo;
    }

    public void setDisplayBelevedLogo(boolean isBeveled) {
        this.displayBelevedLogo = isBeveled;
    }

    public void setUseBackgroundImage(boolean use) {
        this.useBackgroundImage = use;
    }

    public boolean getUseBackgroundImage() {
        return this.useBackgroundImage;
    }

    protected void setBackgroundImagePath(String path) {
        this.backgroundImagePath = path;
    }

    protected String getBackgroundImagePath() {
        return this.backgroundImagePath;
    }

    protected void setBackgroundImageName(String name) {
        this.backgroundImageName = name;
    }

    protected String getBackgroundImageName() {
        return this.backgroundImageName;
    }

    public void setFitBackgroundImageHorizontally( boolean fit ) {
        this.fitBackgroundImageHorizontally = fit;
    }

    public boolean getFitBackgroundImageHorizontally() {
        return this.fitBackgroundImageHorizontally;
    }

    public void setFitBackgroundImageVertically( boolean fit ) {
        this.fitBackgroundImageVertically = fit;
    }

    public boolean getFitBackgroundImageVertically() {
        return this.fitBackgroundImageVertically;
    }

    public int getInstallerFrameWidth() {
        return this.installerFrameWidth;
    }

    public int getInstallerFrameHeight() {
        return this.installerFrameHeight;
    }

    public void setInstallerFrameWidth( int frameWidth ) {
        this.installerFrameWidth = frameWidth;
    }

    public void setInstallerFrameHeight( int frameHeight ) {
        this.installerFrameHeight = frameHeight;
    }

    protected boolean getEnablePathSubst() {
        return this.enablePathSubst;
    }

    protected void setEnablePathSubst( boolean enable ) {
        this.enablePathSubst = enable;
    }

    protected void setUninstallerTitle( String title ) {
        this.uninstallerTitle = title;
    }

    protected String getUninstallerTitle() {
        return this.uninstallerTitle;
    }

    public void setUseBorderedInstallerPanel( boolean border ) {
        this.useBorderedInstallerPanel = border;
    }

    public boolean getUseBorderedInstallerPanel() {
        return this.useBorderedInstallerPanel;
    }
    
    public void setTitleTextColorRGB(int color) {
    	this.titleTextColorRGB = color;
    }
    
    public int getTitleTextColorRGB() {
    	return this.titleTextColorRGB;
    }

	public boolean getUseSystemTitleTextColorRGB() {
		return this.useSystemTitleTextColorRGB;
	}

	public void setUseSystemTitleTextColorRGB(boolean useSystemTitleTextColorRGB) {
		this.useSystemTitleTextColorRGB = useSystemTitleTextColorRGB;
	}
	public BiDiImageOrientation getBackgrdImageOrientationForBidi() {
		return backgrdImageOrientationForBidi;
	}

	public void setBackgrdImageOrientationForBidi(BiDiImageOrientation bidiOrient)  {
		backgrdImageOrientationForBidi = bidiOrient;
	}

	public BackgroundColorConfig getInstallPanelBackgroundSettings() {
		return installPanelBackgroundSettings;
	}

	public void setInstallPanelBackgroundSettings(BackgroundColorConfig installPanelBackgroundSettings) {
		this.installPanelBackgroundSettings = installPanelBackgroundSettings;
	}

	public InstallerStepsSettings getInstallerStepsSettings() {
		return installerStepsSettings;
	}
	
	public String getMaintModeTitle() {
		return maintModeTitle;
	}

	public void setMaintModeTitle(String MaintModeTitle) {
		this.maintModeTitle = MaintModeTitle;
	}
	/**
	 * Splits the path into a directory, stored with a trailing separator, and a file name. For
	 * example, "img/bg.png" stores the name "bg.png" and the path "img" plus File.separator. A
	 * null path throws NullPointerException from the File constructor.
	 */
	public void setProgressPanelBackgroundImage(String path) {
		File file = new File(path);
		// isDirectory checks the file system at call time and is false for a path that does not
		// exist yet. Such a path is therefore always split as a file, and only an existing
		// directory is stored whole with an empty name.
		if (file.isDirectory()) {
			setBackgroundImageName("");
			setBackgroundImagePath(path);
		} else {
			setBackgroundImageName(file.getName());
			// getParent returns null for a bare file name; the stored path is then left null so
			// the name resolves against the current working directory.
			String parent = file.getParent();
			setBackgroundImagePath(parent == null ? null : parent + File.separator);
		}
	}
	
	/**
	 * Rebuilds the path from the stored directory and name and resolves it against the current
	 * working directory. With a directory stored and an empty name, this yields the directory
	 * itself. Before an image is set, this returns null.
	 */
	public String getProgressPanelBackgroundImage() {
		if (getBackgroundImageName() == null) {
			return null;
		}
		// The two-argument File constructor accepts a null parent and then uses the name alone. It
		// also normalizes the parent, so the trailing separator added by the setter does not
		// double up.
		File file = new File(getBackgroundImagePath(), getBackgroundImageName());
		return file.getAbsolutePath();
	}
}
