/*
 * Edits the virtual-machine side of an appliance build configuration in a Swing panel. VM tiers
 * (VirtualMachineCollection objects) are listed in a combo box, and the first VM entity of the
 * selected tier is shown and edited: name, version, UUID, OS, baseline VM or chosen VM, and JVM
 * pack, plus six tabbed sub-panels. createUI builds, lays out and wires the widgets, and setup
 * then loads a configuration. refreshingVMTab rebuilds the OS, JVM-pack and baseline lists for
 * whichever tier is selected. User edits go through actionPerformed and the DocumentListener
 * methods straight into the model entities and mark the installer dirty. Tier add, copy, rename
 * and remove use small modal dialogs that change both the combo box and the appliance's children.
 */
package com.zerog.ia.designer.customizers;

import com.mirebex.ia.vapp.baselinevm.BaselineVM;
import com.mirebex.ia.vapp.chooseavm.ChoosenVMInfo;
import com.mirebex.ia.vapp.chooseavm.VMTemplateTypeOption;
import com.mirebex.ia.vapp.datastructures.OperatingSystemInformation;
import com.mirebex.ia.vapp.datastructures.VirtualAppliance;
import com.mirebex.ia.vapp.datastructures.VirtualMachine;
import com.mirebex.ia.vapp.datastructures.VirtualMachineCollection;
import com.mirebex.ia.vapp.datastructures.VirtualSystemEntityStartupInfo;
import com.mirebex.ia.vapp.datastructures.enums.JeOS;
import com.mirebex.ia.vapp.datastructures.interfaces.CredentialInformation;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineCollectionEntity;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineEntity;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualSystemEntity;
import com.mirebex.ia.vapp.managers.BaselineVMManager;
import com.zerog.ia.designer.build.ApplianceBuildConfiguration;
import com.zerog.ia.designer.update.UpdateFacade;
import com.zerog.ia.designer.util.ChooseBundledVMs;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.registry.UUID;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import unnamed.MirebexChooseVMDialog;
import unnamed.MirebexBundledVM;
import unnamed.MirebexFonts;
import unnamed.MirebexStyleUtil;
import unnamed.MirebexSwingUtil;
import unnamed.MirebexButton;
import unnamed.MirebexComboBox;
import unnamed.MirebexDialog;
import unnamed.MirebexPanel;
import unnamed.MirebexLabel;
import unnamed.MirebexTabbedPane;
import unnamed.MirebexTextField;

/**
 * One panel acts as both ActionListener and DocumentListener for its own widgets and dispatches on
 * the event source. Every handler reads buildAppliance.currentApplianceConfiguration when the
 * event arrives, not a copy taken at setup, so the owning view must keep that field pointing at
 * the configuration being edited.
 */
@SuppressWarnings("serial")
public class VMConfigurationCustomizer extends MirebexPanel implements ActionListener, DocumentListener {
   /**
    * Owning view. It supplies the current configuration and the installer for refreshPanels.
    * refreshingVMTab and the OS branch reach the combo boxes through its getVmConfigCustomizer()
    * and also through this class's own fields, so the two refer to the same widgets only when the
    * owner returns this instance.
    */
   private TBuildAppliance buildAppliance;
   private MirebexLabel buildConfigLabel;

    private MirebexLabel vmNameLabel;
    private MirebexTextField vmNameField;
    private MirebexLabel vmVersionLabel;
    private MirebexTextField vmVersionField;
    private MirebexLabel uuidLabel;
    private MirebexTextField uuidField;
    private MirebexButton generateUuidButton;
    private MirebexLabel osLabel;
    private MirebexComboBox osComboBox;
    private MirebexLabel baselineVMLabel;
    private MirebexComboBox baselineVMComboBox;
    private MirebexLabel selectVMLabel;
    /**
     * Shows the ChoosenVMInfo text of the tier's VM. createUI makes it read-only, so only the
     * select-VM dialog flow and tier switches change it.
     */
    private MirebexTextField chosenVMField;
    private MirebexButton selectVMButton;
    private MirebexPanel selectVMPanel;
    
    /**
     * The six tab panels are created by createInfoTabs. refreshPanels hands each of them the
     * installer and the selected tier, with null checks in case createUI has not run yet.
     */
    private ApplianceGeneralInfo generalInfoPanel;
    private ApplianceHardwareInfo hardwareInfoPanel;
    private ApplianceScriptInfo scriptInfoPanel;
    private ApplianceInstallersInfo installersInfoPanel;
    private ApplianceOSPackagesInfo osPackagesInfoPanel;
    private ApplianceAdvancedSettings advancedSettingsPanel;
    
    private MirebexTabbedPane tabbedPane;
    
    private MirebexLabel vmTiersLabel;
    private MirebexButton addTierButton;
    private MirebexButton removeTierButton;
    private MirebexButton renameTierButton;
    private MirebexButton copyTierButton;
    /**
     * Holds VirtualMachineCollection items only. Its selection decides which tier every handler
     * reads and writes, and the unchecked casts throughout the class rely on it holding no other
     * type.
     */
    private MirebexComboBox vmTierComboBox;
    private MirebexPanel tierPanel;
    
    private MirebexLabel jvmPackLabel;
    /**
     * Items are String display names, or the localized "not available" message when no bundled
     * Linux VM exists. The jvmPackComboBox branch casts the selection to String.
     */
    private MirebexComboBox jvmPackComboBox;
    /**
     * Fetched once when the class is initialised and shared by every instance. refreshingVMTab
     * lists each entry's display name as a JVM pack choice for hypervisor type 0.
     */
    private static Vector<MirebexBundledVM> linuxVMs = ChooseBundledVMs.getInstance().getLinuxVMs();
    private Installer installer;
    
    /**
     * True while setup or refreshingVMTab repopulate combo boxes. actionPerformed returns at once
     * while it is set, so programmatic removeAllItems, addItem and selection calls don't write
     * into the model.
     */
    private boolean refreshing = false;
    /**
     * True only for the duration of setup. refreshingVMTab, called from setup, clears refreshing
     * before setup is done, so this second flag keeps the baseline branch from writing paths
     * during the rest of setup.
     */
    private boolean setupInProgress = false;
    
    /**
     * The most recent choose-VM dialog. Each click on selectVMButton replaces it with a fresh
     * instance.
     */
    private MirebexChooseVMDialog vmConfigDialog;
    
    /**
     * Static, so shared by every instance of the customizer. removeVMTier sets both of these to 1
     * when a removal leaves exactly one tier.
     */
    private static int singleTierStateFirst = 0;
    private static int singleTierStateSecond = 0;
    
    /**
     * Only stores the owner and builds no widgets. Callers must run createUI before setup, because
     * setup uses fields that createUI creates, such as tierPanel and hardwareInfoPanel. A null
     * argument leaves buildAppliance null.
     */
    public VMConfigurationCustomizer(TBuildAppliance buildAppliance) {
      super();
     if(buildAppliance != null){
      this.buildAppliance = buildAppliance;
     }
    }
    

    /**
     * Creates every widget, then lays them out (which also builds the tabs), attaches listeners
     * and applies styling. Listeners are added only after layoutComponents has filled the tab
     * pane, so building the panel does not run the tab-change handler or refreshPanels.
     */
    public void createUI() {
        buildConfigLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.BuildConfigurations.BuildApplianceView.lbl.selectApplianceBuildConfiguration"));
        
        /////////////VM Tier controls
        tierPanel = new MirebexPanel();
        tierPanel.setBackground(getBackground());
        vmTiersLabel=  new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.avialableVMTiers"));
        vmTiersLabel.setFont(MirebexFonts.HEADING_FONT);
        vmTierComboBox = new MirebexComboBox();
        // The four tier buttons show only an icon with no border or filled background. The mouse
        // adapter below adds hover feedback, and the tooltips carry the text.
        addTierButton = new MirebexButton("");
        addTierButton.setIcon(new ImageIcon(MirebexSwingUtil.loadImage("com/zerog/ia/designer/images/Add_Config.png", this)));
        addTierButton.setContentAreaFilled(false);
        addTierButton.setBorder(null);
        addTierButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.addVMTier"));
        addTierButton.setFocusable(true);
        removeTierButton = new MirebexButton("");
        removeTierButton.setIcon(new ImageIcon(MirebexSwingUtil.loadImage("com/zerog/ia/designer/images/Delete_Config.png", this)));
        removeTierButton.setContentAreaFilled(false);
        removeTierButton.setBorder(null);
        removeTierButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.removeVMTier"));
        removeTierButton.setFocusable(true);
        renameTierButton = new MirebexButton("");
        renameTierButton.setIcon(new ImageIcon(MirebexSwingUtil.loadImage("com/zerog/ia/designer/images/Rename_Config.png", this)));
        renameTierButton.setContentAreaFilled(false);
        renameTierButton.setBorder(null);
        renameTierButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.renameVMTier"));
        renameTierButton.setFocusable(true);
        copyTierButton = new MirebexButton("");
        copyTierButton.setIcon(new ImageIcon(MirebexSwingUtil.loadImage("com/zerog/ia/designer/images/Copy_Config.png", this)));
        copyTierButton.setContentAreaFilled(false);
        copyTierButton.setBorder(null);
        copyTierButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.copyVMTier"));
        copyTierButton.setFocusable(true);

        jvmPackLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.jvmToBundleWithVApp"));
        jvmPackComboBox = new MirebexComboBox();

        // Hover feedback for the borderless icon buttons. Entering fills the content area and
        // darkens the background, and leaving clears the fill and brightens it again. Sources that
        // are not JButtons are ignored.
        MouseAdapter ml =  new MouseAdapter() {
      
         public void mouseExited(MouseEvent e) {
                 if(e.getSource() instanceof JButton){
                     JButton b = (JButton) e.getSource();
                     b.setContentAreaFilled(false);
                     b.setBackground(b.getBackground().brighter());
                 }
        }
       public void mouseEntered(MouseEvent e) {
               if(e.getSource() instanceof JButton){
                  JButton b = (JButton) e.getSource();
                  b.setContentAreaFilled(true);
                  b.setBackground(b.getBackground().darker());
                 }
           }
         };
            
        addTierButton.addMouseListener(ml);
        removeTierButton.addMouseListener(ml);
        renameTierButton.addMouseListener(ml);
        copyTierButton.addMouseListener(ml);
        
        vmNameLabel  = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.tab.generalInfo.VMName"));
        vmNameField = new MirebexTextField();
        vmVersionLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.tab.generalInfo.VMversion"));
        vmVersionField = new MirebexTextField();
        uuidLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.tab.generalInfo.UUID"));
        uuidField = new MirebexTextField();
        generateUuidButton = new MirebexButton(IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.tab.generalInfo.generateUUID"));
        osLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.OS"));
        osComboBox = new MirebexComboBox();
        baselineVMLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.baselineVM"));
        baselineVMComboBox = new MirebexComboBox();
        selectVMLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.VMConfiguration.selectAVMLbl"));
        chosenVMField = new MirebexTextField();
        selectVMButton = new MirebexButton(IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.VMConfiguration.selectAVMBtn"));
        // Read-only, so the value only comes from the VM's ChoosenVMInfo and never from typing.
        chosenVMField.setEditable(false);
        
        tabbedPane = new MirebexTabbedPane();
        tabbedPane.setFont(MirebexFonts.DEFAULT_FONT);
        // On macOS the tab pane is left transparent. Elsewhere it copies this panel's background
        // colour.
        if (ZGUtil.MACOSX) {
            tabbedPane.setOpaque(false);
        } else {
            tabbedPane.setBackground(getBackground());
        }
        layoutComponents();
        addListeners();
        MirebexStyleUtil.applyStyle(this);
    }
    
    /**
     * Connects each widget to this object's handlers. The three text fields report every
     * keystroke, and each one is written straight to the tier's VM by updateFromDocument.
     */
    private void addListeners(){
        vmNameField.getDocument().addDocumentListener(this);
        vmVersionField.getDocument().addDocumentListener(this);
        uuidField.getDocument().addDocumentListener(this);
        generateUuidButton.addActionListener(this);
        osComboBox.addActionListener(this);
        baselineVMComboBox.addActionListener(this);
        selectVMButton.addActionListener(this);
        // Each tab switch refreshes all sub-panels. Any exception from the usage-logging call,
        // including one from getSelectedComponent() when no tab is selected, is swallowed so that
        // refreshPanels still runs.
        tabbedPane.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                try{
                    UpdateFacade facade = UpdateFacade.getInstance();
                    facade.logTransactionIfCEIP_enabled("Task Customizer", "Tab Changed", new Integer(1), tabbedPane.getSelectedComponent().getClass().getName());
                }
                catch(Exception exc) {
                    
                }
               refreshPanels();
            }
        });
        vmTierComboBox.addActionListener(this);
        addTierButton.addActionListener(this);
        removeTierButton.addActionListener(this);
        renameTierButton.addActionListener(this);
        copyTierButton.addActionListener(this);
        jvmPackComboBox.addActionListener(this);
    }
    
    /**
     * Lays rows out from top to bottom in a GridBagLayout, with y increased once per row: tier
     * bar, name and version, UUID, OS, baseline VM, chosen VM, JVM pack, then the tab pane and a
     * filler.
     */
    private void layoutComponents() {
        int y = 0;
        
        setLayout(new GridBagLayout());
        
        MirebexPanel tierLabelPanel = new MirebexPanel();
        tierLabelPanel.setBackground(getBackground());
        // The tier label stays at its natural size. The combo box gets weightx 1.0 and horizontal
        // fill so that it takes the rest of the header row's width.
        GridBagConstraints tpCons = new GridBagConstraints(0, 0, GridBagConstraints.RELATIVE, 1, 0, 0, GridBagConstraints.NORTHWEST,
    			GridBagConstraints.NONE, new Insets(5,10,0,15), 0, 0);
        tierLabelPanel.add(vmTiersLabel,tpCons);
        tpCons.gridx = 1;
        tpCons.gridy = 0;
        tpCons.gridheight = 1;
        tpCons.gridwidth = GridBagConstraints.REMAINDER;
        tpCons.weightx = 1.0;
        tpCons.fill = GridBagConstraints.HORIZONTAL;
        tpCons.insets = new Insets(2,0,0,20);
        tierLabelPanel.add(vmTierComboBox,tpCons);
        
        // The buttons sit in a transparent sub-panel in the order add, copy, rename, remove. Each
        // cell uses the same 10-pixel side insets.
        MirebexPanel buttonsPanel = new MirebexPanel();
        buttonsPanel.setOpaque(false);
        GridBagConstraints btmCons = new GridBagConstraints(0, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,
    			GridBagConstraints.HORIZONTAL, new Insets(0,10,0,10), 0, 0);
        buttonsPanel.add(addTierButton,btmCons);
        btmCons.gridx = 1;
        btmCons.gridy = 0;
        btmCons.gridwidth = 1;
        btmCons.gridheight = 1;
        btmCons.insets = new Insets(0,10,0,10);
        buttonsPanel.add(copyTierButton,btmCons);
        btmCons.gridx = 2;
        btmCons.gridy = 0;
        btmCons.gridwidth =1;
        btmCons.gridheight = 1;
        btmCons.insets = new Insets(0,10,0,10);
        buttonsPanel.add(renameTierButton,btmCons);
        btmCons.gridx = 3;
        btmCons.gridy = 0;
        btmCons.gridwidth =1;
        btmCons.gridheight = 1;
        btmCons.insets = new Insets(0,10,0,10);
        buttonsPanel.add(removeTierButton,btmCons);
        
        // Empty label given a small weight so that it absorbs leftover width to the right of the
        // tier controls.
        JLabel forAlignment1 = new JLabel();
        
        tierPanel.add(tierLabelPanel,new GridBagConstraints(0, 0, 1, 1, 1.0, 0, GridBagConstraints.NORTHWEST,
    			GridBagConstraints.HORIZONTAL, new Insets(10,0,5,10), 0, 0));
        tierPanel.add(buttonsPanel,new GridBagConstraints(1, 0, GridBagConstraints.RELATIVE, 0, 0, 0, GridBagConstraints.NORTHWEST,
    			GridBagConstraints.HORIZONTAL, new Insets(10,0,5,0), 0, 0));
        tierPanel.add(forAlignment1,new GridBagConstraints(2, 0, 0, 0, .1, 0, GridBagConstraints.NORTHWEST,
    			GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0, 0));
        
        // The tier bar spans the whole width in row 0. setup hides it except for hypervisor type
        // 0.
        add(tierPanel,0,y,GridBagConstraints.REMAINDER,1,GridBagConstraints.HORIZONTAL,new Insets(15, 5, 5, 5),GridBagConstraints.WEST,1.0,0.0);
        
        y++;
        add(vmNameLabel ,0,y,1,1,GridBagConstraints.NONE, new Insets(15, 5, 5, 5), GridBagConstraints.WEST, 0.0, 0.0);
        add(vmNameField ,1,y,3,1,GridBagConstraints.HORIZONTAL, new Insets(15, 5, 5, 25), GridBagConstraints.WEST, 1.0, 0.0);
        add(vmVersionLabel ,4,y,1,1,GridBagConstraints.NONE, new Insets(15, 45, 5, 5), GridBagConstraints.WEST, 0.0, 0.0);
        add(vmVersionField ,5,y,1,1,GridBagConstraints.HORIZONTAL, new Insets(15, 5, 5, 5), GridBagConstraints.WEST, 1.0, 0.0);
        
        y++;
        add(uuidLabel ,0,y, 1, 1,GridBagConstraints.NONE, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0.0, 0.0);
        add(uuidField ,1,y, 3, 1,GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 1.0, 0.0);
        add(generateUuidButton ,4,y,1,1,GridBagConstraints.NONE, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0.0, 0.0);
        
        y++;
        add(osLabel ,0,y,1,1,GridBagConstraints.NONE, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 0.0, 0.0);
        add(osComboBox ,1,y,2,1,GridBagConstraints.NONE, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 0.0, 0.0);
        
        y++;
        add(baselineVMLabel ,0,y,1,1,GridBagConstraints.NONE, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 0.0, 0.0);
        add(baselineVMComboBox ,1,y,3,1,GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
        // Groups the read-only field and its button so that refreshingVMTab can show or hide them
        // together with their label, depending on the hypervisor type.
        selectVMPanel = new MirebexPanel();
        selectVMPanel.setBackground(getBackground());
        selectVMPanel.add(chosenVMField,0,0,1,1,GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
        selectVMPanel.add(selectVMButton,1,0,1,1,GridBagConstraints.NONE, new Insets(5, 0, 0, 5), GridBagConstraints.EAST, 0.0, 0.0);
        y++;
        add(selectVMLabel,0,y,1,1,GridBagConstraints.NONE, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 0.0, 0.0);
        add(selectVMPanel ,1,y,GridBagConstraints.REMAINDER,1,GridBagConstraints.HORIZONTAL,new Insets(5, 5, 0, 0),GridBagConstraints.WEST, 1.0, 0.0);
        
        y++;
        add(jvmPackLabel ,0,y,1,1,GridBagConstraints.NONE, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 0.0, 0.0);
        add(jvmPackComboBox ,1,y,1,1,GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
        
        y++;
        
        // Tabs must exist before setup runs, because setup toggles hardwareInfoPanel's sub-panels
        // directly.
        createInfoTabs();
        
        add(tabbedPane, 0, y, 0, 0, GridBagConstraints.BOTH, new Insets(30,5,0,10), GridBagConstraints.NORTHWEST, 0, 0);
        y++;
        
        // Trailing filler with weights 1.0 in both directions. It takes the spare space so the
        // rows above stay packed at the top.
        JLabel emptyPanel = new JLabel();
        add(emptyPanel, 0, y, 0, 0, GridBagConstraints.BOTH, new Insets(0,5,0,10), GridBagConstraints.NORTHWEST, 1.0, 1.0);

    }
    
   // For Build Appliance  
    
    public void setup(Installer installer, ApplianceBuildConfiguration current) {
        // Loads a configuration into the widgets. With a null installer it returns before changing
        // anything, leaving this.installer null, so updateFromDocument keeps ignoring text edits.
        if (installer == null) {
            return;
        }

        refreshing = true;
        setupInProgress = true;
        this.installer = installer;

        // Tier controls are shown only when the installer's first build configuration, not
        // necessarily current, reports hypervisor type 0.
        if (((ApplianceBuildConfiguration)this.installer.getApplianceBuildConfigurations().get(0)).
                getSupportedHypervisorType().getHypervisorType() == 0) {
            tierPanel.setVisible(true);
        } else {
             tierPanel.setVisible(false);
        }
        updateRemoveButtonState();
        
        osComboBox.removeAllItems();
        jvmPackComboBox.removeAllItems();

        // With a null configuration the OS and JVM lists stay empty and no tier is loaded.
        // refreshPanels still runs for whatever tier is selected.
        if (current != null) {
            // Tiers are the appliance's direct children that are VirtualMachineCollection objects,
            // and other children are skipped. The get(0) below needs at least one tier. An
            // appliance with none makes Vector.get throw ArrayIndexOutOfBoundsException.
            Vector<VirtualMachineCollection> vmTiersCollection = new Vector<VirtualMachineCollection>();
            List<VirtualSystemEntity> childSysEnts = current.getApplianceSettings().getAllChildren();
            Iterator childs = childSysEnts.iterator();

            while(childs.hasNext()) {
                VirtualSystemEntity sysEnt = (VirtualSystemEntity)childs.next();
                if (sysEnt instanceof VirtualMachineCollection) {
                  vmTiersCollection.add((VirtualMachineCollection)sysEnt);
              }
            }
            vmTierComboBox.setItems(vmTiersCollection);
            VirtualMachineCollection vmCollect = vmTiersCollection.get(0);
            List vmTierList = vmCollect.getChildren();
            Iterator vmTierChilds = vmTierList.iterator();
            // Fields are filled from each VM entity in the first tier, so with several VMs the
            // last one's values remain. Concatenating with "" turns a null value into the text
            // "null".
            while(vmTierChilds.hasNext()) {
                VirtualSystemEntity sysEnt = (VirtualSystemEntity)vmTierChilds.next();
                if (sysEnt instanceof VirtualMachineEntity) {
                    VirtualMachineEntity vm = (VirtualMachineEntity)sysEnt;
                    vmNameField.setText(vm.getName()+"");
                    vmVersionField.setText(vm.getVirtualMachineVersion()+"");
                    uuidField.setText(vm.getVirtualMachineUUID()+"");
                    chosenVMField.setText(vm.getChoosenVMInfo()+"");
                    OperatingSystemInformation OSInfo= vm.getOSInformation();
                    // The OS combo box briefly holds only this VM's JeOS. refreshingVMTab below
                    // clears it and adds the full list for the hypervisor type.
                    osComboBox.addItem(OSInfo.getJeosType());
                    osComboBox.setSelectedItem(OSInfo.getJeosType());
                    String rel = vm.getApplianceJVMProperties();
                    // A null or empty JVM property shows the localized "not available" text
                    // instead of a pack name.
                    if (rel != null && !"".equals(rel)) {
                        jvmPackComboBox.addItem(rel);
                        jvmPackComboBox.selectItem(rel);
                    } else {
                        jvmPackComboBox.addItem(IAResourceBundle.getValue("Designer.VirtualApp.Build.Validation.LinuxJVMPackNotAvailable"));
                        jvmPackComboBox.selectItem(IAResourceBundle.getValue("Designer.VirtualApp.Build.Validation.LinuxJVMPackNotAvailable"));
                    }
                }
                
            }

            // Switches the hardware tab's sub-panel: type 1 shows amazonPanel and type 0 shows
            // vmwarePanel. Any other value leaves both as they were.
            if (current.getSupportedHypervisorType().getHypervisorType() == 1) {
                hardwareInfoPanel.amazonPanel.setVisible(true);
                hardwareInfoPanel.vmwarePanel.setVisible(false);
            } else if (current.getSupportedHypervisorType().getHypervisorType() == 0) {
                hardwareInfoPanel.vmwarePanel.setVisible(true);
                hardwareInfoPanel.amazonPanel.setVisible(false);
            }
            // Rebuilds the OS, JVM and baseline lists for the tier now selected, which after
            // setItems is whatever the combo box picked. It also clears refreshing on exit.
            refreshingVMTab(current);
        }
        
        refreshPanels();
        refreshing = false;
        setupInProgress = false;
        repaint();
    }

    /**
     *  ActionListener callback
     */
    public void actionPerformed(ActionEvent e) {
        // Events raised while the lists are being rebuilt programmatically are dropped here, so
        // none of the branches below run for them.
        if (refreshing){
            return;
        }

        Object caller = e.getSource();
        // For hypervisor type 1 only, and not during setup, the chosen baseline's info-XML path
        // goes to the first VM of every tier in the appliance, not only the selected one. With
        // three tiers, all three first VMs get the same path.
        if (caller == baselineVMComboBox) {
           ApplianceBuildConfiguration abcTemp = buildAppliance.currentApplianceConfiguration;
           if(abcTemp.getSupportedHypervisorType().getHypervisorType() == 1 && !setupInProgress) {
                Object selectedItem = baselineVMComboBox.getSelectedItem();
                // The selection can be the "not available" String placed in the list, and the
                // instanceof check skips it.
                if(selectedItem instanceof BaselineVM) {
                    BaselineVM baselineVM = (BaselineVM) selectedItem;
                    VirtualAppliance vApp = abcTemp.getApplianceSettings();
                    Iterator iterator = VirtualMachineCollection.getAllVirtualMachineCollectionsForVApp(vApp).iterator();
                    while(iterator.hasNext()) {
                        VirtualMachineCollectionEntity vmTier = (VirtualMachineCollectionEntity)iterator.next();
                        List vmCollection = VirtualMachine.getAllVirtualMachinesForOneVMCollection(vmTier);
                        VirtualMachineEntity vme = (VirtualMachineEntity)vmCollection.get(0);
                        vme.setBaselineVMPath(ZGPathManager.getInstance().createPathBasedOnAccessPath(baselineVM.getPathOfBaselineInfoXML()));
                    }
                    refreshPanels();
                }
           }
            
        } else if (caller == osComboBox) {
            // An OS choice is stored on the first VM entity of the selected tier. If the tier has
            // no VM entity, nothing is changed.
            Object selectedItem = osComboBox.getSelectedItem();

            if(selectedItem instanceof JeOS) {
                ApplianceBuildConfiguration abc = buildAppliance.currentApplianceConfiguration;
                VirtualAppliance vApp = abc.getApplianceSettings();
                Object VMTier = vmTierComboBox.getSelectedItem();
                VirtualMachineCollection vm = (VirtualMachineCollection)VMTier;
                List vmTierList = vm.getChildren();
                Iterator vmTierChilds = vmTierList.iterator();
                VirtualMachineEntity vm1 = null;
                while(vmTierChilds.hasNext()) {
                    VirtualSystemEntity sysEnt = (VirtualSystemEntity)vmTierChilds.next();
                    if (sysEnt instanceof VirtualMachineEntity) {
                        vm1 = (VirtualMachineEntity)sysEnt;
                        break;
                    }
                }
                if (vm1 == null) {
                    return;
                }
                // The enum's toString() text fills both the full name and the vendor. The baseline
                // path is reset to the chosen VM's template path before the baseline list is
                // rebuilt for the new OS.
                JeOS os = (JeOS)selectedItem;
                if (os != null) {
                    vm1.getOSInformation().setJeosType(os);
                    vm1.getOSInformation().setOsFullName(os.toString());
                    vm1.getOSInformation().setOsVendor(os.toString());
                    vm1.setBaselineVMPath(vm1.getChoosenVMInfo().getVmTemplatePath());// default
                    baselineVMComboBox.removeAllItems();

                    List ls = BaselineVMManager.getInstance().getInstalledBaseLineVMs(abc.getSupportedHypervisorType(), os);
                    // Installed baselines for this hypervisor type and OS fill the list. With
                    // none, a null list or an empty one, the localized "not available" text is
                    // added and selected at index 0.
                    if(ls != null && ls.size() > 0) { // that is BaseLine VM is available.
                        for(int i=0;i < ls.size();i++) {
                            BaselineVM baselineVM = (BaselineVM)ls.get(i);
                            baselineVMComboBox.addItem(baselineVM);
                        }
                    }else{
                            buildAppliance.getVmConfigCustomizer().getListOfBaselineVMs().addItem(IAResourceBundle.getValue("Designer.VirtualApp.VMTemplates.NotAvailable"));
                            buildAppliance.getVmConfigCustomizer().getListOfBaselineVMs().setSelectedIndex(0);
                    }
                    chosenVMField.setText(vm1.getChoosenVMInfo().toString());
                    // OS packages are refreshed for the whole appliance, not just this tier,
                    // because the panel receives vApp.
                    osPackagesInfoPanel.refreshOSPackagesForVM(vApp);
                }
            }
        } else if (caller == vmTierComboBox) {
            // Switching tiers copies the first VM's values into the fields. setText fires
            // removeUpdate and then insertUpdate. The empty text in between is ignored by
            // updateFromDocument's blank check, and the insert writes the same value back to this
            // tier's VM.
            Object VMTier = vmTierComboBox.getSelectedItem();
            VirtualMachineCollection vm = (VirtualMachineCollection)VMTier;
            List vmTierList = vm.getChildren();
            Iterator vmTierChilds = vmTierList.iterator();
            while(vmTierChilds.hasNext()) {
                VirtualSystemEntity sysEnt = (VirtualSystemEntity)vmTierChilds.next();
                if (sysEnt instanceof VirtualMachineEntity) {
                    VirtualMachineEntity vm1 = (VirtualMachineEntity)sysEnt;
                    vmNameField.setText(vm1.getName()+"");
                    vmVersionField.setText(vm1.getVirtualMachineVersion()+"");
                    uuidField.setText(vm1.getVirtualMachineUUID()+"");
                    chosenVMField.setText(vm1.getChoosenVMInfo().toString()+"");
                    OperatingSystemInformation OSInfo= vm1.getOSInformation();
                    // Selected without an event, so the OS change handler does not reset the
                    // tier's baseline path.
                    osComboBox.selectItem(OSInfo.getJeosType());
                    String rel = vm1.getApplianceJVMProperties();
                    jvmPackComboBox.selectItem(rel);
                } 
            } 
            // The baseline list is rebuilt and shows the baseline stored for the tier's VM.
            refreshingVMTab(buildAppliance.currentApplianceConfiguration);
            refreshPanels();
            repaintVMTab();
        }else if(e.getSource() == generateUuidButton) {
            // The new UUID is stored as the appliance's UUID. Putting it into uuidField also fires
            // updateFromDocument, which stores the same string as the selected tier's VM UUID. If
            // there is no current configuration, nothing changes.
            UUID uuid = UUID.generate();
            String str = uuid.toString();
            ApplianceBuildConfiguration abc = buildAppliance.currentApplianceConfiguration;
            if (abc != null) {
                abc.getApplianceSettings().setApplianceUUID(str);
                uuidField.setText(str);
            }
        } else if(e.getSource() == selectVMButton) {
            // Opens the choose-VM dialog for the first child of the selected tier, cast to a VM
            // entity, with the currently selected JeOS and the configuration's credentials. A wait
            // cursor shows while the dialog is built.
            ApplianceBuildConfiguration abc = buildAppliance.currentApplianceConfiguration;
            CredentialInformation credInfo = abc.getCredentialInformation();
            VirtualAppliance vApp = abc.getApplianceSettings();
            Object VMTier = vmTierComboBox.getSelectedItem();
            VirtualMachineCollection vm = (VirtualMachineCollection)VMTier;
            List vmTierList = vm.getAllChildren();
            VirtualMachineEntity vme = (VirtualMachineEntity)vmTierList.get(0);
            Object selectedItem = osComboBox.getSelectedItem();
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            vmConfigDialog = new MirebexChooseVMDialog((JFrame)MirebexSwingUtil.getParentFrame(this), (JeOS)selectedItem, credInfo, vme, installer);
                                                                   
              vmConfigDialog.addWindowListener(new WindowAdapter()    
             {
              public void windowClosing(WindowEvent evt)
               {                
                if(vmConfigDialog != null){
                  
                  vmConfigDialog.dispose();
                 
                 }
               }
            });
            if(!vmConfigDialog.isVisible()) {
                vmConfigDialog.setVisible(true);
            } else {
                vmConfigDialog.toFront();
            }
            setCursor(Cursor.getDefaultCursor());
            // The chosen VM info is read back from vme after the dialog call returns. The field
            // and baseline path reflect the dialog's choice only if setVisible has blocked until
            // the dialog closed.
            chosenVMField.setText(vme.getChoosenVMInfo().toString());
            ChoosenVMInfo cvm = vme.getChoosenVMInfo();
     
            // Only the IA_VM_TEMPLATE option makes the template path the VM's baseline path. Other
            // options leave the baseline path unchanged.
            if(cvm.getTemplateTypeOption().equals(VMTemplateTypeOption.IA_VM_TEMPLATE)){
                vme.setBaselineVMPath(cvm.getVmTemplatePath());
            }
        } else if(e.getSource() == addTierButton) {
            // Add, copy and remove refresh every sub-panel afterwards. Rename does not, because it
            // changes only the tier's name.
            showAddTierDialog(buildAppliance.currentApplianceConfiguration);
            refreshPanels();
        } else if(e.getSource() == renameTierButton) {
            showRenameTierDialog(buildAppliance.currentApplianceConfiguration);
        } else if(e.getSource() == removeTierButton) {
            removeVMTier();
            refreshPanels();
        } else if(e.getSource() == copyTierButton) {
            showCopyTierDialog(buildAppliance.currentApplianceConfiguration);
            refreshPanels();
        } else if (caller == jvmPackComboBox) {
            // The selected pack name goes to every VM entity in the selected tier, not just the
            // first.
            Object VMTier = vmTierComboBox.getSelectedItem();
            String relNo = (String)jvmPackComboBox.getSelectedItem();

            VirtualMachineCollection vm = (VirtualMachineCollection)VMTier;
            List vmTierList = vm.getChildren();
            Iterator vmTierChilds = vmTierList.iterator();
            while(vmTierChilds.hasNext()) {
                VirtualSystemEntity sysEnt = (VirtualSystemEntity)vmTierChilds.next();
                if (sysEnt instanceof VirtualMachineEntity) {
                  ((VirtualMachineEntity)sysEnt).setApplianceJVMProperties(relNo);
                }
            }
        }
    }
    
    /**
     * Builds six tabs in a fixed order: general, hardware, OS packages, installers, scripts,
     * advanced. Each panel gets the owner, background and font, and runs createUI before it is
     * added. Titles are padded with four spaces on each side to widen the tabs.
     */
    private void createInfoTabs(){
        
        // general info tab
        generalInfoPanel  = new ApplianceGeneralInfo(buildAppliance);
        generalInfoPanel.setBackground(getBackground());
        generalInfoPanel.setFont(MirebexFonts.DEFAULT_FONT);
        generalInfoPanel.createUI();
        
        tabbedPane.add(generalInfoPanel, "    " + IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.tab.generalInfo") + "    ");
        
        // hardware info tab
        hardwareInfoPanel = new ApplianceHardwareInfo(buildAppliance);
        hardwareInfoPanel.setBackground(getBackground());
        hardwareInfoPanel.setFont(MirebexFonts.DEFAULT_FONT);
        hardwareInfoPanel.createUI();
        
        tabbedPane.add(hardwareInfoPanel, "    " + IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.tab.hardware") + "    ");
        
        // OS packages info tab
        osPackagesInfoPanel = new ApplianceOSPackagesInfo(buildAppliance);
        osPackagesInfoPanel.setBackground(getBackground());
        osPackagesInfoPanel.setFont(MirebexFonts.DEFAULT_FONT);
        osPackagesInfoPanel.createUI();
        
        tabbedPane.add(osPackagesInfoPanel, "    " + IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.tab.OSPackages") + "    ");
        
        // installers info tab
        installersInfoPanel = new ApplianceInstallersInfo(buildAppliance);
        installersInfoPanel.setBackground(getBackground());
        installersInfoPanel.setFont(MirebexFonts.DEFAULT_FONT);
        installersInfoPanel.createUI();
        
        tabbedPane.add(installersInfoPanel, "    " + IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.tab.installers") + "    ");
        
        // scripts info tab
        scriptInfoPanel = new ApplianceScriptInfo(buildAppliance);
        scriptInfoPanel.setBackground(getBackground());
        scriptInfoPanel.setFont(MirebexFonts.DEFAULT_FONT);
        scriptInfoPanel.createUI();
        
        tabbedPane.add(scriptInfoPanel, "    " + IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.tab.ScriptInfo") + "    ");
        
        // Advanced Settings tab
        advancedSettingsPanel = new ApplianceAdvancedSettings(buildAppliance);
        advancedSettingsPanel.setBackground(getBackground());
        advancedSettingsPanel.setFont(MirebexFonts.DEFAULT_FONT);
        advancedSettingsPanel.createUI();
        
        tabbedPane.add(advancedSettingsPanel, "    " + IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.tab.advancedSettings") + "    ");
    }

    /**
     *  Refreshes the settings shown in every tab's panel for the selected VM tier.
     */
    public void refreshPanels() {

        // Uses the owner's installer rather than this.installer, so it works before setup has run.
        // The selected tier may be null when the combo box is empty, and that null is passed to
        // each panel.
        Installer installer = buildAppliance.getInstaller();
        Object VMTier = vmTierComboBox.getSelectedItem();
        VirtualMachineCollectionEntity vmColl = (VirtualMachineCollectionEntity)VMTier;
        
        if(hardwareInfoPanel != null){
            hardwareInfoPanel.refreshSettings(installer, vmColl);
        }
        if(osPackagesInfoPanel != null) {
            osPackagesInfoPanel.refreshSettings(installer, vmColl);
        }
        if(scriptInfoPanel != null) {
            scriptInfoPanel.refreshSettings(installer, vmColl);
        }
        if(generalInfoPanel != null) {
            generalInfoPanel.refreshSettings(installer, vmColl);
        }
        if(installersInfoPanel != null) {
            installersInfoPanel.refreshSettings(installer, vmColl);
        }
        if(advancedSettingsPanel != null) {
            advancedSettingsPanel.refreshSettings(installer, vmColl);
        }
    }

    /**
     *  DocumentListener interface implementation
     */
    public void insertUpdate(DocumentEvent e) {
        // All three DocumentListener callbacks route to the same method, which works out from the
        // event's document which field changed.
        updateFromDocument(e);
    }
    
    public void removeUpdate(DocumentEvent e) {
        updateFromDocument(e);
    }

    public void changedUpdate(DocumentEvent e) {
        updateFromDocument(e);
    }
    
    private void updateFromDocument(DocumentEvent e){
        // Text edits are ignored until setup has stored an installer.
        if (installer == null){
            return;
        }
        
        ApplianceBuildConfiguration temp = buildAppliance.currentApplianceConfiguration;
        VirtualAppliance vApp = temp.getApplianceSettings();
        Object VMTier = vmTierComboBox.getSelectedItem();
        VirtualMachineCollection vm = (VirtualMachineCollection)VMTier;
        List vmTierList = vm.getChildren();
        Iterator vmTierChilds = vmTierList.iterator();
        // Only the first VM entity of the selected tier receives the edit, because of the break.
        // Text that is blank after trimming returns without writing, so the model never holds an
        // empty name, version or UUID. Typing "web" into a cleared field stores "w", "we" and then
        // "web", and marks the installer dirty each time.
        while(vmTierChilds.hasNext()) {
            VirtualSystemEntity sysEnt = (VirtualSystemEntity)vmTierChilds.next();
            if (sysEnt instanceof VirtualMachineEntity) {
                VirtualMachineEntity vme = (VirtualMachineEntity)sysEnt;
                
                if (e.getDocument() == vmNameField.getDocument()) {
                    String strName = vmNameField.getText();
                    if(strName.trim().equals("")) { return; }
                    vme.setName(vmNameField.getText());
                    installer.setSaveDirty(true);
                } else if(e.getDocument() == vmVersionField.getDocument()) {
                    String strName = vmVersionField.getText();
                    if(strName.trim().equals("")){ return; }
                    vme.setVirtualMachineVersion(vmVersionField.getText());
                    installer.setSaveDirty(true);
                }  else if(e.getDocument() == uuidField.getDocument()) {
                    String strName = uuidField.getText();
                    if(strName.trim().equals("")){ return; }
                    vme.setVirtualMachineUUID(uuidField.getText());
                    installer.setSaveDirty(true);
                }
                break;
            } 
        }
    }
    
    /**
     * These getters expose the combo boxes so that code holding only the owner view can reach them
     * through getVmConfigCustomizer(). refreshingVMTab and the OS branch use them that way.
     */
    public ApplianceHardwareInfo getHardwareCust() {
        return hardwareInfoPanel;
    }
    public MirebexComboBox getListOfOperatingSystems(){
        return osComboBox;
    }
    public MirebexComboBox getListOfBaselineVMs(){
        return baselineVMComboBox;
    }
    public MirebexComboBox getListOfJVMPacks(){
        return jvmPackComboBox;
    }
 
    /**
     * Rebuilds the OS and JVM-pack lists for the configuration's hypervisor type, then makes the
     * selected tier's first VM and the lists agree. Events are suppressed while it runs, and
     * refreshing is always false on return, even if it was true on entry.
     */
    public void refreshingVMTab(ApplianceBuildConfiguration build_appliance) {
      refreshing = true;
      //Updating list of JeOS types.
       buildAppliance.getVmConfigCustomizer().getListOfOperatingSystems().removeAllItems();
       buildAppliance.getVmConfigCustomizer().getListOfJVMPacks().removeAllItems();
       
       // it refresh list of JVM packs for Linux VM
             JeOS jeos = null;
             String jvmPack = "";
             VirtualMachineEntity vmEntity =null;
               
               // Type 0 offers four JeOS choices, the chosen-VM row and the JVM packs, and hides
               // the baseline row. Type 1 offers a single JeOS, shows the baseline row and hides
               // the JVM combo box. Any other type leaves the OS list empty.
               if(build_appliance.getSupportedHypervisorType().getHypervisorType() == 0){
                      buildAppliance.getVmConfigCustomizer().getListOfOperatingSystems().addItem(JeOS.LINUX_UBUNTU_JEOS);
                      buildAppliance.getVmConfigCustomizer().getListOfOperatingSystems().addItem(JeOS.LINUX_CENTOS_JEOS);
                      buildAppliance.getVmConfigCustomizer().getListOfOperatingSystems().addItem(JeOS.LINUX_RHEL_JEOS);
                      buildAppliance.getVmConfigCustomizer().getListOfOperatingSystems().addItem(JeOS.LINUX_SUSE_SLES_JEOS);
                      selectVMPanel.setVisible(true);
                      selectVMLabel.setVisible(true);
                      baselineVMComboBox.setVisible(false);
                      baselineVMLabel.setVisible(false);
                          
                      for (int i=0;i<linuxVMs.size();i++) {
                          buildAppliance.getVmConfigCustomizer().getListOfJVMPacks().addItem(linuxVMs.elementAt(i).getDisplayName());
                        }
                      // With no bundled Linux VMs, the only item is the localized "not available"
                      // text, so the combo box never shows empty for type 0.
                      if (linuxVMs.isEmpty()) {
                          jvmPackComboBox.addItem(IAResourceBundle.getValue("Designer.VirtualApp.Build.Validation.LinuxJVMPackNotAvailable"));
                        }
                      jvmPackComboBox.setVisible(true);
                } else if(build_appliance.getSupportedHypervisorType().getHypervisorType() == 1) {
                      buildAppliance.getVmConfigCustomizer().getListOfOperatingSystems().addItem(JeOS.LINUX_UBUNTU_JEOS);
                      selectVMPanel.setVisible(false);
                      selectVMLabel.setVisible(false);
                      baselineVMComboBox.setVisible(true);
                      baselineVMLabel.setVisible(true);
                      jvmPackComboBox.setVisible(false);
                }
         
              VirtualAppliance vApp = build_appliance.getApplianceSettings();
              VirtualMachineCollectionEntity VMTier = (VirtualMachineCollectionEntity) vmTierComboBox.getSelectedItem();
      		  // With no tier selected, the lists stay as just rebuilt and no VM is touched.
      		  if( VMTier != null ){
        		  vmEntity = (VirtualMachineEntity) VirtualMachine.getAllVirtualMachinesForOneVMCollection(VMTier).get(0);
        		  
        		  // Finds the list entry equal to the VM's stored JVM property, skipping the "not
        		  // available" text. If nothing matches, jvmPack stays "" and neither the VM nor
        		  // the selection is changed below.
        		  for(int i=0; i<buildAppliance.getVmConfigCustomizer().getListOfJVMPacks().getItemCount();i++){
                        final String rel = (String) buildAppliance.getVmConfigCustomizer().getListOfJVMPacks().getItemAt(i);
                        if(! IAResourceBundle.getValue("Designer.VirtualApp.Build.Validation.LinuxJVMPackNotAvailable").equals(rel) ){
                            if(vmEntity.getApplianceJVMProperties() != null && rel.equals(vmEntity.getApplianceJVMProperties())){
                                        jvmPack=rel;
                                }
                          }
                        }
                // Compares JeOS values with ==. If the VM's OS is not offered for this hypervisor
                // type, for example a non-Ubuntu JeOS under type 1, jeos stays null and the
                // selection is left as the combo box set it.
                for(int i=0; i< buildAppliance.getVmConfigCustomizer().getListOfOperatingSystems().getItemCount();i++){
                    final JeOS  oSystem = (JeOS)buildAppliance.getVmConfigCustomizer().getListOfOperatingSystems().getItemAt(i);
                        if(oSystem== vmEntity.getOSInformation().getJeosType()){
                          jeos=oSystem;
                        }
                  }
                if(jeos != null){
                    buildAppliance.getVmConfigCustomizer().getListOfOperatingSystems().setSelectedItem(jeos);
                    vmEntity.getOSInformation().setJeosType(jeos);
                }if(jvmPack!= null && !"".equals(jvmPack)){
                      vmEntity.setApplianceJVMProperties(jvmPack);
                      buildAppliance.getVmConfigCustomizer().getListOfJVMPacks().selectItem(jvmPack);
                }
                // For each installed baseline of the selected OS, the VM's stored baseline path is
                // looked up and compared with that entry. A failing lookup is ignored so the list
                // still fills, and that entry simply does not match.
                buildAppliance.getVmConfigCustomizer().getListOfBaselineVMs().removeAllItems();
    			JeOS jOS = (JeOS) buildAppliance.getVmConfigCustomizer().getListOfOperatingSystems().getSelectedItem();
    			List ls = BaselineVMManager.getInstance().getInstalledBaseLineVMs(build_appliance.getSupportedHypervisorType(),jOS);
    			if(ls != null && ls.size() > 0 ){ // Baseline VM available
    				BaselineVM baseLineVM = null;
    				for(int i=0;i < ls.size();i++){
    					BaselineVM baselineVM = (BaselineVM)ls.get(i);
    					buildAppliance.getVmConfigCustomizer().getListOfBaselineVMs().addItem(baselineVM);
    					try {
							BaselineVM bmForIdentifier = BaselineVMManager.getInstance().getBaselineVMDetailsForSpecifiedXML(vmEntity.getBaselineVMPath());
							if(bmForIdentifier.equals(baselineVM)){ baseLineVM = baselineVM; }
						}catch (Exception e) {}
    				}
					// With no match, the combo box keeps the selection it made while items were
					// added.
					if(baseLineVM != null){
						buildAppliance.getVmConfigCustomizer().getListOfBaselineVMs().setSelectedItem(baseLineVM);
					}
    			    
                    // store the path of the selected baseline VM's info XML
                    Object selectedItem = buildAppliance.getVmConfigCustomizer().getListOfBaselineVMs().getSelectedItem();
                    // Whatever baseline ends up selected has its info-XML path written back to the
                    // VM. A VM whose stored baseline is not installed therefore takes the path of
                    // the selected entry.
                    if(selectedItem instanceof BaselineVM){
                        BaselineVM baselineVMTemp = (BaselineVM)selectedItem;
                        vmEntity.setBaselineVMPath(ZGPathManager.getInstance().createPathBasedOnAccessPath(baselineVMTemp.getPathOfBaselineInfoXML()));
                    }
                } else {
                		// No installed baseline: the localized "not available" text becomes the
                		// only item and is selected.
                		buildAppliance.getVmConfigCustomizer().getListOfBaselineVMs().addItem(IAResourceBundle.getValue("Designer.VirtualApp.VMTemplates.NotAvailable"));
                		buildAppliance.getVmConfigCustomizer().getListOfBaselineVMs().setSelectedIndex(0);
                }
        }
        refreshing = false;
    }
    
    /**
     * Shows a modal dialog for naming a new tier. OK stays disabled until the field holds
     * non-blank text. The dialog stays open on each validation error and closes only after a
     * successful add or on cancel.
     */
    private void showAddTierDialog(final ApplianceBuildConfiguration abs_config){
          final MirebexDialog newTierDialog;

          newTierDialog = new MirebexDialog(MirebexSwingUtil.getParentFrame(this),
                    IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.addVMTier.dialogTitle"),true);
          newTierDialog.setSize(300,125);
          newTierDialog.setResizable(false);
          
          final MirebexPanel mainPanel = new MirebexPanel();
          final MirebexTextField newTierName =  new MirebexTextField();
          final MirebexButton okButton = new MirebexButton(IAResourceBundle.getValue("Designer.Customizer.ok"));
          final MirebexButton cancelButton = new MirebexButton(IAResourceBundle.getValue("Designer.Customizer.cancel"));
           
           // Textfield listener
                    newTierName.addCaretListener(new CaretListener() {
                        public void caretUpdate(CaretEvent e) {
                                if (newTierName.getText() == null || newTierName.getText().trim().equals("")) {
                                    okButton.setEnabled(false);
                                } else {
                                    okButton.setEnabled(true);
                                }
                              }
                            });
         
           // Button Listeners
          okButton.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent ae) {
                  if (ae.getSource() == okButton) {
                      if(newTierName.getText() != null && !"".equals(newTierName.getText())) {
                          String selectionName= newTierName.getText().trim();
                          boolean isExisting = ApplianceBuildConfiguration.isDuplicateVMTierName(abs_config, selectionName);
                          boolean isValidVMTier = ApplianceBuildConfiguration.isValidName(selectionName);
                          // Checks run in this order: a trimmed length over 60 shows the too-long
                          // message and selects the text for retyping, a valid and unused name
                          // creates the tier, an invalid name shows the rules, and anything else
                          // is a duplicate. Both of the last two clear the field.
                          if (selectionName.length() > 60) {
                              JOptionPane.showMessageDialog(null, IAResourceBundle.getValue("Designer.BuildConfiguraiton.name.tooLong"));
                              newTierName.requestFocus();
                              newTierName.setSelectionStart(0);
                              newTierName.setSelectionEnd(selectionName.length());
                          } else if(!isExisting && isValidVMTier) {
                          // createVMTier adds the tier to the appliance model. It is then added to
                          // the combo box and selected. updateRemoveButtonState enables removal
                          // once two or more tiers exist.
                          VirtualMachineCollection newVM = createVMTier(selectionName);
                          vmTierComboBox.addItem(newVM);
                          vmTierComboBox.setSelectedItem(newVM);
                          newTierDialog.dispose();
                          updateRemoveButtonState();
                          installer.setSaveDirty(true);
                          } else if(!isValidVMTier)  {
                              JOptionPane.showMessageDialog(null, "<html>"+IAResourceBundle.getValue("Designer.BuildConfiguration.name.invalidName")+"</html>");
                              newTierName.setText("");
                          } else {
                              JOptionPane.showMessageDialog(null, IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.name.duplicate"));
                              newTierName.setText("");
                          }
                      }
                  } 
              }
          });
          
          cancelButton.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent ae) {
                if(ae.getSource() == cancelButton) {
                    newTierDialog.dispose();
                   }
              }
          });
          
          GridBagConstraints constraints = new GridBagConstraints(0, 0, GridBagConstraints.REMAINDER, 1, 1.0, 1.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5,5,5,5), 0, 0);
            mainPanel.add(new MirebexLabel("New VM Tier Name"), constraints);
            constraints.gridx = 0;
            constraints.gridy = 1;
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.gridheight = 1;
            mainPanel.add(newTierName, constraints);
            JPanel buttonPanel = new JPanel();
            buttonPanel.add(okButton);
            buttonPanel.add(cancelButton);
            constraints.gridx = 2;
            constraints.gridy = 2;
            constraints.gridwidth = 1;
            constraints.gridheight = 1;
            constraints.anchor = GridBagConstraints.SOUTHEAST;
            constraints.fill = GridBagConstraints.NONE;
            mainPanel.add(buttonPanel, constraints);
          cancelButton.setUniformSize(true);
          okButton.setUniformSize(true);
          okButton.setEnabled(false);
           
          newTierDialog.addWindowListener(new WindowAdapter()    
           {
              @Override
              public void windowClosing(WindowEvent e)
              {
                 newTierDialog.dispose();
              }
           });
 
         // Final mainPanel settings
          newTierDialog.getContentPane().add(mainPanel);
          
          newTierDialog.show();
    }
    
    /**
     * Builds a tier holding one fresh VM with a unique name, the installer's vendor name and new
     * hardware, OS and product data. The tier is added to the appliance, and the appliance is set
     * back on the configuration.
     */
    private VirtualMachineCollection createVMTier(String VMTierName ){
    	
    	ApplianceBuildConfiguration abcTemp =buildAppliance.currentApplianceConfiguration;
    	VirtualAppliance vApp = abcTemp.getApplianceSettings();
    	
        VirtualMachineCollection VMTier = VirtualMachineCollection.createVirtualMachineCollection(vApp, VMTierName, "");
        // The start and stop orders are each one above the highest among the tiers already in the
        // combo box, and the new tier is not yet among them. Existing start orders 1 and 3 give
        // the new tier start order 4.
        VirtualSystemEntityStartupInfo vseStartupInfo = buildStartupInfo(listVMTiers(vmTierComboBox));
        VMTier.setVseStartupInfo(vseStartupInfo);
        // One generated UUID string is passed to both the product-information and the
        // installation-information builders.
        UUID vmUuid = UUID.generate();
        String uuid = vmUuid.toString();
        VMTier.addChild(VirtualMachine.createVirtualMachine(VirtualMachine.getUniqueVMName(installer),installer.getInstallerInfoData().getVendorName(),vApp,
    			VirtualMachine.getNewOSPackageInformation(), VirtualMachine.getNewOperatingSystemPackageList(), 
    			VirtualMachine.getNewVirtualHardwareInformation(), VirtualMachine.getNewProductInformationList(installer,uuid), VirtualMachine.getNewAppInstallationInformation(installer,uuid)));
    	
    	vApp.addChild(VMTier);
    	abcTemp.setApplianceSettings(vApp);
		return VMTier;
    }
    
    /**
     * Same dialog pattern as adding a tier, but OK renames the selected tier in place. The
     * too-long case keeps the typed text, while invalid or duplicate names clear it.
     */
    private void showRenameTierDialog(ApplianceBuildConfiguration bac){
          final ApplianceBuildConfiguration abs_config =bac;
          final MirebexDialog renameTierDialog;

          renameTierDialog = new MirebexDialog(MirebexSwingUtil.getParentFrame(this),
                    IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.renameVMTier.dialogTitle"),true);
          renameTierDialog.setSize(300,125);
          renameTierDialog.setResizable(false);

          final MirebexPanel currentNamePanel = new MirebexPanel();
          final MirebexTextField renameTierName =  new MirebexTextField();
          final MirebexButton okButton = new MirebexButton(IAResourceBundle.getValue("Designer.Customizer.ok"));
          final MirebexButton cancelButton = new MirebexButton(IAResourceBundle.getValue("Designer.Customizer.cancel"));
          
         // Textfield listener
        renameTierName.addCaretListener(new CaretListener() {
               public void caretUpdate(CaretEvent e) {
                 if (renameTierName.getText() == null || renameTierName.getText().trim().equals("")) {
                           okButton.setEnabled(false);
                     } else {
                           okButton.setEnabled(true);
                       }
                 }
               });
         
         // Button Listeners
            okButton.addActionListener(new ActionListener() {
               public void actionPerformed(ActionEvent ae) {
                 if (ae.getSource() == okButton) {
                        if(renameTierName.getText() != null || !"".equals(renameTierName.getText())) {
                            String selectionName=renameTierName.getText().trim();
                            boolean isExisting = ApplianceBuildConfiguration.isDuplicateVMTierName(abs_config, selectionName);
                            boolean isValidVMTier = ApplianceBuildConfiguration.isValidName(selectionName);
                            if (selectionName.length() > 60) {
                                JOptionPane.showMessageDialog(null, IAResourceBundle.getValue("Designer.BuildConfiguraiton.name.tooLong"));
                            } else if(!isExisting && isValidVMTier) {
                           // The tier object itself is renamed, so the model sees the new name at
                           // once. Selecting the same object again and repainting makes the combo
                           // box show it.
                           VirtualMachineCollection v = (VirtualMachineCollection)vmTierComboBox.getSelectedItem();
                           String oldVMTierName =v.getName();
                           v.setName(selectionName);
                           renameTierDialog.dispose();
                           updateRemoveButtonState();
                           vmTierComboBox.setSelectedItem(v);
                           repaintVMTab();
                           installer.setSaveDirty(true);
                            } else if(!isValidVMTier)  {
                                JOptionPane.showMessageDialog(null, "<html>"+IAResourceBundle.getValue("Designer.BuildConfiguration.name.invalidName")+"</html>");
                                renameTierName.setText("");
                            } else {
                                JOptionPane.showMessageDialog(null, IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.name.duplicate"));
                                renameTierName.setText("");
                            }
                        }
                 } 
               }
        });
          
           cancelButton.addActionListener(new ActionListener() {
                 public void actionPerformed(ActionEvent ae) {
                 if(ae.getSource() == cancelButton) {
                         renameTierDialog.dispose();
                 }
              }
            });
           
           GridBagConstraints constraints = new GridBagConstraints(0, 0, GridBagConstraints.REMAINDER, 1, 1.0, 1.0,
                          GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5,5,5,5), 0, 0);
           currentNamePanel.add(new MirebexLabel("Specify a new name for the VM Tier"), constraints);
              constraints.gridx = 0;
              constraints.gridy = 1;
              constraints.gridwidth = GridBagConstraints.REMAINDER;
              constraints.gridheight = 1;
              currentNamePanel.add(renameTierName, constraints);
              JPanel buttonPanel = new JPanel();
              buttonPanel.add(okButton);
              buttonPanel.add(cancelButton);
              constraints.gridx = 2;
              constraints.gridy = 2;
              constraints.gridwidth = 1;
              constraints.gridheight = 1;
              constraints.anchor = GridBagConstraints.SOUTHEAST;
              constraints.fill = GridBagConstraints.NONE;
              currentNamePanel.add(buttonPanel, constraints);
           cancelButton.setUniformSize(true);
           okButton.setUniformSize(true);
           okButton.setEnabled(false);
           
           renameTierDialog.addWindowListener(new WindowAdapter()    
           {
            public void windowClosing(WindowEvent e)
            {
                renameTierDialog.dispose();
            }
           });
           // Final mainPanel settings
           renameTierDialog.getContentPane().add(currentNamePanel);
           renameTierDialog.show();
   }
    
    private void removeVMTier(){
        // Reports an error when no tier is selected. Otherwise it asks for confirmation, and
        // removes the tier only on Yes while more than one tier exists. A lone tier is never
        // removed.
        if(vmTierComboBox.getSelectedIndex() == -1) { // Nothing to delete
        JOptionPane.showMessageDialog(MirebexSwingUtil.getParentFrame(this), 
            IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.removeVMTier.noSelection.message"),
                        IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.removeVMTier.noSelection.dialogTitle"),JOptionPane.ERROR_MESSAGE);
        } else {
        	int OPTION;
        	OPTION = JOptionPane.showConfirmDialog(MirebexSwingUtil.getParentFrame(this), 
        			IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.removeVMTier.confirmationMessage"), 
        			IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.removeVMTier.dialogTitle"), 
        			JOptionPane.YES_NO_OPTION);
        	if (OPTION==JOptionPane.YES_OPTION && vmTierComboBox.getItemCount() > 1) {
        		VirtualMachineCollection virtualMachineColl = (VirtualMachineCollection)vmTierComboBox.getSelectedItem();
        		String collName = virtualMachineColl.getName();
        		// The combo box drops the tier and selects index 0 before the model is changed.
        		// The appliance's children are then scanned for a tier with the same name, and the
        		// selected object is removed from that list.
        		vmTierComboBox.removeItem(virtualMachineColl);
        		vmTierComboBox.setSelectedIndex(0);
        		VirtualAppliance vApp = buildAppliance.currentApplianceConfiguration.getApplianceSettings();
        		List tierList = vApp.getAllChildren();
        		Iterator ms = tierList.iterator();
                  while(ms.hasNext()) {
                      VirtualSystemEntity sysEnt = (VirtualSystemEntity)ms.next();
                      if (sysEnt instanceof VirtualMachineCollection) {
                          VirtualMachineCollection vmTier = (VirtualMachineCollection)sysEnt;
                          if(vmTier.getName().equals(collName)){
                              tierList.remove(virtualMachineColl);
                              vApp.setChildren(tierList);
                              break;
                          }
                      }	
                  }
        		
        		buildAppliance.currentApplianceConfiguration.setApplianceSettings(vApp);
        		// With one tier left, the remove button is disabled and both static state fields
        		// are set to 1.
        		updateRemoveButtonState();
        		if(vmTierComboBox.getItemCount() == 1) {
        		  singleTierStateFirst = 1;
        		  singleTierStateSecond = 1;
        		}
        		vApp = null;
                installer.setSaveDirty(true);
        	}
       }
   }
  
   /**
    * Shows a modal dialog for copying the selected tier under a new name, with the same name
    * checks as adding. The appliance is captured when the dialog opens and is the one the copy is
    * added to.
    */
   private void showCopyTierDialog(final ApplianceBuildConfiguration abs_config ){
    final VirtualAppliance vApp = buildAppliance.currentApplianceConfiguration.getApplianceSettings();
            if(vmTierComboBox.getSelectedIndex() == -1) { // Nothing to copy
            JOptionPane.showMessageDialog(null, 
                    IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.copyVMTier.noSelection.message"),
                    IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.copyVMTier.noSelection.dialogTitle"),JOptionPane.ERROR_MESSAGE);
            } else {
                final MirebexDialog copyTierDialog;
                
                copyTierDialog = new MirebexDialog(MirebexSwingUtil.getParentFrame(this),
                        IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.copyVMTier.dialogTitle"),true);
                copyTierDialog.setSize(300,125);
                copyTierDialog.setResizable(false);
                      
                final MirebexPanel newTierPanel = new MirebexPanel();
                final MirebexTextField newTierName =  new MirebexTextField();
                final MirebexButton okButton = new MirebexButton(IAResourceBundle.getValue("Designer.Customizer.ok"));
                final MirebexButton cancelButton = new MirebexButton(IAResourceBundle.getValue("Designer.Customizer.cancel"));
                           
                // Textfield listener
                newTierName.addCaretListener(new CaretListener() {
                           public void caretUpdate(CaretEvent e) {
                                   if (newTierName.getText() == null || newTierName.getText().trim().equals("")) {
                                      okButton.setEnabled(false);
                                   } else {
                                      okButton.setEnabled(true);
                                    }
                             }
                           });
                         
                // Button Listeners
                         okButton.addActionListener(new ActionListener() {
                             public void actionPerformed(ActionEvent ae) {
                                 if (newTierName.getText() != null || !newTierName.getText().trim().equals("")) {
                                        String selectionName=newTierName.getText().trim();
                                        boolean isExisting = ApplianceBuildConfiguration.isDuplicateVMTierName(abs_config, selectionName);
                                        boolean isValidVMTier = ApplianceBuildConfiguration.isValidName(selectionName);
                                        // Too-long names show a message and keep the text. Invalid
                                        // and duplicate names show a message and clear the field.
                                        // The duplicate case uses a different message key than the
                                        // add and rename dialogs.
                                        if (selectionName.length() > 60) {
                                            JOptionPane.showMessageDialog(null, IAResourceBundle.getValue("Designer.BuildConfiguraiton.name.tooLong"));
                                        } else if(!isExisting && isValidVMTier){
                                            VirtualSystemEntityStartupInfo vseSinfo;
                                            vseSinfo =null;
                                            // The copy takes a duplicate of the source tier's
                                            // startup info, so each tier keeps its own start and
                                            // stop orders.
                                            VirtualSystemEntityStartupInfo vseInfo =((VirtualMachineCollection)((VirtualMachineCollection)vmTierComboBox.getSelectedItem()).generateMyClone()).getVseStartupInfo();
                                            // Unlike createVMTier, which places a new tier after
                                            // all others, the copy keeps the source tier's start
                                            // and stop orders. When copyTierCollectionInto returns
                                            // null, the dialog stays open and nothing changes.
                                            VirtualMachineCollection vmc = copyTierCollectionInto(vApp,(VirtualMachineCollection)vmTierComboBox.getSelectedItem(),selectionName,vseInfo);
                                            if(vmc != null) {
                                                vApp.addChild(vmc);
                                                buildAppliance.currentApplianceConfiguration.setApplianceSettings(vApp);
                                                vmTierComboBox.addItem(vmc);
                                                vmTierComboBox.setSelectedItem(vmc);
                                                copyTierDialog.dispose();
                                                installer.setSaveDirty(true);
                                                }
                                        } else if(!isValidVMTier) {
                                            JOptionPane.showMessageDialog(null, "<html>"+IAResourceBundle.getValue("Designer.BuildConfiguration.name.invalidName")+"</html>");
                                            newTierName.setText("");
                                        } else {
                                            JOptionPane.showMessageDialog(null, IAResourceBundle.getValue("Designer.ApplianceBuildConfiguration.name.duplicate"));
                                            newTierName.setText("");
                                        }
                                 }
                             }
                         }); 
                         
                         cancelButton.addActionListener(new ActionListener() {
                                public void actionPerformed(ActionEvent ae) {
                                    if(ae.getSource() == cancelButton) {
                                        copyTierDialog.dispose();
                                    }
                                }
                            });
                         
                         GridBagConstraints constraints = new GridBagConstraints(0, 0, GridBagConstraints.REMAINDER, 1, 1.0, 1.0,
                                       GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5,5,5,5), 0, 0);
                         newTierPanel.add(new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.newVMTier.name")), constraints);
                                constraints.gridx = 0;
                                constraints.gridy = 1;
                                constraints.gridwidth = GridBagConstraints.REMAINDER;
                                constraints.gridheight = 1;
                                newTierPanel.add(newTierName, constraints);
                                JPanel buttonPanel = new JPanel();
                                buttonPanel.add(okButton);
                                buttonPanel.add(cancelButton);
                                constraints.gridx = 2;
                                constraints.gridy = 2;
                                constraints.gridwidth = 1;
                                constraints.gridheight = 1;
                                constraints.anchor = GridBagConstraints.SOUTHEAST;
                                constraints.fill = GridBagConstraints.NONE;
                                newTierPanel.add(buttonPanel, constraints);
                          copyTierDialog.addWindowListener(new WindowAdapter()     
                                {
                                 public void windowClosing(WindowEvent e)
                                 {
                                     copyTierDialog.dispose();
                                 }
                                });
                              cancelButton.setUniformSize(true);
                              okButton.setUniformSize(true);
                              okButton.setEnabled(false);
                         
                              copyTierDialog.getContentPane().add(newTierPanel);
                              copyTierDialog.show();
         }
    }
   
   private static VirtualMachineCollection copyTierCollectionInto(VirtualAppliance vApp,VirtualMachineCollection currentTier,String newName,VirtualSystemEntityStartupInfo copyVseInfo){
       // The copy holds a duplicate of the source tier's VM, with its own chosen VM info, so an
       // edit to the VM through either tier stays in that tier. Only the first VM of the source
       // tier is carried over.
       VirtualMachine onlyVMEntity = (VirtualMachine) VirtualMachine.getAllVirtualMachinesForOneVMCollection(currentTier).get(0).generateMyClone();
       onlyVMEntity.setChoosenVMInfo(onlyVMEntity.getChoosenVMInfo().cloneMe());
       // The new collection is built the same way createVMTier builds one, with an empty third
       // argument. Adding it to the appliance is left to the caller.
       VirtualMachineCollection vMCollObj = VirtualMachineCollection.createVirtualMachineCollection(
               vApp, newName, "");
       vMCollObj.addChild(onlyVMEntity);
       vMCollObj.setVseStartupInfo(copyVseInfo);
       return vMCollObj;
   }
   
    /**
     * Two or more tiers enable removal, and one or none disable it. That matches removeVMTier,
     * which refuses to remove the last tier.
     */
    private void updateRemoveButtonState(){
        if ( vmTierComboBox.getItemCount() <= 1) {
                removeTierButton.setEnabled(false);
        } else {
                removeTierButton.setEnabled(true);
        }
    }
    
    private void repaintVMTab(){
      repaint();
    }
    
    /**
     * Start and stop orders are computed independently. Existing start orders 1, 2, 5 and stop
     * orders 3, 1, 2 give the new tier start 6 and stop 4.
     */
    private VirtualSystemEntityStartupInfo buildStartupInfo (List <VirtualMachineCollection> vmCollList) {
      VirtualSystemEntityStartupInfo startupInfoNew =new  VirtualSystemEntityStartupInfo();
      startupInfoNew.setStartOrder(maxOrder(collectStartupOrders(vmCollList, true)) + 1);
      startupInfoNew.setStopOrder(maxOrder(collectStartupOrders(vmCollList, false)) + 1);
      return startupInfoNew;
  }
  
  /**
   * Needs at least one element, because it seeds the maximum from ord[0]. An empty array throws
   * ArrayIndexOutOfBoundsException. Negative orders are handled like any others.
   */
  private int maxOrder (int[] ord) {
      int max = ord[0];
      for (int i = 0; i < ord.length; i++) {
          if (ord[i] > max) {
              max = ord[i];
          }
      }
      return max;
  }
  
  /**
   * Returns one order per tier in list order: start orders when bStart is true, stop orders
   * otherwise. The array named ports holds these orders.
   */
  private int[] collectStartupOrders (List <VirtualMachineCollection> vsCollList, boolean bStart) {
      int[] ports = new int[vsCollList.size()];
      for (int i=0;i<vsCollList.size();i++) {
          VirtualSystemEntityStartupInfo vse = vsCollList.get(i).getVseStartupInfo();
          if (bStart) {
              ports[i] = vse.getStartOrder();
          } else {
              ports[i] = vse.getStopOrder();
          }
      }
      return ports;
  }
 
  /**
   * Copies the combo box items in display order. The cast relies on every item being a
   * VirtualMachineCollection.
   */
  private List <VirtualMachineCollection> listVMTiers (MirebexComboBox select) {
      List <VirtualMachineCollection> vmTier = new ArrayList <VirtualMachineCollection>();
      for (int i=0;i<select.getItemCount();i++) {
    	  vmTier.add((VirtualMachineCollection)select.getItemAt(i));
      }
      return vmTier;
  }

}
