package unnamed;

/**
 * A component that matches itself to its parent (usually by taking the parent's background) once
 * it has been placed. The style passes call normalize() on every Normalizable below the panel they
 * style.
 */
public interface Normalizable {
	/**
	 * MultiLineLabel's version skips taking the background when it has no parent.
	 */
	void normalize();
}
