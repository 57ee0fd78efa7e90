/*
 * Builds the designer panel that edits a scrolling-message action's title, step prompt, message
 * text, plain-or-HTML format and open-links flag, with a preview button. The constructor creates
 * the widgets, places them in the inherited displaySpace grid and registers this object as the
 * listener for every input. setup() copies the current action's values into the widgets, and each
 * edit is sent back as propertyChange(action, propertyName, null, newValue). Because the handlers
 * use the action field that setup() assigns, setup() must run before any edit is handled.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.util.InstallerPreview;
import com.zerog.ia.installer.AAMgr;
import com.zerog.ia.installer.actions.DisplayScrollingMessage;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.installpanels.DisplayScrollingMessagePanel;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.ButtonGroup;

import unnamed.DesignerButton;
import unnamed.DesignerCheckBox;
import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.DesignerGridPanel;
import unnamed.DesignerLabel;
import unnamed.DesignerRadioButton;
import unnamed.DesignerTextArea;
import unnamed.DesignerTextField;
import unnamed.DisplaySpaceStyler;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;

/**
 * Customizer for the Display Scrolling Message action: title, step prompt,
 * message text and its format (plain text or HTML).
 */

public class ADisplayScrollingMessage extends InstallPanelActionDashboard implements TextActionListener, ActionListener {
    /**
     * Label, not an editable field: shows the prompt text from buildStatement above the message
     * area.
     */
    private DesignerLabel statementField;
    private DesignerLabel titleLabel, promptLabel;
    private DesignerTextArea messageArea;
    private DesignerTextField titleField;
    private DesignerTextField stepPromptField;
    private DesignerLabel formatLabel;
    private DesignerRadioButton plainTextButton;
    private DesignerRadioButton htmlButton;
    private ButtonGroup formatGroup;
    private DesignerCheckBox openLinksCheckBox;
    private DesignerButton previewButton;
    private PropertyChangeSupport propertyChangeSupport = null;
    /**
     * Assigned in setup() from getCurrentAction(); every handler passes it to propertyChange.
     */
    private DisplayScrollingMessage action;

    /**
     * The steps run in this order because layout and listener registration use the widgets that
     * layoutTabs() creates, and the styler runs on displaySpace once it is filled.
     */
    public ADisplayScrollingMessage() {
        super(DisplayScrollingMessage.DESCRIPTION);
        setFont(DesignerFonts.DEFAULT);
        layoutTabs();
        updateTabStates();
        addListeners();
        DisplaySpaceStyler.applyStyle(displaySpace);
    }
    /**
     * Fills the #INSTALL_TYPE# placeholder in the prompt template with the "installation" text, or
     * with the "uninstallation" text when on_uninstall is true.
     */
    private String buildStatement(boolean on_uninstall) {
        String install_type = IAResourceBundle.getValue("Designer.Customizer.installation");
        if (on_uninstall) {
            install_type = IAResourceBundle.getValue("Designer.Customizer.uninstallation");
        }
        IAStatement stmt = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.ADisplayScrollingMessage.enterMessageToDisplay"));
        stmt.setVariable("#INSTALL_TYPE#", install_type);
        return stmt.toString();
    }


    private void layoutTabs() {
        titleLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.title"));
        promptLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.prompt"));
        formatLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.ADisplayScrollingMessage.messageTextFormatIs"));
        // Starts with the install wording; setup() replaces it when the action is in the
        // installer's uninstall list.
        statementField = new DesignerLabel(buildStatement(false));
        titleField = new DesignerTextField(35);
        stepPromptField = new DesignerTextField(35);

        messageArea = new DesignerTextArea("", 2, 40);
        plainTextButton = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.plainText"));
        htmlButton = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.html"));
        // The group lets only one of plain text and HTML be selected at a time.
        formatGroup = new ButtonGroup();
        formatGroup.add(plainTextButton);
        formatGroup.add(htmlButton);
        openLinksCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.ADisplayScrollingMessage.openExternalLinksInBrowser"));
        previewButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.preview"));
    }

    private void updateTabStates() {
        DesignerGridPanel formatPanel = new DesignerGridPanel();
        formatPanel.add(formatLabel, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0D, 0.0D);
        formatPanel.add(plainTextButton, 1, 0, 1, 1, 0, new Insets(0, 3, 0, 0), 17, 0.0D, 0.0D);

        // Ends the row with REMAINDER and is the only cell in this row with horizontal weight, so
        // it takes the row's spare width.
        formatPanel.add(htmlButton, 2, 0, GridBagConstraints.REMAINDER, 1, 2, new Insets(0, 3, 0, 0), 17, 1.0D, 0.0D);

        DesignerGridPanel messagePanel = new DesignerGridPanel();
        // The message area spans every row of this sub-panel and has both weights, so it grows
        // with the window; the preview button sits in the column to its right.
        messagePanel.add(messageArea, 0, 0, 1, GridBagConstraints.REMAINDER, 1, new Insets(0, 0, 0, 0), 18, 1.0D, 1.0D);
        messagePanel.add(previewButton, 1, 0, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, 0, new Insets(0, 10, 0, 0), 14, 0.0D, 1.0D);
        // Row counter, incremented after each row: title 0, prompt 1, format 2, links checkbox 3,
        // statement 4, message panel 5.
        int nLine = 0;
        displaySpace.add(titleLabel, 0, nLine, 1, 1, 0, new Insets(10, 10, 0, 0), 17, 0.0D, 0.0D);
        displaySpace.add(titleField, 1, nLine, GridBagConstraints.REMAINDER, 1, 2, new Insets(10, 5, 0, 10), 17, 1.0D, 0.0D);
        nLine++;
        displaySpace.add(promptLabel, 0, nLine, 1, 1, 0, new Insets(5, 10, 0, 0), 17, 0.0D, 0.0D);
        displaySpace.add(stepPromptField, 1, nLine, GridBagConstraints.REMAINDER, 1, 2, new Insets(5, 5, 0, 10), 17, 1.0D, 0.0D);
        nLine++;

        displaySpace.add(formatPanel, 0, nLine, GridBagConstraints.REMAINDER, 1, 2, new Insets(5, 10, 0, 10), 17, 1.0D, 0.0D);
        nLine++;
        // The negative top inset pulls the checkbox up, closer to the format row.
        displaySpace.add(openLinksCheckBox, 0, nLine, GridBagConstraints.REMAINDER, 1, 2, new Insets(-2, 10, 0, 10), 17, 1.0D, 0.0D);
        nLine++;
        displaySpace.add(statementField, 0, nLine, GridBagConstraints.REMAINDER, 1, 2, new Insets(1, 10, 0, 10), 17, 1.0D, 0.0D);

        nLine++;
        // Last row, REMAINDER in both directions with both weights at 1.0, so the message panel
        // takes all the leftover space.
        displaySpace.add(messagePanel, 0, nLine, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, 1, new Insets(-1, 10, 10, 10), 10, 1.0D, 1.0D);
    }

    /**
     * Text inputs report to textActionPerformed; the radio buttons, checkbox and preview button
     * report to actionPerformed.
     */
    private void addListeners() {
        titleField.addTextActionListener(this);
        stepPromptField.addTextActionListener(this);

        messageArea.addTextActionListener(this);
        plainTextButton.addActionListener(this);
        htmlButton.addActionListener(this);
        openLinksCheckBox.addActionListener(this);
        previewButton.addActionListener(this);
    }

    /**
      * Sets up this GUI component to reflect this action's settings.
      */
    public void setup() {
        // The parent's setup runs first; then the action being edited is fetched.
        super.setup();
        action = (DisplayScrollingMessage) getCurrentAction();

        // Switches the statement to the uninstall wording for actions in the uninstall list;
        // nothing here switches it back.
        if (getCurrentInstaller().getAllUninstallActions().contains(action)) { statementField.setText(buildStatement(true)); }

        String title = action.getTitle();
        // A null or whitespace-only title shows the NONE_YET placeholder in the inactive color;
        // textActionPerformed restores the active color once the user types.
        if (title == null || title.trim().equals("")) {
            titleField.setText(InstallPanelAction.NONE_YET);
            titleField.setForeground(DesignerColors.getInactiveTextColor());
        }else{
            titleField.setText(title);
            titleField.setForeground(DesignerColors.getActiveTextColor());
        }

        String message = action.getMessageText();
        // Same placeholder handling as the title, using the "no message text" resource string.
        if (message == null || message.trim().equals("")) {
            messageArea.setText(IAResourceBundle.getValue("Designer.Customizer.noMessageTextSpecified"));
            messageArea.setForeground(DesignerColors.getInactiveTextColor());
        }else{
            messageArea.setText(message);
            messageArea.setForeground(DesignerColors.getActiveTextColor());
        }

        // One flag drives both radio buttons, and the links checkbox is enabled only when HTML is
        // selected.
        plainTextButton.setSelected(!action.getIsHtml());
        htmlButton.setSelected(action.getIsHtml());
        openLinksCheckBox.setSelected(action.getOpenExternalLinks());
        openLinksCheckBox.setEnabled(action.getIsHtml());
        // The step prompt is shown as stored, without a placeholder.
        stepPromptField.setText(action.getStepPrompt());
    }

    /**
     * Finds which widget fired by comparing it with the fields.
     */
    public void actionPerformed(ActionEvent e) {
        Component comp = (Component) e.getSource();
        if (comp == plainTextButton || comp == htmlButton) {
            // Either radio button records isHtml from the HTML button's state. setup() then runs
            // again so the widgets, including whether the links checkbox is enabled, are refreshed
            // from the action.
            propertyChange(action, "isHtml", null, new Boolean(htmlButton.isSelected()));
            setup();
        } else if (comp == openLinksCheckBox) {
            propertyChange(action, "openExternalLinks", null, new Boolean(openLinksCheckBox.isSelected()));
        } else if (comp == previewButton) {
            showPreview();
        }
    }

    /**
     * The title and message widgets switch to the active color because the user's text has
     * replaced any placeholder.
     */
    public void textActionPerformed(TextActionEvent e) {
        Component comp = (Component) e.getSource();
        if (comp == messageArea) {
            propertyChange(action, "messageText", null, messageArea.getText());
            messageArea.setForeground(DesignerColors.getActiveTextColor());
        } else if (comp == titleField) {
            // The property name is "Title" with a capital T. Only a title change also calls
            // updateParentView().
            propertyChange(action, "Title", null, titleField.getText());
            titleField.setForeground(DesignerColors.getActiveTextColor());
            updateParentView();
        } else if (comp == stepPromptField) {
            propertyChange(action, "stepPrompt", null, stepPromptField.getText());
        }
    }

    public void propertyChange(PropertyChangeEvent e) {
        // Do nothing
    }

    /**
      * Allows an outside class to register as a listener to PropertyChange events.
      */
    public void addPropertyChangeListener(PropertyChangeListener l) {
        if (propertyChangeSupport != null) { propertyChangeSupport.addPropertyChangeListener(l); }
    }

    /**
      * Removes the specified listener from the listener list.
      */
    public void removePropertyChangeListener(PropertyChangeListener l) {
        if (propertyChangeSupport != null) { propertyChangeSupport.removePropertyChangeListener(l); }
    }
    /**
     * Builds a runtime panel from the inherited panelAction and finds its background image. Both
     * go to InstallerPreview together with the installer's frame configurator, its ordered install
     * labels and the action's label index.
     */
    private void showPreview() {
        DisplayScrollingMessagePanel iPan = new DisplayScrollingMessagePanel((DisplayScrollingMessage) ((ADisplayScrollingMessage) this).panelAction);
        String backgroundImagePath = AAMgr.getInstallPanelImagePath((DisplayScrollingMessage) ((ADisplayScrollingMessage) this).panelAction);
        InstallerPreview.showPreview(this, "Scrolling Message Text Panel Preview", getCurrentInstaller().getInstallFrameConfigurator(), iPan.getPanel(), backgroundImagePath, getCurrentInstaller().getOrderedInstallLabels(), ((DisplayScrollingMessage) ((ADisplayScrollingMessage) this).panelAction).getLabelIndex());
    }
}
