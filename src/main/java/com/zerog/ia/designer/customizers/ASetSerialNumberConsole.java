/*
 * Provides the designer panel for a serial-number console action and its configuration dialog,
 * reading settings from the action into Swing fields and writing edits back. setup pulls the
 * action's values into the main panel and, through initializeEncodedDefaults, fills in any encoded
 * settings the action lacks. Edits go back to the action as named properties through the inherited
 * propertyChange. The configure button opens SerialNumberConfigDialog. That dialog decodes the
 * stored seed, product count, digit count and fixed string with a shared SerialNumberManager,
 * validates what the user enters, then re-encodes it. Every encode and decode depends on which
 * seed was last set on that manager, so the order of setSeed calls matters throughout.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.actions.SetSerialNumberConsole;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.ia.installer.util.SerialNumberManager;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Component;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.security.SecureRandom;
import java.util.Random;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import unnamed.ZGBorder;
import unnamed.ZGButton;
import unnamed.ZGCheckBox;
import unnamed.ZGColors;
import unnamed.ZGDialog;
import unnamed.ZGDialogUtil;
import unnamed.ZGErrorDialog;
import unnamed.ZGFileDialog;
import unnamed.ZGFonts;
import unnamed.ZGGridBagPanel;
import unnamed.ZGLabel;
import unnamed.ZGLayoutConstants;
import unnamed.ZGPanel;
import unnamed.ZGPanelUtil;
import unnamed.ZGRadioButton;
import unnamed.ZGTextActionListener;
import unnamed.ZGTextArea;
import unnamed.ZGTextEvent;
import unnamed.ZGTextField;

/**
 * Main customizer panel; it listens to its own text fields, button and check box and forwards each
 * change to the edited action.
 */
public class ASetSerialNumberConsole 
                   extends ActionDashboard 
                   	 implements ActionListener, ZGTextActionListener
{

    private ZGLabel titleLabel;
    private ZGLabel instructionsLabel;
    private ZGLabel promptLabel;
    private ZGLabel serialNumberEnteredLabel;
    private ZGLabel matchingProductLabel;
    private ZGLabel generateSerialNumbersLabel;
    private ZGCheckBox allowBlankInputCheckBox;
    private ZGButton configureButton;
    private ZGTextField stepTitleField;
    private ZGTextField promptField;
    private ZGTextField serialNumberField;
    /**
     * Declared on the outer class but created by the dialog's initialize, so it stays null until
     * the dialog has been built once; checkDigitsTooBig and checkProductsTooSmall read it through
     * the outer instance.
     */
    private ZGTextField noOfProductsField;
    private ZGTextField noOfDigitsField;
    private ZGTextField matchingProductField;
    private ZGTextArea additionalTextArea;

    /**
     * Cached action being edited; setup assigns it, and every event handler fetches it again from
     * getAction when it is still null.
     */
    private SetSerialNumberConsole consoleAction;

	private PropertyChangeSupport propertyChangeSupport = null;

	/**
	 * One encoder shared by the panel and its dialog; its current seed decides what encodeMessage,
	 * encodeStaticString and decodeMessage produce, so each use first sets the seed it needs.
	 */
	private SerialNumberManager serialNumberManager;

    /**
     * Components must exist before layoutComponents places them and before addListeners registers
     * this panel on them; displaySpace is only passed to ZGPanelUtil.apply after it is fully
     * populated.
     */
    public ASetSerialNumberConsole()
    {
 		super(SetSerialNumberConsole.DESCRIPTION);
        setFont(ZGFonts.defaultFont);
        createComponents();
        layoutComponents();
        addListeners();
		ZGPanelUtil.apply(displaySpace);
    }

	private void createComponents(){
		titleLabel = new ZGLabel(IAResourceBundle.getValue( "Designer.Customizer.title" ));
		instructionsLabel = new ZGLabel(IAResourceBundle.getValue( "Designer.Customizer.instructions" ));
		promptLabel = new ZGLabel(IAResourceBundle.getValue( "Designer.Customizer.prompt" ));
		serialNumberEnteredLabel = new ZGLabel(IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.serialNumberEntered"));
		matchingProductLabel = new ZGLabel(IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.matchingProduct" ));
		generateSerialNumbersLabel = new ZGLabel(IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.generateSerialNumbers" ));
		
		stepTitleField = new ZGTextField();
		promptField = new ZGTextField();
		serialNumberField = new ZGTextField();
		matchingProductField = new ZGTextField();
		configureButton = new ZGButton(IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.configureSerialNumbers" ));
		additionalTextArea = new ZGTextArea("", 1, 20);
		allowBlankInputCheckBox = new ZGCheckBox(IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.allowLeaveBlank" ));

		serialNumberManager = new SerialNumberManager();
	}
	
	/**
	 * Builds two nested grid-bag panels, one for the result variable rows and one for the
	 * configure button, then stacks them in displaySpace below the title, instructions and prompt
	 * rows, advancing row index i after each row that ends in a REMAINDER-wide cell.
	 */
	private void layoutComponents(){
		ZGGridBagPanel serialNumPanel = new ZGGridBagPanel();
		int i = 0;	
		serialNumPanel.add(serialNumberEnteredLabel, 0, i, 1, 1, GridBagConstraints.NONE, new Insets( 0, 0, 0, 0 ), ZGLayoutConstants.constraints.WEST, 0.0, 0.0);
		serialNumPanel.add(serialNumberField, 1, i, ZGLayoutConstants.constraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, 
		new Insets( 0, 5, 0, 0 ), ZGLayoutConstants.constraints.WEST, 1.0, 0.0);
		i++;		
		serialNumPanel.add( matchingProductLabel, 0, i, 1, 1, GridBagConstraints.NONE, 
			new Insets(3, 0, 0, 0), ZGLayoutConstants.constraints.WEST, 0.0, 0.0);
		serialNumPanel.add( matchingProductField, 1, i, ZGLayoutConstants.constraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, 
			new Insets(3, 5, 0, 0), ZGLayoutConstants.constraints.WEST, 1.0, 0.0);

		ZGGridBagPanel serialNumPanelConfig = new ZGGridBagPanel();
		i = 0;
		serialNumPanelConfig.add( generateSerialNumbersLabel, 0, i, 1, 1, GridBagConstraints.NONE, 
			new Insets(0, 0, 0, 0), ZGLayoutConstants.constraints.WEST, 0.0, 0.0);
		serialNumPanelConfig.add( configureButton, 1, i, ZGLayoutConstants.constraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, 
			new Insets(0, 5, 0, 0), ZGLayoutConstants.constraints.WEST, 1.0, 0.0);


		ZGPanel dp = displaySpace;
		i = 0;
		dp.add(titleLabel, 0, i, 1, 1, GridBagConstraints.NONE, new Insets( 10, 10, 0, 0 ), ZGLayoutConstants.constraints.WEST, 0.0, 0.0);
		// The post-increment moves to the next row only after the field fills the rest of the
		// current row beside its label.
		dp.add(stepTitleField, 1, i++, ZGLayoutConstants.constraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets( 10, 5, 0, 10 ), ZGLayoutConstants.constraints.WEST, 1.0, 0.0);
		dp.add(instructionsLabel, 0, i, 1, 1, GridBagConstraints.NONE, new Insets( 3, 10, 0, 0 ), ZGLayoutConstants.constraints.NORTHWEST, 0.0, 0.0);
		dp.add(additionalTextArea, 1, i++, ZGLayoutConstants.constraints.REMAINDER, 1, GridBagConstraints.BOTH, new Insets( 3, 5, 0, 10 ), ZGLayoutConstants.constraints.WEST, 1.0, 1.0);
		dp.add(promptLabel, 0, i, 1, 1, GridBagConstraints.NONE, new Insets( 3, 10, 0, 0 ), ZGLayoutConstants.constraints.WEST, 0.0, 0.0);
		dp.add(promptField, 1, i++, ZGLayoutConstants.constraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets( 3, 5, 0, 10 ), ZGLayoutConstants.constraints.WEST, 1.0, 0.0);
		ZGLabel resultsLabel = new ZGLabel(IAResourceBundle.getValue("Designer.Customizer.results") + ":");
		dp.add(resultsLabel, 0, i++, ZGLayoutConstants.constraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets( 3, 10, 0, 10 ), ZGLayoutConstants.constraints.WEST, 1.0, 0.0);
		dp.add(serialNumPanel, 0, i++, ZGLayoutConstants.constraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets( 1, 30, 0, 10 ), ZGLayoutConstants.constraints.WEST, 1.0, 0.0);
		dp.add(serialNumPanelConfig, 0, i++, ZGLayoutConstants.constraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets( 5, 10, 0, 10 ), ZGLayoutConstants.constraints.WEST, 1.0, 0.0);
		dp.add(allowBlankInputCheckBox, 0, i, ZGLayoutConstants.constraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets( 3, 10, 10, 10 ), ZGLayoutConstants.constraints.WEST, 1.0, 0.0);

	}
    
    /**
     * The configure button and check box report through actionPerformed; every text field and the
     * text area report through textActionPerformed.
     */
    private void addListeners(){
		stepTitleField.addTextActionListener(this);
		promptField.addTextActionListener(this);
		serialNumberField.addTextActionListener(this);
		matchingProductField.addTextActionListener(this);
		configureButton.addActionListener(this);
		additionalTextArea.addTextActionListener(this);
		allowBlankInputCheckBox.addActionListener(this);
    }

    /**
     * Loads the action into the panel, using the invalid colour and a placeholder text whenever
     * the step title or a result variable is null or blank, then makes sure the encoded
     * serial-number settings exist before the check box state is read.
     */
    @Override
    public void setup() {
        String value;
        consoleAction = (SetSerialNumberConsole)getAction();
        value = consoleAction.getStepTitle(); 
        // Blank-only input such as "   " counts as missing and gets the NONE_YET placeholder.
        if((value != null) && !value.trim().equals("")){
        	stepTitleField.setText(value);
        	stepTitleField.setForeground(ZGColors.getValidColor());
        }
        else{
        	stepTitleField.setText(InstallPanelAction.NONE_YET);
        	stepTitleField.setForeground(ZGColors.getInvalidColor());
        }

        value = consoleAction.getSerialNumberEntered();
        if((value != null) && !value.trim().equals("")){
        	serialNumberField.setText(value);
        	serialNumberField.setForeground(ZGColors.getValidColor());
        }
        else{
        	// The same "no variable specified" text is used for both result variables, so each
        	// field shows it independently when its own value is missing.
        	serialNumberField.setText(IAResourceBundle.getValue( "Designer.Customizer.noVariableSpecified" ));
        	serialNumberField.setForeground(ZGColors.getInvalidColor());
        }

        value = consoleAction.getMatchingProduct();
        if((value != null) && !value.trim().equals("")){
        	matchingProductField.setText(value);
        	matchingProductField.setForeground(ZGColors.getValidColor());
        }
        else{
        	matchingProductField.setText(IAResourceBundle.getValue( "Designer.Customizer.noVariableSpecified" ));
        	matchingProductField.setForeground(ZGColors.getInvalidColor());
        }

		// Prompt and additional text are copied as they are, with no placeholder or colour
		// handling.
		promptField.setText(consoleAction.getPrompt());
		additionalTextArea.setText(consoleAction.getAdditionalText());

		// If the customized action doesn't have the substituted values
		initializeEncodedDefaults();
		allowBlankInputCheckBox.setSelected(consoleAction.getAllowBlankInput());
    }

    /**
     * Fills in each encoded setting that is still null and re-encodes plain digit and product
     * counts under the action's own seed. A missing seed is drawn from SecureRandom and stored
     * encoded under the fixed value 679834. Afterwards the manager is left seeded with the decoded
     * seed, which setValues later relies on when decoding.
     */
    private void initializeEncodedDefaults() {
		String sName = consoleAction.getFileName();
		String sEncodedSeed = consoleAction.getSeedStr();
		int iSeed;
		
		String sEncodedNumDigits = consoleAction.getNoOfDigitsStr();
		String sEncodedStaticString = consoleAction.getStaticStringStr();
		String sEncodedNProducts = consoleAction.getNoOfProductsStr();

		// Encoded Defaults
		if(sName == null){
			// Example: a project file named Demo gives Demo_SerialNumbers.txt.
			sName = consoleAction.getProjectFileName() + "_SerialNumbers.txt";
			consoleAction.setFileName(sName);
		}

		// The seed itself is stored encoded with a fixed seed
		if(sEncodedSeed == null){
			// Encoding and decoding of the seed both use 679834 with the arguments 3 and 8, so
			// those values must stay identical in every seed encode and decode call in this file.
			Random rndGenerator = new SecureRandom();
			iSeed = Math.abs(rndGenerator.nextInt());
			serialNumberManager.setSeed(679834);
			sEncodedSeed = serialNumberManager.encodeStaticString(String.valueOf(iSeed),
					3, 
					8);
			consoleAction.setSeedStr(sEncodedSeed);
			serialNumberManager.setSeed(iSeed);
		}

		// A digit count other than -1 is held in plain form; it is re-encoded with the action's
		// decoded seed and replaces the previously read encoded value, so the null-default branch
		// below is skipped.
		if (consoleAction.getNoOfDigits() != -1){
			serialNumberManager.setSeed(679834);
			iSeed = Integer.parseInt(serialNumberManager.decodeStaticString(consoleAction.getSeedStr(),
											3, 
											8));
			serialNumberManager.setSeed(iSeed);
			consoleAction.setNoOfDigitsStr(serialNumberManager.encodeMessage( String.valueOf(consoleAction.getNoOfDigits()),
											  10, 
											  5));

			sEncodedNumDigits = consoleAction.getNoOfDigitsStr();
		}

		// Default of 10 digits, encoded with whatever seed the manager currently holds.
		if(sEncodedNumDigits == null){
			consoleAction.setNoOfDigitsStr(serialNumberManager.encodeMessage( "10",
																			  10, 
																			  5));
		}

		// Default fixed string "Z", encoded with the manager's current seed and the arguments 5
		// and 15 that setValues uses to decode it.
		if(sEncodedStaticString == null){
			consoleAction.setStaticStringStr(serialNumberManager.encodeStaticString( "Z",
																						5, 
																						15));
		}

		// Same re-encoding as for the digit count, but for the product count and with the
		// arguments 10 and 10.
		if (consoleAction.getNoOfProducts() != -1){
			serialNumberManager.setSeed(679834);
			iSeed = Integer.parseInt(serialNumberManager.decodeStaticString(consoleAction.getSeedStr(),
											3, 
											8));
			serialNumberManager.setSeed(iSeed);
			consoleAction.setNoOfProductsStr(serialNumberManager.encodeMessage( String.valueOf(consoleAction.getNoOfProducts()),
																			10, 
																			10));

			sEncodedNProducts = consoleAction.getNoOfProductsStr();
		}

		// Default of 5 products when no encoded product count exists.
		if(sEncodedNProducts == null){
			consoleAction.setNoOfProductsStr(serialNumberManager.encodeMessage( "5",
																10, 
																10));
		}
    }

    /**
     * Forwards text edits to the action by property name, always with a null old value. The step
     * title, serial-number and matching-product fields switch back to the valid colour because
     * setup may have shown them in the invalid colour with a placeholder.
     */
    public void textActionPerformed( ZGTextEvent e )
	{			 
		Component source = (Component)e.getSource();
		Object oldValue = null;
		
		// Events can arrive before setup has run, so the action is looked up lazily here.
		if(consoleAction == null){
			consoleAction = (SetSerialNumberConsole)getAction();
		}

		if (source == stepTitleField){
		   	propertyChange(consoleAction,
		    	           "stepTitle",
			       			oldValue,
		    	           stepTitleField.getText());
			// Only a step-title change also calls updateParentView.
			stepTitleField.setForeground(ZGColors.getValidColor());
			updateParentView();
		}		   	
		else if (source == promptField){
			propertyChange(consoleAction,
			   	           "prompt",
				       		oldValue,
			   	           promptField.getText());
		}
		else if (source == serialNumberField){
		   	propertyChange(consoleAction,
		    	           "serialNumberEntered",
			       			oldValue,
		    	           serialNumberField.getText());
			serialNumberField.setForeground(ZGColors.getValidColor());
		}
		else if (source == matchingProductField){
		   	propertyChange(consoleAction,
		    	           "matchingProduct",
			       			oldValue,
		    	           matchingProductField.getText());
			matchingProductField.setForeground(ZGColors.getValidColor());
		}
		else if (source == additionalTextArea){
		   	propertyChange(consoleAction,
		    	           "additionalText",
			       			oldValue,
		    	           additionalTextArea.getText());
		}
	}
	
	/**
	 * Opens the configuration dialog or forwards the allow-blank check box state as a Boolean
	 * property.
	 */
	public void actionPerformed( ActionEvent e )
	{
		Component source = (Component)e.getSource();

		if(consoleAction == null){
			consoleAction = (SetSerialNumberConsole)getAction();
		}

	   	if (source == configureButton)
		{
			// The dialog works on the outer panel's action and serial number manager; it does not
			// get its own copy.
			SerialNumberConfigDialog dialog = new SerialNumberConfigDialog(ZGDialogUtil.getFrame(this));
			dialog.setTitle(IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.serialNumberConfig" ));
			dialog.setVisible(true);
			
		}
		else if (source == allowBlankInputCheckBox)
		{
			// The old value is passed as null, as in all other property updates in this file.
			propertyChange(consoleAction,
	    	               "allowBlankInput",
	           		       null,
	           		       new Boolean(allowBlankInputCheckBox.isSelected()));
		}
	}

	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener){
		if (propertyChangeSupport != null)
			propertyChangeSupport.addPropertyChangeListener(listener);
    }

	@Override
	public void removePropertyChangeListener(PropertyChangeListener listener){
		if (propertyChangeSupport != null)
			propertyChangeSupport.removePropertyChangeListener(listener);
    }

	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
	}

	/**
	 * Dialog for the generation settings. setValues decodes the action's encoded values into its
	 * fields, validation checks them and writes the encoded counts and seed, and setValuesIfOK
	 * writes the remaining settings.
	 */
	class SerialNumberConfigDialog extends ZGDialog implements ActionListener, ZGTextActionListener
	{
	    private ZGLabel noProductsLabel;
	    private ZGLabel noSerialNumbersLabel;
	    private ZGLabel fixedStringLabel;
	    private ZGLabel noOfDigitsLabel;
	    private ZGLabel seedLabel;
	    private ZGLabel fileLabel;
	    private ZGTextField noOfSerialNumbersField;
	    private ZGTextField fixedStringField;
	    private ZGTextField seedField;
	    private ZGTextField fileNameField;
	    private ZGButton okButton;
	    private ZGButton cancelButton;
	    private ZGButton saveToFileButton;
	    private ZGButton generateSeedButton;
	    private ZGCheckBox mutuallyExclusiveCheckBox;
	    private ZGCheckBox allowLeaveBlankCheckBox;
	    private ZGCheckBox saveToFileCheckBox;
	    private ZGRadioButton prefixRadioButton;
	    private ZGRadioButton suffixRadioButton;
	    private ButtonGroup radioGroup = new ButtonGroup();

		/**
		 * Components are built and values loaded inside createDialog, before listeners are
		 * attached, so filling the fields does not trigger the handlers.
		 */
		public SerialNumberConfigDialog(Frame f)
		{
			super(f,true);
			createDialog();
			addListeners();
			setResizable(false);
		}

		/**
		 * initialize must run first because setValues and the layout below use the components it
		 * creates.
		 */
		public void createDialog()
		{
			initialize();

			JPanel okCancelPanel = new JPanel();
			okCancelPanel.setLayout(new GridLayout(1, 2, 12, 0));
			okCancelPanel.add(cancelButton);
			okCancelPanel.add(okButton);

			ZGGridBagPanel topPanel = new ZGGridBagPanel();
			new ZGGridBagPanel();
			ZGGridBagPanel secondPnl = new ZGGridBagPanel();
			
			// Loads the action's current settings into the new fields before they are placed.
			setValues();

			int standardGap = 10;
    		topPanel.add(noProductsLabel, 0, 0, 1, 1, GridBagConstraints.NONE, 
	    			new Insets(0, 0, standardGap, 0), ZGDialog.constraints.WEST, 0.0, 0.0);
    		topPanel.add(noOfProductsField, 1, 0, 1, 1, GridBagConstraints.NONE, 
	    			new Insets(0, standardGap, standardGap, standardGap), ZGDialog.constraints.WEST, 0.0, 0.0);
    		topPanel.add(mutuallyExclusiveCheckBox, 2, 0, 1, 1, GridBagConstraints.NONE, 
	    			new Insets(0, 0, 0, 0), ZGDialog.constraints.WEST, 0.0, 0.0);

    		topPanel.add(noSerialNumbersLabel, 0, 1, 1, 1, GridBagConstraints.NONE, 
	    			new Insets(0, 0, standardGap, 0), ZGDialog.constraints.WEST, 0.0, 0.0);
    		topPanel.add(noOfSerialNumbersField, 1, 1, 1, 1, GridBagConstraints.NONE, 
	    			new Insets(0, standardGap, standardGap, standardGap), ZGDialog.constraints.WEST, 1.0, 0.0);
    		topPanel.add(fixedStringLabel, 0, 2, 1, 1, GridBagConstraints.NONE, 
	    			new Insets(0, 0, standardGap, 0), ZGDialog.constraints.WEST, 0.0, 0.0);
    		topPanel.add(fixedStringField, 1, 2, 1, 1, GridBagConstraints.NONE, 
	    			new Insets(0, standardGap, standardGap, standardGap), ZGDialog.constraints.WEST, 1.0, 0.0);

    		topPanel.add(noOfDigitsLabel, 0, 3, 1, 1, GridBagConstraints.NONE, 
	    			new Insets(0, 0, 0, 0), ZGDialog.constraints.WEST, 0.0, 0.0);
    		topPanel.add(noOfDigitsField, 1, 3, 1, 1, GridBagConstraints.NONE, 
	    			new Insets(0, standardGap, standardGap, standardGap), ZGDialog.constraints.WEST, 1.0, 0.0);
    		topPanel.add(seedLabel, 0, 4, 1, 1, GridBagConstraints.NONE, 
	    			new Insets(0, 0, 0, 0), ZGDialog.constraints.WEST, 0.0, 0.0);
    		topPanel.add(seedField, 1, 4, 1, 1, GridBagConstraints.NONE, 
	    			new Insets(standardGap, standardGap, 0, standardGap), ZGDialog.constraints.WEST, 1.0, 1.0);
    		topPanel.add(generateSeedButton, 2, 4, 1, 1, GridBagConstraints.NONE, 
	    			new Insets(standardGap, 0, 0, standardGap), ZGDialog.constraints.WEST, 0.0, 0.0);

    		secondPnl.add(prefixRadioButton, 0, 0, 1, 1, GridBagConstraints.NONE, 
	    			new Insets(0, 0, 0, 0), ZGDialog.constraints.WEST, 0.0, 0.0);
    		secondPnl.add(suffixRadioButton, 1, 0, 1, 1, GridBagConstraints.NONE, 
	    			new Insets(0, standardGap, 0, 0), ZGDialog.constraints.WEST, 0.0, 0.0);
    		// The prefix and suffix radio buttons sit on the fixed-string row, in column 2 next to
    		// the fixed-string field.
    		topPanel.add(secondPnl, 2, 2, 3, 1, GridBagConstraints.NONE, 
	    			new Insets(0, 0, standardGap, standardGap), ZGDialog.constraints.WEST, 1.0, 1.0);

			ZGPanel firstPnl = new ZGPanel();
    		firstPnl.setBorder(BorderFactory.createTitledBorder(new ZGBorder(), IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.serialNumberGeneration" ),
																		 TitledBorder.LEFT,
																		 TitledBorder.TOP,
																		 ZGFonts.titleFont));

    		firstPnl.add(saveToFileCheckBox, 0, 0, ZGLayoutConstants.constraints.REMAINDER, 1, 
    		GridBagConstraints.NONE, new Insets(0, standardGap, standardGap, 0), ZGLayoutConstants.constraints.WEST, 0.0, 0.0);
    		firstPnl.add(fileNameField, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, 
	    			new Insets(0, standardGap, standardGap, standardGap), ZGLayoutConstants.constraints.WEST, 1.0, 0.0);
    		firstPnl.add(saveToFileButton, 2, 1, 1, 1, GridBagConstraints.NONE, 
	    			new Insets(0, 0, standardGap, 5), ZGLayoutConstants.constraints.EAST, 0.0, 0.0);
    		firstPnl.add(fileLabel, 0, 1, 1, 1, GridBagConstraints.NONE, 
	    			new Insets(0, standardGap, standardGap, 0), ZGDialog.constraints.WEST, 0.0, 0.0);


			ZGPanel dialogPanel = new ZGPanel();
			dialogPanel.add(topPanel, 0, 0, ZGLayoutConstants.constraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(standardGap, standardGap, standardGap, 0), ZGLayoutConstants.constraints.WEST, 1.0, 0.0);
			// The file section is added as row 5 of topPanel rather than directly to dialogPanel,
			// so it lines up with the setting rows above it.
			topPanel.add(firstPnl, 0, 5, ZGLayoutConstants.constraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(standardGap, 0, standardGap, 8), ZGLayoutConstants.constraints.WEST, 1.0, 0.0);
			dialogPanel.add(okCancelPanel, 0, 2, ZGLayoutConstants.constraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(0, standardGap, standardGap, standardGap), ZGLayoutConstants.constraints.EAST, 1.0, 0.0);

			getContentPane().add(dialogPanel);
			pack();
			ZGDialogUtil.centerDialog(this);
		}

		/**
		 * Creates every dialog component, including the outer panel's noOfProductsField and
		 * noOfDigitsField; prefix starts selected, and the radio group keeps the two choices
		 * exclusive.
		 */
		public void initialize()
		{
		    noProductsLabel = new ZGLabel(IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.noProducts" )); 
		    noSerialNumbersLabel = new ZGLabel(IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.noSerialNumbers" )); 
		    fixedStringLabel = new ZGLabel(IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.fixedString" )); 
		    noOfDigitsLabel = new ZGLabel(IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.noOfDigits" ));
		    seedLabel = new ZGLabel(IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.seed" )); 
		    fileLabel = new ZGLabel(IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.file" ) + " ");
		    mutuallyExclusiveCheckBox = new ZGCheckBox(IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.mutuallExclusiveProducts" )); 
		    allowLeaveBlankCheckBox = new ZGCheckBox(IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.allowLeaveBlank" )); 
		    saveToFileCheckBox = new ZGCheckBox(IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.saveSerialNumersToFile" ) + " ");
		    prefixRadioButton = new ZGRadioButton(IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.prefix" ), true );
			suffixRadioButton = new ZGRadioButton(IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.suffix" ), false );
			radioGroup.add(prefixRadioButton);
			radioGroup.add(suffixRadioButton);
			 
		    // This assignment replaces the outer panel's field each time a dialog is built.
		    noOfProductsField = new ZGTextField(15); 
		    noOfSerialNumbersField = new ZGTextField(15); 
		    fixedStringField = new ZGTextField(15); 
		    noOfDigitsField = new ZGTextField(15); 
		    seedField = new ZGTextField(15); 
		    fileNameField = new ZGTextField();
		    saveToFileButton = new ZGButton(IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.saveToFile" ));
			okButton = new ZGButton(IAResourceBundle.getValue( "Designer.Customizer.ok" ));
			cancelButton = new ZGButton(IAResourceBundle.getValue( "Designer.Customizer.cancel" ));
			generateSeedButton = new ZGButton(IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.generateRandomSeed" ));
		}

		private void addListeners(){
			noOfProductsField.addTextActionListener(this);
			noOfSerialNumbersField.addTextActionListener(this);
			fixedStringField.addTextActionListener(this);
			noOfDigitsField.addTextActionListener(this);
			seedField.addTextActionListener(this);
			fileNameField.addTextActionListener(this);
			fixedStringField.addTextActionListener(this);
			mutuallyExclusiveCheckBox.addActionListener(this);
			saveToFileCheckBox.addActionListener(this);
			prefixRadioButton.addActionListener(this);
			suffixRadioButton.addActionListener(this);
			saveToFileButton.addActionListener(this);
			okButton.addActionListener(this);
			cancelButton.addActionListener(this);
			generateSeedButton.addActionListener(this);
		}

		/**
		 * OK commits only when validation passes; Cancel just hides the dialog, but any property
		 * that validation had already written stays set.
		 */
		public void actionPerformed (ActionEvent e)
		{
			Component source = (Component)e.getSource();

			if(consoleAction == null){
				consoleAction = (SetSerialNumberConsole)getAction();
			}

			// validation itself writes the seed, product count, serial count and digit count, so
			// setValuesIfOK only adds the fixed string, placement, exclusivity and file name.
			if (source == okButton){
				if(validation()){
					setVisible(false);
					setValuesIfOK();
				}
			}
			else if (source == cancelButton){
				setVisible(false);
			}
			else if (source == saveToFileButton){
				browseSaveFile(consoleAction);
			}
			else if (source == generateSeedButton){
				// Shows a new random seed in the field only; nothing reaches the action until OK
				// passes validation.
				Random rndGenerator = new SecureRandom();
				int iSeed = java.lang.Math.abs(rndGenerator.nextInt());
				seedField.setText((new Integer(iSeed)).toString());
			}
			else if (source == saveToFileCheckBox){
				setFileFieldsEnabled(saveToFileCheckBox.isSelected());
			}
		}

		/**
		 * Enables the prefix and suffix choices only while the fixed string is non-blank, and
		 * resets the choice to prefix on every edit of that field.
		 */
		public void textActionPerformed( ZGTextEvent e )
		{
			Component source = (Component)e.getSource();

			if(consoleAction == null){
				consoleAction = (SetSerialNumberConsole)getAction();
			}

			// Other text fields registered with this listener are ignored here and are read only
			// during validation.
			if (source == fixedStringField){
				setFixedStringFieldsEnabled(!(fixedStringField.getText().trim().length() == 0));
				prefixRadioButton.setSelected(true);
				suffixRadioButton.setSelected(false);
			}
		}

		private void setFileFieldsEnabled(boolean bEnable){
			fileNameField.setEditable(bEnable);
			saveToFileButton.setEnabled(bEnable);
		}

		private void setFixedStringFieldsEnabled(boolean bEnable){
			prefixRadioButton.setEnabled(bEnable);
			suffixRadioButton.setEnabled(bEnable);
		}

		/**
		 * Fills the dialog from the action. The seed is decoded under 679834, and the manager is
		 * then reseeded with that decoded seed, because the product count, digit count and fixed
		 * string were encoded under it.
		 */
		public void setValues() {
			// A stored count of 0 is shown as a blank field; validation stores 0 again when the
			// field is left blank.
			if(consoleAction.getNoOfSerialNumbers() == 0){
			    noOfSerialNumbersField.setText(new String());
			}
			else{
			    noOfSerialNumbersField.setText( Long.toString(consoleAction.getNoOfSerialNumbers()));
			}

			// The seed text is decoded twice, once to display and once to parse as the new seed;
			// the parse throws NumberFormatException if the decoded text is not an integer.
			serialNumberManager.setSeed(679834);
			seedField.setText(serialNumberManager.decodeStaticString(consoleAction.getSeedStr(),
																	 3, 
																	 8));

			// Must come before the decodeMessage and decodeStaticString calls below, since they
			// depend on the manager's current seed.
			serialNumberManager.setSeed(Integer.parseInt(serialNumberManager.decodeStaticString(consoleAction.getSeedStr(),
																		 3, 
																		 8)));
			noOfProductsField.setText(serialNumberManager.decodeMessage(consoleAction.getNoOfProductsStr(),
																		10));

			noOfDigitsField.setText(serialNumberManager.decodeMessage(consoleAction.getNoOfDigitsStr(),
														   		      5));

			fixedStringField.setText(serialNumberManager.decodeStaticString(consoleAction.getStaticStringStr(),
																			5, 
																			15));

			// A non-empty file name turns on saving to a file and makes the file controls usable.
			if(consoleAction.getFileName().length() == 0){
				saveToFileCheckBox.setSelected(false);
				setFileFieldsEnabled(false);
			}
			else{
				saveToFileCheckBox.setSelected(true);
				fileNameField.setText(consoleAction.getFileName());
				setFileFieldsEnabled(true);
			}

			// The encoded fixed string's length, not the decoded text, decides whether the prefix
			// and suffix buttons are enabled.
			if(consoleAction.getStaticStringStr().length() == 0){
				setFixedStringFieldsEnabled(false);
			}
			else{
				setFixedStringFieldsEnabled(true);
			}

			mutuallyExclusiveCheckBox.setSelected(consoleAction.getMutuallyExclusiveProducts());
			prefixRadioButton.setSelected(consoleAction.getPrefix());
			suffixRadioButton.setSelected(consoleAction.getSuffix());
		}

		/**
		 * Opens a save dialog starting from the directory part of the current file name, puts the
		 * chosen path into the field in the form returned by createPathBasedOnAccessPath, and then
		 * refreshes the outer panel.
		 */
		private void browseSaveFile(SetSerialNumberConsole consoleAction) {
			ZGFileDialog fileDialog = null;
			fileDialog = new ZGFileDialog(IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.saveSerialNumersToFile" ), FileDialog.SAVE);
			((ZGFileDialog) fileDialog).setDefaultFileName(getDefaultFileName());

			// getFileDirectory returns a value ending in the separator only when the field has a
			// directory part; otherwise the dialog starts in the project file's parent directory.
			if((getFileDirectory(getDefaultFileName())).endsWith(ZGUtil.FILE_SEPARATOR_AS_STRING)){
				((ZGFileDialog) fileDialog).setDirectory(getFileDirectory(getDefaultFileName()));
			}
			else{
				((ZGFileDialog) fileDialog).setDirectory(consoleAction.getInstaller().getProjectFile().getParent());
			}
			

			((ZGFileDialog) fileDialog).setParent(ZGDialogUtil.getFrame(this));
			// A null or empty name means nothing was chosen, and the field is left unchanged.
			String sZGFileName = ((ZGFileDialog) fileDialog).getSelectedFileName();

			// The chosen directory and file name are joined by plain concatenation, so the
			// directory string is expected to end with a separator.
			if((sZGFileName != null) && (sZGFileName.length() != 0 )){
				String sTmp = ((ZGFileDialog) fileDialog).getDirectory();
				sTmp += sZGFileName;
				
				ZGPathManager pathManager = ZGPathManager.getInstance();
				String relPath = pathManager.createPathBasedOnAccessPath(sTmp);
				fileNameField.setText(relPath);
			}
			// Reloads the outer panel from the action; the file field's new text is not stored
			// until OK.
			ASetSerialNumberConsole.this.setup();
		}

		/**
		 * Works out the file name to offer: "SerialNumbers.txt" when the substituted path is a
		 * directory, the last separator-delimited token of the field otherwise, or the project
		 * name plus "_SerialNumbers.txt" when the field is empty.
		 */
		private String getDefaultFileName() 
		{
			String sFile = "SerialNumbers.txt";
			String sTmp = fileNameField.getText();
			File file = new File(ZGPathManager.getInstance().getSubstitutedFilePath(sTmp));
			// The directory test uses the substituted path, while the token split below uses the
			// raw field text.
			if (file.isDirectory()) {
				return sFile;
			} 
			// Example with "/" as the separator: "dist/out.txt" splits into "dist" and "out.txt",
			// and the loop keeps the last token, "out.txt".
			if (sTmp.length() != 0) {
				StringTokenizer tokenizer = new StringTokenizer(sTmp, ZGUtil.FILE_SEPARATOR_AS_STRING);
				while (tokenizer.hasMoreTokens()) {
					sFile = tokenizer.nextToken();
				}
			}
			else {
				// The project name is used only when the field is completely empty.
				sFile = consoleAction.getProjectFileName() + "_SerialNumbers.txt";
			}
			return sFile;
		}

		/**
		 * Returns the field text up to the last occurrence of the given string, which
		 * browseSaveFile passes as the default file name. Example: "dist/out.txt" with "out.txt"
		 * finds index 5 and returns "dist/". If the match is at index 0 or is missing, the whole
		 * text is returned.
		 */
		private String getFileDirectory(String sSeparator){
			String sPath = new String();
			String sFilePath = new String();
			if(fileNameField.getText().length() != 0 ){

				sPath = fileNameField.getText();
				// A match at index 0 is treated the same as no match, so a bare file name comes
				// back unchanged.
				int iIndex = sPath.lastIndexOf(sSeparator);
				if(iIndex > 0){
					sFilePath = sPath.substring(0,iIndex);
				}
				else{
					sFilePath = sPath;
				}
			}

			return sFilePath;
		}


		/**
		 * Writes the settings that validation does not write; called only after validation
		 * succeeds, so the seed field already holds an integer.
		 */
		public void setValuesIfOK() {

			if(consoleAction == null){
				consoleAction = (SetSerialNumberConsole)getAction();
			}

			// The fixed string must be encoded under the user's seed, matching setValues, which
			// decodes it after reseeding with the decoded seed.
			serialNumberManager.setSeed(Integer.parseInt(seedField.getText().trim()));

			propertyChange(consoleAction,
							"staticStringStr",
							null,
							serialNumberManager.encodeStaticString(fixedStringField.getText().trim(),
																   5, 
																   15));


			propertyChange(consoleAction,
	           "suffix",
	           null,
	           new Boolean(suffixRadioButton.isSelected()));

			propertyChange(consoleAction,
	           "prefix",
	           null,
	           new Boolean(prefixRadioButton.isSelected()));

	           			
			propertyChange(consoleAction,
	           "mutuallyExclusiveProducts",
	           null,
	           new Boolean(mutuallyExclusiveCheckBox.isSelected()));

			// With saving turned off the stored file name becomes empty, which setValues reads as
			// "save to file off".
			if(saveToFileCheckBox.isSelected() == true){
				propertyChange(consoleAction,
		           "fileName",
		           null,
		           fileNameField.getText().trim());
			}
			else{
				propertyChange(consoleAction,
		           "fileName",
		           null,
		           new String());
			}
		}

		/**
		 * Checks fields in order and stops at the first failure after showing an error dialog. On
		 * success it writes the encoded seed, product count and digit count, plus the serial
		 * count. A blank serial count with saving turned off is stored as 0 straight away, before
		 * the later checks run.
		 */
		public boolean validation(){

			// Set to the number of the field being checked before its checks begin, so a
			// NumberFormatException in the catch names that field through getItemName.
			int iItemType = 0;

			try{
				iItemType = 1;
				if (noOfProductsField.getText().trim().length() == 0){
					showBlankError(iItemType);
					return false;
				}
				if(!checkMinimum(1,
							     Integer.parseInt(noOfProductsField.getText().trim()),
					             iItemType) ){
					return false;
				}

				iItemType = 2;
				if (noOfSerialNumbersField.getText().trim().length() != 0){
					if(!checkNotNegative(0, Long.parseLong(noOfSerialNumbersField.getText().trim()),
					             		iItemType) ){
						return false;
					}
				}
				else{
					// The serial count may be blank only when no file is being written.
					if (saveToFileCheckBox.isSelected() == true){
						showBlankError(iItemType);
						return false;
					}
					else{
						propertyChange(consoleAction,
							"noOfSerialNumbers",
							null,
							new Long(0));
					}
				}

				iItemType = 3;
				if (noOfDigitsField.getText().trim().length() == 0){
					showBlankError(iItemType);
					return false;
				}
				if(!checkMinimum(1,
							     Integer.parseInt(noOfDigitsField.getText().trim()),
					             iItemType) ){
					return false;
				}

				// The range checks are ordered so that products-versus-serial-count runs before
				// the outer panel's product and digit limits, and the digit-capacity check runs
				// last.
				if (noOfSerialNumbersField.getText().trim().length() != 0){
					if(!checkSerialCountFitsProducts()){
						return false;
					}
				}

				if(!isProductsValid(ASetSerialNumberConsole.this)){
					return false;
				}

				if(!isDigitsValid(ASetSerialNumberConsole.this)){
					return false;
				}

				if (noOfSerialNumbersField.getText().trim().length() != 0){
					if(!checkCountFitsDigits()){
						return false;
					}
				}
				
				iItemType = 4;
				if (seedField.getText().trim().length() == 0){
					showBlankError(iItemType);
					return false;
				}

				iItemType = 5;
				if ((saveToFileCheckBox.isSelected() == true) &&
				    (fileNameField.getText().trim().length() == 0)){
					showBlankError(iItemType);
					return false;
				}

				// The seed is encoded under the fixed 679834 with 3 and 8, matching every seed
				// decode in this file.
				serialNumberManager.setSeed(679834);
				propertyChange(consoleAction,
			               "seedStr",
			               null,
			               serialNumberManager.encodeStaticString(seedField.getText().trim(),
																  3, 
																  8));

				// Reseeding with the user's seed must precede encoding the counts, because
				// setValues decodes them after the same reseed.
				serialNumberManager.setSeed(Integer.parseInt(seedField.getText().trim()));
				propertyChange(consoleAction,
			               "noOfProductsStr",
			               null,
			               serialNumberManager.encodeMessage(noOfProductsField.getText().trim(),
																	 10, 
																	 10));

				if (noOfSerialNumbersField.getText().trim().length() != 0){
					long lTemp = Long.parseLong(noOfSerialNumbersField.getText().trim());
					propertyChange(consoleAction,
				           "noOfSerialNumbers",
				           null,
				           new Long(lTemp));
				}

				propertyChange(consoleAction,
			               "noOfDigitsStr",
			               null,
			               serialNumberManager.encodeMessage(noOfDigitsField.getText().trim(),
																	 10, 
																	 5));

			}
			catch(NumberFormatException ex){
				// Reached when a field holds text that Integer.parseInt or Long.parseLong rejects;
				// the message's #ITEM# placeholder becomes that field's label.
				IAStatement statement = new IAStatement(IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.errInvalid" ));
				statement.setVariable("#ITEM#",getItemName(iItemType));
				String sErrorMessage = statement.toString();
				ZGErrorDialog errorDialog = new ZGErrorDialog(ZGDialogUtil.getFrame(this), 
															  IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.serialNumberConfigError" ), 
															  sErrorMessage);
				errorDialog.setVisible(true);
				return false;
			}

			return true;
		}

		/**
		 * Returns false and shows the "zero" error when the value is below iMin; every caller
		 * passes 1 as iMin.
		 */
		private boolean checkMinimum(int iMin, int iChecked, int iItemType){
			String sErrorMessage = new String();
			if (iChecked < iMin){
				IAStatement statement = new IAStatement(IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.errZero" ));
				statement.setVariable("#ITEM#",getItemName(iItemType));
				sErrorMessage = statement.toString();
				ZGErrorDialog errorDialog = new ZGErrorDialog(ZGDialogUtil.getFrame(this), 
															  IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.serialNumberConfigError" ), 
															  sErrorMessage);
				errorDialog.setVisible(true);
				return false;
			}

			return true;
		}

		/**
		 * Shows the blank-field error for the numbered item; the caller decides whether to stop.
		 */
		private void showBlankError(int iItemType){
			String sErrorMessage = new String();
			IAStatement statement = new IAStatement(IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.errBlank" ));
			statement.setVariable("#ITEM#",getItemName(iItemType));
			sErrorMessage = statement.toString();
			ZGErrorDialog errorDialog = new ZGErrorDialog(ZGDialogUtil.getFrame(this), 
														  IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.serialNumberConfigError" ), 
														  sErrorMessage);
			errorDialog.setVisible(true);
		}
		
		/**
		 * Same pattern as checkMinimum, but for long values and using the "negative" message; the
		 * caller passes 0, so 0 itself passes.
		 */
		private boolean checkNotNegative(int iMin, long lChecked, int iItemType){
			String sErrorMessage = new String();
			if (lChecked < iMin){
				IAStatement statement = new IAStatement(IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.errNegative" ));
				statement.setVariable("#ITEM#",getItemName(iItemType));
				sErrorMessage = statement.toString();
				ZGErrorDialog errorDialog = new ZGErrorDialog(ZGDialogUtil.getFrame(this), 
															  IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.serialNumberConfigError" ), 
															  sErrorMessage);
				errorDialog.setVisible(true);
				return false;
			}

			return true;
		}

		/**
		 * Rejects a serial count larger than the number of distinct serials the digit count allows
		 * after the product count's share is taken out. The capacity is 2 to the power of half the
		 * value named lBitsLeft, rounded up.
		 */
		private boolean checkCountFitsDigits(){
				long lSerialCount = Long.parseLong(noOfSerialNumbersField.getText().trim());
				String sErrorMessage = new String();
				
			 	if((noOfProductsField.getText().trim().length() != 0) && (noOfDigitsField.getText().trim().length() != 0)){

					int iNumOfProducts = Integer.parseInt(noOfProductsField.getText().trim());
					// Example: 10 digits and 5 products give 5*10-(5+3)=42, halved to 21 with
					// remainder 0, so up to 2^21 = 2097152 serial numbers are allowed.
					long lBitsLeft = (5*(Integer.parseInt(noOfDigitsField.getText().trim())) -
							  ((iNumOfProducts + 3)));
					long lDiv = lBitsLeft/2;
					long lRest = lBitsLeft%2;
					long lNumberOfSerials = (new Double((java.lang.Math.pow(2, (lDiv+lRest))))).longValue();

					if(lSerialCount > lNumberOfSerials){
						IAStatement statement = new IAStatement(IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.errNoEnoughDigitsForCount" ));
						statement.setVariable("#COUNT#",Long.toString(lNumberOfSerials));
						sErrorMessage = statement.toString();
						ZGErrorDialog errorDialog = new ZGErrorDialog(ZGDialogUtil.getFrame(this), 
																	  IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.serialNumberConfigError" ), 
																	  sErrorMessage);
						errorDialog.setVisible(true);
						return false;
					}
				}

			return true;
		}

		/**
		 * With mutually exclusive products the serial count must be at least the product count;
		 * otherwise it must be at least 2^products - 1.
		 */
		private boolean checkSerialCountFitsProducts(){
			long lSerialCount = Long.parseLong(noOfSerialNumbersField.getText().trim());
			int iNumOfProducts = Integer.parseInt(noOfProductsField.getText().trim());

			String sErrorMessage = new String();

			// Example: 5 products and 4 serial numbers fail here.
			if(mutuallyExclusiveCheckBox.isSelected()){
				if(lSerialCount < iNumOfProducts){
					sErrorMessage = IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.errFewerSerialNumThanProducts" );
					ZGErrorDialog errorDialog = new ZGErrorDialog(ZGDialogUtil.getFrame(this), 
																  IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.serialNumberConfigError" ), 
																  sErrorMessage);
					errorDialog.setVisible(true);
					return false;
				}
			}
			else{
				// Example: 5 products give 2^5-1 = 31, so any serial count below 31 is rejected.
				long lLimitingValue = (new Double((java.lang.Math.pow(2, iNumOfProducts)))).longValue() - 1;
				if(lSerialCount < lLimitingValue){
					IAStatement statement = new IAStatement(IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.noSerialNumMustBeGreaterThan" ));
					statement.setVariable("#NUM_SERIAL_NUMBERS#",Long.toString(lLimitingValue));
					
					sErrorMessage = statement.toString();
					ZGErrorDialog errorDialog = new ZGErrorDialog(ZGDialogUtil.getFrame(this), 
																  IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.serialNumberConfigError" ), 
																  sErrorMessage);
					errorDialog.setVisible(true);
					return false;
				}
			}

			return true;
		}

		/**
		 * Maps the item numbers used in validation to their resource labels; any other number
		 * gives an empty string.
		 */
		private String getItemName(int iItemType){

			String sItem = new String();

			switch(iItemType){
				case 1:
					sItem = IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.noProducts" );
					break;

				case 2:
					sItem = IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.noSerialNumbers" );
					break;

				case 3:
					sItem = IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.noOfDigits" );
					break;

				case 4:
					sItem = IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.seed" );
					break;

				case 5:
					sItem = IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.fileName" );
					break;

				default:
					break;
			}

			return sItem;
		}

	}

   /**
    * Static accessors used by the inner dialog to reach the outer panel's fields and checks
    * through an explicit instance.
    */
   public static ZGTextField getNoOfProductsField(ASetSerialNumberConsole obj) {
	return obj.noOfProductsField;
   }

   public static ZGTextField getNoOfDigitsField(ASetSerialNumberConsole obj) {
	return obj.noOfDigitsField;
   }

   public static ZGTextField setNoOfProductsField(ASetSerialNumberConsole obj, ZGTextField _v) {
	obj.noOfProductsField = _v;
	return _v;
   }

   public static ZGTextField setNoOfDigitsField(ASetSerialNumberConsole obj, ZGTextField _v) {
	obj.noOfDigitsField = _v;
	return _v;
   }

   public static SetSerialNumberConsole getConsoleAction(ASetSerialNumberConsole obj) {
	return obj.consoleAction;
   }

   public static SetSerialNumberConsole setConsoleAction(ASetSerialNumberConsole obj, SetSerialNumberConsole _v) {
	obj.consoleAction = _v;
	return _v;
   }

   public static SerialNumberManager getSerialNumberManager(ASetSerialNumberConsole obj) {
	return obj.serialNumberManager;
   }

   /**
    * Calls checkProductsTooSmall, which shows its own error dialog when it fails.
    */
   public static boolean isProductsValid(ASetSerialNumberConsole obj) {
	return obj.checkProductsTooSmall(
   );
   }

   public static boolean isDigitsValid(ASetSerialNumberConsole obj) {
	return obj.checkDigitsTooBig(
   );
   }


   /**
    * Passes when either field is blank. It fails when 5*digits plus products+3 exceeds 128, and
    * reports the largest digit count that would fit. Example: 5 products and 25 digits give
    * 125+8=133 > 128, so (128-8)/5 = 24 is shown.
    */
   private boolean checkDigitsTooBig(){

	String sResult;

	if((noOfProductsField.getText().trim().length() == 0) || noOfDigitsField.getText().trim().length() == 0){
		return true;
	}

	int iNumOfProducts = Integer.parseInt(noOfProductsField.getText().trim());
	int iNumOfDigits = Integer.parseInt(noOfDigitsField.getText().trim());

	// When even one digit cannot fit, meaning (128-(products+3))/5 is below 1, a generic message
	// without a number is used.
	if((5*iNumOfDigits+(iNumOfProducts + 3)) > 128){
		if( ((128 - (iNumOfProducts + 3))/5) < 1){ 
			sResult = IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.numberOfDigitsTooBig" );
		}
		else{
			IAStatement statement = new IAStatement(IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.errNumDigitsTooBig" ));
			statement.setVariable("#NUM_PRODUCTS#",Integer.toString((128 - (iNumOfProducts + 3))/5));
			sResult = statement.toString();
		}
		ZGErrorDialog errorDialog = new ZGErrorDialog(ZGDialogUtil.getFrame(this), 
													  IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.serialNumberConfigError" ), 
													  sResult );
		errorDialog.setVisible(true);
		return false;
	}

	return true;
   }

   /**
    * Passes when either field is blank. Otherwise it requires 5*digits to be at least products+3.
    * Example: 1 digit and 3 products give 5 < 6 and the single-digit message; 2 digits and 8
    * products give 10 < 11 and the message naming both counts.
    */
   private boolean checkProductsTooSmall(){


	 if((noOfProductsField.getText().trim().length() == 0) || noOfDigitsField.getText().trim().length() == 0){
		return true;
	 }

	int iNumOfProducts = Integer.parseInt(noOfProductsField.getText().trim());
	int iNumOfDigits = Integer.parseInt(noOfDigitsField.getText().trim());
	String sResult;

	// Integer.parseInt here can throw, and the NumberFormatException is handled by validation, the
	// caller.
	if((5*iNumOfDigits) < (iNumOfProducts + 3)){
		if( iNumOfDigits > 1){ 
			IAStatement statement = new IAStatement(IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.errNumProductsToSmall" ));
			statement.setVariable("#NUM_DIGITS#",Integer.toString(iNumOfDigits));
			statement.setVariable("#NUM_PRODUCTS#",Integer.toString(iNumOfProducts));
			sResult = statement.toString();
		}
		else{
			IAStatement statement = new IAStatement(IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.errOneDigitTooSmall" ));
			statement.setVariable("#NUM_PRODUCTS#",Integer.toString(iNumOfProducts));
			sResult = statement.toString();
		}
		ZGErrorDialog errorDialog = new ZGErrorDialog(ZGDialogUtil.getFrame(this), 
													  IAResourceBundle.getValue( "Designer.Customizer.ASetSerialNumber.serialNumberConfigError" ), 
													  sResult);
		errorDialog.setVisible(true);
		return false;
	}

	return true;
   }

}
