/*
 * Exposes a static parse(path) that returns what the inherited load(path) yields, passing
 * DimParseException through.
 */
package unnamed;

import com.installshield.dim.factory.DimParseException;
import com.zerog.ia.installer.dim.DIMReference;

public class DIMReferenceFactory extends DimReferenceLoader {
	public static DIMReference parse(String path) throws DimParseException {
		return load(path);
	}
}
