/*
 * Provides the designer panel for an installer's log settings: which install, add, repair, remove
 * and uninstall logs are written and where, their format, whether uninstall removes all logs,
 * whether stderr goes to the log, and where debug stderr and stdout are redirected. createUI
 * builds the widgets, lays them out and registers this object as listener on every control. setup
 * then copies the installer's and build settings' stored values into them. User edits flow back
 * through actionPerformed and textActionPerformed, which post each change through propertyChange.
 * updateEnabledStates then recomputes which controls are usable from the master log switch, the
 * maintenance-mode options and which log types are selected.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.build.BuildSettings;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.designer.util.DesignerUtil;
import com.zerog.ia.installer.MaintModeConfiguration;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;

import unnamed.AlertDialog;
import unnamed.ComponentUtil;
import unnamed.DesignerButton;
import unnamed.DesignerCheckBox;
import unnamed.DesignerFonts;
import unnamed.DesignerLabel;
import unnamed.DesignerRadioButton;
import unnamed.DesignerTextField;
import unnamed.GridBagPanel;
import unnamed.GridBagUtil;
import unnamed.PanelBorder;
import unnamed.SpacerPanel;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;
import unnamed.TextActionSupport;
import unnamed.TextColors;
import unnamed.ThemeColors;
import unnamed.WrappingLabel;

/**
 * Acts as its own listener for both button actions and text commits, so each handler dispatches by
 * comparing the event source to the fields below by identity.
 */
public class TLog extends TaskCustomizer implements ActionListener, TextActionListener {
    /**
     * Master switch mirrored to the installer's logEnabled property; nearly every other control in
     * the log panel is enabled only while that stored value is true.
     */
    private DesignerCheckBox logEnabledBox = null;
    private DesignerCheckBox installLogBox = null;
    private DesignerCheckBox addLogBox = null;
    private DesignerCheckBox repairLogBox = null;
    private DesignerCheckBox removeLogBox = null;
    private DesignerCheckBox uninstallLogBox = null;
    private DesignerCheckBox uninstallAllLogsBox = null;
    /**
     * Routes stderr into the log; while this and the master box are both selected, the two
     * redirect fields below become read-only.
     */
    private DesignerCheckBox stderrLogBox = null;
    private DesignerRadioButton plainTextFormatButton;
    private DesignerRadioButton xmlFormatButton;
    /**
     * Makes the plain-text and XML buttons mutually exclusive; it is created at field
     * initialization so createUI can add both buttons to it.
     */
    private ButtonGroup formatButtonGroup = new ButtonGroup();
    private DesignerLabel typeLabel;
    private DesignerLabel pathLabel;
    private DesignerLabel uninstallAllNoteLabel;
    /**
     * Each path field pairs with the log type box on its row and is editable only while that box
     * is selected and logging is on.
     */
    private DesignerTextField installLogPathField;
    private DesignerTextField addLogPathField;
    private DesignerTextField repairLogPathField;
    private DesignerTextField removeLogPathField;
    private DesignerTextField uninstallLogPathField;
    private DesignerButton restoreDefaultPathsButton;
    private DesignerLabel formatLabel;
    private DesignerLabel uninstallAndDebugLabel;
    /**
     * Redirect targets are stored on the build settings object, not on the installer like the log
     * paths.
     */
    private DesignerTextField stderrRedirectField;
    private DesignerTextField stdoutRedirectField;
    private WrappingLabel debugOutputBox;
    private DesignerLabel sendStderrLabel;
    private DesignerLabel sendStdoutLabel;

    public TLog(ZGTaskButton zgTaskButton, DesignerHost designerHost) {
        super(zgTaskButton, designerHost);
    }

    @Override
    public void createUI() {
        this.setAccentColor(ThemeColors.getSecondaryColor());
        this.setForeground(Color.black);
        this.setBackground(Dashboard.backgroundColor);
        this.setFont(DesignerFonts.PLAIN_FONT);
        // Every widget must exist before buildLayout and addListeners run at the end of this
        // method, because both dereference these fields.
        this.logEnabledBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs.enable"), false);
        this.installLogBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs.install"), false);
        this.addLogBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs.add"), false);
        this.repairLogBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs.repair"), false);
        this.removeLogBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs.remove"), false);
        this.uninstallLogBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs.uninstall"), false);
        this.uninstallAllLogsBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs.uninstallAll"), false);
        // Uses the one-argument constructor, unlike the other boxes; its selection is set from the
        // installer in setup.
        this.stderrLogBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs.stderr"));
        this.plainTextFormatButton = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.TProjInfo.plaintTextFormat"));
        this.xmlFormatButton = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.TProjInfo.xmlFormat"));
        this.formatButtonGroup.add(this.plainTextFormatButton);
        this.formatButtonGroup.add(this.xmlFormatButton);
        this.typeLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs.typeLabel"));
        this.pathLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs.pathLabel"));
        this.uninstallAllNoteLabel = new DesignerLabel("<html>" + IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs.uninstallAll.note") + "</html>");
        this.uninstallAllNoteLabel.setFont(DesignerFonts.SMALL_FONT);
        this.typeLabel.setFont(DesignerFonts.LABEL_FONT);
        this.pathLabel.setFont(DesignerFonts.LABEL_FONT);
        this.formatLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs.foramtLabel"));
        this.uninstallAndDebugLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs.uninstallAndDebugLabel"));
        this.formatLabel.setFont(DesignerFonts.LABEL_FONT);
        this.uninstallAndDebugLabel.setFont(DesignerFonts.LABEL_FONT);
        this.installLogPathField = new DesignerTextField(35);
        this.addLogPathField = new DesignerTextField(35);
        this.repairLogPathField = new DesignerTextField(35);
        this.removeLogPathField = new DesignerTextField(35);
        this.uninstallLogPathField = new DesignerTextField(35);
        new GridBagPanel();
        this.debugOutputBox = new WrappingLabel(IAResourceBundle.getValue("Designer.Customizer.TInstallerSettings.installersCanOutputDebugInfo"));
        this.debugOutputBox.setFont(DesignerFonts.PLAIN_FONT);
        this.sendStderrLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TInstallerSettings.sendStderrTo"));
        this.sendStdoutLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TInstallerSettings.sendStdoutTo"));
        this.stderrRedirectField = new DesignerTextField();
        this.stdoutRedirectField = new DesignerTextField();
        this.restoreDefaultPathsButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs.restoreDefaultPaths"));
        // Layout and listener wiring come after widget creation because both read the fields set
        // above; TextActionSupport.register is then called with this customizer.
        this.buildLayout();
        this.addListeners();
        TextActionSupport.register(this);
    }

    /**
     * Sends the eleven button-type controls to actionPerformed and the seven text fields to
     * textActionPerformed; a control placed in the layout but not registered here would never
     * change a stored setting.
     */
    private void addListeners() {
        this.logEnabledBox.addActionListener(this);
        this.plainTextFormatButton.addActionListener(this);
        this.xmlFormatButton.addActionListener(this);
        this.installLogBox.addActionListener(this);
        this.addLogBox.addActionListener(this);
        this.repairLogBox.addActionListener(this);
        this.removeLogBox.addActionListener(this);
        this.uninstallLogBox.addActionListener(this);
        this.uninstallAllLogsBox.addActionListener(this);
        this.stderrLogBox.addActionListener(this);
        this.installLogPathField.addTextActionListener(this);
        this.addLogPathField.addTextActionListener(this);
        this.repairLogPathField.addTextActionListener(this);
        this.removeLogPathField.addTextActionListener(this);
        this.uninstallLogPathField.addTextActionListener(this);
        this.stderrRedirectField.addTextActionListener(this);
        this.stdoutRedirectField.addTextActionListener(this);
        this.restoreDefaultPathsButton.addActionListener(this);
    }

    /**
     * Builds a log panel and a debug-output panel and stacks them above a spacer in this
     * customizer. Inside the log panel, n counts rows: each log type puts its check box in column
     * 0 and its path field in column 1 of the same row, and the n++ on the right-hand item moves
     * to the next row.
     */
    private void buildLayout() {
        int n = 0;
        this.setLayout(new GridBagLayout());
        GridBagConstraints constraints = GridBagUtil.DEFAULT_CONSTRAINTS;
        new GridBagConstraints(0, 0, 0, 1, 1.0, 1.0, 21, 1, new Insets(5, 5, 5, 5), 0, 0);
        GridBagPanel panel = new GridBagPanel();
        panel.setBackground(this.getBackground());
        panel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs.panel") + " ", 1, 2, DesignerFonts.TITLE_FONT));
        // The master box takes row 0 by itself, so the type and path headings start on row 1.
        panel.add(this.logEnabledBox, 0, n++, 0, 1, 2, new Insets(0, 10, 5, 10), 17, 1.0, 0.0);
        panel.add(this.typeLabel, 0, n, 1, 1, 2, new Insets(5, 35, 0, 10), 17, 0.0, 0.0);
        panel.add(this.pathLabel, 1, n++, 0, 1, 2, new Insets(5, 10, 0, 10), 17, 1.0, 0.0);
        panel.add(this.installLogBox, 0, n, 1, 1, 2, new Insets(5, 30, 5, 10), 17, 0.0, 0.0);
        panel.add(this.installLogPathField, 1, n++, 0, 1, 2, new Insets(5, 10, 5, 10), 17, 1.0, 0.0);
        panel.add(this.addLogBox, 0, n, 1, 1, 2, new Insets(5, 30, 5, 10), 17, 0.0, 0.0);
        panel.add(this.addLogPathField, 1, n++, 0, 1, 2, new Insets(5, 10, 5, 10), 17, 1.0, 0.0);
        panel.add(this.repairLogBox, 0, n, 1, 1, 2, new Insets(5, 30, 5, 10), 17, 0.0, 0.0);
        panel.add(this.repairLogPathField, 1, n++, 0, 1, 2, new Insets(5, 10, 5, 10), 17, 1.0, 0.0);
        panel.add(this.removeLogBox, 0, n, 1, 1, 2, new Insets(5, 30, 5, 10), 17, 0.0, 0.0);
        panel.add(this.removeLogPathField, 1, n++, 0, 1, 2, new Insets(5, 10, 5, 10), 17, 1.0, 0.0);
        panel.add(this.uninstallLogBox, 0, n, 1, 1, 2, new Insets(5, 30, 5, 10), 17, 0.0, 0.0);
        panel.add(this.uninstallLogPathField, 1, n++, 0, 1, 2, new Insets(5, 10, 5, 10), 17, 1.0, 0.0);
        // Sits in column 1 on its own row, directly under the five path fields whose values it
        // resets.
        panel.add(this.restoreDefaultPathsButton, 1, n++, 0, 1, 0, new Insets(5, 10, 5, 10), 10, 0.0, 0.0);
        // From here the columns hold different groups: column 0 the format heading and radio
        // buttons, column 1 the uninstall-all and stderr options.
        panel.add(this.formatLabel, 0, n, 1, 1, 0, new Insets(20, 15, 0, 10), 17, 0.0, 0.0);
        panel.add(this.uninstallAndDebugLabel, 1, n++, 0, 1, 0, new Insets(20, 10, 0, 10), 17, 1.0, 0.0);
        panel.add(this.plainTextFormatButton, 0, n, 1, 1, 2, new Insets(0, 10, 0, 0), 17, 0.0, 0.0);
        panel.add(this.uninstallAllLogsBox, 1, n++, 2, 1, 2, new Insets(0, 5, 0, 0), 17, 0.0, 0.0);
        panel.add(this.xmlFormatButton, 0, n, 1, 1, 2, new Insets(0, 10, 0, 0), 17, 0.0, 0.0);
        // n is not advanced here, so the note shares the XML button's row; the ++n on the next
        // line puts the stderr box on the following row in column 1, leaving column 0 empty there.
        panel.add(this.uninstallAllNoteLabel, 1, n, 2, 1, 2, new Insets(0, 25, 0, 0), 18, 0.0, 0.0);
        panel.add(this.stderrLogBox, 1, ++n, 2, 1, 2, new Insets(0, 5, 10, 0), 18, 0.0, 0.0);
        // n is reset to count rows of this customizer's own grid: log panel in row 0, debug panel
        // in row 1, spacer in row 2.
        n = 0;
        this.add(panel, 0, n++, 0, 1, 2, new Insets(10, 10, 10, 10), 18, 1.0, 0.0);
        final GridBagPanel panel2 = new GridBagPanel();
        panel2.setBackground(this.getBackground());
        panel2.setBorder(BorderFactory.createTitledBorder(new PanelBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TInstallerSettings.installerDebugOutput") + " ", 1, 2, DesignerFonts.TITLE_FONT));
        // This panel uses fixed rows 0 to 2: the description, then the stderr label and field,
        // then the stdout label and field.
        panel2.add(this.debugOutputBox, 0, 0, 0, 1, 2, new Insets(0, 10, 0, 10), 17, 1.0, 0.0);
        panel2.add(this.sendStderrLabel, 0, 1, 1, 1, 0, new Insets(5, 10, 0, 0), 17, 0.0, 0.0);
        panel2.add(this.stderrRedirectField, 1, 1, 0, 1, 2, new Insets(5, 5, 0, 10), 17, 1.0, 0.0);
        panel2.add(this.sendStdoutLabel, 0, 2, 1, 1, 0, new Insets(5, 10, 10, 0), 17, 0.0, 0.0);
        panel2.add(this.stdoutRedirectField, 1, 2, 0, 1, 2, new Insets(5, 5, 10, 10), 17, 1.0, 0.0);
        this.add(panel2, 0, n++, 0, 1, 2, new Insets(5, 10, 0, 5), 17, 1.0, 0.0);
        final SpacerPanel panel3 = new SpacerPanel();
        this.add(panel3, 0, n++, 0, 0, 1, new Insets(10, 10, 10, 10), 10, 1.0, 1.0);
    }

    /**
     * Loads stored values into the widgets; actionPerformed also calls it after defaults are
     * restored so the panel shows the new values.
     */
    @Override
    public void setup() {
        // The add, repair and remove boxes show as selected only when the stored flag,
        // maintenance-mode support and the matching feature are all on. For example, addLogEnabled
        // true with add features off shows unchecked while the stored flag stays true.
        final MaintModeConfiguration maintModeConfigs = this.getInstaller().getMaintModeConfigs();
        this.logEnabledBox.setSelected(this.getInstaller().getLogEnabled());
        this.installLogBox.setSelected(this.getInstaller().getInstallLogEnabled());
        this.addLogBox.setSelected(this.getInstaller().getAddLogEnabled() && maintModeConfigs.isMaintModeSupportEnabled() && maintModeConfigs.isAddFeaturesEnabled());
        this.repairLogBox.setSelected(this.getInstaller().getRepairLogEnabled() && maintModeConfigs.isMaintModeSupportEnabled() && maintModeConfigs.isRepairInstallsEnabled());
        this.removeLogBox.setSelected(this.getInstaller().getRemoveLogEnabled() && maintModeConfigs.isMaintModeSupportEnabled() && maintModeConfigs.isRemoveFeaturesEnabled());
        this.uninstallLogBox.setSelected(this.getInstaller().getUninstallLogEnabled());
        // Scripts with a source major version below 12 keep this option in installLogUninstall,
        // later ones in uninstallAllLogsEnabled; actionPerformed picks the property to write by
        // the same test, so both places must change together.
        if (this.getInstaller().getSourceScriptVersionMajor() < 12) {
            this.uninstallAllLogsBox.setSelected(this.getInstaller().getInstallLogUninstall());
        } else {
            this.uninstallAllLogsBox.setSelected(this.getInstaller().getUninstallAllLogsEnabled());
        }
        this.stderrLogBox.setSelected(this.getInstaller().getStdErrEnabled());
        // Format code 0 selects XML and 1 plain text; actionPerformed writes back these same
        // codes.
        this.xmlFormatButton.setSelected(this.getInstaller().getInstallLogFormat() == 0);
        this.plainTextFormatButton.setSelected(this.getInstaller().getInstallLogFormat() == 1);
        this.installLogPathField.setText(this.getInstaller().getInstallLogPath());
        this.addLogPathField.setText(this.getInstaller().getAddLogPath());
        this.repairLogPathField.setText(this.getInstaller().getRepairLogPath());
        this.removeLogPathField.setText(this.getInstaller().getRemoveLogPath());
        this.uninstallLogPathField.setText(this.getInstaller().getUninstallLogPath());
        // The build settings are cast to BuildSettings; any other type there throws
        // ClassCastException here and in textActionPerformed.
        final BuildSettings buildSettings = (BuildSettings)this.getInstaller().getBuildSettings();
        this.stderrRedirectField.setText(buildSettings.getStderrRedirect());
        this.stdoutRedirectField.setText(buildSettings.getStdoutRedirect());
        this.restoreDefaultPathsButton.setEnabled(this.getInstaller().getLogEnabled());
        // Runs last because it reads the isSelected state of boxes set above.
        this.updateEnabledStates();
    }

    /**
     * Recomputes enabled and editable flags from the installer's stored values and the current box
     * selections; it changes no selection and no stored value.
     */
    private void updateEnabledStates() {
        final MaintModeConfiguration maintModeConfigs = this.getInstaller().getMaintModeConfigs();
        final boolean maintModeSupportEnabled = this.getInstaller().getMaintModeConfigs().isMaintModeSupportEnabled();
        // Each maintenance log box needs logging, maintenance-mode support and its own feature on;
        // its path field additionally needs the box selected. E.g. logging on, support on, repair
        // installs off: the repair box is disabled and its field read-only even if it is checked.
        this.addLogBox.setEnabled(this.getInstaller().getLogEnabled() && maintModeConfigs.isAddFeaturesEnabled() && maintModeSupportEnabled);
        this.addLogPathField.setEditable(this.getInstaller().getLogEnabled() && maintModeConfigs.isAddFeaturesEnabled() && this.addLogBox.isSelected() && maintModeSupportEnabled);
        this.repairLogBox.setEnabled(this.getInstaller().getLogEnabled() && maintModeConfigs.isRepairInstallsEnabled() && maintModeSupportEnabled);
        this.repairLogPathField.setEditable(this.getInstaller().getLogEnabled() && maintModeConfigs.isRepairInstallsEnabled() && this.repairLogBox.isSelected() && maintModeSupportEnabled);
        this.removeLogBox.setEnabled(this.getInstaller().getLogEnabled() && maintModeConfigs.isRemoveFeaturesEnabled() && maintModeSupportEnabled);
        this.removeLogPathField.setEditable(this.getInstaller().getLogEnabled() && maintModeConfigs.isRemoveFeaturesEnabled() && this.removeLogBox.isSelected() && maintModeSupportEnabled);
        this.uninstallLogBox.setEnabled(this.getInstaller().getLogEnabled());
        this.installLogBox.setEnabled(this.getInstaller().getLogEnabled());
        // The uninstall-all and stderr options need logging on and at least one log type active;
        // the uninstall log counts by its stored flag, the other four by their box selection.
        this.uninstallAllLogsBox.setEnabled(this.getInstaller().getLogEnabled() && (this.installLogBox.isSelected() || this.addLogBox.isSelected() || this.repairLogBox.isSelected() || this.removeLogBox.isSelected() || this.getInstaller().getUninstallLogEnabled()));
        this.stderrLogBox.setEnabled(this.getInstaller().getLogEnabled() && (this.installLogBox.isSelected() || this.addLogBox.isSelected() || this.repairLogBox.isSelected() || this.removeLogBox.isSelected() || this.getInstaller().getUninstallLogEnabled()));
        this.xmlFormatButton.setEnabled(this.getInstaller().getLogEnabled());
        this.plainTextFormatButton.setEnabled(this.getInstaller().getLogEnabled());
        this.installLogPathField.setEditable(this.getInstaller().getLogEnabled() && this.installLogBox.isSelected());
        this.uninstallLogPathField.setEditable(this.getInstaller().getLogEnabled() && this.uninstallLogBox.isSelected());
        // Must follow the line above, since it copies the uninstall-all box's freshly computed
        // enabled state.
        this.uninstallAllNoteLabel.setEnabled(this.uninstallAllLogsBox.isEnabled());
        // Editable unless the master box is selected and stderr goes to the log. Trace: box
        // selected with stdErrEnabled true gives false || (true && false) = false, so read-only;
        // box clear gives true at once.
        this.stderrRedirectField.setEditable(!this.logEnabledBox.isSelected() || (this.logEnabledBox.isSelected() && !this.getInstaller().getStdErrEnabled()));
        this.stdoutRedirectField.setEditable(!this.logEnabledBox.isSelected() || (this.logEnabledBox.isSelected() && !this.getInstaller().getStdErrEnabled()));
        this.restoreDefaultPathsButton.setEnabled(this.getInstaller().getLogEnabled());
    }

    /**
     * Posts the clicked control's new value through propertyChange with a null old value; the
     * checkbox branches then recompute enabled states, since other controls depend on the changed
     * value.
     */
    public void actionPerformed(final ActionEvent actionEvent) {
        // The cast holds for every source, since only the components registered in addListeners
        // send events here.
        final Component component = (Component)actionEvent.getSource();
        // updateEnabledStates follows the posted change because it reads the installer's getters,
        // not this box.
        if (component == this.logEnabledBox) {
            this.propertyChange(this.getInstaller(), "logEnabled", null, new Boolean(this.logEnabledBox.isSelected()));
            this.updateEnabledStates();
        } else if (component == this.xmlFormatButton) {
            // Posts only when this button ends up selected, so the stored code matches the chosen
            // format; no other control depends on format, so enabled states are not recomputed.
            if (this.xmlFormatButton.isSelected()) {
                this.propertyChange(this.getInstaller(), "installLogFormat", null, new Integer(0));
            }
        } else if (component == this.plainTextFormatButton) {
            if (this.plainTextFormatButton.isSelected()) {
                this.propertyChange(this.getInstaller(), "installLogFormat", null, new Integer(1));
            }
        } else if (component == this.installLogBox) {
            this.propertyChange(this.getInstaller(), "installLogEnabled", null, new Boolean(this.installLogBox.isSelected()));
            this.updateEnabledStates();
        } else if (component == this.addLogBox) {
            this.propertyChange(this.getInstaller(), "addLogEnabled", null, new Boolean(this.addLogBox.isSelected()));
            this.updateEnabledStates();
        } else if (component == this.repairLogBox) {
            this.propertyChange(this.getInstaller(), "repairLogEnabled", null, new Boolean(this.repairLogBox.isSelected()));
            this.updateEnabledStates();
        } else if (component == this.removeLogBox) {
            this.propertyChange(this.getInstaller(), "removeLogEnabled", null, new Boolean(this.removeLogBox.isSelected()));
            this.updateEnabledStates();
        } else if (component == this.uninstallLogBox) {
            this.propertyChange(this.getInstaller(), "uninstallLogEnabled", null, new Boolean(this.uninstallLogBox.isSelected()));
            this.updateEnabledStates();
        } else if (component == this.uninstallAllLogsBox) {
            // Picks the property name by the same version test setup uses; below major version 12
            // the installLogUninstall property is written.
            this.propertyChange(this.getInstaller(), this.getInstaller().getSourceScriptVersionMajor() < 12 ? "installLogUninstall" : "uninstallAllLogsEnabled", null, new Boolean(this.uninstallAllLogsBox.isSelected()));
            this.updateEnabledStates();
        } else if (component == this.stderrLogBox) {
            this.propertyChange(this.getInstaller(), "stdErrEnabled", null, new Boolean(this.stderrLogBox.isSelected()));
            this.updateEnabledStates();
        } else if (component == this.restoreDefaultPathsButton) {
            // Asks for confirmation before resetting, with a Cancel button shown.
            final AlertDialog confirmDialogWithCancel = new AlertDialog(ComponentUtil.getParentFrame(this), IAResourceBundle.getValue("Designer.Customizer.installAnywhere"), IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs.useDafaultPath"), IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs.useDafaultPath.narrative"));
            confirmDialogWithCancel.setCancelButtonVisible(true);
            confirmDialogWithCancel.setVisible(true);
            // Only a result of 1 resets the installer's log settings through DesignerUtil and
            // reloads every widget through setup; any other result leaves all settings as they
            // were.
            switch (confirmDialogWithCancel.getLastButtonPressed()) {
                case 1: {
                    DesignerUtil.setLogSettings(this.getInstaller());
                    this.setup();
                    break;
                }
            }
        }
    }

    /**
     * Commits a text field's contents as a property change with a null old value: the five log
     * paths go to the installer, the two redirects to the build settings.
     */
    public void textActionPerformed(final TextActionEvent event) {
        // Fetched and cast on every event, even for fields that only write to the installer.
        final BuildSettings buildSettings = (BuildSettings)this.getInstaller().getBuildSettings();
        final Component component = (Component)event.getSource();
        if (component == this.installLogPathField) {
            this.propertyChange(this.getInstaller(), "installLogPath", null, this.installLogPathField.getText());
            // Each log path branch resets its field's text color to the default after posting; the
            // redirect branches do not.
            this.installLogPathField.setForeground(TextColors.getDefaultForeground());
        } else if (component == this.addLogPathField) {
            this.propertyChange(this.getInstaller(), "addLogPath", null, this.addLogPathField.getText());
            this.addLogPathField.setForeground(TextColors.getDefaultForeground());
        } else if (component == this.removeLogPathField) {
            this.propertyChange(this.getInstaller(), "removeLogPath", null, this.removeLogPathField.getText());
            this.removeLogPathField.setForeground(TextColors.getDefaultForeground());
        } else if (component == this.repairLogPathField) {
            this.propertyChange(this.getInstaller(), "repairLogPath", null, this.repairLogPathField.getText());
            this.repairLogPathField.setForeground(TextColors.getDefaultForeground());
        } else if (component == this.uninstallLogPathField) {
            this.propertyChange(this.getInstaller(), "uninstallLogPath", null, this.uninstallLogPathField.getText());
            this.uninstallLogPathField.setForeground(TextColors.getDefaultForeground());
        } else if (component == this.stderrRedirectField) {
            // Goes to the build settings object; the stdout branch below does the same for its
            // field.
            this.propertyChange(buildSettings, "stderrRedirect", null, this.stderrRedirectField.getText());
        } else if (component == this.stdoutRedirectField) {
            this.propertyChange(buildSettings, "stdoutRedirect", null, this.stdoutRedirectField.getText());
        }
    }
}
