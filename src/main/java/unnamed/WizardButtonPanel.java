package unnamed;

import com.zerog.ia.installer.util.MnemonicString;
import com.zerog.util.IAResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A graphical panel containing the navigation buttons for the wizard panels.
 */
public class WizardButtonPanel extends JPanel
{
    private JButton nextButton;
    private JButton backButton;
    private JButton cancelButton;

    /**
     * Default constructor.
     */
    public WizardButtonPanel()
    {
        // Components must exist before layout, since layoutComponents adds the button fields and
        // would pass null otherwise.
        super();
        initComponents();
        layoutComponents();
    }

    /**
     * Adds and lays out components, sets Layout Manager.
     */
    private void layoutComponents()
    {
        setLayout(new GridBagLayout());

        GridBagConstraints constraints = new GridBagConstraints();

        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridheight = 1;
        constraints.gridwidth = 1;
        // These constraints are reused for every cell below; only the fields reassigned per cell
        // change.
        constraints.insets = new Insets(5, 5, 5, 5);
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;

        //Add the cancel button.
        add(cancelButton, constraints);

        //Add a spacer label
        constraints.gridx = 0;
        // The spacer is given the same cell as the cancel button, and its weightx of 1.0 takes up
        // the spare width so back and next end up pushed to the right.
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 1.0;
        add(new JLabel(""), constraints);

        //Add the back and next buttons
        constraints.gridx = 2;
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0.0;
        // NORTHEAST stays in effect for the next button too, since it is not reset before that
        // add.
        constraints.anchor = GridBagConstraints.NORTHEAST;
        add(backButton, constraints);

        constraints.gridx = 3;
        constraints.gridy = 0;
        add(nextButton, constraints);
    }//end layoutComponents method

    /**
     * Initialize class components.
     */
    private void initComponents()
    {
        // The resource string carries a mnemonic marker; MnemonicString separates the display text
        // from the mnemonic character.
        final MnemonicString nextButtonText = new MnemonicString(IAResourceBundle.getValue("Designer.Customizer.WizardNavigation.next"));
        nextButton = new JButton(nextButtonText.toString());
        nextButton.setMnemonic(nextButtonText.getMnemonicChar());

        final MnemonicString backButtonText = new MnemonicString(IAResourceBundle.getValue("Designer.Customizer.WizardNavigation.back"));
        backButton = new JButton(backButtonText.toString());
        backButton.setMnemonic(backButtonText.getMnemonicChar());

        // Cancel takes its text as is, so it gets no mnemonic.
        cancelButton = new JButton(IAResourceBundle.getValue("Designer.Customizer.cancel"));
    }//end initComponents method

    /**
     * Gets the Next button.
     */
    public JButton getNextButton()
    {
        return this.nextButton;
    }//end getNextButton method

    /**
     * Gets the Back button.
     */
    public JButton getBackButton()
    {
        return this.backButton;
    }//end getBackButton method

    /**
     * Gets the Cancel button.
     */
    public JButton getCancelButton()
    {
        return this.cancelButton;
    }//end getCancelButton method

    /**
     * Disables all buttons.
     */
    public void disableButtons()
    {
        // Disables all three, including cancel, so the user cannot leave the wizard while the
        // panel is busy.
        nextButton.setEnabled(false);
        backButton.setEnabled(false);
        cancelButton.setEnabled(false);
    }//end disableButtons method

    /**
     * Enables the Next, Back, and Cancel buttons.
     */
    public void enableButtons()
    {
        nextButton.setEnabled(true);
        backButton.setEnabled(true);
        cancelButton.setEnabled(true);
    }//end enableButtons method

    /**
     * Sets the button text from the localizer file.
     */
    public void resetNextButtonText()
    {
        // Repeats the label lookup from initComponents so next can be restored after
        // setRegisterButtonText changed it.
        final MnemonicString nextButtonText = new MnemonicString(IAResourceBundle.getValue("Designer.Customizer.WizardNavigation.next"));
        nextButton.setText(nextButtonText.toString());
        nextButton.setMnemonic(nextButtonText.getMnemonicChar());
    }//end resetNextButtonText method

    /**
     * Sets the next button text to "Register".
     */
    public void setRegisterButtonText()
    {
        nextButton.setText(IAResourceBundle.getValue("Designer.Customizer.DesignerGUI.register"));
        // The mnemonic is fixed at 'R' whatever the localized label says.
        nextButton.setMnemonic('R');
    }//end setRegisterButtonText method

}//end WizardButtonPanel class
