/*
 * Checks every appliance build configuration before a build and fails the step if it finds any
 * problem. execute tells listeners the step has started, gets an error list from
 * validateConfigurations, sends each error to listeners, then either throws ExecuteException with
 * all the messages or reports success. validateConfigurations calls validateCredentials for each
 * configuration and, for an existing VM, contacts the hypervisor and the guest over SSH. Every
 * error built here uses error type 13 and a resource-bundle template whose placeholders, such as
 * #vmname#, are filled by IAStatement. Checking an existing VM can power it on and stores its IP
 * address in its ChoosenVMInfo, so the step changes that state as well as reading it.
 */
package com.mirebex.ia.vapp;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.vapp.build.ApplianceBuildValidationError;
import com.mirebex.ia.vapp.build.generalsteps.AbstractApplianceBuildGeneralStep;
import com.mirebex.ia.vapp.chooseavm.ChoosenVMInfo;
import com.mirebex.ia.vapp.chooseavm.VMTemplateTypeOption;
import com.mirebex.ia.vapp.datastructures.ProductInformation;
import com.mirebex.ia.vapp.datastructures.ProductInformationProperty;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualHardwareProfile;
import com.mirebex.ia.vapp.datastructures.interfaces.AmazonCredentialInformation;
import com.mirebex.ia.vapp.datastructures.interfaces.CredentialInformation;
import com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineEntity;
import com.mirebex.ia.vi.vmware.util.VAppUtils;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.jcraft.jsch.JSchException;
import com.vmware.vim25.InvalidProperty;
import com.vmware.vim25.RuntimeFault;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.VirtualApp;
import com.vmware.vim25.mo.VirtualMachine;
import com.zerog.ia.designer.build.ApplianceBuildConfiguration;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.util.IAResourceBundle;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import unnamed.Flexeraalg;

/**
 * This class is responsible for validating all the appliance build configurations.
 */
public class ValidateAllApplianceConfigurationsExecuteStep extends AbstractApplianceBuildGeneralStep {
    
	/**
	 * Configurations that execute checks, in list order; the field keeps the list reference it was
	 * given.
	 */
	private List<ApplianceBuildConfiguration> configurations;
	/**
	 * Passed, together with a VM's stored root password, to the decrypt call; the String it
	 * returns is the password used for the root SSH login.
	 */
	private Installer installer;
	
	public ValidateAllApplianceConfigurationsExecuteStep(List<ApplianceBuildConfiguration> configurations, Installer installer){
		this.configurations = configurations;
		this.installer = installer;
	}
	
	@Override
    public String getDisplayName() {
		return "Validating all Appliance Build Configurations";
	}
	
    @Override
    public boolean doesThisStepOfferProgressPercentage() {
    	// Listeners get start, message and end notifications only, never a percentage.
    	return false;
    }
    
	public void execute() throws ExecuteException {
		// The start notice comes first so that the messages sent by reportValidationErrors fall
		// inside the step.
		notifyStepStartedToListeners();
		List<ApplianceBuildValidationError> buildErrors = validateConfigurations(configurations);
		// Errors reach listeners before the pass/fail decision, so every problem is listed even
		// though the step then fails.
		reportValidationErrors(buildErrors);
		// hasErrors is true for any non-empty list, so one error of any type fails the step.
		if(hasErrors(buildErrors)){	
			 notifyStepFailedToListeners();
			 StringBuilder errorMessagesSb = new StringBuilder();
			 for (ApplianceBuildValidationError applianceBuildError : buildErrors) {
				// Each error adds one newline-terminated line made of its type message and its
				// message. For example, two errors produce two lines after "Validation Failed : ".
				errorMessagesSb.append(applianceBuildError.getErrorTypeMessage() + " " + applianceBuildError.getMessage()  + "\n");
			}
			 throw new ExecuteException("Validation Failed : "+ errorMessagesSb.toString());
		}
		notifyStepSucceededToListeners();
	}

	
	/**
	 * Builds the full error list in detection order. For each configuration it checks the
	 * credentials, the type-1 deployment and EBS settings, the appliance UUID and version, then
	 * every child VM. Most checks add an error and go on. The existing-VM checks for hypervisor
	 * type 0 are different: several of their failures return the list at once, so later VMs and
	 * later configurations are not checked in that run.
	 */
	private List<ApplianceBuildValidationError> validateConfigurations(List<ApplianceBuildConfiguration> configurations){
		List<ApplianceBuildValidationError> applianceBuildErrorList = new ArrayList<ApplianceBuildValidationError>();
		List<String> uuidList = new ArrayList<String>(); 
		for (ApplianceBuildConfiguration applianceBuildConfiguration : configurations) {
			validateCredentials(applianceBuildErrorList, applianceBuildConfiguration);
            // With hypervisor type 1 and an AmazonCredentialInformation build credential, a
            // deploying appliance also needs that same object's deployment fields to be complete.
            // This check is separate from the deployment-credential check in validateCredentials.
            if (applianceBuildConfiguration.getSupportedHypervisorType().getHypervisorType() == 1 && (applianceBuildConfiguration.getCredentialInformation() instanceof AmazonCredentialInformation) ) {
                AmazonCredentialInformation deploymentCIAWS = (AmazonCredentialInformation) applianceBuildConfiguration.getCredentialInformation();
                if(applianceBuildConfiguration.getApplianceSettings().isDeployAppliance() && !( deploymentCIAWS.isDeploymentCredentialComplete() ) ){
                    applianceBuildErrorList.add(new ApplianceBuildValidationError((short) 13, IAResourceBundle.getValue("Designer.VirtualApp.Build.Validation.DeployCredentialInfoIncomplete")));
                }
            }
            // EBS fields are checked only for type 1 with EBS deployment turned on. Each missing
            // piece adds its own error, so one configuration can yield up to three errors here.
            if (applianceBuildConfiguration.getSupportedHypervisorType().getHypervisorType() == 1 && applianceBuildConfiguration.getApplianceSettings().isDeployApplianceAsEBS() ) {
                String ebsDeviceToBeAttached = applianceBuildConfiguration.getApplianceSettings().getEbsDeviceToBeAttached();
                int ebsVolumeSize = applianceBuildConfiguration.getApplianceSettings().getEbsVolumeSize();
                String ebsImageName = applianceBuildConfiguration.getApplianceSettings().getEbsImageNameFromSnapshot();
                if(ebsDeviceToBeAttached == null || ebsDeviceToBeAttached.isEmpty()){
                    applianceBuildErrorList.add(new ApplianceBuildValidationError((short) 13, IAResourceBundle.getValue("Designer.VirtualApp.Build.Validation.Ebs.DeviceNameNull")));
                }
                if(ebsImageName == null || ebsImageName.isEmpty()){
                    applianceBuildErrorList.add(new ApplianceBuildValidationError((short) 13, IAResourceBundle.getValue("Designer.VirtualApp.Build.Validation.Ebs.ImageNameNull")));
                }
                // Zero fails this check as well as negative sizes.
                if(ebsVolumeSize <= 0){
                    applianceBuildErrorList.add(new ApplianceBuildValidationError((short) 13, IAResourceBundle.getValue("Designer.VirtualApp.Build.Validation.Ebs.VolumeSizeNotPositive")));
                }
            }
            // Blank means null or whitespace only, tested with trim. The same rule applies below
            // to the version, VM name, VM version and VM UUID.
            if (applianceBuildConfiguration.getApplianceSettings().getApplianceUUID() == null  || applianceBuildConfiguration.getApplianceSettings().getApplianceUUID().trim().equals("")){
                applianceBuildErrorList.add(new ApplianceBuildValidationError((short) 13, IAResourceBundle.getValue("Designer.VirtualApp.Build.Validation.ApplianceUUIDEmpty")));
          	}
            if (applianceBuildConfiguration.getApplianceSettings().getApplianceVersion() == null  || applianceBuildConfiguration.getApplianceSettings().getApplianceVersion().trim().equals("")){
                applianceBuildErrorList.add(new ApplianceBuildValidationError((short) 13, IAResourceBundle.getValue("Designer.VirtualApp.Build.Validation.ApplianceVersionEmpty")));
            }
			// The checks in this loop run once for each child VM of the appliance, whatever the
			// hypervisor type.
			for (VirtualMachineEntity vmEntity : applianceBuildConfiguration.getApplianceSettings().getAllChildVirtualMachinesInAppliance()) {
				if (vmEntity.getName() == null || vmEntity.getName().trim().equals("")){	
					applianceBuildErrorList.add(new ApplianceBuildValidationError((short) 13, IAResourceBundle.getValue("Designer.VirtualApp.Build.Validation.VMNameEmpty")));
				}
				if (vmEntity.getVirtualMachineVersion() == null  || vmEntity.getVirtualMachineVersion().trim().equals("")){
					// The resource text is a template: setVariable puts the VM name in place of
					// #vmname#, and output returns the finished message.
					IAStatement statement = new IAStatement (IAResourceBundle.getValue("Designer.VirtualApp.Build.Validation.VMVersionEmpty"));
					statement.setVariable("#vmname#", vmEntity.getName());
					String message = statement.output();
					applianceBuildErrorList.add(new ApplianceBuildValidationError((short) 13, message));
				}
				if (vmEntity.getVirtualMachineUUID() == null  || vmEntity.getVirtualMachineUUID().trim().equals("")){
					IAStatement statement = new IAStatement (IAResourceBundle.getValue("Designer.VirtualApp.Build.Validation.VMUUIDEmpty"));
					statement.setVariable("#vmname#", vmEntity.getName());
					String message = statement.output();
					applianceBuildErrorList.add(new ApplianceBuildValidationError((short) 13, message));
				}
				// For type 0 the template option decides which checks run. A null option, or one
				// that is neither the IA template nor an existing VM or snapshot, skips both
				// blocks.
				if(applianceBuildConfiguration.getSupportedHypervisorType().getHypervisorType() == 0){
					ChoosenVMInfo chosenVMInfo = vmEntity.getChoosenVMInfo();
					VMTemplateTypeOption option = chosenVMInfo.getTemplateTypeOption();
					if (option != null && VMTemplateTypeOption.IA_VM_TEMPLATE.equals(option) ) {
						// A template path is required. When one is present, ZGPathManager
						// substitution resolves it first, so the existence check and the error
						// message both use the resolved path.
						if (VAppUtils.nullOrEmpty(chosenVMInfo.getVmTemplatePath())) {
							IAStatement statement = new IAStatement (IAResourceBundle.getValue("Designer.VirtualApp.Build.Validation.VMTemplateEmpty"));
							statement.setVariable("#vmname#", vmEntity.getName());
							String message = statement.output();
							applianceBuildErrorList.add(new ApplianceBuildValidationError((short) 13, message));
						}
						else {
							String baselineImagePath = chosenVMInfo.getVmTemplatePath();
							baselineImagePath = ZGPathManager.getInstance().getSubstitutedFilePath(baselineImagePath);
							File file = new File (baselineImagePath);
							if (!file.exists()) {
								IAStatement statement = new IAStatement (IAResourceBundle.getValue("Designer.VirtualApp.Build.Validation.BVMFileDoesNotExists"));
								statement.setVariable("#vmname#", vmEntity.getName());
								statement.setVariable("#path#", baselineImagePath);
								String message = statement.output();
								applianceBuildErrorList.add(new ApplianceBuildValidationError((short) 13, message));
							}
						}
					}
					else if ( ( option != null && (VMTemplateTypeOption.EXISTING_VM.equals(option) || VMTemplateTypeOption.EXISTING_VM_SNAPSHOT.equals(option) ) ) ) {
						String vmName = chosenVMInfo.getExistingVmName();
						String vAppName = chosenVMInfo.getExistingVmPartOfVappName();
						// String.valueOf turns the stored root password into a String. That value
						// goes to the decrypt call with the installer, and the cast result is
						// checked below and used for SSH.
						String rootPassword =  String.valueOf(chosenVMInfo.getRootPassword());
						String rootPasswordDec = (String)Flexeraalg.decrypt(rootPassword, this.installer);
						// This check and the next two each return the list at once, skipping the
						// remote checks, the JVM check and every later VM and configuration.
						if(VAppUtils.nullOrEmpty(vmName)) {
							IAStatement statement = new IAStatement (IAResourceBundle.getValue("Designer.VirtualApp.Build.Validation.vmNotFound"));
							statement.setVariable("#vmname#", vmName);
							String message = statement.output();
							applianceBuildErrorList.add(new ApplianceBuildValidationError((short) 13, message));
							return applianceBuildErrorList;
						}
						if(VAppUtils.nullOrEmpty(rootPasswordDec)) {
							IAStatement statement = new IAStatement (IAResourceBundle.getValue("Designer.VirtualApp.Build.Validation.rootPasswordNotFound"));
							statement.setVariable("#vmname#", vmName);
							String message = statement.output();
							applianceBuildErrorList.add(new ApplianceBuildValidationError((short) 13, message));
							return applianceBuildErrorList;
						}
						// A vApp name is required only when the VM is marked as part of a vApp.
						if (chosenVMInfo.isVmPartOfVapp() && VAppUtils.nullOrEmpty(vAppName)) {
							IAStatement statement = new IAStatement (IAResourceBundle.getValue("Designer.VirtualApp.Build.Validation.vAppNotFound"));
							statement.setVariable("#vappname#", vAppName);
							String message = statement.output();
							applianceBuildErrorList.add(new ApplianceBuildValidationError((short) 13, message));
							return applianceBuildErrorList;
						}	
						CredentialInformation ci = applianceBuildConfiguration.getCredentialInformation();
						try {
							// The remote checks run only with a VMWareCredentialInformation build
							// credential. With any other kind, or with none, this block does
							// nothing and the JVM check below still runs.
							if ( (ci != null) && (ci instanceof VMWareCredentialInformation) ) {
								ServiceInstance serviceInstance = VAppUtils.getServiceInstance ( ( (VMWareCredentialInformation) ci).getHostName() , ( (VMWareCredentialInformation) ci).getUserName() , ( (VMWareCredentialInformation) ci).getPassword() , ( (VMWareCredentialInformation) ci).getProtocol());
								VirtualMachine vm = null;
								// A non-empty vApp name limits the search to that vApp's VMs. The
								// loop does not stop at a match, so when names repeat the last
								// match wins. A missing vApp leaves vm null, which leads to the
								// vmNotFound error.
								if ( !VAppUtils.nullOrEmpty(vAppName) ) {
							        VirtualApp vApp = VAppUtils.getVirtualAppliance ( serviceInstance , vAppName );
							        if (vApp != null) {
								        VirtualMachine[] vmBelongingToVapp = vApp.getVMs();
								        for (VirtualMachine vmObj : vmBelongingToVapp) {
								        	if ( vmObj.getName().equals(vmName) ) {
								        		vm = vmObj;
								        	}
								        }
								    }
								}
								else {
									vm = VAppUtils.getVirtualMachine( serviceInstance, vmName );
								}
								
								if (vm != null) {
									
									// Tools installation is read once, before any power-on, and is
									// not read again after the wait.
									final boolean isVMWareToolsInstalled = VAppUtils.isVMWareToolsInstalled(vm);
									// Power-on is tried only when the option allows it and either
									// the tools or the guest is not running.
									if ( chosenVMInfo.isPowerOnVmIfNotRunning() && ( !VAppUtils.isVMWareToolsRunning(vm) || !VAppUtils.isGuestRunning(vm) ) ) {
										VAppUtils.powerOn( serviceInstance, vm );
									}
									String ipAddressOfVM = VAppUtils.getIPAddress( serviceInstance, vm );
									int iterationCount = 0;
									// wait for the VM to come up and report an IP address
									while ( chosenVMInfo.isPowerOnVmIfNotRunning() && ( ( ipAddressOfVM == null || ipAddressOfVM.trim().equals("") )  || !VAppUtils.isVMWareToolsRunning(vm) ||  !VAppUtils.isGuestRunning(vm)  ) && iterationCount <= 25 ){
										Thread.currentThread();
										Thread.sleep(2000L);
										ipAddressOfVM = VAppUtils.getIPAddress( serviceInstance, vm );
										iterationCount++;
									}
									// After the wait, the tools must be installed and running and
									// an IP must be known; otherwise the list is returned at once.
									if(!isVMWareToolsInstalled || ( !VAppUtils.isVMWareToolsRunning(vm) ) || ipAddressOfVM == null || ipAddressOfVM.trim().equals("")) {
										IAStatement statement = new IAStatement (IAResourceBundle.getValue("Designer.VirtualApp.Build.Validation.vmwaretools.notavailable"));
										statement.setVariable("#vmname#", vmName);
										String message = statement.output();
										applianceBuildErrorList.add(new ApplianceBuildValidationError((short) 13, message));
										return applianceBuildErrorList;
									}
									// Logs into the guest as root at the IP it found, using the
									// decrypted password, to read its Linux flavor.
									String flavor = VAppUtils.findLinuxFlavor(new SSHConfigSpec(ipAddressOfVM, "root", rootPasswordDec));
									// The flavor must appear inside the lowercased JEOS type
									// string. For example, flavor "abc" passes for a type whose
									// lowercased text is "xabc1", and a null or empty flavor
									// always fails.
									if(VAppUtils.nullOrEmpty(flavor) || !vmEntity.getOSInformation().getJeosType().toString().toLowerCase().contains(flavor)) {
										IAStatement statement = new IAStatement (IAResourceBundle.getValue("Designer.VirtualApp.Build.Validation.incompatible.vm"));
										statement.setVariable("#vmname#", vmName);
										String message = statement.output();
										applianceBuildErrorList.add(new ApplianceBuildValidationError((short) 13, message));
										return applianceBuildErrorList;
									}
									// The IP is stored only after every remote check has passed,
									// and it stays on the chosen VM info after validation.
									chosenVMInfo.setIpAddressOfVM(ipAddressOfVM);
								}
								else {
									IAStatement statement = new IAStatement (IAResourceBundle.getValue("Designer.VirtualApp.Build.Validation.vmNotFound"));
									statement.setVariable("#vmname#", vmName);
									String message = statement.output();
									applianceBuildErrorList.add(new ApplianceBuildValidationError((short) 13, message));
								}
							}
						} catch (InvalidProperty e) {
							// Hypervisor errors add the machine-state error. Unlike the checks
							// above, they do not return, so the JVM check and later VMs still run.
							applianceBuildErrorList.add(machineStateInvalidError(vmName));
							e.printStackTrace();
						} catch (RuntimeFault e) {
							applianceBuildErrorList.add(machineStateInvalidError(vmName));
							e.printStackTrace();
						} catch (RemoteException e) {
							applianceBuildErrorList.add(machineStateInvalidError(vmName));
							e.printStackTrace();
						} catch (MalformedURLException e) {
							applianceBuildErrorList.add(machineStateInvalidError(vmName));
							e.printStackTrace();
						} catch (IOException e) {
							// MalformedURLException and java.rmi.RemoteException are subclasses of
							// IOException, so their handlers must come before this one or they
							// would not compile.
							applianceBuildErrorList.add(machineStateInvalidError(vmName));
							e.printStackTrace();
						} catch (JSchException e) {
							// SSH library failures get the sshIssue message instead of the
							// machine-state one.
							IAStatement statement = new IAStatement (IAResourceBundle.getValue("Designer.VirtualApp.Build.Validation.sshIssue"));
							statement.setVariable("#vmname#", vmName);
							String message = statement.output();
							applianceBuildErrorList.add(new ApplianceBuildValidationError((short) 13, message));
							e.printStackTrace();
						} catch (RemoteExecutionException e) {
							IAStatement statement = new IAStatement (IAResourceBundle.getValue("Designer.VirtualApp.Build.Validation.sshIssue"));
							statement.setVariable("#vmname#", vmName);
							String message = statement.output();
							applianceBuildErrorList.add(new ApplianceBuildValidationError((short) 13, message));
							e.printStackTrace();
						} catch(Exception e) {
							// Any other exception, including the InterruptedException that
							// Thread.sleep can throw, adds the machine-state message built inline.
							IAStatement statement = new IAStatement (IAResourceBundle.getValue("Designer.VirtualApp.Build.Validation.machine.state.invalid"));
							statement.setVariable("#vmname#", vmName);
							String message = statement.output();
							applianceBuildErrorList.add(new ApplianceBuildValidationError((short) 13, message));
							e.printStackTrace();
						}
						String jvmProperties = vmEntity.getApplianceJVMProperties();
						// This runs for both existing-VM options once the early returns are
						// passed, even when the remote block failed or was skipped. A property
						// string equal to the LinuxJVMPackNotAvailable text itself counts as
						// missing.
						if(jvmProperties == null || "".equals(jvmProperties) || IAResourceBundle.getValue("Designer.VirtualApp.Build.Validation.LinuxJVMPackNotAvailable").equals(jvmProperties)) {
							IAStatement statement = new IAStatement (IAResourceBundle.getValue("Designer.VirtualApp.Build.Validation.LinuxJVMPackNotAvailable"));
							statement.setVariable("#vmname#", vmEntity.getName());
							String message = statement.output();
							applianceBuildErrorList.add(new ApplianceBuildValidationError((short) 13, message));
						
						}
						
					}
				} else if (applianceBuildConfiguration.getSupportedHypervisorType().getHypervisorType() == 1 ) {
					// For type 1 the VM's baseline path takes the place of the template path: a
					// blank path is one error, and otherwise the substituted path must exist.
					if (vmEntity.getBaselineVMPath() == null  || vmEntity.getBaselineVMPath().trim().equals("")){
						IAStatement statement = new IAStatement (IAResourceBundle.getValue("Designer.VirtualApp.Build.Validation.VMTemplateEmpty"));
						statement.setVariable("#vmname#", vmEntity.getName());
						String message = statement.output();
						applianceBuildErrorList.add(new ApplianceBuildValidationError((short) 13, message));
					}
					if (vmEntity.getBaselineVMPath() != null && !vmEntity.getBaselineVMPath().trim().equals("")) {
						String baselineImagePath = vmEntity.getBaselineVMPath();
						baselineImagePath  = ZGPathManager.getInstance().getSubstitutedFilePath(baselineImagePath);
						File file = new File (baselineImagePath);
						if (!file.exists()) {
							IAStatement statement = new IAStatement (IAResourceBundle.getValue("Designer.VirtualApp.Build.Validation.BVMFileDoesNotExists"));
							statement.setVariable("#vmname#", vmEntity.getName());
							statement.setVariable("#path#", baselineImagePath);
							String message = statement.output();
							applianceBuildErrorList.add(new ApplianceBuildValidationError((short) 13, message));
						} 
					}

				}

				// Fetching packages from a local repository requires a non-blank custom source
				// repository.
				if (vmEntity.getOSInformation().getFetchPackagesFromLocalRepository() && ( vmEntity.getOSInformation().getCustomRepositoryForSource() == null || vmEntity.getOSInformation().getCustomRepositoryForSource().trim().equals("")) ){
					IAStatement statement = new IAStatement (IAResourceBundle.getValue("Designer.VirtualApp.Build.Validation.VMRepositorySpecEmpty"));
					statement.setVariable("#vmname#", vmEntity.getName());
					String message = statement.output();
					applianceBuildErrorList.add(new ApplianceBuildValidationError((short) 13, message));
				}
		        List<VirtualHardwareProfile> vhpList = new ArrayList<VirtualHardwareProfile>();
		        vhpList  = vmEntity.getVirtualHardwareInformation().getVirtualHardwareProfileList();
		        // Each incomplete hardware profile adds its own error, so one VM can report
		        // several.
		        for(VirtualHardwareProfile vhp: vhpList)
		        {
		        	if(!vhp.isHardwareInformationComplete())
		        	{
		        		IAStatement statement = new IAStatement(IAResourceBundle.getValue("Designer.VirtualApp.Build.Validation.HardwareInforIncomplete"));
		        		statement.setVariable("#vmname#", vmEntity.getName());
		        		String message = statement.output();
		        		applianceBuildErrorList.add(new ApplianceBuildValidationError((short) 13,message));
		        	}
		        }
				
				List<ProductInformation> productInformationList = vmEntity.getProductInformationList();
				for (ProductInformation pi : productInformationList) {
					List<ProductInformationProperty> pipList = pi.getProductProperties();
                    for(ProductInformationProperty pip: pipList){
						// A blank key is reported and the value is still checked. The value error
						// then shows that null or blank key in #key#.
						if (pip.getPropertyKey() == null || pip.getPropertyKey().trim().equals("")){
							IAStatement statement = new IAStatement (IAResourceBundle.getValue("Designer.VirtualApp.Build.Validation.ProdPropertiesEmptyKey"));
							statement.setVariable("#prod#", pi.getProductName());
							statement.setVariable("#vmname#", vmEntity.getName());
							String message = statement.output();
							applianceBuildErrorList.add(new ApplianceBuildValidationError((short) 13, message));
                        }
						// A null value is always an error and a String value must not be blank;
						// non-null values of any other type pass.
						if (pip.getPropertyValue() == null ){
							IAStatement statement = new IAStatement (IAResourceBundle.getValue("Designer.VirtualApp.Build.Validation.ProdPropertiesEmptyValue"));
							statement.setVariable("#key#", pip.getPropertyKey());
							statement.setVariable("#prod#", pi.getProductName());
							statement.setVariable("#vmname#", vmEntity.getName());
							String message = statement.output();
							applianceBuildErrorList.add(new ApplianceBuildValidationError((short) 13, message));
						}
						else if (pip.getPropertyValue() instanceof String) {
							String valueStr = (String) pip.getPropertyValue();
							if (valueStr == null || valueStr.trim().equals("")) {
								IAStatement statement = new IAStatement (IAResourceBundle.getValue("Designer.VirtualApp.Build.Validation.ProdPropertiesEmptyValue"));
								statement.setVariable("#key#", pip.getPropertyKey());
								statement.setVariable("#prod#", pi.getProductName());
								statement.setVariable("#vmname#", vmEntity.getName());
								String message = statement.output();
								applianceBuildErrorList.add(new ApplianceBuildValidationError((short) 13, message));
							}
						}
                    }//pipList inner foreach
				}	//Product Information List
			} //VMEntity List for each configuration
		} //Configurations
		// Reached only when no early return happened; the list holds every error from every
		// configuration.
		return applianceBuildErrorList;
	}
	
	/**
	 * Adds credential errors to the given list. The build credential must exist, have a non-blank
	 * nickname and report itself complete; the first failure adds one error and stops the
	 * build-credential checks. When the appliance is to be deployed, the deployment credential
	 * gets the same three checks. The missing and blank-nickname cases share the
	 * CredentialInfoRequired message, so the text does not tell them apart.
	 */
	private void validateCredentials( List<ApplianceBuildValidationError> applianceBuildErrorList, ApplianceBuildConfiguration applianceBuildConfiguration) {
	      if (applianceBuildConfiguration.getCredentialInformation() == null)
          {
              applianceBuildErrorList.add(new ApplianceBuildValidationError((short) 13,IAResourceBundle.getValue("Designer.VirtualApp.Build.Validation.CredentialInfoRequired")));
          }
          else
          {
              if (applianceBuildConfiguration.getCredentialInformation().getNickname().trim().equals(""))
              {
                  applianceBuildErrorList.add(new ApplianceBuildValidationError((short) 13,IAResourceBundle.getValue("Designer.VirtualApp.Build.Validation.CredentialInfoRequired")));
              }
              else
              {
    			if( !applianceBuildConfiguration.getCredentialInformation().isCredentialInformationComplete())
    			{
    			  applianceBuildErrorList.add(new ApplianceBuildValidationError((short) 13, IAResourceBundle.getValue("Designer.VirtualApp.Build.Validation.CredentialInfoIncomplete")));
    			}
              }
          }
          if(applianceBuildConfiguration.getApplianceSettings().isDeployAppliance()) {
        	  if(applianceBuildConfiguration.getDeploymentCredentialInformation() == null){
        		  applianceBuildErrorList.add(new ApplianceBuildValidationError((short) 13,IAResourceBundle.getValue("Designer.VirtualApp.Build.Validation.CredentialInfoRequired")));
        	  }
        	  else {
                  if (applianceBuildConfiguration.getDeploymentCredentialInformation().getNickname().trim().equals(""))
                  {
                	  applianceBuildErrorList.add(new ApplianceBuildValidationError((short) 13,IAResourceBundle.getValue("Designer.VirtualApp.Build.Validation.CredentialInfoRequired")));
                  }
                  else if( !applianceBuildConfiguration.getDeploymentCredentialInformation().isCredentialInformationComplete() )
                  {
                	  applianceBuildErrorList.add(new ApplianceBuildValidationError((short) 13,IAResourceBundle.getValue("Designer.VirtualApp.Build.Validation.CredentialInfoIncomplete")));
                 }
              }
        	}
      }
	
	/**
	 * Sends each error as separate listener messages. Type and message are always sent; cause and
	 * correction step are sent only when non-null and non-empty, each with a leading newline.
	 */
	private void reportValidationErrors(List<ApplianceBuildValidationError> buildErrors) {
		for (ApplianceBuildValidationError applianceBuildError : buildErrors) {
			notifyMessageToListeners("Type: " + applianceBuildError.getErrorTypeMessage());
			notifyMessageToListeners("Message: " + applianceBuildError.getMessage());
			if(applianceBuildError.getCause() != null && !applianceBuildError.getCause().isEmpty()){
				notifyMessageToListeners("\nCause: " + applianceBuildError.getCause());
			}
			if(applianceBuildError.getWorkaroundOrCorrectionStep() != null && !applianceBuildError.getWorkaroundOrCorrectionStep().isEmpty()){
				notifyMessageToListeners("\nCorrection Step: " + applianceBuildError.getWorkaroundOrCorrectionStep());
			}
		}
	}

	// Any reported error fails the step; only the first one decides the "Build Failed" message.
	private boolean hasErrors(List<ApplianceBuildValidationError> buildErrors) {
		for (ApplianceBuildValidationError applianceBuildError : buildErrors) {
			// Every error built in this class is type 13, so for these lists "Build Failed" is
			// sent whenever the list is non-empty.
			if(applianceBuildError.getErrorType() == 12 || applianceBuildError.getErrorType() == 13){
				this.notifyMessageToListeners("Build Failed");
			}
			return true;
		}
		return false;
	}

	/**
	 * Shared by the five hypervisor and I/O catch blocks; the generic Exception catch builds the
	 * same machine.state.invalid text inline.
	 */
	private static ApplianceBuildValidationError machineStateInvalidError(String vmName) {
		IAStatement statement = new IAStatement (IAResourceBundle.getValue("Designer.VirtualApp.Build.Validation.machine.state.invalid"));
		statement.setVariable("#vmname#", vmName);
		return new ApplianceBuildValidationError((short) 13, statement.output());
	}

	@Override
	public String getName() {
		return "Validating Appliance Configurations";
	}
	
}
