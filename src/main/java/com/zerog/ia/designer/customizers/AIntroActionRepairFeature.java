/*
 * Passes IntroActionRepairFeature.DESCRIPTION up to ADisplayMessage, so the panel uses that
 * description.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.IntroActionRepairFeature;

public class AIntroActionRepairFeature extends ADisplayMessage {

	/**
	 * Class constructor
	 */	
	public AIntroActionRepairFeature() {
		super(IntroActionRepairFeature.DESCRIPTION);
	}
}
