/*
 * Swing customizer panel that edits an installer's Java VM settings: the valid VM list, heap
 * sizes, extra installer arguments, bundled VM options and additional classpath entries. createUI
 * builds the widgets, places them in titled group panels and then registers this object as the
 * listener for each one. setup copies the current values from the installer and its BuildSettings
 * into the widgets while suppressEvents is raised, so that loading values is not reported back as
 * a user edit. User edits come back through itemStateChanged, actionPerformed, textActionPerformed
 * and additionalClasspathChanged. Each handler turns a widget's value into a propertyChange call
 * that names a property on either the installer or its BuildSettings. createUI has to run before
 * setup, because setup dereferences the widget fields that createUI assigns.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.build.BuildSettings;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.ui.gui.swing.JZGMagicFolderComboBox;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import unnamed.DesignerColors;
import unnamed.ClasspathEditor;
import unnamed.ClasspathChangeListener;
import unnamed.FrameBorder;
import unnamed.UiDefaults;
import unnamed.UiHelper;
import unnamed.SettingsPanel;
import unnamed.TextActionEvent;
import unnamed.LayoutConstants;
import unnamed.JvmSearchPanel;
import unnamed.ActionButton;
import unnamed.OptionCheckBox;
import unnamed.PlatformComboBox;
import unnamed.SpacerPanel;
import unnamed.BundledVmPanel;
import unnamed.GroupPanel;
import unnamed.TextLabel;
import unnamed.EditField;
import unnamed.MultiLineLabel;

/**
 * Acts as the single listener for all of its own widgets, so each handler works out which control
 * fired by comparing the event source against the widget fields by identity.
 */
public class TJVMInstallerSettings extends TaskCustomizer implements SettingsPanel, ItemListener, ActionListener, ClasspathChangeListener
{
  private MultiLineLabel vmDescriptionLabel;
  private EditField validVMListField;
  private TextLabel validVMListLabel;
  private MultiLineLabel heapDescriptionLabel;
  private EditField minHeapField, maxHeapField;
  private TextLabel minHeapLabel, maxHeapLabel;
  private JZGMagicFolderComboBox jreFolderCombo;
  private OptionCheckBox bundledVmCheckBox;
  private OptionCheckBox onlyWhenInstallingCheckBox;
  private OptionCheckBox onlyWhenVMNotFoundCheckBox;
  private OptionCheckBox doNotRemoveCheckBox;
  private TextLabel vmInstallFolderLabel;
  private TextLabel separatorLabel;
  private EditField jreDirectoryField;
  /**
   * Set to true for the whole of setup. itemStateChanged and actionPerformed return at once while
   * it is set, so filling the widgets from the model does not write those same values back through
   * propertyChange. textActionPerformed and additionalClasspathChanged do not check this flag.
   */
  private boolean suppressEvents = false;
  private TextLabel jvmPlatformLabel;
  private PlatformComboBox platformCombo;
  private ActionButton addButton;
  private ActionButton removeButton;
  private ActionButton upButton;
  private ActionButton downButton;
  private JvmSearchPanel jvmSearchPanel;
  private MultiLineLabel argumentsDescriptionLabel;
  private TextLabel additionalArgumentsLabel;
  private EditField optionalArgumentsField;
  private ClasspathEditor classpathEditor;
  private TextLabel additionalClasspathLabel;

  /**
   * Both constructors only pass their arguments to TaskCustomizer. No widget exists until createUI
   * runs, so setup or any handler called before createUI would find null fields.
   */
  public TJVMInstallerSettings(ZGTaskButton button)
  {
    super(button);
  }

  public TJVMInstallerSettings(ZGTaskButton button, DesignerHost host)
  {
    super(button, host);
  }

  /**
   * Builds every widget, then calls layoutComponents, addListeners and the style helper in that
   * order. Layout needs the widgets to exist, and listeners are attached last. The folder combo
   * and the classpath editor get their listeners inline here instead.
   */
  public void createUI()
  {
    setSecondaryColor(DesignerColors.getSecondaryColor());
    setForeground(Color.black);
    setBackground(Dashboard.backgroundColor);
    setFont(UiDefaults.font);

    vmDescriptionLabel =   new MultiLineLabel(IAResourceBundle.getValue("Designer.Customizer.TInstallerSettings.youCanSpecifyJavaVM"));
    vmDescriptionLabel.setFont(UiDefaults.font);
    validVMListLabel =     new TextLabel(IAResourceBundle.getValue("Designer.Customizer.TInstallerSettings.validVMlist"));
    validVMListField =     new EditField();

    heapDescriptionLabel = new MultiLineLabel(IAResourceBundle.getValue("Designer.Customizer.TInstallerSettings.youCanDoIt"));
    heapDescriptionLabel.setFont(UiDefaults.font);
    minHeapLabel =         new TextLabel(IAResourceBundle.getValue("Designer.Customizer.TInstallerSettings.minimumHeapSize"));
    maxHeapLabel =         new TextLabel(IAResourceBundle.getValue("Designer.Customizer.TInstallerSettings.maximumHeapSize"));
    minHeapField =         new EditField();
    // Both heap fields accept digits only, but textActionPerformed still stores their contents as
    // text strings in minHeapSize and maxHeapSize.
    minHeapField.setNumericOnly(true);
    maxHeapField =         new EditField();
    maxHeapField.setNumericOnly(true);

    vmInstallFolderLabel     = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.TOperation.vmInstallFolder"));
    jreFolderCombo           = createMagicFolderComboBox();
    separatorLabel            = new TextLabel("/");
    jreDirectoryField        = new EditField();
    // characters not allowed in a directory name
    jreDirectoryField.setInvalidCharacters("\\/:*?\"<>|");
    // These initial check states only hold until setup runs. setup overwrites every one of them
    // from the installer's stored values.
    bundledVmCheckBox        = new OptionCheckBox(IAResourceBundle.getValue("Designer.Customizer.TOperation.installBundledVirtualMachine"), false);
    onlyWhenInstallingCheckBox = new OptionCheckBox(IAResourceBundle.getValue("Designer.Customizer.TOperation.onlyWhenInstallingLaunchAnywhere"), true);
    onlyWhenVMNotFoundCheckBox = new OptionCheckBox(IAResourceBundle.getValue("Designer.Customizer.TOperation.onlyWhenVMNotFound"), false);
    doNotRemoveCheckBox = new OptionCheckBox(IAResourceBundle.getValue("Designer.Customizer.TOperation.doNotRemoveBundledVM"), false);

    // Whatever folder the user picks is stored by its id, not by its position in this list. setup
    // restores the choice by passing the stored id to MagicFolder.get and selecting the folder
    // that comes back.
    jreFolderCombo.setDisplayOptions(139023);
    jreFolderCombo.addMagicFolder(MagicFolder.get(7));
    jreFolderCombo.addMagicFolder(MagicFolder.get(158));
    jreFolderCombo.addMagicFolder(MagicFolder.get(16));
    jreFolderCombo.addMagicFolder(MagicFolder.get(996));
    jreFolderCombo.addMagicFolder(MagicFolder.get(11));
    jreFolderCombo.addMagicFolder(MagicFolder.get(2));
    jreFolderCombo.addMagicFolder(MagicFolder.get(22));
    jreFolderCombo.addMagicFolder(MagicFolder.get(23));
    jreFolderCombo.addMagicFolder(MagicFolder.get(25));
    jreFolderCombo.addMagicFolder(MagicFolder.get(24));
    jreFolderCombo.addMagicFolder(MagicFolder.get(999));
    jreFolderCombo.addMagicFolder(MagicFolder.get(998));
    jreFolderCombo.addMagicFolder(MagicFolder.get(997));
    jreFolderCombo.addMagicFolder(MagicFolder.get(981));
    jreFolderCombo.addMagicFolder(MagicFolder.get(983));
    jreFolderCombo.addMagicFolder(MagicFolder.get(1111));
    jreFolderCombo.addMagicFolder(MagicFolder.get(1112));
    jreFolderCombo.addMagicFolder(MagicFolder.get(993));
    // Registered here rather than in addListeners. Folder changes therefore reach the installer
    // through itemStateChanged instead of actionPerformed.
    jreFolderCombo.addItemListener(this);

    //jVM Resolution
    jvmPlatformLabel = new TextLabel(IAResourceBundle.getValue("Designer.BuildConfigurations.jvmresolution.search.jvmPlatformLbl"));
    // Anonymous subclass that widens the combo to 1.2 times its natural width, truncated to an
    // int. For example, a natural width of 101 gives 121.2, which becomes 121. getSize and
    // getMinimumSize both return this preferred size, so a layout manager cannot shrink the combo
    // below it.
    platformCombo = new PlatformComboBox()
        {
          public Dimension getPreferredSize() {
            Dimension d = super.getPreferredSize();
            d.width = new Double(new Double(d.width).doubleValue() * 1.2).intValue();
            return d;
          }
          public Dimension getSize() {
            return getPreferredSize();
          }
          public Dimension getMinimumSize() {
            return getPreferredSize();
          }
        };
    platformCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.windows"));
    platformCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.TBuild.aix"));
    platformCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.TBuild.hpux"));
    platformCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.TBuild.linux"));
    platformCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.TBuild.solaris"));
    addButton = new ActionButton(IAResourceBundle.getValue("Designer.BuildConfigurations.jvmresolution.search.addBtn"));
    removeButton = new ActionButton(IAResourceBundle.getValue("Designer.BuildConfigurations.jvmresolution.search.removeBtn"));
    upButton = new ActionButton(IAResourceBundle.getValue("Designer.BuildConfigurations.jvmresolution.search.upBtn"));
    downButton = new ActionButton(IAResourceBundle.getValue("Designer.BuildConfigurations.jvmresolution.search.downBtn"));
    // Field that layoutComponents nests inside a local group panel of the same name; see the
    // shadowing note there.
    jvmSearchPanel = new JvmSearchPanel();

    argumentsDescriptionLabel =   new MultiLineLabel(IAResourceBundle.getValue("Designer.Customizer.TInstallerSettings.youCanSetAdditionCommandLineArguments"));
    optionalArgumentsField =     new EditField();
    additionalArgumentsLabel =     new TextLabel(IAResourceBundle.getValue("Designer.Customizer.TInstallerSettings.additionalArguments"));
    classpathEditor = new ClasspathEditor();
    // Classpath edits bypass the action and text listeners and arrive through
    // additionalClasspathChanged.
    classpathEditor.addClasspathChangeListener(this);
    additionalClasspathLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.TInstallerSettings.additionalClasspathNote"));

    layoutComponents();
    addListeners();
    UiHelper.applyStyle(this);
  } // createUI()


  /**
   * Text fields report through addTextActionListener and so reach textActionPerformed. Check
   * boxes, buttons and the platform combo report through addActionListener and so reach
   * actionPerformed.
   */
  private void addListeners()
  {
    validVMListField.addTextActionListener(this);
    minHeapField.addTextActionListener(this);
    maxHeapField.addTextActionListener(this);
    jreDirectoryField.addTextActionListener(this);
    bundledVmCheckBox.addActionListener(this);
    onlyWhenInstallingCheckBox.addActionListener(this);
    onlyWhenVMNotFoundCheckBox.addActionListener(this);
    doNotRemoveCheckBox.addActionListener(this);
    addButton.addActionListener(this);
    removeButton.addActionListener(this);
    upButton.addActionListener(this);
    downButton.addActionListener(this);
    platformCombo.addActionListener(this);
    optionalArgumentsField.addTextActionListener(this);
  } // addListeners()


  /**
   * Returns early during setup, because setSelectedMagicFolder there may fire item events that
   * must not be written back.
   */
  public void itemStateChanged(ItemEvent e)
  {
    if (suppressEvents) {
      return;
    }
    if ((Component) e.getSource() == jreFolderCombo)
    {
      // Writes the selected folder's numeric id, boxed as an Integer, to the installer's
      // JREInstallDirectory property. setup later reads that same id back through
      // getJREInstallDirectory.
      propertyChange(getInstaller(),"JREInstallDirectory", null, new Integer(jreFolderCombo.getSelectedMagicFolder().getId()));
    }
  } // itemStateChanged()


  /**
   * y tracks the outer grid row, read from the third argument of each add call. The VM panel takes
   * row 1 through ++y, and the heap panel shares row 1 in column 1. The arguments, bundled VM and
   * classpath panels take rows 2, 3 and 4, and the trailing spacer takes row 5. A width of 0
   * equals GridBagConstraints.REMAINDER, so those components span to the end of their row.
   */
  private void layoutComponents()
  {
    int y = 0;
    GroupPanel vmPanel = new GroupPanel();
    vmPanel.setBackground(getBackground());
    vmPanel.setBorder(BorderFactory.createTitledBorder(new FrameBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TInstallerSettings.installerValidVMlist") + " ", TitledBorder.LEFT, TitledBorder.TOP, UiDefaults.titleColor));
    vmPanel.add(vmDescriptionLabel,  0, 0, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
    vmPanel.add(validVMListLabel,    0, 1, 1, 1, 0, new Insets(5, 10, 10, 0),        GridBagConstraints.WEST, 0.0, 0.0);
    vmPanel.add(validVMListField,    1, 1, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 10, 10), GridBagConstraints.WEST, 1.0, 0.0);
    // The pre-increment moves y from 0 to 1 before the call. The heap panel below reuses this y
    // unchanged so that the two panels sit side by side.
    add(vmPanel, 0, ++y, 1, 1, 1,  new Insets(5, 10, 0, 5), GridBagConstraints.WEST, 1.0, 0.0);

    GroupPanel heapPanel = new GroupPanel();
    heapPanel.setBackground(getBackground());
    heapPanel.setBorder(BorderFactory.createTitledBorder(new FrameBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TInstallerSettings.installerVMheapSize") + " ", TitledBorder.LEFT, TitledBorder.TOP, UiDefaults.titleColor));
    heapPanel.add(heapDescriptionLabel,  0, 0, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
    heapPanel.add(minHeapLabel,     0, 1, 1, 1, 0,                             new Insets(5, 10, 0, 0),        GridBagConstraints.WEST, 0.0, 0.0);
    heapPanel.add(minHeapField,     1, 1, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
    heapPanel.add(maxHeapLabel,     0, 2, 1, 1, 0,                             new Insets(5, 10, 10, 0),        GridBagConstraints.WEST, 0.0, 0.0);
    heapPanel.add(maxHeapField,     1, 2, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 10, 10), GridBagConstraints.WEST, 1.0, 0.0);
    add(heapPanel, 1, y, 1, 1, 1,  new Insets(5, 10, 0, 5), GridBagConstraints.WEST, 1.0, 0.0);


    GroupPanel argumentsPanel= new GroupPanel();
    argumentsPanel.setBackground(getBackground());
    argumentsPanel.setBorder(BorderFactory.createTitledBorder(new FrameBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TInstallerSettings.optionalInstallerArguments") + " ", TitledBorder.LEFT, TitledBorder.TOP, UiDefaults.titleColor));

    argumentsPanel.add(argumentsDescriptionLabel,  0, 0, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 5), GridBagConstraints.WEST, 1.0, 1.0);
    argumentsPanel.add(additionalArgumentsLabel,    0, 1, 1, 1, 0, new Insets(5, 10, 10, 0),        GridBagConstraints.WEST, 0.0, 0.0);
    argumentsPanel.add(optionalArgumentsField,    1, 1, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 10, 5), GridBagConstraints.WEST, 1.0, 1.0);
    y++;
    // Spans the rest of the row, so the arguments group stretches under both the VM panel and the
    // heap panel.
    add(argumentsPanel, 0, y, GridBagConstraints.REMAINDER, 1, 2,  new Insets(5, 10, 0, 5), GridBagConstraints.WEST, 1.0, 0.0);


    BundledVmPanel jreOptionsPanel = new BundledVmPanel();
    jreOptionsPanel.setBorder(BorderFactory.createTitledBorder(new FrameBorder(), IAResourceBundle.getValue("Designer.Customizer.TOperation.bundledVirtualMachine"), TitledBorder.LEFT, TitledBorder.TOP, UiDefaults.titleColor));
    jreOptionsPanel.add(bundledVmCheckBox,       0, 0, 1, 1, 0, new Insets(0, 10, 0, 0), GridBagConstraints.NORTHWEST, 0.0, 0.0);
    jreOptionsPanel.add(vmInstallFolderLabel,    1, 0, GridBagConstraints.REMAINDER, 1, 2, new Insets(0,   50,  0, 10),                                                    GridBagConstraints.WEST, 1.0, 0.0);
    jreOptionsPanel.add(onlyWhenInstallingCheckBox, 0, 1, 1, 1, 0, new Insets(3, 30, 0, 0), GridBagConstraints.WEST, 0.0, 1.0);
    // The top insets of -10 on the combo, the separator and the directory field pull that row up
    // toward the install-folder label in the row above. The combo, the "/" label and the field
    // then read as one path: folder, separator, directory name.
    jreOptionsPanel.add(jreFolderCombo,          1, 1, 1, 1, 0,  new Insets(-10,   50,  0, 0),                                                    GridBagConstraints.WEST, 0.0, 0.0);
    jreOptionsPanel.add(separatorLabel,           2, 1, 1, 1, 0,  new Insets(-10,   3,  0, 0),                                                    GridBagConstraints.WEST, 0.0, 0.0);
    jreOptionsPanel.add(jreDirectoryField,       3, 1, 0, 1, GridBagConstraints.HORIZONTAL,  new Insets(-10,   3,  0, 10), GridBagConstraints.WEST, 1.0, 0.0);
    jreOptionsPanel.add(onlyWhenVMNotFoundCheckBox, 0, 2, 0, 1, 0,  new Insets(3, 30, 0, 0),                                                    GridBagConstraints.WEST, 0.0, 1.0);
    jreOptionsPanel.add(doNotRemoveCheckBox, 0, 3, 0, 1, 0,  new Insets(3, 10, 10, 0),                                                    GridBagConstraints.WEST, 0.0, 1.0);


    TextLabel spacer = new TextLabel();
    // The empty label carries weight 1.0 on both axes, so it absorbs spare space in the bundled VM
    // panel and keeps the check boxes packed toward the top left.
    jreOptionsPanel.add(spacer, 1, 2, 0, GridBagConstraints.REMAINDER, 1, new Insets(0,  0, 0, 0), GridBagConstraints.WEST, 1.0, 1.0);
    y++;
    add(jreOptionsPanel,         0, y, 0, 1, 2, new Insets(5,  10, 0,  10), GridBagConstraints.NORTHWEST, 1.0, 0.0);

    GroupPanel classpathPanel = new GroupPanel();
    classpathPanel.setBackground(getBackground());
    classpathPanel.setBorder(BorderFactory.createTitledBorder(new FrameBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TInstallerSettings.additionalClasspathTitle") + " ", TitledBorder.LEFT, TitledBorder.TOP, UiDefaults.titleColor));
    classpathPanel.add(classpathEditor,0,0,0,1,GridBagConstraints.BOTH, new Insets(5,10,5,5),GridBagConstraints.WEST,1.0,1.0);
    classpathPanel.add(additionalClasspathLabel,0,1,1,1,0,new Insets(5,10,10,0),GridBagConstraints.WEST,0.0,0.0);
    y++;
    add(classpathPanel, 0, y, 0, 1, 2,  new Insets(5, 10, 0, 10), GridBagConstraints.NORTHWEST, 1.0, 0.0);


    // This local variable shadows the jvmSearchPanel field. Inside this method the bare name means
    // the new GroupPanel, and this.jvmSearchPanel means the field that is nested into it below.
    GroupPanel jvmSearchPanel = new GroupPanel();
    jvmSearchPanel.setBackground(getBackground());
    // LayoutConstants.constraints is one shared static object that is edited in place. Any field
    // not reset before an add keeps its earlier value. For example, anchor stays NORTHWEST for all
    // three adds, and insets keep whatever value the shared object last held.
    LayoutConstants.constraints.gridx = 0;
    LayoutConstants.constraints.gridy = 0;
    LayoutConstants.constraints.gridwidth = 1;
    LayoutConstants.constraints.gridheight = 1;
    LayoutConstants.constraints.fill = GridBagConstraints.NONE;
    LayoutConstants.constraints.anchor = GridBagConstraints.NORTHWEST;
    LayoutConstants.constraints.weighty = 0.0;
    LayoutConstants.constraints.weightx = 0.0;
    jvmSearchPanel.add(jvmPlatformLabel, LayoutConstants.constraints);
    LayoutConstants.constraints.gridx = 1;
    LayoutConstants.constraints.gridy = 0;
    LayoutConstants.constraints.weightx = 1.0;
    jvmSearchPanel.add(platformCombo, LayoutConstants.constraints);
    LayoutConstants.constraints.gridx = 0;
    LayoutConstants.constraints.gridy = 1;
    LayoutConstants.constraints.fill = GridBagConstraints.BOTH;
    LayoutConstants.constraints.weighty = 1.0;
    LayoutConstants.constraints.weightx = 1.0;
    LayoutConstants.constraints.gridwidth = GridBagConstraints.REMAINDER;
    LayoutConstants.constraints.gridheight = 1;
    jvmSearchPanel.add(this.jvmSearchPanel, LayoutConstants.constraints);

    JPanel jvmSearchBtnPanel = new JPanel();
    jvmSearchBtnPanel.setBackground(getBackground());
    jvmSearchBtnPanel.add(addButton);
    jvmSearchBtnPanel.add(removeButton);
    jvmSearchBtnPanel.add(upButton);
    jvmSearchBtnPanel.add(downButton);
    LayoutConstants.constraints.gridx = 0;
    LayoutConstants.constraints.gridy = 2;
    LayoutConstants.constraints.fill = GridBagConstraints.HORIZONTAL;
    LayoutConstants.constraints.weighty = 0.0;
    LayoutConstants.constraints.weightx = 1.0;
    LayoutConstants.constraints.gridwidth = GridBagConstraints.REMAINDER;
    LayoutConstants.constraints.gridheight = 1;
    jvmSearchPanel.add(jvmSearchBtnPanel, LayoutConstants.constraints);

    // The literals 1 and 2 are the values of TitledBorder.LEFT and TitledBorder.TOP, the same
    // placement the other group borders spell out by name.
    jvmSearchPanel.setBorder(BorderFactory.createTitledBorder(new FrameBorder(), " " + IAResourceBundle.getValue("Designer.BuildConfigurations.jvmresolution.search.tab.title") + " ", 1, 2, UiDefaults.titleColor));
    // the JVM search panel is not shown; a spacer fills the remaining rows
    add(new SpacerPanel(), 0, ++y, 0, 0, 1, 
      new Insets(5, 
                 10, 0,
                 10), 
      GridBagConstraints.NORTHWEST, 1.0, 1.0);

  } // layoutComponents()



  /**
   * Raises suppressEvents before touching any widget and lowers it only at the end, so none of the
   * setText, setSelected or setEnabled calls below is reported as a user change.
   */
  public void setup()
  {
    suppressEvents = true;
    if (getInstaller() != null) {
      // Heap sizes, the valid VM list and the optional arguments live on the installer's
      // BuildSettings object. Everything from the folder combo onward is read directly from the
      // installer.
      BuildSettings newCustomizableItem = (BuildSettings) getInstaller().getBuildSettings();
      validVMListField.setText(newCustomizableItem.getValidVMList());
      minHeapField.setText(newCustomizableItem.getMinHeapSize());
      maxHeapField.setText(newCustomizableItem.getMaxHeapSize());
      optionalArgumentsField.setText(newCustomizableItem.getOptionalInstallerArguments());
    }
    jreFolderCombo.setSelectedMagicFolder(MagicFolder.get(getInstaller().getJREInstallDirectory()));
    jreDirectoryField.setText(getInstaller().getJREDirectoryName());
    // A stored bundledJREInstall of 1 or 2 checks the bundled VM box, and any other value leaves
    // it clear. For example, the value 4 that actionPerformed writes when the box is cleared gives
    // an unchecked box, and every dependent control below is then disabled.
    bundledVmCheckBox.setSelected(getInstaller().getBundledJREInstall() == 1 || getInstaller().getBundledJREInstall() == 2);
    jreFolderCombo.setEnabled(bundledVmCheckBox.isSelected());
    jreDirectoryField.setEnabled(bundledVmCheckBox.isSelected());
    // Only the value 2 checks this box. This mirrors the three-way mapping that actionPerformed
    // uses when it writes the property.
    onlyWhenInstallingCheckBox.setSelected(getInstaller().getBundledJREInstall() == 2);
    onlyWhenVMNotFoundCheckBox.setSelected(getInstaller().getOnlyInstallBundledVMIfOneNotFoundInSystem());
    // The check box is labelled as the negative of the stored flag. An installer whose
    // uninstallJRE is true shows this box cleared.
    doNotRemoveCheckBox.setSelected(!getInstaller().getUninstallJRE());
    // The enabled state of each dependent control follows the bundled VM box, matching what
    // actionPerformed does after a user toggles it.
    onlyWhenInstallingCheckBox.setEnabled(bundledVmCheckBox.isSelected());
    onlyWhenVMNotFoundCheckBox.setEnabled(bundledVmCheckBox.isSelected());
    doNotRemoveCheckBox.setEnabled(bundledVmCheckBox.isSelected());
    classpathEditor.setClasspaths(getInstaller().getAdditionalClasspaths());
    suppressEvents = false;
  } // setup()


  /**
   * Dispatches on the event source. The add, remove, up, down and platform-combo events also
   * arrive here but match no branch, so they return without any property change.
   */
  public void actionPerformed(ActionEvent evt) {
    if (suppressEvents) {
      return;
    }
    Object source = evt.getSource();
    // Both check boxes share this branch because a single integer encodes them together. Bundled
    // cleared writes 4 regardless of the second box. Bundled checked with the second box cleared
    // writes 1. Both checked writes 2. For example, checking bundled while the second box stays
    // checked writes 2.
    if (source == bundledVmCheckBox || source == onlyWhenInstallingCheckBox)
    {
      if (!bundledVmCheckBox.isSelected())
      {
        propertyChange(getInstaller(),"bundledJREInstall", null, new Integer(4));
      }
      else if (!onlyWhenInstallingCheckBox.isSelected())
      {
        propertyChange(getInstaller(),"bundledJREInstall", null, new Integer(1));
      }
      else
      {
        propertyChange(getInstaller(),"bundledJREInstall", null, new Integer(2));
      }

      // Enables or disables every dependent control together with the bundled VM box, so the
      // options cannot be edited while no bundled VM is selected. The same rule applies in setup.
      onlyWhenInstallingCheckBox.setEnabled(bundledVmCheckBox.isSelected());
      onlyWhenVMNotFoundCheckBox.setEnabled(bundledVmCheckBox.isSelected());
      doNotRemoveCheckBox.setEnabled(bundledVmCheckBox.isSelected());
      jreFolderCombo.setEnabled(bundledVmCheckBox.isSelected());
      jreDirectoryField.setEnabled(bundledVmCheckBox.isSelected());
    }
    else if (source == onlyWhenVMNotFoundCheckBox)
    {
      // Passes the check state through unchanged as a Boolean.
      propertyChange(getInstaller(),"onlyInstallBundledVMIfOneNotFoundInSystem", null, new Boolean(onlyWhenVMNotFoundCheckBox.isSelected()));
    }
    else if (source == doNotRemoveCheckBox) {
      // Inverted before it is stored: checking "do not remove" writes uninstallJRE as false, and
      // clearing it writes true.
      propertyChange(getInstaller(),"uninstallJRE", null, new Boolean(!doNotRemoveCheckBox.isSelected()));
    }

  } // actionPerformed()


  /**
   * Fetches BuildSettings again on every event rather than caching it. The first four fields write
   * string properties to that object. The JRE directory field writes to the installer itself.
   * Every value is passed as the raw field text.
   */
  public void textActionPerformed(TextActionEvent evt) {
    Object source = evt.getSource();

    BuildSettings newCustomizableItem = (BuildSettings) getInstaller().getBuildSettings();
    if (source == validVMListField) {
      propertyChange(newCustomizableItem, "validVMList", null, validVMListField.getText());
    }
    else if (source == minHeapField)
    {
      propertyChange(newCustomizableItem, "minHeapSize", null, minHeapField.getText());
    }
    else if (source == maxHeapField)
    {
      propertyChange(newCustomizableItem, "maxHeapSize", null, maxHeapField.getText());
    }
    else if (source == optionalArgumentsField)
    {
      propertyChange(newCustomizableItem, "optionalInstallerArguments", null, optionalArgumentsField.getText());
    }
    else if (source == jreDirectoryField) {
       // The text field rejects the characters set in createUI, so the stored directory name
       // cannot contain those path separators or wildcard characters.
       propertyChange(getInstaller(), "JREDirectoryName", null, jreDirectoryField.getText());
     
    }
  } // textActionPerformed()

  /**
   * Fired by the classpath editor itself. Unlike the other handlers, it targets
   * getCustomizableItem() rather than getInstaller(), and it passes the editor's whole current
   * classpath list rather than just the entry that changed.
   */
  public void additionalClasspathChanged(ClasspathEditor classpathEditor)
  {
    propertyChange(getCustomizableItem(),"additionalClasspaths",null,classpathEditor.getClasspaths());
  }

}
