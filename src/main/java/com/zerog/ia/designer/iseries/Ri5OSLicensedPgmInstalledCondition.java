/*
 * Edits a rule that checks whether a licensed program is present on the target system. The
 * constructor adds three label-and-field rows, for product ID, option and minimum release level,
 * followed by a bold heading and two radio buttons that choose whether the rule holds when the
 * program is present or when it is absent. setup() copies the rule's values into the fields and
 * radios, and the listener methods write edits back to the rule by property name with
 * propertyChange().
 */
package com.zerog.ia.designer.iseries;

import com.zerog.ia.designer.customizers.RuleDashboard;
import com.zerog.ia.installer.rules.i5OSLicensedPgmInstalledCondition;
import com.zerog.ia.installer.util.ClassInfoManager;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;

import unnamed.Fonts;
import unnamed.Layouts;
import unnamed.TextActionListener;
import unnamed.RadioButton;
import unnamed.FillerPanel;
import unnamed.TextActionEvent;
import unnamed.TextLabel;
import unnamed.InputField;

public class Ri5OSLicensedPgmInstalledCondition extends RuleDashboard implements ActionListener, TextActionListener {
	/**
	 * These label texts are looked up once, when the class loads, and shared by every instance.
	 */
	private static String productIdText = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSLicensedPgmView.productId");
	private static String optionText = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSLicensedPgmView.option");
	private static String releaseLvlText = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSLicensedPgmView.releaseLvl");

	/**
	 * This is the next free grid row. addRow() and the constructor advance it as components are
	 * placed.
	 */
	private int rowIndex = 0;

	private InputField productIdField = new InputField();
	private InputField minVrmField = new InputField();
	private InputField optionField = new InputField();
	private TextLabel releaseLvlLabel = new TextLabel(Ri5OSLicensedPgmInstalledCondition.releaseLvlText);
	private TextLabel productIdLabel = new TextLabel(Ri5OSLicensedPgmInstalledCondition.productIdText);
	private TextLabel optionLabel = new TextLabel(Ri5OSLicensedPgmInstalledCondition.optionText);

	/**
	 * Adding both radios to this group makes selecting one deselect the other.
	 */
	public ButtonGroup radioGroup = new ButtonGroup();
	public RadioButton alreadyOnSystemRadio = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.Ri5OSLicensedPgmInstalledCondition.alreadyOnUsersSystem"));
	public RadioButton notOnSystemRadio = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.Ri5OSLicensedPgmInstalledCondition.notAlreadyOnUsersSystem"));

	/**
	 * Creates a new customizer for the licensed program installed rule.
	 */
	public Ri5OSLicensedPgmInstalledCondition(){
	super(ClassInfoManager.getClassDescription(i5OSLicensedPgmInstalledCondition.class));

		//Initialization.
		productIdField.setColumns(7);
		this.radioGroup.add(alreadyOnSystemRadio);
		this.radioGroup.add(notOnSystemRadio);
		// Only the text fields are registered here; the radios are registered further down.
		addListeners();

		// Each addRow call puts the label in column 0 and the field in the rest of the row, then
		// increments rowIndex, so these three rows leave it at 3.
		addRow(this.productIdLabel, this.productIdField);
		addRow(this.optionLabel, this.optionField);
		addRow(this.releaseLvlLabel, this.minVrmField);

		// This skips one grid row. The heading goes on row 4, the radios on row 5 and the filler
		// on row 6.
		rowIndex++;

		TextLabel installLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.Ri5OSLicensedPgmInstalledCondition.installFileFolderOnlyIf"));
		// A fill of 2 equals GridBagConstraints.HORIZONTAL, and the heading spans every column.
		displaySpace.add(installLabel, 0, this.rowIndex, GridBagConstraints.REMAINDER, 1, 2, new Insets(5, 10, 0, 10), GridBagConstraints.WEST, 1, 0);
		installLabel.setFont(Fonts.boldFont);
		++this.rowIndex;
		displaySpace.add(this.notOnSystemRadio, 0, this.rowIndex, 1, 1, 0, new Insets(3, 30, 0, 10), GridBagConstraints.WEST, 0, 0);
		displaySpace.add(this.alreadyOnSystemRadio, 1, this.rowIndex, GridBagConstraints.REMAINDER, 1, 2, new Insets(3, 30, 0, 10), GridBagConstraints.EAST, 1, 0);
		++this.rowIndex;

		//Glue to fill up space at the bottom, so that fields aren't spread out vertically.
		displaySpace.add(new FillerPanel(), 0, this.rowIndex, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, 1, new Insets(10, 0, 0, 0), GridBagConstraints.WEST, 1.0d, 1.0d);

		alreadyOnSystemRadio.addActionListener(this);
		notOnSystemRadio.addActionListener(this);

		Layouts.finish(displaySpace);
	}

	public void actionPerformed(ActionEvent e) {
		// Both radios fire this method, and it stores whether the "already on system" radio is
		// selected, so choosing "not on system" stores false.
		propertyChange(rule, "trueIfFileExistsOnTarget", null, new Boolean(alreadyOnSystemRadio.isSelected()));
	}

	private void addRow(TextLabel label, InputField field) {
		displaySpace.add(label, 0, this.rowIndex, 1, 1, 0, new Insets(5, 10, 0, 10), GridBagConstraints.WEST, 0, 0);
		displaySpace.add(field, 1, this.rowIndex, GridBagConstraints.REMAINDER, 1, 2, new Insets(5, 5, 0, 10), GridBagConstraints.EAST, 1, 0);
		this.rowIndex++;
	}

	private void addListeners() {
		optionField.addTextActionListener(this);
		productIdField.addTextActionListener(this);
		minVrmField.addTextActionListener(this);
	}

	public void textActionPerformed(TextActionEvent e) {
		Component component = (Component) e.getSource();
		if (component == productIdField) {
			propertyChange(rule, "productID", null, productIdField.getText());
		} else if (component == optionField) {
			propertyChange(rule, "option", null, optionField.getText());
		} else if (component == minVrmField) {
			propertyChange(rule, "minVRM", null, minVrmField.getText());
		}
		// After any committed text edit, the grandparent container is repainted so the surrounding
		// view reflects the change.
		this.getParent().getParent().repaint();
	}

	@Override
	public void setup() {
		// The rule is cast each time it is read. The two radios are set to opposite states, so
		// exactly one of them shows as selected.
		boolean trueIfFileExistsOnTarget = ((i5OSLicensedPgmInstalledCondition) this.rule).getTrueIfFileExistsOnTarget();
		notOnSystemRadio.setSelected( !trueIfFileExistsOnTarget );
		alreadyOnSystemRadio.setSelected( trueIfFileExistsOnTarget );

		productIdField.setText(((i5OSLicensedPgmInstalledCondition)this.rule).getProductID());
		optionField.setText(((i5OSLicensedPgmInstalledCondition)this.rule).getOption());
		minVrmField.setText(((i5OSLicensedPgmInstalledCondition)this.rule).getMinVRM());
	}
}
