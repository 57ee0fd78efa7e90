package com.zerog.ia.designer.customizers;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.util.DesignerUtil;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.InstanceDefinition;
import com.zerog.ia.installer.MaintModeConfiguration;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;
import java.awt.Component;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;
import javax.swing.JTabbedPane;
import unnamed.FileChooserDialog;
import unnamed.ThemeColors;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.GuiUtil;
import unnamed.ImagePanel;
import unnamed.PushButton;
import unnamed.CustomizerPanel;
import unnamed.TextLabel;
import unnamed.ConfirmDialog;
import unnamed.TextAreaField;
import unnamed.TextInputField;

/**
 * Tab Panel Layout and Format Customizer.
 */
public class TPanelLF extends TaskCustomizer {
    private JTabbedPane tabbedPane;
    public PanelSettingsCustomizer panelSettingsCustomizer;
    public AMaintModeAction maintModeAction;
    public InstallerIcon installerIcon;

    public int horizontalGap = 10;
    public int padding = 10;
    
    
    private java.util.Vector items;
    
    private boolean modified;
    
    
	/**
	 * Edits the labels, descriptions and images of the maintenance mode panel.
	 */
	class AMaintModeAction extends CustomizerPanel implements TextActionListener, ActionListener
	{
		private TextInputField stepTitleField;
		private TextInputField addLabelField;
		private TextAreaField addDescArea;
		private TextLabel featureLabel;
		private ImagePanel addFeatureIcon;
		private TextInputField fieldRow7;
		private TextAreaField fieldRow8;
		private TextInputField fieldRow11;
		private TextAreaField fieldRow12;
		private TextAreaField featureCheck;
		private TextInputField fieldRow15;
		private TextLabel addFeaturesLabel;
		private TextLabel addDescriptionLabel;
		private TextLabel descriptionLabel;
		private ImagePanel componentRow9;
		private TextLabel labelRow8;
		private TextLabel labelRow15;
		private PushButton addChangeButton;
		private PushButton prefixRow9;
        private PushButton prefixRow13;
        private PushButton fourthButton;
		private PushButton addDefaultButton;
		private PushButton backButton;
		private PushButton cancelButton;
		private PushButton eighthButton;
		private TextAreaField addFeatureCheck;
		private TextAreaField featureOption;
		private TextAreaField fieldInstanceRow2;
		private TextAreaField fieldInstanceRow3;
		private TextInputField fieldInstanceRow0;
		private TextLabel hintLabel;
		private ImagePanel repairIcon;
		private ImagePanel uninstallIcon;
		private TextLabel footerLabel;
		public MaintModeConfiguration maintModeConfig;
		public InstanceDefinition instanceDefinition;
		public Installer installer;

		/**
		 * Handles four image slots: add, remove, repair and uninstall. Each slot has one button
		 * that picks a file and one that restores the bundled default after confirmation. A change
		 * writes a path key and a name key into the runtime panel settings, then refreshes that
		 * slot's preview.
		 */
		public void actionPerformed(ActionEvent actionEvent){
			Component component = (Component)actionEvent.getSource();
			if(component == addChangeButton){
                FileChooserDialog fileDialog = new FileChooserDialog(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.chooseAnImage"), 0);
                fileDialog.setLoadMode(true);
				fileDialog.showDialog(GuiUtil.getFrame(this));
				String fileName = fileDialog.getFileName();
				String path = fileDialog.getDirectory();
				// Nothing is stored unless a file name came back and DesignerUtil.isImage accepts
				// it. Otherwise the current image and settings are left untouched. The directory
				// is stored without a separate check, so it is only trusted alongside an accepted
				// name.
				if(fileName != null && DesignerUtil.isImage(fileName)){
					TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "addImagePath", null, path);
					TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "addImageName", null, fileName);
					// The settings are written before this call and before the preview reloads.
					// That way the preview is built from the same path and name that were just
					// stored.
					applyChildSettingsFor(TPanelLF.this, false);
                    loadImage(addFeatureIcon, path, fileName);
				}
            }else if (component == addDefaultButton){
                // The confirmation is modal, so the stored values are changed only after the user
                // has answered it.
                ConfirmDialog confirmDialog = 
                new ConfirmDialog(
                    GuiUtil.getFrame(this), 
                    IAResourceBundle.getValue("Designer.Customizer.installAnywhere"), 
                    IAResourceBundle.getValue("Designer.Customizer.InstallSetCust.useDefaultImage"), 
                    IAResourceBundle.getValue("Designer.Customizer.InstallSetCust.reallyUseDefaultImage")
                );
                confirmDialog.setCancelButtonVisible(true);
                confirmDialog.setVisible(true);
                switch (confirmDialog.getLastButtonPressed())
                {
                    // Only a result of 1 resets the image. Any other result, including the cancel
                    // button made visible above, leaves the stored path and name as they were.
                    case 1:
                        // The reset stores a resource-relative directory and a bundled file name,
                        // then passes the same pair to loadImage. This keeps the preview and the
                        // stored value identical.
                        TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "addImagePath", null, "com/zerog/ia/installer/images/");
					    TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "addImageName", null, "addfeature.png");
					    applyChildSettingsFor(TPanelLF.this, false);
                        loadImage(addFeatureIcon, "com/zerog/ia/installer/images/", "addfeature.png");
                        break;
                }
            }else if(component == prefixRow9){
                FileChooserDialog fileDialog = new FileChooserDialog(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.chooseAnImage"), 0);
                fileDialog.setLoadMode(true);
				fileDialog.showDialog(GuiUtil.getFrame(this));
				String fileName = fileDialog.getFileName();
				String path = fileDialog.getDirectory();
				if(fileName != null && DesignerUtil.isImage(fileName))	{
					// These property keys are not parallel with the add pair: "removeImagePath"
					// goes with "remImageName". Repair and uninstall follow the same pattern.
					// setup() reads them back through getRemoveImagePath() and getRemImageName(),
					// so the keys and getters must be renamed together.
					TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "removeImagePath", null, path);
					TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "remImageName", null, fileName);
					applyChildSettingsFor(TPanelLF.this, false);
                    loadImage(componentRow9, path, fileName);
				}
            } else if (component == backButton){
                ConfirmDialog confirmDialog = 
                new ConfirmDialog(
                    GuiUtil.getFrame(this), 
                    IAResourceBundle.getValue("Designer.Customizer.installAnywhere"), 
                    IAResourceBundle.getValue("Designer.Customizer.InstallSetCust.useDefaultImage"), 
                    IAResourceBundle.getValue("Designer.Customizer.InstallSetCust.reallyUseDefaultImage")
                );
                confirmDialog.setCancelButtonVisible(true);
                confirmDialog.setVisible(true);
                switch (confirmDialog.getLastButtonPressed())
                {
                    case 1:
                        TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "removeImagePath", null, "com/zerog/ia/installer/images/");
					    TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "remImageName", null, "removefeature.png");
					    applyChildSettingsFor(TPanelLF.this, false);
                        loadImage(componentRow9, "com/zerog/ia/installer/images/", "removefeature.png");
                        break;
                }
            } else if(component == prefixRow13){
                FileChooserDialog fileDialog = new FileChooserDialog(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.chooseAnImage"),0);
                fileDialog.setLoadMode(true);
				fileDialog.showDialog(GuiUtil.getFrame(this));
				String fileName = fileDialog.getFileName();
				String path = fileDialog.getDirectory();
				if(fileName != null && DesignerUtil.isImage(fileName)){
					TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "repairImagePath", null, path);
					TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "repImageName", null, fileName);
					applyChildSettingsFor(TPanelLF.this, false);
                    loadImage(repairIcon, path, fileName);
				}
            }else if (component == cancelButton){
                ConfirmDialog confirmDialog = 
                new ConfirmDialog(
                    GuiUtil.getFrame(this), 
                    IAResourceBundle.getValue("Designer.Customizer.installAnywhere"), 
                    IAResourceBundle.getValue("Designer.Customizer.InstallSetCust.useDefaultImage"), 
                    IAResourceBundle.getValue("Designer.Customizer.InstallSetCust.reallyUseDefaultImage")
                );
                confirmDialog.setCancelButtonVisible(true);
                confirmDialog.setVisible(true);
                switch (confirmDialog.getLastButtonPressed())
                {
                    case 1:
                        TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "repairImagePath", null, "com/zerog/ia/installer/images/");
					    TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "repImageName", null, "repairproduct.png");
					    applyChildSettingsFor(TPanelLF.this, false);
                        loadImage(repairIcon, "com/zerog/ia/installer/images/", "repairproduct.png");
                        break;
                }
            } else if(component == fourthButton){
                FileChooserDialog fileDialog = new FileChooserDialog(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.chooseAnImage"),0);
                fileDialog.setLoadMode(true);
				fileDialog.showDialog(GuiUtil.getFrame(this));
				String fileName = fileDialog.getFileName();
				String path = fileDialog.getDirectory();
				if(fileName != null && DesignerUtil.isImage(fileName)){
					TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "uninstallImagePath", null, path);
					TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "uninstImageName", null, fileName);
					applyChildSettingsFor(TPanelLF.this, false);
                    loadImage(uninstallIcon, path, fileName);
				}
            } else if (component == eighthButton){
                ConfirmDialog confirmDialog = 
                new ConfirmDialog(
                    GuiUtil.getFrame(this), 
                    IAResourceBundle.getValue("Designer.Customizer.installAnywhere"), 
                    IAResourceBundle.getValue("Designer.Customizer.InstallSetCust.useDefaultImage"), 
                    IAResourceBundle.getValue("Designer.Customizer.InstallSetCust.reallyUseDefaultImage")
                );
                confirmDialog.setCancelButtonVisible(true);
                confirmDialog.setVisible(true);
                switch (confirmDialog.getLastButtonPressed())
                {
                    case 1:
                        TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "uninstallImagePath", null, "com/zerog/ia/installer/images/");
					    TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "uninstImageName", null, "uninstall.png");
					    applyChildSettingsFor(TPanelLF.this, false);
                        loadImage(uninstallIcon, "com/zerog/ia/installer/images/", "uninstall.png");
                        break;
                }
            }
			// This runs after every action, whatever the source, so it also runs when a chooser is
			// dismissed, a confirmation is declined, or the source matches no button. The branches
			// that store a value call it once themselves as well, so it runs twice for them.
			applyChildSettingsFor(TPanelLF.this, false);
		}
        
        /**
         * Loads at 32 by 32, the same size setup() uses, so a freshly chosen image is shown
         * exactly as it will be after the customizer is set up again. The repaint makes the
         * replaced image get drawn.
         */
        private void loadImage (ImagePanel iconField, String path, String fileName)
        {
            iconField.setImage(
                GuiUtil.loadScaledImage(
                    ZGUtil.makeFileSourcePath(path, fileName), 
                    32, 
                    32
                )
            );   
            iconField.repaint();
                
        }
		

		/**
		 * Re-reads installer, maintModeConfig and instanceDefinition from the enclosing customizer
		 * on every call. The installer and its maint mode configs are dereferenced without checks,
		 * so both must be available before this runs.
		 */
		public void setup(boolean silentInstall){
			this.installer = TPanelLF.this.getInstaller();
			this.maintModeConfig = installer.getMaintModeConfigs();
			this.instanceDefinition = installer.getInstanceDefinition();
			
            // A null or whitespace-only value is shown as NONE_YET in the placeholder color.
            // Anything else is shown as stored, untrimmed, in the value color. The same rule
            // repeats for every label and description below.
            if (maintModeConfig.getRuntimePanelSettings().getStepTitle() != null && ! maintModeConfig.getRuntimePanelSettings().getStepTitle().trim().equals("")){
				stepTitleField.setText(maintModeConfig.getRuntimePanelSettings().getStepTitle());
				stepTitleField.setForeground(ThemeColors.getValueColor());
			}else{
				stepTitleField.setText(InstallPanelAction.NONE_YET);
				stepTitleField.setForeground(ThemeColors.getPlaceholderColor());
			}

			if (maintModeConfig.getRuntimePanelSettings().getInstructions() != null && ! maintModeConfig.getRuntimePanelSettings().getInstructions().trim().equals("")){
				addFeatureCheck.setText(maintModeConfig.getRuntimePanelSettings().getInstructions());
				addFeatureCheck.setForeground(ThemeColors.getValueColor());
			}else{
				addFeatureCheck.setText(InstallPanelAction.NONE_YET);
				addFeatureCheck.setForeground(ThemeColors.getPlaceholderColor());
			}

			if (maintModeConfig.getRuntimePanelSettings().getAddLabel() != null && ! maintModeConfig.getRuntimePanelSettings().getAddLabel().trim().equals("")){
				addLabelField.setText(maintModeConfig.getRuntimePanelSettings().getAddLabel());
				addLabelField.setForeground(ThemeColors.getValueColor());
			}else{
				addLabelField.setText(InstallPanelAction.NONE_YET);
				addLabelField.setForeground(ThemeColors.getPlaceholderColor());
			}


			if (maintModeConfig.getRuntimePanelSettings().getAddDesc() != null && ! maintModeConfig.getRuntimePanelSettings().getAddDesc().trim().equals("")){
				addDescArea.setText(maintModeConfig.getRuntimePanelSettings().getAddDesc());
				addDescArea.setForeground(ThemeColors.getValueColor());
			}else{
				addDescArea.setText(InstallPanelAction.NONE_YET);
				addDescArea.setForeground(ThemeColors.getPlaceholderColor());
			}

			if (maintModeConfig.getRuntimePanelSettings().getRemLabel() != null && ! maintModeConfig.getRuntimePanelSettings().getRemLabel().trim().equals("")) {
				fieldRow7.setText(maintModeConfig.getRuntimePanelSettings().getRemLabel());
				fieldRow7.setForeground(ThemeColors.getValueColor());
			}else{
				fieldRow7.setText(InstallPanelAction.NONE_YET);
				fieldRow7.setForeground(ThemeColors.getPlaceholderColor());
			}

			if (maintModeConfig.getRuntimePanelSettings().getRemDesc() != null && ! maintModeConfig.getRuntimePanelSettings().getRemDesc().trim().equals("")) {
				fieldRow8.setText(maintModeConfig.getRuntimePanelSettings().getRemDesc());
				fieldRow8.setForeground(ThemeColors.getValueColor());
			}else{
				fieldRow8.setText(InstallPanelAction.NONE_YET);
				fieldRow8.setForeground(ThemeColors.getPlaceholderColor());
			}

			if (maintModeConfig.getRuntimePanelSettings().getRepLabel() != null && ! maintModeConfig.getRuntimePanelSettings().getRepLabel().trim().equals("")) {
				fieldRow11.setText(maintModeConfig.getRuntimePanelSettings().getRepLabel());
				fieldRow11.setForeground(ThemeColors.getValueColor());
			}else{
				fieldRow11.setText(InstallPanelAction.NONE_YET);
				fieldRow11.setForeground(ThemeColors.getPlaceholderColor());
			}

			if (maintModeConfig.getRuntimePanelSettings().getRepDesc() != null && ! maintModeConfig.getRuntimePanelSettings().getRepDesc().trim().equals("")) {
				fieldRow12.setText(maintModeConfig.getRuntimePanelSettings().getRepDesc());
				fieldRow12.setForeground(ThemeColors.getValueColor());
			}else{
				fieldRow12.setText(InstallPanelAction.NONE_YET);
				fieldRow12.setForeground(ThemeColors.getPlaceholderColor());
			}

			if (maintModeConfig.getRuntimePanelSettings().getUninstLabel() != null && ! maintModeConfig.getRuntimePanelSettings().getUninstLabel().trim().equals("")) {
				fieldRow15.setText(maintModeConfig.getRuntimePanelSettings().getUninstLabel());
				fieldRow15.setForeground(ThemeColors.getValueColor());
			}else{
				fieldRow15.setText(InstallPanelAction.NONE_YET);
				fieldRow15.setForeground(ThemeColors.getPlaceholderColor());
			}

			if (maintModeConfig.getRuntimePanelSettings().getUninstDesc() != null && ! maintModeConfig.getRuntimePanelSettings().getUninstDesc().trim().equals("")) {
				featureCheck.setText(maintModeConfig.getRuntimePanelSettings().getUninstDesc());
				featureCheck.setForeground(ThemeColors.getValueColor());
			}else{
				featureCheck.setText(InstallPanelAction.NONE_YET);
				featureCheck.setForeground(ThemeColors.getPlaceholderColor());
			}


			// The four previews are reloaded from the stored path and name pairs at 32 by 32. No
			// null check is made on the returned image before it is handed to the panel.
			Image addFeatureImage = GuiUtil.loadScaledImage(ZGUtil.makeFileSourcePath(maintModeConfig.getRuntimePanelSettings().getAddImagePath(), maintModeConfig.getRuntimePanelSettings().getAddImageName()), 32, 32);   
            addFeatureIcon.setImage(addFeatureImage);
				
			Image removeFeatureImage = GuiUtil.loadScaledImage(ZGUtil.makeFileSourcePath(maintModeConfig.getRuntimePanelSettings().getRemoveImagePath(), maintModeConfig.getRuntimePanelSettings().getRemImageName()), 32, 32);   
			componentRow9.setImage(removeFeatureImage);

			Image repairFeatureImage = GuiUtil.loadScaledImage(ZGUtil.makeFileSourcePath(maintModeConfig.getRuntimePanelSettings().getRepairImagePath(), maintModeConfig.getRuntimePanelSettings().getRepImageName()), 32, 32);   
			repairIcon.setImage(repairFeatureImage);

			Image uninstallFeatureImage = GuiUtil.loadScaledImage(ZGUtil.makeFileSourcePath(maintModeConfig.getRuntimePanelSettings().getUninstallImagePath(), maintModeConfig.getRuntimePanelSettings().getUninstImageName()), 32, 32);   
			uninstallIcon.setImage(uninstallFeatureImage);
		}
			

		// TextActionListener implementation
		public void textActionPerformed(TextActionEvent textActionEvent){
			// Every registered source is expected to be a Component; any other source would fail
			// this cast.
			Component component = (Component)textActionEvent.getSource();
			if (component == stepTitleField) {
				TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "stepTitle", null, stepTitleField.getText());
				stepTitleField.setForeground(ThemeColors.getValueColor());
			}
			else if (component == addFeatureCheck) {
				TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "instructions", null, addFeatureCheck.getText());						
				addFeatureCheck.setForeground(ThemeColors.getValueColor());
			}
			else if (component == addLabelField) {
				TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "addLabel", null, addLabelField.getText());
				addLabelField.setForeground(ThemeColors.getValueColor());
			}
			else if (textActionEvent.getSource() == addDescArea){
				TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "addDesc", null, addDescArea.getText());			
				addDescArea.setForeground(ThemeColors.getValueColor());		
			}
			else if (component == fieldRow7) {
				TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "remLabel", null, fieldRow7.getText());
				fieldRow7.setForeground(ThemeColors.getValueColor());
			}
			else if (component == fieldRow8) {
				TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "remDesc", null, fieldRow8.getText());						
				fieldRow8.setForeground(ThemeColors.getValueColor());						
			}
			else if (component == fieldRow11) {
				TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "repLabel", null, fieldRow11.getText());						
				fieldRow11.setForeground(ThemeColors.getValueColor());						
			}
			else if (component == fieldRow12) {
				TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "repDesc", null, fieldRow12.getText());						
				fieldRow12.setForeground(ThemeColors.getValueColor());						
			}
			else if (component == fieldRow15) {
				TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "uninstLabel", null, fieldRow15.getText());						
				fieldRow15.setForeground(ThemeColors.getValueColor());						
			}
			else if (component == featureCheck) {
				TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "uninstDesc", null, featureCheck.getText());						
				featureCheck.setForeground(ThemeColors.getValueColor());						
			}    
			
			else if (component == fieldInstanceRow0) {
				TPanelLF.this.propertyChange(installer, "instanceManagementTitle", null, fieldInstanceRow0.getText());						
				fieldInstanceRow0.setForeground(ThemeColors.getValueColor());								
			}     
			else if (component == featureOption) {
				TPanelLF.this.propertyChange(installer, "instanceManagementInstruction", null, featureOption.getText());						
				featureOption.setForeground(ThemeColors.getValueColor());								
			}     
			else if (component == fieldInstanceRow2) {
				TPanelLF.this.propertyChange(installer, "instanceManagementNewInstance", null, fieldInstanceRow2.getText());						
				fieldInstanceRow2.setForeground(ThemeColors.getValueColor());								
			}     
			else if (component == fieldInstanceRow3) {
				TPanelLF.this.propertyChange(installer, "instanceManagementModifyInstance", null, fieldInstanceRow3.getText());						
				fieldInstanceRow3.setForeground(ThemeColors.getValueColor());								
			}     
			
			
		}
	}
    
}
