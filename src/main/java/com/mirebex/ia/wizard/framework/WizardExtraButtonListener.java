/*
 * Callback Wizard runs when the navigation panel's extra button is pressed.
 */
package com.mirebex.ia.wizard.framework;

public interface WizardExtraButtonListener {

	public void extraButtonPressed();
}
