package unnamed;

import java.io.File;

/**
 * A project file of the designer (java.io.File).
 */
public class DesignerFile extends File {
	/**
	 * Offers only the path constructor, and the path is taken as given.
	 */
	public DesignerFile(String path) {
		super(path);
	}
}
