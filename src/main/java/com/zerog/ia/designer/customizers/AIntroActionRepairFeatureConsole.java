/*
 * Builds on ADisplayMessageConsole. The no-argument constructor supplies
 * IntroActionRepairFeatureConsole.DESCRIPTION; the other constructor takes any description.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.IntroActionRepairFeatureConsole;

public class AIntroActionRepairFeatureConsole extends ADisplayMessageConsole {

	/**
	 * Class constructor
	 * @param description java.lang.String
	 */
	public AIntroActionRepairFeatureConsole(String description) {
		super(description);
	}
	
	/**
	 * Class constructor
	 */
	public AIntroActionRepairFeatureConsole() {
		// Delegates to the String constructor, so both constructors end in the same superclass
		// call.
		this(IntroActionRepairFeatureConsole.DESCRIPTION);
	}
}
