/*
 * Builds the designer panel that edits an ASCIIFileManipulator action: the choice of target file,
 * line endings, encoding, text to prepend or append, search-and-replace rules, variable
 * substitution and backup. The constructor creates the widgets, lays them out and registers this
 * object as their listener. setup() reads the edited action into the widgets and may write
 * corrections back, such as forcing the prepend option for a new-file target. User edits reach
 * actionPerformed and textActionPerformed, which push each change as a named property through the
 * four-argument propertyChange and, for target changes, call setup() again so dependent controls
 * follow. setup() must run before the configure button is used, because it sets the cached
 * manipulator.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.actions.ASCIIFileManipulator;
import com.zerog.ia.installer.actions.CreateShortcut;
import com.zerog.ia.installer.actions.ExecFile;
import com.zerog.ia.installer.actions.ExpandFile;
import com.zerog.ia.installer.actions.InstallDirCont;
import com.zerog.ia.installer.actions.InstallDirectory;
import com.zerog.ia.installer.actions.InstallNTService;
import com.zerog.ia.installer.actions.MakeExecutable;
import com.zerog.ia.installer.util.SearchAndReplacePropertyData;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

import javax.swing.ButtonGroup;

import unnamed.Button;
import unnamed.CheckBox;
import unnamed.Colors;
import unnamed.ComboBox;
import unnamed.FileChooserDialog;
import unnamed.Fonts;
import unnamed.FrameUtil;
import unnamed.GridPanel;
import unnamed.Label;
import unnamed.LayoutConstants;
import unnamed.ObjectFilter;
import unnamed.RadioButton;
import unnamed.SearchReplaceDialog;
import unnamed.SearchReplaceEditor;
import unnamed.Styles;
import unnamed.TargetEvent;
import unnamed.TargetListener;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;
import unnamed.TextArea;
import unnamed.TextField;

/**
 * One instance listens to every widget and to the chosen FileAction; the handlers tell events
 * apart by comparing the source with each field, so a widget that is added needs its own branch
 * there.
 */
public class AASCIIFileManipulator extends ActionDashboard implements ActionListener, TextActionListener, TargetListener {

	private CheckBox substituteVariablesCheckBox, backupCheckBox, searchReplaceCheckBox;
	private TextArea additionalTextField;
	private TextField installFilePathField, systemFilePathField, newFilePathField;
	private Label lineEndingLabel, additionalTextLabel, searchReplaceLabel;
	private Button chooseTargetButton, configureButton;
	private RadioButton installedFileRadio, existingFileRadio, newFileRadio, prependRadio, appendRadio, noneRadio;
	private ButtonGroup fileTargetGroup, textOptionsGroup;
	/**
	 * Both are rebuilt on each configureSearchReplace call and are kept as fields so the dialog's
	 * anonymous OK and cancel listeners can reach them.
	 */
	private SearchReplaceEditor searchReplaceEditor = null;
	private SearchReplaceDialog searchReplaceDialog = null;
	private ComboBox lineEndingsCombo = null;
	private Label encodingLabel;
	private TextField encodingField = null;

	/**
	 * The FileAction this panel is currently registered with as a TargetListener; setup() detaches
	 * it before attaching a new one, so at most one registration from this panel is live.
	 */
	public FileAction targetAction = null;
	private PropertyChangeSupport propertyChangeSupport = null;

	/**
	 * Cached by setup() from getEditedAction(); it is null until setup() first runs.
	 */
	private ASCIIFileManipulator manipulator;

	/**
	 * The order matters: layout and listener registration both use the widgets that initComponents
	 * creates, and the styles are applied last so they reach every child already added to
	 * displaySpace.
	 */
	public AASCIIFileManipulator() {
		super(ASCIIFileManipulator.DESCRIPTION);
		setFont(Fonts.DEFAULT_FONT);
		initComponents();
		initLayout();
		addListeners();
		Styles.apply(displaySpace);
	}

	private void initComponents() {
		installedFileRadio = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.installedFile"), false);
		existingFileRadio = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.existingFile"), false);
		newFileRadio = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.newFile"), false);
		fileTargetGroup = new ButtonGroup();
		fileTargetGroup.add(installedFileRadio);
		fileTargetGroup.add(existingFileRadio);
		fileTargetGroup.add(newFileRadio);

		installFilePathField = new TextField();
		installFilePathField.setEditable(false);
		chooseTargetButton = new Button(IAResourceBundle.getValue("Designer.Customizer.chooseTarget"));
		systemFilePathField = new TextField();
		newFilePathField = new TextField();
		lineEndingLabel = new Label(IAResourceBundle.getValue("Designer.Customizer.AASCIIFileManipulator.changeLineEndingTo"));
		lineEndingsCombo = new ComboBox();
		lineEndingsCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.userPlatform"));
		lineEndingsCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.macOS"));
		lineEndingsCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.unix"));
		lineEndingsCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.dosWin"));
		lineEndingsCombo.setSelectedIndex(0);
		encodingLabel = new Label(IAResourceBundle.getValue("Designer.Customizer.encoding.label"));
		encodingField = new TextField(20);

		additionalTextLabel = new Label(IAResourceBundle.getValue("Designer.Customizer.additionalText"));
		prependRadio = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.prepend"), false);
		appendRadio = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.append"), false);
		noneRadio = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.none"), false);
		textOptionsGroup = new ButtonGroup();
		textOptionsGroup.add(prependRadio);
		textOptionsGroup.add(appendRadio);
		textOptionsGroup.add(noneRadio);
		additionalTextField = new TextArea("");

		searchReplaceCheckBox = new CheckBox();
		// The checkbox is never user-editable; setup() ticks it when rules exist, and the rules
		// themselves are edited through the configure button.
		searchReplaceCheckBox.setEnabled(false);
		searchReplaceLabel = new Label(IAResourceBundle.getValue("Designer.Customizer.AASCIIFileManipulator.searchReplaceStrings"));
		configureButton = new Button(IAResourceBundle.getValue("Designer.Customizer.configure"));
		substituteVariablesCheckBox = new CheckBox(IAResourceBundle.getValue("Designer.Customizer.AASCIIFileManipulator.subIAVariablesInFile"));
		backupCheckBox = new CheckBox(IAResourceBundle.getValue("Designer.Customizer.AASCIIFileManipulator.createBackup"));

	}

	private void initLayout() {
		int row = 0;
		GridPanel searchReplacePanel = new GridPanel();
		searchReplacePanel.add(searchReplaceCheckBox, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
		searchReplacePanel.add(searchReplaceLabel, 1, 0, 1, 1, 0, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
		searchReplacePanel.add(configureButton, 2, 0, 1, LayoutConstants.GRID_CONSTRAINTS.REMAINDER, 0, new Insets(0, 5, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
		GridPanel optionsPanel = new GridPanel();
		optionsPanel.add(substituteVariablesCheckBox, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
		optionsPanel.add(backupCheckBox, 1, 0, 1, 1, 0, new Insets(0, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
		optionsPanel.add(searchReplacePanel, 2, 0, 1, LayoutConstants.GRID_CONSTRAINTS.REMAINDER, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
		int targetRow = 0;
		GridPanel targetPanel = new GridPanel();
		targetPanel.add(installedFileRadio, 0, targetRow, 1, 1, 0, new Insets(10, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
		targetPanel.add(installFilePathField, 1, targetRow, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
		targetPanel.add(chooseTargetButton, 2, targetRow, LayoutConstants.GRID_CONSTRAINTS.REMAINDER, 1, 0, new Insets(10, 5, 0, 10), GridBagConstraints.EAST, 0.0, 0.0);
		targetRow++;
		targetPanel.add(existingFileRadio, 0, targetRow, 1, 1, 0, new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
		targetPanel.add(systemFilePathField, 1, targetRow, LayoutConstants.GRID_CONSTRAINTS.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
		targetRow++;
		targetPanel.add(newFileRadio, 0, targetRow, 1, 1, 0, new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
		targetPanel.add(newFilePathField, 1, targetRow, LayoutConstants.GRID_CONSTRAINTS.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
		targetRow++;
		targetPanel.add(lineEndingLabel, 0, targetRow, 1, 1, 0, new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
		targetPanel.add(lineEndingsCombo, 1, targetRow, 1, 1, 0, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);

		GridPanel encodingPanel = new GridPanel();
		encodingPanel.add(encodingLabel, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
		encodingPanel.add(encodingField, 1, 0, 1, 1, 0, new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0);
		// The encoding panel is placed in the same row as the line ending combo, in the column after it.
		targetPanel.add(encodingPanel, 2, targetRow, LayoutConstants.GRID_CONSTRAINTS.REMAINDER, 1, 0, new Insets(5, 5, 0, 10), GridBagConstraints.CENTER, 1.0, 0);

		// The display space has four rows: the target panel, the additional-text label with its
		// three radios, the text area, and the options panel.
		displaySpace.add(targetPanel, 0, row, LayoutConstants.GRID_CONSTRAINTS.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.NORTH, 1.0, 0.0);

		row++;
		displaySpace.add(additionalTextLabel, 0, row, 1, 1, 0, new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
		displaySpace.add(prependRadio, 1, row, 1, 1, 0, new Insets(5, 5, 0, 0), GridBagConstraints.CENTER, 0.3, 0.0);
		displaySpace.add(appendRadio, 2, row, 1, 1, 0, new Insets(5, 5, 0, 0), GridBagConstraints.CENTER, 0.3, 0.0);
		displaySpace.add(noneRadio, 3, row, LayoutConstants.GRID_CONSTRAINTS.REMAINDER, 1, 0, new Insets(5, 5, 0, 10), GridBagConstraints.CENTER, 0.3, 0.0);
		row++;
		// Only the text area gets 1.0 for both weights, so extra panel height goes to it and not
		// to the rows of controls.
		displaySpace.add(additionalTextField, 0, row, LayoutConstants.GRID_CONSTRAINTS.REMAINDER, 1, 1, new Insets(0, 10, 0, 10), GridBagConstraints.CENTER, 1.0, 1.0);
		row++;
		displaySpace.add(optionsPanel, 0, row, LayoutConstants.GRID_CONSTRAINTS.REMAINDER, LayoutConstants.GRID_CONSTRAINTS.REMAINDER, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), GridBagConstraints.WEST, 1.0, 0.0);
	}

	private void addListeners() {
		lineEndingsCombo.addActionListener(this);
		installedFileRadio.addActionListener(this);
		existingFileRadio.addActionListener(this);
		newFileRadio.addActionListener(this);
		installFilePathField.addTextActionListener(this);
		chooseTargetButton.addActionListener(this);
		systemFilePathField.addTextActionListener(this);
		// Losing focus re-runs setup(), which redraws the grey placeholder when the stored path is
		// blank; the typed text is stored only by the text-action listener.
		systemFilePathField.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				setup();
			}
		});
		newFilePathField.addTextActionListener(this);
		newFilePathField.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				setup();
			}
		});
		prependRadio.addActionListener(this);
		appendRadio.addActionListener(this);
		noneRadio.addActionListener(this);
		additionalTextField.addTextActionListener(this);
		configureButton.addActionListener(this);
		substituteVariablesCheckBox.addActionListener(this);
		backupCheckBox.addActionListener(this);
		encodingField.addTextActionListener(this);
	}

	/**
	 * Called by the FileAction registered in setup() when its target changes, so the displayed
	 * path is refreshed from the action.
	 */
	public void targetChanged(TargetEvent te) {
		setup();
	}

	@Override
	public void setup() {
		// The cast assumes the edited action is an ASCIIFileManipulator; any other action type
		// throws ClassCastException here.
		manipulator = (ASCIIFileManipulator) getEditedAction();

		// file target types: 0 = installed file, 1 = existing file, 2 = new file
		if (TaskCustomizer.find(this) instanceof TPreActions) {
			if (manipulator.getFileTargetType() == 0) {
				propertyChange(editedAction, "fileTargetType", null, new Integer(1));
			}
			installedFileRadio.setEnabled(false);
			chooseTargetButton.setEnabled(false);
		} else if (getInstaller().getAllUninstallActions().contains(manipulator)) {
			// For uninstall actions the installed-file controls are hidden instead of disabled,
			// and the stored target type is left as it is.
			installedFileRadio.setVisible(false);
			installFilePathField.setVisible(false);
			chooseTargetButton.setVisible(false);
		}
		boolean installed = manipulator.getFileTargetType() == 0;
		boolean existing = manipulator.getFileTargetType() == 1;
		boolean newFile = manipulator.getFileTargetType() == 2;

		installedFileRadio.setSelected(installed);
		existingFileRadio.setSelected(existing);
		newFileRadio.setSelected(newFile);

		// text options types: 0 = append, 1 = prepend, 2 = none
		int textOptionsType = manipulator.getTextOptionsType();
		// The stored text option drives the radios only when the target is not a new file.
		if ((textOptionsGroup != null) && !newFile) {
			switch (textOptionsType) {
			case 1:
				prependRadio.setSelected(true);
				setAdditionalTextEnabled(true);
				break;
			case 0:
				appendRadio.setSelected(true);
				setAdditionalTextEnabled(true);
				break;
			case 2:
				noneRadio.setSelected(true);
				setAdditionalTextEnabled(false);
				break;
			default:
				// For an unrecognized value no radio is selected and the text area's enabled state
				// is left as it was.
				System.err.println("AASCIIFileManipulator (ERROR): unrecognized text options directive");
			}
		} else {
			if (textOptionsType != 1) {
				propertyChange(editedAction, "textOptionsType", null, new Integer(1));
			}
			prependRadio.setSelected(true);
			setAdditionalTextEnabled(true);
		}
		// line endings types: 0 = Mac OS, 1 = Unix, 2 = DOS/Windows, 3 = user platform
		switch (manipulator.getLineEndingsType()) {
		case 0:
			// selectItem matches the resource-bundle label, so these keys must be the same ones
			// that initComponents added to the combo.
			lineEndingsCombo.selectItem(IAResourceBundle.getValue("Designer.Customizer.macOS"));
			break;
		case 1:
			lineEndingsCombo.selectItem(IAResourceBundle.getValue("Designer.Customizer.unix"));
			break;
		case 2:
			lineEndingsCombo.selectItem(IAResourceBundle.getValue("Designer.Customizer.dosWin"));
			break;
		case 3:
			lineEndingsCombo.selectItem(IAResourceBundle.getValue("Designer.Customizer.userPlatform"));
			break;
		default:
			System.err.println("Could not interpret lineEnding integer: " + manipulator.getLineEndingsType());
			break;
		}
		appendRadio.setEnabled(!newFile);
		noneRadio.setEnabled(!newFile);
		additionalTextField.setText(manipulator.getAdditionalText());

		installFilePathField.setEnabled(installed);
		chooseTargetButton.setEnabled(installed);
		systemFilePathField.setEnabled(existing);
		newFilePathField.setEnabled(newFile);
		substituteVariablesCheckBox.setSelected(manipulator.getSubstituteIAVariables());
		backupCheckBox.setSelected(manipulator.getBackup());
		substituteVariablesCheckBox.setEnabled(!newFile);
		backupCheckBox.setEnabled(!newFile);
		configureButton.setEnabled(!newFile);
		searchReplaceLabel.setEnabled(!newFile);
		// The box is ticked only for a non-empty rule list on a non-new-file target; with three
		// stored rules and a new-file target it shows unticked, but the rules stay in the action.
		searchReplaceCheckBox.setSelected(((manipulator.getSearchAndReplaceVector().size() > 0) && !newFile));
		FileAction fa = manipulator.getTargetAction();
		// setup() runs after most edits, so the old registration is removed first to keep
		// listeners from piling up on the same FileAction.
		if (targetAction != null) {
			targetAction.removeTargetListener(this);
			targetAction = null;
		}
		installFilePathField.setEditable(false);
		// A target counts as chosen only when its destination name is non-blank; the field then
		// shows the action's classpath, not the destination name.
		if ((fa != null) && (fa.getDestinationName() != null) && !fa.getDestinationName().trim().equals("")) {
			targetAction = fa;
			targetAction.addTargetListener(this);
			installFilePathField.setText(fa.getClasspath());
			installFilePathField.setForeground(Colors.getTextColor());
		} else {
			installFilePathField.setText(IAResourceBundle.getValue("Designer.Customizer.noTargetSelected"));
			installFilePathField.setForeground(Colors.getDisabledTextColor());
		}
		String systemFilePath = manipulator.getSystemFilePath();
		// A null path and an all-blank path are treated alike: both show the "no target file"
		// placeholder in the disabled color.
		if (systemFilePath == null) {
			systemFilePath = "";
		} else {
			systemFilePath = systemFilePath.trim();
		}
		systemFilePathField.setText((systemFilePath.equals("")) ? IAResourceBundle.getValue("Designer.Customizer.noTargetFileSpecified") : systemFilePath);
		systemFilePathField.setForeground((systemFilePath.equals("")) ? Colors.getDisabledTextColor() : Colors.getTextColor());
		String newFilePath = manipulator.getNewFilePath();
		// With no stored new-file path, one is derived from the destination action when it is a
		// FileAction: its classpath followed by "$/$", so classpath "X" gives "X$/$". This value
		// goes straight to the manipulator's setter, not through propertyChange. Any other
		// destination leaves the path empty and shows the placeholder.
		if ((newFilePath == null) || newFilePath.trim().equals("")) {
			InstallPiece destinationAction = manipulator.getDestinationAction();
			newFilePath = "";
			if (destinationAction instanceof FileAction) {
				final FileAction destinationFileAction = (FileAction) destinationAction;
				if (destinationFileAction != null) {
					newFilePath = destinationFileAction.getClasspath() + "$/$";
					manipulator.setNewFilePath(newFilePath);
				} else {
					newFilePath = "";
				}
			}
		}
		newFilePathField.setText((newFilePath.equals("")) ? IAResourceBundle.getValue("Designer.Customizer.noDestinationFileSpecified") : newFilePath);
		newFilePathField.setForeground((newFilePath.equals("")) ? Colors.getDisabledTextColor() : Colors.getTextColor());

		// A null encoding is shown as an empty field.
		if (manipulator.getDesiredFileEncoding() != null) {
			encodingField.setText(manipulator.getDesiredFileEncoding());
		} else {
			encodingField.setText("");
		}
	}

	/**
	 * Each text field maps to one action property, and null is passed as the old value. The path
	 * fields also reset to the normal text color, replacing the grey placeholder, and refresh the
	 * parent view; the additional-text and encoding fields do neither.
	 */
	public void textActionPerformed(TextActionEvent tae) {
		Component c = (Component) tae.getSource();
		if (c == installFilePathField) {
			propertyChange(editedAction, "installFilePath", null, installFilePathField.getText());
			updateParentView();
		} else if (c == systemFilePathField) {
			propertyChange(editedAction, "systemFilePath", null, systemFilePathField.getText());
			systemFilePathField.setForeground(Colors.getTextColor());
			updateParentView();
		} else if (c == newFilePathField) {
			propertyChange(editedAction, "newFilePath", null, newFilePathField.getText());
			newFilePathField.setForeground(Colors.getTextColor());
			updateParentView();
		} else if (c == additionalTextField) {
			propertyChange(editedAction, "additionalText", null, additionalTextField.getText());
		} else if (c == encodingField) {
			propertyChange(editedAction, "desiredFileEncoding", null, encodingField.getText());
		}
	}

	public void actionPerformed(ActionEvent ae) {
		Component c = (Component) ae.getSource();
		// The branch reads which radio of the group is selected rather than which one fired,
		// falling back to 2 (new file). It then re-runs setup() so the controls tied to the target
		// type are enabled or disabled to match.
		if ((c == installedFileRadio) || (c == existingFileRadio) || (c == newFileRadio)) {
			int fileTargetType;
			if (installedFileRadio.isSelected()) {
				fileTargetType = 0;
			} else if (existingFileRadio.isSelected()) {
				fileTargetType = 1;
			} else {
				fileTargetType = 2;
			}
			propertyChange(editedAction, "fileTargetType", null, new Integer(fileTargetType));
			updateParentView();
			setup();
		} else if (c == chooseTargetButton) {
			chooseTargetFile();
		} else if (c == lineEndingsCombo) {
			// The value 0 (Mac OS) remains only if the selected label matches none of the four
			// resource-bundle labels.
			int lineEndingType = 0; // default
			if (lineEndingsCombo.getSelectedString().equals(IAResourceBundle.getValue("Designer.Customizer.userPlatform"))) {
				lineEndingType = 3;
			} else if (lineEndingsCombo.getSelectedString().equals(IAResourceBundle.getValue("Designer.Customizer.macOS"))) {
				lineEndingType = 0;
			} else if (lineEndingsCombo.getSelectedString().equals(IAResourceBundle.getValue("Designer.Customizer.unix"))) {
				lineEndingType = 1;
			} else if (lineEndingsCombo.getSelectedString().equals(IAResourceBundle.getValue("Designer.Customizer.dosWin"))) {
				lineEndingType = 2;
			}
			propertyChange(editedAction, "lineEndingsType", null, new Integer(lineEndingType));
		} else if (c == prependRadio) {
			setAdditionalTextEnabled(true);
			propertyChange(editedAction, "textOptionsType", null, new Integer(1));
		} else if (c == appendRadio) {
			setAdditionalTextEnabled(true);
			propertyChange(editedAction, "textOptionsType", null, new Integer(0));
		} else if (c == noneRadio) {
			setAdditionalTextEnabled(false);
			propertyChange(editedAction, "textOptionsType", null, new Integer(2));
		} else if (c == configureButton) {
			// setup() runs after the dialog is shown so the search-and-replace checkbox reflects
			// the rule list.
			configureSearchReplace();
			setup();
		} else if (c == substituteVariablesCheckBox) {
			propertyChange(editedAction, "substituteIAVariables", null, new Boolean(substituteVariablesCheckBox.isSelected()));
		} else if (c == backupCheckBox) {
			propertyChange(editedAction, "backup", null, new Boolean(backupCheckBox.isSelected()));
		}
	}

	/**
	 * Lets the user pick the installed file to edit. The filter rejects executables, shortcuts,
	 * make-executable and directory-content actions, expanded archives and NT services.
	 * InstallDirectory is rejected after the dialog returns. A cancelled dialog yields null and
	 * nothing changes. On a valid pick the property is stored, setup() re-registers the target
	 * listener and the parent view is refreshed.
	 */
	private void chooseTargetFile() {
		ObjectFilter objectFilter = new ObjectFilter() {
			public boolean isObjectAcceptable(Object object) {
				// Only FileAction instances that are none of the six listed subtypes pass.
				return ((object instanceof FileAction) && !(object instanceof ExecFile) && !(object instanceof CreateShortcut) && !(object instanceof MakeExecutable) && !(object instanceof InstallDirCont) && !(object instanceof ExpandFile) && !(object instanceof InstallNTService));
			}
		};
		FileChooserDialog fd = new FileChooserDialog(FrameUtil.getOwnerFrame(this), getInstaller(), objectFilter);
		fd.setTitle(IAResourceBundle.getValue("Designer.Customizer.AASCIIFileManipulator.chooseTextFile"));
		fd.setVisible(true);
		FileAction fa = (FileAction) fd.getSelectedObject();
		if (fa != null && !(fa instanceof InstallDirectory)) {
			propertyChange(editedAction, "targetAction", null, fa);
			setup();
			updateParentView();
		}
	}

	/**
	 * Needs the manipulator cached by setup(). The editor starts from the action's current rule
	 * list. OK stores the edited list, or a new empty Vector when the editor returns null, so this
	 * path never stores null. Cancel only hides the dialog, which discards the edits.
	 */
	private void configureSearchReplace() {
		searchReplaceEditor = new SearchReplaceEditor(SearchAndReplacePropertyData.class);
		searchReplaceEditor.setSearchAndReplaceVector(manipulator.getSearchAndReplaceVector());
		ActionListener okListener = new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				searchReplaceDialog.setVisible(false);
				if (searchReplaceEditor.getSearchAndReplaceVector() != null) {
					// The change is applied to manipulator, the object setup() cached from
					// getEditedAction().
					propertyChange(manipulator, "searchAndReplaceVector", null, searchReplaceEditor.getSearchAndReplaceVector());
				} else {
					propertyChange(manipulator, "searchAndReplaceVector", null, new Vector());
				}
			}
		};
		ActionListener cancelListener = new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				searchReplaceDialog.setVisible(false);
			}
		};
		searchReplaceDialog = SearchReplaceEditor.createDialog(this, IAResourceBundle.getValue("Designer.Customizer.AASCIIFileManipulator.configureSearchReplaceStrings"), searchReplaceEditor, okListener, cancelListener);
		searchReplaceDialog.setVisible(true);
	}

	/**
	 * Editable state, enabled state and color change together, so a disabled area also shows the
	 * read-only color.
	 */
	private void setAdditionalTextEnabled(boolean enable) {
		if (enable) {
			additionalTextField.setEnabled(true);
			additionalTextField.setEditable(true);
			additionalTextField.setForeground(Colors.getTextColor());
		} else {
			additionalTextField.setEnabled(false);
			additionalTextField.setEditable(false);
			additionalTextField.setForeground(Colors.getReadOnlyTextColor());
		}
	}

	@Override
	public void addPropertyChangeListener(PropertyChangeListener pcl) {
		// When propertyChangeSupport is null the listener is silently dropped; the remove method
		// behaves the same way.
		if (propertyChangeSupport != null) {
			propertyChangeSupport.addPropertyChangeListener(pcl);
		}
	}

	@Override
	public void removePropertyChangeListener(PropertyChangeListener pcl) {
		if (propertyChangeSupport != null) {
			propertyChangeSupport.removePropertyChangeListener(pcl);
		}
	}

	/**
	 * The four-argument propertyChange calls in this class resolve to a different overload, so
	 * they do not reach this empty method.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent pce) {
	}
}
