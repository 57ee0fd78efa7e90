/*
 * Checks the shared DesignerClassProvider's lookup of the customizer class for a given action or
 * rule class. It also covers the fallback for classes that have no customizer of their own.
 */
package com.zerog.ia.designer.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zerog.ia.designer.customizers.AExpandFile;
import com.zerog.ia.designer.customizers.AInstallDirAction;
import com.zerog.ia.designer.customizers.ANone;
import com.zerog.ia.designer.customizers.RCompareVariable;
import com.zerog.ia.designer.customizers.RNone;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Rule;
import com.zerog.ia.installer.actions.ExpandFile;
import com.zerog.ia.installer.actions.InstallDirAction;
import com.zerog.ia.installer.rules.CompareVariable;

import org.junit.jupiter.api.Test;

class DesignerClassProviderTest {
	private final DesignerClassProvider provider = DesignerClassProvider.getInstance();

	@Test
	void anActionAndARuleGetTheirOwnCustomizers() {
		assertEquals(AExpandFile.class, provider.getCustomizerClass(ExpandFile.class));
		assertEquals(AInstallDirAction.class, provider.getCustomizerClass(InstallDirAction.class));
		assertEquals(RCompareVariable.class, provider.getCustomizerClass(CompareVariable.class));
	}

	@Test
	void aClassWithoutCustomizerGetsTheEmptyOne() {
		// The base Rule class gets RNone and the base InstallPiece class gets ANone.
		assertEquals(RNone.class, provider.getCustomizerClass(Rule.class));
		assertEquals(ANone.class, provider.getCustomizerClass(InstallPiece.class));
	}
}
