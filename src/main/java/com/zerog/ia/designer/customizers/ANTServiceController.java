/*
 * Edits an NTServiceController action in the designer: a text field for the service name, three
 * radio buttons for start, stop or pause, and checkboxes for waiting on the process and for
 * showing a please-wait panel. The constructor builds, places and wires the widgets in that order.
 * setup copies the edited action's values into the widgets. The two listener methods push each
 * user edit back to that action through the inherited propertyChange helper, refreshing the parent
 * view after name and operation changes. The edited action is cached in serviceAction, which is
 * fetched lazily if an event arrives before setup.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.installer.actions.NTServiceController;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.ButtonGroup;

import unnamed.ComponentStyler;
import unnamed.DesignerCheckBox;
import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.DesignerLabel;
import unnamed.DesignerRadioButton;
import unnamed.DesignerTextField;
import unnamed.FillerPanel;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;

public class ANTServiceController extends ActionDashboard implements ActionListener, TextActionListener {
    private DesignerLabel serviceNameLabel;
    private DesignerLabel operationLabel;
    private DesignerTextField serviceNameValue;
    private DesignerCheckBox waitForProcessBox;
    private DesignerRadioButton startRadio;
    private DesignerRadioButton stopRadio;
    private DesignerRadioButton pauseRadio;
    private ButtonGroup operationGroup;
    public DesignerCheckBox showPleaseWaitBox;
    public DesignerLabel optionsLabel;
    private PropertyChangeSupport propertyChangeSupport = null;
    /**
     * Action being edited; set by setup, or by the first event handler to run, and cast to
     * NTServiceController without a type check.
     */
    private NTServiceController serviceAction;
    /**
     * Becomes true the first time setup finds this panel inside a TActions customizer.
     */
    private boolean pleaseWaitHidden = false;

    public ANTServiceController() {
        super(NTServiceController.DESCRIPTION);
        this.setFont(DesignerFonts.defaultFont);
        // Order matters: layout and listener wiring both use the widgets created here, so they
        // must run after this call.
        this.createComponents();
        this.layoutComponents();
        this.addListeners();
        ComponentStyler.applyTo(this.displaySpace);
    }

    /**
     * Builds each widget with localized text; the three operation radios share one ButtonGroup, so
     * selecting one clears the others.
     */
    private void createComponents() {
        this.serviceNameLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.ANTServiceController.serviceName"));
        this.serviceNameValue = new DesignerTextField();
        this.operationLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.ANTServiceController.operation"));
        this.startRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.ANTServiceController.startService"));
        this.stopRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.ANTServiceController.stopService"));
        this.pauseRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.ANTServiceController.pauseService"));
        this.operationGroup = new ButtonGroup();
        this.operationGroup.add(this.startRadio);
        this.operationGroup.add(this.stopRadio);
        this.operationGroup.add(this.pauseRadio);
        this.showPleaseWaitBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.ANTServiceController.showPleaseWait"));
        // This checkbox gets its listener here; addListeners registers the other controls, so each
        // control is registered exactly once.
        this.showPleaseWaitBox.addActionListener(this);
        this.optionsLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.options") + " ");
        this.waitForProcessBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.ANTServiceController.suspendInstallation"));
    }

    /**
     * Places widgets row by row, with y as the row index: labels in column 0 and controls in
     * column 1. Blank labels fill column 0 beside the stop and pause radios and form a spacer row
     * before the options.
     */
    private void layoutComponents() {
        int y = 0;
        this.displaySpace.add(this.serviceNameLabel, 0, y, 1, 1, 0, new Insets(10, 10, 0, 0), 17, 0.0, 0.0);
        this.displaySpace.add(this.serviceNameValue, 1, y, 0, 1, 2, new Insets(10, 5, 0, 10), 17, 1.0, 0.0);
        ++y;
        this.displaySpace.add(this.operationLabel, 0, y, 1, 1, 0, new Insets(20, 10, 0, 0), 17, 0.0, 0.0);
        this.displaySpace.add(this.startRadio, 1, y, 0, 1, 2, new Insets(20, 5, 0, 10), 17, 1.0, 0.0);
        ++y;
        this.displaySpace.add(new DesignerLabel(), 0, y, 1, 1, 0, new Insets(3, 10, 0, 0), 17, 0.0, 0.0);
        this.displaySpace.add(this.stopRadio, 1, y, 0, 1, 2, new Insets(3, 5, 0, 10), 17, 1.0, 0.0);
        ++y;
        this.displaySpace.add(new DesignerLabel(), 0, y, 1, 1, 0, new Insets(3, 10, 0, 0), 17, 0.0, 0.0);
        this.displaySpace.add(this.pauseRadio, 1, y, 0, 1, 2, new Insets(3, 5, 0, 10), 17, 1.0, 0.0);
        ++y;
        this.displaySpace.add(new DesignerLabel(), 0, y, 1, 1, 0, new Insets(10, 10, 0, 0), 17, 0.0, 0.0);
        ++y;
        this.displaySpace.add(this.optionsLabel, 0, y, 0, 1, 2, new Insets(20, 10, 0, 0), 17, 1.0, 0.0);
        this.displaySpace.add(this.waitForProcessBox, 1, y, 0, 1, 2, new Insets(20, 5, 0, 10), 17, 1.0, 0.0);
        ++y;
        this.displaySpace.add(this.showPleaseWaitBox, 1, y, 0, 1, 2, new Insets(5, 5, 0, 10), 17, 1.0, 0.0);
        // ++y advances the row before the call, so the filler sits on its own row below the
        // please-wait checkbox.
        this.displaySpace.add(new FillerPanel(), 1, ++y, 0, 0, 1, new Insets(10, 0, 0, 0), 18, 1.0, 1.0);
    }

    private void addListeners() {
        this.serviceNameValue.addTextActionListener(this);
        this.waitForProcessBox.addActionListener(this);
        this.startRadio.addActionListener(this);
        this.stopRadio.addActionListener(this);
        this.pauseRadio.addActionListener(this);
    }

    /**
     * Loads the edited action into the widgets so the form reflects its current values before the
     * user edits anything.
     */
    public void setup() {
        this.serviceAction = (NTServiceController)this.getEditedAction();
        String serviceName = this.serviceAction.getServiceName();
        // A null or whitespace-only name shows the NONE_YET placeholder in the placeholder color
        // instead of an empty field.
        if (serviceName == null || serviceName.trim().equals("")) {
            this.serviceNameValue.setText(NTServiceController.NONE_YET);
            this.serviceNameValue.setForeground(DesignerColors.getPlaceholderColor());
        } else {
            this.serviceNameValue.setText(serviceName);
            this.serviceNameValue.setForeground(DesignerColors.getValueColor());
        }
        this.waitForProcessBox.setSelected(this.serviceAction.getWaitForProcess());
        // Operation codes are 0 for start, 1 for stop and 2 for pause; any other code leaves all
        // three radios unselected.
        this.startRadio.setSelected(this.serviceAction.getOperationType() == 0);
        this.stopRadio.setSelected(this.serviceAction.getOperationType() == 1);
        this.pauseRadio.setSelected(this.serviceAction.getOperationType() == 2);
        // Once hidden, the please-wait option stays hidden.
        if (this.pleaseWaitHidden || TaskCustomizer.find(this) instanceof TActions) {
            this.pleaseWaitHidden = true;
            this.showPleaseWaitBox.setVisible(false);
        } else {
            // While wait-for-process is on, the please-wait box is disabled; actionPerformed
            // forces it on in that state.
            if (this.serviceAction.getWaitForProcess()) {
                this.showPleaseWaitBox.setEnabled(false);
            } else {
                this.showPleaseWaitBox.setEnabled(true);
            }
            this.showPleaseWaitBox.setSelected(this.serviceAction.getShowPleaseWaitPanel());
        }
    }

    /**
     * Handles committed text in the service name field. It stores the text as serviceName with no
     * old value, switches the field from the placeholder color to the value color, and refreshes
     * the parent view.
     */
    public void textActionPerformed(TextActionEvent aEvent) {
        Component source = (Component)aEvent.getSource();
        // Events can arrive before setup has cached the action, so it is fetched here on first
        // use.
        if (this.serviceAction == null) {
            this.serviceAction = (NTServiceController)this.getEditedAction();
        }
        if (source == this.serviceNameValue) {
            this.propertyChange(this.serviceAction, "serviceName", null, this.serviceNameValue.getText());
            this.serviceNameValue.setForeground(DesignerColors.getValueColor());
            this.updateParentView();
        }
    }

    public void actionPerformed(ActionEvent ae) {
        Component source = (Component)ae.getSource();
        if (this.serviceAction == null) {
            this.serviceAction = (NTServiceController)this.getEditedAction();
        }
        // Outside a TActions customizer, checking wait-for-process disables the please-wait box
        // and forces it on. Unchecking re-enables the box but leaves its selection as it was.
        if (source == this.waitForProcessBox) {
            if (!(TaskCustomizer.find(this) instanceof TActions)) {
                this.showPleaseWaitBox.setEnabled(!this.waitForProcessBox.isSelected());
                if (this.waitForProcessBox.isSelected()) {
                    this.showPleaseWaitBox.setSelected(true);
                    this.propertyChange(this.targetObject, "showPleaseWaitPanel", null, new Boolean(true));
                }
            }
            this.propertyChange(this.serviceAction, "waitForProcess", null, new Boolean(this.waitForProcessBox.isSelected()));
        } else if (source == this.startRadio || source == this.stopRadio || source == this.pauseRadio) {
            // The radios share a group, so one is selected after a click; for example, clicking
            // Stop gives opType 1. Pause is the fallback when neither start nor stop is selected.
            int opType;
            if (this.startRadio.isSelected()) {
                opType = 0;
            } else if (this.stopRadio.isSelected()) {
                opType = 1;
            } else {
                opType = 2;
            }
            this.propertyChange(this.serviceAction, "operationType", null, new Integer(opType));
            this.updateParentView();
        } else if (source == this.showPleaseWaitBox) {
            this.propertyChange(this.serviceAction, "showPleaseWaitPanel", null, new Boolean(this.showPleaseWaitBox.isSelected()));
        }
    }

    /**
     * Registers the listener only when propertyChangeSupport exists; otherwise the call has no
     * effect.
     */
    public void addPropertyChangeListener(PropertyChangeListener pcl) {
        if (this.propertyChangeSupport != null) {
            this.propertyChangeSupport.addPropertyChangeListener(pcl);
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener pcl) {
        if (this.propertyChangeSupport != null) {
            this.propertyChangeSupport.removePropertyChangeListener(pcl);
        }
    }

    /**
     * Incoming property-change events are ignored.
     */
    public void propertyChange(PropertyChangeEvent pce) {
    }
}
