/*
 * Callback through which a VM-list panel reports the chosen search behavior and the typed VM list.
 */
package com.zerog.ia.designer.customizers;

public interface ValidVMListData {
	
	public static final int USE_INSTALLER_VM_LIST = 0;
	public static final int USE_LAUNCHER_VM_LIST = 1;
	public static final int SPECIFY_VM_LIST = 2;
	
	public void setValidVMList(String newList);
	
	public void setVMListSearchBehavior(int behavior);

}
