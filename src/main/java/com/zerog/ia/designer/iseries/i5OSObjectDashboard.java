/*
 * Swing editor panel for an i5OSObject descriptor that lays out seven labeled rows in a two-column
 * grid and connects them to an i5OSObjectController. Setup creates that controller for the current
 * descriptor and calls its updateView, and the set methods below are how values reach the widgets.
 * In the other direction, text actions on each field and target-release updates from the embedded
 * i5OSTargetReleaseUI are forwarded to the controller's fire methods. The constructor creates,
 * lays out and wires the widgets, in that order. The controller only exists after setup, so setup
 * must run before any field event arrives.
 */
package com.zerog.ia.designer.iseries;

import com.zerog.ia.designer.customizers.ActionDashboard;
import com.zerog.ia.installer.iseries.i5OSObject;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import unnamed.DashboardFonts;
import unnamed.FormLabel;
import unnamed.FormTextField;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;

public class i5OSObjectDashboard extends ActionDashboard implements i5OSObjectView, i5OSTargetReleaseListener
{
   /**
    * Captions are looked up once from the resource bundle when the class initializes and are
    * shared by every dashboard instance.
    */
   private static String sourceLibraryText = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSObjectView.sourceLibraryName");
   private static String destinationLibraryText = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSObjectView.destinationLibraryName");
   private static String targetReleaseText = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSObjectView.targetRelease");
   private static String additionalSaveParametersText = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSObjectView.additionalSaveParameters");
   private static String additionalRestoreParametersText = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSObjectView.additionalRestoreParameters");
   private static String sourceObjectNameText = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSObjectView.sourceObjectName");
   private static String objectTypeText = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSObjectView.objectType");

   private FormLabel sourceLibraryLabel;
   private FormLabel targetLibraryLabel;
   private FormLabel targetReleaseLabel;
   private FormLabel additionalSaveParametersLabel;
   private FormLabel additionalRestoreParametersLabel;
   private FormLabel sourceObjectNameLabel;
   private FormLabel objectTypeLabel;

   private FormTextField sourceLibraryField;
   private FormTextField targetLibraryField;
   private FormTextField additionalSaveParametersField;
   private FormTextField additionalRestoreParametersField;
   private FormTextField sourceObjectsField;
   private FormTextField objectTypeField;

   /**
    * Composite target-release editor. Its changes come back through updateTargetRelease because
    * addListeners registers this dashboard as its listener.
    */
   private i5OSTargetReleaseUI targetReleaseUI;

   /**
    * Next grid row used by addRow. It starts at 0 and is never reset, so the layout must be built
    * only once, from the constructor.
    */
   private int row = 0;
   /**
    * Null until setup runs, yet every listener dereferences it when an event fires.
    */
   private i5OSObjectController controller;

   /**
    * Order matters: the widgets must exist before layoutComponents places them and before
    * addListeners attaches handlers to them.
    */
   public i5OSObjectDashboard()
   {
      super(i5OSObject.DESCRIPTION);
      createFields();
      layoutComponents();
      addListeners();
   }

   private void createFields()
   {
      sourceObjectNameLabel = new FormLabel(sourceObjectNameText);
      sourceObjectsField = new FormTextField();
      sourceObjectNameLabel.setField(sourceObjectsField);

      objectTypeLabel = new FormLabel(objectTypeText);
      objectTypeField = new FormTextField();
      objectTypeLabel.setField(objectTypeField);

      sourceLibraryField = new FormTextField();
      sourceLibraryLabel = new FormLabel(sourceLibraryText);
      sourceLibraryLabel.setField(sourceLibraryField);

      targetLibraryLabel = new FormLabel(destinationLibraryText);
      targetLibraryField = new FormTextField();
      targetLibraryLabel.setField(targetLibraryField);

      // This label gets no setField binding, because layoutComponents pairs it with
      // targetReleaseUI instead of a text field.
      targetReleaseLabel = new FormLabel(targetReleaseText);

      additionalSaveParametersLabel = new FormLabel(additionalSaveParametersText);
      additionalSaveParametersField = new FormTextField();
      additionalSaveParametersLabel.setField(additionalSaveParametersField);

      additionalRestoreParametersLabel = new FormLabel(additionalRestoreParametersText);
      additionalRestoreParametersField = new FormTextField();
      additionalRestoreParametersLabel.setField(additionalRestoreParametersField);

      targetReleaseUI = new i5OSTargetReleaseUI();
   }

   private void layoutComponents()
   {
      setFont(DashboardFonts.DEFAULT);
      configureGridLayout();

      addRow(sourceObjectNameLabel, sourceObjectsField);
      addRow(objectTypeLabel, objectTypeField);
      addRow(sourceLibraryLabel, sourceLibraryField);
      addRow(targetLibraryLabel, targetLibraryField);
      addRow(targetReleaseLabel, targetReleaseUI);
      addRow(additionalSaveParametersLabel, additionalSaveParametersField);
      addRow(additionalRestoreParametersLabel, additionalRestoreParametersField);
   }

   private void configureGridLayout()
   {
      GridBagLayout innerGridBag = (GridBagLayout) displaySpace.getLayout();
      // Eight row entries for seven rows. Rows 0-6 hold the fields with weight 0, and only the
      // empty eighth row has weight 0.1, so GridBagLayout gives it all spare height and the form
      // stays packed at the top.
      innerGridBag.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.1};
      innerGridBag.rowHeights = new int[]{7, 7, 7, 7, 7, 7, 7, 7};
      // GridBagLayout takes the larger of these and the component weights. Column 0 ends at 0.1
      // and column 1 at 1.0 from addRow, so labels get about 1/11 of spare width and fields about
      // 10/11.
      innerGridBag.columnWeights = new double[]{0.1, 0.1};
      innerGridBag.columnWidths = new int[]{7, 7};
   }

   /**
    * Puts the label in column 0, anchored west with no weight, and the component in column 1,
    * spanning the remaining columns, filled horizontally with weight 1.0. On screen, rows appear
    * in the order of the calls in layoutComponents.
    */
   private void addRow(FormLabel label, Container container)
   {
      displaySpace.add(label, 0, row, 1, 1, 0,
         new Insets(5, 10, 0, 10), GridBagConstraints.WEST, 0.0, 0.0);
      displaySpace.add(container, 1, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL,
         new Insets(5, 5, 0, 10), GridBagConstraints.EAST, 1.0, 0.0);

      row++;
   }

   @Override
   public void setup()
   {
      // The cast fails with ClassCastException for any other descriptor type. The listeners read
      // this field on each event, so calling setup again rebinds them to the new controller.
      controller = new i5OSObjectController((i5OSObject) getDescriptor(), this);
      controller.updateView();
   }

   // implementations of i5OSObjectView methods

   public void setSourceLibrary(String newValue)
   {
      // Writes a value supplied by the controller into the field. User edits travel the other way
      // through the handlers in addListeners.
      sourceLibraryField.setText(newValue);
   }

   public void setSourceObjects(String newValue)
   {
      sourceObjectsField.setText(newValue);
   }

   public void setObjectType(String newValue)
   {
      objectTypeField.setText(newValue);
   }

   public void setTargetLibrary(String newValue)
   {
      targetLibraryField.setText(newValue);
   }

   public void setAdditionalSaveParameters(String newValue)
   {
      additionalSaveParametersField.setText(newValue);
   }

   public void setAdditionalRestoreParameters(String newValue)
   {
      additionalRestoreParametersField.setText(newValue);
   }

   private void addListeners()
   {
      // Each text-action handler reads the field's current text when the event fires and passes it
      // to the matching controller fire method.
      sourceLibraryField.addTextActionListener(new TextActionListener()
      {
         public void textActionPerformed(TextActionEvent e)
         {
            controller.fireSourceLibraryChange(sourceLibraryField.getText());
         }
      });

      // Only the source library field has focus handling: losing focus readjusts the parent view,
      // and gaining focus notifies the controller.
      sourceLibraryField.addFocusListener(new FocusAdapter()
      {
         public void focusLost(FocusEvent e)
         {
            readjustParentView(null);
         }

         public void focusGained(FocusEvent e)
         {
            controller.fireSourceLibraryFocusGained();
         }
      });

      targetLibraryField.addTextActionListener(new TextActionListener()
      {
         public void textActionPerformed(TextActionEvent e)
         {
            controller.fireTargetLibraryChange(targetLibraryField.getText());
         }
      });

      additionalSaveParametersField.addTextActionListener(new TextActionListener()
      {
         public void textActionPerformed(TextActionEvent e)
         {
            controller.fireAdditionalSaveParametersChange(additionalSaveParametersField.getText());
         }
      });

      additionalRestoreParametersField.addTextActionListener(new TextActionListener()
      {
         public void textActionPerformed(TextActionEvent e)
         {
            controller.fireAdditionalRestoreParametersChange(additionalRestoreParametersField.getText());
         }
      });

      sourceObjectsField.addTextActionListener(new TextActionListener()
      {
         public void textActionPerformed(TextActionEvent e)
         {
            controller.fireSourceObjectsChange(sourceObjectsField.getText());
         }
      });

      objectTypeField.addTextActionListener(new TextActionListener()
      {
         public void textActionPerformed(TextActionEvent e)
         {
            controller.fireObjectTypeChange(objectTypeField.getText());
         }
      });

      targetReleaseUI.addTargetReleaseListener(this);  // Must implement i5OSTargetReleaseListener: updateTargetRelease
   }

   /**
    * Changes only the text colour of the source library field.
    */
   public void setSourceLibraryForeground(Color c)
   {
      sourceLibraryField.setForeground(c);
   }

   public void setTargetRelease(String newValue)
   {
      targetReleaseUI.setTargetRelease(newValue);
   }

   /**
    * Callback from targetReleaseUI. It forwards the new release to the controller, so it needs
    * setup to have run.
    */
   public void updateTargetRelease(String newTargetRelease)
   {
      controller.fireTargetReleaseChange(newTargetRelease);
   }

   /**
    * Makes the same parent-view readjust call as the source library focus-lost handler.
    */
   public void updateView()
   {
      readjustParentView(null);
   }

   /**
    * Static accessors that expose the private widgets and controller of the given instance.
    * getController returns null until setup has run.
    */
   public static FormTextField getSourceLibraryField(i5OSObjectDashboard is5OSObjectDashboard) {
      return is5OSObjectDashboard.sourceLibraryField;
   }

   public static i5OSObjectController getController(i5OSObjectDashboard is5OSObjectDashboard) {
      return is5OSObjectDashboard.controller;
   }

   public static FormTextField getTargetLibraryField(i5OSObjectDashboard is5OSObjectDashboard) {
      return is5OSObjectDashboard.targetLibraryField;
   }

   public static FormTextField getAdditionalSaveParametersField(i5OSObjectDashboard is5OSObjectDashboard) {
      return is5OSObjectDashboard.additionalSaveParametersField;
   }

   public static FormTextField getAdditionalRestoreParametersField(i5OSObjectDashboard is5OSObjectDashboard) {
      return is5OSObjectDashboard.additionalRestoreParametersField;
   }

   public static FormTextField getSourceObjectsField(i5OSObjectDashboard is5OSObjectDashboard) {
      return is5OSObjectDashboard.sourceObjectsField;
   }

   public static FormTextField getObjectTypeField(i5OSObjectDashboard is5OSObjectDashboard) {
      return is5OSObjectDashboard.objectTypeField;
   }
}
