package com.zerog.ia.designer.customizers;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.RuntimeUIMode;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.ia.installer.util.Preferences;
import com.zerog.util.IAResourceBundle;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.util.Vector;
import unnamed.MirebexImageObserver;
import unnamed.MirebexTextListener;
import unnamed.MirebexTextEvent;
import unnamed.MirebexAwtUtil;
import unnamed.MirebexButton;
import unnamed.MirebexPanel;
import unnamed.MirebexLabel;
import unnamed.MirebexWarningDialog;
import unnamed.MirebexTextField;

public class TPanelLF extends TaskCustomizer {

	public AMaintModeAction maintModeAction;
    private Vector items;
    private int selectedIndex = -1;
    private boolean initialized;
    private boolean layoutDone;


	/******************************** Inner Classes ********************************/

	class GlobalSettingsCustomizer extends MirebexPanel implements ActionListener, MirebexTextListener {

		/********************************
		Data Members
		********************************/

		private MirebexButton defaultBackgroundButton;
		private MirebexButton backgroundColorChooser;
		private MirebexButton previewSplashButton;
		private MirebexButton consoleModeRadio;
		private MirebexButton disableButton;
		private MirebexLabel allowableModesLabel;

		private MirebexTextField splashTitleField;
		private MirebexTextField fontSizeField;
		private MirebexTextField splashConfirmField;
		private MirebexTextField chooseLanguageTitleField;
		private MirebexTextField chooseLanguagePromptField;
		private MirebexTextField frameWidthField;
		private MirebexTextField frameHeightField;

		/********************************
		 * Private methods
		 ********************************/		

		/**
		 * Shows a warning dialog if the given boolean preference is set.  The dialog
		 * offers a "do not warn again" checkbox; its state is written back to the
		 * preference.
		 * 
		 * @param prefName
		 * @param msgKey
		 * @param eventName
		 */
		private void showWarningIfEnabled(String prefName, String msgKey, String eventName, String msgText) {
			Preferences prefs = Preferences.getPreferences();
			if (prefs.getBooleanProperty(prefName)) {
				MirebexWarningDialog warningDialog = new MirebexWarningDialog(MirebexAwtUtil.getFrame(this),
                     										IAResourceBundle.getValue("Designer.Customizer.TPanelLF.iaWarning"),
                     										IAResourceBundle.getValue(msgKey),
                     										IAResourceBundle.getValue(eventName)+"\n\n" + msgText);
				warningDialog.setCheckboxVisible(true);
				warningDialog.setCheckboxLabel(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.doNoWarnAgain"));
				warningDialog.setVisible(true);
				// The preference means "keep warning", so it is stored as the inverse of the
				// checkbox. Ticking "do not warn again" stores false, and later calls skip the
				// dialog.
				boolean doWarn = ! warningDialog.isCheckboxSelected();
				prefs.setBooleanProperty(prefName,doWarn);
				// Written out after every dialog, even when the value did not change.
				prefs.writeProperties();
			}
		}

		/**
		 * When several flags are set, the first wins in this order: same-as-installer, GUI,
		 * Console, Silent.
		 */
		private String getSelectedUIModeName(boolean sameAsInstaller_s, boolean gui_s, boolean console_s, boolean silent_s) {
			if (sameAsInstaller_s) {
				return "SAME_AS_INSTALLER";
			} else if (gui_s) {
				return "GUI";
			} else if (console_s) {
				return "Console";
			} else if (silent_s) {
				return "Silent";
			}
			// Reached only when all four flags are false. The error is logged and "GUI" is
			// returned, so a mode name always comes back.
			System.err.println("TPanelLF: Error: No UI Mode Available (Unexpected)!!");
			return "GUI";
		}
		
		private String buildUIModeChangeMessage(RuntimeUIMode uiMode, String orig_ui, String new_ui, String eventName, String msgKey) {
            // The mode change is applied before the message is built. Callers get the text only
            // after uiMode already holds new_ui.
            TPanelLF.this.propertyChange(uiMode,eventName,null,new_ui);
            IAStatement warningMessage = new IAStatement(IAResourceBundle.getValue(msgKey));
            // The #ORIGINAL_UI# and #NEW_UI# placeholders in the resource text become display
            // names, not the raw mode strings.
            warningMessage.setVariable("#ORIGINAL_UI#",TPanelLF.getUIModeName(orig_ui));
            warningMessage.setVariable("#NEW_UI#",TPanelLF.getUIModeName(new_ui));
            return warningMessage.toString();
		}
		
		private void updateSplashSize(Installer installer, String imageDir, String imageName) {
			try {
				// imageDir and imageName are joined with no separator, so imageDir must already
				// end with one.
				Image im = MirebexAwtUtil.loadImage(imageDir + imageName);
				MirebexImageObserver mediaTracker = new MirebexImageObserver();
				// Any exception is printed and swallowed. Height is set before width, so a failure
				// between the two leaves only the height updated.
				TPanelLF.this.propertyChange(installer,"splashHeight",null,new Integer(im.getHeight(mediaTracker)));
				TPanelLF.this.propertyChange(installer,"splashWidth",null,new Integer(im.getWidth(mediaTracker)));
			} catch (Exception e) {
				System.err.println("Couldn't get size of splash screen.");
				e.printStackTrace();
			}
		}

		/********************************
		Public methods - Text change listeners
		********************************/
		/**
		 * Text Action listener for all text fields.
		 */
		public void textActionPerformed(MirebexTextEvent evt) {
			// Null or empty height/width text is skipped, so clearing the field keeps the last
			// stored value. Other text goes to new Integer, which throws NumberFormatException for
			// non-digits such as "12px".
			if ((evt.getSource() == frameHeightField) && (frameHeightField.getText() != null) && (frameHeightField.getText().length() > 0)) {
				TPanelLF.this.propertyChange(TPanelLF.this.getInstaller().getInstallFrameConfigurator(),"installFrameHeight",null,new Integer(frameHeightField.getText()));
			} else if ((evt.getSource() == frameWidthField) && (frameWidthField.getText() != null) && (frameWidthField.getText().length() > 0)) {
				TPanelLF.this.propertyChange(TPanelLF.this.getInstaller().getInstallFrameConfigurator(),"installFrameWidth",null,new Integer(frameWidthField.getText()));
			} else if (evt.getSource() == splashTitleField) {
				TPanelLF.this.propertyChange(TPanelLF.this.getInstaller(),"splashScreenGUITitle",null,splashTitleField.getText());
			} else if (evt.getSource() == fontSizeField) {
				TPanelLF.this.propertyChange(TPanelLF.this.getInstaller(),"splashScreenGUIInstructions",null,fontSizeField.getText());
			} else if (evt.getSource() == splashConfirmField) {
				TPanelLF.this.propertyChange(TPanelLF.this.getInstaller(),"splashScreenGUIConfirm",null,splashConfirmField.getText());
			} else if (evt.getSource() == chooseLanguageTitleField) {
				TPanelLF.this.propertyChange(TPanelLF.this.getInstaller(),"splashScreenConsoleTitle",null,chooseLanguageTitleField.getText());
			} else if (evt.getSource() == chooseLanguagePromptField) {
				TPanelLF.this.propertyChange(TPanelLF.this.getInstaller(),"splashScreenConsolePrompt",null,chooseLanguagePromptField.getText());
			}
		}	
	}

}
