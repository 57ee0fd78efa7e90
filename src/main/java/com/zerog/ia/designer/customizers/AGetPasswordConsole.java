/*
 * Builds and drives the designer panel that edits a GetPasswordConsole action. The constructor
 * creates the widgets, lays them out and registers this object as their listener. setup and
 * updateRequiredFields copy the action's values into the widgets, using placeholder text and
 * colour for blank values. Text edits, checkbox clicks and file choices go back to the action
 * through propertyChange. The View button opens a modal list of the password file's valid lines. A
 * missing file instead shows a notice on a separate thread, which then reopens the file chooser.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.GetPasswordConsole;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JComponent;

import unnamed.MirebexFileChooser;
import unnamed.MirebexColors;
import unnamed.MirebexFonts;
import unnamed.MirebexComponentUtil;
import unnamed.MirebexTextListener;
import unnamed.MirebexTextEvent;
import unnamed.MirebexWindowUtil;
import unnamed.MirebexGridBagUtil;
import unnamed.MirebexList;
import unnamed.MirebexButton;
import unnamed.MirebexCheckBox;
import unnamed.MirebexPanel;
import unnamed.MirebexDialog;
import unnamed.MirebexGridBagPanel;
import unnamed.MirebexLabel;
import unnamed.MirebexInformationDialog;
import unnamed.MirebexTextArea;
import unnamed.MirebexTextField;

/**
 * Designer customizer for the Get Password console action.
 */
public class AGetPasswordConsole extends ActionDashboard implements ActionListener,  MirebexTextListener {
	
	private MirebexButton viewPasswordsButton;
	private MirebexButton chooseFileButton;

	private MirebexLabel titleLabel;
	private MirebexLabel promptLabel;
	private MirebexLabel passwordEnteredLabel;
	private MirebexLabel matchingPasswordIndLabel;
	private MirebexLabel instructionsLabel;
	
	private MirebexTextField stepTitleField;
	private MirebexTextField promptField;
	private MirebexTextField passwordEnteredField;
	private MirebexTextField matchingPasswordIndField;
	/**
	 * Shows the password file's location. The user cannot type here; the value comes only from the
	 * file chooser or from the action's stored path and name.
	 */
	private MirebexTextField resourcePathField;
	
	private MirebexCheckBox allowBlankCheckBox;
	private MirebexCheckBox validatePasswordCheckBox;
	
	private MirebexTextArea additionalTextArea;
	
	/**
	 * Non-null only while a missing-file notice is pending, so a second click cannot open another
	 * one.
	 */
	private MirebexInformationDialog missingFileDialog;
	
	/**
	 * Set once the user ticks the notice's don't-show box; nothing in this class clears it.
	 */
	private boolean dontShowMissingFileDialog;
	
	private PropertyChangeSupport propertyChangeSupport = null; 
	
	/**
	 * Cached customized object, refreshed by setup and updateRequiredFields and filled on demand
	 * by textActionPerformed when still null.
	 */
	private GetPasswordConsole passwordConsole;
	
	public AGetPasswordConsole() {
		super(GetPasswordConsole.DESCRIPTION);
		setFont(MirebexFonts.DEFAULT_FONT);
		// Order matters: layout and listener wiring dereference the fields that createComponents
		// assigns.
		createComponents();
		layoutComponents();
		addListeners();
		
		// Called last, once displaySpace already holds every component.
		MirebexComponentUtil.applyDefaults(this.displaySpace);
	}
	
	private void createComponents(){
		titleLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.title"));
		promptLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.prompt"));
		passwordEnteredLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.AGetPassword.passwordEntered"));
		matchingPasswordIndLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.AGetPassword.indexOfMatchingPassword"));
		instructionsLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.instructions"));
	
		validatePasswordCheckBox = new MirebexCheckBox(IAResourceBundle.getValue("Designer.Customizer.AGetPassword.validateWithFile"));
		
		stepTitleField = new MirebexTextField();
		promptField = new MirebexTextField();
		passwordEnteredField = new MirebexTextField();
		matchingPasswordIndField = new MirebexTextField();
		resourcePathField = new MirebexTextField();
		// Read-only because the path is only changed through the file chooser.
		resourcePathField.setEditable(false);
		
		viewPasswordsButton = new MirebexButton(IAResourceBundle.getValue("Designer.Customizer.AGetPassword.viewPasswords"));
		chooseFileButton = new MirebexButton(IAResourceBundle.getValue("Designer.Customizer.chooseFile"));
			
		//TextArea
		additionalTextArea = new MirebexTextArea();
		
		//CheckBox
		allowBlankCheckBox = new MirebexCheckBox(IAResourceBundle.getValue("Designer.Customizer.AGetPassword.allowPasswordToBeBlank"));
		
	}
	
	private void layoutComponents(){
		
		MirebexPanel buttonPanel = new MirebexPanel();
		buttonPanel.setLayout(new GridLayout(1, 2, 5, 0));
		buttonPanel.add(chooseFileButton);
		buttonPanel.add(viewPasswordsButton);
		
		MirebexGridBagPanel resultsPanel = new MirebexGridBagPanel();
		resultsPanel.add(passwordEnteredLabel, 0, 0, 1, 1, 0, new Insets(0,0,0,0), GridBagConstraints.WEST, 0.0, 0.0);
		// A width of 0 equals GridBagConstraints.REMAINDER, so each value field takes the rest of
		// its row and weightx 1.0 gives it the spare width.
		resultsPanel.add(passwordEnteredField, 1, 0, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0,5,0,0), GridBagConstraints.WEST, 1.0, 0);
		resultsPanel.add(matchingPasswordIndLabel, 0, 1, 1, 1, 0, new Insets(3,0,0,0), GridBagConstraints.WEST, 0.0, 0.0);
		resultsPanel.add(matchingPasswordIndField, 1, 1, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(3,5,0,0), GridBagConstraints.WEST, 1.0, 0);
		
		// Rows run from 0 (title) to 6 (allow-blank checkbox); each row++ moves to the next grid
		// row.
		int row = 0;
		displaySpace.add(titleLabel, 0, row, 1, 1, 0, new Insets(10, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
		displaySpace.add(stepTitleField, 1, row  , 0, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0);
		row++;
		displaySpace.add(instructionsLabel, 0, row, 1, 1, 0, new Insets(3, 10, 0, 0), GridBagConstraints.NORTHWEST, 0.0, 0.0);
		// With weighty 1.0 the text area takes any extra height in the panel.
		displaySpace.add(additionalTextArea, 1, row  , 0, 1, GridBagConstraints.BOTH, new Insets(3, 5, 0, 10), GridBagConstraints.WEST, 1.0, 1.0);
		row++;
		displaySpace.add(promptLabel, 0, row, 1, 1, 0, new Insets(3, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
		displaySpace.add(promptField, 1, row  , 0, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0);
		row++;
		MirebexLabel resultsLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.results"));
		displaySpace.add(resultsLabel, 0, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0);
		row++;
		// The left inset of 30 indents the results fields under their heading.
		displaySpace.add(resultsPanel, 0, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(1, 30, 0, 10), GridBagConstraints.WEST, 1.0, 0);
		row++;
		displaySpace.add(validatePasswordCheckBox, 0, row, 1, 1, 0, new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
		// The path field spans only column 1 and stretches, so the button panel at column 2 keeps
		// its natural width at the row's end.
		displaySpace.add(resourcePathField, 1, row, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), GridBagConstraints.WEST, 1.0, 0);
		displaySpace.add(buttonPanel, 2, row, 0, 1, 0, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 0.0, 0.0);
		row++;
		displaySpace.add(allowBlankCheckBox, 0, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 10, 10, 10), GridBagConstraints.WEST, 1.0, 0);
	}
	
	private void addListeners(){
		stepTitleField.addTextListener(this);
		passwordEnteredField.addTextListener(this);
		matchingPasswordIndField.addTextListener(this);
		promptField.addTextListener(this);
		additionalTextArea.addTextListener(this);
		allowBlankCheckBox.addActionListener(this);
		viewPasswordsButton.addActionListener(this);
		chooseFileButton.addActionListener(this);
		validatePasswordCheckBox.addActionListener(this);
	}
	
	@Override
	public void setup(){		
		// The cast fails with ClassCastException if the customized object is not a
		// GetPasswordConsole. Prompt, blank flag and additional text are set here; the remaining
		// fields come from updateRequiredFields.
		passwordConsole = (GetPasswordConsole)getCustomizedObject();
		promptField.setText(passwordConsole.getPrompt());
		allowBlankCheckBox.setSelected(passwordConsole.getAllowBlankInput());
		additionalTextArea.setText(passwordConsole.getAdditionalText());
		
		updateRequiredFields();
	}
	
	/**
	 * Shows blank or whitespace-only values as placeholder text in the placeholder colour, and
	 * real values in the value colour. For example, a step title of "  " trims to "" and is shown
	 * as NONE_YET.
	 */
	public void updateRequiredFields(){
		passwordConsole = (GetPasswordConsole)getCustomizedObject();
		
		String stepTitle = passwordConsole.getStepTitle();
		if(stepTitle == null || stepTitle.trim().equals("")){
        	stepTitleField.setText(InstallPanelAction.NONE_YET);
			stepTitleField.setForeground(MirebexColors.getPlaceholderColor());			
		} else {
			stepTitleField.setText(stepTitle);
        	stepTitleField.setForeground(MirebexColors.getValueColor());
		}
		
		String passwordEntered = passwordConsole.getPasswordEntered();
		if(passwordEntered == null || passwordEntered.trim().equals("")){
			passwordEnteredField.setText(IAResourceBundle.getValue("Designer.Customizer.noVariableSpecified"));
        	passwordEnteredField.setForeground(MirebexColors.getPlaceholderColor());
		} else{
			passwordEnteredField.setText(passwordEntered);
        	passwordEnteredField.setForeground(MirebexColors.getValueColor());
		}		
		
		String matchingPasswordInd = passwordConsole.getMatchingPasswordInd();
		if(matchingPasswordInd == null || matchingPasswordInd.trim().equals("")){
			matchingPasswordIndField.setText(IAResourceBundle.getValue("Designer.Customizer.noVariableSpecified"));
			matchingPasswordIndField.setForeground(MirebexColors.getPlaceholderColor());
		} else{
			matchingPasswordIndField.setText(matchingPasswordInd);
			matchingPasswordIndField.setForeground(MirebexColors.getValueColor());
		}
		
		// Only the resource name affects this flag; the step title and variable names do not.
		boolean allFieldsPresent = true;
		
		boolean validatePassword = passwordConsole.getValidatePassword();
		validatePasswordCheckBox.setSelected(validatePassword);
		// The chooser button and path field follow the validate flag; the field is set read-only
		// again each refresh.
		chooseFileButton.setEnabled(validatePassword);
		resourcePathField.setEnabled(validatePassword);
		resourcePathField.setEditable(false);
		
		String resourceName = passwordConsole.getResourceName();
		if(resourceName == null || "".equals(resourceName.trim())){
			allFieldsPresent = false;
			resourcePathField.setText(IAResourceBundle.getValue("Designer.Customizer.noFileSelected"));
			resourcePathField.setForeground(MirebexColors.getPlaceholderColor());
		} else {
			// A separator is inserted between directory and name even if the directory already
			// ends with one; the joined text goes through ZGUtil.removeDoubleSlashes before
			// display.
			resourcePathField.setText(ZGUtil.removeDoubleSlashes(passwordConsole.getResourcePath() + File.separator + resourceName));
			resourcePathField.setForeground(MirebexColors.getValueColor());
		}
		
		//View Passwords
		viewPasswordsButton.setEnabled(validatePassword && allFieldsPresent);
		
	}
	
	/**
	 * Each edited field sends its whole current text to the matching property, with null as the
	 * old value.
	 */
	public void textActionPerformed(MirebexTextEvent e){
        Component component = (Component)e.getSource();
		
        // Covers an event that arrives before setup or updateRequiredFields has cached the action.
        if(passwordConsole == null){
        	passwordConsole = (GetPasswordConsole)getCustomizedObject();
        }
		
        if(component == stepTitleField){	
        	propertyChange(passwordConsole, "stepTitle", null, stepTitleField.getText());
        	// Only the step title also asks the parent view to update. Prompt and additional text
        	// keep their colour because they never show placeholders.
        	stepTitleField.setForeground(MirebexColors.getValueColor());
        	updateParentView();
        } else if(component == promptField){
        	propertyChange(passwordConsole,"prompt",null,promptField.getText());
        } else if (component == passwordEnteredField) {
			propertyChange(passwordConsole, "passwordEntered", null, passwordEnteredField.getText());
			passwordEnteredField.setForeground(MirebexColors.getValueColor());
		} else if (component == matchingPasswordIndField){
			propertyChange(passwordConsole, "matchingPasswordInd", null, matchingPasswordIndField.getText());
			matchingPasswordIndField.setForeground(MirebexColors.getValueColor());
		} else if (component == additionalTextArea) {
        	propertyChange(passwordConsole,"additionalText",null,additionalTextArea.getText());        	
        }
        
		
	}
	
	public void actionPerformed(ActionEvent e){
		Component component = (Component)e.getSource();
		
		//View Passwords
		if(component == viewPasswordsButton){
			// A new dialog is built on each click.
			AddPasswordsDialog addPasswordsDialog = new AddPasswordsDialog(MirebexWindowUtil.getParentFrame(this));
			
			try {
				// The path is taken from the displayed text, so it relies on updateRequiredFields
				// having written the full directory-plus-name form. Because the dialog is modal,
				// setVisible blocks until it is closed.
				addPasswordsDialog.readPasswordFile(ZGPathManager.getInstance().getSubstitutedFilePath(resourcePathField.getText()));
				addPasswordsDialog.setTitle(IAResourceBundle.getValue("Designer.Customizer.AGetPassword.passwords"));
				addPasswordsDialog.setVisible(true);
			} catch (FileNotFoundException e1) {
				StringBuffer errorMessage = new StringBuffer(IAResourceBundle.getValue("Designer.Customizer.AGetPassword.passwordFileNotFound"));
				
				// A notice appears only if none is pending, the panel is on screen and the user
				// has not opted out; otherwise the missing file is passed over silently.
				if(missingFileDialog == null && isShowing() && !dontShowMissingFileDialog){
					missingFileDialog = new MirebexInformationDialog(MirebexWindowUtil.getParentFrame(this),
							IAResourceBundle.getValue("Designer.Customizer.AGetPassword.fileMissing"),
							IAResourceBundle.getValue("Designer.Customizer.AGetPassword.passwordFileMissing"),
							errorMessage.toString());
					
					missingFileDialog.setShowCheckBox(true);
					missingFileDialog.setCheckBoxLabel(IAResourceBundle.getValue("Designer.Customizer.AGetPassword.dontShowAgain"));
					// Show the missing file notice, then let the user pick another password file
					Thread fileMissing = new Thread(){
						@Override
						public void run(){
							missingFileDialog.show();
							
							if(missingFileDialog.isCheckBoxSelected()){
								dontShowMissingFileDialog = true;
							}
							missingFileDialog = null;
							chooseResourceFile();
						}
					};
					fileMissing.start();
					addPasswordsDialog.setVisible(false);		
				}
			} 
			
		}
		//Choose File
		else if(component == chooseFileButton){
			//Pick the file to load the passwords from
			MirebexFileChooser resourceFileChooser = new MirebexFileChooser(IAResourceBundle.getValue("Designer.Customizer.AGetPassword.choosePasswordFile"), 0);
			resourceFileChooser.addFileFilter(".txt", IAResourceBundle.getValue("Designer.Customizer.AGetPassword.textFiles"));
			resourceFileChooser.showDialog(MirebexWindowUtil.getParentFrame(this));
	
			String passwordFileName = resourceFileChooser.getFileName();
			// Cancelling, or an empty name, leaves the action's properties and the display
			// unchanged.
			if(passwordFileName != null && passwordFileName.length() != 0){
				viewPasswordsButton.setEnabled(true);
			    // The directory is stored before the name.
			    propertyChange(passwordConsole, "resourcePath", null, resourceFileChooser.getDirectory());
				propertyChange(passwordConsole, "resourceName", null, passwordFileName);
				resourcePathField.setForeground(Color.black);
				// updateRequiredFields, called right after, replaces this text with the
				// separator-joined path and resets the colour.
				resourcePathField.setText(passwordConsole.getResourcePath() + passwordConsole.getResourceName()); 
				
				updateRequiredFields();
			}		         
		}
		//Allow Blank Password
		else if(component == allowBlankCheckBox){
			// Boxed because propertyChange takes the new value as an object.
			propertyChange(passwordConsole, "allowBlankInput", null, new Boolean(allowBlankCheckBox.isSelected()));
		}
		//Validate With File
		else if(component == validatePasswordCheckBox){
			// Reads getCustomizedObject directly instead of the cached field, so this works even
			// when the cache is still null.
			propertyChange(getCustomizedObject(), "validatePassword", null, new Boolean(validatePasswordCheckBox.isSelected()));
			
			updateRequiredFields();
		}
	}
	
	
	/**
	 * Called only from the missing-file thread. Cancelling clears both properties to "" and
	 * disables View; otherwise the chosen directory and name are stored. The setup call at the end
	 * reloads every field from the action.
	 */
	private void chooseResourceFile(){
		//Pick the file to load the passwords from
		MirebexFileChooser resourceFileChooser = new MirebexFileChooser(IAResourceBundle.getValue("Designer.Customizer.AGetPassword.choosePasswordFile"), 0);
		resourceFileChooser.addFileFilter(".txt", IAResourceBundle.getValue("Designer.Customizer.AGetPassword.textFiles"));
		resourceFileChooser.showDialog(MirebexWindowUtil.getParentFrame(this));
	
		String passwordFileName = resourceFileChooser.getFileName();
		if(passwordFileName == null || passwordFileName.length() == 0){
			
			//Clear if nothing chosen
			//Disable the password view button
				resourcePathField.setForeground(Color.blue);
		    	resourcePathField.setText("No File Selected");
		    	viewPasswordsButton.setEnabled(false);
		    	propertyChange(passwordConsole, "resourcePath", null, "");
				propertyChange(passwordConsole, "resourceName", null, "");
				
		}else{
			
			//Turn black every time we choose a file
			resourcePathField.setForeground(Color.black);
		    resourcePathField.setText(passwordFileName);
		    viewPasswordsButton.setEnabled(true);
		    propertyChange(passwordConsole, "resourcePath", null, resourceFileChooser.getDirectory());
			propertyChange(passwordConsole, "resourceName", null, passwordFileName);
		}		
		
		// This reload passes through updateRequiredFields, which rewrites the path text and colour
		// set above. With a blank name, for example, the field ends up showing the noFileSelected
		// placeholder.
		setup();
		
	}
	
	
			
	//Inner class for Add Passwords Dialog
	class AddPasswordsDialog extends MirebexDialog implements ActionListener, ItemListener{
		
		private MirebexList passwordList;
		
		private MirebexButton okButton;
				
		//Constructor
		public AddPasswordsDialog(Frame parentFrame){
			super(parentFrame, true); //true indicates this dialog is modal
			createDialog();
			addListeners();
		}
		
		public void createDialog(){
			
			int padding = 10;
			
			okButton = new MirebexButton(IAResourceBundle.getValue("Designer.Customizer.ok"), new String[] { IAResourceBundle.getValue("Designer.Customizer.cancel") });
			passwordList = new MirebexList();

			//Finding the container of this class
			JComponent container = ((JComponent)getContentPane());

			//Setting up the layout
			container.setLayout(new GridBagLayout());

			// A fill of 1 equals GridBagConstraints.BOTH, and weighty 1 gives the list all extra
			// height; the button uses fill 0 (NONE) and sits to the east.
			MirebexGridBagUtil.addToGridBag(container, passwordList, 0, 0, 1, 1, 1, new Insets(10,10,0,10), GridBagConstraints.WEST, 1, 1);
			MirebexGridBagUtil.addToGridBag(container, okButton, 0, 1, 1, 1, 0, new Insets(10,10,10,10), GridBagConstraints.EAST, 1, 0);
			
			// Set before pack so that pack sizes the window around a 300 by 320 content area.
			container.setPreferredSize(new Dimension(300,320));			
			
			pack();
		}
	
		private void addListeners(){
			okButton.addActionListener(this);
			passwordList.addItemListener(this);
		}		
		
		/**
		 * Lines that fail the character check are skipped and do not use up a number. For example,
		 * lines "abc", an invalid line, and "xyz" become "1: abc" and "2: xyz". An empty file
		 * gives an empty list.
		 */
		private void readPasswordFile(String passwordFile) throws FileNotFoundException{
			try{
				//Open the file
				FileReader fileInput = new FileReader(passwordFile);
				
				// FileReader throws FileNotFoundException before this reader exists, so the
				// finally block never sees a missing reader.
				BufferedReader br = new BufferedReader(fileInput);
				try {
					String strLine;
					int index = 1;
					
					//Read File Line By Line
					while ((strLine = br.readLine()) != null)   {
			  			//See if the String contains valid passwords
						if(GetPasswordConsole.checkForValidCharacters(strLine)){
				  			passwordList.addItem(index + ": " + strLine);
				  			index++;
						}
					}
				} finally {
					// Closes the file even when readLine fails partway through.
					br.close();
				}
				
			}catch (FileNotFoundException e){
				// Rethrown so the caller can run its missing-file handling. Other I/O errors are
				// only printed, and the list keeps the lines read so far.
				throw e;
			}catch (IOException e){//Catch exception if any
				  e.printStackTrace();
			}
			
		}
		
		/**
		 * Selecting an entry in the list has no effect.
		 */
		public void itemStateChanged(ItemEvent e){}
		
		public void actionPerformed(ActionEvent e){
			Component component = (Component)e.getSource();
			
			// Only events from okButton hide the dialog.
			if(component == okButton){
				this.setVisible(false);
			}
		}		
		
	} 	
}
