package unnamed;

import java.io.IOException;

/**
 * A filter stream chain cannot go on (e.g. a removal requested where none is possible).
 */
public class FilterStreamException extends IOException {
	/**
	 * As an IOException it can leave any stream method unchanged.
	 */
	public FilterStreamException(String message) {
		super(message);
	}
}
