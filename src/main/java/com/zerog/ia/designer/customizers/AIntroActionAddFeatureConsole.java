/*
 * Builds on ADisplayMessageConsole. The no-argument constructor supplies
 * IntroActionAddFeatureConsole.DESCRIPTION; the other constructor takes any description.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.IntroActionAddFeatureConsole;

public class AIntroActionAddFeatureConsole extends ADisplayMessageConsole {

	/**
	 * Class constructor
	 * @param description java.lang.String
	 */
	public AIntroActionAddFeatureConsole(String description) {
		super(description);
	}
	
	/**
	 * Class constructor
	 */
	public AIntroActionAddFeatureConsole() {
		// Delegates to the String constructor, so both constructors end in the same superclass
		// call.
		this(IntroActionAddFeatureConsole.DESCRIPTION);
	}
}
