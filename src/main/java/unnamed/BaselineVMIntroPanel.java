/*
 * First page of the baseline VM wizard, choosing a VMware or Amazon target, a guest OS, an
 * architecture and a VM name. createUI builds the widgets with VMware preselected. The panel is
 * itself the action listener for both radios. Each click keeps the two radios exclusive, refills
 * the OS and architecture combos for that target and shows the matching prerequisite label. Unless
 * the wizard data's notifyCancelListeners() returns a target-specific value, it also installs a
 * new VMware or Amazon workflow engine on the wizard. getNextPanel branches on the VMware radio,
 * and validation requires only a name.
 */
package unnamed;

import com.mirebex.ia.vapp.baselinevm.amazon.workflow.AmazonBaslineVMWorkflowEngine;
import com.mirebex.ia.vapp.baselinevm.vmware.workflow.VMWareBaselineVMWorkflowEngine;
import com.mirebex.ia.vapp.datastructures.enums.JeOS;
import com.mirebex.ia.vapp.wizard.WizardUtils;
import com.mirebex.ia.wizard.framework.WizardMainPanel;
import com.mirebex.ia.wizard.framework.WizardValidationMessage;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

/**
 * This panel registers itself on both radios in createUI, and actionPerformed tells them apart by
 * event source.
 */
public class BaselineVMIntroPanel extends WizardMainPanel implements ActionListener{
	private BaselineVMWizard wizard;
	
	private WizardLabel vmLabel;
	private WizardRadioButton amazonRadio;
	private WizardRadioButton vmWareRadio;
	private WizardLabel targetLabel;
	private WizardComboBox osCombo;
	private WizardPanel contentPanel;
	private WizardLabel preReqLabel;
	private WizardLabel vmWarePreReqLabel;
	private WizardLabel amazonPreReqLabel;
	
	private WizardLabel nameLabel;
	private WizardTextField nameField;
	
	private WizardLabel guestOsLabel;
	private WizardComboBox archCombo;
	
	
	//Constructor
	public BaselineVMIntroPanel(BaselineVMWizard wizard){
		this.wizard = wizard;		
	}

	
	@Override
	public boolean okToGoNext() {		
		return true;
	}

	/**
	 * As the first page, going back is disabled and getPreviousPanel has no predecessor to return.
	 */
	@Override
	public boolean okToGoPrevious() {		
		return false;
	}

	@Override
	public void fineTuneUI() {
		
		
	}

	@Override
	public String getName() {		
		return "baselineVMIntroInformation";
	}

	@Override
	public WizardMainPanel getNextPanel() {
		
		// Only the VMware radio, read through the panel returned by wizard.registerListeners(),
		// decides the route; the combos and the name play no part.
		if(this.wizard.registerListeners().vmWareRadio.isSelected()){
			return this.wizard.layoutComponents();
		} else {
			return this.wizard.createPanels();
		}
	}

	@Override
	public WizardMainPanel getPreviousPanel() {		
		return null;
	}

	@Override
	public String getHTMLTitleForPanel() {
		
		return IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VMTemplateInfoTitle");
	}

	@Override
	public boolean isThisTheLastPanel() {
				return false;
	}

	@Override
	public boolean shouldValidationBeDoneBeforeProceeding() {
		
		return true;
	}

	@Override
	public void createUI() {
		vmLabel = new WizardLabel (IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.vmLabel"));
		amazonRadio = new WizardRadioButton(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.amazonButton"));
		vmWareRadio = new WizardRadioButton(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.vmWareButton"));
		targetLabel = new WizardLabel(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.targetLabel"));
		osCombo = new WizardComboBox();
		contentPanel = new WizardPanel();
		preReqLabel = new WizardLabel(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.preReqLabel"));
		guestOsLabel = new WizardLabel(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.guestOSArcLabel"));
		archCombo = new WizardComboBox();
		vmWarePreReqLabel = new WizardLabel(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.vmWarePreReqLabel"));
		amazonPreReqLabel = new WizardLabel(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.amazonPreReqLabel"));
		// Visibility starts in the VMware state, and actionPerformed flips the pair on each radio
		// click.
		vmWarePreReqLabel.setVisible(true);
		amazonPreReqLabel.setVisible(false);
		
		
		// The radio is selected before the listeners are attached below, so createUI installs no
		// workflow engine; only actionPerformed does that.
		vmWareRadio.setSelected(true);
		osCombo.removeAllItems();
		osCombo.addItem(JeOS.LINUX_UBUNTU_JEOS);
		osCombo.addItem(JeOS.LINUX_CENTOS_JEOS);
		osCombo.addItem(JeOS.LINUX_RHEL_JEOS);
		

		archCombo.removeAllItems();
		// VMware targets offer every GuestArchitecture value and Amazon only Arch32Bit. Since
		// VMware was just selected, the first branch runs here.
		if (vmWareRadio.isSelected()){
			for(GuestArchitecture arch : GuestArchitecture.values()){
				archCombo.addItem(arch);
			}			
		} else {
			archCombo.addItem(GuestArchitecture.Arch32Bit);			
		}
			
		vmWareRadio.addActionListener(this);
		amazonRadio.addActionListener(this);
		nameLabel = new WizardLabel(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.NameOfVMLabel"));
		nameField = new WizardTextField();
		// Layout comes last because it adds every component built above, including nameLabel and
		// nameField.
		layoutPanels();
	}
	
	private void layoutPanels(){
		/**
		 * Start Content Panel layouts
		 * contentPanel     |
		 * --------------------
		 * 			preReqLabel	
		 * 			vmWarePreReqLabel	
		 * 		    amazonPreReqLabel
		 */
		int conGridRow = 0;
		contentPanel.setLayout(new GridBagLayout());
		contentPanel.add(preReqLabel, WizardUtils.addIntoGrid(0, conGridRow, 0, 1, 0, new Insets(5,5,0,5), GridBagConstraints.WEST,0.5,0.0,0,0));
		conGridRow++;
		
		// The VMware and Amazon prerequisite labels sit in separate rows, but only one is visible
		// at a time.
		contentPanel.add(vmWarePreReqLabel, WizardUtils.addIntoGrid(0, conGridRow, 0, 1, 1, new Insets(0,5,2,5), GridBagConstraints.WEST,0.0,0.0,0,0));
		conGridRow++;
		contentPanel.add(amazonPreReqLabel, WizardUtils.addIntoGrid(0, conGridRow, 0, 0, 1, new Insets(0,5,2,5), GridBagConstraints.WEST,0.0,0.0,0,0));
		
		//-------------------------------------------------------------
		/**
		 * Start Panel Layouts 
		 * this 		|
		 * -----------------
		 * 	vmLabel
		 *  vmWareRadio
		 *  amazonRadio
		 *  
		 *  targetLabel   osCombo
		 * 
		 *  guestOSLabel	archCombo
		 *  
		 *  nameLabel	nameField
		 * 
		 * 	contentPanel (scroll pane)
		 * 
		 * 	<empty>
		 */
		int gridRow = 0;
		setLayout(new GridBagLayout());
		add(vmLabel, WizardUtils.addIntoGrid(0, gridRow, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(2,5,1,5), GridBagConstraints.WEST, 0.0,0.0,0,0));
		gridRow++;
		add(vmWareRadio, WizardUtils.addIntoGrid(0, gridRow, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(2,5,1,5), GridBagConstraints.WEST, 0.0,0.0,0,0));
		gridRow++;
		add(amazonRadio, WizardUtils.addIntoGrid(0, gridRow, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(2,5,1,5), GridBagConstraints.WEST, 0.0,0.0,0,0));
		gridRow++;
		add(targetLabel, WizardUtils.addIntoGrid(0, gridRow, 1, 1, 0, new Insets(2,5,3,5), GridBagConstraints.WEST, 0.0,0.0,0,0));
		add(osCombo, WizardUtils.addIntoGrid(1, gridRow, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(2,5,3,5), GridBagConstraints.WEST, 1.0,0.0,0,0));
		gridRow++;
		add(guestOsLabel, WizardUtils.addIntoGrid(0, gridRow, 1, 1, 0, new Insets(2,5,3,5), GridBagConstraints.WEST, 0.0,0.0,0,0));
		add(archCombo, WizardUtils.addIntoGrid(1, gridRow, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(2,5,3,5), GridBagConstraints.WEST, 1.0,0.0,0,0));
		gridRow++;
		add(nameLabel, WizardUtils.addIntoGrid(0, gridRow, 1, 1, 0, new Insets(2,5,1,5), GridBagConstraints.WEST, 0.0,0.0,0,0));		
		add(nameField, WizardUtils.addIntoGrid(1, gridRow, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(2,5,1,5), GridBagConstraints.WEST, 1.0,0.0,0,0));		
		gridRow++;
		
		JScrollPane scrollPane = new JScrollPane(this.contentPanel, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// The minimum size is 400 by 150 on macOS and 400 by 160 elsewhere, and GridBagLayout
		// falls back to it when the page is short of space.
		if (ZGUtil.MACOSX)	{
			scrollPane.setMinimumSize(new Dimension(400, 150));
		}
		else 	{
			scrollPane.setMinimumSize(new Dimension(400, 160));
		}
		add(scrollPane,WizardUtils.addIntoGrid(0,gridRow,0,2,GridBagConstraints.BOTH,new Insets(3,5,2,5),GridBagConstraints.WEST,1.0,0.0,0,0));
		gridRow++;		
		
		JLabel emptyLabel = new JLabel();
		add(emptyLabel,
				WizardUtils.addIntoGrid(0, gridRow, 0, 0, GridBagConstraints.NONE,
						new Insets(5, 5, 5, 5),
						GridBagConstraints.NORTHWEST, 0, 1, 0, 0));
	}

	/**
	 * These getters return the live components, so callers read the current selection and text
	 * rather than a snapshot.
	 */
	public JRadioButton getAmazonRadio() {
		return amazonRadio;
	}

	public JRadioButton getVmWareRadio() {
		return vmWareRadio;
	}

	public JComboBox getOsCombo() {
		return osCombo;
	}

	public JTextField getNameField() {
		return nameField;
	}
	
	/**
	 * The radios are not grouped, so a click on an already selected radio would clear it. Each
	 * branch therefore re-selects the clicked radio and clears the other one explicitly.
	 */
	public void actionPerformed(ActionEvent evt) {
		if (evt.getSource() == vmWareRadio) {
			amazonRadio.setSelected(false);
			vmWareRadio.setSelected(true);
			vmWarePreReqLabel.setVisible(true);
			amazonPreReqLabel.setVisible(false);
			
			// Both combos are emptied before refilling, so repeated clicks never duplicate
			// entries. VMware gets the three JeOS choices and every architecture.
			this.osCombo.removeAllItems();
			osCombo.addItem(JeOS.LINUX_UBUNTU_JEOS);
			osCombo.addItem(JeOS.LINUX_CENTOS_JEOS);
			osCombo.addItem(JeOS.LINUX_RHEL_JEOS);
			
			this.archCombo.removeAllItems();
			for(GuestArchitecture arch : GuestArchitecture.values()){
				archCombo.addItem(arch);
			}
			
			// A result of 10 keeps the current engine; any other value replaces it with a new
			// VMWareBaselineVMWorkflowEngine. The value is read again on every click.
			if(((BaselineVMWizardData)(wizard.getDataForWizard())).notifyCancelListeners() == 10){//Change Workflow
			
			}else{
				wizard.setWorkflowEngine(new VMWareBaselineVMWorkflowEngine(true, true, wizard));	
			}
					
			
		} else if(evt.getSource() == amazonRadio){
			vmWareRadio.setSelected(false);
			amazonRadio.setSelected(true);		
			vmWarePreReqLabel.setVisible(false);
			amazonPreReqLabel.setVisible(true);
			// Amazon narrows the choices to Ubuntu and 32-bit only.
			this.osCombo.removeAllItems();
			this.osCombo.addItem(JeOS.LINUX_UBUNTU_JEOS);
			this.archCombo.removeAllItems();
			this.archCombo.addItem(GuestArchitecture.Arch32Bit);
			
			// The same pattern applies with 11: that value keeps the engine, and any other value
			// installs a new AmazonBaslineVMWorkflowEngine. AmazonOSInfoPanel later casts the
			// wizard's engine to that type.
			if(((BaselineVMWizardData)(wizard.getDataForWizard())).notifyCancelListeners() == 11){//Change Workflow
			
			}else{				
				wizard.setWorkflowEngine(new AmazonBaslineVMWorkflowEngine(true, true, wizard));	
			}
			
		}
		
	}

	@Override
	public List<WizardValidationMessage> validateBeforeProceeding() {
		
		// When a name is present an empty list is returned. A null or empty name adds one message
		// using the same key for title and text. A name made only of spaces passes, since only the
		// empty string is checked.
		List<WizardValidationMessage> list = new ArrayList<WizardValidationMessage>();
		String name = nameField.getText();
		if(name == null || name.equals("")){
			list.add(new WizardValidationMessage(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.nameMandatoryLabel"), 
					IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.nameMandatoryLabel"), "", ""));
			
		}
		return list;
	}

	public WizardComboBox getArchCombo() {
		return archCombo;
	}


	
	

}
