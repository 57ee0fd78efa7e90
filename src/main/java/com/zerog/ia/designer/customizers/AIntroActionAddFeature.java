/*
 * Passes IntroActionAddFeature.DESCRIPTION up to ADisplayMessage, so the panel uses that
 * description.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.IntroActionAddFeature;

public class AIntroActionAddFeature extends ADisplayMessage {

	/**
	 * Class constructor
	 */	
	public AIntroActionAddFeature() {
		super(IntroActionAddFeature.DESCRIPTION);
	}
}
