package com.mirebex.ia.vi.vmware.util;

/**
 * CheckProcessCompletionThread is a thread to check for:
 * if the process is done
 * the proc exit/error code
 *
 */
public class CheckProcessCompletionThread extends Thread
{
	private int exitValue;
	private Process process = null;
	private boolean done = false;
	
	public CheckProcessCompletionThread(Process process)
	{
		this.process = process;
	}
	
	/**
	 * getDone
	 * @return boolean
	 */
	public synchronized boolean getDone()
	{
		return done;
	}
	
	@Override
	public void run() 
	{		
		while(!done)
		{
			try
			{
				// exitValue throws IllegalThreadStateException while the process still runs, so
				// the loop polls until it returns.
				exitValue = this.process.exitValue();
				done = true;
			}
			catch (IllegalThreadStateException etnse){
				Thread.yield();			
				try
				{
					// Polls about every 50 ms; an interrupt during the sleep is swallowed and
					// polling goes on.
					Thread.sleep(50);
				}
				catch (Exception e){}
				Thread.yield();
			}
		}
	}
}
