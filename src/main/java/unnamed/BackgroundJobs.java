package unnamed;

/**
 * Long-running jobs (such as licence server checks) run as threads in GROUP, so a closing window
 * can stop them all at once.
 */
public class BackgroundJobs {
	public static final ThreadGroup GROUP = new ThreadGroup("BackgroundJobs");

	/**
	 * Only sets the interrupt flag of each thread in the group and its subgroups; a job stops when
	 * it checks that flag.
	 */
	public static void stopAll() {
		GROUP.interrupt();
	}
}
