/*
 * Builds and drives a Swing form for editing an i5OSFiles action: where the source comes from (a
 * chosen local file or an existing path), its destination, rename, folder, uninstall, target-check
 * and CCSID text-conversion options. The constructor creates the widgets, lays them out and
 * registers this object as their listener, in that order. setup() reads the customized action into
 * the widgets. Each listener callback writes its edit back with propertyChange(action, name, null,
 * value) and usually refreshes the parent view. CCSID edits go through an i5OSFilesController that
 * setup() creates afresh each time and that is handed this object as its view. Two nested filters
 * accept directory-like and plain-file actions.
 */
package com.zerog.ia.designer.iseries;

import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.customizers.ActionDashboard;
import com.zerog.ia.designer.customizers.TPreActions;
import com.zerog.ia.designer.customizers.TargetCheckChooser;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.actions.CreateShortcut;
import com.zerog.ia.installer.actions.ExecFile;
import com.zerog.ia.installer.actions.ExpandFile;
import com.zerog.ia.installer.actions.InstallDirCont;
import com.zerog.ia.installer.actions.InstallDirectory;
import com.zerog.ia.installer.actions.InstallNTService;
import com.zerog.ia.installer.actions.MakeExecutable;
import com.zerog.ia.installer.iseries.i5OSFiles;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;

import unnamed.PathFileChooser;
import unnamed.TargetChangeEvent;
import unnamed.TargetChangeListener;
import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.ComponentStyler;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.WindowUtil;
import unnamed.StyledRadioButton;
import unnamed.StyledButton;
import unnamed.StyledCheckBox;
import unnamed.SpacerPanel;
import unnamed.GridBagPanel;
import unnamed.StyledLabel;
import unnamed.ActionTextField;
import unnamed.HintTextField;
import unnamed.ObjectFilter;

/**
 * Registers itself as the action, text, item and target-change listener of its own widgets, so
 * each callback tells the widgets apart by comparing the event source against the fields.
 */
public class Ai5OSFiles extends ActionDashboard implements ActionListener, TextActionListener, TargetChangeListener, ItemListener, i5OSFilesView {

	private static final String FILE_SEPARATOR = File.separator;

	public StyledLabel destinationLabel;

	public StyledLabel originalLabel;

	public StyledLabel pathLabel;

	public StyledLabel optionsLabel;

	public ActionTextField destinationField;

	public HintTextField sourceFileField;

	public ActionTextField existingFileField;

	public HintTextField renameField;

	public StyledRadioButton useInstalledFileRadio;

	public StyledRadioButton useExistingFileRadio;

	public StyledRadioButton addFolderAndContentsRadio;

	public StyledRadioButton addContentsOnlyRadio;

	public StyledCheckBox doNotUninstallCheck;

	public StyledCheckBox renameCheck;

	public ButtonGroup installedFileGroup;

	public ButtonGroup folderOptionsGroup;

	public StyledButton chooseFileButton;

	public GridBagPanel folderOptionsPanel;

	public GridBagPanel renamePanel;

	/**
	 * Cached customized action; set by setup() and, if still null, by the action and text
	 * callbacks before they use it.
	 */
	public i5OSFiles action;

	/**
	 * Compared with getActionType() to add the folder-option row and the deeper rename indent;
	 * with this class's getActionType() both are skipped.
	 */
	public static final String FOLDER_TYPE = IAResourceBundle.getValue("Designer.Customizer.folder");

	public static final String FILE_TYPE = IAResourceBundle.getValue("Designer.Customizer.file");

	private PropertyChangeSupport changeSupport = null;

	public StyledLabel targetCheckLabel;

	public TargetCheckChooser targetCheckChooser;

	/**
	 * Read only in layoutComponents(), which runs inside the constructor, so calling the setter
	 * afterwards does not add or remove the target-check row.
	 */
	private boolean allowsTargetCheckOptions = true;

	/**
	 * One chooser reused for every pick: files only, single selection, with its start directory
	 * reset before each dialog.
	 */
	private PathFileChooser fileChooser;

	public static final String SOURCE_CCSID_LABEL = IAResourceBundle.getValue("Designer.Customizer.Ai5OSFiles.sourceCcsid");

	public static final String TEXT_CONVERSION_LABEL = IAResourceBundle.getValue("Designer.Customizer.Ai5OSFiles.textConversion");

	public static final String TARGET_CCSID_LABEL = IAResourceBundle.getValue("Designer.Customizer.Ai5OSFiles.targetCcsid");

	public static final String EMPTY_CCSID_WARNING = IAResourceBundle.getValue("Designer.Customizer.Ai5OSFiles.emptyCcsidWarning");

	private StyledCheckBox textConversionCheck;

	private StyledLabel sourceCcsidLabel;

	private HintTextField sourceCcsidField;

	private StyledLabel targetCcsidLabel;

	private HintTextField targetCcsidField;

	/**
	 * Stays null until setup() runs, so the CCSID text and checkbox handlers rely on setup()
	 * having been called first.
	 */
	private i5OSFilesController controller = null;

	/**
	 * initComponents() must run before layoutComponents() and addListeners(), which use the
	 * widgets it creates. getActionType() is called during these steps, so its result must not
	 * depend on fields a subclass sets in its own constructor.
	 */
	public Ai5OSFiles(String desc) {
		super(desc);
		setFont(DesignerFonts.DEFAULT_FONT);
		initComponents();
		layoutComponents();
		addListeners();
		// Runs after layout so that the components already added to displaySpace are present when
		// the styling is applied.
		ComponentStyler.apply(displaySpace);
	}

	public Ai5OSFiles() {
		this(i5OSFiles.DESCRIPTION);
	}

	public void initComponents() {

		originalLabel = new StyledLabel(IAResourceBundle.getValue("Designer.Customizer.original"));
		// The #ACTION_TYPE# variable is filled with getActionType(), so one template gives the
		// file or folder wording; ": " is then appended to the radio text.
		IAStatement statement = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.Ai5OSFiles.installedSomething"));
		statement.setVariable("#ACTION_TYPE#", getActionType());
		useInstalledFileRadio = new StyledRadioButton(statement.toString() + ": ");
		sourceFileField = new HintTextField();
		sourceFileField.setHintText(IAResourceBundle.getValue("Designer.Customizer.noFileSpecified"));
		// The source path is read-only; it changes only through the chooser, and setup() sets it
		// read-only again.
		sourceFileField.setEditable(false);
		chooseFileButton = new StyledButton(IAResourceBundle.getValue("Designer.Customizer.chooseFile"));
		statement = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.Ai5OSFiles.existingSomething"));
		statement.setVariable("#ACTION_TYPE#", getActionType());
		useExistingFileRadio = new StyledRadioButton(statement.toString() + ": ");
		existingFileField = new ActionTextField();
		destinationLabel = new StyledLabel(IAResourceBundle.getValue("Designer.Customizer.destination"));
		destinationField = new ActionTextField();
		pathLabel = new StyledLabel(IAResourceBundle.getValue("Designer.Customizer.path"));
		renameCheck = new StyledCheckBox(IAResourceBundle.getValue("Designer.Customizer.renameTo"));
		renameField = new HintTextField();
		renameField.setHintText(IAResourceBundle.getValue("Designer.Customizer.noFileSpecified"));
		optionsLabel = new StyledLabel(IAResourceBundle.getValue("Designer.Customizer.options"));
		renamePanel = new GridBagPanel();
		doNotUninstallCheck = new StyledCheckBox(IAResourceBundle.getValue("Designer.Customizer.doNotUninstall"));
		// The two source radios share a group so that only one can be selected; setup() chooses
		// which from the action's useInstalledFile flag.
		installedFileGroup = new ButtonGroup();
		installedFileGroup.add(useInstalledFileRadio);
		installedFileGroup.add(useExistingFileRadio);
		folderOptionsPanel = new GridBagPanel();
		addFolderAndContentsRadio = new StyledRadioButton(IAResourceBundle.getValue("Designer.Customizer.Ai5OSFiles.addFolderAndContents"));
		addContentsOnlyRadio = new StyledRadioButton(IAResourceBundle.getValue("Designer.Customizer.Ai5OSFiles.addContentsOnly"));
		// Same for the two folder radios, whose values are stored as folderOptions 91 and 90.
		folderOptionsGroup = new ButtonGroup();
		folderOptionsGroup.add(addFolderAndContentsRadio);
		folderOptionsGroup.add(addContentsOnlyRadio);
		targetCheckLabel = new StyledLabel(IAResourceBundle.getValue("Designer.Customizer.Ai5OSFiles.ifFileAlreadyExists"));
		targetCheckChooser = new TargetCheckChooser(false);
		fileChooser = new PathFileChooser(ZGUtil.getFileDialogStartingDir());
		fileChooser.setDialogTitle(IAResourceBundle.getValue("Designer.Customizer.chooseAFile"));
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fileChooser.setApproveButtonText(IAResourceBundle.getValue("Designer.Gui.DFolderSelectDialog.select"));
		fileChooser.setMultiSelectionEnabled(false);

		// The CCSID label-field pairs are enabled or disabled together by
		// setCCSIDComponentsEnabled(), which the controller can call through the view interface.
		textConversionCheck = new StyledCheckBox(TEXT_CONVERSION_LABEL);
		sourceCcsidField = new HintTextField();
		sourceCcsidField.setFont(DesignerFonts.DEFAULT_FONT);
		sourceCcsidField.setHintText(EMPTY_CCSID_WARNING);
		sourceCcsidLabel = new StyledLabel(SOURCE_CCSID_LABEL);
		sourceCcsidLabel.setLabelFor(sourceCcsidField);

		targetCcsidField = new HintTextField();
		targetCcsidField.setFont(DesignerFonts.DEFAULT_FONT);
		targetCcsidField.setHintText(EMPTY_CCSID_WARNING);
		targetCcsidLabel = new StyledLabel(TARGET_CCSID_LABEL);
		targetCcsidLabel.setLabelFor(targetCcsidField);
	}

	public void layoutComponents() {
		GridBagPanel filePanel = new GridBagPanel();
		filePanel.add(sourceFileField, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
		filePanel.add(chooseFileButton, 1, 0, 0, 1, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), GridBagConstraints.EAST, 0, 0);
		folderOptionsPanel.add(addFolderAndContentsRadio, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
		folderOptionsPanel.add(addContentsOnlyRadio, 1, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
		// row is incremented before each add, so the first row used is 1. For the file type with
		// the rename row shown, rows 1 to 6 hold original, installed file, existing file,
		// destination label, path and options, and rename takes row 7.
		int row = 0;
		row++;
		displaySpace.add(originalLabel, 0, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), GridBagConstraints.WEST, 1, 0);
		row++;
		displaySpace.add(useInstalledFileRadio, 0, row, 1, 1, GridBagConstraints.NONE, new Insets(3, 30, 0, 0), GridBagConstraints.WEST, 0, 0);
		displaySpace.add(filePanel, 1, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 0, 10), GridBagConstraints.WEST, 1, 0);
		row++;
		displaySpace.add(useExistingFileRadio, 0, row, 1, 1, GridBagConstraints.NONE, new Insets(5, 30, 0, 0), GridBagConstraints.WEST, 0, 0);
		displaySpace.add(existingFileField, 1, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 1, 0);
		row++;
		displaySpace.add(destinationLabel, 0, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), GridBagConstraints.WEST, 1, 0);
		row++;
		displaySpace.add(pathLabel, 0, row, 1, 1, GridBagConstraints.NONE, new Insets(5, 30, 0, 0), GridBagConstraints.WEST, 0, 0);
		displaySpace.add(destinationField, 1, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 1, 0);
		row++;
		displaySpace.add(optionsLabel, 0, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), GridBagConstraints.WEST, 1, 0);

		if (getActionType().equals(FOLDER_TYPE)) {
			row++;
			displaySpace.add(folderOptionsPanel, 0, row, 0, 1, GridBagConstraints.NONE, new Insets(0, 30, 0, 10), GridBagConstraints.WEST, 1, 0);
		}
		// Rename indent is 30, or 55 for the folder type so the rename row sits under the folder
		// radios.
		int indent = 30;
		if (getActionType().equals(FOLDER_TYPE))
			indent = 55;
		// allowsUninstallOption() returns true here, so the rename row is added.
		if (allowsUninstallOption()) {
			row++;
			displaySpace.add(renameCheck, 0, row, 1, 1, GridBagConstraints.NONE, new Insets(3, indent, 0, 0), GridBagConstraints.WEST, 0, 0);
			displaySpace.add(renameField, 1, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 10), GridBagConstraints.WEST, 1, 0);
		}
		// renamePanel has its own grid: the uninstall box goes at (0,0), the target-check pair at
		// row 1, and the CCSID panel at the current displaySpace row. For the file type that row
		// is 9 (10 for folders), so the CCSID panel comes below the target-check row.
		row++;
		renamePanel.add(doNotUninstallCheck, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
		row++;

		GridBagPanel ccsidPanel = new GridBagPanel();
		ccsidPanel.add(textConversionCheck, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
		ccsidPanel.add(sourceCcsidLabel, 1, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
		ccsidPanel.add(sourceCcsidField, 2, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1, 0);
		ccsidPanel.add(targetCcsidLabel, 3, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), GridBagConstraints.WEST, 0, 0);
		ccsidPanel.add(targetCcsidField, 4, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1, 0);
		renamePanel.add(ccsidPanel, 0, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), GridBagConstraints.WEST, 1, 0);

		if (getAllowsTargetCheckOptions()) {
			renamePanel.add(targetCheckLabel, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 10), GridBagConstraints.WEST, 0, 1);
			renamePanel.add(targetCheckChooser, 1, 1, 0, 1, GridBagConstraints.NONE, new Insets(10, 10, 0, 10), GridBagConstraints.WEST, 0, 1);
		}

		row++;
		// renamePanel goes into displaySpace at the next row: 10 for the file type, 11 for
		// folders.
		displaySpace.add(renamePanel, 0, row, 0, 1, GridBagConstraints.NONE, new Insets(3, 30, 3, 10), GridBagConstraints.WEST, 1, 0);

		row++;
		// Last row with fill BOTH takes up the remaining space below the form.
		displaySpace.add(new SpacerPanel(), 0, row, 0, 0, GridBagConstraints.BOTH, new Insets(5, 0, 0, 0), GridBagConstraints.WEST, 1, 1);
	}

	public void addListeners() {
		// Focus loss on the destination and existing-path fields reruns setup(), which reloads
		// both fields from the action and restores the placeholder text and colour when they are
		// blank.
		destinationField.addTextActionListener(this);
		destinationField.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				setup();
			}
		});
		sourceFileField.addTextActionListener(this);
		existingFileField.addTextActionListener(this);
		existingFileField.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				setup();
			}

			// If the action has no existing path, the placeholder text is cleared on focus so that
			// it is not edited or saved as a real path.
			public void focusGained(FocusEvent e) {
				i5OSFiles cAction = (i5OSFiles) getCustomizedObject();
				if (cAction != null) {
					if ((cAction.getExistingFilePath() == null) || (cAction.getExistingFilePath().trim().equals(""))) {
						existingFileField.setText("");
						existingFileField.setForeground(DesignerColors.getTextColor());
					}
				}
			}
		});
		chooseFileButton.addActionListener(this);
		useInstalledFileRadio.addActionListener(this);
		useExistingFileRadio.addActionListener(this);
		doNotUninstallCheck.addActionListener(this);
		addFolderAndContentsRadio.addActionListener(this);
		addContentsOnlyRadio.addActionListener(this);
		renameCheck.addActionListener(this);
		renameField.addTextActionListener(this);
		targetCheckChooser.addItemListener(this);
		textConversionCheck.addActionListener(this);
		sourceCcsidField.addTextActionListener(this);
		targetCcsidField.addTextActionListener(this);

	}

	/**
	 * Another target reruns setup() so the widgets show the current action.
	 */
	public void targetChanged(TargetChangeEvent event) {
		setup();
	}

	@Override
	public void setup() {
		// A new controller is built each time around the current action and this view, so it never
		// keeps a stale action.
		action = (i5OSFiles) getCustomizedObject();
		controller = new i5OSFilesController(action, this);
		controller.setup();

		// Inside a pre-actions task, or for an action in the installer's uninstall list,
		// useInstalledFile is forced to false and the installed-file choice is disabled. Later,
		// setup() enables the chooser from action.getUseInstalledFile(), so it stays disabled only
		// if this property change reaches the action.
		if (((TaskCustomizer.find(this)) instanceof TPreActions) || getInstaller().getAllUninstallActions().contains(action)) {
			if (action.getUseInstalledFile())
				propertyChange(action, "useInstalledFile", null, new Boolean(false));
			useInstalledFileRadio.setEnabled(false);
			chooseFileButton.setEnabled(false);
		}

		if (getInstaller().getAllUninstallActions().contains(action)) {
			doNotUninstallCheck.setVisible(false);
		}

		String text = action.getDestination();
		if (text == null)
			text = "";
		else
			text = text.trim();
		// A null or blank destination is replaced by the install-directory variable and saved to
		// the action, so the field always shows a value.
		if ("".equals(text)) {
			action.getVisualParent();
			text = "$OS400_INSTALL_DIR$$/$";
		}
		if (!text.equals("")) {
			propertyChange(getCustomizedObject(), "destination", null, text);
			destinationField.setForeground(DesignerColors.getTextColor());
			destinationField.setText(text);
		} else {
			destinationField.setText("No destination name specified");
			destinationField.setForeground(DesignerColors.getPlaceholderColor());
		}

		// Exactly one source choice is selected and only its input widgets are enabled: the source
		// field and chooser button for an installed file, the path field otherwise.
		boolean useInstalledFile = action.getUseInstalledFile();
		useInstalledFileRadio.setSelected(useInstalledFile);
		useExistingFileRadio.setSelected(!useInstalledFile);
		sourceFileField.setEnabled(useInstalledFile);
		chooseFileButton.setEnabled(useInstalledFile);
		existingFileField.setEnabled(!useInstalledFile);

		text = action.getExistingFilePath();
		if (text == null)
			text = "";
		else
			text = text.trim();
		// An empty stored path shows the "no file specified" placeholder text in the placeholder
		// colour rather than an empty field.
		existingFileField.setText(text.equals("") ? IAResourceBundle.getValue("Designer.Customizer.noFileSpecified") : text);
		existingFileField.setForeground(text.equals("") ? DesignerColors.getPlaceholderColor() : DesignerColors.getTextColor());

		sourceFileField.setText(action.getSourceFilePath());
		sourceFileField.setEditable(false);
		// Inverted: the box is checked when the action's uninstall flag is false.
		doNotUninstallCheck.setSelected(!action.getUninstallFlag());

		// folder option 90 means "contents only", which cannot be renamed
		if (getActionType().equals(FOLDER_TYPE)) {
			selectFolderOption();
			renameCheck.setSelected(action.getRenames() && (action.getFolderOptions() != 90));
			if (!renameCheck.isSelected()) {
				renameField.setEnabled(false);
			}
			// Under contents-only (90) the rename box is also disabled, not just cleared.
			renameCheck.setEnabled(action.getFolderOptions() != 90);
		} else {
			renameCheck.setSelected(action.getRenames());
		}
		text = action.getDestinationRename();
		if (text == null)
			text = "";
		else
			text = text.trim();
		renameField.setText(text);
		// Field enablement follows the stored renames flag and is applied after the folder branch
		// above.
		renameField.setEnabled(action.getRenames());

		// The target-check chooser is loaded last, from the action's stored kind.
		targetCheckChooser.setSelectedTargetKind(action.getTargetCheckKind());
	}

	/**
	 * Maps the stored folder option to a radio: 90 selects contents only, 91 selects folder and
	 * contents; any other value leaves both radios as they were.
	 */
	public void selectFolderOption() {
		switch (action.getFolderOptions()) {
		case 90:
			addContentsOnlyRadio.setSelected(true);
			break;
		case 91:
			addFolderAndContentsRadio.setSelected(true);
			break;
		default:
			break;
		}
	}

	/**
	 * Dispatches a committed text edit by its source. Path and rename values are trimmed before
	 * being stored. CCSID text goes to the controller as typed.
	 */
	public void textActionPerformed(TextActionEvent e) {
		Component source = (Component) e.getSource();
		if (action == null)
			action = (i5OSFiles) getCustomizedObject();
		if (source == destinationField) {
			// The trimmed destination is stored and then read back from the action; a non-empty
			// value switches the field from placeholder colour to text colour.
			propertyChange(action, "destination", null, destinationField.getText().trim());
			if (!action.getDestination().trim().equals(""))
				destinationField.setForeground(DesignerColors.getTextColor());
			updateParentView();
		} else if (source == existingFileField) {
			propertyChange(action, "existingFilePath", null, existingFileField.getText().trim());
			if (!action.getExistingFilePath().trim().equals(""))
				existingFileField.setForeground(DesignerColors.getTextColor());
			updateParentView();
		} else if (source == renameField) {
			propertyChange(action, "destinationRename", null, renameField.getText().trim());
			updateParentView();
		} else if (source == sourceFileField) {
			// The source field is read-only, so this branch only handles text set in code.
			updateSourceFile();
		} else if (source == sourceCcsidField) {
			controller.setSourceCCSID(sourceCcsidField.getText());
			updateParentView();
		} else if (source == targetCcsidField) {
			controller.setTargetCCSID(targetCcsidField.getText());
			updateParentView();
		}
	}

	/**
	 * Updates the source file properties from the path in the source file field.
	 */
	private void updateSourceFile() {
		// Splits the field's path into directory and name, e.g. "/a/b/c.txt" gives "/a/b" and
		// "c.txt". A bare name has a null parent, and File.length() is 0 for a missing file, so
		// both can be stored here.
		String myPath = sourceFileField.getText();
		File sourceFileFromPath = new File(myPath);
		propertyChange(action, "sourceFileDir", null, sourceFileFromPath.getParent());
		propertyChange(action, "sourceFileName", null, sourceFileFromPath.getName());
		propertyChange(action, "fileSize", null, new Long(sourceFileFromPath.length()));
	}

	private void chooseSourceFile() {
		Frame parentFrame = WindowUtil.getParentFrame(this);
		String starting = ZGUtil.getFileDialogStartingDir();

		fileChooser.setStartingDirectory(starting);
		// A null approve text leaves the button text set on the chooser in initComponents().
		int value = fileChooser.showDialog(parentFrame, null);

		// Only an approved choice continues; cancel or error leaves the action unchanged.
		if ((value == JFileChooser.CANCEL_OPTION) || (value == JFileChooser.ERROR_OPTION))
			// Cancel or Error
			return;
		else {
			File file = fileChooser.getSelectedFile();
			String directory = fileChooser.getSelectedDirectory();

			// The directory has its trailing slashes removed, is turned into a path based on an
			// access path by the path manager, then has trailing slashes removed again before it
			// is stored.
			directory = ZGUtil.removeTrailingSlashes(directory, false);

			ZGPathManager pm = ZGPathManager.getInstance();
			directory = pm.createPathBasedOnAccessPath(directory);

			propertyChange(action, "sourceFileDir", null, ZGUtil.removeTrailingSlashes(directory, false));
			propertyChange(action, "sourceFileName", null, fileChooser.getSelectedFileName());
			propertyChange(action, "fileSize", null, new Long(file.length()));

			// The field is rebuilt from the stored directory and name joined with the platform
			// separator, so it shows what the action holds.
			sourceFileField.setText(action.getSourceFileDir() + File.separator + action.getSourceFileName());

		}
	}

	/**
	 * Dispatches button, radio and checkbox clicks by source. The source radios also rerun setup()
	 * so field enablement follows the new choice.
	 */
	public void actionPerformed(ActionEvent event) {
		Component source = (Component) event.getSource();
		if (action == null)
			action = (i5OSFiles) getCustomizedObject();

		if (source == chooseFileButton) {
			chooseSourceFile();
		} else if (source == useInstalledFileRadio || source == useExistingFileRadio) {
			propertyChange(action, "useInstalledFile", null, new Boolean(useInstalledFileRadio.isSelected()));
			updateParentView();
			setup();
		} else if (source == doNotUninstallCheck) {
			// Stored inverted, matching setup(): checked means uninstallFlag false.
			propertyChange(action, "uninstallFlag", null, new Boolean(!doNotUninstallCheck.isSelected()));
		} else if (source == addFolderAndContentsRadio) {
			// Folder and contents (91) allows renaming again but does not tick the rename box.
			renameCheck.setEnabled(true);
			propertyChange(action, "folderOptions", null, new Integer(91));
		} else if (source == addContentsOnlyRadio) {
			// Contents only (90) clears and disables renaming in the widgets, but the stored
			// renames flag is not changed here.
			renameCheck.setSelected(false);
			renameCheck.setEnabled(false);
			renameField.setEnabled(false);
			propertyChange(action, "folderOptions", null, new Integer(90));
		} else if (source == renameCheck) {
			propertyChange(action, "renames", null, new Boolean(renameCheck.isSelected()));
			// The rename field is usable only while the box is checked.
			renameField.setEnabled(renameCheck.isSelected());
			updateParentView();
		} else if (source == textConversionCheck) {
			controller.setTextConversationEnabled(textConversionCheck.isSelected());
			updateParentView();
		}
	}

	/**
	 * The action is not fetched here, so this relies on the action cached by setup() or an earlier
	 * callback.
	 */
	public void itemStateChanged(ItemEvent e) {
		Component source = (Component) e.getSource();
		if (source == targetCheckChooser)
			propertyChange(action, "TargetCheckKind", null, new Integer(targetCheckChooser.getSelectedTargetKind()));
	}

	/**
	 * Drives the wording of the two source radios and whether the folder-specific layout is used;
	 * this class always answers FILE_TYPE.
	 */
	public String getActionType() {
		return FILE_TYPE;
	}

	/**
	 * PropertyChangeListener interface support methods.
	 */
	@Override
	public void addPropertyChangeListener(PropertyChangeListener pcl) {
		// Listeners are kept only when changeSupport exists; while it is null, both add and remove
		// are ignored.
		if (changeSupport != null)
			changeSupport.addPropertyChangeListener(pcl);
	}

	@Override
	public void removePropertyChangeListener(PropertyChangeListener pcl) {
		if (changeSupport != null)
			changeSupport.removePropertyChangeListener(pcl);
	}

	/**
	 * Incoming property events are ignored; edits flow out through the four-argument
	 * propertyChange calls instead.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
	}

	public boolean allowsUninstallOption() {
		return true;
	}

	public void setAllowsTargetCheckOptions(boolean newAllowsTargetCheckOptions) {
		allowsTargetCheckOptions = newAllowsTargetCheckOptions;
	}

	public boolean getAllowsTargetCheckOptions() {
		return allowsTargetCheckOptions;
	}

	/**
	 * Lets the controller write a property to the current action without holding the action
	 * itself.
	 */
	public void propertyChange(String property, Object newValue) {
		propertyChange(action, property, null, newValue);
	}

	/**
	 * Enables or disables both CCSID labels and both fields as one unit.
	 */
	public void setCCSIDComponentsEnabled(boolean enabled) {
		sourceCcsidLabel.setEnabled(enabled);
		sourceCcsidField.setEnabled(enabled);
		targetCcsidLabel.setEnabled(enabled);
		targetCcsidField.setEnabled(enabled);

	}

	public void setTextConversion(boolean enabled) {
		textConversionCheck.setSelected(enabled);
	}

	public void setSourceCCSID(String ccsid) {
		sourceCcsidField.setText(ccsid);
	}

	public void setTargetCCSID(String ccsid) {
		targetCcsidField.setText(ccsid);

	}

	/**
	 * Accepts only InstallDirectory, GhostDirectory and InstallDirCont objects.
	 */
	static class DirectoryObjectFilter implements ObjectFilter {
		public boolean isObjectAcceptable(Object obj) {
			if(
				obj instanceof InstallDirectory
				|| obj instanceof GhostDirectory || obj instanceof InstallDirCont
			)
				return true;
			return false;
		}
	}

	/**
	 * Accepts any FileAction except the six subclasses listed, so executables, shortcuts, expanded
	 * archives, directory contents and services are rejected.
	 */
	static class PlainFileObjectFilter implements ObjectFilter {
		public boolean isObjectAcceptable(Object obj) {
			if(
				obj instanceof FileAction
				  && !(obj instanceof ExecFile)
				  && !(obj instanceof CreateShortcut)
				  && !(obj instanceof MakeExecutable)
				  && !(obj instanceof InstallDirCont)
				  && !(obj instanceof ExpandFile)
				  && !(obj instanceof InstallNTService)
			)
				return true;
			return false;
		}
	}
}
