/*
 * Shows and edits the hardware of the first virtual machine in a collection, using a VMware
 * subpanel of count and size fields and an Amazon subpanel with an instance-type drop-down, both
 * placed in the same grid cell. createUI must run first to build both subpanels and attach
 * listeners. refreshSettings then records the installer and collection, shows the subpanel for the
 * configured hypervisor type, and loads values from the first hardware profile of that first
 * machine. After that, each text edit reaches onFieldChanged through the document listener methods
 * and is written straight into that profile, and the combo's listener writes a changed instance
 * type. Most of these writes also mark the installer save-dirty.
 */
package com.zerog.ia.designer.customizers;

import com.mirebex.ia.vapp.datastructures.VirtualAppliance;
import com.mirebex.ia.vapp.datastructures.VirtualMachine;
import com.mirebex.ia.vapp.datastructures.enums.AmazonInstanceType;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualCDDrive;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualCPU;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualHardwareProfile;
import com.mirebex.ia.vapp.datastructures.hardware.VirtualNetworkAdapter;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualHardwareEntity;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineCollectionEntity;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineEntity;
import com.mirebex.ia.vapp.managers.BaselineVMManager;
import com.zerog.ia.designer.build.ApplianceBuildConfiguration;
import com.zerog.ia.installer.Installer;
import com.zerog.util.IAResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import unnamed.DesignerComboBox;
import unnamed.DesignerLabel;
import unnamed.DesignerTextField;
import unnamed.HardwarePanel;

public class ApplianceHardwareInfo extends HardwarePanel implements DocumentListener {

  /**
   * Captions for the five VMware rows; each sits in column 0 beside its matching text field.
   */
  private DesignerLabel cpuCountField = null;
  private DesignerLabel hardDiskSizeField = null;
  private DesignerLabel ramSizeField = null;
  private DesignerLabel cdRomCountField = null;
  private DesignerLabel ethernetAdapterCountField = null;
  /**
   * Editable values for the first hardware profile; every document is observed by this panel, and
   * onFieldChanged tells the fields apart by comparing documents.
   */
  private DesignerTextField cpuCountText = null;
  private DesignerTextField ramSizeText = null;
  private DesignerTextField hardDiskSizeText = null;
  private DesignerTextField cdRomCountText = null;
  private DesignerTextField ethernetAdapterCountText = null;

  private DesignerLabel instanceTypeLabel = null;
  /**
   * Holds AmazonInstanceType values; refreshSettings rebuilds its contents and the listener added
   * in addFieldListeners writes its selection back.
   */
  private DesignerComboBox instanceTypeCombo = null;

  /**
   * Both subpanels are added at grid cell 0,0 of this panel, and refreshSettings shows one and
   * hides the other; they stay null until createUI has run.
   */
  public HardwarePanel amazonPanel = null;
  public HardwarePanel vmwarePanel = null;

  /**
   * Source of the current appliance configuration read by refreshSettings and onFieldChanged;
   * remains null if the constructor receives null.
   */
  private TBuildAppliance buildAppliance = null;
  /**
   * Null until refreshSettings receives a non-null installer; onFieldChanged ignores every edit
   * while it is null.
   */
  private Installer installer = null;

  /**
   * Set while refreshSettings rebuilds the instance-type list, so the combo's action listener
   * returns without touching the profile.
   */
  private boolean populatingInstanceTypes = false;
  /**
   * Collection whose first machine's first hardware profile every handler reads and writes; it is
   * replaced on each refreshSettings call, even when the installer argument is null.
   */
  private VirtualMachineCollectionEntity vmCollection = null;

  /**
   * A null argument leaves the field null, and refreshSettings with a non-null installer then
   * needs it, so callers must pass an appliance.
   */
  public ApplianceHardwareInfo(TBuildAppliance ba) {
    if (ba != null) {
      buildAppliance = ba;
    }
  }

  /**
   * Must run before majorLayoutOfHarwareInfoForAmazon, which adds these widgets to its subpanel.
   */
  private void createInstanceTypeWidgets() {
    instanceTypeLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceHardwareInfo.InstanceType"));
    instanceTypeCombo = new DesignerComboBox();
  }

  private void createHardwareFields() {
    cpuCountField = new DesignerLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceHardwareInfo.NumberOfCPU"));
    hardDiskSizeField = new DesignerLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceHardwareInfo.HardDiskSize"));
    ramSizeField = new DesignerLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceHardwareInfo.RAMSize"));
    cdRomCountField = new DesignerLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceHardwareInfo.NumberOfCDROM"));
    ethernetAdapterCountField = new DesignerLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceHardwareInfo.NumberOfEthernetAdapters"));

    // Each field is numeric-only with a length limit (two characters for CPUs, eight for RAM, four
    // for disk, one for each count), so typed values can still exceed the ranges that
    // onFieldChanged enforces.
    cpuCountText = new DesignerTextField(15);
    cpuCountText.setNumericOnly(true);
    cpuCountText.setMaxLength(2);

    ramSizeText = new DesignerTextField(15);
    ramSizeText.setNumericOnly(true);
    ramSizeText.setMaxLength(8);

    hardDiskSizeText = new DesignerTextField(15);
    hardDiskSizeText.setNumericOnly(true);
    hardDiskSizeText.setMaxLength(4);

    cdRomCountText = new DesignerTextField(15);
    cdRomCountText.setNumericOnly(true);
    cdRomCountText.setMaxLength(1);

    ethernetAdapterCountText = new DesignerTextField(15);
    ethernetAdapterCountText.setNumericOnly(true);
    ethernetAdapterCountText.setMaxLength(1);
  }

  /**
   * Puts the label and combo in row 0 and, in row 5, an empty label that spans the remaining cells
   * with vertical weight 1; that filler takes the spare height so the row stays at the top.
   */
  public void majorLayoutOfHarwareInfoForAmazon() {
    amazonPanel = new HardwarePanel();
    amazonPanel.setBackground(getBackground());
    amazonPanel.add(instanceTypeLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0, 0);
    amazonPanel.add(instanceTypeCombo, 2, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 1, 0);
    amazonPanel.add(new JLabel(), 0, 5, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.BOTH, new Insets(2, 2, 0, 2), GridBagConstraints.WEST, 0, 1);

    add(amazonPanel, 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(5, 5, 0, 0), GridBagConstraints.WEST, 1, 1);
  }

  /**
   * Lays out five caption and field pairs in rows 0 to 4. Only the field column has horizontal
   * weight, so fields stretch while captions keep their width. Row 5 holds the same filler as the
   * Amazon subpanel.
   */
  public void majorLayoutOfHarwareInfoForVMWare() {
    vmwarePanel = new HardwarePanel();
    vmwarePanel.setBackground(getBackground());
    vmwarePanel.add(cpuCountField, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0, 0);
    vmwarePanel.add(cpuCountText, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 1, 0);
    vmwarePanel.add(hardDiskSizeField, 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0, 0);
    vmwarePanel.add(hardDiskSizeText, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 1, 0);
    vmwarePanel.add(ramSizeField, 0, 2, 1, 1, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0, 0);
    vmwarePanel.add(ramSizeText, 1, 2, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 1, 0);
    vmwarePanel.add(cdRomCountField, 0, 3, 1, 1, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0, 0);
    vmwarePanel.add(cdRomCountText, 1, 3, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 1, 0);
    vmwarePanel.add(ethernetAdapterCountField, 0, 4, 1, 1, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0, 0);

    vmwarePanel.add(ethernetAdapterCountText, 1, 4, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 1, 0);
    vmwarePanel.add(new JLabel(), 0, 5, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.BOTH, new Insets(2, 2, 0, 2), GridBagConstraints.WEST, 0, 1);

    add(vmwarePanel, 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(5, 5, 0, 0), GridBagConstraints.WEST, 1, 1);

  }

  /**
   * Order matters: each layout method adds widgets that the create call before it builds, and
   * listeners are attached only after the fields and combo exist. Must run before refreshSettings,
   * which uses both subpanels.
   */
  public void createUI() {
    createInstanceTypeWidgets();
    majorLayoutOfHarwareInfoForAmazon();

    createHardwareFields();
    majorLayoutOfHarwareInfoForVMWare();

    addFieldListeners();
  }

  private void addFieldListeners() {
    cpuCountText.getDocument().addDocumentListener(this);
    ramSizeText.getDocument().addDocumentListener(this);
    hardDiskSizeText.getDocument().addDocumentListener(this);
    cdRomCountText.getDocument().addDocumentListener(this);
    ethernetAdapterCountText.getDocument().addDocumentListener(this);

    // Apart from the rebuild guard, choosing a type that differs from the profile's stores it and
    // marks the installer dirty; reselecting the current type writes nothing.
    instanceTypeCombo.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent event) {
        if (populatingInstanceTypes) {
          return;
        }
        // Writes to the first profile of the first VM taken from vmCollection, the same VM the
        // text fields use.
        VirtualMachineEntity vm = VirtualMachine.getAllVirtualMachinesForOneVMCollection(vmCollection).get(0);
        VirtualHardwareProfile profile = (VirtualHardwareProfile)vm.getVirtualHardwareInformation().getVirtualHardwareProfileList().get(0);
        AmazonInstanceType selected = (AmazonInstanceType)instanceTypeCombo.getSelectedItem();
        if (selected != profile.getAmazonInstanceType()) {
          profile.setAmazonInstanceType(selected);
          installer.setSaveDirty(true);
        }
      }
    });
  }

  /**
   * Only vmCollection changes when the installer is null or there is no current configuration.
   * Hypervisor type 0 fills the text fields from the profile; type 1 rebuilds the instance-type
   * list and selects the profile's type; any other type leaves visibility and contents as they
   * were.
   */
  public void refreshSettings(Installer i, VirtualMachineCollectionEntity vmCollection) {
    this.vmCollection = vmCollection;
    if (i != null) {
      installer = i;
      ApplianceBuildConfiguration abc = buildAppliance.currentApplianceConfiguration;
      if (abc != null) {
        // hypervisor type 0 is VMware, 1 is Amazon
        if (abc.getSupportedHypervisorType().getHypervisorType()
          == 0){
          vmwarePanel.setVisible(true);
          amazonPanel.setVisible(false);
        } else if ( abc.getSupportedHypervisorType().getHypervisorType()
          == 1 ){
          vmwarePanel.setVisible(false);
          amazonPanel.setVisible(true);
        }

        VirtualAppliance appliance = abc.getApplianceSettings();
        // Assumes at least one machine with at least one hardware profile; get(0) on an empty list
        // throws IndexOutOfBoundsException.
        List allVMS = VirtualMachine.getAllVirtualMachinesForOneVMCollection(vmCollection);
        VirtualMachineEntity vm = (VirtualMachineEntity)allVMS.get(0);

        VirtualHardwareProfile profile = (VirtualHardwareProfile)vm.getVirtualHardwareInformation().getVirtualHardwareProfileList().get(0);

        if (abc.getSupportedHypervisorType().getHypervisorType()
          == 0){
          // Setting the text fires this panel's document listener, and installer is already set,
          // so onFieldChanged runs with each loaded value. CPU shows the first CPU's quantity
          // while CD-ROMs and adapters show list sizes, so those handlers find nothing changed.
          cpuCountText.setText(""+((VirtualHardwareEntity)profile.getCpus().get(0)).getVirtualQuantity());
          ramSizeText.setText(""+profile.getRAM().getVirtualQuantity());
          hardDiskSizeText.setText(""+profile.getFirstHardDisk().getVirtualQuantity());
          cdRomCountText.setText(""+profile.getCdRoms().size());
          ethernetAdapterCountText.setText(""+profile.getNetworkAdapters().size());
        } else if ( abc.getSupportedHypervisorType().getHypervisorType()
          == 1 && instanceTypeCombo != null){
          // Raised before removeAllItems so the selection events fired while the list is emptied
          // and refilled are ignored by the listener.
          populatingInstanceTypes = true;
          instanceTypeCombo.removeAllItems();
          // Becomes true only when the baseline VM of the appliance's first child machine reports
          // 32 guest OS bits, which selects the short list below.
          boolean flowID = false;
          try {
              int gBits = BaselineVMManager.getInstance().getBaselineVMDetailsForSpecifiedXML( ((VirtualMachineEntity)appliance.getAllChildVirtualMachinesInAppliance().get(0)).getBaselineVMPath()).getGuestOSBits();
              if ( gBits == 32){
                flowID = true;
              }
          } catch (Exception e){
            // unknown guest OS bits are treated as not 32-bit
          }
          // A 32-bit guest is offered only SMALL, MEDIUM and HIGH_CPU_MEDIUM; otherwise every
          // AmazonInstanceType is listed, and MICRO is removed unless the appliance deploys as
          // EBS.
          if ( flowID == true){
            instanceTypeCombo.addItem(AmazonInstanceType.SMALL);
            instanceTypeCombo.addItem(AmazonInstanceType.MEDIUM);
            instanceTypeCombo.addItem(AmazonInstanceType.HIGH_CPU_MEDIUM);
            if ( appliance.getDeployApplianceAsEBS() ){
              instanceTypeCombo.removeItem(AmazonInstanceType.MICRO);
            }
          } else {
            for (AmazonInstanceType type : AmazonInstanceType.values()) {
              instanceTypeCombo.addItem(type);
            }
            if ( !appliance.getDeployApplianceAsEBS() ){
              instanceTypeCombo.removeItem(AmazonInstanceType.MICRO);
            }
          }
          // The flag is cleared before setSelectedItem, so this selection does reach the listener,
          // which changes nothing because it matches the profile's own instance type.
          populatingInstanceTypes = false;
          instanceTypeCombo.setSelectedItem( profile.getAmazonInstanceType());
        }
      }
    }
  }

  /**
   * All three document callbacks share one handler, so inserts, removals and attribute changes in
   * any of the five fields are routed the same way.
   */
  public void insertUpdate(DocumentEvent e)		{
    onFieldChanged(e);
  }

  public void removeUpdate(DocumentEvent e)		{
    onFieldChanged(e);
  }

  public void changedUpdate(DocumentEvent e)		{
    onFieldChanged(e);
  }

  /**
   * Reads the first profile afresh on each event, then handles only the field whose document
   * fired. Blank text returns at once, which also skips the empty state seen while text is
   * replaced. Each branch checks the upper bound first: above it a dialog appears and the model is
   * brought to the maximum, but the field keeps the typed text and the installer is not marked
   * dirty.
   */
  private void onFieldChanged(DocumentEvent e)		{
    if (installer == null) {
      return;
    }
    buildAppliance.currentApplianceConfiguration.getApplianceSettings();
    List allVMS = VirtualMachine.getAllVirtualMachinesForOneVMCollection(vmCollection);
    VirtualMachineEntity vm = (VirtualMachineEntity)allVMS.get(0);
    VirtualHardwareProfile profile = (VirtualHardwareProfile)vm.getVirtualHardwareInformation().getVirtualHardwareProfileList().get(0);

    if (e.getDocument() == cpuCountText.getDocument()) {
      if (cpuCountText.getText().trim().equals("")) {
        return;
      }
      int newValue = Integer.parseInt(cpuCountText.getText());

      // The comparison below is against the first CPU's quantity, which is also where a change is
      // written.
      int previousValue = profile.getCpus().size();

      // Example: typing 20 shows the dialog and sets the first CPU's limit, reservation and
      // quantity to 16.
      if (newValue > 16){
        JOptionPane.showMessageDialog( this, "Number of CPU's should be in the range of 1 to 16.");
        VirtualCPU cpu = (VirtualCPU)profile.getCpus().get(0);
        cpu.setLimit(16);
        cpu.setReservation(16);
        cpu.setVirtualQuantity(16);
        return;
      } else {
        // Example: with the first CPU at quantity 2, typing 4 differs, so all three values become
        // 4 and the installer is marked dirty; typing 0 writes nothing and marks nothing.
        if (previousValue > 0 && (""+newValue).equals(""+profile.getCpus().get(0).getVirtualQuantity())){
          return;
        }
        if (newValue > 0 && newValue <= 16){
          // With an empty CPU list nothing is written, yet the installer is still marked dirty.
          if ( previousValue > 0 ){
            VirtualCPU cpu = (VirtualCPU)profile.getCpus().get(0);
            cpu.setLimit(newValue);
            cpu.setReservation(newValue);
            cpu.setVirtualQuantity(newValue);
          }
          installer.setSaveDirty(true);
        }
      }
    } else if (e.getDocument() == ramSizeText.getDocument()) {

      if (ramSizeText.getText().trim().equals("")) {
        return;
      }

      // The dialog gives the unit as MB; typing 2048 stores 2048 as quantity, limit and
      // reservation. Unlike the CPU branch, there is no equality check, and 0 writes nothing but
      // still marks the installer dirty.
      Long newValue = Long.parseLong(ramSizeText.getText());

      if (newValue > 1045761 ){
        JOptionPane.showMessageDialog( this, "RAM Size should be in the range of 1 to 1045761 MB.");
        profile.getRAM().setVirtualQuantity(1045761);
        profile.getRAM().setLimit(1045761);
        profile.getRAM().setReservation(1045761);
        return;
      } else {
        if (newValue > 0 && newValue <= 1045761 ){
          profile.getRAM().setVirtualQuantity(newValue);
          profile.getRAM().setLimit(newValue);
          profile.getRAM().setReservation(newValue);
        }
        installer.setSaveDirty(true);
      }
    } else if (e.getDocument() == hardDiskSizeText.getDocument()) {

      if (hardDiskSizeText.getText().trim().equals("")) {
        return;
      }

      // Same scheme as RAM with a cap of 2048 applied to the first hard disk; for example, 5000
      // shows the dialog and stores 2048.
      Long newValue = Long.parseLong(hardDiskSizeText.getText());

      if (newValue > 2048){
        JOptionPane.showMessageDialog( this, "Hard Disk Size should be in the range of 1 to 2048 GB.");
        profile.getFirstHardDisk().setVirtualQuantity(2048);
        profile.getFirstHardDisk().setLimit(2048);
        profile.getFirstHardDisk().setReservation(2048);
        return;
      } else {
        if (newValue > 0 && newValue <= 2048 ){
          profile.getFirstHardDisk().setVirtualQuantity(newValue);
          profile.getFirstHardDisk().setLimit(newValue);
          profile.getFirstHardDisk().setReservation(newValue);
        }
        installer.setSaveDirty(true);
      }
    } else if (e.getDocument() == cdRomCountText.getDocument()) {

      if (cdRomCountText.getText().trim().equals("")) {
        return;
      }

      // The count is the size of the CD-ROM list, so raising it adds drives and lowering it
      // removes them.
      int newValue = Integer.parseInt(cdRomCountText.getText());

      int previousValue = profile.getCdRoms().size();

      if (newValue > 8){
        JOptionPane.showMessageDialog( this, "Number of CD-ROMs should be in the range of 1 to 8.");
        // Over the limit, the list is filled up to eight drives with counters from the current
        // size plus one; with 2 drives, counters 3 to 8 add six.
        int index = profile.getCdRoms().size() + 1;
        for (int counter = index; counter <= 8; counter++) {
          // A new drive copies the first existing drive if there is one and otherwise starts as a
          // default drive. Each gets a fresh hardware id, and its name has its last character
          // replaced by the counter, so a name ending in 1 ends in 3 for counter 3.
          VirtualCDDrive cd = previousValue > 0 ? (VirtualCDDrive)profile.getCdRoms().get(0).generateMyClone() : new VirtualCDDrive();
          cd.setId(VirtualAppliance.generateUniqueIdForHardwareItem());
          String name = cd.getName();
          name = name.substring( 0, name.length() -1);
          name = name+counter;
          cd.setName( name);
          profile.addHardwareItem(cd);
        }
        return;
      } else {
        if (newValue == previousValue){
          return;
        }
        // Example: going from 1 to 3 drives runs counters 2 and 3, cloning the first drive twice
        // and naming the copies with 2 and 3.
        if (newValue > previousValue){
          int index = profile.getCdRoms().size() + 1;
          for (int counter = index; counter <= newValue; counter++) {
            if ( previousValue > 0 ){
              VirtualCDDrive cd = (VirtualCDDrive)((VirtualHardwareEntity)profile.getCdRoms().get(0)).generateMyClone();
              cd.setId(VirtualAppliance.generateUniqueIdForHardwareItem());
              String name = cd.getName();
              name = name.substring( 0, name.length() -1);
              name = name+counter;
              cd.setName( name);
              profile.addHardwareItem(cd);
            } else {
              VirtualCDDrive cd = new VirtualCDDrive();
              cd.setId(VirtualAppliance.generateUniqueIdForHardwareItem());
              String name = cd.getName();
              name = name.substring( 0, name.length() -1);
              name = name+counter;
              cd.setName( name);
              profile.addHardwareItem(cd);
            }
          }
          installer.setSaveDirty(true);
        } else	if( newValue < previousValue ){
          // Shrinking removes the entry at index 0 of the CD-ROM list once per drive to drop, so
          // going from 4 to 1 removes three; the size check skips removals once the list is empty.
          for (int counter = 0; counter < (previousValue - newValue); counter++) {
            if(profile.getCdRoms() != null && profile.getCdRoms().size() > 0){
              VirtualHardwareEntity cd = (VirtualHardwareEntity)profile.getCdRoms().get(0);
              profile.removeHardwareItem(cd);
              installer.setSaveDirty(true);
            }
          }
        }
      }
    } else if (e.getDocument() == ethernetAdapterCountText.getDocument()) {

      if (ethernetAdapterCountText.getText().trim().equals("")) {
        return;
      }

      // Adapters follow the CD-ROM scheme, except that added adapters keep the name they were
      // cloned or constructed with.
      int newValue = Integer.parseInt(ethernetAdapterCountText.getText());

      int previousValue = profile.getNetworkAdapters().size();

      if (newValue > 8){
        JOptionPane.showMessageDialog( this, "Number of Ethernet Adapter's should be in the range of 1 to 8.");
        // With 3 adapters, typing 9 adds adapters for counters 4 to 8, five in all; here the
        // counter only bounds the loop.
        int index = profile.getNetworkAdapters().size() + 1;
        int maxVal = 8;
        for (int counter = index; counter <= maxVal; counter++) {
          VirtualNetworkAdapter nc = previousValue > 0 ? (VirtualNetworkAdapter)profile.getNetworkAdapters().get(0).generateMyClone() : new VirtualNetworkAdapter();
          nc.setId(VirtualAppliance.generateUniqueIdForHardwareItem());
          profile.addHardwareItem(nc);
        }
        return;
      } else {
        if (newValue == previousValue){
          return;
        }
        // Example: going from 0 to 2 creates two new adapters because previousValue is 0; going
        // from 1 to 2 clones the first adapter once.
        if (newValue > previousValue){
          int index = profile.getNetworkAdapters().size() + 1;
          for (int counter = index; counter <= newValue; counter++) {
            if ( previousValue > 0 ){
              VirtualNetworkAdapter nc = (VirtualNetworkAdapter)((VirtualHardwareEntity)profile.getNetworkAdapters().get(0)).generateMyClone();
              nc.setId(VirtualAppliance.generateUniqueIdForHardwareItem());
              profile.addHardwareItem(nc);
            } else {
              VirtualNetworkAdapter cd = new VirtualNetworkAdapter();
              cd.setId(VirtualAppliance.generateUniqueIdForHardwareItem());
              profile.addHardwareItem(cd);
            }
          }
          installer.setSaveDirty(true);
        } else	if( newValue < previousValue ){
          // Removes the entry at index 0 once for each adapter to drop, and marks the installer
          // dirty on each removal.
          for (int counter = 0; counter < (previousValue - newValue); counter++) {
            if(profile.getNetworkAdapters() != null && profile.getNetworkAdapters().size() > 0){
              VirtualHardwareEntity nc = (VirtualHardwareEntity)profile.getNetworkAdapters().get(0);
              profile.removeHardwareItem(nc);
              installer.setSaveDirty(true);
            }
          }
        }
      }
    }

  }
}
