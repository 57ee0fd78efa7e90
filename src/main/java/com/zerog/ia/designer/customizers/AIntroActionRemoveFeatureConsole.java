/*
 * Builds on ADisplayMessageConsole. The no-argument constructor supplies
 * IntroActionRemoveFeatureConsole.DESCRIPTION; the other constructor takes any description.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.IntroActionRemoveFeatureConsole;

public class AIntroActionRemoveFeatureConsole extends ADisplayMessageConsole {

	/**
	 * Class constructor
	 * @param description java.lang.String
	 */	
	public AIntroActionRemoveFeatureConsole(String description) {
		super(description);
	}
	
	/**
	 * Class constructor
	 */
	public AIntroActionRemoveFeatureConsole() {
		// Delegates to the String constructor, so both constructors end in the same superclass
		// call.
		this(IntroActionRemoveFeatureConsole.DESCRIPTION);
	}
}
