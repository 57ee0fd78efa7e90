package unnamed;


import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Chooses a project file: the project filter (*.iap_xml) and any added ones; a save dialog can
 * force the extension and propose a file name.
 */
public class ProjectFileChooser extends MirebexFileChooser {
	private boolean forceExtension;
	private String defaultExtension = ".iap_xml";

	public ProjectFileChooser(String title, int mode) {
		super(title, mode);
		addFileFilter(".iap_xml", "Project");
		setFileFilter(getChoosableFileFilters()[0]);
	}

	public void setShowFilters(boolean show) {
		setAcceptAllFileFilterUsed(show);
	}

	public void addFileFilter(String extension, String description) {
		// The extension must start with a dot: ".iap_xml" gives "Project (*.iap_xml)", matching
		// "iap_xml". An empty string throws.
		addChoosableFileFilter(new FileNameExtensionFilter(description + " (*" + extension + ")", extension.substring(1)));
	}

	public void clearFileFilters() {
		resetChoosableFileFilters();
	}

	public void setSaveDialog(boolean save) {
		setDialogType(save ? SAVE_DIALOG : OPEN_DIALOG);
	}

	public void setForceExtension(boolean force) {
		forceExtension = force;
	}

	public void setDefaultExtension(String extension) {
		defaultExtension = extension;
	}

	public void setDefaultFileName(String name) {
		setFile(name);
	}

	/** The name chosen, with the default extension when it is forced. */
	public String getFileName() {
		String name = super.getFileName();
		// A null name stays null. The check is case-sensitive: "demo" becomes "demo.iap_xml", and
		// "demo.IAP_XML" still gets the extension.
		if (name != null && forceExtension && !name.endsWith(defaultExtension)) {
			name = name + defaultExtension;
		}
		return name;
	}
}
