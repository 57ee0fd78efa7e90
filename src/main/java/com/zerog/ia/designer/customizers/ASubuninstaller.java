/*
 * Gives the designer a panel for editing a Subuninstaller action: its command-line arguments, the
 * indeterminate progress dialog and its text, the stdout, stderr and exit-code variable names, and
 * a three-way UI mode. The constructor builds the widgets, places them in displaySpace and
 * registers this object as their listener. setup() copies the action's values into the widgets.
 * textActionPerformed and actionPerformed write edits back through propertyChange under named
 * properties. The cached action field is shared by all three and is fetched from
 * getCustomizedObject when still null.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.installer.actions.Exec;
import com.zerog.ia.installer.actions.Subuninstaller;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import unnamed.MirebexColors;
import unnamed.MirebexFonts;
import unnamed.MirebexPanelUtil;
import unnamed.MirebexTextActionListener;
import unnamed.MirebexTextActionEvent;
import unnamed.MirebexRadioButton;
import unnamed.MirebexButtonGroup;
import unnamed.MirebexCheckBox;
import unnamed.MirebexGridBagPanel;
import unnamed.MirebexLabel;
import unnamed.MirebexTextField;

/**
* This class is the customizer for the Subuninstaller action.
*/
public class ASubuninstaller extends ActionDashboard implements ActionListener, MirebexTextActionListener
{

	private MirebexLabel uninstallerFolderLabel; 
	private MirebexLabel uiModeLabel; 
	private MirebexTextField commandField;
	/**
	 * Listener add and remove only take effect while this is non-null.
	 */
	private PropertyChangeSupport changeSupport = null ;
	public MirebexLabel optionsLabel;
	private MirebexCheckBox showIndeterminateCheckBox;
	private MirebexTextField dialogLabelField;
	private MirebexLabel stdoutLabel, stderrLabel, exitCodeLabel;
	private MirebexTextField stdoutField, stderrField, exitCodeField;
	/**
	 * The three buttons stand for UI modes 0, 1 and 2, in that order, in both setup and
	 * actionPerformed.
	 */
	private MirebexRadioButton	uiModeButton1, uiModeButton2, uiModeButton3;
	private MirebexButtonGroup	uiModeGroup;
	private MirebexLabel commandExplanationLabel; 
	private MirebexLabel commandExplanation2Label;
	private Subuninstaller action;			//The action being customized
	
	/**
	 * Latches: once set true by setup it stays true across later setup calls.
	 */
	private boolean hasTActions = false;



	/**
	 * The order matters: initComponents must create the widgets before layoutComponents places
	 * them and addListeners registers on them, or those calls would see null fields.
	 */
	public ASubuninstaller()
	{
		super( Subuninstaller.DESCRIPTION );

		setFont( MirebexFonts.defaultFont );
		initComponents();
		layoutComponents();
		addListeners();
		
		// Runs after every child has been added to displaySpace.
		MirebexPanelUtil.prepare(displaySpace);
	}


	public void initComponents()
	{
		uninstallerFolderLabel = new MirebexLabel( IAResourceBundle.getValue("Designer.Customizer.ASubuninstaller.uninstallerFolder") );
		commandField = new MirebexTextField();
		optionsLabel = new MirebexLabel( IAResourceBundle.getValue("Designer.Customizer.options") );
		showIndeterminateCheckBox = new MirebexCheckBox( IAResourceBundle.getValue("Designer.Customizer.AExec.showIndeterminateDialog") );
		dialogLabelField = new MirebexTextField();
		stderrLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.AExec.stderrVarL") );
		stderrField = new MirebexTextField();
		stdoutLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.AExec.stdoutVarL") );
		stdoutField = new MirebexTextField();
		exitCodeLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.AExec.exitVarL") );
		exitCodeField = new MirebexTextField();
		commandExplanationLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.ASubuninstaller.commandExplanation") );
		commandExplanation2Label = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.ASubuninstaller.commandExplanation2") );

		// The output-variable widgets start disabled; setup enables them once an action is loaded.
		stderrLabel.setEnabled(false);
		stderrField.setEnabled(false);
		stdoutLabel.setEnabled(false);
		stdoutField.setEnabled(false);
		exitCodeLabel.setEnabled(false);
		exitCodeField.setEnabled(false);
		
	    uiModeButton1 = new MirebexRadioButton(IAResourceBundle.getValue("Execute.uninstaller.uimode.1") );
	    uiModeButton2 = new MirebexRadioButton(IAResourceBundle.getValue("Execute.uninstaller.uimode.2") );
	    uiModeButton3 = new MirebexRadioButton(IAResourceBundle.getValue("Execute.uninstaller.uimode.3") );
	    uiModeLabel = new MirebexLabel(IAResourceBundle.getValue("Execute.uninstaller.uimode") );
        // The group keeps at most one of the three mode buttons selected.
        uiModeGroup = new MirebexButtonGroup();
        uiModeGroup.add(uiModeButton1);
        uiModeGroup.add(uiModeButton2);
        uiModeGroup.add(uiModeButton3);
	}



	public void layoutComponents()
	{
		// Each ++row advances before the row is used, giving rows 0 command, 1 and 2 explanations,
		// 3 options heading, 4 dialog panel, 5 stdout, 6 stderr, 7 exit code, 8 UI mode and 9
		// filler.
		int row = 0;
		// Holds the checkbox and its dialog-text field side by side so they can be indented
		// together as one row.
		MirebexGridBagPanel temp1 = new MirebexGridBagPanel();
		temp1.add( showIndeterminateCheckBox, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0 );
		// A width of 0 matches GridBagConstraints.REMAINDER, so the field runs to the end of its
		// row; the wider fields below use the same value.
		temp1.add( dialogLabelField, 1, 0, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), GridBagConstraints.WEST, 1.0, 0.0 );
		
		// Show folder where uninstaller is launched from
		displaySpace.add( uninstallerFolderLabel, 0, row, 1, 1, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0 );
		displaySpace.add( commandField, 1, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0 );
		++row;
		
		displaySpace.add( commandExplanationLabel, 1, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0 );
		++row;
		// No ++row follows this line, so the options heading below lands on the next row through
		// its own pre-increment.
		displaySpace.add( commandExplanation2Label, 1, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0 );
		
		displaySpace.add(
			new MirebexLabel( IAResourceBundle.getValue("Designer.Customizer.options") ),
			0, ++row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0.0 );

		//Add show indeterminate dialog, dialog text field
		displaySpace.add( temp1, 0, ++row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 50, 0, 10), GridBagConstraints.WEST, 1.0, 0.0 );
		//Add stdout text field
		displaySpace.add( stdoutLabel, 0, ++row, 1, 1, GridBagConstraints.NONE, new Insets(5, 50, 0, 5), GridBagConstraints.WEST, 0.0, 0.0 );
		displaySpace.add( stdoutField, 1, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0 );
		//Add stderr text field
		displaySpace.add( stderrLabel, 0, ++row, 1, 1, GridBagConstraints.NONE, new Insets(5, 50, 0, 5), GridBagConstraints.WEST, 0.0, 0.0 );
		displaySpace.add( stderrField, 1, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0 );
		//Add exit code text field
		displaySpace.add( exitCodeLabel, 0, ++row, 1, 1, GridBagConstraints.NONE, new Insets(5, 50, 0, 5), GridBagConstraints.WEST, 0.0, 0.0 );
		displaySpace.add( exitCodeField, 1, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0 );
	    
	    //Add in UIMode Panel
		temp1 = new MirebexGridBagPanel();
		temp1.add( uiModeLabel, 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(10, 0, 0, 0), GridBagConstraints.WEST, 0.0, 1.0 );
		temp1.add( uiModeButton1, 1, 0, 1, 1, GridBagConstraints.BOTH, new Insets(10, 0, 0, 0), GridBagConstraints.WEST, 0.0, 1.0 );
		temp1.add( uiModeButton2, 2, 0, 1, 1, GridBagConstraints.BOTH, new Insets(10, 0, 0, 0), GridBagConstraints.WEST, 0.0, 1.0 );
		temp1.add( uiModeButton3, 3, 0, 1, 1, GridBagConstraints.BOTH, new Insets(10, 0, 0, 0), GridBagConstraints.WEST, 1.0, 1.0 ); // Takes the extra width

       	displaySpace.add( temp1, 0, ++row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0.0 );

		// The filler takes all leftover width and height (weights 1.0), keeping the rows above
		// packed at the top.
		displaySpace.add( new MirebexLabel(), 0, ++row, 0, 0, GridBagConstraints.BOTH, new Insets(10, 0, 0, 0), GridBagConstraints.WEST, 1.0, 1.0 );	//Filler
	}



	public void addListeners()
	{
		commandField.addTextActionListener(this);
		showIndeterminateCheckBox.addActionListener( this );
		dialogLabelField.addTextActionListener(this);
		stdoutField.addTextActionListener(this);
		stderrField.addTextActionListener(this);
		exitCodeField.addTextActionListener(this);
		uiModeButton1.addActionListener( this );
		uiModeButton2.addActionListener( this );
		uiModeButton3.addActionListener( this );
	}



	/**
	* Fills the fields from the action: sets the displayed text and color of the command field,
	* the dialog settings, the variable fields and the UI mode.
	*/
	@Override
	public void setup()
	{
		// Caches the action for the event handlers.
		action = (Subuninstaller)getCustomizedObject();

		String s = action.getCommandLineArgs();
		
		//Take care of the command field
		if ( s == null || s.trim().equals("") )
			{
			// A null or blank argument string shows the Exec.NONE_YET text in the placeholder
			// color instead of an empty field.
			commandField.setText( Exec.NONE_YET );
			commandField.setForeground( MirebexColors.getPlaceholderColor() );
			}
		else
			{
			commandField.setText( s );
			commandField.setForeground( MirebexColors.getTextColor() );
			}

		// Checks whether the enclosing task customizer found for this panel is a TActions.
		if ( hasTActions || TaskCustomizer.find(this) instanceof TActions )
			hasTActions = true;

		//Enable the output variable fields
		stdoutLabel.setEnabled(true);
		stdoutField.setEnabled(true);
		stderrLabel.setEnabled(true);
		stderrField.setEnabled(true);
		exitCodeLabel.setEnabled(true);
		exitCodeField.setEnabled(true);

		//Take care of checkbox
		showIndeterminateCheckBox.setSelected( action.getShowIndeterminateDialog() );
		showIndeterminateCheckBox.setEnabled(true);

		//dialog text field must match checkbox
		dialogLabelField.setEnabled(action.getShowIndeterminateDialog());
		s = action.getDialogLabel();
		if ( s == null || s.trim().equals("") )
			{
			// As with the command field, blank dialog text shows placeholder text in the
			// placeholder color.
			dialogLabelField.setText("<No Dialog Message Text>");
			dialogLabelField.setForeground( MirebexColors.getPlaceholderColor() );
			}
		else
			{
			dialogLabelField.setText(s);
			dialogLabelField.setForeground( MirebexColors.getTextColor() );
			}
			
		//Set up field text
		stdoutField.setText( action.getStdoutVar() );
		stderrField.setText( action.getStderrVar() );
		exitCodeField.setText( action.getExitCodeVar() );
		
		// Any value other than 0, 1 or 2 selects no button and leaves the previous selection as it
		// was.
		switch ( action.getUIMode() )
		{
			case 0 :  uiModeButton1.setSelected(true); break;
			case 1 :  uiModeButton2.setSelected(true); break;
			case 2 :  uiModeButton3.setSelected(true); break;
			default : break;
		}
	}


	
	/**
	* Watch for changes in the fields and update the action accordingly.
	*/
	public void textActionPerformed( MirebexTextActionEvent e )
	{
	Component source = (Component)e.getSource();
		// Events can arrive before setup has run, so the action is fetched here if not yet cached.
		if ( action == null )
			action = (Subuninstaller)getCustomizedObject();
		//Command line args
		if ( source == commandField )
			{
			// The old value is passed as null. Only this branch calls updateParentView afterwards.
			propertyChange( action, "commandLineArgs", null, commandField.getText() );
			commandField.setForeground( MirebexColors.getTextColor() );
			updateParentView();
			}
		//Dialog box text
		else if ( source == dialogLabelField )
			{
			// The text typed is written as is, with the foreground switched from the placeholder
			// color to normal text.
			propertyChange( super.customizedObject, "dialogLabel", null, dialogLabelField.getText() );
			dialogLabelField.setForeground( MirebexColors.getTextColor() );
			}
		else if ( source == stdoutField )
			{
			// Unlike the command and dialog branches, this one passes the action's current value
			// as the old value.
			propertyChange(action, "stdoutVar", action.getStdoutVar(), stdoutField.getText());
			}
		else if ( source == stderrField )
			{
			propertyChange(action, "stderrVar", action.getStderrVar(), stderrField.getText());
			}
		else if ( source == exitCodeField )
			{
			propertyChange(action, "exitCodeVar", action.getExitCodeVar(), exitCodeField.getText());
			}
	}


	
	public void actionPerformed(ActionEvent e)
	{
		Component source = (Component)e.getSource();

		// When the action is not cached yet, this call only caches it and the event that triggered
		// it is not written to the action.
		if ( action == null )
			action = (Subuninstaller)getCustomizedObject();
		else
			{
			if ( source == showIndeterminateCheckBox )
				{
				propertyChange( super.customizedObject, "showIndeterminateDialog", null, new Boolean(showIndeterminateCheckBox.isSelected()) );
				// Re-reads every field from the action so the dialog text field's enabled state
				// matches the new checkbox value.
				setup();
				}
			else if ( source == uiModeButton1 || source == uiModeButton2 || source == uiModeButton3 )
				{
				// Starts from 2 so that when neither of the first two buttons is selected, the
				// third button's mode is sent; for example, a selected second button gives 1.
				int i = 2;
				if ( uiModeButton1.isSelected() )
					i = 0;
				else if ( uiModeButton2.isSelected() )
					i = 1;

				// The mode is sent under the property name "uIMode".
				propertyChange( super.customizedObject, "uIMode", null, new Integer(i) );				
				}
			}
	}



	@Override
	public void addPropertyChangeListener( PropertyChangeListener pcl )
	{
		if ( changeSupport != null )
			changeSupport.addPropertyChangeListener(pcl);		
	}
	
	
	@Override
	public void removePropertyChangeListener( PropertyChangeListener pcl )
	{
		if ( changeSupport != null )
			changeSupport.removePropertyChangeListener(pcl);		
	}
	
	
	/**
	 * Incoming property-change events are ignored here; the four-argument propertyChange calls
	 * above are a separate overload.
	 */
	@Override
	public void propertyChange( PropertyChangeEvent evt )
	{
	}
}
