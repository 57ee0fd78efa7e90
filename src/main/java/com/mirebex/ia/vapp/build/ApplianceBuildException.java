/*
 * Checked exception, carrying only a message, that buildAppliance throws when the workflow fails.
 */
package com.mirebex.ia.vapp.build;

public class ApplianceBuildException extends Exception
{

	public ApplianceBuildException(String message)
	{
		super(message);
	}

}
