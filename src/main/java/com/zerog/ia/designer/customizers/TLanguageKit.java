/*
 * Shows a language customizer: a locale settings panel, plus an external resource bundle panel
 * below it when the feature flag is on. Both child customizers are always created, and both always
 * receive setup and setObject, even when the bundle panel is not laid out.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;

import unnamed.ComponentDecorator;
import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.FeatureFlags;
import unnamed.GridBagPanel;
import unnamed.PlainLabel;

public class TLanguageKit extends TaskCustomizer implements ActionListener {
   private LocaleSettingCustomizer localeSettings;
   private ExternalResourceBundleSettingCustomizer externalBundleSettings;
   public final int preferredWidth = 390;
   public final int preferredHeight = 25;

   public TLanguageKit(ZGTaskButton button, DesignerHost host) {
      super(button, host);
   }

   public void createUI() {
      setAccentColor(DesignerColors.getSecondaryColor());
      setForeground(Color.black);
      setBackground(Dashboard.primaryBackground);
      setFont(DesignerFonts.defaultFont);
      // Both children must exist before buildLayout places them.
      this.localeSettings = new LocaleSettingCustomizer();
      this.externalBundleSettings = new ExternalResourceBundleSettingCustomizer();
      this.buildLayout();
      this.initEvents();
      ComponentDecorator.decorate(this);
   }

   private void buildLayout() {
      GridBagPanel outerPanel = new GridBagPanel();
      GridBagPanel localePanel = new GridBagPanel();
      localePanel.add(this.localeSettings, 0, 0, 1, 1, 2, new Insets(5, 5, 0, 10), 15, 1.0, 1.0);
      outerPanel.add(localePanel, 0, 0, 1, 1, 2, new Insets(10, 10, 10, 10), 18, 1.0, 1.0);
      // The bundle panel is added only when the feature is enabled. Its customizer still gets
      // setup and setObject calls either way.
      if (FeatureFlags.isFeatureEnabled(FeatureFlags.EXTERNAL_RESOURCE_BUNDLES)) {
         GridBagPanel bundlePanel = new GridBagPanel();
         bundlePanel.add(this.externalBundleSettings, 0, 0, 1, 1, 2, new Insets(5, 5, 0, 10), 15, 1.0, 0.0);
         // Placed in row 1, directly under the locale panel in row 0.
         outerPanel.add(bundlePanel, 0, 1, 1, 0, 1, new Insets(10, 10, 10, 10), 18, 1.0, 1.0);
      }

      // BorderLayout replaces the default layout. The panels sit at North, and an empty label at
      // Center takes the remaining height so they stay pinned to the top.
      this.setLayout(new BorderLayout());
      this.add("North", outerPanel);
      this.add("Center", new PlainLabel(""));
   }

   public void setup() {
      this.localeSettings.setup();
      this.externalBundleSettings.setup();
   }

   private void initEvents() {
   }

   public void actionPerformed(ActionEvent event) {
      Component source = (Component)event.getSource();
   }

   public void addPropertyChangeListener(PropertyChangeListener listener) {
   }

   public void removePropertyChangeListener(PropertyChangeListener listener) {
   }

   /**
    * The children receive the object before super.setObject records it.
    */
   public synchronized void setObject(Object object) {
      this.localeSettings.setObject(object);
      this.externalBundleSettings.setObject(object);
      super.setObject(object);
   }
}
