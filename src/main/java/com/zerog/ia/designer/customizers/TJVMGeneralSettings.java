/*
 * Edits an Installer's classpath entries, its service support build setting and its runtime access
 * type from one settings panel. createUI builds the widgets, lays them out and wires every button
 * to actionPerformed. That method edits the Installer's classpath vector in place or reports a
 * property change, and for classpath edits it then calls setup to redraw. setup reads the
 * Installer back into the widgets: it rebuilds the list text from each classpath entry, sets the
 * check box and selects the radio button for the stored access type. The first setup call also
 * hooks a listener on this panel and its TaskCustomizer parents that calls setup again whenever
 * one of them is shown.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.build.BuildSettings;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.Preferences;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.border.TitledBorder;

import unnamed.BasePanel;
import unnamed.ColorScheme;
import unnamed.ComponentStyler;
import unnamed.DesignerFonts;
import unnamed.FlatButton;
import unnamed.GridBagPanel;
import unnamed.LabeledCheckBox;
import unnamed.LicenseChecker;
import unnamed.ListBox;
import unnamed.OptionRadioButton;
import unnamed.PanelBorder;
import unnamed.PlainGridBagPanel;
import unnamed.TextLabel;

/**
 * Serves as the listener for its own buttons, check box and radio buttons, and tells them apart by
 * reference in actionPerformed.
 */
public class TJVMGeneralSettings extends TaskCustomizer implements ActionListener {
  private TextLabel finetuneClasspathLabel;
  private TextLabel classpathListLabel;
  private ListBox classpathList;
  private FlatButton removeButton;
  private FlatButton upButton;
  private FlatButton downButton;
  /**
   * Stays null unless the service support feature is licensed; every later use checks for null
   * first.
   */
  private LabeledCheckBox serviceSupportCheckBox = null;

  // Runtime access method selection
  private OptionRadioButton offRadioButton, classloadRadioButton, classpathRadioButton, remoteRadioButton;
  /**
   * Grouping the four radio buttons makes selecting one clear the others, so setup only has to
   * select the matching button.
   */
  private ButtonGroup accessMethodGroup;

  /**
   * Constructor
   */
  public TJVMGeneralSettings(ZGTaskButton aZGTaskButton, DesignerHost aDesignerHost) {
        super(aZGTaskButton, aDesignerHost);
  }

  /**
   * Widgets must exist before buildLayout and registerListeners use them, hence this order;
   * ComponentStyler.apply is given this panel only after all children are added.
   */
  public void createUI() {
    setHeaderColor(ColorScheme.getHeaderColor());
    setForeground(Color.black);
    setBackground(Dashboard.settingsBackground);
    setFont(DesignerFonts.plainFont);

    finetuneClasspathLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.TOperation.finetuneClasspathSettings"));
    classpathListLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.TOperation.classpathList"));
    classpathListLabel.setFont(DesignerFonts.boldFont);
    // Each size query raises a height below 80 to 80 and leaves the width alone; a preferred
    // height of 50 becomes 80, while 120 stays 120.
    classpathList = new ListBox() {
      public Dimension getPreferredSize() {
        Dimension dim = super.getPreferredSize();
        if (dim != null && dim.height < 80) {
          dim.height = 80;
        }
        return dim;
      }
      public Dimension getMinimumSize() {
        Dimension dim = super.getMinimumSize();
        if (dim != null && dim.height < 80) {
          dim.height = 80;
        }
        return dim;
      }
      public Dimension getSize() {
        Dimension dim = super.getSize();
        if (dim != null && dim.height < 80) {
          dim.height = 80;
        }
        return dim;
      }
    };
    classpathList.setVisibleRowCount(7);

    removeButton = new FlatButton(IAResourceBundle.getValue("Designer.Customizer.remove"));
    // Each button font keeps its name and style but shrinks by
    // DesignerFonts.getFontSizeReduction(); for example, size 12 with a reduction of 2 gives 10.
    removeButton.setButtonFont(new Font(removeButton.getFont().getName(),removeButton.getFont().getStyle(),removeButton.getFont().getSize() - DesignerFonts.getFontSizeReduction()));
    upButton = new FlatButton(IAResourceBundle.getValue("Designer.Customizer.TOperation.up"));
    upButton.setButtonFont(new Font(upButton.getFont().getName(),upButton.getFont().getStyle(),upButton.getFont().getSize() - DesignerFonts.getFontSizeReduction()));
    downButton = new FlatButton(IAResourceBundle.getValue("Designer.Customizer.TOperation.down"));
    downButton.setButtonFont(new Font(downButton.getFont().getName(),downButton.getFont().getStyle(),downButton.getFont().getSize() - DesignerFonts.getFontSizeReduction()));

    if (LicenseChecker.isFeatureLicensed(LicenseChecker.SERVICE_SUPPORT)) {
      serviceSupportCheckBox = new LabeledCheckBox(IAResourceBundle.getValue("Designer.Customizer.TOperation.addServiceSupport"), false);
    }

    // Runtime access method buttons
    offRadioButton = new OptionRadioButton("off");
    classloadRadioButton = new OptionRadioButton("classload");
    classpathRadioButton = new OptionRadioButton("classpath");
    // The button strings match the values actionPerformed reports, except for the remote button,
    // which reports "axis".
    remoteRadioButton = new OptionRadioButton("remote");

    accessMethodGroup = new ButtonGroup();
    accessMethodGroup.add(offRadioButton);
    accessMethodGroup.add(classloadRadioButton);
    accessMethodGroup.add(classpathRadioButton);
    accessMethodGroup.add(remoteRadioButton);

    buildLayout();
    registerListeners();
    ComponentStyler.apply(this);
  }

  private void buildLayout() {
    // First build the buttons panel for the buttons below the classpath list.
    BasePanel buttonsPanel = new BasePanel();
    // One row of three equal cells with a 5-pixel gap, holding up, down and remove in that order.
    buttonsPanel.setLayout(new GridLayout(1, 3, 5, 0));
    buttonsPanel.add(upButton);
    buttonsPanel.add(downButton);
    buttonsPanel.add(removeButton);

    // Now lay out the panel which contains the list box and the scrollpane
    GridBagPanel classpathPanel = new GridBagPanel();
    classpathPanel.setBackground(getBackground());
    classpathPanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TOperation.classpathSettings") + " ", TitledBorder.LEFT, TitledBorder.TOP, DesignerFonts.titleFont));
    PlainGridBagPanel container = new PlainGridBagPanel();
    // row counts the classpath panel's rows as they are used, so the optional check box lands
    // right below the buttons with no empty row left when it is absent.
    int row = 0;

    classpathPanel.add(
      finetuneClasspathLabel,
      0, row++, 0, 1,
      2,// Fill
      new Insets(0, 10, 0, 10),
      GridBagConstraints.WEST,
      1.0,
      0.0);

    classpathPanel.add(
      classpathListLabel,
      0, row++, 0, 1,
      2,// Fill
      new Insets(5, 10, 0, 10),
      GridBagConstraints.WEST,
      1.0,
      0.0);

    // Only the list gets fill 1 and weight 1.0 in both directions, so within this group it is the
    // part that grows.
    classpathPanel.add(
      classpathList,
      0, row++, 0, 1,
      1,// Fill
      new Insets(0, 10, 0, 10),
      GridBagConstraints.WEST,
      1.0,
      1.0);

    classpathPanel.add(
      buttonsPanel,
      0, row++, 0, 1,
      0,// Fill
      new Insets(5, 10, 10, 10),
      GridBagConstraints.CENTER,
      0,
      0);

    if (serviceSupportCheckBox != null) {
      classpathPanel.add(
        serviceSupportCheckBox,
        0, row++, 0, 1,
        2,// Fill
        new Insets(0, 10, 0, 10),
        GridBagConstraints.WEST, 1.0, 0.0);
    }

    // Restarts the count for the outer panel: the classpath group goes in row 0, then the access
    // method group if it is shown, then the filler.
    row = 0;
    add(classpathPanel,
      0, row++, 0, 1,
      1,// Fill
      new Insets(10, 10, 0, 10),
      GridBagConstraints.NORTHWEST,
      1.0,
      0.0);


	// Runtime access method panel
	PlainGridBagPanel accessMethodPanel = new PlainGridBagPanel();
    accessMethodPanel.setLayout(new GridLayout(4, 1, 0, 0));
    accessMethodPanel.add(offRadioButton);
    accessMethodPanel.add(classloadRadioButton);
    accessMethodPanel.add(classpathRadioButton);
    accessMethodPanel.add(remoteRadioButton);

    // The access method group is shown only while Preferences.isSIOn() is true, yet its buttons
    // are built, grouped and listened to in every case, and setup still selects one of them.
    if (Preferences.isSIOn()) {
      PlainGridBagPanel accessMethodContainerPanel = new PlainGridBagPanel();
      accessMethodContainerPanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(), " Runtime Access Method ", TitledBorder.LEFT, TitledBorder.TOP, DesignerFonts.titleFont));
      accessMethodContainerPanel.add(
                                     accessMethodPanel,
                                     0, 1, 1, 0,
                                     0,
                                     new Insets(3, 30, 10, 0),
                                     GridBagConstraints.WEST,
                                     0.0,
                                     1.0);

      add(accessMethodContainerPanel,
          0, row++, 0, 1,
          2,// Fill
          new Insets(5, 10, 0, 10),
          GridBagConstraints.NORTHWEST,
          1.0,
          0.0);
    }

    // This empty panel takes weight 1.0 both ways in the last row, taking up spare height so the
    // groups above stay at the top.
    BasePanel empty = new BasePanel();
    add(empty,
      0, row++, 0, 0,
      2,
      new Insets(0, 10, 10, 10),
      GridBagConstraints.NORTHWEST,
      1.0,
      1.0);
  }

  private void registerListeners() {
    removeButton.addActionListener(this);
    upButton.addActionListener(this);
    downButton.addActionListener(this);
    if (serviceSupportCheckBox != null) {
      serviceSupportCheckBox.addActionListener(this);
    }

    // Runtime access method buttons
    offRadioButton.addActionListener(this);
    classpathRadioButton.addActionListener(this);
    classloadRadioButton.addActionListener(this);
    remoteRadioButton.addActionListener(this);
  }

  /**
   * Classpath edits change the Installer's vector in place, then rebuild the list through setup.
   * The list index is assumed to equal the vector index, which holds only if setup listed every
   * element; a String with no slash is listed as it is.
   */
  public void actionPerformed(ActionEvent ae) {
    Component source = (Component) ae.getSource();
    // Each branch compares the source by reference against one widget, and only the first match
    // acts.
    if (source == removeButton) {
      int index = classpathList.getSelectedIndex();
      if (index >= 0) {
        Object nextItem = getInstaller().getClasspath().elementAt(index);
        // A FileAction entry is removed through its own removeFromClasspath call with no
        // propertyChange sent from here; a plain entry is dropped from the vector directly and
        // then reported.
        if (nextItem instanceof FileAction) {
          ((FileAction) nextItem).removeFromClasspath();
        }
        else{
          getInstaller().getClasspath().removeElementAt(index);
          propertyChange(getCustomizedObject(), null, null, null);
        }
        // setup rebuilds the list from the vector, so the selection is restored afterwards:
        // removing index 2 selects 1, and removing index 0 selects the new first row if any rows
        // remain.
        setup();
        if (--index >= 0) {
          classpathList.setSelectedIndex(index);
        }
        else if (classpathList.getItemCount() > 0) {
          classpathList.setSelectedIndex(0);
        }
      }
    }
    else if (source == upButton) {
      int index = classpathList.getSelectedIndex();
      // Moving up swaps with the previous entry by removing and then inserting: [a, b, c] with
      // index 2 becomes [a, c, b] and index 1 is selected; index 0 and no selection (-1) do
      // nothing.
      if (index > 0) {
        Vector classpath = getInstaller().getClasspath();
        Object o = classpath.elementAt(index);
        classpath.removeElementAt(index);
        classpath.insertElementAt(o, index - 1);
		propertyChange(getCustomizedObject(), null, null, null);
        setup();
        classpathList.setSelectedIndex(index - 1);
      }
    }
    else if (source == downButton) {
      int index = classpathList.getSelectedIndex();
      Vector classpath = getInstaller().getClasspath();
      // Moving down needs an entry below: [a, b, c] with index 0 becomes [b, a, c] and index 1 is
      // selected, while the last index or no selection does nothing.
      if (index > -1 && index < classpath.size() - 1) {
        Object o = classpath.elementAt(index);
        classpath.removeElementAt(index);
        classpath.insertElementAt(o, index + 1);
        propertyChange(getCustomizedObject(), null, null, null);
        setup();
        classpathList.setSelectedIndex(index + 1);
      }
    }
    else if (serviceSupportCheckBox != null && source == serviceSupportCheckBox) {
      // Service support is reported against the build settings object, with the box's new state as
      // a Boolean, not against the Installer.
      propertyChange((BuildSettings)getInstaller().getBuildSettings(), "requiresServiceSupport", null, new Boolean(serviceSupportCheckBox.isSelected()));
    }
    // Runtime access method selection
    else if(source == offRadioButton){
      propertyChange(getInstaller(), "runtimeAccessType", null, "off");
    }
    else if(source == classloadRadioButton){
      propertyChange(getInstaller(), "runtimeAccessType", null, "classload");
    }
    else if(source == classpathRadioButton){
      propertyChange(getInstaller(), "runtimeAccessType", null, "classpath");
    }
    else if(source == remoteRadioButton){
      // The remote button stores "axis", the value that setup maps back to this button.
      propertyChange(getInstaller(), "runtimeAccessType", null, "axis");
    }
  }

  /**
   * The listener passed in is neither stored nor added anywhere.
   */
  public void addPropertyChangeListener(PropertyChangeListener pcl) {
    // This class always notified when it's listenees need to be notified.
  }

  public void removePropertyChangeListener(PropertyChangeListener pcl) {
    // This class always notified when it's listenees need to be notified.
  }

  /**
   * Public flag that makes the parent walk in setup run only once; setting it back to false would
   * add shownListener again and make each show event call setup more than once.
   */
  public boolean listenersRegistered = false;

  /*
  ** This listener, when added to the task customizers among this component
  ** and its parents, calls setup when one of them becomes visible.
  */
  public ComponentAdapter shownListener = new ComponentAdapter() {
    // Runs setup on every shown event from any component this listener was added to, this panel
    // included.
    public void componentShown(ComponentEvent e) {
      setup();
    }
  };

  public synchronized void setup() {
    // The method is synchronized, so on this panel a shown event and a direct call cannot rebuild
    // the list at the same time.
    if (!listenersRegistered) {
      // Walk up the parent chain and drop the shown listener on every
      // task customizer, so that when any of them becomes visible
      // we know about it and can update ourselves.
      Component c = this;
      // The walk starts at this panel and sees only the parents present at the first call; parents
      // added later get no listener, since the flag stops the walk from running again.
      while (c != null) {
        if (c instanceof TaskCustomizer) {
          c.addComponentListener(shownListener);
        }
        c = c.getParent();
      }
      listenersRegistered = true;
    }

    // inst is used only for the build settings read below, while the classpath comes from
    // getInstaller().
    Installer inst = (Installer) getCustomizedObject();
    // The list is cleared and refilled on every call, so its row order follows the vector's order.
    classpathList.removeAllItems();
    String substring = "";
    String nextItemAsString = "";
    Object nextItem = null;
    int index = 0;

    Enumeration classpathItem = getInstaller().getClasspath().elements();
    while (classpathItem.hasMoreElements()) {
      nextItem = classpathItem.nextElement();
      // A String entry is shown as "<prefix>/rest", split at the first '/' or, if there is none,
      // the first '\'. For example "A/lib/x.jar" is shown as "<A>/lib/x.jar". A String with
      // neither separator is listed as it is.
      if (nextItem instanceof String) {
        index = ((String) nextItem).indexOf('/');
        // The first '/' decides the split even when a '\' comes earlier: "C:\x/y.jar" is shown as
        // "<C:\x>/y.jar"; a '\' is used only when there is no '/'.
        if (index == -1) {
          index = ((String) nextItem).indexOf('\\');
        }
        if (index != -1) {
          substring = ((String) nextItem).substring(0, index);
          nextItemAsString = ((String) nextItem).substring(index + 1);
          classpathList.addItem("<" + substring + ">/" + nextItemAsString);
        }
        else {
          classpathList.addItem((String) nextItem);
        }
      }
      else if (nextItem instanceof FileAction) {
        // A FileAction entry is shown by the text its getClasspath returns.
        classpathList.addItem(((FileAction) nextItem).getClasspath());
      }
      else{
        // Entries of any other type are reported on standard error and not listed, so the list
        // then has fewer rows than the vector.
        System.err.println(nextItem + " is not a valid element for the classpath variable");
      }
    }

    if (serviceSupportCheckBox != null) {
      // The check box is overwritten from the build settings on each call, so it shows only the
      // stored value.
      serviceSupportCheckBox.setSelected(((BuildSettings)inst.getBuildSettings()).getRequiresServiceSupport());
    }

    // Select the button of the current runtime access method
    String accessType = getInstaller().getRuntimeAccessType();
    // These compare contents, and if nothing matches, no button is selected.
    if("off".equals(accessType)){
      offRadioButton.setSelected(true);
    }else if("classpath".equals(accessType)){
      classpathRadioButton.setSelected(true);
    }else if("classload".equals(accessType)){
      classloadRadioButton.setSelected(true);
    }else if("axis".equals(accessType)){
      remoteRadioButton.setSelected(true);
    }
  }
}
