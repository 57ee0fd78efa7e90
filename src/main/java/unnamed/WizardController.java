package unnamed;

import com.zerog.ia.designer.wizard.WNewOpenProj;

import java.io.File;

/**
 * The wizard as the new/open step sees it (IAWizard implements it): the project file waiting to be
 * opened and the new and open requests.
 */
public interface WizardController {
	void setProjectFile(File file);

	File getProjectFile();

	/**
	 * Returns the same file as getProjectFile; implementations need not override it.
	 */
	default File getProjectFile2() {
		return getProjectFile();
	}

	void onNewProject(WNewOpenProj step);

	void onOpenProject(WNewOpenProj step);
}
