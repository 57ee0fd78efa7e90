/*
 * Callback Wizard runs, in registration order, when Cancel is pressed.
 */
package com.mirebex.ia.wizard.framework;

public interface WizardCancelButtonListener {

	public void cancelButtonPressed();
}
