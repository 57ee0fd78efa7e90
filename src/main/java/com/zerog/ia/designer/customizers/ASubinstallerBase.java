/*
 * Designer customizer panel for a subinstaller action: the user either picks a package file to
 * bundle at build time or types a path to locate at install time, sets run, inherit, uninstall and
 * logging options, and edits the variables passed to the package. The constructor builds the
 * widgets (createUI), places them (majorLayout), then wires events (addListeners). setup() copies
 * the customizee's state into the widgets and recomputes which controls are enabled.
 * actionPerformed and textActionPerformed push each edit back through the inherited propertyChange
 * helper and then usually call setup() again. Subclasses supply the package-kind wording, file
 * suffix, chooser settings and whether the install-time rows appear.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.Subinstaller;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.ia.installer.util.SubinstallerPackageCustomizee;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.util.Vector;

import unnamed.ButtonDialog;
import unnamed.ButtonGroup;
import unnamed.CheckBox;
import unnamed.ComponentStyler;
import unnamed.Colors;
import unnamed.Customizable;
import unnamed.FileChooserDialog;
import unnamed.Frames;
import unnamed.ActionButton;
import unnamed.TextActionEvent;
import unnamed.UiFonts;
import unnamed.VariablesDialog;
import unnamed.VariablesPanel;
import unnamed.ContentPanel;
import unnamed.GridPanel;
import unnamed.TextField;
import unnamed.TextLabel;
import unnamed.RadioButton;

/**
 * Abstract base; this one object is the listener for every control it creates, and the four
 * abstract methods below decide the wording and layout.
 */
public abstract class ASubinstallerBase extends ActionDashboard
		implements ActionListener, Customizable {
	private TextLabel sourceLabel;
	private TextField pathField;
	private TextField installTimePathField;
	private TextLabel locationLabel;
	private RadioButton bundleAtBuildRadio;
	private RadioButton locateAtInstallRadio;
	private ButtonGroup installModeGroup;
	private CheckBox inheritsParentInstallDirCheck;
	private CheckBox runPreInstallCheck;
	private CheckBox runPostInstallCheck;
	private CheckBox uninstallWithParentCheck;
	private CheckBox addLogsToParentCheck;
	private CheckBox showIndeterminateDialogCheck;
	private TextLabel variablesLabel;
	private TextLabel mergeModuleLabel;
	private ActionButton editVariablesButton;
	/**
	 * Replaced by a new dialog on every call to showVariablesEditor.
	 */
	public VariablesDialog editorDialog = null;
	/**
	 * Panel inside the most recent editor dialog; the anonymous listeners reach it through the
	 * static getVariablesEditor.
	 */
	private VariablesPanel variablesEditor = null;
	private VariablesDialog secondaryDialog = null;
	private PropertyChangeSupport changeSupport = null;
	/**
	 * Assigned in setup(), or fetched on demand in the event handlers if an event arrives while it
	 * is still null.
	 */
	public SubinstallerPackageCustomizee customizee;
	public ActionButton browseButton;
	/**
	 * addListeners registers this field only if it is already non-null when the constructor runs,
	 * so it must be set by then, for example from an overridden createUI.
	 */
	public TextField optionalField;
	private static final String clickEditVariablesText = IAResourceBundle.getValue("Designer.Customizer.ASubinstaller.clickEditVariables");

	/**
	 * The order matters: majorLayout and addListeners dereference the fields that createUI
	 * assigns. These overridable calls, including the abstract getPackageKind and
	 * hasInstallTimeLayout, run before any subclass constructor body or field initializer.
	 */
	public ASubinstallerBase(String title) {
		super(title);
		setFont(UiFonts.defaultFont);
		createUI();
		majorLayout();
		addListeners();

		ComponentStyler.applyStyle(displaySpace);
	}

	public void createUI() {
		// Each package-specific label is a resource template whose packageKind variable is filled
		// with the subclass's getPackageKind() before output() produces the text.
		IAStatement typeStatement = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.ASubinstaller.mergeModuleType"));
		typeStatement.setVariable("packageKind", getPackageKind());
        mergeModuleLabel = new TextLabel(typeStatement.output());

		IAStatement s = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.ASubinstaller.bundleAtBuildTime"));
		s.setVariable("packageKind", getPackageKind());
        bundleAtBuildRadio = new RadioButton(s.output());

        sourceLabel = new TextLabel(
                IAResourceBundle.getValue("Designer.Customizer.source") + " ");
        pathField = new TextField("");
        // The source path is display-only; it changes only through the browse dialog and setup().
        pathField.setEditable(false);

        final IAStatement chooseStatement = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.ASubinstaller.chooseMergeModule"));
		chooseStatement.setVariable("packageKind", getPackageKind());
        browseButton = new ActionButton(chooseStatement.output());

		final IAStatement locateStatement = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.ASubinstaller.locateAtInstallTime"));
		locateStatement.setVariable("packageKind", getPackageKind());
        locateAtInstallRadio = new RadioButton(locateStatement.output());

        locationLabel =
                new TextLabel(IAResourceBundle.getValue("Designer.Customizer.ASubinstaller.location"));
        installTimePathField = new TextField();
        // Grouping makes the two mode radios mutually exclusive; setup() still sets both
        // explicitly from the customizee.
        installModeGroup = new ButtonGroup();
        installModeGroup.add(locateAtInstallRadio);
        installModeGroup.add(bundleAtBuildRadio);

        final IAStatement s1 = new IAStatement(IAResourceBundle.getValue(
                "Designer.Customizer.ASubinstaller.inheritsParentInstallDir"));
		s1.setVariable("packageKind", getPackageKind());
		inheritsParentInstallDirCheck = new CheckBox(s1.output());

		showIndeterminateDialogCheck = new CheckBox(
                IAResourceBundle.getValue("Designer.Customizer.ASubinstaller.showIndeterminateDialog"));
		runPreInstallCheck = new CheckBox(
                IAResourceBundle.getValue("Designer.Customizer.ASubinstaller.runPre"));
		runPostInstallCheck = new CheckBox(
                IAResourceBundle.getValue("Designer.Customizer.ASubinstaller.runPost"));
		uninstallWithParentCheck = new CheckBox(IAResourceBundle.getValue(
				"Designer.Customizer.ASubinstaller.uninstallMergeModuleAlongParent"));
		addLogsToParentCheck = new CheckBox(IAResourceBundle.getValue(
				"Designer.Customizer.ASubinstaller.addMergeModuleLogsToParent"));
        final IAStatement s2 = new IAStatement(IAResourceBundle.getValue(
                "Designer.Customizer.ASubinstaller.iaVariablesToPass"));
		s2.setVariable("packageKind", getPackageKind());
        variablesLabel = new TextLabel(s2.output());

        editVariablesButton = new ActionButton(IAResourceBundle.getValue(
                "Designer.Customizer.ASubinstaller.editVariables"));
	}

	public abstract String getFileSuffix();

	public abstract void configureFileChooser(FileChooserDialog fcd);

	public abstract String getPackageKind();

	public abstract boolean hasInstallTimeLayout();

	public void majorLayout() {
		GridPanel namePanel = new GridPanel();

		namePanel.add(variablesLabel, 0, 0, 1, 1,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
				GridBagConstraints.SOUTHWEST, 0.0, 0.0);
		namePanel.add(editVariablesButton, 1, 0, GridBagConstraints.REMAINDER,
				1, GridBagConstraints.NONE, new Insets(0, 5, 0, 0),
				GridBagConstraints.WEST, 1.0, 0.0);

		// spacerRow is the next free row of displaySpace. With the install-time layout the rows
		// are: type label 0, bundle radio 1, source row 2, locate radio 3, location 4, options 5,
		// variables 6, uninstall 7, logs 8. Without it: source 0, options 1, variables 2,
		// uninstall 3, logs 4.
		int spacerRow = 0;

		if (hasInstallTimeLayout()) {
			displaySpace.add(mergeModuleLabel, 0, spacerRow++,
					GridBagConstraints.REMAINDER, 1,
					GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10),
					GridBagConstraints.WEST, 1.0, 0.0);
			displaySpace.add(bundleAtBuildRadio, 0, spacerRow++,
					GridBagConstraints.REMAINDER, 1,
					GridBagConstraints.HORIZONTAL, new Insets(0, 30, 0, 10),
					GridBagConstraints.WEST, 1.0, 0.0);
			// The negative top inset tucks this row under its radio, and the left inset of 50
			// indents it beyond the radio's 30.
			displaySpace.add(sourceLabel, 0, spacerRow, 1, 1,
					GridBagConstraints.NONE, new Insets(-2, 50, 0, 0),
					GridBagConstraints.WEST, 0.0, 0.0);
			displaySpace.add(pathField, 1, spacerRow, 1, 1,
					GridBagConstraints.HORIZONTAL, new Insets(-2, 5, 0, 0),
					GridBagConstraints.WEST, 1.0, 0.0);
			displaySpace.add(browseButton, 2, spacerRow,
					GridBagConstraints.REMAINDER, 1,
					GridBagConstraints.NONE, new Insets(-2, 5, 0, 10),
					GridBagConstraints.WEST, 0.0, 0.0);
		} else {
			displaySpace.add(sourceLabel, 0, spacerRow, 1, 1,
					GridBagConstraints.NONE, new Insets(5, 10, 0, 0),
					GridBagConstraints.WEST, 0.0, 0.0);
			displaySpace.add(pathField, 1, spacerRow, 1, 1,
					GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0),
					GridBagConstraints.WEST, 1.0, 0.0);
			displaySpace.add(browseButton, 2, spacerRow,
					GridBagConstraints.REMAINDER, 1,
					GridBagConstraints.NONE, new Insets(5, 5, 0, 10),
					GridBagConstraints.WEST, 0.0, 0.0);
		}

		// Both branches leave spacerRow on the source row, so this single increment moves past it.
		++spacerRow;

		if (hasInstallTimeLayout()) {
			displaySpace.add(locateAtInstallRadio, 0, spacerRow++,
					GridBagConstraints.REMAINDER, 1,
					GridBagConstraints.HORIZONTAL, new Insets(0, 30, 0, 10),
					GridBagConstraints.WEST, 1.0, 0.0);
			displaySpace.add(locationLabel, 0, spacerRow, 1, 1,
					GridBagConstraints.HORIZONTAL, new Insets(-2, 50, 0, 0),
					GridBagConstraints.WEST, 0.0, 0.0);
			displaySpace.add(installTimePathField, 1, spacerRow++,
					GridBagConstraints.REMAINDER, 1,
					GridBagConstraints.HORIZONTAL, new Insets(-2, 5, 0, 10),
					GridBagConstraints.WEST, 1.0, 0.0);
		}

		GridPanel optionsPanel = new GridPanel();
		// Starting at -1 lets each pre-increment place the three checkboxes in columns 0, 1 and 2
		// of row 0.
		int optionsCol = -1;

		optionsPanel.add(runPreInstallCheck, ++optionsCol, 0, 1, 1,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),
				GridBagConstraints.WEST, 0.0, 0.0);
		optionsPanel.add(runPostInstallCheck, ++optionsCol, 0, 1, 1,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),
				GridBagConstraints.WEST, 0.0, 0.0);
		optionsPanel.add(inheritsParentInstallDirCheck, ++optionsCol, 0, 1,
				1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),
				GridBagConstraints.WEST, 0.0, 0.0);

		// Reset so the indeterminate-dialog checkbox starts at column 0 of the second options row
		// and spans the rest.
		optionsCol = -1;

		optionsPanel.add(showIndeterminateDialogCheck, ++optionsCol, 1,
				GridBagConstraints.REMAINDER, 1,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),
				GridBagConstraints.WEST, 1.0, 0.0);

		displaySpace.add(optionsPanel, 0, spacerRow++,
				GridBagConstraints.REMAINDER, 1,
				GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10),
				GridBagConstraints.WEST, 1.0, 0.0);

		// This row and the two below it each have weighty 1.0, so they share any extra vertical
		// space.
		displaySpace.add(namePanel, 0, spacerRow++,
				GridBagConstraints.REMAINDER, 1,
				GridBagConstraints.HORIZONTAL, new Insets(3, 10, 0, 10),
				GridBagConstraints.NORTHWEST, 1.0, 1.0);

		displaySpace.add(uninstallWithParentCheck, 0, spacerRow++,
				GridBagConstraints.REMAINDER, 1,
				GridBagConstraints.HORIZONTAL, new Insets(3, 10, 0, 10),
				GridBagConstraints.NORTHWEST, 1.0, 1.0);

		displaySpace.add(addLogsToParentCheck, 0, spacerRow++,
				GridBagConstraints.REMAINDER, 1,
				GridBagConstraints.HORIZONTAL, new Insets(3, 10, 0, 10),
				GridBagConstraints.NORTHWEST, 1.0, 1.0);

	}

	/**
	 * Each control reports to this object; the text fields use the separate text-action channel
	 * handled by textActionPerformed.
	 */
	public void addListeners() {
		bundleAtBuildRadio.addActionListener(this);
		locateAtInstallRadio.addActionListener(this);
		pathField.addTextActionListener(this);
		browseButton.addActionListener(this);
		inheritsParentInstallDirCheck.addActionListener(this);
		showIndeterminateDialogCheck.addActionListener(this);
		runPreInstallCheck.addActionListener(this);
		runPostInstallCheck.addActionListener(this);
		uninstallWithParentCheck.addActionListener(this);
		addLogsToParentCheck.addActionListener(this);
		installTimePathField.addTextActionListener(this);
		editVariablesButton.addActionListener(this);

		MouseAdapter ma = new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent me) {
				if (me.getClickCount() >= 2) {
					openVariablesEditor(ASubinstallerBase.this);
				}
			}
		};

		if (optionalField != null) {
			optionalField.addTextActionListener(this);
		}
	}

    /**
     * Called when the customizer is shown and again after every change, so it must fully recompute
     * widget state from the customizee.
     */
    @Override
    public void setup() {
		customizee = (SubinstallerPackageCustomizee) getCustomizee();

		// This flag drives everything below: install-time mode enables the location row and
		// disables the source row, and bundle mode does the reverse.
		boolean installTimeMerge = customizee.getUsesInstallTimeSubInstaller();

		bundleAtBuildRadio.setSelected(!installTimeMerge);
		locateAtInstallRadio.setSelected(installTimeMerge);
		inheritsParentInstallDirCheck
				.setSelected(customizee.getInheritsParentInstallDir());
		showIndeterminateDialogCheck
				.setSelected(customizee.getShowIndeterminateDialog());
        // These getters cast the customizee to Subinstaller, so setup() throws ClassCastException
        // for any customizee that is not one.
        this.runPreInstallCheck
            .setSelected(((Subinstaller) this.customizee).getRunPreInstall());
    this.runPostInstallCheck
            .setSelected(((Subinstaller) this.customizee).getRunPostInstall());
    uninstallWithParentCheck
				.setSelected(((Subinstaller) this.customizee)
						.isUninstallMergeModuleWithParent());
		addLogsToParentCheck
				.setSelected(((Subinstaller) this.customizee)
						.isAddMergeModuleLogWithParent());

		locationLabel.setEnabled(installTimeMerge);
		installTimePathField.setEnabled(installTimeMerge);
		sourceLabel.setEnabled(!installTimeMerge);
		pathField.setEnabled(!installTimeMerge);
		// Re-applied after the enable toggle so the path stays read-only.
		pathField.setEditable(false);
		browseButton.setEnabled(!installTimeMerge);
		editVariablesButton
				.setEnabled(installTimeMerge
						|| ((Subinstaller) this.customizee)
								.isValidBuildTimeMM());

		String resourceName = customizee.getResourceName();
		// A null or whitespace-only name shows a placeholder in the error colour instead of a
		// path.
		if (resourceName == null || resourceName.trim().equals("")) {
			IAStatement noModuleStatement = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.ASubinstaller.noMergeModuleSelected"));
			noModuleStatement.setVariable("packageKind", getPackageKind());
			pathField.setText(noModuleStatement.output());
			pathField.setForeground(Colors.errorText());
		} else {
			// Directory and name are joined with the platform separator, then passed through
			// ZGUtil.removeDoubleSlashes.
			pathField.setText(ZGUtil.removeDoubleSlashes(customizee
					.getResourcePath()
					+ File.separator + resourceName));
			pathField.setForeground(Colors.normalText());
		}

		String ittlp = customizee.getInstallTimeSubInstallerPath();

		// The install-time path gets the same placeholder-and-error-colour treatment when it is
		// null or blank.
		if (ittlp == null || ittlp.trim().equals("")) {
			IAStatement s = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.ASubinstaller.noInstallTimeMergeModuleLocation"));
			s.setVariable("packageKind", getPackageKind());
			installTimePathField.setText(s.output());
			installTimePathField.setForeground(Colors.errorText());
		} else {
			installTimePathField.setText(ittlp);
			installTimePathField.setForeground(Colors.normalText());
		}

		// Final enabled state: install-time mode, or bundle mode with a non-blank resource name.
		editVariablesButton
				.setEnabled(installTimeMerge
						|| (resourceName != null && !resourceName.trim()
								.equals("")));
	}

	/**
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {

	}

	/**
	 * The source is compared against each control in turn. Only the browse, radio and variables
	 * paths call setup() afterwards; the checkbox branches just report the new value.
	 */
	public void actionPerformed(ActionEvent evt) {
		Component source = (Component) evt.getSource();

		// Events can arrive before setup() has stored the customizee.
		if (customizee == null) {
			customizee = (Subinstaller) getCustomizee();
		}

		if (source == browseButton) {
			final IAStatement s = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.ASubinstaller.chooseMergeModule"));
			s.setVariable("packageKind", getPackageKind());
            FileChooserDialog fcd = new FileChooserDialog(s.output(), 0);

			configureFileChooser(fcd);

			fcd.showDialog(Frames.findFrame(this));

			String fileName = fcd.getFileName();

			// The directory is passed but not examined; only the file name's suffix decides
			// acceptance, and a null name is rejected.
			if (isSuffixMatch(fcd.getDirectory(), fileName)) {
				// The directory is stored before the name, advertised variables are reloaded from
				// the newly chosen package, and setup() then redraws the path field.
				propertyChange(customizee, "resourcePath", null, fcd.getDirectory());
				propertyChange(customizee, "resourceName", null, fileName);
				((Subinstaller) customizee).loadAdvertisedVariables();
				updateParentView();
				setup();
			}

			// The chooser is closed whether or not the file was accepted.
			fcd.close();
		} else if (source == editVariablesButton) {
			showVariablesEditor();
		}

		// Stores whether "locate at install time" is now selected. When switching back to bundle
		// mode, the advertised variables are reloaded from the build-time package.
		if (source == bundleAtBuildRadio || source == locateAtInstallRadio) {
			propertyChange(customizee, "usesInstallTimeSubInstaller", null,
					new Boolean(locateAtInstallRadio.isSelected()));
			if (!customizee.getUsesInstallTimeSubInstaller()) {
				((Subinstaller) customizee).loadAdvertisedVariables();
			}
			updateParentView();
			setup();
		}

		if (source == inheritsParentInstallDirCheck) {
			propertyChange(customizee, "inheritsParentInstallDir", null,
					new Boolean(inheritsParentInstallDirCheck.isSelected()));
		}
		if (source == showIndeterminateDialogCheck) {
			propertyChange(customizee, "showIndeterminateDialog", null,
					new Boolean(showIndeterminateDialogCheck.isSelected()));
		}
		if (source == runPreInstallCheck) {
			propertyChange(customizee, "runPreInstall", null,
					new Boolean(runPreInstallCheck.isSelected()));
		}
		if (source == runPostInstallCheck) {
			propertyChange(customizee, "runPostInstall", null,
					new Boolean(runPostInstallCheck.isSelected()));
		}
		if (source == uninstallWithParentCheck) {
			propertyChange(customizee, "uninstallMergeModuleWithParent", null,
					new Boolean(uninstallWithParentCheck.isSelected()));
		}
		if (source == addLogsToParentCheck) {
			propertyChange(customizee, "addMergeModuleLogWithParent", null,
					new Boolean(addLogsToParentCheck.isSelected()));
		}
	}

	/**
	 * Case-insensitive only on the name side: with a suffix of ".abc", "Pkg.ABC" becomes "pkg.abc"
	 * and matches, but a suffix written as ".ABC" could never match anything.
	 */
	public boolean isSuffixMatch(String path, String name) {
		return name != null && name.toLowerCase().endsWith(getFileSuffix());
	}

	/**
	 * Only installTimePathField is acted on; text events from pathField or optionalField reach
	 * here and are ignored.
	 */
	public void textActionPerformed(TextActionEvent evt) {
		Component source = (Component) evt.getSource();

		if (customizee == null) {
			customizee = (Subinstaller) getCustomizee();
		}

		// The field's current text is stored verbatim, and its colour is reset because a
		// placeholder shown in the error colour has just been replaced.
		if (source == installTimePathField) {
			propertyChange(customizee, "installTimeSubInstallerPath", null,
					installTimePathField.getText());
			installTimePathField.setForeground(Colors.normalText());
			updateParentView();
		}
	}

	/**
	 * Builds a fresh dialog and panel on every call and overwrites editorDialog and
	 * variablesEditor, so earlier dialogs keep no link to this object.
	 */
	private void showVariablesEditor() {
		editorDialog = new VariablesDialog(Frames.findFrame(this), true);

		// The last argument tells the panel whether the package is located at install time.
		variablesEditor = new VariablesPanel(1,
				true, false, true, customizee
						.getUsesInstallTimeSubInstaller());
		// The panel starts from the customizee's current outbound variables.
		variablesEditor.setVariables(customizee.getOutboundVariables());

		ActionListener okListener = new ActionListener() {
			public void actionPerformed(final ActionEvent evt) {
				editorDialog.setVisible(false);

				Vector allVariables = getVariablesEditor(
						ASubinstallerBase.this).getVariables();

				// A null result is replaced with an empty Vector, so the customizee never receives
				// null for outboundVariables.
				if (allVariables == null) {
					propertyChange(customizee, "outboundVariables", null,
							new Vector());
				} else {
					propertyChange(customizee, "outboundVariables", null,
							allVariables);
				}

				// Re-runs setup() so the panel reflects the stored variables.
				setup();
			}
		};

		ActionListener cancelListener = new ActionListener() {
			public void actionPerformed(final ActionEvent evt) {
				editorDialog.setVisible(false);
			}
		};

		final ButtonDialog dialog = new ButtonDialog(variablesEditor,
                IAResourceBundle.getValue("Designer.MergeModule.Edit.Variables.Title"));

		dialog.setOkListener(okListener);
		dialog.setCancelListener(cancelListener);

		// Closing the window goes through the cancel path, so it hides the dialog without storing
		// anything.
		editorDialog.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(final WindowEvent e) {
				dialog.fireCancel();
			}
		});

		// Apply only calls applyChanges on the panel; unlike OK it neither hides the dialog nor
		// calls propertyChange.
		ActionListener apply = new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				getVariablesEditor(ASubinstallerBase.this).applyChanges();
			}
		};

		dialog.registerEditor(variablesEditor);
        dialog.setApplyListener(apply);

		ContentPanel cp = new ContentPanel();

		cp.add(dialog, 0, 0, GridBagConstraints.REMAINDER,
				GridBagConstraints.REMAINDER,
				GridBagConstraints.BOTH, new Insets(10, 10, 10, 10),
				GridBagConstraints.CENTER, 1.0, 1.0);

		editorDialog.setContentPane(cp);
		editorDialog.setTitle(
            IAResourceBundle.getValue("Designer.MergeModule.Edit.Variables.Title"));
		// Overridden below; the 700 x 500 set just before showing is the size the dialog opens at.
		editorDialog.setSize(500, 600);
		editorDialog.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentShown(ComponentEvent evt) {
				getVariablesEditor(ASubinstallerBase.this)
						.refresh();
			}

			// keeps the dialog at least 500 x 600
			@Override
			public void componentResized(ComponentEvent evt) {
				// The clamp acts only while the dialog is visible. For example, a resize to 400 x
				// 700 becomes 500 x 700, 800 x 300 becomes 800 x 600, and 300 x 200 becomes 500 x
				// 600.
				if (editorDialog.isVisible()) {
					if (editorDialog.getSize().width < 500) {
						if (editorDialog.getSize().height < 600) {
							editorDialog.setSize(500, 600);
						} else {
							editorDialog.setSize(500,
									editorDialog.getSize().height);
						}
					} else {
						if (editorDialog.getSize().height < 600) {
							editorDialog.setSize(editorDialog.getSize().width,
									600);
						}
					}
				}
			}
		});

		editorDialog.setSize(700, 500);
		editorDialog.setVisible(true);
	}

	/**
	 * Static entry point that opens a new variables editor for the given instance.
	 */
	public static void openVariablesEditor(ASubinstallerBase dialog) {
		dialog.showVariablesEditor();
	}

	/**
	 * Returns the panel from the latest showVariablesEditor call, or null if it has never been
	 * opened.
	 */
	public static VariablesPanel getVariablesEditor(
			ASubinstallerBase dialog) {
		return dialog.variablesEditor;
	}
}
