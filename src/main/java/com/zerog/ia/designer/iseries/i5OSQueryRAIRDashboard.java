/*
 * Builds the designer panel for the query action. The panel holds a comment field, four
 * checkbox-gated filter fields (product name, component name, component version with a
 * comparison-mode combo, and feature name) and two result-variable fields. The constructor creates
 * the widgets, lays them out on displaySpace as a grid and attaches listeners. Each listener
 * passes the widget's current text, checkbox state or combo index to the controller. The
 * controller is created only in setup(), so setup() must run before any widget event fires. After
 * that the controller drives this panel through the i5OSQueryRAIRView setters, getters and notify
 * methods.
 */
package com.zerog.ia.designer.iseries;

import com.zerog.ia.designer.customizers.ActionDashboard;
import com.zerog.ia.installer.iseries.i5OSQueryRAIR;
import com.zerog.util.IAResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.ComponentUtil;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.DesignerCheckBox;
import unnamed.DesignerComboBox;
import unnamed.DesignerFiller;
import unnamed.DisplaySpace;
import unnamed.DesignerLabel;
import unnamed.DesignerTextField;

/**
 * Dashboard (panel) for the i5/OS query RAIR action.
 * UI events are forwarded to the controller, which updates this view.
 * @see i5OSQueryRAIR
 * @see i5OSQueryRAIRController
 */

public class i5OSQueryRAIRDashboard extends ActionDashboard implements i5OSQueryRAIRView {
	/**
	 * These messages are read from the resource bundle once, when the class initializes.
	 * showWarning writes them into the field as its text, so while a warning shows, the field's
	 * getter returns the message.
	 */
	public static String NO_COMMENT_SPECIFIED_WARNING    = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSQueryRAIR.noCommentSpecified");
	public static String NO_PRODUCT_NAME_SPECIFIED_WARNING    = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSQueryRAIR.noProductNameSpecified");
	public static String NO_COMPONENT_NAME_SPECIFIED_WARNING    = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSQueryRAIR.noComponentNameSpecified");
	public static String NO_COMPONENT_VERSION_SPECIFIED_WARNING    = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSQueryRAIR.noComponentVersionSpecified");
	public static String NO_FEATURE_NAME_SPECIFIED_WARNING    = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSQueryRAIR.noFeatureNameSpecified");
	/**
	 * This one message serves both the count-variable field and the instances-variable field.
	 */
	public static String NO_VARIABLE_SPECIFIED_WARNING    = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSQueryRAIR.noVariableSpecified");
			   
	
	/**
	 * The combo is filled in this order, so its selected index is the compare mode sent to the
	 * controller: 0 lower than, 1 lower or equal, 2 equal, 3 higher or equal, 4 higher than.
	 * Reordering these entries changes what every mode number means in both directions.
	 */
	private  static final String[] compareModeLabels = {
		IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSQueryRAIR.lowerThan"),	
		IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSQueryRAIR.lowerOrEqualTo"),	
		IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSQueryRAIR.equalTo"),	
		IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSQueryRAIR.higherOrEqualTo"),	
		IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSQueryRAIR.higherThan"),	
		};


	// all private UI components ...
	private DesignerTextField productNameField; 
	private DesignerTextField componentNameField;
	private DesignerTextField componentVersionField;
	private DesignerTextField featureNameField;
	private DesignerTextField countVariableField;
	private DesignerTextField instancesVariableField;
	private DesignerTextField commentField; 

	private DesignerCheckBox compareProductNameCheckBox;
	private DesignerCheckBox compareComponentNameCheckBox;
	private DesignerCheckBox compareComponentVersionCheckBox;
	private DesignerCheckBox compareFeatureNameCheckBox;

	private DesignerLabel commentLabel;
	private DesignerLabel componentLabel, variablesLabel;
	private DesignerLabel countVariableLabel;
	private DesignerLabel instancesVariableLabel;
	private DesignerComboBox compareVersionModeCombo; 

	/**
	 * This stays null until setup() runs. Every listener dereferences it, so an event before
	 * setup() throws a NullPointerException.
	 */
	public  i5OSQueryRAIRController controller = null;

	/**
	 * Init all the UI components and the listeners
	 */
	public i5OSQueryRAIRDashboard() {
		super(i5OSQueryRAIR.DESCRIPTION);
		setFont(DesignerFonts.defaultFont);
		// initComponents must come first, because layoutComponents and addListeners use the fields
		// it assigns.
		initComponents();
		layoutComponents();
		addListeners(); 
		ComponentUtil.configure(displaySpace);
	}
	/*
	 * Init UI components 
	 */
	private void initComponents(){
		productNameField = new DesignerTextField();
		componentNameField = new DesignerTextField();
		componentVersionField = new DesignerTextField();
		featureNameField = new DesignerTextField();
		countVariableField = new DesignerTextField();
		instancesVariableField = new DesignerTextField();
		commentField = new DesignerTextField();

		compareProductNameCheckBox = new DesignerCheckBox( IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSQueryRAIR.compareProductName") );
		compareComponentNameCheckBox = new DesignerCheckBox( IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSQueryRAIR.compareComponentName") );
		compareComponentVersionCheckBox = new DesignerCheckBox( IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSQueryRAIR.compareComponentVersion") );
		compareFeatureNameCheckBox = new DesignerCheckBox( IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSQueryRAIR.compareFeatureName") );

		commentLabel = new DesignerLabel( IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSQueryRAIR.comment") );
		componentLabel = new DesignerLabel( IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSQueryRAIR.component") );
		variablesLabel = new DesignerLabel( IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSQueryRAIR.variables") );
		countVariableLabel = new DesignerLabel( IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSQueryRAIR.countVar") );
		instancesVariableLabel = new DesignerLabel( IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSQueryRAIR.instancesVar") );

		// Items are added in array order, so combo index i shows compareModeLabels[i].
		compareVersionModeCombo = new DesignerComboBox();
		for(int i=0; i<compareModeLabels.length; i++)
			compareVersionModeCombo.addItem(compareModeLabels[i]);
	}
	/**
	 * Layout UI components on the display space using grid bag constraints.
	 */
	private void layoutComponents(){
		// Column 0 holds labels and checkboxes, and column 1 onward holds the inputs. The row
		// counter moves down one line per group. Section headings use a left inset of 10 and their
		// sub-items use 30, which indents the sub-items.
		int row=0;
		DisplaySpace sb = displaySpace;
		sb.add(commentLabel,0, row, 1, 1, 0, new Insets(10, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
		// The field spans the rest of the row with REMAINDER, fills horizontally and has weight
		// 1.0, so it absorbs the extra width while the label keeps its preferred size.
		sb.add(commentField,1, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
		row++;

		sb.add(componentLabel,0, row, 1, 1, 0, new Insets(10, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);		
		row++;

		sb.add(compareProductNameCheckBox,0, row, 1, 1, 0, new Insets(3, 30, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
		sb.add(productNameField,1, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
		row++;

		sb.add(compareComponentNameCheckBox,0, row, 1, 1, 0, new Insets(3, 30, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
		sb.add(componentNameField,1, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
		row++;

		sb.add(compareComponentVersionCheckBox,0, row, 1, 1, 0, new Insets(3, 30, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
		// On the version row the combo takes column 1 at its preferred width, with weight 0 and no
		// fill. The version field starts at column 2 and takes the remaining width.
		sb.add(compareVersionModeCombo,1, row,  1, 1, 0, new Insets(3, 5, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
		sb.add(componentVersionField,2, row,  GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
		row++;

		sb.add(compareFeatureNameCheckBox, 0, row, 1, 1, 0, new Insets(3, 30, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
		sb.add(featureNameField,1, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
		row++;

		// The width of 0 equals GridBagConstraints.REMAINDER, so this heading spans the whole row.
		sb.add(variablesLabel,0, row, 0, 1, 0, new Insets(10, 10, 0, 10), GridBagConstraints.WEST, 0.0, 0.0);
		row++;
		sb.add(countVariableLabel,0, row, 1, 1, 0, new Insets(3, 30, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
		sb.add(countVariableField,1, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
		row++;
		sb.add(instancesVariableLabel,0, row, 1, 1, 0, new Insets(5, 30, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
		sb.add(instancesVariableField,1, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
		row++;
		// The filler is the only component with vertical weight, and it fills BOTH ways. It soaks
		// up leftover height and keeps the rows packed at the top.
		sb.add(new DesignerFiller(), 0, row, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.BOTH, new Insets(10, 0, 0, 0), GridBagConstraints.CENTER, 1.0, 1.0);
	}

	/**
	 * Show a warning message in the given field.
	 */
	private void showWarning(DesignerTextField field, String message ) {
		// The message replaces the user's text, and it is not restored when the warning is
		// cleared.
		field.setText(message);
		field.setForeground(DesignerColors.getWarningColor());
	}
	/**
	 * Restore the normal text color of the given field.
	 */
	private void clearWarning(DesignerTextField field) {
		// Only the color is reset; the text is left as it is. Callers set the real value through
		// the setters.
		field.setForeground(DesignerColors.getTextColor());
	}

	/**
	 * Add required listener to UI components.
	 * Events are forwarded to the controller facility
	 */
	private void addListeners(){
		// Each text listener reads the field when the event fires and forwards the whole string,
		// so the controller always sees the current content.
		commentField.addTextActionListener(new TextActionListener(){
			public void textActionPerformed(TextActionEvent e){
				controller.commentFieldChanged(getCommentField().getText());
			}
		});
		productNameField.addTextActionListener(new TextActionListener(){
			public void textActionPerformed(TextActionEvent e){
				controller.productNameFieldChanged(getProductNameField().getText());
			}
		});
		componentNameField.addTextActionListener(new TextActionListener(){
			public void textActionPerformed(TextActionEvent e){
				controller.componentNameFieldChanged(getComponentNameField().getText());
			}
		});
		componentVersionField.addTextActionListener(new TextActionListener(){
			public void textActionPerformed(TextActionEvent e){
				controller.componentVersionFieldChanged(getComponentVersionField().getText());
			}
		});
		featureNameField.addTextActionListener(new TextActionListener(){
			public void textActionPerformed(TextActionEvent e){
				controller.featureNameFieldChanged(getFeatureNameField().getText());
			}
		});
		countVariableField.addTextActionListener(new TextActionListener(){
			public void textActionPerformed(TextActionEvent e){
				controller.countVariableFieldChanged(getCountVariableField().getText());
			}
		});
		instancesVariableField.addTextActionListener(new TextActionListener(){
			public void textActionPerformed(TextActionEvent e){
				controller.instancesVariableFieldChanged(getInstancesVariableField().getText());
			}
		});
		
		// Checkbox listeners forward only the new selected state. Enabling the matching field is
		// left to the controller, which calls the setCompare... setters.
		compareProductNameCheckBox.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e){
				controller.compareProductNameCbChanged(getCompareProductNameCheckBox().isSelected());
			}
		} );
		compareComponentNameCheckBox.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e){
				controller.compareComponentNameCbChanged(getCompareComponentNameCheckBox().isSelected());
			}
		} );
		compareComponentVersionCheckBox.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e){
				controller.compareComponentVersionCbChanged(getCompareComponentVersionCheckBox().isSelected());
			}
		} );
		compareFeatureNameCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed( ActionEvent e){
				controller.compareFeatureNameCbChanged(getCompareFeatureNameCheckBox().isSelected());
			}
		} );

		// The handler does not check the ItemEvent state. Every item event, whether a deselection
		// or a selection, forwards whatever index is selected at that moment.
		compareVersionModeCombo.addItemListener( new ItemListener(){
			public void itemStateChanged(ItemEvent e){
				controller.compareVersionModeChanged(getCompareVersionModeCombo().getSelectedIndex());
			}
		});


	}
	/**
	 * Define a controller and set the model
	 */
	@Override
	public void setup(){
		// The action is cast to i5OSQueryRAIR; any other action type throws ClassCastException
		// here. updateView then fills the widgets from the model.
		controller = new i5OSQueryRAIRController( (i5OSQueryRAIR) getAction(), this);
		controller.updateView();
	}

	// ---------------------------------------------------------------------
	// ---- Implements i5OSQueryRAIRView interface
	// ---------------------------------------------------------------------

	public String getComment() {
		return commentField.getText();
	}

	public void setComment( String comment ) {
		commentField.setText(comment);
	}

	/**
	 * Setting the checkbox and the field's enabled state together keeps the field editable only
	 * while its comparison is on.
	 */
	public void setCompareComponentName( boolean compare ) {
		compareComponentNameCheckBox.setSelected(compare);
		componentNameField.setEnabled(compare);
	}

	/**
	 * Version comparison gates two widgets, the mode combo and the version field.
	 */
	public void setCompareComponentVersion( boolean compare ) {
		compareComponentVersionCheckBox.setSelected(compare);
		compareVersionModeCombo.setEnabled(compare);
		componentVersionField.setEnabled(compare);
	}

	public void setCompareFeatureName( boolean compare ) {
		compareFeatureNameCheckBox.setSelected(compare);
		featureNameField.setEnabled(compare);
	}

	public void setCompareProductName( boolean compare ) {
		compareProductNameCheckBox.setSelected(compare);
		productNameField.setEnabled(compare);
	}

	/**
	 * The mode uses the same index scale as compareModeLabels, 0 to 4.
	 */
	public void setCompareVersionMode( int mode ) {
		compareVersionModeCombo.setSelectedIndex(mode);
	}

	public void setComponentName( String value ) {
		componentNameField.setText(value);
	}

	public void setComponentVersion( String value ) {
		componentVersionField.setText(value);
	}

	public void setCountVariable( String value ) {
		countVariableField.setText(value);
	}

	public void setFeatureName( String value ) {
		featureNameField.setText(value);
	}

	public void setInstancesVariable( String value ) {
		instancesVariableField.setText(value);
	}

	public void setProductName( String value ) {
		productNameField.setText(value);
	}

	/**
	 * This returns the combo index on the same scale that setCompareVersionMode accepts.
	 */
	public int getCompareVersionMode() {
		return compareVersionModeCombo.getSelectedIndex();
	}
	public String getComponentName() {
		return componentNameField.getText();
	}
	public String getComponentVersion() {
		return componentVersionField.getText();
	}
	public String getCountVariable() { 
		return countVariableField.getText();
	}
	public String getFeatureName(){
		return featureNameField.getText();
	}
	public String getInstancesVariable( ){
		return instancesVariableField.getText();
	}
	public String getProductName(){
		return productNameField.getText();
	}
	public boolean isCompareComponentName(){
		return compareComponentNameCheckBox.isSelected();
	}
	public boolean isCompareComponentVersion(){
		return compareComponentVersionCheckBox.isSelected();
	}
	public boolean isCompareFeatureName(){
		return compareFeatureNameCheckBox.isSelected();
	}
	public boolean isCompareProductName(){
		return compareProductNameCheckBox.isSelected();
	}

	// -----------------------  Warnings -------------------------------
	
	public void notifyCommentNotSpecified(){
		// The comment warning pair is declared only here, not in i5OSQueryRAIRView.
		showWarning( commentField, NO_COMMENT_SPECIFIED_WARNING );	
	}
	

	/**
	 * This clears only the color; the warning text stays until setComment overwrites it.
	 */
	public void notifyCommentSpecified(){
		clearWarning( commentField );	
	}
	

	public void notifyComponentNameNotSpecified(){
		showWarning( componentNameField, NO_COMPONENT_NAME_SPECIFIED_WARNING );	
	}
	

	public void notifyComponentNameSpecified( ){
		clearWarning( componentNameField );		
	}
	

	public void notifyComponentVersionNotSpecified(){
		showWarning( componentVersionField, NO_COMPONENT_VERSION_SPECIFIED_WARNING );	
	}


	public void notifyComponentVersionSpecified( ){
		clearWarning( componentVersionField );		
	}


	public void notifyCountVariableNotSpecified(){
		// The count-variable and instances-variable warnings show the same message.
		showWarning( countVariableField, NO_VARIABLE_SPECIFIED_WARNING );	
	}


	public void notifyCountVariableSpecified(){
		clearWarning( countVariableField );		
	}


	public void notifyFeatureNameNotSpecified(){
		showWarning( featureNameField, NO_FEATURE_NAME_SPECIFIED_WARNING );	
	}


	public void notifyFeatureNameSpecified( ){
		clearWarning( featureNameField );		
	}


	public void notifyInstancesVariableNotSpecified(){
		showWarning( instancesVariableField, NO_VARIABLE_SPECIFIED_WARNING );	
	}


	public void notifyInstancesVariableSpecified( ){
		clearWarning( instancesVariableField );		
	}
	
	/**
	 * Each NotSpecified method writes its message in the warning color. The matching Specified
	 * method resets the color only.
	 */
	public void notifyProductNameNotSpecified(){
		showWarning( productNameField, NO_PRODUCT_NAME_SPECIFIED_WARNING );	
	}


	public void notifyProductNameSpecified( ){
		clearWarning( productNameField );		
	}


	/*----------------------------------------------------------------------------
	 * Private getters ...
	 *----------------------------------------------------------------------------
	 */	


	private DesignerTextField getCommentField(){ return commentField; }

	/**
	 * The listeners reach widgets through these accessors. Anonymous classes can call private
	 * methods of the enclosing class.
	 */
	private DesignerTextField getProductNameField() { return productNameField; }

	private DesignerTextField getComponentNameField() {return componentNameField;  }

	private DesignerTextField getComponentVersionField() {return componentVersionField;  }

	private DesignerTextField getFeatureNameField() {return featureNameField;  }

	private DesignerTextField getCountVariableField() {return countVariableField;  }

	private DesignerTextField getInstancesVariableField() {return instancesVariableField;  }

	private DesignerCheckBox getCompareProductNameCheckBox() {return compareProductNameCheckBox; }

	private DesignerCheckBox getCompareComponentNameCheckBox() {return compareComponentNameCheckBox; }

	private DesignerCheckBox getCompareComponentVersionCheckBox() {return compareComponentVersionCheckBox; }

	private DesignerCheckBox getCompareFeatureNameCheckBox() {return compareFeatureNameCheckBox; }

	private DesignerComboBox  getCompareVersionModeCombo(){return compareVersionModeCombo;}

}
