/*
 * Builds the row of wizard navigation buttons: Cancel on the left, an optional extra button beside
 * it, and Back and Next pushed to the right edge by an empty stretching label. MnemonicString
 * parses each label into the shown text and the keyboard mnemonic. Wizard creates one per dialog,
 * attaches its own listener through the getters and toggles the buttons through the enable
 * methods.
 */
package com.mirebex.ia.wizard.framework;

import com.zerog.ia.installer.util.MnemonicString;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class NavigationPanel extends JPanel {
	
	private JButton nextButton;
	private JButton previousButton;
	private JButton cancelButton;

	
	private String  nextButtonText = "&Next >";
	private String  previousButtonText = "< &Back";
	private String  cancelButtonText = "&Cancel";

	private JButton extraButton;
	/**
	 * When false, extraButton is never created and stays null unless setExtraButton is called,
	 * which is why each method that touches it checks this flag first.
	 */
	private boolean extraButtonEnabled=false;
	private String extraButtonText = "&Save";
	
	/**
	 * The text fields are set before createButtons because it reads them, and the buttons must
	 * exist before layoutComponents adds them.
	 */
	public NavigationPanel(String firstButton, String secondButton, String thirdButton, boolean extraButtonUsed, String extraButtonTitle) {
		this.cancelButtonText = firstButton;
		this.previousButtonText = secondButton;
		this.nextButtonText = thirdButton;
		
		extraButtonEnabled = extraButtonUsed;
		extraButtonText = extraButtonTitle;
		
		createButtons();
		layoutComponents();
	}//end of Constructor

	
	private void layoutComponents() {
		int gridX = 0;
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();

		// cancel Button
		c.gridx = gridX;
		c.gridy = 0;
		c.gridheight = 1;
		c.gridwidth = 1;
		c.insets = new Insets(5, 5, 5, 5);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		add(cancelButton, c);
		// The extra button takes column 1 only when it is enabled; otherwise the filler label
		// moves to column 1 and the later columns shift left by one.
		if (extraButtonEnabled)	{
			gridX++;
			c.gridx = gridX;
			c.gridy = 0;
			c.gridheight = 1;
			c.gridwidth = 1;
			c.insets = new Insets(5, 5, 5, 5);
			c.anchor = GridBagConstraints.NORTHWEST;
			c.fill = GridBagConstraints.NONE;
			add(extraButton, c);
		} 
		gridX++;
		c.gridx = gridX;
		c.gridy = 0;
		c.fill = GridBagConstraints.HORIZONTAL;
		// Only this filler has a non-zero weightx, so it takes all spare width and keeps Back and
		// Next against the right edge.
		c.weightx = 1;

		JLabel label = new JLabel("");
		add(label, c);
		label.setBackground(Color.WHITE);
		gridX ++;

		// previous Button
		c.gridx = gridX;
		c.gridy = 0;
		c.fill = GridBagConstraints.HORIZONTAL;
		// The constraints object is reused, so gridwidth, gridheight and insets carry over from
		// Cancel, and weightx must return to 0 or this button would share the spare width.
		c.weightx = 0;
		c.anchor=GridBagConstraints.NORTHEAST;
		add(previousButton, c);
		gridX++;

		// next button
		c.gridx = gridX;
		c.gridy = 0;
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 0;
		c.anchor=GridBagConstraints.NORTHEAST;
		add(nextButton, c);
	}// end of layoutComponents

	private void createButtons() {
		// the first constructor argument labels the next button, the third the cancel button
		MnemonicString mnemonicString = new MnemonicString(cancelButtonText);
		nextButton = new JButton(mnemonicString.toString());
		nextButton.setMnemonic(mnemonicString.getMnemonicChar());

		mnemonicString = new MnemonicString(previousButtonText);

		previousButton = new JButton(mnemonicString.toString());
		previousButton.setMnemonic(mnemonicString.getMnemonicChar());

		mnemonicString = new MnemonicString(nextButtonText);

		cancelButton = new JButton(mnemonicString.toString());
		cancelButton.setMnemonic(mnemonicString.getMnemonicChar());
		
		if (extraButtonEnabled){
			mnemonicString = new MnemonicString(extraButtonText);

			extraButton = new JButton(mnemonicString.toString());
			extraButton.setMnemonic(mnemonicString.getMnemonicChar());
		}
	}

	public void enableNextButton(boolean enable) {
		nextButton.setEnabled(enable);
	}

	public void enablePreviousButton(boolean enable) {
		previousButton.setEnabled(enable);
	}

	public void enableCancelButton(boolean enable) {
		cancelButton.setEnabled(enable);
	}
	
	public void enableExtraButton(boolean enable) {
		// When the panel was built without the extra button, extraButton is null and the call is
		// silently ignored.
		if (extraButtonEnabled)
			extraButton.setEnabled(enable);
	}

	public JButton getNextButton() {
		return nextButton;
	}

	public JButton getPreviousButton()	{
		return previousButton;
	}

	public JButton getCancelButton() {
		return cancelButton;
	}
	
	public void disableAllControls(){
		nextButton.setEnabled(false);
		previousButton.setEnabled(false);
		cancelButton.setEnabled(false);
		if (extraButtonEnabled)
			extraButton.setEnabled(false);
	}
	
	public void enableAllControls(){
		nextButton.setEnabled(true);
		previousButton.setEnabled(true);
		cancelButton.setEnabled(true);
		if (extraButtonEnabled)
			extraButton.setEnabled(true);
	}
	
	public JButton getExtraButton() {
		return extraButton;
	}

	/**
	 * Only the field changes: the new button is not added to the panel, and the enable methods
	 * still act on it only if the extra button was requested at construction.
	 */
	public void setExtraButton(JButton extraButton) {
		this.extraButton = extraButton;
	}

}//end of class
