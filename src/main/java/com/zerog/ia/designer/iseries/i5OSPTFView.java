/*
 * Contract between i5OSPTFController and a PTF editor: updateView calls all seven setters, and
 * each fire method reports an edit through propertyChange with a null old value.
 */
package com.zerog.ia.designer.iseries;

import java.awt.Color;

public interface i5OSPTFView
{
   void setProductId(String productId);
   void setDelayApply(String followRelease);
   void setPtfID(String ptfID);
   void setReleaseLvl(String newValue);
   void setTargetRelease(String newValue);
   void setAdditionalSaveParms(String newValue);
   void setAdditionalRestoreParms(String newValue);

   void propertyChange(Object keyObj, String fieldName, Object oldVal,
      Object newVal);

   void setPtfIDForeground(Color red);
}
