/*
 * Builds a Swing settings panel for the executable action held by the dashboard, and keeps the
 * panel and the action in step. The constructor stores the dashboard, then createUI builds every
 * widget and registers this panel as its listener, then majorLayout places them in the grid. The
 * grid has different rows when the dashboard is an AInstallUninstaller, and some rows depend on
 * feature flags. setup copies the action's current values into the widgets, and the three listener
 * methods send user edits back through dashboard.propertyChange. No handler caches the action:
 * each one asks the dashboard for it, so the dashboard is the only shared state.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.MaintModeConfiguration;
import com.zerog.ia.installer.actions.InstallUninstaller;
import com.zerog.ia.installer.actions.MakeExecutable;
import com.zerog.ia.installer.util.BindingWin32;
import com.zerog.ia.installer.util.LAXPropertyData;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.ui.gui.swing.JZGMagicFolderComboBox;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;

import unnamed.IconChooserDialog;
import unnamed.PropertyListEditor;
import unnamed.MainClassFinder;
import unnamed.FeatureFlags;
import unnamed.AppColors;
import unnamed.AppFonts;
import unnamed.LayoutUtil;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.ImageLoader;
import unnamed.ZGRadioButton;
import unnamed.ZGButton;
import unnamed.ZGCheckBox;
import unnamed.ZGPanel;
import unnamed.PropertyDialog;
import unnamed.GridPanel;
import unnamed.ConfigPanel;
import unnamed.ZGLabel;
import unnamed.ZGTextField;

/**
 * The AExecutableGeneral is a panel to customize a MakeExecutable action.
 */

public class AExecutableGeneral extends ConfigPanel implements ItemListener, ActionListener, TextActionListener {

   // Various widgets

   public ActionDashboard dashboard;
   /**
    * Its selection is sent as "overrideUnixPermissions", and it also decides whether
    * unixPermissionsField is editable after setup runs.
    */
   public ZGCheckBox overrideUnixPermsCheckBox=null;
   /**
    * Has the opposite meaning of the stored flag: checking it stores neverRestarts as false, and
    * setup sets it from the negated flag.
    */
   public ZGCheckBox uninstallInUseFilesCheckBox=null; //neverRestarts
   /**
    * Enabled only while uninstallInUseFilesCheckBox is checked; both actionPerformed and setup
    * apply this rule.
    */
   public ZGCheckBox allowUserRestartCheckBox=null; //asksUserAboutRestart
   /**
    * Picks the destination folder; a change in its selection is handled in itemStateChanged, not
    * in actionPerformed.
    */
   public JZGMagicFolderComboBox destinationFolderCombo;
   /**
    * The path field is read-only and filled by setup. The main class and arguments are saved as
    * LAX property entries, not as fields of the action.
    */
   public ZGTextField destinationPathField, destinationNameField, mainClassField, commandLineArgsField;
   /**
    * The permissions field can be edited only while the override flag is on; the title field is
    * placed in the layout only for uninstaller dashboards.
    */
   public ZGTextField unixPermissionsField, uninstallerTitleField;
   public ZGButton changeIconButton, defaultIconButton, editPropertiesButton,autoFindMainClassesButton;
   /**
    * Each radio belongs to one of two groups, so only one launcher type and one exec level can be
    * selected at a time.
    */
   public ZGRadioButton consoleLauncherRadio, graphicalLauncherRadio, invokerExecLevelRadio, highestExecLevelRadio, adminExecLevelRadio;
   /**
    * setup tests each group for null before it syncs the radios of that group.
    */
   public ButtonGroup launcherButtonGroup, execLevelButtonGroup;

   /**
    * The icon, type and property statement labels take different resource text when the dashboard
    * is an AInstallUninstaller.
    */
   public ZGLabel destinationLabel, pathLabel, nameLabel, mainClassLabel, commandLineArgsLabel, iconStatementLabel, typeStatementLabel, execLevelStatementLabel, propertyStatementLabel;
   public ZGLabel uninstallerTitleLabel;
   /**
    * A hint line that is placed directly under the uninstaller title field.
    */
   public ZGLabel titleBarLabel;

   // ImageIcons
   public ImageIcon largeIcon;
   /**
    * setup swaps the image inside this icon object and keeps the same object, so the labels keep
    * pointing at it.
    */
   public ImageIcon smallIcon;

   /**
    * The labels show largeIcon and smallIcon; setup sets these icons on them again and repaints
    * them after each image change.
    */
   public ZGLabel largeIconLabel;
   public ZGLabel smallIconLabel;

   /**
    * A new dialog is built on each editProperties call; the OK and Cancel listeners read this
    * field to hide it.
    */
   public PropertyDialog propertiesDialog=null;
   /**
    * Holds the list while the dialog is open; the OK listener sends its getPropertyList result to
    * the dashboard.
    */
   public PropertyListEditor propertyListEditor=null;

   // Uninstall maintenance mode
   private MaintModeConfiguration maintModeConfig;

   // Constants

   private static final Dimension LARGE_ICON_SIZE=new Dimension(32,32);
   /**
    * The default icons and any custom icons are loaded at these sizes: 32 by 32 for large and 16
    * by 16 for small.
    */
   private static final Dimension SMALL_ICON_SIZE=new Dimension(16,16);

   /**
    * Classpath resources for the fallback icons; the static block picks them once, at class load,
    * based on the platform.
    */
   private static String smallIconPath;
   private static String largeIconPath;

   static {
      // On macOS the Mac icon images are used; on every other platform the Windows executable
      // images are used.
      if (ZGUtil.MACOS) {
         smallIconPath="com/zerog/ia/designer/images/macIconSmall.png";
         largeIconPath="com/zerog/ia/designer/images/macIconLarge.png";
      } else {
         smallIconPath="com/zerog/ia/designer/images/winExeSmall.png";
         largeIconPath="com/zerog/ia/designer/images/winExeLarge.png";
      }
   }

   /**
    * Creates a new instance of AExecutableGeneral
    */
   public AExecutableGeneral(ActionDashboard dashboard) {
      // The dashboard has to be set first, because createUI reads its font and background and the
      // statement-text helpers test its type.
      this.dashboard = dashboard;
      createUI();
      // majorLayout adds the fields that createUI built, so the order of these two calls matters;
      // setup is not called here.
      majorLayout();
   }

   /**
    * Creates all widgets with text from resource keys and wires each one to this panel. The
    * initial selections set here are only defaults until setup copies in the action's values.
    */
   public void createUI() {
      setFont(dashboard.getFont());
      setBackground(dashboard.getBackground());

      destinationLabel = new ZGLabel(IAResourceBundle.getValue("Designer.Customizer.destination"));
      pathLabel = new ZGLabel(IAResourceBundle.getValue("Designer.Customizer.path"));
      nameLabel = new ZGLabel(IAResourceBundle.getValue("Designer.Customizer.name"));
      mainClassLabel = new ZGLabel(IAResourceBundle.getValue("Designer.Customizer.mainClass"));
      commandLineArgsLabel = new ZGLabel(IAResourceBundle.getValue("Designer.Customizer.arguments"));
      iconStatementLabel = new ZGLabel(iconStatementText());
      typeStatementLabel = new ZGLabel(typeStatementText());
      propertyStatementLabel = new ZGLabel(propertyStatementText());
      uninstallerTitleLabel = new ZGLabel(IAResourceBundle.getValue("Designer.Customizer.AExecutableGeneral.uninstallerTitle"));
      uninstallerTitleField = new ZGTextField();
      // The listener is registered even though majorLayout only places this field for uninstaller
      // dashboards.
      uninstallerTitleField.setTextActionListener(this);
      titleBarLabel = new ZGLabel(IAResourceBundle.getValue("Designer.Customizer.AExecutableGeneral.displayedOnTitelBar"));
      titleBarLabel.setFont(AppFonts.LABEL);
      destinationFolderCombo = Dashboard.createFolderCombo();
      // The mask and the default folder id are passed to the combo unchanged. The item listener is
      // added after this setup, so any item events fired while configuring the combo happen before
      // this panel is listening.
      destinationFolderCombo.setFolderMask(139023);
      destinationFolderCombo.setDefaultFolder(MagicFolder.get(1111));
      destinationFolderCombo.addItemListener(this);

      destinationPathField = new ZGTextField();
      // The field is read-only because its text comes from the action's destination path in setup.
      destinationPathField.setEditable(false);
      destinationPathField.setTextActionListener(this);

      destinationNameField = new ZGTextField();
      // Blocks the characters that Windows does not allow in file names, so the typed name can
      // always be used as an executable file name.
      destinationNameField.setForbiddenChars("\\/:*?\"<>|");
      destinationNameField.setTextActionListener(this);

      mainClassField = new ZGTextField();
      mainClassField.setTextActionListener(this);

      commandLineArgsField = new ZGTextField();
      commandLineArgsField.setTextActionListener(this);

      changeIconButton = new ZGButton(IAResourceBundle.getValue("Designer.Customizer.change"));
      changeIconButton.addActionListener(this);

      // Shows the platform default icons until setup loads any custom icon set on the action.
      largeIcon = new ImageIcon(ImageLoader.load(largeIconPath, null, LARGE_ICON_SIZE.width, LARGE_ICON_SIZE.height));
      largeIconLabel = new ZGLabel(largeIcon);

      smallIcon = new ImageIcon(ImageLoader.load(smallIconPath, null, SMALL_ICON_SIZE.width, SMALL_ICON_SIZE.height));
      smallIconLabel = new ZGLabel(smallIcon);

      defaultIconButton = new ZGButton(IAResourceBundle.getValue("Designer.Customizer.default"));
      defaultIconButton.addActionListener(this);

      editPropertiesButton = new ZGButton(IAResourceBundle.getValue("Designer.Customizer.AExecutableGeneral.editProperties"));
      editPropertiesButton.addActionListener(this);

      autoFindMainClassesButton = new ZGButton(IAResourceBundle.getValue("Designer.Customizer.AExecutableGeneral.autoFindMainClasses"));
      autoFindMainClassesButton.addActionListener(this);

      overrideUnixPermsCheckBox=new ZGCheckBox(IAResourceBundle.getValue("Designer.Customizer.overrideUNIXPerms"));
      overrideUnixPermsCheckBox.addActionListener(this);

      // A narrow field, 4 columns wide, for the permissions text; it is editable only while the
      // override is on.
      unixPermissionsField = new ZGTextField(4);
      unixPermissionsField.setTextActionListener(this);

      uninstallInUseFilesCheckBox=new ZGCheckBox(IAResourceBundle.getValue("Designer.Customizer.AExecutableGeneral.uninstallInuseFilesAfterRestart"));
      uninstallInUseFilesCheckBox.addActionListener(this);

      allowUserRestartCheckBox=new ZGCheckBox(IAResourceBundle.getValue("Designer.Customizer.AExecutableGeneral.allowUserOptionRestart"));
      allowUserRestartCheckBox.addActionListener(this);

      launcherButtonGroup=new ButtonGroup();
      // The graphical launcher is selected at first; setup then selects the radio that matches the
      // action's guiLauncher flag.
      graphicalLauncherRadio=new ZGRadioButton(IAResourceBundle.getValue("Designer.Customizer.AExecutableGeneral.graphicalLauncher"), true);
      graphicalLauncherRadio.addActionListener(this);
      consoleLauncherRadio=new ZGRadioButton(IAResourceBundle.getValue("Designer.Customizer.AExecutableGeneral.consoleLauncher"), false);
      consoleLauncherRadio.addActionListener(this);

      launcherButtonGroup.add(graphicalLauncherRadio);
      launcherButtonGroup.add(consoleLauncherRadio);

      execLevelStatementLabel = new ZGLabel(IAResourceBundle.getValue("Designer.Customizer.AExecutableGeneral.execLevelStatement"));
      invokerExecLevelRadio = new ZGRadioButton(IAResourceBundle.getValue("Designer.Customizer.AExecutableGeneral.invokerExecLevel"), false);
      invokerExecLevelRadio.addActionListener(this);

      highestExecLevelRadio = new ZGRadioButton(IAResourceBundle.getValue("Designer.Customizer.AExecutableGeneral.highestExecLevel"), false);
      highestExecLevelRadio.addActionListener(this);

      // The admin level is selected at first; setup then selects the radio from the action's exec
      // level.
      adminExecLevelRadio = new ZGRadioButton(IAResourceBundle.getValue("Designer.Customizer.AExecutableGeneral.admExecLevel"), true);
      adminExecLevelRadio.addActionListener(this);

      execLevelButtonGroup = new ButtonGroup();
      execLevelButtonGroup.add(invokerExecLevelRadio);
      execLevelButtonGroup.add(highestExecLevelRadio);
      execLevelButtonGroup.add(adminExecLevelRadio);
   }

   /**
    * This helper and the two after it use the same rule: uninstaller dashboards get the
    * uninstaller label key, and any other dashboard gets the general statement key.
    */
   private String propertyStatementText() {
      String retVal = null;
      if(dashboard instanceof AInstallUninstaller) {
         retVal = IAResourceBundle.getValue("Designer.Customizer.AExecutableGeneral.uninstallerPropLbl");
      } else {
         retVal = IAResourceBundle.getValue("Designer.Customizer.AExecutableGeneral.propStatement");
      }
      return retVal;
   }

   private String typeStatementText() {
      String retVal = null;
      if(dashboard instanceof AInstallUninstaller) {
         retVal = IAResourceBundle.getValue("Designer.Customizer.AExecutableGeneral.uninstallerTypeLbl");
      } else {
         retVal = IAResourceBundle.getValue("Designer.Customizer.AExecutableGeneral.typeStatement");
      }
      return retVal;
   }

   private String iconStatementText() {
      String retVal = null;
      if(dashboard instanceof AInstallUninstaller) {
         retVal = IAResourceBundle.getValue("Designer.Customizer.AExecutableGeneral.uninstallerIconLbl");
      } else {
         retVal = IAResourceBundle.getValue("Designer.Customizer.AExecutableGeneral.iconStatement");
      }
      return retVal;
   }



   /**
    * Builds the small sub-panels first, then adds rows to this panel. A running row index moves
    * later rows down whenever optional rows are added or left out.
    */
   public void majorLayout() {
      // The main class part

      GridPanel mainClassPanel = new GridPanel();
      // Only the text field has horizontal weight, so it takes all extra width and the find button
      // keeps its natural size.
      mainClassPanel.add(mainClassField, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
      mainClassPanel.add(autoFindMainClassesButton, 1, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);

      // The unix permissions part

      GridPanel permissionsPanel = new GridPanel();
      permissionsPanel.add(overrideUnixPermsCheckBox, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
      // The permissions field gets the weight so the check box stays next to it on the left, while
      // the field's own size stays fixed because its fill is NONE.
      permissionsPanel.add(unixPermissionsField, 1, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);

      // The windows exec level part

      GridPanel execLevelPanel = new GridPanel();
      execLevelPanel.add(execLevelStatementLabel, 0, 0, 1, 1, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
      execLevelPanel.add(invokerExecLevelRadio, 1, 0, 1, 1, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
      execLevelPanel.add(highestExecLevelRadio, 2, 0, 1, 1, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
      // Only the last radio has weight, so the extra width goes after it and the label and radios
      // stay packed to the left.
      execLevelPanel.add(adminExecLevelRadio, 3, 0, 1, 1, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);

      // The icon part

      ZGPanel iconButtonPanel = new ZGPanel();
      // A 1 by 2 GridLayout with a 5 pixel gap gives the change and default buttons the same
      // width.
      iconButtonPanel.setLayout(new GridLayout(1, 2, 5, 0));
      iconButtonPanel.add(changeIconButton);
      iconButtonPanel.add(defaultIconButton);

      GridPanel iconPanel = new GridPanel();
      iconPanel.add(largeIconLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.NORTHWEST, 0.0, 0.0);
      iconPanel.add(smallIconLabel, 1, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), GridBagConstraints.NORTHWEST, 0.0, 0.0);
      iconPanel.add(iconButtonPanel, 2, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), GridBagConstraints.NORTHWEST, 1.0, 0.0);

      GridPanel iconStatementPanel = new GridPanel();
      iconStatementPanel.add(iconStatementLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(3, 5, 0, 5), GridBagConstraints.NORTHWEST, 0.0, 0.0);
      // Puts the icon previews and buttons to the right of the icon statement text, taking half of
      // the spare width.
      iconStatementPanel.add(iconPanel, 1, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), GridBagConstraints.EAST, 0.5, 0.0);

      // The destination part

      GridPanel destinationPanel = new GridPanel();
      // Row counter for the destination sub-panel. For a normal executable the rows are 0 heading,
      // 1 path, 2 name; an uninstaller also gets 3 title and 4 title-bar hint.
      int row=0;
      destinationPanel.add(destinationLabel, 0, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(5, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
      row++;
      destinationPanel.add(pathLabel, 0, row, 1, 1, GridBagConstraints.NONE, new Insets(3, 30, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
      destinationPanel.add(destinationFolderCombo, 1, row, 1, 1, GridBagConstraints.NONE, new Insets(3, 5, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
      destinationPanel.add(destinationPathField, 2, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);

      row++;
      destinationPanel.add(nameLabel, 0, row, 1, 1, GridBagConstraints.NONE, new Insets(5, 30, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
      destinationPanel.add(destinationNameField, 1, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
      // The uninstaller title and its hint are added only for uninstaller dashboards, so any other
      // dashboard ends at the name row.
      if(dashboard instanceof AInstallUninstaller) {
         row++;
         destinationPanel.add(uninstallerTitleLabel, 0, row, 1, 1, GridBagConstraints.NONE, new Insets(5, 30, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
         destinationPanel.add(uninstallerTitleField, 1, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
         row++;
         destinationPanel.add(titleBarLabel, 1, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
      }
      // The destination sub-panel always fills row 0 of the outer grid.
      add(destinationPanel, 0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.NORTHWEST, 1.0, 0.0);

      // Row index of the outer grid. A normal executable puts the main class at row 1, the
      // arguments at 2 and the launcher type at 3; an uninstaller goes straight to the launcher
      // type at row 1.
      int rowIdx = 0;
      if(!(dashboard instanceof AInstallUninstaller)) {
         rowIdx++;

         add(mainClassLabel, 0, rowIdx, 1, 1, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
         add(mainClassPanel, 1, rowIdx, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
         rowIdx++;
         add(commandLineArgsLabel, 0, rowIdx, 1, 1, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
         add(commandLineArgsField, 1, rowIdx, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
      }

      // the various options

      rowIdx++;
      add(typeStatementLabel, 0, rowIdx, 1, 1, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
      add(graphicalLauncherRadio, 1, rowIdx, 1, 1, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
      add(consoleLauncherRadio, 2, rowIdx, 1, 1, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), GridBagConstraints.WEST, 0.5, 0.0);

      // The icon block starts at column 3 and spans two rows, so it sits beside the launcher row
      // and the properties row under it.
      add(iconStatementPanel, 3, rowIdx, GridBagConstraints.REMAINDER, 2, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), GridBagConstraints.NORTHWEST, 1.0, 0.0);

      // This branch runs only for an uninstaller with the launcher-properties flag on. The else
      // branch covers normal executables and uninstallers with the flag off, and that branch never
      // places the in-use files check box.
      if (dashboard instanceof AInstallUninstaller && FeatureFlags.isEnabled(FeatureFlags.LAUNCHER_PROPERTIES)) {
         // show the property statement and the button on one row and
         // the "uninstall in-use files..." check box on the next

         rowIdx++;
         add(propertyStatementLabel, 0, rowIdx, 1, 1, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
         add(editPropertiesButton, 1, rowIdx, 1, 1, GridBagConstraints.NONE, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 0.0, 0.0);
         if (FeatureFlags.isEnabled(FeatureFlags.EXEC_LEVEL)) {
            // The exec level panel sits on the same row as the properties button, in the columns
            // to its right.
            add(execLevelPanel, 2, rowIdx, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), GridBagConstraints.EAST, 1.0, 1.0);
         }

         // put the "uninstall in-use files..." check box below the edit properties button

         rowIdx++;
         // Only in this branch is the in-use files check box placed, on its own full-width row.
         add(uninstallInUseFilesCheckBox, 0, rowIdx, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 0.0, 0.0);
      }

      else {
         // show the property statement and button in one panel, with
         // the exec level options in the next column

         GridPanel launcherPanel = new GridPanel();
         rowIdx++;
         launcherPanel.add(propertyStatementLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
         launcherPanel.add(editPropertiesButton, 1, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);


         // The property label and button are wrapped in one panel that spans columns 0 and 1, next
         // to the exec level panel when the flag is on.
         add(launcherPanel, 0, rowIdx, 2, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
         if (FeatureFlags.isEnabled(FeatureFlags.EXEC_LEVEL)) {
            add(execLevelPanel, 2, rowIdx, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), GridBagConstraints.WEST, 1.0, 1.0);
         }
      }

      // the permissions go last

      rowIdx++;
      // The permissions row is last and gets vertical weight 1.0, so any extra height goes to this
      // row.
      add(permissionsPanel, 0, rowIdx, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 10, 10), GridBagConstraints.WEST, 1.0, 1.0);

      setFont(AppFonts.LABEL);
      LayoutUtil.applyTo(this);
   }

   /**
    * The text is left as it is; only whether it can be edited changes.
    */
   private void setUnixPermissionsEditable(boolean value) {
      unixPermissionsField.setEditable(value);
   }

   /**
    * Responds only to the folder combo. It sends a change only when a folder is selected and it is
    * a different object from the action's current folder; a null selection or the same folder
    * sends nothing.
    */
   public void itemStateChanged(ItemEvent e) {
      Component source=(Component)e.getSource();
      FileAction action=(FileAction)dashboard.getAction();
      if (source==destinationFolderCombo) {
         MagicFolder folder=destinationFolderCombo.getSelectedFolder();
         if ((folder!=null)&&(folder!=action.getDestinationFolder())) {
            dashboard.propertyChange(action,"destinationFolder",null,folder);
            // After the folder changes, the parent view is readjusted.
            dashboard.readjustParentView(null);
         }
      }
   }

   /**
    * Notification that an action event has occurred
    */
   public void textActionPerformed(TextActionEvent e) {
      // Handles text committed in a field. Each field is matched by identity and writes to one
      // property; fields not listed are ignored.
      Component source=(Component)e.getSource();
      MakeExecutable action=(MakeExecutable)dashboard.getAction();
      if (source==destinationNameField) {
         // The name is stored as typed. The color is reset because setup may have shown the
         // placeholder in the invalid-text color.
         dashboard.propertyChange(action,"destinationName",null,destinationNameField.getText());
         destinationNameField.setForeground(AppColors.validText());
         dashboard.updateParentView();
      }  else if (source==mainClassField) {
         // The main class is sent as a "propertyList" change that carries one LAX property entry
         // for the key lax.main.class, with a fixed description.
         dashboard.propertyChange(action,"propertyList",null,new LAXPropertyData("lax.main.class", mainClassField.getText(), "the class that contains the main method for the application"));
         mainClassField.setForeground(AppColors.validText());
         dashboard.getParentView().repaint();
      }  else if (source==commandLineArgsField) {
         // The arguments are sent the same way under lax.command.line.args; no color reset is
         // needed because setup never marks this field invalid.
         dashboard.propertyChange(action,"propertyList",null,new LAXPropertyData("lax.command.line.args", commandLineArgsField.getText(), "what will be passed to the main method -- be sure to quote arguments with spaces in them"));
      }  else if (source == unixPermissionsField) {
         // The permissions text is sent as a raw string, without any format check here.
         dashboard.propertyChange(action, "unixPermissions", null, unixPermissionsField.getText());
      } else if (source == uninstallerTitleField) {
         // The title is stored on the installer's frame configurator, not on the action. The
         // maint-mode setting decides which title property is written, and setup reads the same
         // property back.
         maintModeConfig = action.getInstaller().getMaintModeConfigs();
         if(maintModeConfig.isMaintModeSupportEnabled()){
            dashboard.propertyChange(action.getInstaller().getInstallFrameConfigurator(), "maintModeTitle", null, uninstallerTitleField.getText());
         }else{
            dashboard.propertyChange(action.getInstaller().getInstallFrameConfigurator(), "uninstallerTitle", null, uninstallerTitleField.getText());
         }
      }
   }

   /**
    * Notification that an action event has occurred
    *
    * This may be an item event from a toggle button, or an action event
    * from one of your buttons
    */
   public void actionPerformed(ActionEvent e) {
      // Dispatches button, check box and radio events by source identity. Every branch acts on the
      // action that the dashboard currently holds.
      Component source=(Component)e.getSource();
      MakeExecutable a=(MakeExecutable)dashboard.getAction();
      if (source==changeIconButton) {
         BindingWin32 exeIcon=a.getExecutableIcon();
         // With no binding on the action, a blank one is created for the dialog to fill.
         if (exeIcon==null) {
            exeIcon=new BindingWin32(null, null, null, null, null, null, null, null);
         }
         IconChooserDialog iconChooserDialog=new IconChooserDialog(ImageLoader.getParentFrame(this),a.getInstaller(), exeIcon, true);
         iconChooserDialog.setVisible(true);
         if (iconChooserDialog.isConfirmed()) {
            // The dashboard is notified with a null property name before the binding is attached.
            dashboard.propertyChange(a, null, null, null);
            // A new blank binding is attached only if the dialog set at least one of its four icon
            // names. If the action already had a binding, that same object was given to the
            // dialog, so nothing is reassigned here.
            if ( a.getExecutableIcon() == null && (exeIcon.getLargeIconName() != null || exeIcon.getSmallIconName() != null || exeIcon.getMacOSXIconName() != null || exeIcon.getICOName() != null)  ) {
               a.setExecutableIcon(exeIcon);
            }
         }
         // The dialog is hidden and disposed whether it was confirmed or cancelled.
         iconChooserDialog.setVisible(false);
         iconChooserDialog.dispose();
         // setup reloads the preview icons from the binding, or falls back to the defaults when it
         // has no usable names.
         setup();
         dashboard.updateParentView();
      } else if (source==defaultIconButton) {
         dashboard.propertyChange(a, null, null, null);
         // Clearing the binding makes setup show the platform default icons.
         a.setExecutableIcon(null);
         setup();
         dashboard.updateParentView();
      } else if(source == editPropertiesButton) {
         editProperties();
      } else if(source== autoFindMainClassesButton) {
         MainClassFinder finder = new MainClassFinder(dashboard.getFrame(), ImageLoader.getParentFrame(this));
         finder.setExecutable(a);
         finder.show();
         if(finder.getResult() != null) {
            // The finder's choice is applied only when it has a result; a cancelled search changes
            // nothing.
            finder.applyResult();
         }
         // The whole dashboard is refreshed, not just this panel, since the finder can change the
         // action's properties.
         dashboard.setup();
         dashboard.updateParentView();
      }
      else if(source == overrideUnixPermsCheckBox) {
         boolean value = overrideUnixPermsCheckBox.isSelected();
         // setup runs right after, so turning the override off clears the permissions text and
         // locks the field, and turning it on shows the stored permissions.
         dashboard.propertyChange(a, "overrideUnixPermissions", null, new Boolean(value));
         setup();
      } else if(source == graphicalLauncherRadio) {
         // This radio and the console one send a change only when the flag actually differs, so
         // clicking the radio that is already selected sends nothing.
         if(!a.getGuiLauncher()) {
            dashboard.propertyChange(a, "guiLauncher", null, new Boolean(true));
         }
      } else if(source == consoleLauncherRadio) {
         if(a.getGuiLauncher()) {
            dashboard.propertyChange(a, "guiLauncher", null, new Boolean(false));
         }
      } else if(source == uninstallInUseFilesCheckBox) {
         // The inverted value is stored, and the restart option is enabled only while in-use files
         // are uninstalled after restart.
         dashboard.propertyChange(a, "neverRestarts", null, new Boolean(!uninstallInUseFilesCheckBox.isSelected()));
         allowUserRestartCheckBox.setEnabled(uninstallInUseFilesCheckBox.isSelected());
      } else if(source == allowUserRestartCheckBox) {
         dashboard.propertyChange(a, "asksUserAboutRestart", null, new Boolean(allowUserRestartCheckBox.isSelected()));
      } else if (source == invokerExecLevelRadio) {
         // The three exec level radios store 0 for invoker, 1 for highest and 2 for admin; setup
         // uses the same mapping.
         dashboard.propertyChange(a, "execLevel", null, new Integer(0));
      } else if (source == highestExecLevelRadio) {
         dashboard.propertyChange(a, "execLevel", null, new Integer(1));
      } else if (source == adminExecLevelRadio) {
         dashboard.propertyChange(a, "execLevel", null, new Integer(2));
      }
   }



   /**
    * Opens a property list editor on the action's LAX properties. OK hides the dialog and sends
    * the edited list as a "propertyList" change; Cancel only hides it and sends nothing.
    */
   private void editProperties() {
      MakeExecutable executable = (MakeExecutable)dashboard.getAction();
      propertyListEditor = new PropertyListEditor(LAXPropertyData.class);
      // The action's property list is cast to a Vector for the editor.
      propertyListEditor.setPropertyList((Vector)executable.getPropertyList());
      ActionListener okListener = new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            propertiesDialog.setVisible(false);
            dashboard.propertyChange(executable, "propertyList", null, propertyListEditor.getPropertyList());
         }
      };
      ActionListener cancelListener = new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            propertiesDialog.setVisible(false);
         }
      };

      // The dialog title depends on the dashboard type: uninstaller properties for an
      // AInstallUninstaller, launcher properties for anything else.
      propertiesDialog = PropertyListEditor.createDialog(this,
            dashboard instanceof AInstallUninstaller ?
               IAResourceBundle.getValue("Designer.Customizer.AExecutableGeneral.uninstallerProperties") :
               IAResourceBundle.getValue("Designer.Customizer.AExecutableGeneral.laProperties"),
            propertyListEditor, okListener, cancelListener);
      // The dialog always opens at a fixed size of 700 by 500.
      propertiesDialog.setSize(700, 500);
      propertiesDialog.setVisible(true);
   }

   /**
    * Called when the dashboard wants to set up the selectors to reflect the current action
    */
   public void setup() {
      // Copies every value of the current action into the widgets. It is called after icon
      // changes, after the override check box changes, and whenever the dashboard needs the panel
      // to match the action.
      MakeExecutable a=(MakeExecutable)dashboard.getAction();
      destinationFolderCombo.setSelectedFolder(a.getDestinationFolder());

      destinationPathField.setText(a.getDestinationPath());

      String nameString;
      // A null or blank name, such as "  ", is replaced by placeholder text shown in the
      // invalid-text color.
      if ((nameString=a.getDestinationName())==null||nameString.trim().equals("")) {
         destinationNameField.setText(IAResourceBundle.getValue("Designer.Customizer.AExecutableGeneral.noNameSpecified"));
         destinationNameField.setForeground(AppColors.invalidText());
      }  else {
         destinationNameField.setText(nameString);
         destinationNameField.setForeground(AppColors.validText());
      }

      // main class & command line args
      String mainClass = a.getPropertyValue("lax.main.class");
      String commandLineArgs = a.getPropertyValue("lax.command.line.args");
      // The main class gets the same placeholder treatment as the name; the arguments only need a
      // non-null value.
      if (mainClass == null || mainClass.trim().equals("")) {
         mainClassField.setText(IAResourceBundle.getValue("Designer.Customizer.AExecutableGeneral.noMainClassSpecified"));
         mainClassField.setForeground(AppColors.invalidText());
      } else {
         mainClassField.setText(mainClass);
         mainClassField.setForeground(AppColors.validText());
      }
      // A missing arguments property is shown as an empty field.
      if (commandLineArgs == null) {
         commandLineArgs = "";// don't allow null
      }

      commandLineArgsField.setText(commandLineArgs);

      // unix permissions

      boolean overridePermissions = a.getOverrideUnixPermissions();
      if((overrideUnixPermsCheckBox != null) && (unixPermissionsField != null)) {
         // With the override off the field is emptied, so old permissions text is never shown
         // while the field is locked.
         unixPermissionsField.setText(overridePermissions?a.getUnixPermissions():"");
         // Editability follows the action's override flag, so it matches the box once the box is
         // synced further down.
         setUnixPermissionsEditable(overridePermissions);
      }

      // console versus graphical
      if(launcherButtonGroup != null) {
         // Exactly one launcher radio is selected, taken from the action's guiLauncher flag.
         if(a.getGuiLauncher()) {
            graphicalLauncherRadio.setSelected(true);
         } else {
            consoleLauncherRadio.setSelected(true);
         }
      }

      // windows exec level

      if(execLevelButtonGroup != null) {
         // Each radio is set from a comparison with the action's exec level, using the same 0, 1,
         // 2 mapping that actionPerformed stores.
         int execLevel = a.getExecLevel();
         invokerExecLevelRadio.setSelected(execLevel == 0);
         highestExecLevelRadio.setSelected(execLevel == 1);
         adminExecLevelRadio.setSelected(execLevel == 2);
      }

      if (null!=overrideUnixPermsCheckBox) {
         // This runs after the permissions field has been filled, so the field text and editable
         // state already match overridePermissions.
         overrideUnixPermsCheckBox.setSelected(overridePermissions);
      }

      //Setting up large and small Icons

      Image large=null;
      Image small=null;
      BindingWin32 exeIcon=a.getExecutableIcon();
      // Custom images are loaded only when the binding names both a large and a small icon;
      // otherwise the defaults below are used.
      if ((exeIcon!=null) && (exeIcon.getLargeIconName()!=null && exeIcon.getSmallIconName()!=null)) {
         large=ImageLoader.load(ZGUtil.makeFileSourcePath(exeIcon.getLargeIconPath(),exeIcon.getLargeIconName()), null, LARGE_ICON_SIZE.width, LARGE_ICON_SIZE.height);
         small=ImageLoader.load(ZGUtil.makeFileSourcePath(exeIcon.getSmallIconPath(),exeIcon.getSmallIconName()), null, SMALL_ICON_SIZE.width, SMALL_ICON_SIZE.height);
      }
      // A null here means there was no usable binding or the load failed, so the platform default
      // image is loaded instead.
      if (large==null) {
         large=ImageLoader.load(largeIconPath, null, LARGE_ICON_SIZE.width, LARGE_ICON_SIZE.height);
      }
      if (small==null) {
         small=ImageLoader.load(smallIconPath, null, SMALL_ICON_SIZE.width, SMALL_ICON_SIZE.height);
      }

      // The images are changed inside the existing icons, then set on the labels again and
      // repainted so the new pictures appear.
      largeIcon.setImage(large);
      smallIcon.setImage(small);

      largeIconLabel.setIcon(largeIcon);
      smallIconLabel.setIcon(smallIcon);

      largeIconLabel.repaint();
      smallIconLabel.repaint();

      // The restart options and the uninstaller title apply only to uninstaller dashboards.
      if (dashboard instanceof AInstallUninstaller) {
         // check if the neverRestarts flag is set to true and reverse the condition
         // for the in-use files check box

         InstallUninstaller iu = (InstallUninstaller)dashboard.getAction();
         // Checked when the action does not have neverRestarts set, matching the inverted value
         // that actionPerformed stores.
         uninstallInUseFilesCheckBox.setSelected(!iu.getNeverRestarts());
         allowUserRestartCheckBox.setSelected(iu.getAsksUserAboutRestart());
         allowUserRestartCheckBox.setEnabled(uninstallInUseFilesCheckBox.isSelected());

         // uninstaller title settings
         maintModeConfig = a.getInstaller().getMaintModeConfigs();
         // Reads whichever title property the maint-mode setting selects, the same choice
         // textActionPerformed makes when writing it.
         if(maintModeConfig.isMaintModeSupportEnabled()){
            uninstallerTitleField.setText(a.getInstaller().getInstallFrameConfigurator().getMaintModeTitle());

         }else{
            uninstallerTitleField.setText(a.getInstaller().getInstallFrameConfigurator().getUninstallerTitle());
         }
      }
   }

}
