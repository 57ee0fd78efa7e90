/*
 * Value object describing one build problem: a type code, a message, an optional cause and an
 * optional corrective step. getErrorTypeMessage turns the type code into a fixed English label.
 */
package com.mirebex.ia.vapp.build;

public class ApplianceBuildError
{
	/**
	 * Type codes 10 to 13 are separate from the negative detail statuses that
	 * AbstractApplianceBuilder maps to labels.
	 */
	public static final short WARNING = 10;
	public static final short INFO = 11;
	public static final short ERROR = 12;
	public static final short FATAL = 13;

	private String cause;
	private String message;
	private String workaroundOrCorrectionStep;
	/**
	 * Defaults to ERROR, but every constructor overwrites it with the argument given.
	 */
	private short errorType = ERROR;

	/**
	 * Leaves the cause and the corrective step null.
	 */
	public ApplianceBuildError(short errorType,String message)
	{
		this.message = message;
		this.errorType = errorType;
	}
	
	public ApplianceBuildError(short errorType,String message,String cause)
	{
		this.cause = cause;
		this.message = message;
		this.errorType = errorType;
	}
	
	public ApplianceBuildError(short errorType,String message,String cause,String workAroundOrCorrectiveStep)
	{
		this.cause = cause;
		this.message = message;
		this.errorType = errorType;
		this.workaroundOrCorrectionStep = workAroundOrCorrectiveStep;
	}
	
	public String getCause()
	{
		return cause;
	}
	public void setCause(String cause)
	{
		this.cause = cause;
	}
	public String getMessage()
	{
		return message;
	}
	public void setMessage(String message)
	{
		this.message = message;
	}
	public String getWorkaroundOrCorrectionStep()
	{
		return workaroundOrCorrectionStep;
	}
	public void setWorkaroundOrCorrectionStep(String workaroundOrCorrectionStep)
	{
		this.workaroundOrCorrectionStep = workaroundOrCorrectionStep;
	}

	public short getErrorType()
	{
		return errorType;
	}

	public void setErrorType(short errorType)
	{
		this.errorType = errorType;
	}
	
	public String getErrorTypeMessage()
	{
		switch (errorType)
		{
		    case WARNING: return "Warning";
		    case INFO:    return "Informational Message";
		    case ERROR:   return "Error";
		    case FATAL:   return "Fatal Error";
		    // Any code outside 10 to 13 is labelled like ERROR.
		    default:      return "Error";
		}
	}
	
}
