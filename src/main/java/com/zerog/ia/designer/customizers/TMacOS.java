/*
 * Edits the Mac default install folder and default alias folder. Each one is a magic folder combo
 * box, followed by a "/" label and a text field holding a path relative to the chosen folder. Item
 * and text events write the choice as property changes onto two shared MagicFolder instances,
 * returned by getInstallDirFolder and getShortcutsFolder. setup reads those same instances back
 * into the controls.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.util.magicfolders.InstallDirMF;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.ia.installer.util.magicfolders.ShortcutsMF;
import com.zerog.ui.gui.swing.JZGMagicFolderComboBox;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;

import unnamed.BorderedPanel;
import unnamed.ComponentDecorator;
import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.FillerPanel;
import unnamed.FilteredTextField;
import unnamed.GroupBoxBorder;
import unnamed.PlainLabel;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;

public class TMacOS extends TaskCustomizer implements TextActionListener, ItemListener {
   /**
    * Each combo/text pair forms one path: the combo picks the base magic folder and the matching
    * text field holds the path under it.
    */
   private JZGMagicFolderComboBox aliasFolderCombo;
   private JZGMagicFolderComboBox installFolderCombo;
   private PlainLabel aliasSlash;
   private PlainLabel installSlash;
   private FilteredTextField aliasFolderText;
   private FilteredTextField installFolderText;

   public TMacOS(ZGTaskButton button, DesignerHost host) {
      super(button, host);
   }

   public void createUI() {
      this.setAccentColor(DesignerColors.getTertiaryColor());
      this.setForeground(Color.black);
      this.setBackground(Dashboard.secondaryBackground);
      this.setFont(DesignerFonts.defaultFont);
      this.buildUI();
      ComponentDecorator.decorate(this);
   }

   private void buildUI() {
      this.aliasFolderCombo = new JZGMagicFolderComboBox();
      // Keeps the combo's font name and style but shrinks its size by the designer's standard
      // reduction, as done for the install combo below.
      this.aliasFolderCombo.setFont(new Font(this.aliasFolderCombo.getFont().getName(), this.aliasFolderCombo.getFont().getStyle(), this.aliasFolderCombo.getFont().getSize() - DesignerFonts.getFontSizeReduction()));
      this.installFolderCombo = new JZGMagicFolderComboBox();
      this.installFolderCombo.setFont(new Font(this.installFolderCombo.getFont().getName(), this.installFolderCombo.getFont().getStyle(), this.installFolderCombo.getFont().getSize() - DesignerFonts.getFontSizeReduction()));
      this.aliasSlash = new PlainLabel("/");
      this.installSlash = new PlainLabel("/");
      this.aliasFolderText = new FilteredTextField(20);
      // Typing backslash, colon, asterisk, question mark, double quote, angle brackets or pipe
      // into the relative path is blocked.
      this.aliasFolderText.setIllegalCharacters("\\:*?\"<>|");
      this.installFolderText = new FilteredTextField(20);
      this.installFolderText.setIllegalCharacters("\\:*?\"<>|");
      // The folder mask and the explicitly added folders together decide which entries each combo
      // offers.
      this.aliasFolderCombo.setFolderMask(134658);
      this.aliasFolderCombo.addMagicFolder(MagicFolder.get(158));
      this.installFolderCombo.setFolderMask(139023);
      this.installFolderCombo.addMagicFolder(MagicFolder.get(155));
      this.installFolderCombo.addMagicFolder(MagicFolder.get(996));
      this.installFolderCombo.addMagicFolder(MagicFolder.get(156));
      this.installFolderCombo.addMagicFolder(MagicFolder.get(158));
      this.installFolderCombo.addMagicFolder(MagicFolder.get(993));
      this.installFolderCombo.addMagicFolder(MagicFolder.get(1111));
      this.installFolderCombo.addMagicFolder(MagicFolder.get(1112));
      this.installFolderCombo.addMagicFolder(MagicFolder.get(995));
      this.installFolderCombo.addMagicFolder(MagicFolder.get(987));
      this.installFolderCombo.addMagicFolder(MagicFolder.get(986));
      this.installFolderCombo.addMagicFolder(MagicFolder.get(994));
      this.installFolderCombo.addMagicFolder(MagicFolder.get(22));
      this.installFolderCombo.addMagicFolder(MagicFolder.get(23));
      this.installFolderCombo.addMagicFolder(MagicFolder.get(24));
      this.installFolderCombo.addMagicFolder(MagicFolder.get(25));
      this.installFolderCombo.addMagicFolder(MagicFolder.get(255));
      this.installFolderCombo.addMagicFolder(MagicFolder.get(11));
      this.installFolderCombo.addMagicFolder(MagicFolder.get(2));
      this.aliasFolderCombo.addMagicFolder(MagicFolder.get(1111));
      // Listeners are attached only after both combos are filled, so adding entries triggers no
      // property changes.
      this.aliasFolderText.addTextActionListener(this);
      this.installFolderText.addTextActionListener(this);
      this.aliasFolderCombo.addItemListener(this);
      this.installFolderCombo.addItemListener(this);
      // Shared spacing: 10 pixels on the sides and 8 (gap - 2) below each control row.
      int gap = 10;
      BorderedPanel aliasPanel = new BorderedPanel();
      aliasPanel.setBackground(this.getBackground());
      aliasPanel.setBorder(BorderFactory.createTitledBorder(new GroupBoxBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TMac.defaultAliasFolder") + " ", 1, 2, DesignerFonts.borderTitleFont));
      aliasPanel.add(this.aliasFolderCombo, 0, 0, 1, 1, 0, new Insets(0, gap, gap - 2, 0), 10, 0.0, 0.0);
      aliasPanel.add(this.aliasSlash, 1, 0, 1, 1, 0, new Insets(0, gap, gap - 2, 0), 10, 0.0, 0.0);
      aliasPanel.add(this.aliasFolderText, 2, 0, 0, 1, 2, new Insets(0, gap, gap - 2, gap), 10, 1.0, 0.0);
      BorderedPanel installPanel = new BorderedPanel();
      installPanel.setBackground(this.getBackground());
      installPanel.setBorder(BorderFactory.createTitledBorder(new GroupBoxBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TMac.defaultInstallFolder") + " ", 1, 2, DesignerFonts.borderTitleFont));
      installPanel.add(this.installFolderCombo, 0, 0, 1, 1, 0, new Insets(0, gap, gap - 2, 0), 10, 0.0, 0.0);
      installPanel.add(this.installSlash, 1, 0, 1, 1, 0, new Insets(0, gap, gap - 2, 0), 10, 0.0, 0.0);
      installPanel.add(this.installFolderText, 2, 0, 0, 1, 2, new Insets(0, gap, gap - 2, gap), 10, 1.0, 0.0);
      // The install panel sits in row 1 above the alias panel in row 2; row 0 is left empty.
      this.add(installPanel, 0, 1, 1, 1, 2, new Insets(gap, gap, 0, gap), 11, 1.0, 0.0);
      this.add(aliasPanel, 0, 2, 1, 1, 2, new Insets(gap, gap, 0, gap), 11, 1.0, 0.0);
      FillerPanel filler = new FillerPanel();
      // The filler takes all remaining space so both group boxes stay at the top.
      this.add(filler, 0, 3, 0, 0, 1, new Insets(0, 0, 0, 0), 10, 1.0, 1.0);
   }

   /**
    * Writes the whole field text as macMagicFolderPath on the folder object matching the edited
    * field. The old value is passed as null.
    */
   public void textActionPerformed(TextActionEvent event) {
      Component source = (Component)event.getSource();
      if (source == this.aliasFolderText) {
         this.propertyChange(getShortcutsFolder(), "macMagicFolderPath", (Object)null, this.aliasFolderText.getText());
      } else if (source == this.installFolderText) {
         this.propertyChange(getInstallDirFolder(), "macMagicFolderPath", (Object)null, this.installFolderText.getText());
      }

   }

   /**
    * Writes the combo's current selection as macMagicFolder on the matching folder object. Like
    * the text handler, it passes null as the old value.
    */
   public void itemStateChanged(ItemEvent event) {
      Component source = (Component)event.getSource();
      if (source == this.aliasFolderCombo) {
         this.propertyChange(getShortcutsFolder(), "macMagicFolder", (Object)null, this.aliasFolderCombo.getSelectedMagicFolder());
      } else if (source == this.installFolderCombo) {
         this.propertyChange(getInstallDirFolder(), "macMagicFolder", (Object)null, this.installFolderCombo.getSelectedMagicFolder());
      }

   }

   public void addPropertyChangeListener(PropertyChangeListener listener) {
   }

   public void removePropertyChangeListener(PropertyChangeListener listener) {
   }

   /**
    * Loads the controls from the shared folder objects, so the panel shows whatever the event
    * handlers last wrote.
    */
   public void setup() {
      this.aliasFolderCombo.setSelectedMagicFolder(getShortcutsFolder().getMacMagicFolder());
      this.aliasFolderText.setText(getShortcutsFolder().getMacMagicFolderPath());
      this.installFolderCombo.setSelectedMagicFolder(getInstallDirFolder().getMacMagicFolder());
      this.installFolderText.setText(getInstallDirFolder().getMacMagicFolderPath());
   }

   /**
    * Looked up on each call rather than cached, so setup and the event handlers always work on the
    * object MagicFolder.get returns at that moment.
    */
   private static ShortcutsMF getShortcutsFolder() {
      return (ShortcutsMF)MagicFolder.get(158);
   }

   private static InstallDirMF getInstallDirFolder() {
      return (InstallDirMF)MagicFolder.get(155);
   }
}
