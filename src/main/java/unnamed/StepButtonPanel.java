/*
 * Builds a wizard step's exit, back and next buttons from localized mnemonic strings and lays them
 * out in one row. It also paints a two-tone divider line along the panel's top edge.
 * createButtons() must run before layoutButtons(), because layout adds the three button fields,
 * which stay null until they are created. quitLabel uses the quit text on macOS, but the exit
 * button itself always shows the exit text.
 */
package unnamed;

import com.zerog.ia.installer.util.MnemonicString;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Graphics;
import java.awt.Insets;

public class StepButtonPanel extends LayoutPanel {
    public MnemonicButton exitButton;
    public MnemonicButton backButton;
    public MnemonicButton nextButton;
    /**
     * The three mnemonic strings are read once, when the class loads, and every panel shares them.
     */
    private static MnemonicString exitMnemonic = new MnemonicString(IAResourceBundle.getValue("Designer.Customizer.WizardNavigation.exit")); 
    private static MnemonicString nextMnemonic = new MnemonicString(IAResourceBundle.getValue("Designer.Customizer.WizardNavigation.next")); 
    private static MnemonicString backMnemonic = new MnemonicString(IAResourceBundle.getValue("Designer.Customizer.WizardNavigation.back"));     
    public static final String quitLabel = (!ZGUtil.MACOS && !ZGUtil.MACOSX) ? exitMnemonic.toString() : IAResourceBundle.getValue("Designer.Customizer.quit");
    public static final String backLabel = backMnemonic.toString();
    public static final String nextLabel = nextMnemonic.toString();

    public void createButtons() {
        this.exitButton = new MnemonicButton(exitMnemonic.toString());
        this.exitButton.setUniformSize(true);
        this.backButton = new MnemonicButton(backMnemonic.toString());
        this.backButton.setUniformSize(true);
        this.nextButton = new MnemonicButton(nextMnemonic.toString());
        this.nextButton.setUniformSize(true);
        // Each mnemonic key comes from the same MnemonicString that gave the button its text.
        exitButton.setMnemonic(exitMnemonic.getMnemonicChar());
        nextButton.setMnemonic(nextMnemonic.getMnemonicChar());
        backButton.setMnemonic(backMnemonic.getMnemonicChar());
    }

    public void layoutButtons() {
        // The buttons take columns 0, 1 and 2 of row 0; only next, the rightmost, gets a 10-pixel
        // right inset, so it stands off the edge.
        this.add(this.exitButton, 0, 0, 1, 1, 0, new Insets(10, 10, 10, 0), 17, 1.0, 0);
        this.add(this.backButton, 1, 0, 1, 1, 0, new Insets(10, 10, 10, 0), 13, 0.0, 0);
        this.add(this.nextButton, 2, 0, 1, 1, 0, new Insets(10, 10, 10, 10), 13, 0.0, 0);
    }

    @Override
    public void paintComponent(Graphics graphics) {
    	int indent = 10;
    	// For a 400-pixel-wide panel, rectWidth is 379, so each line runs from x=10 to x=389,
    	// leaving 10 pixels at either end.
    	int rectWidth = getSize().width - indent *2 -1;
        // The background is painted first, so the lines drawn next stay on top.
        super.paintComponent(graphics);
        graphics.setColor(getBackground().darker());
        // A height of 0 makes drawRect draw a single line: dark at y=0, then light at y=1, which
        // looks etched.
        graphics.drawRect(indent, 0, rectWidth, 0);
        graphics.setColor(getBackground().brighter());
        graphics.drawRect(indent, 1, rectWidth, 0);
    }

	public MnemonicButton getExitButton() {
		return exitButton;
	}

	public MnemonicButton getBackButton() {
		return backButton;
	}

	public MnemonicButton getNextButton() {
		return nextButton;
	}

	/**
	 * Next is the step's primary button.
	 */
	public MnemonicButton getPrimaryButton() {
		return nextButton;
	}

}
