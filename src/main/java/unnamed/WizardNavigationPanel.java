package unnamed;

import com.zerog.ia.installer.util.MnemonicString;
import com.zerog.util.IAResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JLabel;

/**
 * The navigation bar of a designer wizard step: exit, advanced designer (also the new/open step's
 * create-project button), help, back and next (the step's primary button). Back and help stay
 * hidden until something listens to them, so a step shows only the buttons it uses.
 */
public class WizardNavigationPanel extends StepButtonPanel {
	public static final String HELP_BUTTON_LABEL = IAResourceBundle.getValue("Designer.Customizer.WizardNavigation.help");
	private WizardButton designerButton;
	private WizardButton helpButton;

	@Override
	public void createButtons() {
		// Exit, designer and next start visible. Help and back stay hidden until their first
		// addActionListener.
		exitButton = createButton(IAResourceBundle.getValue("Designer.Customizer.WizardNavigation.exit"), true);
		designerButton = createButton(IAResourceBundle.getValue("Designer.Customizer.WizardNavigation.advancedDesigner"), true);
		helpButton = createButton(HELP_BUTTON_LABEL, false);
		backButton = createButton(IAResourceBundle.getValue("Designer.Customizer.WizardNavigation.back"), false);
		nextButton = createButton(IAResourceBundle.getValue("Designer.Customizer.WizardNavigation.next"), true);
	}

	private static WizardButton createButton(String label, boolean visible) {
		MnemonicString text = new MnemonicString(label);
		// Adding any listener shows the button, even one created hidden. Removing the listener
		// does not hide it again.
		WizardButton button = new WizardButton(text.toString()) {
			@Override
			public void addActionListener(ActionListener listener) {
				super.addActionListener(listener);
				setVisible(true);
			}
		};
		// The shown text and the mnemonic come from the same MnemonicString of the label.
		button.setMnemonic(text.getMnemonicChar());
		button.setUniformSize(true);
		// This runs after construction, so a later listener still overrides a hidden start.
		button.setVisible(visible);
		return button;
	}

	@Override
	public void layoutButtons() {
		// Columns 0 to 2 sit on the left and columns 4 and 5 on the right. Only next has a right
		// inset, 10 px from the edge.
		add(exitButton, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(10, 10, 10, 0), GridBagConstraints.WEST, 0.0, 0.0);
		add(designerButton, 1, 0, 1, 1, GridBagConstraints.NONE, new Insets(10, 10, 10, 0), GridBagConstraints.WEST, 0.0, 0.0);
		add(helpButton, 2, 0, 1, 1, GridBagConstraints.NONE, new Insets(10, 10, 10, 0), GridBagConstraints.WEST, 0.0, 0.0);
		// the empty cell takes the extra width, so back and next stay on the right
		add(new JLabel(), 3, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1.0, 0.0);
		add(backButton, 4, 0, 1, 1, GridBagConstraints.NONE, new Insets(10, 10, 10, 0), GridBagConstraints.EAST, 0.0, 0.0);
		add(nextButton, 5, 0, 1, 1, GridBagConstraints.NONE, new Insets(10, 10, 10, 10), GridBagConstraints.EAST, 0.0, 0.0);
	}

	@Override
	public WizardButton getExitButton() {
		return (WizardButton) exitButton;
	}

	public WizardButton getDesignerButton() {
		return designerButton;
	}

	/**
	 * This is the same button as getDesignerButton. The new/open step uses it as its
	 * create-project button.
	 */
	public WizardButton getCreateProjectButton() {
		return designerButton;
	}

	public WizardButton getHelpButton() {
		return helpButton;
	}
}
