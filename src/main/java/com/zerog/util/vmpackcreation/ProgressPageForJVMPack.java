/*
 * Shows a progress bar while the JRE pack is built, then reports the result in a dialog.
 * performProgressAction asks JVMPackCreatorFactory for a creator bound to the wizard's JVMPack,
 * registers this page as its observer and starts the build. The Integer values the creator sends
 * to update move the bar and toggle Next. The finished flag that update sets decides which message
 * appears afterwards. createUI has to run before update is called, because update uses
 * progressBar.
 */
package com.zerog.util.vmpackcreation;

import com.mirebex.ia.vapp.wizard.WizardUtils;
import com.mirebex.ia.wizard.framework.WizardMainPanel;
import com.zerog.util.IAResourceBundle;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;

import unnamed.MirebexProgressLabel;

/**
 * Progress Page which shows a progress bar while the JRE VM Pack is being created.
 */
public class ProgressPageForJVMPack extends WizardMainPanel implements ActionListener, JVMPackCreatorStatusObserver {
	
	private JVMPackWizard wizard;
    private MirebexProgressLabel progressInfoLabel;
    private JProgressBar progressBar;
    private JTextArea statusTA;
    private boolean textAreaShowing = false;
    private JPanel resultPanel;
    /**
     * Set to true once update sees a value of 100 or more and never reset here;
     * performProgressAction reads it to pick the success or failure message.
     */
    private boolean finished = false;
	
	public ProgressPageForJVMPack(JVMPackWizard wizard) {
		this.wizard=wizard;
	}
	
	
    public void actionPerformed(ActionEvent ae) {
    }
	
	public void createUI() {
		  progressInfoLabel = new MirebexProgressLabel(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.ProgressLabel"));
	        progressBar = new JProgressBar();
	        progressBar.setPreferredSize(new Dimension(100,15));
	        statusTA = new JTextArea(5,5);
	        statusTA.setEditable(false);
	        resultPanel = new JPanel();
	        majorLayout();
	}
	
	private void majorLayout() {

		int i=0;
		this.setLayout(new GridBagLayout());
		// Rows are numbered by i: the label sits at row 0 and the bar at row 1. An empty label at
		// row 2 has weights of 1.0 and takes the spare space, which keeps the first two at the
		// top.
		add(progressInfoLabel,WizardUtils.addIntoGrid(0,i++,0,1,GridBagConstraints.NONE,new Insets(5, 5, 5, 5),GridBagConstraints.WEST,0.0,0.0,0,0));
		add(progressBar,WizardUtils.addIntoGrid(0,i++,0,1,GridBagConstraints.HORIZONTAL,new Insets(5, 5, 5, 5),GridBagConstraints.WEST,0.0,0.0,0,0));
		add(new JLabel(),WizardUtils.addIntoGrid(0,i++,0,0,GridBagConstraints.BOTH,new Insets(5, 5, 5, 5),GridBagConstraints.WEST,1.0,1.0,0,0));
	}

	public void fineTuneUI() {
		// Cancel is hidden for this page, and Back is already refused by okToGoPrevious.
		this.wizard.getNavigationPanel().getCancelButton().setVisible(false);
	}
	
	public String getName() {
		return "progressPage";
	}
	
	public String getHTMLTitleForPanel() {
		return IAResourceBundle.getValue("Designer..VmPackUtility.wizard.gui.progressPageTitle");
	}
	
	public boolean okToGoNext() {
		return true;
	}
	
	public boolean okToGoPrevious() {
		return false;
	}

	/**
	 * Neither a next nor a previous page exists, because this is the last panel.
	 */
	public WizardMainPanel getNextPanel() {
		return null;
	}

	public WizardMainPanel getPreviousPanel() {
		return null;
	}

	public boolean shouldValidationBeDoneBeforeProceeding() {
		return false;
	}
	
	public boolean isThisTheLastPanel() {
		return true;
	}
	
	public boolean isThisProgressPanel(){
		return true;
	}
	
	/**
	 * createJVMPack runs on the calling thread, and the success dialog appears only after it
	 * returns, and only when the pack reported 100; otherwise the failure message shows.
	 */
	public void performProgressAction(){
		ProgressPageForJVMPack pack = this;
		// The cast relies on getDataForWizard returning the wizard's JVMPack.
		JVMPackCreator jvmPackCreator = JVMPackCreatorFactory.getJVMPackCreator((JVMPack)this.wizard.getDataForWizard());
		// Registering before createJVMPack lets every progress value reach update.
		jvmPackCreator.addObserver(this);
		jvmPackCreator.createJVMPack();
		JOptionPane.showMessageDialog(pack, IAResourceBundle.getValue(finished ? "Designer.VmPackUtility.wizard.successMessage" : "Designer.VmPackUtility.wizard.failureMessage"));

	}

	/**
	 * Only Integer values are used; any other value is ignored. For example, 40 disables Next and
	 * sets the bar to 40, and 100 sets finished and enables Next.
	 */
	public void update(Object arg) {
		if (arg instanceof Integer) {
			int progress = ((Integer) arg).intValue();

			if(progress<100){
				this.wizard.getNavigationPanel().enableNextButton(false);
			}else{
				finished = true;
				this.wizard.getNavigationPanel().enableNextButton(true);
			}

			progressBar.setValue(progress);
			progressBar.repaint();
			repaint();

		}
	}
	
	
}
