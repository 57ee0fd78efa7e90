/*
 * Swing editor panel for an i5OSPTF descriptor, laid out as seven labeled rows in a two-column
 * grid and wired to an i5OSPTFController created in setup. The controller's updateView loads the
 * descriptor through the set methods below. Text actions on the ID, release level and parameter
 * fields, clicks on the three delay-apply radio buttons, and target-release updates from
 * i5OSTargetReleaseUI all go to the controller's fire methods, which report them through this
 * view's propertyChange. Widgets are created, laid out and wired in the constructor, so setup must
 * come before any user event.
 */
package com.zerog.ia.designer.iseries;

import com.zerog.ia.designer.customizers.ActionDashboard;
import com.zerog.ia.installer.iseries.i5OSPTF;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.ButtonGroup;

import unnamed.ButtonPanel;
import unnamed.DashboardFonts;
import unnamed.FormLabel;
import unnamed.FormTextField;
import unnamed.HintTextField;
import unnamed.RadioOption;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;

public class i5OSPTFDashboard extends ActionDashboard implements i5OSPTFView, i5OSTargetReleaseListener
{
   private static String productIdText = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSPTFView.productId");
   private static String ptfIdText = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSPTFView.ptfID");
   private static String targetReleaseText = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSPTFView.targetRelease");
   private static String releaseLvlText = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSPTFView.releaseLvl");
   private static String delayApplyText = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSPTFView.delayApply");
   private static String additionalSaveParmsText = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSPTFView.additionalSaveParms");
   private static String additionalRestoreParmsText = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSPTFView.additionalRestoreParms");

   private static String productIdEmptyErrorText = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSPTFView.productIdEmptyError");

   /**
    * Each string is passed to its RadioOption constructor, sent to the controller on click, and
    * matched in setDelayApply, so changing one value affects all three uses.
    */
   private static String delayApplyYesValue = "*YES";
   private static String delayApplyNoValue = "*NO";
   private static String delayApplyImmediateValue ="*IMMDLY";

   private FormLabel productIdLabel;
   private FormLabel ptfIdLabel;
   private FormLabel targetReleaseLabel;
   private FormLabel releaseLvlLabel;
   private FormLabel delayApplyLabel;
   private FormLabel additionalSaveParmsLabel;
   private FormLabel additionalRestoreParmsLabel;
   private ButtonPanel delayApplyPanel;
   private RadioOption yesButton;
   private RadioOption noButton;
   private RadioOption immediateButton;
   /**
    * Groups the three options so that selecting one clears the others.
    */
   private ButtonGroup delayApplyGroup;

   private HintTextField productIdField;
   private HintTextField ptfIdField;
   private FormTextField releaseLvlField;
   private FormTextField additionalSaveParmsField;
   private FormTextField additionalRestoreParmsField;

   private int row = 0;
   private i5OSPTFController controller;
   private i5OSTargetReleaseUI targetReleaseUI;


   public i5OSPTFDashboard()
   {
      super(i5OSPTF.DESCRIPTION);
      createFields();
      layoutComponents();
      addListeners();
   }

   private void createFields()
   {
      targetReleaseUI = new i5OSTargetReleaseUI();

      releaseLvlLabel = new FormLabel(releaseLvlText);
      releaseLvlField = new FormTextField();
      releaseLvlLabel.setField(releaseLvlField);

      delayApplyLabel = new FormLabel(delayApplyText);
      delayApplyPanel = new ButtonPanel();
      delayApplyGroup = new ButtonGroup();
      yesButton = new RadioOption(delayApplyYesValue);
      noButton = new RadioOption(delayApplyNoValue);
      immediateButton = new RadioOption(delayApplyImmediateValue);
      delayApplyGroup.add(yesButton);
      delayApplyGroup.add(noButton);
      delayApplyGroup.add(immediateButton);
      // The label is bound to the whole button panel rather than to one radio button.
      delayApplyLabel.setField(delayApplyPanel);

      productIdField = new HintTextField();
      // The field asks for a width of seven columns. Its hint is the empty-product-ID error text,
      // while the PTF ID field's hint is i5OSPTF.PTF_NOT_SPECIFIED.
      productIdField.setColumns(7);
      productIdField.setHintText(productIdEmptyErrorText);
      productIdLabel = new FormLabel(productIdText);
      productIdLabel.setField(productIdField);

      ptfIdLabel = new FormLabel(ptfIdText);
      ptfIdField = new HintTextField();
      ptfIdField.setHintText(i5OSPTF.PTF_NOT_SPECIFIED);
      ptfIdLabel.setField(ptfIdField);

      targetReleaseLabel = new FormLabel(targetReleaseText);

      additionalSaveParmsLabel = new FormLabel(additionalSaveParmsText);
      additionalSaveParmsField = new FormTextField();
      additionalSaveParmsLabel.setField(additionalSaveParmsField);

      additionalRestoreParmsLabel = new FormLabel(additionalRestoreParmsText);
      additionalRestoreParmsField = new FormTextField();
      additionalRestoreParmsLabel.setField(additionalRestoreParmsField);
   }

   private void layoutComponents()
   {
      setFont(DashboardFonts.DEFAULT);
      configureGridLayout();
      addDelayApplyButtons();

      addRow(productIdLabel, productIdField);
      addRow(ptfIdLabel, ptfIdField);
      addRow(releaseLvlLabel, releaseLvlField);
      addRow(delayApplyLabel, delayApplyPanel);
      addRow(additionalSaveParmsLabel, additionalSaveParmsField);
      addRow(additionalRestoreParmsLabel, additionalRestoreParmsField);
      // Row order follows these calls, so target release ends up in the last row, row 6.
      addRow(targetReleaseLabel, targetReleaseUI);
   }

   /**
    * Places the options left to right as No, Yes, Immediate in panel columns 0-2, with a 5-pixel
    * gap before the second and third. Only Immediate has weight (0.10), so its column takes the
    * spare width and the three buttons stay packed to the left.
    */
   private void addDelayApplyButtons()
   {
      delayApplyPanel.add(noButton, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0),
         GridBagConstraints.WEST, 0.0, 0.0);
      delayApplyPanel.add(yesButton, 1, 0, 1, 1, 0, new Insets(0, 5, 0, 0),
         GridBagConstraints.WEST, 0.0, 0.0);
      delayApplyPanel.add(immediateButton, 2, 0, 1, 1, 0, new Insets(0, 5, 0, 0),
         GridBagConstraints.WEST, .10, 0.0);
   }

   private void configureGridLayout()
   {
      GridBagLayout innerGridBag = (GridBagLayout) displaySpace.getLayout();
      // Ten row entries for seven rows. Rows 7 and 8 stay empty, with a 7-pixel minimum height and
      // no weight. Row 9 is the only weighted row, so it takes all spare height below the form.
      innerGridBag.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.1};
      innerGridBag.rowHeights = new int[]{7, 7, 7, 7, 7, 7, 7, 7, 7, 7};
      // The field column's component weight of 1.0 from addRow overrides 0.1 here, so labels get
      // about 1/11 of spare width.
      innerGridBag.columnWeights = new double[]{0.1, 0.1};
      innerGridBag.columnWidths = new int[]{7, 7};
   }

   /**
    * Label in column 0 anchored west; component in column 1 spanning the rest, stretched
    * horizontally with weight 1.0. The row counter advances after each call and is never reset.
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
      // The cast fails for any descriptor that is not an i5OSPTF. The listeners read the
      // controller field on each event, so calling setup again rebinds them.
      controller = new i5OSPTFController((i5OSPTF) getDescriptor(), this);
      controller.updateView();
   }

   // implementations of i5OSPTFView methods
   public void setProductId(String productId)
   {
      productIdField.setText(productId);
   }

   public void setReleaseLvl(String newValue)
   {
      releaseLvlField.setText(newValue);
   }

   /**
    * Matching is exact and case-sensitive: "*YES" selects Yes and "*IMMDLY" selects Immediate.
    * Null, "*NO", "*yes" or anything else selects No, so exactly one button is selected afterward.
    */
   public void setDelayApply(String delayApply)
   {
      // ones earlier in cascade take precedence
      if (delayApply != null && delayApply.equals(delayApplyYesValue))
         yesButton.setSelected(true);
      else if (delayApply != null && delayApply.equals(delayApplyImmediateValue))
         immediateButton.setSelected(true);
      else
         noButton.setSelected(true);
   }

   public void setPtfID(String ptfID)
   {
      ptfIdField.setText(ptfID);
   }

   private void addListeners()
   {
      // Both ID handlers send the raw text, and the controller upper-cases it, so typing si12345
      // is reported as SI12345.
      ptfIdField.addTextActionListener(new TextActionListener()
      {public void textActionPerformed(TextActionEvent e)
         {
            controller.firePtfIDChange(ptfIdField.getText());
         }
      });

      // Leaving either ID field makes the same parent-view readjust call as updateView.
      ptfIdField.addFocusListener(new FocusAdapter()
      {
         public void focusLost(FocusEvent fe)
         {
            readjustParentView(null);
         }
      });

      productIdField.addTextActionListener(new TextActionListener()
      {public void textActionPerformed(TextActionEvent e)
         {
            controller.fireProductIDChange(productIdField.getText());
            // controller above will fire a propertyChange
         }
      });

      productIdField.addFocusListener(new FocusAdapter()
      {
         public void focusLost(FocusEvent fe)
         {
            readjustParentView(null);
         }
      });

      releaseLvlField.addTextActionListener(new TextActionListener()
      {public void textActionPerformed(TextActionEvent e)
         {
            controller.fireReleaseLvlChange(releaseLvlField.getText());
            // controller above will fire a propertyChange
         }
      });

      // Each click sends its own constant rather than reading the group's selection. The
      // controller's upper-casing leaves these already upper-case values unchanged.
      noButton.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent ae)
         {
            controller.fireDelayApplyChange(getDelayApplyNoValue());
         }
      });

      yesButton.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent ae)
         {
            controller.fireDelayApplyChange(getDelayApplyYesValue());
         }
      });

      immediateButton.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent ae)
         {
            controller.fireDelayApplyChange(getDelayApplyImmediateValue());
         }
      });

      // Save and restore parameter text reaches the controller as typed, since the controller does
      // not upper-case this pair of fields.
      additionalSaveParmsField.addTextActionListener(new TextActionListener()
      {
         public void textActionPerformed(TextActionEvent e)
         {
            controller.fireAdditionalSaveParmsChange(additionalSaveParmsField.getText());
         }
      });

      additionalRestoreParmsField.addTextActionListener(new TextActionListener()
      {
         public void textActionPerformed(TextActionEvent e)
         {
            controller.fireAdditionalRestoreParmsChange(additionalRestoreParmsField.getText());
         }
      });

      targetReleaseUI.addTargetReleaseListener(this);  // Must implement i5OSTargetReleaseListener: updateTargetRelease
   }

   /**
    * Changes only the text colour of the PTF ID field.
    */
   public void setPtfIDForeground(Color foreground)
   {
      ptfIdField.setForeground(foreground);
   }

   public void setTargetRelease(String newValue)
   {
      targetReleaseUI.setTargetRelease(newValue);
   }

   /**
    * Listener callback from targetReleaseUI. The controller upper-cases the value before reporting
    * it.
    */
   public void updateTargetRelease(String newTargetRelease)
   {
      controller.fireTargetReleaseChange(newTargetRelease);
   }

   public void updateView()
   {
      readjustParentView(null);
   }

   public void setAdditionalRestoreParms(String newValue)
   {
      additionalRestoreParmsField.setText(newValue);
   }

   public void setAdditionalSaveParms(String newValue)
   {
      additionalSaveParmsField.setText(newValue);
   }

   /**
    * Static accessors that expose the private widgets and controller of the given instance.
    * getController returns null until setup has run.
    */
   public static HintTextField getPtfIdField(i5OSPTFDashboard is5OSPtfDashboard) {
      return is5OSPtfDashboard.ptfIdField;
   }

   public static i5OSPTFController getController(i5OSPTFDashboard is5OSPtfDashboard) {
      return is5OSPtfDashboard.controller;
   }

   public static HintTextField getProductIdField(i5OSPTFDashboard is5OSPtfDashboard) {
      return is5OSPtfDashboard.productIdField;
   }

   public static FormTextField getReleaseLvlField(i5OSPTFDashboard is5OSPtfDashboard) {
      return is5OSPtfDashboard.releaseLvlField;
   }

   /**
    * The radio listeners use these getters, so the value sent on a click and the value matched in
    * setDelayApply come from the same constant.
    */
   public static String getDelayApplyNoValue() {
      return delayApplyNoValue;
   }

   public static String getDelayApplyYesValue() {
      return delayApplyYesValue;
   }

   public static String getDelayApplyImmediateValue() {
      return delayApplyImmediateValue;
   }

   public static FormTextField getAdditionalSaveParmsField(i5OSPTFDashboard is5OSPtfDashboard) {
      return is5OSPtfDashboard.additionalSaveParmsField;
   }

   public static FormTextField getAdditionalRestoreParmsField(i5OSPTFDashboard is5OSPtfDashboard) {
      return is5OSPtfDashboard.additionalRestoreParmsField;
   }
}
