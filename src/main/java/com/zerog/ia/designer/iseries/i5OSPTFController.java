/*
 * Mediates between an i5OSPTF descriptor and its view. updateView copies the descriptor's seven
 * values into the view's setters. Each fire method reports an edit by calling view.propertyChange
 * with the descriptor as source, the matching field constant, a null old value and the new text.
 * The controller only reads the descriptor; applying a change is left to the view's
 * propertyChange.
 */
package com.zerog.ia.designer.iseries;

import com.zerog.ia.installer.iseries.i5OSPTF;
import com.zerog.util.IAResourceBundle;

public class i5OSPTFController
{
   /**
    * Localized messages looked up once at class initialization and shared by all instances.
    */
   public static String ptfEmptyErrorText = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSPTFView.PTFEmptyError");
   public static String productIdEmptyErrorText = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSPTFView.productIdEmptyError");

   private i5OSPTF ptf;
   private i5OSPTFView view;

   public i5OSPTFController(i5OSPTF ptf, i5OSPTFView view)
   {
      this.ptf = ptf;
      this.view = view;
   }

   public void updateView()
   {
      view.setPtfID(ptf.getPtfID());
      view.setProductId(ptf.getProductId());
      view.setDelayApply(ptf.getDelayApply());
      view.setReleaseLvl(ptf.getReleaseLvl());
      view.setTargetRelease(ptf.getTargetRelease());
      view.setAdditionalSaveParms(ptf.getAdditionalSaveParms());
      view.setAdditionalRestoreParms(ptf.getAdditionalRestoreParms());
   }

   /**
    * The ID, target release, delay-apply and release level values are upper-cased before
    * reporting, so "si12345" is reported as "SI12345". The argument must therefore be non-null.
    */
   public void fireProductIDChange(String newProductID)
   {
      view.propertyChange(ptf, i5OSPTF.PRODUCT_ID_PARAMETERS_FIELD, null, newProductID.toUpperCase());
   }

   public void firePtfIDChange(String newPtfID)
   {
      view.propertyChange(ptf, i5OSPTF.PTF_ID_PARAMETERS_FIELD, null, newPtfID.toUpperCase());
   }

   public void fireTargetReleaseChange(String newValue)
   {
      view.propertyChange(ptf, i5OSPTF.TARGET_RELEASE_FIELD, null, newValue.toUpperCase());
   }


   public void fireDelayApplyChange(String shouldDelay)
   {
      view.propertyChange(ptf, i5OSPTF.DELAY_APPLY_FIELD, null, shouldDelay.toUpperCase());
   }

   public void fireAdditionalSaveParmsChange(String newValue)
   {
      // The additional save and restore parameters pass through with their case unchanged.
      view.propertyChange(ptf, i5OSPTF.ADDITIONAL_SAVE_PARMS_FIELD, null, newValue);
   }

   public void fireAdditionalRestoreParmsChange(String newValue)
   {
      view.propertyChange(ptf, i5OSPTF.ADDITIONAL_RESTORE_PARMS_FIELD, null, newValue);
   }

   public void fireReleaseLvlChange(String newLevel)
   {
      view.propertyChange(ptf, i5OSPTF.RELEASE_LEVEL_FIELD, null, newLevel.toUpperCase());
   }
}
