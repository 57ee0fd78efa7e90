/*
 * Runs a three-page Swing wizard that gathers JRE pack settings, shows them in a summary and then
 * builds the pack. setupAllPanelGUI creates the first, summary and progress pages in that order
 * and gives each one this wizard, so the pages reach each other through the getters below. The
 * summary page copies the user's input into the shared jvmPack, and the progress page hands that
 * object to the pack creator. The Next label follows the page shown, and cancelButtonPressed runs
 * the cleanup check before the window goes away.
 */
package com.zerog.util.vmpackcreation;

import com.mirebex.ia.wizard.framework.Wizard;
import com.mirebex.ia.wizard.framework.WizardCancelButtonListener;
import com.mirebex.ia.wizard.framework.WizardMainPanel;
import com.zerog.ia.installer.util.BidiUtilFactory;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.beans.Beans;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.UIManager;

import unnamed.MirebexCleanup;
import unnamed.MirebexCleanupCheck;

/**
 * The Wizard to create JRE VMPack Utility.
 */
@SuppressWarnings("all")
public class JVMPackWizard extends Wizard implements WizardCancelButtonListener{
	
	 private FirstPageForJVMPack jvmInfoPage;
	 private SummaryPageForJVMPack summaryPage;
	 private ProgressPageForJVMPack progressPage;
	 
	 /**
	  * Width and height handed to the superclass constructors before any platform adjustment.
	  */
	 private static final int WIDTH = 500;
     private static final int HEIGHT = 320;
     
    /**
     * Shared data for the whole run, returned by getDataForWizard; it stays empty until the
     * summary page's performConfigurationAction fills it.
     */
    public JVMPack jvmPack= new JVMPack();
	
	/**
     * Specify the wizard's title and main message by extending the
     * Wizard class and specifying these values in the constructor of that
     * child class
	 */
	public JVMPackWizard(){
		 super( IAResourceBundle.getValue("Designer.VmPackUtility.wizard.createPack"), IAResourceBundle.getValue("Designer.VmPackUtility.wizard.createPack.desc"), false, UIManager.getSystemLookAndFeelClassName(), WIDTH, HEIGHT, false );
		 // Registering this object routes the Cancel button to cancelButtonPressed below.
		 addCancelButtonListener(this);
	        
	        // Off Windows the window gets 15 more pixels of width and 70 more of height, so
	        // 500x320 becomes 515x390.
	        if (!ZGUtil.WIN32){
	            setSize(WIDTH+15, HEIGHT+70);
	        }
     }
	
	/**
     * Creates the wizard for use with a parent frame.
     */
    public JVMPackWizard( final JFrame parentFrame ){
        super( IAResourceBundle.getValue("Designer.VmPackUtility.wizard.createPack"), IAResourceBundle.getValue("Designer.VmPackUtility.wizard.createPack.desc"), false, UIManager.getSystemLookAndFeelClassName(), WIDTH, HEIGHT, true );
        
        addCancelButtonListener(this);
        
        if (!ZGUtil.WIN32){
            setSize(WIDTH+15, HEIGHT+70);
        }
    }
	
	public Object getDataForWizard() {
		return jvmPack;
	}

	public void reloadData() {
		
	}

	public WizardMainPanel[] setupAllPanelGUI() {
		
		// The summary page's getNextPanel and getPreviousPanel read these fields through the
		// getters, so all three must be set here before any navigation happens.
		WizardMainPanel [] panels= new WizardMainPanel [3];
		
		 jvmInfoPage = new FirstPageForJVMPack(this);
		 panels[0] = jvmInfoPage;
		
		 summaryPage = new SummaryPageForJVMPack(this);
		 panels[1] = summaryPage;
		 
		 progressPage = new ProgressPageForJVMPack(this);
		 panels[2] = progressPage;
		 
		 return panels;
	}
	
	/**
     * Displays the new Wizard
     */
    public static void main( java.lang.String[] args  ){
    	 // Bidi support is set up for the default locale before any window is built.
    	 BidiUtilFactory.initialize(Locale.getDefault());
    	
        Beans.setDesignTime(true);
        JVMPackWizard wizard =  new JVMPackWizard();
   
        wizard.showIfRequired();
        // The JVM ends once showIfRequired returns.
        System.exit(0);
    }
    
	/**
	 * Null until setupAllPanelGUI has run.
	 */
	public WizardMainPanel getFirstPanel() {
		return jvmInfoPage;
	}

	/**
	 * The summary page gets the create label and has Back re-enabled, the last page gets Finish,
	 * and any other page, or no page at all, keeps Next.
	 */
	public String getNextButtonString() {
		String retval = "&Next >";
        WizardMainPanel currentPanel = getCurrentPanelShown();

        if (currentPanel != null) {
            if (currentPanel.isThisSummaryPanel()) {
                retval="&Create JRE VM Pack";
                getNavigationPanel().enablePreviousButton(true);
            } else if (currentPanel.isThisTheLastPanel()) {
                retval = "&Finish";
            }
        }
        
        return retval;
	}

	 /**
     * Specifies the label for the Previous button.
     */
    public String getPreviousButtonString(){
        return "< &Back";
    }

    /**
     * Specifies the label for the Cancel button.
     */
    public String getCancelButtonString(){
        return "&Cancel";
    }
    
    public boolean doesWizardUseExtraButtonInNavigationPanel() {
		return false;
	}
    
    /**
     * Invoked when the Cancel button is pressed.
     */
    public void cancelButtonPressed(){
        // On the progress page the thread pauses two seconds before cleanup. That page's
        // getNextPanel returns null, so the card switch below is skipped while it is current.
        if (currentPanel == progressPage) {
        	try {
				Thread.currentThread().sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
        	if(MirebexCleanupCheck.isCleanupRequired()){
        		MirebexCleanup.runCleanup();
            }
            WizardMainPanel nextPanel = currentPanel.getNextPanel();
            if (nextPanel != null) {
                currentPanel = nextPanel;
                cardLayout.show(cardPanel, currentPanel.getName());
                getTitlePanel().refresh();
                getNavigationPanel().enableNextButton(true);
                getNavigationPanel().enablePreviousButton(false);
            }
        } else {
            // Cleanup runs only when the check reports that it is needed, and always before the
            // window is disposed or exited.
            if(MirebexCleanupCheck.isCleanupRequired()){
            	MirebexCleanup.runCleanup();
            }
            if (viaDesigner) {
                dispose();
            } else {
                exitWindow(true);
            }
        }
      
    }

	public FirstPageForJVMPack getJvmInfoPage() {
		return jvmInfoPage;
	}


	public void setJvmInfoPage(FirstPageForJVMPack jvmInfoPage) {
		this.jvmInfoPage = jvmInfoPage;
	}


	public SummaryPageForJVMPack getSummaryPage() {
		return summaryPage;
	}


	public void setSummaryPage(SummaryPageForJVMPack summaryPage) {
		this.summaryPage = summaryPage;
	}


	public ProgressPageForJVMPack getProgressPage() {
		return progressPage;
	}


	public void setProgressPage(ProgressPageForJVMPack progressPage) {
		this.progressPage = progressPage;
	}

}
