/*
 * Drives a nine-page Swing wizard that describes a virtual appliance, giving the Wizard framework
 * its pages, button labels and the VirtualAppliance that pages fetch through getDataForWizard and
 * edit in place. setupAllPanelGUI creates each page and keeps it in a field. Pages find their
 * neighbours through the getters, so those return null until it has run, unless the setters were
 * used. The Installer lives in a static field shared by every instance, and
 * changesHaveHappenedOnWizard marks it save-dirty and build-dirty whenever a page reports an edit.
 * main runs the wizard on its own with a new Installer and a default appliance.
 */
package com.mirebex.ia.vapp.wizard;

import com.mirebex.ia.vapp.datastructures.VirtualAppliance;
import com.mirebex.ia.wizard.framework.Wizard;
import com.mirebex.ia.wizard.framework.WizardCancelButtonListener;
import com.mirebex.ia.wizard.framework.WizardExtraButtonListener;
import com.mirebex.ia.wizard.framework.WizardMainPanel;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.BidiUtilFactory;

import java.util.Locale;

import javax.swing.UIManager;

public class VAppWizard extends Wizard implements WizardCancelButtonListener,WizardExtraButtonListener
{
	private VirtualAppliance virtualAppliance;
	
	/**
	 * Static, so every VAppWizard sees the same Installer. The Installer constructor, setInstaller
	 * and main each overwrite it for all instances, and the VirtualAppliance constructor keeps
	 * whatever value is already there, which may be null.
	 */
	private static Installer installer ;
	private VirtualApplianceInfoPage infoPage;
	private OperatingSystemAndBaselineVMInfoPage osInfoPage;
	private HardwareInfoPage hwInfoPage ;
	
	private OSPackagesInfoPage osPkgInfoPage;
	private InstallerInfoPage installerInfoPage;
	private AmazonCredentialInfoPage amazonCredPage;
	private VMWareCredentialsInfoPage vmWareCredPage;
	private ScriptInfoPage scriptInfoPage;
	
	private SummaryPage summaryPage;
	
	
	public VAppWizard(Installer inst)
	{
		// Uses the platform's native look and feel taken from UIManager; Wizard defines what the
		// numeric and boolean arguments mean.
		super("Create Virtual Appliance Wizard", 
				"<html>Create Virtual Appliances for your software</html>", 
				false, 
				UIManager.getSystemLookAndFeelClassName(), 
				500, 
				400, 
				true);
		installer = inst;
		
		if (installer != null)
		{
			this.virtualAppliance = null;
		}
		
		// Registering itself routes the framework's Cancel and extra-button presses to
		// cancelButtonPressed and extraButtonPressed.
		this.addCancelButtonListener(this);	
		this.addNavigationPanelExtraButtonListener(this);
	}
	
	
	public VAppWizard(VirtualAppliance va)
	{
		super("Create Virtual Appliance Wizard", 
				"<html>Create Virtual Appliances for your software</html>", 
				false, 
				UIManager.getSystemLookAndFeelClassName(), 
				500, 
				400, 
				true);
		
		// Pages cast getDataForWizard to VirtualAppliance and read and write this object directly,
		// so their edits land here.
		this.virtualAppliance = va;
		
		this.addCancelButtonListener(this);	
		this.addNavigationPanelExtraButtonListener(this);
	}
	
	@Override
	public Object getDataForWizard()
	{
		return virtualAppliance;
	}

	@Override
	public void reloadData()
	{
		
	}

	@Override
	public WizardMainPanel[] setupAllPanelGUI()
	{
		// Must run before getFirstPanel or any page's navigation methods, because those return the
		// fields assigned here. Each page gets this wizard so it can reach its siblings and the
		// shared appliance.
		WizardMainPanel[] retVal = new WizardMainPanel[9];
		
		infoPage = new VirtualApplianceInfoPage(this);
		retVal[0] = infoPage;
		
		osInfoPage = new OperatingSystemAndBaselineVMInfoPage(this);
		retVal[1] = osInfoPage;
		
		hwInfoPage = new HardwareInfoPage(this);
		retVal[2] = hwInfoPage;
		
		osPkgInfoPage = new OSPackagesInfoPage(this);
		retVal[3] = osPkgInfoPage;
		
		installerInfoPage = new InstallerInfoPage(this);
		retVal[4] = installerInfoPage;
		
		
		amazonCredPage = new AmazonCredentialInfoPage(this);
		retVal[5] = amazonCredPage;
		
		vmWareCredPage = new VMWareCredentialsInfoPage(this);
		retVal[6] = vmWareCredPage;
		
		
		scriptInfoPage = new ScriptInfoPage(this);
		retVal[7] = scriptInfoPage;
		
		
		summaryPage = new SummaryPage(this);
		retVal[8]= summaryPage;
		
		return retVal;
	}
	
	

	@Override
	public WizardMainPanel getFirstPanel()
	{
		return infoPage;
	}
	
	@Override
	public String getNextButtonString()
	{
		WizardMainPanel wmp = getCurrentPanelShown();
		// The summary test comes first, so a panel that is both the summary and the last panel
		// still shows the Build label.
		if ((wmp != null) && (wmp.isThisSummaryPanel()))
		{
			return "B&uild";
		}
		
		if ((wmp != null) && (wmp.isThisTheLastPanel()))
		{
			return "&Finish";
		}
		
		return "&Next >";
	}
	
	@Override
	public String getPreviousButtonString()
	{
		return "< &Back";
	}
	
	@Override
	public String getCancelButtonString()
	{
		return "&Cancel";
	}
	
	public boolean doesWizardUseExtraButtonInNavigationPanel()
	{
		return true;
	}
	
	public String getNavigationPanelExtraButtonTitle()
	{
		return "&Save";
	}

	public VirtualApplianceInfoPage getInfoPage()
	{
		return infoPage;
	}

	public void setInfoPage(VirtualApplianceInfoPage infoPage)
	{
		this.infoPage = infoPage;
	}


	public OperatingSystemAndBaselineVMInfoPage getOsInfoPage()
	{
		return osInfoPage;
	}


	public void setOsInfoPage(OperatingSystemAndBaselineVMInfoPage osInfoPage)
	{
		this.osInfoPage = osInfoPage;
	}


	public HardwareInfoPage getHwInfoPage()
	{
		return hwInfoPage;
	}


	public void setHwInfoPage(HardwareInfoPage hwInfoPage)
	{
		this.hwInfoPage = hwInfoPage;
	}


	public OSPackagesInfoPage getOsPkgInfoPage()
	{
		return osPkgInfoPage;
	}


	public void setOsPkgInfoPage(OSPackagesInfoPage osPkgInfoPage)
	{
		this.osPkgInfoPage = osPkgInfoPage;
	}


	public InstallerInfoPage getInstallerInfoPage()
	{
		return installerInfoPage;
	}


	public void setInstallerInfoPage(InstallerInfoPage installerInfoPage)
	{
		this.installerInfoPage = installerInfoPage;
	}


	public ScriptInfoPage getScriptInfoPage()
	{
		return scriptInfoPage;
	}


	public void setScriptInfoPage(ScriptInfoPage scriptInfoPage)
	{
		this.scriptInfoPage = scriptInfoPage;
	}

	public SummaryPage getSummaryPage()
	{
		return summaryPage;
	}

	public void setSummaryPage(SummaryPage summaryPage)
	{
		this.summaryPage = summaryPage;
	}
	

	public AmazonCredentialInfoPage getAmazonCredPage()
	{
		return amazonCredPage;
	}

	
	public void setAmazonCredPage(AmazonCredentialInfoPage amazonCredPage)
	{
		this.amazonCredPage = amazonCredPage;
	}


	public VMWareCredentialsInfoPage getVmWareCredPage()
	{
		return vmWareCredPage;
	}

	public void setVmWareCredPage(VMWareCredentialsInfoPage vmWareCredPage)
	{
		this.vmWareCredPage = vmWareCredPage;
	}
	
	public void cancelButtonPressed()
	{
		exitWindow(false);
	}


	public void extraButtonPressed()
	{
	}


	public Installer getInstaller()
	{
		return installer;
	}

	
	public void setInstaller(Installer installer)
	{
		VAppWizard.installer = installer;
	}
	
	
	
	public void changesHaveHappenedOnWizard()
	{
		// Null when the wizard was built from an appliance and no Installer was ever set; edits
		// then stay only in the appliance and nothing is marked dirty.
		if (installer != null)
		{
			installer.setSaveDirty(true);
			installer.setBuildDirty(true);
		}
	}
	
	public static void main(String[] args)
	{
		BidiUtilFactory.initialize(Locale.getDefault());
		installer = new Installer();
		// Passes the static installer created just above.
		VirtualAppliance va = VirtualAppliance.createBasicSingleVMVirtualApplianceWithDefaults(installer,"");
		new VAppWizard(va);
		

		showIfRequired();
		
		// Runs once showIfRequired returns and ends the JVM, including any Swing threads still
		// alive.
		System.exit(0);
	}
	
	
}
