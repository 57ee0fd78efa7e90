/*
 * Designer dashboard that edits an i5OS library override panel action through a grid of labeled
 * text fields. The constructor builds the widgets, lays them out, registers this object as their
 * text listener and then styles the display space. setup() copies the current action's values into
 * the fields, and updateRequiredFields() fills in the step title or a placeholder. Each later text
 * edit is written back through propertyChange under a named property of the action.
 */
package com.zerog.ia.designer.iseries;

import com.zerog.ia.designer.customizers.ActionDashboard;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.iseries.i5OSLibraryOverridePanel;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeSupport;

import unnamed.Colors;
import unnamed.Fonts;
import unnamed.Styles;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.GridPanel;
import unnamed.InfoLabel;
import unnamed.TextField;
import unnamed.TextArea;

public class Ai5OSLibraryOverridePanelDash extends ActionDashboard implements ActionListener, TextActionListener {
    private InfoLabel titleLabel;
    private InfoLabel instructionsLabel;
    private InfoLabel promptLabel;
    private InfoLabel libOverridesLabel;
    private TextField stepTitleField;
    private TextField promptField;
    private TextField libraryOverrideNamesField;
    private TextArea additionalTextArea;
    private PropertyChangeSupport propertyChangeSupport = null;
    /**
     * Cached current action; setup() and updateRequiredFields() reread it, and
     * textActionPerformed() fetches it only when it is still null.
     */
    private i5OSLibraryOverridePanel overridePanel;

    public Ai5OSLibraryOverridePanelDash() {
        super(i5OSLibraryOverridePanel.DESCRIPTION);
        this.setFont(Fonts.defaultFont);
        // Order matters: the fields must exist before layoutComponents() places them and
        // addListeners() registers on them.
        this.initComponents();
        this.layoutComponents();
        this.addListeners();
        // Runs after every component has been added, so the styling reaches the whole populated
        // display space.
        Styles.configure(this.displaySpace);
    }

    private void initComponents() {
        this.titleLabel = new InfoLabel(IAResourceBundle.getValue("Designer.Customizer.title"));
        this.promptLabel = new InfoLabel(IAResourceBundle.getValue("Designer.Customizer.prompt"));
        this.libOverridesLabel = new InfoLabel(IAResourceBundle.getValue("Designer.Dashboard.iseries.i5OSLibraryOverridePanelDash.libOverrides"));
        this.instructionsLabel = new InfoLabel(IAResourceBundle.getValue("Designer.Customizer.instructions"));
        this.stepTitleField = new TextField();
        this.promptField = new TextField();
        this.libraryOverrideNamesField = new TextField();
        this.libraryOverrideNamesField.setEditable(true);
        this.additionalTextArea = new TextArea();
    }

    // add(component, gridx, gridy, gridwidth, gridheight, fill, insets, anchor, weightx, weighty)
    private void layoutComponents() {
        // This sub-panel holds only the library overrides label; it takes a full row below, with a
        // 30-pixel left inset.
        GridPanel libraryPanel = new GridPanel();
        libraryPanel.add(this.libOverridesLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
        // Rows are counted up as widgets are placed: title is row 0, instructions 1, prompt 2, the
        // library label panel 3 and the names field 4.
        int row = 0;

        this.displaySpace.add(this.titleLabel, 0, row, 1, 1, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);

        this.displaySpace.add(this.stepTitleField, 1, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
        ++row;

        this.displaySpace.add(this.instructionsLabel, 0, row, 1, 1, GridBagConstraints.NONE, new Insets(3, 10, 0, 0), GridBagConstraints.NORTHWEST, 0.0, 0.0);

        this.displaySpace.add(this.additionalTextArea, 1, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH, new Insets(3, 5, 0, 10), GridBagConstraints.WEST, 1.0, 1.0);
        ++row;

        this.displaySpace.add(this.promptLabel, 0, row, 1, 1, GridBagConstraints.NONE, new Insets(3, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);

        this.displaySpace.add(this.promptField, 1, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
        ++row;

        this.displaySpace.add(libraryPanel, 0, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(1, 30, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
        ++row;

        // Unlike the other fields, this one sits in column 1 with a width of one cell instead of
        // REMAINDER, and it has no label beside it in column 0.
        this.displaySpace.add(this.libraryOverrideNamesField, 1, row, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
    }

    private void addListeners() {
        this.stepTitleField.addTextActionListener(this);
        this.promptField.addTextActionListener(this);
        this.additionalTextArea.addTextActionListener(this);
        this.libraryOverrideNamesField.addTextActionListener(this);
    }

    @Override
    public void setup() {
        // The step title is not loaded here; updateRequiredFields() sets it along with its valid
        // or invalid color.
        this.overridePanel = (i5OSLibraryOverridePanel)this.getCurrentAction();
        this.additionalTextArea.setText(this.overridePanel.getAdditionalText());
        this.promptField.setText(this.overridePanel.getPrompt());
        this.libraryOverrideNamesField.setText(this.overridePanel.getLibraryOverrideNamesAsText());
        // Runs last so the title check sets the step title and its color after the values above.
        this.updateRequiredFields();
    }

    public void updateRequiredFields() {
        this.overridePanel = (i5OSLibraryOverridePanel)this.getCurrentAction();
        String title = this.overridePanel.getStepTitle();
        // Whitespace counts as empty: a title of "   " trims to "", so the placeholder is shown in
        // the invalid color.
        if (title != null && !title.trim().equals("")) {
            this.stepTitleField.setText(title);
            this.stepTitleField.setForeground(Colors.getValidColor());
        } else {
            this.stepTitleField.setText(InstallPanelAction.NONE_YET);
            this.stepTitleField.setForeground(Colors.getInvalidColor());
        }

        String resourceName = this.overridePanel.getResourceName();
        // With a blank or null resource name this block is skipped, and the field keeps the text
        // that setup() loaded.
        if (resourceName != null && !"".equals(resourceName.trim())) {
            // When a resource name is set, the field keeps showing the stored override names.
            this.libraryOverrideNamesField.setText(this.overridePanel.getLibraryOverrideNamesAsText());
            this.libraryOverrideNamesField.setForeground(Colors.getValidColor());
        }

    }

    public void textActionPerformed(TextActionEvent e) {
        // Only the four widgets registered in addListeners() are matched below; events from any
        // other source change nothing.
        Component source = (Component)e.getSource();
        // Lets edits still be stored when an event arrives before setup() has cached the action.
        if (this.overridePanel == null) {
            this.overridePanel = (i5OSLibraryOverridePanel)this.getCurrentAction();
        }

        if (source == this.stepTitleField) {
            // The old value is passed as null, and the property names match the getters read in
            // setup(), for example "stepTitle" for getStepTitle().
            this.propertyChange(this.overridePanel, "stepTitle", (Object)null, this.stepTitleField.getText());
            // Any typed title, even an empty one, turns the field to the valid color; the
            // placeholder color is only reapplied by updateRequiredFields().
            this.stepTitleField.setForeground(Colors.getValidColor());
            // Only the title edit calls updateParentView(); the prompt, override names and
            // additional text are stored without it.
            this.updateParentView();
        } else if (source == this.promptField) {
            this.propertyChange(this.overridePanel, "prompt", (Object)null, this.promptField.getText());
        } else if (source == this.libraryOverrideNamesField) {
            this.propertyChange(this.overridePanel, "libraryOverrideNamesAsText", (Object)null, this.libraryOverrideNamesField.getText());
        } else if (source == this.additionalTextArea) {
            this.propertyChange(this.overridePanel, "additionalText", (Object)null, this.additionalTextArea.getText());
        }

    }

    public void actionPerformed(ActionEvent e) {
        // Forwards the prompt exactly as the text-action path does, using the same "prompt"
        // property and a null old value.
        if ((Component)e.getSource() == this.promptField) {
            this.propertyChange(this.overridePanel, "prompt", (Object)null, this.promptField.getText());
        }

    }
}
