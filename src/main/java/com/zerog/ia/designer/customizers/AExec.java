/*
 * Edits an Exec action in the designer. The constructor creates labels, text fields and check
 * boxes, stacks them row by row in displaySpace, and registers this object as their listener.
 * setup copies the action's current values into the widgets, and the two handlers write edits back
 * through propertyChange, keyed by property name. The wait check box controls the stdout, stderr
 * and exit-code rows and the indeterminate-dialog option, and several handlers call setup again so
 * those enabled states follow the action. exec is fetched from getAction in setup, or in either
 * handler if it is still null.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.installer.actions.Exec;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import unnamed.ComponentStyler;
import unnamed.DesignerCheckBox;
import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.DesignerLabel;
import unnamed.DesignerTextField;
import unnamed.GridBagPanel;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;

public class AExec extends ActionDashboard implements ActionListener, TextActionListener {

	private DesignerLabel commandLineField;

	private DesignerTextField commandLineText;

	private DesignerCheckBox waitCheckBox;

	private DesignerCheckBox suppressWindowCheckBox;

	/**
	 * This is only ever set to null in this class, so the listener add and remove overrides skip
	 * their calls while it stays null.
	 */
	private PropertyChangeSupport propertyChangeSupport;

	public DesignerLabel optionsField;

	private DesignerCheckBox showIndeterminateCheckBox;

	private DesignerTextField dialogLabelText;

	private DesignerLabel stdoutVarField;

	private DesignerLabel stderrVarField;

	private DesignerLabel exitVarField;

	private DesignerTextField stdoutVarText;

	private DesignerTextField stderrVarText;

	private DesignerTextField exitVarText;

	/**
	 * The action being edited, cast from getAction. It stays null until setup or a handler first
	 * fetches it.
	 */
	private Exec exec;

	private DesignerCheckBox substituteUnknownCheckBox;

	/**
	 * Becomes true the first time setup finds a TActions ancestor and then stays true, so later
	 * setup calls skip the TaskCustomizer.find lookup.
	 */
	private boolean tActionsFound;

	/**
	 * createFields runs first so that layoutPanel and addListeners have non-null widgets to place
	 * and wire, and the style is applied last, once every widget is inside displaySpace.
	 */
	public AExec() {
		super(Exec.DESCRIPTION);
		propertyChangeSupport = null;
		tActionsFound = false;
		setFont(DesignerFonts.panelFont);
		createFields();
		layoutPanel();
		addListeners();
		ComponentStyler.applyStyle(displaySpace);
	}

	/**
	 * Fills the #INSTALL_TYPE# placeholder of the localized suspend message with the installation
	 * word, or with the uninstallation word when flag is true, so one message serves both kinds of
	 * action.
	 */
	private String buildSuspendStatement(boolean flag) {
		String s = IAResourceBundle.getValue("Designer.Customizer.installation");
		if (flag) {
			s = IAResourceBundle.getValue("Designer.Customizer.uninstallation");
		}
		IAStatement iastatement = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.AExec.suspendInstallationUntilProcessCompletes"));
		iastatement.setVariable("#INSTALL_TYPE#", s);
		return iastatement.toString();
	}

	/**
	 * The three output-variable rows start disabled, and setup enables them only when the action
	 * waits for its process.
	 */
	private void createFields() {
		commandLineField = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AExec.commandLine"));
		commandLineText = new DesignerTextField();
		waitCheckBox = new DesignerCheckBox(buildSuspendStatement(false));
		substituteUnknownCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.AExec.doNotSubstituteUnknownVariable"));
		suppressWindowCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.AExec.suppressFirstWindow"));
		optionsField = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.options"));
		showIndeterminateCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.AExec.showIndeterminateDialog"));
		dialogLabelText = new DesignerTextField();
		stderrVarField = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AExec.stderrVarL"));
		stderrVarText = new DesignerTextField();
		stdoutVarField = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AExec.stdoutVarL"));
		stdoutVarText = new DesignerTextField();
		exitVarField = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AExec.exitVarL"));
		exitVarText = new DesignerTextField();
		stderrVarField.setEnabled(false);
		stderrVarText.setEnabled(false);
		stdoutVarField.setEnabled(false);
		stdoutVarText.setEnabled(false);
		exitVarField.setEnabled(false);
		exitVarText.setEnabled(false);
	}

	private void layoutPanel() {
		// This nested panel keeps the indeterminate-dialog check box and its message field on one
		// row, placed with a left inset of 50 against 30 for the wait option above it.
		GridBagPanel flexeraaur = new GridBagPanel();
		flexeraaur.add(showIndeterminateCheckBox, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0D, 0.0D);
		flexeraaur.add(dialogLabelText, 1, 0, 0, 1, 2, new Insets(0, 5, 0, 0), 17, 1.0D, 0.0D);
		// i goes up by one after each row, so rows stack in the order added: command line, options
		// heading, substitute, wait, dialog sub-panel, stdout, stderr, exit code, suppress window,
		// then the filler.
		int i = 0;
		displaySpace.add(commandLineField, 0, i, 1, 1, 0, new Insets(10, 10, 0, 0), 17, 0.0D, 0.0D);
		displaySpace.add(commandLineText, 1, i, 0, 1, 2, new Insets(10, 5, 0, 10), 17, 1.0D, 0.0D);
		i++;
		displaySpace.add(new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.options")), 0, i, 0, 1, 2, new Insets(10, 10, 0, 10), 17, 1.0D, 0.0D);
		i++;
		displaySpace.add(substituteUnknownCheckBox, 0, i, 0, 1, 2, new Insets(3, 30, 0, 10), 17, 1.0D, 0.0D);
		i++;
		displaySpace.add(waitCheckBox, 0, i, 0, 1, 2, new Insets(3, 30, 0, 10), 17, 1.0D, 0.0D);
		i++;
		displaySpace.add(flexeraaur, 0, i, 0, 1, 2, new Insets(3, 50, 0, 10), 17, 1.0D, 0.0D);
		i++;
		displaySpace.add(stdoutVarField, 0, i, 1, 1, 0, new Insets(5, 50, 0, 5), 17, 0.0D, 0.0D);
		displaySpace.add(stdoutVarText, 1, i, 0, 1, 2, new Insets(5, 5, 0, 10), 17, 1.0D, 0.0D);
		i++;
		displaySpace.add(stderrVarField, 0, i, 1, 1, 0, new Insets(5, 50, 0, 5), 17, 0.0D, 0.0D);
		displaySpace.add(stderrVarText, 1, i, 0, 1, 2, new Insets(5, 5, 0, 10), 17, 1.0D, 0.0D);
		i++;
		displaySpace.add(exitVarField, 0, i, 1, 1, 0, new Insets(5, 50, 0, 5), 17, 0.0D, 0.0D);
		displaySpace.add(exitVarText, 1, i, 0, 1, 2, new Insets(5, 5, 0, 10), 17, 1.0D, 0.0D);
		i++;
		displaySpace.add(suppressWindowCheckBox, 0, i, 0, 1, 2, new Insets(5, 30, 0, 10), 17, 1.0D, 0.0D);
		i++;
		// empty filler that takes up the remaining space
		displaySpace.add(new DesignerLabel(), 0, i, 0, 0, 1, new Insets(10, 0, 0, 0), 17, 1.0D, 1.0D);
	}

	/**
	 * Text fields report to textActionPerformed and check boxes to actionPerformed, and each
	 * handler tells its widgets apart by comparing the event source.
	 */
	private void addListeners() {
		commandLineText.addTextActionListener(this);
		waitCheckBox.addActionListener(this);
		suppressWindowCheckBox.addActionListener(this);
		showIndeterminateCheckBox.addActionListener(this);
		dialogLabelText.addTextActionListener(this);
		stdoutVarText.addTextActionListener(this);
		stderrVarText.addTextActionListener(this);
		exitVarText.addTextActionListener(this);
		substituteUnknownCheckBox.addActionListener(this);
	}

	/**
	 * Reloads every widget from the action; actionPerformed also calls this after some toggles so
	 * that the enabled states match the new values.
	 */
	@Override
	public void setup() {
		exec = (Exec) getAction();
		// Only uninstall actions change the wording, and nothing switches it back to installation,
		// so the text keeps whatever the constructor or an earlier call set.
		if (getInstaller().getAllUninstallActions().contains(exec))
			waitCheckBox.setText(buildSuspendStatement(true));
		String s = exec.getCommandLineArgs();
		// A blank or whitespace-only command line shows the Exec.NONE_YET hint in the hint color;
		// for example "   " trims to "" and takes this branch.
		if (s == null || s.trim().equals("")) {
			commandLineText.setText(Exec.NONE_YET);
			commandLineText.setForeground(DesignerColors.getHintColor());
		} else {
			commandLineText.setText(s);
			commandLineText.setForeground(DesignerColors.getTextColor());
		}
		suppressWindowCheckBox.setSelected(exec.getSuppressConsoleWindow());
		boolean flag = exec.getWaitForProcess();
		if (tActionsFound || TaskCustomizer.find(this) instanceof TActions)
			tActionsFound = true;
		waitCheckBox.setSelected(flag);
		stdoutVarField.setEnabled(waitCheckBox.isSelected());
		stdoutVarText.setEnabled(waitCheckBox.isSelected());
		stderrVarField.setEnabled(waitCheckBox.isSelected());
		stderrVarText.setEnabled(waitCheckBox.isSelected());
		exitVarField.setEnabled(waitCheckBox.isSelected());
		exitVarText.setEnabled(waitCheckBox.isSelected());
		// The dialog box is checked only when waiting is also on: with waitForProcess false and
		// showIndeterminateDialog true it reads unchecked and disabled, and its message field is
		// disabled.
		showIndeterminateCheckBox.setSelected(flag && exec.getShowIndeterminateDialog());
		showIndeterminateCheckBox.setEnabled(flag);
		dialogLabelText.setEnabled(flag && exec.getShowIndeterminateDialog());
		String s1 = exec.getDialogLabel();
		// An empty message shows a placeholder in the hint color, in the same way as the
		// command-line hint.
		if (s1 == null || s1.trim().equals("")) {
			dialogLabelText.setText("<No Dialog Message Text>");
			dialogLabelText.setForeground(DesignerColors.getHintColor());
		} else {
			dialogLabelText.setText(s1);
			dialogLabelText.setForeground(DesignerColors.getTextColor());
		}
		stdoutVarText.setText(exec.getStdoutVar());
		stderrVarText.setText(exec.getStderrVar());
		exitVarText.setText(exec.getExitCodeVar());
		substituteUnknownCheckBox.setSelected(exec.isSubstituteUnknownVariable());
	}

	/**
	 * Commits a text edit to the action under the matching property name. Command-line and
	 * dialog-label edits pass null as the old value and switch the field back to the text color.
	 * The variable fields pass the action's current getter value as the old value. Only the
	 * command line calls updateParentView.
	 */
	public void textActionPerformed(TextActionEvent event) {
		Component obj = (Component) event.getSource();
		// Fetches exec from getAction if setup has not set it yet.
		if (exec == null)
			exec = (Exec) getAction();
		if (obj == commandLineText) {
			propertyChange(exec, "commandLineArgs", null, commandLineText.getText());
			commandLineText.setForeground(DesignerColors.getTextColor());
			updateParentView();
		} else if (obj == dialogLabelText) {
			propertyChange(action, "dialogLabel", null, dialogLabelText.getText());
			dialogLabelText.setForeground(DesignerColors.getTextColor());
		} else if (obj == stdoutVarText)
			propertyChange(exec, "stdoutVar", exec.getStdoutVar(), stdoutVarText.getText());
		else if (obj == stderrVarText)
			propertyChange(exec, "stderrVar", exec.getStderrVar(), stderrVarText.getText());
		else if (obj == exitVarText)
			propertyChange(exec, "exitCodeVar", exec.getExitCodeVar(), exitVarText.getText());
	}

	/**
	 * Commits a check-box toggle as a Boolean property. The wait, indeterminate-dialog and
	 * substitute toggles then call setup, which reads the action back and resets the dependent
	 * enabled states, for example the dialog message field after the dialog box changes.
	 */
	public void actionPerformed(ActionEvent actionevent) {
		Component obj = (Component) actionevent.getSource();
		if (exec == null)
			exec = (Exec) getAction();
		if (obj == waitCheckBox) {
			propertyChange(exec, "waitForProcess", null, new Boolean(waitCheckBox.isSelected()));
			// These rows follow the check box right away; the setup call that comes next sets them
			// again from the action's waitForProcess value.
			stdoutVarField.setEnabled(waitCheckBox.isSelected());
			stdoutVarText.setEnabled(waitCheckBox.isSelected());
			stderrVarField.setEnabled(waitCheckBox.isSelected());
			stderrVarText.setEnabled(waitCheckBox.isSelected());
			exitVarField.setEnabled(waitCheckBox.isSelected());
			exitVarText.setEnabled(waitCheckBox.isSelected());
			setup();
		} else if (obj == suppressWindowCheckBox)
			propertyChange(exec, "suppressConsoleWindow", null, new Boolean(suppressWindowCheckBox.isSelected()));
		else if (obj == showIndeterminateCheckBox) {
			propertyChange(action, "showIndeterminateDialog", null, new Boolean(showIndeterminateCheckBox.isSelected()));
			setup();
		} else if (obj == substituteUnknownCheckBox) {
			propertyChange(exec, "substituteUnknownVariable", null, new Boolean(substituteUnknownCheckBox.isSelected()));
			setup();
		}
	}

	/**
	 * Forwards only while propertyChangeSupport is non-null; since the constructor sets it to
	 * null, the add here and the remove below are dropped.
	 */
	@Override
	public void addPropertyChangeListener(PropertyChangeListener propertychangelistener) {
		if (propertyChangeSupport != null)
			propertyChangeSupport.addPropertyChangeListener(propertychangelistener);
	}

	@Override
	public void removePropertyChangeListener(PropertyChangeListener propertychangelistener) {
		if (propertyChangeSupport != null)
			propertyChangeSupport.removePropertyChangeListener(propertychangelistener);
	}

	/**
	 * Incoming property events are ignored, so widget state is refreshed only through setup.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent propertychangeevent) {
	}
}
