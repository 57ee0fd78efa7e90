/*
 * Holds the look of the installer frame as a bean: frame size, decoration switches, background and
 * label-background images, two background areas each with its own behaviour and colour, and the
 * titles for maintenance and uninstall. The title colour is stored as a hex string and turned into
 * a Color only on demand by getTitleTextColor, which bean encoders skip. The two reset methods set
 * an image's path and name together to bundled defaults without touching the switch that turns
 * that image on.
 */
package com.zerog.ia.installer.util;

import java.awt.Color;
import java.beans.Transient;

/**
 * How the installer's frame looks: size, decorations, background images and colours, titles.
 */
public class InstallFrameConfigurator {
	/**
	 * Starts at 1; the setter stores any int without a check.
	 */
	private int decorationType = 1;
	private boolean allowLabelTextToWrap;
	private String backgroundImageName = "";
	private String backgroundImagePath = "";
	private boolean bevelDecoration;
	private boolean fitBackgroundImageHorizontally;
	private boolean fitBackgroundImageVertically;
	/**
	 * The frame starts at 600 wide by 400 high; neither setter rejects zero or negative sizes.
	 */
	private int installFrameHeight = 400;
	private int installFrameWidth = 600;
	/**
	 * Each configurator builds its own two BackgroundSettings, so two configurators share one only
	 * if a setter hands the same object to both.
	 */
	private BackgroundSettings installPanelBackgroundSettings = new BackgroundSettings();
	private BackgroundSettings installStepsBackgroundSettings = new BackgroundSettings();
	private String labelBackgroundImageName = "";
	private String labelBackgroundImagePath = "";
	private String maintModeTitle = "";
	private String uninstallerTitle = "";
	private boolean panelBorder;
	private boolean resizePanelDecorations;
	/**
	 * Stored form of the title colour, parsed by getTitleTextColor; the start value #000000
	 * decodes to black.
	 */
	private String titleTextColorAsHex = "#000000";
	private boolean useBackgroundImage;
	private boolean useLabelBackgroundImage;
	private boolean useSystemBackgroundColorForInstallLabels = true;
	private boolean useSystemTitleTextColorRGB = true;
	private boolean zerogBannerUI;
	private boolean mirrorBidiImage;

	/** Behaviour and colour of a background area. */
	public static class BackgroundSettings {
		private int behavior;
		/**
		 * Packed colour int, starting at 0xFFFFFF; behavior starts at 0 and neither field is
		 * range-checked.
		 */
		private int colorRGB = 0xFFFFFF;

		public int getBehavior() {
			return behavior;
		}

		public void setBehavior(int behavior) {
			this.behavior = behavior;
		}

		public int getColorRGB() {
			return colorRGB;
		}

		public void setColorRGB(int colorRGB) {
			this.colorRGB = colorRGB;
		}
	}

	/**
	 * Marked transient for java.beans, so encoders persist titleTextColorAsHex and not this
	 * derived Color.
	 */
	@Transient
	public Color getTitleTextColor() {
		// Color.decode reads #RRGGBB; for example #FF8000 gives red 255, green 128, blue 0, and a
		// string that is not a number, such as red, throws NumberFormatException here rather than
		// when it was set.
		return Color.decode(titleTextColorAsHex);
	}

	/**
	 * Sets the path and name as a pair, the path ending in a slash and the name holding no folder;
	 * useBackgroundImage is left as it was.
	 */
	public void resetBackgroundImageToDefault() {
		backgroundImagePath = "com/zerog/ia/installer/images/";
		backgroundImageName = "background_default.png";
	}

	/**
	 * Same as the background reset but for the label image; useLabelBackgroundImage is left
	 * unchanged.
	 */
	public void resetLabelBackgroundImageToDefault() {
		labelBackgroundImagePath = "com/zerog/ia/installer/images/";
		labelBackgroundImageName = "labelbackground_default.png";
	}

	public int getDecorationType() {
		return decorationType;
	}

	public void setDecorationType(int decorationType) {
		this.decorationType = decorationType;
	}

	public boolean getAllowLabelTextToWrap() {
		return allowLabelTextToWrap;
	}

	public void setAllowLabelTextToWrap(boolean allowLabelTextToWrap) {
		this.allowLabelTextToWrap = allowLabelTextToWrap;
	}

	public String getBackgroundImageName() {
		return backgroundImageName;
	}

	public void setBackgroundImageName(String backgroundImageName) {
		this.backgroundImageName = backgroundImageName;
	}

	public String getBackgroundImagePath() {
		return backgroundImagePath;
	}

	public void setBackgroundImagePath(String backgroundImagePath) {
		this.backgroundImagePath = backgroundImagePath;
	}

	public boolean getBevelDecoration() {
		return bevelDecoration;
	}

	public void setBevelDecoration(boolean bevelDecoration) {
		this.bevelDecoration = bevelDecoration;
	}

	public boolean getFitBackgroundImageHorizontally() {
		return fitBackgroundImageHorizontally;
	}

	public void setFitBackgroundImageHorizontally(boolean fitBackgroundImageHorizontally) {
		this.fitBackgroundImageHorizontally = fitBackgroundImageHorizontally;
	}

	public boolean getFitBackgroundImageVertically() {
		return fitBackgroundImageVertically;
	}

	public void setFitBackgroundImageVertically(boolean fitBackgroundImageVertically) {
		this.fitBackgroundImageVertically = fitBackgroundImageVertically;
	}

	public int getInstallFrameHeight() {
		return installFrameHeight;
	}

	public void setInstallFrameHeight(int installFrameHeight) {
		this.installFrameHeight = installFrameHeight;
	}

	public int getInstallFrameWidth() {
		return installFrameWidth;
	}

	public void setInstallFrameWidth(int installFrameWidth) {
		this.installFrameWidth = installFrameWidth;
	}

	/**
	 * Returns the held object, not a copy, so setBehavior or setColorRGB on it change this
	 * configurator.
	 */
	public BackgroundSettings getInstallPanelBackgroundSettings() {
		return installPanelBackgroundSettings;
	}

	public void setInstallPanelBackgroundSettings(BackgroundSettings installPanelBackgroundSettings) {
		this.installPanelBackgroundSettings = installPanelBackgroundSettings;
	}

	public BackgroundSettings getInstallStepsBackgroundSettings() {
		return installStepsBackgroundSettings;
	}

	public void setInstallStepsBackgroundSettings(BackgroundSettings installStepsBackgroundSettings) {
		this.installStepsBackgroundSettings = installStepsBackgroundSettings;
	}

	public String getLabelBackgroundImageName() {
		return labelBackgroundImageName;
	}

	public void setLabelBackgroundImageName(String labelBackgroundImageName) {
		this.labelBackgroundImageName = labelBackgroundImageName;
	}

	public String getLabelBackgroundImagePath() {
		return labelBackgroundImagePath;
	}

	public void setLabelBackgroundImagePath(String labelBackgroundImagePath) {
		this.labelBackgroundImagePath = labelBackgroundImagePath;
	}

	public String getMaintModeTitle() {
		return maintModeTitle;
	}

	public void setMaintModeTitle(String maintModeTitle) {
		this.maintModeTitle = maintModeTitle;
	}

	public String getUninstallerTitle() {
		return uninstallerTitle;
	}

	public void setUninstallerTitle(String uninstallerTitle) {
		this.uninstallerTitle = uninstallerTitle;
	}

	public boolean getPanelBorder() {
		return panelBorder;
	}

	public void setPanelBorder(boolean panelBorder) {
		this.panelBorder = panelBorder;
	}

	public boolean getResizePanelDecorations() {
		return resizePanelDecorations;
	}

	public void setResizePanelDecorations(boolean resizePanelDecorations) {
		this.resizePanelDecorations = resizePanelDecorations;
	}

	public String getTitleTextColorAsHex() {
		return titleTextColorAsHex;
	}

	/**
	 * Stores the string unchecked; a bad value shows up only when getTitleTextColor decodes it.
	 */
	public void setTitleTextColorAsHex(String titleTextColorAsHex) {
		this.titleTextColorAsHex = titleTextColorAsHex;
	}

	/**
	 * Starts false, so a path and name set by the reset methods are kept but switched off until
	 * this is set true.
	 */
	public boolean getUseBackgroundImage() {
		return useBackgroundImage;
	}

	public void setUseBackgroundImage(boolean useBackgroundImage) {
		this.useBackgroundImage = useBackgroundImage;
	}

	public boolean getUseLabelBackgroundImage() {
		return useLabelBackgroundImage;
	}

	public void setUseLabelBackgroundImage(boolean useLabelBackgroundImage) {
		this.useLabelBackgroundImage = useLabelBackgroundImage;
	}

	public boolean getUseSystemBackgroundColorForInstallLabels() {
		return useSystemBackgroundColorForInstallLabels;
	}

	public void setUseSystemBackgroundColorForInstallLabels(boolean useSystemBackgroundColorForInstallLabels) {
		this.useSystemBackgroundColorForInstallLabels = useSystemBackgroundColorForInstallLabels;
	}

	/**
	 * Starts true and is separate from titleTextColorAsHex; setting a hex colour does not clear
	 * it.
	 */
	public boolean getUseSystemTitleTextColorRGB() {
		return useSystemTitleTextColorRGB;
	}

	public void setUseSystemTitleTextColorRGB(boolean useSystemTitleTextColorRGB) {
		this.useSystemTitleTextColorRGB = useSystemTitleTextColorRGB;
	}

	public boolean getZerogBannerUI() {
		return zerogBannerUI;
	}

	public void setZerogBannerUI(boolean zerogBannerUI) {
		this.zerogBannerUI = zerogBannerUI;
	}

	public boolean getMirrorBidiImage() {
		return mirrorBidiImage;
	}

	public void setMirrorBidiImage(boolean mirrorBidiImage) {
		this.mirrorBidiImage = mirrorBidiImage;
	}
}
