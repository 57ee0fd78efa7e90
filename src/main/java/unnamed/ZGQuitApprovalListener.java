package unnamed;

/**
 * Asked before the designer quits; any listener that returns false stops the quit.
 */
public interface ZGQuitApprovalListener {
	/**
	 * Return true to let the quit go on as far as this listener is concerned.
	 */
	boolean quitApprovalRequested();
}
