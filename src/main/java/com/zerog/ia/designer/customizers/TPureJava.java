/*
 * Edits the default UI mode that a pure-Java installer and uninstaller start in, and whether they
 * follow the platform's setting instead. With the PURE_JAVA_UI feature flag on, buildLayout
 * creates a check box and two combo boxes that all report to actionPerformed. Each event writes
 * one property of the installer's runtime UI mode through propertyChange and then calls setup to
 * rebuild the controls from the model. setup raises the updating flag while it refills the
 * controls, so the events those changes fire are ignored instead of being written back.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;

import unnamed.ComponentUtil;
import unnamed.DesignerBorder;
import unnamed.DesignerCheckBox;
import unnamed.DesignerComboBox;
import unnamed.DesignerFonts;
import unnamed.DesignerLabel;
import unnamed.FeatureFlags;
import unnamed.GridBagPanel;
import unnamed.GridBagUtil;
import unnamed.TaskDescriptors;

public class TPureJava extends TaskCustomizer implements ActionListener {
  private DesignerCheckBox followPlatformCheckBox;
  private DesignerLabel installerModeLabel;
  private DesignerComboBox installerModeCombo;
  private DesignerLabel uninstallerModeLabel;
  private DesignerComboBox uninstallerModeCombo;
  // set while setup() refills the controls so their events are ignored
  private boolean updating = false;

  public TPureJava(ZGTaskButton zgTaskButton, DesignerHost designerHost) {
    super(zgTaskButton, designerHost);
  }

  @Override
  public void createUI() {
    setTaskDescriptor(TaskDescriptors.pureJava());
    setForeground(Color.black);
    setBackground(Dashboard.uiTaskColor);
    setFont(DesignerFonts.customizerFont);
    this.buildLayout();
    ComponentUtil.applyStyle(this);
  }

  private void buildLayout() {
    int ins = 10;
    // The controls exist only while the feature flag is on; otherwise these fields stay null and
    // setup skips them through its null checks.
    if (FeatureFlags.isEnabled(FeatureFlags.PURE_JAVA_UI)) {
    this.followPlatformCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TPureJava.followPlatformSettings"));
    this.followPlatformCheckBox.addActionListener(this);
    this.installerModeLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TPureJava.installerUIMode"));
    this.installerModeCombo = new DesignerComboBox();  
    this.installerModeCombo.addActionListener(this);
    this.uninstallerModeLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TPureJava.uninstallerUIMode"));
    this.uninstallerModeCombo = new DesignerComboBox();
    this.uninstallerModeCombo.addActionListener(this);
    }
    GridBagPanel content = null;
    if (FeatureFlags.isEnabled(FeatureFlags.PURE_JAVA_UI)) {
    content = new GridBagPanel();
    content.setBackground(this.getBackground());
    content.setBorder(BorderFactory.createTitledBorder(new DesignerBorder(), " "+IAResourceBundle.getValue("Designer.Customizer.TPureJava.defaultPureJavaInstallerUI")+" ", 1, 2, DesignerFonts.borderFont));
    // Row 0 holds the check box across all four columns; row 1 pairs each label with its combo,
    // and only the combos take horizontal weight, so they share the extra width.
    content.add(this.followPlatformCheckBox, 0 , 0, 4, 1, GridBagUtil.constraints.NONE, new Insets(0, ins - 2, ins - 2, 0), GridBagUtil.constraints.NORTHWEST, 1.0, 0.0);
    content.add(this.installerModeLabel, 0, 1, 1, 1, GridBagUtil.constraints.NONE, new Insets(0, ins, ins - 2, 0), GridBagUtil.constraints.WEST, 0.0, 0.0);
    content.add(this.installerModeCombo, 1, 1, 1, 1, GridBagUtil.constraints.HORIZONTAL, new Insets(0, ins / 2, ins - 2, 0), GridBagUtil.constraints.WEST, 1.0, 0.0);
    content.add(this.uninstallerModeLabel, 2, 1, 1, 1, GridBagUtil.constraints.NONE, new Insets(0, ins, ins - 2, 0), GridBagUtil.constraints.WEST, 0.0, 0.0);
    content.add(this.uninstallerModeCombo, 3, 1, 1, 1, GridBagUtil.constraints.HORIZONTAL, new Insets(0, ins / 2, ins - 2, ins), GridBagUtil.constraints.WEST, 1.0, 0.0);
    }
 
    this.add(content, 0, 0, 1, 1, GridBagUtil.constraints.HORIZONTAL, new Insets(ins, ins, 0, ins), GridBagUtil.constraints.NORTH, 1.0, 1.0);
  }

  public void actionPerformed(ActionEvent e) {
    // Skips events raised while setup is refilling the controls, which would otherwise write the
    // refreshed values back into the model.
    if (updating)
      return;
    
    Component source = (Component) e.getSource();
    if (source == followPlatformCheckBox) {
	  // Stores the check box state as a Boolean, then setup enables or disables the mode controls
	  // to match it.
	  propertyChange(getInstaller().getRuntimeUIMode(), "pureJavaFollowsPlatformUIMode", null, new Boolean(followPlatformCheckBox.isSelected()));
      this.setup();
    }
    else if (source == installerModeCombo) {
      // A null selection, as in an empty combo, writes nothing, but the controls are still
      // rebuilt.
      if (installerModeCombo.getSelectedItem() != null) {
      	String uiMode = (String) installerModeCombo.getSelectedItem();
      	// The combo holds display names, so the chosen name is mapped back to a mode value before
      	// it is stored.
      	propertyChange(getInstaller().getRuntimeUIMode(), "defaultPureJavaInstallerUIMode", null, TPanelLF.getUIModeFromUIModeName(uiMode));
  	  }
      this.setup();
    }    
    else if (source == uninstallerModeCombo) {
      if (uninstallerModeCombo.getSelectedItem() != null) {
      	String uiMode = (String) uninstallerModeCombo.getSelectedItem();
    	propertyChange(getInstaller().getRuntimeUIMode(), "defaultPureJavaUninstallerUIMode", null, TPanelLF.getUIModeFromUIModeName(uiMode));
      }
      this.setup();
    }    
  }

  @Override
  public synchronized void setup() {
    // Raised before any control is touched, so each event fired during the refresh is ignored.
    updating = true;
    // Modes are collected in the order GUI, Console, Silent, and GUI counts if either AWT or Swing
    // UI is supported; an installer supporting only Swing and Silent yields [GUI, Silent].
    Vector supportedModes = new Vector();
    if (getInstaller().getSupportsAWTUI() || getInstaller().getSupportsSwingUI())
    	supportedModes.add("GUI");
    if (getInstaller().getSupportsConsoleUI())
    	supportedModes.add("Console");
	if (getInstaller().getSupportsSilentUI())
    	supportedModes.add("Silent");
    
    if (followPlatformCheckBox != null) {
	  followPlatformCheckBox.setSelected(getInstaller().getRuntimeUIMode().getPureJavaFollowsPlatformUIMode());
	}
    if (installerModeCombo != null) {
      String defaultInstallerUIMode = getInstaller().getRuntimeUIMode().getDefaultPureJavaInstallerUIMode();
      installerModeCombo.removeAllItems();
      for (int i = 0; i < supportedModes.size(); i++) {
      	String uiMode = TPanelLF.getUIModeName((String) supportedModes.get(i));
        installerModeCombo.addItem(uiMode);
      }
      // The stored default is checked against the raw mode values, then selected by its display
      // name.
      if (supportedModes.contains(defaultInstallerUIMode))
      	installerModeCombo.selectItem(TPanelLF.getUIModeName(defaultInstallerUIMode));
      else
      	installerModeCombo.setSelectedItem(supportedModes.get(0));
      
      // Following the platform disables the explicit choices but leaves their values in place.
      installerModeLabel.setEnabled(!this.followPlatformCheckBox.isSelected());
	  installerModeCombo.setEnabled(!this.followPlatformCheckBox.isSelected());
    }

    if (uninstallerModeCombo != null) {
      String defaultUninstallerUIMode = getInstaller().getRuntimeUIMode().getDefaultPureJavaUninstallerUIMode();
      // Inserted only after the installer combo is filled, so only the uninstaller gets this extra
      // first choice, which the fallback below selects; [GUI, Silent] becomes [SAME_AS_INSTALLER,
      // GUI, Silent].
      supportedModes.add(0, "SAME_AS_INSTALLER");
      uninstallerModeCombo.removeAllItems();
      for (int i = 0; i < supportedModes.size(); i++) {
        String uiMode = TPanelLF.getUIModeName((String) supportedModes.get(i));
        uninstallerModeCombo.addItem(uiMode);
      }
      if (supportedModes.contains(defaultUninstallerUIMode))
      	uninstallerModeCombo.selectItem(TPanelLF.getUIModeName(defaultUninstallerUIMode));
      else
      	uninstallerModeCombo.setSelectedItem(supportedModes.get(0));
      
      uninstallerModeLabel.setEnabled(!this.followPlatformCheckBox.isSelected());
	  uninstallerModeCombo.setEnabled(!this.followPlatformCheckBox.isSelected());
    }
    updating = false;
  }
}
