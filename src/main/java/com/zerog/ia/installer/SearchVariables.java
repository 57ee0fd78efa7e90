/*
 * Searches a project's pieces for an installer variable and, when asked, replaces it in place.
 * searchOrReplaceAVariable builds the search text and gathers the pieces the options select. It
 * hands each piece to searchPiece, which reads every String bean property by reflection, counts
 * the matches and writes back the replaced text. The result holds the total count and each piece
 * with at least one match.
 */
package com.zerog.ia.installer;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.Enumeration;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds (and replaces) an installer variable, $NAME$, in the text properties of a project's pieces.
 */
public class SearchVariables {
	private final Installer installer;

	public SearchVariables(Installer installer) {
		this.installer = installer;
	}

	public VariableSearchResult searchOrReplaceAVariable(String variable, VariableSearchFilterOptions options, boolean replace, String replacement) {
		VariableSearchResult result = new VariableSearchResult();
		// Without partial search the name gets dollar signs: "HOME" becomes "$HOME$". With partial
		// search the bare text is used, so it also matches inside other words and is replaced
		// there.
		String name = options.isPartialSearch() ? variable : "$" + variable + "$";
		// With ignoreCase the search text is lowercased here, and searchPiece lowercases each
		// property value to match.
		String wanted = options.isIgnoreCase() ? name.toLowerCase() : name;
		Vector pieces = new Vector();
		if (options.isShouldDisplayPreInstallResults()) {
			pieces.addAll(installer.getPreInstallActions());
		}
		if (options.isShouldDisplayPostInstallResults()) {
			pieces.addAll(installer.getPostInstallActions());
		}
		if (options.isShouldDisplayPreUninstallResults()) {
			pieces.addAll(installer.getPreUninstallActions());
		}
		if (options.isShouldDisplayPostUninstallResults()) {
			pieces.addAll(installer.getPostUninstallActions());
		}
		if (options.isShouldDisplayFeaturesResults()) {
			pieces.addAll(installer.getBundleListFlattened());
		}
		if (options.isShouldDisplayComponentsResults()) {
			pieces.addAll(installer.installComponents);
		}
		if (options.isShouldDisplayInstallSetResults()) {
			pieces.addAll(installer.installSets);
		}
		// Either switch adds every piece of the visual tree that is not already gathered, so each
		// piece is searched once.
		if (options.isShouldDisplayInstallActionsResults() || options.isShouldDisplayUninstallActionsResults()) {
			Enumeration all = installer.getVisualDescendance();
			while (all.hasMoreElements()) {
				Object piece = all.nextElement();
				if (!pieces.contains(piece)) {
					pieces.addElement(piece);
				}
			}
		}
		for (int i = 0; i < pieces.size(); i++) {
			int found = searchPiece(pieces.elementAt(i), wanted, options.isIgnoreCase(), replace, name, replacement);
			if (found > 0) {
				result.setTotalMatches(result.getTotalMatches() + found);
				result.getMatches().addElement(pieces.elementAt(i));
			}
		}
		return result;
	}

	/** Counts the variable in the piece's text properties and replaces it when asked. */
	private static int searchPiece(Object piece, String wanted, boolean ignoreCase, boolean replace, String name, String replacement) {
		int found = 0;
		try {
			// getBeanInfo includes inherited properties. Only String properties with a read method
			// are examined, and a property without a write method is counted but left unchanged.
			for (PropertyDescriptor property : Introspector.getBeanInfo(piece.getClass()).getPropertyDescriptors()) {
				if (property.getPropertyType() != String.class || property.getReadMethod() == null) {
					continue;
				}
				String value = (String) property.getReadMethod().invoke(piece);
				if (value == null) {
					continue;
				}
				String text = ignoreCase ? value.toLowerCase() : value;
				int count = 0;
				// Each search restarts after the end of the previous match, so matches never
				// overlap. For "$A$$A$", "$A$" is found at 0 and then at 3, giving 2; "aaa" holds
				// "aa" only once.
				for (int at = text.indexOf(wanted); at >= 0; at = text.indexOf(wanted, at + wanted.length())) {
					count++;
				}
				found += count;
				if (count > 0 && replace && property.getWriteMethod() != null) {
					// The case-insensitive branch quotes both the name and the replacement, so
					// dollar signs in either are taken literally rather than as regex syntax or
					// group references.
					property.getWriteMethod().invoke(piece, ignoreCase
							? Pattern.compile(Pattern.quote(name), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(value).replaceAll(Matcher.quoteReplacement(replacement))
							: value.replace(name, replacement));
				}
			}
		} catch (Exception e) {
			// Any reflection failure ends the whole search with this exception. Replacements
			// already written to earlier pieces and properties stay in place.
			throw new IllegalStateException("cannot search " + piece, e);
		}
		return found;
	}

}
