/*
 * Builds the designer panel for a ReadReplaceXML action and keeps it in step with the action's
 * stored settings. setup loads the action's mode codes and strings into radio buttons and text
 * fields. updateVisibility then shows, hides and enables controls for the chosen operation (read,
 * replace or find occurrence) and its sub-mode. Clicks in actionPerformed and edits in
 * textActionPerformed write straight back to the action as numeric codes or strings, and each is
 * followed by another updateVisibility pass. The choose-target button opens an action chooser,
 * stores the pick through propertyChange and reruns setup so every control reloads from the
 * action.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.actions.CreateShortcut;
import com.zerog.ia.installer.actions.ExecFile;
import com.zerog.ia.installer.actions.ExpandFile;
import com.zerog.ia.installer.actions.InstallDirCont;
import com.zerog.ia.installer.actions.InstallDirectory;
import com.zerog.ia.installer.actions.InstallNTService;
import com.zerog.ia.installer.actions.MakeExecutable;
import com.zerog.ia.installer.actions.ReadReplaceXML;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import unnamed.ActionChooserDialog;
import unnamed.ActionFilter;
import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.ComponentUtils;
import unnamed.DesignerRadioButton;
import unnamed.DesignerButton;
import unnamed.DesignerCheckBox;
import unnamed.GridBagPanel;
import unnamed.DesignerLabel;
import unnamed.DesignerTextArea;
import unnamed.DesignerTextField;

/**
 * One instance is the listener for every control it owns: radios, the check box and the button go
 * to actionPerformed, and text inputs go to textActionPerformed. Both handlers tell sources apart
 * by object identity, so each control needs its own field.
 */
public class AReadReplaceXML extends ActionDashboard implements ActionListener, TextActionListener
{
	/**
	 * Stands for file access mode 8 and pairs with existingFileRadio, which stands for mode 9,
	 * inside fileSourceGroup, so only one source is selected at a time.
	 */
	private DesignerRadioButton installedFileRadio;
	private DesignerRadioButton existingFileRadio;
	/**
	 * The three operation radios map to operation modes 1, 2 and 3 and share operationGroup.
	 */
	private DesignerRadioButton readValueRadio;
	private DesignerRadioButton replaceValueRadio;
	private DesignerRadioButton findOccurenceRadio;
	private ButtonGroup fileSourceGroup;
	private ButtonGroup operationGroup;
	/**
	 * Shows the classpath of the chosen target action, or a localized placeholder in the disabled
	 * text color when no target is set.
	 */
	private DesignerTextField targetField;
	private DesignerTextField existingFileField;
	private DesignerCheckBox createBackupBox;
	/**
	 * Process mode 5; specificAttributeRadio is mode 6; both share processGroup.
	 */
	private DesignerRadioButton entireTagRadio;
	private DesignerRadioButton specificAttributeRadio;
	private ButtonGroup processGroup;
	/**
	 * note1Label is shown for read and replace, and note2Label for find occurrence; they are never
	 * visible together.
	 */
	private DesignerLabel note1Label;
	private DesignerLabel note2Label;
	/**
	 * Find-occurrence sub-modes: tagValueRadio writes 12 and attributeValueRadio writes 13. They
	 * are grouped only by a local ButtonGroup built in initComponents.
	 */
	private DesignerRadioButton tagValueRadio;
	private DesignerRadioButton attributeValueRadio;
	private DesignerLabel findTagNameLabel;
	private DesignerLabel findTagNameLabel2;
	private DesignerLabel findAttributeNameLabel;
	/**
	 * These find fields and tagNameField/tagNameField2 all load from and write to the action's
	 * single tagName, and the attribute fields share attributeName. An edit in one field is not
	 * copied into the others until setup reloads them.
	 */
	private DesignerTextField findTagNameField;
	private DesignerTextField findTagNameField2;
	private DesignerTextField findAttributeNameField;
	private DesignerTextField findTagValueField;
	private DesignerTextField findAttributeValueField;
	private DesignerLabel tagValueLabel;
	private DesignerLabel tagValueLabel2;
	private DesignerLabel tagNameLabel;
	private DesignerTextField tagNameField;
	private DesignerLabel tagNameLabel2;
	private DesignerTextField tagNameField2;
	private DesignerLabel attributeNameLabel;
	private DesignerTextField attributeNameField;
	/**
	 * Assigned only in setup. Both handlers dereference it, so setup must run before any control
	 * event arrives.
	 */
	private ReadReplaceXML action;
	private DesignerButton chooseTargetButton;
	private DesignerLabel readReplaceVariableLabel;
	private DesignerTextField varToStoreField;
	private DesignerLabel replacingValueLabel2;
	/**
	 * Holds the replacement value and is shown only in replace mode.
	 */
	private DesignerTextArea stringToReplaceArea;

	public AReadReplaceXML()
	{
		super(ReadReplaceXML.DESCRIPTION);
		this.setFont(DesignerFonts.defaultFont);
		// The order matters: layoutComponents places the fields that initComponents creates, and
		// addListeners registers on them, so running either one first would hit null fields.
		this.initComponents();
		this.layoutComponents();
		this.addListeners();
	}

	/**
	 * Registers this object on every control that carries a value. targetField is left out because
	 * it is read-only and only setup changes it.
	 */
	private void addListeners()
	{
		this.installedFileRadio.addActionListener(this);
		this.existingFileRadio.addActionListener(this);
		this.readValueRadio.addActionListener(this);
		this.replaceValueRadio.addActionListener(this);
		this.findOccurenceRadio.addActionListener(this);
		this.existingFileField.addTextActionListener(this);
		this.createBackupBox.addActionListener(this);
		this.entireTagRadio.addActionListener(this);
		this.specificAttributeRadio.addActionListener(this);
		this.tagNameField.addTextActionListener(this);
		this.tagNameField2.addTextActionListener(this);
		this.attributeNameField.addTextActionListener(this);
		this.chooseTargetButton.addActionListener(this);
		this.varToStoreField.addTextActionListener(this);
		this.stringToReplaceArea.addTextActionListener(this);
		this.tagValueRadio.addActionListener(this);
		this.attributeValueRadio.addActionListener(this);
		this.findTagNameField.addTextActionListener(this);
		this.findTagNameField2.addTextActionListener(this);
		this.findAttributeNameField.addTextActionListener(this);
		this.findTagValueField.addTextActionListener(this);
		this.findAttributeValueField.addTextActionListener(this);
	}

	/**
	 * Creates every control with a localized label and puts the radios into ButtonGroups so each
	 * group allows one choice. No radio starts selected; setup sets the selection from the action.
	 */
	private void initComponents()
	{
		this.installedFileRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.ReadReplace.InstalledFile"), false);
		this.existingFileRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.ReadReplace.ExistingFile"), false);
		this.readValueRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.ReadReplace.ReadValue"), false);
		this.replaceValueRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.ReadReplace.ReplaceValue"), false);
		this.findOccurenceRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.ReadReplace.findOccurence"), false);
		this.tagValueRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.ReadReplace.tagNameWhoseValueIs"), false);
		this.attributeValueRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.ReadReplace.tagNameWhoseValueIsAttrib"), false);
		// Both notes are wrapped in html tags, which marks the text for HTML rendering rather than
		// a single plain line.
		this.note1Label = new DesignerLabel("<html>" + IAResourceBundle.getValue("Designer.Customizer.ReadReplace.note1") + "</html>");
		this.note2Label = new DesignerLabel("<html>" + IAResourceBundle.getValue("Designer.Customizer.ReadReplace.note2") + "</html>");
		this.findTagNameLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.ReadReplace.TagName"));
		this.findTagNameLabel2 = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.ReadReplace.TagName"));
		this.findAttributeNameLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.ReadReplace.AttributeName"));
		this.findTagNameField = new DesignerTextField();
		this.findTagNameField2 = new DesignerTextField();
		this.findAttributeNameField = new DesignerTextField();
		this.findTagValueField = new DesignerTextField();
		this.findAttributeValueField = new DesignerTextField();
		this.tagValueLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.ReadReplace.tagNameWhoseValueIsWithValue"));
		this.tagValueLabel2 = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.ReadReplace.tagNameWhoseValueIsWithValue"));
		this.fileSourceGroup = new ButtonGroup();
		this.fileSourceGroup.add(this.installedFileRadio);
		this.fileSourceGroup.add(this.existingFileRadio);
		this.chooseTargetButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.chooseTarget"));
		this.operationGroup = new ButtonGroup();
		this.operationGroup.add(this.readValueRadio);
		this.operationGroup.add(this.replaceValueRadio);
		this.operationGroup.add(this.findOccurenceRadio);
		// No field keeps occurGroup, but adding the two radios still makes tag value and attribute
		// value mutually exclusive for as long as the radios exist.
		final ButtonGroup occurGroup = new ButtonGroup();
		occurGroup.add(this.tagValueRadio);
		occurGroup.add(this.attributeValueRadio);
		(this.targetField = new DesignerTextField()).setEditable(false);
		this.existingFileField = new DesignerTextField();
		this.entireTagRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.ReadReplace.EntireTag"), false);
		this.specificAttributeRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.ReadReplace.SpecificAttribute"), false);
		this.processGroup = new ButtonGroup();
		this.processGroup.add(this.entireTagRadio);
		this.processGroup.add(this.specificAttributeRadio);
		this.tagNameLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.ReadReplace.TagName"));
		this.tagNameLabel2 = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.ReadReplace.TagName"));
		this.tagNameField = new DesignerTextField();
		this.tagNameField2 = new DesignerTextField();
		this.attributeNameLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.ReadReplace.AttributeName"));
		this.attributeNameField = new DesignerTextField();
		this.readReplaceVariableLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.ReadReplace.ReadReplaceVariable"));
		this.varToStoreField = new DesignerTextField();
		this.replacingValueLabel2 = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.ReadReplace.ReplacingValue"));
		(this.stringToReplaceArea = new DesignerTextArea()).setVisibleRows(3);
		this.createBackupBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.ReadReplace.createBackup"));
		this.note1Label.setFont(DesignerFonts.defaultFont);
		this.note2Label.setFont(DesignerFonts.defaultFont);
		this.installedFileRadio.setFont(DesignerFonts.defaultFont);
		this.existingFileRadio.setFont(DesignerFonts.defaultFont);
		this.readValueRadio.setFont(DesignerFonts.defaultFont);
		this.replaceValueRadio.setFont(DesignerFonts.defaultFont);
		this.findOccurenceRadio.setFont(DesignerFonts.defaultFont);
		this.tagValueRadio.setFont(DesignerFonts.defaultFont);
		this.attributeValueRadio.setFont(DesignerFonts.defaultFont);
		this.findTagNameLabel.setFont(DesignerFonts.defaultFont);
		this.findTagNameLabel2.setFont(DesignerFonts.defaultFont);
		this.findAttributeNameLabel.setFont(DesignerFonts.defaultFont);
		this.tagValueLabel.setFont(DesignerFonts.defaultFont);
		this.tagValueLabel2.setFont(DesignerFonts.defaultFont);
		this.entireTagRadio.setFont(DesignerFonts.defaultFont);
		this.specificAttributeRadio.setFont(DesignerFonts.defaultFont);
		this.tagNameLabel.setFont(DesignerFonts.defaultFont);
		this.tagNameLabel2.setFont(DesignerFonts.defaultFont);
		this.attributeNameLabel.setFont(DesignerFonts.defaultFont);
		this.readReplaceVariableLabel.setFont(DesignerFonts.defaultFont);
		this.replacingValueLabel2.setFont(DesignerFonts.defaultFont);
		this.createBackupBox.setFont(DesignerFonts.defaultFont);
	}

	/**
	 * Nests GridBagPanels. processPanel1 holds the entire-tag row. processPanel2 holds the
	 * specific-attribute row and the two find-occurrence rows. actionPanel stacks these two panels
	 * with the notes. generalPanel adds the file-source rows and the operation radios above
	 * actionPanel, and displaySpace stacks generalPanel, readPanel and replacePanel.
	 */
	private void layoutComponents()
	{
		final Insets panelInsets = new Insets(5, 5, 0, 5);
		final Insets topInsets = new Insets(0, 0, 0, 0);
		final GridBagPanel processPanel1 = new GridBagPanel();
		processPanel1.add(this.entireTagRadio, 0, 0, 1, 1, 0, panelInsets, 17, 0.0, 0.0);
		processPanel1.add(this.tagNameLabel, 1, 0, 1, 1, 0, panelInsets, 17, 0.0, 0.0);
		processPanel1.add(this.tagNameField, 2, 0, 2, 0, 2, panelInsets, 17, 1.0, 0.0);
		final GridBagPanel processPanel2 = new GridBagPanel();
		processPanel2.add(this.specificAttributeRadio, 0, 0, 1, 1, 0, panelInsets, 17, 0.0, 0.0);
		processPanel2.add(this.tagNameLabel2, 1, 0, 1, 1, 0, panelInsets, 17, 0.0, 0.0);
		processPanel2.add(this.tagNameField2, 2, 0, 1, 0, 2, panelInsets, 17, 1.0, 0.0);
		processPanel2.add(this.attributeNameLabel, 3, 0, 1, 1, 0, panelInsets, 17, 0.0, 0.0);
		processPanel2.add(this.attributeNameField, 4, 0, 1, 0, 2, panelInsets, 17, 1.0, 0.0);
		// Receives no children; the find-occurrence controls are placed in processPanel2 below.
		final GridBagPanel findOccurencePanel = new GridBagPanel();
		// The find-occurrence rows share processPanel2's cells; only one set is visible at a time.
		processPanel2.add(this.tagValueRadio, 0, 0, 1, 1, 0, panelInsets, 17, 0.0, 0.0);
		processPanel2.add(this.findTagNameLabel, 1, 0, 1, 1, 0, panelInsets, 17, 0.0, 0.0);
		processPanel2.add(this.findTagNameField, 2, 0, 1, 1, 2, panelInsets, 17, 1.0, 0.0);
		processPanel2.add(this.tagValueLabel, 3, 0, 1, 1, 0, panelInsets, 17, 0.0, 0.0);
		processPanel2.add(this.findTagValueField, 4, 0, 1, 1, 2, panelInsets, 17, 1.0, 0.0);
		processPanel2.add(this.attributeValueRadio, 0, 1, 1, 1, 0, panelInsets, 17, 0.0, 0.0);
		processPanel2.add(this.findTagNameLabel2, 1, 1, 1, 1, 0, panelInsets, 17, 0.0, 0.0);
		processPanel2.add(this.findTagNameField2, 2, 1, 1, 1, 2, panelInsets, 17, 1.0, 0.0);
		processPanel2.add(this.findAttributeNameLabel, 3, 1, 1, 1, 0, panelInsets, 17, 0.0, 0.0);
		processPanel2.add(this.findAttributeNameField, 4, 1, 1, 1, 2, panelInsets, 17, 1.0, 0.0);
		processPanel2.add(this.tagValueLabel2, 5, 1, 1, 1, 0, panelInsets, 17, 0.0, 0.0);
		processPanel2.add(this.findAttributeValueField, 6, 1, 1, 1, 2, panelInsets, 17, 1.0, 0.0);
		final GridBagPanel actionPanel = new GridBagPanel();
		actionPanel.add(processPanel1, 0, 0, 0, 1, 2, new Insets(0, 10, 0, 0), 17, 1.0, 0.0);
		actionPanel.add(processPanel2, 0, 1, 0, 1, 2, new Insets(0, 10, 0, 0), 17, 1.0, 0.0);
		actionPanel.add(findOccurencePanel, 0, 2, 0, 1, 2, new Insets(0, 10, 0, 0), 17, 1.0, 0.0);
		actionPanel.add(this.note1Label, 0, 3, 0, 1, 2, new Insets(0, 10, 0, 0), 17, 1.0, 0.0);
		actionPanel.add(this.note2Label, 0, 4, 0, 1, 2, new Insets(0, 10, 0, 0), 17, 1.0, 0.0);
		final GridBagPanel readPanel = new GridBagPanel();
		readPanel.add(this.readReplaceVariableLabel, 0, 0, 1, 1, 0, panelInsets, 17, 0.0, 0.0);
		readPanel.add(this.varToStoreField, 1, 0, 1, 0, 2, panelInsets, 17, 1.0, 0.0);
		final GridBagPanel replacePanel = new GridBagPanel();
		replacePanel.add(this.replacingValueLabel2, 0, 0, 1, 1, 0, panelInsets, 17, 0.0, 0.0);
		replacePanel.add(this.stringToReplaceArea, 1, 0, 1, 1, 1, panelInsets, 17, 1.0, 1.0);
		replacePanel.add(this.createBackupBox, 2, 0, 1, 0, 1, panelInsets, 13, 0.0, 0.0);
		final GridBagPanel generalPanel = new GridBagPanel();
		int row = 0;
		generalPanel.add(this.installedFileRadio, 0, row, 1, 1, 2, panelInsets, 17, 0.0, 0.0);
		generalPanel.add(this.targetField, 1, row, 1, 1, 2, panelInsets, 17, 1.0, 0.0);
		generalPanel.add(this.chooseTargetButton, 2, row, 0, 1, 2, panelInsets, 17, 0.0, 0.0);
		++row;
		generalPanel.add(this.existingFileRadio, 0, row, 1, 1, 2, panelInsets, 17, 0.0, 0.0);
		generalPanel.add(this.existingFileField, 1, row, 0, 1, 2, panelInsets, 17, 1.0, 0.0);
		++row;
		generalPanel.add(this.readValueRadio, 0, row, 1, 1, 2, panelInsets, 17, 0.0, 0.0);
		// The replace and find radios sit together in a plain JPanel in the cell next to
		// readValueRadio. The panel takes this panel's background color so it matches the
		// surrounding rows.
		final JPanel panel = new JPanel();
		panel.setBackground(this.getBackground());
		panel.add(this.replaceValueRadio);
		panel.add(this.findOccurenceRadio);
		generalPanel.add(panel, 1, row, 1, 1, 0, panelInsets, 17, 0.0, 0.0);
		++row;
		generalPanel.add(actionPanel, 0, row, 0, 0, 1, topInsets, 17, 1.0, 1.0);
		++row;
		++row;
		// displaySpace comes from ActionDashboard. readPanel and replacePanel are not hidden as
		// wholes; updateVisibility hides their child controls instead.
		this.displaySpace.add(generalPanel, 0, 0, 0, 1, 2, panelInsets, 11, 1.0, 0.0);
		this.displaySpace.add(readPanel, 0, 1, 1, 1, 1, panelInsets, 17, 1.0, 1.0);
		this.displaySpace.add(replacePanel, 0, 2, 1, 1, 1, panelInsets, 17, 1.0, 1.0);
	}

	/**
	 * Reloads every control from the action and then refreshes visibility. It runs on entry and
	 * again after each target choice, so it must be safe to call repeatedly.
	 */
	@Override
	public void setup()
	{
		this.action = (ReadReplaceXML)this.getAction();
		// The type of the enclosing customizer returned by TaskCustomizer.find decides which file
		// sources are offered.
		final Object parent = TaskCustomizer.find(this);
		if (parent instanceof TPreActions)
		{
			// Inside TPreActions, a stored mode 8 is switched to 9 through propertyChange on the
			// edited object rather than the plain setter, and the installed-file choice is
			// disabled.
			if (this.action.getFileAccessMode() == 8)
			{
				this.propertyChange(super.editedObject, "fileAccessMode", null, new Integer(9));
			}
			this.installedFileRadio.setEnabled(false);
			this.chooseTargetButton.setEnabled(false);
		}
		else if (this.getInstaller().getAllUninstallActions().contains(this.action))
		{
			// For an action listed among the installer's uninstall actions, the installed-file row
			// is hidden as a whole rather than disabled.
			this.installedFileRadio.setVisible(false);
			this.targetField.setVisible(false);
			this.chooseTargetButton.setVisible(false);
		}
		// Mode 1 selects read and 2 selects replace. Every other value, 3 included, falls to find
		// occurrence, so an unexpected code still shows the find controls.
		if (this.action.getActionOperationMode() == 1)
		{
			this.readValueRadio.setSelected(true);
			this.replaceValueRadio.setSelected(false);
			this.findOccurenceRadio.setSelected(false);
		}
		else if (this.action.getActionOperationMode() == 2)
		{
			this.readValueRadio.setSelected(false);
			this.replaceValueRadio.setSelected(true);
			this.findOccurenceRadio.setSelected(false);
		}
		else
		{
			this.readValueRadio.setSelected(false);
			this.replaceValueRadio.setSelected(false);
			this.findOccurenceRadio.setSelected(true);
		}
		// Mode 5 selects entire tag, and any other value, 6 included, selects specific attribute.
		if (this.action.getProcessMode() == 5)
		{
			this.entireTagRadio.setSelected(true);
			this.specificAttributeRadio.setSelected(false);
		}
		else
		{
			this.entireTagRadio.setSelected(false);
			this.specificAttributeRadio.setSelected(true);
		}
		// The mode is read again here. If propertyChange above updated the action, a stored 8 now
		// reads as 9 and the existing-file radio is selected.
		if (this.action.getFileAccessMode() == 8)
		{
			this.installedFileRadio.setSelected(true);
			this.existingFileRadio.setSelected(false);
		}
		else
		{
			this.installedFileRadio.setSelected(false);
			this.existingFileRadio.setSelected(true);
		}
		// Tag name and attribute name each fill one display for read/replace and one for find
		// occurrence, all from the same action property.
		this.tagNameField.setText(this.action.getTagName());
		this.tagNameField2.setText(this.action.getTagName());
		this.attributeNameField.setText(this.action.getAttributeName());
		this.stringToReplaceArea.setText(this.action.getStringToReplace());
		this.varToStoreField.setText(this.action.getVarToStoreReadValue());
		this.createBackupBox.setSelected(this.action.isCreateBackup());
		this.findTagNameField.setText(this.action.getTagName());
		this.findTagNameField2.setText(this.action.getTagName());
		this.findAttributeNameField.setText(this.action.getAttributeName());
		this.findTagValueField.setText(this.action.getFindOcc_tagValue());
		this.findAttributeValueField.setText(this.action.getFindOcc_attributeValue());
		final FileAction targetAction = this.action.getTargetAction();
		// A target counts as set only when it has a non-null, non-blank destination name; for
		// example, a name of three spaces trims to "" and shows the placeholder. When a target is
		// set, the field shows its classpath, not the destination name.
		if (targetAction == null || targetAction.getDestinationName() == null || targetAction.getDestinationName().trim().equals(""))
		{
			this.targetField.setText(IAResourceBundle.getValue("Designer.Customizer.noTargetSelected"));
			this.targetField.setForeground(DesignerColors.getDisabledTextColor());
		}
		else
		{
			this.targetField.setText(targetAction.getClasspath());
			this.targetField.setForeground(DesignerColors.getEnabledTextColor());
		}
		this.existingFileField.setText(this.action.getExistingFilePath());
		// The sub-mode radios are set only in find mode. In read or replace mode both stay
		// unselected, so the last block of updateVisibility changes nothing. Code 13 selects
		// attribute value, and any other code, 12 included, selects tag value.
		if (this.findOccurenceRadio.isSelected())
		{
			if (this.action.getFindOccurenceMode() == 13)
			{
				this.tagValueRadio.setSelected(false);
				this.attributeValueRadio.setSelected(true);
			}
			else
			{
				this.tagValueRadio.setSelected(true);
				this.attributeValueRadio.setSelected(false);
			}
		}
		// Runs last because it reads the radio selections made above.
		this.updateVisibility();
	}

	/**
	 * Derives visibility and enabled state only from the current radio selections, so it can run
	 * after any change. Each operation branch sets every mode-dependent control explicitly, so
	 * nothing left over from the previous mode stays on screen. If no operation radio is selected,
	 * visibility is left as it was.
	 */
	private void updateVisibility()
	{
		// The path field is editable only when the existing-file source is chosen. It keeps its
		// text when disabled.
		if (this.existingFileRadio.isSelected())
		{
			this.existingFileField.setEnabled(true);
		}
		else
		{
			this.existingFileField.setEnabled(false);
		}
		// Read mode shows the tag and attribute rows and the variable field, and hides the replace
		// area, the backup box and all find controls.
		if (this.readValueRadio.isSelected())
		{
			this.note2Label.setVisible(false);
			this.note1Label.setVisible(true);
			this.entireTagRadio.setVisible(true);
			this.tagNameLabel.setVisible(true);
			this.tagNameField.setVisible(true);
			this.specificAttributeRadio.setVisible(true);
			this.tagNameLabel2.setVisible(true);
			this.tagNameField2.setVisible(true);
			this.attributeNameLabel.setVisible(true);
			this.attributeNameField.setVisible(true);
			this.stringToReplaceArea.setVisible(false);
			this.replacingValueLabel2.setVisible(false);
			this.attributeValueRadio.setVisible(false);
			this.tagValueRadio.setVisible(false);
			this.readReplaceVariableLabel.setVisible(true);
			this.varToStoreField.setVisible(true);
			this.createBackupBox.setVisible(false);
			this.findTagNameLabel.setVisible(false);
			this.findTagNameLabel2.setVisible(false);
			this.findAttributeNameLabel.setVisible(false);
			this.findTagNameField.setVisible(false);
			this.findTagNameField2.setVisible(false);
			this.findAttributeNameField.setVisible(false);
			this.findTagValueField.setVisible(false);
			this.findAttributeValueField.setVisible(false);
			this.tagValueLabel.setVisible(false);
			this.tagValueLabel2.setVisible(false);
		}
		else if (this.replaceValueRadio.isSelected())
		{
			// Replace mode is like read, except the replacing-value area and the backup box show
			// and the variable field hides.
			this.note2Label.setVisible(false);
			this.note1Label.setVisible(true);
			this.entireTagRadio.setVisible(true);
			this.tagNameLabel.setVisible(true);
			this.tagNameField.setVisible(true);
			this.specificAttributeRadio.setVisible(true);
			this.tagNameLabel2.setVisible(true);
			this.tagNameField2.setVisible(true);
			this.attributeNameLabel.setVisible(true);
			this.attributeNameField.setVisible(true);
			this.stringToReplaceArea.setVisible(true);
			this.replacingValueLabel2.setVisible(true);
			this.attributeValueRadio.setVisible(false);
			this.tagValueRadio.setVisible(false);
			this.readReplaceVariableLabel.setVisible(false);
			this.varToStoreField.setVisible(false);
			this.createBackupBox.setVisible(true);
			this.findTagNameLabel.setVisible(false);
			this.findTagNameLabel2.setVisible(false);
			this.findAttributeNameLabel.setVisible(false);
			this.findTagNameField.setVisible(false);
			this.findTagNameField2.setVisible(false);
			this.findAttributeNameField.setVisible(false);
			this.findTagValueField.setVisible(false);
			this.findAttributeValueField.setVisible(false);
			this.tagValueLabel.setVisible(false);
			this.tagValueLabel2.setVisible(false);
		}
		else if (this.findOccurenceRadio.isSelected())
		{
			// Find mode hides the entire-tag and specific-attribute rows in favor of the two find
			// rows that share processPanel2's cells, shows note2 instead of note1, and keeps the
			// variable field visible.
			this.note2Label.setVisible(true);
			this.note1Label.setVisible(false);
			this.entireTagRadio.setVisible(false);
			this.tagNameLabel.setVisible(false);
			this.tagNameField.setVisible(false);
			this.specificAttributeRadio.setVisible(false);
			this.tagNameLabel2.setVisible(false);
			this.tagNameField2.setVisible(false);
			this.attributeNameLabel.setVisible(false);
			this.attributeNameField.setVisible(false);
			this.attributeValueRadio.setVisible(true);
			this.tagValueRadio.setVisible(true);
			this.stringToReplaceArea.setVisible(false);
			this.replacingValueLabel2.setVisible(false);
			this.readReplaceVariableLabel.setVisible(true);
			this.varToStoreField.setVisible(true);
			this.createBackupBox.setVisible(false);
			this.findTagNameLabel.setVisible(true);
			this.findTagNameLabel2.setVisible(true);
			this.findAttributeNameLabel.setVisible(true);
			this.findTagNameField.setVisible(true);
			this.findTagNameField2.setVisible(true);
			this.findAttributeNameField.setVisible(true);
			this.findTagValueField.setVisible(true);
			this.findAttributeValueField.setVisible(true);
			this.tagValueLabel.setVisible(true);
			this.tagValueLabel2.setVisible(true);
		}
		// Only the fields of the chosen process mode are editable. For example, entire tag enables
		// tagNameField and disables tagNameField2 and attributeNameField. Disabled fields keep
		// their text.
		if (this.entireTagRadio.isSelected())
		{
			this.tagNameField.setEnabled(true);
			this.tagNameField2.setEnabled(false);
			this.attributeNameField.setEnabled(false);
		}
		else if (this.specificAttributeRadio.isSelected())
		{
			this.tagNameField.setEnabled(false);
			this.tagNameField2.setEnabled(true);
			this.attributeNameField.setEnabled(true);
		}
		// The find rows follow the same rule: tag value enables the tag name and value fields, and
		// attribute value enables the tag name, attribute name and attribute value fields of the
		// second row.
		if (this.tagValueRadio.isSelected())
		{
			this.findTagNameField.setEnabled(true);
			this.findTagValueField.setEnabled(true);
			this.findTagNameField2.setEnabled(false);
			this.findAttributeNameField.setEnabled(false);
			this.findAttributeValueField.setEnabled(false);
		}
		else if (this.attributeValueRadio.isSelected())
		{
			this.findTagNameField.setEnabled(false);
			this.findTagValueField.setEnabled(false);
			this.findTagNameField2.setEnabled(true);
			this.findAttributeNameField.setEnabled(true);
			this.findAttributeValueField.setEnabled(true);
		}
	}

	/**
	 * Copies the changed input's text into the matching action property, found by the event
	 * source's identity; an unmatched source only triggers the refresh. Four inputs feed
	 * setTagName, so the last one edited wins. For example, typing in findTagNameField after
	 * tagNameField replaces the stored name.
	 */
	public void textActionPerformed(final TextActionEvent event)
	{
		final Component sourceComponent = (Component)event.getSource();
		if (sourceComponent == this.existingFileField)
		{
			this.action.setExistingFilePath(this.existingFileField.getText());
		}
		else if (sourceComponent == this.tagNameField)
		{
			this.action.setTagName(this.tagNameField.getText());
		}
		else if (sourceComponent == this.tagNameField2)
		{
			this.action.setTagName(this.tagNameField2.getText());
		}
		else if (sourceComponent == this.varToStoreField)
		{
			this.action.setVarToStoreReadValue(this.varToStoreField.getText());
		}
		else if (sourceComponent == this.attributeNameField)
		{
			this.action.setAttributeName(this.attributeNameField.getText());
		}
		else if (sourceComponent == this.stringToReplaceArea)
		{
			this.action.setStringToReplace(this.stringToReplaceArea.getText());
		}
		else if (sourceComponent == this.findTagNameField)
		{
			this.action.setTagName(this.findTagNameField.getText());
		}
		else if (sourceComponent == this.findTagNameField2)
		{
			this.action.setTagName(this.findTagNameField2.getText());
		}
		else if (sourceComponent == this.findAttributeNameField)
		{
			this.action.setAttributeName(this.findAttributeNameField.getText());
		}
		else if (sourceComponent == this.findTagValueField)
		{
			this.action.setFindOcc_tagValue(this.findTagValueField.getText());
		}
		else if (sourceComponent == this.findAttributeValueField)
		{
			this.action.setFindOcc_attributeValue(this.findAttributeValueField.getText());
		}
		this.updateVisibility();
	}

	/**
	 * Turns clicks into mode codes on the action. The file-source and process radios write a code
	 * whether the event finds them selected or not, while the operation and sub-mode radios write
	 * only when selected.
	 */
	public void actionPerformed(final ActionEvent event)
	{
		final Component sourceComponent = (Component)event.getSource();
		if (sourceComponent == this.installedFileRadio)
		{
			if (this.installedFileRadio.isSelected())
			{
				this.action.setFileAccessMode((short)8);
			}
			else
			{
				this.action.setFileAccessMode((short)9);
			}
		}
		else if (sourceComponent == this.existingFileRadio)
		{
			if (this.existingFileRadio.isSelected())
			{
				this.action.setFileAccessMode((short)9);
			}
			else
			{
				this.action.setFileAccessMode((short)8);
			}
		}
		else if (sourceComponent == this.readValueRadio)
		{
			if (this.readValueRadio.isSelected())
			{
				this.action.setActionOperationMode((short)1);
			}
		}
		else if (sourceComponent == this.replaceValueRadio)
		{
			if (this.replaceValueRadio.isSelected())
			{
				this.action.setActionOperationMode((short)2);
			}
		}
		else if (sourceComponent == this.findOccurenceRadio)
		{
			if (this.findOccurenceRadio.isSelected())
			{
				this.action.setActionOperationMode((short)3);
			}
		}
		else if (sourceComponent == this.tagValueRadio)
		{
			if (this.tagValueRadio.isSelected())
			{
				this.action.setFindOccurenceMode((short)12);
			}
		}
		else if (sourceComponent == this.attributeValueRadio)
		{
			if (this.attributeValueRadio.isSelected())
			{
				this.action.setFindOccurenceMode((short)13);
			}
		}
		else if (sourceComponent == this.createBackupBox)
		{
			// The backup flag mirrors the check box state on every click.
			this.action.setCreateBackup(this.createBackupBox.isSelected());
		}
		else if (sourceComponent == this.entireTagRadio)
		{
			if (this.entireTagRadio.isSelected())
			{
				this.action.setProcessMode((short)5);
			}
			else
			{
				this.action.setProcessMode((short)6);
			}
		}
		if (sourceComponent == this.specificAttributeRadio)
		{
			if (this.specificAttributeRadio.isSelected())
			{
				this.action.setProcessMode((short)6);
			}
			else
			{
				this.action.setProcessMode((short)5);
			}
		}
		// Mode 8 is written before the dialog opens, so the installed-file source ends up selected
		// even if no target is picked, because the setup inside chooseTargetAction reloads the
		// radios from the action.
		if (sourceComponent == this.chooseTargetButton)
		{
			this.action.setFileAccessMode((short)8);
			this.chooseTargetAction();
		}
		// For the chooser, this repeats the pass that setup already ran; the repeat only reads
		// radio state, so running it twice changes nothing.
		this.updateVisibility();
	}

	/**
	 * Lists the installer's actions that pass the filter in a dialog and reads the selection as
	 * soon as setVisible returns.
	 */
	private void chooseTargetAction()
	{
		final ActionFilter actionsFilter1 = new ActionFilter()
		{
			public boolean isObjectAcceptable(final Object o)
			{
				// Accepts only FileAction instances that are not any of the six listed subtypes.
				return o instanceof FileAction && !(o instanceof ExecFile) && !(o instanceof CreateShortcut) && !(o instanceof MakeExecutable) && !(o instanceof InstallDirCont) && !(o instanceof ExpandFile) && !(o instanceof InstallNTService);
			}
		};
		final ActionChooserDialog selectDialog = new ActionChooserDialog(ComponentUtils.getParentFrame(this), this.getInstaller(), actionsFilter1);
		selectDialog.setTitle(IAResourceBundle.getValue("Designer.Action.ReadOrModifyXML.visualName"));
		selectDialog.setVisible(true);
		final FileAction selectedAction = (FileAction)selectDialog.getSelectedObject();
		// A null selection leaves the target unchanged, and an InstallDirectory pick is dropped
		// here rather than by the filter. Any other pick is stored as targetAction through
		// propertyChange.
		if (selectedAction != null && !(selectedAction instanceof InstallDirectory))
		{
			this.propertyChange(super.editedObject, "targetAction", null, selectedAction);
		}
		// Runs whether or not a target was picked, so targetField and the radios always show the
		// action's current state, including the mode 8 written in actionPerformed.
		this.setup();
	}
}
