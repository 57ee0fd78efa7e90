/*
 * Edits an i5OS login credential action in the designer. The constructor builds labelled fields
 * for the step title, instructions, system, user, password prompt, echo character and connection
 * counts, places them on a grid and registers this object as their listener. setup() loads the
 * current action's values into the fields and then calls updateRequiredFields() to refresh the
 * title, system, user and echo controls. User edits flow back through textActionPerformed() and
 * actionPerformed(), which write each value to the credential by property name with
 * propertyChange(). The credential field is shared by these methods and is re-read from
 * getAction() whenever the displayed action may have changed.
 */
package com.zerog.ia.designer.iseries;

import com.zerog.ia.designer.customizers.InstallPanelActionDashboard;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.iseries.i5OSLoginCredential;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JComponent;

import unnamed.Colors;
import unnamed.TextActionListener;
import unnamed.Layouts;
import unnamed.Fonts;
import unnamed.GridUtil;
import unnamed.BaseDialog;
import unnamed.PasswordList;
import unnamed.TextActionEvent;
import unnamed.ActionButton;
import unnamed.TextLabel;
import unnamed.InputField;
import unnamed.CheckBox;
import unnamed.MultiLineField;

/**
 * A customizer for the login credential panel.
 *
 */

public class Ai5OSLoginCredential extends InstallPanelActionDashboard implements ActionListener, TextActionListener {

    private ActionButton viewPasswordsButton;
    private ActionButton chooseFileButton;

    private TextLabel titleLabel;
    private TextLabel instructionsLabel;
    private TextLabel pwdPromptLabel;
    private TextLabel passwordEnteredLabel;
    private TextLabel indexOfMatchingPasswordLabel;
    private TextLabel sysPromptLabel;
    private TextLabel userPromptLabel;
    private TextLabel numConnectLabel;
    private TextLabel initConnectLabel;
    private TextLabel connectInfoLabel;
        
    private InputField stepTitleField;
    private InputField promptField;

    private InputField systemField;
    private InputField userField;
    private InputField connectMaxField;
    private InputField connectInitField;
    
    private CheckBox useEchoCharacterCheckBox;
    private InputField echoCharacterField;
    private MultiLineField additionalTextArea;

    private PropertyChangeSupport propertyChangeSupport = null;
    private i5OSLoginCredential credential;

    /**
     * Creates a new customizer for the login credential action.
     */
    public Ai5OSLoginCredential() {
        // The dashboard is built with the credential action's DESCRIPTION constant.
        super(i5OSLoginCredential.DESCRIPTION);

        setFont(Fonts.defaultFont);
        // The order matters: layoutTabs() and updateTabStates() both use the fields that
        // createComponents() assigns, and Layouts.finish runs only after every component has been
        // added.
        createComponents();
        layoutTabs();
        updateTabStates();
        Layouts.finish(displaySpace);
    }
    
    /**
     * Creates the various components used in the dialog, setting defaults
     * for each.
     */
     
    private void createComponents() {
        titleLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.title"));
        pwdPromptLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.Ai5OSLoginCredential.pwdPrompt"));
        passwordEnteredLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.Ai5OSLoginCredential.passwordEntered"));
        indexOfMatchingPasswordLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.Ai5OSLoginCredential.indexOfMatchingPassword"));
        instructionsLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.instructions"));
        
        numConnectLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.Ai5OSLoginCredential.numConnect"));
        initConnectLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.Ai5OSLoginCredential.initConnect"));
        connectInfoLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.Ai5OSLoginCredential.ConnectInfo"));

        stepTitleField = new InputField();
        promptField = new InputField();
        connectInitField = new InputField();
        connectMaxField = new InputField();
        
        viewPasswordsButton = new ActionButton(IAResourceBundle.getValue("Designer.Customizer.Ai5OSLoginCredential.viewPasswords"));
        chooseFileButton = new ActionButton(IAResourceBundle.getValue("Designer.Customizer.chooseFile"));
        
        additionalTextArea = new MultiLineField();
        
        useEchoCharacterCheckBox = new CheckBox(
            IAResourceBundle.getValue("Designer.Customizer.Ai5OSLoginCredential.echoCharacter"));
        // textActionPerformed keeps only the first character typed here.
        echoCharacterField = new InputField(1);
        
        userPromptLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.Ai5OSLoginCredential.userPrompt"));
        userField = new InputField();
        sysPromptLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.Ai5OSLoginCredential.sysPrompt"));
        systemField = new InputField();
    }
    
    /**
     * Lays out the components of this dialog.
     */
    private void layoutTabs() {
        // Title and prompt.
        int row = 0;
        // In these calls the arguments after the component follow GridBagConstraints: column, row,
        // width, height, fill, insets, anchor, x weight and y weight. Labels take column 0 and use
        // no fill.
        displaySpace.add(titleLabel, 0, row, 1, 1, 0, new Insets(10, 10, 0, 0),
            GridBagConstraints.WEST, 0, 0);
        // A width of 0 equals GridBagConstraints.REMAINDER, so the field runs from column 1 to the
        // end of its row and stretches horizontally.
        displaySpace.add(stepTitleField, 1, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 10),
            GridBagConstraints.WEST, 1, 0);
        ++row;
        // NORTHWEST keeps the label at the top beside the tall text area, and its y weight of 1
        // lets this row take extra height.
        displaySpace.add(instructionsLabel, 0, row, 1, 1, 0, new Insets(3, 10, 0, 0),
            GridBagConstraints.NORTHWEST, 0, 1);
        // A fill of 1 equals GridBagConstraints.BOTH, so the instructions area grows in both
        // directions when the panel is resized.
        displaySpace.add(additionalTextArea, 1, row, 0, 1, 1, new Insets(3, 5, 0, 10),
            GridBagConstraints.WEST, 1, 1);
        ++row;
        
        //System
        displaySpace.add(sysPromptLabel, 0, row, 1, 1, 0, new Insets(3, 10, 0, 0),
            GridBagConstraints.WEST, 0, 0);
        displaySpace.add(systemField, 1, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 0, 10),
            GridBagConstraints.WEST, 1, 0);
        ++row;
        
        //User
        displaySpace.add(userPromptLabel, 0, row, 1, 1, 0, new Insets(3, 10, 0, 0),
            GridBagConstraints.WEST, 0, 0);
        displaySpace.add(userField, 1, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 0, 10),
            GridBagConstraints.WEST, 1, 0);
        ++row;

        //Password
        displaySpace.add(pwdPromptLabel, 0, row, 1, 1, 0, new Insets(3, 10, 0, 0),
            GridBagConstraints.WEST, 0, 0);
        displaySpace.add(promptField, 1, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 0, 10),
            GridBagConstraints.WEST, 1, 0);
        ++row;
        
        // The echo character controls and the connection settings share this last row, in columns
        // 0 to 6, and each cell uses a width of 1 instead of the remainder.
        displaySpace.add(useEchoCharacterCheckBox, 0, row, 1, 1, 0, new Insets(3, 10, 10, 0),
            GridBagConstraints.WEST, 0, 0);
        // With no fill and a width of 1, the echo field keeps its own narrow size.
        displaySpace.add(echoCharacterField, 1, row, 1, 1, 0, new Insets(3, 5, 10, 0),
            GridBagConstraints.WEST, 1, 0);
                
        //Max and Init Connections
        displaySpace.add(connectInfoLabel, 2, row, 1, 1, 0, new Insets(3, 10, 10, 0),
            GridBagConstraints.EAST, 1, 0);       
        
        displaySpace.add(numConnectLabel, 3, row, 1, 1, 0, new Insets(3, 10, 10, 0),
            GridBagConstraints.EAST, 1, 0);
        displaySpace.add(connectMaxField, 4, row, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 10, 0),
            GridBagConstraints.WEST, 1, 0);
        
        displaySpace.add(initConnectLabel, 5, row, 1, 1, 0, new Insets(3, 10, 10, 0),
                    GridBagConstraints.EAST, 1, 0);
        displaySpace.add(connectInitField, 6, row, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 10, 10),
                            GridBagConstraints.WEST, 1, 0);
            

        ++row;
    }
    

    /**
     * Adds the customizer as a listener of UI components.
     */
    private void updateTabStates() {
    	
        // Add ourself as a listener of actions performed by the different 
        // components.
        stepTitleField.addTextActionListener(this);
        // Text fields report committed edits through textActionPerformed. The buttons and the
        // checkbox report through actionPerformed, which acts only on the checkbox.
        promptField.addTextActionListener(this);
        additionalTextArea.addTextActionListener(this);
        viewPasswordsButton.addActionListener(this);
        chooseFileButton.addActionListener(this);
        useEchoCharacterCheckBox.addActionListener(this);
        echoCharacterField.addTextActionListener(this);
        systemField.addTextActionListener(this);
        userField.addTextActionListener(this);
        connectMaxField.addTextActionListener(this);
        connectInitField.addTextActionListener(this);
    }
    
    /**
     * Invoked when the customizer for a different action is displayed.
     */
     
    @Override
    public void setup() {
        // The same customizer is reused for different actions, so the credential is fetched again
        // here each time.
        super.setup();		
		
		credential = (i5OSLoginCredential)getAction();
        
		// The prompt, additional text and connection counts are copied directly. The title,
		// system, user and echo settings are applied by updateRequiredFields() below.
		promptField.setText(credential.getPrompt());
		additionalTextArea.setText(credential.getAdditionalText());
		
		systemField.setText(credential.getSystem());
		userField.setText(credential.getUser());
		
		connectMaxField.setText(credential.getConnectMax());
		connectInitField.setText(credential.getConnectInit());
		
        // Update the states of components based on the new action.
        updateRequiredFields();
    }

    /**
     * Updates the states of all components which represent required information.
     * This method is called from several points in order to keep the status of
     * the various components consistent.
     */
    public void updateRequiredFields() {
    	
    	// The action is fetched again so that this method also works when actionPerformed calls it
    	// outside setup.
    	credential = (i5OSLoginCredential)getAction();
    	
        // Update the title.
        String title = credential.getStepTitle();
        // A null title or one of only whitespace counts as missing. For example, "  " shows the
        // NONE_YET placeholder in the invalid colour.
        if (title != null && !title.trim().equals("")) {
            stepTitleField.setText(title);
            stepTitleField.setForeground(Colors.getValidForeground());
        } else {
            stepTitleField.setText(InstallPanelAction.NONE_YET);
            stepTitleField.setForeground(Colors.getInvalidForeground());
        }
        
        // Update the system name.
        String system = credential.getSystem();
        if (system != null && !system.trim().equals("")) {
            systemField.setText(system);
            systemField.setForeground(Colors.getValidForeground());
        } else {
            // An empty system shows the placeholder, and the field's foreground is left as it was.
            systemField.setText(InstallPanelAction.NONE_YET);
        }
        
        // Update the user name.
        String user = credential.getUser();
        if (user != null && !user.trim().equals("")) {
            userField.setText(user);
            userField.setForeground(Colors.getValidForeground());
        } else {
            userField.setText(InstallPanelAction.NONE_YET);
        }
       
        //Echo Character
        boolean useEcho = credential.getUseEchoCharacter();
        // The checkbox mirrors the stored flag, and the echo field can be edited only while
        // echoing is on.
        useEchoCharacterCheckBox.setSelected(useEcho);
        echoCharacterField.setEnabled(useEcho);
        // The stored char is boxed and turned into a one-character string for display.
        echoCharacterField.setText(new Character(credential.getEchoCharacter()).toString());
    }

    /**
     * Adjusts the appropriate properties based upon events which occur while
     * using the text fields.
     * @param e the text event which describes the event which occurred.
     */
    public void textActionPerformed(TextActionEvent e) {
        // The source is compared by identity with each field to pick the property to update.
        Component component = (Component)e.getSource();

		// An event can arrive before setup has assigned the credential, so it is fetched on demand
		// here.
		if(this.credential == null){
			this.credential = (i5OSLoginCredential)getAction();
		}

		if (component == stepTitleField) {
			// Each branch passes null as the old value and the field's current text as the new
			// value, under that property's name.
			propertyChange(credential, "stepTitle", null, stepTitleField.getText());
			// Once the user commits a title, the field switches from the invalid placeholder
			// colour to the valid colour.
			stepTitleField.setForeground(Colors.getValidForeground());

			// Update the tab display to show the changed title.
			updateParentView();

		} else if (component == promptField) {
			propertyChange(credential, "prompt", null, promptField.getText());
		} else if (component == additionalTextArea) {
			propertyChange(credential, "additionalText", null, additionalTextArea.getText());
		} else if (component == echoCharacterField){
			String str = echoCharacterField.getText();
			// An empty field falls back to '*'. Otherwise only the first character is stored: "#x"
			// stores '#'. The text is selected so the next keystroke replaces it.
			if (str == null || "".equals(str)){
				propertyChange(credential, "echoCharacter",null,new Character('*'));
			} else {
				echoCharacterField.selectAll();
				propertyChange(credential, "echoCharacter",null,new Character(str.charAt(0)));
			}
		} else if (component == systemField){
			propertyChange(credential, "system", null, systemField.getText());
			systemField.setForeground(Colors.getValidForeground());
		} else if (component == userField){
			propertyChange(credential, "user", null, userField.getText());
			userField.setForeground(Colors.getValidForeground());
		} else if (component == connectMaxField){
			// The connection counts are sent as raw text, with no numeric parsing at this point.
			propertyChange(credential, "connectMax", null, connectMaxField.getText());
		} else if (component == connectInitField){
			propertyChange(credential, "connectInit", null, connectInitField.getText());
		}
	}
    
    /**
     * Adjusts the appropriate properties based upon events which occur while
     * using the buttons and checkboxes.
     * <P>Implementation of the ActionListener interface.
     * @param e the action event describing the action which occurred.
     */
    public void actionPerformed(ActionEvent e) {
        Component component = (Component)e.getSource();

        // The checkbox state is stored as a Boolean, and updateRequiredFields() then re-reads the
        // action so the echo field's enabled state follows it.
        if (component == useEchoCharacterCheckBox) {
        	propertyChange(credential, "useEchoCharacter", null, new Boolean(useEchoCharacterCheckBox.isSelected()));
            updateRequiredFields();
        }
    }

	/**
	 *
	 * The dialog that contains the PasswordList control.
	*/
	class AddPasswordsDialog extends BaseDialog implements ActionListener, ItemListener {
		/**
		 * This is a modal dialog that holds a password list above an OK/Cancel button.
		 */
		private PasswordList passwordList;
		private ActionButton okCancelButton;
		
		public AddPasswordsDialog(Frame owner) {
			// Passing true to the superclass makes the dialog modal to its owner frame.
			super(owner, true);
			createDialog();
			addListeners();
		}
		
		public void createDialog() {
			okCancelButton = new ActionButton(IAResourceBundle.getValue("Designer.Customizer.ok"),
			new String[] { IAResourceBundle.getValue("Designer.Customizer.cancel") });
			passwordList = new PasswordList();
		
			JComponent pane = (JComponent)getContentPane();
			pane.setLayout(new GridBagLayout());
			GridUtil.add(pane, passwordList, 0, 0, 1, 1, GridBagConstraints.BOTH,	new Insets(10, 10, 0, 10), GridBagConstraints.WEST, 1, 1);
			GridUtil.add(pane, okCancelButton, 0, 1, 1, 1, GridBagConstraints.NONE,
			new Insets(10, 10, 10, 10), GridBagConstraints.EAST, 1, 0);
			// The preferred size of 300 by 320 is set before pack(), so pack sizes the dialog
			// around it.
			pane.setPreferredSize(new Dimension(300, 320));
			pack();
		}
		
		private void addListeners() {
			okCancelButton.addActionListener(this);
			passwordList.addItemListener(this);
		}
				
		/**
		 * Changes to list items are received here but have no effect.
		 */
		public void itemStateChanged(ItemEvent e) {
		}
		
		public void actionPerformed(ActionEvent e) {
			Component component = (Component)e.getSource();
			// Any action from the combined button, OK or Cancel, only hides the dialog.
			if (component == okCancelButton) {
				this.setVisible(false);
			}
		}
		
	}
}
