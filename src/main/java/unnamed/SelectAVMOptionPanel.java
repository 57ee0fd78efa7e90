/*
 * Shows a wizard page where the user picks where a virtual machine comes from: a bundled baseline
 * template chosen in a combo box, an existing VM, or a snapshot of an existing VM, the last two
 * chosen from a tree. Choosing either VM option connects through the vim25 API with credentials
 * read from the parent wizard's common data, lists the server's machines (nested under their vApp,
 * with snapshot subtrees when asked) and rebuilds the tree. Selecting a tree node parses the node
 * path into VM, vApp, snapshot name and snapshot id fields, which are written back into the shared
 * common data and checked before the wizard proceeds. The template choice instead records the
 * chosen baseline's path and name in the parent wizard's chosen-VM info during configuration.
 */
package unnamed;

import com.mirebex.ia.vapp.baselinevm.BaselineVM;
import com.mirebex.ia.vapp.chooseavm.ChooseAVMCommonData;
import com.mirebex.ia.vapp.chooseavm.ChoosenVMInfo;
import com.mirebex.ia.vapp.chooseavm.VMTemplateTypeOption;
import com.mirebex.ia.vapp.datastructures.TargetHypervisorType;
import com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation;
import com.mirebex.ia.vapp.managers.BaselineVMManager;
import com.mirebex.ia.vapp.wizard.WizardUtils;
import com.mirebex.ia.vi.vmware.exceptions.ESXConnectException;
import com.mirebex.ia.vi.vmware.util.VAppUtils;
import com.mirebex.ia.wizard.framework.WizardMainPanel;
import com.mirebex.ia.wizard.framework.WizardValidationMessage;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.VirtualMachineSnapshotInfo;
import com.vmware.vim25.VirtualMachineSnapshotTree;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.VirtualApp;
import com.vmware.vim25.mo.VirtualMachine;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * 
 * This panel will be used for choosing the ESX VM. 
 */
public class SelectAVMOptionPanel extends WizardMainPanel implements ActionListener
{

  /**
   * The owning wizard supplies the shared common data, the target VM info and the next panel, and
   * receives the updated common data after each tree selection.
   */
  private ChooseAVMWizard parentWizard;
  /**
   * Reloaded from parentWizard.layoutComponents() before each connection, tree refresh and
   * validation, and updated by the tree selection listener.
   */
  private ChooseAVMCommonData commonData;
  /**
   * The three radio buttons share no ButtonGroup, so actionPerformed sets all three by hand to
   * keep exactly one selected.
   */
  private WizardRadioButton iaTemplateButton;
  private WizardRadioButton existingVMButton;
  private WizardRadioButton snapshotButton;
  private WizardLabel baselineLabel;
  /**
   * Holds BaselineVM objects, or a single message string when none are installed.
   */
  private WizardComboBox baselineComboBox;
  private WizardPanel baselinePanel;
  /**
   * Never added to the layout; only its visibility is switched along with the VM options.
   */
  private WizardPanel existingVMPanel;
  
  private WizardPanel choosenVMPanel;
  private WizardLabel choosenVMLabel;
  private WizardTextField choosenVMField;
  /**
   * Created once by buildTree; later rebuilds only replace the model root.
   */
  private JTree vmTree;
  private JScrollPane treeScrollPane;
  /**
   * Name of the node matched to a VM on the selected path, or null when none matched.
   */
  private String choosenVMName; 
  private String snapshotName; // actual snapshot name
  /**
   * Parsed from the text before the first underscore of a snapshot node caption, e.g. 3 from
   * 3_base.
   */
  private String snapshotId; //a numerical identifier for a snapshot
  /**
   * The selection path text without its enclosing brackets, e.g. "host, vm1"; shown in
   * choosenVMField with the separators turned into slashes.
   */
  private String treePath;
  /**
   * Name of the node just above the VM on the selected path, kept only when a vApp of that name
   * exists on the server.
   */
  private String vAppName;
  /**
   * Created together with vmTree; its root is swapped for a fresh rootNode each time buildTree
   * finishes with credentials.
   */
  public DefaultTreeModel treeModel;
  public DefaultMutableTreeNode rootNode; // root node of the of the tree
  /**
   * Set by loadVirtualMachines; the selection listener ignores selections while it is null.
   */
  public ServiceInstance serviceInstance; // ServiceInstance Object 
  /**
   * Machines from the last successful connection; null after a failed one, which leaves the tree
   * with only its root.
   */
  public List<VirtualMachine> virtualMachines;
  /**
   * Copied from the common data; buildTree adds VM nodes only when it is non-null.
   */
  private VMWareCredentialInformation credentials;
  
  /**
   * Stores the wizard only; the widgets are made later in createUI.
   */
  public SelectAVMOptionPanel(ChooseAVMWizard parentWizard)
  {
    this.parentWizard = parentWizard;
  }


  /**
   * Never blocks on its own; checks are done in validateBeforeProceeding, since
   * shouldValidationBeDoneBeforeProceeding returns true.
   */
  @Override
  public boolean okToGoNext()
  {
    return true;
  }

  /**
   * This is the first page: going back is refused and getPreviousPanel has no panel to return.
   */
  @Override
  public boolean okToGoPrevious()
  {
    return false;
  }

  @Override
  public void fineTuneUI()
  {
    parentWizard.fineTuneUI();

  }

  @Override
  public String getName()
  {
    return "selectAVMOptionPage"; //$NON-NLS-1$
  }

  @Override
  public WizardMainPanel getNextPanel()
  {

    // Whatever the parent wizard's registerListeners returns becomes the next panel.
    return parentWizard.registerListeners();
  }

  @Override
  public WizardMainPanel getPreviousPanel()
  {
    return null;
  }

  @Override
  public String getHTMLTitleForPanel()
  {
    return IAResourceBundle.getValue("Designer.VirtualApp.SelectAVM.gui.subtitle"); //$NON-NLS-1$
  }

  @Override
  public boolean isThisTheLastPanel()
  {
    // If you choose to used IA template to configure the VM then Wizard is
    // done.
    return iaTemplateButton.isSelected();
  }

  @Override
  public boolean shouldValidationBeDoneBeforeProceeding()
  {
    return true;
  }

  /**
   * Same value as isThisTheLastPanel: true only while the template button is selected.
   */
  @Override
  public boolean doesThisPanelNextActionLeadToConfiguration()
  {
    return isThisTheLastPanel() ? true : false;
  }

  @Override
  public void performConfigurationAction()
  {
    // Does nothing until the parent wizard has a target VM.
    if (parentWizard.getVirtualMachine() != null)
    {
      Object selectedBaseLineVM = baselineComboBox.getSelectedItem();
      ChoosenVMInfo choosenVMInfo = parentWizard.getVirtualMachine().getChoosenVMInfo();
      // The template option is recorded even when the combo box holds only the no-template
      // message.
      choosenVMInfo.setTemplateTypeOption(VMTemplateTypeOption.IA_VM_TEMPLATE);
      // Skips the message string that loadBaselineVMs adds when no baselines are installed, so
      // path and name are then left as they were.
      if (selectedBaseLineVM instanceof BaselineVM)
      {
        BaselineVM baselineVM = (BaselineVM) selectedBaseLineVM;
        // The baseline's info XML path is passed through the path manager's access-path form
        // before it is stored.
        choosenVMInfo.setVmTemplatePath(ZGPathManager.getInstance().createPathBasedOnAccessPath(
            baselineVM.getPathOfBaselineInfoXML()));
        choosenVMInfo.setVmTemplateName(baselineVM.getDisplayName());
      }

    }
  }

  @Override
  public void createUI()
  {

    // Building the tree first also runs loadVirtualMachines, which fills commonData from the
    // parent wizard; the baseline check below depends on that.
    vmTree = buildTree(true);
    treeScrollPane = new JScrollPane(vmTree, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    // Hidden until one of the VM options is chosen.
    treeScrollPane.setVisible(false);
    iaTemplateButton = new WizardRadioButton(
        IAResourceBundle.getValue("Designer.VirtualApp.SelectAVM.gui.useIAVMTemplate")); //$NON-NLS-1$
    existingVMButton = new WizardRadioButton(
        IAResourceBundle.getValue("Designer.VirtualApp.SelectAVM.gui.useAnExistingVMOnVCenterOrvSphere")); //$NON-NLS-1$
    snapshotButton = new WizardRadioButton(
        IAResourceBundle.getValue("Designer.VirtualApp.SelectAVM.gui.useAnExistingVMSnapshotOnVCenterOrvSphere")); //$NON-NLS-1$
    baselinePanel = new WizardPanel();
    existingVMPanel = new WizardPanel();
    // Template mode is the starting choice, matching the visible baseline panel set below.
    iaTemplateButton.setSelected(true);
    existingVMButton.addActionListener(this);
    iaTemplateButton.addActionListener(this);
    snapshotButton.addActionListener(this);

    baselineLabel = new WizardLabel(
        IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.baselineVM")); //$NON-NLS-1$
    baselineComboBox = new WizardComboBox();

    // commonData is still null here only if the parent wizard returned none during buildTree.
    if (commonData != null)
    {
      loadBaselineVMs();
    }

    // Shows the path of the VM chosen from the tree of VMs.
    choosenVMPanel = new WizardPanel();

    choosenVMLabel = new WizardLabel(
        IAResourceBundle.getValue("Designer.VirtualApp.SelectAVM.gui.selectAVmOptionPage.choosenVMFromTreeLbl")); //$NON-NLS-1$

    choosenVMField = new WizardTextField(25);
    // Read-only; only the tree selection listener writes to it.
    choosenVMField.setEditable(false);

    // Initial visibility matches template mode; actionPerformed switches the panels when another
    // option is chosen.
    baselinePanel.setVisible(true);
    existingVMPanel.setVisible(false);
    choosenVMPanel.setVisible(false);
    // Must run after every widget above exists, since it adds them all to panels.
    layoutComponents();
  }

  /**
   * Refills the combo box with the baselines installed for the operating system selected in
   * commonData, which must be non-null.
   */
  private void loadBaselineVMs()
  {
    // Cleared first so repeated calls from refreshTree do not append duplicates.
    baselineComboBox.removeAllItems();
    List<BaselineVM> baselineVMs = BaselineVMManager.getInstance().getInstalledBaseLineVMs(new TargetHypervisorType(0),
        commonData.getSelectedOs());
    if (baselineVMs != null && baselineVMs.size() > 0)
    {

      for (BaselineVM baseLineVM : baselineVMs)
      {
        baselineComboBox.addItem(baseLineVM);
      }
    } else
    {
      // With a null or empty list, a localized message string becomes the only item and is
      // selected.
      baselineComboBox.addItem(IAResourceBundle.getValue("Designer.VirtualApp.VMTemplates.NotAvailable")); //$NON-NLS-1$
      baselineComboBox.setSelectedIndex(0);
    }

  }

  /**
   * Stacks the three buttons, the baseline panel, the chosen-VM row and the tree one per row in a
   * GridBagLayout.
   */
  private void layoutComponents()
  {

    // Label in column 0; the combo box in column 1 spans two columns and takes all the horizontal
    // weight.
    baselinePanel.add(baselineLabel, WizardUtils
        .addIntoGrid(0, 0, 1, 1, GridBagConstraints.NONE, new Insets(5, 5, 3, 0), GridBagConstraints.WEST, 0, 0, 0,
            0));

    baselinePanel
        .add(baselineComboBox, WizardUtils.addIntoGrid(1, 0, 2, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 3, 5),
            GridBagConstraints.WEST, 1, 1, 0, 0));

    choosenVMPanel.add(choosenVMLabel, WizardUtils.addIntoGrid(0, 0, 1, 1, GridBagConstraints.NONE, new Insets(2, 5, 1,
        5), GridBagConstraints.WEST, 0, 0, 0, 0));
    choosenVMPanel.add(choosenVMField, WizardUtils.addIntoGrid(1, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(2,
        5, 1, 5), GridBagConstraints.WEST, 1, 0, 0, 0));

    // Each component of the page gets its own row, counted up as they are added.
    int row = 0;

    setLayout(new GridBagLayout());
    this.add(iaTemplateButton, WizardUtils.addIntoGrid(0, row, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(2, 5, 1,
        5), GridBagConstraints.WEST, 0, 0, 0, 0));
    row++;
    this
        .add(existingVMButton, WizardUtils.addIntoGrid(0, row, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(2, 5, 1,
            5), GridBagConstraints.WEST, 0, 0, 0, 0));
    row++;

    this
    .add(snapshotButton, WizardUtils.addIntoGrid(0, row, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(2, 5, 1,
        5), GridBagConstraints.WEST, 0, 0, 0, 0));
    row++;
    
    this.add(baselinePanel, WizardUtils.addIntoGrid(0, row, 1, 1, GridBagConstraints.BOTH, new Insets(2, 5, 1, 5),
        GridBagConstraints.WEST, 1, 0, 0, 0));
    row++;
    this.add(choosenVMPanel, WizardUtils.addIntoGrid(0, row, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(2, 5, 1, 5),
        GridBagConstraints.WEST, 0, 0, 0, 0));
    row++;
    // The tree's minimum height differs by platform: 150 pixels on macOS, 160 elsewhere.
    if (ZGUtil.MACOSX)
    {
      treeScrollPane.setMinimumSize(new Dimension(400, 150));
    } else
    {
      treeScrollPane.setMinimumSize(new Dimension(400, 160));
    }
    // The empty label below takes the vertical weight, which pins the content to the top.
    this.add(treeScrollPane, WizardUtils.addIntoGrid(0, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH, new Insets(3, 5, 2,
        5), GridBagConstraints.WEST, 1, 0, 0, 0));
    row++;
    this.add(new JLabel(), WizardUtils.addIntoGrid(0, row, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5),
        GridBagConstraints.NORTHWEST, 0, 1, 0, 0));

  }

  public JRadioButton getSnapshotRadioButton()
  {
    return snapshotButton;
  }
  
  public JTextField getChoosenVMField()
  {
    return choosenVMField;
  }
  
  /**
   * Switches the page between template, existing-VM and snapshot modes, showing the matching
   * panels and reloading the tree for the two VM modes.
   */
  public void actionPerformed(ActionEvent e)
  {

    Object source = e.getSource();

    if (source == existingVMButton)
    {
      // Wait cursor while refreshTree connects to the server and rebuilds the list.
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      iaTemplateButton.setSelected(false);
      existingVMButton.setSelected(true);
      snapshotButton.setSelected(false);
      baselinePanel.setVisible(false);
      existingVMPanel.setVisible(true);
      choosenVMPanel.setVisible(true);
      vmTree.setVisible(true);
      treeScrollPane.setVisible(true);
      // false: VM nodes are built without snapshot children.
      refreshTree(false);

      setCursor(Cursor.getDefaultCursor());
    } else if (source == iaTemplateButton)
    {

      // Going back to template mode neither reconnects nor clears the earlier VM selection fields.
      existingVMButton.setSelected(false);
      iaTemplateButton.setSelected(true);
      snapshotButton.setSelected(false);
      baselinePanel.setVisible(true);
      existingVMPanel.setVisible(false);
      treeScrollPane.setVisible(false);
      choosenVMPanel.setVisible(false);

    } else if (source == snapshotButton)
    {

      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      existingVMButton.setSelected(false);
      iaTemplateButton.setSelected(false);
      snapshotButton.setSelected(true);

      baselinePanel.setVisible(false);
      existingVMPanel.setVisible(true);
      choosenVMPanel.setVisible(true);
      vmTree.setVisible(true);
      treeScrollPane.setVisible(true);
      // true: each VM node gets its snapshot subtree.
      refreshTree(true);

      setCursor(Cursor.getDefaultCursor());
    }

    // Runs after every action so the parent wizard can adjust its controls to the new choice.
    fineTuneUI();

  }

  /**
   * Reloads common data, baselines and credentials, then rebuilds the tree and redraws the wizard;
   * stops early when common data or credentials are missing.
   */
  public void refreshTree(boolean showSnapshots)
  {
    // Fresh common data is needed so the latest credentials and selected OS are used.
    commonData = parentWizard.layoutComponents();
    if (commonData == null)
      return;
    // Baselines are reloaded too, since the selected OS may have changed.
    loadBaselineVMs();
    credentials = commonData.getCredentials();
    if (credentials == null)
      return;
    existingVMButton.setEnabled(credentials != null);
    snapshotButton.setEnabled(credentials != null);
    // buildTree connects again through loadVirtualMachines and swaps the model root.
    buildTree(showSnapshots);
    vmTree.updateUI();
    parentWizard.invalidate();
    parentWizard.repaint();
  }

  /**
   * Each call opens a new ServiceInstance and replaces the VM list. If any of host, user, password
   * or protocol is empty, it returns early and keeps the previous serviceInstance and
   * virtualMachines. A connection failure or refused login clears both and shows an error message.
   */
  public void loadVirtualMachines()
  {
    try
    {
      // Each call reads fresh credentials, so a change made elsewhere in the wizard is used on the
      // next connect.
      commonData = parentWizard.layoutComponents();
      if (commonData == null)
        return;
      credentials = commonData.getCredentials();
      if (credentials == null || VAppUtils.nullOrEmpty(credentials.getHostName())
          || VAppUtils.nullOrEmpty(credentials.getUserName()) || VAppUtils.nullOrEmpty(credentials.getPassword())
          || VAppUtils.nullOrEmpty(credentials.getProtocol()))
        return;
      serviceInstance = VAppUtils.getServiceInstance(credentials.getHostName(), credentials.getUserName(),
          credentials.getPassword(), credentials.getProtocol());
      virtualMachines = VAppUtils.getVirtualMachinesFromESX(serviceInstance);
    } catch (RemoteException | MalformedURLException | ESXConnectException e)
    {
      e.printStackTrace();
      // The old session and VM list are dropped, so the tree shows no VMs, and the user is told.
      serviceInstance = null;
      virtualMachines = null;
      JOptionPane.showMessageDialog(parentWizard, IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VCenterInstanceFailedLbl"),
          IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.VCenterConnectionUnsuccessfulLbl"), JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Connects, builds a new root captioned with the host, then adds one node per VM (under a vApp
   * node when it has one) with optional snapshot subtrees, and installs the root in the existing
   * model.
   */
  public JTree buildTree(boolean showSnapshots)
  {
    // Connection happens first so the root caption and VM nodes use the current credentials and
    // list.
    loadVirtualMachines();
    // The caption is the host name, or a fixed message when no host is set.
    rootNode = new VMTreeNode("Datacenter", credentials == null || VAppUtils.nullOrEmpty(credentials.getHostName()) ? "No vCenter/vSphere Server Selected" : credentials.getHostName()); //$NON-NLS-1$ //$NON-NLS-2$
    // The JTree, its model, renderer and selection listener are made only on the first call.
    if (vmTree == null)
    {
      treeModel = new DefaultTreeModel(rootNode);
      vmTree = new JTree(treeModel);
      vmTree.setCellRenderer(new TreeNodeRenderer());
      vmTree.addTreeSelectionListener(new TreeSelectionListener()
      {

        // Turns the selected path into VM, vApp and snapshot fields and pushes them into the
        // common data; showSnapshots here is the argument of the call that created the tree.
        public void valueChanged(TreeSelectionEvent e)
        {
          TreePath path = e.getNewLeadSelectionPath();
          TreePath oldSelectionPath = e.getOldLeadSelectionPath();
          if (path != null && serviceInstance != null)
          {
            treePath = e.getNewLeadSelectionPath().toString();
            // TreePath.toString gives "[a, b, c]"; the brackets are cut off and the rest is split
            // on commas and trimmed.
            treePath = treePath.substring(1, treePath.length() - 1);
            StringTokenizer st = new StringTokenizer(treePath, ","); //$NON-NLS-1$
            List<String> fullPath = new ArrayList<String>();
            while (st.hasMoreTokens())
            {
              String nodeName = st.nextToken();
              fullPath.add(nodeName.trim());
            }
            // Trace: for [host, myApp, vm1, 3_base (You are here)], len is 4 and the last node,
            // 3_base (You are here), is tried first as a VM name.
            int len = fullPath.size();
            int index = 1;
            if (len >= index)
            {
              choosenVMName = fullPath.get(len - index);
              VirtualMachine targetMachine = null;
              try
              {
                // If no VM has that name, the loop below tries vm1 next and stops once it matches,
                // with index at 3.
                targetMachine = VAppUtils.getVirtualMachine(serviceInstance, choosenVMName);
                index++;
                /*
                 * A selected snapshot node is displayed as
                 * &lt;snapshot-id&gt;_&lt;name&gt;, so walk up the path until
                 * a node names a virtual machine.
                 */
                while (targetMachine == null && len - index >= 0)
                {
                  choosenVMName = fullPath.get(len - index);
                  targetMachine = VAppUtils.getVirtualMachine(serviceInstance, choosenVMName);
                  index++;
                }
                if (targetMachine != null)
                {
                  // With index 3 this takes myApp; for a path [host, vm1] it would take host,
                  // which is cleared below unless a vApp has that name.
                  vAppName = fullPath.get(len - index);
                  VirtualApp appliance = VAppUtils.getVirtualAppliance(serviceInstance, vAppName);
                  if (appliance == null
                      || (appliance != null && appliance.getMOR() == null))
                    vAppName = null;
                  if (showSnapshots)
                  {
                    // The snapshot caption is always the last path node; its current-snapshot
                    // marker is cut off first.
                    snapshotName = fullPath.get(len - 1);
                    if (snapshotName.indexOf(" (You are here)") != -1) //$NON-NLS-1$
                    {
                      snapshotName = snapshotName.substring(0, snapshotName.indexOf(" (You are here)")); //$NON-NLS-1$
                    }
                    VirtualMachine chosenSnapVM = VAppUtils.getVirtualMachine(serviceInstance, snapshotName.trim());
                    // If the last node names a VM, a VM rather than a snapshot was selected, so
                    // both snapshot fields are cleared.
                    if (chosenSnapVM != null)
                    {
                      // Not able to choose a VM. Only Snapshot
                      snapshotName = null;
                      snapshotId = null;
                    } else
                    {
                      // 3_base splits at the first underscore into id 3 and name base, undoing the
                      // caption built in buildSnapshotNodes.
                      snapshotId = snapshotName.substring(0, snapshotName.indexOf("_")); //$NON-NLS-1$
                      snapshotName = snapshotName.substring(snapshotName.indexOf("_") + 1); //$NON-NLS-1$
                    }

                  } else
                  {
                    snapshotName = null;
                    snapshotId = null;
                  }

                } else
                {
                  // No node on the path named a VM, so all four selection fields are cleared.
                  vAppName = null;
                  choosenVMName = null;
                  snapshotName = null;
                  snapshotId = null;
                }

              } catch (RemoteException e1)
              {
                // On a remote error the fields keep whatever was set before the failure and are
                // still written to the common data.
                e1.printStackTrace();
              }

              // Update the common data.
              commonData.setChoosenVMName(choosenVMName);
              commonData.setChoosenVMSnapshotName(snapshotName);
              commonData.setSnapshotId(snapshotId);
              commonData.setChoosenVAppName(vAppName);
              // Hands the updated common data back so the parent wizard sees the selection at
              // once.
              parentWizard.setCommonData(commonData);

              // Shows the path with slashes, e.g. host/myApp/vm1.
              choosenVMField.setText(treePath.replaceAll(", ", "/")); //$NON-NLS-1$ //$NON-NLS-2$

            }

          } else
          {
            // A cleared selection, or any selection with no connection, empties the field and the
            // name fields.
            choosenVMField.setText(""); //$NON-NLS-1$
            vAppName = null;
            choosenVMName = null;
            snapshotName = null;
          }
        }
      });

    }
    // Without credentials the model keeps its previous root; only the rootNode field was replaced.
    if (credentials == null)
      return vmTree;
    if (virtualMachines != null)
    {
      for (VirtualMachine machine : virtualMachines)
      {
        // Captioned with the VM name, which the selection listener later looks up on the server.
        VMTreeNode vmNode = new VMTreeNode("VirtualMachine", machine.getName()); //$NON-NLS-1$
        if (showSnapshots)
        {
          VirtualMachineSnapshotInfo snapInfo = null;
          VirtualMachineSnapshotTree[] snapTree = null;
          // A VM with null snapshot info or an empty root list gets no snapshot children.
          snapInfo = machine.getSnapshot();
          if (snapInfo != null)
          {
            snapTree = snapInfo.getRootSnapshotList();
          }
          if (snapTree != null && snapTree.length > 0)
          {
            // This reference decides which snapshot node gets the " (You are here)" suffix.
            ManagedObjectReference currentSnapshot = machine.getSnapshot().getCurrentSnapshot();
            for (VirtualMachineSnapshotTree rootSnap : snapTree)
            {
              // Each root snapshot is passed alone in a one-entry array, so the returned node is
              // the one built for it, with its whole subtree.
              vmNode.add(buildSnapshotNodes(new VirtualMachineSnapshotTree[] { rootSnap }, 0, currentSnapshot));
            }
          }
        }
        // VMs inside a vApp are nested under a node named after it; the others go straight under
        // the root.
        if (machine.getParentVApp().getMOR() != null)
        {
          VMTreeNode vAppNode = new VMTreeNode("VirtualApp", machine.getParentVApp().getName()); //$NON-NLS-1$
          vAppNode.add(vmNode);
          rootNode.add(vAppNode);
        } else
        {
          rootNode.add(vmNode);
        }
      }
    }
    // Replacing the root and reloading makes the existing JTree show the new nodes.
    treeModel.setRoot(rootNode);
    treeModel.reload();
    return vmTree;
  }

  /**
   * Builds a node for each snapshot in the array, captioned id, underscore, name, plus " (You are
   * here)" for the current one, e.g. 3_base (You are here), and fills its children through
   * buildSnapshotChildNodes; it returns the node built last, or null for a null array.
   */
  private DefaultMutableTreeNode buildSnapshotNodes(VirtualMachineSnapshotTree[] rootSnapshotList, int level,
      ManagedObjectReference currentSnapshot)
  {
    VMTreeNode treeNode = null;
    if (rootSnapshotList != null)
    {
      for (int i = 0; i < rootSnapshotList.length; i++)
      {
        VirtualMachineSnapshotTree currentSnapTree = rootSnapshotList[i];
        String currentNodeName = currentSnapTree.getId() + "_" + currentSnapTree.getName(); //$NON-NLS-1$
        
        String youarehere=""; //$NON-NLS-1$
        // Equality of managed object references decides which snapshot is current.
        if(currentSnapTree.getSnapshot().equals(currentSnapshot))
        {
          youarehere=" (You are here)"; //$NON-NLS-1$
        }
        
        treeNode = new VMTreeNode("VMSnapshot", currentNodeName + youarehere); //$NON-NLS-1$ 
        buildSnapshotChildNodes(treeNode, currentSnapTree.childSnapshotList, level + 1, currentSnapshot);
      }
    }
    return treeNode;
  }

  /**
   * Adds a node for each snapshot in the list under parentNode, using the same caption rule, and
   * recurses into its children, so the whole snapshot tree is copied; a null list ends the
   * recursion.
   */
  private void buildSnapshotChildNodes(VMTreeNode parentNode, VirtualMachineSnapshotTree[] rootSnapshotList,
      int level, ManagedObjectReference currentSnapshot)
  {
    
    if (rootSnapshotList != null)
    {
      for (int i = 0; i < rootSnapshotList.length; i++)
      {
        VirtualMachineSnapshotTree currentSnapTree = rootSnapshotList[i];
        String currentNodeName = currentSnapTree.getId() + "_" + currentSnapTree.getName(); //$NON-NLS-1$

        String youarehere=""; //$NON-NLS-1$
        if(currentSnapTree.getSnapshot().equals(currentSnapshot))
        {
          youarehere=" (You are here)"; //$NON-NLS-1$
        }
        
        VMTreeNode snapNode = new VMTreeNode("VMSnapshot", currentNodeName + youarehere); //$NON-NLS-1$ 
        parentNode.add(snapNode);
        buildSnapshotChildNodes(snapNode, currentSnapTree.childSnapshotList, level + 1, currentSnapshot);
      }
    }
  }

  // A custom DefaultTreeCellRenderer to draw nodes with custom Icons
  class TreeNodeRenderer extends DefaultTreeCellRenderer
  {
    
    /**
     * Icons are loaded once per renderer, scaled to 16 by 16.
     */
    public Icon vmIcon = new ImageIcon(ImageLoader.loadImage("com/zerog/ia/designer/images/vapp/virtualMachine.png", null, 16,16)); //$NON-NLS-1$
    public Icon vAppIcon = new ImageIcon(ImageLoader.loadImage("com/zerog/ia/designer/images/vapp/vApp.png", null, 16, 16)); //$NON-NLS-1$
    public Icon snapshotIcon = new ImageIcon(ImageLoader.loadImage("com/zerog/ia/designer/images/vapp/snapshot.png", null, 16, 16)); //$NON-NLS-1$
    public Icon datacenterIcon = new ImageIcon(ImageLoader.loadImage("com/zerog/ia/designer/images/vapp/datacenter.png", null, 16,16)); //$NON-NLS-1$

    
    public TreeNodeRenderer()
    {
      super();
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf,
        int row, boolean hasFocus)
    {
      // Every node buildTree creates is a VMTreeNode, so the cast holds; the icons are set before
      // super is called, which uses them for this cell.
      String nodeType = ((VMTreeNode) value).getNodeType();
      if ("VirtualMachine".equals(nodeType)) //$NON-NLS-1$
      {
        this.setLeafIcon(vmIcon);
        this.setOpenIcon(vmIcon);
        this.setClosedIcon(vmIcon);
      } else if ("VirtualApp".equals(nodeType)) //$NON-NLS-1$
      {
        this.setLeafIcon(vAppIcon);
        this.setOpenIcon(vAppIcon);
        this.setClosedIcon(vAppIcon);
      } else if ("VMSnapshot".equals(nodeType)) //$NON-NLS-1$
      {
        this.setLeafIcon(snapshotIcon);
        this.setOpenIcon(snapshotIcon);
        this.setClosedIcon(snapshotIcon);
      } else if ("Datacenter".equals(nodeType)) //$NON-NLS-1$
      {
        this.setLeafIcon(datacenterIcon);
        this.setOpenIcon(datacenterIcon);
        this.setClosedIcon(datacenterIcon);
      }

      // One renderer draws every cell, so the icons set above stay until a node of another type
      // changes them.
      return super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
    }
    
  }

  /**
   * A tree node that carries a type tag, one of the four strings the renderer checks, next to its
   * caption; the caption is the user object, so its text is what TreePath.toString hands to the
   * selection listener.
   */
  class VMTreeNode extends DefaultMutableTreeNode
  {
    public String nodeType;
    
    public VMTreeNode(String nodeType, Object caption)
    {
      super(caption);
      this.nodeType = nodeType;

    }
    
    public String getNodeType()
    {
      return nodeType;
    }
  }

  /**
   * Copies the selected VM and snapshot names into fresh common data and returns one message when
   * a VM option is selected but no VM name is set; in template mode the list comes back empty.
   */
  @Override
  public List<WizardValidationMessage> validateBeforeProceeding()
  {
    commonData = parentWizard.layoutComponents();
    // The snapshot id and vApp name are not copied here; the selection listener already stored
    // them.
    commonData.setChoosenVMName(choosenVMName);
    commonData.setChoosenVMSnapshotName(snapshotName);
    List<WizardValidationMessage> validationMessages = new ArrayList<WizardValidationMessage>();
    if ((existingVMButton.isSelected() || snapshotButton.isSelected())&& VAppUtils.nullOrEmpty(choosenVMName))
    {
      validationMessages.add(new WizardValidationMessage(IAResourceBundle
          .getValue("Designer.VirtualApp.SelectAVM.gui.mandate.chooseVM"), //$NON-NLS-1$
          IAResourceBundle.getValue("Designer.VirtualApp.SelectAVM.gui.mandate.chooseVM"), //$NON-NLS-1$
          "", "")); //$NON-NLS-1$ //$NON-NLS-2$
    }

    return validationMessages;
  }
}
