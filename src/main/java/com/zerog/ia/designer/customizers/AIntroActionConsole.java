/*
 * Builds on ADisplayMessageConsole. The no-argument constructor supplies
 * IntroActionConsole.DESCRIPTION; the other constructor takes any description.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.IntroActionConsole;

public class AIntroActionConsole extends ADisplayMessageConsole {

	/**
	 * Class constructor
	 * @param description java.lang.String
	 */
	public AIntroActionConsole(String description) {
		super(description);
	}
	
	/**
	 * Class constructor
	 */
	public AIntroActionConsole() {
		// Delegates to the String constructor, so both paths share one superclass call.
		this(IntroActionConsole.DESCRIPTION);
	}
}
