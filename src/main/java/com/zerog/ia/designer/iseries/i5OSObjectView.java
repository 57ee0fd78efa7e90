/*
 * Contract an i5OSObject editor implements so a controller can load stored values into its fields
 * and target-release control, recolor the source library field, and report edits through
 * propertyChange.
 */
package com.zerog.ia.designer.iseries;

import java.awt.Color;

public interface i5OSObjectView
{
   void setSourceLibrary(String newValue);
   void setTargetLibrary(String newValue);
   void setObjectType(String newValue);
   void setSourceObjects(String newValue);
   void setAdditionalSaveParameters(String newValue);
   void setAdditionalRestoreParameters(String newValue);

   void propertyChange(Object sourceObj, String fieldName, Object oldValue, Object newValue);

   void setSourceLibraryForeground(Color c);
   void updateParentView();

   public void setTargetRelease(String value);
}
