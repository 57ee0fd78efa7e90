/*
 * Stores a service name, an operation code and two flags. Waiting for the process is on by
 * default, and the please-wait panel is off.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.InstallPiece;

/**
 * Starts (operationType 0), stops (1) or pauses (2) a Windows service.
 */
public class NTServiceController extends InstallPiece {
	public static final String DESCRIPTION = "Start, Stop, Pause Windows Service";
	/**
	 * Placeholder text for a service that has not been chosen yet.
	 */
	public static final String NONE_YET = "<none yet>";

	private String serviceName = "";
	/**
	 * Starts at 0, so a fresh action starts the service. Values other than 0, 1 and 2 are stored
	 * without complaint.
	 */
	private int operationType;
	private boolean waitForProcess = true;
	private boolean showPleaseWaitPanel;

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public int getOperationType() {
		return operationType;
	}

	public void setOperationType(int operationType) {
		this.operationType = operationType;
	}

	public boolean getWaitForProcess() {
		return waitForProcess;
	}

	public void setWaitForProcess(boolean waitForProcess) {
		this.waitForProcess = waitForProcess;
	}

	public boolean getShowPleaseWaitPanel() {
		return showPleaseWaitPanel;
	}

	public void setShowPleaseWaitPanel(boolean showPleaseWaitPanel) {
		this.showPleaseWaitPanel = showPleaseWaitPanel;
	}
}
