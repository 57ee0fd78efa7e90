/*
 * Builds a tabbed customizer with general, Windows and Unix sub-panels, and passes the object
 * being customized on to all three. createUI creates the sub-panels and must run before setObject,
 * because setObject calls into the panels without null checks. setObject hands an Installer to
 * each panel and then calls setup, which gives every panel the current customized object and
 * repaints.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.Installer;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Insets;

import javax.swing.JTabbedPane;

import unnamed.DesignerColors;
import unnamed.DesignerFonts;

public class TJVMSearchPanelSettings extends TaskCustomizer {
   private JTabbedPane tabs;
   private JVMSearchPanelGeneralSettings generalSettings;
   private JVMSearchPanelWindowsSettings windowsSettings;
   private JVMSearchPanelUnixSettings unixSettings;

   public TJVMSearchPanelSettings(ZGTaskButton button) {
      super(button);
   }

   public TJVMSearchPanelSettings(ZGTaskButton button, DesignerHost host) {
      super(button, host);
   }

   public void createUI() {
      this.setBackground(DesignerColors.getTertiaryColor());
      this.setFont(DesignerFonts.defaultFont);
      this.tabs = new JTabbedPane();
      this.tabs.setBackground(this.getBackground());
      this.tabs.setFont(DesignerFonts.defaultFont);
      // On macOS the tab pane is made non-opaque so the customizer's background shows through; on
      // other platforms the background colour is copied onto the pane instead.
      if (ZGUtil.MACOSX) {
         this.tabs.setOpaque(false);
      } else {
         this.tabs.setBackground(this.getBackground());
      }

      this.generalSettings = new JVMSearchPanelGeneralSettings();
      this.generalSettings.createUI();
      // Tab order is general, Windows, Unix, with titles taken from the resource bundle.
      this.tabs.addTab(IAResourceBundle.getValue("Designer.Customizer.general"), this.generalSettings);
      this.windowsSettings = new JVMSearchPanelWindowsSettings();
      this.windowsSettings.createUI();
      this.tabs.addTab(IAResourceBundle.getValue("Designer.Customizer.windows"), this.windowsSettings);
      this.unixSettings = new JVMSearchPanelUnixSettings();
      this.unixSettings.createUI();
      this.tabs.addTab(IAResourceBundle.getValue("Designer.Customizer.unix"), this.unixSettings);
      this.layoutTabs();
   }

   private void layoutTabs() {
      // The tab pane is the only child and gets a 10-pixel top inset.
      this.add(this.tabs, 0, 0, 0, 0, 1, new Insets(10, 0, 0, 0), 10, 1.0, 1.0);
   }

   /**
    * Each sub-panel is null-checked, so calling setup before createUI does nothing but repaint.
    */
   public void setup() {
      if (this.generalSettings != null) {
         this.generalSettings.setup(this.getCustomizedObject());
      }

      if (this.windowsSettings != null) {
         this.windowsSettings.setup(this.getCustomizedObject());
      }

      if (this.unixSettings != null) {
         this.unixSettings.setup(this.getCustomizedObject());
      }

      this.repaint();
   }

   public void setObject(Object object) {
      super.setObject(object);
      // Only an Installer is pushed through setInstaller; any other object still reaches the
      // panels through setup via getCustomizedObject.
      if (object != null && object instanceof Installer) {
         this.generalSettings.setInstaller((Installer)object);
         this.windowsSettings.setInstaller((Installer)object);
         this.unixSettings.setInstaller((Installer)object);
      }

      // setup runs for every object, null included, so the panels always reflect the object last
      // set.
      this.setup();
   }
}
