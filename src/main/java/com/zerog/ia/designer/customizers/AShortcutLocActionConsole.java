/*
 * Designer dashboard for the console variant of the shortcut-location action, which edits only the
 * Unix link title and prompt. It follows the same flow as the graphical dashboard: build widgets,
 * lay them out, attach text listeners, then fill the fields from the action in setup(). A
 * committed edit in either field is passed to the action as a "unixTitle" or "unixPrompt" property
 * change, and the parent view is refreshed afterwards. Property-change listener registration is
 * forwarded to changeSupport only while that field is non-null.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.InstallConsoleAction;
import com.zerog.ia.installer.actions.ShortcutLocActionConsole;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.DisplaySpaceUtil;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.GridBagDefaults;
import unnamed.Spacer;
import unnamed.DesignerLabel;
import unnamed.DesignerTextField;

/**
 * A dashboard class for doing customization of shortcuts.
 */
public class AShortcutLocActionConsole extends ActionDashboard implements TextActionListener {
	private DesignerLabel unixLinksLabel;
	private DesignerLabel titleLabel;
	private DesignerLabel promptLabel;
	private DesignerLabel noteLabel;
	private DesignerTextField unixTitleField;
	private DesignerTextField unixPromptField;
	/**
	 * Typed view of the action, assigned in setup().
	 */
	private ShortcutLocActionConsole shortcutLocActionConsole;
	/**
	 * Starts as null; while it stays null, adding and removing property-change listeners does
	 * nothing.
	 */
	private PropertyChangeSupport changeSupport = null;

	/**
	 * The constructor.
	 */
	public AShortcutLocActionConsole(String description) {
		super(description);
		this.setFont(DesignerFonts.defaultFont);
		createWidgets();
		layoutComponents();
		attachListeners();
		DisplaySpaceUtil.adjustSize(displaySpace);
	}

	/**
	 * The constructor.
	 */
	public AShortcutLocActionConsole() {
		// Uses the console action's description as the dashboard title.
		this(ShortcutLocActionConsole.DESCRIPTION);
	}

	/**
	 * Creating the component objects.
	 */
	private void createWidgets() {
		unixLinksLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AShortcutLocAction.unixLinks"));
		titleLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.title"));
		// Both fields are created 35 columns wide.
		unixTitleField = new DesignerTextField(35);
		promptLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.prompt"));
		unixPromptField = new DesignerTextField(35);
		IAResourceBundle.getValue("Designer.Wizard.WProjInfo.shortcut");
		// The shortcut word is fixed to "link", since this dashboard covers Unix only.
		String shortcutLblProp = "link";
		IAStatement stmt = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.AShortcutLocAction.noteSetShortcutLabel"));
		stmt.setVariable("#SHORTCUT_LABEL#", shortcutLblProp);
		stmt.setVariable("#TASK_NAME#", IAResourceBundle.getValue("Designer.Customizer.AShortcutLocAction.platformsTask"));
		noteLabel = new DesignerLabel(stmt.toString());
		// A second statement built from the noteDefault template with #shortcutLbl# set to "link"
		// replaces the first note label, so the note shown is the output() of this one.
		stmt = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.AShortcutLocAction.noteDefault"));
		stmt.setVariable("#shortcutLbl#", shortcutLblProp);
		noteLabel = new DesignerLabel(stmt.output());
	}

	/**
	 * Lay out the major components of the dashboard : the labels.
	 */
	private void layoutComponents() {
		int row = 0;
		// Incremented before the first add, so the heading goes in row 1 and row 0 stays empty.
		row++;
		displaySpace.add(unixLinksLabel,
			0, row, GridBagDefaults.gbc.REMAINDER, 1,
			GridBagConstraints.HORIZONTAL, new Insets(3, 10, 0, 10),
			GridBagDefaults.gbc.WEST, 0.0, 0.0);
		row++;
		displaySpace.add(titleLabel,
			0, row, 1, 1,
			GridBagDefaults.gbc.NONE, new Insets(1, 30, 0, 0),
			GridBagDefaults.gbc.WEST, 0.0, 0.0);
		displaySpace.add(unixTitleField,
			1, row, GridBagDefaults.gbc.REMAINDER, 1,
			GridBagConstraints.HORIZONTAL, new Insets(1, 5, 0, 10),
			GridBagDefaults.gbc.WEST, 1.0, 0.0);
		row++;
		displaySpace.add(promptLabel,
			0, row, 1, 1,
			GridBagDefaults.gbc.NONE, new Insets(1, 30, 0, 0),
			GridBagDefaults.gbc.WEST, 0.0, 0.0);
		displaySpace.add(unixPromptField,
			1, row, GridBagDefaults.gbc.REMAINDER, 1,
			GridBagConstraints.HORIZONTAL, new Insets(1, 5, 0, 10),
			GridBagDefaults.gbc.WEST, 1.0, 0.0);
		row++;
		// The spacer carries 1.0 weights in both directions and fills BOTH, so it takes up the
		// extra height and pushes the note down to the last row.
		Spacer spacer1 = new Spacer();
		displaySpace.add(spacer1,
			0, row, GridBagDefaults.gbc.REMAINDER, 1,
			GridBagDefaults.gbc.BOTH, new Insets(0, 0, 0, 0),
			GridBagDefaults.gbc.WEST, 1.0, 1.0);
		row++;
		// REMAINDER for both width and height lets the note span every remaining column and row,
		// with weighty 0.0 so it keeps its natural height.
		displaySpace.add(noteLabel,
			0, row, GridBagDefaults.gbc.REMAINDER, GridBagDefaults.gbc.REMAINDER,
			GridBagDefaults.gbc.HORIZONTAL, new Insets(3, 10, 10, 10),
			GridBagDefaults.gbc.WEST, 1.0, 0.0);
	}

	private void attachListeners() {
		unixTitleField.addTextActionListener(this);
		unixPromptField.addTextActionListener(this);
	}

	/**
	 * Set up the dashboard.
	 */
	@Override
	public void setup() {
		// No super.setup() call is made here; the cast throws ClassCastException if the action is
		// not a ShortcutLocActionConsole.
		shortcutLocActionConsole = (ShortcutLocActionConsole) getAction();

		String unixTitle = shortcutLocActionConsole.getUnixTitle();
		// A null or whitespace-only title is shown as NONE_YET in the inactive colour; any other
		// value is shown in the normal text colour.
		if (unixTitle == null || unixTitle.trim().equals("")) {
			unixTitleField.setText(InstallConsoleAction.NONE_YET);
			unixTitleField.setForeground(DesignerColors.getInactiveTextColor());
		} else {
			unixTitleField.setText(unixTitle);
			unixTitleField.setForeground(DesignerColors.getTextColor());
		}
		unixPromptField.setText(shortcutLocActionConsole.getUnixPrompt());
	}

	public void textActionPerformed(TextActionEvent e) {
		Component c = (Component) e.getSource();
		if (c == unixTitleField) {
			propertyChange(action, "unixTitle", null, unixTitleField.getText());
			// Restores the normal colour that a NONE_YET placeholder from setup() replaced.
			unixTitleField.setForeground(DesignerColors.getTextColor());
		} else if (c == unixPromptField) {
			propertyChange(action, "unixPrompt", null, unixPromptField.getText());
		}
		updateParentView();
	}

	@Override
	public void addPropertyChangeListener(PropertyChangeListener l) {
		// Guarded because changeSupport may be null; in that case the listener is dropped
		// silently.
		if (changeSupport != null) {
			changeSupport.addPropertyChangeListener(l);
		}
	}

	@Override
	public void removePropertyChangeListener(PropertyChangeListener l) {
		if (changeSupport != null) {
			changeSupport.removePropertyChangeListener(l);
		}
	}

	/**
	 * Incoming events are ignored; edits reach the action through textActionPerformed.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent e) {
	}
}
