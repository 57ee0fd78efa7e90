/*
 * Collects the product name, installer name, default install folder and shortcut name for an
 * installer project, and writes each edit back into the project model. initUi builds the labels
 * and fields and registers this step as the text-action listener on every field. layoutPanels
 * places them in a two-column grid and must run after initUi has created them. refresh loads the
 * product name, installer name and install folder from the model. activate makes sure a wizard
 * executable action exists and fills the shortcut field from it. textActionPerformed routes each
 * edit to a property change on the matching model object and may show compatibility warnings about
 * the installer name.
 */
package com.zerog.ia.designer.wizard;

import com.zerog.ia.installer.actions.CreateShortcut;
import com.zerog.ia.installer.actions.InstallUninstaller;
import com.zerog.ia.installer.actions.MakeExecutable;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.ia.installer.util.Preferences;
import com.zerog.ia.installer.util.magicfolders.InstallDirMF;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.TitledBorder;

import unnamed.PanelBorder;
import unnamed.WizardFrame;
import unnamed.DesignerFonts;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.SwingHelper;
import unnamed.GridBagPanel;
import unnamed.WarningDialog;
import unnamed.ActionTextField;

public class WProjInfo extends IAWizardStep implements TextActionListener
{

	/**
	 * Fetched once and shared by every instance. refresh reads this folder's current-platform
	 * path, and edits to installFolderField are written back to it as magicFolderPath.
	 */
	private static InstallDirMF installDirMagicFolder = (InstallDirMF) MagicFolder.get(155);
	private GridBagPanel mainPanel;
	private JLabel productNameLabel;
	private JLabel titleBarLabel;
	private JLabel installerNameLabel;
	private JLabel installFolderLabel;
	private JLabel shortcutLabel;
	private ActionTextField productNameField;
	private ActionTextField installerNameField;
	private ActionTextField installFolderField;
	private ActionTextField shortcutNameField;
	private String projectPath;
	private String imageFileName = "wProjInfo.png";
	/**
	 * Set once by the static block and substituted for the #SHORTCUT# placeholder in both the
	 * shortcut label and its help text.
	 */
	private static String shortcutTerm;
	private WizardFrame wizardController;

	/**
	 * The checks run in order, so a Mac flag wins over UNIX and OS2, and any other platform falls
	 * back to the shortcut key.
	 */
	static
	{
		// Pick the platform's term for a shortcut
		if (ZGUtil.MACOS || ZGUtil.MACOSX){
			shortcutTerm =
				IAResourceBundle.getValue(
					"Designer.Wizard.WProjInfo.alias");
		}
		else if (ZGUtil.UNIX){
			shortcutTerm =
				IAResourceBundle.getValue(
					"Designer.Wizard.WProjInfo.link");
		}
		else if (ZGUtil.OS2){
			shortcutTerm =
				IAResourceBundle.getValue(
					"Designer.Wizard.WProjInfo.shadow");
		}
		else
		{
			shortcutTerm =
				IAResourceBundle.getValue(
					"Designer.Wizard.WProjInfo.shortcut");
		}
	}

	public WProjInfo(WizardFrame wizardController)
	{
		this.wizardController = wizardController;
		
	}

	@Override
	public void initUi()
	{
		super.initUi();
		// The image path is concatenated directly with the file name, so it has to end with a path
		// separator for the image to load.
		projectPath = getWizard().getImagePath();
		setStepImage(SwingHelper.loadImage(projectPath + imageFileName, this));
		setStepTitle(IAResourceBundle.getValue("Designer.Wizard.WProjInfo.enterProductInfo"));

		// Main content panel
		mainPanel = new GridBagPanel();

		// Product Name label and text field
		productNameLabel = new JLabel(IAResourceBundle.getValue("Designer.Wizard.WProjInfo.productName"));
		productNameField = new ActionTextField();

		// Text label for Title Bar
		titleBarLabel = new JLabel(IAResourceBundle.getValue("Designer.Wizard.WProjInfo.displayedOnTitleBarDuringInstall"));

		// Installer name label and text field
		installerNameLabel = new JLabel(IAResourceBundle.getValue("Designer.Wizard.WProjInfo.installerName"));
		installerNameField = new ActionTextField();

		// Default Install Folder label and text field
		installFolderLabel = new JLabel(IAResourceBundle.getValue("Designer.Wizard.WProjInfo.installFolderName"));
		installFolderField = new ActionTextField();

		// Shortcut name label and text field
		IAStatement is = new IAStatement(IAResourceBundle.getValue("Designer.Wizard.WProjInfo.apppShortcutStatement"));
		is.setVariable("#SHORTCUT#",shortcutTerm);
		shortcutLabel = new JLabel(is.toString());
		shortcutNameField = new ActionTextField();

		// Text field margins
		productNameField.setMargin(new Insets(2, 3, 2, 3));
		installerNameField.setMargin(new Insets(2, 3, 2, 3));
		installFolderField.setMargin(new Insets(2, 3, 2, 3));
		shortcutNameField.setMargin(new Insets(2, 3, 2, 3));

		getFont();
		titleBarLabel.setFont(DesignerFonts.HINT_FONT);

		mainPanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(), " " + IAResourceBundle.getValue("Designer.Wizard.WProjInfo.projectInfo") + " ", TitledBorder.LEFT, TitledBorder.TOP, DesignerFonts.TITLE_FONT));

		// Attach action listeners to active components
		attachListeners();

		// This relies on super.initUi() having run first, because it sets help text on the
		// superclass navigation bar's buttons.
		applyHelpTexts();

		productNameLabel.setFont(DesignerFonts.LABEL_FONT);
		// This replaces the hint font set earlier, so the title-bar note ends up in the label
		// font.
		titleBarLabel.setFont(DesignerFonts.LABEL_FONT);
		installerNameLabel.setFont(DesignerFonts.LABEL_FONT);
		installFolderLabel.setFont(DesignerFonts.LABEL_FONT);
		shortcutLabel.setFont(DesignerFonts.LABEL_FONT);
	}

	@Override
	public void layoutPanels()
	{
		super.layoutPanels();

		// Row order: product name 0, title-bar note 1 (column 1, under the field), installer name
		// 2, install folder 3, shortcut 4, and the vertical filler 5 soaks up the leftover height.
		int rowIndex = 0;

		// Add Product Name label and text field
		mainPanel.add(productNameLabel, 0, rowIndex, 1, 1, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 0, 0);
		mainPanel.add(productNameField, 1, rowIndex, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), GridBagConstraints.CENTER, 1, 0);
		rowIndex++;

		mainPanel.add(titleBarLabel, 1, rowIndex, 1, 1, GridBagConstraints.NONE, new Insets(2, 15, 0, 0), GridBagConstraints.WEST, 1, 0);
		rowIndex++;

		// Add Installer Name label and text field
		mainPanel.add(installerNameLabel, 0, rowIndex, 1, 1, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), GridBagConstraints.WEST, 0, 0);
		mainPanel.add(installerNameField, 1, rowIndex, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), GridBagConstraints.CENTER, 1, 0);
		rowIndex++;

		// Add Install Folder label and text field
		mainPanel.add(installFolderLabel, 0, rowIndex, 1, 1, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), GridBagConstraints.WEST, 0, 0);
		mainPanel.add(installFolderField, 1, rowIndex, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), GridBagConstraints.CENTER, 1, 0);
		rowIndex++;

		// Add Shortcut Name label and text field
		mainPanel.add(shortcutLabel, 0, rowIndex, 1, 1, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), GridBagConstraints.WEST, 0, 0);
		mainPanel.add(shortcutNameField, 1, rowIndex, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), GridBagConstraints.CENTER, 1, 0);
		rowIndex++;

		// Add vertical filler for the remaining space
		mainPanel.add(new JLabel(), 0, rowIndex, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1.0D, 1.0D);

		// Add main panel to wizard step content panel
		addContent(mainPanel, 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1, 1);
	}

	public void applyHelpTexts()
	{
		String componentHelpText = IAResourceBundle.getValue("Designer.Wizard.WProjInfo.specifyProductName");
		setHelpText(productNameLabel, componentHelpText);
		setHelpText(productNameField, componentHelpText);

		componentHelpText = IAResourceBundle.getValue("Designer.Wizard.WProjInfo.specifyInstallerName");
		setHelpText(installerNameLabel, componentHelpText);
		setHelpText(installerNameField, componentHelpText);

		componentHelpText = IAResourceBundle.getValue("Designer.Wizard.WProjInfo.specifyInstallToFolder");
		setHelpText(installFolderLabel, componentHelpText);
		setHelpText(installFolderField, componentHelpText);

		IAStatement is = new IAStatement(IAResourceBundle.getValue("Designer.Wizard.WProjInfo.specifyFileNameAndShortcut"));
		// The term is lowercased because here it sits inside a help sentence rather than starting
		// a label.
		is.setVariable("#SHORTCUT#",shortcutTerm.toLowerCase());
		componentHelpText = is.toString();
		setHelpText(shortcutLabel, componentHelpText);
		setHelpText(shortcutNameField, componentHelpText);

		// Wizard navigation
		componentHelpText = IAResourceBundle.getValue("Designer.Wizard.WProjInfo.clickToGoBackToOpenProject");
		// The back and next buttons get help texts naming the neighbouring steps they lead to.
		setHelpText(super.navigationBar.getBackButton(), componentHelpText);

		componentHelpText = IAResourceBundle.getValue("Designer.Wizard.WProjInfo.clickToGoToAddFiles");
		setHelpText(super.navigationBar.getNextButton(), componentHelpText);
	}

	private void attachListeners()
	{
		productNameField.addTextActionListener(this);
		installerNameField.addTextActionListener(this);
		installFolderField.addTextActionListener(this);
		shortcutNameField.addTextActionListener(this);
	}

	@Override
	public void refresh()
	{
		productNameField.setText(getInstaller2().getInstallerInfoData().getProductName());
		installerNameField.setText(getInstaller2().getInstallerInfoData().getInstallerName());
		// The folder comes from the magic folder for the current platform rather than from the
		// installer info data. The shortcut field is filled by activate, not here.
		installFolderField.setText(installDirMagicFolder.getCurrentPlatformMagicFolderPath());
	}

	@Override
	public void activate()
	{
		// This runs only while no wizard executable is registered. Every path below registers one,
		// so the getWizardME call at the end does not see null.
		if (getInstaller2().getWizardME() == null)
		{
			Enumeration installActions = getInstaller2().getChildrenOfType(MakeExecutable.class);

			boolean createNewOne = false;

			// The uninstaller is of type MakeExecutable, so we need
			// to make sure we don't get that one instead.
			// We should always ignore the uninstaller.
			if (installActions.hasMoreElements())
			{
				// Only the first MakeExecutable child is examined. If that child is an
				// InstallUninstaller, a new executable is created rather than searching the
				// remaining children.
				MakeExecutable me = (MakeExecutable) installActions.nextElement();
				if (me instanceof InstallUninstaller)
				{
					createNewOne = true;
				}
				else
					getInstaller2().setWizardME(me);
			}
			else
			{
				createNewOne = true;
			}

			if (createNewOne)
			{
				// The new executable takes the product name as its destination name and is placed
				// in the ghost directory of the same magic folder the install-folder field edits.
				// It is then registered and added to the install tree.
				MakeExecutable me = new MakeExecutable();
				me.setDestinationName(getInstaller2().getInstallerInfoData().getProductName());
				getInstaller2().getOSHost().getGhostDirectory(MagicFolder.get(155)).addVisualChild(me);
				getInstaller2().setWizardME(me);
				me.addToInstallTree();

				// Add a shortcut to the new executable
				CreateShortcut cs = new CreateShortcut();
				cs.setTargetAction(me);
				cs.setDestinationName(null);
				getInstaller2().getOSHost().getGhostDirectory(MagicFolder.get(158)).addVisualChild(cs);
				cs.addToInstallTree();

			}
		}
		// Runs on every activation, so the field always shows the current executable's destination
		// name.
		shortcutNameField.setText(getInstaller2().getWizardME().getDestinationName());
	}

	public void textActionPerformed(TextActionEvent e)
	{
		Object source = e.getSource();
		if (source == productNameField)
		{
			// One product-name edit updates both productName and installerTitle, then refreshes
			// the frame title. The old value is passed as null.
			firePropertyChange(getInstaller2().getInstallerInfoData(), "productName", null, productNameField.getText());
			firePropertyChange(getInstaller2().getInstallerInfoData(), "installerTitle", null, productNameField.getText());

			((WizardFrame) SwingHelper.getFrame(this)).updateTitle(getInstaller2());
		}
		else if (source == installerNameField)
		{
			// Warn about installer names that some platforms cannot handle
			Preferences p = Preferences.getPreferences();
			String s = installerNameField.getText();
			// The check fires for a name of exactly 9 characters or one containing a space, and
			// only while the stored preference allows it. For example, "My Setup" contains a space
			// and triggers it.
			if (s.length()==9 || s.indexOf(" ") != -1){
				if (p.getBooleanProperty("designer.installer-name.invalid.asl")){
					final String msg = 
						IAResourceBundle.getValue("Designer.Wizard.WProjInfo.somePlatformsCDROMfilenameIssue");
					// The dialog appears at most once per step instance, only while the step is on
					// screen and no earlier warning dialog is still open.
					if (compatibilityDialog == null && isShowing()==true && warningShown == false){
						warningShown = true;
						compatibilityDialog = new WarningDialog(
							SwingHelper.getFrame(this),
							IAResourceBundle.getValue(
								"Designer.Wizard.WProjInfo.compatibilityWarning"),
							IAResourceBundle.getValue(
								"Designer.Wizard.WProjInfo.incompatibleInstallerName"),
							msg);
						compatibilityDialog.setCheckboxVisible(true);
						compatibilityDialog.setCheckboxText(
							IAResourceBundle.getValue(
								"Designer.Wizard.WProjInfo.dontShowAgain"));
						// The dialog is shown on its own thread. When it closes, the preference is
						// saved as the inverse of the checkbox, so ticking "don't show again"
						// turns this warning off for later sessions. The dialog reference is then
						// cleared and focus returns to the field.
						Thread t = new Thread(){
							public void run(){
								compatibilityDialog.show();
								p.setBooleanProperty(
									"designer.installer-name.invalid.asl", 
									!compatibilityDialog.isCheckboxSelected());
								// save the preference
								p.writeProperties();
								compatibilityDialog = null;
								// return focus to the installer name field
								installerNameField.requestFocus();
							}
						};
						t.start();
					}
				}
				
			}
			// This check is independent of the one above and fires only when the name is exactly
			// 28 characters long, once per instance. A 30-character name does not trigger it.
			if (s.length()==28 && lengthWarningShown == false){
				lengthWarningShown = true;
				final String msg = 
					IAResourceBundle.getValue(
						"Designer.Wizard.WProjInfo.macOSclassicLengthConstraint");
				Thread t = new Thread(){
					public void run(){
						WarningDialog d = 
							new WarningDialog(
								SwingHelper.getFrame(WProjInfo.this),
								IAResourceBundle.getValue(
									"Designer.Wizard.WProjInfo.compatibilityWarning"),
								IAResourceBundle.getValue(
									"Designer.Wizard.WProjInfo.27CharLimit"),
								msg);
						d.show();
						// return focus to the installer name field
						installerNameField.requestFocus();
					}
				};
				t.start();
			}
			// The installer name is always pushed to the model, so neither warning blocks the
			// edit.
			firePropertyChange(getInstaller2().getInstallerInfoData(), "installerName", null, installerNameField.getText());
		}
		else if (source == installFolderField)
		{
			// An install-folder edit goes to the shared magic folder, not to the installer info
			// data.
			firePropertyChange(installDirMagicFolder, "magicFolderPath", null, installFolderField.getText());
		}
		else if (source == shortcutNameField)
		{
			// A shortcut-name edit becomes the destination name of the wizard executable that
			// activate set up.
			firePropertyChange(getInstaller2().getWizardME(), "destinationName", null, shortcutNameField.getText());
		}
	}
	
	/**
	 * Both flags are set to true when their warning is first started and are not cleared anywhere
	 * in this class.
	 */
	private boolean warningShown = false;
	private boolean lengthWarningShown = false;
	
	/**
	 * Non-null while the space or 9-character warning dialog is open, which keeps a second copy
	 * from being opened.
	 */
	private WarningDialog compatibilityDialog;
}
