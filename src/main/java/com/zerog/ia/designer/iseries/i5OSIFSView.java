/*
 * Declares what an IFS editing view must offer: setters for each displayed value and for the
 * directory field's colour, plus propertyChange for reporting an edited property.
 */
package com.zerog.ia.designer.iseries;

import java.awt.Color;

public interface i5OSIFSView
{
    public void setIFSDirectory(String ifsDir);

    public void setSubtree(String subtree);

    public void propertyChange(Object newObject, String property, Object oldValue, Object newValue);

    public void setIFSForeground(Color color);

    public void setDestination(String dest);

    public void setAdditionalSaveParms(String addSaveParms);

    public void setAdditionalRestoreParms(String addRestoreParms);
}
