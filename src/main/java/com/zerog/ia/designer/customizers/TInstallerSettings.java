/*
 * Builds a designer panel that edits an installer's build settings: where stderr and stdout are
 * redirected, a valid VM list, minimum and maximum heap sizes, extra command-line arguments and,
 * when a preference allows, a remote debugger location. createUI creates the labels and input
 * fields, buildLayout arranges them in titled group panels, and addListeners registers this object
 * on each field. setup copies current values from the installer's BuildSettings into the fields,
 * and textActionPerformed sends an edited field's text back under a matching property name. The
 * static ENABLE_REMOTE_DEBUG flag decides whether the debugger components exist at all, and each
 * method that touches them checks it again.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.build.BuildSettings;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.util.Preferences;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;

import unnamed.ComponentUtil;
import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.FieldLabel;
import unnamed.FillerComponent;
import unnamed.GridBagPanel;
import unnamed.InputField;
import unnamed.NoteLabel;
import unnamed.PanelBorder;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;

/**
 * Listens both for text actions and for plain actions, but only the text-action handler has a
 * body, so edits reach the build settings solely through textActionPerformed.
 */
public class TInstallerSettings extends TaskCustomizer implements TextActionListener, ActionListener
{
    /**
     * Each InputField mirrors one BuildSettings property: setup fills it from the getter, and
     * textActionPerformed writes its text back under the matching property name.
     */
    private InputField stderrField;
    private InputField stdoutField;
    private NoteLabel debugInfoLabel;
    private FieldLabel stderrLabel;
    private FieldLabel stdoutLabel;
    private NoteLabel vmNoteLabel;
    private InputField validVMField;
    private FieldLabel validVMLabel;
    private NoteLabel heapNoteLabel;
    private InputField minHeapField;
    private InputField maxHeapField;
    private FieldLabel minHeapLabel;
    private FieldLabel maxHeapLabel;
    private NoteLabel argsNoteLabel;
    private FieldLabel argsLabel;
    private InputField argsField;
    /**
     * The three debugger components are created only when ENABLE_REMOTE_DEBUG is true and
     * otherwise stay null, which is why every later use of them sits behind that flag.
     */
    private NoteLabel debuggerNoteLabel;
    private FieldLabel debuggerLabel;
    private InputField debuggerField;
    /**
     * Read once when the class is initialized, so every instance in the running designer sees the
     * same value, and a changed preference does not affect the layout already built.
     */
    public static final boolean ENABLE_REMOTE_DEBUG;
    
    /**
     * Only hands the button and host to TaskCustomizer; no fields exist until createUI runs, so
     * setup and addListeners must not be called before it.
     */
    public TInstallerSettings(final ZGTaskButton zgTaskButton, final DesignerHost designerHost) {
        super(zgTaskButton, designerHost);
    }
    
    @Override
    public void createUI() {
        // This customizer's own colors and font are set first because buildLayout copies
        // getBackground into every group panel it creates.
        this.setSecondaryColor(DesignerColors.getSecondaryColor());
        this.setForeground(Color.black);
        this.setBackground(Dashboard.backgroundColor);
        this.setFont(DesignerFonts.plainFont);
        new GridBagPanel();
        // All visible text comes from IAResourceBundle keys, so changing wording means editing the
        // bundle rather than this class.
        this.debugInfoLabel = new NoteLabel(IAResourceBundle.getValue("Designer.Customizer.TInstallerSettings.installersCanOutputDebugInfo"));
        this.debugInfoLabel.setFont(DesignerFonts.plainFont);
        this.stderrLabel = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.TInstallerSettings.sendStderrTo"));
        this.stdoutLabel = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.TInstallerSettings.sendStdoutTo"));
        this.stderrField = new InputField();
        this.stdoutField = new InputField();
        this.vmNoteLabel = new NoteLabel(IAResourceBundle.getValue("Designer.Customizer.TInstallerSettings.youCanSpecifyJavaVM"));
        this.vmNoteLabel.setFont(DesignerFonts.plainFont);
        this.validVMLabel = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.TInstallerSettings.validVMlist"));
        this.validVMField = new InputField();
        this.heapNoteLabel = new NoteLabel(IAResourceBundle.getValue("Designer.Customizer.TInstallerSettings.youCanDoIt"));
        this.heapNoteLabel.setFont(DesignerFonts.plainFont);
        this.minHeapLabel = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.TInstallerSettings.minimumHeapSize"));
        // The two heap fields created next are marked numeric, yet their values still travel as
        // strings through setup and textActionPerformed, the same as the other fields.
        this.maxHeapLabel = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.TInstallerSettings.maximumHeapSize"));
        (this.minHeapField = new InputField()).setNumeric(true);
        (this.maxHeapField = new InputField()).setNumeric(true);
        this.argsNoteLabel = new NoteLabel(IAResourceBundle.getValue("Designer.Customizer.TInstallerSettings.youCanSetAdditionCommandLineArguments"));
        this.argsField = new InputField();
        this.argsLabel = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.TInstallerSettings.additionalArguments"));
        // With the flag off, the debugger label and field are never built, so buildLayout,
        // addListeners, setup and textActionPerformed each repeat this check before touching them.
        if (TInstallerSettings.ENABLE_REMOTE_DEBUG) {
            this.debuggerNoteLabel = new NoteLabel(IAResourceBundle.getValue("Designer.Customizer.TInstallerSettings.youCanSpecifyDebugger"));
            this.debuggerLabel = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.TInstallerSettings.location"));
            this.debuggerField = new InputField();
        }
        // Order matters: buildLayout and addListeners dereference the fields created above and
        // would throw NullPointerException if run earlier, and ComponentUtil.initialize runs last,
        // on the finished component tree.
        this.buildLayout();
        this.addListeners();
        ComponentUtil.initialize(this);
    }
    
    // The grouped panels are built and added to this customizer, followed by the filler.
    private void buildLayout() {
        // Every group panel follows the same pattern: the customizer's background, a titled border
        // with the title padded by a space on each side, a note label in grid row 0, then label
        // and field pairs in the rows below it.
        final GridBagPanel debugPanel = new GridBagPanel();
        debugPanel.setBackground(this.getBackground());
        debugPanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TInstallerSettings.installerDebugOutput") + " ", 1, 2, DesignerFonts.titleFont));
        final Insets debugInfoInsets = new Insets(0, 10, 0, 10);
        debugPanel.add(this.debugInfoLabel, 0, 0, 0, 1, 2, debugInfoInsets, 17, 1.0, 0.0);
        final Insets stderrLabelInsets = new Insets(5, 10, 0, 0);
        debugPanel.add(this.stderrLabel, 0, 1, 1, 1, 0, stderrLabelInsets, 17, 0.0, 0.0);
        final Insets stderrFieldInsets = new Insets(5, 5, 0, 10);
        debugPanel.add(this.stderrField, 1, 1, 0, 1, 2, stderrFieldInsets, 17, 1.0, 0.0);
        final Insets stdoutLabelInsets = new Insets(5, 10, 10, 0);
        debugPanel.add(this.stdoutLabel, 0, 2, 1, 1, 0, stdoutLabelInsets, 17, 0.0, 0.0);
        final Insets stdoutFieldInsets = new Insets(5, 5, 10, 10);
        debugPanel.add(this.stdoutField, 1, 2, 0, 1, 2, stdoutFieldInsets, 17, 1.0, 0.0);
        // Tracks the customizer's grid row for each group: debug output 0, VM list 1, heap 2,
        // arguments 3, then the debugger group at 4 when enabled and the filler after the last
        // group.
        int row = 0;
        this.add(debugPanel, 0, row, 0, 1, 2, new Insets(10, 10, 0, 10), 17, 1.0, 0.0);
        final GridBagPanel vmPanel = new GridBagPanel();
        vmPanel.setBackground(this.getBackground());
        vmPanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TInstallerSettings.installerValidVMlist") + " ", 1, 2, DesignerFonts.titleFont));
        final Insets vmNoteInsets = new Insets(0, 10, 0, 10);
        vmPanel.add(this.vmNoteLabel, 0, 0, 0, 1, 2, vmNoteInsets, 17, 1.0, 0.0);
        final Insets validVMLabelInsets = new Insets(5, 10, 10, 0);
        vmPanel.add(this.validVMLabel, 0, 1, 1, 1, 0, validVMLabelInsets, 17, 0.0, 0.0);
        final Insets validVMFieldInsets = new Insets(5, 5, 10, 10);
        vmPanel.add(this.validVMField, 1, 1, 0, 1, 2, validVMFieldInsets, 17, 1.0, 0.0);
        ++row;
        this.add(vmPanel, 0, row, 0, 1, 2, new Insets(10, 10, 0, 10), 17, 1.0, 0.0);
        final GridBagPanel heapPanel = new GridBagPanel();
        heapPanel.setBackground(this.getBackground());
        heapPanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TInstallerSettings.installerVMheapSize") + " ", 1, 2, DesignerFonts.titleFont));
        final Insets heapNoteInsets = new Insets(0, 10, 0, 10);
        heapPanel.add(this.heapNoteLabel, 0, 0, 0, 1, 2, heapNoteInsets, 17, 1.0, 0.0);
        final Insets minHeapLabelInsets = new Insets(5, 10, 0, 0);
        heapPanel.add(this.minHeapLabel, 0, 1, 1, 1, 0, minHeapLabelInsets, 17, 0.0, 0.0);
        final Insets minHeapFieldInsets = new Insets(5, 5, 0, 10);
        heapPanel.add(this.minHeapField, 1, 1, 0, 1, 2, minHeapFieldInsets, 17, 1.0, 0.0);
        final Insets maxHeapLabelInsets = new Insets(5, 10, 10, 0);
        heapPanel.add(this.maxHeapLabel, 0, 2, 1, 1, 0, maxHeapLabelInsets, 17, 0.0, 0.0);
        final Insets maxHeapFieldInsets = new Insets(5, 5, 10, 10);
        heapPanel.add(this.maxHeapField, 1, 2, 0, 1, 2, maxHeapFieldInsets, 17, 1.0, 0.0);
        // The heap group is placed at row + 1 (here 2) without first advancing row, and the
        // following row += 2 moves row from 1 to 3 so the arguments group lands just below it.
        this.add(heapPanel, 0, row + 1, 0, 1, 2, new Insets(10, 10, 0, 10), 17, 1.0, 0.0);
        row += 2;
        final GridBagPanel argsPanel = new GridBagPanel();
        argsPanel.setBackground(this.getBackground());
        argsPanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TInstallerSettings.optionalInstallerArguments") + " ", 1, 2, DesignerFonts.titleFont));
        final Insets argsNoteInsets = new Insets(5, 10, 5, 5);
        argsPanel.add(this.argsNoteLabel, 0, 0, 0, 1, 2, argsNoteInsets, 17, 1.0, 1.0);
        final Insets argsLabelInsets = new Insets(5, 10, 10, 0);
        argsPanel.add(this.argsLabel, 0, 1, 1, 1, 0, argsLabelInsets, 17, 0.0, 0.0);
        final Insets argsFieldInsets = new Insets(5, 10, 10, 5);
        argsPanel.add(this.argsField, 1, 1, 1, 1, 2, argsFieldInsets, 17, 1.0, 1.0);
        this.add(argsPanel, 0, row, 0, 1, 2, new Insets(10, 10, 0, 10), 17, 1.0, 0.0);
        // Only with the flag on is a debugger row inserted at 4, which pushes the filler from row
        // 4 down to row 5.
        if (TInstallerSettings.ENABLE_REMOTE_DEBUG) {
            ++row;
            final GridBagPanel debuggerPanel = new GridBagPanel();
            debuggerPanel.setBackground(this.getBackground());
            debuggerPanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TInstallerSettings.remoteInstallerDebugging") + " ", 1, 2, DesignerFonts.titleFont));
            final Insets debuggerNoteInsets = new Insets(10, 10, 5, 10);
            debuggerPanel.add(this.debuggerNoteLabel, 0, 0, 0, 1, 2, debuggerNoteInsets, 17, 1.0, 1.0);
            final Insets debuggerLabelInsets = new Insets(5, 10, 10, 0);
            debuggerPanel.add(this.debuggerLabel, 0, 1, 1, 1, 0, debuggerLabelInsets, 17, 0.0, 0.0);
            final Insets debuggerFieldInsets = new Insets(5, 10, 10, 10);
            debuggerPanel.add(this.debuggerField, 1, 1, 1, 1, 2, debuggerFieldInsets, 17, 1.0, 1.0);
            final Insets debuggerPanelInsets = new Insets(10, 10, 0, 10);
            // This group panel is placed on the customizer only when remote debugging is enabled.
            this.add(debuggerPanel, 0, row, 0, 1, 2, debuggerPanelInsets, 17, 1.0, 0.0);
        }
        // The filler always takes the row after the last group, whichever groups were added.
        ++row;
        final FillerComponent filler = new FillerComponent();
        final Insets fillerInsets = new Insets(10, 0, 10, 0);
        this.add(filler, 0, row, 0, 0, 1, fillerInsets, 17, 1.0, 1.0);
    }
    
    /**
     * Each field reports to this object's textActionPerformed, which tells them apart by identity;
     * the debugger field is guarded because it is null when the flag is off.
     */
    private void addListeners() {
        this.stderrField.addTextActionListener(this);
        this.stdoutField.addTextActionListener(this);
        this.validVMField.addTextActionListener(this);
        this.minHeapField.addTextActionListener(this);
        this.maxHeapField.addTextActionListener(this);
        this.argsField.addTextActionListener(this);
        if (TInstallerSettings.ENABLE_REMOTE_DEBUG) {
            this.debuggerField.addTextActionListener(this);
        }
    }
    
    @Override
    public void setup() {
        // The cast throws ClassCastException if the installer's build settings are not a
        // BuildSettings; textActionPerformed makes the same cast.
        final BuildSettings buildSettings = (BuildSettings) this.getInstaller().getBuildSettings();
        // Fields are loaded in the same order they are laid out, each from the getter whose
        // property name textActionPerformed later uses when writing back.
        this.stderrField.setText(buildSettings.getStderrRedirect());
        this.stdoutField.setText(buildSettings.getStdoutRedirect());
        this.validVMField.setText(buildSettings.getValidVMList());
        this.minHeapField.setText(buildSettings.getMinHeapSize());
        this.maxHeapField.setText(buildSettings.getMaxHeapSize());
        this.argsField.setText(buildSettings.getOptionalInstallerArguments());
        // Without this guard, setup would dereference the null debuggerField whenever remote
        // debugging is disabled.
        if (TInstallerSettings.ENABLE_REMOTE_DEBUG) {
            this.debuggerField.setText(buildSettings.getInstallerRemoteDebugger());
        }
    }
    
    /**
     * Dispatches by comparing the event source by reference against each field, then passes the
     * property name, a null old value and the field's current text to the inherited
     * propertyChange; a source matching no field is ignored.
     */
    public void textActionPerformed(final TextActionEvent event) {
        final Object source = event.getSource();
        final BuildSettings buildSettings = (BuildSettings) this.getInstaller().getBuildSettings();
        if (source == this.stderrField) {
            this.propertyChange(buildSettings, "stderrRedirect", null, this.stderrField.getText());
        }
        else if (source == this.stdoutField) {
            this.propertyChange(buildSettings, "stdoutRedirect", null, this.stdoutField.getText());
        }
        else if (source == this.validVMField) {
            this.propertyChange(buildSettings, "validVMList", null, this.validVMField.getText());
        }
        else if (source == this.minHeapField) {
            this.propertyChange(buildSettings, "minHeapSize", null, this.minHeapField.getText());
        }
        else if (source == this.maxHeapField) {
            this.propertyChange(buildSettings, "maxHeapSize", null, this.maxHeapField.getText());
        }
        else if (source == this.argsField) {
            this.propertyChange(buildSettings, "optionalInstallerArguments", null, this.argsField.getText());
        }
        else if (TInstallerSettings.ENABLE_REMOTE_DEBUG && source == this.debuggerField) {
            this.propertyChange(buildSettings, "installerRemoteDebugger", null, this.debuggerField.getText());
        }
    }
    
    /**
     * The body is empty, so a listener passed here is not stored by this class.
     */
    @Override
    public void addPropertyChangeListener(final PropertyChangeListener propertyChangeListener) {
    }
    
    /**
     * Empty as well, matching addPropertyChangeListener.
     */
    @Override
    public void removePropertyChangeListener(final PropertyChangeListener propertyChangeListener) {
    }
    
    /**
     * Required by ActionListener; the body is empty, so plain action events have no effect here.
     */
    public void actionPerformed(final ActionEvent actionEvent) {
    }
    
    static {
        // The preference key defaults to false, so remote debugging UI stays hidden unless the
        // preference explicitly enables it.
        ENABLE_REMOTE_DEBUG = Preferences.getPreferences().getBooleanProperty("designer.enable.remote.debug", false);
    }
}
