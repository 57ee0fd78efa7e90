/*
 * Edits a CustomizeBundlesBase object in the designer with a title field, a pair of radio buttons
 * that choose what a checked box means, and one instructions area for each meaning. The
 * constructor builds the widgets, places them on displaySpace and registers this panel as their
 * listener. setup then copies the edited object's values into those widgets. A committed text edit
 * or a radio click passes the new value to the inherited four-argument propertyChange, together
 * with bundleBase and a property name, and a radio click also reruns setup to refresh the widgets
 * from the object.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.util.CustomizeBundlesBase;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import unnamed.Colors;
import unnamed.Fonts;
import unnamed.PanelStyler;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.LayoutDefaults;
import unnamed.RadioButton;
import unnamed.RadioGroup;
import unnamed.Filler;
import unnamed.TextLabel;
import unnamed.TextAreaField;
import unnamed.TextField;

/**
 * One instance listens for both text commits and button clicks, and tells the sources apart by
 * comparing the event source with its own fields.
 */
public class ACustomizeBundles extends ActionDashboard implements TextActionListener, ActionListener
{
	private TextLabel titleLabel;
	private TextLabel meaningLabel;
	private TextLabel checkedNoteLabel;
	private TextLabel uncheckedNoteLabel;
	private TextField titleField;
	private RadioButton uncheckRadio;
	private RadioButton checkRadio;
	private RadioGroup radioGroup;
	private TextAreaField checkInstructionsArea;
	private TextAreaField uncheckInstructionsArea;
	private TextLabel checkMeaningLabel;
	private TextLabel uncheckMeaningLabel;

	private PropertyChangeSupport propertyChangeSupport = null;
	/**
	 * Assigned by setup from getEditedObject and null until then; the event handlers pass it on
	 * without a check.
	 */
	public CustomizeBundlesBase bundleBase;

	public ACustomizeBundles(String description)
	{
		super(description);
		this.setFont(Fonts.defaultFont);
		// The order matters: layoutComponents and addListeners read the fields that initComponents
		// creates, and would find them null if run first.
		initComponents();
		layoutComponents();
		addListeners();
		// Styling runs last so it reaches every component already added to displaySpace.
		PanelStyler.apply(this.displaySpace);
	}

	public void initComponents()
	{
		titleLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.title"));
		titleField = new TextField(60);
		meaningLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.ACustomizeBundles.meaningOfCheckboxes"));
		uncheckRadio = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.ACustomizeBundles.allInstalledFeaturesAreShownChecked1"));
		checkedNoteLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.ACustomizeBundles.allInstalledFeaturesAreShownChecked2"));
		checkRadio = new RadioButton(IAResourceBundle.getValue("Designer.Customizer.ACustomizeBundles.allInstalledFeaturesAreShownUnchecked1"));
		uncheckedNoteLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.ACustomizeBundles.allInstalledFeaturesAreShownUnchecked2"));
		// Both meaning labels come from the same resource key, so they show the same text.
		checkMeaningLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.ACustomizeBundles.meaningOfCheckboxes.label"));
		uncheckMeaningLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.ACustomizeBundles.meaningOfCheckboxes.label"));
		checkInstructionsArea = new TextAreaField(IAResourceBundle.getValue("CustomizeBundles.checkInstructions"), 2, 50);
		uncheckInstructionsArea = new TextAreaField(IAResourceBundle.getValue("CustomizeBundles.uncheckInstructions"), 2, 50);

		checkRadio.add(checkInstructionsArea);
		uncheckRadio.add(uncheckInstructionsArea);

		radioGroup = new RadioGroup();
		radioGroup.addRadio(uncheckRadio);
		radioGroup.addRadio(checkRadio);
	}

	/**
	 * Stacks the widgets one per grid row, starting at row 0, and returns the index of the last
	 * row used.
	 */
	public int layoutComponents()
	{
		int j = 0;
		this.displaySpace.add(titleLabel, 0, j, 1, 1, LayoutDefaults.constraints.NONE, new Insets(10, 10, 0, 0), LayoutDefaults.constraints.NORTHWEST, 0.0D, 0.0D);
		this.displaySpace.add(titleField, 1, j, LayoutDefaults.constraints.REMAINDER, 1, LayoutDefaults.constraints.HORIZONTAL, new Insets(10, 5, 0, 10), LayoutDefaults.constraints.NORTHWEST, 1.0D, 0.0D);

		++j;
		this.displaySpace.add(meaningLabel, 0, j, LayoutDefaults.constraints.REMAINDER, 1, LayoutDefaults.constraints.NONE, new Insets(10, 10, 0, 0), LayoutDefaults.constraints.NORTHWEST, 0.0D, 0.0D);

		++j;
		this.displaySpace.add(uncheckRadio, 0, j, LayoutDefaults.constraints.REMAINDER, 1, LayoutDefaults.constraints.NONE, new Insets(5, 5, 0, 0), LayoutDefaults.constraints.NORTHWEST, 1.0D, 0.0D);

		++j;
		this.displaySpace.add(checkedNoteLabel, 0, j, LayoutDefaults.constraints.REMAINDER, 1, LayoutDefaults.constraints.NONE, new Insets(0, 25, 0, 0), LayoutDefaults.constraints.NORTHWEST, 1.0D, 0.0D);

		++j;
		// The label and the instructions area occupy the same cell; the area's left inset of 90
		// places it 45 pixels further right than the label.
		this.displaySpace.add(checkMeaningLabel, 0, j, LayoutDefaults.constraints.REMAINDER, 1, LayoutDefaults.constraints.NONE, new Insets(3, 45, 0, 0), LayoutDefaults.constraints.WEST, 1.0D, 0.0D);
		this.displaySpace.add(uncheckInstructionsArea, 0, j, LayoutDefaults.constraints.REMAINDER, 1, LayoutDefaults.constraints.HORIZONTAL, new Insets(3, 90, 0, 10), LayoutDefaults.constraints.NORTHWEST, 1.0D, 0.0D);

		++j;
		this.displaySpace.add(checkRadio, 0, j, LayoutDefaults.constraints.REMAINDER, 1, LayoutDefaults.constraints.NONE, new Insets(10, 5, 0, 0), LayoutDefaults.constraints.NORTHWEST, 1.0D, 0.0D);

		++j;
		this.displaySpace.add(uncheckedNoteLabel, 0, j, LayoutDefaults.constraints.REMAINDER, 1, LayoutDefaults.constraints.NONE, new Insets(0, 25, 0, 0), LayoutDefaults.constraints.NORTHWEST, 1.0D, 0.0D);

		++j;
		this.displaySpace.add(uncheckMeaningLabel, 0, j, LayoutDefaults.constraints.REMAINDER, 1, LayoutDefaults.constraints.NONE, new Insets(3, 45, 0, 0), LayoutDefaults.constraints.WEST, 1.0D, 0.0D);
		this.displaySpace.add(checkInstructionsArea, 0, j, LayoutDefaults.constraints.REMAINDER, 1, LayoutDefaults.constraints.HORIZONTAL, new Insets(3, 90, 0, 10), LayoutDefaults.constraints.NORTHWEST, 1.0D, 0.0D);

		++j;
		// The Filler spans the remaining width and height with weight 1.0 in both directions, so
		// it takes up the spare space below the rows above it.
		this.displaySpace.add(new Filler(), 0, j, LayoutDefaults.constraints.REMAINDER, LayoutDefaults.constraints.REMAINDER, LayoutDefaults.constraints.BOTH, new Insets(10, 5, 0, 10), LayoutDefaults.constraints.WEST, 1.0D, 1.0D);

		// Nine rows are placed, from 0 for the title through 8 for the Filler, so the value
		// returned is 8.
		return j;
	}

	/**
	 * Five sources report here: the three text widgets through textActionPerformed and the two
	 * radios through actionPerformed.
	 */
	public void addListeners()
	{
		this.titleField.addTextActionListener(this);
		this.checkInstructionsArea.addTextActionListener(this);
		this.uncheckInstructionsArea.addTextActionListener(this);
		this.checkRadio.addActionListener(this);
		this.uncheckRadio.addActionListener(this);
	}

	/**
	 * Safe to call again at any time to refresh every widget from bundleBase, and actionPerformed
	 * relies on that. The cast throws ClassCastException if the edited object is not a
	 * CustomizeBundlesBase.
	 */
	@Override
	public void setup()
	{
		// Get the bundle base
		this.bundleBase = ((CustomizeBundlesBase)getEditedObject());

		// Setup for the title
		String title = this.bundleBase.getTitle();
		// A title that is null or only whitespace, such as "   ", trims to empty and is shown as
		// the NONE_YET placeholder in the inactive text color.
		if (title == null || title.trim().equals("")) {
			this.titleField.setText(InstallPanelAction.NONE_YET);
			this.titleField.setForeground(Colors.getInactiveTextColor());
		} else {
			this.titleField.setText(title);
			this.titleField.setForeground(Colors.getTextColor());
		}

		// Setup for the instructions for unchecking
		String instructions = this.bundleBase.getUncheckInstructions();
		// Unlike the title, the instructions placeholders keep whatever foreground color the area
		// already has.
		if (instructions == null || instructions.trim().equals("")) {
			this.uncheckInstructionsArea.setText(InstallPanelAction.NONE_YET);
		} else {
			this.uncheckInstructionsArea.setText(instructions);
		}

		// Setup for the instructions for checking
		instructions = this.bundleBase.getCheckInstructions();
		if (instructions == null || instructions.trim().equals("")) {
			this.checkInstructionsArea.setText(InstallPanelAction.NONE_YET);
		} else {
			this.checkInstructionsArea.setText(instructions);
		}

		// Setup for the meaning radios
		this.checkRadio.setSelected(this.bundleBase.getCheckMeansUninstall());
		this.uncheckRadio.setSelected(!this.bundleBase.getCheckMeansUninstall());

		// Make sure the instructions fields match the meaning
		this.uncheckInstructionsArea.setEnabled(!this.bundleBase.getCheckMeansUninstall());
		this.uncheckInstructionsArea.setEditable(!this.bundleBase.getCheckMeansUninstall());
		this.checkInstructionsArea.setEnabled(this.bundleBase.getCheckMeansUninstall());
		this.checkInstructionsArea.setEditable(this.bundleBase.getCheckMeansUninstall());
	}

	public void textActionPerformed(TextActionEvent advistAWTEvent)
	{
		// Events from any component other than the three text widgets match no branch and change
		// nothing.
		Component component = (Component)advistAWTEvent.getSource();
		if (component == this.titleField)
		{
			// The old value is passed as null, and only a title change calls updateParentView.
			propertyChange(this.bundleBase, "title", null, this.titleField.getText());
			// Switches back to the normal text color, so text typed over the inactive placeholder
			// no longer looks inactive.
			this.titleField.setForeground(Colors.getTextColor());
			updateParentView();
		}
		else if (component == this.checkInstructionsArea)
		{
			propertyChange(this.bundleBase, "checkInstructions", null, this.checkInstructionsArea.getText());
			this.checkInstructionsArea.setForeground(Colors.getTextColor());
		}
		else if (component == this.uncheckInstructionsArea)
		{
			propertyChange(this.bundleBase, "uncheckInstructions", null, this.uncheckInstructionsArea.getText());
			this.uncheckInstructionsArea.setForeground(Colors.getTextColor());
		}
	}

	public void actionPerformed(ActionEvent actionEvent)
	{
		Component component = (Component)actionEvent.getSource();
		if (component == this.checkRadio)
		{
			// checkRadio maps to checkMeansUninstall true and uncheckRadio maps to false.
			propertyChange(this.bundleBase, "checkMeansUninstall", null, new Boolean(true));
		}
		else if (component == this.uncheckRadio)
		{
			propertyChange(this.bundleBase, "checkMeansUninstall", null, new Boolean(false));
		}
		// setup runs after every click, even one from an unmatched source, and re-reads bundleBase
		// so the radios and the enabled instructions area follow its current value.
		setup();
	}

	@Override
	public void propertyChange(PropertyChangeEvent propertychangeevent)
	{
	}

	/**
	 * Adds the specified listener to receive property-change events from this Object.
	 */
	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		if (propertyChangeSupport != null)
		{
			propertyChangeSupport.addPropertyChangeListener(listener);
		}
	}

	/**
	 * Removes the specified listener to receive property-change events from this Object.
	 */
	@Override
	public void removePropertyChangeListener(PropertyChangeListener propertychangelistener)
	{
		if (propertyChangeSupport != null)
		{
			propertyChangeSupport.removePropertyChangeListener(propertychangelistener);
		}
	}
}
