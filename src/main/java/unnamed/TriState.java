package unnamed;

/**
 * States of a tri-state box: unchecked, checked, or mixed (some of the parts it stands for are
 * checked).
 */
public enum TriState {
	/**
	 * MIXED stands for a box whose parts are only partly checked.
	 */
	UNCHECKED, CHECKED, MIXED
}
