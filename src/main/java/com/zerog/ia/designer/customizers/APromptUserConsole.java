/*
 * Edits a PromptUserConsole action through a form with a title, a message, up to three option rows
 * and a results variable name. The constructor builds, lays out, wires and styles the widgets
 * once, and setup copies the action's current values into them. Each text commit or button click
 * is reported back through propertyChange under a named property. Option 0 is always on, while
 * options 1 and 2 are packed into one buttonCombination number that setup turns back into checked
 * and enabled rows. A blank text property is shown as its placeholder constant in the inactive
 * color.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.installer.actions.PromptUserConsole;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeSupport;

import javax.swing.ButtonGroup;

import unnamed.CheckBox;
import unnamed.Fonts;
import unnamed.GridPanel;
import unnamed.PanelStyler;
import unnamed.RadioButton;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;
import unnamed.TextAreaField;
import unnamed.TextColors;
import unnamed.TextEntryField;
import unnamed.TextLabel;

/**
 * Customizer for the Prompt User console action, including the
 * results variable.
 */
public class APromptUserConsole extends ActionDashboard implements ActionListener, TextActionListener {

    // labels at the top:
    private TextLabel titleLabel, messageLabel;

    // label for the results variable:
    private TextLabel variableNameLabel;

    /**
     * Text inputs, one per option row plus the title and the results variable; each reports its
     * committed text to textActionPerformed.
     */
    private TextEntryField titleField, option0Field, option1Field, option2Field,
			variableNameField;
    private TextAreaField messageArea;

    // check buttons and labels in the middle:
    private TextLabel ifChosen0Label, ifChosen1Label, ifChosen2Label;
    /**
     * Option checkboxes; option0Button is kept selected, and the other two decide the
     * buttonCombination value.
     */
    private CheckBox option0Button, option1Button, option2Button;

    // next some dismissal action buttons per option:
    private RadioButton
			returnToPrevious0Button,
			continueToNext0Button,
			cancelAndExit0Button;

    /**
     * Row 1 radios; as in every row, the dismissal values sent are 0 for return, 1 for continue
     * and 2 for cancel.
     */
    private RadioButton
			returnToPrevious1Button,
			continueToNext1Button,
			cancelAndExit1Button;

    private RadioButton
			returnToPrevious2Button,
			continueToNext2Button,
			cancelAndExit2Button;


    /**
     * One group per row, so only one dismissal choice per option can be selected at a time.
     */
    private ButtonGroup group0, group1, group2;
    private PropertyChangeSupport propertyChangeSupport = null;
    /**
     * The action being edited; setup fills it from getCustomizedObject, and actionPerformed fills
     * it too if a click comes before setup.
     */
    private PromptUserConsole action;

    /**
     * The steps run in this order because layout and listener wiring both use the fields that
     * initComponents creates, and styling applies to the finished displaySpace.
     */
    public APromptUserConsole(String title) {
	super(title);
	setFont(Fonts.customizerFont);
	initComponents();
	layoutComponents();
	addListeners();
	PanelStyler.style(displaySpace);
    }

    /**
     * Uses the action's DESCRIPTION as the customizer title.
     */
    public APromptUserConsole() {
	this(PromptUserConsole.DESCRIPTION);
    }

    /**
     * Creates the components
     */
    private void initComponents() {
	titleLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.title"));
	messageLabel =
			    new TextLabel(IAResourceBundle.getValue("Designer.Customizer.APromptUserConsole.message"), 2);
	titleField = new TextEntryField(35);
	messageArea = new TextAreaField("", 1, 40);

	// The three rows are built the same way and differ only in the option index in their resource
	// keys and fields.
	option0Button = new CheckBox(IAResourceBundle.getValue("Designer.Customizer.APromptUserConsole.option0"));
	option0Field = new TextEntryField();
	ifChosen0Label =
			new TextLabel(IAResourceBundle.getValue("Designer.Customizer.APromptUserConsole.ifChosen"));

	// Continue-to-next is created selected in each row, so a row shows that choice until setup
	// reads the action's stored value.
	group0 = new ButtonGroup();
	returnToPrevious0Button =
			new RadioButton(IAResourceBundle.getValue("Designer.Customizer.APromptUserConsole.returnToPrevious"), false);
	continueToNext0Button =
			new RadioButton(IAResourceBundle.getValue("Designer.Customizer.APromptUserConsole.continueToNext"), true);
	cancelAndExit0Button =
			new RadioButton(IAResourceBundle.getValue("Designer.Customizer.APromptUserConsole.cancelAndExit"), false);
	group0.add(returnToPrevious0Button);
	group0.add(continueToNext0Button);
	group0.add(cancelAndExit0Button);

	option1Button = new CheckBox(IAResourceBundle.getValue("Designer.Customizer.APromptUserConsole.option1"));
	option1Field = new TextEntryField();
	ifChosen1Label =
			new TextLabel(IAResourceBundle.getValue("Designer.Customizer.APromptUserConsole.ifChosen"));

	group1 = new ButtonGroup();
	returnToPrevious1Button =
			new RadioButton(IAResourceBundle.getValue("Designer.Customizer.APromptUserConsole.returnToPrevious"), false);
	continueToNext1Button =
			new RadioButton(IAResourceBundle.getValue("Designer.Customizer.APromptUserConsole.continueToNext"), true);
	cancelAndExit1Button =
			new RadioButton(IAResourceBundle.getValue("Designer.Customizer.APromptUserConsole.cancelAndExit"), false);
	group1.add(returnToPrevious1Button);
	group1.add(continueToNext1Button);
	group1.add(cancelAndExit1Button);

	option2Button = new CheckBox(IAResourceBundle.getValue("Designer.Customizer.APromptUserConsole.option2"));
	option2Field = new TextEntryField();
	ifChosen2Label =
			new TextLabel(IAResourceBundle.getValue("Designer.Customizer.APromptUserConsole.ifChosen"));

	group2 = new ButtonGroup();
	returnToPrevious2Button =
			new RadioButton(IAResourceBundle.getValue("Designer.Customizer.APromptUserConsole.returnToPrevious"), false);
	continueToNext2Button =
			new RadioButton(IAResourceBundle.getValue("Designer.Customizer.APromptUserConsole.continueToNext"), true);
	cancelAndExit2Button =
			new RadioButton(IAResourceBundle.getValue("Designer.Customizer.APromptUserConsole.cancelAndExit"), false);
	group2.add(returnToPrevious2Button);
	group2.add(continueToNext2Button);
	group2.add(cancelAndExit2Button);

	variableNameLabel =
			new TextLabel(IAResourceBundle.getValue("Designer.Customizer.AGetUserInputConsole.resultsVariable"));
	variableNameField = new TextEntryField();
    }

    /**
     * Aspects are laid out as a grid
     */
    private void layoutComponents() {
	// i counts rows in choicePanel and j counts rows in displaySpace; each row is advanced by the
	// post-increment on its last cell.
	int i = 0;
	int j = 0;

	GridPanel choicePanel = new GridPanel();
	choicePanel.add(option0Button, 0, i, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0, 0.0);
	choicePanel.add(option0Field, 1, i, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 0.0);
	choicePanel.add(ifChosen0Label, 2, i, 1, 1, 0, new Insets(0, 3, 0, 0), 17, 0.0, 0.0);
	choicePanel.add(returnToPrevious0Button, 3, i, 1, 1, 0, new Insets(0, 3, 0, 0), 17, 0.0, 0.0);
	choicePanel.add(continueToNext0Button, 4, i, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0, 0.0);
	// The post-increment here puts option row 1 on the next grid row, so the three option rows
	// stack as rows 0, 1 and 2.
	choicePanel.add(cancelAndExit0Button, 5, i++, 0, 1, 0, new Insets(0, 0, 0, 0), 13, 0.0, 0.0);

	choicePanel.add(option1Button, 0, i, 1, 1, 0, new Insets(3, 0, 0, 0), 17, 0.0, 0.0);
	choicePanel.add(option1Field, 1, i, 1, 1, 2, new Insets(3, 0, 0, 0), 17, 1.0, 0.0);
	choicePanel.add(ifChosen1Label, 2, i, 1, 1, 0, new Insets(3, 3, 0, 0), 17, 0.0, 0.0);
	choicePanel.add(returnToPrevious1Button, 3, i, 1, 1, 0, new Insets(3, 3, 0, 0), 17, 0.0, 0.0);
	choicePanel.add(continueToNext1Button, 4, i, 1, 1, 0, new Insets(3, 0, 0, 0), 17, 0.0, 0.0);
	choicePanel.add(cancelAndExit1Button, 5, i++, 0, 1, 0, new Insets(3, 0, 0, 0), 13, 0.0, 0.0);

	choicePanel.add(option2Button, 0, i, 1, 1, 0, new Insets(3, 0, 0, 0), 17, 0.0, 0.0);
	choicePanel.add(option2Field, 1, i, 1, 1, 2, new Insets(3, 0, 0, 0), 17, 1.0, 0.0);
	choicePanel.add(ifChosen2Label, 2, i, 1, 1, 0, new Insets(3, 3, 0, 0), 17, 0.0, 0.0);
	choicePanel.add(returnToPrevious2Button, 3, i, 1, 1, 0, new Insets(3, 3, 0, 0), 17, 0.0, 0.0);
	choicePanel.add(continueToNext2Button, 4, i, 1, 1, 0, new Insets(3, 0, 0, 0), 17, 0.0, 0.0);
	choicePanel.add(cancelAndExit2Button, 5, i++, 0, 1, 0, new Insets(3, 0, 0, 0), 13, 0.0, 0.0);


	// The outer form stacks four rows: title, message, the option grid, and the results variable.
	displaySpace.add(titleLabel, 0, j, 1, 1, 0, new Insets(10, 10, 0, 0), 17, 0.0, 0.0);
	displaySpace.add(titleField, 1, j++, 0, 1, 2, new Insets(10, 5, 0, 10), 17, 1.0, 0.0);

	displaySpace.add(messageLabel, 0, j, 1, 1, 2, new Insets(5, 10, 0, 0), 18, 0.0, 0.0);
	displaySpace.add(messageArea, 1, j++, 0, 1, 1, new Insets(5, 5, 0, 10), 11, 1.0, 1.0);

	// The whole option grid is added as a single cell, so its columns line up with each other and
	// not with the title and variable fields.
	displaySpace.add(choicePanel, 0, j++, 0, 1, 2, new Insets(10, 10, 0, 10), 17, 0.0, 0.0);

	displaySpace.add(variableNameLabel, 0, j, 1, 1, 2, new Insets(10, 10, 0, 0), 17, 0.0, 0.0);
	displaySpace.add(variableNameField, 1, j++, 0, 1, 2, new Insets(10, 5, 10, 10), 17, 1.0, 0.0);
    }

    /**
     * Wire up the listeners
     */
    private void addListeners() {
	// All text inputs and buttons report to this object, and the handlers tell them apart by
	// comparing the event source.
	titleField.addTextActionListener(this);
	messageArea.addTextActionListener(this);
	option0Field.addTextActionListener(this);
	option1Field.addTextActionListener(this);
	option2Field.addTextActionListener(this);
	variableNameField.addTextActionListener(this);

	option0Button.addActionListener(this);
	returnToPrevious0Button.addActionListener(this);
	continueToNext0Button.addActionListener(this);
	cancelAndExit0Button.addActionListener(this);

	option1Button.addActionListener(this);
	returnToPrevious1Button.addActionListener(this);
	continueToNext1Button.addActionListener(this);
	cancelAndExit1Button.addActionListener(this);

	option2Button.addActionListener(this);
	returnToPrevious2Button.addActionListener(this);
	continueToNext2Button.addActionListener(this);
	cancelAndExit2Button.addActionListener(this);
    }

    /**
     * Loads the action's settings into the components
     */
    @Override
    public void setup() {
	// Reloads every widget from the action, and actionPerformed calls it again after a checkbox
	// change to refresh which rows are enabled.
	action = (PromptUserConsole) getCustomizedObject();

	// Option 0 cannot be turned off, so it is checked regardless of the stored combination.
	option0Button.setSelected(true);
	// Bit 1 of buttonCombination stands for option 1 and bit 2 for option 2: 0 shows only option
	// 0, 1 adds option 1, 2 adds option 2 and 3 shows all three, which is why each row tests for
	// two values.
	int buttonCombination = action.getButtonCombination();

	option1Button.setSelected(buttonCombination==1 || buttonCombination==3);
	ifChosen1Label.setEnabled(buttonCombination==1 || buttonCombination==3);
	option1Field.setEnabled(buttonCombination==1 || buttonCombination==3);
	continueToNext1Button.setEnabled(buttonCombination==1 || buttonCombination==3);
	returnToPrevious1Button.setEnabled(buttonCombination==1 || buttonCombination==3);
	cancelAndExit1Button.setEnabled(buttonCombination==1 || buttonCombination==3);

	option2Button.setSelected(buttonCombination==2 || buttonCombination==3);
	ifChosen2Label.setEnabled(buttonCombination==2 || buttonCombination==3);
	option2Field.setEnabled(buttonCombination==2 || buttonCombination==3);
	continueToNext2Button.setEnabled(buttonCombination==2 || buttonCombination==3);
	returnToPrevious2Button.setEnabled(buttonCombination==2 || buttonCombination==3);
	cancelAndExit2Button.setEnabled(buttonCombination==2 || buttonCombination==3);

	// set the text, or the placeholder text in the inactive color
	String title = action.getTitle();
	// A value that is null, blank or equal to the placeholder counts as unset; the last test
	// matters because a committed field still holding the placeholder text sends that text back as
	// the value.
	if (title != null && !title.trim().equals("") && !title.trim().equals(PromptUserConsole.NO_TITLE)) {
	    titleField.setText(title);
	    titleField.setForeground(TextColors.getNormalColor());
	} else {
	    titleField.setText(PromptUserConsole.NO_TITLE);
	    titleField.setForeground(TextColors.getInactiveColor());
	}

	String message = action.getMessage();
	if (message != null && !message.trim().equals("") && !message.trim().equals(PromptUserConsole.NO_MESSAGE)) {
	    messageArea.setText(message);
	    messageArea.setForeground(TextColors.getNormalColor());
	} else {
	    messageArea.setText(PromptUserConsole.NO_MESSAGE);
	    messageArea.setForeground(TextColors.getInactiveColor());
	}

	String option0Label = action.getOption0Label();
	// The three option labels share the NO_BTTN_LABEL placeholder.
	if (option0Label != null && !option0Label.trim().equals("") && !option0Label.trim().equals(PromptUserConsole.NO_BTTN_LABEL)) {
	    option0Field.setText(option0Label);
	    option0Field.setForeground(TextColors.getNormalColor());
	} else {
	    option0Field.setText(PromptUserConsole.NO_BTTN_LABEL);
	    option0Field.setForeground(TextColors.getInactiveColor());
	}

	String option1Label = action.getOption1Label();
	if (option1Label != null && !option1Label.trim().equals("") && !option1Label.trim().equals(PromptUserConsole.NO_BTTN_LABEL)) {
	    option1Field.setText(option1Label);
	    option1Field.setForeground(TextColors.getNormalColor());
	} else {
	    option1Field.setText(PromptUserConsole.NO_BTTN_LABEL);
	    option1Field.setForeground(TextColors.getInactiveColor());
	}

	String option2Label = action.getOption2Label();
	if (option2Label != null && !option2Label.trim().equals("") && !option2Label.trim().equals(PromptUserConsole.NO_BTTN_LABEL)) {
	    option2Field.setText(option2Label);
	    option2Field.setForeground(TextColors.getNormalColor());
	} else {
	    option2Field.setText(PromptUserConsole.NO_BTTN_LABEL);
	    option2Field.setForeground(TextColors.getInactiveColor());
	}

	String variableName = action.getVariableName();
	if (variableName != null && !variableName.trim().equals("") && !variableName.trim().equals(PromptUserConsole.NO_VAR_LABEL)) {
	    variableNameField.setText(variableName);
	    variableNameField.setForeground(TextColors.getNormalColor());
	} else {
	    variableNameField.setText(PromptUserConsole.NO_VAR_LABEL);
	    variableNameField.setForeground(TextColors.getInactiveColor());
	}

	// disable back buttons if we're a task action
	if (TaskCustomizer.find(this) instanceof TActions) {

	    // Only option 0's stored value is checked, and when it is return-to-previous (0), all
	    // three rows are set to continue (1) before the return radios are disabled.
	    if (action.getOption0DismissalAction() == 0) {
		propertyChange(action, "option0DismissalAction", null, new Integer(1));
		propertyChange(action, "option1DismissalAction", null, new Integer(1));
		propertyChange(action, "option2DismissalAction", null, new Integer(1));
	    }
	    // These are disabled even when the row itself is on, so a task action can only continue or
	    // cancel.
	    returnToPrevious0Button.setEnabled(false);
	    returnToPrevious1Button.setEnabled(false);
	    returnToPrevious2Button.setEnabled(false);
	}

	// The switch reads the action again, so a value changed just above decides the selection here;
	// any value other than 0, 1 or 2 selects nothing and only logs an error.
	if (group0 != null) {
	    switch (action.getOption0DismissalAction()) {
	    case 0:
		returnToPrevious0Button.setSelected(true);
		break;
	    case 1:
		continueToNext0Button.setSelected(true);
		break;
	    case 2:
		cancelAndExit0Button.setSelected(true);
		break;
	    default:
		System.err.println("APromptUserConsole (ERROR): unrecognized option0 dismissal action directive");
		break;
	    }
	}

	if (group1 != null) {
	    switch (action.getOption1DismissalAction()) {
	    case 0:
		returnToPrevious1Button.setSelected(true);
		break;
	    case 1:
		continueToNext1Button.setSelected(true);
		break;
	    case 2:
		cancelAndExit1Button.setSelected(true);
		break;
	    default:
		System.err.println("APromptUserConsole (ERROR): unrecognized option1 dismissal action directive");
		break;
	    }
	}

	if (group2 != null) {
	    switch (action.getOption2DismissalAction()) {
	    case 0:
		returnToPrevious2Button.setSelected(true);
		break;
	    case 1:
		continueToNext2Button.setSelected(true);
		break;
	    case 2:
		cancelAndExit2Button.setSelected(true);
		break;
	    default:
		System.err.println("APromptUserConsole (ERROR): unrecognized option2 dismissal action directive");
		break;
	    }
	}
    }

    public void textActionPerformed(TextActionEvent e) {
	// The null old value passed to each propertyChange leaves only the new text to be reported;
	// the color is reset because the field now holds the user's own text, not the placeholder.
	Component source = (Component) e.getSource();
	if (source == messageArea) {
	    propertyChange(action, "message", null, messageArea.getText());
	    messageArea.setForeground(TextColors.getNormalColor());
	} else if (source == titleField) {
	    propertyChange(action, "title", null, titleField.getText());
	    titleField.setForeground(TextColors.getNormalColor());
            // Only a title change calls updateParentView in addition to propertyChange.
            updateParentView();
	} else if (source == option0Field) {
	    propertyChange(action, "option0Label", null, option0Field.getText());
	    option0Field.setForeground(TextColors.getNormalColor());
	} else if (source == option1Field) {
	    propertyChange(action, "option1Label", null, option1Field.getText());
	    option1Field.setForeground(TextColors.getNormalColor());
	} else if (source == option2Field) {
	    propertyChange(action, "option2Label", null, option2Field.getText());
	    option2Field.setForeground(TextColors.getNormalColor());
	} else if (source == variableNameField) {
	    propertyChange(action, "variableName", null, variableNameField.getText());
	    variableNameField.setForeground(TextColors.getNormalColor());
	}
    }

    public void actionPerformed(ActionEvent e) {
	Component source = (Component) e.getSource();
	// setup may not have run before the first click, so the action is fetched here the same way
	// setup does it.
	if (action == null) {
	    action = (PromptUserConsole) getCustomizedObject();
	}
	if (source == returnToPrevious0Button) {
	    propertyChange(action, "option0DismissalAction", null, new Integer(0));
	} else if (source == continueToNext0Button) {
	    propertyChange(action, "option0DismissalAction", null, new Integer(1));
	} else if (source == cancelAndExit0Button) {
	    propertyChange(action, "option0DismissalAction", null, new Integer(2));
	} else if (source == returnToPrevious1Button) {
	    propertyChange(action, "option1DismissalAction", null, new Integer(0));
	} else if (source == continueToNext1Button) {
	    propertyChange(action, "option1DismissalAction", null, new Integer(1));
	} else if (source == cancelAndExit1Button) {
	    propertyChange(action, "option1DismissalAction", null, new Integer(2));
	} else if (source == returnToPrevious2Button) {
	    propertyChange(action, "option2DismissalAction", null, new Integer(0));
	} else if (source == continueToNext2Button) {
	    propertyChange(action, "option2DismissalAction", null, new Integer(1));
	} else if (source == cancelAndExit2Button) {
	    propertyChange(action, "option2DismissalAction", null, new Integer(2));

	} else if (source == option0Button) {
	    // Clicking option 0 would uncheck it, so it is reselected at once, and no property
	    // changes.
	    option0Button.setSelected(true);
	} else if (source == option1Button || source == option2Button) {
	    // Worked example: with option 1 checked and option 2 unchecked the value is 0 + 1 = 1;
	    // with both checked it is 1 + 2 = 3.
	    int buttonCombination = 0;
	    if (option1Button.isSelected()) {
		buttonCombination++;
	    }
	    if (option2Button.isSelected()) {
		buttonCombination += 2;
	    }
	    propertyChange(action, "buttonCombination", null, new Integer(buttonCombination));
	    // setup re-enables or disables the row widgets from the new combination and reloads every
	    // other field as well.
	    setup();
	}
    }
}
