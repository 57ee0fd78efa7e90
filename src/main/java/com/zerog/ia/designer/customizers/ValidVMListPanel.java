/*
 * Lets the user pick where the valid VM list comes from: the installer's list, the launcher's
 * list, or a list typed into a field. Each radio click reports the matching ValidVMListData
 * constant to the listener, and pressing the text action in the field reports its text. Setters
 * push stored state back into the panel: the override text, the installer's current list shown in
 * the installer radio label, and which radio is selected. The text field is enabled only while the
 * specify radio is selected.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.util.IAResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;

import unnamed.MirebexTextActionListener;
import unnamed.MirebexTextActionEvent;
import unnamed.MirebexRadioButton;
import unnamed.MirebexGridBagPanel;
import unnamed.MirebexLabel;
import unnamed.MirebexTextField;

public class ValidVMListPanel extends MirebexGridBagPanel implements MirebexTextActionListener, ActionListener {

    private ValidVMListData listener;
    
	private MirebexLabel titleLabel;
    private MirebexRadioButton useInstallerRadio;
    private MirebexRadioButton useLauncherRadio;
    private MirebexRadioButton specifyVmRadio;
    private MirebexTextField validVmListField;

	/**
	 * Builds, lays out and wires the controls in that order, since layout and listeners both need
	 * the components from createUI.
	 */
	public ValidVMListPanel(ValidVMListData listener) {
		super();
		this.listener = listener;
        createUI();
        layoutComponents();
        addListeners();

	}
	
	public void createUI() {
        titleLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.ValidVMListPanel.title"));
        
        useInstallerRadio = new MirebexRadioButton(IAResourceBundle.getValue("Designer.Customizer.ValidVMListPanel.useInstallerVM"));
        useLauncherRadio = new MirebexRadioButton(IAResourceBundle.getValue("Designer.Customizer.ValidVMListPanel.useLauncherVM"));
        specifyVmRadio = new MirebexRadioButton(IAResourceBundle.getValue("Designer.Customizer.ValidVMListPanel.specifyVM"));
        
        // The group makes the three radios mutually exclusive.
        ButtonGroup group = new ButtonGroup();
        group.add(useInstallerRadio);
        group.add(useLauncherRadio);
        group.add(specifyVmRadio);
        
        validVmListField = new MirebexTextField();

    }
	
	/**
	 * Uses four grid rows: title, installer radio, launcher radio, then the specify radio with the
	 * list field beside it in column 1, which takes the spare width.
	 */
	private void layoutComponents() {
        this.add(titleLabel, 0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL,
                new Insets(0, 10, 5, 10), GridBagConstraints.WEST, 1.0, 0.0);
        
        this.add(useInstallerRadio, 0, 1, GridBagConstraints.REMAINDER, 1, 
                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);

        this.add(useLauncherRadio, 0, 2, GridBagConstraints.REMAINDER, 1, 
                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);

        this.add(specifyVmRadio, 0, 3, 1, 1, 
                GridBagConstraints.NONE, new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 0.0, 0.0);

        this.add(validVmListField, 1, 3, GridBagConstraints.REMAINDER, 1, 
                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 5, 10), GridBagConstraints.NORTHWEST, 1.0, 0.0);

	}

	private void addListeners() {
		validVmListField.addTextActionListener(this);
		useInstallerRadio.addActionListener(this);
		useLauncherRadio.addActionListener(this);
		specifyVmRadio.addActionListener(this);
	}
	
	/**
	 * Passes the field's full text to the listener each time a text action fires on it.
	 */
	public void textActionPerformed(MirebexTextActionEvent event) {
		if (event.getSource() == validVmListField) {
			listener.setValidVMList(validVmListField.getText());
		}
	}

	public void setSpecificValidVmList(String newValue) {
		validVmListField.setText(newValue);
	}

	/**
	 * Only the installer radio's label changes; the field holding the specified override is left
	 * alone. The HTML wrapper lets the value show in italics after the label.
	 */
	public void setInstallersCurrentValidVMList(String newValue) {
        // show the inst xml vm as a temp value - do not clobber our override value.
		useInstallerRadio.setText("<html><body>" + IAResourceBundle.getValue("Designer.Customizer.ValidVMListPanel.useInstallerVM") + " <i>" + newValue + "</i></body></html>");
	}

	/**
	 * Each click first updates whether the field is enabled, then reports the constant for the
	 * clicked radio.
	 */
	public void actionPerformed(ActionEvent e) {
		Object src = e.getSource();
		if (src == useInstallerRadio || src == useLauncherRadio || src == specifyVmRadio) {
			updateValidVmListEnabled();


			if (src == useInstallerRadio) {
				listener.setVMListSearchBehavior(ValidVMListData.USE_INSTALLER_VM_LIST);
			} else if (src == useLauncherRadio) { 
				listener.setVMListSearchBehavior(ValidVMListData.USE_LAUNCHER_VM_LIST);
			} else {
				listener.setVMListSearchBehavior(ValidVMListData.SPECIFY_VM_LIST);
			}
		}
		
	}

	private void updateValidVmListEnabled() {
		validVmListField.setEnabled(specifyVmRadio.isSelected());
	}


	/**
	 * Selects the radio for a stored behavior, then updates the field's enabled state here as
	 * well. A value other than the three constants leaves the radios unchanged but still refreshes
	 * that state.
	 */
	public void setVmListSearchBehavior(int listSearchBehavior) {
		switch (listSearchBehavior) {
		case ValidVMListData.USE_INSTALLER_VM_LIST : 
			useInstallerRadio.setSelected(true);
			break;
		case ValidVMListData.USE_LAUNCHER_VM_LIST : 
			useLauncherRadio.setSelected(true);
			break;
		case ValidVMListData.SPECIFY_VM_LIST :
			specifyVmRadio.setSelected(true);
			break;
		}
		updateValidVmListEnabled();
	}


}
