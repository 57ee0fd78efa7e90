/*
 * A designer panel for editing a prerequisite PTF rule, with text fields for product ID, PTF ID,
 * release level and status, and a pair of radio buttons for whether the PTF is already on the
 * user's system. The constructor builds the widgets and lays them out row by row in the inherited
 * displaySpace grid. It then registers this object as the listener for every field and both
 * buttons. setup() copies the current rule's values into the widgets. Each later edit goes back to
 * the rule through propertyChange under a fixed property name.
 */
package com.zerog.ia.designer.iseries;

import com.zerog.ia.designer.customizers.RuleDashboard;
import com.zerog.ia.installer.rules.i5OSPrerequisitePTFAppliedCondition;
import com.zerog.ia.installer.util.ClassInfoManager;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;

import unnamed.DesignerFonts;
import unnamed.LayoutUtil;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.GridBagDefaults;
import unnamed.DesignerRadioButton;
import unnamed.FillerComponent;
import unnamed.GridBagPanel;
import unnamed.DesignerLabel;
import unnamed.DesignerTextField;

public class Ri5OSPrerequisitePTFAppliedCondition extends RuleDashboard  implements ActionListener, TextActionListener{
	/**
	 * Captions are looked up once per class from the resource bundle, so every panel instance
	 * shares the same label text.
	 */
	private static String productIdText = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSPTFView.productId");
	private static String ptfIdText = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSPTFView.ptfID");
	private static String releaseLvlText = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSPTFView.releaseLvl");
	private static String statusText = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSPTFView.status");
	/**
	 * Grid row cursor for the constructor's layout: each component is added at the current value,
	 * and the value is bumped after each full row, ending at 4 for the filler row.
	 */
	private int row = 0;
	private DesignerTextField ptfIdField = new DesignerTextField();
	private DesignerTextField productIdField = new DesignerTextField();
	private DesignerTextField releaseLvlField = new DesignerTextField();
	/**
	 * Holds the rule's applyType value, although it sits beside the label built from the status
	 * caption.
	 */
	private DesignerTextField applyTypeField = new DesignerTextField();
    private DesignerLabel releaseLvlLabel = new DesignerLabel(releaseLvlText);
    private DesignerLabel productIdLabel = new DesignerLabel(productIdText);
    private DesignerLabel ptfIdLabel = new DesignerLabel(ptfIdText);
    private DesignerLabel statusLabel = new DesignerLabel(statusText);
    

    /**
     * Public so code outside this class can reach the buttons; the group makes the two choices
     * mutually exclusive.
     */
    public ButtonGroup buttonGroup;
    public DesignerRadioButton alreadyOnButton;
    public DesignerRadioButton notAlreadyButton;


public Ri5OSPrerequisitePTFAppliedCondition() {
        super(ClassInfoManager.getDescription(i5OSPrerequisitePTFAppliedCondition.class));
        this.buttonGroup = new ButtonGroup();
        this.alreadyOnButton = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.Ri5OSPrerequisitePTFAppliedCondition.alreadyOnUsersSystem"));
        this.notAlreadyButton = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.Ri5OSPrerequisitePTFAppliedCondition.notAlreadyOnUsersSystem"));
        // Listeners are attached before any layout, but no event can reach them until the fields
        // are shown and edited.
        addTextListeners();
        // Product IDs typed here are capped at 7 characters; the other fields have no length limit
        // set.
        productIdField.setMaxLength(7);

        this.buttonGroup.add(this.alreadyOnButton);
        this.buttonGroup.add(this.notAlreadyButton);
        // Row 0 holds two label/field pairs: product ID in columns 0 and 1, and PTF ID in columns
        // 2 and 3 (the second argument is the column).
        this.displaySpace.add(this.productIdLabel, 0, this.row, 1, 1, 0, new Insets(5, 10, 0, 10), 17, 0.0, 0.0);
        GridBagPanel displaySpace = this.displaySpace;
        DesignerTextField productIdField = this.productIdField;
        int row = this.row;
        GridBagConstraints gridDefaults = GridBagDefaults.CONSTRAINTS;
        displaySpace.add(productIdField, 1, row, 1, 1, 2, new Insets(5, 5, 0, 10), 13, 1.0, 0.0);
        this.displaySpace.add(this.ptfIdLabel, 2, this.row, 1, 1, 0, new Insets(5, 10, 0, 10), 17, 0.0, 0.0);
        GridBagPanel displaySpace2 = this.displaySpace;
        DesignerTextField ptfIdField = this.ptfIdField;
        int row2 = this.row;
        GridBagConstraints gridDefaults2 = GridBagDefaults.CONSTRAINTS;
        int n = 0;
        GridBagConstraints gridDefaults3 = GridBagDefaults.CONSTRAINTS;
        gridDefaults3 = GridBagDefaults.CONSTRAINTS;
        displaySpace2.add(ptfIdField, 3, row2, n, 1, 2, new Insets(5, 5, 0, 10), 13, 1.0, 0.0);
        // Moves to row 1, which repeats the same four-column pattern for release level and status.
        ++this.row;
        this.displaySpace.add(this.releaseLvlLabel, 0, this.row, 1, 1, 0, new Insets(5, 10, 0, 10), 17, 0.0, 0.0);
        GridBagPanel displaySpace3 = this.displaySpace;
        DesignerTextField releaseLvlField = this.releaseLvlField;
        int row3 = this.row;
        GridBagConstraints gridDefaults4 = GridBagDefaults.CONSTRAINTS;
        displaySpace3.add(releaseLvlField, 1, row3, 1, 1, 2, new Insets(5, 5, 0, 10), 13, 1.0, 0.0);
        this.displaySpace.add(this.statusLabel, 2, this.row, 1, 1, 0, new Insets(5, 10, 0, 10), 17, 0.0, 0.0);
        GridBagPanel displaySpace4 = this.displaySpace;
        DesignerTextField applyTypeField = this.applyTypeField;
        int row4 = this.row;
        GridBagConstraints gridDefaults5 = GridBagDefaults.CONSTRAINTS;
        int n3 = 0;
        GridBagConstraints gridDefaults6 = GridBagDefaults.CONSTRAINTS;
        gridDefaults6 = GridBagDefaults.CONSTRAINTS;
        displaySpace4.add(applyTypeField, 3, row4, n3, 1, 2, new Insets(5, 5, 0, 10), 13, 1.0, 0.0);
        ++this.row;
        // Row 2 is a heading that introduces the radio-button choice below it.
        DesignerLabel installFileFolderLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.Ri5OSPrerequisitePTFAppliedCondition.installFileFolderOnlyIf"));
        GridBagPanel displaySpace5 = this.displaySpace;
        int row5 = this.row;
        GridBagConstraints gridDefaults7 = GridBagDefaults.CONSTRAINTS;
        int n4 = 0;
        GridBagConstraints gridDefaults8 = GridBagDefaults.CONSTRAINTS;
        GridBagConstraints gridDefaults9 = GridBagDefaults.CONSTRAINTS;
        GridBagConstraints gridDefaults10 = GridBagDefaults.CONSTRAINTS;
        displaySpace5.add(installFileFolderLabel, 0, row5, n4, 1, 2, new Insets(10, 10, 0, 10), 17, 1.0, 0.0);
        installFileFolderLabel.setFont(DesignerFonts.HEADING);
        ++this.row;
        GridBagPanel displaySpace6 = this.displaySpace;
        DesignerRadioButton notAlreadyButton = this.notAlreadyButton;
        int row6 = this.row;
        GridBagConstraints gridDefaults11 = GridBagDefaults.CONSTRAINTS;
        int gridwidth = 2;
        GridBagConstraints gridDefaults12 = GridBagDefaults.CONSTRAINTS;
        GridBagConstraints gridDefaults13 = GridBagDefaults.CONSTRAINTS;
        GridBagConstraints gridDefaults14 = GridBagDefaults.CONSTRAINTS;
        // Row 3 puts the "not already on system" choice on the left at column 0 and the "already
        // on system" choice at column 2.
        displaySpace6.add(notAlreadyButton, 0, row6, gridwidth, 1, 0, new Insets(0, 30, 0, 10), 17, 0.0, 0.0);
        GridBagPanel displaySpace7 = this.displaySpace;
        DesignerRadioButton alreadyOnButton = this.alreadyOnButton;
        int row7 = this.row;
        GridBagConstraints gridDefaults15 = GridBagDefaults.CONSTRAINTS;
        int n5 = 0;
        GridBagConstraints gridDefaults16 = GridBagDefaults.CONSTRAINTS;
        gridDefaults16 = GridBagDefaults.CONSTRAINTS;
        displaySpace7.add(alreadyOnButton, 2, row7, n5, 1, 2, new Insets(0, 30, 0, 10), 13, 1.0, 0.0);
        ++this.row;
        GridBagPanel displaySpace8 = this.displaySpace;
        FillerComponent filler = new FillerComponent();
        int row8 = this.row;
        GridBagConstraints gridDefaults17 = GridBagDefaults.CONSTRAINTS;
        GridBagConstraints gridDefaults18 = GridBagDefaults.CONSTRAINTS;
        GridBagConstraints gridDefaults19 = GridBagDefaults.CONSTRAINTS;
        gridDefaults19 = GridBagDefaults.CONSTRAINTS;
        // The filler is added last, in row 4, below every real component; unlike the others it
        // gets non-zero values for both final arguments.
        displaySpace8.add(filler, 0, row8, 0, 0, 1, new Insets(10, 0, 0, 0), 17, 1.0, 1.0);
        // Both buttons report to the same actionPerformed, which reads the state of only one of
        // them.
        this.alreadyOnButton.addActionListener(this);
        this.notAlreadyButton.addActionListener(this);

        // Runs after every component has been added, so the layout is finished over the complete
        // grid.
        LayoutUtil.finishLayout(this.displaySpace);

    }

/**
 * Registers this panel on all four text fields; textActionPerformed tells them apart by comparing
 * the event source against each field.
 */
private void addTextListeners(){
        ptfIdField.addTextActionListener(this);
        productIdField.addTextActionListener(this);
        releaseLvlField.addTextActionListener(this);
        applyTypeField.addTextActionListener(this);
}

    /**
     * Matches the event source by reference against the four fields and sends the field's text to
     * the rule under the matching property name, with null as the old value. Sources that match no
     * field change nothing but still trigger the repaint.
     */
    public void textActionPerformed(TextActionEvent ev) {
        Component tf = (Component)ev.getSource();
        System.err.println("In textActionPerformed " + tf.toString());
        if (tf == this.productIdField) {
            System.err.println("In textActionPerformed : productIDTextField");
            this.propertyChange(this.rule, "productID", null, this.productIdField.getText());
        } else if (tf == this.ptfIdField) {
            this.propertyChange(this.rule, "ptfID", null, this.ptfIdField.getText());
        } else if (tf == this.releaseLvlField) {
            this.propertyChange(this.rule, "releaseLvl", null, this.releaseLvlField.getText());
        } else if (tf == this.applyTypeField) {
            this.propertyChange(this.rule, "applyType", null, this.applyTypeField.getText());
        }
        // Repaints the container two levels up so the new value shows there; this needs the panel
        // to be nested at least two containers deep, because getParent() returns null otherwise.
        this.getParent().getParent().repaint();
    }

    /**
     * Whichever button fires, the stored value is the state of alreadyOnButton. Choosing "not
     * already on system" therefore stores false, and choosing "already on system" stores true.
     */
    public void actionPerformed(ActionEvent ev) {
        this.propertyChange(this.rule, "trueIfFileExistsOnTarget", null, new Boolean(this.alreadyOnButton.isSelected()));
    }

    @Override
	public void setup() {
        boolean trueIfFileExistsOnTarget = ((i5OSPrerequisitePTFAppliedCondition)this.rule).getTrueIfFileExistsOnTarget();
        this.notAlreadyButton.setSelected(!trueIfFileExistsOnTarget);
        this.alreadyOnButton.setSelected(trueIfFileExistsOnTarget);
        this.productIdField.setText(((i5OSPrerequisitePTFAppliedCondition)this.rule).getProductID());
        this.ptfIdField.setText(((i5OSPrerequisitePTFAppliedCondition)this.rule).getPtfID());
        this.releaseLvlField.setText(((i5OSPrerequisitePTFAppliedCondition)this.rule).getReleaseLvl());
        this.applyTypeField.setText(((i5OSPrerequisitePTFAppliedCondition)this.rule).getApplyType());
    }
}
