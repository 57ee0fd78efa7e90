package unnamed;

import com.zerog.ia.designer.build.BuildConfiguration;
import com.zerog.ia.installer.Installer;

import java.awt.Frame;
import java.util.Vector;

/**
 * Asks before a build of a project with unsaved changes: the installers are built from the
 * project as the designer holds it. The build type names what is built: 7 all configurations,
 * 8 the selected one, 9 those added to the project build.
 */
public class BuildConfirmDialog extends AlertDialog {
	private Vector configurations = new Vector();
	private int buildType;

	public BuildConfirmDialog(Frame owner) {
		super(owner, "Build", "", "");
		setModal(true);
		setCancelButtonVisible(true);
		setDefaultButtonLabel("Build");
	}

	public void setConfigurations(Vector configurations) {
		this.configurations = configurations;
	}

	public void setBuildType(int buildType) {
		this.buildType = buildType;
	}

	/** True at once for a saved project; otherwise the user's answer. */
	public boolean confirmBuild(Installer installer) {
		// A saved project builds without asking, and the dialog is never shown.
		if (!installer.getSaveDirty()) {
			return true;
		}
		StringBuffer names = new StringBuffer();
		for (int i = 0; i < configurations.size(); i++) {
			// Names are joined with ", ", e.g. "Default, Web"; an empty list shows as "()".
			names.append(i == 0 ? "" : ", ").append(((BuildConfiguration) configurations.elementAt(i)).getName());
		}
		// Any build type other than 7 or 9 reads as the selected configuration.
		String what = buildType == 7 ? "all configurations" : buildType == 9 ? "the project build" : "the selected configuration";
		getBodyContainer().add(new MultiLineLabel("The project has unsaved changes. Build " + what + " (" + names + ") from the project as it is now?"));
		setVisible(true);
		return isConfirmed();
	}
}
