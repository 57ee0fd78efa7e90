package unnamed;

/** A window that shows a project again after a merge module was merged into it. */
public interface MergeRefreshable {
	/**
	 * Called once a merge module has been merged into the project shown.
	 */
	public void refreshAfterMerge();
}
