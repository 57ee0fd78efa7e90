package com.zerog.ia.installer;

import java.util.Vector;

/**
 * A billboard: an image shown while the features that install it are installed.
 */
public class Billboard extends InstallPiece {
	private String imageName = "";
	private String imagePath = "";

	/** Makes each piece in the list (and the pieces below it) install this billboard. */
	public void recursivelyAddToInstallParents(Vector parents) {
		// Walks down the visual tree of every piece in the list, so each piece below also installs
		// this billboard.
		for (int i = 0; i < parents.size(); i++) {
			InstallPiece parent = (InstallPiece) parents.elementAt(i);
			// addInstallChild skips duplicates, so a piece reached twice installs the billboard
			// once.
			parent.addInstallChild(this);
			recursivelyAddToInstallParents(parent.getVisualChildrenVector());
		}
	}

	/** Takes this billboard out of each piece in the list and the pieces below it. */
	public void recursivelyRemoveFromInstallParents(Vector parents) {
		for (int i = 0; i < parents.size(); i++) {
			InstallPiece parent = (InstallPiece) parents.elementAt(i);
			// Also unlinks the billboard's install parent entry on each piece.
			parent.removeInstallChild(this);
			recursivelyRemoveFromInstallParents(parent.getVisualChildrenVector());
		}
	}

	@Override
	public String getVisualNameSelf() {
		// Empty until an image name is set.
		return imageName;
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
}
