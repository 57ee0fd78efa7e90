/*
 * Builds the designer panel for a console action that lets the user choose a Java VM. The panel
 * has a title field, a header prompt field, two option checkboxes and a hint. The constructor must
 * create the components before laying them out and wiring listeners, because both of those steps
 * read the fields that createComponents fills. setup copies the entity's values into the widgets.
 * Each text or checkbox event then sends a single named property back through the inherited
 * propertyChange helper, so the widgets and the entity stay in step only through these calls.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.ChooseJavaVMActionConsole;
import com.zerog.ia.installer.actions.InstallConsoleAction;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import unnamed.CheckBox;
import unnamed.ColorHelper;
import unnamed.FontHelper;
import unnamed.LayoutHelper;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;
import unnamed.TextField;
import unnamed.TextLabel;

public class AChooseJavaVMActionConsole extends ActionDashboard implements ActionListener, TextActionListener {

    /**
     * Holds the edited entity as cast in setup; it stays null until setup runs.
     */
    private ChooseJavaVMActionConsole vmAction;
    private TextLabel titleLabel;
    private TextField titleField;
    private TextLabel promptLabel;
    private TextLabel hintLabel;
    private TextField headerField;
    private CheckBox offerVMCheckBox;
    private CheckBox allowSpecificExeCheckBox;
    /**
     * Starts as null; the listener methods below forward only when it is non-null.
     */
    private PropertyChangeSupport changeSupport = null;

    public AChooseJavaVMActionConsole() {
        this(ChooseJavaVMActionConsole.DESCRIPTION);
    }

    public AChooseJavaVMActionConsole(String title) {
        super(title);
        this.setFont(FontHelper.DEFAULT_FONT);
        this.createComponents();
        this.layoutComponents();
        this.addListeners();
        // Packing runs last so it measures the panel after every component has been added.
        LayoutHelper.packPanel(super.displaySpace);
    }

    private void createComponents() {
        this.titleLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.title"));
        this.titleField = new TextField(35);
        this.promptLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.prompt"));
        this.headerField = new TextField(35);
        this.offerVMCheckBox = new CheckBox(IAResourceBundle.getValue("Designer.Customizer.AChooseJavaVMAction.offerInstallVMoption"));
        this.allowSpecificExeCheckBox = new CheckBox(IAResourceBundle.getValue("Designer.Customizer.AChooseJavaVMAction.allowChooseSpecificExe"));
        // Wrapping the text in html tags makes the label render it as HTML, which lets a long hint
        // wrap instead of staying on one line.
        this.hintLabel = new TextLabel("<html>"+IAResourceBundle.getValue("Designer.Customizer.AChooseJavaVMAction.hint")+"</html>");
    }

    private void layoutComponents() {
        int row;

        // Each component sits on its own row, counted up from 0. Labels go in column 0 and their
        // fields in column 1, while the checkboxes and the hint start at column 0 on rows of their
        // own.
        row=0;
        super.displaySpace.add(this.titleLabel, 0, row, 1, 1, 0, new Insets(10, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
        super.displaySpace.add(this.titleField, 1, row, 0, 1, 2, new Insets(10, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
        row++;
        super.displaySpace.add(this.promptLabel, 0, row, 1, 1, 0, new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
        super.displaySpace.add(this.headerField, 1, row, 0, 1, 2, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
        row++;
        super.displaySpace.add(this.offerVMCheckBox, 0, row, 0, 1, 2, new Insets(10, 10, 0, 10), GridBagConstraints.NORTHWEST, 1.0, 0.0);
        row++;
        super.displaySpace.add(this.allowSpecificExeCheckBox, 0, row, 0, 1, 2, new Insets(5, 10, 0, 10), GridBagConstraints.NORTHWEST, 1.0, 0.0);
        row++;
        super.displaySpace.add(this.hintLabel, 0, row, 0, 1, 2, new Insets(10, 10, 0, 10), GridBagConstraints.NORTHWEST, 1.0, 1.0);
    }

    private void addListeners() {
        this.titleField.setTextActionListener(this);
        this.headerField.setTextActionListener(this);
        this.offerVMCheckBox.addActionListener(this);
        this.allowSpecificExeCheckBox.addActionListener(this);
    }

    @Override
    public void setup() {
        // The cast assumes the entity behind this dashboard is a ChooseJavaVMActionConsole; any
        // other type throws ClassCastException here.
        this.vmAction = (ChooseJavaVMActionConsole) getEntity();
        String title = this.vmAction.getTitle();
        // A null or whitespace-only title, such as "   ", which trims to "", shows the NONE_YET
        // placeholder in the inactive color instead of an empty field.
        if (title != null && !title.trim().equals("")) {
            this.titleField.setText(title);
            this.titleField.setForeground(ColorHelper.getActiveColor());
        } else {
            this.titleField.setText(InstallConsoleAction.NONE_YET);
            this.titleField.setForeground(ColorHelper.getInactiveColor());
        }

        // The header is copied as is, with no placeholder for blank values.
        this.headerField.setText(this.vmAction.getHeader());

        this.offerVMCheckBox.setSelected(this.vmAction.getUserHasVMChoice());
        this.allowSpecificExeCheckBox.setSelected(this.vmAction.getAllowChooseSpecificExe());
    }

    /**
     * Text events arrive from the two fields registered in addListeners; the event source decides
     * which property is written.
     */
    public void textActionPerformed(TextActionEvent tae) {
        Component source = (Component)tae.getSource();

        if (source == this.titleField) {
            // The old value is passed as null, so the helper receives only the new text.
            propertyChange(super.entity, "title", null, this.titleField.getText());
            this.titleField.setForeground(ColorHelper.getActiveColor());
            // Only a title edit refreshes the parent view, and it also switches the placeholder's
            // inactive color to active; header edits do neither.
            updateParentView();
        } else if (source == this.headerField) {
            propertyChange(super.entity, "header", null, this.headerField.getText());
        }
    }

    public void actionPerformed(ActionEvent ae) {
        Component source = (Component)ae.getSource();

        if (source == this.offerVMCheckBox) {
            // The checkbox state is boxed as a Boolean, which becomes the new value of
            // userHasVMChoice.
            propertyChange(getEntity(), "userHasVMChoice", null, new Boolean(this.offerVMCheckBox.isSelected()));
        } else if (source == this.allowSpecificExeCheckBox) {
            propertyChange(getEntity(), "allowChooseSpecificExe", null, new Boolean(this.allowSpecificExeCheckBox.isSelected()));
        }
    }

    /**
     * Incoming property events are ignored, so the widgets reflect the entity only when setup
     * runs.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // no-op
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (this.changeSupport != null) {
            this.changeSupport.addPropertyChangeListener(listener);
        }
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        if (this.changeSupport != null) {
            this.changeSupport.removePropertyChangeListener(listener);
        }
    }
}
