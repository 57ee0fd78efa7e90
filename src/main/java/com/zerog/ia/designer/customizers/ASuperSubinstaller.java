/*
 * Shows one of two customizers for a Subinstaller action, a dynamic one or a static one, in a card
 * layout inside displaySpace. setup picks the card from the action's isDynamic flag and hands the
 * action to that customizer only.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.Subinstaller;
import com.zerog.util.IAResourceBundle;

import unnamed.MirebexPanelUtil;
import unnamed.MirebexCardLayout;

public class ASuperSubinstaller extends ActionDashboard
{
	private ASubinstaller staticCustomizer;
	private ADynamicSubinstaller dynamicCustomizer;
	private MirebexCardLayout cardLayout;
	
	public ASuperSubinstaller()
	{
		super( IAResourceBundle.getValue("Designer.Action.Subinstaller.visualName"), false );
		initComponents();
	}
	
	@Override
	public void setup()
	{
		// The card is chosen on every setup call, so a change to the isDynamic flag switches the
		// view the next time the action is loaded.
		Subinstaller si = (Subinstaller)getCustomizedObject();
		if (si.isDynamic())
		{
			cardLayout.show(displaySpace, "dynamic");
			dynamicCustomizer.setObject(si);
		}
		else
		{
			cardLayout.show(displaySpace, "static");
			staticCustomizer.setObject(si);
		}
	}
	
	private void initComponents()
	{
		staticCustomizer = new ASubinstaller();
		dynamicCustomizer = new ADynamicSubinstaller();
		cardLayout = new MirebexCardLayout();
		displaySpace.setLayout(cardLayout);
		displaySpace.add("dynamic", dynamicCustomizer);
		displaySpace.add("static", staticCustomizer);
		MirebexPanelUtil.prepare(displaySpace);
	}
}
