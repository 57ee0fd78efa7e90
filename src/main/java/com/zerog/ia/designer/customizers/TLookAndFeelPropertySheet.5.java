package com.zerog.ia.designer.customizers;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.build.BuildSettings;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;
import java.io.File;
import java.io.IOException;
import java.util.Vector;
import javax.swing.ButtonGroup;
import javax.swing.JButton;

import unnamed.ActionDashboard;
import unnamed.BackgroundSettingsChooser;
import unnamed.FeatureSet;
import unnamed.ProjectFile;
import unnamed.ProjectResourceLocator;
import unnamed.ProjectResources;
import unnamed.PropertyButton;
import unnamed.PropertyCheckBox;
import unnamed.PropertyChoice;
import unnamed.PropertyChooser;
import unnamed.PropertyComboBox;
import unnamed.PropertyListPanel;
import unnamed.PropertyRadioButton;
import unnamed.PropertyTextField;
import unnamed.ThemeColors;

/**
 * Property sheet for the installer look and feel settings. The setup methods reload values from
 * the installer into the widgets, while the enable methods only toggle which widgets can be used.
 */
public class TLookAndFeelPropertySheet extends TaskCustomizer
{
	private String noOptionText = IAResourceBundle.getValue("Designer.PropertySheeet.noOption"); //$NON-NLS-1$
    private ActionDashboard actionDashboard;
    private PropertyChoice choice4;
    private PropertyChoice choice5;
    private PropertyChoice choice6;
    private PropertyChoice bannerUiCheck;
    private boolean swingUIEnabled;
    private boolean decorationEnabled;
    private PropertyCheckBox check1;
    private PropertyCheckBox check2;
    private PropertyCheckBox check3;
    private PropertyButton borderSettingsPanel;
    private JButton defaultButton;
    private PropertyButton button2;
    private PropertyTextField consoleOptionsField;
    private PropertyCheckBox check4;
    private PropertyButton backgroundChooseButton;
    private JButton backgroundDefaultButton;
    private PropertyButton addImageButton;
    private PropertyCheckBox check5;
    private PropertyCheckBox check6;
    private PropertyComboBox combo1;
	private PropertyChooser chooser;
    private BackgroundSettingsChooser behaviorChooser;
    private PropertyComboBox bannerTextLabel;
    private PropertyComboBox borderStyleCombo;
    private PropertyTextField frameHeightField;
    private PropertyTextField backgroundPreviewPanel;
    private PropertyButton backgroundSettingsPanel;
    private JButton clearImageButton;
    private PropertyComboBox combo4;
    private PropertyComboBox combo5;
    private PropertyComboBox bevelCombo2;
    private PropertyComboBox combo7;
    private PropertyComboBox backgroundBehaviorCombo;
    private BackgroundSettingsChooser backgroundColorChooser;
    private PropertyCheckBox check9;
    private PropertyTextField backgroundImagePathField;
    private PropertyButton backgroundImageButton;
    private JButton backgroundImageBrowseButton;
    private PropertyButton backgroundImageOptionField;
    private PropertyButton button8;
    private boolean modernDecoration;
    private boolean classicDecoration;
    private PropertyListPanel installLabelsPanel;
    private PropertyButton button10;
    private PropertyButton button11;
    private PropertyButton button12;
    private PropertyButton button13;
    private PropertyButton autoPopulateButton2;
    private PropertyButton button15;
    private PropertyButton button16;
    private PropertyCheckBox autoPopulateLabelsCheckBox;
	private PropertyCheckBox allowLabelsTextWrapCheckBox;
    private Vector installLabels;
    /**
     * -1 means no remembered label selection; setupInstallerSteps then falls back to the first
     * label.
     */
    private int selectedIndex = -1;
    private final String useImageForBackgroundText = IAResourceBundle.getValue("Designer.Customizer.TPanelLF.useThisImageForBackground"); //$NON-NLS-1$
    private final String noneImageHint = IAResourceBundle.getValue("Designer.Customizer.TPanelLF.useThisImageWhenNoneOther"); //$NON-NLS-1$
    private PanelSettingsController panelSettingsController;
    private PropertyTextField bannerPreviewPanel;
    private PropertyTextField detailField2;
    private PropertyTextField addLabelDisplay;
    private PropertyTextField addDescDisplay;
    private PropertyTextField addImageLabel;
    private PropertyButton browseButton1;
    private PropertyTextField detailField5;
    private PropertyTextField browseField2;
    private PropertyButton browseButton2;
    private PropertyTextField detailField6;
    private PropertyTextField detailField7;
    private PropertyTextField buttonPreviewPanel;
    private PropertyTextField browseField3;
    private PropertyButton browseButton3;
    private PropertyTextField detailField9;
    private PropertyTextField detailField10;
    private PropertyTextField browseField4;
    private PropertyButton browseButton4;
    private PropertyComboBox combo9;
    private PropertyTextField progressImagePathLabel;
    private PropertyButton button21;
    private PropertyButton button22;
    private PropertyButton button23;
    private PropertyRadioButton labelOption2Radio;
    private PropertyRadioButton labelOption3Radio;
    private ButtonGroup labelOptionGroup;
    private PropertyButton button24;
    private PropertyListPanel labelsPanel;
    private PropertyTextField installerIconPathField;
    private PropertyButton button25;
    private JButton defaultIconButton;
    private PropertyButton button26;
    private PropertyButton button27;
    private PropertyTextField installerIconImagePathField;
    /**
     * When true, setupInstallerIcon patches the launcher executables with the chosen icon as well
     * as updating the fields.
     */
    private boolean autoApply = true;
    public String[] exeNames;
	/**
	 * The installer instance in use
	 */
    private Installer installer;

	/**
	 *  Updates the installer icon fields, falls back to the default icons when needed
	 *  and applies the icon to the setup executables
	 */
    public void setupInstallerIcon(boolean notUsed)
	{
		installer = getInstaller();
		// The icon controls are enabled only on Windows, where IconChng.exe can run.
		button25.setEnabled (ZGUtil.WIN32);
		defaultIconButton.setEnabled(ZGUtil.WIN32);
		button26.setEnabled (ZGUtil.WIN32);
		button27.setEnabled(ZGUtil.WIN32);
		String iconPath = ZGPathManager.getInstance().getSubstitutedFilePath (installer.getInstallerIconPath());
		String iconName = installer.getInstallerIconName();
		// Path and name are joined directly, so the path must already end with a separator, e.g.
		// "C:\icons\" + "app.ico" gives "C:\icons\app.ico".
		String concatIconDirName = iconPath + iconName;
		String iconImagePath = ZGPathManager.getInstance().getSubstitutedFilePath (installer.getInstallerIconImagePath());
		String iconImageName = installer.getInstallerIconImageName();
		String concatIconImageName = iconImagePath + iconImageName;
		installerIconPathField.setText (ZGPathManager.getInstance().restorePath (concatIconDirName));
		propertyChange (installer, "installerIconPath", null, ZGPathManager.getInstance().restorePath (iconPath));
		installerIconImagePathField.setText (ZGPathManager.getInstance().restorePath (concatIconImageName));
		propertyChange (installer, "installerIconImagePath", null, ZGPathManager.getInstance().restorePath (iconImagePath));
		// Use the default icon when it is selected or the configured one is missing
		if (concatIconDirName.equals ("com/zerog/ia/installer/images/Icon1.ico") || ! new ProjectFile (iconPath + iconName).exists())
		{
			
			// The outer test is also true when the default icon is chosen, so this inner test
			// limits the missing-file message to a configured, non-default icon.
			if (!concatIconDirName.equals ("com/zerog/ia/installer/images/Icon1.ico") && ! new ProjectFile (iconPath + iconName).exists())
			{
				// The configured icon does not exist, so report it before restoring the default icon.
				IAStatement stm = new IAStatement(IAResourceBundle.getValue("Designer.Build.File.doesnot.exist"));
				stm.setVariable("#fileName#", iconPath + iconName);
				System.err.println(stm);
				System.err.println(IAResourceBundle.getValue("Designer.Build.File.doesnot.exist.restoring.to.default"));
			}
			
			// Only the command path switches to the absolute bundled folder so IconChng gets a
			// real file; the installer keeps the resource-relative path set just below. The
			// trailing separator matters because the icon name is appended with no separator of
			// its own.
			iconPath = (new ProjectFile (ZGUtil.getResourceDirectory().getAbsolutePath () + File.separator + "image_defaults" + File.separator + "com/zerog/ia/installer/images/")).getAbsolutePath() + File.separator;
			installerIconPathField.setText("com/zerog/ia/installer/images/Icon1.ico");
			propertyChange (installer, "installerIconPath", null, "com/zerog/ia/installer/images/");
			propertyChange (installer, "installerIconName", null, "Icon1.ico");
			iconName = "Icon1.ico";
		}
		
		// This fallback resets only the field and the installer properties; iconImagePath and
		// iconImageName keep the missing values, and nothing below reads them.
		if(!concatIconImageName.equals ("com/zerog/ia/installer/images/iaIcon.png") && ! new ProjectFile (iconImagePath + iconImageName).exists())
		{
			IAStatement stm = new IAStatement(IAResourceBundle.getValue("Designer.Build.File.doesnot.exist"));
			stm.setVariable("#fileName#", iconImagePath + iconImageName);
			System.err.println(stm);
			System.err.println(IAResourceBundle.getValue("Designer.Build.File.doesnot.exist.restoring.to.default"));
			installerIconImagePathField.setText("com/zerog/ia/installer/images/iaIcon.png");
			propertyChange (installer, "installerIconImagePath", null, "com/zerog/ia/installer/images/");
			propertyChange (installer, "installerIconImageName", null, "iaIcon.png");
		}
		
		final ProjectResources pe = (ProjectResources)ProjectResourceLocator.getResources (installer);
				
			if(autoApply == true)
			{
				try
				{
					// exeNames must be set before this runs with autoApply on; a null array throws
					// a NullPointerException, which neither catch below handles. Each name is
					// patched twice, once in the windows and once in the windows64 launcher
					// folder.
					for (int i = 0; i < exeNames.length; i++)
					{
						String[] updateIconCmdArr = buildIconChangeCommand(pe, "windows", exeNames[i], iconPath, iconName);
						Runtime.getRuntime().exec(updateIconCmdArr);
						updateIconCmdArr = buildIconChangeCommand(pe, "windows64", exeNames[i], iconPath, iconName);
						Runtime.getRuntime().exec(updateIconCmdArr);
					}
					// exec only starts each IconChng process and nothing waits for it to end, so
					// this 200 ms pause is the only delay before returning; the launchers may
					// still be changing afterwards.
					Thread.sleep(200);
				} catch (IOException ioe)
				{
					ioe.printStackTrace();
				} catch (InterruptedException ie)
				{
					ie.printStackTrace();
				}
				
			}
	}
    
	/**
	 * Build the icon change command comprising of the three elements:<br>
	 * IconChng.exe, .exe file to update with new icon and the new icon file
	 * @param pe project resources holding the tool and launcher directories
	 * @param folder platform folder of the setup executable
	 * @param exeName name of a setup executable
	 * @param iconPath name of the path that holds the new icon file
	 * @param iconName name of the new icon file
	 * @return a String Array with the 3 elements of a typical update icon command.
	 */
    private String[] buildIconChangeCommand(ProjectResources pe, String folder, String exeName, String iconPath, String iconName)
    {
    	String iconChngExe = "";
    	
    	
    	// On 64-bit Windows the tool comes from the same platform folder as the target launcher;
    	// elsewhere the tool under "windows" patches both targets.
    	if(ZGUtil.isWinX64()){
	    	
    		iconChngExe = pe.getToolsDirectory().getPath() + File.separator + folder + File.separator + "IconChng.exe";
    	
    	}
    	else{
    		iconChngExe = pe.getToolsDirectory().getPath() + File.separator + "windows" + File.separator + "IconChng.exe";
    		
    	}
    	
    	
    	String exeToUpdate = pe.getLaunchersDirectory().getPath() + File.separator + folder + File.separator + exeName;
    	String newIcon = iconPath + iconName;
    	// Passing an array to exec keeps each path a single argument even when it holds spaces. On
    	// 64-bit Windows with folder "windows64" and "setup.exe" this gives
    	// tools\windows64\IconChng.exe, launchers\windows64\setup.exe, iconPath + iconName.
    	String[] stArr = {iconChngExe, exeToUpdate, newIcon};
    	
    	return stArr;
    }

	
/**
 * 
 * Toggles the enable status
 * of the install progress panel combo box, button and preview of the install progress
 * panel.
 * @param flag
 */
	public void setupInstallProgressEnable(boolean flag)
	{
		installer = getInstaller();
		String path = installer.getInstallProgressImagePath();
		String imageName = installer.getInstallProgressImageName();

		// Decoration type 0 means none, 1 modern and 2 classic; the flags are reread on every call
		// rather than trusted from earlier.
		modernDecoration = installer.getInstallFrameConfigurator().getDecorationType() == 1;
		classicDecoration = installer.getInstallFrameConfigurator().getDecorationType() == 2;
		combo9.setEnabled(modernDecoration && flag);

		if (flag && decorationEnabled && classicDecoration) {
			button23.setEnabled(true);
		} else {
			button23.setEnabled(false);
		}

		if (!modernDecoration || !flag)
		{
			button21.setEnabled(false);
			button22.setEnabled(false);
		}
		// The preview is refreshed with specifyImage false, so on every path through this method
		// button21 and button22 end up disabled and the path label is cleared.
		updateProgressImagePreview(false, modernDecoration, path + imageName);

		labelOption3Radio.setEnabled(classicDecoration);
		labelOption2Radio.setEnabled(classicDecoration);
		if (!classicDecoration) {
			labelsPanel.setEnabled(false);
			button24.setEnabled(false);
		}
	}
    
/**
 * 
 * Configures the install progress
 * part of the install steps panel.
 * @param flag
 */
    public void setupInstallProgress(boolean flag)
    {
    	installer = getInstaller();
		String path = installer.getInstallProgressImagePath();
		String imageName = installer.getInstallProgressImageName();

		modernDecoration = installer.getInstallFrameConfigurator().getDecorationType() == 1;
		classicDecoration = installer.getInstallFrameConfigurator().getDecorationType() == 2;
		// Every recognised image option below rewrites this label through
		// updateProgressImagePreview, so the placeholder text remains only for an unrecognised
		// option.
		progressImagePathLabel.setText(path!=null?path + imageName:IAResourceBundle.getValue("Designer.Customizer.TPanelLF.noImageFileSelected"));
		combo9.setEnabled(modernDecoration);
		if (decorationEnabled && classicDecoration){
			button23.setEnabled(true);
		} else {
			button23.setEnabled(false);
		}
		if (!modernDecoration)
		{
			button21.setEnabled(false);
			button22.setEnabled(false);
		}
		
		switch(installer.getInstallProgressImageOption())
		{
			case 0:
		
				combo9.selectItem(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.doNotDisplayImage"));
				updateProgressImagePreview(false, modernDecoration, path + imageName);
				break;

	        case 1:
	            combo9.selectItem(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.useInstallersDefaultImage"));
				updateProgressImagePreview(false, modernDecoration, path + imageName);
				break;

	        case 2:
	        	combo9.selectItem(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.specifyImage"));
				updateProgressImagePreview(true, modernDecoration, path + imageName);
				break;

	        case 3:
				combo9.selectItem(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.useSaneImageAsPreviousPanel"));
				updateProgressImagePreview(false, modernDecoration, path + imageName);
				break;
				
			default:
				System.err.println("InstallPanelActionDashboard (ERROR): unrecognized image options directive");
				break;
		}
		labelsPanel.setItems(installer.getOrderedInstallLabels());

		// This reads installLabels as last loaded by setupInstallerSteps, not the list just given
		// to labelsPanel; before that method runs the field is null and the flag is true.
		boolean flag2 = installLabels != null && installLabels.size() <= 0 ? false : true;

		if (flag2)
		{
			labelOption3Radio.setEnabled(true);
			labelOption2Radio.setEnabled(true);
	        int i = installer.getInstallProgressLabelIndex();
			labelsPanel.setSelectedIndex(i);
			labelsPanel.ensureIndexIsVisible(i);
			
			if (labelOptionGroup != null)
			{
				switch(installer.getInstallProgressLabelOption())
				{
					case 2:
						labelOption2Radio.setSelected(true);
						setLabelOptionsEnabled(true);
						if (!flag2)
						{
							button24.setEnabled(false);
						}
						break;

					case 3:
						labelOption3Radio.setSelected(true);
						setLabelOptionsEnabled(false);
						break;

					default:
						System.err.println("InstallPanelActionDashboard (ERROR): unrecognized label options directive");
						break;
				}
			}
			
		} else {
			labelsPanel.setEnabled(false);
			labelOption3Radio.setEnabled(false);
			labelOption2Radio.setEnabled(false);
			button24.setEnabled(false);
		}
		
		// These lines override whatever the label branch above set, so the radio buttons end up
		// enabled exactly when the decoration is classic.
		labelOption3Radio.setEnabled(classicDecoration);
		labelOption2Radio.setEnabled(classicDecoration);
		
		if (!classicDecoration)
		{
			labelsPanel.setEnabled(false);
			button24.setEnabled(false);
		}
    }

	/**
	 * This routine is invoked from setupInstallProgress() and setupInstallProgressEnable() to show the path of the image selected for progress display.
	 * @param specifyImage whether a specific image is selected
	 * @param updateDecorType whether the image decoration type is active
	 * @param imagePath Path where the image is saved
	 */
	private void updateProgressImagePreview(boolean specifyImage, boolean updateDecorType, String imagePath)
	{
		if (updateDecorType)
		{
			button21.setEnabled(specifyImage);
			button22.setEnabled(specifyImage);
		}		

		if(specifyImage && updateDecorType)
			progressImagePathLabel.setText(imagePath);
		else
			progressImagePathLabel.setText("");
			
		// When shown, a non-null path uses the normal text colour and a null one the warning
		// colour; otherwise the text takes the label's own background colour and is hidden.
		progressImagePathLabel.setForeground((specifyImage && updateDecorType)? (imagePath != null)? ThemeColors.getTextColor() : ThemeColors.getWarningColor() : progressImagePathLabel.getBackground());
		
	}

	/**
	 * This routine is invoked from setupInstallProgress() to decide whether install label options are enabled or not.
	 * @param flag: enable or disable label options
	 */
	private void setLabelOptionsEnabled(boolean flag)
	{
		button24.setEnabled(flag);
		labelsPanel.setEnabled(flag);
	}
	
	/**
	 * Refreshes the action dashboard.
	 */
	private void refreshDashboard()
	{
		actionDashboard.refresh();
	}
	
	/**
	 * Loads the install steps settings from the installer into the widgets; flag decides whether
	 * the background image path text is reloaded.
	 */
	public void setupInstallerSteps(boolean flag)
	{
        installer = getInstaller();
        panelSettingsController.initialize(installer);
        // Computed before the type 3 conversion below, so any non-zero type, including 3, enables
        // the decoration combos.
        decorationEnabled = installer.getInstallFrameConfigurator().getDecorationType() != 0;
        if (decorationEnabled){
			combo4.setSelectedIndex(0);
        } else {
			combo4.setSelectedIndex(1);
        }
		combo4.setEnabled(swingUIEnabled);
		
		// A decoration type of 3 is turned into modern (1) or classic (2) from combo5's current
		// index. This must run before the two flags below are read, and decorationEnabled was
		// computed beforehand, so type 3 counts as enabled.
		if ((decorationEnabled && (installer.getInstallFrameConfigurator().getDecorationType() == 0 || installer.getInstallFrameConfigurator().getDecorationType() == 3))){
			if(combo5.getSelectedIndex() == 0)
				installer.getInstallFrameConfigurator().setDecorationType(1);
			else
				installer.getInstallFrameConfigurator().setDecorationType(2);
		}
		modernDecoration = installer.getInstallFrameConfigurator().getDecorationType() == 1;
		classicDecoration = installer.getInstallFrameConfigurator().getDecorationType() == 2;

		// Refresh the background image path only when requested.
		if (flag){
			if (classicDecoration){
	            backgroundImagePathField.setText(installer.getInstallFrameConfigurator().getLabelBackgroundImagePath() +installer.getInstallFrameConfigurator().getLabelBackgroundImageName());
	        }else {
	            backgroundImagePathField.setText(installer.getPanelImagePath() + installer.getPanelImageName());
	        }
		}

		if (modernDecoration) {
			combo5.setSelectedIndex(0);
		}
		
		if (classicDecoration){
			combo5.setSelectedIndex(1);
		}
		
		if (installer.getInstallFrameConfigurator().getBevelDecoration()){
			bevelCombo2.setSelectedIndex(0);
		}else{
			bevelCombo2.setSelectedIndex(1);
		}
		
		if (installer.getInstallFrameConfigurator().getResizePanelDecorations()){
			combo7.setSelectedIndex(0);
		}else{
			combo7.setSelectedIndex(1);
		}
		
		installLabels = installer.getOrderedInstallLabels();
        installLabelsPanel.setItems (installLabels);
        
        // The flag is false only for an empty non-null list; a null list counts as having labels.
        boolean flag1 = installLabels != null && installLabels.size() <= 0 ? false : true;
		if(flag1 && classicDecoration)
		    installLabelsPanel.setSelectedIndex (selectedIndex >= 0 && selectedIndex < installLabels.size() ? selectedIndex : 0);
       
		if(modernDecoration){
	        check9.setText(noneImageHint);
		}else{
	        check9.setText(useImageForBackgroundText);
		}    
			
		// Modern decoration always has a background image, so check9 is forced on and locked; the
		// image controls below then stay enabled.
		check9.setSelected(modernDecoration || installer.getInstallFrameConfigurator().getUseLabelBackgroundImage());
			
		if(modernDecoration){
			check9.setEnabled(false);
		}
		else{
			check9.setEnabled(true);
		}			
	        
		boolean flag3 = check9.isSelected();
		// The path field is always read-only here; its text changes only from code.
		backgroundImagePathField.setEditable(false);
		backgroundImagePathField.setEnabled(flag3);
		backgroundImagePathField.setForeground(flag3 ? ThemeColors.getTextColor() : ThemeColors.getDisabledTextColor());
		backgroundImageButton.setEnabled(modernDecoration || flag3);
		backgroundImageOptionField.setEnabled(modernDecoration || flag3);
		backgroundImageBrowseButton.setEnabled(modernDecoration || flag3);
        combo5.setEnabled (decorationEnabled);  
		bevelCombo2.setEnabled (decorationEnabled);
		combo7.setEnabled (decorationEnabled);
		if (FeatureSet.isFeatureEnabled(FeatureSet.INSTALL_STEPS_BACKGROUND))
			backgroundBehaviorCombo.setEnabled (decorationEnabled);
		button8.setEnabled (decorationEnabled && classicDecoration);
		installLabelsPanel.setEnabled (classicDecoration);
        autoPopulateButton2.setEnabled (classicDecoration);
        button15.setEnabled (classicDecoration);
        button16.setEnabled (classicDecoration);
        autoPopulateLabelsCheckBox.setEnabled (classicDecoration);
        allowLabelsTextWrapCheckBox.setEnabled (classicDecoration);

		// The colour chooser is enabled only when the system background colour is in use, and only
		// with the feature on; with it off neither control is touched.
		if(installer.getInstallFrameConfigurator().getUseSystemBackgroundColorForInstallLabels())
		{
			if (FeatureSet.isFeatureEnabled(FeatureSet.INSTALL_STEPS_BACKGROUND))
			{
				backgroundBehaviorCombo.setSelectedIndex (0);
				backgroundColorChooser.setEnabled (true);
			}
		}
		else
		{
			if (FeatureSet.isFeatureEnabled(FeatureSet.INSTALL_STEPS_BACKGROUND))
			{
				backgroundBehaviorCombo.setSelectedIndex (1);
				backgroundColorChooser.setEnabled (false);
			}
		}

		if (FeatureSet.isFeatureEnabled(FeatureSet.INSTALL_STEPS_BACKGROUND))	
			backgroundColorChooser.setBackgroundSettings (installer.getInstallFrameConfigurator().getInstallStepsBackgroundSettings());
    	/*
    	 * Set the auto populated labels option from the build settings
    	 */
    	BuildSettings buildSettings = (BuildSettings) installer.getBuildSettings();
    	boolean autoPopulateLabels = buildSettings.getAutoPopulateLabelsOnSave();
    	autoPopulateLabelsCheckBox.setSelected(autoPopulateLabels);
    	
    	boolean allowLabelTextToWrap  = installer.getInstallFrameConfigurator().getAllowLabelTextToWrap();
		allowLabelsTextWrapCheckBox.setSelected(allowLabelTextToWrap);
		// Runs last so the panel settings controller sees the final widget states.
		panelSettingsController.updateUIControls();
    }
	
    private void setDecorationOptionsEnabled(boolean flag)
    {
        swingUIEnabled = check1.isSelected();
        // This reads the installer field before it is refreshed by the getInstaller call below, so
        // an earlier setup call must have set it. On Windows, setupInstallerIcon may also relaunch
        // IconChng when autoApply is on.
        classicDecoration = installer.getInstallFrameConfigurator().getDecorationType() == 2;
        
        if (ZGUtil.WIN32)
		{
			setupInstallerIcon (flag);
			installerIconPathField.setEnabled (true);
			button25.setEnabled (true);
			defaultIconButton.setEnabled (true);
        	button26.setEnabled (true);
        	button27.setEnabled(true);
			installerIconImagePathField.setEnabled (true);
		} else {
			installerIconPathField.setEnabled (false);
			button25.setEnabled (false);
			defaultIconButton.setEnabled (false);
        	button26.setEnabled (false);
        	button27.setEnabled(false);
			installerIconImagePathField.setEnabled (false);
		}
        installer = getInstaller();
        if (installer.getMaintModeConfigs().isMaintModeSupportEnabled()) {
			updateMaintModeFields();
			maintenaceModePanelEnable (true);
		} else {
			maintenaceModePanelEnable (false);
		}
		installerStepsEnable (swingUIEnabled, classicDecoration);
		// decorationEnabled is the value cached by the last setupInstallerSteps call, not
		// recomputed here.
		installProgressPanelEnable (swingUIEnabled && decorationEnabled, classicDecoration);
    }
    
/**
 * Enables or disables the maintenance mode panel fields.
 * @param flag
 */
    public void maintenaceModePanelEnable(boolean flag)
    {
        bannerPreviewPanel.setEnabled(flag);
        detailField2.setEnabled(flag);
        addLabelDisplay.setEnabled(flag);
        addDescDisplay.setEnabled(flag);
        addImageLabel.setEnabled(flag);
        browseButton1.setEnabled(flag);
        detailField5.setEnabled(flag);
        detailField6.setEnabled(flag);
        browseField2.setEnabled(flag);
        browseButton2.setEnabled(flag);
        detailField7.setEnabled(flag);
        buttonPreviewPanel.setEnabled(flag);
        browseField3.setEnabled(flag);
        browseButton3.setEnabled(flag);
        detailField9.setEnabled(flag);
        detailField10.setEnabled(flag);
        browseField4.setEnabled(flag);
        browseButton4.setEnabled(flag);
    }
    
/**
 * 
 * @param flag
 * @param flag1
 */
    public void installProgressPanelEnable(boolean flag, boolean flag1)
    {
        // Modern or no decoration uses the image controls, while classic (flag1) uses button23
        // instead, so the two groups are never enabled together.
        combo9.setEnabled(flag && !flag1);
        progressImagePathLabel.setEnabled(flag && !flag1);
        button21.setEnabled(flag && !flag1);
        button22.setEnabled(flag && !flag1);
        button23.setEnabled(flag && flag1);
    }
/**
 * 
 * @param flag
 * @param flag1
 */
    public void installerStepsEnable(boolean flag, boolean flag1)
    {
        combo4.setEnabled(flag);
        combo5.setEnabled(flag);
        bevelCombo2.setEnabled(flag);
        combo7.setEnabled(flag);
        // Background image controls need both the Swing UI flag and the check9 box selected.
        boolean flag2 = check9.isSelected();
        backgroundImagePathField.setEnabled(flag && flag2);
        backgroundImageButton.setEnabled(flag && flag2);
        backgroundImageBrowseButton.setEnabled(flag && flag2);
        backgroundImageOptionField.setEnabled(flag && flag2);
        button8.setEnabled(flag && flag1);
        if (FeatureSet.isFeatureEnabled(FeatureSet.INSTALL_STEPS_BACKGROUND))
        	backgroundBehaviorCombo.setEnabled(flag);
    }

/**
 * 
 * @param flag
 */
    public void setupGeneralUIsettingsEnable(boolean flag)
    {
        installer = getInstaller();
        check1.setSelected (installer.getSupportsSwingUI());
        check2.setSelected (installer.getSupportsConsoleUI());
        check3.setSelected (installer.getSupportsSilentUI());
        swingUIEnabled = check1.isSelected();
        boolean flag1 = check2.isSelected();
        choice4.getComponent().setEnabled (swingUIEnabled);
        borderSettingsPanel.setEnabled (swingUIEnabled);
        button2.setEnabled (swingUIEnabled);
        defaultButton.setEnabled (swingUIEnabled);
        choice5.getComponent().setEnabled (swingUIEnabled);
        choice6.getComponent().setEnabled (swingUIEnabled);
        // Banner and console options follow the console UI box, not the Swing one.
        bannerUiCheck.getComponent().setEnabled (flag1);
        if (FeatureSet.isFeatureEnabled(FeatureSet.CONSOLE_OPTIONS))
			consoleOptionsField.setEnabled (flag1);
        if (swingUIEnabled)
        {
            check4.setEnabled (true);
            boolean flag2 = check4.isSelected();

			// When feature 15 is restricted, combo1 keeps whatever enabled state it already had.
			if(!FeatureSet.isFeatureRestricted(15))
			{
				combo1.setEnabled (flag2);
			}
			backgroundChooseButton.setEnabled (flag2);
			addImageButton.setEnabled (flag2);
            backgroundDefaultButton.setEnabled (flag2);
            check5.setEnabled (flag2);
            check6.setEnabled (flag2);
        } else
        {
            // swingUIEnabled is false in this branch, so every background control is disabled.
            check4.setEnabled (swingUIEnabled);
            if(!FeatureSet.isFeatureRestricted(15))
			{
				combo1.setEnabled (swingUIEnabled);
			}
            backgroundChooseButton.setEnabled (swingUIEnabled);
            addImageButton.setEnabled (swingUIEnabled);
            backgroundDefaultButton.setEnabled (swingUIEnabled);
            check5.setEnabled (swingUIEnabled);
            check6.setEnabled (swingUIEnabled);
        }
        chooser.setEnabled(swingUIEnabled);
        behaviorChooser.setEnabled(swingUIEnabled);
        bannerTextLabel.setEnabled(swingUIEnabled);
        borderStyleCombo.setEnabled(swingUIEnabled);
        frameHeightField.setEnabled(swingUIEnabled);
        backgroundPreviewPanel.setEnabled(swingUIEnabled);
        backgroundSettingsPanel.setEnabled(swingUIEnabled);
        clearImageButton.setEnabled(swingUIEnabled);
    }

}
