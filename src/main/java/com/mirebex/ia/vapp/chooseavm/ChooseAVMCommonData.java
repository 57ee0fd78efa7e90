/*
 * Holds the choices made when picking a VM in plain mutable fields: VM name, snapshot name and id,
 * VM login, vApp name, a VMware credential object and the chosen OS. No method validates or
 * derives anything. Each getter returns whatever its setter last stored, and the setters keep the
 * given references without copying them. Every field starts null, so readers must handle values
 * that were never set.
 */
package com.mirebex.ia.vapp.chooseavm;

import com.mirebex.ia.vapp.datastructures.enums.JeOS;
import com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation;

public class ChooseAVMCommonData {
	private String choosenVMName;

	private String choosenVMSnapshotName;

	private String userNameOfVM;

	private String passwordOfVM;

	private String snapshotId;

	/**
	 * The explicit null is the same default every other field gets; getChoosenVAppName returns
	 * null until setChoosenVAppName is called.
	 */
	private String choosenVAppName=null;

	private VMWareCredentialInformation credentials;

	private JeOS selectedOs;

	public String getChoosenVMName() {
		return choosenVMName;
	}

	public void setChoosenVMName(String choosenVMName) {
		this.choosenVMName = choosenVMName;
	}

	public String getChoosenVMSnapshotName() {
		return choosenVMSnapshotName;
	}

	public void setChoosenVMSnapshotName(String choosenVMSnapshotName) {
		this.choosenVMSnapshotName = choosenVMSnapshotName;
	}

	public String getUserNameOfVM() {
		return userNameOfVM;
	}

	public void setUserNameOfVM(String userNameOfVM) {
		this.userNameOfVM = userNameOfVM;
	}

	public String getPasswordOfVM() {
		return passwordOfVM;
	}

	public void setPasswordOfVM(String passwordOfVM) {
		this.passwordOfVM = passwordOfVM;
	}

	public String getSnapshotId() {
		return snapshotId;
	}

	public void setSnapshotId(String snapshotId) {
		this.snapshotId = snapshotId;
	}

	public VMWareCredentialInformation getCredentials() {
		return credentials;
	}

	public void setCredentials(VMWareCredentialInformation credentials) {
		this.credentials = credentials;
	}

	public JeOS getSelectedOs() {
		return selectedOs;
	}

	public void setSelectedOs(JeOS selectedOs) {
		this.selectedOs = selectedOs;
	}

	public String getChoosenVAppName() {
		return choosenVAppName;
	}

	public void setChoosenVAppName(String choosenVAppName) {
		this.choosenVAppName = choosenVAppName;
	}
}
