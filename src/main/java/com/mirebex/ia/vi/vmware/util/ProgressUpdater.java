package com.mirebex.ia.vi.vmware.util;

import com.vmware.vim25.mo.HttpNfcLease;

/**
 * ProgressUpdater updates the upload progress
 *
 */
public class ProgressUpdater extends Thread {

	private int intervalMillis;
	private HttpNfcLease lease = null;
	private int percent = 0;

	public ProgressUpdater (HttpNfcLease lease, int intervalMillis)
	{
		this.lease = lease;
		this.intervalMillis = intervalMillis;
	}

	/**
	 * Reports the current percent to the lease until interrupted.
	 */
	@Override
	public void run()
	{
		try
		{
			while (true)
			{
				// Reports the latest percent every interval, even when unchanged, until
				// interrupted.
				lease.httpNfcLeaseProgress(percent);
				Thread.sleep(intervalMillis);
			}
		}
		catch (InterruptedException e)
		{
		}
		catch (Exception ex)
		{
			// Other failures end the thread as an unchecked exception.
			throw new RuntimeException(ex);
		}
	}

	/**
	 * The percent complete of the current task
	 * in this case the percent of file upload completed.
	 * @param percent
	 */
	public void setPercent(int percent)
	{
		this.percent = percent;
	}
}
