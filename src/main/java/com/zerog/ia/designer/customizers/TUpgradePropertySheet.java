/*
 * Shows a check box that turns upgrading on or off and a button that opens the upgrade
 * configuration dialog. The button is usable only while the box is checked. createUI builds the
 * controls and their listeners, and setup loads their state from the installer's UpgradeSettings,
 * so createUI must run first.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.UpgradeSettings;
import com.zerog.util.IAResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;

import unnamed.WindowUtil;

/**
 * The upgrade settings of the project: whether the installer upgrades an installed version, and
 * the upgrade configurations (ManageUpgradeConfigurationDialog).
 */
public class TUpgradePropertySheet extends TaskCustomizer {
	private JCheckBox enableUpgradeBox;
	private JButton manageButton;

	public TUpgradePropertySheet(ZGTaskButton taskBttn, DesignerHost host) {
		super(taskBttn, host);
	}

	public void createUI() {
		enableUpgradeBox = new JCheckBox(IAResourceBundle.getValue("Designer.Customizer.TUpgrade.Upgrade"));
		manageButton = new JButton(IAResourceBundle.getValue("Designer.Customizer.TUpgrade.Manage.Configuration"));
		enableUpgradeBox.addActionListener(e -> {
			// The flag goes through propertyChange on the UpgradeSettings with a null old value,
			// and then the button follows the new state.
			propertyChange(getInstaller().getUpgradeSettings(), "enableUpgrade", null, Boolean.valueOf(enableUpgradeBox.isSelected()));
			manageButton.setEnabled(enableUpgradeBox.isSelected());
		});
		// The dialog gets the frame holding this panel, the current upgrade settings, the
		// project's upgrade code and the installer.
		manageButton.addActionListener(e -> new ManageUpgradeConfigurationDialog(WindowUtil.getFrame(this), getInstaller().getUpgradeSettings(),
				getInstaller().getInstallerInfoData().getUpgradeCode(), getInstaller()).showDialog());
		add(enableUpgradeBox, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(10, 10, 0, 10), GridBagConstraints.NORTHWEST, 1.0, 0.0);
		add(manageButton, 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(10, 10, 0, 10), GridBagConstraints.NORTHWEST, 1.0, 1.0);
	}

	public void setup() {
		UpgradeSettings settings = getInstaller().getUpgradeSettings();
		// setSelected fires no action event, so the button's state must be set here as well.
		enableUpgradeBox.setSelected(settings.isEnableUpgrade());
		manageButton.setEnabled(settings.isEnableUpgrade());
	}
}
