/*
 * Lets a controller push program values, placeholder colors and property changes to a screen
 * without knowing its concrete widgets.
 */
package com.zerog.ia.designer.iseries;

import java.awt.Color;

public interface i5OSProgramView {

	public void setPgmName(String pgmName);

	public void setPgmLib(String pgmLib);

	public void setParmList(String parmList);

	public void setTargetRelease(String targetRelease);

	public void propertyChange(Object source, String propertyId, Object oldObject, Object newObject);

	public void setPgmNameForeground(Color foreground);

	public void setPgmLibraryForeground(Color foreground);
}
