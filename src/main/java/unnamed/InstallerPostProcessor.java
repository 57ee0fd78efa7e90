package unnamed;

import com.zerog.ia.designer.build.BuildConfiguration;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.uninstall.UninstallCategoryFactory;
import com.zerog.util.IAResourceBundle;

import java.util.Vector;

/**
 * Gives a project what a build needs and an older or generated project may lack: an uninstall
 * category, build settings, a build configuration, and a locale for each configuration.
 */
public class InstallerPostProcessor {
	/**
	 * Each step acts only when its part is empty or missing.
	 */
	public static void applyDefaults(Installer installer) {
		if (installer.getUninstallCategories().isEmpty()) {
			new UninstallCategoryFactory().createDefaultUninstallCategories(installer);
		}
		if (installer.getBuildSettings() == null) {
			installer.setBuildSettings(new BuildSettings());
		}
		Vector configurations = installer.getBuildConfigurations();
		if (configurations.size() == 0) {
			// Must follow the step above, because the legacy configuration is built from the build
			// settings, cast to this package's BuildSettings.
			configurations.addElement(BuildConfiguration.createFromLegacyBuildSettings((BuildSettings) installer.getBuildSettings()));
		}
		for (int i = 0; i < configurations.size(); i++) {
			Vector locales = ((BuildConfiguration) configurations.elementAt(i)).getRelatedProjectSettings().getLocalesToBuild();
			if (locales.size() == 0) {
				// Only the language code is stored, for example "en" for an English locale such as
				// en_US.
				locales.addElement(IAResourceBundle.getDesignerLocale().getLanguage());
			}
		}
	}
}
