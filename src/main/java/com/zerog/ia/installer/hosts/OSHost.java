package com.zerog.ia.installer.hosts;

import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

/**
 * The target system's file system. Its children are the folders (ghost directories) that files
 * are installed into.
 */
public class OSHost extends InstallHost {
	public static final String DESCRIPTION = "Target System";

	/** The top folder for folder, made and added the first time it is asked for. */
	public GhostDirectory getGhostDirectory(MagicFolder folder) {
		// Folders match by id, not by object identity, and a child with no destination folder is
		// passed over.
		for (int i = 0; i < getNumberVisualChildren(); i++) {
			if (getVisualChildAt(i) instanceof GhostDirectory) {
				GhostDirectory dir = (GhostDirectory) getVisualChildAt(i);
				if (dir.getDestinationFolder() != null && dir.getDestinationFolder().getId() == folder.getId()) {
					return dir;
				}
			}
		}
		// No child matched, so a new top folder is made and added; the next call with the same id
		// returns it.
		GhostDirectory dir = new GhostDirectory();
		dir.setDestinationFolder(folder);
		addVisualChild(dir);
		return dir;
	}
}
