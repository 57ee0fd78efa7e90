/*
 * Passes IntroAction.DESCRIPTION up to ADisplayMessage, so the panel uses that description.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.IntroAction;

public class AIntroAction extends ADisplayMessage {

	/**
	 * Class constructor
	 */	
	public AIntroAction() {
		super(IntroAction.DESCRIPTION);
	}
}
