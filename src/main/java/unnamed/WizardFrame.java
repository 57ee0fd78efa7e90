package unnamed;

import com.zerog.ia.installer.Installer;

/**
 * The wizard's window as the project-info step sees it (IAWizard implements it).
 */
public interface WizardFrame {
	/**
	 * Takes the project, so the title can be rebuilt from it.
	 */
	void updateTitle(Installer installer);
}
