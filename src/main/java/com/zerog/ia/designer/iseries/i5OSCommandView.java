/*
 * Operations the command controller needs from its view: set the three field texts and the name
 * colour, and report a property change of a named field on a given object with old and new values.
 */
package com.zerog.ia.designer.iseries;

import java.awt.Color;

public abstract interface i5OSCommandView
{
  public abstract void setCommandName(String paramString);

  public abstract void setCommandParm(String paramString);

  public abstract void setAdditionalText(String paramString);

  public abstract void propertyChange(Object paramObject1, String paramString, Object paramObject2, Object paramObject3);

  public abstract void setCmdNameForeground(Color paramColor);
}
