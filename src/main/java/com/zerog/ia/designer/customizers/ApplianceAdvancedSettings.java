/*
 * Wizard panel that chooses where an appliance fetches its packages: internet repositories, or a
 * local repository list file. The constructor keeps the TBuildAppliance, createUI builds the
 * widgets, and refreshSettings then loads the choice and stored path from the OS information of
 * the first virtual machine in the given collection. From then on, each radio button, the choose
 * button and typed paths write straight back into that same OS information. createUI must run
 * before refreshSettings, and refreshSettings before any event, because the handlers need the
 * widgets and the stored collection.
 */
package com.zerog.ia.designer.customizers;

import com.mirebex.ia.vapp.datastructures.VirtualMachine;
import com.mirebex.ia.vapp.datastructures.enums.JeOS;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineCollectionEntity;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineEntity;
import com.zerog.ia.designer.build.ApplianceBuildConfiguration;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.util.IAResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import unnamed.DesignerFonts;
import unnamed.DesignerRadioButton;
import unnamed.DesignerButton;
import unnamed.GridBagPanel;
import unnamed.DesignerLabel;
import unnamed.DesignerTextField;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;

/**
 * This class specifies the settings for the Local Repository.
 *
 */
public class ApplianceAdvancedSettings extends GridBagPanel implements ActionListener, TextActionListener
{

	private DesignerLabel repositoryLabel;
	private DesignerLabel localRepositoryLabel;
	private DesignerLabel localRepositoryDescriptionLabel;
	
	/**
	 * Makes the two radio buttons mutually exclusive; neither is selected until refreshSettings or
	 * the user picks one.
	 */
	private ButtonGroup repositoryGroup;
	
	private DesignerRadioButton internetRepositoriesButton;
	private DesignerRadioButton localRepositoriesButton;
	
	private DesignerLabel localRepositoryFileLabel;
	/**
	 * Enabled only while local repositories is chosen; it shows the path, while the OS information
	 * stores its access-path form.
	 */
	private DesignerTextField localRepositoryField;
	private DesignerButton chooseButton;
	private Installer installer;
	
	private TBuildAppliance buildAppliance;
	/**
	 * Set by refreshSettings; every handler works on element 0 of its virtual machine list.
	 */
	private VirtualMachineCollectionEntity vmCollection;
	
	/**
	 * A null argument leaves buildAppliance null, and refreshSettings and actionPerformed both
	 * dereference it, so callers are expected to pass one.
	 */
	public ApplianceAdvancedSettings(TBuildAppliance buildAppliance) {
		if(buildAppliance != null) {
			this.buildAppliance = buildAppliance;
		}
		setFont(DesignerFonts.plainFont);
	}
	

	/**
	 * Order matters: layout and listener registration use the components created first.
	 */
	public void createUI() {
		createComponents();
		layoutComponents();
		registerListeners();
	}
	
	 /**
    * Creates the UI comonents.
    */
   private void createComponents()
   {
       repositoryLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAdvancedSettings.repositoryLabel"));
       repositoryLabel.setFont(DesignerFonts.headingFont);
       
       localRepositoryLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAdvancedSettings.localRepository"));
       localRepositoryDescriptionLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAdvancedSettings.localRepositoryDescription"));
       
       internetRepositoriesButton = new DesignerRadioButton(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAdvancedSettings.internetRepositories"));
       localRepositoriesButton = new DesignerRadioButton(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAdvancedSettings.localRepositories"));
       
       repositoryGroup = new ButtonGroup();
       repositoryGroup.add(internetRepositoriesButton);
       repositoryGroup.add(localRepositoriesButton);
       
       localRepositoryFileLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAdvancedSettings.localRepositoryFileLabel"));
       localRepositoryField = new DesignerTextField();
       chooseButton = new DesignerButton(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAdvancedSettings.localRepositoryFileChoose"));
       
   }
   
   /**
    * Lays out the UI comonents.
    */
   private void layoutComponents()
   {
       GridBagPanel localRepositoryFilePanel = new GridBagPanel();
       localRepositoryFilePanel.setBackground(getBackground());
       localRepositoryFilePanel.setFont(DesignerFonts.plainFont);
       // Row of label, field and button; only the field has weightx 1.0, so it takes the extra
       // width and the button keeps its natural size.
       localRepositoryFilePanel.add(localRepositoryFileLabel, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 10), GridBagConstraints.WEST, 0.0, 0.0);
       localRepositoryFilePanel.add(localRepositoryField, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), GridBagConstraints.WEST, 1.0, 0.0);
       localRepositoryField.setEditable(true);
       localRepositoryFilePanel.add(chooseButton, 2, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), GridBagConstraints.WEST, 0.0, 0.0);
    	   
       this.add(repositoryLabel, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 0), GridBagConstraints.WEST, 1.0, 0.0);
       this.add(localRepositoryLabel, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 15, 5, 0), GridBagConstraints.WEST, 1.0, 0.0);
       this.add(internetRepositoriesButton, 0, 2, 1, 1, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
       this.add(localRepositoriesButton, 0, 3, 1, 1, GridBagConstraints.NONE, new Insets(0, 10, 3, 0), GridBagConstraints.WEST, 1.0, 0.0);
       this.add(localRepositoryDescriptionLabel, 0, 4, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 15, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
       this.add(localRepositoryFilePanel, 0, 5, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
       DesignerLabel extraLabel = new DesignerLabel();
       // Empty filler spanning the remaining cells with weighty 1.0; it soaks up spare height so
       // the rows above stay packed at the top.
       this.add(extraLabel, 0, 6, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), GridBagConstraints.WEST, 1.0, 1.0);
       
   };
    
    
   /**
    * vmCollection is stored even when installer is null. The widgets are only updated when both
    * installer and the build configuration are non-null, and the collection must hold at least one
    * virtual machine.
    */
   public void refreshSettings(Installer installer, VirtualMachineCollectionEntity vmCollection)
   {	   
	   this.vmCollection = vmCollection;
	   if(installer!=null) {
		   this.installer = installer;
		   
		   ApplianceBuildConfiguration conf = buildAppliance.getApplianceBuildConfiguration();
		   if(conf != null) {
			   conf.getApplianceSettings();
			   
			     // Get the virtual machine
			        final VirtualMachineEntity vme = (VirtualMachineEntity) VirtualMachine.getAllVirtualMachinesForOneVMCollection(this.vmCollection).get(0);
			        // This flag picks the selected radio button and enables or disables the path
			        // field and choose button to match.
			        boolean fetchPackagesFromLocalRepository = ((VirtualMachine) vme).getOsInformation().getFetchPackagesFromLocalRepository();
			        if (fetchPackagesFromLocalRepository)
			        {
			        	String customRepositoryForSource = ((VirtualMachine) vme).getOsInformation().getCustomRepositoryForSource();
			        	
		        		localRepositoriesButton.setSelected(true);
		        		chooseButton.setEnabled(true);
		        		localRepositoryField.setEnabled(true);
		        		// When no path is stored (null), the field keeps whatever text it had.
		        		if(customRepositoryForSource != null || "".equals(customRepositoryForSource)){
		        			localRepositoryField.setText(customRepositoryForSource);
		        		}			        	
			        } else {
			        	internetRepositoriesButton.setSelected(true);
		        		chooseButton.setEnabled(false);
		        		localRepositoryField.setEnabled(false);			        	
			        }
		   }
	    }
    }
    
    
    
    private void registerListeners() {
		// The field is registered both as an ActionListener (Enter) and as a TextActionListener;
		// the text listener is the one that stores the path.
		localRepositoryField.addActionListener(this);			
		chooseButton.addActionListener(this);			
		internetRepositoriesButton.addActionListener(this);			
		localRepositoriesButton.addActionListener(this);
		localRepositoryField.addTextActionListener(this);
	  }

	/**
	 * A path typed into the field is stored like a chosen one, in its access-path form.
	 */
	public void textActionPerformed(TextActionEvent e) {
		// Only the path is written; the fetch-from-local flag is left as it is.
		final VirtualMachineEntity vme = (VirtualMachineEntity) VirtualMachine.getAllVirtualMachinesForOneVMCollection(this.vmCollection).get(0);
		((VirtualMachine) vme).getOsInformation().setCustomRepositoryForSource(ZGPathManager.getInstance().createPathBasedOnAccessPath(localRepositoryField.getText()));
	}

	
      /**
       * Choices are written straight into the OS information of the first virtual machine. Enter
       * in the path field matches none of the branches below; textActionPerformed has already
       * stored the typed path.
       */
      public void actionPerformed(ActionEvent e) {

		// Runs for every event, so the build configuration must exist before any widget is used.
		ApplianceBuildConfiguration conf = buildAppliance.getApplianceBuildConfiguration();
		   conf.getApplianceSettings();
		   
		     // Get the virtual machine
		        final VirtualMachineEntity vme = (VirtualMachineEntity) VirtualMachine.getAllVirtualMachinesForOneVMCollection(this.vmCollection).get(0);
		
	  	if(e.getSource() == chooseButton) {
	  		// The dialog title is a fixed English string, not read from the resource bundle.
	  		String repoFileName = chooseRepositoryFile("Choose repository list", getRepositoryFileSuffix(vme.getOSInformation().getJeosType()));
	  		if(repoFileName != null) {
				// The field shows the absolute path, while the OS information receives the path
				// converted by createPathBasedOnAccessPath.
				localRepositoryField.setText(repoFileName);
	  			((VirtualMachine) vme).getOsInformation().setCustomRepositoryForSource(ZGPathManager.getInstance().createPathBasedOnAccessPath(repoFileName));
	  		}
	  	} else if(e.getSource() == internetRepositoriesButton) {
	  		// The stored path is kept, so choosing local repositories again puts it back in the
	  		// field.
	  		localRepositoryField.setEnabled(false);
	  		chooseButton.setEnabled(false);
	  		((VirtualMachine) vme).getOsInformation().setFetchPackagesFromLocalRepository(false);			
	  	} else if(e.getSource() == localRepositoriesButton) {
	  		localRepositoryField.setEnabled(true);
	  		chooseButton.setEnabled(true);
	  		// Restores the previously stored path, if any, into the re-enabled field.
	  		String customRepositoryForSource = ((VirtualMachine) vme).getOsInformation().getCustomRepositoryForSource();
        	
        		if(customRepositoryForSource != null || "".equals(customRepositoryForSource)){
        			localRepositoryField.setText(customRepositoryForSource);
        		}
	  		((VirtualMachine) vme).getOsInformation().setFetchPackagesFromLocalRepository(true);
	  	}		
	}
	
	/**
	 * 
	 * @return repository file name suffix for the specified jeos type
	 */
	private String getRepositoryFileSuffix(JeOS jeosType) {
		// jeosType must be non-null. For example, LINUX_CENTOS_JEOS gives ".repo" and
		// LINUX_UBUNTU_JEOS gives ".list". Any other type gives "", and since every path ends with
		// "", the filter then accepts all files.
		if(jeosType.equals(JeOS.LINUX_UBUNTU_JEOS)) {
			return ".list";
		} else if(jeosType.equals(JeOS.LINUX_CENTOS_JEOS)) {
			return ".repo";
		}
		return "";
	}

	/**
	 *  Get the repository file to be used to update the system with required packages
	 */
	private String chooseRepositoryFile(String title, final String suffix) {
		String retrieveFilePath = null;
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setDialogTitle(title);
		fileChooser.setFileFilter(new FileFilter(){
			@Override
			public boolean accept(File f) {
				// Directories always pass so the user can navigate into them.
				if(f.isDirectory()) {
					return true;
				} else {
					if(f.getAbsolutePath().endsWith(suffix)) {
						return true;
					}
				}
				return false;
			}
			@Override
			public String getDescription() {
				// For example, "Repository List (*.repo)".
				return "Repository List (*"+suffix+")";
			}
		});
		// Removes the all-files choice, so only the suffix filter is offered.
		fileChooser.setAcceptAllFileFilterUsed(false);
		fileChooser.setMultiSelectionEnabled(false);
		
		// Cancelling or closing the dialog returns null, and the caller then changes nothing.
		if(fileChooser.showOpenDialog(this)==JFileChooser.APPROVE_OPTION) {
			retrieveFilePath = fileChooser.getSelectedFile().getAbsolutePath();
		}
		return retrieveFilePath;
	}

}
