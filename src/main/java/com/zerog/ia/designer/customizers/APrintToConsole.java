package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.PrintToConsole;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.SwingConstants;

import unnamed.DashboardColors;
import unnamed.DashboardFonts;
import unnamed.PanelStyler;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.DashboardLabel;
import unnamed.DashboardTextArea;

/**
 * Customizer for a <code>PrintToConsole</code> action.
 */
public class APrintToConsole extends ActionDashboard implements TextActionListener {
	private DashboardLabel promptLabel;
	private DashboardTextArea theStringArea;
	/**
	 * Nothing in this class assigns this field, so it stays null and the add and remove listener
	 * methods below do nothing.
	 */
	private PropertyChangeSupport changeSupport = null;
	private PrintToConsole printToConsole;

public APrintToConsole() {
	super(PrintToConsole.DESCRIPTION);
	
	setFont(DashboardFonts.DEFAULT_FONT);

	createComponents();
	layoutComponents();
	addListeners();
	
	PanelStyler.style(this.displaySpace);
}

 private void createComponents() {
	promptLabel = new DashboardLabel(IAResourceBundle.getValue("Designer.Customizer.APrintToConsole.enterTextToPrint"), SwingConstants.LEFT);
	// The area starts with 2 rows and 40 columns, but the BOTH fill and the 1.0 weights used in
	// layout let it grow with the panel.
	theStringArea = new DashboardTextArea("", 2, 40);

}

 private void layoutComponents() {

	displaySpace.add(
		promptLabel,
		0,
		0,
		1,
		1,
		GridBagConstraints.HORIZONTAL,
		new Insets(5,10,0,10),
		GridBagConstraints.WEST,
		1.0,
		0.0
	);
	
	displaySpace.add(
		theStringArea, 
		0, 
		1, 
		GridBagConstraints.REMAINDER, 
		GridBagConstraints.REMAINDER, 
		GridBagConstraints.BOTH,
		new Insets(0, 10, 10, 10), 
		GridBagConstraints.WEST, 
		1.0, 
		1.0);
}

 private void addListeners() {
	theStringArea.addTextActionListener(this);
}
/**
 * Adds a PropertyChangeListener to the change support, if there is one.
 *
 * @param listener The PropertyChangeListener to be added
 */
@Override
public void addPropertyChangeListener(PropertyChangeListener listener) {
	if (changeSupport != null)
		changeSupport.addPropertyChangeListener(listener);
}
/**
 * Loads the action's current text into the text area.
 */
@Override
public void setup() {
	printToConsole = (PrintToConsole) getAction();

	String currentStringToPrint = printToConsole.getTheString();
	
	// A null or blank string shows the NONE_YET placeholder in the inactive colour instead of
	// leaving the area empty.
	if(currentStringToPrint == null || currentStringToPrint.trim().equals("")) {
		theStringArea.setText(PrintToConsole.NONE_YET);
		theStringArea.setForeground(DashboardColors.getInactiveTextColor());
	} else {
		theStringArea.setText(currentStringToPrint);
		theStringArea.setForeground(DashboardColors.getActiveTextColor());
	}
}
/**
 * Process text actions when it is triggered.
 *
 * @param tae  the text action event
 */
public void textActionPerformed(TextActionEvent tae) {
	Component source = (Component) tae.getSource();
	
	if(printToConsole == null) printToConsole = (PrintToConsole) getAction();

	if(source == theStringArea) {
		// Whatever text is in the area is stored, including the placeholder if the user leaves it
		// unchanged. The action is fetched again here instead of using the cached field.
		propertyChange(((PrintToConsole) getAction()), "theString", null, theStringArea.getText());
		// The colour turns active once the user has entered text, even though setup would show a
		// blank value as inactive.
		theStringArea.setForeground(DashboardColors.getActiveTextColor());
		updateParentView();
	}
}
/**
 * Part of the PropertyChangeListener interface.
 * @param evt java.beans.PropertyChangeEvent
 */
 @Override
 public void propertyChange(PropertyChangeEvent evt) {}
/**
 * Removes a PropertyChangeListener from the change support, if there is one.
 *
 * @param listener The PropertyChangeListener to be removed
 */
@Override
public void removePropertyChangeListener(PropertyChangeListener listener) {
	if (changeSupport != null)
		changeSupport.removePropertyChangeListener(listener);
}
}
