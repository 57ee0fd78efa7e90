/*
 * Checks three rule customizers built on a left and a right list. The left list follows the rule's
 * install-on list and the right its do-not-install list. For platforms and architectures, an entry
 * is in the unused list only while it is in neither. Items are added to the rule directly, then
 * moved or removed through the customizer, and both the customizer's and the rule's lists are
 * compared.
 */
package com.zerog.ia.designer.customizers;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zerog.ia.designer.iseries.Ri5OSPrimaryLanguageInstallCondition;
import com.zerog.ia.installer.rules.ArchitectureChk;
import com.zerog.ia.installer.rules.PlatformChk;
import com.zerog.ia.installer.rules.i5OSPrimaryLanguageInstallCondition;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

class TwoListRuleCustomizersTest {

	@Test
	void platformsMoveBetweenInstallOnDoNotInstallOnAndUnused() {
		PlatformChk rule = new PlatformChk();
		RPlatformChk customizer = new RPlatformChk();
		customizer.setObject(rule);
		assertTrue(rule.getUnusedPlatforms().contains("Linux"));

		rule.addToInstallOnPlatformList("Linux");
		rule.addToInstallOnPlatformList("AIX");
		customizer.moveLeftToRight(new String[] {"Linux"});
		assertArrayEquals(new String[] {"AIX"}, customizer.getLeftItems());
		assertArrayEquals(new String[] {"Linux"}, customizer.getRightItems());
		assertFalse(rule.getUnusedPlatforms().contains("Linux"));

		customizer.moveRightToLeft(new String[] {"Linux"});
		// The second move finds nothing on the right, so Linux is not added twice; it goes back to
		// the end of the install-on list, after AIX.
		customizer.moveRightToLeft(new String[] {"Linux"});
		assertEquals(Arrays.asList("AIX", "Linux"), rule.getInstallOnPlatformList());
		assertEquals(Collections.emptyList(), rule.getDoNotInstallOnPlatformList());

		// Removing from a list sends the items back to the unused list rather than to the other
		// side.
		customizer.removeLeftItems(new String[] {"Linux", "AIX"});
		assertEquals(0, customizer.getLeftItems().length);
		assertTrue(rule.getUnusedPlatforms().containsAll(Arrays.asList("Linux", "AIX")));
	}

	@Test
	void architecturesLeaveTheUnusedListOnlyWhileInAList() {
		ArchitectureChk rule = new ArchitectureChk();
		RArchitectureChk customizer = new RArchitectureChk();
		customizer.setObject(rule);
		// A new rule starts with all four architectures unused; putting PPC in a list leaves
		// three.
		assertEquals(4, rule.getUnusedArchitectures().size());

		rule.addToInstallOnList(ArchitectureChk.PPC);
		customizer.moveLeftToRight(new String[] {ArchitectureChk.PPC});
		assertEquals(Arrays.asList(ArchitectureChk.PPC), rule.getDoNotInstallOnList());
		assertEquals(3, rule.getUnusedArchitectures().size());

		customizer.removeRightItems(new String[] {ArchitectureChk.PPC});
		assertTrue(rule.getUnusedArchitectures().contains(ArchitectureChk.PPC));
	}

	@Test
	void primaryLanguagesOnlyMoveBetweenTheTwoLists() {
		i5OSPrimaryLanguageInstallCondition rule = new i5OSPrimaryLanguageInstallCondition();
		Ri5OSPrimaryLanguageInstallCondition customizer = new Ri5OSPrimaryLanguageInstallCondition();
		customizer.setObject(rule);
		int languages = customizer.getLeftItems().length;
		assertTrue(languages > 0);
		assertFalse(customizer.supportsEditing());

		// Moving one code to the right and back again restores the full install-on count and
		// leaves the do-not-install list empty.
		customizer.moveLeftToRight(new String[] {"2924"});
		assertEquals(languages - 1, customizer.getLeftItems().length);
		assertArrayEquals(new String[] {"2924"}, customizer.getRightItems());
		customizer.moveRightToLeft(new String[] {"2924"});
		assertEquals(languages, rule.getInstallOnList().size());
		assertEquals(0, rule.getDoNotInstallOnList().size());
	}
}
