/*
 * Combines three child customizers (general, installer and search panel JVM settings) as tabs,
 * each driven by its own ZGTaskButton. Pressing a button calls that child's setup, selects the
 * matching tab, records the button label in selectedTaskLabel and logs usage through UpdateFacade.
 * getCurrentTaskCustomizer maps that label back to a child. setObject passes the object on to
 * every child, and selecting the third tab also refreshes the search panel settings. The tab
 * indices 0, 1 and 2 used in several places depend on the order in which layoutTabs adds the
 * children.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.designer.update.UpdateFacade;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import unnamed.ButtonImageSet;
import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.TaskButtonStyle;
import unnamed.TaskTabbedPane;

public class TJVMSettings extends TaskCustomizer implements ActionListener, ComponentListener {
   private JTabbedPane tabs;
   private TJVMGeneralSettings generalSettings;
   private TJVMInstallerSettings installerSettings;
   private TJVMSearchPanelSettings searchPanelSettings;
   /**
    * Holds the label of the last task button pressed. It starts empty, so the first button press
    * logs no event for a previously shown customizer.
    */
   private String selectedTaskLabel = "";

   public TJVMSettings(ZGTaskButton button) {
      super(button);
   }

   public TJVMSettings(ZGTaskButton button, DesignerHost host) {
      super(button, host);
   }

   public void createUI() {
      this.setBackground(DesignerColors.getTertiaryColor());
      this.tabs = new TaskTabbedPane();
      this.tabs.setBackground(this.getBackground());
      // Refresh the search panel settings whenever their tab is selected
      this.tabs.addChangeListener(new ChangeListener() {
         public void stateChanged(ChangeEvent event) {
            JTabbedPane pane = (JTabbedPane)event.getSource();
            // Index 2 is the search panel tab only because layoutTabs adds it third, after the
            // general and installer tabs.
            if (pane.getSelectedIndex() == 2 && TJVMSettings.getSearchPanelSettings(TJVMSettings.this) != null) {
               TJVMSettings.getSearchPanelSettings(TJVMSettings.this).setup();
            }

         }
      });
      this.tabs.setFont(DesignerFonts.defaultFont);
      if (ZGUtil.MACOSX) {
         this.tabs.setOpaque(false);
      } else {
         this.tabs.setBackground(this.getBackground());
      }

      // All three tab buttons share this one image set and one style instance.
      ButtonImageSet images = new ButtonImageSet(this.getImagePath() + "tabOverMid.png", this.getImagePath() + "tabDownMid.png", this.getImagePath() + "tabUpMid.png", this.getImagePath() + "tabDownMid.png", this.getImagePath() + "tabOverMid.png");
      TaskButtonStyle style = new TaskButtonStyle();
      ZGTaskButton generalButton = new ZGTaskButton(IAResourceBundle.getValue("Designer.Customizer.TJVMSettings.tabs.generalSettings"), images, style);
      generalButton.setActiveBackgroundColor(DesignerColors.getTertiaryColor());
      generalButton.setInactiveBackgroundColor(DesignerColors.getSecondaryColor());
      // Each child gets its own button and the designer host. Its UI is built here, before
      // layoutTabs reads the button label for the tab title.
      this.generalSettings = new TJVMGeneralSettings(generalButton, super.designerHost);
      this.generalSettings.createUI();
      // The ComponentListener methods in this class have empty bodies, so this registration has no
      // effect on behaviour.
      this.generalSettings.addComponentListener(this);
      ZGTaskButton installerButton = new ZGTaskButton(IAResourceBundle.getValue("Designer.Customizer.TJVMSettings.tabs.installerSettings"), images, style);
      installerButton.setActiveBackgroundColor(DesignerColors.getTertiaryColor());
      installerButton.setInactiveBackgroundColor(DesignerColors.getSecondaryColor());
      this.installerSettings = new TJVMInstallerSettings(installerButton, super.designerHost);
      this.installerSettings.createUI();
      this.installerSettings.addComponentListener(this);
      ZGTaskButton searchPanelButton = new ZGTaskButton(IAResourceBundle.getValue("Designer.Customizer.TJVMSettings.tabs.searchPanelSettings"), images, style);
      searchPanelButton.setActiveBackgroundColor(DesignerColors.getTertiaryColor());
      searchPanelButton.setInactiveBackgroundColor(DesignerColors.getSecondaryColor());
      this.searchPanelSettings = new TJVMSearchPanelSettings(searchPanelButton, super.designerHost);
      this.searchPanelSettings.createUI();
      this.searchPanelSettings.addComponentListener(this);
      // Must run after all three children exist, because layoutTabs skips any child that is still
      // null.
      this.layoutTabs();
   }

   private void layoutTabs() {
      if (this.generalSettings != null) {
         // The tab title is the button's label, and this customizer listens to the button. Only
         // the general button starts in the pressed state, matching tab 0 being selected first.
         this.tabs.add(this.generalSettings.getTaskBttn().getLabel(), this.generalSettings);
         this.generalSettings.getTaskBttn().addActionListener(this);
         this.generalSettings.getTaskBttn().setState(true);
      }

      if (this.installerSettings != null) {
         this.tabs.add(this.installerSettings.getTaskBttn().getLabel(), this.installerSettings);
         this.installerSettings.getTaskBttn().addActionListener(this);
      }

      if (this.searchPanelSettings != null) {
         this.tabs.add(this.searchPanelSettings.getTaskBttn().getLabel(), this.searchPanelSettings);
         this.searchPanelSettings.getTaskBttn().addActionListener(this);
      }

      // The tab pane fills the customizer with no insets.
      this.add(this.tabs, 0, 0, 0, 0, 1, new Insets(0, 0, 0, 0), 10, 1.0, 1.0);
   }

   /**
    * Refreshes the child whose button fired, then logs that the previous child was hidden,
    * switches tabs, records the new label and logs that the new child is shown.
    */
   public void actionPerformed(ActionEvent event) {
      Object source = event.getSource();
      if (this.generalSettings != null && source == this.generalSettings.getTaskBttn()) {
         this.generalSettings.setup();
      } else if (this.installerSettings != null && source == this.installerSettings.getTaskBttn()) {
         this.installerSettings.setup();
      } else if (this.searchPanelSettings != null && source == this.searchPanelSettings.getTaskBttn()) {
         this.searchPanelSettings.setup();
      }

      // Logged before selectedTaskLabel changes, so getCurrentTaskCustomizer still resolves to the
      // previously shown child. The code 3 entry therefore names the old customizer and the code 1
      // entry below names the new one.
      if (this.selectedTaskLabel != null && this.selectedTaskLabel.length() > 0) {
         UpdateFacade.getInstance().logTransactionIfCEIP_enabled("Task Customizer", "Set Visible", new Integer(3), this.getCurrentTaskCustomizer().getClass().getName());
      }

      // Any source that is not the general or installer button selects tab 2. For example,
      // pressing the installer button runs installerSettings.setup, selects tab 1 and records the
      // installer label.
      if ((ZGTaskButton)source == this.generalSettings.getTaskBttn()) {
         this.tabs.setSelectedIndex(0);
      } else if ((ZGTaskButton)source == this.installerSettings.getTaskBttn()) {
         this.tabs.setSelectedIndex(1);
      } else {
         this.tabs.setSelectedIndex(2);
      }

      this.selectedTaskLabel = ((ZGTaskButton)source).getLabel();
      UpdateFacade.getInstance().logTransactionIfCEIP_enabled("Task Customizer", "Set Visible", new Integer(1), this.getCurrentTaskCustomizer().getClass().getName());
   }

   /**
    * Matches on exact class identity, so a subclass or any other class yields null.
    */
   public TaskCustomizer getTaskCustomizerOfType(Class type) {
      if (type == null) {
         return null;
      } else if (type == TJVMGeneralSettings.class) {
         return this.generalSettings;
      } else if (type == TJVMInstallerSettings.class) {
         return this.installerSettings;
      } else {
         return type == TJVMSearchPanelSettings.class ? this.searchPanelSettings : null;
      }
   }

   /**
    * Compares selectedTaskLabel with each button label in turn and returns the first match. If no
    * label matches, it returns null.
    */
   public TaskCustomizer getCurrentTaskCustomizer() {
      if (this.generalSettings != null && this.selectedTaskLabel.equals(this.generalSettings.getTaskBttn().getLabel())) {
         return this.generalSettings;
      } else if (this.installerSettings != null && this.selectedTaskLabel.equals(this.installerSettings.getTaskBttn().getLabel())) {
         return this.installerSettings;
      } else {
         return this.searchPanelSettings != null && this.selectedTaskLabel.equals(this.searchPanelSettings.getTaskBttn().getLabel()) ? this.searchPanelSettings : null;
      }
   }

   /**
    * The object is passed to every child first. The empty setup and a repaint follow.
    */
   public void setObject(Object object) {
      super.setObject(object);
      if (this.generalSettings != null) {
         this.generalSettings.setObject(object);
      }

      if (this.installerSettings != null) {
         this.installerSettings.setObject(object);
      }

      if (this.searchPanelSettings != null) {
         this.searchPanelSettings.setObject(object);
      }

      this.setup();
      this.repaint();
   }

   /**
    * Empty on purpose here: the children refresh themselves through their own setObject, a button
    * press or selection of the search tab.
    */
   public void setup() {
   }

   /**
    * Returns to the general tab and label without calling any setup or logging. It relies on
    * createUI having run.
    */
   public void resetTasks() {
      (this.generalSettings.getTaskBttn()).setState(true);
      this.tabs.setSelectedIndex(0);
      this.selectedTaskLabel = this.generalSettings.getTaskBttn().getLabel();
   }

   /**
    * The empty body means this customizer does no background painting of its own.
    */
   public void paintComponent(Graphics graphics) {
   }

   public void componentHidden(ComponentEvent event) {
   }

   public void componentMoved(ComponentEvent event) {
   }

   public void componentResized(ComponentEvent event) {
   }

   public void componentShown(ComponentEvent event) {
   }

   /**
    * Static accessor used by the anonymous tab change listener in createUI.
    */
   public static TJVMSearchPanelSettings getSearchPanelSettings(TJVMSettings settings) {
      return settings.searchPanelSettings;
   }
}
