/*
 * Lets the user set four shell-script paths (first boot, first login, subsequent boot, subsequent
 * login) for the single virtual machine of the appliance the wizard is editing. createUI builds a
 * label, text field and "Choose File" button for each script, lays them out in rows, registers the
 * page as document listener on every field, and then calls fineTuneUI to copy the stored paths
 * into the fields. Each edit to a field, whether typed or filled from the shared file chooser,
 * raises a document event. syncScriptInfo matches that event to its field by document identity,
 * writes the converted path into the machine's scripts information and marks the wizard as
 * changed. Next leads to the summary page, and Previous to the Amazon or VMware credentials page,
 * depending on the info page's choice.
 */
package com.mirebex.ia.vapp.wizard;

import com.mirebex.ia.vapp.datastructures.VirtualAppliance;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineEntity;
import com.mirebex.ia.wizard.framework.WizardMainPanel;
import com.zerog.ia.installer.util.ZGPathManager;

import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileFilter;

/**
 * Wizard page that keeps its four text fields and the virtual machine's scripts information in
 * step; it also listens to the documents of its own fields.
 */
public class ScriptInfoPage extends WizardMainPanel implements DocumentListener {

    /**
     * Owning wizard: source of the appliance data and the neighbouring pages, and parent component
     * of the file dialogs.
     */
    private VAppWizard  wizard;
    private JLabel firstBootLabel;
    private JLabel firstLoginLabel;
    private JLabel subsequentBootLabel;
    private JLabel subsequentLoginLabel;
    private JTextField firstBootField;
    private JTextField firstLoginField;
    private JTextField subsequentBootField;
    private JTextField subsequentLoginField;
    /**
     * A single chooser serves all four buttons, so its current directory and last selection carry
     * over from one pick to the next.
     */
    private JFileChooser fileChooser;
    private JButton firstBootButton;
    private JButton firstLoginButton;
    private JButton subsequentBootButton;
    private JButton subsequentLoginButton;
    

    /**
     * Only stores the wizard; every component field stays null until createUI runs, so the static
     * accessors below return null before that.
     */
    public ScriptInfoPage(VAppWizard wizard) {
        
        super();
        this.wizard = wizard;

    }

    /**
     * Document listeners are added after the fields exist and before fineTuneUI, so the initial
     * fill done by fineTuneUI also passes through syncScriptInfo.
     */
    @Override
    public void createUI() {
        
        firstBootLabel = new JLabel("First Boot Script :");
        firstLoginLabel = new JLabel("First Login Script :");
        subsequentBootLabel = new JLabel("Subsequent Boot Script :");
        subsequentLoginLabel = new JLabel("Subsequent Login Script :");
        
        firstBootField = new JTextField();
        firstLoginField = new JTextField();
        subsequentBootField = new JTextField();
        subsequentLoginField = new JTextField();
        firstBootButton = new JButton("Choose File");
        firstLoginButton = new JButton("Choose File");
        subsequentBootButton = new JButton("Choose File");
        subsequentLoginButton = new JButton("Choose File");
        fileChooser = new JFileChooser();
        fileChooser.setMultiSelectionEnabled(false);
        // The first dialog opens in the directory named by the user.home system property; later
        // dialogs start wherever the previous pick left the shared chooser.
        fileChooser.setCurrentDirectory(new File(System.getProperty("user.home")));
        // The filter only limits what the dialog lists; text typed straight into a field is not
        // checked against it.
        fileChooser.setFileFilter(new FileFilter() {
            
            @Override
            public boolean accept(File f) {
        
                // The suffix test is case-sensitive: "setup.sh" is listed and "setup.SH" is not; a
                // null file is rejected by both branches.
                if ((f != null) && (f.getName().endsWith(".sh"))) {
                    
                    return true;
                    
                } else if ((f != null) && (f.isDirectory() == true)){
                    
                    // Directories are accepted so the user can browse down to a script.
                    return true;
                    
                } else {
                    
                    return false;
                    
                }
                
            }

            @Override
            public String getDescription() {
        
                return "Unix / Linux Shell Script (*.sh)";
                
            }
            
        });
        firstBootButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                
                // The return value of the dialog is checked. Because one chooser is shared by
                // all four buttons, a cancel can still leave a file selected from an earlier pick,
                // so that path is only used when the dialog was approved.
                int result = fileChooser.showDialog(wizard, "Choose First Boot File");
                File file = (result == JFileChooser.APPROVE_OPTION) ? fileChooser.getSelectedFile() : null;
                if (file != null) {
                    
                    // setText fires document events, so the chosen absolute path reaches the
                    // machine's scripts information through syncScriptInfo, not through this
                    // listener.
                    firstBootField.setText(file.getAbsolutePath());
                    
                }
                
            }
            
        });
        // Same approve-only pattern as the first-boot button, writing into the first-login field.
        firstLoginButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                
                int result = fileChooser.showDialog(wizard, "Choose First Login File");
                File file = (result == JFileChooser.APPROVE_OPTION) ? fileChooser.getSelectedFile() : null;
                if (file != null) {
                    
                    firstLoginField.setText(file.getAbsolutePath());
                    
                }
                
            }
            
        });
        // Same approve-only pattern, writing into the subsequent-boot field.
        subsequentBootButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                
                int result = fileChooser.showDialog(wizard, "Choose Subsequent Boot File");
                File file = (result == JFileChooser.APPROVE_OPTION) ? fileChooser.getSelectedFile() : null;
                if (file != null) {
                    
                    subsequentBootField.setText(file.getAbsolutePath());
                    
                }
                
            }
            
        });
        // Same approve-only pattern, writing into the subsequent-login field.
        subsequentLoginButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                
                int result = fileChooser.showDialog(wizard, "Choose Subsequent Login File");
                File file = (result == JFileChooser.APPROVE_OPTION) ? fileChooser.getSelectedFile() : null;
                if (file != null) {
                    
                    subsequentLoginField.setText(file.getAbsolutePath());
                    
                }
                
            }
            
        });
        layoutComponents();
        this.firstBootField.getDocument().addDocumentListener(this);
        this.firstLoginField.getDocument().addDocumentListener(this);
        this.subsequentBootField.getDocument().addDocumentListener(this);
        this.subsequentLoginField.getDocument().addDocumentListener(this);
        fineTuneUI();
        
    }
    
    /**
     * Places one row per script, with label, field and button at increasing gridYPos values 0 to
     * 3, followed by a filler row at gridYPos 4.
     */
    private void layoutComponents() {
        
        int gridYPos = 0;
        setLayout(new GridBagLayout());
        add(firstBootLabel, WizardUtils.addIntoGrid(0,  gridYPos,  1,  1,  2, new Insets(5,  5,  5,  5), 18, 0d, 0d, 0,  0));
        add(firstBootField, WizardUtils.addIntoGrid(1,  gridYPos,  2,  1,  2, new Insets(5,  5,  5,  5), 18, 1d, 0d, 0,  0));
        add(firstBootButton, WizardUtils.addIntoGrid(4,  gridYPos,  1,  1,  2, new Insets(5,  5,  5,  5), 18, 0d, 0d, 0,  0));
        gridYPos += 1;
        add(firstLoginLabel, WizardUtils.addIntoGrid(0,  gridYPos,  1,  1,  2, new Insets(5,  5,  5,  5), 18, 0d, 0d, 0,  0));
        add(firstLoginField, WizardUtils.addIntoGrid(1,  gridYPos,  2,  1,  2, new Insets(5,  5,  5,  5), 18, 0d, 0d, 0,  0));
        add(firstLoginButton, WizardUtils.addIntoGrid(4,  gridYPos,  1,  1,  2, new Insets(5,  5,  5,  5), 18, 0d, 0d, 0,  0));
        gridYPos += 1;
        add(subsequentBootLabel, WizardUtils.addIntoGrid(0,  gridYPos,  1,  1,  2, new Insets(5,  5,  5,  5), 18, 0d, 0d, 0,  0));
        add(subsequentBootField, WizardUtils.addIntoGrid(1,  gridYPos,  2,  1,  2, new Insets(5,  5,  5,  5), 18, 0d, 0d, 0,  0));
        add(subsequentBootButton, WizardUtils.addIntoGrid(4,  gridYPos,  1,  1,  2, new Insets(5,  5,  5,  5), 18, 0d, 0d, 0,  0));
        gridYPos += 1;
        add(subsequentLoginLabel, WizardUtils.addIntoGrid(0,  gridYPos,  1,  1,  2, new Insets(5,  5,  5,  5), 18, 0d, 0d, 0,  0));
        add(subsequentLoginField, WizardUtils.addIntoGrid(1,  gridYPos,  2,  1,  2, new Insets(5,  5,  5,  5), 18, 0d, 0d, 0,  0));
        add(subsequentLoginButton, WizardUtils.addIntoGrid(4,  gridYPos,  1,  1,  2, new Insets(5,  5,  5,  5), 18, 0d, 0d, 0,  0));    
        gridYPos += 1;
        // Empty filler label below the four rows; it passes 1d where the script rows pass 0d in
        // the same argument position.
        add(new JLabel(), WizardUtils.addIntoGrid(0,  gridYPos,  1,  1,  1, new Insets(0,  0,  0,  0), 18, 0d, 1d, 0,  0));
        
    }

    /**
     * Loads the stored script paths into the fields. With no appliance, or no single child
     * machine, the fields keep their current text.
     */
    @Override
    public void fineTuneUI() {
        
        VirtualAppliance appliance = (VirtualAppliance)wizard.getDataForWizard();
        if (appliance != null) {
            
            VirtualMachineEntity child = appliance.getChildVirtualMachineOfASingleVMVirtualAppliance();
            if (child != null) {
                
                firstBootField.setText(child.getScriptsInformation().getFirstBootScript());
                firstLoginField.setText(child.getScriptsInformation().getFirstLoginScript());
                subsequentBootField.setText(child.getScriptsInformation().getSubsequentBootScript());
                subsequentLoginField.setText(child.getScriptsInformation().getSubsequentLoginScript());
                
            }
            
        }
        
    }

    /**
     * Name under which the wizard framework identifies this page.
     */
    @Override
    public String getName() {

        return "scriptInfoPage";
        
    }

    @Override
    public String getHTMLTitleForPanel() {

        return "<html><b>Script Information</b><br/>Customize Booting & Login for Appliance</html>";
        
    }

    /**
     * No check is made here, so any text, including an empty field, lets the user move on.
     */
    @Override
    public boolean okToGoNext() {

        return true;
        
    }

    @Override
    public boolean okToGoPrevious() {

        return true;
        
    }

    /**
     * Forward always goes to the summary page, which displays these same four script values.
     */
    @Override
    public WizardMainPanel getNextPanel() {

        return this.wizard.getSummaryPage();
        
    }

    /**
     * The credentials page of the hypervisor chosen on the first page. The appliance lookup and
     * the installer call have no effect on the result.
     */
    @Override
    public WizardMainPanel getPreviousPanel() {

        VirtualAppliance appliance = (VirtualAppliance)this.wizard.getDataForWizard();
        this.wizard.getInstaller();
        
        return this.wizard.getInfoPage().isAmazonSelected() ? this.wizard.getAmazonCredPage() : this.wizard.getVmWareCredPage();
        
    }

    /**
     * Returning false means no validation step runs before leaving this page.
     */
    @Override
    public boolean shouldValidationBeDoneBeforeProceeding() {

        return false;
        
    }

    @Override
    public boolean isThisTheLastPanel() {

        return false;
        
    }

    /**
     * Text inserted into any of the four fields is routed to the same synchronisation.
     */
    public void insertUpdate(DocumentEvent e) {
        
        syncScriptInfo(e);
        
    }

    /**
     * Removals are synchronised as well, so clearing or shortening a field also updates the stored
     * path.
     */
    public void removeUpdate(DocumentEvent e) {

        syncScriptInfo(e);
        
    }

    /**
     * changedUpdate reports attribute changes and is handled the same way as the other two events.
     */
    public void changedUpdate(DocumentEvent e) {

        syncScriptInfo(e);
        
    }
    
    /**
     * Finds the edited field by comparing the event's document reference with each field's
     * document. It then updates only that script. Nothing is stored when there is no appliance or
     * no single child machine.
     */
    private void syncScriptInfo(DocumentEvent e) {
        
        VirtualAppliance appliance = (VirtualAppliance)wizard.getDataForWizard();
        if (appliance != null) {
            
            VirtualMachineEntity child = appliance.getChildVirtualMachineOfASingleVMVirtualAppliance();
            if (child != null) {
                
                if (e.getDocument() == this.firstBootField.getDocument()) {
                    
                    String fbScript = this.firstBootField.getText();
                    // Skips the write when the raw text equals the stored value. Example: stored
                    // "/opt/a.sh"; typing "x" at the end gives "/opt/a.shx", which differs, so the
                    // converted path is stored and the wizard is marked changed. A null stored
                    // value never equals the text, so the next event writes.
                    if (!fbScript.equals(child.getScriptsInformation().getFirstBootScript())) {
                        
                        // The value stored is whatever createPathBasedOnAccessPath returns for the
                        // text. If that differs from the raw text, the next comparison is also
                        // unequal and the value is written again.
                        child.getScriptsInformation().setFirstBootScript(ZGPathManager.getInstance().createPathBasedOnAccessPath(fbScript));
                        this.wizard.changesHaveHappenedOnWizard();
                        
                    }
                    
                } else if (e.getDocument() == this.firstLoginField.getDocument()) {
                    
                    // Same compare-then-store step for the first-login script.
                    String flScript = this.firstLoginField.getText();
                    if (!flScript.equals(child.getScriptsInformation().getFirstLoginScript())) {
                        
                        child.getScriptsInformation().setFirstLoginScript(ZGPathManager.getInstance().createPathBasedOnAccessPath(flScript));
                        this.wizard.changesHaveHappenedOnWizard();
                        
                    }
                    
                } else if (e.getDocument() == this.subsequentBootField.getDocument()) {
                    
                    // Same compare-then-store step for the subsequent-boot script.
                    String sbScript = this.subsequentBootField.getText();
                    if (!sbScript.equals(child.getScriptsInformation().getSubsequentBootScript())) {
                        
                        child.getScriptsInformation().setSubsequentBootScript(ZGPathManager.getInstance().createPathBasedOnAccessPath(sbScript));
                        this.wizard.changesHaveHappenedOnWizard();
                        
                    }                    
                    
                } else if (e.getDocument() == this.subsequentLoginField.getDocument()) {
                    
                    // Same compare-then-store step for the subsequent-login script.
                    String slScript = this.subsequentLoginField.getText();
                    if (!slScript.equals(child.getScriptsInformation().getSubsequentLoginScript())) {
                        
                        child.getScriptsInformation().setSubsequentLoginScript(ZGPathManager.getInstance().createPathBasedOnAccessPath(slScript));
                        this.wizard.changesHaveHappenedOnWizard();
                        
                    }
                    
                }
                
            }
            
        }
        
    }
    
    /**
     * Static accessors that return the page's private state for the given instance. The component
     * getters return null until createUI has run on it.
     */
    public static VAppWizard getWizard(ScriptInfoPage page) {
        
        return page.wizard;
        
    }

    public static JFileChooser getFileChooser(ScriptInfoPage page) {
        
        return page.fileChooser;
        
    }

    public static JTextField getFirstBootField(ScriptInfoPage page) {
        
        return page.firstBootField;
        
    }

    public static JTextField getFirstLoginField(ScriptInfoPage page) {
        
        return page.firstLoginField;
        
    }

    public static JTextField getSubsequentBootField(ScriptInfoPage page) {
        
        return page.subsequentBootField;
        
    }

    public static JTextField getSubsequentLoginField(ScriptInfoPage page) {
        
        return page.subsequentLoginField;
        
    }


}
