/*
 * Builds the designer panel for a message-display install step. It holds a title field,
 * left/centre/right justification and top/middle/bottom alignment choices, an install-type caption
 * and a message area. The constructor creates the widgets, lays them out and registers this object
 * as their listener; setup() then copies the action's title, message and two layout codes into
 * them. Edits flow back through propertyChange on the action, with justification stored as 0–2 and
 * alignment as 3–5.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.DisplayMessage;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.ButtonGroup;

import unnamed.ConstraintDefaults;
import unnamed.Colors;
import unnamed.DashboardListener;
import unnamed.Fonts;
import unnamed.GridBagPanel;
import unnamed.HeaderField;
import unnamed.InputField;
import unnamed.LayoutUtil;
import unnamed.MessageArea;
import unnamed.OptionButton;
import unnamed.TextActionEvent;

public class ADisplayMessage extends InstallPanelActionDashboard implements ActionListener, DashboardListener {

  private InputField installTypeLabel;
  public MessageArea messageArea;
	/**
	 * Cached in setup(); actionPerformed fetches it itself if a radio fires before that.
	 */
	public DisplayMessage displayMessageAction;
	/**
	 * Starts null, so the listener add and remove overrides below forward nothing unless it is
	 * assigned.
	 */
	private PropertyChangeSupport propertyChangeSupport = null;
	private OptionButton leftRadio;
	private OptionButton rightRadio;
	private OptionButton centerRadio;
	private OptionButton topRadio;
	private OptionButton middleRadio;
	private OptionButton bottomRadio;
	private ButtonGroup justificationGroup;
	private ButtonGroup alignmentGroup;
	private HeaderField stepTitleField;
	private InputField alignmentLabel;
	private InputField titleField;
	private  InputField justificationLabel;
	public ADisplayMessage(String s) {
		this(s,true);
	}
	/**
	 * Order matters: widgets must exist before layoutTabs places them and before updateTabStates
	 * attaches listeners to them, and arrangeSpace runs last on the filled panel.
	 */
	public ADisplayMessage(String s,boolean pageEdit) {
		super(s);
			setFont(Fonts.defaultFont);
		createComponents();
		layoutTabs();
		updateTabStates();
		LayoutUtil.arrangeSpace( displaySpace );
	}
	public ADisplayMessage() {
		this(DisplayMessage.DESCRIPTION);
	}
		
		/**
		 * Picks the installation or uninstallation wording from the resource bundle and
		 * substitutes it for the #INSTALL_TYPE# placeholder in the shared display-message caption.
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
	titleField = new InputField(IAResourceBundle.getValue("Designer.Customizer.title"));
		// Starts with the installation wording; setup() swaps it when the action belongs to the
		// uninstall list.
		installTypeLabel = new InputField( buildInstallTypeText(false) ,2);
		stepTitleField = new HeaderField(35);
		messageArea = new MessageArea("",2,40);
		justificationLabel = new InputField(IAResourceBundle.getValue("Designer.Customizer.ADisplayMessage.textJustifaction"));
		// Each ButtonGroup allows at most one radio of its set to be selected at a time.
		justificationGroup = new ButtonGroup();
		rightRadio = new OptionButton(IAResourceBundle.getValue("Designer.Customizer.ADisplayMessage.right"),false);
		leftRadio = new OptionButton(IAResourceBundle.getValue("Designer.Customizer.ADisplayMessage.left"),false);
		centerRadio = new OptionButton(IAResourceBundle.getValue("Designer.Customizer.ADisplayMessage.center"),true);
		justificationGroup.add(rightRadio);
		justificationGroup.add(leftRadio);
		justificationGroup.add(centerRadio);
		alignmentLabel = new InputField(IAResourceBundle.getValue("Designer.Customizer.ADisplayMessage.textAlignment"));
		alignmentGroup = new ButtonGroup();
		topRadio = new OptionButton(IAResourceBundle.getValue("Designer.Customizer.ADisplayMessage.top"),false);
		middleRadio = new OptionButton(IAResourceBundle.getValue("Designer.Customizer.ADisplayMessage.center"),true);
		bottomRadio = new OptionButton(IAResourceBundle.getValue("Designer.Customizer.ADisplayMessage.bottom"),false);
		alignmentGroup.add(topRadio);
		alignmentGroup.add(middleRadio);
		alignmentGroup.add(bottomRadio);
		
	}
	public int layoutTabs() {
		// The three radios of each group sit side by side in their own small panel, which then
		// occupies one cell of the main grid.
		GridBagPanel justificationPanel = new GridBagPanel();
		justificationPanel.add(leftRadio,0,0, 1,1,0,  new Insets(0,0,0,0) , ConstraintDefaults.constraints.WEST, 0.0, 0.0);
		justificationPanel.add(centerRadio,1,0, 1,1,0,  new Insets(0,0,0,0) , ConstraintDefaults.constraints.WEST, 0.0, 0.0);
		justificationPanel.add(rightRadio,2,0, 1,1,0,  new Insets(0,0,0,0) , ConstraintDefaults.constraints.WEST, 0.0, 0.0);
		GridBagPanel alignmentPanel = new GridBagPanel();
		alignmentPanel.add(topRadio,0,0, 1,1,0,  new Insets(0,0,0,0) , ConstraintDefaults.constraints.WEST, 0.0, 0.0);
		alignmentPanel.add(middleRadio,1,0, 1,1,0,  new Insets(0,0,0,0) , ConstraintDefaults.constraints.WEST, 0.0, 0.0);
		alignmentPanel.add(bottomRadio,2,0, 1,1,0,  new Insets(0,0,0,0) , ConstraintDefaults.constraints.WEST, 0.0, 0.0);

		// Rows: title 0, justification 1, alignment 2, install-type caption 3, message area 4;
		// after the last increment the method returns 5, the number of rows used.
		int rowNum = 0;
		displaySpace.add( titleField, 0, rowNum, 1, 1, 0, new Insets(10,10,0,0), ConstraintDefaults.constraints.WEST, 0.0, 0.0 );
		displaySpace.add  (stepTitleField,		 1,	rowNum, 0,	1,	2, new Insets(10,5,0,10), ConstraintDefaults.constraints.WEST, 1.0, 0.0);
		rowNum++;
		displaySpace.add( justificationLabel, 0, rowNum, 2, 1, 0, new Insets(10,10,0,0), ConstraintDefaults.constraints.WEST, 0.0, 0.0 );
		displaySpace.add  (justificationPanel, 2, rowNum, 0,	1,	0, new Insets(10,5,0,10), ConstraintDefaults.constraints.WEST, 1.0, 0.0);
		rowNum++;
		displaySpace.add( alignmentLabel, 0, rowNum, 2, 1, 0, new Insets(5,10,0,0), ConstraintDefaults.constraints.WEST, 0.0, 0.0 );
		displaySpace.add  (alignmentPanel, 2, rowNum, 0,	1,	0, new Insets(5,5,0,10), ConstraintDefaults.constraints.WEST, 1.0, 0.0);
		rowNum++;
		displaySpace.add( installTypeLabel, 0, rowNum, 0, 1, 2, new Insets(10,10,0,10), ConstraintDefaults.constraints.WEST, 1.0, 0.0 );
		rowNum++;
		// Only the message area has a vertical weight of 1.0, so it absorbs extra height when the
		// panel grows.
		displaySpace.add( messageArea, 0, rowNum, 0, 2, 1, new Insets(1,10,10,10), ConstraintDefaults.constraints.WEST, 1.0, 1.0 );
		rowNum++;
		return rowNum;
	}
	public void updateTabStates(){
		// Wires listeners only: text edits go to textActionPerformed and radio clicks to
		// actionPerformed.
		stepTitleField.setTextListener(this);
		messageArea.setTextListener(this);
		topRadio.addActionListener(this);
		middleRadio.addActionListener(this);
		bottomRadio.addActionListener(this);
		rightRadio.addActionListener(this);
		leftRadio.addActionListener(this);
		centerRadio.addActionListener(this);

	}
	@Override
	public void setup() {
	super.setup();
		// Cached for the handlers; the cast assumes the customizer was attached to a
		// DisplayMessage.
		displayMessageAction = (DisplayMessage) getAction();
			// Membership in the installer's uninstall actions decides which caption wording is
			// shown.
			if (getInstaller().getAllUninstallActions().contains(displayMessageAction)) {
				installTypeLabel.setText(buildInstallTypeText(true));
			}
		String stepTitle = displayMessageAction.getStepTitle();
		// Null or whitespace-only titles count as missing: for example "  " trims to "" and shows
		// the placeholder in the error colour.
		if (stepTitle == null || stepTitle.trim().equals("")) {
			stepTitleField.setText(InstallPanelAction.NONE_YET);
			stepTitleField.setForeground(Colors.errorColor());
		} else {
			stepTitleField.setText(stepTitle);
			stepTitleField.setForeground(Colors.normalColor());
		}
		String messageBody = displayMessageAction.getMessage();
		// A blank body is shown on screen as a placeholder text in the error colour; setup()
		// itself writes nothing back to the action.
		if (messageBody == null || messageBody.trim().equals("")) {
			messageArea.setText(IAResourceBundle.getValue("Designer.Customizer.noMessageTextSpecified"));
			messageArea.setForeground(Colors.errorColor());
		} else {
			messageArea.setText(messageBody);
			messageArea.setForeground(Colors.normalColor());
		}
		// Justification codes map 0 to left, 1 to centre and 2 to right; any other value is
		// reported on standard error and leaves the current selection unchanged.
		if (justificationGroup != null) {
		  switch (displayMessageAction.getJustification()) {
		  case 0:
		    leftRadio.setSelected(true);
		    break;
		  case 1:
		    centerRadio.setSelected(true);    
		    break;
		  case 2:
		    rightRadio.setSelected(true);
		    break;
		  default:
		    System.err.println("ADisplayMessage (ERROR): unrecognized justification directive");
		    break;
		  }
		}
		if (alignmentGroup != null) {
		  // Alignment uses its own range, 3 top, 4 middle and 5 bottom, so a justification code
		  // such as 1 would fall to the default branch here.
		  switch (displayMessageAction.getAlignment()) {
		  case 3:
		    topRadio.setSelected(true);
		    break;
		  case 4:
		    middleRadio.setSelected(true);    
		    break;
		  case 5:
		    bottomRadio.setSelected(true);
		    break;
		  default:
		    System.err.println("ADisplayMessage (ERROR): unrecognized alignment directive");
		    break;
		  }
		}
	}
	/**
	 * Fired by the title field and message area; each edit pushes the whole current text to the
	 * action and restores the normal colour, dropping any placeholder warning look.
	 */
	public void textActionPerformed(TextActionEvent e) {
	Component comp = (Component) e.getSource();
		if (comp == messageArea) {
			// Reads the action anew here, while the title branch uses the copy cached by setup().
			propertyChange( (DisplayMessage) getAction(),"message",null,messageArea.getText() );
			messageArea.setForeground(Colors.normalColor());
		} else
		if (comp == stepTitleField) {
			propertyChange( displayMessageAction,"stepTitle",null,stepTitleField.getText() );
			stepTitleField.setForeground(Colors.normalColor());
			// Only title edits refresh the parent view; message edits do not.
			updateParentView();
		}
	}
	public void actionPerformed(ActionEvent e){
	Component comp = (Component) e.getSource();
		// A radio can fire before setup() has cached the action, so it is fetched on demand.
		if (displayMessageAction == null) {
		  displayMessageAction = (DisplayMessage) getAction();
		}
		// Each radio writes its fixed code with a null old value; for example clicking bottom
		// stores alignment 5, which setup() later maps back to bottomRadio.
		if (comp == leftRadio) {
			propertyChange( displayMessageAction,"justification",null,new Integer(0));
		} else if (comp == centerRadio) {
			propertyChange( displayMessageAction,"justification",null,new Integer(1));
		} else if (comp == rightRadio) {
			propertyChange( displayMessageAction,"justification",null,new Integer(2));
		} else if (comp == topRadio) {
			propertyChange( displayMessageAction,"alignment",null,new Integer(3));
		} else if (comp == middleRadio) {
			propertyChange( displayMessageAction,"alignment",null,new Integer(4));
		} else if (comp == bottomRadio) {
			propertyChange( displayMessageAction,"alignment",null,new Integer(5));
		}
	}

	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// Forwards only when a support object exists; while the field is null the listener is not
		// kept.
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
