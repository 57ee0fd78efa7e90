/*
 * Creates and manages form widgets for a VPD location, a UUID, an optional install location and an
 * optional version comparison, but places none of them in a container; callers fetch them through
 * the getters. The UUID, install-location and version fields use a placeholder scheme. A blank
 * field is filled with a warning text in the placeholder colour, and a flag records this so that
 * gaining focus can clear it. Checkbox clicks and loss of focus update enabling and placeholders,
 * then ask the parent ActionDashboard, if one was given, to readjust its view.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.util.IAResourceBundle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import unnamed.DesignerCheckBox;
import unnamed.DesignerColors;
import unnamed.DesignerComboBox;
import unnamed.DesignerLabel;
import unnamed.DesignerTextField;

public class AIsmpGeneral implements ActionListener {
	
	private DesignerLabel vpdLocationLbl;
	private DesignerTextField vpdLocationTF;

	private DesignerLabel uuidLbl;
	private DesignerTextField uuidTF;
	/**
	 * True while uuidTF shows the missing-UUID placeholder instead of real input. It starts true
	 * to match the initially empty field.
	 */
	private boolean uuidEmpty = true;
	
	private DesignerCheckBox installLocationCb;
	private DesignerTextField installLocationTF;
	private boolean installLocationEmpty = true;
	
	private DesignerCheckBox compareVersionCb;

	private DesignerComboBox compareVersionCombo;

	private DesignerLabel versionLbl;
	private DesignerTextField versionTF;
	private boolean versionEmpty = true;

	/**
	 * The combo items are added in this order, so the combo's index 0 to 4 matches the index into
	 * this array.
	 */
	public static final String[] VERSION_COMPARE_STRING ={	
											 IAResourceBundle.getValue("Designer.Customizer.RegistryFindAction.lowerThan"),
											 IAResourceBundle.getValue("Designer.Customizer.RegistryFindAction.lowerOrEqualTo"),
											 IAResourceBundle.getValue("Designer.Customizer.RegistryFindAction.equalTo"),
											 IAResourceBundle.getValue("Designer.Customizer.RegistryFindAction.higherOrEqualTo"),
											 IAResourceBundle.getValue("Designer.Customizer.RegistryFindAction.higherThan")
										 };

	
	private ActionDashboard parentDashboard = null;

	private static final String missingUuidWarning = IAResourceBundle.getValue("Designer.Customizer.IsmpGeneral.missingUuidWarning");
	private static final String missingInstallLocationWarning = IAResourceBundle.getValue("Designer.Customizer.IsmpGeneral.missingInstallLocationWarning");
	private static final String missingVersionWarning = IAResourceBundle.getValue("Designer.Customizer.IsmpGeneral.missingVersionWarning");
	
	/**
	 * Components must exist before addListeners runs, because it registers listeners on the fields
	 * and checkboxes that initComponents creates.
	 */
	public AIsmpGeneral() {
		initComponents();
		addListeners();
	}
	
	public AIsmpGeneral(ActionDashboard parent) {
		this();
		// Assigned after this() returns, so anything fired during construction sees a null parent
		// and notifyParent skips it.
		parentDashboard = parent;
	}
	
	public void initComponents() {
		vpdLocationLbl = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.IsmpGeneral.vpdLocation"));
		vpdLocationTF = new DesignerTextField();
		
		uuidLbl = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.IsmpGeneral.uuid"));
		uuidTF = new DesignerTextField();
		
		installLocationCb = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.IsmpGeneral.installlocation"));
		installLocationTF = new DesignerTextField();
		
		compareVersionCb = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.RegistryFindAction.compareVersion"));
		compareVersionCombo = new DesignerComboBox();
		for (int i = 0; i < VERSION_COMPARE_STRING.length; i++) {
			compareVersionCombo.addItem(VERSION_COMPARE_STRING[i]);
		}
		
		versionLbl = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.IsmpGeneral.version"));
		versionTF = new DesignerTextField();
	}
	
	/**
	 * Brings placeholders and enabled states in line with whatever the fields and checkboxes
	 * currently hold.
	 */
	public void setup() {
		validateUuid();
		updateInstallLocationEnabled();
		validateInstallLocation();
		updateCompareVersionEnabled();
		validateVersion();
	}
	
	public void validateInstallLocation(){
		// Example: text "  " trims to "", so the flag becomes true and the field shows
		// missingInstallLocationWarning in the placeholder colour. Text "/opt/app" keeps its value
		// and gets the normal text colour with the flag false.
		if (installLocationTF.getText().trim().equals("")) {
			installLocationEmpty = true;
			installLocationTF.setText(missingInstallLocationWarning);
			installLocationTF.setForeground (DesignerColors.placeholderForeground());
		} else {
			installLocationTF.setForeground (DesignerColors.textForeground());
			installLocationEmpty = false;
		}
	}
	
	public void validateUuid(){
		if (uuidTF.getText().trim().equals("")) {
			uuidEmpty = true;
			uuidTF.setText(missingUuidWarning);
			uuidTF.setForeground (DesignerColors.placeholderForeground());
		} else {
			uuidTF.setForeground (DesignerColors.textForeground());
			uuidEmpty = false;
		}
	}
	
	public void validateVersion(){
		if (versionTF.getText().trim().equals("")) {
			versionEmpty = true;
			versionTF.setText(missingVersionWarning);
			versionTF.setForeground (DesignerColors.placeholderForeground());
		} else {
			versionTF.setForeground (DesignerColors.textForeground());
			versionEmpty = false;
		}
	}
	
	public void updateInstallLocationEnabled() {
		// The field is editable only while the checkbox is ticked. When it is ticked and the
		// placeholder is showing, the placeholder colour is applied again.
		installLocationTF.setEnabled(installLocationCb.isSelected());
		if (installLocationCb.isSelected()) {
			if (installLocationEmpty) {
				installLocationTF.setForeground(DesignerColors.placeholderForeground());
			}
		}
	}
	
	public void updateCompareVersionEnabled() {
		// The version field and the comparison combo both follow the same checkbox.
		versionTF.setEnabled(compareVersionCb.isSelected());
		compareVersionCombo.setEnabled(compareVersionCb.isSelected());
		if (compareVersionCb.isSelected()) {
			if (versionEmpty) {
				versionTF.setForeground(DesignerColors.placeholderForeground());
			}
		}
	}
	
	public void addListeners() {
		compareVersionCb.addActionListener(this);
		installLocationCb.addActionListener(this);
		
		// Losing focus re-runs validation, which restores the placeholder if the field was left
		// blank, and then notifies the parent. Gaining focus wipes the placeholder so the user
		// types into an empty field in the normal colour.
		installLocationTF.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				validateInstallLocation();
				notifyParent();
			}
			public void focusGained(FocusEvent e) {
				if (installLocationEmpty) {
					// The field is cleared only when the flag marks the placeholder, so real input
					// is never wiped on focus.
					installLocationTF.setText("");
					installLocationTF.setForeground (DesignerColors.textForeground());
				}
			}
		});
		
		uuidTF.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				validateUuid();
				notifyParent();
			}
			public void focusGained(FocusEvent e) {
				if (uuidEmpty) {
					uuidTF.setText("");
					uuidTF.setForeground (DesignerColors.textForeground());
				}
			}
		});

		versionTF.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				validateVersion();
				notifyParent();
			}
			public void focusGained(FocusEvent e) {
				if (versionEmpty) {
					versionTF.setText("");
					versionTF.setForeground (DesignerColors.textForeground());
				}
			}
		});
	}
	
	/**
	 * Without a parent, as after the no-argument constructor, changes are not passed on.
	 */
	public void notifyParent() {
		if (parentDashboard != null) {
			parentDashboard.readjustParentView(null);
		}
	}
	/**
	 * The getters return the live widgets. Callers that set text or selection through them should
	 * call setup() afterwards to refresh placeholders and enabling.
	 */
	public DesignerCheckBox getInstallLocationCb() {
		return installLocationCb;
	}
	
	public DesignerTextField getInstallLocationTF() {
		return installLocationTF;
	}
	
	/**
	 * Handles both checkboxes registered in addListeners. The parent is notified for any source,
	 * including one that matches neither branch.
	 */
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source == compareVersionCb) {
			updateCompareVersionEnabled();
		} else if (source == installLocationCb) {
			updateInstallLocationEnabled();
		}
		notifyParent();
	}
	
	public DesignerLabel getUuidLbl() {
		return uuidLbl;
	}	
	
	public DesignerTextField getUuidTF() {
		return uuidTF;
	}
	
	public DesignerTextField getVersionTF() {
		return versionTF;
	}
	public DesignerCheckBox getCompareVersionCb() {
		return compareVersionCb;
	}
	
	public DesignerComboBox getCompareVersionCombo() {
		return compareVersionCombo;
	}
	public DesignerLabel getVpdLocationLbl() {
		return vpdLocationLbl;
	}
	
	public DesignerTextField getVpdLocationTF() {
		return vpdLocationTF;
	}
}
