/*
 * Declares what a library editing view must offer: setters for each displayed value and for the
 * source field's colour, plus propertyChange for reporting an edited property.
 */
package com.zerog.ia.designer.iseries;

import java.awt.Color;

public interface i5OSLibraryView
{
    public void setSourceLibrary(String library);

    public void setTargetLibrary(String library);

    public void setTargetRelease(String release);

    public void setAdditionalSaveParameters(String saveParameters);

    public void setAdditionalRestoreParameters(String restoreParameters);

    public void propertyChange(Object newObject, String property, Object oldValue, Object newValue);

    public void setSourceLibraryForeground(Color fromColor);
}
