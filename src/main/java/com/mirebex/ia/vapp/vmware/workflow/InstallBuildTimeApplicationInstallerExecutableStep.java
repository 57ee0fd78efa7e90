/*
 * Installs a build-time application installer on a guest machine over SSH. execute first picks the
 * SSH target from the workflow data: the VMware VM's IP with its baseline credentials, or the
 * Amazon helper host. Installers flagged as IA installers go through installBinaryInstaller, which
 * copies the binary and a response file to /tmp, runs it silently and removes both. If no response
 * file is given, one is built by createResponseFile and toProperties from the product properties.
 * Other installers are copied with an optional response file and run through their own command
 * template. Each failure is reported through notifyStepUpdates and rethrown as ExecuteException.
 */
package com.mirebex.ia.vapp.vmware.workflow;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vapp.amazon.workflow.AmazonVirtualAppWorkflowData;
import com.mirebex.ia.vapp.datastructures.AmazonVAppCreationHelperHost;
import com.mirebex.ia.vapp.datastructures.ApplicationInstaller;
import com.mirebex.ia.vapp.datastructures.ProductInformation;
import com.mirebex.ia.vapp.datastructures.ProductInformationProperty;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.mirebex.ia.workflow.interfaces.WorkflowCommonData;
import com.jcraft.jsch.JSchException;
import com.zerog.ia.installer.util.ZGPathManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Random;

import unnamed.VirtualAppWorkflowData;

public class InstallBuildTimeApplicationInstallerExecutableStep extends AbstractExecuteStep 
{

    /**
     * Installer to put on the guest; execute rejects null before any SSH work.
     */
    private ApplicationInstaller installer;

    /**
     * Cast once in the constructor; execute tests it against the VMware and Amazon subtypes to
     * choose where to connect.
     */
    private VirtualAppWorkflowData 	workflowData;

    /**
     * Searched by internal UID in createResponseFile when the installer has no response file of
     * its own.
     */
    private List<ProductInformation> productInformationList;

    /**
     * The cast happens here, so workflow data that is not a VirtualAppWorkflowData fails at
     * construction rather than in execute.
     */
    public InstallBuildTimeApplicationInstallerExecutableStep(ApplicationInstaller installer, WorkflowCommonData workflowData, 
            List<ProductInformation> productInformationList) 
    {
        super();
        this.installer = installer;
        Object data = workflowData.getData();
        this.workflowData = (VirtualAppWorkflowData) data;
        this.productInformationList = productInformationList;
    }

    @Override
    public void execute() throws ExecuteException 
    {
        if(null== installer)
        {
            throw new ExecuteException("Build Time Application Installer can not be null");
        }

        SSHConfigSpec sshInformation = null;
        // Figure out which kind of workflow data
        if(workflowData instanceof VMWareVirtualAppWorkflowData)
        {
            VMWareVirtualAppWorkflowData vmwareWFData = (VMWareVirtualAppWorkflowData) workflowData;

            // VMware target: the VM's IP address with the user name and password of the baseline
            // VM.
            sshInformation = new SSHConfigSpec(vmwareWFData.getIpOfVM(), vmwareWFData.getUserNameOfBaselineVM(), 
                    vmwareWFData.getPasswordOfBaselineVM());

            notifyStepUpdates("Installing build time installers for : [" + vmwareWFData.getCurrentVMCollectionUnderConstruction() 
            +  "/" + vmwareWFData.getCurrentVirtualMachineUnderConstruction() + "]");

        }
        else if(workflowData instanceof AmazonVirtualAppWorkflowData)
        {
            AmazonVirtualAppWorkflowData vmwareWFData = (AmazonVirtualAppWorkflowData) workflowData;
            // Amazon target: the helper host from the credential information; this branch sends no
            // progress message.
            AmazonVAppCreationHelperHost amazonInfo = vmwareWFData.getCredentialInformation().getVAppCreationHelperHostMachine();
            sshInformation = new SSHConfigSpec(amazonInfo.getHostname(), amazonInfo.getUsername(), amazonInfo.getPassword());
        }


        // First is it an iaInstaller ?
        // Next is it an non iaInstaller?

        if(installer.isIaInstaller())
        {
            // Both locations may hold properties that ZGPathManager substitutes before the paths
            // are used locally.
            ZGPathManager zgPathManager = ZGPathManager.getInstance();

            // Do any property substitution of these two paths
            String pathForInstaller = zgPathManager.getSubstitutedFilePath(installer.getLocationOfInstaller());
            String pathForResponseFile = zgPathManager.getSubstitutedFilePath(installer.getLocationOfResponseFile());

            // Only the installer path is required here; an empty response file path is handled
            // later by generating one.
            if( (null == pathForInstaller) || "".equals(pathForInstaller) )
            {
                notifyStepUpdates("Error while installing Build Time Installer on Guest OS. Installer path is empty");
                throw new ExecuteException("FileNotFoundException occurred while installing the Build Time App Installer" + installer.toNonHtmlString());
            }  


            installBinaryInstaller(sshInformation, pathForInstaller, pathForResponseFile);


        }
        else
        {
            // Get the file extension from the location of the installer
            String executable = installer.getExecutable();
            // The File is used to take the last path element, so dots in directory names do not
            // affect the extension.
            File execFileHandle = new File(executable);
            String executableAbsolutePath = execFileHandle.getAbsolutePath();


            // Only the file name is searched; a name with no dot gives an empty extension.
            int extension_indx = execFileHandle.getName().lastIndexOf('.');	
            // For example, "/opt/pkg/setup.sh" gives ".sh" and "/opt/pkg/setup" gives "".
            String extensionWithDot = (extension_indx < 0) ? "" : execFileHandle.getName().substring(extension_indx);
            String responseFile = installer.getLocationOfResponseFile();

            // nextInt()%10000 lies in -9999..9999 and is then made non-negative; for example -4321
            // becomes 4321, giving "/tmp/install4321.sh" and "/tmp/resp4321.properties". Both
            // remote names share the number so they pair up.
            int randNumber = new Random().nextInt()%10000;
            if(randNumber <0){ randNumber = 0 - randNumber; }
            String fileNameNumeric = randNumber + "";

            String installerAtVM = "/tmp/install" + fileNameNumeric + extensionWithDot;
            String responseFileVM = "/tmp/resp" + fileNameNumeric + ".properties";

            try
            {

                notifyStepUpdates("Copying Build Time Installer to guest OS");
                // The installer must be on the guest before chmod and the install command refer to
                // installerAtVM.
                SSHUtils.copyLocalFileToRemoteMachine(sshInformation, executable, installerAtVM);


                // A response file is copied only when a non-empty path is configured.
                if((responseFile != null) && (! "".equals(responseFile))){
                    SSHUtils.copyLocalFileToRemoteMachine(sshInformation, responseFile, responseFileVM);
                }

                // Marks the copied file executable for user, group and others.
                SSHUtils.executeCommand(sshInformation, "chmod ugo+x " + installerAtVM, nullStream);
                String installerCommand = installer.getInstallationCommand();
                // The template runs through sh; for example "@@executable@@ -f @@responsefile@@"
                // becomes "sh /tmp/install4321.sh -f /tmp/resp4321.properties" after the two
                // replacements below.
                installerCommand="sh " + installerCommand;

                installerCommand = installerCommand.replace("@@executable@@", installerAtVM);
                installerCommand = installerCommand.replace("@@responsefile@@", responseFileVM);

                notifyStepUpdates("Installing Build Time Installer on guest OS");                   
                SSHUtils.executeCommand(sshInformation, installerCommand, nullStream);

                // Removal runs only after the install command returns; an exception skips to the
                // catch blocks and leaves the copied files in place.
                SSHUtils.executeCommand(sshInformation, "rm -rf " + installerAtVM, nullStream);

                if((responseFile != null) && (! "".equals(responseFile))){
                    SSHUtils.executeCommand(sshInformation, "rm -rf " + responseFileVM, nullStream);
                }

            }
            catch (FileNotFoundException e) {
                notifyStepUpdates("Error while installing Build Time Installer on Guest OS");
                throw new ExecuteException("FileNotFoundException occurred while installing the Build Time App Installer" + installer.toNonHtmlString()
                        + " Message=" + e.getMessage());

            } catch (IOException e) {
                notifyStepUpdates("Error while installing Build Time Installer on Guest OS");

                throw new ExecuteException("IOException occurred while installing the Build Time App Installer" + installer.toNonHtmlString()
                        + " Message=" + e.getMessage());

            } catch (JSchException e) {
                notifyStepUpdates("Error while installing Build Time Installer on Guest OS");

                throw new ExecuteException("JSchException occurred while installing the Build Time App Installer" + installer.toNonHtmlString()
                        + " Message=" + e.getMessage());

            } catch (RemoteExecutionException e) {
                notifyStepUpdates("Error while installing Build Time Installer on Guest OS");

                throw new ExecuteException("RemoteExecutionException occurred while installing the Build Time App Installer" + installer.toNonHtmlString()
                        + " Message=" + e.getMessage());
            }
        }

    }

    /**
     * Uses the first product entry whose internal UID equals the installer's. With no match, the
     * file holds only the header comment and no properties. The file is written to the system temp
     * directory, and the caller deletes it after copying.
     */
    private File createResponseFile() throws FileNotFoundException, IOException
    {
        ProductInformation matchingPI = null;
        for (ProductInformation theInfo : productInformationList) {
            if(theInfo.getInternalUID().equals(installer.getInternalUID()))
            {
                matchingPI = theInfo;
                break;
            }
        }

        // Starts empty so toProperties still produces a valid, empty Properties when no product
        // matches.
        List<ProductInformationProperty> productInfo = new ArrayList<ProductInformationProperty>();
        if(null != matchingPI)
        {
            productInfo = matchingPI.getProductProperties();
        }

        Properties theResponseFile = toProperties(productInfo);
        // The number only prefixes the name; createTempFile makes each file new and unique.
        int randNumber = new Random().nextInt()%1000;
        if(randNumber <0){ randNumber = 0 - randNumber; }        

        File tempFile = File.createTempFile("install" + randNumber, ".properties");
        // try-with-resources closes the stream before return, so the file is complete when it is
        // copied.
        try (FileOutputStream out = new FileOutputStream(tempFile)) {
            theResponseFile.store(out, "Response file info");
        }

        return tempFile;
    }

    /**
     * Null values become empty strings because Properties, being a Hashtable, rejects null values.
     * A key that appears twice keeps the later value.
     */
    private Properties toProperties(final List<ProductInformationProperty> listOfProduct)
    {
        Properties theProperties = new Properties();
        for (ProductInformationProperty productInfoProperty : listOfProduct) {
            theProperties.put(productInfoProperty.getKey(), (productInfoProperty.getPropertyValue()!=null) ?productInfoProperty.getPropertyValue() : "");
        }

        return theProperties;
    }

    /**
     * Follows the same copy, chmod, run and remove order as the other branch of execute. The
     * remote installer is always named with ".bin", and the number uses the full nextInt range;
     * for example -123456789 gives "/tmp/install123456789.bin".
     */
    private void installBinaryInstaller(final SSHConfigSpec sshConfigSpec, final String installerLoc, final String responseFile) 
            throws ExecuteException
    {
        int randNumber = new Random().nextInt();
        if(randNumber <0){ randNumber = 0 - randNumber; }
        String numericFileName = randNumber + "";

        String installerAtVM = "/tmp/install" + numericFileName + ".bin";
        String responseFileVM = "/tmp/resp" + numericFileName + ".properties";

        try
        {
            notifyStepUpdates("Copying Build Time Installer to Guest OS");
            SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, installerLoc, installerAtVM);             
            notifyStepUpdates("Copied Build Time Installer to Guest OS");

            notifyStepUpdates("Copying Response File to Guest OS");
            // A given response file is copied as is; otherwise one is generated from the product
            // properties.
            if((responseFile != null) && (! "".equals(responseFile)))
            {
                SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, responseFile, responseFileVM);
            }
            else
            {
                // No response file given: build one from the product properties
                File tempFile = null;
                try {
                    // Creation failures are turned into ExecuteException here, before the outer
                    // catch blocks that handle copy and remote errors.
                    tempFile = createResponseFile();
                }
                catch (FileNotFoundException e) {
                    notifyStepUpdates("Error while creating response file");
                    throw new ExecuteException("FileNotFoundException occurred while creating response file" + installer.toNonHtmlString()
                            + " Message=" + e.getMessage());

                } catch (IOException e) {
                    notifyStepUpdates("Error while creating response file");

                    throw new ExecuteException("IOException occurred while creating response file" + installer.toNonHtmlString()
                            + " Message=" + e.getMessage());
                }

                // The local temp file is deleted once it has been copied to responseFileVM.
                SSHUtils.copyLocalFileToRemoteMachine(sshConfigSpec, tempFile.getAbsolutePath(), responseFileVM);
                if(tempFile != null) { tempFile.delete(); }
            }
            notifyStepUpdates("Copied Response File to Guest OS");

            SSHUtils.executeCommand(sshConfigSpec, "chmod ugo+x " + installerAtVM, nullStream);
            notifyStepUpdates("Installing Installer on Guest OS");

            // Runs the installer in silent mode with the response file; for example "sh
            // /tmp/install42.bin -i silent -f /tmp/resp42.properties".
            SSHUtils.executeCommand(sshConfigSpec, "sh " + installerAtVM + " -i silent -f " + responseFileVM  , nullStream);

            notifyStepUpdates("Cleaning up");
            SSHUtils.executeCommand(sshConfigSpec, "rm -rf " + installerAtVM, nullStream);

            // Unlike the other branch, this removal is unconditional because a response file was
            // always copied in this path.
            SSHUtils.executeCommand(sshConfigSpec, "rm -rf " + responseFileVM, nullStream);
        }
        catch (FileNotFoundException e) {
            notifyStepUpdates("Error while installing Build Time Installer on Guest OS");
            throw new ExecuteException("FileNotFoundException occurred while installing the Build Time App Installer" + installer.toNonHtmlString()
                    + " Message=" + e.getMessage());

        } catch (IOException e) {
            notifyStepUpdates("Error while installing Build Time Installer on Guest OS");

            throw new ExecuteException("IOException occurred while installing the Build Time App Installer" + installer.toNonHtmlString()
                    + " Message=" + e.getMessage());

        } catch (JSchException e) {
            notifyStepUpdates("Error while installing Build Time Installer on Guest OS");

            throw new ExecuteException("JSchException occurred while installing the Build Time App Installer" + installer.toNonHtmlString()
                    + " Message=" + e.getMessage());

        } catch (RemoteExecutionException e) {
            notifyStepUpdates("Error while installing Build Time Installer on Guest OS");

            throw new ExecuteException("RemoteExecutionException occurred while installing the Build Time App Installer" + installer.toNonHtmlString()
                    + " Message=" + e.getMessage());
        }

    }

    /**
     * Runs as one step, with no sub-steps.
     */
    @Override
    public ExecutableItemType getTypeOfItem() {
        return ExecutableItemType.SINGLE_STEP;
    }

    /**
     * Progress is reported only as text messages, never as a percentage.
     */
    @Override
    public boolean doesThisStepOfferProgressPercentage() {
        return false;
    }

    @Override
    public String getDisplayName() {
        return "Install Build Time Installers";
    }


}
