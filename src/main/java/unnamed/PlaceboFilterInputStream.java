package unnamed;

import java.io.InputStream;

/**
 * A filter that changes nothing, used where a requested filter cannot be made.
 */
public class PlaceboFilterInputStream extends BaseFilterInputStream {
	/**
	 * Passes src to the base filter and adds no transformation.
	 */
	public PlaceboFilterInputStream(InputStream src) {
		super(src);
	}
}
