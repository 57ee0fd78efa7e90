/*
 * Lets the user pick one panel action from the installer's pre-install list and edit its Help: a
 * show-help flag, a title and a text. Each edit goes to propertyChange on that Help. Selecting a
 * list entry runs showHelp, which first saves any pending help text of the panel being left and
 * then loads the new panel's values. createUI must run before setup, because setup fills the list
 * that createUI builds.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.actions.InstallPanelAction;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * The help of the installer's panels: for the panel chosen in the list, whether it offers help,
 * the help title and the help text.
 */
public class TPanelHelp extends TaskCustomizer {
	private JList panelList;
	private JCheckBox showHelpBox;
	private JTextField titleField;
	private JTextArea helpTextArea;
	/**
	 * While this is true, edit ignores every call, so values loaded by showHelp are not sent back
	 * as user edits.
	 */
	private boolean loading;
	/**
	 * The Help whose values the fields show now. It is kept so that its unsaved text can be
	 * written when the selection moves away.
	 */
	private InstallPanelAction.Help shownHelp;

	public TPanelHelp(ZGTaskButton taskBttn, DesignerHost host) {
		super(taskBttn, host);
	}

	public void createUI() {
		panelList = new JList();
		panelList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		panelList.setCellRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focus) {
				// Each entry is an InstallPanelAction, and the list shows its visual name.
				return super.getListCellRendererComponent(list, ((InstallPanelAction) value).getVisualName(), index, selected, focus);
			}
		});
		showHelpBox = new JCheckBox("Show help");
		titleField = new JTextField();
		helpTextArea = new JTextArea(8, 30);
		panelList.addListSelectionListener(e -> showHelp());
		showHelpBox.addActionListener(e -> edit("showHelp", Boolean.valueOf(showHelpBox.isSelected())));
		titleField.addActionListener(e -> edit("title", titleField.getText()));
		// The help text commits on focus loss. showHelp also saves it when the selection changes.
		helpTextArea.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent e) {
				edit("helpText", helpTextArea.getText());
			}
		});
		add(new JScrollPane(panelList), 0, 0, 1, 3, GridBagConstraints.BOTH, new Insets(10, 10, 10, 5), GridBagConstraints.CENTER, 0.4, 1.0);
		add(showHelpBox, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 10), GridBagConstraints.NORTHWEST, 0.6, 0.0);
		add(titleField, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), GridBagConstraints.NORTHWEST, 0.6, 0.0);
		add(new JScrollPane(helpTextArea), 1, 2, 1, 1, GridBagConstraints.BOTH, new Insets(5, 5, 10, 10), GridBagConstraints.NORTHWEST, 0.6, 1.0);
	}

	/** Lists the panels of the pre-install actions. */
	public void setup() {
		// Only InstallPanelAction entries are kept, in their list order. All other pre-install
		// actions are skipped.
		Vector panels = new Vector();
		Vector actions = getInstaller().getPreInstallActions();
		for (int i = 0; i < actions.size(); i++) {
			if (actions.elementAt(i) instanceof InstallPanelAction) {
				panels.addElement(actions.elementAt(i));
			}
		}
		panelList.setListData(panels);
		// The new list has no selection, so this shows empty, disabled fields and saves any help
		// text still pending for the previous Help.
		showHelp();
	}

	private InstallPanelAction.Help selectedHelp() {
		InstallPanelAction panel = (InstallPanelAction) panelList.getSelectedValue();
		return panel == null ? null : panel.getHelp();
	}

	private void showHelp() {
		InstallPanelAction.Help help = selectedHelp();
		// Text typed without a focus change would be lost when the selection moves, so it is sent
		// for the old Help when it differs from that Help's stored text. Reselecting the same Help
		// skips this.
		if (shownHelp != null && shownHelp != help && !helpTextArea.getText().equals(shownHelp.getHelpText())) {
			propertyChange(shownHelp, "helpText", null, helpTextArea.getText());
		}
		shownHelp = help;
		// The flag brackets only the value loading. The enabling below needs no guard.
		loading = true;
		showHelpBox.setSelected(help != null && help.getShowHelp());
		titleField.setText(help == null ? "" : help.getTitle());
		helpTextArea.setText(help == null ? "" : help.getHelpText());
		loading = false;
		showHelpBox.setEnabled(help != null);
		titleField.setEnabled(help != null);
		helpTextArea.setEnabled(help != null);
	}

	private void edit(String property, Object value) {
		// Edits go to the Help of the current selection, not to shownHelp.
		if (!loading && selectedHelp() != null) {
			propertyChange(selectedHelp(), property, null, value);
		}
	}
}
