/*
 * Builds and runs the designer panel that edits a SpeedASCIIFileManipulator action. The
 * constructor creates the Swing widgets, lays them out in displaySpace and registers this object
 * as their listener. setup() copies every value from the current action into the widgets. Each
 * user edit travels back to the action as a named propertyChange call through actionPerformed or
 * textActionPerformed. Many of those handlers then call setup() again so that enabled states, hint
 * texts and colours match the stored action. The filter and search-and-replace dialogs are built
 * fresh on each use, and only their OK listeners write results into the action.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.SimplePatternMatcher;
import com.zerog.ia.installer.actions.InstallDirectory;
import com.zerog.ia.installer.actions.SpeedASCIIFileManipulator;
import com.zerog.ia.installer.util.SearchAndReplacePropertyData;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

import javax.swing.ButtonGroup;

import unnamed.MirebexTargetChooserDialog;
import unnamed.MirebexPatternFilterPanel;
import unnamed.MirebexPropertyTablePanel;
import unnamed.MirebexObjectFilter;
import unnamed.MirebexTargetEvent;
import unnamed.MirebexTargetListener;
import unnamed.MirebexColors;
import unnamed.MirebexFonts;
import unnamed.MirebexFontUtil;
import unnamed.MirebexTextActionListener;
import unnamed.MirebexTextActionEvent;
import unnamed.MirebexWindowUtil;
import unnamed.MirebexTextDisplay;
import unnamed.MirebexRadioButton;
import unnamed.MirebexButton;
import unnamed.MirebexCheckBox;
import unnamed.MirebexComboBox;
import unnamed.MirebexPanel;
import unnamed.MirebexDialog;
import unnamed.MirebexEditorPane;
import unnamed.MirebexGridBagPanel;
import unnamed.MirebexLabel;
import unnamed.MirebexTextArea;
import unnamed.MirebexTextField;

/** 
    This class creates and assists with the displaying of the Speed ASCII File Manipulator panel 
    in the task framework.  

    It inherits from the ActionDashboard class.
**/
public class ASpeedASCIIFileManipulator extends ActionDashboard implements ActionListener, MirebexTextActionListener, MirebexTargetListener{
    //program components
    private MirebexCheckBox backupBox,searchReplaceBox,substituteVariablesBox;
    /**
     * Text to prepend or append to the file; it is enabled only while the prepend or append option
     * is selected.
     */
    private MirebexTextArea additionalTextField;
    /**
     * Read-only HTML summary of the include and exclude patterns, refilled from the action's
     * pattern matcher in setup().
     */
    private MirebexTextDisplay filterDisplayPane;
    /**
     * installFileField shows the chosen target's classpath and is never editable; systemFileField
     * holds a typed path to a folder already on the system.
     */
    private MirebexTextField installFileField,systemFileField;
    /**
     * existingFolderLabel shares the grid cell of existingFolderRadio, and setup() makes the label
     * visible only for uninstall actions, where the radio is hidden.
     */
    private MirebexLabel lineEndingsLabel,additionalTextLabel, searchReplaceLabel,existingFolderLabel;
    
    private MirebexButton chooseFolderButton,configureSearchButton,configureFilterButton;
    /**
     * The folder radios choose the useInstalledFile flag; append, prepend and none map to
     * textOptions values 0, 1 and 2.
     */
    private MirebexRadioButton installedFolderRadio,existingFolderRadio,appendRadio,prependRadio,noneRadio;

    private ButtonGroup folderButtonGroup,textOptionsButtonGroup;

    /**
     * Table panel of the search-and-replace dialog, recreated each time that dialog opens and read
     * back by its OK listener through getSearchReplacePanel.
     */
    private MirebexPropertyTablePanel searchReplacePanel = null;
    private MirebexDialog searchReplaceDialog = null;

    /**
     * Items are added in the order user platform, macOS, unix, DOS/Windows, which is not the order
     * of the action's lineEndings codes; setup() and actionPerformed translate by item text rather
     * than index.
     */
    private MirebexComboBox lineEndingsCombo = null;

  private MirebexLabel encodingLabel;
    /**
     * Free-text encoding name passed to the action as desiredFileEncoding; an empty field is what
     * setup() shows when the action has none.
     */
    private MirebexTextField encodingField = null;

  /**
   * Texts for the top of the filter dialog and for its include and exclude tabs, passed to
   * MirebexPatternFilterPanel in showFilterDialog().
   */
  public static final String DIALOG_TOP_LEVEL_TEXT = IAResourceBundle.getValue("Designer.Customizer.ASpeedASCIIFileManipulator.willModifyAtInstall");
    public static final String DIALOG_INCLUDE_TAB_TEXT=IAResourceBundle.getValue("Designer.Customizer.ASpeedASCIIFileManipulator.filesWillBeModified");
    public static final String DIALOG_EXCLUDE_TAB_TEXT=IAResourceBundle.getValue("Designer.Customizer.ASpeedASCIIFileManipulator.fileWontModified");
    /**
     * The FileAction this panel is registered on as a target listener, so that targetChanged() can
     * refresh the panel; setup() swaps it whenever the target changes.
     */
    public FileAction currentTargetAction=null;
    
    public MirebexPatternFilterPanel filterPanel;
    public MirebexDialog filterDialog;
    /**
     * Stays null unless assigned elsewhere, and the listener add and remove overrides below do
     * nothing while it is null.
     */
    private PropertyChangeSupport propertySupport = null;

    //program variable
    private SpeedASCIIFileManipulator manipulatorAction;  //The current action being customized
    private String emptyText="";
    private boolean modified=false;  
    
    //
    //Constructor
    //
    /**
    Constructor for the ASpeedASCIIFileManipulator class
    **/
    public ASpeedASCIIFileManipulator(){
	// The three init steps must run in this order: layout adds the widgets that initComponents
	// creates, and listeners are attached to those same objects.
	super(SpeedASCIIFileManipulator.DESCRIPTION);
	setFont(MirebexFonts.DEFAULT_FONT);
	initComponents();
	layoutComponents();
	registerListeners();
	
	//recursively set the font for the components
	MirebexFontUtil.setFontRecursively(displaySpace);
    }//End constructor()     

    //
    //Initialization Functions
    //
    private void initComponents() {
	//line endings selection
	lineEndingsCombo=new MirebexComboBox();
	lineEndingsCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.userPlatform"));
	lineEndingsCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.macOS"));
	lineEndingsCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.unix"));
	lineEndingsCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.dosWin"));
	// Index 0 is the user platform entry; setup() later replaces this default with the action's
	// stored value.
	lineEndingsCombo.setSelectedIndex(0);

	    
	//Installed Folder and Existing Folder radio buttons
	installedFolderRadio = new MirebexRadioButton(IAResourceBundle.getValue("Designer.Customizer.installedFolder"),false);
	existingFolderRadio = new MirebexRadioButton(IAResourceBundle.getValue("Designer.Customizer.existingFolder"),false);
	
	folderButtonGroup = new ButtonGroup();
	folderButtonGroup.add(installedFolderRadio);
	folderButtonGroup.add(existingFolderRadio);

	//ExistingFolder label 
	existingFolderLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.existingFolder"));
	// Hidden by default because the existingFolderRadio in the same cell normally shows instead.
	existingFolderLabel.setVisible(false);
	
	//installFile text field
	installFileField = new MirebexTextField();
	// The path can only come from the target chooser, never from typing.
	installFileField.setEditable(false);

	//choose folder button
	chooseFolderButton = new MirebexButton(IAResourceBundle.getValue("Designer.Customizer.ASpeedASCIIFileManipulator.chooseTargetFolder"));


	//configure filter button
	configureFilterButton = new MirebexButton(IAResourceBundle.getValue("Designer.Customizer.ASpeedASCIIFileManipulator.configureFilter"));

	//systemFile text field
	systemFileField = new MirebexTextField();

	// Off macOS the display is an editor pane; on macOS it is a text area, and both receive the
	// same HTML content type below.
	if (!ZGUtil.MACOS) {
	    filterDisplayPane = new MirebexEditorPane(){
		    private Dimension size=null; 
		    @Override
		    public Dimension getPreferredSize(){
			// Caches the first preferred size and returns it on every later call, so new filter
			// text does not change the size that the grid layout allots.
			if(size==null){
			    size=super.getPreferredSize();
			}
			return(size);
		    }
		};
	}
	else {
	    filterDisplayPane = new MirebexTextArea();
	}
	
	filterDisplayPane.setDisplayContentType("text/html");
	
	//line endings label
	lineEndingsLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.ASpeedASCIIFileManipulator.changeLineEndingsTo"));

	//additional text label
	additionalTextLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.additionalText")+" ");

	//prepend, append and none radio buttons
	prependRadio = new MirebexRadioButton(IAResourceBundle.getValue("Designer.Customizer.prepend"),false);
	appendRadio = new MirebexRadioButton(IAResourceBundle.getValue("Designer.Customizer.append"),false);
	noneRadio = new MirebexRadioButton(IAResourceBundle.getValue("Designer.Customizer.none"),false);

	//button group for panel
	textOptionsButtonGroup = new ButtonGroup();
	textOptionsButtonGroup.add(prependRadio);
	textOptionsButtonGroup.add(appendRadio);
	textOptionsButtonGroup.add(noneRadio);
	
	additionalTextField = new MirebexTextArea("");
	
	searchReplaceBox = new MirebexCheckBox();
	// Disabled because it only shows whether the action has any search-and-replace pairs; setup()
	// sets it and the Configure button is the way to edit them.
	searchReplaceBox.setEnabled(false);
	searchReplaceLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.ASpeedASCIIFileManipulator.searchReplaceStrings")+":");
	configureSearchButton = new MirebexButton(IAResourceBundle.getValue("Designer.Customizer.configure"));
	substituteVariablesBox = new MirebexCheckBox(IAResourceBundle.getValue("Designer.Customizer.ASpeedASCIIFileManipulator.subIAvariablesInFile"));
	backupBox = new MirebexCheckBox(IAResourceBundle.getValue("Designer.Customizer.createBackup"));
  encodingLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.encoding.label"));
    encodingField = new MirebexTextField(20);
  }//End initComponents()

    private void layoutComponents(){
	MirebexPanel textOptionsPanel = new MirebexPanel();
	// These radios are added again to displaySpace further down, and an AWT component belongs to
	// only one container at a time.
	textOptionsPanel.setLayout(new GridLayout(2,4,0,0));
	textOptionsPanel.add(prependRadio);
	textOptionsPanel.add(appendRadio);
	textOptionsPanel.add(noneRadio);

	// This local panel has the same name as the searchReplacePanel field; the field is set only in
	// showSearchReplaceDialog().
	MirebexGridBagPanel searchReplacePanel = new MirebexGridBagPanel();
	searchReplacePanel.add(searchReplaceBox,0,0,1,0,0,new Insets(0,0,0,0),GridBagConstraints.WEST,0,0);
	searchReplacePanel.add(searchReplaceLabel,1,0,1,0,0,new Insets(0,0,0,0),GridBagConstraints.WEST,0,0);
	searchReplacePanel.add(configureSearchButton,2,0,0,0,0,new Insets(0,5,0,0),GridBagConstraints.WEST,1,0);

	MirebexGridBagPanel leftPanel=new MirebexGridBagPanel();
	leftPanel.add(substituteVariablesBox,0,0,1,0,0,new Insets(0,0,0,0),GridBagConstraints.WEST,1,0);
    leftPanel.add(backupBox,1,0,1,0,0,new Insets(0,10,0,0),GridBagConstraints.WEST,1,0);
	leftPanel.add(searchReplacePanel,2,0,0,0,0,new Insets(0,10,0,0),GridBagConstraints.EAST,1,0);
	    
	// row counts rows of displaySpace and innerRow counts rows of folderPanel; each is bumped
	// after a row is filled.
	int row = 0;
	int innerRow = 0;
	MirebexGridBagPanel folderPanel = new MirebexGridBagPanel();
	
	folderPanel.add(installedFolderRadio,0,innerRow,1,1,0,new Insets(10,10,0,0),GridBagConstraints.WEST,0,0);
	folderPanel.add(installFileField,1,innerRow,1,1,2,new Insets(10,5,0,0),GridBagConstraints.WEST,1,0);
	folderPanel.add(chooseFolderButton,2,innerRow,0,1,0,new Insets(10,5,0,10),GridBagConstraints.WEST,0,0);
	++innerRow;
	folderPanel.add(existingFolderLabel,0,innerRow,1,1,0,new Insets(5,10,0,0),GridBagConstraints.WEST,0,0);
	// Added to the same column and row as existingFolderLabel; setup() keeps only one of the two
	// visible.
	folderPanel.add(existingFolderRadio,0,innerRow,1,1,0,new Insets(5,10,0,0),GridBagConstraints.WEST,0,0);
	folderPanel.add(systemFileField,1,innerRow,0,1,2,new Insets(5,5,0,10),GridBagConstraints.WEST,1,0);
	++innerRow;
	
	MirebexLabel filterFileLabel=new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.ASpeedASCIIFileManipulator.filterFiles"));
	// The bottom inset of 32 leaves the label level with the top of the taller filter display
	// beside it.
	folderPanel.add(filterFileLabel,0,innerRow,1,1,0,new Insets(5,10,32,0),GridBagConstraints.WEST,0,0);
	folderPanel.add((Component)filterDisplayPane,1,innerRow,1,1,1,new Insets(5,5,0,0),GridBagConstraints.WEST,1,0);
	folderPanel.add(configureFilterButton,2,innerRow,0,1,0,new Insets(5,5,0,10),GridBagConstraints.WEST,0,0);
	++innerRow;
	folderPanel.add(lineEndingsLabel,0,innerRow,1,1,0,new Insets(5,10,0,0),GridBagConstraints.WEST,0,0);
	folderPanel.add(lineEndingsCombo,1,innerRow,1,1,0,new Insets(5,5,0,0),GridBagConstraints.WEST,1,0);

  	    // Add the Encoding field here
      MirebexGridBagPanel encodingPanel = new MirebexGridBagPanel();
      encodingPanel.add(encodingLabel, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
      encodingPanel.add(encodingField, 1, 0, 1, 1, 0, new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 1, 0);

      // The encoding panel sits in column 2 of the line-endings row, after the combo. It takes the
      // remaining width because of REMAINDER.
      folderPanel.add(encodingPanel,2,innerRow,0,1,0, new Insets(5,5,0,10),GridBagConstraints.CENTER,1,0);
    // Finished adding the Encoding field

	displaySpace.add(folderPanel,0,row,0,1,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),GridBagConstraints.NORTHWEST,1,0);
	++row;
	
	displaySpace.add(additionalTextLabel,0,row,1,1,0,new Insets(5,10,0,0),GridBagConstraints.WEST,0,0);
	displaySpace.add(prependRadio,1,row,1,1,0,new Insets(5,5,0,0),GridBagConstraints.CENTER,.3,0);
	displaySpace.add(appendRadio,2,row,1,1,0,new Insets(5,5,0,0),GridBagConstraints.CENTER,.3,0);
	displaySpace.add(noneRadio,3,row,0,1,0,new Insets(5,5,0,10),GridBagConstraints.CENTER,.3,0);

	++row;
	// The text area is the only component given weight in both directions, so it takes any extra
	// width and height of the panel.
	displaySpace.add(additionalTextField,0,row,0,1,GridBagConstraints.BOTH,new Insets(0,10,0,10),GridBagConstraints.CENTER,1,1);
	++row;

	displaySpace.add(leftPanel,0,row,0,0,GridBagConstraints.HORIZONTAL,new Insets(10,10,10,10),GridBagConstraints.WEST,1,0);

    }

    private void registerListeners(){
	lineEndingsCombo.addActionListener(this);
	installedFolderRadio.addActionListener(this);
	existingFolderRadio.addActionListener(this);
	installFileField.addTextActionListener(this);
	chooseFolderButton.addActionListener(this);
	systemFileField.addTextActionListener(this);
	// Losing focus reloads the panel from the action, which puts back either the stored path or
	// the hint text in normal or hint colour.
	systemFileField.addFocusListener(new FocusAdapter(){
		@Override
		public void focusLost(FocusEvent e){setup(); } });

	prependRadio.addActionListener(this);
	appendRadio.addActionListener(this);
	noneRadio.addActionListener(this);
	additionalTextField.addTextActionListener(this);
	configureSearchButton.addActionListener(this);
	substituteVariablesBox.addActionListener(this);
	configureFilterButton.addActionListener(this);
	backupBox.addActionListener(this);

      encodingField.addTextActionListener(this);
  }//End registerListeners()

    //
    //Interface Functions
    //
   public void targetChanged(MirebexTargetEvent fa){
       // Called when the watched target FileAction changes, so the displayed classpath and the
       // other values are read again.
       setup();
    }



    
    /** 
	This method is used to setup the ASCII File Manipulator task panel by extracting all
	of the information out of the action that is currently being edited.
    **/
    @Override
    public void setup(){ 
	// The current object must be a SpeedASCIIFileManipulator or this cast throws. The installer is
	// set on it before anything else reads the action.
	manipulatorAction=(SpeedASCIIFileManipulator)getCurrentObject();
	manipulatorAction.setInstaller(getInstaller());    

	//disable the component if this panel is a pre/post action 
	//panel
	Object panelParent=TaskCustomizer.find(this);
	// A pre-install action cannot modify a file that is not yet installed, so useInstalledFile is
	// forced false and the installed-file controls are disabled.
	if(panelParent instanceof TPreActions){
	    propertyChange(currentObject,"useInstalledFile",null,new Boolean(false));
	    installedFolderRadio.setEnabled(false);	
	    chooseFolderButton.setEnabled(false);	
	}else if (getInstaller().getAllUninstallActions().contains(manipulatorAction)) {
	    // in an uninstaller only an existing file can be modified
	    existingFolderLabel.setVisible(true);
	    existingFolderRadio.setVisible(false);
	    installedFolderRadio.setVisible(false);
	    installFileField.setVisible(false);
	    chooseFolderButton.setVisible(false);
	    propertyChange(currentObject,"useInstalledFile",null,new Boolean(false));
	}

	if(textOptionsButtonGroup!=null){
	    // textOptions codes: 0 append, 1 prepend, 2 none. Any other value only logs an error and
	    // leaves the radios as they were.
	    switch (manipulatorAction.getTextOptions()){
	    case 0:
		appendRadio.setSelected(true);
		setAdditionalTextEnabled(true);
		break;
	    case 1:
		prependRadio.setSelected(true);
		setAdditionalTextEnabled(true);
		break;
	    case 2:
		noneRadio.setSelected(true);
		setAdditionalTextEnabled(false);
		break;
	    default:
		System.err.println("ASpeedASCIIFileManipulator (ERROR): unrecognized text options directive");
		break;
	    }//end switch
	}//end if option panel != null	
	

	//for line endings dropdown list
	switch(manipulatorAction.getLineEndings()){
	case 0:lineEndingsCombo.setSelectedString(IAResourceBundle.getValue("Designer.Customizer.macOS"));
	    break;
	case 1:lineEndingsCombo.setSelectedString(IAResourceBundle.getValue("Designer.Customizer.unix"));
	    break;
	case 2:lineEndingsCombo.setSelectedString(IAResourceBundle.getValue("Designer.Customizer.dosWin"));
	    break;
	case 3:lineEndingsCombo.setSelectedString(IAResourceBundle.getValue("Designer.Customizer.userPlatform"));
	    break;
	default:
	    System.err.println("Could not interpret lineEnding integer: "+manipulatorAction.getLineEndings());
	    break;
	}
	    
	additionalTextField.setText(manipulatorAction.getAdditionalText());

	String installedFile=SpeedASCIIFileManipulator.NONE_YET;
	if(manipulatorAction!=null&&manipulatorAction.getTargetAction()!=null){
	  installedFile=manipulatorAction.getTargetAction().getClasspath();
	}
	installFileField.setText(installedFile);
	
	// One flag drives both radios and which of the two path inputs is enabled, so exactly one
	// input source is active at a time.
	boolean usingInstalled=manipulatorAction.getUseInstalledFile();
	//load the appropriate radio button
	installedFolderRadio.setSelected(usingInstalled);
	existingFolderRadio.setSelected(!usingInstalled);
	
	//display the file filter settings
	filterDisplayPane.setText(manipulatorAction.getPatternMatcher().toDisplayString());

	//enable and disable text widgets to reflect the window settings
	installFileField.setEnabled(usingInstalled);
	chooseFolderButton.setEnabled(usingInstalled);
	systemFileField.setEnabled(!usingInstalled);

	substituteVariablesBox.setSelected(manipulatorAction.getSubstituteIAVariables());

	backupBox.setSelected(manipulatorAction.getBackup());

	//for int/text display version		
	FileAction act=manipulatorAction.getTargetAction();
	// Drops the listener from the previous target before choosing a new one, so the panel listens
	// to at most one FileAction across repeated setup() calls.
	if(currentTargetAction!=null){
	    currentTargetAction.removeTargetListener(this);
	    currentTargetAction=null;
	}
	
	installFileField.setEditable(false);
	// A target counts as set only when its classpath is non-null and not blank; otherwise a hint
	// message in hint colour replaces the path.
	if(act!=null&&act.getClasspath()!=null&&!act.getClasspath().trim().equals("")){
	    currentTargetAction=act;
	    currentTargetAction.addTargetListener(this);
	    installFileField.setText(act.getClasspath());
	    installFileField.setForeground(MirebexColors.getTextColor());
	}else{
	    installFileField.setText(IAResourceBundle.getValue("Designer.Customizer.noTargetSelected"));
	    installFileField.setForeground(MirebexColors.getHintColor());
	}

	String sysPath=manipulatorAction.getSystemFilePath();
	// A null or blank stored path shows the "no target folder" hint in hint colour; a real path is
	// shown trimmed in normal colour.
	sysPath=(sysPath==null)?"":sysPath.trim();
	systemFileField.setText(sysPath.equals("")?IAResourceBundle.getValue("Designer.Customizer.noTargetFolderSpecified"):sysPath);
	systemFileField.setForeground(sysPath.equals("")?MirebexColors.getHintColor():MirebexColors.getTextColor());

	//Make sure that the file filter display is not
	//editable and has a white background
	filterDisplayPane.setEditable(false);
	filterDisplayPane.setBackground(Color.white);

	java.util.Vector myVector=manipulatorAction.getSearchAndReplaceVector();
	// Checked only when the vector exists and holds at least one pair.
	searchReplaceBox.setSelected(myVector!=null&&myVector.size()!=0);
 
  // Pre-populate the Encoding field
    if (manipulatorAction.getDesiredFileEncoding() != null) encodingField.setText(manipulatorAction.getDesiredFileEncoding());
    else encodingField.setText("");
  	// Forces a fresh layout and paint, because visibility and texts may have changed above.
  	invalidate();
	validate();
	repaint();

    }//end setup()

    /**
        This is the callback for the MirebexTextActionListener interface needed for the display space fields.
        This method reads the text value and passes it on as a property change.
     **/
    public void textActionPerformed(MirebexTextActionEvent fe){
	// Every field registered for text actions reaches this method; the source decides which action
	// property receives the text.
	Component targetField=(Component)fe.getSource();

	//Check for InstallField
	if(targetField==installFileField){
	    propertyChange(currentObject,"installFilePath",null,installFileField.getText());
	    updateParentView();
	}else if(targetField==systemFileField) {
	    //for the existing system folder
	    propertyChange(currentObject,"systemFilePath",null,systemFileField.getText());
	    // Restores normal colour because setup() may have drawn this field in hint colour.
	    systemFileField.setForeground(MirebexColors.getTextColor());
	    updateParentView();
	}else if(targetField==additionalTextField){
	    propertyChange(currentObject,"additionalText",null,additionalTextField.getText());
	}
  	else if (targetField == encodingField) {
  	    propertyChange(currentObject,"desiredFileEncoding",null,encodingField.getText());
    }
    }
    
    public void actionPerformed(ActionEvent ae){
        Component c=(Component)ae.getSource();

	if(c==installedFolderRadio||c==existingFolderRadio){
	    // Both radios send the same value, read from installedFolderRadio. setup() then re-enables
	    // the matching path input.
	    propertyChange(currentObject,"useInstalledFile",null,new Boolean(installedFolderRadio.isSelected()));
	    updateParentView();
	    setup();
	}else if(c==chooseFolderButton){
	    chooseTargetFolder();
	}else if(c==lineEndingsCombo){
	    // Maps the selected text back to a lineEndings code. For example "DOS/Windows" gives 2;
	    // text matching no entry leaves the default 0, the macOS code.
	    int endings=0;
	    if(lineEndingsCombo.getSelectedString().equals(IAResourceBundle.getValue("Designer.Customizer.userPlatform"))){
		endings=3;
	    }else if(lineEndingsCombo.getSelectedString().equals(IAResourceBundle.getValue("Designer.Customizer.macOS"))){
		endings=0;
	    }else if(lineEndingsCombo.getSelectedString().equals(IAResourceBundle.getValue("Designer.Customizer.unix"))){
		endings=1;
	    }else if(lineEndingsCombo.getSelectedString().equals(IAResourceBundle.getValue("Designer.Customizer.dosWin"))){
		endings=2;
	    }
	    propertyChange(currentObject,"lineEndings",null,new Integer(endings));
	}else if(c==configureFilterButton){
	    showFilterDialog();
	}else if(c==prependRadio){
	    // The text area is enabled first so it is usable as soon as the option changes; "none"
	    // disables it again.
	    setAdditionalTextEnabled(true);
	    propertyChange(currentObject,"textOptions",null,
			   new Integer(1));
	}else if(c==appendRadio){
	    setAdditionalTextEnabled(true);
	    propertyChange(currentObject,"textOptions",null,
			   new Integer(0));
	}else if(c==noneRadio){
	    setAdditionalTextEnabled(false);
	    propertyChange(currentObject,"textOptions",null,
			   new Integer(2));
	}else if(c==configureSearchButton){
	    showSearchReplaceDialog();
	} else if(c==substituteVariablesBox){
	    propertyChange(currentObject,"substituteIAVariables",null,new Boolean(substituteVariablesBox.isSelected()));
	} else if (c== backupBox) {
	    propertyChange(currentObject,"backup",null,new Boolean(backupBox.isSelected()));
	}
	
    }

    private void chooseTargetFolder(){
	// Only install directories and ghost directories can be chosen as the target folder.
	MirebexObjectFilter filter=new MirebexObjectFilter(){
	    public boolean isObjectAcceptable(Object o){
		return(o instanceof InstallDirectory||o instanceof GhostDirectory);
	    }
	};
	
	MirebexTargetChooserDialog ftd=new MirebexTargetChooserDialog(MirebexWindowUtil.getParentFrame(this),getInstaller(),filter);
	ftd.setTitle(IAResourceBundle.getValue("Designer.Customizer.ASpeedASCIIFileManipulator.chooseFolder"));
	ftd.setVisible(true);
	// The selection is read as soon as setVisible returns; null, meaning nothing was chosen,
	// leaves targetAction unchanged.
	FileAction act=(FileAction)ftd.getSelectedObject();
	if(act!=null){
	    propertyChange(getCurrentObject(),"targetAction",null,act);
	}
	// Runs even without a selection, so the panel and the parent view always show the current
	// target.
	setup();
	getParentView().repaint();
    }
    private void showFilterDialog() {
        
        // A new filter panel is built on every call and seeded from the action's current patterns,
        // so cancelled edits never persist.
        filterPanel=new MirebexPatternFilterPanel(false,
                       DIALOG_TOP_LEVEL_TEXT,
                       DIALOG_INCLUDE_TAB_TEXT,
                       DIALOG_EXCLUDE_TAB_TEXT);

        // Assumes the action's matcher is a SimplePatternMatcher; the OK listener edits this same
        // matcher object directly.
        final SimplePatternMatcher matcher=(SimplePatternMatcher)manipulatorAction.getPatternMatcher();
        filterPanel.setIncludePatterns(matcher.getIncludePatterns());
        filterPanel.setExcludePatterns(matcher.getExcludePatterns());
        
        ActionListener okListener = new ActionListener(){
            public void actionPerformed(ActionEvent ae){
                filterDialog.setVisible(false);
                matcher.setIncludePatterns(filterPanel.getIncludePatterns());
                matcher.setExcludePatterns(filterPanel.getExcludePatterns());
                // Patterns were already written into the matcher, so this call carries no property
                // name or value; setup() then redraws the filter summary.
                propertyChange(getCurrentObject(),null,null,null);
                setup();
            }
        };

        ActionListener cancelListener =  new ActionListener(){
            public void actionPerformed(ActionEvent ae){
                // Cancel only hides the dialog; the matcher keeps its earlier patterns.
                filterDialog.setVisible(false);
            }
        };

        filterDialog=MirebexPatternFilterPanel.createDialog(
               this,
               IAResourceBundle.getValue("Designer.Customizer.ASpeedASCIIFileManipulator.filterFile"),
               filterPanel,
               okListener,
               cancelListener
               );
       
        filterDialog.setSize(550,400);
        MirebexWindowUtil.centerWindow(filterDialog);
        // Centres the 550 by 400 dialog, then lifts it 100 pixels.
        filterDialog.setLocation(filterDialog.getLocation().x,filterDialog.getLocation().y-100);
	filterDialog.setModalDialog(true);
        filterDialog.show();
    }
    private void showSearchReplaceDialog(){
	//this method shows the search and replace strings dialog
	searchReplacePanel=new MirebexPropertyTablePanel(SearchAndReplacePropertyData.class);
	// The table starts from the action's current search-and-replace pairs.
	searchReplacePanel.setPropertyData(manipulatorAction.getSearchAndReplaceVector());
	
	ActionListener acts=new ActionListener(){
	    public void actionPerformed(ActionEvent ae){
		getSearchReplaceDialog(ASpeedASCIIFileManipulator.this).setVisible(false);
		// A null table result is stored as an empty Vector, so the action never receives null for
		// searchAndReplaceVector.
		if(getSearchReplacePanel(ASpeedASCIIFileManipulator.this).getPropertyData()!=null)
		    propertyChange(getAction(ASpeedASCIIFileManipulator.this),"searchAndReplaceVector",null,getSearchReplacePanel(ASpeedASCIIFileManipulator.this).getPropertyData());
		else propertyChange(getAction(ASpeedASCIIFileManipulator.this),"searchAndReplaceVector",null,new java.util.Vector());
	    }
	};
	ActionListener acts2=new ActionListener(){
	    public void actionPerformed(ActionEvent ae){
		getSearchReplaceDialog(ASpeedASCIIFileManipulator.this).setVisible(false);
	    }
	};
	
	// The anonymous listeners reach this panel's dialog, table and action through the static
	// accessors at the end of the class.
	searchReplaceDialog=MirebexPropertyTablePanel.createDialog(this,IAResourceBundle.getValue("Designer.Customizer.ASpeedASCIIFileManipulator.searchReplaceStrings"),searchReplacePanel,acts,acts2);	
	
	searchReplaceDialog.setVisible(true);
	
	// Runs after setVisible returns, so the indicator checkbox shows whether any pairs are now
	// stored.
	setup();
    }
 

    /**
     * Enabled, editable and colour change together, so a disabled text area also looks greyed out.
     */
    private void setAdditionalTextEnabled(boolean value){ 
	if(value){
	    additionalTextField.setEnabled(true);
	    additionalTextField.setEditable(true);
	    additionalTextField.setForeground(MirebexColors.getTextColor());
	}else{
	    additionalTextField.setEnabled(false);
	    additionalTextField.setEditable(false);
	    additionalTextField.setForeground(MirebexColors.getDisabledColor());
	}
	
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener pcl){
	// Listeners are forwarded only once propertySupport exists; otherwise the call has no effect.
	if(propertySupport!=null)
	    propertySupport.addPropertyChangeListener(pcl);
    }
    
    @Override
    public void removePropertyChangeListener(PropertyChangeListener pcl){
	if(propertySupport!=null)
	    propertySupport.removePropertyChangeListener(pcl);
    }

    /**
     * Incoming property events are ignored; the panel is refreshed through setup() instead.
     */
    @Override
    public void propertyChange(PropertyChangeEvent e){
    }//end propertyChange

    /**
     * Static accessors give the anonymous dialog listeners an explicit way to read this panel's
     * search dialog, table panel and current action.
     */
    public static MirebexDialog getSearchReplaceDialog(ASpeedASCIIFileManipulator aspeedIFM){ return aspeedIFM.searchReplaceDialog; }

    public static MirebexPropertyTablePanel getSearchReplacePanel(ASpeedASCIIFileManipulator aspeedIFM){ return aspeedIFM.searchReplacePanel; }

    public static SpeedASCIIFileManipulator getAction(ASpeedASCIIFileManipulator aspeedIFM){ return aspeedIFM.manipulatorAction; }
}
