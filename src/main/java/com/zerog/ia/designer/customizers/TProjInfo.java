/*
 * A designer customizer panel that shows and edits a project's general settings: installer title,
 * installer name, product name, save and build locations, last save and build dates, and four
 * on/off options. createUI creates the widgets, then buildLayout arranges them and addListeners
 * wires them. setup copies the project's current values into the widgets. Edits then flow back out
 * through propertyChange, either to the project or to its installer info data. The build-location
 * widgets exist only when the BUILD_LOCATION feature is enabled, so each method that touches them
 * repeats that check. Installer-name and product-name warnings are limited by a set of flags
 * shared with a background thread.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.build.BuildSettings;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.designer.util.DesignerUtil;
import com.zerog.ia.installer.util.Preferences;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;

import unnamed.MirebexFolderChooser;
import unnamed.MirebexLayoutFactory;
import unnamed.MirebexGroupBorder;
import unnamed.MirebexFeatures;
import unnamed.MirebexFonts;
import unnamed.MirebexTextActions;
import unnamed.MirebexTextActionListener;
import unnamed.MirebexTextActionEvent;
import unnamed.MirebexWindows;
import unnamed.MirebexGridBag;
import unnamed.MirebexButton;
import unnamed.MirebexCheckBox;
import unnamed.MirebexFiller;
import unnamed.MirebexPanel;
import unnamed.MirebexLabel;
import unnamed.MirebexMessageDialog;
import unnamed.MirebexTextField;

/**
 * One instance is both the ActionListener for buttons and check boxes and the text action listener
 * for the three editable fields. Each handler works out which widget fired by comparing the event
 * source against the fields by identity.
 */
public class TProjInfo extends TaskCustomizer implements ActionListener, MirebexTextActionListener {
    private MirebexLabel installerTitleField;
    private MirebexLabel installerNameLabel;
    private MirebexLabel uniqueIdField;
    private MirebexLabel displayedOnTitleBarLabel;
    private MirebexTextField installerNameField;
    private MirebexTextField installerTitleInput;
    private MirebexCheckBox notUpdateGlobalRegistryCheckBox;
    private MirebexCheckBox preventMultipleLaunchesCheckBox;
    /**
     * Its checked state is the inverse of the project's cancelButtonEnabledDuringInstall value,
     * both in setup and in actionPerformed.
     */
    private MirebexCheckBox cancelButtonBehaviorCheckBox;
    private MirebexLabel saveLocationLabel;
    private MirebexTextField saveLocationField;
    private MirebexLabel buildLocationLabel;
    private MirebexTextField buildLocationField;
    /**
     * This button and restoreDefaultBuildLocationButton stay null unless the BUILD_LOCATION
     * feature was enabled when createUI ran.
     */
    private MirebexButton chooseBuildLocationButton;
    private MirebexButton restoreDefaultBuildLocationButton;
    private MirebexLabel lastSavedLabel;
    private MirebexTextField lastSavedField;
    private MirebexLabel lastBuiltLabel;
    private MirebexTextField lastBuiltField;
    private MirebexLabel productNameLabel;
    private MirebexTextField productNameField;
    private MirebexCheckBox recordResponseFileCheckBox;
    /**
     * Holds the installer-name warning dialog while it is pending or showing. A non-null value
     * blocks a second warning, and the warning thread sets it back to null once the dialog closes.
     */
    private MirebexMessageDialog nameWarningDialog;
    /**
     * Set to true on the event thread right after the warning thread starts. The warning thread
     * itself also sets it to false.
     */
    private boolean nameWarningShown = false;
    /**
     * Set to true by the warning thread after the dialog closes. While it is true, the
     * installer-name check in textActionPerformed never opens another dialog for this instance.
     */
    private boolean nameDialogVisible;
    /**
     * Once true, the product-name compatibility warning is not shown again for this instance.
     */
    private boolean productNameWarningShown = false;
    private boolean pending = false;

    /**
     * Only hands the task button and host to the superclass; no widgets exist until createUI runs.
     */
    public TProjInfo(ZGTaskButton task, DesignerHost dh) {
        super(task, dh);
    }

    @Override
    public void createUI() {
        // The layout is set before any component is added, so buildLayout's grid-style add calls
        // land in it.
        setCustomizerLayout(MirebexLayoutFactory.createLayout());
        setForeground(Color.black);
        setBackground(Dashboard.backgroundColor);
        setFont(MirebexFonts.defaultFont);
        this.installerTitleField = new MirebexLabel((String) IAResourceBundle.getValue("Designer.Customizer.TProjInfo.installerTitle"));
        this.installerTitleInput = new MirebexTextField();
        this.installerNameLabel = new MirebexLabel((String) IAResourceBundle.getValue("Designer.Customizer.TProjInfo.installerName"));
        this.installerNameField = new MirebexTextField();
        this.productNameLabel = new MirebexLabel((String) IAResourceBundle.getValue("Designer.Customizer.TProjInfo.productName"));
        this.productNameField = new MirebexTextField();
        this.uniqueIdField = new MirebexLabel((String) IAResourceBundle.getValue("Designer.Customizer.TProjInfo.uniqeID"), 2);
        this.notUpdateGlobalRegistryCheckBox = new MirebexCheckBox((String) IAResourceBundle.getValue("Designer.Customizer.TProjInfo.notUpdateGlobalRegistry"));
        this.preventMultipleLaunchesCheckBox = new MirebexCheckBox((String) IAResourceBundle.getValue("Designer.Customizer.TProjInfo.preventMultipleLaunches"));
        this.cancelButtonBehaviorCheckBox = new MirebexCheckBox((String) IAResourceBundle.getValue("Designer.Customizer.TProjInfo.cancelButtonBehavior"));
        this.saveLocationLabel = new MirebexLabel((String) IAResourceBundle.getValue("Designer.Customizer.TProjInfo.saveLocation"));
        this.saveLocationField = new MirebexTextField();
        // The save location is display-only; setup fills it from the project file's absolute path.
        this.saveLocationField.setEditable(false);
        // Build-location widgets are created only under this feature check. addListeners,
        // buildLayout and setup make the same check, so all of them must see the same answer, or
        // they would touch null fields.
        if (MirebexFeatures.isEnabled(MirebexFeatures.BUILD_LOCATION)) {
            this.buildLocationLabel = new MirebexLabel((String) IAResourceBundle.getValue("Designer.Customizer.TProjInfo.buildLocation"));
            this.buildLocationField = new MirebexTextField();
            this.buildLocationField.setEditable(false);
            // Both buttons receive the same two-label array. The choose label is padded with two
            // spaces on each side.
            String[] buttonLabels = new String[]{"  " + IAResourceBundle.getValue("Designer.Customizer.choose") + "  ", (String) IAResourceBundle.getValue("Designer.Customizer.default")};
            this.chooseBuildLocationButton = new MirebexButton(buttonLabels[0], buttonLabels);
            this.restoreDefaultBuildLocationButton = new MirebexButton(buttonLabels[1], buttonLabels);
        }
        this.lastSavedLabel = new MirebexLabel((String) IAResourceBundle.getValue("Designer.Customizer.TProjInfo.lastSaved"));
        this.lastSavedField = new MirebexTextField();
        this.lastSavedField.setEditable(false);
        this.lastBuiltLabel = new MirebexLabel((String) IAResourceBundle.getValue("Designer.Customizer.TProjInfo.lastBuilt"));
        this.lastBuiltField = new MirebexTextField();
        this.lastBuiltField.setEditable(false);
        this.displayedOnTitleBarLabel = new MirebexLabel((String) IAResourceBundle.getValue("Designer.Customizer.TProjInfo.displayedOnTitleBar"));
        this.displayedOnTitleBarLabel.setFont(MirebexFonts.smallFont);
        this.recordResponseFileCheckBox = new MirebexCheckBox((String) IAResourceBundle.getValue("Designer.Customizer.TProjInfo.recordResponseFile"));
        // Order matters: buildLayout places every widget created above, and addListeners needs
        // those same fields to be non-null.
        buildLayout();
        addListeners();
        // Registers this customizer with MirebexTextActions, on top of the per-field listeners
        // added in addListeners.
        MirebexTextActions.register((MirebexTextActionListener) this);
    }

    /**
     * Text fields report edits through textActionPerformed, while buttons and check boxes report
     * through actionPerformed. The two build-location buttons are wired only when they were
     * created.
     */
    private void addListeners() {
        this.installerTitleInput.addTextActionListener((MirebexTextActionListener) this);
        this.installerNameField.addTextActionListener((MirebexTextActionListener) this);
        this.productNameField.addTextActionListener((MirebexTextActionListener) this);
        if (MirebexFeatures.isEnabled(MirebexFeatures.BUILD_LOCATION)) {
            this.chooseBuildLocationButton.addActionListener(this);
            this.restoreDefaultBuildLocationButton.addActionListener(this);
        }
        this.recordResponseFileCheckBox.addActionListener(this);
        this.notUpdateGlobalRegistryCheckBox.addActionListener(this);
        this.preventMultipleLaunchesCheckBox.addActionListener(this);
        this.cancelButtonBehaviorCheckBox.addActionListener(this);
    }

    /**
     * Stacks titled group panels down the customizer in this order: general info, locations,
     * response file, registry, then a row with two option groups side by side. A filler comes
     * last.
     */
    private void buildLayout() {
        MirebexPanel generalPanel = new MirebexPanel();
        generalPanel.setBorder(BorderFactory.createTitledBorder(new MirebexGroupBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TProjInfo.projectInfo") + " ", 1, 2, MirebexFonts.titleFont));
        MirebexLabel label = this.installerTitleField;
        GridBagConstraints gridBagConstraints = MirebexGridBag.constraints;
        Insets insets = new Insets(0, 10, 0, 0);
        GridBagConstraints gridBagConstraints2 = MirebexGridBag.constraints;
        // In the general group, labels sit in column 0 and inputs in column 1. The installer title
        // is on row 0, the title-bar note on row 1 under the title input, the installer name on
        // row 2 and the product name on row 3.
        generalPanel.add((Component) label, 0, 0, 1, 1, 0, insets, 17, 0.0, 0.0);
        MirebexTextField textField = this.installerTitleInput;
        GridBagConstraints gridBagConstraints3 = MirebexGridBag.constraints;
        GridBagConstraints gridBagConstraints4 = MirebexGridBag.constraints;
        Insets insets2 = new Insets(0, 5, 0, 10);
        GridBagConstraints gridBagConstraints5 = MirebexGridBag.constraints;
        generalPanel.add(textField, 1, 0, 0, 1, 2, insets2, 17, 1.0, 0.0);
        MirebexLabel label2 = this.displayedOnTitleBarLabel;
        GridBagConstraints gridBagConstraints6 = MirebexGridBag.constraints;
        GridBagConstraints gridBagConstraints7 = MirebexGridBag.constraints;
        // The negative top inset pulls the small title-bar note one pixel up toward the title
        // input above it.
        Insets insets3 = new Insets(-1, 5, 0, 10);
        GridBagConstraints gridBagConstraints8 = MirebexGridBag.constraints;
        generalPanel.add((Component) label2, 1, 1, 0, 1, 2, insets3, 17, 1.0, 0.0);
        MirebexLabel label3 = this.installerNameLabel;
        GridBagConstraints gridBagConstraints9 = MirebexGridBag.constraints;
        Insets insets4 = new Insets(3, 10, 10, 0);
        GridBagConstraints gridBagConstraints10 = MirebexGridBag.constraints;
        generalPanel.add((Component) label3, 0, 2, 1, 1, 0, insets4, 17, 0.0, 0.0);
        MirebexTextField textField2 = this.installerNameField;
        GridBagConstraints gridBagConstraints11 = MirebexGridBag.constraints;
        GridBagConstraints gridBagConstraints12 = MirebexGridBag.constraints;
        Insets insets5 = new Insets(3, 5, 10, 10);
        GridBagConstraints gridBagConstraints13 = MirebexGridBag.constraints;
        generalPanel.add(textField2, 1, 2, 0, 1, 2, insets5, 17, 1.0, 0.0);
        MirebexLabel label4 = this.productNameLabel;
        GridBagConstraints gridBagConstraints14 = MirebexGridBag.constraints;
        Insets insets6 = new Insets(0, 10, 0, 0);
        GridBagConstraints gridBagConstraints15 = MirebexGridBag.constraints;
        generalPanel.add((Component) label4, 0, 3, 1, 1, 0, insets6, 17, 0.0, 0.0);
        MirebexTextField textField3 = this.productNameField;
        GridBagConstraints gridBagConstraints16 = MirebexGridBag.constraints;
        GridBagConstraints gridBagConstraints17 = MirebexGridBag.constraints;
        Insets insets7 = new Insets(0, 5, 0, 10);
        GridBagConstraints gridBagConstraints18 = MirebexGridBag.constraints;
        generalPanel.add(textField3, 1, 3, 0, 1, 2, insets7, 17, 1.0, 0.0);
        // Nested panel that holds the last-saved field, the last-built label and the last-built
        // field on one row. It is placed next to the last-saved label in row 2 of the location
        // group.
        MirebexPanel buildLastSavedPanel = new MirebexPanel();
        MirebexTextField textField4 = this.lastSavedField;
        GridBagConstraints gridBagConstraints19 = MirebexGridBag.constraints;
        Insets insets8 = new Insets(0, 0, 0, 0);
        GridBagConstraints gridBagConstraints20 = MirebexGridBag.constraints;
        buildLastSavedPanel.add(textField4, 0, 0, 1, 1, 2, insets8, 17, 1.0, 0.0);
        MirebexLabel label5 = this.lastBuiltLabel;
        GridBagConstraints gridBagConstraints21 = MirebexGridBag.constraints;
        Insets insets9 = new Insets(0, 10, 0, 5);
        GridBagConstraints gridBagConstraints22 = MirebexGridBag.constraints;
        buildLastSavedPanel.add((Component) label5, 1, 0, 1, 1, 0, insets9, 17, 0.0, 0.0);
        MirebexTextField textField5 = this.lastBuiltField;
        GridBagConstraints gridBagConstraints23 = MirebexGridBag.constraints;
        GridBagConstraints gridBagConstraints24 = MirebexGridBag.constraints;
        Insets insets10 = new Insets(0, 0, 0, 0);
        GridBagConstraints gridBagConstraints25 = MirebexGridBag.constraints;
        buildLastSavedPanel.add(textField5, 2, 0, 0, 1, 2, insets10, 17, 1.0, 0.0);
        MirebexPanel locationPanel = new MirebexPanel();
        locationPanel.setBorder(BorderFactory.createTitledBorder(new MirebexGroupBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TProjInfo.projectLocations") + " ", 1, 2, MirebexFonts.titleFont));
        MirebexLabel label6 = this.saveLocationLabel;
        GridBagConstraints gridBagConstraints26 = MirebexGridBag.constraints;
        Insets insets11 = new Insets(0, 10, 0, 0);
        GridBagConstraints gridBagConstraints27 = MirebexGridBag.constraints;
        locationPanel.add((Component) label6, 0, 0, 1, 1, 0, insets11, 17, 0.0, 0.0);
        MirebexTextField textField6 = this.saveLocationField;
        GridBagConstraints gridBagConstraints28 = MirebexGridBag.constraints;
        GridBagConstraints gridBagConstraints29 = MirebexGridBag.constraints;
        Insets insets12 = new Insets(0, 5, 0, 10);
        GridBagConstraints gridBagConstraints30 = MirebexGridBag.constraints;
        locationPanel.add(textField6, 1, 0, 0, 1, 2, insets12, 17, 1.0, 0.0);
        // Row 1 of the location group is filled only when build locations are enabled. The
        // last-saved row keeps row 2 either way.
        if (MirebexFeatures.isEnabled(MirebexFeatures.BUILD_LOCATION)) {
            MirebexLabel label7 = this.buildLocationLabel;
            GridBagConstraints gridBagConstraints31 = MirebexGridBag.constraints;
            Insets insets13 = new Insets(10, 10, 0, 0);
            GridBagConstraints gridBagConstraints32 = MirebexGridBag.constraints;
            locationPanel.add((Component) label7, 0, 1, 1, 1, 0, insets13, 17, 0.0, 0.0);
            MirebexTextField textField7 = this.buildLocationField;
            GridBagConstraints gridBagConstraints33 = MirebexGridBag.constraints;
            Insets insets14 = new Insets(10, 5, 0, 0);
            GridBagConstraints gridBagConstraints34 = MirebexGridBag.constraints;
            locationPanel.add(textField7, 1, 1, 1, 1, 2, insets14, 17, 1.0, 0.0);
            MirebexButton button = this.chooseBuildLocationButton;
            GridBagConstraints gridBagConstraints35 = MirebexGridBag.constraints;
            Insets insets15 = new Insets(10, 5, 0, 0);
            GridBagConstraints gridBagConstraints36 = MirebexGridBag.constraints;
            locationPanel.add((Component) button, 2, 1, 1, 1, 0, insets15, 17, 0.0, 0.0);
            MirebexButton button2 = this.restoreDefaultBuildLocationButton;
            GridBagConstraints gridBagConstraints37 = MirebexGridBag.constraints;
            GridBagConstraints gridBagConstraints38 = MirebexGridBag.constraints;
            Insets insets16 = new Insets(10, 5, 0, 10);
            GridBagConstraints gridBagConstraints39 = MirebexGridBag.constraints;
            locationPanel.add((Component) button2, 3, 1, 0, 1, 0, insets16, 17, 0.0, 0.0);
        }
        MirebexLabel label8 = this.lastSavedLabel;
        GridBagConstraints gridBagConstraints40 = MirebexGridBag.constraints;
        Insets insets17 = new Insets(10, 10, 10, 0);
        GridBagConstraints gridBagConstraints41 = MirebexGridBag.constraints;
        locationPanel.add((Component) label8, 0, 2, 1, 1, 0, insets17, 17, 0.0, 0.0);
        GridBagConstraints gridBagConstraints42 = MirebexGridBag.constraints;
        GridBagConstraints gridBagConstraints43 = MirebexGridBag.constraints;
        Insets insets18 = new Insets(10, 5, 10, 10);
        GridBagConstraints gridBagConstraints44 = MirebexGridBag.constraints;
        locationPanel.add((Component) buildLastSavedPanel, 1, 2, 0, 1, 2, insets18, 17, 1.0, 0.0);
        // Row counter trace for the outer grid: generalPanel goes in row 0, locationPanel in gridY
        // = 1, responsePanel in gridY2 = 2, registryPanel in gridY3 = 3, topRowPanel in gridY5 =
        // 5, and the filler in gridY6 = 6.
        int gridY = 0 + 1;
        GridBagConstraints gridBagConstraints45 = MirebexGridBag.constraints;
        GridBagConstraints gridBagConstraints46 = MirebexGridBag.constraints;
        Insets insets19 = new Insets(10, 10, 0, 10);
        GridBagConstraints gridBagConstraints47 = MirebexGridBag.constraints;
        add(generalPanel, 0, 0, 0, 1, 2, insets19, 17, 1.0, 0.0);
        int gridY2 = gridY + 1;
        GridBagConstraints gridBagConstraints48 = MirebexGridBag.constraints;
        GridBagConstraints gridBagConstraints49 = MirebexGridBag.constraints;
        Insets insets20 = new Insets(5, 10, 0, 10);
        GridBagConstraints gridBagConstraints50 = MirebexGridBag.constraints;
        add(locationPanel, 0, gridY, 0, 1, 2, insets20, 17, 1.0, 0.0);
        MirebexPanel responsePanel = new MirebexPanel();
        responsePanel.setBorder(BorderFactory.createTitledBorder(new MirebexGroupBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TProjInfo.responseFile") + " ", 1, 2, MirebexFonts.titleFont));
        MirebexCheckBox checkBox = this.recordResponseFileCheckBox;
        GridBagConstraints gridBagConstraints51 = MirebexGridBag.constraints;
        Insets insets21 = new Insets(0, 10, 10, 10);
        GridBagConstraints gridBagConstraints52 = MirebexGridBag.constraints;
        responsePanel.add((Component) checkBox, 0, 0, 1, 1, 0, insets21, 17, 1.0, 0.0);
        int gridY3 = gridY2 + 1;
        GridBagConstraints gridBagConstraints53 = MirebexGridBag.constraints;
        GridBagConstraints gridBagConstraints54 = MirebexGridBag.constraints;
        Insets insets22 = new Insets(5, 10, 0, 10);
        GridBagConstraints gridBagConstraints55 = MirebexGridBag.constraints;
        add(responsePanel, 0, gridY2, 0, 1, 2, insets22, 17, 1.0, 0.0);
        MirebexPanel registryPanel = new MirebexPanel();
        registryPanel.setBorder(BorderFactory.createTitledBorder(new MirebexGroupBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TProjInfo.productRegistry") + " ", 1, 2, MirebexFonts.titleFont));
        MirebexCheckBox checkBox2 = this.notUpdateGlobalRegistryCheckBox;
        GridBagConstraints gridBagConstraints56 = MirebexGridBag.constraints;
        Insets insets23 = new Insets(0, 10, 10, 10);
        GridBagConstraints gridBagConstraints57 = MirebexGridBag.constraints;
        registryPanel.add((Component) checkBox2, 0, 0, 1, 1, 0, insets23, 17, 1.0, 0.0);
        int gridY4 = gridY3 + 1;
        GridBagConstraints gridBagConstraints58 = MirebexGridBag.constraints;
        GridBagConstraints gridBagConstraints59 = MirebexGridBag.constraints;
        Insets insets24 = new Insets(5, 10, 0, 10);
        GridBagConstraints gridBagConstraints60 = MirebexGridBag.constraints;
        add(registryPanel, 0, gridY3, 0, 1, 2, insets24, 17, 1.0, 0.0);
        // topRowPanel puts the multiple-launch group in column 0 and the cancel-button group in
        // column gridX = 1 of a single row.
        MirebexPanel topRowPanel = new MirebexPanel();
        MirebexPanel optionPanel = new MirebexPanel();
        optionPanel.setBorder(BorderFactory.createTitledBorder(new MirebexGroupBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TProjInfo.multipleLaunches") + " ", 1, 2, MirebexFonts.titleFont));
        MirebexCheckBox checkBox3 = this.preventMultipleLaunchesCheckBox;
        GridBagConstraints gridBagConstraints61 = MirebexGridBag.constraints;
        Insets insets25 = new Insets(0, 10, 10, 10);
        GridBagConstraints gridBagConstraints62 = MirebexGridBag.constraints;
        optionPanel.add((Component) checkBox3, 0, 0, 1, 1, 0, insets25, 17, 1.0, 0.0);
        int gridY5 = gridY4 + 1;
        int gridX = 0 + 1;
        GridBagConstraints gridBagConstraints63 = MirebexGridBag.constraints;
        Insets insets26 = new Insets(0, 0, 0, 0);
        GridBagConstraints gridBagConstraints64 = MirebexGridBag.constraints;
        topRowPanel.add((Component) optionPanel, 0, 0, 1, 1, 2, insets26, 17, 1.0, 0.0);
        MirebexPanel optionPanel2 = new MirebexPanel();
        optionPanel2.setBorder(BorderFactory.createTitledBorder(new MirebexGroupBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TProjInfo.cancelButtonSettings") + " ", 1, 2, MirebexFonts.titleFont));
        MirebexCheckBox checkBox4 = this.cancelButtonBehaviorCheckBox;
        GridBagConstraints gridBagConstraints65 = MirebexGridBag.constraints;
        Insets insets27 = new Insets(0, 10, 10, 10);
        GridBagConstraints gridBagConstraints66 = MirebexGridBag.constraints;
        optionPanel2.add((Component) checkBox4, 0, 0, 1, 1, 0, insets27, 17, 1.0, 0.0);
        GridBagConstraints gridBagConstraints67 = MirebexGridBag.constraints;
        Insets insets28 = new Insets(0, 0, 0, 0);
        GridBagConstraints gridBagConstraints68 = MirebexGridBag.constraints;
        topRowPanel.add((Component) optionPanel2, gridX, 0, 1, 1, 2, insets28, 17, 1.0, 0.0);
        int gridY6 = gridY5 + 1;
        GridBagConstraints gridBagConstraints69 = MirebexGridBag.constraints;
        GridBagConstraints gridBagConstraints70 = MirebexGridBag.constraints;
        Insets insets29 = new Insets(5, 10, 0, 10);
        GridBagConstraints gridBagConstraints71 = MirebexGridBag.constraints;
        add(topRowPanel, 0, gridY5, 0, 1, 2, insets29, 17, 1.0, 0.0);
        // The filler is added last and is the only component given a weight of 1.0 in its second
        // weight argument.
        MirebexFiller filler = new MirebexFiller();
        GridBagConstraints gridBagConstraints72 = MirebexGridBag.constraints;
        GridBagConstraints gridBagConstraints73 = MirebexGridBag.constraints;
        GridBagConstraints gridBagConstraints74 = MirebexGridBag.constraints;
        Insets insets30 = new Insets(10, 10, 10, 10);
        GridBagConstraints gridBagConstraints75 = MirebexGridBag.constraints;
        add((Component) filler, 0, gridY6, 0, 0, 1, insets30, 10, 1.0, 1.0);
    }

    /**
     * Fills every widget from the project's current state. The cancel-button box is inverted
     * because the project stores whether cancel is enabled, while the box means the opposite.
     */
    @Override
    public void setup() {
        String projectLocation = getProject().getProjectFile().getAbsolutePath();
        this.saveLocationField.setText(projectLocation);
        this.saveLocationField.setToolTipText(projectLocation);
        this.productNameField.setText(getProject().getInstallerInfoData().getProductName());
        // The build field exists only when the feature is enabled, so it is refreshed only under
        // the same check used in createUI.
        if (MirebexFeatures.isEnabled(MirebexFeatures.BUILD_LOCATION)) {
            updateBuildOutputLocation();
        }
        setupSaveBuildDateInfo();
        this.installerTitleInput.setText(getProject().getInstallerInfoData().getInstallerTitle());
        this.installerNameField.setText(getProject().getInstallerInfoData().getInstallerName());
        this.recordResponseFileCheckBox.setSelected(getProject().getResponseFileEnabled());
        this.notUpdateGlobalRegistryCheckBox.setSelected(getProject().getNotUpdateGlobalRegistry());
        this.preventMultipleLaunchesCheckBox.setSelected(getProject().isMultipleLaunch());
        this.cancelButtonBehaviorCheckBox.setSelected(!getProject().isCancelButtonEnabledDuringInstall());
    }

    /**
     * Shows the last save and build dates from the build settings. A null or empty date falls back
     * to a localized placeholder; for example, a project never built has an empty build date and
     * so shows the not-built text.
     */
    public void setupSaveBuildDateInfo() {
        String projectSaveDate = ((BuildSettings) getProject().getBuildSettings()).getProjectSaveDate();
        if (projectSaveDate == null || projectSaveDate.equals("")) {
            this.lastSavedField.setText(IAResourceBundle.getValue("Designer.Customizer.TProjInfo.projectNotSaved"));
        } else {
            this.lastSavedField.setText(projectSaveDate);
        }
        String projectBuildDate = ((BuildSettings) getProject().getBuildSettings()).getProjectBuildDate();
        if (projectBuildDate == null || projectBuildDate.equals("")) {
            this.lastBuiltField.setText(IAResourceBundle.getValue("Designer.Customizer.TProjInfo.projectNotBuilt"));
        } else {
            this.lastBuiltField.setText(projectBuildDate);
        }
    }

    /**
     * Shows the stored build output location. If it is null, a default is derived next to the
     * project file but only displayed, never written to the build settings.
     */
    private void updateBuildOutputLocation() {
        String buildOutputLocation = ((BuildSettings) getProject().getBuildSettings()).getBuildOutputLocation();
        if (buildOutputLocation == null) {
            String formattedProjectFilename = DesignerUtil.formatProjectFilename(getProject().getProjectFile().getName());
            // A formatted name longer than 37 characters is cut to its first 36. A name of exactly
            // 37 characters is kept whole, while one of 38 characters drops to 36.
            if (formattedProjectFilename.length() > 37) {
                formattedProjectFilename = formattedProjectFilename.substring(0, 36);
            }
            // Spaces are replaced after truncation. For example, if formatProjectFilename returns
            // "My Setup", the folder becomes "My_Setup_Build_Output" in the project file's
            // directory. That path is then passed through createPathBasedOnAccessPath.
            File file = new File(getProject().getProjectFile().getParent(), new StringBuffer(String.valueOf(formattedProjectFilename.replace(' ', '_'))).append("_Build_Output").toString());
            buildOutputLocation = ZGPathManager.getInstance().createPathBasedOnAccessPath(file.getAbsolutePath());
        }
        this.buildLocationField.setText(buildOutputLocation);
        this.buildLocationField.setToolTipText(buildOutputLocation);
    }

    /**
     * Dispatches on the event source. The null checks keep the two build-location branches from
     * being taken when those buttons were never created.
     */
    public void actionPerformed(ActionEvent e) {
        Component b = (Component) e.getSource();
        if (this.chooseBuildLocationButton != null && b == this.chooseBuildLocationButton) {
            // The chooser starts one level above the current output folder. With no stored
            // location it starts two levels above the project file; for example, project
            // /a/b/p.iap gives idir /a/b and a start directory of /a.
            String defaultDirectory = null;
            File idir = null;
            String currentBuildOutputDirectory = ((BuildSettings) getProject().getBuildSettings()).getBuildOutputLocation();
            if (currentBuildOutputDirectory != null) {
                ZGPathManager.getInstance().getSubstitutedFilePath(currentBuildOutputDirectory);
                idir = new File(currentBuildOutputDirectory);
                defaultDirectory = idir.getParent();
            } else {
                idir = new File(getProject().getProjectFile().getParent());
                defaultDirectory = idir.getParent();
            }
            String newBuildOutputLocation = MirebexFolderChooser.chooseFolder(MirebexWindows.getFrame(this), defaultDirectory, (String) IAResourceBundle.getValue("Designer.Customizer.TProjInfo.chooseOutputFolder"));
            // A null result is treated as a cancelled chooser, and nothing changes.
            if (newBuildOutputLocation != null) {
                BuildSettings bs = (BuildSettings) getProject().getBuildSettings();
                bs.setBuildOutputLocation(newBuildOutputLocation);
                // The location is read back from the build settings rather than taken from the
                // chosen path, so the field shows whatever the settings hold after the set.
                String updatedBuildOutputLocation = bs.getBuildOutputLocation();
                this.buildLocationField.setText(updatedBuildOutputLocation);
                this.buildLocationField.setToolTipText(updatedBuildOutputLocation);
                // The location was already written straight into the build settings. This call
                // reports a project change with no property name or values.
                propertyChange(getProject(), null, null, null);
            }
        } else if (this.restoreDefaultBuildLocationButton != null && b == this.restoreDefaultBuildLocationButton) {
            // Nothing happens unless the user confirms. After the restore,
            // updateBuildOutputLocation re-reads the settings and falls back to the derived
            // default if the location is null.
            if (confirmRestoreDefaultBuildLocation()) {
                ((BuildSettings) getProject().getBuildSettings()).restoreDefaultBuildOutputLocation();
                propertyChange(getProject(), null, null, null);
                updateBuildOutputLocation();
            }
        } else if (b == this.recordResponseFileCheckBox) {
            // Each check box is pushed to the project as a Boolean under its property name, with
            // null as the old value.
            propertyChange(getProject(), "responseFileEnabled", null, new Boolean(this.recordResponseFileCheckBox.isSelected()));
        } else if (b == this.notUpdateGlobalRegistryCheckBox) {
            propertyChange(getProject(), "notUpdateGlobalRegistry", null, new Boolean(this.notUpdateGlobalRegistryCheckBox.isSelected()));
        } else if (b == this.preventMultipleLaunchesCheckBox) {
            propertyChange(getProject(), "multipleLaunch", null, new Boolean(this.preventMultipleLaunchesCheckBox.isSelected()));
        } else if (b == this.cancelButtonBehaviorCheckBox) {
            // Inverted: a checked box stores false for cancelButtonEnabledDuringInstall.
            propertyChange(getProject(), "cancelButtonEnabledDuringInstall", null, new Boolean(!this.cancelButtonBehaviorCheckBox.isSelected()));
        }
    }

    /**
     * Asks for confirmation with a dialog that shows a cancel button, using the same text as both
     * message and detail. Returns true only when the last button pressed, read right after
     * setVisible returns, is 1.
     */
    private boolean confirmRestoreDefaultBuildLocation() {
        String message = IAResourceBundle.getValue("Designer.Customizer.TProjInfo.qRestoreDefaultBuildLocation");
        String detail = message;
        String question = IAResourceBundle.getValue("Designer.Customizer.TProjInfo.qReallyRestore");
        MirebexMessageDialog dialog = new MirebexMessageDialog(MirebexWindows.getFrame(this), message, detail, question);
        dialog.setCancelButtonVisible(true);
        dialog.setVisible(true);
        return dialog.getLastButtonPressed() == 1;
    }

    /**
     * Handles text edits by source. The title and product name also refresh the host's title, and
     * the installer name may first raise a compatibility warning.
     */
    public void textActionPerformed(MirebexTextActionEvent event) {
        Component b = (Component) event.getSource();
        if (b == this.installerTitleInput) {
            propertyChange(getProject().getInstallerInfoData(), "installerTitle", null, this.installerTitleInput.getText());
            super.designerHost.updateTitle();
        } else if (b == this.productNameField) {
            String productName = this.productNameField.getText();
            // Warns at most once per instance, and only for a non-empty name whose last character
            // is not a letter or digit. For example, "Acme!" warns and "Acme 2" does not.
            if (!this.productNameWarningShown && productName.length() > 0 && !Character.isLetterOrDigit(productName.charAt(productName.length() - 1))) {
                showWarningDialog(IAResourceBundle.getValue("Designer.Customizer.TProjInfo.compatibilityWarning"), IAResourceBundle.getValue("Designer.Customizer.TProjInfo.incompatibleProductName"), IAResourceBundle.getValue("Designer.Customizer.TProjInfo.mightHaveProblems"));
                this.productNameWarningShown = true;
            }
            // The product name is stored untrimmed, whether or not the warning was shown.
            propertyChange(getProject().getInstallerInfoData(), "productName", null, this.productNameField.getText());
            super.designerHost.updateTitle();
        } else if (b == this.installerNameField) {
            Preferences prefs = Preferences.getPreferences();
            String name = this.installerNameField.getText();
            // Warns only when every condition holds: the name is at least 9 characters or contains
            // a space, the preference is still true, no dialog is pending, the panel is showing,
            // and neither flag is set. For example, "MySetup" (7 characters, no space) passes
            // silently, while "MyInstaller" and "My App" warn.
            if ((name.length() >= 9 || name.indexOf(" ") != -1) && prefs.getBooleanProperty("designer.installer-name.invalid.asl") && getNameWarningDialog(this) == null && isShowing() && !this.nameDialogVisible && !this.nameWarningShown) {
                this.nameWarningDialog = new MirebexMessageDialog(MirebexWindows.getFrame(this), IAResourceBundle.getValue("Designer.Customizer.TProjInfo.compatibilityWarning"), IAResourceBundle.getValue("Designer.Customizer.TProjInfo.incompatibleInstallerName"), IAResourceBundle.getValue("Designer.Customizer.TProjInfo.platformsMessage"));
                getNameWarningDialog(this).setCheckBoxVisible(true);
                getNameWarningDialog(this).setCheckBoxText(IAResourceBundle.getValue("Designer.Customizer.TProjInfo.dontShowAgain"));
                // Show the warning on its own thread and store the "don't show again" choice afterwards
                new Thread() {
                    @Override
                    public void run() {
                        TProjInfo.getNameWarningDialog(TProjInfo.this).show();
                        TProjInfo.setNameWarningShown(TProjInfo.this, false);
                        prefs.setBooleanProperty("designer.installer-name.invalid.asl", !TProjInfo.getNameWarningDialog(TProjInfo.this).isCheckBoxSelected());
                        prefs.writeProperties();
                        TProjInfo.setNameDialogVisible(TProjInfo.this, true);
                        TProjInfo.setNameWarningDialog(TProjInfo.this, null);
                    }
                }.start();
                // Set on the event thread right after the warning thread starts, not after the
                // dialog closes.
                this.nameWarningShown = true;
            }
            // The installer name is always stored, trimmed, whether or not a warning was raised;
            // for example, "  Setup " becomes "Setup".
            propertyChange(getProject().getInstallerInfoData(), "installerName", null, this.installerNameField.getText().trim());
        }
    }

    /**
     * Static accessors take the instance as their first argument and return the value they assign.
     * The anonymous warning thread reads and writes this instance's dialog state through them.
     */
    public static boolean setNameDialogVisible(TProjInfo x1, boolean x2) {
        x1.nameDialogVisible = x2;
        return x2;
    }

    public static boolean setNameWarningShown(TProjInfo x1, boolean x2) {
        x1.nameWarningShown = x2;
        return x2;
    }

    /**
     * Returns the pending warning dialog, or null when none is pending.
     */
    public static MirebexMessageDialog getNameWarningDialog(TProjInfo x0) {
        return x0.nameWarningDialog;
    }

    /**
     * Passing null here marks that no installer-name warning dialog is pending.
     */
    public static MirebexMessageDialog setNameWarningDialog(TProjInfo x0, MirebexMessageDialog x1) {
        x0.nameWarningDialog = x1;
        return x1;
    }
}
