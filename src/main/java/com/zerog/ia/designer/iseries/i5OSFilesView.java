/*
 * Operations the files controller needs from its view: report a property change by name, toggle
 * the CCSID components, and display the conversion flag and both CCSIDs.
 */
package com.zerog.ia.designer.iseries;

public abstract interface i5OSFilesView
{
  public abstract void propertyChange(String paramString, Object paramObject);

  public abstract void setCCSIDComponentsEnabled(boolean paramBoolean);

  public abstract void setTextConversion(boolean paramBoolean);

  public abstract void setSourceCCSID(String paramString);

  public abstract void setTargetCCSID(String paramString);
}
