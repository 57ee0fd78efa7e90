/*
 * Defines one wizard step as Wizard uses it: its card name, UI setup, whether Back and Next are
 * allowed, the neighbouring steps, and optional hooks for validation, configuration and a
 * background progress action. The non-abstract hooks do nothing or answer false by default.
 */
package com.mirebex.ia.wizard.framework;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public abstract class WizardMainPanel extends JPanel {

	@Override
	public abstract String getName();
	public abstract String getHTMLTitleForPanel();

	public abstract void createUI();
	public abstract void fineTuneUI();

	public abstract boolean okToGoNext();
	public abstract boolean okToGoPrevious();
	
	public abstract WizardMainPanel getNextPanel();
	public abstract WizardMainPanel getPreviousPanel();
	
	public boolean doesThisPanelNextActionLeadToConfiguration() {
		return false;
	}
	
	public void performConfigurationAction(){
		//default is to not do any Action
	}

	public abstract boolean shouldValidationBeDoneBeforeProceeding();
	/**
	 * The default empty list lets Wizard move on; a list blocks the step only when it is non-empty
	 * and shouldValidationBeDoneBeforeProceeding returns true.
	 */
	public List<WizardValidationMessage> validateBeforeProceeding() {
		return new ArrayList<WizardValidationMessage>();
	}
	
	public abstract boolean isThisTheLastPanel();

	public boolean isThisSummaryPanel(){
		return false;
	}
	
	public boolean isThisProgressPanel(){
		return false;
	}

	//facility for progressPanel
	public void prepareForCallingProgressAction(){
		
	}//end of prepareForCallingProgressAction

	public void performProgressAction(){
		
	}//end of performProgressAction
	
}
