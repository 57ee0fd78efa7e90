package unnamed;

import com.zerog.ia.installer.util.IAStatement;
import com.zerog.util.IAResourceBundle;

import java.awt.Window;

/**
 * Asks whether a project written in another language than the designer's should be switched to
 * the designer's language; isConfirmed() is the answer.
 */
public class LanguageMismatchDialog extends AlertDialog {
	/**
	 * Yes is the default button and No the cancel button. Cancel is made visible so the user can
	 * decline the switch.
	 */
	public LanguageMismatchDialog(Window owner, String designerLanguage, String projectLanguage) {
		super(owner, IAResourceBundle.getValue("Designer.Customizer.installAnywhere"), IAResourceBundle.getValue("Designer.Wizard.LanguageMismatchDialog.heading"), message(designerLanguage, projectLanguage));
		setDefaultButtonLabel(IAResourceBundle.getValue("Designer.Customizer.yes"));
		setCancelButtonLabel(IAResourceBundle.getValue("Designer.Customizer.no"));
		setCancelButtonVisible(true);
	}

	/**
	 * Fills the two language names into the message text. They are named variables, so the order
	 * of the calls does not matter.
	 */
	private static String message(String designerLanguage, String projectLanguage) {
		IAStatement statement = new IAStatement(IAResourceBundle.getValue("Designer.Wizard.LanguageMismatchDialog.message"));
		statement.setVariable("#PROJECT_LANGUAGE#", projectLanguage);
		statement.setVariable("#DESIGNER_LANGUAGE#", designerLanguage);
		return statement.toString();
	}
}
