/*
 * Provides the wizard page where the user lists the installers for a virtual appliance, and a
 * non-modal dialog that describes a new installer. createUI builds every component, lays out the
 * page, registers the page as listener for the page and dialog controls, and then calls fineTuneUI
 * to set the button state. Pressing the add button lays out the dialog, fills the build
 * configuration combo from the wizard's installer and shows the dialog. On the first press only,
 * it also attaches anonymous listeners that pick files, switch the visible fields for each
 * installer type, build an ApplicationInstaller and close the dialog. Those listeners reach the
 * page's private fields through the static accessors at the end of the class, and valueChanged and
 * fineTuneUI together keep Move Up and Move Down in step with the selected row.
 */
package com.mirebex.ia.vapp.wizard;

import com.mirebex.ia.vapp.datastructures.ApplicationInstaller;
import com.mirebex.ia.vapp.datastructures.VirtualAppliance;
import com.mirebex.ia.wizard.framework.WizardMainPanel;
import com.zerog.ia.designer.build.BuildConfiguration;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Enumeration;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The page is its own ActionListener and its own ListSelectionListener, so actionPerformed tells
 * controls apart by comparing the event source with the component fields.
 */
public class InstallerInfoPage extends WizardMainPanel implements ActionListener, ListSelectionListener {

	/**
	 * The owning wizard supplies the shared VirtualAppliance data and the installer whose build
	 * configurations fill the combo. It is also the parent for the dialog and the file chooser,
	 * and it holds the neighbouring pages returned by navigation.
	 */
	private VAppWizard wizard;
	private JList installerList;
	private JLabel installersLabel;
	private JButton addButton;
	private JButton removeButton;
	private JButton moveUpButton;
	private JButton moveDownButton;
	/**
	 * Created once in createUI and reused: each add press lays it out again and shows it again.
	 */
	private JDialog addDialog;
	private JPanel dialogPanel;
	private JLabel responseFileLabel, installerLocationLabel;
	private JTextField installerLocationField;
	private JTextField responseFileField;
	/**
	 * One chooser serves both Choose File buttons, so getSelectedFile can still return a file
	 * picked earlier through the other button.
	 */
	private JFileChooser fileChooser;
	private JRadioButton iaInstallerRadio;
	private JRadioButton otherInstallerRadio;
	private JRadioButton thisInstallerRadio;
	private JLabel buildConfigLabel;
	private JLabel buildTargetLabel;
	private JButton chooseLocationButton,chooseResponseButton, addOkButton, cancelButton;
	private JComboBox buildConfigCombo;
	/**
	 * Captured once in the constructor, while other methods call getDataForWizard again each time.
	 */
	private VirtualAppliance virtualAppliance;
	/**
	 * Backs installerList; its size drives the Move Down state in fineTuneUI and valueChanged.
	 */
	private DefaultListModel listModel;
	private JLabel installCommandLabel;
	private JPanel innerPanel;
	private JTextField installCommandField;
	/**
	 * Stays false until the first add press and guards the anonymous listener registration, so
	 * later presses do not attach the same handlers again.
	 */
	private boolean dialogListenersAdded;
	
	/**
	 * Only stores references; the components are built later in createUI, so any method that
	 * touches component fields must run after createUI.
	 */
	public InstallerInfoPage(VAppWizard wizard) {
		this.wizard = wizard;
		// The cast requires the wizard data to be a VirtualAppliance or null; any other type
		// throws ClassCastException here.
		this.virtualAppliance = (VirtualAppliance) wizard.getDataForWizard();
	}

	@Override
	public void createUI() {
		listModel = new DefaultListModel();
		dialogPanel = new JPanel();
		innerPanel = new JPanel();
		installerList = new JList(listModel);
		installerList.addListSelectionListener(this);
		installersLabel  = new JLabel("Specify Installers :");
        addButton = new JButton("Add Installer");
        removeButton = new JButton("Remove Installer");
        moveUpButton = new JButton("Move Up");
        moveDownButton = new JButton("Move Down");
        // The false argument makes the dialog non-modal, so the wizard stays usable while the
        // dialog is open.
        addDialog = new JDialog(wizard,"Add Installer",false);
        fileChooser = new JFileChooser();
        responseFileField = new JTextField();
        thisInstallerRadio = new JRadioButton("This Installer");
        iaInstallerRadio = new JRadioButton("IA Installer");
        otherInstallerRadio = new JRadioButton("Other Installer");
        responseFileLabel = new JLabel("Choose Response File:");
        installerLocationLabel = new JLabel("Select the installer location :");
        installerLocationField = new JTextField();
        chooseLocationButton = new JButton("Choose File");
        chooseResponseButton = new JButton("Choose File");
        addOkButton = new JButton("Add");
        cancelButton = new JButton("Cancel");
        buildConfigCombo = new JComboBox();
        buildConfigLabel = new JLabel("Select Build Configuration :");
        buildTargetLabel = new JLabel("Select Build Target :");
        installCommandLabel = new JLabel("Specify Installation Command:");
        installCommandField = new JTextField("");
        
        // "This Installer" is the starting type, so the location row starts hidden, which matches
        // what the thisInstallerRadio listener shows.
        thisInstallerRadio.setSelected(true);
        installerLocationLabel.setVisible(false);
        installerLocationField.setVisible(false);
        chooseLocationButton.setVisible(false);
       
		buildLayout();
		addListeners();
		fineTuneUI();
	}

	/**
	 * Registers the page for ten controls; cancelButton is not among them, so only its anonymous
	 * listener ever handles its clicks.
	 */
	private void addListeners() {
		 addButton.addActionListener(this);
	        removeButton.addActionListener(this);
	        moveUpButton.addActionListener(this);
	        moveDownButton.addActionListener(this);
	        thisInstallerRadio.addActionListener(this);
	        iaInstallerRadio.addActionListener(this);
	        otherInstallerRadio.addActionListener(this);
	        chooseLocationButton.addActionListener(this);
	        chooseResponseButton.addActionListener(this);
	        addOkButton.addActionListener(this);
		
	}

	/**
	 * Puts the list in a scroll pane with a column of four buttons beside it, and places both
	 * under the label; row counts the page's vertical slots, with the label in slot 0 and the list
	 * panel in slot 1.
	 */
	private void buildLayout() {

		JScrollPane listscrollPane = new JScrollPane(installerList);	
		JPanel buttonjPanel=new JPanel();
		buttonjPanel.setLayout(new GridBagLayout());
        buttonjPanel.add(addButton, WizardUtils.addIntoGrid(0, 0, 1, 1, 2, new Insets(5, 5, 5, 5), 18, 1.0, 0, 0, 0));
        buttonjPanel.add(moveUpButton, WizardUtils.addIntoGrid(0, 1, 1, 1, 2, new Insets(5, 5, 5, 5), 18, 1.0, 0, 0, 0));
        buttonjPanel.add(moveDownButton, WizardUtils.addIntoGrid(0, 2, 1, 1, 2, new Insets(5, 5, 5, 5), 18, 1.0, 0, 0, 0));
        buttonjPanel.add(removeButton, WizardUtils.addIntoGrid(0, 3, 1, 1, 2, new Insets(5, 5, 5, 5), 18, 1.0, 0, 0, 0));
        buttonjPanel.setVisible(true);	
       
        JPanel installFeesjPanel = new JPanel();
        installFeesjPanel.setLayout(new GridBagLayout());
        installFeesjPanel.add(listscrollPane, WizardUtils.addIntoGrid(0, 0,2,1, 1, new Insets(5, 5, 5, 5), 18, 1.0, 1.0, 0, 0));
        installFeesjPanel.add(buttonjPanel, WizardUtils.addIntoGrid(3, 0, 1, 1, 3, new Insets(5, 5, 5, 5), 18, 0, 1.0, 0, 0));
        
        int row = 0;
        setLayout(new GridBagLayout());
        add(installersLabel, WizardUtils.addIntoGrid(0, row, 0, 1, 2, new Insets(5, 5, 5, 5), 18, 0.0, 0.0, 0, 0));
        ++row;
        add(installFeesjPanel, WizardUtils.addIntoGrid(0, row, 0, 0, 1, new Insets(5, 5, 5, 5), 18, 1.0, 1.0, 0, 0));
		
	}

	@Override
	public void fineTuneUI()
    {
		VirtualAppliance mpvas= (VirtualAppliance)wizard.getDataForWizard();
		if(mpvas != null) {
		}
		// If the selection changes, selecting row 0 fires valueChanged, which turns Move Down on
		// when there are at least two rows. For example, with three rows row 0 is selected, Move
		// Up is off and Move Down is on.
		installerList.setSelectedIndex(0);
		moveUpButton.setEnabled(false);
		// With zero or one row there is nothing below the selection, so Move Down is switched off
		// here as well.
		if (listModel.getSize()<=1)
		{
			moveDownButton.setEnabled(false);
		}
     
    }
	
	@Override
	public String getName() {
		return "installerInfo";
	}

	@Override
	public String getHTMLTitleForPanel() {
		return "<html><b>Installer Information</b><br/>Specify Installers to be installed on the Appliance</html>";
	}

	@Override
	public boolean okToGoNext() {
		return true;
	}

	@Override
	public boolean okToGoPrevious() {
		return true;
	}

	/**
	 * The credentials page of the hypervisor chosen on the first page comes next.
	 */
	@Override
	public WizardMainPanel getNextPanel() {
		VirtualAppliance mpvas = (VirtualAppliance)wizard.getDataForWizard();
		wizard.getInstaller();
		// A true isAmazonSelected leads to the Amazon credentials page; every other choice leads
		// to the VMware credentials page.
		return wizard.getInfoPage().isAmazonSelected() ? wizard.getAmazonCredPage() : wizard.getVmWareCredPage();
	}

	@Override
	public WizardMainPanel getPreviousPanel() {
		return wizard.getOsPkgInfoPage();
	}

	@Override
	public boolean shouldValidationBeDoneBeforeProceeding() {
		return false;
	}

	@Override
	public boolean isThisTheLastPanel() {
		return false;
	}
	
    /**
     * The radios, the Choose File buttons and addOkButton also reach this method but match no
     * branch, so their behaviour comes only from the anonymous listeners attached below.
     */
    public void actionPerformed(ActionEvent evt)
    {
        // The cast holds because every source registered with this listener is a Swing component.
        Component cmp = (Component)evt.getSource();
        if (cmp == addButton) {
        	// The dialog grid is rebuilt on every press; row counts the rows of innerPanel:
        	// location, response file, build configuration, install command, the button strip and
        	// then an empty filler label.
        	dialogPanel.setLayout(new GridBagLayout());
        	
        	innerPanel.setLayout(new GridBagLayout());
        	JPanel Pan = new JPanel();
        	Pan.setLayout(new GridBagLayout());
        	   Pan.add(addOkButton, WizardUtils.addIntoGrid(0, 0, 1, 1, 2, new Insets(5, 5, 5, 5), 18, 0, 0, 0, 0));
               Pan.add(cancelButton, WizardUtils.addIntoGrid(1, 0, 1, 1, 2, new Insets(5, 5, 5, 5), 18, 0,0, 0, 0));               
        	
        	int row = 0;
        	innerPanel.add(installerLocationLabel, WizardUtils.addIntoGrid(0, row, 1, 1, 2, new Insets(5, 5, 5, 5), 11, 0, 0, 0, 0));
        	innerPanel.add(installerLocationField, WizardUtils.addIntoGrid(1, row, 2, 1, 2, new Insets(5, 5, 5, 5), 17, 1, 0, 0, 0));
        	innerPanel.add(chooseLocationButton,WizardUtils.addIntoGrid(4,row,-1,1,-1,new Insets(0,0,2,20),17,0,0,0,0));
        	row++;
        	innerPanel.add(responseFileLabel, WizardUtils.addIntoGrid(0, row, 1, 1, 2, new Insets(5, 5, 5, 5), 11, 0, 0, 0, 0));
        	innerPanel.add(this.responseFileField, WizardUtils.addIntoGrid(1, row, 2, 1, 2, new Insets(5, 5, 5, 5), 17, 1, 0, 0, 0));
        	innerPanel.add(chooseResponseButton,WizardUtils.addIntoGrid(4,row,-1,1,-1,new Insets(0,0,2,20),17,0,0,0,0));
        	
        	row++;
        	innerPanel.add(buildConfigLabel, WizardUtils.addIntoGrid(0, row, 1, 1, 2, new Insets(5, 5, 5, 5), 11, 0, 0, 0, 0));
        	innerPanel.add(buildConfigCombo, WizardUtils.addIntoGrid(1, row, 0, 1, 2, new Insets(5, 5, 5, 5), 17, 1, 0, 0, 0));
        	
        	row++;
        	innerPanel.add(installCommandLabel, WizardUtils.addIntoGrid(0, row, 1, 1, 2, new Insets(5, 5, 5, 5), 11, 0, 0, 0, 0));
        	innerPanel.add(installCommandField, WizardUtils.addIntoGrid(1, row, 0, 1, 2, new Insets(5, 5, 5, 5), 17, 1, 0, 0, 0));
        	
        	
        	row++;
        	innerPanel.add(Pan,WizardUtils.addIntoGrid(0, row, 1, 1, 2, new Insets(5, 5, 5, 5), 18, 0, 0, 0, 0));
        	row++;        	
        	// The empty label in the last row takes up spare width so the rows above stay packed
        	// together.
        	innerPanel.add(new JLabel(), WizardUtils.addIntoGrid(0, row, 0, 0, 2, new Insets(5, 5, 5, 5), 18, 1.0, 0, 0, 0));
        	
        	// rowVal puts the three type radios across row 0 of dialogPanel and innerPanel below
        	// them.
        	int rowVal=0;
        	dialogPanel.add(thisInstallerRadio,WizardUtils.addIntoGrid(0, rowVal, 1, 1, 1, new Insets(5, 5, 5, 5), 18, 0, 0, 0, 0));
        	dialogPanel.add(iaInstallerRadio,WizardUtils.addIntoGrid(1, rowVal, 1, 1, 1, new Insets(5, 5, 5, 5), 18, 0, 0, 0, 0));
        	dialogPanel.add(otherInstallerRadio,WizardUtils.addIntoGrid(2, rowVal, 1, 1, 1, new Insets(5, 5, 5, 5), 18, 1, 0, 0, 0));
        	rowVal++;
        	dialogPanel.add(innerPanel, WizardUtils.addIntoGrid(0, rowVal, 0, 0, 2, new Insets(5, 5, 5, 5), 18, 0, 0, 0, 0));
        	rowVal++;
        	add(new JLabel(), WizardUtils.addIntoGrid(0, rowVal, 1, 1, 0, new Insets(5, 5, 5, 5), 17, 0.0, 1.0, 0, 0));
            
            // The combo is filled only when the wizard has an installer; its items are
            // BuildConfiguration objects, so the Add listener can cast getSelectedItem back to
            // that type.
            if(wizard != null && wizard.getInstaller() !=null) {
            	Enumeration buIterator = wizard.getInstaller().getBuildConfigurations().elements();
            	while(buIterator.hasMoreElements())
            	{
            		BuildConfiguration buildConfig =  (BuildConfiguration) buIterator.nextElement();
            		buildConfigCombo.addItem(buildConfig); 
            	}
            }
           
            addDialog.add(dialogPanel);
            addDialog.setVisible(true);
            addDialog.setSize(500, 200);
            // Places the dialog 75 pixels right of and below the wizard's top-left corner, so a
            // wizard at (100, 200) puts the dialog at (175, 275).
            addDialog.setLocation(new Double(wizard.getLocation().getX() + 75.0).intValue(), new Double(wizard.getLocation().getY() + 75.0).intValue());
            if (!dialogListenersAdded) {
            // Opens the shared chooser parented to the wizard; approving it puts the chosen file's
            // absolute path into the location field.
            chooseLocationButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt)
                {
                    // The field is filled from getSelectedFile only when the dialog was approved.
                    int result = getFileChooser(InstallerInfoPage.this).showDialog(getWizard(InstallerInfoPage.this), "Choose File");
                    File tempPath = getFileChooser(InstallerInfoPage.this).getSelectedFile();
                    if(result == JFileChooser.APPROVE_OPTION && tempPath != null) {                        
                         // The full path goes into the field, so a file in another folder is still found.
                         getInstallerLocationField(InstallerInfoPage.this).setText(tempPath.getAbsolutePath());
                    }
                }
            });
            
            chooseResponseButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt)
                {
                    int result = getFileChooser(InstallerInfoPage.this).showDialog(getWizard(InstallerInfoPage.this), "Choose File");
                    File tempPath = getFileChooser(InstallerInfoPage.this).getSelectedFile();
                    // The APPROVE_OPTION check matters because the shared chooser may still hold a
                    // file chosen earlier through the other button.
                    if(result == JFileChooser.APPROVE_OPTION && tempPath != null) {                        
                         getResponseFileField(InstallerInfoPage.this).setText(tempPath.getAbsolutePath());
                    }
                }
            });
            // Builds an installer from the selected type: "This Installer" uses the selected build
            // configuration and the response file, "IA Installer" uses the location and the
            // response file, and any other case uses the location, the command and the response
            // file. The field texts are passed as typed, even when empty.
            addOkButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt)
                {
                    ApplicationInstaller installer = null; 
                    if(getThisInstallerRadio(InstallerInfoPage.this).isSelected()) {
                        // getSelectedItem returns null when the combo has no items, so in that
                        // case a null configuration is passed on.
                        installer = ApplicationInstaller.newIABasedThisInstaller((BuildConfiguration)getBuildConfigCombo(InstallerInfoPage.this).getSelectedItem(),getResponseFileField(InstallerInfoPage.this).getText() );
                    }else if(getIaInstallerRadio(InstallerInfoPage.this).isSelected()) {
                        installer = ApplicationInstaller.newIABasedApplicationInstaller(getInstallerLocationField(InstallerInfoPage.this).getText(), getResponseFileField(InstallerInfoPage.this).getText());
                    }else {
                        installer = ApplicationInstaller.newNonIABasedInstaller(getInstallerLocationField(InstallerInfoPage.this).getText(), getInstallCommandField(InstallerInfoPage.this).getText(),getResponseFileField(InstallerInfoPage.this).getText());
                    }
                    if(installer != null && getVirtualAppliance(InstallerInfoPage.this) != null) {
                    }
                }
            });
            cancelButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt)
                {
                    // dispose releases the dialog's native resources, and the next add press can
                    // show the same JDialog again.
                    getAddDialog(InstallerInfoPage.this).dispose();
                }
            });
            // The three radios share no ButtonGroup, so each listener clears the other two by
            // hand. This one shows the build configuration row and hides the location and command
            // rows.
            thisInstallerRadio.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt)
                {
                    getInstallerLocationLabel(InstallerInfoPage.this).setVisible(false);
                    getInstallerLocationField(InstallerInfoPage.this).setVisible(false);
                    getChooseLocationButton(InstallerInfoPage.this).setVisible(false);
                    getBuildConfigLabel(InstallerInfoPage.this).setVisible(true);
                    getBuildTargetLabel(InstallerInfoPage.this).setVisible(true);
                    getBuildConfigCombo(InstallerInfoPage.this).setVisible(true);
                    getIaInstallerRadio(InstallerInfoPage.this).setSelected( false);
                    getOtherInstallerRadio(InstallerInfoPage.this).setSelected(false);
                    getInstallCommandLabel(InstallerInfoPage.this).setVisible(false);
                    getInstallCommandField(InstallerInfoPage.this).setVisible(false);
                }
            });
            // An IA installer needs a location, so the location row appears, and the build
            // configuration and command rows are hidden.
            iaInstallerRadio.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt)
                {
                	getInstallerLocationLabel(InstallerInfoPage.this).setVisible(true);
                    getInstallerLocationField(InstallerInfoPage.this).setVisible(true);
                    getChooseLocationButton(InstallerInfoPage.this).setVisible(true);
                    getBuildConfigLabel(InstallerInfoPage.this).setVisible(false);
                    getBuildTargetLabel(InstallerInfoPage.this).setVisible(false);
                    getBuildConfigCombo(InstallerInfoPage.this).setVisible(false);
                    getThisInstallerRadio(InstallerInfoPage.this).setSelected(false);
                    getOtherInstallerRadio(InstallerInfoPage.this).setSelected(false);
                    getInstallCommandLabel(InstallerInfoPage.this).setVisible(false);
                    getInstallCommandField(InstallerInfoPage.this).setVisible(false);
                }
            });
            // Another installer needs both a location and an install command, so both rows appear
            // and the build configuration row is hidden.
            otherInstallerRadio.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt)
                {
                    getInstallerLocationLabel(InstallerInfoPage.this).setVisible(true);
                    getInstallerLocationField(InstallerInfoPage.this).setVisible(true);
                    getChooseLocationButton(InstallerInfoPage.this).setVisible(true);
                    getBuildConfigLabel(InstallerInfoPage.this).setVisible(false);
                    getBuildTargetLabel(InstallerInfoPage.this).setVisible(false);
                    getBuildConfigCombo(InstallerInfoPage.this).setVisible(false);
                    getIaInstallerRadio(InstallerInfoPage.this).setSelected(false);
                    getThisInstallerRadio(InstallerInfoPage.this).setSelected(false);
                    getInstallCommandLabel(InstallerInfoPage.this).setVisible(true);
                    getInstallCommandField(InstallerInfoPage.this).setVisible(true);
                }
            });
            dialogListenersAdded = true;
            }
            // Marks the wizard data as changed, then fineTuneUI selects row 0 again and resets the
            // buttons.
            wizard.changesHaveHappenedOnWizard();
            fineTuneUI();
        }else if (cmp == cancelButton) {
            if(listModel.getSize() != 0) {
                // Removes the selected row only when the list has rows.
                listModel.remove(installerList.getSelectedIndex());
            }
            fineTuneUI();
        }
        else if(cmp == moveUpButton)
        {
            // Reads the selected installer and the appliance; like every list-changing branch, it
            // ends by marking the wizard as changed and refreshing the button state.
            ApplicationInstaller installer = (ApplicationInstaller)installerList.getSelectedValue();
            VirtualAppliance appliance = (VirtualAppliance)wizard.getDataForWizard();
            if(appliance != null && appliance.getChildVirtualMachineOfASingleVMVirtualAppliance() != null) {
            }
            wizard.changesHaveHappenedOnWizard();
            fineTuneUI();
        }
        else if(cmp == moveDownButton)
        {
            ApplicationInstaller installer = (ApplicationInstaller)installerList.getSelectedValue();
            VirtualAppliance appliance = (VirtualAppliance)wizard.getDataForWizard();
            if(appliance != null && appliance.getChildVirtualMachineOfASingleVMVirtualAppliance() != null) {
            }
            wizard.changesHaveHappenedOnWizard();
            fineTuneUI();
        }else if (cmp == removeButton) {
            // getSelectedValue returns null when no row is selected, so lastInstaller may be null
            // here.
            ApplicationInstaller lastInstaller = (ApplicationInstaller) installerList.getSelectedValue();
            VirtualAppliance appliance = (VirtualAppliance)wizard.getDataForWizard();
            if(appliance != null) {
            }

            wizard.changesHaveHappenedOnWizard();
            fineTuneUI();
        }
    }

    /**
     * Enables Move Up above row 0 and Move Down above the last row. With three rows, index 1
     * enables both buttons, index 2 enables only Up and index 0 only Down; index -1 (no selection)
     * is below 2, so Down is enabled.
     */
    public void valueChanged(ListSelectionEvent evt) {
        if(evt.getSource() == installerList){
            moveUpButton.setEnabled(false);
            moveDownButton.setEnabled(false);
            int selectedIndex = installerList.getSelectedIndex();
            if(selectedIndex > 0) {
                moveUpButton.setEnabled(true);
            }
            if(selectedIndex < installerList.getModel().getSize() - 1){
                moveDownButton.setEnabled(true);
            }
        }
    }

    /**
     * Each static accessor returns one private field of the given page, which lets the anonymous
     * listeners reach it; the page passed in must not be null.
     */
    public static VAppWizard getWizard(InstallerInfoPage installerInfoPage) {
    	return installerInfoPage.wizard;
    }

    public static JFileChooser getFileChooser(InstallerInfoPage installerInfoPage) {
    	return installerInfoPage.fileChooser;
    }

    public static JTextField getInstallerLocationField(InstallerInfoPage installerInfoPage) {
    	return installerInfoPage.installerLocationField;
    }

    public static JTextField getResponseFileField(InstallerInfoPage installerInfoPage) {
    	return installerInfoPage.responseFileField;
    }

    public static JRadioButton getThisInstallerRadio(InstallerInfoPage installerInfoPage) {
    	return installerInfoPage.thisInstallerRadio;
    }

    public static JComboBox getBuildConfigCombo(InstallerInfoPage installerInfoPage) {
    	return installerInfoPage.buildConfigCombo;
    }

    public static JRadioButton getIaInstallerRadio(InstallerInfoPage installerInfoPage) {
    	return installerInfoPage.iaInstallerRadio;
    }

    public static JTextField getInstallCommandField(InstallerInfoPage installerInfoPage) {
    	return installerInfoPage.installCommandField;
    }

    /**
     * Returns the appliance captured in the constructor, not a fresh call to getDataForWizard.
     */
    public static VirtualAppliance getVirtualAppliance(InstallerInfoPage installerInfoPage) {
    	return installerInfoPage.virtualAppliance;
    }

    public static JDialog getAddDialog(InstallerInfoPage installerInfoPage) {
    	return installerInfoPage.addDialog;
    }

	public static JLabel getInstallerLocationLabel(InstallerInfoPage installerInfoPage) {
		return installerInfoPage.installerLocationLabel;
	}

	public static JButton getChooseLocationButton(InstallerInfoPage installerInfoPage) {
		return installerInfoPage.chooseLocationButton;
	}

	public static JLabel getBuildConfigLabel(InstallerInfoPage installerInfoPage) {
		return installerInfoPage.buildConfigLabel;
	}

	public static JLabel getBuildTargetLabel(InstallerInfoPage installerInfoPage) {
		return installerInfoPage.buildTargetLabel;
	}

	public static JRadioButton getOtherInstallerRadio(InstallerInfoPage installerInfoPage) {
		return installerInfoPage.otherInstallerRadio;
	}

	/**
	 * The last accessor gives the radio listeners the command label so they can show or hide it
	 * together with its field.
	 */
	public static JLabel getInstallCommandLabel(InstallerInfoPage installerInfoPage) {
		return installerInfoPage.installCommandLabel;
	}
	
}
