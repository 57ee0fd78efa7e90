/*
 * Declares what a licensed program editing view must offer: a setter per field, two propertyChange
 * overloads, and colour and length control for the product id field.
 */
package com.zerog.ia.designer.iseries;

import java.awt.Color;

public interface i5OSLicensedPgmView {
   void setProductId(String productId);

   void setResaveEachBuildString(String resaveEachBuild);

   void setLanguage(String language);

   void setOption(String option);

   void setObjtype(String objtype);

   void setAdditionalSaveParameters(String parameters);

   void setAdditionalRestoreParameters(String parameters);

   void setReleaseLvl(String releaseLvl);

   void setTargetRelease(String targetRelease);

   /**
    * An implementer must supply both overloads; the dashboard shown defines the boolean one
    * itself.
    */
   void propertyChange(Object source, String propertyName, Object oldValue, Object newValue);

   void propertyChange(Object source, String propertyName, boolean oldValue, boolean newValue);

   void setProductIdForeground(Color color);

   void setProductIdMaxLength(int maxLength);
}
