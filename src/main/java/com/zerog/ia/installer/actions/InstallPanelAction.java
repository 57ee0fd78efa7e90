package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.Installer;

/**
 * Base of the actions that show a panel of the installer's GUI. It holds what every panel shares:
 * the titles and texts, the panel image (option 0 none, 1 the installer's default, 2 the image
 * named here, 3 the same as the previous panel), the step label that the panel highlights
 * (option 2 the label at labelIndex, 3 the same as the previous panel), the help text, and for a
 * panel of custom code its code archive, class name and dependencies.
 */
public class InstallPanelAction extends AbstractInstallStep {
	/**
	 * Each subclass declares its own DESCRIPTION, which hides this one. A static field is chosen
	 * by the type named in the code, not by the object's class.
	 */
	public static final String DESCRIPTION = "Panel: Custom Code";

	private String imagePath;
	private String imageName;
	/**
	 * Starts at 1, so a new panel shows the installer's default image without further setup.
	 */
	private int imageOption = 1;
	/**
	 * Read it through getLabelIndex, which keeps it within the installer's labels.
	 * getRawLabelIndex gives the value as stored.
	 */
	private int labelIndex;
	/**
	 * Starts at 3, so a new panel highlights the same step label as the panel before it.
	 */
	private int labelOption = 3;
	private Help help = new Help();
	private String installPanelClassName = "";
	private boolean archivesSigned;

	/** The help that a panel offers: shown only when showHelp is set. */
	public static class Help {
		private String title = "";
		private String helpText = "";
		private boolean showHelp;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getHelpText() {
			return helpText;
		}

		public void setHelpText(String helpText) {
			this.helpText = helpText;
		}

		public boolean getShowHelp() {
			return showHelp;
		}

		public void setShowHelp(boolean showHelp) {
			this.showHelp = showHelp;
		}
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public int getImageOption() {
		return imageOption;
	}

	public void setImageOption(int imageOption) {
		this.imageOption = imageOption;
	}

	/** The label index as stored. */
	public int getRawLabelIndex() {
		return labelIndex;
	}

	/** The label index within the installer's labels: a stored index past the last label is the last one. */
	public int getLabelIndex() {
		Installer installer = getInstaller();
		// With no installer, or an installer with no labels, the stored index comes back
		// unchanged, even when it is negative.
		int count = installer == null ? 0 : installer.getOrderedInstallLabels().size();
		// Example: with 5 labels, a stored 7 gives 4 and a stored -1 gives 0.
		return count > 0 ? Math.max(0, Math.min(labelIndex, count - 1)) : labelIndex;
	}

	public void setLabelIndex(int labelIndex) {
		this.labelIndex = labelIndex;
	}

	public int getLabelOption() {
		return labelOption;
	}

	public void setLabelOption(int labelOption) {
		this.labelOption = labelOption;
	}

	public Help getHelp() {
		return help;
	}

	public void setHelp(Help help) {
		this.help = help;
	}

	public String getInstallPanelClassName() {
		return installPanelClassName;
	}

	public void setInstallPanelClassName(String installPanelClassName) {
		this.installPanelClassName = installPanelClassName;
	}

	public boolean getArchivesSigned() {
		return archivesSigned;
	}

	public void setArchivesSigned(boolean archivesSigned) {
		this.archivesSigned = archivesSigned;
	}
}
