package unnamed;

import com.zerog.util.IAResourceBundle;

/**
 * Labels of the wizard's buttons ('&' marks the mnemonic).
 */
public class ButtonText {
	/**
	 * Looked up once, when the class loads.
	 */
	public static final String TRY_INSTALLER = IAResourceBundle.getValue("Designer.Wizard.WTryInstaller.tryInstaller");
}
