/*
 * Builds a designer dashboard panel for editing a licensed program install action. The constructor
 * creates the labeled fields, lays them out one per grid row and attaches listeners. Later, setup
 * binds an i5OSLicensedPgmController to the dashboard's target and asks it to refresh the view.
 * The controller pushes model values into the panel through the i5OSLicensedPgmView setters, and
 * each field's listener sends the user's edit back to a matching controller fire method. The
 * controller field is assigned only in setup and every listener reaches through it, so setup has
 * to run before any edit or focus event is delivered.
 */
package com.zerog.ia.designer.iseries;

import com.zerog.ia.designer.customizers.ActionDashboard;
import com.zerog.ia.installer.iseries.i5OSLicensedPgm;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Vector;

import unnamed.MirebexFonts;
import unnamed.MirebexTextListener;
import unnamed.MirebexTextEvent;
import unnamed.MirebexTextUpdateListener;
import unnamed.MirebexChoiceField;
import unnamed.MirebexComboBox;
import unnamed.MirebexLabel;
import unnamed.MirebexTextField;

/**
 * Acts as the view for its controller and as the listener for the resave combo box and the target
 * release widget; the other fields use anonymous listeners.
 */
public class i5OSLicensedPgmDashboard extends ActionDashboard implements i5OSLicensedPgmView, ActionListener, i5OSTargetReleaseListener {
   private static String productIdKey = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSLicensedPgmView.productId");
   private static String languageKey = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSLicensedPgmView.language");
   private static String targetReleaseKey = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSLicensedPgmView.targetRelease");
   private static String additionalSaveParametersKey = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSLicensedPgmView.additionalSaveParameters");
   private static String additionalRestoreParametersKey = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSLicensedPgmView.additionalRestoreParameters");
   private static String releaseLvlKey = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSLicensedPgmView.releaseLvl");
   private static String objtypeKey = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSLicensedPgmView.objtype");
   private static String optionKey = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSLicensedPgmView.option");
   private static String resaveEachBuildKey = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSLicensedPgmView.resaveEachBuildString");
   /**
    * The localized yes and no texts are both the resave combo labels and the values passed to the
    * controller and matched in setResaveEachBuildString, so the stored resave setting is this
    * localized text.
    */
   private static String yesValue = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSLicensedPgmView.yes");
   private static String noValue = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSLicensedPgmView.no");
   /**
    * Shared by every dashboard instance; setOption and the option listener both rely on an entry's
    * position in this list, e.g. "07" sits at index 7.
    */
   private static final Vector optionValues = buildOptionValues();
   private MirebexLabel productIdLabel;
   private MirebexLabel languageLabel;
   private MirebexLabel targetReleaseLabel;
   private MirebexLabel additionalSaveParametersLabel;
   private MirebexLabel additionalRestoreParametersLabel;
   private MirebexLabel releaseLvlLabel;
   private MirebexLabel objtypeLabel;
   private MirebexLabel optionLabel;
   private MirebexLabel resaveEachBuildLabel;
   private MirebexTextField productIdText;
   private MirebexTextField additionalSaveParametersText;
   private MirebexTextField additionalRestoreParametersText;
   private MirebexComboBox optionCombo;
   private MirebexComboBox resaveEachBuildCombo;
   private i5OSTargetReleaseUI targetReleaseUI;
   private MirebexChoiceField languageChoice;
   private MirebexChoiceField objtypeChoice;
   private MirebexChoiceField releaseLvlChoice;
   /**
    * Next free grid row; addRow and addComboRow place a label and component pair on it and then
    * advance it, so the order of calls fixes the on-screen order.
    */
   private int rowIndex = 0;
   /**
    * Stays null until setup runs, yet every listener forwards through it.
    */
   private i5OSLicensedPgmController controller;

   public i5OSLicensedPgmDashboard() {
      super(i5OSLicensedPgm.DESCRIPTION);
      this.createComponents();
      this.layoutComponents();
      this.addListeners();
   }

   // "*BASE" followed by the option numbers "01" to "99"
   private static Vector buildOptionValues() {
      Vector values = new Vector();
      values.add("*BASE");

      // Adds 99 entries, zero-padded below 10: i=5 gives "05" and i=42 gives "42", giving 100
      // values with "*BASE" at index 0.
      for(int i = 1; i < 100; ++i) {
         values.add(i < 10 ? "0" + i : i + "");
      }

      return values;
   }

   /**
    * Only the option, product id and two parameter labels are tied to their component through
    * setLabeledComponent; the other labels are placed beside their component without that link.
    */
   private void createComponents() {
      this.targetReleaseUI = new i5OSTargetReleaseUI();
      this.releaseLvlLabel = new MirebexLabel(releaseLvlKey);
      String[] choices = new String[]{"*ONLY"};
      this.releaseLvlChoice = new MirebexChoiceField(choices, true);
      this.objtypeLabel = new MirebexLabel(objtypeKey);
      choices = new String[]{"*ALL", "*PGM", "*LNG"};
      this.objtypeChoice = new MirebexChoiceField(choices, false);
      this.optionLabel = new MirebexLabel(optionKey);
      this.optionCombo = new MirebexComboBox(optionValues);
      this.optionLabel.setLabeledComponent(this.optionCombo);
      this.productIdText = new MirebexTextField();
      this.productIdLabel = new MirebexLabel(productIdKey);
      this.productIdLabel.setLabeledComponent(this.productIdText);
      this.languageLabel = new MirebexLabel(languageKey);
      choices = new String[]{"*PRIMARY", "*ALL"};
      this.languageChoice = new MirebexChoiceField(choices, true);
      this.targetReleaseLabel = new MirebexLabel(targetReleaseKey);
      this.resaveEachBuildLabel = new MirebexLabel(resaveEachBuildKey);
      String[] yesNo = new String[]{yesValue, noValue};
      this.resaveEachBuildCombo = new MirebexComboBox(yesNo);
      // Starts on the yes entry until the controller pushes the model's value after setup.
      this.resaveEachBuildCombo.setSelectedIndex(0);
      this.additionalSaveParametersLabel = new MirebexLabel(additionalSaveParametersKey);
      this.additionalSaveParametersText = new MirebexTextField();
      this.additionalSaveParametersLabel.setLabeledComponent(this.additionalSaveParametersText);
      this.additionalRestoreParametersLabel = new MirebexLabel(additionalRestoreParametersKey);
      this.additionalRestoreParametersText = new MirebexTextField();
      this.additionalRestoreParametersLabel.setLabeledComponent(this.additionalRestoreParametersText);
   }

   private void layoutComponents() {
      this.setFont(MirebexFonts.DEFAULT_FONT);
      this.configureGridLayout();
      // Nine rows are added here, indices 0 to 8, in the order listed.
      this.addRow(this.productIdLabel, this.productIdText);
      this.addRow(this.languageLabel, this.languageChoice);
      this.addRow(this.releaseLvlLabel, this.releaseLvlChoice);
      this.addRow(this.objtypeLabel, this.objtypeChoice);
      this.addRow(this.optionLabel, this.optionCombo);
      this.addRow(this.targetReleaseLabel, this.targetReleaseUI);
      this.addComboRow(this.resaveEachBuildLabel, this.resaveEachBuildCombo);
      this.addRow(this.additionalSaveParametersLabel, this.additionalSaveParametersText);
      this.addRow(this.additionalRestoreParametersLabel, this.additionalRestoreParametersText);
   }

   private void configureGridLayout() {
      GridBagLayout layout = (GridBagLayout)this.displaySpace.getLayout();
      // Ten rows are declared and only the last has weight, so with nine rows filled the empty
      // tenth row takes all spare height and keeps the fields packed at the top.
      layout.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.1};
      layout.rowHeights = new int[]{7, 7, 7, 7, 7, 7, 7, 7, 7, 7};
      layout.columnWeights = new double[]{0.1, 0.1};
      layout.columnWidths = new int[]{7, 7};
   }

   private void addRow(MirebexLabel label, Container component) {
      // The label goes in column 0 and the component in column 1 of the current row, then the row
      // index moves on.
      this.displaySpace.add(label, 0, this.rowIndex, 1, 1, 0, new Insets(5, 10, 0, 10), 17, 0.0, 0.0);
      this.displaySpace.add(component, 1, this.rowIndex, 0, 1, 2, new Insets(5, 5, 0, 10), 13, 1.0, 0.0);
      ++this.rowIndex;
   }

   private void addComboRow(MirebexLabel label, MirebexComboBox combo) {
      // Places its pair exactly as addRow does; it differs only in taking a combo box parameter.
      this.displaySpace.add(label, 0, this.rowIndex, 1, 1, 0, new Insets(5, 10, 0, 10), 17, 0.0, 0.0);
      this.displaySpace.add(combo, 1, this.rowIndex, 0, 1, 2, new Insets(5, 5, 0, 10), 13, 1.0, 0.0);
      ++this.rowIndex;
   }

   @Override
   public void setup() {
      // Casts the dashboard target to i5OSLicensedPgm, so this dashboard must be attached to that
      // action type.
      this.controller = new i5OSLicensedPgmController((i5OSLicensedPgm)this.getDashboardTarget(), this);
      this.controller.updateView();
   }

   public void setProductId(String productId) {
      this.productIdText.setText(productId);
   }

   public void setReleaseLvl(String releaseLvl) {
      this.releaseLvlChoice.setSelectedText(releaseLvl);
   }

   public void setObjtype(String objtype) {
      this.objtypeChoice.setSelectedText(objtype);
   }

   public void setLanguage(String language) {
      this.languageChoice.setSelectedText(language);
   }

   public void setResaveEachBuildString(String resaveEachBuild) {
      // Matching ignores case; any other text, including the no label, selects index 1. The
      // argument must not be null, since equalsIgnoreCase is called on it.
      if (resaveEachBuild.equalsIgnoreCase(yesValue)) {
         this.resaveEachBuildCombo.setSelectedIndex(0);
      } else {
         this.resaveEachBuildCombo.setSelectedIndex(1);
      }
   }

   public void setOption(String option) {
      // Selects by position in optionValues: "*BASE" gives 0 and "12" gives 12; a value not in the
      // list makes indexOf return -1.
      this.optionCombo.setSelectedIndex(optionValues.indexOf(option));
   }

   public void setAdditionalSaveParameters(String parameters) {
      this.additionalSaveParametersText.setText(parameters);
   }

   public void setAdditionalRestoreParameters(String parameters) {
      this.additionalRestoreParametersText.setText(parameters);
   }

   /**
    * Serves the boolean overload of the view interface; it only prints a line to standard output
    * and changes no state.
    */
   public void propertyChange(Object source, String propertyName, boolean oldValue, boolean newValue) {
      System.out.println("why we need this");
   }

   private void addListeners() {
      this.productIdText.addTextListener(new MirebexTextListener() {
         public void textActionPerformed(MirebexTextEvent event) {
            // Text listeners send the field's current text, read at event time, rather than
            // anything from the event object.
            i5OSLicensedPgmDashboard.this.controller.fireProductIDChange(i5OSLicensedPgmDashboard.this.productIdText.getText());
         }
      });
      this.productIdText.addFocusListener(new FocusAdapter() {
         // Losing focus asks the parent view to readjust its layout, while gaining focus is
         // reported to the controller.
         public void focusLost(FocusEvent event) {
            i5OSLicensedPgmDashboard.this.readjustParentView(null);
         }

         public void focusGained(FocusEvent event) {
            i5OSLicensedPgmDashboard.this.controller.fireProductIdFocusGained();
         }
      });
      this.additionalSaveParametersText.addTextListener(new MirebexTextListener() {
         public void textActionPerformed(MirebexTextEvent event) {
            i5OSLicensedPgmDashboard.this.controller.fireAdditionalSaveParametersChange(i5OSLicensedPgmDashboard.this.additionalSaveParametersText.getText());
         }
      });
      this.additionalRestoreParametersText.addTextListener(new MirebexTextListener() {
         public void textActionPerformed(MirebexTextEvent event) {
            i5OSLicensedPgmDashboard.this.controller.fireAdditionalRestoreParametersChange(i5OSLicensedPgmDashboard.this.additionalRestoreParametersText.getText());
         }
      });
      this.releaseLvlChoice.addTextUpdateListener(new MirebexTextUpdateListener() {
         public void updateText(String text) {
            // Choice fields report through text update listeners and forward getSelectedText
            // instead of the callback's text argument.
            i5OSLicensedPgmDashboard.this.controller.fireReleaseLvlChange(i5OSLicensedPgmDashboard.this.releaseLvlChoice.getSelectedText());
         }
      });
      this.optionCombo.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent event) {
            i5OSLicensedPgmDashboard.this.controller.fireOptionChange(i5OSLicensedPgmDashboard.this.optionCombo.getSelectedString());
         }
      });
      this.objtypeChoice.addTextUpdateListener(new MirebexTextUpdateListener() {
         public void updateText(String text) {
            i5OSLicensedPgmDashboard.this.controller.fireObjtypeChange(i5OSLicensedPgmDashboard.this.objtypeChoice.getSelectedText());
         }
      });
      // These two route through this class: actionPerformed handles the combo box and
      // updateTargetRelease receives the target release widget's changes.
      this.resaveEachBuildCombo.addActionListener(this);
      this.targetReleaseUI.addTargetReleaseListener(this);
      this.languageChoice.addTextUpdateListener(new MirebexTextUpdateListener() {
         public void updateText(String text) {
            i5OSLicensedPgmDashboard.this.controller.fireLanguageChange(i5OSLicensedPgmDashboard.this.languageChoice.getSelectedText());
         }
      });
   }

   public void actionPerformed(ActionEvent event) {
      // Only events from the resave combo are handled; index 0 sends the localized yes text and
      // any other index sends the no text.
      if (event.getSource().equals(this.resaveEachBuildCombo)) {
         if (this.resaveEachBuildCombo.getSelectedIndex() == 0) {
            this.controller.fireResaveBuildChange(yesValue);
         } else {
            this.controller.fireResaveBuildChange(noValue);
         }
      }

   }

   public void setProductIdForeground(Color color) {
      this.productIdText.setForeground(color);
   }

   public void setProductIdMaxLength(int maxLength) {
      this.productIdText.setMaxLength(maxLength);
   }

   public void setTargetRelease(String targetRelease) {
      this.targetReleaseUI.setTargetRelease(targetRelease);
   }

   public void updateTargetRelease(String targetRelease) {
      // Callback from targetReleaseUI, registered in addListeners, passing the chosen release on
      // to the controller.
      this.controller.fireTargetReleaseChange(targetRelease);
   }

   public void updateView() {
      // Performs the same parent readjustment that losing focus on the product id field triggers.
      this.readjustParentView(null);
   }


   /**
    * These static accessors return the given dashboard's own component and controller references,
    * not copies, so callers act on the live fields.
    */
   public static MirebexTextField getProductIdText(i5OSLicensedPgmDashboard dashboard) {
      return dashboard.productIdText;
   }

   public static i5OSLicensedPgmController getController(i5OSLicensedPgmDashboard dashboard) {
      return dashboard.controller;
   }

   public static MirebexTextField getAdditionalSaveParametersText(i5OSLicensedPgmDashboard dashboard) {
      return dashboard.additionalSaveParametersText;
   }

   public static MirebexTextField getAdditionalRestoreParametersText(i5OSLicensedPgmDashboard dashboard) {
      return dashboard.additionalRestoreParametersText;
   }

   public static MirebexChoiceField getReleaseLvlChoice(i5OSLicensedPgmDashboard dashboard) {
      return dashboard.releaseLvlChoice;
   }

   public static MirebexComboBox getOptionCombo(i5OSLicensedPgmDashboard dashboard) {
      return dashboard.optionCombo;
   }

   public static MirebexChoiceField getObjtypeChoice(i5OSLicensedPgmDashboard dashboard) {
      return dashboard.objtypeChoice;
   }

   public static MirebexChoiceField getLanguageChoice(i5OSLicensedPgmDashboard dashboard) {
      return dashboard.languageChoice;
   }
}
