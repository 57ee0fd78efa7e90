package unnamed;

import java.io.File;

/**
 * A VM pack as a choice of a build target's VM list, shown by its file name.
 */
public class VMItem extends VmInfo {
	public VMItem(String path) {
		super(path);
	}

	/**
	 * Only the file name is shown, so same-named packs in different folders look alike.
	 */
	public String toString() {
		return new File(getPath()).getName();
	}
}
