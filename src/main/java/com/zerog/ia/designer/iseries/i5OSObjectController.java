/*
 * Mediates between an i5OSObject model and its i5OSObjectView. updateView copies each model
 * property into the view, and the fire methods report user edits back to the view as property
 * changes. An empty source library is shown as hint-coloured placeholder text, which
 * fireSourceLibraryFocusGained clears once the field gains focus.
 */
package com.zerog.ia.designer.iseries;

import com.zerog.ia.installer.iseries.i5OSObject;
import com.zerog.util.IAResourceBundle;

import unnamed.MirebexColors;

public class i5OSObjectController {
   /**
    * Placeholder text shown in the source library field while the model's library is empty.
    */
   public static String NO_LIBRARY_TEXT = IAResourceBundle.getValue("Designer.Dashboard.iseries.i5OSObjectController.noLibrary");
   private i5OSObject objectModel;
   private i5OSObjectView objectView;

   public i5OSObjectController(i5OSObject objectModel, i5OSObjectView objectView) {
      this.objectModel = objectModel;
      this.objectView = objectView;
   }

   public void updateView() {
      // With no library stored, the view gets the hint colour and the placeholder instead of a
      // blank field.
      if (this.objectModel.getSourceLibrary().equals("")) {
         this.objectView.setSourceLibraryForeground(MirebexColors.getHintColor());
         this.objectView.setSourceLibrary(NO_LIBRARY_TEXT);
      } else {
         this.objectView.setSourceLibrary(this.objectModel.getSourceLibrary());
      }

      this.objectView.setSourceObjects(this.objectModel.getSourceObjects());
      this.objectView.setObjectType(this.objectModel.getObjectType());
      this.objectView.setTargetLibrary(this.objectModel.getTargetLibrary());
      this.objectView.setTargetRelease(this.objectModel.getTargetRelease());
      this.objectView.setAdditionalSaveParameters(this.objectModel.getAdditionalSaveParameters());
      this.objectView.setAdditionalRestoreParameters(this.objectModel.getAdditionalRestoreParameters());
   }

   public void fireSourceLibraryChange(String value) {
      // Each fire method upper-cases the value, passes the model as source and null as the old
      // value, e.g. "mylib" arrives as "MYLIB"; a null value throws before the view is reached.
      this.objectView.propertyChange(this.objectModel, i5OSObject.SOURCE_LIBRARY_FIELD, null, value.toUpperCase());
   }

   public void fireTargetLibraryChange(String value) {
      this.objectView.propertyChange(this.objectModel, i5OSObject.TARGET_LIBRARY_FIELD, null, value.toUpperCase());
   }

   public void fireTargetReleaseChange(String value) {
      this.objectView.propertyChange(this.objectModel, i5OSObject.TARGET_RELEASE_FIELD, null, value.toUpperCase());
   }

   public void fireAdditionalSaveParametersChange(String value) {
      this.objectView.propertyChange(this.objectModel, i5OSObject.ADDITIONAL_SAVE_PARAMETERS_FIELD, null, value.toUpperCase());
   }

   public void fireAdditionalRestoreParametersChange(String value) {
      this.objectView.propertyChange(this.objectModel, i5OSObject.ADDITIONAL_RESTORE_PARAMETERS_FIELD, null, value.toUpperCase());
   }

   public void fireSourceObjectsChange(String value) {
      this.objectView.propertyChange(this.objectModel, i5OSObject.SOURCE_OBJECT_FIELD, null, value.toUpperCase());
   }

   public void fireObjectTypeChange(String value) {
      this.objectView.propertyChange(this.objectModel, i5OSObject.OBJECT_TYPE_FIELD, null, value.toUpperCase());
   }

   public void fireSourceLibraryFocusGained() {
      // Tests the model rather than the view's text, so the placeholder is cleared only while no
      // library is stored, and the normal text colour is restored for typing.
      if (this.objectModel.getSourceLibrary().equals("")) {
         this.objectView.setSourceLibrary("");
         this.objectView.setSourceLibraryForeground(MirebexColors.getTextColor());
      }

   }

   public void setTargetRelease(String targetRelease) {
      // Records the release through the same upper-casing path, then asks the view to refresh its
      // parent.
      this.fireTargetReleaseChange(targetRelease);
      this.objectView.updateParentView();
   }
}
