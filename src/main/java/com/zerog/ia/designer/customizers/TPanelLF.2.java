package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.util.DesignerUtil;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.InstanceDefinition;
import com.zerog.ia.installer.MaintModeConfiguration;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;
import javax.swing.border.TitledBorder;

import unnamed.CheckBoxButton;
import unnamed.ConfirmDialog;
import unnamed.CustomizerView;
import unnamed.DesignerFonts;
import unnamed.FileChooserDialog;
import unnamed.FillerPanel;
import unnamed.FrameFinder;
import unnamed.GridBagPanel;
import unnamed.IconView;
import unnamed.InstallerVersionInfo;
import unnamed.InstallerVersionLookup;
import unnamed.PanelBorder;
import unnamed.PushButton;
import unnamed.ResolvedFile;
import unnamed.TextEntryField;
import unnamed.TextLabel;
import unnamed.UIStyler;

public class TPanelLF extends TaskCustomizer{

    // Global model and view information
    public GlobalSettingsCustomizer globalSettingsCustomizer;

    // Panel model and view information
    public PanelSettingsCustomizer panelSettingsCustomizer;
    public InstallProgressSettingsCustomizer installProgressSettingsCustomizer;
    private Vector items;
    private int selectedIndex = -1;
    private boolean initialized;
    private boolean layoutDone;
    private boolean modified;
    public int horizontalGap = 10;
    public int indent = 40;
    public AMaintModeAction maintModeAction;
    private JTabbedPane tabbedPane;
        
    /**
	 * Creates 'Maintenance Mode Action' Customizer Panel
	 * 
	 */
    class AMaintModeAction extends GridBagPanel implements CustomizerView, ActionListener {

		// labels
		private TextLabel addFeatureLabel;
		private TextLabel removeFeatureLabel;
		private TextLabel repairLabel;
		private TextLabel uninstallLabel;
		private TextLabel addIconLabel;
		private TextLabel removeIconLabel;
		private TextLabel repairIconLabel;
		private TextLabel uninstallIconLabel;
		private TextLabel addTitleLabel;
		private TextLabel removeTitleLabel;
		private TextLabel repairTitleLabel;
		private TextLabel uninstallTitleLabel;
		private TextLabel addDescriptionLabel;
		private TextLabel removeDescriptionLabel;
		private TextLabel repairDescriptionLabel;
		private TextLabel uninstallDescriptionLabel;
		private TextLabel instructionLabel;
		private TextLabel hintLabel;
		
		// buttons
		private PushButton addChangeButton;
		private PushButton addDefaultButton;
		private PushButton removeChangeButton;
		private PushButton removeDefaultButton;
		private PushButton repairChangeButton;
		private PushButton repairDefaultButton;
		private PushButton uninstallChangeButton;
		private PushButton uninstallDefaultButton;
		
		// icons
		private IconView addFeatureIcon;
		private IconView removeFeatureIcon;
		private IconView repairIcon;
		private IconView uninstallIcon;
		
		// text fields
		private TextEntryField stepTitleField;
		private TextEntryField addTitleField;
		private TextEntryField removeTitleField;
		private TextEntryField repairTitleField;
		private TextEntryField uninstallTitleField;
		
		// check boxes
		private CheckBoxButton addFeatureCheck;
		private CheckBoxButton removeFeatureCheck;
		private CheckBoxButton repairCheck;
		private CheckBoxButton uninstallCheck;
		private CheckBoxButton instanceManagementCheck;
		
		private TextLabel instanceManagementLabel;
		private TextLabel instanceManagementInstructionLabel;
		private TextLabel detailLabel;
		private TextLabel errorLabel;
		private TextEntryField instanceNameField;
		private CheckBoxButton createInstanceCheck;
		private CheckBoxButton manageInstanceCheck;
		private CheckBoxButton featureCheck;
		
		// layout constants for the UI
		public int hGap = 10;
		public int vGap = 5;
		
		/**
		 * The property change support.
		 */
		private PropertyChangeSupport propertyChangeSupport = null;
		
		/**
		 * model a maintenance mode configurator
		 */
		public MaintModeConfiguration maintModeConfig;
		
		/**
		 * model a instance definition
		 */
		public InstanceDefinition instanceDefinition;
		
		private final Dimension iconSize = new Dimension(32, 32);
		
		/**
		 * image and directory needed for maintenance mode UI icons
		 */
		private final String imageDirectory = "com/zerog/ia/installer/images/";
		private final String addFeatureImageName = "addfeature.png";
		private final String removeFeatureImageName = "removefeature.png";
		private final String repairImageName = "repairproduct.png";
		private final String uninstallImageName = "uninstall.png";
		private String addFeatureImagePath = imageDirectory;
		private String removeFeatureImagePath = imageDirectory;
		private String repairImagePath = imageDirectory;
		private String uninstallImagePath = imageDirectory;
		public Installer installer;

		public AMaintModeAction() {
			
			addFeatureImagePath = imageDirectory;
			removeFeatureImagePath = imageDirectory;
			repairImagePath = imageDirectory;
			uninstallImagePath = imageDirectory;
		}
		
    }
    
    class InstallerIcon extends GridBagPanel implements ActionListener {

        // BASE OBJECTS
        public Installer installer;
        
        // UI ELEMENTS
        private TextLabel iconLabel;
        private PushButton changeIconButton;
        private PushButton defaultIconButton;
        private TextEntryField iconPathField;
        private final String imageDirectory = "com/zerog/ia/installer/images/";
        private final String defaultIconName = "Icon1.ico";
        private String iconDirectory = imageDirectory;
        
        private TextLabel imageLabel;
        private PushButton changeImageButton;
        private PushButton defaultImageButton;
        private TextEntryField imagePathField;
        private final String defaultImageDirectory = "com/zerog/ia/installer/images/";
        private final String defaultImageName = "iaIcon.png";
        private String imagePath = defaultImageDirectory;
        
        // loader exe names for Windows
        public String[] launcherNames;
        
        private boolean needsIconUpdate = true;
        
        /**
		 * Creates a Customizer pane for the installer icon.
		 *
		 */
        public InstallerIcon() {
			super();
			this.iconDirectory = imageDirectory;
			// Each name is rewritten under both the windows and windows64 launcher folders.
			this.launcherNames = new String[] {"iase_gui_invoker.exe", "iase_gui_highest.exe", "iase_gui_admin.exe","iase_console_invoker.exe", "iase_console_highest.exe", "iase_console_admin.exe"};
		}

		/**
		 * Handle action events for this component.
		 * 
		 * @param event the action event
		 * @see ActionListener
		 */
        public void actionPerformed(ActionEvent event) {

			// USER CLICKS CHANGE ICON BUTTON
			Component comp = (Component) event.getSource();
			if (comp == changeIconButton) {
			    FileChooserDialog chooser = new FileChooserDialog(IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.dialog.title"), 0);
			    chooser.setExtensionFilter(new String[]{ ".ico", ".ICO"}, IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.fileType"));
			    chooser.setAcceptAllFileFilterUsed(false);
			    chooser.openDialog(FrameFinder.findFrame(this));
			    String iconName = chooser.getSelectedFileName();
			    String iconDir = chooser.getSelectedDirectory();
			    // The name is null when the dialog is cancelled. The second check rejects non-icon
			    // names even though the filter already limits the list.
			    if ((iconName != null) && (DesignerUtil.isIconFile(iconName))) {
					TPanelLF.this.propertyChange(installer,
					    "installerIconPath",
					    null,
					    iconDir);
					TPanelLF.this.propertyChange(installer,
					    "installerIconName",
					    null,
					    iconName);
						
			InstallerVersionInfo installerVer = (InstallerVersionInfo)InstallerVersionLookup.getVersionInfo(installer);
			try {
				// Each of the six launchers is rewritten in both the windows and windows64
				// folders, which makes twelve IconChng runs. The try wraps the whole loop, so one
				// failed exec skips the remaining launchers while the model change above stays in
				// place.
				for(int i=0;i<launcherNames.length;i++){
					// The array form passes each path as a single argument, so spaces in
					// directories do not split it.
					Runtime.getRuntime().exec(buildIconChangeCommand(installerVer, "windows", launcherNames[i], iconDir, iconName));
					Runtime.getRuntime().exec(buildIconChangeCommand(installerVer, "windows64", launcherNames[i], iconDir, iconName));
				}
				// The processes are started but never awaited, and this fixed 200 ms pause is the
				// only delay before the settings are applied.
				Thread.sleep(200);
			} catch (IOException e) {
					e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			} 

					// This is left true so the next setup rewrites the launchers again from the
					// stored icon.
					needsIconUpdate = true;
					applyChildSettingsFor(TPanelLF.this, false);
			    }
			}
			
			// IS THE COMPONENT A FILE CHOOSER FOR CHANGING THE INSTALLER IMAGE
			if (comp == changeImageButton) {
			    FileChooserDialog chooser2 = new FileChooserDialog(IAResourceBundle.getValue("Designer.Customizer.InstallerIconImage.dialog.title"), 0);
			    chooser2.setExtensionFilter(new String[]{".png", ".PNG", ".gif", ".GIF"}, IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.fileType"));
			    chooser2.setAcceptAllFileFilterUsed(false);
			    chooser2.openDialog(FrameFinder.findFrame(this));
			    String imageName = chooser2.getSelectedFileName();
			    String imageDir = chooser2.getSelectedDirectory();
			    if ((imageName != null) && (ZGUtil.isIconImageFile(imageName))) {
					TPanelLF.this.propertyChange(installer,
					    "installerIconImagePath",
					    null,
					    imageDir);
					TPanelLF.this.propertyChange(installer,
					    "installerIconImageName",
					    null,
					    imageName);
					// A new image does not touch the launchers, so the next setup skips the
					// IconChng runs until an icon action sets this back to true.
					needsIconUpdate = false;
					applyChildSettingsFor(TPanelLF.this, false);
			    }
			}		
			else if (comp == defaultIconButton) {
			    ConfirmDialog dqd = new ConfirmDialog(FrameFinder.findFrame(this),
				IAResourceBundle.getValue("Designer.Customizer.installAnywhere"),
				IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.useDefaultImage"),
				IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.reallyUseDefaultImage"));
			    dqd.setCancelButtonVisible(true);
			    dqd.setVisible(true);
			    // This is set before the dialog result is read, so it becomes true even when the
			    // user cancels.
			    needsIconUpdate = true;
			    // Only button result 1 applies the default, and any other result leaves the stored
			    // icon unchanged.
			    switch (dqd.getLastButtonPressed()) {
			        case 1:
					{
					    TPanelLF.this.propertyChange(installer,
						"installerIconPath",
						null,
						imageDirectory);
					    TPanelLF.this.propertyChange(installer,
						"installerIconName",
						null,
						defaultIconName);
					    applyChildSettingsFor(TPanelLF.this, false);
					    
					    // This is built with a trailing separator because buildIconChangeCommand
					    // appends the file name directly. The model keeps the relative
					    // imageDirectory, while IconChng gets this absolute copy under
					    // image_defaults.
					    String defaultIconDir = new ResolvedFile(ZGUtil.getResourceDirectory().getAbsolutePath() + File.separator + "image_defaults" + File.separator + imageDirectory).getAbsolutePath()  + File.separator;
					    InstallerVersionInfo installerVer = (InstallerVersionInfo)InstallerVersionLookup.getVersionInfo(installer);
						try {
							for(int i=0;i<launcherNames.length;i++){
								Runtime.getRuntime().exec(buildIconChangeCommand(installerVer, "windows", launcherNames[i], defaultIconDir, defaultIconName));
								Runtime.getRuntime().exec(buildIconChangeCommand(installerVer, "windows64", launcherNames[i], defaultIconDir, defaultIconName));
							}
							Thread.sleep(200);
							} catch (IOException e) {
									e.printStackTrace();
							} catch (InterruptedException e) {
								e.printStackTrace();
							} 
	
					    break;
					}
			    }
			}
			else if (comp == defaultImageButton) {
				needsIconUpdate = false;
			    // The flag is cleared both before and after the dialog, so it is false whatever
			    // button is pressed.
			    ConfirmDialog dqd = new ConfirmDialog(FrameFinder.findFrame(this),
				IAResourceBundle.getValue("Designer.Customizer.installAnywhere"),
				IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.useDefaultImage"),
				IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.reallyUseDefaultImage"));
			    dqd.setCancelButtonVisible(true);
			    dqd.setVisible(true);
			    needsIconUpdate = false;
			    switch (dqd.getLastButtonPressed()) {
			        case 1:
					{
					    TPanelLF.this.propertyChange(installer,
							"installerIconImagePath",
							null,
							defaultImageDirectory);
					    TPanelLF.this.propertyChange(installer,
							"installerIconImageName",
							null,
							defaultImageName);
					    applyChildSettingsFor(TPanelLF.this, false);
					    break;
					}
			    }
			}
			// This runs for every event, including after a branch has already applied the
			// settings, so the view is refreshed even when a dialog was cancelled.
			applyChildSettingsFor(TPanelLF.this, false);
		}

		/**
		 * Builds the IconChng command line that writes an icon into one launcher.
		 */
		private String[] buildIconChangeCommand(InstallerVersionInfo installerVer, String platformDir, String launcherName, String iconDir, String iconName) {
			String iconChngExe;
			// On 64-bit Windows the tool is taken from the platformDir folder. On any other host
			// the tool under "windows" is used, even for windows64 launchers.
			if (ZGUtil.isWinX64()) {
				iconChngExe = installerVer.getToolsDirectory().getPath() + File.separator + platformDir + File.separator + "IconChng.exe";
			} else {
				iconChngExe = installerVer.getToolsDirectory().getPath() + File.separator + "windows" + File.separator + "IconChng.exe";
			}
			// The launcher path always follows platformDir, so each launcher needs one call per
			// platform folder to update both copies.
			String launcherPath = installerVer.getLaunchersDirectory().getPath() + File.separator + platformDir + File.separator + launcherName;
			// No separator is inserted here, so iconDir must end with one. "C:\icons\" and
			// "app.ico" give "C:\icons\app.ico", while "C:\icons" would give "C:\iconsapp.ico".
			String iconFile = iconDir + iconName;
			return new String[] {iconChngExe, launcherPath, iconFile};
		}

		/**
		 * Called when the task is set up.
		 *
		 */
        public void setup(boolean newProduct) {
        	
        	// This must run after createUI, because the buttons and fields it uses are created
        	// there.
        	installer = TPanelLF.this.getInstaller();
        	
        	// The buttons work only on Windows hosts, where the IconChng runs below can execute.
        	changeIconButton.setEnabled(ZGUtil.WIN32);
        	defaultIconButton.setEnabled(ZGUtil.WIN32);
        	changeImageButton.setEnabled(ZGUtil.WIN32);
        	defaultImageButton.setEnabled(ZGUtil.WIN32);
        	
            // The substituted path is used for file checks and IconChng, and restorePath turns it
            // back into the stored form for display and the model.
            String iconPath = ZGPathManager.getInstance().getSubstitutedFilePath(installer.getInstallerIconPath());
            String iconName = installer.getInstallerIconName();
        
            // Path and name are joined without a separator, so a stored icon path must end with
            // one.
            String tmpIconFile = iconPath + iconName;
           
            String imgPath = ZGPathManager.getInstance().getSubstitutedFilePath(installer.getInstallerIconImagePath());
            String imgName = installer.getInstallerIconImageName();
            String tmpImageFile = imgPath + imgName;
     
            // SET THE TEXT ON THE UI SHOWING THE PATH INFO
            iconPathField.setText(ZGPathManager.getInstance().restorePath(tmpIconFile));
            // The path is written back in restored form, and the old value is passed as null.
            TPanelLF.this.propertyChange(installer,
                           "installerIconPath",
                           null,
                           ZGPathManager.getInstance().restorePath(iconPath));
      
            imagePathField.setText(ZGPathManager.getInstance().restorePath(tmpImageFile));
            TPanelLF.this.propertyChange(installer,
                           "installerIconImagePath",
                           null,
                           ZGPathManager.getInstance().restorePath(imgPath));       
            // IF THE ICON LISTED IS THE DEFAULT ONE OR DOESN'T EXIST
            // ON SYSTEM THEN CHANGE PATH/NAME TO DEFAULT.
            if (tmpIconFile.equals(imageDirectory + defaultIconName) || (! (new ResolvedFile(iconPath + iconName)).exists())) {
	    		
            	// The outer test covers both the built-in default and a missing file. Only a
            	// missing non-default file prints the error, and both cases reset to the default.
            	if ((!tmpIconFile.equals(imageDirectory + defaultIconName) && (! (new ResolvedFile(iconPath + iconName)).exists()))){
            		// ERROR TO THE CONSOLE
	    			IAStatement errmsg = new IAStatement(IAResourceBundle.getValue("Designer.Build.File.doesnot.exist"));
	    			
	    			errmsg.setVariable("#fileName#", iconPath + iconName);
	    			System.err.println(errmsg);
	    			System.err.println(IAResourceBundle.getValue("Designer.Build.File.doesnot.exist.restoring.to.default"));
            	}
            
            	// This points IconChng at the absolute default copy with a trailing separator,
            	// while the model keeps the relative imageDirectory.
            	iconPath = new ResolvedFile(ZGUtil.getResourceDirectory().getAbsolutePath() + File.separator + "image_defaults" + File.separator + imageDirectory).getAbsolutePath() + File.separator;
            	iconPathField.setText(imageDirectory + defaultIconName);
            	TPanelLF.this.propertyChange(installer,
	                           "installerIconPath",
	                           null,
	                           imageDirectory);

            	TPanelLF.this.propertyChange(installer,
                        "installerIconName",
                        null,
                        defaultIconName);
	            
	            // This keeps the IconChng runs below in step with the reset model, since iconPath
	            // was replaced above.
	            iconName = defaultIconName;
            }
            // NOW CHECK FOR THE TEMPORARY IMAGE FILE
            if (!tmpImageFile.equals(imageDirectory + defaultImageName) && (! (new ResolvedFile(imgPath + imgName)).exists())) {
	    		// A missing non-default image is reset to the default. The default image itself is
	    		// not checked on disk, and the launchers are not touched here.
	    		IAStatement errmsg = new IAStatement(IAResourceBundle.getValue("Designer.Build.File.doesnot.exist"));
	    		errmsg.setVariable("#fileName#", imgPath + imgName);
	    		System.err.println(errmsg);
	    		System.err.println(IAResourceBundle.getValue("Designer.Build.File.doesnot.exist.restoring.to.default"));
		            imagePathField.setText(imageDirectory + defaultImageName);
		            TPanelLF.this.propertyChange(installer,
		                           "installerIconImagePath",
		                           null,
		                           imageDirectory);
		            TPanelLF.this.propertyChange(installer,
		                           "installerIconImageName",
		                           null,
		                           defaultImageName);
            }
          
    		InstallerVersionInfo installerVer =  (InstallerVersionInfo) InstallerVersionLookup.getVersionInfo(installer);
    		
    		// Only icon actions set this to true. Its initial value is true, so the first setup
    		// always rewrites the launchers.
    		if (needsIconUpdate){
	    		try {
					for(int i=0;i<launcherNames.length;i++){
						Runtime.getRuntime().exec(buildIconChangeCommand(installerVer, "windows", launcherNames[i], iconPath, iconName));
						Runtime.getRuntime().exec(buildIconChangeCommand(installerVer, "windows64", launcherNames[i], iconPath, iconName));
					}
					Thread.sleep(200);
				} catch (IOException e) {
					e.printStackTrace();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
    		}	
        }

        public void createUI() {
		    // CREATE THE GUI
		    iconLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.icon"));
		    changeIconButton = new PushButton(IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.changeButton"));
            
            defaultIconButton = new PushButton(IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.defaultButton"));
		    iconPathField = new TextEntryField();
		    // The field is read-only, so paths change only through the change and default buttons.
		    iconPathField.setEditable(false);

		    imageLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.InstallerIconImage.Image"));
		    changeImageButton = new PushButton(IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.changeButton"));
            defaultImageButton = new PushButton(IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.defaultButton"));
		    imagePathField = new TextEntryField();
		    imagePathField.setEditable(false);

		    // The components must exist before layout and listeners use them, and styling runs
		    // last so it reaches every added child.
		    majorLayout();
		    addListeners();
		    UIStyler.applyStyle(this);		    
		}


		
		public void majorLayout() {
			GridBagPanel guts = new GridBagPanel();
		    guts.setBackground(this.getBackground());


		    guts.setBorder(BorderFactory.createTitledBorder(new PanelBorder(),
	                    IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.panelHeader"),
	                    TitledBorder.LEFT,
	                    TitledBorder.TOP,
	                    DesignerFonts.titleFont));

		    this.setBackground(Dashboard.backgroundColor);

		    guts.add(iconLabel, 0, 0, 1, 1,
			     GridBagConstraints.NONE, new Insets(0, 10, 0, 0),
			     GridBagConstraints.WEST, 0.0, 0.0);
		    // Column 1 is left empty, and the path field takes all extra row width through its
		    // weight of 1.0.
		    guts.add(iconPathField, 2, 0, 1, 1,
			     GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0),
			     GridBagConstraints.WEST, 1.0, 0.0);
		    guts.add(changeIconButton, 3, 0, 1, 1,
			     GridBagConstraints.NONE, new Insets(0, 10, 0, 0),
			     GridBagConstraints.WEST, 0.0, 0.0);
		    guts.add(defaultIconButton, 4, 0, 1, 1,
		             GridBagConstraints.NONE, new Insets(0, 10, 0, 0),
		             GridBagConstraints.WEST, 0.0, 0.0);

		    guts.add(imageLabel, 0, 1, 1, 1,
			     GridBagConstraints.NONE, new Insets(0, 10, 0, 0),
			     GridBagConstraints.WEST, 0.0, 0.0);
		    guts.add(imagePathField, 2, 1, 1, 1,
			     GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0),
			     GridBagConstraints.WEST, 1.0, 0.0);
		    guts.add(changeImageButton, 3, 1, 1, 1,
			     GridBagConstraints.NONE, new Insets(0, 10, 0, 0),
			     GridBagConstraints.WEST, 0.0, 0.0);
		    guts.add(defaultImageButton, 4, 1, 1, 1,
		    		GridBagConstraints.NONE, new Insets(0, 10, 0, 0),
		    		GridBagConstraints.WEST, 0.0, 0.0);
		    


		    add(guts, 0, 0, 1, 1,
			GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0,
								  10),
			GridBagConstraints.NORTHWEST, 1.0, 0.0);

		    // The filler takes all leftover space with weights 1.0 and 1.0, which holds the titled
		    // box at the top.
		    FillerPanel filler = new FillerPanel();
		    add(filler, 0, 1, 0, 0,
			GridBagConstraints.BOTH, new Insets(0, 0, 0, 0),
			GridBagConstraints.CENTER, 1.0, 1.0);
		}

		
		/**
		 * Add action listeners to UI elements.
		 *
		 */
		public void addListeners() {
	
			changeIconButton.addActionListener(this);
			defaultIconButton.addActionListener(this);
			changeImageButton.addActionListener(this);
			defaultImageButton.addActionListener(this);
		}
	
		

    }

}
