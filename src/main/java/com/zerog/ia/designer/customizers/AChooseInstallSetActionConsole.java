/*
 * Builds a designer panel for a console install-set chooser action and keeps it in step with that
 * action. Three grouped radio buttons pick a mode. Two text fields, side by side in titled
 * sub-panels, edit the action's "title" and "bundlesTitle" texts. setup() reads the action's
 * customize, bundlesOnly and installSetsOnly flags and both titles into the controls, and enables
 * each field only in the modes that use it. Edits flow the other way: each radio click or text
 * action pushes named properties through propertyChange and refreshes the parent view, and radio
 * clicks also call setup() again so the enabled fields follow the new mode.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.ChooseInstallSetActionConsole;
import com.zerog.ia.installer.actions.InstallConsoleAction;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;

import unnamed.DesignerBorder;
import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.PanelStyler;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.GridBagHelper;
import unnamed.DesignerRadioButton;
import unnamed.GridBagPanel;
import unnamed.DesignerLabel;
import unnamed.DesignerTextField;

/**
 * Serves as its own listener: ActionListener for the three radios and TextActionListener for the
 * two text fields, all registered in addListeners.
 */
public class AChooseInstallSetActionConsole
extends ActionDashboard
implements ActionListener, TextActionListener {
    private DesignerLabel featuresTitleLabel;
    private DesignerLabel installSetsTitleLabel;
    private DesignerTextField installSetsField;
    private DesignerTextField bundlesField;
    private PropertyChangeSupport propertyChangeSupport = null;
    private ChooseInstallSetActionConsole action;
    private DesignerRadioButton customizeRadio;
    private DesignerRadioButton bundlesOnlyRadio;
    private DesignerRadioButton installSetsOnlyRadio;
    private ButtonGroup buttonGroup;
    private DesignerLabel selectPanelLabel;
    private GridBagPanel featuresPanel;
    private GridBagPanel installSetsPanel;

    /**
     * Order matters here: the controls must exist before layoutMainPanel places them and before
     * addListeners registers on them, and PanelStyler runs last, once displaySpace holds every
     * control.
     */
    public AChooseInstallSetActionConsole(String string) {
        super(string);
        this.setFont(DesignerFonts.defaultFont);
        this.initComponents();
        this.layoutMainPanel();
        this.addListeners();
        PanelStyler.apply(this.displaySpace);
    }

    public AChooseInstallSetActionConsole() {
        this(ChooseInstallSetActionConsole.DESCRIPTION);
    }

    private void initComponents() {
        this.buttonGroup = new ButtonGroup();
        this.selectPanelLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.ChooseInstallSetAction.selectPanelDisplay"));
        this.featuresTitleLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.title"));
        this.installSetsField = new DesignerTextField(15);
        this.installSetsTitleLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.title"));
        this.bundlesField = new DesignerTextField(15);
        this.installSetsOnlyRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.ChooseInstallSetAction.chooseInstallSetsOnly"));
        // Install-sets-only is the initial choice until setup() loads the action's flags.
        this.installSetsOnlyRadio.setSelected(true);
        this.customizeRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.ChooseInstallSetAction.chooseInstallSetChooseProductDisplay"));
        this.bundlesOnlyRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.ChooseInstallSetAction.chooseProductFeaturesOnly"));
        // One ButtonGroup makes the three modes exclusive, so selecting one radio deselects the
        // other two.
        this.buttonGroup.add(this.installSetsOnlyRadio);
        this.buttonGroup.add(this.customizeRadio);
        this.buttonGroup.add(this.bundlesOnlyRadio);
        this.installSetsPanel = new GridBagPanel();
        this.installSetsPanel.setBackground(this.getBackground());
        // Justification 1 and position 2 are TitledBorder.LEFT and TitledBorder.TOP, so the title
        // sits left-aligned on the top edge.
        this.installSetsPanel.setBorder(BorderFactory.createTitledBorder(new DesignerBorder(), IAResourceBundle.getValue("Designer.Customizer.ChooseInstallSetAction.chooseInstallSets") + " ", 1, 2, DesignerFonts.borderTitleFont));
        this.layoutInstallSetsPanel();
        this.featuresPanel = new GridBagPanel();
        this.featuresPanel.setBackground(this.getBackground());
        this.featuresPanel.setBorder(BorderFactory.createTitledBorder(new DesignerBorder(), IAResourceBundle.getValue("Designer.Customizer.ChooseInstallSetAction.chooseProductFeatures") + " ", 1, 2, DesignerFonts.borderTitleFont));
        this.layoutFeaturesPanel();
    }

    private void layoutFeaturesPanel() {
        this.featuresPanel.add(this.featuresTitleLabel, 0, 0, 1, 1, GridBagHelper.constraints.NONE, new Insets(10, 5, 0, 0), GridBagHelper.constraints.NORTHWEST, 2.0, 1.0);
        this.featuresPanel.add(this.bundlesField, 0, 0, GridBagHelper.constraints.REMAINDER, 1, GridBagHelper.constraints.HORIZONTAL, new Insets(10, 50, 0, 5), GridBagHelper.constraints.NORTHWEST, 10.0, 0.0);
    }

    private void layoutInstallSetsPanel() {
        this.installSetsPanel.add(this.installSetsTitleLabel, 0, 0, 1, 1, GridBagHelper.constraints.NONE, new Insets(10, 5, 0, 0), GridBagHelper.constraints.NORTHWEST, 2.0, 1.0);
        this.installSetsPanel.add(this.installSetsField, 0, 0, GridBagHelper.constraints.REMAINDER, 1, GridBagHelper.constraints.HORIZONTAL, new Insets(10, 50, 0, 5), GridBagHelper.constraints.NORTHWEST, 10.0, 0.0);
    }

    private void layoutMainPanel() {
        int n = 0;
        // n counts rows: row 0 holds the heading, rows 1 to 3 the three radios, and row 4 the two
        // sub-panels side by side.
        this.displaySpace.add(this.selectPanelLabel, 0, n, 1, 1, GridBagHelper.constraints.NONE, new Insets(3, 10, 0, 0), GridBagHelper.constraints.WEST, 0.0, 0.15);
        ++n;
        this.displaySpace.add(this.installSetsOnlyRadio, 0, n, GridBagHelper.constraints.REMAINDER, 1, GridBagHelper.constraints.HORIZONTAL, new Insets(0, 10, 0, 0), GridBagHelper.constraints.WEST, 1.0, 0.0);
        ++n;
        this.displaySpace.add(this.customizeRadio, 0, n, GridBagHelper.constraints.REMAINDER, 1, GridBagHelper.constraints.HORIZONTAL, new Insets(0, 10, 0, 0), GridBagHelper.constraints.WEST, 1.0, 0.0);
        ++n;
        this.displaySpace.add(this.bundlesOnlyRadio, 0, n, GridBagHelper.constraints.REMAINDER, 1, GridBagHelper.constraints.HORIZONTAL, new Insets(0, 10, 0, 0), GridBagHelper.constraints.WEST, 1.0, 0.0);
        ++n;
        this.displaySpace.add(this.installSetsPanel, 0, n, 1, 1, GridBagHelper.constraints.BOTH, new Insets(3, 5, 0, 10), GridBagHelper.constraints.NORTHWEST, 1.0, 1.0);
        // Both sub-panels fill their cells. The features panel's weightx of 2.0 against 1.0 gives
        // it about two thirds of any extra width; for example, 300 extra pixels split roughly 100
        // and 200.
        this.displaySpace.add(this.featuresPanel, 1, n, 1, 1, GridBagHelper.constraints.BOTH, new Insets(3, 5, 0, 10), GridBagHelper.constraints.NORTHWEST, 2.0, 1.0);
        ++n;
    }

    private void addListeners() {
        // Fields report through text actions and radios through action events; both routes end in
        // this class's handlers.
        this.installSetsField.addTextActionListener(this);
        this.bundlesField.addTextActionListener(this);
        this.customizeRadio.addActionListener(this);
        this.bundlesOnlyRadio.addActionListener(this);
        this.installSetsOnlyRadio.addActionListener(this);
    }

    @Override
    public void setup() {
        // The cast requires getAction() to return a ChooseInstallSetActionConsole, otherwise it
        // throws ClassCastException. The result is cached in this.action.
        this.action = (ChooseInstallSetActionConsole)this.getAction();
        boolean bl = this.action.getCustomize();
        boolean bl2 = this.action.getBundlesOnly();
        boolean bl3 = this.action.isInstallSetsOnly();
        // Order matters with the ButtonGroup, because a later true selection replaces an earlier
        // one. After a bundles-only click the action holds customize=true and bundlesOnly=true, so
        // customizeRadio is selected first and then replaced by bundlesOnlyRadio.
        this.customizeRadio.setSelected(bl);
        this.bundlesOnlyRadio.setSelected(bl2);
        this.installSetsOnlyRadio.setSelected(bl3);
        // Enabled states read the radios, not the flags. With bundles-only selected,
        // customizeRadio is no longer selected, so the install-sets field is disabled and the
        // features field enabled; the customize mode enables both.
        this.installSetsTitleLabel.setEnabled(this.customizeRadio.isSelected() || this.installSetsOnlyRadio.isSelected());
        this.installSetsField.setEnabled(this.customizeRadio.isSelected() || this.installSetsOnlyRadio.isSelected());
        this.featuresTitleLabel.setEnabled(this.customizeRadio.isSelected() || this.bundlesOnlyRadio.isSelected());
        this.bundlesField.setEnabled(this.customizeRadio.isSelected() || this.bundlesOnlyRadio.isSelected());
        // A null or blank title shows the NONE_YET placeholder in the placeholder color; the
        // action itself is not changed here.
        String string = this.action.getTitle();
        if (string != null && !string.trim().equals("")) {
            this.installSetsField.setText(string);
            this.installSetsField.setForeground(DesignerColors.getTextColor());
        } else {
            this.installSetsField.setText(InstallConsoleAction.NONE_YET);
            this.installSetsField.setForeground(DesignerColors.getPlaceholderColor());
        }
        // The bundles title follows the same placeholder rule as the install-sets title.
        String string2 = this.action.getBundlesTitle();
        if (string2 != null && !string2.trim().equals("")) {
            this.bundlesField.setText(string2);
            this.bundlesField.setForeground(DesignerColors.getTextColor());
        } else {
            this.bundlesField.setText(InstallConsoleAction.NONE_YET);
            this.bundlesField.setForeground(DesignerColors.getPlaceholderColor());
        }
    }

    /**
     * The install-sets field edits the action's "title" property and the bundles field its
     * "bundlesTitle", each with a null old value. An edit also switches a placeholder-colored
     * field back to the normal text color, and the parent view is refreshed for either field.
     */
    public void textActionPerformed(TextActionEvent textActionEvent) {
        Component component = (Component)textActionEvent.getSource();
        if (component == this.installSetsField) {
            this.propertyChange(super.targetAction, "title", null, this.installSetsField.getText());
            this.installSetsField.setForeground(DesignerColors.getTextColor());
        } else if (component == this.bundlesField) {
            this.propertyChange(super.targetAction, "bundlesTitle", null, this.bundlesField.getText());
            this.bundlesField.setForeground(DesignerColors.getTextColor());
        }
        this.updateParentView();
    }

    /**
     * Each radio writes all three mode flags, so one consistent combination is stored.
     * Install-sets-only gives false, false and its selected state; customize gives true, false,
     * false; bundles-only gives true, true, false, so bundles-only also counts as customize.
     * setup() then re-reads the action to update the enabled fields. For standard Swing buttons
     * setSelected fires no ActionEvent, so this does not recurse.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        Component component = (Component)actionEvent.getSource();
        if (component == this.installSetsOnlyRadio) {
            this.propertyChange(this.getAction(), "customize", null, new Boolean(false));
            this.propertyChange(this.getAction(), "bundlesOnly", null, new Boolean(false));
            this.propertyChange(this.getAction(), "installSetsOnly", null, new Boolean(this.installSetsOnlyRadio.isSelected()));
            this.updateParentView();
            this.setup();
        } else if (component == this.customizeRadio) {
            this.propertyChange(this.getAction(), "customize", null, new Boolean(true));
            this.propertyChange(this.getAction(), "bundlesOnly", null, new Boolean(false));
            this.propertyChange(this.getAction(), "installSetsOnly", null, new Boolean(false));
            this.updateParentView();
            this.setup();
        } else if (component == this.bundlesOnlyRadio) {
            this.propertyChange(this.getAction(), "customize", null, new Boolean(true));
            this.propertyChange(this.getAction(), "bundlesOnly", null, new Boolean(true));
            this.propertyChange(this.getAction(), "installSetsOnly", null, new Boolean(false));
            this.updateParentView();
            this.setup();
        }
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener propertyChangeListener) {
        if (this.propertyChangeSupport != null) {
            this.propertyChangeSupport.addPropertyChangeListener(propertyChangeListener);
        }
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener propertyChangeListener) {
        if (this.propertyChangeSupport != null) {
            this.propertyChangeSupport.removePropertyChangeListener(propertyChangeListener);
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
    }
}
