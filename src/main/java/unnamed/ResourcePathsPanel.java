/*
 * Shows four editable path settings, each in its own titled box, and moves them between the
 * designer Preferences and the fields. Construction creates the fields, arranges the boxes top to
 * bottom, then fills them from stored values; savePreferences later writes them back and asks the
 * JVM spec, bundled VM and, when feature 25 is on, template managers to take up the new paths. The
 * template box and its saving depend on the same feature check, so it is hidden and left unsaved
 * together.
 */
package unnamed;

import com.mirebex.ia.vapp.managers.BaselineVMManager;
import com.zerog.ia.designer.util.ChooseBundledVMs;
import com.zerog.ia.designer.util.DiscoverJavaVMSpecFileUtility;
import com.zerog.ia.installer.util.Preferences;
import com.zerog.util.IAResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

public class ResourcePathsPanel extends GridBagPanel
{

   /**
    * Each text field holds a path setting and is paired with the description label shown above it;
    * all eight are built in initComponents.
    */
   private DescriptionLabel pluginPathsLabel;
   private TextInputField pluginPaths;
   private DescriptionLabel vmPackPathsLabel;
   private TextInputField vmPackPaths;
   private DescriptionLabel jvmSpecsLabel;
   private TextInputField jvmSpecs;
   private DescriptionLabel vmTemplatesLabel;
   private TextInputField vmTemplates;

   /**
    * The order matters: layoutPanels and loadPreferences use the fields, which stay null until
    * initComponents has run.
    */
   public ResourcePathsPanel()
   {
      super();
      initComponents();
      layoutPanels();
      loadPreferences();
   }

   private void initComponents()
   {
      // Create each set of components.
      pluginPathsLabel = new DescriptionLabel(IAResourceBundle.getValue("Designer.Preferences.ResourcesPanel.pluginPathsDescription"));
      pluginPathsLabel.setFont(DesignerFonts.labelFont);
      pluginPaths = new TextInputField(20);

      jvmSpecsLabel = new DescriptionLabel(IAResourceBundle.getValue("Designer.Preferences.ResourcesPanel.jvmSpecsDescription"));
      jvmSpecsLabel.setFont(DesignerFonts.labelFont);
      jvmSpecs = new TextInputField(20);

      vmPackPathsLabel = new DescriptionLabel(IAResourceBundle.getValue("Designer.Preferences.ResourcesPanel.vmPackPathsDescription"));
      vmPackPathsLabel.setFont(DesignerFonts.labelFont);
      vmPackPaths = new TextInputField(20);

      vmTemplatesLabel = new DescriptionLabel(IAResourceBundle.getValue("Designer.Preferences.ResourcesPanel.vmTemplatesPathDescription"));
      vmTemplatesLabel.setFont(DesignerFonts.labelFont);
      vmTemplates = new TextInputField(20);

   }

   private void layoutPanels()
   {
      // Layout the field sets.
      int y = 0;

      // Plugin paths
      GridBagPanel pluginsPanel = new GridBagPanel();
      pluginsPanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(),
            " " + IAResourceBundle.getValue("Designer.Preferences.ResourcesPanel.pluginPaths") + " ",
            TitledBorder.LEFT, TitledBorder.TOP, DesignerFonts.titleFont));
      // A gridwidth of 0 is GridBagConstraints.REMAINDER, so each row spans to the end; the field
      // sits at column 1, row 1, under the label at row 0.
      pluginsPanel.add(pluginPathsLabel, 0, 0, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), GridBagConstraints.WEST,
          1, 0);
      pluginsPanel.add(pluginPaths, 1, 1, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 10, 5, 10), GridBagConstraints.WEST, 1, 0);
      this.add(pluginsPanel, 0, y, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), GridBagConstraints.WEST, 1, 0);
      y++;

      GridBagPanel vmPacksPanel = new GridBagPanel();
      vmPacksPanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(), " "
            + IAResourceBundle.getValue("Designer.Preferences.ResourcesPanel.vmPackPaths") + " ", TitledBorder.LEFT,
            TitledBorder.TOP, DesignerFonts.titleFont));
      vmPacksPanel.add(vmPackPathsLabel, 0, 0, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), GridBagConstraints.WEST,
          1, 0);
      vmPacksPanel.add(vmPackPaths, 1, 1, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 10, 5, 10), GridBagConstraints.WEST,
          1, 0);
      // Uses y and then advances it, the same as the separate y++ after the plugin box.
      this.add(vmPacksPanel, 0, y++, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), GridBagConstraints.WEST, 1, 0);

      GridBagPanel jvmSpecsPanel = new GridBagPanel();
      jvmSpecsPanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(), " "
            + IAResourceBundle.getValue("Designer.Preferences.ResourcesPanel.jvmPackPaths") + " ", TitledBorder.LEFT,
            TitledBorder.TOP, DesignerFonts.titleFont));
      jvmSpecsPanel.add(jvmSpecsLabel, 0, 0, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 1,
          0);
      jvmSpecsPanel.add(jvmSpecs, 1, 1, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 10, 5, 10), GridBagConstraints.WEST, 1, 0);
      this.add(jvmSpecsPanel, 0, y++, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), GridBagConstraints.WEST, 1, 0);

      GridBagPanel templatesPanel = new GridBagPanel();
      templatesPanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(), " "
            + IAResourceBundle.getValue("Designer.Preferences.ResourcesPanel.vmTemplatesPath") + " ", TitledBorder.LEFT,
            TitledBorder.TOP, DesignerFonts.titleFont));
      templatesPanel.add(vmTemplatesLabel, 0, 0, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), GridBagConstraints.WEST,
          1, 0);
      templatesPanel.add(vmTemplates, 1, 1, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 10, 5, 10), GridBagConstraints.WEST,
          1, 0);
      // The template box is always built and its field always loaded, but it only takes a row, and
      // advances y, when feature 25 is enabled.
      if (Features.isEnabled(25))
      {
         this.add(templatesPanel, 0, y++, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), GridBagConstraints.WEST, 1, 0);
      }

      // Push everything to the north-west.
      FillerPanel filler = new FillerPanel();
      // With fill BOTH and weights of 1 in both directions the filler absorbs spare space, keeping
      // the boxes packed at the top.
      this.add(filler, 0, y, 0, GridBagConstraints.REMAINDER, GridBagConstraints.BOTH, new Insets(10, 0, 0, 0), GridBagConstraints.WEST,
          1, 1);

   }

   private void loadPreferences()
   {
      Preferences prefs = Preferences.getPreferences();

      // A missing key yields an empty string, so each field shows blank rather than null on first
      // use.
      String fieldPath = prefs.getStringProperty("designer.resource.paths.plugin", "");
      pluginPaths.setText(fieldPath);

      fieldPath = prefs.getStringProperty("designer.resource.paths.vmpack", "");
      vmPackPaths.setText(fieldPath);

      fieldPath = prefs.getStringProperty("designer.resource.paths.jvmspecs", "");
      jvmSpecs.setText(fieldPath);

      fieldPath = prefs.getStringProperty("designer.resource.paths.vmtemplates", "");
      vmTemplates.setText(fieldPath);

   }

   /**
    * Persist the resource paths.
    * @param prefs the place to store the data
    */
   public void savePreferences(Preferences prefs)
   {
      prefs.setStringProperty("designer.resource.paths.plugin", pluginPaths.getText());
      // Stored before the JVM spec refresh that follows, so the new value is already on prefs when
      // it runs.
      prefs.setStringProperty("designer.resource.paths.jvmspecs", jvmSpecs.getText());

      // Rebuild the JVM spec list.
      DiscoverJavaVMSpecFileUtility.getInstance().refreshJVMSpecs();

      // Rebuild the bundled VM List from the given paths
      String ph = vmPackPaths.getText();

      // Unlike the other paths, the VM pack text is not set here under
      // designer.resource.paths.vmpack, the key loadPreferences reads; it is only handed, with
      // prefs, to ChooseBundledVMs.
      ChooseBundledVMs.storeVMPackResourcePaths(ph, prefs);

      // With feature 25 off, the template field is neither stored nor passed on, so the saved
      // template path keeps its earlier value.
      if (Features.isEnabled(25))
      {
         String bh = vmTemplates.getText();
         prefs.setStringProperty("designer.resource.paths.vmtemplates", bh);
         BaselineVMManager.getInstance().storeBaselinevmResourcePaths(bh, prefs);
      }
   }
}
