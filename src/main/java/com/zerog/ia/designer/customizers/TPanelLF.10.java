package com.zerog.ia.designer.customizers;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.util.InstallerPreview;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.RuntimeUIMode;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Vector;
import javax.swing.JTabbedPane;
import unnamed.PanelBackgroundChooser;
import unnamed.PanelBackgroundListener;
import unnamed.TitleColorChooser;
import unnamed.DesignerColors;
import unnamed.SplashPreviewFactory;
import unnamed.FieldChangeListener;
import unnamed.DesignerUtil;
import unnamed.SplashPreviewDialog;
import unnamed.DesignerRadioButton;
import unnamed.DesignerButton;
import unnamed.DesignerCheckBox;
import unnamed.DesignerPanel;
import unnamed.DesignerLabel;
import unnamed.WarningDialog;
import unnamed.DesignerTextField;

public class TPanelLF extends TaskCustomizer {
	
	private JTabbedPane tabbedPane;
	public GlobalSettingsCustomizer globalSettingsCustomizer;
	public PanelSettingsCustomizer panelSettingsCustomizer;
	public InstallProgressSettingsCustomizer installProgressSettingsCustomizer;
	public AMaintModeAction maintModeAction;
	public InstallerIcon installerIcon;
	private Font font = null;
    private Vector items;
    private int selectedIndex = -1;
	private boolean initialized;
	private boolean layoutDone;
	private boolean decorationsEnabled;
	private boolean defaultImageUsed;

	/**
	 * Layout gaps.
	 */
	public int horizontalGap = 10;
	public int verticalGap = 5;
	public int padding = 10;
	public int indent = 40;
    private static Method reflectedMethod;

	/**
	 * Customizer page for installer-wide look and feel settings.
	 */
	class GlobalSettingsCustomizer extends DesignerPanel implements ActionListener, FieldChangeListener {

		private DesignerPanel allowableModesPanel = null;
		private DesignerPanel iaLogoPanel = null;
		private DesignerPanel bottomPanel = null;
		private DesignerButton browseBackgroundButton;
		private DesignerButton backgroundColorChooser;
		private DesignerButton defaultLogoButton;
		private DesignerButton browseSplashButton;
		private DesignerButton previewSplashButton;
		private DesignerButton consoleModeRadio;
		private DesignerButton disableButton;
		private DesignerButton defaultBackgroundButton;
		private DesignerLabel backgroundImageFileLabel;
		private DesignerLabel backgroundNameField;
		private DesignerLabel fillBackgroundCheckBox;
		private DesignerLabel showProgressCheckBox;
		private DesignerLabel roundedCornersCheckBox;
		private DesignerLabel shadowCheckBox;
		private DesignerLabel chooseLanguageTitleLabel;
		private DesignerLabel chooseLanguagePromptLabel;
		private DesignerLabel iaLogoLabel;
		private DesignerCheckBox backgroundImageButton;
		private DesignerCheckBox backgroundClearButton;
		private DesignerTextField backgroundImageField;
		private DesignerTextField splashImageField;
		private DesignerTextField splashTitleField;
		private DesignerTextField fontSizeField;
		private DesignerTextField splashConfirmField;
		private DesignerTextField chooseLanguageTitleField;
		private DesignerTextField chooseLanguagePromptField;
		private DesignerTextField frameWidthField;
		private DesignerTextField frameHeightField;
		private DesignerRadioButton grayBeveledRadio;
		private DesignerRadioButton blackNonbeveledRadio;
		private DesignerRadioButton borderedPanelRadio;
		private DesignerRadioButton justifyRadio;
		private DesignerCheckBox boldCheckBox;
		private DesignerCheckBox consoleModeCheck;
		private DesignerCheckBox silentModeCheck;
		private DesignerCheckBox useBackgroundImageCheckBox;
		private TitleColorChooser colorPicker;
		private PanelBackgroundChooser gradientChooser;
		private DesignerCheckBox installerImageClearButton;

		/**
		 * Registers this customizer as listener on its controls. The values are
		 * filled in by setup.
		 */
		public void addListeners() {
			// This must run after the controls exist. It fills in no values.
			useBackgroundImageCheckBox.addActionListener(this);
			browseBackgroundButton.addActionListener(this);
			backgroundColorChooser.addActionListener(this);
			defaultLogoButton.addActionListener(this);
			backgroundImageButton.addActionListener(this);
			backgroundClearButton.addActionListener(this);
			splashTitleField.addFieldChangeListener(this);
			fontSizeField.addFieldChangeListener(this);
			splashConfirmField.addFieldChangeListener(this);
			chooseLanguageTitleField.addFieldChangeListener(this);
			chooseLanguagePromptField.addFieldChangeListener(this);
			browseSplashButton.addActionListener(this);
			previewSplashButton.addActionListener(this);
			consoleModeRadio.addActionListener(this);
			boldCheckBox.addActionListener(this);
			consoleModeCheck.addActionListener(this);
			silentModeCheck.addActionListener(this);
			grayBeveledRadio.addActionListener(this);
			blackNonbeveledRadio.addActionListener(this);
			borderedPanelRadio.addActionListener(this);
			justifyRadio.addActionListener(this);
			colorPicker.addListener(this);
			// Chooser changes are forwarded as property changes on the panel background settings,
			// with a null old value.
			gradientChooser.setListener(new PanelBackgroundListener() {
				public void setBehavior(int behavior) {
					propertyChange(getInstaller().getInstallFrameConfigurator().getInstallPanelBackgroundSettings(),"behavior",null,new Integer(behavior));
				}
				public void setColor(int color) {
					propertyChange(getInstaller().getInstallFrameConfigurator().getInstallPanelBackgroundSettings(),"colorRGB",null,new Integer(color));
				}
			});
			frameHeightField.addFieldChangeListener(this);
			frameWidthField.addFieldChangeListener(this);
			disableButton.addActionListener(this);
			defaultBackgroundButton.addActionListener(this);
			installerImageClearButton.addActionListener(this);
		}
		
		/**
		 * Loads the current installer settings into the controls.
		 */
		public void setup(boolean changeSpecifiedImages) {
			
			// The two banner radios are always set as opposites from the same setting.
			grayBeveledRadio.setSelected(getInstaller().getInstallFrameConfigurator().getZerogBannerUI());
			blackNonbeveledRadio.setSelected(!getInstaller().getInstallFrameConfigurator().getZerogBannerUI());

			Installer ins = getInstaller();
			// When false, the image path fields keep their text. Only flags and texts are
			// reloaded.
			if (changeSpecifiedImages) {
				backgroundImageField.setText(ins.getInstallFrameConfigurator().getBackgroundImagePath() + ins.getInstallFrameConfigurator().getBackgroundImageName());
				splashImageField.setText(ins.getUserSplashPath() + ins.getUserSplashName());
			}
			boldCheckBox.setSelected(ins.getSupportsSwingUI());
			consoleModeCheck.setSelected(ins.getSupportsConsoleUI());
			silentModeCheck.setSelected(ins.getSupportsSilentUI());
			useBackgroundImageCheckBox.setSelected(ins.getInstallFrameConfigurator().getUseBackgroundImage());
			backgroundImageButton.setSelected(ins.getInstallFrameConfigurator().getFitBackgroundImageHorizontally());
			backgroundClearButton.setSelected(ins.getInstallFrameConfigurator().getFitBackgroundImageVertically());
			// The decoration state follows the GUI mode box (supportsSwingUI). Every splash and
			// background control below is enabled from it.
			setDecorationsEnabled(TPanelLF.this, boldCheckBox.isSelected());

			// The console language title and prompt depend only on console mode support, not on
			// the decoration state.
			boolean isConsole = consoleModeCheck.isSelected();
			// Each control is enabled from the decoration state stored by setDecorationsEnabled
			// just above.
			showProgressCheckBox.setEnabled(getDecorationsEnabled(TPanelLF.this));
			splashTitleField.setEnabled(getDecorationsEnabled(TPanelLF.this));
			splashTitleField.setText(getInstaller().getSplashScreenGUITitle());
			fillBackgroundCheckBox.setEnabled(getDecorationsEnabled(TPanelLF.this));
			splashImageField.setForeground(getDecorationsEnabled(TPanelLF.this)
								   ? DesignerColors.getEnabledColor()
								   : DesignerColors.getDisabledColor()); 
			browseSplashButton.setEnabled(getDecorationsEnabled(TPanelLF.this));					 
			previewSplashButton.setEnabled(getDecorationsEnabled(TPanelLF.this));					 
			consoleModeRadio.setEnabled(getDecorationsEnabled(TPanelLF.this));
			roundedCornersCheckBox.setEnabled(getDecorationsEnabled(TPanelLF.this));
			fontSizeField.setEnabled(getDecorationsEnabled(TPanelLF.this));
			fontSizeField.setText(getInstaller().getSplashScreenGUIInstructions());
			shadowCheckBox.setEnabled(getDecorationsEnabled(TPanelLF.this));
			splashConfirmField.setEnabled(getDecorationsEnabled(TPanelLF.this));
			splashConfirmField.setText(getInstaller().getSplashScreenGUIConfirm());
			chooseLanguageTitleLabel.setEnabled(isConsole);
			chooseLanguageTitleField.setEnabled(isConsole);
			chooseLanguageTitleField.setText(getInstaller().getSplashScreenConsoleTitle());
			chooseLanguagePromptLabel.setEnabled(isConsole);
			chooseLanguagePromptField.setEnabled(isConsole);
			chooseLanguagePromptField.setText(getInstaller().getSplashScreenConsolePrompt());
			// With decorations on, the background image controls also follow the "use background
			// image" box. With decorations off, all of them are disabled.
			if( getDecorationsEnabled(TPanelLF.this) ){
				setComponentState(iaLogoPanel, getDecorationsEnabled(TPanelLF.this));
				useBackgroundImageCheckBox.setEnabled(true);
				boolean imageSel = useBackgroundImageCheckBox.isSelected();
				installerImageClearButton.setEnabled(imageSel);
				backgroundImageFileLabel.setEnabled(imageSel);
				backgroundImageField.setForeground(imageSel ? DesignerColors.getEnabledColor() : DesignerColors.getDisabledColor());
				browseBackgroundButton.setEnabled(imageSel);
				backgroundColorChooser.setEnabled(imageSel);
				defaultLogoButton.setEnabled(imageSel);
				backgroundNameField.setEnabled(imageSel);
				backgroundImageButton.setEnabled(imageSel);
				backgroundClearButton.setEnabled(imageSel);
			}else{
				setComponentState(iaLogoPanel, getDecorationsEnabled(TPanelLF.this));
				useBackgroundImageCheckBox.setEnabled(getDecorationsEnabled(TPanelLF.this));
				installerImageClearButton.setEnabled(getDecorationsEnabled(TPanelLF.this));
				backgroundImageFileLabel.setEnabled(getDecorationsEnabled(TPanelLF.this));
				backgroundImageField.setForeground(getDecorationsEnabled(TPanelLF.this) ? DesignerColors.getEnabledColor() : DesignerColors.getDisabledColor());
				browseBackgroundButton.setEnabled(getDecorationsEnabled(TPanelLF.this));
				backgroundColorChooser.setEnabled(getDecorationsEnabled(TPanelLF.this));
				defaultLogoButton.setEnabled(getDecorationsEnabled(TPanelLF.this));
				backgroundNameField.setEnabled(getDecorationsEnabled(TPanelLF.this));
				backgroundImageButton.setEnabled(getDecorationsEnabled(TPanelLF.this));
				backgroundClearButton.setEnabled(getDecorationsEnabled(TPanelLF.this));
			}
			// The two panel border radios are always set as opposites from the same setting.
			borderedPanelRadio.setSelected(getInstaller().getInstallFrameConfigurator().getPanelBorder());
			justifyRadio.setSelected(!getInstaller().getInstallFrameConfigurator().getPanelBorder());
			colorPicker.setUseSystemColor(getInstaller().getInstallFrameConfigurator().getUseSystemTitleTextColorRGB());
			colorPicker.setColor(getInstaller().getInstallFrameConfigurator().getTitleTextColor());

			// The gradient chooser gets the settings object itself, and its listener writes
			// changes back to that same object.
			gradientChooser.setSettings(getInstaller().getInstallFrameConfigurator().getInstallPanelBackgroundSettings());
			// Frame sizes are shown as plain decimal text.
			frameHeightField.setText(String.valueOf(getInstaller().getInstallFrameConfigurator().getInstallFrameHeight()));
			frameWidthField.setText(String.valueOf(getInstaller().getInstallFrameConfigurator().getInstallFrameWidth()));
		}
		
		/**
		 * Enables or disables a whole subtree. A nested container is set itself and then walked
		 * recursively. A null container does nothing.
		 */
		public void setComponentState(Container container, boolean enabled) {
			if( container == null )
				return;
			
			int count = container.getComponentCount();
			for( int i = 0 ; i < count ; i++ ){
				if( container.getComponent(i) instanceof Container ){
					container.getComponent(i).setEnabled(enabled);
					setComponentState((Container)container.getComponent(i), enabled);
				}else{
					container.getComponent(i).setEnabled(enabled);
				}
			}
		}
		
		/**
		 * Applies a change made on one of the controls to the installer settings.
		 */
		public void actionPerformed(ActionEvent e) {
			Component source = (Component) e.getSource();
			Installer installer = getInstaller();
			// applyChildSettingsFor gets true only in branches where an image or the frame size
			// changed, and false for mode and flag toggles.
			if (source == useBackgroundImageCheckBox) {
				installer.getInstallFrameConfigurator().setUseBackgroundImage(useBackgroundImageCheckBox.isSelected());
				// Passing null for the property and values marks the whole installer as changed.
				propertyChange(installer, null, null, null);
				applyChildSettingsFor(TPanelLF.this, false);
			} else if (source == installerImageClearButton) {
				// The mirror setting is stored as the string "2" when selected and "1" otherwise.
				if (installerImageClearButton.isSelected())
					installer.getInstallFrameConfigurator().setMirrorBidiImage("2");//Mirror Image
				else 
					installer.getInstallFrameConfigurator().setMirrorBidiImage("1");//Normal Image
				propertyChange(installer, null, null, null);
			} 
			else if (source == backgroundImageButton) {
				installer.getInstallFrameConfigurator().setFitBackgroundImageHorizontally(backgroundImageButton.isSelected());
				propertyChange(installer, null, null, null);
			} else if (source == backgroundClearButton) {
				installer.getInstallFrameConfigurator().setFitBackgroundImageVertically(backgroundClearButton.isSelected());
				propertyChange(installer, null, null, null);
			} else if (source == browseBackgroundButton) {
				// A null result means nothing was chosen, and the settings are left unchanged.
				// Element 0 is the path and element 1 is the name.
				String[] nameAndImage = chooseImageFileFor(TPanelLF.this);
				if (nameAndImage != null) {
					installer.getInstallFrameConfigurator().setBackgroundImagePath(nameAndImage[0]);
					installer.getInstallFrameConfigurator().setBackgroundImageName(nameAndImage[1]);
					propertyChange(installer, null, null, null);
					applyChildSettingsFor(TPanelLF.this, true);
				}
			} else if (source == defaultLogoButton) {
			    // The default is applied only if the prompt is confirmed.
			    if( promptUseDefaultImageFor(TPanelLF.this) ){
					installer.getInstallFrameConfigurator().resetBackgroundImageToDefault();
					propertyChange(installer, null, null, null);
					applyChildSettingsFor(TPanelLF.this, true);
			    }
			} else if (source == backgroundColorChooser || source == disableButton) {
				InstallerPreview.showPreview(this,
						IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installerBackgroundImagePreview"),
						installer.getInstallFrameConfigurator(), null, null, null, -1);
			} else if (source == browseSplashButton) {
				String[] imagePathCaption = chooseImageFileFor(TPanelLF.this);
				if (imagePathCaption != null) {
					propertyChange(installer, "userSplashPath", null, imagePathCaption[0]);
					propertyChange(installer, "userSplashName", null, imagePathCaption[1]);
					// The splash size is recomputed from the newly chosen file after both path
					// parts are stored.
					updateSplashSize(installer,imagePathCaption[0], imagePathCaption[1]);
					applyChildSettingsFor(TPanelLF.this, true);
				}
			} else if (source == consoleModeRadio) {
			    // This button restores the default splash image, after confirmation, through the
			    // same steps as choosing a file.
			    if( promptUseDefaultImageFor(TPanelLF.this) ){
					propertyChange(installer, "userSplashPath", null, Installer.getDefaultUserSplashPath());
					propertyChange(installer, "userSplashName", null, Installer.getDefaultUserSplashName());
					updateSplashSize(installer, Installer.getDefaultUserSplashPath(), Installer.getDefaultUserSplashName());
					applyChildSettingsFor(TPanelLF.this, true);
			    }
			} else if (source == previewSplashButton) {
				// Path and name are joined with the platform separator, and path variables are
				// substituted before the image is loaded.
				Image splashImage = DesignerUtil.loadImage(ZGPathManager.getInstance().getSubstitutedFilePath(installer.getUserSplashPath() + File.separator + installer.getUserSplashName()),this);
				Frame applicationFrame = DesignerUtil.getFrame(this);
				// The preview always offers English and French, whatever locales the project uses.
				final SplashPreviewDialog splashScreenPreviewDialog = SplashPreviewFactory.createPreview(installer.getSplashScreenGUITitle(), installer.getSplashScreenGUIConfirm(), installer.getSplashScreenGUIInstructions(), splashImage, new Locale[] {Locale.ENGLISH, Locale.FRENCH },applicationFrame);
				// The frame is disabled before the preview is shown and is re-enabled only by the
				// thread below.
				applicationFrame.setEnabled(false);
				splashScreenPreviewDialog.setVisible(true);
				// Re-enables the frame once the preview is closed
				new Thread() {
				    public void run() {
				        while (splashScreenPreviewDialog.isVisible()) {
				            try {
				                Thread.sleep(250);
				            } catch (Exception e) {
				            }
				        }
				        applicationFrame.setEnabled(true);
				        applicationFrame.toFront();
				    }
				}.start();
			} else if (source == boldCheckBox) {
				// Validation may re-tick this box, so isSelected() is read only after it has run.
				validateUiSelection(boldCheckBox);
				propertyChange(installer, "supportsSwingUI", null, new Boolean(boldCheckBox.isSelected()));
				applyChildSettingsFor(TPanelLF.this, false);
			} else if (source == consoleModeCheck) {
				validateUiSelection(consoleModeCheck);
				propertyChange(installer, "supportsConsoleUI", null, new Boolean(consoleModeCheck.isSelected()));
				applyChildSettingsFor(TPanelLF.this, false);
			} else if (source == silentModeCheck) {
				validateUiSelection(silentModeCheck);
				propertyChange(installer, "supportsSilentUI", null, new Boolean(silentModeCheck.isSelected()));
				applyChildSettingsFor(TPanelLF.this, false);
			} else if (source == grayBeveledRadio || source == blackNonbeveledRadio) {
				// One property covers both radios. Either source stores whether the gray beveled
				// option is selected.
				propertyChange(installer.getInstallFrameConfigurator(), "zerogBannerUI", null, new Boolean(grayBeveledRadio.isSelected()));
			} else if (source == borderedPanelRadio || source == justifyRadio) {
				// One property covers both radios. Either source stores whether bordered panels
				// are selected.
				propertyChange(installer.getInstallFrameConfigurator(), "panelBorder", null, new Boolean(borderedPanelRadio.isSelected()));
			} else if (source == defaultBackgroundButton) {
				// Resets the install frame to 600 by 400.
				propertyChange(installer.getInstallFrameConfigurator(), "installFrameWidth", null, new Integer(600));
				propertyChange(installer.getInstallFrameConfigurator(), "installFrameHeight", null, new Integer(400));
				applyChildSettingsFor(TPanelLF.this, true);
			} else if (source == colorPicker) {
				// Both the system-colour flag and the explicit colour are stored, so the explicit
				// colour is kept even while the system colour is in use.
				propertyChange(installer.getInstallFrameConfigurator(),"useSystemTitleTextColorRGB", null, new Boolean(colorPicker.getUseSystemColor()));
				propertyChange(getInstaller().getInstallFrameConfigurator(),"titleTextColorAsHex", null, getColorAsHex(colorPicker.getColor()));
			} 
		} 
		
		/**
		 * Pads to two upper-case hex digits, for example 10 gives "a", then "0a", then "0A".
		 * Inputs are expected in the 0–255 range of a colour channel.
		 */
		private String toHexPair(int n) {
			String hexString = Integer.toHexString(n);
			if( n < 16 ){
				hexString = "0" + hexString;
			}
			return hexString.toUpperCase();
		}
		
		/**
		 * Six hex digits with no prefix, for example Color(255, 8, 0) gives "FF0800".
		 */
		public String getColorAsHex(Color c) {
			return toHexPair(c.getRed()) + toHexPair(c.getGreen()) + toHexPair(c.getBlue());
		} 
		
		/**
		 * If this leaves no UI mode selected, the box just cleared is ticked again and a warning
		 * is shown. The mode flags are read only after that, so the prompts below and the property
		 * the caller then stores both see the restored selection.
		 */
		private void validateUiSelection(DesignerCheckBox ui) {
			if (boldCheckBox.isSelected() || consoleModeCheck.isSelected() || silentModeCheck.isSelected()) {
				// At least one UI mode is still selected; invalid default
				// modes are prompted for below.
			} else {
				// If the user tries to unselect every UI mode, the one just
				// cleared is selected again.
				ui.setSelected(true);
				WarningDialog dlg = new WarningDialog(DesignerUtil.getFrame(this), 
				IAResourceBundle.getValue("Designer.Customizer.TPanelLF.iaWarning"),
				IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installerUIerror"),
				IAResourceBundle.getValue("Designer.Customizer.TPanelLF.mustSelectUI"));
				dlg.setVisible(true);
			}

			boolean useGUI = boldCheckBox.isSelected();
			boolean useConsole = consoleModeCheck.isSelected();
			boolean useSilent = silentModeCheck.isSelected(); 
			
			promptUiModeChanges( getInstaller().getRuntimeUIMode(),
								 useGUI, useConsole, useSilent);
		} 

		/**
		 * Checks Windows, then Unix, then pure Java. Each platform builds and shows its own
		 * warning, so one change can raise up to three dialogs.
		 */
		private void promptUiModeChanges( RuntimeUIMode uiModeModel, 
										  boolean useGUI, boolean useConsole,
										  boolean useSilent) {
			promptWindowsUiModeChange( uiModeModel, useGUI,
									   useConsole, useSilent);
			promptUnixUiModeChange( uiModeModel, useGUI,
									useConsole, useSilent);
			promptPureJavaUiModeChange( uiModeModel, useGUI, 
										useConsole, useSilent);
		} 

		/**
		 * Returns true when a default runtime mode names a UI the user has just turned off. null
		 * and "SAME_AS_INSTALLER" never count. An unrecognized name is printed to stderr with
		 * debugString and also returns false, so it raises no prompt.
		 */
		private boolean isModeDisabled(String mode, boolean useGUI, boolean useConsole, 
									 boolean useSilent, String debugString) {
			boolean tooLate = false;
			if (mode == null) {
				// null means no default is configured, which never counts as disabled.
				return tooLate;
			} else if (mode.equals("GUI")) {
				tooLate = (!useGUI);
			} else if (mode.equals("Console")) {
				tooLate = (!useConsole);
			} else if (mode.equals("Silent")) {
				tooLate = (!useSilent);
			} else if (mode.equals("SAME_AS_INSTALLER")) {
				tooLate = false;
			} else {
				System.err.println("TPanelLF: Error: " + debugString + ": '" 
					+ mode + "'");
			}
			return tooLate;
		} 

		private void promptUnixUiModeChange( RuntimeUIMode uiModeModel,
											 boolean useGUI, boolean useConsole,
											 boolean useSilent) {
			boolean tooLate;
			String behavior_id = null;
			String installerDetail = "";
			// behavior_id stays null unless a check below fails. The warning is only shown when
			// anyTooLate is set, so it never receives null.
			boolean anyTooLate = false;
			
			String mode = uiModeModel.getDefaultUnixInstallerUIMode();
			tooLate = isModeDisabled( mode, useGUI, useConsole, useSilent,
									  "Unrecognized Default Unix UI Mode");
			// The current default is read again here, so the message shows the value as stored in
			// the model.
			if (tooLate) {
				anyTooLate = true;
				behavior_id = "designer.unix-ui-mode.onswitch.ask";
				String previous = uiModeModel.getDefaultUnixInstallerUIMode();
				// false asks for the installer mode name, and true, below, asks for the
				// uninstaller one.
				String current = getSelectedUIModeName( false, useGUI, useConsole, useSilent);
				// Property name of the default mode that the change makes invalid. It is passed
				// into the message text.
				String statement = "defaultUnixInstallerUIMode";
				String detail_text_id = "Designer.Customizer.TPanelLF.uiDlgStatementInstallerDetail";
				String message = buildUIModeChangeMessage( uiModeModel, previous, current, statement, detail_text_id);
				installerDetail += message;
				// The newline is added only after the installer line, so the installer and
				// uninstaller messages end up on separate lines.
				installerDetail += "\n";
			}				
			
			mode = uiModeModel.getDefaultUnixUninstallerUIMode();
			tooLate = isModeDisabled( mode, useGUI, useConsole, useSilent,
									  "Unrecognized Default Unix UI Mode");
			if (tooLate) {
				anyTooLate = true;
				behavior_id = "designer.unix-ui-mode.onswitch.ask";
				String previous = uiModeModel.getDefaultUnixUninstallerUIMode();
				String current = getSelectedUIModeName( true, useGUI, useConsole, useSilent);
				String statement = "defaultUnixUninstallerUIMode";
				String detail_text_id = "Designer.Customizer.TPanelLF.uiDlgStatementUninstallerDetail";
				String message = buildUIModeChangeMessage( uiModeModel, previous, current, statement, detail_text_id);
				installerDetail += message;
			}				
				
			// The warning is shown at most once for Unix, whichever of the two defaults failed.
			if (anyTooLate) {
				String title_id = "Designer.Customizer.TPanelLF.defaultUnixUIChanged";
				String statement_id = "Designer.Customizer.TPanelLF.uiUnixDlgStatement";
				showWarningIfEnabled(behavior_id, title_id, statement_id, installerDetail);
			}
		} 
		
		private void promptPureJavaUiModeChange( RuntimeUIMode uiModeModel,
												 boolean useGUI, boolean useConsole,
												 boolean useSilent) {
			boolean tooLate;
			String behavior_id = null;
			String installerDetail = "";

			String mode = uiModeModel.getDefaultPureJavaInstallerUIMode();
			tooLate = isModeDisabled( mode, useGUI, useConsole, useSilent, 
									  "Unrecognized Default Pure Java UI Mode");
			boolean anyTooLate = false;
			if (tooLate) {
				anyTooLate = true;
				behavior_id = "designer.purejava-ui-mode.onswitch.ask";
				String previous = uiModeModel.getDefaultPureJavaInstallerUIMode();
				String current = getSelectedUIModeName(false, useGUI, useConsole, useSilent);
				String statement = "defaultPureJavaInstallerUIMode";
				String detail_text_id = "Designer.Customizer.TPanelLF.uiDlgStatementInstallerDetail";
				String message = buildUIModeChangeMessage( uiModeModel, previous, current, statement, detail_text_id);
				installerDetail += message;
				installerDetail += "\n";
			}				
			
			mode = uiModeModel.getDefaultPureJavaUninstallerUIMode();
			tooLate = isModeDisabled( mode, useGUI, useConsole, useSilent, 
									  "Unrecognized Default Pure Java UI Mode");
			
			if (tooLate) {
				anyTooLate = true;
				behavior_id = "designer.purejava-ui-mode.onswitch.ask";
				String previous = uiModeModel.getDefaultPureJavaUninstallerUIMode();
				String current = getSelectedUIModeName(true, useGUI, useConsole, useSilent);
				String statement = "defaultPureJavaUninstallerUIMode";
				String detail_text_id = "Designer.Customizer.TPanelLF.uiDlgStatementUninstallerDetail";
				String message = buildUIModeChangeMessage( uiModeModel, previous, current, statement, detail_text_id);
				installerDetail += message;
			}
				
			// When pure Java follows the platform UI mode, no separate pure Java warning is shown,
			// even if its own defaults were found disabled.
			if (anyTooLate) {
				// Reached only when at least one pure Java default names a mode that is now off.
				if (uiModeModel.getPureJavaFollowsPlatformUIMode()) {
					// No separate warning when pure Java follows the platform UI mode.
					return;
				}
				String title_id = "Designer.Customizer.TPanelLF.defaultPureJavaUIChanged";
				String statement_id = "Designer.Customizer.TPanelLF.uiPureJavaDlgStatement";
				showWarningIfEnabled(behavior_id, title_id, statement_id, installerDetail);
			}
		} 

		private void promptWindowsUiModeChange( RuntimeUIMode uiModeModel,
												boolean useGUI, boolean useConsole,
												boolean useSilent) {
			boolean tooLate;
			String behavior_id = null;
			String installerDetail = "";

			String mode = uiModeModel.getDefaultWinInstallerUIMode();
			tooLate = isModeDisabled( mode, useGUI, useConsole, useSilent,
									  "Unrecognized Default Windows UI Mode");
			boolean anyTooLate = false;
			
			if (tooLate) {
				anyTooLate = true;
				behavior_id = "designer.windows-ui-mode.onswitch.ask";
				String previous = uiModeModel.getDefaultWinInstallerUIMode();
				String current = getSelectedUIModeName(false, useGUI, useConsole, useSilent);
				String statement = "defaultWinInstallerUIMode";
				String detail_text_id = "Designer.Customizer.TPanelLF.uiDlgStatementInstallerDetail";
				String message = buildUIModeChangeMessage( uiModeModel, previous, current, statement, detail_text_id);
				installerDetail += message;
				installerDetail += "\n";
			}				
			mode = uiModeModel.getDefaultWinUninstallerUIMode();
			// Checked even if the installer default already failed, so both problems appear in one
			// dialog.
			tooLate = isModeDisabled( mode, useGUI, useConsole, useSilent,
									  "Unrecognized Default Windows UI Mode");
			if (tooLate) {
				anyTooLate = true;
				behavior_id = "designer.windows-ui-mode.onswitch.ask";
				String previous = uiModeModel.getDefaultWinUninstallerUIMode();
				String current = getSelectedUIModeName(true, useGUI, useConsole, useSilent);
				String statement = "defaultWinUninstallerUIMode";
				String detail_text_id = "Designer.Customizer.TPanelLF.uiDlgStatementUninstallerDetail";
				String message = buildUIModeChangeMessage( uiModeModel, previous, current, statement, detail_text_id);
				installerDetail += message;
			}
				
			// The warning is shown at most once for Windows, whichever of the two defaults failed.
			if (anyTooLate) {
				String title_id = "Designer.Customizer.TPanelLF.defaultWindowsUIChanged";
				String statement_id = "Designer.Customizer.TPanelLF.uiWindowsDlgStatement";
				showWarningIfEnabled(behavior_id, title_id, statement_id, installerDetail);
			}
		} 

	}
}
