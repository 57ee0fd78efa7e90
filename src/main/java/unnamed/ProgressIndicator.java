package unnamed;

/** Shows how far the start of the designer window has got (percent). */
public interface ProgressIndicator {
	/**
	 * Percent of the start completed, as a whole number.
	 */
	public void setValue(int percent);
}
