/*
 * A mutable holder for a step name, a message and a short status code, built through its single
 * constructor.
 */
package com.mirebex.ia.workflow;

/**
 * One detail of the result of a workflow execution step, with a status of
 * INFO, WARNING, ERRORS or FATAL.
 */
public class WorkFlowEngineResultDetail {
	/**
	 * Each status is one below the last, from INFO at -1 down to FATAL at -4. setDetailStatus
	 * accepts any short.
	 */
	public final static short INFO = -1;
	public final static short WARNING = -2;
	public final static short ERRORS = -3;
	public final static short FATAL = -4;

	private String stepName;
	private String detailMessage;
	/**
	 * This INFO default is always replaced, because the only constructor assigns the given status.
	 */
	private short detailStatus = INFO;

	public WorkFlowEngineResultDetail(String nameOfExecutionStep, String detailMessage, short detailStatus){
		stepName = nameOfExecutionStep;
		this.detailMessage = detailMessage;
		this.detailStatus = detailStatus;
	}
	
	public String getNameOfExecutionStep() {
		return stepName;
	}

	public void setNameOfExecutionStep(String stepName) {
		this.stepName = stepName;
	}

	public String getDetailMessage() {
		return detailMessage;
	}

	public void setDetailMessage(String detailMessage) {
		this.detailMessage = detailMessage;
	}

	public short getDetailStatus() {
		return detailStatus;
	}

	public void setDetailStatus(short detailStatus) {
		this.detailStatus = detailStatus;
	}
}
