/*
 * Loads five update-service settings from the shared Preferences into three check boxes and two
 * text fields, lays them out one row each, and writes them back through savePreferences. The
 * constructor and savePreferences use the same five property keys, so a key renamed in one place
 * must be renamed in the other or the value will not round-trip. The panel changes nothing on its
 * own: values reach Preferences only when a caller passes one to savePreferences.
 */
package unnamed;

import com.zerog.ia.installer.util.Preferences;
import com.zerog.util.IAResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Preferences tab of the update service: whether to check for updates, whether to take part in
 * the usage programme, and the proxy to reach the update server through.
 */
public class UpdatePanel extends GridBagPanel {

	private JCheckBox checkBox = new JCheckBox(IAResourceBundle.getValue("Designer.Preferences.UpdatePanel.checkForUpdates"));
	private JCheckBox ceipBox = new JCheckBox(IAResourceBundle.getValue("Designer.Preferences.UpdatePanel.ceipOptIn"));
	private JCheckBox proxyBox = new JCheckBox(IAResourceBundle.getValue("Designer.Preferences.UpdatePanel.useProxy"));
	private JTextField addressField = new JTextField();
	private JTextField portField = new JTextField();

	public UpdatePanel() {
		Preferences prefs = Preferences.getPreferences();
		// When a key is unset, the defaults apply: the update check is on, the usage programme and
		// proxy are off, and address and port start empty.
		checkBox.setSelected(prefs.getBooleanProperty("designer.update.check", true));
		ceipBox.setSelected(prefs.getBooleanProperty("designer.update.ceipoptin", false));
		proxyBox.setSelected(prefs.getBooleanProperty("designer.update.proxy.enabled", false));
		addressField.setText(prefs.getStringProperty("designer.update.proxy.address", ""));
		portField.setText(prefs.getStringProperty("designer.update.proxy.port", ""));
		// All rows share one Insets object, which gives every component 5 pixels above and 10 on
		// each side.
		Insets insets = new Insets(5, 10, 0, 10);
		add(checkBox, 0, 0, 0, 1, GridBagConstraints.HORIZONTAL, insets, GridBagConstraints.WEST, 1.0, 0.0);
		add(ceipBox, 0, 1, 0, 1, GridBagConstraints.HORIZONTAL, insets, GridBagConstraints.WEST, 1.0, 0.0);
		add(proxyBox, 0, 2, 0, 1, GridBagConstraints.HORIZONTAL, insets, GridBagConstraints.WEST, 1.0, 0.0);
		add(new JLabel(IAResourceBundle.getValue("Designer.Preferences.UpdatePanel.proxyAddress")), 0, 3, 1, 1, GridBagConstraints.NONE, insets, GridBagConstraints.WEST, 0.0, 0.0);
		add(addressField, 1, 3, 0, 1, GridBagConstraints.HORIZONTAL, insets, GridBagConstraints.WEST, 1.0, 0.0);
		add(new JLabel(IAResourceBundle.getValue("Designer.Preferences.UpdatePanel.proxyPort")), 0, 4, 1, 1, GridBagConstraints.NONE, insets, GridBagConstraints.WEST, 0.0, 0.0);
		add(portField, 1, 4, 0, 1, GridBagConstraints.HORIZONTAL, insets, GridBagConstraints.WEST, 1.0, 0.0);
		// This empty label is the only component given 1.0 for both weights, so it takes the
		// leftover space and keeps the rows above packed at the top.
		add(new JLabel(), 0, 5, 0, 0, GridBagConstraints.BOTH, insets, GridBagConstraints.NORTHWEST, 1.0, 1.0);
	}

	public void savePreferences(Preferences prefs) {
		prefs.setBooleanProperty("designer.update.check", checkBox.isSelected());
		prefs.setBooleanProperty("designer.update.ceipoptin", ceipBox.isSelected());
		prefs.setBooleanProperty("designer.update.proxy.enabled", proxyBox.isSelected());
		// Address and port are trimmed, so spaces typed around them are not stored; the port is
		// saved as text and is not checked to be a number.
		prefs.setStringProperty("designer.update.proxy.address", addressField.getText().trim());
		prefs.setStringProperty("designer.update.proxy.port", portField.getText().trim());
	}
}
