package com.zerog.util.vmpackcreation;

import com.mirebex.ia.wizard.framework.WizardMainPanel;

import unnamed.SourcePanel;

/**
 * The first page of the JRE VM pack wizard.
 */
public class FirstPageForJVMPack extends SourcePanel {
	public FirstPageForJVMPack(JVMPackWizard wizard) {
		super(wizard);
	}

	/**
	 * The constructor accepts only a JVMPackWizard, which the cast relies on; the summary page
	 * follows this page directly.
	 */
	public WizardMainPanel getNextPanel() {
		return ((JVMPackWizard) wizard).getSummaryPage();
	}
}
