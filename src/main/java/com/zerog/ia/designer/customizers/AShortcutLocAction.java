/*
 * Designer dashboard that edits the title and prompt text a shortcut-location action shows for Mac
 * OS, Unix and Windows. The constructor builds the labels and text fields, places them in a grid
 * and registers the dashboard as listener on all six fields. setup() must run after the action is
 * attached, because it casts getAction() and fills the fields from it. Each committed edit is sent
 * back to the action as a named property change, and the parent view is then refreshed. Blank
 * titles show a placeholder in an inactive colour, which is switched back to the normal colour
 * once the user commits a title.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.actions.ShortcutLocAction;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;

import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.DisplaySpaceUtil;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.GridBagDefaults;
import unnamed.DesignerLabel;
import unnamed.DesignerTextField;

/**
 * A dashboard class for doing customization of shortcuts.
 */
public class AShortcutLocAction extends InstallPanelActionDashboard implements TextActionListener {

	/**
	 * Section headings, one per platform, each placed on a full-width row above its own title and
	 * prompt rows.
	 */
	private DesignerLabel windowsShortcutsLabel;
	private DesignerLabel macAliasesLabel;
	private DesignerLabel unixLinksLabel;
	private DesignerLabel noteLabel;
	/**
	 * Per-platform "title" and "prompt" captions; all three title captions read the same resource
	 * key, as do all three prompt captions.
	 */
	private DesignerLabel winTitleLabel;
	private DesignerLabel winPromptLabel;
	private DesignerLabel macTitleLabel;
	private DesignerLabel macPromptLabel;
	private DesignerLabel unixTitleLabel;
	private DesignerLabel unixPromptLabel;
	/**
	 * Editable values; their text is pushed into the action under the property names winTitle,
	 * winPrompt, macTitle and so on.
	 */
	private DesignerTextField winTitleField;
	private DesignerTextField winPromptField;
	private DesignerTextField macTitleField;
	private DesignerTextField macPromptField;
	private DesignerTextField unixTitleField;
	private DesignerTextField unixPromptField;
	/**
	 * Typed view of the dashboard's action, assigned in setup(); it is null until setup() runs.
	 */
	private ShortcutLocAction shortcutLocAction;

	/**
	 * The constructor.
	 */
	public AShortcutLocAction() {
		// The steps run in a fixed order: components must exist before they are laid out or
		// listened to, and the size is adjusted only after every component has been added.
		super(ShortcutLocAction.DESCRIPTION);
		this.setFont(DesignerFonts.defaultFont);
		createComponents();
		majorLayout();
		layoutTabs();
		DisplaySpaceUtil.adjustSize(displaySpace);
	}

	/**
	 * Creating the component objects.
	 */
	private void createComponents() {
		// The Unix heading gets a trailing colon appended here, unlike the Windows and Mac
		// headings.
		windowsShortcutsLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AShortcutLocAction.windowsShortcuts"));
		winTitleLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.title"));
		winTitleField = new DesignerTextField();
		winPromptLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.prompt"));
		winPromptField = new DesignerTextField();
		macAliasesLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AShortcutLocAction.macOSaliases"));
		macTitleLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.title"));
		macTitleField = new DesignerTextField();
		macPromptLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.prompt"));
		macPromptField = new DesignerTextField();
		unixLinksLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AShortcutLocAction.unixLinks") + ":");
		unixTitleLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.title"));
		unixTitleField = new DesignerTextField();
		unixPromptLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.prompt"));
		unixPromptField = new DesignerTextField();

		// The word used for a shortcut comes from the resource bundle by default and is replaced
		// with a fixed word on Mac OS or OS X ("alias") or on Unix ("link"). The choice follows
		// ZGUtil's platform flags for the machine running the designer.
		String shortcutLblProp = IAResourceBundle.getValue("Designer.Wizard.WProjInfo.shortcut");

		if (ZGUtil.MACOS || ZGUtil.MACOSX) {
			shortcutLblProp = "alias";
		} else if (ZGUtil.UNIX) {
			shortcutLblProp = "link";
		}

		String setShortcutProp = IAResourceBundle.getValue("Designer.Customizer.TBuild.platforms");
		// The note template has #SHORTCUT_LABEL# and #TASK_NAME# filled in, and toString() yields
		// the resulting text for the label.
		IAStatement stmt = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.AShortcutLocAction.noteSetShortcutLabel"));
		stmt.setVariable("#SHORTCUT_LABEL#", shortcutLblProp);
		stmt.setVariable("#TASK_NAME#", setShortcutProp);
		noteLabel = new DesignerLabel(stmt.toString());
	}

	/**
	 * Lay out the labels and text fields of the dashboard.
	 */
	public void majorLayout() {
		// Rows go Mac, then Unix, then Windows, then the note, and row is incremented before each
		// new row. Headings are inset 10 pixels from the left while captions are inset 30, so each
		// platform's rows sit indented under its heading.
		int row = 0;
		displaySpace.add(macAliasesLabel,
			0, row, GridBagDefaults.gbc.REMAINDER, 1,
			GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10),
			GridBagDefaults.gbc.WEST, 0.0, 0.0);
		row++;
		displaySpace.add(macTitleLabel,
			0, row, 1, 1,
			GridBagDefaults.gbc.NONE, new Insets(1, 30, 0, 0),
			GridBagDefaults.gbc.WEST, 0.0, 0.0);
		// Only the fields carry a horizontal weight of 1.0, so extra width goes to the text fields
		// and the captions in column 0 keep their natural size.
		displaySpace.add(macTitleField,
			1, row, GridBagDefaults.gbc.REMAINDER, 1,
			GridBagConstraints.HORIZONTAL, new Insets(1, 5, 0, 10),
			GridBagDefaults.gbc.WEST, 1.0, 0.0);
		row++;
		displaySpace.add(macPromptLabel,
			0, row, 1, 1,
			GridBagDefaults.gbc.NONE, new Insets(1, 30, 0, 0),
			GridBagDefaults.gbc.WEST, 0.0, 0.0);
		displaySpace.add(macPromptField,
			1, row, GridBagDefaults.gbc.REMAINDER, 1,
			GridBagConstraints.HORIZONTAL, new Insets(1, 5, 0, 10),
			GridBagDefaults.gbc.WEST, 1.0, 0.0);
		row++;
		displaySpace.add(unixLinksLabel,
			0, row, GridBagDefaults.gbc.REMAINDER, 1,
			GridBagConstraints.HORIZONTAL, new Insets(3, 10, 0, 10),
			GridBagDefaults.gbc.WEST, 0.0, 0.0);
		row++;
		displaySpace.add(unixTitleLabel,
			0, row, 1, 1,
			GridBagDefaults.gbc.NONE, new Insets(1, 30, 0, 0),
			GridBagDefaults.gbc.WEST, 0.0, 0.0);
		displaySpace.add(unixTitleField,
			1, row, GridBagDefaults.gbc.REMAINDER, 1,
			GridBagConstraints.HORIZONTAL, new Insets(1, 5, 0, 10),
			GridBagDefaults.gbc.WEST, 1.0, 0.0);
		row++;
		displaySpace.add(unixPromptLabel,
			0, row, 1, 1,
			GridBagDefaults.gbc.NONE, new Insets(1, 30, 0, 0),
			GridBagDefaults.gbc.WEST, 0.0, 0.0);
		displaySpace.add(unixPromptField,
			1, row, GridBagDefaults.gbc.REMAINDER, 1,
			GridBagConstraints.HORIZONTAL, new Insets(1, 5, 0, 10),
			GridBagDefaults.gbc.WEST, 1.0, 0.0);
		row++;
		displaySpace.add(windowsShortcutsLabel,
			0, row, GridBagDefaults.gbc.REMAINDER, 1,
			GridBagConstraints.HORIZONTAL, new Insets(3, 10, 0, 10),
			GridBagDefaults.gbc.WEST, 0.0, 0.0);
		row++;
		displaySpace.add(winTitleLabel,
			0, row, 1, 1,
			GridBagDefaults.gbc.NONE, new Insets(1, 30, 0, 0),
			GridBagDefaults.gbc.WEST, 0.0, 0.0);
		displaySpace.add(winTitleField,
			1, row, GridBagDefaults.gbc.REMAINDER, 1,
			GridBagConstraints.HORIZONTAL, new Insets(1, 5, 0, 10),
			GridBagDefaults.gbc.WEST, 1.0, 0.0);
		row++;
		displaySpace.add(winPromptLabel,
			0, row, 1, 1,
			GridBagDefaults.gbc.NONE, new Insets(1, 30, 0, 0),
			GridBagDefaults.gbc.WEST, 0.0, 0.0);
		displaySpace.add(winPromptField,
			1, row, GridBagDefaults.gbc.REMAINDER, 1,
			GridBagConstraints.HORIZONTAL, new Insets(1, 5, 0, 10),
			GridBagDefaults.gbc.WEST, 1.0, 0.0);
		row++;
		// A height of 0 equals GridBagConstraints.REMAINDER, and the note's 1.0 weights with BOTH
		// fill and a SOUTHWEST anchor give it the leftover space at the bottom left.
		displaySpace.add(noteLabel,
			0, row, GridBagDefaults.gbc.REMAINDER, 0,
			GridBagDefaults.gbc.BOTH, new Insets(3, 10, 10, 10),
			GridBagDefaults.gbc.SOUTHWEST, 1.0, 1.0);
	}

	/**
	 * Add this dashboard as listener to the text fields.
	 */
	private void layoutTabs() {
		// Registers this dashboard on every field; without this, edits would never reach
		// textActionPerformed or the action.
		winTitleField.addTextActionListener(this);
		winPromptField.addTextActionListener(this);
		macTitleField.addTextActionListener(this);
		macPromptField.addTextActionListener(this);
		unixTitleField.addTextActionListener(this);
		unixPromptField.addTextActionListener(this);
	}

	public void textActionPerformed(TextActionEvent e) {
		// The event source is compared by identity against each field to pick the property name,
		// e.g. macPromptField maps to "macPrompt". The old value is passed as null.
		Component c = (Component) e.getSource();
		if (c == macTitleField) {
			propertyChange(super.action, "macTitle", null, macTitleField.getText());
			// Title fields are recoloured here because setup() may have painted a NONE_YET
			// placeholder in the inactive colour; prompt fields never receive that placeholder.
			macTitleField.setForeground(DesignerColors.getTextColor());
		} else if (c == macPromptField) {
			propertyChange(super.action, "macPrompt", null, macPromptField.getText());
		} else if (c == unixTitleField) {
			propertyChange(super.action, "unixTitle", null, unixTitleField.getText());
			unixTitleField.setForeground(DesignerColors.getTextColor());
		} else if (c == unixPromptField) {
			propertyChange(super.action, "unixPrompt", null, unixPromptField.getText());
		} else if (c == winTitleField) {
			propertyChange(super.action, "winTitle", null, winTitleField.getText());
			winTitleField.setForeground(DesignerColors.getTextColor());
		} else if (c == winPromptField) {
			propertyChange(super.action, "winPrompt", null, winPromptField.getText());
		}
		// Runs for every event, including one from a source that matches none of the fields.
		updateParentView();
	}

	/**
	 * Set up the dashboard.
	 */
	@Override
	public void setup() {
		// super.setup() runs before the cast, so base-class state is ready before getAction() is
		// read; the cast throws ClassCastException if the action is not a ShortcutLocAction.
		super.setup();
		shortcutLocAction = (ShortcutLocAction) getAction();

		String macTitle = shortcutLocAction.getMacTitle();
		// A title that is null or only whitespace, such as "   ", is shown as NONE_YET in the
		// inactive colour rather than left empty.
		if (macTitle == null || macTitle.trim().equals("")) {
			macTitleField.setText(InstallPanelAction.NONE_YET);
			macTitleField.setForeground(DesignerColors.getInactiveTextColor());
		} else {
			macTitleField.setText(macTitle);
			macTitleField.setForeground(DesignerColors.getTextColor());
		}

		String unixTitle = shortcutLocAction.getUnixTitle();
		if (unixTitle == null || unixTitle.trim().equals("")) {
			unixTitleField.setText(InstallPanelAction.NONE_YET);
			unixTitleField.setForeground(DesignerColors.getInactiveTextColor());
		} else {
			unixTitleField.setText(unixTitle);
			unixTitleField.setForeground(DesignerColors.getTextColor());
		}

		String winTitle = shortcutLocAction.getWinTitle();
		if (winTitle == null || winTitle.trim().equals("")) {
			winTitleField.setText(InstallPanelAction.NONE_YET);
			winTitleField.setForeground(DesignerColors.getInactiveTextColor());
		} else {
			winTitleField.setText(winTitle);
			winTitleField.setForeground(DesignerColors.getTextColor());
		}

		// Prompts are copied as they stand, with no placeholder or colour change.
		macPromptField.setText(shortcutLocAction.getMacPrompt());
		unixPromptField.setText(shortcutLocAction.getUnixPrompt());
		winPromptField.setText(shortcutLocAction.getWinPrompt());
	}

	/**
	 * Events delivered here are ignored; edits flow out to the action through textActionPerformed.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent e) {
	}
}
