/*
 * Builds the designer panel for a console message step: a title field, an install-type caption and
 * a message area. The constructor creates, lays out and wires the widgets, and setup() loads the
 * action's title and message, showing placeholders in the error colour when either is blank. Edits
 * are pushed back to the action as its title and message properties.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.DisplayMessageConsole;
import com.zerog.ia.installer.actions.InstallConsoleAction;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import unnamed.ConstraintDefaults;
import unnamed.Colors;
import unnamed.DashboardListener;
import unnamed.Fonts;
import unnamed.HeaderField;
import unnamed.InputField;
import unnamed.LayoutUtil;
import unnamed.MessageArea;
import unnamed.TextActionEvent;

public class ADisplayMessageConsole extends ActionDashboard implements DashboardListener {
  public InputField installTypeLabel;
  public InputField titleLabel;
  public MessageArea messageArea;
	public HeaderField titleField;
	private PropertyChangeSupport propertyChangeSupport = null;
	/**
	 * Assigned by setup() and used by textActionPerformed as the target of every edit.
	 */
	private DisplayMessageConsole consoleAction;
	public ADisplayMessageConsole(String s) {
		super(s);
			setFont(Fonts.defaultFont);
		createComponents();
		layoutComponents();
		addListeners();
		LayoutUtil.arrangeSpace( displaySpace );
	}
	public ADisplayMessageConsole() {
		this(DisplayMessageConsole.DESCRIPTION);
	}
		
		/**
		 * Same caption builder as the GUI message panel: the installation or uninstallation word
		 * replaces #INSTALL_TYPE# in the shared resource text.
		 */
		private String buildInstallTypeText(boolean uninstall) {
			String msgPortionText = IAResourceBundle.getValue("Designer.Customizer.installation"); //$NON-NLS-1$
			if (uninstall) {
				msgPortionText = IAResourceBundle.getValue("Designer.Customizer.uninstallation"); //$NON-NLS-1$
			}

			IAStatement statement = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.ADisplayMessage.displayMessage"));
			statement.setVariable("#INSTALL_TYPE#", msgPortionText); //$NON-NLS-1$
			return statement.toString();
		}

	public void createComponents() {
	  titleLabel = new InputField(IAResourceBundle.getValue("Designer.Customizer.title"));
	  installTypeLabel = new InputField( buildInstallTypeText(false) ,2);
		titleField = new HeaderField(35);
		messageArea = new MessageArea("",2,40);
	}
	/**
	 * Places the title on row 0, the caption on row 1 and the message area on row 2; rowNum is not
	 * incremented after the last add, so the method returns 2, the index of the final row.
	 */
	public int layoutComponents() {
		int rowNum = 0;
		displaySpace.add( titleLabel, 0, rowNum, 1, 1, 0, new Insets(10,10,0,0), ConstraintDefaults.constraints.WEST, 0.0, 0.0 );
		displaySpace.add  (titleField,		 1,	rowNum, 0,	1,	2, new Insets(10,5,0,10), ConstraintDefaults.constraints.WEST, 1.0, 0.0);
		rowNum++;
		displaySpace.add( installTypeLabel, 0, rowNum, 0, 1, 2, new Insets(10,10,0,10), ConstraintDefaults.constraints.WEST, 1.0, 0.0 );
		rowNum++;
		// The message area alone has vertical weight, so it takes any spare height.
		displaySpace.add( messageArea, 0, rowNum, 0, 1, 1, new Insets(1,10,10,10), ConstraintDefaults.constraints.WEST, 1.0 , 1.0);
		return rowNum;
	}
	public void addListeners(){
		titleField.setTextListener(this);
		messageArea.setTextListener(this);
	}
	@Override
	public void setup() {
		// Caches the action as a DisplayMessageConsole, the type this panel edits.
		consoleAction = (DisplayMessageConsole) getAction();
		// An action found among the installer's uninstall actions switches the caption to the
		// uninstallation wording.
		if (getInstaller().getAllUninstallActions().contains(consoleAction)) {
		  installTypeLabel.setText(buildInstallTypeText(true));
		}
		String stepTitle = consoleAction.getTitle();
		// A null or whitespace-only title shows the NONE_YET placeholder in the error colour.
		if (stepTitle == null || stepTitle.trim().equals("")) {
			titleField.setText(InstallConsoleAction.NONE_YET);
			titleField.setForeground(Colors.errorColor());
		} else {
			titleField.setText(stepTitle);
			titleField.setForeground(Colors.normalColor());
		}
		String messageBody = consoleAction.getMessage();
		// A blank body is replaced on screen by the resource text for a missing message; the
		// action itself is left unchanged here.
		if (messageBody == null || messageBody.trim().equals("")) {
			messageArea.setText(IAResourceBundle.getValue("Designer.Customizer.noMessageTextSpecified"));
			messageArea.setForeground(Colors.errorColor());
		} else {
			messageArea.setText(messageBody);
			messageArea.setForeground(Colors.normalColor());
		}
	}
	/**
	 * Each edit sends the full current text with a null old value and resets the colour; the
	 * console title is stored under the property name title, not stepTitle.
	 */
	public void textActionPerformed(TextActionEvent e) {
	Component comp = (Component) e.getSource();
		if (comp == messageArea) {
			propertyChange( consoleAction,"message",null,messageArea.getText() );
			messageArea.setForeground(Colors.normalColor());
		} else
		if (comp == titleField) {
			propertyChange( consoleAction,"title",null,titleField.getText() );
			titleField.setForeground(Colors.normalColor());
			// Only title edits refresh the parent view.
			updateParentView();
		}
	}

	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// Forwards only when a support object exists.
		if (propertyChangeSupport != null)
			propertyChangeSupport.addPropertyChangeListener(listener);   
	}
	@Override
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		if (propertyChangeSupport != null)
			propertyChangeSupport.removePropertyChangeListener(listener);   
	}
	@Override
	public void propertyChange(PropertyChangeEvent event) {
	}
}
