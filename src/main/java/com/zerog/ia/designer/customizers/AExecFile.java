/*
 * Builds the designer panel that edits an ExecFile action. The constructor runs createFields,
 * layoutComponents and addListeners in that order, because layout and listener wiring need the
 * components to exist. setup() copies the current ExecFile's values into the widgets, and it runs
 * again whenever a change could alter what is shown or enabled. User edits go back through
 * textActionPerformed and actionPerformed, which pass each new value to the inherited
 * propertyChange. The chosen target FileAction is kept in a field and observed, so a change on
 * that target reloads the panel.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.actions.ExecFile;
import com.zerog.ia.installer.actions.InstallNTService;
import com.zerog.ia.installer.actions.SpeedRegistry;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeSupport;

import unnamed.ObjectFilter;
import unnamed.ObjectChooserDialog;
import unnamed.TargetEvent;
import unnamed.TargetListener;
import unnamed.ColorScheme;
import unnamed.FontScheme;
import unnamed.LayoutUtil;
import unnamed.SetupAware;
import unnamed.TextActionEvent;
import unnamed.DialogHelper;
import unnamed.ChooseButton;
import unnamed.GridPanel;
import unnamed.NoteCheckBox;
import unnamed.OptionCheckBox;
import unnamed.ActionTextField;
import unnamed.LabeledTextField;

/**
 * The customizer for an ExecFile.
 */
public class AExecFile extends ActionDashboard implements ActionListener, SetupAware, TargetListener {
    public PropertyChangeSupport changeSupport = null;

    // Components for the top panel
	private LabeledTextField nameField, targetField, optionsField,
		commandLineField;
	/**
	 * Editable value fields that sit beside the LabeledTextField captions; targetDisplayField only
	 * shows the chosen target's classpath.
	 */
	private ActionTextField userLabelField, targetDisplayField,commandLineArgsField;

	/** A note in the top panel about the EXECUTE_FILE_TARGET variable */
	private NoteCheckBox variableNoteLabel;

    // Components for the middle panel
    private NoteCheckBox useExecCommandBox;
	private ChooseButton chooseTargetButton;
	private OptionCheckBox waitForProcessBox, suppressWindowBox,
		indeterminateDialogBox;
	private ActionTextField dialogLabelField;

	// The action representing the target of this file
	public FileAction targetAction = null;

	// Components for the bottom panel
	private LabeledTextField stdoutLabelField, stderrLabelField,
                                  exitLabelField;
	private ActionTextField stdoutVarField, stderrVarField, exitVarField;
    private OptionCheckBox substituteVariableBox;

	/**
	 * Latches to true the first time setup finds a TActions through TaskCustomizer.find; once it
	 * is set, the short-circuit in setup skips that lookup on later calls.
	 */
	private boolean taskActionsFound = false;

	/**
	 * Picks the install or uninstall wording and substitutes it for #INSTALL_TYPE# in the
	 * localized template, so one resource string serves both cases.
	 */
	private String buildSuspendMessage(boolean isUninstall) {

		String installOrUninstall = IAResourceBundle.getValue("Designer.Customizer.installation");
		if (isUninstall)
				installOrUninstall = IAResourceBundle.getValue("Designer.Customizer.uninstallation");
		IAStatement statement = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.AExec.suspendInstallationUntilProcessCompletes"));
		statement.setVariable("#INSTALL_TYPE#", installOrUninstall);
		return statement.toString();
		}

    /**
     * The call order below matters: the fields must exist before layoutComponents places them, and
     * before addListeners registers this object on them.
     */
    public AExecFile(){
        super(ExecFile.DESCRIPTION);

        // Set our font
        setFont(FontScheme.defaultFont);

        // Create fields
        createFields();

        // Layout the components
        layoutComponents();

        // Hook up listeners
        addListeners();

        // Runs after layoutComponents, so every sub-panel is already inside displaySpace when the
        // defaults are applied.
        LayoutUtil.applyDefaults(displaySpace);
    }

	private void createFields(){
		// Top panel
		nameField = new LabeledTextField(IAResourceBundle.getValue("Designer.Customizer.name"));
		targetField = new LabeledTextField(IAResourceBundle.getValue("Designer.Customizer.target"));
		commandLineField = new LabeledTextField(IAResourceBundle.getValue("Designer.Customizer.AExec.commandLine"));
		optionsField = new LabeledTextField(IAResourceBundle.getValue("Designer.Customizer.options"));

		userLabelField = new ActionTextField();
		targetDisplayField = new ActionTextField();
		commandLineArgsField = new ActionTextField();
		// The target can only be set through chooseTargetButton, so this field is display-only.
		targetDisplayField.setEditable(false);
		IAStatement statement = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.AExecFile.variableWillBeReplaced"));
		// Fills the #TARGET_VAR# placeholder of the note with the literal variable name
		// EXECUTE_FILE_TARGET.
		statement.setVariable("#TARGET_VAR#", "EXECUTE_FILE_TARGET");
		variableNoteLabel = new NoteCheckBox(statement.toString());
		chooseTargetButton = new ChooseButton(IAResourceBundle.getValue("Designer.Customizer.chooseTarget"));


		// Middle panel
		substituteVariableBox = new OptionCheckBox(IAResourceBundle.getValue("Designer.Customizer.AExec.doNotSubstituteUnknownVariable"));
		// Built with false, so the checkbox always uses the installation wording.
		waitForProcessBox = new OptionCheckBox( buildSuspendMessage(false));
		suppressWindowBox = new OptionCheckBox(IAResourceBundle.getValue("Designer.Customizer.AExec.suppressFirstWindow"));
		useExecCommandBox = new NoteCheckBox(IAResourceBundle.getValue("Designer.Customizer.AExecFile.useExecCommandAction"));
		indeterminateDialogBox = new OptionCheckBox(IAResourceBundle.getValue("Designer.Customizer.AExec.showIndeterminateDialog"));
		dialogLabelField = new ActionTextField();

		// Bottom panel
		stderrLabelField = new LabeledTextField(IAResourceBundle.getValue("Designer.Customizer.AExec.stderrVarL"));
		stderrVarField = new ActionTextField();
		stdoutLabelField = new LabeledTextField(IAResourceBundle.getValue("Designer.Customizer.AExec.stdoutVarL"));
		stdoutVarField = new ActionTextField();
		exitLabelField = new LabeledTextField(IAResourceBundle.getValue("Designer.Customizer.AExec.exitVarL"));
		exitVarField = new ActionTextField();
		// The output-variable fields start disabled; setup and actionPerformed enable them only
		// while waitForProcessBox is selected.
		stderrLabelField.setEnabled(false);
		stderrVarField.setEnabled(false);
		stdoutLabelField.setEnabled(false);
		stdoutVarField.setEnabled(false);
		exitLabelField.setEnabled(false);
		exitVarField.setEnabled(false);
	}

	private void layoutComponents(){
		// Build the top panel
		GridPanel panel = new GridPanel();
		panel.add(nameField, 0,0, 1,1, GridBagConstraints.NONE, new Insets(5, 5, 0, 5),
				  GridBagConstraints.WEST, 0.0, 0.0);
		// Unlike nameField, this field is given a width argument of 0, so it stretches across the
		// row's remaining columns instead of one cell.
		panel.add(userLabelField, 1,0, 0,1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5),
				  GridBagConstraints.WEST, 1.0, 0.0);
		panel.add(targetField, 0,1, 1,1, GridBagConstraints.NONE, new Insets(5, 5, 0, 5),
				  GridBagConstraints.WEST, 0.0, 0.0);
		panel.add(targetDisplayField, 1,1, 1,1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5),
				  GridBagConstraints.WEST, 1.0, 0.0);
		panel.add(chooseTargetButton, 2,1, 1,1, GridBagConstraints.NONE, new Insets(5, 5, 0, 5),
				  GridBagConstraints.WEST, 0.0, 0.0);
		panel.add(commandLineField, 0, 2, 1, 1, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), GridBagConstraints.WEST, 0, 0);
		panel.add(commandLineArgsField, 1, 2, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), GridBagConstraints.WEST,
                             1.0, 0);
		panel.add(variableNoteLabel, 1,3,0,1, GridBagConstraints.HORIZONTAL, new Insets(3,5,0,5),
				  GridBagConstraints.WEST, 1.0, 0.0);
		displaySpace.add(panel, 0,0, 1,1, GridBagConstraints.HORIZONTAL, new Insets(5,5,0,5),
				  GridBagConstraints.NORTHWEST, 1.0, 0.0);

		// Build the middle panel
		panel = new GridPanel();
		panel.add(substituteVariableBox, 0,0,1,1, GridBagConstraints.NONE, new Insets(5, 5, 0, 5),
					 GridBagConstraints.WEST, 0.0, 0.0);
		panel.add(waitForProcessBox, 0,1,1,1, GridBagConstraints.NONE, new Insets(5, 5, 0, 5),
					 GridBagConstraints.WEST, 0.0, 0.0);

		GridPanel indeterminatePanel = new GridPanel();
		indeterminatePanel.add(indeterminateDialogBox, 0,0,1,1, GridBagConstraints.NONE, new Insets(0,0,0,0),
							   GridBagConstraints.WEST, 0.0, 0.0);
		indeterminatePanel.add(dialogLabelField, 1,0,0,1, GridBagConstraints.HORIZONTAL, new Insets(0,5,0,0),
							   GridBagConstraints.WEST, 1.0, 0.0);
		panel.add(indeterminatePanel, 0,2,1,1, GridBagConstraints.HORIZONTAL, new Insets(0,25,0,5),
							   GridBagConstraints.WEST, 1.0, 0.0);

		displaySpace.add(panel, 0,1,1,1, GridBagConstraints.HORIZONTAL, new Insets(5,5,0,5),
						 GridBagConstraints.WEST, 1.0, 0.0);

		// Build the bottom panel
		panel = new GridPanel();
		panel.add(stdoutLabelField, 0,0,1,1, GridBagConstraints.NONE, new Insets(5, 5, 0, 5),
					 GridBagConstraints.WEST, 0.0, 0.0);
		panel.add(stdoutVarField, 1,0,1,1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5),
				  GridBagConstraints.WEST, 1.0, 0.0);
		panel.add(stderrLabelField, 0,1,1,1, GridBagConstraints.NONE, new Insets(5, 5, 0, 5),
					 GridBagConstraints.WEST, 0.0, 0.0);
		panel.add(stderrVarField, 1,1,1,1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5),
				  GridBagConstraints.WEST, 1.0, 0.0);
		panel.add(exitLabelField, 0, 2, 1, 1, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), GridBagConstraints.WEST, 0, 0);
		panel.add(exitVarField, 1, 2, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), GridBagConstraints.WEST,
                             1.0, 0);
		// The output-variable panel is indented by the same 25 pixels, which groups it visually
		// under the wait option it depends on.
		displaySpace.add(panel, 0,2,1,1, GridBagConstraints.HORIZONTAL, new Insets(0,25,0,5),
						 GridBagConstraints.EAST, 1.0, 0.0);
		// Weights of 1,1 let this note absorb any leftover space, and the SOUTHWEST anchor pins it
		// to the bottom-left corner below the three panels.
		displaySpace.add(useExecCommandBox, 0, 3, 0, 0, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), GridBagConstraints.SOUTHWEST, 1, 1);
	}

	private void addListeners(){
		// Top panel
		userLabelField.addTextActionListener(this);
		// Losing focus reloads the panel from the model. Only text committed through a text action
		// (textActionPerformed) is stored, so uncommitted typing is replaced by the saved label.
		userLabelField.addFocusListener(new FocusAdapter(){
			public void focusLost(FocusEvent e){
				setup();
			}
		});
		commandLineArgsField.addTextActionListener(this);
		commandLineArgsField.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				setup();
			}
		});
		// The choose button and all checkboxes report to actionPerformed, while the text fields
		// report to textActionPerformed.
		chooseTargetButton.addActionListener(this);

		// Middle panel
		waitForProcessBox.addActionListener(this);
		suppressWindowBox.addActionListener(this);
		indeterminateDialogBox.addActionListener(this);
		dialogLabelField.addTextActionListener(this);

		// Bottom panel
		stdoutVarField.addTextActionListener(this);
		stderrVarField.addTextActionListener(this);
		exitVarField.addTextActionListener(this);

		substituteVariableBox.addActionListener(this);
	}

	/**
	 * Fired by the observed targetAction; re-running setup refreshes the displayed classpath or
	 * the no-target warning.
	 */
	public void targetChanged(TargetEvent e){
		setup();
	}

	/**
	 * Initializes the fields for the ExecFile customizer.
	 */
	@Override
	public void setup(){
		// Assumes the customized object is an ExecFile; any other type throws ClassCastException
		// here.
		ExecFile execFile = (ExecFile)getCurrentObject();

		// Set up the top panel
		String userLabel = execFile.getUserLabel();
		// A null or blank label, for example "   ", is replaced by a localized prompt asking the
		// user to choose a target first.
		if(userLabel==null || userLabel.trim().equals("")){
            userLabel = IAResourceBundle.getValue("Designer.Customizer.AExecFile.pleaseChooseTargetBeforeNaming");
		}
		userLabelField.setText(userLabel);
		commandLineArgsField.setText(execFile.getCommandLineArgs());

		// Look up the target action for this file
		FileAction fa = execFile.getTargetAction();
		// Drops the listener from the previous target before looking at the new one, so each setup
		// leaves this panel registered on at most one FileAction.
		if(this.targetAction!=null){
			this.targetAction.removeTargetListener(this);
			this.targetAction = null;
		}
		// A target with a null or blank destination name counts as no target: it shows the warning
		// in the invalid colour and is not listened to.
		if(fa==null || fa.getDestinationName()==null || fa.getDestinationName().trim().equals("")){
			targetDisplayField.setText(IAResourceBundle.getValue("Designer.Customizer.noTargetSelected"));
			targetDisplayField.setForeground(ColorScheme.getInvalidColor());
		} else {
			this.targetAction = fa;
			this.targetAction.addTargetListener(this);
			targetDisplayField.setText(fa.getClasspath());
			targetDisplayField.setForeground(ColorScheme.getValidColor());
		}

		// Set up the middle panel
		boolean waitFor = execFile.getWaitForProcess();
		// The || short-circuits, so once taskActionsFound is true, TaskCustomizer.find is not
		// called again.
		if(taskActionsFound || TaskCustomizer.find(this) instanceof TActions){
			taskActionsFound = true;
		}
		waitForProcessBox.setSelected(waitFor);
		// All six output-variable widgets follow the wait checkbox just set from the model, so
		// they are editable only while the installer waits for the process.
		stderrVarField.setEnabled(waitForProcessBox.isSelected());
		stdoutVarField.setEnabled(waitForProcessBox.isSelected());
		stdoutLabelField.setEnabled(waitForProcessBox.isSelected());
		stderrLabelField.setEnabled(waitForProcessBox.isSelected());
		exitLabelField.setEnabled(waitForProcessBox.isSelected());
		exitVarField.setEnabled(waitForProcessBox.isSelected());
		stdoutVarField.setText(execFile.getStdoutVar());
		stderrVarField.setText(execFile.getStderrVar());
		exitVarField.setText(execFile.getExitCodeVar());
		suppressWindowBox.setSelected(execFile.getSuppressConsoleWindow());
		// Both conditions must hold. With waitForProcess false and showIndeterminateDialog true,
		// the box shows unchecked and disabled, and the message field is disabled too.
		indeterminateDialogBox.setSelected(waitFor && execFile.getShowIndeterminateDialog());
		indeterminateDialogBox.setEnabled(waitFor);
		dialogLabelField.setEnabled(waitFor && execFile.getShowIndeterminateDialog());
		String dialogLabel = execFile.getDialogLabel();
		// An empty message shows placeholder text in the invalid colour; a real message is shown
		// in the valid colour.
		if(dialogLabel==null || dialogLabel.trim().equals("")){
            dialogLabel = IAResourceBundle.getValue("Designer.Customizer.AExecFile.noDialogMessageText");
			dialogLabelField.setText(dialogLabel);
			dialogLabelField.setForeground(ColorScheme.getInvalidColor());
		} else {
			dialogLabelField.setText(dialogLabel);
			dialogLabelField.setForeground(ColorScheme.getValidColor());
		}

		substituteVariableBox.setSelected( execFile.isSubstituteUnknownVariable());
	}

	/**
	 * Called when the user commits a change to a field.
	 */
	public void textActionPerformed(TextActionEvent evt){
		// Matches the source by identity against each field, so only the fields registered in
		// addListeners have an effect; any other source does nothing.
		Component comp = (Component)evt.getSource();
		ExecFile execFile = (ExecFile)getCurrentObject();
		if(comp==userLabelField){
			// Label, arguments and dialog text are sent for action with a null old value, while
			// the three output variables further down are sent for execFile with their current
			// value as the old value.
			super.propertyChange(action, "userLabel",
								 null, userLabelField.getText());
			// The label is also the action's visible name, so the parent view is refreshed after
			// it changes.
			updateParentView();
		} else if(comp==commandLineArgsField){
			super.propertyChange(action, "commandLineArgs",
								 null, commandLineArgsField.getText());
		} else if(comp==dialogLabelField){
			super.propertyChange(action, "dialogLabel",
								 null, dialogLabelField.getText());
			// Switches to the valid colour without rechecking the text; the next setup recolours
			// it from the stored value.
			dialogLabelField.setForeground(ColorScheme.getValidColor());
		} else if(comp==stdoutVarField){
			super.propertyChange(execFile, "stdoutVar",
								 execFile.getStdoutVar(), stdoutVarField.getText());
		} else if(comp==stderrVarField){
			super.propertyChange(execFile, "stderrVar",
								 execFile.getStderrVar(), stderrVarField.getText());
		} else if(comp==exitVarField){
			super.propertyChange(execFile, "exitCodeVar",
								 execFile.getExitCodeVar(), exitVarField.getText());
		}
	}

	/**
	 * Called when the user clicks the target button or one of the options.
	 */
	public void actionPerformed(ActionEvent e1){
		Component comp = (Component)e1.getSource();
		if(comp==chooseTargetButton){
			showTargetChooser();
		} else if(comp==waitForProcessBox){
			// The checkbox state is wrapped as a Boolean because propertyChange takes object
			// values.
			super.propertyChange(action, "waitForProcess",
								 null, new Boolean(waitForProcessBox.isSelected()));
			stderrVarField.setEnabled(waitForProcessBox.isSelected());
			stdoutVarField.setEnabled(waitForProcessBox.isSelected());
			stdoutLabelField.setEnabled(waitForProcessBox.isSelected());
			stderrLabelField.setEnabled(waitForProcessBox.isSelected());
			exitLabelField.setEnabled(waitForProcessBox.isSelected());
			exitVarField.setEnabled(waitForProcessBox.isSelected());
			// setup then rebuilds the panel from the model, which also updates the
			// indeterminate-dialog box and message field whose enabled state depends on waitFor.
			setup();
		} else if(comp==suppressWindowBox){
			super.propertyChange(action, "SuppressConsoleWindow",
								 null, new Boolean(suppressWindowBox.isSelected()));
		} else if(comp==indeterminateDialogBox){
			super.propertyChange(action, "showIndeterminateDialog",
								 null, new Boolean(indeterminateDialogBox.isSelected()));
			// Re-running setup enables or disables dialogLabelField to match the new checkbox
			// state.
			setup();
		} else if (comp == substituteVariableBox) {
			super.propertyChange(action, "substituteUnknownVariable",
								 null,
								 new Boolean(substituteVariableBox.isSelected()));
			// Reloads every field from the model once the substitution setting has been stored.
			setup();
		}
	}

	/**
	 * Displays the target chooser.
	 */
	private void showTargetChooser(){
		// Offers only FileActions as targets, excluding ExecFile, SpeedRegistry and
		// InstallNTService instances even though they pass the FileAction test.
		ObjectFilter filter = new ObjectFilter(){
			public boolean isObjectAcceptable(Object obj){
				return (obj instanceof FileAction &&
						!(obj instanceof ExecFile) &&
						!(obj instanceof SpeedRegistry) &&
						!(obj instanceof InstallNTService));
                        }};
		// The candidates come from the inherited getObjectList, and the frame found by
		// DialogHelper parents the chooser.
		ObjectChooserDialog dialog =
			new ObjectChooserDialog(DialogHelper.getParentFrame(this),
											  getObjectList(), filter);
		dialog.setVisible(true);
		// This local variable hides the targetAction field. The field changes only in setup, which
		// reads the target back from the ExecFile and moves the target listener.
		FileAction targetAction = (FileAction)dialog.getSelection();
		// With a null selection nothing is stored and the panel is not refreshed.
		if(targetAction!=null){
			// The target is stored first, then the parent view is refreshed, then setup shows the
			// new classpath and registers on the new target.
			super.propertyChange(action, "targetAction", null, targetAction);
			updateParentView();
			setup();
		}
	}
}
