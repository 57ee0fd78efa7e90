/*
 * Edits a dynamic merge module in four tabs: a general tab delegated to an InstallProductCust, and
 * pre-install, files and post-install tabs that each pair an import checkbox with a variables
 * list. setObject stores the module and calls refreshState, which reloads every checkbox and list
 * from the module while the updating flag is raised. User changes reach actionPerformed, which
 * merges or removes the matching phase or writes flags and variables back, marks the installer
 * dirty for save and build, and then calls notifyModified. notifyModified tells the frame and
 * listener, then calls setObject again so the panel shows the module's new state.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.DynamicMergeModule;
import com.zerog.util.IAResourceBundle;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

import unnamed.DesignerFrame;
import unnamed.VariablesPanel;
import unnamed.CustomizerListener;
import unnamed.DefaultBorder;
import unnamed.OptionCheckBox;
import unnamed.ComponentUtil;
import unnamed.UIFonts;
import unnamed.GridPanel;
import unnamed.TabbedPanel;

public class ADynamicMM extends CustomizingPanel implements ActionListener
{
  /**
   * Set only by setObject; refreshState and actionPerformed dereference it, so setObject must run
   * before either can.
   */
  private DynamicMergeModule mergeModule;
  private TabbedPanel tabbedPane;
  private InstallProductCust productCustomizer;
  private GridPanel preInstallPanel, filesPanel, postInstallPanel;
  private VariablesPanel preInstallVariables, installVariables, postInstallVariables;
  private OptionCheckBox preInstallCheckBox, installCheckBox, postInstallCheckBox;
  private OptionCheckBox uninstallWithParentCheckBox, addLogsToParentCheckBox, showProgressCheckBox;
  // set while the variable lists are being refilled, so the resulting events are ignored
  private boolean updating = false;
  /**
   * Receives objectChanged for every change that actionPerformed does not ignore; a null listener
   * would throw in notifyModified.
   */
  private CustomizerListener listener = null;

  /**
   * The order matters: initLayout and addListeners both use the fields that createComponents
   * fills, and would hit nulls if run first.
   */
  public ADynamicMM(CustomizerListener customizerListener)
  {
    this.listener = customizerListener;
    createComponents();
    initLayout();
    addListeners();
  }

  private void addListeners()
  {
    preInstallCheckBox.addActionListener(this);
    installCheckBox.addActionListener(this);
    postInstallCheckBox.addActionListener(this);
    uninstallWithParentCheckBox.addActionListener(this);
    addLogsToParentCheckBox.addActionListener(this);
    showProgressCheckBox.addActionListener(this);
    preInstallVariables.addListener(this);
    installVariables.addListener(this);
    postInstallVariables.addListener(this);
  }

  private void initLayout()
  {
    setBorder(BorderFactory.createTitledBorder(new DefaultBorder(),
      " " + IAResourceBundle.getValue("Designer.DynamicMergeModule.VisualName") + " ",
      TitledBorder.LEFT,
      TitledBorder.TOP,
      UIFonts.titleFont));
    // Only the files tab gets the three parent-related boxes; the pre-install and post-install
    // tabs pass null for those slots so layoutPanel skips them.
    layoutPanel(preInstallPanel, preInstallVariables, preInstallCheckBox, null, null, null);
    layoutPanel(filesPanel, installVariables, installCheckBox, uninstallWithParentCheckBox, addLogsToParentCheckBox, showProgressCheckBox);
    layoutPanel(postInstallPanel, postInstallVariables, postInstallCheckBox, null, null, null);
    tabbedPane.addTab(IAResourceBundle.getValue("Designer.Customizer.DialogAddDynamic.general"), productCustomizer);
    tabbedPane.addTab(IAResourceBundle.getValue("Designer.Customizer.DesignerGUI.preinstall"), preInstallPanel);
    tabbedPane.addTab(IAResourceBundle.getValue("Designer.Customizer.DesignerGUI.files"), filesPanel);
    tabbedPane.addTab(IAResourceBundle.getValue("Designer.Customizer.DesignerGUI.postInstall"), postInstallPanel);
    add(tabbedPane, 0, 0, 0, 1, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1.0, 1.0);
  }

  /**
   * Puts up to four checkboxes in row 0, columns 0 to 3, skipping null ones, and the variables
   * list in row 1 spanning all columns; only the list has vertical weight, so it takes the extra
   * height.
   */
  private void layoutPanel(GridPanel panel, VariablesPanel variables, OptionCheckBox box, OptionCheckBox box2, OptionCheckBox box3, OptionCheckBox box4)
  {
    panel.add(box, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), GridBagConstraints.WEST, 1.0, 0.0);
    if (box2 != null) {
      panel.add(box2, 1, 0, 1, 1, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), GridBagConstraints.WEST, 1.0, 0.0);
    }
    if (box3 != null) {
      panel.add(box3, 2, 0, 1, 1, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), GridBagConstraints.WEST, 1.0, 0.0);
    }
    if (box4 != null) {
      panel.add(box4, 3, 0, 1, 1, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), GridBagConstraints.WEST, 1.0, 0.0);
    }
    panel.add(variables, 0, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH, new Insets(0, 5, 0, 5), GridBagConstraints.WEST, 1.0, 1.0);
  }

  private void createComponents()
  {
    tabbedPane = new TabbedPanel();
    productCustomizer = new InstallProductCust(false);
    preInstallPanel = new GridPanel();
    filesPanel = new GridPanel();
    postInstallPanel = new GridPanel();
    // The first argument differs per phase (pre-install 2, files 1, post-install 3), and only the
    // files list passes true as its fourth argument.
    preInstallVariables = new VariablesPanel(2, false, false, false, false);
    installVariables = new VariablesPanel(1, false, false, true, false);
    postInstallVariables = new VariablesPanel(3, false, false, false, false);
    preInstallCheckBox = new OptionCheckBox(IAResourceBundle.getValue("Designer.Customizer.ADynamicMM.importPreInstall"));
    installCheckBox = new OptionCheckBox(IAResourceBundle.getValue("Designer.Customizer.ADynamicMM.importInstall"));
    postInstallCheckBox = new OptionCheckBox(IAResourceBundle.getValue("Designer.Customizer.ADynamicMM.importPostInstall"));
    uninstallWithParentCheckBox = new OptionCheckBox(IAResourceBundle.getValue("Designer.Customizer.ASubinstaller.uninstallMergeModuleAlongParent"));
    addLogsToParentCheckBox = new OptionCheckBox(IAResourceBundle.getValue("Designer.Customizer.ASubinstaller.addMergeModuleLogsToParent"));
    showProgressCheckBox = new OptionCheckBox(IAResourceBundle.getValue("Designer.Customizer.ASubinstaller.showIndeterminateDialog"));
  }

  @Override
  public void normalize()
  {
    // getParent() must not be null here, so this can only run after the panel has been added to a
    // container.
    setBackground(getParent().getBackground());
    tabbedPane.setBackground(getBackground());
    preInstallPanel.setBackground(getBackground());
    postInstallPanel.setBackground(getBackground());
    filesPanel.setBackground(getBackground());
    installVariables.normalize();
    preInstallVariables.normalize();
    postInstallVariables.normalize();
  }

  @Override
  public void setObject(Object o)
  {
    mergeModule = (DynamicMergeModule) o;
    // The general tab edits the same module object as the other three tabs.
    productCustomizer.setObject(o);
    refreshState();
  }

  private void refreshState()
  {
    // The three parent-related boxes are set again near the end of this method from the install
    // box, so their final enabled state follows that later check.
    preInstallCheckBox.setEnabled(!mergeModule.isInInvalidState());
    postInstallCheckBox.setEnabled(!mergeModule.isInInvalidState());
    installCheckBox.setEnabled(!mergeModule.isInInvalidState());
    uninstallWithParentCheckBox.setEnabled(!mergeModule.isInInvalidState());
    addLogsToParentCheckBox.setEnabled(!mergeModule.isInInvalidState());
    showProgressCheckBox.setEnabled(!mergeModule.isInInvalidState());

    // A phase counts as imported exactly when its getter returns non-null; for example, a null
    // getPostInstall() leaves the post-install box cleared.
    preInstallCheckBox.setSelected(mergeModule.getPreInstall() != null);
    postInstallCheckBox.setSelected(mergeModule.getPostInstall() != null);
    installCheckBox.setSelected(mergeModule.getInstall() != null);
    uninstallWithParentCheckBox.setSelected(mergeModule.getUninstallWithParent());
    addLogsToParentCheckBox.setSelected(mergeModule.getAddMergeModuleLogsToParent());
    showProgressCheckBox.setSelected(mergeModule.getShowProgressDiaglog());

    // Each variables list is editable only while its phase is imported.
    preInstallVariables.setEnabled(preInstallCheckBox.isSelected());
    postInstallVariables.setEnabled(postInstallCheckBox.isSelected());
    installVariables.setEnabled(installCheckBox.isSelected());

    // Without this flag, any event fired by setVariables would run actionPerformed, whose
    // notifyModified calls setObject and so this method again.
    updating = true;
    // One empty Vector is shared to clear whichever lists belong to absent phases.
    Vector v = new Vector();
    if (mergeModule.getPreInstall() != null) {
      preInstallVariables.setVariables(mergeModule.getPreInstall().getAdvertisedVariables());
    } else {
      preInstallVariables.setVariables(v);
    }

    if (mergeModule.getInstall() != null) {
      // With both phases present, the install list shows the outbound variables filtered against
      // the pre-install advertised ones; with no pre-install phase it shows them unfiltered.
      if (mergeModule.getPreInstall() != null) {
        installVariables.setVariables(mergeModule.getInstall().filterInstallPhaseRelatedAdvertiseVariables(
          mergeModule.getInstall().getOutboundVariables(), mergeModule.getPreInstall().getAdvertisedVariables()));
      } else {
        installVariables.setVariables(mergeModule.getInstall().getOutboundVariables());
      }
    } else {
      installVariables.setVariables(v);
    }

    if (mergeModule.getPostInstall() != null) {
      postInstallVariables.setVariables(mergeModule.getPostInstall().getAdvertisedVariables());
    } else {
      postInstallVariables.setVariables(v);
    }

    // The uninstall, log and progress options apply only while the install phase is imported.
    if (installCheckBox.isSelected()) {
      uninstallWithParentCheckBox.setEnabled(true);
      addLogsToParentCheckBox.setEnabled(true);
      showProgressCheckBox.setEnabled(true);
    } else {
      uninstallWithParentCheckBox.setEnabled(false);
      addLogsToParentCheckBox.setEnabled(false);
      showProgressCheckBox.setEnabled(false);
    }
    updating = false;
  }

  public void actionPerformed(ActionEvent actionEvent)
  {
    // Skips events raised while refreshState refills the panel.
    if (updating) {
      return;
    }
    Object source = actionEvent.getSource();
    if (source == preInstallCheckBox) {
      if (preInstallCheckBox.isSelected()) {
        mergeModule.mergePreInstall();
      } else {
        mergeModule.removePreInstall();
      }
    } else if (source == installCheckBox) {
      if (installCheckBox.isSelected()) {
        mergeModule.mergeInstall();
        // This mirrors the rule in refreshState at once; notifyModified later reruns refreshState,
        // which sets the same states again.
        uninstallWithParentCheckBox.setEnabled(true);
        addLogsToParentCheckBox.setEnabled(true);
        showProgressCheckBox.setEnabled(true);
      } else {
        mergeModule.removeInstall();
        uninstallWithParentCheckBox.setEnabled(false);
        addLogsToParentCheckBox.setEnabled(false);
        showProgressCheckBox.setEnabled(false);
      }
    } else if (source == postInstallCheckBox) {
      if (postInstallCheckBox.isSelected()) {
        mergeModule.mergePostInstall();
      } else {
        mergeModule.removePostInstall();
      }
    } else if (source == uninstallWithParentCheckBox) {
      mergeModule.setUninstallWithParent(uninstallWithParentCheckBox.isSelected());
      // Each flag setter is followed by updateCustomizerProperties so the module's customizer
      // properties follow the new value.
      mergeModule.updateCustomizerProperties();
    } else if (source == addLogsToParentCheckBox) {
      mergeModule.setAddMergeModuleLogsToParent(addLogsToParentCheckBox.isSelected());
      mergeModule.updateCustomizerProperties();
    } else if (source == showProgressCheckBox) {
      mergeModule.setShowProgressDiaglog(showProgressCheckBox.isSelected());
      mergeModule.updateCustomizerProperties();
    } else if (source == preInstallVariables && mergeModule.getPreInstall() != null) {
      mergeModule.getPreInstall().setAdvertisedVariables(preInstallVariables.getVariables());
    } else if (source == installVariables && mergeModule.getInstall() != null) {
      mergeModule.getInstall().setOutboundVariables(installVariables.getVariables());
    } else if (source == postInstallVariables && mergeModule.getPostInstall() != null) {
      mergeModule.getPostInstall().setAdvertisedVariables(postInstallVariables.getVariables());
    }

    // Every event that gets past the updating check marks the installer as needing both a save and
    // a rebuild, even when no branch above matched.
    mergeModule.getInstaller().setSaveDirty(true);
    mergeModule.getInstaller().setBuildDirty(true);

    notifyModified(mergeModule);
  }

  /**
   * The frame is refreshed only when the enclosing window is a DesignerFrame; the listener is told
   * in every case.
   */
  private void notifyModified(Object object)
  {
    Frame frame = ComponentUtil.getFrame(this);
    if (frame != null && frame instanceof DesignerFrame) {
      ((DesignerFrame) frame).refreshAfterMerge();
    }
    listener.objectChanged(object);
    // Merging or removing a phase changes which phases and variables exist, so the panel is
    // rebuilt from the module rather than patched.
    setObject(object);
  }
}
