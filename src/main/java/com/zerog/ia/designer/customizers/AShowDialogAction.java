/*
 * Builds a designer panel that edits one ShowDialogAction: its title, label, narrative message,
 * alert level, the primary, cancel and details buttons with their labels and dismissal choices,
 * and a results variable name. The constructor creates the widgets, lays them out and wires the
 * listeners in that order, since each step uses the widgets made by the one before. setup copies
 * the action's stored values into the widgets. textActionPerformed and actionPerformed send each
 * user edit back through propertyChange under the matching property name. A button combination
 * code is shared by setup, the check boxes and the preview: 0 is primary only, 1 adds cancel, 2
 * adds details and 3 adds both.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.installer.actions.ShowDialogAction;
import com.zerog.ui.gui.iStandardDialog;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeSupport;

import javax.swing.ButtonGroup;

import unnamed.DialogFactory;
import unnamed.TextColors;
import unnamed.Fonts;
import unnamed.PanelStyler;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.DialogOwners;
import unnamed.GridPanel;
import unnamed.LabelComponent;
import unnamed.EditField;
import unnamed.EditArea;
import unnamed.ActionButton;
import unnamed.CheckButton;
import unnamed.RadioButton;

public class AShowDialogAction extends ActionDashboard implements ActionListener, TextActionListener{

    /**
     * Caption labels for the text inputs. Only the inputs get listeners, so these never produce
     * events.
     */
    private LabelComponent titleLabel, labelLabel, messageLabel, variableLabel;
    /**
     * One-line inputs. Each is sent whole to its property on every text event and starts in the
     * error colour when setup shows its placeholder.
     */
    private EditField titleField, buttonLabelField, cancelButtonLabelField, detailsButtonLabelField, variableNameField;
    private EditArea labelArea, narrativeArea;
    public ActionButton previewButton;
    private LabelComponent dialogTypeLabel, primaryIfChosenLabel, cancelIfChosenLabel, detailsIfChosenLabel;
    /**
     * primaryButton never stays unchecked, because actionPerformed re-selects it. Only the cancel
     * and details check boxes change the button combination.
     */
    private CheckButton primaryButton, cancelButtonCheck, detailsButtonCheck;
    private RadioButton infoRadio, warningRadio, errorRadio, queryRadio, primaryReturnRadio, primaryContinueRadio, primaryExitRadio,
	cancelReturnRadio, cancelContinueRadio, cancelExitRadio, detailsReturnRadio, detailsContinueRadio, detailsExitRadio;
    /**
     * Each group keeps one radio selected within its set, so picking one radio deselects the
     * others of that alert level or dismissal row.
     */
    private ButtonGroup alertLevelGroup, primaryDismissalGroup, cancelDismissalGroup, detailsDismissalGroup;
    private PropertyChangeSupport propertySupport = null;
    /**
     * Cast from getAction() in setup, or lazily in actionPerformed if an action event arrives
     * before setup has run.
     */
    private ShowDialogAction action;

    /**
     * The three build steps must run in this order, because layout and listener wiring read the
     * fields that createComponents assigns. Styling runs last so it reaches every component
     * already added to displaySpace.
     */
    public AShowDialogAction(String actionName)
    {
	super(actionName);
	setFont(Fonts.DEFAULT);
	createComponents();
	layoutComponents();
	addListeners();
	PanelStyler.style(displaySpace);
    }

    public AShowDialogAction()
    {
	// Falls back to the action's DESCRIPTION constant as the panel name.
	this(ShowDialogAction.DESCRIPTION);
    }

    /**
     * Initial selections are only defaults: warning for the alert level and continue for each
     * dismissal row. setup later replaces them with the action's stored values. The three
     * dismissal rows use the same three resource keys, so their radios read alike but belong to
     * separate groups.
     */
    private void createComponents()
    {
	titleLabel = new LabelComponent(IAResourceBundle.getValue("Designer.Customizer.title"));
	labelLabel = new LabelComponent(IAResourceBundle.getValue("Designer.Customizer.AShowDialogAction.label"));
	messageLabel = new LabelComponent(IAResourceBundle.getValue("Designer.Customizer.AShowDialogAction.message"), 2);
	titleField = new EditField(35);
	labelArea = new EditArea("", 1, 40);
	narrativeArea = new EditArea("", 1, 40);
	previewButton = new ActionButton(IAResourceBundle.getValue("Designer.Customizer.AShowDialogAction.previewDialog"));

	dialogTypeLabel = new LabelComponent(IAResourceBundle.getValue("Designer.Customizer.AShowDialogAction.dialogType"));
	alertLevelGroup = new ButtonGroup();
	infoRadio = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.AShowDialogAction.information"), false);
	warningRadio = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.warning"), true);
	errorRadio = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.AShowDialogAction.error"), false);
	queryRadio = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.AShowDialogAction.query"), false);
	alertLevelGroup.add(infoRadio);
	alertLevelGroup.add(warningRadio);
	alertLevelGroup.add(errorRadio);
	alertLevelGroup.add(queryRadio);

	primaryButton = new CheckButton(IAResourceBundle.getValue("Designer.Customizer.AShowDialogAction.button0"));
	buttonLabelField = new EditField();
	primaryIfChosenLabel = new LabelComponent(IAResourceBundle.getValue("Designer.Customizer.AShowDialogAction.ifChosen"));
	primaryDismissalGroup = new ButtonGroup();
	primaryReturnRadio = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.AShowDialogAction.returnToPrevious"), false);
	primaryContinueRadio = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.AShowDialogAction.continueToNext"), true);
	primaryExitRadio = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.AShowDialogAction.cancelAndExit"), false);
	primaryDismissalGroup.add(primaryReturnRadio);
	primaryDismissalGroup.add(primaryContinueRadio);
	primaryDismissalGroup.add(primaryExitRadio);

	cancelButtonCheck = new CheckButton(IAResourceBundle.getValue("Designer.Customizer.AShowDialogAction.button1"));
	cancelButtonLabelField = new EditField();
	cancelIfChosenLabel = new LabelComponent(IAResourceBundle.getValue("Designer.Customizer.AShowDialogAction.ifChosen"));
	cancelDismissalGroup = new ButtonGroup();
	cancelReturnRadio = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.AShowDialogAction.returnToPrevious"), false);
	cancelContinueRadio = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.AShowDialogAction.continueToNext"), true);
	cancelExitRadio = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.AShowDialogAction.cancelAndExit"), false);
	cancelDismissalGroup.add(cancelReturnRadio);
	cancelDismissalGroup.add(cancelContinueRadio);
	cancelDismissalGroup.add(cancelExitRadio);

	detailsButtonCheck = new CheckButton(IAResourceBundle.getValue("Designer.Customizer.AShowDialogAction.button2"));
	detailsButtonLabelField = new EditField();
	detailsIfChosenLabel = new LabelComponent(IAResourceBundle.getValue("Designer.Customizer.AShowDialogAction.ifChosen"));
	detailsDismissalGroup = new ButtonGroup();
	detailsReturnRadio = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.AShowDialogAction.returnToPrevious"), false);
	detailsContinueRadio = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.AShowDialogAction.continueToNext"), true);
	detailsExitRadio = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.AShowDialogAction.cancelAndExit"), false);
	detailsDismissalGroup.add(detailsReturnRadio);
	detailsDismissalGroup.add(detailsContinueRadio);
	detailsDismissalGroup.add(detailsExitRadio);

	variableLabel = new LabelComponent(IAResourceBundle.getValue("Designer.Customizer.AShowDialogAction.resultsVariable"));
	variableNameField = new EditField();
    }

    /**
     * The alert radios are placed in the order warning, error, info, query, which matches codes 0
     * to 3 used by setup and actionPerformed. The dismissal panel has one row per button, advanced
     * by dismissalPanelY. Each row holds the check box, label field, caption, then the return,
     * continue and exit radios.
     */
    private void layoutComponents()
    {
	// Nested Panels
	GridPanel alertPanel = new GridPanel();
	alertPanel.add(warningRadio, 0, 0, 1, 0, 0, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
	alertPanel.add(errorRadio, 1, 0, 1, 0, 0, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
	alertPanel.add(infoRadio, 2, 0, 1, 0, 0, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
	alertPanel.add(queryRadio, 3, 0, 1, 0, 0, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);

	GridPanel dismissalPanel = new GridPanel();
	int dismissalPanelY = 0;
	dismissalPanel.add(primaryButton, 0, dismissalPanelY, 1, 1, 0, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
	dismissalPanel.add(buttonLabelField, 1, dismissalPanelY, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), GridBagConstraints.WEST, 1.0, 0);
	dismissalPanel.add(primaryIfChosenLabel, 2, dismissalPanelY, 1, 1, 0, new Insets(0, 3, 0, 0), GridBagConstraints.WEST, 0, 0);
	dismissalPanel.add(primaryReturnRadio, 3, dismissalPanelY, 1, 1, 0, new Insets(0, 3, 0, 0), GridBagConstraints.WEST, 0, 0);
	dismissalPanel.add(primaryContinueRadio, 4, dismissalPanelY, 1, 1, 0, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
	dismissalPanel.add(primaryExitRadio, 5, dismissalPanelY, 0, 1, 0, new Insets(0, 0, 0, 0), GridBagConstraints.EAST, 0, 0);

	dismissalPanelY++;
	// From the second dismissal row on, the Insets top value is 3, which spaces the rows 3 pixels
	// apart. The first row uses 0.
	dismissalPanel.add(cancelButtonCheck, 0, dismissalPanelY, 1, 1, 0, new Insets(3, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
	dismissalPanel.add(cancelButtonLabelField, 1, dismissalPanelY, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 0, 0), GridBagConstraints.WEST, 1.0, 0);
	dismissalPanel.add(cancelIfChosenLabel, 2, dismissalPanelY, 1, 1, 0, new Insets(3, 3, 0, 0), GridBagConstraints.WEST, 0, 0);
	dismissalPanel.add(cancelReturnRadio, 3, dismissalPanelY, 1, 1, 0, new Insets(3, 3, 0, 0), GridBagConstraints.WEST, 0, 0);
	dismissalPanel.add(cancelContinueRadio, 4, dismissalPanelY, 1, 1, 0, new Insets(3, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
	dismissalPanel.add(cancelExitRadio, 5, dismissalPanelY, 0, 1, 0, new Insets(3, 0, 0, 0), GridBagConstraints.EAST, 0, 0);

	dismissalPanelY++;
	dismissalPanel.add(detailsButtonCheck, 0, dismissalPanelY, 1, 1, 0, new Insets(3, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
	dismissalPanel.add(detailsButtonLabelField, 1, dismissalPanelY, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 0, 0), GridBagConstraints.WEST, 1.0, 0);
	dismissalPanel.add(detailsIfChosenLabel, 2, dismissalPanelY, 1, 1, 0, new Insets(3, 3, 0, 0), GridBagConstraints.WEST, 0, 0);
	dismissalPanel.add(detailsReturnRadio, 3, dismissalPanelY, 1, 1, 0, new Insets(3, 3, 0, 0), GridBagConstraints.WEST, 0, 0);
	dismissalPanel.add(detailsContinueRadio, 4, dismissalPanelY, 1, 1, 0, new Insets(3, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
	dismissalPanel.add(detailsExitRadio, 5, dismissalPanelY, 0, 1, 0, new Insets(3, 0, 0, 0), GridBagConstraints.EAST, 0, 0);

	// Layout
	int y = 0;

	// Title
	displaySpace.add(titleLabel, 0, y, 1, 1, 0, new Insets(10, 10, 0, 0), GridBagConstraints.WEST, 0, 0);
	// Main-panel rows go top to bottom as title, label, narrative, dialog type with the preview
	// button, the dismissal panel, and the results variable, with y advanced after each.
	displaySpace.add(titleField, 1, y, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0);
	y++;

	// Label
	displaySpace.add(labelLabel, 0, y, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 10, 0, 0), GridBagConstraints.NORTHWEST, 0, 0);
	displaySpace.add(labelArea, 1, y, 0, 1, 1, new Insets(3, 5, 0, 10), GridBagConstraints.NORTH, 1.0, 1.0);
	y++;

	// Narrative Message
	displaySpace.add(messageLabel, 0, y, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 10, 0, 0), GridBagConstraints.NORTHWEST, 0, 0);
	displaySpace.add(narrativeArea, 1, y,0,1,1,new Insets(3, 5, 0, 10), GridBagConstraints.NORTH, 1.0, 1.0);
	y++;

	// Dialog Level
	displaySpace.add(dialogTypeLabel, 0, y, 1, 1, 0, new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 0, 0);
	displaySpace.add(alertPanel, 1, y, 2, 1, 0, new Insets(5, 5, 0, 0), GridBagConstraints.WEST, 1.0, 0);
	displaySpace.add(previewButton, 2, y, 0, 1, 0, new Insets(5, 10, 0, 10), GridBagConstraints.NORTHEAST, 0, 0);
	y++;

	// Dialog Buttons
	displaySpace.add(dismissalPanel, 0, y, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), GridBagConstraints.WEST, 0, 0);
	y++;

	// Results Variable
	displaySpace.add(variableLabel, 0, y, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 10, 0), GridBagConstraints.WEST, 0, 0);
	displaySpace.add(variableNameField, 1, y, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 10, 10), GridBagConstraints.WEST, 1.0, 0);

    }

    /**
     * Every editable text widget reports to textActionPerformed. Every check box and radio, plus
     * the preview button, reports to actionPerformed. A widget added later needs a matching branch
     * in one of those methods, or its edits are silently ignored.
     */
    private void addListeners()
    {
	titleField.addTextListener(this);
	labelArea.addTextListener(this);
	narrativeArea.addTextListener(this);
	buttonLabelField.addTextListener(this);
	cancelButtonLabelField.addTextListener(this);
	detailsButtonLabelField.addTextListener(this);
	variableNameField.addTextListener(this);

	previewButton.addActionListener(this);
	primaryButton.addActionListener(this);
	primaryReturnRadio.addActionListener(this);
	primaryContinueRadio.addActionListener(this);
	primaryExitRadio.addActionListener(this);
	cancelButtonCheck.addActionListener(this);
	cancelReturnRadio.addActionListener(this);
	cancelContinueRadio.addActionListener(this);
	cancelExitRadio.addActionListener(this);
	detailsButtonCheck.addActionListener(this);
	detailsReturnRadio.addActionListener(this);
	detailsContinueRadio.addActionListener(this);
	detailsExitRadio.addActionListener(this);

	infoRadio.addActionListener(this);
	warningRadio.addActionListener(this);
	errorRadio.addActionListener(this);
	queryRadio.addActionListener(this);

    }

    /**
     * Caches the action, then decodes the button combination into the check boxes and the enabled
     * state of each row. For example, code 2 leaves cancel unchecked with its field, caption and
     * radios disabled, and checks and enables the details row. Code 3 enables both rows.
     */
    @Override
    public void setup()
    {
	String temp;
	action = (ShowDialogAction)getAction();

	// The primary button is always shown, so its box is forced on whatever the code is.
	primaryButton.setSelected(true);
	int tempInt = action.getButtonCombination();
	cancelButtonCheck.setSelected(tempInt == 1 || tempInt == 3);
	cancelIfChosenLabel.setEnabled(tempInt == 1 || tempInt == 3);
	cancelButtonLabelField.setEnabled(tempInt == 1 || tempInt == 3);
	cancelContinueRadio.setEnabled(tempInt == 1 || tempInt == 3);
	cancelReturnRadio.setEnabled(tempInt == 1 || tempInt == 3);
	cancelExitRadio.setEnabled(tempInt == 1 || tempInt == 3);
	detailsButtonCheck.setSelected(tempInt == 2 || tempInt == 3);
	detailsIfChosenLabel.setEnabled(tempInt == 2 || tempInt == 3);
	detailsButtonLabelField.setEnabled(tempInt == 2 || tempInt == 3);
	detailsContinueRadio.setEnabled(tempInt == 2 || tempInt == 3);
	detailsReturnRadio.setEnabled(tempInt == 2 || tempInt == 3);
	detailsExitRadio.setEnabled(tempInt == 2 || tempInt == 3);

	temp = action.getTitle();
	// A title counts as missing when it is null, blank after trimming, or already the NO_TITLE
	// placeholder. The placeholder is then shown in the error colour; otherwise the real text is
	// shown in the normal colour. For example, "  " trims to "" and shows NO_TITLE. The same rule
	// follows for each later text value.
	if (temp == null || temp.trim().equals("") || temp.trim().equals(ShowDialogAction.NO_TITLE))
	{
	    titleField.setText(ShowDialogAction.NO_TITLE);
	    titleField.setForeground(TextColors.errorColor());
	}
	else
	{
	    titleField.setText(temp);
	    titleField.setForeground(TextColors.normalColor());
	}

	temp = action.getLabel();
	if (temp == null || temp.trim().equals("") || temp.trim().equals(ShowDialogAction.NO_LABEL))
	{
	    labelArea.setText(ShowDialogAction.NO_LABEL);
	    labelArea.setForeground(TextColors.errorColor());
	}
	else
	{
	    labelArea.setText(temp);
	    labelArea.setForeground(TextColors.normalColor());
	}

	temp = action.getNarrative();
	if (temp == null || temp.trim().equals("") || temp.trim().equals(ShowDialogAction.NO_MESSAGE))
	{
	    narrativeArea.setText(ShowDialogAction.NO_MESSAGE);
	    narrativeArea.setForeground(TextColors.errorColor());
	}
	else
	{
	    narrativeArea.setText(temp);
	    narrativeArea.setForeground(TextColors.normalColor());
	}

	temp = action.getButtonLabel();
	if (temp == null || temp.trim().equals("") || temp.trim().equals(ShowDialogAction.NO_BTTN_LABEL))
	{
	    buttonLabelField.setText(ShowDialogAction.NO_BTTN_LABEL);
	    buttonLabelField.setForeground(TextColors.errorColor());
	}
	else
	{
	    buttonLabelField.setText(temp);
	    buttonLabelField.setForeground(TextColors.normalColor());
	}

	temp = action.getCancelButtonLabel();
	// The cancel and details labels share the primary button's NO_BTTN_LABEL placeholder, so all
	// three empty button labels look the same.
	if (temp == null || temp.trim().equals("") || temp.trim().equals(ShowDialogAction.NO_BTTN_LABEL))
	{
	    cancelButtonLabelField.setText(ShowDialogAction.NO_BTTN_LABEL);
	    cancelButtonLabelField.setForeground(TextColors.errorColor());
	}
	else
	{
	    cancelButtonLabelField.setText(temp);
	    cancelButtonLabelField.setForeground(TextColors.normalColor());
	}

	temp = action.getDetailsButtonLabel();
	if (temp == null || temp.trim().equals("") || temp.trim().equals(ShowDialogAction.NO_BTTN_LABEL))
	{
	    detailsButtonLabelField.setText(ShowDialogAction.NO_BTTN_LABEL);
	    detailsButtonLabelField.setForeground(TextColors.errorColor());
	}
	else
	{
	    detailsButtonLabelField.setText(temp);
	    detailsButtonLabelField.setForeground(TextColors.normalColor());
	}

	temp = action.getVariableName();
	if (temp == null || temp.trim().equals("") || temp.trim().equals(ShowDialogAction.NO_VAR_LABEL))
	{
	    variableNameField.setText(ShowDialogAction.NO_VAR_LABEL);
	    variableNameField.setForeground(TextColors.errorColor());
	}
	else
	{
	    variableNameField.setText(temp);
	    variableNameField.setForeground(TextColors.normalColor());
	}

	// "Return to previous" is not offered here; switch it to "continue"
	Object parent = TaskCustomizer.find(this);
	// This applies only when TaskCustomizer.find returns a TActions or TUninstaller. Only the
	// primary dismissal value is tested, but all three dismissal properties are set to 1 together.
	// The block runs before the switches below, which read the dismissal values back from the
	// action to choose the radios. The return radios are disabled even when no rewrite happened.
	if (parent instanceof TActions || parent instanceof TUninstaller)
	{
	    if (action.getDismissalAction() == 0)
	    {
		propertyChange(action, "dismissalAction", null, new Integer(1));
		propertyChange(action, "cancelDismissalAction", null, new Integer(1));
		propertyChange(action, "detailsDismissalAction", null, new Integer(1));
	    }
	    primaryReturnRadio.setEnabled(false);
	    cancelReturnRadio.setEnabled(false);
	    detailsReturnRadio.setEnabled(false);
	}

	if(alertLevelGroup != null)
	{
	    // Alert codes map 0 to warning, 1 to error, 2 to info and 3 to query, the same values
	    // actionPerformed writes. Any other value is logged to standard error, and the current
	    // selection is left unchanged.
	    switch (action.getAlertLevel())
	    {
	      case 0: warningRadio.setSelected(true);
		break;
	      case 1: errorRadio.setSelected(true);
		break;
	      case 2: infoRadio.setSelected(true);
		break;
	      case 3: queryRadio.setSelected(true);
		break;
	      default: System.err.println("AShowDialogAction (ERROR): unrecognized alert level directive");
		break;
	    }
	}

	if (primaryDismissalGroup != null)
	{
	    // Dismissal codes are 0 for return, 1 for continue and 2 for exit. The cancel and details
	    // switches below use the same mapping. An unknown code only logs and keeps the existing
	    // radio.
	    switch (action.getDismissalAction())
	    {
	      case 0: primaryReturnRadio.setSelected(true);
		break;
	      case 1: primaryContinueRadio.setSelected(true);
		break;
	      case 2: primaryExitRadio.setSelected(true);
		break;
	      default: System.err.println("AShowDialogAction (ERROR): unrecognized default dismissal action directive");
		break;
	    }
	}

	if(cancelDismissalGroup != null)
	{
	    switch (action.getCancelDismissalAction())
	    {
	      case 0: cancelReturnRadio.setSelected(true);
		break;
	      case 1: cancelContinueRadio.setSelected(true);
		break;
	      case 2: cancelExitRadio.setSelected(true);
		break;
	      default: System.err.println("AShowDialogAction (ERROR): unrecognized cancel dismissal action directive");
		break;
	    }
	}

	if(detailsDismissalGroup != null)
	{
	    switch (action.getDetailsDismissalAction())
	    {
	      case 0: detailsReturnRadio.setSelected(true);
		break;
	      case 1: detailsContinueRadio.setSelected(true);
		break;
	      case 2: detailsExitRadio.setSelected(true);
		break;
	      default: System.err.println("AShowDialogAction (ERROR): unrecognized details dismissal action directive");
		break;
	    }
	}
    }

    /**
     * Matches the event source by identity against each text widget and writes that widget's full
     * text, with a null old value, to its property. Resetting the foreground to normal clears the
     * error colour that setup gives to placeholder text. A source that matches no branch is
     * ignored.
     */
    public void textActionPerformed(TextActionEvent event)
    {
	Component source = (Component)event.getSource();

	if (source == labelArea)
	{
	    propertyChange(action, "label", null, labelArea.getText());
	    labelArea.setForeground(TextColors.normalColor());
	}

	else if (source == narrativeArea)
	{
	    propertyChange(action, "narrative", null, narrativeArea.getText());
	    narrativeArea.setForeground(TextColors.normalColor());
	}

	else if (source == titleField)
	{
	    propertyChange(action, "title", null, titleField.getText());
	    titleField.setForeground(TextColors.normalColor());

	    // Update parent's view
	    updateParentView();
	}

	else if (source == buttonLabelField)
	{
	    propertyChange(action, "buttonLabel", null, buttonLabelField.getText());
	    buttonLabelField.setForeground(TextColors.normalColor());
	}

	else if (source == cancelButtonLabelField)
	{
	    propertyChange(action, "cancelButtonLabel", null, cancelButtonLabelField.getText());
	    cancelButtonLabelField.setForeground(TextColors.normalColor());
	}
	else if (source == detailsButtonLabelField)
	{
	    propertyChange(action, "detailsButtonLabel", null, detailsButtonLabelField.getText());
	    detailsButtonLabelField.setForeground(TextColors.normalColor());
	}
	else if (source == variableNameField)
	{
	    propertyChange(action, "variableName", null, variableNameField.getText());
	    variableNameField.setForeground(TextColors.normalColor());
	}
    }

    /**
     * Routes button events by identity. The preview builds a dialog, each alert or dismissal radio
     * writes its fixed code, the primary box is re-checked so it cannot be cleared, and the cancel
     * and details boxes recompute the button combination.
     */
    public void actionPerformed(ActionEvent event)
    {
	Component source = (Component)event.getSource();

	// Events can arrive before setup has cached the action, so it is fetched here on demand.
	if(action == null)
	    action = (ShowDialogAction)getAction();

	if (source == previewButton)
	{
	    // The preview is built from the values stored in the action, not from the widgets. It
	    // therefore shows the most recently committed edits, including placeholders such as
	    // NO_TITLE if those were left in place.
	    iStandardDialog dlg = DialogFactory.create(DialogOwners.owner(this), action.getTitle(), action.getLabel(), action.getNarrative(), action.getAlertLevel());
	    dlg.setDefaultButtonLabel(action.getButtonLabel());
	    int buttonCombination = action.getButtonCombination();
	    // Same decoding as setup: codes 1 and 3 show the cancel button and codes 2 and 3 show the
	    // details button. With code 0 only the default button appears.
	    if (buttonCombination == 1 || buttonCombination == 3)
	    {
		dlg.setCancelButtonVisible(true);
		dlg.setCancelButtonLabel(action.getCancelButtonLabel());
	    }
	    if (buttonCombination == 2 || buttonCombination == 3)
	    {
		dlg.setDetailsButtonVisible(true);
		dlg.setDetailsButtonLabel(action.getDetailsButtonLabel());
	    }
	    // Modality is set before the dialog is made visible, so it shows as a modal dialog from
	    // the start.
	    dlg.setModal(true);
	    dlg.setVisible(true);
	}
	else if (source == warningRadio)
	    propertyChange(action, "alertLevel", null, new Integer(0));
	else if (source == errorRadio)
	    propertyChange(action, "alertLevel", null, new Integer(1));
	else if (source == infoRadio)
	    propertyChange(action, "alertLevel", null, new Integer(2));
	else if (source == queryRadio)
	    propertyChange(action, "alertLevel", null, new Integer(3));

	else if (source == primaryReturnRadio)
	    propertyChange(action, "dismissalAction", null, new Integer(0));
	else if (source == primaryContinueRadio)
	    propertyChange(action, "dismissalAction", null, new Integer(1));
	else if (source == primaryExitRadio)
	    propertyChange(action, "dismissalAction", null, new Integer(2));

	else if (source == cancelReturnRadio)
	    propertyChange(action, "cancelDismissalAction", null, new Integer(0));
	else if (source == cancelContinueRadio)
	    propertyChange(action, "cancelDismissalAction", null, new Integer(1));
	else if (source == cancelExitRadio)
	    propertyChange(action, "cancelDismissalAction", null, new Integer(2));

	else if (source == detailsReturnRadio)
	    propertyChange(action, "detailsDismissalAction", null, new Integer(0));
	else if (source == detailsContinueRadio)
	    propertyChange(action, "detailsDismissalAction", null, new Integer(1));
	else if (source == detailsExitRadio)
	    propertyChange(action, "detailsDismissalAction", null, new Integer(2));

	else if (source == primaryButton)
	    primaryButton.setSelected(true);
	else if (source == cancelButtonCheck || source == detailsButtonCheck)
	{
	    // 0 = primary only, +1 for cancel, +2 for details
	    int selectedButtons = 0;
	    // The new code is built from both boxes as they now stand. Cancel alone gives 1, details
	    // alone gives 2, both give 1 + 2 = 3, and neither gives 0.
	    if (cancelButtonCheck.isSelected())
		selectedButtons++;
	    if (detailsButtonCheck.isSelected())
		selectedButtons += 2;
	    propertyChange(action, "buttonCombination", null, new Integer(selectedButtons));
	    // setup is re-run to enable or disable the rows' controls for the new combination. It
	    // reloads every widget from the action, so it relies on the combination just written being
	    // readable back from the action.
	    setup();
	}
    }
}
