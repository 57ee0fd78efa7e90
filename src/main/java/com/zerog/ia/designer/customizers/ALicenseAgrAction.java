/*
 * Provides the designer form for editing a license-agreement or important-note install action: the
 * title, the prompt, where the license text comes from, the default acceptance and the link and
 * scroll options. The constructor builds the widgets, lays them out and registers this object as
 * the listener for all of them. setup() then loads the action's state, and createComponents()
 * copies that state into the widgets. Each user edit goes through actionPerformed or
 * textActionPerformed into a propertyChange call on the shared installAction, often followed by a
 * re-sync of the widgets. The default-acceptance rows are laid out and wired only when getName()
 * matches LicenseAgrAction.DESCRIPTION.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.util.InstallerPreview;
import com.zerog.ia.installer.AAMgr;
import com.zerog.ia.installer.actions.ImportantNoteAction;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.actions.LicenseAgrAction;
import com.zerog.ia.installer.installpanels.ImportantNoteActionPanel;
import com.zerog.ia.installer.installpanels.LicenseAgrActionPanel;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeSupport;
import java.io.File;

import javax.swing.ButtonGroup;

import unnamed.PlainButton;
import unnamed.PlainRadioButton;
import unnamed.PlainLabel;
import unnamed.PlainTextField;
import unnamed.HtmlSupportLabel;
import unnamed.PlainCheckBox;
import unnamed.PlainPanel;
import unnamed.ColorScheme;
import unnamed.UiFonts;
import unnamed.UiUtil;
import unnamed.FeatureFlags;
import unnamed.LicenseFileChooser;
import unnamed.DialogParents;
import unnamed.TextEventListener;
import unnamed.TextEvent;

/**
 * Designer customizer for license agreement and important note actions.
 */
public class ALicenseAgrAction extends InstallPanelActionDashboard implements ActionListener, TextEventListener {

	public PlainButton chooseFileButton;
	public PlainButton previewButton;
	public PlainRadioButton agreeRadio;
	public PlainRadioButton disagreeRadio;
	public PlainRadioButton existingFileRadio;
	public PlainRadioButton pathRadio;
	public PlainLabel titleLabel;
	public PlainLabel promptLabel;
	public PlainLabel sourceTypeLabel;
	public PlainLabel defaultAcceptanceLabel;
	public ButtonGroup agreeGroup;
	public ButtonGroup sourceGroup;
	public PlainTextField titleField;
	public PlainTextField promptField;
	public PlainTextField resourceField;
	public PlainTextField existingFileField;
	public HtmlSupportLabel htmlSupportLabel;
	public PlainCheckBox openExternalLinksBox;
	public PlainCheckBox forceScrollBox;
	public PlainPanel agreeButtonsPanel;
	private PropertyChangeSupport	changeSupport	= null;

	/**
	 * The order of these calls matters: majorLayout places widgets that createUI must already have
	 * built, and addListeners wires them. The theme is applied last so it reaches every component
	 * already added to displaySpace.
	 */
	public ALicenseAgrAction(String name) {
		super(name);
		setFont(UiFonts.DEFAULT);
		createUI();
		majorLayout();
		addListeners();
		UiUtil.applyTheme(displaySpace);
	}


	/**
	 * Uses the license action's description as the name, and that is the value majorLayout and
	 * addListeners compare getName() against.
	 */
	public ALicenseAgrAction() {
		this(LicenseAgrAction.DESCRIPTION);
	}
    
	public void createUI() {
		titleLabel = new PlainLabel(IAResourceBundle.getValue("Designer.Customizer.title"));
		titleField = new PlainTextField(35);
		promptLabel = new PlainLabel(IAResourceBundle.getValue("Designer.Customizer.prompt"));
		promptField = new PlainTextField(35);

		sourceTypeLabel = new PlainLabel(IAResourceBundle.getValue("Designer.Customizer.ALicenseAgrAction.licenseTextSource"));

		chooseFileButton = new PlainButton(IAResourceBundle.getValue("Designer.Customizer.chooseFile"));
		previewButton = new PlainButton(IAResourceBundle.getValue("Designer.Customizer.preview"));
		pathRadio = new PlainRadioButton(IAResourceBundle.getValue("Designer.Customizer.path"));
		existingFileRadio = new PlainRadioButton(IAResourceBundle.getValue("Designer.Customizer.existingFile"));

		sourceGroup = new ButtonGroup();
		sourceGroup.add(pathRadio);
		sourceGroup.add(existingFileRadio);

		resourceField = new PlainTextField(30);
		// The license path cannot be typed; it changes only through the file chooser.
		// createComponents sets it read-only again on every sync.
		resourceField.setEditable(false);
		existingFileField = new PlainTextField(30);

		defaultAcceptanceLabel = new PlainLabel(IAResourceBundle.getValue("Designer.Customizer.ALicenseAgrAction.defaultAcceptanceForLicense"));

		htmlSupportLabel = new HtmlSupportLabel(IAResourceBundle.getValue("Designer.Customizer.ALicenseAgrAction.panelSupportsHTMLandTXT"));

		agreeGroup = new ButtonGroup();
		// Both radios start unselected; setup() selects one from the action's
		// agreeWithLicenseByDefault value.
		agreeRadio = new PlainRadioButton(IAResourceBundle.getValue("Designer.Customizer.ALicenseAgrAction.agree"), false);
		disagreeRadio = new PlainRadioButton(IAResourceBundle.getValue("Designer.Customizer.ALicenseAgrAction.disagree"), false);
		agreeGroup.add(agreeRadio);
		agreeGroup.add(disagreeRadio);

		openExternalLinksBox = new PlainCheckBox(IAResourceBundle.getValue("Designer.Customizer.ALicenseAgrAction.openHTMLswingLinksInBrowser"));
		forceScrollBox = new PlainCheckBox(IAResourceBundle.getValue("Designer.Customizer.ALicenseAgrAction.forceScroll"));
	}

	/**
	 * Builds the displaySpace grid, with labels in column 0, fields in column 1 and the
	 * choose/preview buttons in column 2. The row counter increases per line. Without the feature
	 * flag, title is row 0, prompt 1, source label 2, path row 3, HTML note 4, links box 5, and
	 * the agreement row(s) follow.
	 */
	public void majorLayout() {
		PlainPanel bp = new PlainPanel();
		bp.setLayout(new GridLayout(1, 2, 5, 0));
		bp.add(chooseFileButton);
		bp.add(previewButton);

		agreeButtonsPanel = new PlainPanel();
		agreeButtonsPanel.setLayout(new GridLayout(1, 2, 5, 0));
		agreeButtonsPanel.add(agreeRadio);
		agreeButtonsPanel.add(disagreeRadio);

		int row = 0;

		// title
		displaySpace.add(titleLabel,
				 0,
				 row,
				 1,
				 1,
				 GridBagConstraints.NONE,
				 new Insets(10, 10, 0, 0),
				 GridBagConstraints.WEST,
				 0,
				 0);
		displaySpace.add(titleField,
				 1,
				 row,
				 GridBagConstraints.REMAINDER,
				 1,
				 GridBagConstraints.HORIZONTAL,
				 new Insets(10, 5, 0, 10),
				 GridBagConstraints.WEST,
				 1,
				 0);

		// prompt
		row++;
		displaySpace.add(promptLabel,
				 0,
				 row,
				 1,
				 1,
				 GridBagConstraints.NONE,
				 new Insets(5, 10, 0, 0),
				 GridBagConstraints.WEST,
				 0,
				 0);
		displaySpace.add(promptField,
				 1,
				 row,
				 GridBagConstraints.REMAINDER,
				 1,
				 GridBagConstraints.HORIZONTAL,
				 new Insets(5, 5, 0, 10),
				 GridBagConstraints.WEST,
				 1,
				 0);

		// source
		row++;
		displaySpace.add(sourceTypeLabel,
				 0,
				 row,
				 GridBagConstraints.REMAINDER,
				 1,
				 GridBagConstraints.HORIZONTAL,
				 new Insets(10, 10, 0, 10),
				 GridBagConstraints.WEST,
				 1,
				 0);

		row++;			// source type
		displaySpace.add(pathRadio,
				 0,
				 row,
				 1,
				 1,
				 GridBagConstraints.NONE,
				 new Insets(3, 30, 0, 0),
				 GridBagConstraints.WEST,
				 0,
				 0);
		displaySpace.add(resourceField,
				 1,
				 row,
				 1,
				 1,
				 GridBagConstraints.HORIZONTAL,
				 new Insets(3, 5, 0, 0),
				 GridBagConstraints.WEST,
				 1,
				 0);
		displaySpace.add(bp,
				 2,
				 row,
				 GridBagConstraints.REMAINDER,
				 1,
				 GridBagConstraints.HORIZONTAL,
				 new Insets(3, 5, 0, 10),
				 GridBagConstraints.WEST,
				 0,
				 0);

		// The existing-file row is placed only when this flag is on, and it shifts every later row
		// down by one. Its radio and field are still created and listened to either way.
		if (FeatureFlags.isEnabled(FeatureFlags.EXISTING_FILE_SOURCE)) {
			row++;

			displaySpace.add(existingFileRadio,
					 0,
					 row,
					 1,
					 1,
					 GridBagConstraints.NONE,
					 new Insets(3, 30, 0, 0),
					 GridBagConstraints.WEST,
					 0,
					 0);
			displaySpace.add(existingFileField,
					 1,
					 row,
					 GridBagConstraints.REMAINDER,
					 1,
					 GridBagConstraints.HORIZONTAL,
					 new Insets(3, 5, 0, 10),
					 GridBagConstraints.WEST,
					 1,
					 0);
		}

		// html note
		row++;

		// The negative top inset pulls the HTML-support note up against the path row above it.
		displaySpace.add(htmlSupportLabel,
				 1,
				 row,
				 GridBagConstraints.REMAINDER,
				 1,
				 GridBagConstraints.HORIZONTAL,
				 new Insets(-1, 5, 0, 0),
				 GridBagConstraints.WEST,
				 1,
				 0);

		// external links
		row++;

		displaySpace.add(openExternalLinksBox,
				 0,
				 row,
				 GridBagConstraints.REMAINDER,
				 1,
				 GridBagConstraints.HORIZONTAL,
				 new Insets(1, 30, 0, 10),
				 GridBagConstraints.WEST,
				 1,
				 0);

		// agreement
		row++;

 		int col = 0;
		int indent = 30;

		// Only the license variant gets the default-acceptance label and radio row. forceScrollBox
		// then shares that radio row at column 1 with a 120-pixel inset so it sits to the right.
		// Otherwise it gets its own row at column 0 with the usual 30-pixel indent.
		if (getName().equalsIgnoreCase(LicenseAgrAction.DESCRIPTION)) {
			displaySpace.add(defaultAcceptanceLabel,
					 col,
					 row,
					 GridBagConstraints.REMAINDER,
					 1,
					 GridBagConstraints.HORIZONTAL,
					 new Insets(3, 10, 0, 10),
					 GridBagConstraints.WEST,
					 0,
					 0);

			row++;

			displaySpace.add(agreeButtonsPanel,
					 col,
					 row,
					 GridBagConstraints.REMAINDER,
					 1,
					 GridBagConstraints.NONE,
					 new Insets(3, 30, 0, 10),
					 GridBagConstraints.WEST,
					 1,
					 0);

			col++;
			indent = 120;
		}

		displaySpace.add(forceScrollBox, 
				col, 
				row, 
				GridBagConstraints.REMAINDER, 
				1, 
				GridBagConstraints.HORIZONTAL, 
				new Insets(3, indent, 0, 0), 
				GridBagConstraints.WEST, 
				1, 
				0);

		// The last row holds an empty panel with weight 1,1 that fills both ways, taking up the
		// spare space so the rows above stay packed at the top.
		row++;

		// spacer
		displaySpace.add(new PlainPanel(),
				 0,
				 row,
				 GridBagConstraints.REMAINDER,
				 GridBagConstraints.REMAINDER,
				 GridBagConstraints.BOTH,
				 new Insets(10, 0, 0, 0),
				 GridBagConstraints.WEST,
				 1,
				 1);
	}

	/**
	 * The agree/disagree radios are listened to only for the license variant, matching the layout.
	 * resourceField gets no listener because it is read-only.
	 */
	public void addListeners() {
		titleField.addTextActionListener(this);
		promptField.addTextActionListener(this);

		chooseFileButton.addActionListener(this);
		previewButton.addActionListener(this);
		openExternalLinksBox.addActionListener(this);
		forceScrollBox.addActionListener(this);

		if (getName().equalsIgnoreCase(LicenseAgrAction.DESCRIPTION)) {
			agreeRadio.addActionListener(this);
			disagreeRadio.addActionListener(this);
		}

		pathRadio.addActionListener(this);
		existingFileRadio.addActionListener(this);
		existingFileField.addTextActionListener(this);
	}

	/**
	 * Sends each committed field value to the action as a property change with a null old value.
	 * Committing the title also restores the normal color, which createComponents may have set to
	 * the error color, and refreshes the parent view. Committing the existing-file path
	 * re-evaluates whether the links option applies to the typed name.
	 */
	public void textActionPerformed(TextEvent e) {
		Component source = (Component) e.getSource();

		if (source == titleField) {
			this.propertyChange(super.installAction, "title", null, titleField.getText());
			titleField.setForeground(ColorScheme.getForeground());
			updateParentView();
		} else if (source == promptField) {
			this.propertyChange(super.installAction, "stepPrompt", null, promptField.getText());
		} else if (source == existingFileField) {
			this.propertyChange(getInstallAction(), "existingFilePath", null, existingFileField.getText());
			this.existingFileField.setForeground(ColorScheme.getForeground());
			refreshForSource(existingFileField.getText());
		}
	}

	public void actionPerformed(ActionEvent e) {

		Component source = (Component) e.getSource();

		// Offers .txt/.html/.htm and .lic filters. The action is changed only when a non-empty
		// file name comes back: the directory goes to resourcePath and the name to resourceName,
		// then createComponents redraws the path field. A null or empty name leaves the action
		// untouched.
		if (source == chooseFileButton) {
			LicenseFileChooser fc = new LicenseFileChooser(IAResourceBundle.getValue("Designer.Customizer.ALicenseAgrAction.selectLicense"), 0);
			fc.addExtensions(new String[]{".txt", ".html", ".htm"}, IAResourceBundle.getValue("Designer.Customizer.ALicenseAgrAction.commonLicenseFormants"));
			fc.addExtensions(new String[]{".lic"}, IAResourceBundle.getValue("Designer.Customizer.ALicenseAgrAction.commonLicenseFormants"));
			fc.setFileFilter(fc.getChoosableFileFilters()[1]);
			fc.setParentComponent(DialogParents.forComponent(this));

			String dp = fc.getSelectedFileName();

			if ((dp != null) && (!dp.equals(""))) {
				this.propertyChange(super.installAction, "resourcePath", null, fc.getSelectedDirectory());
				this.propertyChange(super.installAction, "resourceName", null, dp);

				createComponents();
			}
		} else if (source == previewButton) {
			LicenseAgrActionPanel fakeLicenseActionPanel = null;
			String title = null;

			// Important-note actions are previewed with their own panel and title; every other
			// action is cast to LicenseAgrAction. The image-path and label-index casts below apply
			// in both branches.
			if (super.installAction instanceof ImportantNoteAction) {
				fakeLicenseActionPanel = new ImportantNoteActionPanel((ImportantNoteAction) super.installAction);
				title = IAResourceBundle.getValue("Designer.Customizer.ALicenseAgrAction.importantNotePreview");
			} else {
				fakeLicenseActionPanel = new LicenseAgrActionPanel((LicenseAgrAction) super.installAction);
				title = IAResourceBundle.getValue("Designer.Customizer.ALicenseAgrAction.licensePreview");
			}

			String imagePath = AAMgr.getInstallPanelImagePath((LicenseAgrAction) super.installAction);

			InstallerPreview.showPreview(this, title, getInstallerContext().getInstallFrameConfigurator(), fakeLicenseActionPanel.getPanel(), imagePath, getInstallerContext().getOrderedInstallLabels(), ((LicenseAgrAction) super.installAction).getLabelIndex());
		} else if ((source == agreeRadio) || (source == disagreeRadio)) {
			// Stores true only when agree is selected. updateTabStates then enables or clears the
			// force-scroll option to match the new default.
			this.propertyChange(super.installAction, "agreeWithLicenseByDefault", null, new Boolean(agreeRadio.isSelected()));
			updateTabStates();
		} else if (source == openExternalLinksBox) {
			this.propertyChange(super.installAction, "openExternalLinks", null, new Boolean(openExternalLinksBox.isSelected()));
		} else if (source == forceScrollBox) {
			// updateTabStates is what writes the checkbox state to the forceScroll property.
			updateTabStates();
		} else if ((source == pathRadio) || (source == existingFileRadio)) {
			// Encodes the source as 1 for an existing file and 0 for a bundled path, then re-syncs
			// so the controls of the unused source are disabled.
			this.propertyChange(super.installAction, "sourceFileType", null, new Integer(existingFileRadio.isSelected() ? 1 : 0));
			createComponents();
		}
	}

	/**
	 * Force-scroll is allowed only when the default is disagree. With agree as the default, the
	 * box is disabled and cleared. The forceScroll property is written on every call, so a stored
	 * true is saved back as false whenever agree is the default.
	 */
	private void updateTabStates() {
		forceScrollBox.setEnabled(disagreeRadio.isSelected());

		if (disagreeRadio.isSelected()) {
			forceScrollBox.setSelected(forceScrollBox.isSelected());
		} else {
			forceScrollBox.setSelected(false);
		}

		this.propertyChange(super.installAction, "forceScroll", null, new Boolean(forceScrollBox.isSelected()));
	}

	/**
	 * The radios must be set before createComponents, because its refreshForSource step reaches
	 * updateTabStates, and that method reads disagreeRadio.
	 */
	@Override
	public void setup() {
		super.setup();

		if (((LicenseAgrAction) super.installAction).getAgreeWithLicenseByDefault()) {
			agreeRadio.setSelected(true);
		} else {
			disagreeRadio.setSelected(true);
		}

		createComponents();
	}


	/**
	 * Copies the action's state into the widgets. sourceFileType 1 selects the existing-file
	 * source, and any other value selects the bundled path, which disables the other source's
	 * controls. Empty titles and paths show a placeholder in the error color. It finishes by
	 * passing the active source's raw name to refreshForSource.
	 */
	public void createComponents() {
		LicenseAgrAction panel = (LicenseAgrAction) getInstallAction();

		boolean existingFileSource = (panel.getSourceFileType() == 1);

		this.pathRadio.setSelected(!existingFileSource);
		this.resourceField.setEnabled(!existingFileSource);
		this.resourceField.setEditable(false);
		this.chooseFileButton.setEnabled(!existingFileSource);
		this.previewButton.setEnabled(!existingFileSource);

		this.existingFileRadio.setSelected(existingFileSource);
		this.existingFileField.setEnabled(existingFileSource);

		String title = panel.getTitle();

		// A null or whitespace-only title counts as unset.
		if ((title == null) || (title.trim().equals(""))) {
			this.titleField.setText(InstallPanelAction.NONE_YET);
			this.titleField.setForeground(ColorScheme.getErrorColor());
		} else {
			this.titleField.setText(title);
			this.titleField.setForeground(ColorScheme.getForeground());
		}

		this.promptField.setText(panel.getStepPrompt());

		String existingFilePath = panel.getExistingFilePath();

		if ((existingFilePath != null) && (!"".equals(existingFilePath.trim()))) {
			this.existingFileField.setText(ZGUtil.removeDoubleSlashes(existingFilePath));
			this.existingFileField.setForeground(ColorScheme.getForeground());
		} else {
			this.existingFileField.setText(IAResourceBundle.getValue("Designer.Customizer.noPathSelected"));
			existingFileField.setForeground(ColorScheme.getErrorColor());
		}

		String resourceName = panel.getResourceName();

		if ((resourceName != null) && (!"".equals(resourceName.trim()))) {
			// Shows the bundled file as directory, platform separator and name, passed through
			// removeDoubleSlashes.
			this.resourceField.setText(ZGUtil.removeDoubleSlashes(panel.getResourcePath() + File.separator + resourceName));
			this.resourceField.setForeground(ColorScheme.getForeground());
		} else {
			this.resourceField.setText(IAResourceBundle.getValue("Designer.Customizer.ALicenseAgrAction.noLicenseAgreementFileSelected"));
			this.resourceField.setForeground(ColorScheme.getErrorColor());
		}

		refreshForSource(existingFileSource ? existingFilePath : resourceName);
	}

	/**
	 * Reloads both checkboxes from the action, then lets updateTabStates apply the force-scroll
	 * rule. The links option is enabled only for names ending in .html or .htm, ignoring case and
	 * surrounding spaces: " Terms.HTM " becomes "terms.htm" and enables it, while "eula.txt"
	 * disables it. A null source disables it too. Disabling the box leaves its checked state
	 * unchanged.
	 */
	public void refreshForSource(String source) {
		LicenseAgrAction panel = (LicenseAgrAction) getInstallAction();
		this.openExternalLinksBox.setSelected(panel.getOpenExternalLinks());
		this.forceScrollBox.setSelected(panel.getForceScroll());

		updateTabStates();

		if (source != null) {
			String resourceName = source.toLowerCase().trim();
			this.openExternalLinksBox.setEnabled((resourceName.endsWith(".html") || resourceName.endsWith(".htm")));
		} else {
			this.openExternalLinksBox.setEnabled(false);
		}
	}

}
