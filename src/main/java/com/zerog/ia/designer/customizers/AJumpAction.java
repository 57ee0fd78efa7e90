/*
 * Shows and edits the two jump targets of a jump action, one for the next direction and one for
 * the previous, in a designer panel. Each direction has a read-only field plus Choose and Clear
 * buttons, and every button press goes through actionPerformed. A choice opens an ObjectChooser
 * over the pre-install or post-install action list, which hangs under a shared static root. After
 * every change, setup re-reads both targets from the action, refreshes the fields and moves the
 * target listeners onto whichever labels are now selected.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.actions.JumpAction;
import com.zerog.ia.installer.actions.JumpLabel;
import com.zerog.ia.installer.util.ClassInfoManager;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import unnamed.ObjectChooser;
import unnamed.ObjectFilter;
import unnamed.TargetEvent;
import unnamed.TargetListener;
import unnamed.JumpTarget;
import unnamed.UIColors;
import unnamed.UIFonts;
import unnamed.PanelUtil;
import unnamed.Frames;
import unnamed.ActionButton;
import unnamed.SpacerPanel;
import unnamed.TitledLabel;
import unnamed.TextInput;

public class AJumpAction extends ActionDashboard implements ActionListener, TargetListener {
    /**
     * The label this panel currently listens to for the next direction; setup swaps it so at most
     * one next label holds this listener at a time.
     */
    public JumpLabel currentNextTarget = null;
    public JumpLabel currentPreviousTarget = null;
    private TitledLabel nextTitleLabel, nextTargetLabel;
    private TextInput nextTargetField;
    private ActionButton nextChooseButton, nextClearButton; 
    private TitledLabel previousTitleLabel, previousTargetLabel; 
    private TextInput previousTargetField; 
    private ActionButton previousChooseButton, previousClearButton; 
    /**
     * Static, so it is shared by every instance; it holds whichever list title the last chooser
     * opened from any panel.
     */
    private static String actionsTitle;
    // Root node for the jump label chooser; its visual name is the current action list title.
    private static InstallPiece dummyRoot = new InstallPiece() {
        public String getVisualNameSelf() {
            return AJumpAction.getActionsTitle();
        }
    };
    static {
        ClassInfoManager.registerClassInfo(dummyRoot.getClass(), "Dummy Root", "com/zerog/ia/designer/images/actionIcon.png");
    }
    /**
     * Components must exist before layout and listener wiring, so the three steps run in this
     * order.
     */
    public AJumpAction() {
        super(IAResourceBundle.getValue("Designer.Customizer.AJumpLabel.jumpAction"));
        setFont(UIFonts.defaultFont);

        createComponents();
        layoutComponents();
        addListeners();
        PanelUtil.setupPanel(displaySpace);
    }
    private void createComponents() {
        nextTitleLabel = new TitledLabel(IAResourceBundle.getValue("Designer.Customizer.AJumpLabel.nextJumpAction"));
        nextTargetLabel = new TitledLabel(IAResourceBundle.getValue("Designer.Customizer.AJumpLabel.jumpToTarget"));
        nextTargetField = new TextInput();
        nextTargetField.setEditable(false);
        nextChooseButton = new ActionButton(IAResourceBundle.getValue("Designer.Customizer.AJumpLabel.chooseJumpLabel"));
        nextClearButton = new ActionButton("   "+IAResourceBundle.getValue("Designer.Customizer.clear")+"   ");

        previousTitleLabel = new TitledLabel(IAResourceBundle.getValue("Designer.Customizer.AJumpLabel.previousJumpAction"));
        previousTargetLabel = new TitledLabel(IAResourceBundle.getValue("Designer.Customizer.AJumpLabel.jumpToTarget"));
        previousTargetField = new TextInput();
        previousTargetField.setEditable(false);
        previousChooseButton = new ActionButton(IAResourceBundle.getValue("Designer.Customizer.AJumpLabel.chooseJumpLabel"));
        previousClearButton = new ActionButton("   "+IAResourceBundle.getValue("Designer.Customizer.clear")+"   ");
    }
    /**
     * x is the row index given to each add. It advances after each full-width title and after each
     * row's Clear button, giving rows 0 to 4, with the spacer on the last row soaking up extra
     * height.
     */
    private void layoutComponents() {
        int x = 0;
        displaySpace.add(nextTitleLabel, 0, x++, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
        displaySpace.add(nextTargetLabel, 0, x, 1, 1, GridBagConstraints.NONE, new Insets(5, 30, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
        displaySpace.add(nextTargetField, 1, x, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
        displaySpace.add(nextChooseButton, 2, x, 1, 1, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
        // Width 0 is GridBagConstraints.REMAINDER, so Clear ends its row.
        displaySpace.add(nextClearButton, 3, x++, 0, 1, GridBagConstraints.NONE, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 0.0, 0.0);
        displaySpace.add(previousTitleLabel, 0, x++, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
        displaySpace.add(previousTargetLabel, 0, x, 1, 1, GridBagConstraints.NONE, new Insets(5, 30, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
        displaySpace.add(previousTargetField, 1, x, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
        displaySpace.add(previousChooseButton, 2, x, 1, 1, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
        displaySpace.add(previousClearButton, 3, x++, 0, 1, GridBagConstraints.NONE, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 0.0, 0.0);
        displaySpace.add(new SpacerPanel(), 0, x, 0, 0, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), GridBagConstraints.CENTER, 1.0, 1.0);
    }
    private void addListeners() {
        nextChooseButton.addActionListener(this);
        nextClearButton.addActionListener(this);
        previousChooseButton.addActionListener(this);
        previousClearButton.addActionListener(this);
    }
    /**
     * Fires when a listened-to label changes, so the fields re-read label text without the user
     * reselecting it.
     */
    public void targetChanged(TargetEvent targetEvent) {
        setup();
    }
    /**
     * Rebuilds both fields from the action. It drops the listener from the old target before
     * attaching one to the new target, so renaming a label that is no longer chosen does not
     * refresh this panel.
     */
    public void setup() {
        JumpAction jumpAction = (JumpAction) getAction();
        JumpLabel nextTarget = jumpAction.getNextTarget();

        if (currentNextTarget != null) {
            currentNextTarget.removeTargetListener(this);
            currentNextTarget = null;
        }
        // A missing target shows a placeholder in the error color instead of an empty field.
        if (nextTarget == null) {
            nextTargetField.setText(IAResourceBundle.getValue("Designer.Customizer.AJumpLabel.noJumpTargetSelected"));
            nextTargetField.setForeground(UIColors.getErrorColor());
        } else {
            currentNextTarget = nextTarget;
            currentNextTarget.addTargetListener(this);				
            nextTargetField.setText(nextTarget.getLabel());
            nextTargetField.setForeground(UIColors.getTextColor());
        }

        JumpLabel previousTarget = jumpAction.getPreviousTarget();

        if (currentPreviousTarget != null) {
            currentPreviousTarget.removeTargetListener(this);
            currentPreviousTarget = null;
        }
        if (previousTarget == null) {
            previousTargetField.setText(IAResourceBundle.getValue("Designer.Customizer.AJumpLabel.noJumpTargetSelected"));
            previousTargetField.setForeground(UIColors.getErrorColor());
        } else {
            currentPreviousTarget = previousTarget;
            currentPreviousTarget.addTargetListener(this);				
            previousTargetField.setText(previousTarget.getLabel());
            previousTargetField.setForeground(UIColors.getTextColor());
        }
    }
    /**
     * Choose buttons open a chooser. Clear buttons null the target directly on the action, then
     * report a change with no property name, refresh the parent view and rerun setup so the field
     * shows the placeholder.
     */
    public void actionPerformed(ActionEvent event) {
        Component source = (Component)event.getSource();
        JumpAction action = (JumpAction)getAction();
        if (source == nextChooseButton) {
            setNextTarget();
        }
        else if (source == previousChooseButton) {
            setPreviousTarget();
        }
        else if (source == nextClearButton) {
            action.setNextTarget(null);
            propertyChange(super.actionSource, null, null, null);
            updateParentView();
            setup();
        }
        else if (source == previousClearButton) {
            action.setPreviousTarget(null);
            propertyChange(super.actionSource, null, null, null);
            updateParentView();
            setup();
        }
    }
    /**
     * Lets the user pick a JumpLabel for the next direction. Cancelling, or selecting nothing
     * acceptable, leaves the action unchanged.
     */
    private void setNextTarget() {
        ObjectFilter filter = new ObjectFilter() {
            public boolean isObjectAcceptable(Object o) {
                return (o instanceof JumpLabel);
            }
        };
        java.util.Vector actionVector = null;
        // The enclosing customizer decides the scope: inside TPreActions only pre-install actions
        // are offered, otherwise post-install ones.
        if (TaskCustomizer.find(this) instanceof TPreActions) {
            actionVector = getInstaller().getPreInstallActions();
            actionsTitle = IAResourceBundle.getValue("Designer.Customizer.TPreActions.preInstallActions");
        }
        else {
            actionVector = getInstaller().getPostInstallActions();
            actionsTitle = IAResourceBundle.getValue("Designer.Customizer.TPostActions.postInstallActions");
        }
        // actionsTitle and the children must be set before the chooser is built, because dummyRoot
        // reports actionsTitle as its visual name.
        dummyRoot.setVisualChildren(actionVector);

        // The filter makes only JumpLabel objects selectable; the resource text is what the
        // chooser is given for when no jump labels exist.
        ObjectChooser chooser = new ObjectChooser(Frames.getFrame(this), dummyRoot, filter,IAResourceBundle.getValue("Designer.customizer.noJumpLabels"));
        chooser.setVisible(true);
        chooser.setTitle("Choose a Jump Label (NEXT)");

        InstallPiece selection = (InstallPiece)chooser.getSelection();
        // Only a JumpLabel result is applied, under the "nextTarget" property; setup then re-reads
        // it from the action.
        if (selection instanceof JumpLabel) {
            propertyChange(super.actionSource, "nextTarget", null, (JumpTarget)selection);
            updateParentView();
            setup();
        }
    }

    /**
     * Same flow as setNextTarget, but it writes the "previousTarget" property.
     */
    private void setPreviousTarget() {
        ObjectFilter filter = new ObjectFilter() {
            public boolean isObjectAcceptable(Object o) {
                return (o instanceof JumpLabel);
            }
        };
        java.util.Vector actionVector = null;
        if (TaskCustomizer.find(this) instanceof TPreActions) {
            actionVector = getInstaller().getPreInstallActions();
            actionsTitle = IAResourceBundle.getValue("Designer.Customizer.TPreActions.preInstallActions");
        }
        else {
            actionVector = getInstaller().getPostInstallActions();
            actionsTitle = IAResourceBundle.getValue("Designer.Customizer.TPostActions.postInstallActions");
        }
        dummyRoot.setVisualChildren(actionVector);
        ObjectChooser chooser = new ObjectChooser(Frames.getFrame(this), dummyRoot, filter,IAResourceBundle.getValue("Designer.customizer.noJumpLabels"));
        chooser.setVisible(true);
        chooser.setTitle("Choose a Jump Label (PREVIOUS)");

        InstallPiece selection = (InstallPiece)chooser.getSelection();
        if (selection instanceof JumpLabel) {
            propertyChange(super.actionSource, "previousTarget", null, (JumpTarget)selection);
            updateParentView();
            setup();

        }
    }
//java.beans.PropertyChangeListener -----------------------------------
    public PropertyChangeSupport changeSupport = null;
    /**
     * Listeners are only registered when changeSupport is non-null; otherwise the call does
     * nothing.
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
    public void propertyChange(PropertyChangeEvent evt) {
    }
    /**
     * Read by dummyRoot to name the chooser's root node.
     */
    public static String getActionsTitle() {
        return actionsTitle;
    }
}
