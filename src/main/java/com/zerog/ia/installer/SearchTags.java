/*
 * Collects the project pieces that carry a tag. It scans the installer's action lists, flattened
 * feature list and components as the options select, then optionally every piece of the
 * installer's visual tree that belongs to a component. Matches go into one result vector in the
 * order they are first met, with no duplicates.
 */
package com.zerog.ia.installer;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Finds the pieces of a project that carry a tag.
 */
public class SearchTags {
	private final Installer installer;

	public SearchTags(Installer installer) {
		this.installer = installer;
	}

	public TagSearchResult searchATag(Tag tag, TagSearchResultOptions options) {
		TagSearchResult result = new TagSearchResult();
		// The two arrays are parallel: wanted[i] decides whether lists[i] is scanned. A list added
		// here needs its flag at the same index, or the wrong list is filtered.
		Vector[] lists = {installer.getPreInstallActions(), installer.getPostInstallActions(), installer.getPreUninstallActions(),
				installer.getPostUninstallActions(), installer.getBundleListFlattened(), installer.installComponents};
		boolean[] wanted = {options.isShouldDisplayPreInstallResults(), options.isShouldDisplayPostInstallResults(),
				options.isShouldDisplayPreUninstallResults(), options.isShouldDisplayPostUninstallResults(),
				options.isShouldDisplayFeaturesResults(), options.isShouldDisplayComponentsResults()};
		for (int i = 0; i < lists.length; i++) {
			if (wanted[i]) {
				addTagged(lists[i], tag, result.getMatches());
			}
		}
		// This pass skips pieces whose getInstallComponent() is null and pieces the list pass
		// already matched.
		if (options.isShouldDisplayInstallActionsResults()) {
			Enumeration all = installer.getVisualDescendance();
			while (all.hasMoreElements()) {
				InstallPiece piece = (InstallPiece) all.nextElement();
				if (piece.getInstallComponent() != null && piece.isThisTagPresentInInstallPiece(tag) && !result.getMatches().contains(piece)) {
					result.getMatches().addElement(piece);
				}
			}
		}
		return result;
	}

	/**
	 * Vector.contains compares by equals and scans the whole match vector, so checking n pieces
	 * takes up to n squared comparisons.
	 */
	private static void addTagged(Vector pieces, Tag tag, Vector matches) {
		for (int i = 0; i < pieces.size(); i++) {
			InstallPiece piece = (InstallPiece) pieces.elementAt(i);
			if (piece.isThisTagPresentInInstallPiece(tag) && !matches.contains(piece)) {
				matches.addElement(piece);
			}
		}
	}

}
