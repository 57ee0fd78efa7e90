/*
 * Edits a jump label's name and descriptive comment in a designer panel. setup copies the label
 * and comment from the current JumpLabel into a text field and a comment area, and shows
 * placeholders in the error color when they are blank. Edits come back through
 * textActionPerformed, which reports the "label" or "comment" property and restores the normal
 * text color.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.JumpLabel;
import com.zerog.util.IAResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import unnamed.PanelUtil;
import unnamed.UIFonts;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.TitledLabel;
import unnamed.CommentArea;
import unnamed.TextInput;
import unnamed.UIColors;

public class AJumpLabel extends ActionDashboard implements TextActionListener {
    private TitledLabel labelTitle, commentTitle;
    private  TextInput labelField;
    private CommentArea commentArea;
    private JumpLabel jumpLabel;
    /**
     * Listeners are attached before layout here; both only need the components created first.
     */
    public AJumpLabel() {
        super(IAResourceBundle.getValue("Designer.Customizer.AJumpLabel.jumpLabel"));
        createComponents();

        addListeners();

        layoutComponents();

        PanelUtil.setupPanel(displaySpace);
    }
    private void createComponents() {
        setFont(UIFonts.defaultFont);
        labelField = new TextInput();
        labelTitle = new TitledLabel(IAResourceBundle.getValue("Designer.Customizer.label"));
        commentArea = new CommentArea();
        commentTitle = new TitledLabel(IAResourceBundle.getValue("Designer.Customizer.AJumpLabel.enterDescriptiveComment"));
    }
    private void addListeners() {
        labelField.addTextActionListener(this);
        commentArea.addTextActionListener(this);
    }
    /**
     * Row 0 holds the label title and field, row 1 the full-width comment title, and row 2 the
     * comment area, which takes all leftover space.
     */
    private void layoutComponents() {
        int x = 0;

        displaySpace.add(labelTitle, 0, x, 1, 1, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
        displaySpace.add(labelField, 1, x++, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
        displaySpace.add(commentTitle, 0, x++, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
        displaySpace.add(commentArea, 0, x, 0, 0, GridBagConstraints.BOTH, new Insets(0, 10, 10, 10), GridBagConstraints.WEST, 1.0, 1.0);
    }
    /**
     * With no current action, the fields keep whatever they last showed. A label of "  " trims to
     * "" and so gets the EMPTY_LABEL placeholder.
     */
    public void setup() {
        jumpLabel = (JumpLabel)getAction();
        if (jumpLabel != null) {
            String text = jumpLabel.getLabel();
            if (text != null && !text.trim().equals("")) {
                labelField.setText(text);
                labelField.setForeground(UIColors.getTextColor());
            } else {
                labelField.setText(JumpLabel.EMPTY_LABEL);
                labelField.setForeground(UIColors.getErrorColor());
            }

            text = jumpLabel.getComment();
            if (text != null && !text.trim().equals("")) {
                commentArea.setText(text);
                commentArea.setForeground(UIColors.getTextColor());
            } else {
                commentArea.setText(JumpLabel.EMPTY_COMMENT);
                commentArea.setForeground(UIColors.getErrorColor());
            }
        }

    }
    /**
     * Only a label edit calls updateParentView, since the comment is not shown outside this
     * panel's fields. Either edit clears the error color left by a placeholder.
     */
    public void textActionPerformed(TextActionEvent taEvent) {
        Object source = taEvent.getSource();
        if (source == labelField) {
            propertyChange(actionSource, "label", null, labelField.getText());
            labelField.setForeground(UIColors.getTextColor());
            updateParentView();
        }
        else if (source == commentArea) {
            propertyChange(actionSource, "comment", null, commentArea.getText());
            commentArea.setForeground(UIColors.getTextColor());
        }
    }
//java.beans.PropertyChangeListener -----------------------------------
    public void propertyChange(PropertyChangeEvent evt) {
    }
    public PropertyChangeSupport changeSupport = null;
    /**
     * Listeners are only registered when changeSupport is non-null.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (this.changeSupport != null) {
            this.changeSupport.addPropertyChangeListener(listener);
        }
    }
    /**
     * Does nothing while changeSupport is null.
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        if (this.changeSupport != null) {
            this.changeSupport.removePropertyChangeListener(listener);
        }
    }

}
