/*
 * Builds the designer panel for editing an uninstall action that targets previously installed
 * software, loads the action's stored values into the widgets, and writes each user edit back to
 * the action. The constructor runs creation, layout and listener registration in that order, and
 * each later step reads fields filled by the step before. Several widgets come from a shared
 * AIsmpGeneral helper rather than being built here. setup() copies action values into the widgets,
 * and the listener methods push edits back through propertyChange under named properties. Choosing
 * a UI mode also rewrites the uninstaller argument text, both when loading and on each click.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.UninstallIsmpSoftware;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import unnamed.DashboardFonts;
import unnamed.DashboardStyles;
import unnamed.DashButtonGroup;
import unnamed.DashCheckBox;
import unnamed.DashComboBox;
import unnamed.DashGridPanel;
import unnamed.DashLabel;
import unnamed.DashRadioButton;
import unnamed.DashTextField;
import unnamed.GridBagDefaults;
import unnamed.StringUtil;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;

/**
 * Acts as the text, item and action listener for its own widgets, so each callback tells fields
 * apart by comparing the event source with the widget references.
 */
public class AUninstallIsmpSoftware extends ActionDashboard implements TextActionListener, ItemListener, ActionListener {
    
    /**
     * Supplies the UUID, version comparison, VPD location and install location widgets, and its
     * own setup runs at the end of this panel's setup.
     */
    private AIsmpGeneral ismpGeneral;
    
    //Components
    private DashLabel ismpSoftwareLbl;
    private DashLabel uuidLbl;
    /**
     * Taken from ismpGeneral, so this panel and the helper hold the same field object.
     */
    private DashTextField uuidTF;
    private DashTextField versionTF;
    private DashCheckBox compareVersionCb;
    private DashComboBox compareVersionCombo;
    private DashLabel uninstallOptionsLbl;
    private DashCheckBox installLocationCb;
    private DashTextField installLocationTF;
    private DashLabel vpdLocationLbl;
    private DashTextField vpdLocationTF;
    private DashLabel uninstallerArgsLbl;
    private DashTextField uninstallerArgTF;
    /**
     * Turns the dialog label field on or off through updateDialogLabelState, both when loading and
     * whenever it is clicked.
     */
    private DashCheckBox showIndeterminateDialogCb;
    private DashTextField dialogLabelTF;
    // Variables receiving the uninstaller's output and exit code
    private DashLabel stdoutVarLbl;
    private DashLabel stderrVarLbl;
    private DashLabel exitVarLbl;
    private DashTextField stdoutVarTF;
    private DashTextField stderrVarTF;
    private DashTextField exitVarTF;
    // Uninstaller UI mode
    private DashLabel uiModeLbl;
    /**
     * The three radios map to stored UI modes 0, 1 and 2 in that order; setup and actionPerformed
     * both depend on this mapping.
     */
    private DashRadioButton uiModeRadio1;
    private DashRadioButton uiModeRadio2;
    private DashRadioButton uiModeRadio3;
    /**
     * Grouping the radios lets only one be selected at a time, which the mode lookup in
     * actionPerformed and updateSilentArgs relies on.
     */
    private DashButtonGroup uiModeGroup;
    
    /**
     * Layout and listener registration dereference the fields that createComponents fills, so
     * reordering these calls would fail on null widgets; styles and font are applied last, once
     * every widget is in displaySpace.
     */
    public AUninstallIsmpSoftware() {
        super(IAResourceBundle.getValue("Designer.Customizer.UninstallIsmpSoftware.executeScript"));
        createComponents();
        layoutComponents();
        addListeners();
        DashboardStyles.apply(displaySpace);
        setFont(DashboardFonts.dialog);
    }
    
    public void createComponents() {
       
       // The helper is built first because the next several assignments read widgets from it.
       ismpGeneral = new AIsmpGeneral(this);
       uuidLbl = ismpGeneral.getUuidLbl();
       uuidTF = ismpGeneral.getUuidTF();
       
       
       ismpSoftwareLbl = new DashLabel(IAResourceBundle.getValue("Designer.Customizer.UninstallIsmpSoftware.ismpSoftware")); 
       
       compareVersionCb = ismpGeneral.getCompareVersionCb();
       compareVersionCombo = ismpGeneral.getCompareVersionCombo();
       versionTF = ismpGeneral.getVersionTF();
       
       vpdLocationLbl = ismpGeneral.getVpdLocationLbl();
       vpdLocationTF = ismpGeneral.getVpdLocationTF();
       
       installLocationCb = ismpGeneral.getInstallLocationCb();
       
       installLocationTF = ismpGeneral.getInstallLocationTF();
       
       uninstallOptionsLbl = new DashLabel(IAResourceBundle.getValue("Designer.Customizer.UninstallIsmpSoftware.uninstallOptions"));
       uninstallerArgsLbl = new DashLabel(IAResourceBundle.getValue("Designer.Customizer.UninstallIsmpSoftware.uninstallerArguements"));
       // Holds the free-form argument string that updateSilentArgs edits whenever the UI mode
       // changes.
       uninstallerArgTF = new DashTextField();
       
       // Output and exit code variables
       stderrVarLbl = new DashLabel(IAResourceBundle.getValue("Designer.Customizer.AExec.stderrVarL"));
       stderrVarTF = new DashTextField();
       
       stdoutVarLbl = new DashLabel(IAResourceBundle.getValue("Designer.Customizer.AExec.stdoutVarL"));
       stdoutVarTF = new DashTextField();
       
       exitVarLbl = new DashLabel(IAResourceBundle.getValue("Designer.Customizer.AExec.exitVarL"));
       exitVarTF = new DashTextField();
       
       showIndeterminateDialogCb = new DashCheckBox(IAResourceBundle.getValue("Designer.Customizer.AExec.showIndeterminateDialog"));
       dialogLabelTF = new DashTextField();
       
       // Uninstaller UI mode
       uiModeRadio1 = new DashRadioButton(IAResourceBundle.getValue("Execute.uninstaller.uimode.1"));
       uiModeRadio2 = new DashRadioButton(IAResourceBundle.getValue("Execute.uninstaller.uimode.2"));
       uiModeRadio3 = new DashRadioButton(IAResourceBundle.getValue("Execute.uninstaller.uimode.3"));
       uiModeLbl = new DashLabel(IAResourceBundle.getValue("Execute.uninstaller.uimode"));
       // Adding the radios to the group here, before any listener is attached, means selection
       // changes made in setup already see one shared group.
       uiModeGroup = new DashButtonGroup();
       uiModeGroup.add(uiModeRadio1);
       uiModeGroup.add(uiModeRadio2);
       uiModeGroup.add(uiModeRadio3);
    }
    
    /**
     * Places widgets row by row: y goes up once per row, and each row is a label or checkbox in
     * column 0 followed by a field in column 1 that gets horizontal weight 1 and so takes the
     * extra width.
     */
    public void layoutComponents () {
       int y = 0;
       int gap = 3;
       
       displaySpace.add(ismpSoftwareLbl,0,y,2,1,0, new Insets(gap,10,0,10), 
                        GridBagDefaults.constraints.WEST, 0, 0);
       
       y++;
       
       displaySpace.add(uuidLbl,0,y,1,1,0, new Insets(gap,30,0,10), 
                        GridBagDefaults.constraints.WEST, 0, 0);
       // The inset of 30 for the label against 10 for the section heading above indents the field
       // labels under their heading.
       displaySpace.add(uuidTF,1,y,0,1,GridBagDefaults.constraints.HORIZONTAL, new Insets(gap,5,0,10), 
                        GridBagDefaults.constraints.EAST, 1, 0);
      
       y++;
      
       displaySpace.add(installLocationCb,0,y,1,1,0, new Insets(gap,30,0,0), 
                        GridBagDefaults.constraints.WEST, 0, 0);
       displaySpace.add(installLocationTF,1,y,0,1, GridBagDefaults.constraints.HORIZONTAL, new Insets(gap,5,0,10), 
                        GridBagDefaults.constraints.WEST, 1, 0);
                        
       y++;
       
       displaySpace.add(compareVersionCb,0,y,1,1,0, new Insets(gap,30,0,0), 
                        GridBagDefaults.constraints.WEST, 0, 0);
       // Nesting the compare combo and version field in their own panel lets both share the single
       // right-hand cell of the compare row.
       DashGridPanel pPrePost = new DashGridPanel();
       pPrePost.add(compareVersionCombo,0,0,1,1,1, new Insets(gap,0,0,0), 
                        GridBagDefaults.constraints.WEST, 0, 1);
       pPrePost.add(versionTF,1,0,1,1,1, new Insets(gap,0,0,0), 
                        GridBagDefaults.constraints.WEST, 1, 1);
       displaySpace.add(pPrePost,1,y,0,1,GridBagDefaults.constraints.HORIZONTAL, new Insets(gap,5,0,10), 
                        GridBagDefaults.constraints.WEST, 1, 0);
      
       y++;
       
       displaySpace.add(vpdLocationLbl,0,y,1,1,0, new Insets(gap,30,0,10), 
                        GridBagDefaults.constraints.WEST, 0, 0);
       displaySpace.add(vpdLocationTF,1,y,0,1,GridBagDefaults.constraints.HORIZONTAL, new Insets(gap,5,0,10), 
                        GridBagDefaults.constraints.EAST, 1, 0);
                    
       y++;
      
       displaySpace.add(uninstallOptionsLbl,0,y,2,1,0, new Insets(gap,10,0,10), 
                        GridBagDefaults.constraints.WEST, 0, 0);
                        
       // The dialog checkbox and its label field share the options heading's row, with the field
       // in column 2.
       displaySpace.add(showIndeterminateDialogCb,1,y,1,1,0, new Insets(gap,5,0,0),  
                        GridBagDefaults.constraints.WEST, 0, 0);
       displaySpace.add(dialogLabelTF,2,y,0,1,GridBagDefaults.constraints.HORIZONTAL, new Insets(gap,5,0,10), 
                        GridBagDefaults.constraints.EAST, 1, 0);
       
       y++;
       
       // Uninstaller UI mode
       DashGridPanel pUiMode = new DashGridPanel();
       pUiMode.add(uiModeLbl,0,0,1,1,1, new Insets(0,0,0,0), 
                        GridBagDefaults.constraints.WEST, 0, 1);
       pUiMode.add(uiModeRadio1,1,0,1,1,1, new Insets(0,0,0,0), 
                        GridBagDefaults.constraints.WEST, 0, 1);
       pUiMode.add(uiModeRadio2,2,0,1,1,1, new Insets(0,0,0,0), 
                        GridBagDefaults.constraints.WEST, 0, 1);
       pUiMode.add(uiModeRadio3,3,0,1,1,1, new Insets(0,0,0,0), 
                        GridBagDefaults.constraints.WEST, 1, 1);
       // The UI mode panel spans from column 1 to the end of its row, so the label and all three
       // radios line up to the right of the labelled column.
       displaySpace.add(pUiMode,1,y,0,1,GridBagDefaults.constraints.HORIZONTAL, new Insets(gap,10,0,10),  
                        GridBagDefaults.constraints.WEST, 1, 0);
       
       y++;
       displaySpace.add(uninstallerArgsLbl,0,y,1,1,0, new Insets(gap,30,0,10), 
                        GridBagDefaults.constraints.WEST, 0, 0);
       displaySpace.add(uninstallerArgTF,1,y,0,1,GridBagDefaults.constraints.HORIZONTAL, new Insets(gap,5,0,10),  
                        GridBagDefaults.constraints.EAST, 1, 0);
       // Output and exit code variables
       y++;
       displaySpace.add(stdoutVarLbl,0,y,1,1,0, new Insets(gap,30,0,5), 
                        GridBagDefaults.constraints.WEST, 0, 0);
       displaySpace.add(stdoutVarTF,1,y,0,1,GridBagDefaults.constraints.HORIZONTAL, new Insets(gap,5,0,10),  
                        GridBagDefaults.constraints.WEST, 1, 0);
       y++;
       displaySpace.add(stderrVarLbl,0,y,1,1,0, new Insets(gap,30,0,5), 
                        GridBagDefaults.constraints.WEST, 0, 0);
       displaySpace.add(stderrVarTF,1,y,0,1,GridBagDefaults.constraints.HORIZONTAL, new Insets(gap,5,0,10),  
                        GridBagDefaults.constraints.WEST, 1, 0);
       y++;
       displaySpace.add(exitVarLbl,0,y,1,1,0, new Insets(gap,30,0,5), 
                        GridBagDefaults.constraints.WEST, 0, 0);
       displaySpace.add(exitVarTF,1,y,0,1,GridBagDefaults.constraints.HORIZONTAL, new Insets(gap,5,0,10),  
                        GridBagDefaults.constraints.WEST, 1, 0);
       
       // Filler that takes up the remaining space
       y++;
       // Weights of 1 on both axes let this empty label take any leftover space, so the rows above
       // stay packed at the top.
       displaySpace.add(new DashLabel(),0,y,0,0,GridBagDefaults.constraints.BOTH, new Insets(0,0,0,0),
                        GridBagDefaults.constraints.SOUTHEAST, 1, 1);
    }
    
    
    /**
     * Text fields report through textActionPerformed, the compare combo through itemStateChanged,
     * and checkboxes and radios through actionPerformed.
     */
    public void addListeners () {
        uuidTF.addTextListener(this);
        compareVersionCombo.addItemListener(this);
        compareVersionCb.addActionListener(this);
        versionTF.addTextListener(this);
        vpdLocationTF.addTextListener(this);
        uninstallerArgTF.addTextListener(this);
        installLocationCb.addActionListener(this);
        installLocationTF.addTextListener(this);	
        stdoutVarTF.addTextListener(this);
        stderrVarTF.addTextListener(this);
        exitVarTF.addTextListener(this);
        // Uninstaller UI mode
        uiModeRadio1.addActionListener(this);
       // All three radios share one handler, which works out the mode from whichever radio is now
       // selected.
       uiModeRadio2.addActionListener(this);
       uiModeRadio3.addActionListener(this);
       showIndeterminateDialogCb.addActionListener(this);
       dialogLabelTF.addTextListener(this);
    }
    
    /**
     * Copies every stored value into its widget; because it ends by calling updateSilentArgs,
     * loading can also rewrite and store the uninstaller argument to suit the stored mode.
     */
    @Override
    public void setup() {
        
        UninstallIsmpSoftware action  = (UninstallIsmpSoftware )getAction();
        uuidTF.setText(action.getUuid());
        vpdLocationTF.setText(action.getVpdLocation());
        uninstallerArgTF.setText(action.getUninstallerArg());
        installLocationCb.setSelected(action.getUseInstallLocation());
        installLocationTF.setText(action.getInstallLocation());
        compareVersionCb.setSelected(action.getUseCompareVersion());
        // The stored compare mode is used directly as the combo index, and itemStateChanged writes
        // the index back the same way.
        compareVersionCombo.setSelectedIndex(action.getCompareMode());
        versionTF.setText(action.getVersion());
        
        stdoutVarTF.setText(action.getStdoutVar());
        stderrVarTF.setText(action.getStderrVar());
        exitVarTF.setText(action.getExitCodeVar());
        
        showIndeterminateDialogCb.setSelected(action.getShowIndeterminateDialog());
        // Runs right after the checkbox is set, so the label field's enabled state follows the
        // loaded value and not the default.
        updateDialogLabelState();
        
        // Uninstaller UI mode
        int mode = action.getUiMode();
              
        // Mode 2 selects the third radio and mode 1 the second; any other value, such as 0 or 5,
        // falls back to the first.
        if (mode == 2) uiModeRadio3.setSelected(true);
        else if (mode == 1) uiModeRadio2.setSelected(true);
        else uiModeRadio1.setSelected(true);
        
        dialogLabelTF.setText(action.getDialogLabel());
        
        // Must run after a radio is selected, because it picks which flags to strip or add from
        // the current selection.
        updateSilentArgs();
        
        
        ismpGeneral.setup();
    }
    
    /**
     * Fields other than the output variables and dialog label are trimmed before storing, so "
     * abc " is saved as "abc"; the three output variable fields also pass the action's current
     * value as the old value, where the rest pass null.
     */
    public void textActionPerformed(TextActionEvent tae) {
        Component c = (Component )tae.getSource();
        UninstallIsmpSoftware action = (UninstallIsmpSoftware )getAction();
        
        if (c == uuidTF) {
            
            propertyChange(action,"uuid",
                               null,
                               uuidTF.getText().trim());
                               
         } else if (c == versionTF) {
            
            propertyChange(action,"version",
                                 null,
                                  versionTF.getText().trim());
                                  
         } else if (c == vpdLocationTF) {
            
            propertyChange(action,"vpdLocation",
                                 null,
                                 vpdLocationTF.getText().trim());
                                 
         } else if (c == uninstallerArgTF) {
            
             // Delegates to updateUninstallerArg so typed edits and edits made by updateSilentArgs
             // are stored by the same path.
             updateUninstallerArg();
                            
         } else if (c == ismpGeneral.getInstallLocationTF()) {
            
            propertyChange(action,"installLocation",
                                 null,
                                 ismpGeneral.getInstallLocationTF().getText().trim());  
         }
         else if (c == stdoutVarTF)
          {
          	// Stored untrimmed, so any spaces typed around the variable name are kept.
          	propertyChange(action,"stdoutVar",
          					action.getStdoutVar(),
          					stdoutVarTF.getText());
          }
         else if (c == stderrVarTF)
          {
          	propertyChange(action,"stderrVar",
          					action.getStderrVar(),
          					stderrVarTF.getText());
          }
         else if (c == exitVarTF)
          {
          	propertyChange(action,"exitCodeVar",
          					action.getExitCodeVar(),
          					exitVarTF.getText());
          } else if (c == dialogLabelTF)
          {
          	// Stored untrimmed, unlike the location and version fields.
          	propertyChange(action,"dialogLabel",
          					null,
          					dialogLabelTF.getText());
          }
    
    }
    
    /**
     * Reports only the compare combo; the value sent is the selected position, for example 1 for
     * the second entry.
     */
    public void itemStateChanged(ItemEvent ie) {
        if ( ie.getSource() == compareVersionCombo ){
            propertyChange(getAction(),"compareMode",null,new Integer(compareVersionCombo.getSelectedIndex()));
      
        }
    }
    
    /**
     * Handles checkbox and radio clicks, writing a Boolean for checkboxes and an Integer mode for
     * the radios.
     */
    public void actionPerformed(ActionEvent e) {
     
       Object source = e.getSource();
       
       if (source == compareVersionCb) {
       
          propertyChange(getAction(),"useCompareVersion",null,
                           new Boolean(compareVersionCb.isSelected()));
                           
       } else if (source == installLocationCb) {
       
          propertyChange(getAction(),"useInstallLocation",null,
                           new Boolean(installLocationCb.isSelected()));
       }
       
       // Uninstaller UI mode
       else if (source == uiModeRadio1 || source == uiModeRadio2 || source == uiModeRadio3) {
       	
       	// Starts at 2 and is lowered only when the first or second radio is selected, so a click
       	// with the third radio selected gives 2.
       	int mode = 2;
       	if (uiModeRadio1.isSelected()) mode = 0;
       	else if (uiModeRadio2.isSelected()) mode = 1;
       	
       	// Stores the mode before rewriting the arguments, and the rewrite then stores the new
       	// argument text through a separate property.
       	propertyChange(super.action, "uiMode", null, new Integer(mode));
         updateSilentArgs();         
    
       }
       else if (source == showIndeterminateDialogCb) {
       	propertyChange(super.action, "showIndeterminateDialog", null, new Boolean(showIndeterminateDialogCb.isSelected()));
         // Follows the store so the label field is enabled exactly when the dialog option is on.
         updateDialogLabelState();
       }
       
                           
    }
    
    /**
     * Reads the field text, trims it and stores it as uninstallerArg with a null old value.
     */
    public void updateUninstallerArg () {
    	propertyChange((UninstallIsmpSoftware)getAction(),
                              "uninstallerArg",
                              null,            
                              uninstallerArgTF.getText().trim());
    }
    
    // Removes or forces the -console and -silent arguments according to the selected UI mode
    public void updateSilentArgs() {
    	// The cast action is not used below; all changes go through the text field and
    	// updateUninstallerArg.
    	UninstallIsmpSoftware action = (UninstallIsmpSoftware)getAction();
      
    
      	// Works on the field's current text, so any flags the user typed count as present.
      	String currentArg = uninstallerArgTF.getText();
      	// For modes 0 and 1, each "-console" and "-silent" token found is replaced with an empty
      	// string; for example "-x -silent" becomes "-x ", and the stored value is "-x" after the
      	// trim in updateUninstallerArg.
      	if (uiModeRadio1.isSelected() || uiModeRadio2.isSelected()) {
      		if ( currentArg.indexOf("-console") >= 0 ) currentArg = StringUtil.replace(currentArg, "-console", "");
      		if ( currentArg.indexOf("-silent") >= 0 ) currentArg = StringUtil.replace(currentArg, "-silent", "");
      		
      		// Writes the edited text back into the field before storing it, so the field and the
      		// action agree.
      		uninstallerArgTF.setText(currentArg);
      		updateUninstallerArg();
      		
        }
        else if (uiModeRadio3.isSelected()) {
      	  
      	 // The presence check looks for "-console" but the replacement removes " -console" with
      	 // its leading space; for example "-x -console" becomes "-x" and then "-x -silent".
      	 if ( currentArg.indexOf("-console") >= 0) {
      		currentArg = StringUtil.replace(currentArg, " -console", "");
      	 }
      	 // Appends " -silent" only when it is missing, so running this again in mode 3 leaves the
      	 // text unchanged; the text after one pass is "&lt;args&gt; -silent".
      	 if ( currentArg.indexOf("-silent") < 0 ) {
      		currentArg += " -silent";
      	 }
      	 uninstallerArgTF.setText(currentArg);
      	 updateUninstallerArg();
      	 
        }
      
    }
    
    /**
     * Enables the label field only while the dialog checkbox is checked; the stored label is left
     * as it is when the field is disabled.
     */
    public void updateDialogLabelState() {
      dialogLabelTF.setEnabled( showIndeterminateDialogCb.isSelected() );
    }
}
