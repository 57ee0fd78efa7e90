/*
 * Passes IntroActionRemoveFeature.DESCRIPTION up to ADisplayMessage, so the panel uses that
 * description.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.IntroActionRemoveFeature;

public class AIntroActionRemoveFeature extends ADisplayMessage {

	/**
	 * Class constructor
	 */	
	public AIntroActionRemoveFeature() {
		super(IntroActionRemoveFeature.DESCRIPTION);
	}
}
