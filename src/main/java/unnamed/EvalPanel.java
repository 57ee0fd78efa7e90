package unnamed;

import com.zerog.ia.installer.util.IAStatement;
import com.zerog.util.IAResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

/**
 * Start page of the licence wizard: shows the days left of the evaluation and offers to go on
 * evaluating (while days are left), to register a licence, to register a serial number or to buy.
 */
public class EvalPanel extends WizardPanel {

	private JLabel daysLabel = new JLabel();
	private ButtonGroup group = new ButtonGroup();
	private JRadioButton evaluateRadio = new JRadioButton(IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.eval.evaluate"));
	private JRadioButton registerRadio = new JRadioButton(IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.eval.register"));
	private JRadioButton serialRadio = new JRadioButton(IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.eval.serial"));
	private JRadioButton buyRadio = new JRadioButton(IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.eval.buy"));

	public EvalPanel() {
		setFont(WizardFonts.PANEL_FONT);
		JRadioButton[] radios = {evaluateRadio, registerRadio, serialRadio, buyRadio};
		// Row 0 holds the days text. The four choices fill rows 1 to 4, indented by 30 pixels.
		add(daysLabel, 0, 0, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 5), GridBagConstraints.NORTHWEST, 1.0, 0.0);
		for (int i = 0; i < radios.length; i++) {
			group.add(radios[i]);
			add(radios[i], 0, i + 1, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 30, 0, 5), GridBagConstraints.NORTHWEST, 1.0, 0.0);
		}
		// An empty label in the last row takes all the spare height, which keeps the rows packed
		// at the top.
		add(new JLabel(), 0, radios.length + 1, 0, 0, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.NORTHWEST, 1.0, 1.0);
		// Run here so the text and selection are set before the panel is first shown.
		onEnter();
	}

	/** Shows the days left; once none are left, evaluating is no longer offered. */
	public void onEnter() {
		int days = EvaluationLicense.getInstance().getRemainingDays();
		String key = days > 0 ? "Designer.mirebex.licensing.ia.wizard.eval.daysLeft" : "Designer.EvaluationNotice.Expired";
		IAStatement text = new IAStatement(IAResourceBundle.getValue(key));
		// The count replaces #DAYS# in the text. For example, 12 days left gives 12.
		text.setVariable("#DAYS#", "" + days);
		daysLabel.setText(text.toString());
		evaluateRadio.setEnabled(days > 0);
		// Picks a default when nothing is chosen. It also moves the selection off evaluating once
		// no days are left, so a disabled choice does not stay selected.
		if (group.getSelection() == null || days <= 0 && evaluateRadio.isSelected()) {
			(days > 0 ? evaluateRadio : registerRadio).setSelected(true);
		}
	}

	public String getName() {
		return "Eval";
	}

	public String getTitle() {
		return IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard.eval.title");
	}

	/** Evaluating closes the wizard, so the designer starts; the other choices go to their page. */
	public WizardPanel getNextPanel() {
		LicenseWizard wizard = LicenseWizard.getInstance();
		// Days are checked again, since they may have run out after the panel was entered.
		if (evaluateRadio.isSelected() && EvaluationLicense.getInstance().getRemainingDays() > 0) {
			wizard.closeWizard(false);
			return null;
		}
		if (serialRadio.isSelected()) {
			return wizard.getSerialPanel();
		}
		if (buyRadio.isSelected()) {
			return wizard.getBuyPanel();
		}
		// Register, and any state not matched above, leads to the registration options.
		return wizard.getRegistrationOptionsPanel();
	}
}
