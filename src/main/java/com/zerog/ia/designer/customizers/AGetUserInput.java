/*
 * Builds the designer panel for a GetUserInput install-panel action: a title field, a prompt area
 * and a GUIControlsArea holding the action's GUI groups. The constructor lays these out and
 * registers for text commits. setup runs the parent's setup, then loads the title, prompt and
 * groups and subscribes to the controls area. Title and prompt commits, and property changes from
 * the controls area, go back to the action through the inherited four-argument propertyChange.
 * previewPanel shows the current action in an installer preview window.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.util.InstallerPreview;
import com.zerog.ia.installer.AAMgr;
import com.zerog.ia.installer.actions.GetUserInput;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.installpanels.GetUserInputPanel;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.PanelHelper;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.DesignerLabel;
import unnamed.DesignerTextArea;
import unnamed.DesignerTextField;

/**
 * installAction is assigned only in setup, so the text handler, previewPanel and propertyChange
 * all rely on setup having run first.
 */
public class AGetUserInput extends InstallPanelActionDashboard implements TextActionListener, PropertyChangeListener, PanelPreviewSupport
{
    private DesignerLabel titleLabel;
    private DesignerLabel promptLabel;
    private DesignerTextField titleField;
    private DesignerTextArea promptArea;
    private GUIControlsArea guiControlsArea;
    private GetUserInput installAction;
    
    public AGetUserInput() {
        super(GetUserInput.DESCRIPTION);
        this.setFont(DesignerFonts.defaultFont);
        this.createComponents();
        this.layoutTabs();
        this.updateTabStates();
        PanelHelper.finishLayout(this.displaySpace);
    }
    
    private void createComponents() {
        this.titleLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.title"));
        this.promptLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.prompt"));
        this.titleField = new DesignerTextField();
        this.promptArea = new DesignerTextArea();
        (this.guiControlsArea = new GUIControlsArea()).setPanelPreviewer(this);
        this.guiControlsArea.setBackground(this.getBackground());
    }
    
    private void layoutTabs() {
        int n = 0;
        this.displaySpace.add(this.titleLabel, 0, n, 1, 1, 0, new Insets(10, 10, 0, 0), 17, 0.0, 0.0);
        this.displaySpace.add(this.titleField, 1, n, 0, 1, 2, new Insets(10, 5, 0, 10), 17, 1.0, 0.0);
        ++n;
        this.displaySpace.add(this.promptLabel, 0, n, 1, 1, 0, new Insets(5, 10, 0, 0), 18, 0.0, 0.0);
        this.displaySpace.add(this.promptArea, 1, n, 0, 1, 1, new Insets(5, 5, 0, 10), 17, 1.0, 1.0);
        ++n;
        // The controls area starts at column 0 on the row below the prompt, so it spans the panel
        // rather than sitting beside a caption.
        this.displaySpace.add(this.guiControlsArea, 0, n, 0, 1, 1, new Insets(0, 0, 0, 0), 17, 1.0, 0.0);
    }
    
    /**
     * Registers this object for text commits from the title field and the prompt area; the
     * controls area is subscribed later, in setup.
     */
    private void updateTabStates() {
        this.titleField.addTextActionListener(this);
        this.promptArea.addTextActionListener(this);
    }
    
    public void setup() {
        // The parent's setup runs before the action is cast and read.
        super.setup();
        this.installAction = (GetUserInput)this.getAction();
        final String title = this.installAction.getTitle();
        // A null or blank title shows InstallPanelAction.NONE_YET in the inactive colour. The
        // prompt below is copied as stored.
        if (title != null && !title.trim().equals("")) {
            this.titleField.setText(title);
            this.titleField.setForeground(DesignerColors.getActiveTextColor());
        }
        else {
            this.titleField.setText(InstallPanelAction.NONE_YET);
            this.titleField.setForeground(DesignerColors.getInactiveTextColor());
        }
        this.promptArea.setText(this.installAction.getPrompt());
        this.guiControlsArea.setup(this.installAction.getGuiGroups());
        // Subscribes only after the groups are loaded; the area's events then arrive at
        // propertyChange below.
        this.guiControlsArea.addPropertyChangeListener(this);
    }
    
    /**
     * Matches the event source by identity. Only a title commit recolours its field and refreshes
     * the parent view.
     */
    public void textActionPerformed(final TextActionEvent event) {
        final Component component = (Component)event.getSource();
        if (component == this.promptArea) {
            this.propertyChange(this.installAction, "prompt", null, this.promptArea.getText());
        }
        else if (component == this.titleField) {
            this.propertyChange(this.installAction, "title", null, this.titleField.getText());
            this.titleField.setForeground(DesignerColors.getActiveTextColor());
            this.updateParentView();
        }
    }
    
    /**
     * Builds a fresh GetUserInputPanel from the action's current settings on every call. It passes
     * that panel, the frame configurator, the action's panel image path, the installer's ordered
     * labels and this action's label index to the preview.
     */
    public void previewPanel() {
        final GetUserInputPanel getUserInputPanel = new GetUserInputPanel(this.installAction);
        final String installPanelImagePath = AAMgr.getInstallPanelImagePath(this.installAction);
        InstallerPreview.showPreview(this, IAResourceBundle.getValue("Designer.Customizer.AGetUserInput.getUserInputDialogPreview"), this.getInstaller().getInstallFrameConfigurator(), getUserInputPanel.getPanel(), installPanelImagePath, this.getInstaller().getOrderedInstallLabels(), this.installAction.getLabelIndex());
    }
    
    /**
     * Forwards only events whose source is the controls area. The event's old value is passed
     * through, but the new value is read again from the area rather than taken from the event.
     */
    public void propertyChange(final PropertyChangeEvent propertyChangeEvent) {
        if (propertyChangeEvent.getSource() == this.guiControlsArea) {
            super.propertyChange(this.installAction, "guiGroups", propertyChangeEvent.getOldValue(), this.guiControlsArea.getGuiGroups());
        }
    }
}
