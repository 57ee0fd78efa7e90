package com.zerog.ia.installer;

/**
 * A folder on the target that only groups the actions below it; nothing is installed for it itself.
 */
public class GhostDirectory extends FileAction {
	@Override
	public String getVisualNameSelf() {
		// Name order: destination name, then the folder's short name, then the base class's name.
		String name = getDestinationName();
		if (name != null && name.length() > 0) {
			return name;
		}
		return getDestinationFolder() == null ? super.getVisualNameSelf() : getDestinationFolder().getShortVisualName();
	}

}
