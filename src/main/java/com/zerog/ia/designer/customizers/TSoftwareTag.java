/*
 * Edits the installer's software identification tag inside the designer, as a customizer panel
 * whose fields and checkboxes mirror the SoftwareIdentificationTag returned by getInstaller().
 * createUI builds the components, places them in a titled grid and wires every checkbox, button
 * and text field back to this object. setup then loads the tag's values into them. Each user
 * action writes the changed value into the tag through propertyChange and usually calls
 * updateFieldStates, which enables or locks controls and copies tag creator values into dependent
 * entries. The tag object is the shared state: fields are filled from it, and its copy flags
 * decide which fields are locked.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.SoftwareIdentificationTag;
import com.zerog.ia.installer.util.BuildTimeVariableManager;
import com.zerog.registry.UUID;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;

import unnamed.DesignerColorScheme;
import unnamed.DesignerBorder;
import unnamed.DesignerTextColors;
import unnamed.DesignerFonts;
import unnamed.DesignerComponentSupport;
import unnamed.DesignerTextActionListener;
import unnamed.DesignerTextActionEvent;
import unnamed.DesignerLayoutDefaults;
import unnamed.DesignerButton;
import unnamed.DesignerCheckBox;
import unnamed.DesignerLabelPanel;
import unnamed.DesignerInsetsPanel;
import unnamed.DesignerLabel;
import unnamed.DesignerTextField;
import unnamed.DesignerNoteLabel;

/**
 * Clicks on checkboxes and buttons arrive in actionPerformed, and committed text arrives in
 * textActionPerformed; both dispatch on the event source by identity, so each component must be a
 * distinct field of this class.
 */
public class TSoftwareTag extends TaskCustomizer implements ActionListener, DesignerTextActionListener {

    /**
     * Master switch mirroring the tag's swidRequired flag; when it is cleared, updateFieldStates
     * disables every other input but keeps their values.
     */
    private DesignerCheckBox useSwTagBox;

    private DesignerCheckBox swEntitlementBox;

    private DesignerTextField productIdField;

    /**
     * Built and placed in the product id row, then hidden right after layout; its click handler
     * and listener remain wired.
     */
    private DesignerButton productIdButton;

    private DesignerLabel productIdLabel;

    /**
     * Replaces the unique id with a freshly generated UUID string.
     */
    private DesignerButton uniqueIdButton;

    private DesignerTextField uniqueIdField;

    /**
     * Starts with a resource-bundle default, but setup replaces that text with the tag's stored
     * creator name.
     */
    private DesignerTextField tagCreatorNameField;

    /**
     * The only field whose check result is written back to the tag, through setValidTagCreatorId
     * in validateField.
     */
    private DesignerTextField tagCreatorIdField;

    private DesignerTextField softwareCreatorNameField;

    private DesignerTextField softwareCreatorIdField;

    private DesignerTextField softwareLicensorNameField;

    private DesignerTextField softwareLicensorIdField;

    private DesignerLabel uniqueIdLabel;

    private DesignerLabel tagCreatorNameLabel;

    private DesignerLabel tagCreatorIdLabel;

    private DesignerLabel softwareCreatorNameLabel;

    private DesignerLabel softwareCreatorIdLabel;

    private DesignerLabel softwareLicensorNameLabel;

    private DesignerLabel softwareLicensorIdLabel;

    /**
     * Can be enabled only while the installer's vendor name is non-empty; otherwise
     * updateFieldStates forces it off and clears the tag's flag.
     */
    private DesignerCheckBox useVendorNameBox;

    /**
     * These four boxes copy the tag creator name or regid into the software creator and licensor
     * entries; each is enabled only while its source value in the tag is non-empty.
     */
    private DesignerCheckBox useSwCreatorNameBox;

    private DesignerCheckBox useSwCreatorIdBox;

    private DesignerCheckBox useSwLicensorNameBox;

    private DesignerCheckBox useSwLicensorIdBox;

    /**
     * Hint labels placed under the three regid rows, spanning the field and checkbox columns.
     */
    private DesignerNoteLabel tagCreatorIdNote;

    private DesignerNoteLabel swCreatorIdNote;

    private DesignerNoteLabel swLicensorIdNote;

    /**
     * Placed in the last row of the tag panel, with one empty row above it.
     */
    private DesignerLabel mandatoryNote;

    /**
     * Only passes its arguments to TaskCustomizer; the components are created later, in createUI.
     */
    public TSoftwareTag(ZGTaskButton zgbutton, DesignerHost designerhost) {
        super(zgbutton, designerhost);
    }

    @Override
    public void createUI() {
        setSecondaryColor(DesignerColorScheme.getSecondaryColor());
        setForeground(Color.black);
        setBackground(Dashboard.BACKGROUND_COLOR);
        setFont(DesignerFonts.CUSTOMIZER_FONT);
        // The initial state of this box does not persist, because setup sets its selection from
        // isSwidRequired.
        useSwTagBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.useSWTag"), true);
        swEntitlementBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.swEntitlement"));
        uniqueIdButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.uniqueId.buttonLable"));
        productIdButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.productMId.buttonLable"));
        uniqueIdLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.uniqueId"));
        uniqueIdLabel.setFont(DesignerFonts.MANDATORY_LABEL_FONT);
        productIdLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.productIdM"));
        productIdLabel.setFont(DesignerFonts.MANDATORY_LABEL_FONT);
        tagCreatorNameLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.tagCreatorName"));
        tagCreatorNameLabel.setFont(DesignerFonts.MANDATORY_LABEL_FONT);
        tagCreatorIdLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.tagCreatorId"));
        tagCreatorIdLabel.setFont(DesignerFonts.MANDATORY_LABEL_FONT);
        softwareCreatorNameLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.softwareCreatorName"));
        softwareCreatorIdLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.softwareCreatorId"));
        softwareLicensorNameLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.softwareLicensorName"));
        softwareLicensorIdLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.softwareLicensorId"));
        tagCreatorIdNote = new DesignerNoteLabel(IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.tagCreatorId.note"));
        tagCreatorIdNote.setFont(DesignerFonts.NOTE_FONT);
        swCreatorIdNote = new DesignerNoteLabel(IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.swCreatorId.note"));
        swCreatorIdNote.setFont(DesignerFonts.NOTE_FONT);
        swLicensorIdNote = new DesignerNoteLabel(IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.swLicensorId.note"));
        swLicensorIdNote.setFont(DesignerFonts.NOTE_FONT);
        uniqueIdField = new DesignerTextField(35);
        productIdField = new DesignerTextField(35);
        tagCreatorNameField = new DesignerTextField(35);
        tagCreatorNameField.setText(IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.tagCreatorName.tfValue"));
        tagCreatorIdField = new DesignerTextField(35);
        softwareCreatorNameField = new DesignerTextField(35);
        softwareCreatorIdField = new DesignerTextField(35);
        softwareLicensorNameField = new DesignerTextField(35);
        softwareLicensorIdField = new DesignerTextField(35);
        useVendorNameBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.useVendorName"));
        // Both name-copy boxes use one label key and both id-copy boxes use another, since each
        // pair copies from the same tag creator value.
        useSwCreatorNameBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.useTagCreatorName"));
        useSwCreatorIdBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.useTagCreatorID"));
        useSwLicensorNameBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.useTagCreatorName"));
        useSwLicensorIdBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.useTagCreatorID"));
        mandatoryNote = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.mandatoryNote"));
        // The product id button is hidden only after layout, so it still occupies its grid
        // position in the component tree.
        buildLayout();
        productIdButton.setVisible(false);
        // Registering runs last in createUI, so no handler fires while the components are still
        // being built and placed.
        registerListeners();
        // Hands the finished customizer to DesignerComponentSupport; it is called last so the
        // panel is complete when passed on.
        DesignerComponentSupport.register(this);
    }

    /**
     * Connects all seven checkboxes and both buttons to actionPerformed and all eight text fields
     * to textActionPerformed; labels and note labels get no listeners.
     */
    private void registerListeners() {
        useSwTagBox.addActionListener(this);
        swEntitlementBox.addActionListener(this);
        useVendorNameBox.addActionListener(this);
        useSwCreatorNameBox.addActionListener(this);
        useSwCreatorIdBox.addActionListener(this);
        useSwLicensorNameBox.addActionListener(this);
        useSwLicensorIdBox.addActionListener(this);
        uniqueIdButton.addActionListener(this);
        productIdButton.addActionListener(this);
        uniqueIdField.addTextActionListener(this);
        productIdField.addTextActionListener(this);
        tagCreatorNameField.addTextActionListener(this);
        tagCreatorIdField.addTextActionListener(this);
        softwareCreatorNameField.addTextActionListener(this);
        softwareCreatorIdField.addTextActionListener(this);
        softwareLicensorNameField.addTextActionListener(this);
        softwareLicensorIdField.addTextActionListener(this);
    }

    /**
     * Builds a three-column grid inside a titled panel: labels in column 0, text fields in column
     * 1, and a button or copy checkbox in column 2. Notes and checkboxes that take the full width
     * span two columns.
     */
    private void buildLayout() {
        setLayout(new GridBagLayout());
        GridBagConstraints constraints = DesignerLayoutDefaults.CONSTRAINTS;
        GridBagConstraints panelConstraints = new GridBagConstraints(0, 0, 0, 1, 1.0D, 1.0D, 21, 1, new Insets(5, 5, 5, 5), 0, 0);
        // Every control sits inside this bordered panel, which is then added to the customizer
        // itself.
        DesignerInsetsPanel tagPanel = new DesignerInsetsPanel();
        tagPanel.setBackground(getBackground());
        tagPanel.setBorder(BorderFactory.createTitledBorder(new DesignerBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.useSWTag.customizer.label") + " ", 1, 2, DesignerFonts.TITLE_FONT));
        int index = 0;
        GridBagConstraints useSwTagBoxDefaults = DesignerLayoutDefaults.CONSTRAINTS;
        GridBagConstraints useSwTagBoxConstraints = DesignerLayoutDefaults.CONSTRAINTS;
        // Row 0 holds the master checkbox and row 1 the entitlement checkbox; index is incremented
        // after each row so later rows follow in order.
        tagPanel.add(useSwTagBox, 0, index, 2, 1, 1, new Insets(5, 0, 5, 10), 17, 1.0D, 0.0D);
        index++;
        GridBagConstraints swEntitlementBoxDefaults = DesignerLayoutDefaults.CONSTRAINTS;
        GridBagConstraints swEntitlementBoxConstraints = DesignerLayoutDefaults.CONSTRAINTS;
        tagPanel.add(swEntitlementBox, 0, index, 2, 1, 2, new Insets(5, 10, 0, 10), 17, 1.0D, 0.0D);
        index++;
        GridBagConstraints productIdLabelDefaults = DesignerLayoutDefaults.CONSTRAINTS;
        GridBagConstraints productIdLabelConstraints = DesignerLayoutDefaults.CONSTRAINTS;
        // Row 2 holds the product id, and row 3 holds the unique id with its generate button.
        tagPanel.add(productIdLabel, 0, index, 1, 1, 2, new Insets(5, 10, 0, 10), 17, 0.0D, 0.0D);
        GridBagConstraints productIdFieldDefaults = DesignerLayoutDefaults.CONSTRAINTS;
        GridBagConstraints productIdFieldConstraints = DesignerLayoutDefaults.CONSTRAINTS;
        tagPanel.add(productIdField, 1, index, 1, 1, 2, new Insets(5, 10, 0, 5), 17, 1.0D, 0.0D);
        GridBagConstraints productIdButtonDefaults = DesignerLayoutDefaults.CONSTRAINTS;
        GridBagConstraints productIdButtonConstraints = DesignerLayoutDefaults.CONSTRAINTS;
        tagPanel.add(productIdButton, 2, index, 1, 1, 0, new Insets(5, 0, 0, 10), 17, 0.0D, 0.0D);
        index++;
        GridBagConstraints uniqueIdLabelDefaults = DesignerLayoutDefaults.CONSTRAINTS;
        GridBagConstraints uniqueIdLabelConstraints = DesignerLayoutDefaults.CONSTRAINTS;
        tagPanel.add(uniqueIdLabel, 0, index, 1, 1, 2, new Insets(5, 10, 0, 10), 17, 0.0D, 0.0D);
        GridBagConstraints uniqueIdFieldDefaults = DesignerLayoutDefaults.CONSTRAINTS;
        GridBagConstraints uniqueIdFieldConstraints = DesignerLayoutDefaults.CONSTRAINTS;
        tagPanel.add(uniqueIdField, 1, index, 1, 1, 2, new Insets(5, 10, 0, 5), 17, 1.0D, 0.0D);
        GridBagConstraints uniqueIdButtonDefaults = DesignerLayoutDefaults.CONSTRAINTS;
        GridBagConstraints uniqueIdButtonConstraints = DesignerLayoutDefaults.CONSTRAINTS;
        tagPanel.add(uniqueIdButton, 2, index, 1, 1, 0, new Insets(5, 0, 0, 10), 17, 0.0D, 0.0D);
        index++;
        GridBagConstraints tagCreatorNameLabelDefaults = DesignerLayoutDefaults.CONSTRAINTS;
        GridBagConstraints tagCreatorNameLabelConstraints = DesignerLayoutDefaults.CONSTRAINTS;
        // Row 4 pairs the tag creator name with the vendor-name checkbox, row 5 holds the tag
        // creator regid, and row 6 holds its note.
        tagPanel.add(tagCreatorNameLabel, 0, index, 1, 1, 2, new Insets(5, 10, 0, 10), 17, 0.0D, 0.0D);
        GridBagConstraints tagCreatorNameFieldDefaults = DesignerLayoutDefaults.CONSTRAINTS;
        GridBagConstraints tagCreatorNameFieldConstraints = DesignerLayoutDefaults.CONSTRAINTS;
        tagPanel.add(tagCreatorNameField, 1, index, 1, 1, 2, new Insets(5, 10, 0, 5), 17, 1.0D, 0.0D);
        GridBagConstraints useVendorNameBoxDefaults = DesignerLayoutDefaults.CONSTRAINTS;
        GridBagConstraints useVendorNameBoxConstraints = DesignerLayoutDefaults.CONSTRAINTS;
        tagPanel.add(useVendorNameBox, 2, index, 1, 1, 2, new Insets(5, 0, 0, 10), 17, 0.0D, 0.0D);
        index++;
        GridBagConstraints tagCreatorIdLabelDefaults = DesignerLayoutDefaults.CONSTRAINTS;
        GridBagConstraints tagCreatorIdLabelConstraints = DesignerLayoutDefaults.CONSTRAINTS;
        tagPanel.add(tagCreatorIdLabel, 0, index, 1, 1, 2, new Insets(5, 10, 0, 10), 17, 0.0D, 0.0D);
        GridBagConstraints tagCreatorIdFieldDefaults = DesignerLayoutDefaults.CONSTRAINTS;
        GridBagConstraints tagCreatorIdFieldConstraints = DesignerLayoutDefaults.CONSTRAINTS;
        tagPanel.add(tagCreatorIdField, 1, index, 1, 1, 2, new Insets(5, 10, 0, 5), 17, 1.0D, 0.0D);
        index++;
        GridBagConstraints tagCreatorIdNoteDefaults = DesignerLayoutDefaults.CONSTRAINTS;
        GridBagConstraints tagCreatorIdNoteConstraints = DesignerLayoutDefaults.CONSTRAINTS;
        tagPanel.add(tagCreatorIdNote, 1, index, 2, 1, 2, new Insets(5, 10, 0, 5), 17, 1.0D, 0.0D);
        index++;
        GridBagConstraints softwareCreatorNameLabelDefaults = DesignerLayoutDefaults.CONSTRAINTS;
        GridBagConstraints softwareCreatorNameLabelConstraints = DesignerLayoutDefaults.CONSTRAINTS;
        // Rows 7 to 9 repeat the name, regid and note pattern for the software creator, and rows
        // 10 to 12 repeat it for the licensor.
        tagPanel.add(softwareCreatorNameLabel, 0, index, 1, 1, 2, new Insets(5, 10, 0, 10), 17, 0.0D, 0.0D);
        GridBagConstraints softwareCreatorNameFieldDefaults = DesignerLayoutDefaults.CONSTRAINTS;
        GridBagConstraints softwareCreatorNameFieldConstraints = DesignerLayoutDefaults.CONSTRAINTS;
        tagPanel.add(softwareCreatorNameField, 1, index, 1, 1, 2, new Insets(5, 10, 0, 5), 17, 1.0D, 0.0D);
        GridBagConstraints useSwCreatorNameBoxDefaults = DesignerLayoutDefaults.CONSTRAINTS;
        GridBagConstraints useSwCreatorNameBoxConstraints = DesignerLayoutDefaults.CONSTRAINTS;
        tagPanel.add(useSwCreatorNameBox, 2, index, 1, 1, 2, new Insets(5, 0, 0, 10), 17, 0.0D, 0.0D);
        index++;
        GridBagConstraints softwareCreatorIdLabelDefaults = DesignerLayoutDefaults.CONSTRAINTS;
        GridBagConstraints softwareCreatorIdLabelConstraints = DesignerLayoutDefaults.CONSTRAINTS;
        tagPanel.add(softwareCreatorIdLabel, 0, index, 1, 1, 2, new Insets(5, 10, 0, 10), 17, 0.0D, 0.0D);
        GridBagConstraints softwareCreatorIdFieldDefaults = DesignerLayoutDefaults.CONSTRAINTS;
        GridBagConstraints softwareCreatorIdFieldConstraints = DesignerLayoutDefaults.CONSTRAINTS;
        tagPanel.add(softwareCreatorIdField, 1, index, 1, 1, 2, new Insets(5, 10, 0, 5), 17, 1.0D, 0.0D);
        GridBagConstraints useSwCreatorIdBoxDefaults = DesignerLayoutDefaults.CONSTRAINTS;
        GridBagConstraints useSwCreatorIdBoxConstraints = DesignerLayoutDefaults.CONSTRAINTS;
        tagPanel.add(useSwCreatorIdBox, 2, index, 1, 1, 2, new Insets(5, 0, 0, 10), 17, 0.0D, 0.0D);
        index++;
        GridBagConstraints swCreatorIdNoteDefaults = DesignerLayoutDefaults.CONSTRAINTS;
        GridBagConstraints swCreatorIdNoteConstraints = DesignerLayoutDefaults.CONSTRAINTS;
        tagPanel.add(swCreatorIdNote, 1, index, 2, 1, 2, new Insets(5, 10, 0, 5), 17, 1.0D, 0.0D);
        index++;
        GridBagConstraints softwareLicensorNameLabelDefaults = DesignerLayoutDefaults.CONSTRAINTS;
        GridBagConstraints softwareLicensorNameLabelConstraints = DesignerLayoutDefaults.CONSTRAINTS;
        tagPanel.add(softwareLicensorNameLabel, 0, index, 1, 1, 2, new Insets(5, 10, 0, 10), 17, 0.0D, 0.0D);
        GridBagConstraints softwareLicensorNameFieldDefaults = DesignerLayoutDefaults.CONSTRAINTS;
        GridBagConstraints softwareLicensorNameFieldConstraints = DesignerLayoutDefaults.CONSTRAINTS;
        tagPanel.add(softwareLicensorNameField, 1, index, 1, 1, 2, new Insets(5, 10, 0, 5), 17, 1.0D, 0.0D);
        GridBagConstraints useSwLicensorNameBoxDefaults = DesignerLayoutDefaults.CONSTRAINTS;
        GridBagConstraints useSwLicensorNameBoxConstraints = DesignerLayoutDefaults.CONSTRAINTS;
        tagPanel.add(useSwLicensorNameBox, 2, index, 1, 1, 2, new Insets(5, 0, 0, 10), 17, 0.0D, 0.0D);
        index++;
        GridBagConstraints softwareLicensorIdLabelDefaults = DesignerLayoutDefaults.CONSTRAINTS;
        GridBagConstraints softwareLicensorIdLabelConstraints = DesignerLayoutDefaults.CONSTRAINTS;
        tagPanel.add(softwareLicensorIdLabel, 0, index, 1, 1, 2, new Insets(5, 10, 0, 10), 17, 0.0D, 0.0D);
        GridBagConstraints softwareLicensorIdFieldDefaults = DesignerLayoutDefaults.CONSTRAINTS;
        GridBagConstraints softwareLicensorIdFieldConstraints = DesignerLayoutDefaults.CONSTRAINTS;
        tagPanel.add(softwareLicensorIdField, 1, index, 1, 1, 2, new Insets(5, 10, 0, 5), 17, 1.0D, 0.0D);
        GridBagConstraints useSwLicensorIdBoxDefaults = DesignerLayoutDefaults.CONSTRAINTS;
        GridBagConstraints useSwLicensorIdBoxConstraints = DesignerLayoutDefaults.CONSTRAINTS;
        tagPanel.add(useSwLicensorIdBox, 2, index, 1, 1, 2, new Insets(5, 0, 0, 10), 17, 0.0D, 0.0D);
        index++;
        GridBagConstraints swLicensorIdNoteDefaults = DesignerLayoutDefaults.CONSTRAINTS;
        GridBagConstraints swLicensorIdNoteConstraints = DesignerLayoutDefaults.CONSTRAINTS;
        tagPanel.add(swLicensorIdNote, 1, index, 2, 1, 2, new Insets(5, 10, 0, 5), 17, 1.0D, 0.0D);
        // Adding two instead of one leaves row 13 empty, so the mandatory note lands in row 14,
        // below a blank gap.
        index += 2;
        GridBagConstraints mandatoryNoteDefaults = DesignerLayoutDefaults.CONSTRAINTS;
        GridBagConstraints mandatoryNoteConstraints = DesignerLayoutDefaults.CONSTRAINTS;
        tagPanel.add(mandatoryNote, 1, index, 2, 1, 2, new Insets(10, 10, 5, 5), 13, 1.0D, 0.0D);
        // The row counter restarts because the next two adds go into the customizer's own grid,
        // not the tag panel's.
        index = 0;
        GridBagConstraints tagPanelDefaults = DesignerLayoutDefaults.CONSTRAINTS;
        GridBagConstraints tagPanelConstraints = DesignerLayoutDefaults.CONSTRAINTS;
        // The tag panel takes row 0 of the customizer.
        add(tagPanel, 0, index, 0, 1, 2, new Insets(10, 10, 10, 10), 18, 1.0D, 0.0D);
        index++;
        // An empty panel in row 1, below the tag panel; it is the only component here given 1.0
        // for both trailing weight arguments.
        DesignerLabelPanel fillerPanel = new DesignerLabelPanel();
        GridBagConstraints fillerPanelDefaults = DesignerLayoutDefaults.CONSTRAINTS;
        GridBagConstraints fillerPanelBase = DesignerLayoutDefaults.CONSTRAINTS;
        GridBagConstraints fillerPanelConstraints = DesignerLayoutDefaults.CONSTRAINTS;
        add(fillerPanel, 0, index, 0, 0, 1, new Insets(10, 10, 10, 10), 10, 1.0D, 1.0D);
    }

    @Override
    public void setup() {
        SoftwareIdentificationTag softwareidentificationtag = getInstaller().getSoftwareIdentificationTag();
        // Both ids are painted in the normal text color, which clears any error color left from an
        // earlier check.
        uniqueIdField.setText(softwareidentificationtag.getSoftwareIdUniqueId().toString());
        uniqueIdField.setForeground(DesignerTextColors.getTextColor());
        productIdField.setText(softwareidentificationtag.getProductId());
        productIdField.setForeground(DesignerTextColors.getTextColor());
        tagCreatorNameField.setText(softwareidentificationtag.getTagCreatorName());
        tagCreatorIdField.setText(softwareidentificationtag.getTagCreatorRegid());
        softwareCreatorNameField.setText(softwareidentificationtag.getSoftwareCreatorName());
        softwareCreatorIdField.setText(softwareidentificationtag.getSoftwareCreatorRegid());
        softwareLicensorNameField.setText(softwareidentificationtag.getSoftwareLicensorName());
        softwareLicensorIdField.setText(softwareidentificationtag.getSoftwareLicensorRegid());
        // Copy flags are restored before updateFieldStates runs, because that method reads the
        // checkbox selections to decide which fields to lock and overwrite.
        useVendorNameBox.setSelected(softwareidentificationtag.isTagCreatorNameFlag());
        useSwCreatorNameBox.setSelected(softwareidentificationtag.isSwCreatorNameFlag());
        useSwCreatorIdBox.setSelected(softwareidentificationtag.isSwCreatorIdFlag());
        useSwLicensorNameBox.setSelected(softwareidentificationtag.isSwLicensorNameFlag());
        useSwLicensorIdBox.setSelected(softwareidentificationtag.isSwLicensorIdFlag());
        useSwTagBox.setSelected(softwareidentificationtag.isSwidRequired());
        swEntitlementBox.setSelected(softwareidentificationtag.isEntitlementRequiredIndicator());
        // Each mandatory value is passed through this manager's substitute call before being
        // checked for null or empty text. The unique id and product id are trimmed before
        // substitution, but the creator name and regid are not. In this class only setup sets
        // swidTagIncluded, so later edits in the panel change it only when setup runs again.
        BuildTimeVariableManager buildtimevariablemanager = BuildTimeVariableManager.getInstance();
        // The tag is only included when all mandatory values resolve to non-empty text
        if (softwareidentificationtag.isSwidRequired() && buildtimevariablemanager.substitute(softwareidentificationtag.getSoftwareIdUniqueId(), false) != null && !"".equals(buildtimevariablemanager.substitute(softwareidentificationtag.getSoftwareIdUniqueId().trim(), false)) && buildtimevariablemanager.substitute(softwareidentificationtag.getProductId(), false) != null && !"".equals(buildtimevariablemanager.substitute(softwareidentificationtag.getProductId().trim(), false)) && buildtimevariablemanager.substitute(softwareidentificationtag.getTagCreatorName(), false) != null && !"".equals(buildtimevariablemanager.substitute(softwareidentificationtag.getTagCreatorName(), false)) && buildtimevariablemanager.substitute(softwareidentificationtag.getTagCreatorRegid(), false) != null && !"".equals(buildtimevariablemanager.substitute(softwareidentificationtag.getTagCreatorRegid(), false))) getInstaller().setSwidTagIncluded(true);
        else getInstaller().setSwidTagIncluded(false);
        // This runs last because it can overwrite field text loaded above, for example any names
        // or ids copied from the tag creator.
        updateFieldStates();
    }

    /**
     * Recomputes enabled, editable and copied state from the master checkbox and the tag. It
     * writes straight to the tag through its setters, and every handler calls it after storing a
     * change.
     */
    private void updateFieldStates() {
        SoftwareIdentificationTag softwareidentificationtag = getInstaller().getSoftwareIdentificationTag();
        // With the tag on, every input is enabled; the copy checkboxes are then gated one by one
        // on whether their source values exist.
        if (useSwTagBox.isSelected()) {
            swEntitlementBox.setEnabled(true);
            uniqueIdField.setEnabled(true);
            productIdField.setEnabled(true);
            uniqueIdButton.setEnabled(true);
            tagCreatorNameField.setEnabled(true);
            tagCreatorIdField.setEnabled(true);
            softwareCreatorNameField.setEnabled(true);
            softwareCreatorIdField.setEnabled(true);
            softwareLicensorNameField.setEnabled(true);
            softwareLicensorIdField.setEnabled(true);
            uniqueIdLabel.setEnabled(true);
            tagCreatorNameLabel.setEnabled(true);
            tagCreatorIdLabel.setEnabled(true);
            softwareCreatorNameLabel.setEnabled(true);
            softwareCreatorIdLabel.setEnabled(true);
            softwareLicensorNameLabel.setEnabled(true);
            softwareLicensorIdLabel.setEnabled(true);
            tagCreatorIdNote.setEnabled(true);
            swCreatorIdNote.setEnabled(true);
            swLicensorIdNote.setEnabled(true);
            mandatoryNote.setEnabled(true);
            // The product id field always shows the tag's product id while the tag is on.
            productIdField.setText(softwareidentificationtag.getProductId());
            // The vendor name comes from the installer's info data, not from the tag. When it is
            // null or empty, the vendor box is both disabled and deselected, so the copy branch
            // below cannot run.
            String vendorName = getInstaller().getInstallerInfoData().getVendorName();
            if (vendorName == null || "".equals(vendorName)) {
                useVendorNameBox.setEnabled(false);
                useVendorNameBox.setSelected(false);
                softwareidentificationtag.setTagCreatorNameFlag(false);
            } else {
                useVendorNameBox.setEnabled(true);
            }
            // With no tag creator name, neither name-copy box can stay on. Their tag flags are
            // cleared as well, so a later setup does not reselect them.
            if (softwareidentificationtag.getTagCreatorName() == null || "".equals(softwareidentificationtag.getTagCreatorName())) {
                useSwCreatorNameBox.setEnabled(false);
                useSwLicensorNameBox.setEnabled(false);
                useSwCreatorNameBox.setSelected(false);
                useSwLicensorNameBox.setSelected(false);
                softwareidentificationtag.setSwCreatorNameFlag(false);
                softwareidentificationtag.setSwLicensorNameFlag(false);
            } else {
                useSwCreatorNameBox.setEnabled(true);
                useSwLicensorNameBox.setEnabled(true);
            }
            // The same gating for the regid copies, keyed on the tag creator regid.
            if (softwareidentificationtag.getTagCreatorRegid() == null || "".equals(softwareidentificationtag.getTagCreatorRegid())) {
                useSwCreatorIdBox.setEnabled(false);
                useSwLicensorIdBox.setEnabled(false);
                useSwCreatorIdBox.setSelected(false);
                useSwLicensorIdBox.setSelected(false);
                softwareidentificationtag.setSwCreatorIdFlag(false);
                softwareidentificationtag.setSwLicensorIdFlag(false);
            } else {
                useSwCreatorIdBox.setEnabled(true);
                useSwLicensorIdBox.setEnabled(true);
            }
            // This branch runs only with a non-empty vendor name, because the gating above
            // deselects the box otherwise. The field becomes read-only and the vendor name is
            // written into the tag.
            if (useVendorNameBox.isSelected()) {
                tagCreatorNameField.setEditable(false);
                if (vendorName != null && !"".equals(vendorName)) {
                    tagCreatorNameField.setText(vendorName);
                    softwareidentificationtag.setTagCreatorName(vendorName);
                }
                tagCreatorNameField.setText(softwareidentificationtag.getTagCreatorName());
            } else {
                tagCreatorNameField.setEditable(true);
            }
            // These copies run after the vendor copy so they see its result. For example, with
            // vendor name V and both name boxes checked, the tag creator name, software creator
            // name and licensor name all become V in one pass.
            if (useSwCreatorNameBox.isSelected()) {
                softwareCreatorNameField.setEditable(false);
                softwareidentificationtag.setSoftwareCreatorName(softwareidentificationtag.getTagCreatorName());
                softwareCreatorNameField.setText(softwareidentificationtag.getTagCreatorName());
            } else {
                softwareCreatorNameField.setEditable(true);
            }
            // The regid copies also read the tag, not the field, so they use whatever
            // tagCreatorRegid held when this pass began.
            if (useSwCreatorIdBox.isSelected()) {
                softwareCreatorIdField.setEditable(false);
                softwareidentificationtag.setSoftwareCreatorRegid(softwareidentificationtag.getTagCreatorRegid());
                softwareCreatorIdField.setText(softwareidentificationtag.getSoftwareCreatorRegid());
            } else {
                softwareCreatorIdField.setEditable(true);
            }
            if (useSwLicensorNameBox.isSelected()) {
                softwareLicensorNameField.setEditable(false);
                softwareidentificationtag.setSoftwareLicensorName(softwareidentificationtag.getTagCreatorName());
                softwareLicensorNameField.setText(softwareidentificationtag.getTagCreatorName());
            } else {
                softwareLicensorNameField.setEditable(true);
            }
            if (useSwLicensorIdBox.isSelected()) {
                softwareLicensorIdField.setEditable(false);
                softwareidentificationtag.setSoftwareLicensorRegid(softwareidentificationtag.getTagCreatorRegid());
                softwareLicensorIdField.setText(softwareidentificationtag.getSoftwareLicensorRegid());
            } else {
                softwareLicensorIdField.setEditable(true);
            }
            // All three regid fields are rechecked on every pass, including values just copied, so
            // a copied invalid regid is marked in each field that received it.
            validateField(tagCreatorIdField, tagCreatorIdField.getText());
            validateField(softwareCreatorIdField, softwareCreatorIdField.getText());
            validateField(softwareLicensorIdField, softwareLicensorIdField.getText());
        } else {
            swEntitlementBox.setEnabled(false);
            uniqueIdField.setEnabled(false);
            productIdField.setEnabled(false);
            uniqueIdButton.setEnabled(false);
            tagCreatorNameField.setEnabled(false);
            tagCreatorIdField.setEnabled(false);
            softwareCreatorNameField.setEnabled(false);
            softwareCreatorIdField.setEnabled(false);
            softwareLicensorNameField.setEnabled(false);
            softwareLicensorIdField.setEnabled(false);
            uniqueIdLabel.setEnabled(false);
            tagCreatorNameLabel.setEnabled(false);
            tagCreatorIdLabel.setEnabled(false);
            softwareCreatorNameLabel.setEnabled(false);
            softwareCreatorIdLabel.setEnabled(false);
            softwareLicensorNameLabel.setEnabled(false);
            softwareLicensorIdLabel.setEnabled(false);
            useVendorNameBox.setEnabled(false);
            useSwCreatorNameBox.setEnabled(false);
            useSwCreatorIdBox.setEnabled(false);
            useSwLicensorNameBox.setEnabled(false);
            useSwLicensorIdBox.setEnabled(false);
            tagCreatorIdNote.setEnabled(false);
            swCreatorIdNote.setEnabled(false);
            swLicensorIdNote.setEnabled(false);
            mandatoryNote.setEnabled(false);
        }
    }

    /**
     * Dispatches on the clicked component and records each change through propertyChange, always
     * passing null as the old value.
     */
    public void actionPerformed(ActionEvent actionevent) {
        Component component = (Component) actionevent.getSource();
        SoftwareIdentificationTag softwareidentificationtag = getInstaller().getSoftwareIdentificationTag();
        // The UUID is stored in the tag before it is shown. No field-state refresh follows,
        // because no other control depends on this id.
        if (uniqueIdButton != null && component == uniqueIdButton) {
            UUID uuid = UUID.generate();
            propertyChange(softwareidentificationtag, "softwareIdUniqueId", null, uuid.toString());
            uniqueIdField.setText(uuid.toString());
            uniqueIdField.setForeground(DesignerTextColors.getTextColor());
        } else if (productIdButton != null && component == productIdButton) {
            UUID uuid = UUID.generate();
            propertyChange(softwareidentificationtag, "productId", null, uuid.toString());
            productIdField.setText(uuid.toString());
            productIdField.setForeground(DesignerTextColors.getTextColor());
        } else if (component == useSwTagBox) {
            propertyChange(softwareidentificationtag, "swidRequired", null, new Boolean(useSwTagBox.isSelected()));
            updateFieldStates();
        } else if (component == swEntitlementBox) {
            propertyChange(softwareidentificationtag, "entitlementRequiredIndicator", null, new Boolean(swEntitlementBox.isSelected()));
        } else if (component == useVendorNameBox) {
            propertyChange(softwareidentificationtag, "tagCreatorName", null, getInstaller().getInstallerInfoData().getVendorName());
            propertyChange(softwareidentificationtag, "tagCreatorNameFlag", null, new Boolean(useVendorNameBox.isSelected()));
            if (softwareidentificationtag.isSwCreatorNameFlag()) propertyChange(softwareidentificationtag, "softwareCreatorName", null, softwareidentificationtag.getTagCreatorName());
            if (softwareidentificationtag.isSwLicensorNameFlag()) propertyChange(softwareidentificationtag, "softwareLicensorName", null, softwareidentificationtag.getTagCreatorName());
            updateFieldStates();
        } else if (component == useSwCreatorNameBox) {
            // Copies the creator name from the visible field, not the tag, in both directions.
            // After unchecking, the copied value stays in place but the field becomes editable
            // again.
            propertyChange(softwareidentificationtag, "softwareCreatorName", null, tagCreatorNameField.getText());
            propertyChange(softwareidentificationtag, "swCreatorNameFlag", null, new Boolean(useSwCreatorNameBox.isSelected()));
            updateFieldStates();
        } else if (component == useSwCreatorIdBox) {
            // The regid and licensor boxes follow the same pattern: copy from the tag creator
            // field, store the flag, then refresh.
            propertyChange(softwareidentificationtag, "softwareCreatorRegid", null, tagCreatorIdField.getText());
            propertyChange(softwareidentificationtag, "swCreatorIdFlag", null, new Boolean(useSwCreatorIdBox.isSelected()));
            updateFieldStates();
        } else if (component == useSwLicensorNameBox) {
            propertyChange(softwareidentificationtag, "softwareLicensorName", null, tagCreatorNameField.getText());
            propertyChange(softwareidentificationtag, "swLicensorNameFlag", null, new Boolean(useSwLicensorNameBox.isSelected()));
            updateFieldStates();
        } else if (component == useSwLicensorIdBox) {
            propertyChange(softwareidentificationtag, "softwareLicensorRegid", null, tagCreatorIdField.getText());
            propertyChange(softwareidentificationtag, "swLicensorIdFlag", null, new Boolean(useSwLicensorIdBox.isSelected()));
            updateFieldStates();
        }
    }

    /**
     * Runs when a field's text is committed. Each branch stores the text, restores the normal
     * color, refreshes state and, for regids, rechecks the format, so the final color comes from
     * the check.
     */
    public void textActionPerformed(DesignerTextActionEvent event) {
        Component component = (Component) event.getSource();
        SoftwareIdentificationTag softwareidentificationtag = getInstaller().getSoftwareIdentificationTag();
        // The color is reset before validateField, because validateField only ever sets the error
        // color; without the reset, a corrected regid would stay marked.
        if (component == softwareCreatorIdField) {
            propertyChange(softwareidentificationtag, "softwareCreatorRegid", null, softwareCreatorIdField.getText());
            softwareCreatorIdField.setForeground(DesignerTextColors.getTextColor());
            updateFieldStates();
            validateField(component, softwareCreatorIdField.getText());
        } else if (component == softwareCreatorNameField) {
            propertyChange(softwareidentificationtag, "softwareCreatorName", null, softwareCreatorNameField.getText());
            softwareCreatorNameField.setForeground(DesignerTextColors.getTextColor());
            updateFieldStates();
        } else if (component == softwareLicensorIdField) {
            propertyChange(softwareidentificationtag, "softwareLicensorRegid", null, softwareLicensorIdField.getText());
            softwareLicensorIdField.setForeground(DesignerTextColors.getTextColor());
            updateFieldStates();
            validateField(component, softwareLicensorIdField.getText());
        } else if (component == softwareLicensorNameField) {
            propertyChange(softwareidentificationtag, "softwareLicensorName", null, softwareLicensorNameField.getText());
            softwareLicensorNameField.setForeground(DesignerTextColors.getTextColor());
            updateFieldStates();
        } else if (component == tagCreatorIdField) {
            propertyChange(softwareidentificationtag, "tagCreatorRegid", null, tagCreatorIdField.getText());
            if (softwareidentificationtag.isSwCreatorIdFlag()) propertyChange(softwareidentificationtag, "softwareCreatorRegid", null, tagCreatorIdField.getText());
            if (softwareidentificationtag.isSwLicensorIdFlag()) propertyChange(softwareidentificationtag, "softwareLicensorRegid", null, tagCreatorIdField.getText());
            tagCreatorIdField.setForeground(DesignerTextColors.getTextColor());
            updateFieldStates();
            validateField(component, tagCreatorIdField.getText());
            if (softwareidentificationtag.isSwCreatorIdFlag()) validateField(softwareCreatorIdField, softwareCreatorIdField.getText());
            if (softwareidentificationtag.isSwLicensorIdFlag()) validateField(softwareLicensorIdField, softwareLicensorIdField.getText());
        } else if (component == tagCreatorNameField) {
            propertyChange(softwareidentificationtag, "tagCreatorName", null, tagCreatorNameField.getText());
            if (softwareidentificationtag.isSwCreatorNameFlag()) propertyChange(softwareidentificationtag, "softwareCreatorName", null, tagCreatorNameField.getText());
            if (softwareidentificationtag.isSwLicensorNameFlag()) propertyChange(softwareidentificationtag, "softwareLicensorName", null, tagCreatorNameField.getText());
            tagCreatorNameField.setForeground(DesignerTextColors.getTextColor());
            updateFieldStates();
        } else if (component == uniqueIdField) {
            propertyChange(softwareidentificationtag, "softwareIdUniqueId", null, uniqueIdField.getText().trim());
            uniqueIdField.setForeground(DesignerTextColors.getTextColor());
            updateFieldStates();
        } else if (component == productIdField) {
            propertyChange(softwareidentificationtag, "productId", null, productIdField.getText().trim());
            productIdField.setForeground(DesignerTextColors.getTextColor());
            updateFieldStates();
        }
    }

    // Marks the field when its text is not of the form "regid.YYYY-MM.<domain>"
    private void validateField(Component component, String text) {
        // Checks a regid's shape by fixed character positions. It only ever sets the error color
        // and never restores the normal one, and only the tag creator regid field reports its
        // result to the tag.
        try {
            String value = text;
            if (value != null) {
                // Text containing two or more at signs returns at once, with no marking and no
                // change to the tag's validity flag; with zero or one at sign, indexOf equals
                // lastIndexOf.
                if (value.indexOf("@") != value.lastIndexOf("@")) return;
                // The dangling else below pairs with the prefix test, and the final else-if pairs
                // with this length test. Text longer than 14 characters without the prefix is
                // marked here.
                if (value.length() > 14) if (!value.startsWith("regid.")) {
                    component.setForeground(DesignerTextColors.getErrorColor());
                    if (component == tagCreatorIdField) getInstaller().getSoftwareIdentificationTag().setValidTagCreatorId(false);
                } else {
                    // Characters 6 to 8 are parsed as the year and 11 to 12 as the month. For
                    // example, "regid.2010-04.x.y" has 17 characters and gives year 201, a hyphen
                    // at 10, month 4 and a dot at 13, so it passes.
                    int year = Integer.parseInt(value.substring(6, 9));
                    int month = Integer.parseInt(value.substring(11, 13));
                    // Position checks rely on the length test above: with at least 15 characters,
                    // charAt(13) is always in range.
                    if (value.startsWith("regid.") && value.charAt(10) == '-' && year >= 0 && month >= 1 && month <= 12 && value.charAt(13) == '.') {
                        // A passing value does not repaint the field; callers reset the color
                        // beforehand when they need it cleared.
                        if (component == tagCreatorIdField) getInstaller().getSoftwareIdentificationTag().setValidTagCreatorId(true);
                    } else {
                        component.setForeground(DesignerTextColors.getErrorColor());
                        if (component == tagCreatorIdField) getInstaller().getSoftwareIdentificationTag().setValidTagCreatorId(false);
                    }
                } else if (value.length() <= 14) {
                    component.setForeground(DesignerTextColors.getErrorColor());
                    if (component == tagCreatorIdField) getInstaller().getSoftwareIdentificationTag().setValidTagCreatorId(false);
                }
            } else if (component == tagCreatorIdField) getInstaller().getSoftwareIdentificationTag().setValidTagCreatorId(false);
        } catch (NumberFormatException e) {
            // A non-numeric year or month lands here. "regid.2010-4.x.y", for example, gives "4."
            // at positions 11 to 12, so parseInt throws and the field is marked invalid.
            component.setForeground(DesignerTextColors.getErrorColor());
            if (component == tagCreatorIdField) getInstaller().getSoftwareIdentificationTag().setValidTagCreatorId(false);
        }
    }
}
