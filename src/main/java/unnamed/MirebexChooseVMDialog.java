/*
 * Subclass of ChooseAVMWizard that adds no behavior; its single constructor hands the frame,
 * operating system, credentials, virtual machine and installer unchanged to the superclass
 * constructor.
 */
package unnamed;

import com.mirebex.ia.vapp.datastructures.enums.JeOS;
import com.mirebex.ia.vapp.datastructures.interfaces.CredentialInformation;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineEntity;
import com.zerog.ia.installer.Installer;

import javax.swing.JFrame;

/**
 * The choose-a-VM wizard as VMConfigurationCustomizer opens it.
 */
public class MirebexChooseVMDialog extends ChooseAVMWizard {

	public MirebexChooseVMDialog(JFrame frame, JeOS os, CredentialInformation credentials, VirtualMachineEntity virtualMachine, Installer installer) {
		super(frame, os, credentials, virtualMachine, installer);
	}
}
