/*
 * Provides a Swing form for adding, editing or deleting one appliance credential, with a VMware
 * field set (plus an optional associated ESXi host) and an Amazon field set. After construction,
 * createUI builds both field sets and their panels, registers this object on every button and the
 * vCenter checkbox, and calls refreshSettings. refreshSettings clears or loads the fields by mode
 * and lays out only the panel that matches the current configuration's hypervisor type.
 * actionPerformed dispatches all events: choosers and host queries fill fields, while OK, Cancel
 * and Delete update the credential store, the customizer's credentials list and the current build
 * configuration, then close the customizer's dialog.
 */
package com.zerog.ia.designer.customizers;

import com.mirebex.ia.credstore.CredentialStore;
import com.mirebex.ia.credstore.CredentialStoreException;
import com.mirebex.ia.credstore.CredentialStoreKeyException;
import com.mirebex.ia.credstore.IACredentialStoreIdentity;
import com.mirebex.ia.credstore.InstallAnywhereCredentialStore;
import com.mirebex.ia.vapp.datastructures.AmazonCredentialInformationImpl;
import com.mirebex.ia.vapp.datastructures.VMWareCredentialInformationImpl;
import com.mirebex.ia.vapp.datastructures.enums.CredentialType;
import com.mirebex.ia.vapp.datastructures.interfaces.CredentialInformation;
import com.mirebex.ia.vapp.datastructures.interfaces.VMWareCredentialInformation;
import com.mirebex.ia.vi.vmware.exceptions.ESXConnectException;
import com.mirebex.ia.vi.vmware.util.VAppUtils;
import com.zerog.ia.designer.build.ApplianceBuildConfiguration;
import com.zerog.ia.installer.Installer;
import com.zerog.util.IAResourceBundle;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileFilter;

import unnamed.FormButton;
import unnamed.FormCheckBox;
import unnamed.FormLabel;
import unnamed.FormPanel;
import unnamed.FormPasswordField;
import unnamed.FormTextField;
import unnamed.LayoutConstants;
import unnamed.UiFonts;

/**
 * Holds both field sets at once but shows only one of them. The mode and the build appliance given
 * to the constructor decide which values are loaded and what OK does. Every component field stays
 * null until createUI runs, so no other method here may be called before it.
 */
public class ApplianceCredentialsInfo extends FormPanel implements ActionListener {
    // Amazon Variables
    private FormLabel amazonHostNameLbl;
    private FormLabel amazonUserNameLbl;
    private FormLabel amazonPasswordLbl;
    /**
     * Helper host fields; saving copies their text onto the helper host machine object nested
     * inside the Amazon credential, not onto the credential itself.
     */
    private FormTextField amazonHelperHostTF;
    private FormTextField amazonHelperUserTF;
    private FormPasswordField amazonHelperPasswordTF;

    private FormLabel amazonAccountNumberLbl;
    private FormLabel amazonSecretKeyLbl;
    private FormLabel amazonAccessKeyLbl;
    private FormLabel amazonPrivateKeyLbl;
    private FormLabel amazonX509Lbl;

    /**
     * refreshSettings enables or disables these five Amazon fields as a group from the
     * configuration's deploy-appliance setting, both when clearing fields in add mode and when
     * loading an Amazon credential in edit mode.
     */
    private FormTextField amazonAccountNumberTF;
    private FormTextField amazonSecretKeyTF;
    private FormTextField amazonAccessKeyTF;
    /**
     * The two path fields are 10 columns wide rather than 20 because a Choose button shares their
     * row; their text comes from the file choosers or is typed by hand, and it is saved as given.
     */
    private FormTextField amazonPrivateKeyPathTF;
    private FormTextField amazonX509PathTF;

    /**
     * Each opens a modal file chooser from actionPerformed; an approved choice puts the file's
     * absolute path in the matching path field, and a cancelled one leaves the field unchanged.
     */
    private FormButton amazonPrivateKeyButton;
    private FormButton amazonX509Button;

    private FormLabel vmwareHostNameLbl;
    private FormLabel vmwareUserNameLbl;
    private FormLabel vmwarePasswordLbl;

    /**
     * Pointers for vApp appliance installer
     */
    private FormLabel vmwareDatacenterLbl;
    private FormLabel vmwareDatastoreLbl;

    /**
     * Host, user name and password must all be non-empty before any of the three VMware Choose
     * buttons will query the host. The password field's text is passed as plain text both to that
     * query and to the saved credential.
     */
    private FormTextField vmwareHostNameTF;
    private FormTextField vmwareUserNameTF;
    private FormPasswordField vmwarePasswordTF;
    /**
     * Datacenter, datastore and resource-pool values can be typed directly or picked from the name
     * list the host returns; saving reads whatever text the field holds at that moment.
     */
    private FormTextField vmwareDatacenterTF;
    private FormTextField vmwareDatastoreTF;

    private FormButton vmwareDatacenterButton;
    private FormButton vmwareDatastoreButton;

    /**
     * Its selection state decides two things: whether the six associated ESXi text fields are
     * enabled, and whether saving copies their values into the credential. When it is cleared, the
     * ESXi text is neither editable nor saved.
     */
    private FormCheckBox vcenterCheckBox;

    /**
     * Pointers for ESXi appliance installer
     */
    private FormLabel esxiHostNameLbl;
    private FormLabel esxiUserNameLbl;
    private FormLabel esxiPasswordLbl;
    private FormLabel esxiDatacenterLbl;
    private FormLabel esxiDatastoreLbl;

    /**
     * These feed the three ESXi Choose buttons and, only when the vCenter checkbox is selected,
     * the associated ESXi values of the saved credential.
     */
    private FormTextField esxiHostNameTF;
    private FormTextField esxiUserNameTF;
    private FormPasswordField esxiPasswordTF;
    private FormTextField esxiDatacenterTF;
    private FormTextField esxiDatastoreTF;

    /**
     * These buttons are never disabled together with the ESXi text fields, so they stay clickable
     * when the checkbox is cleared; they still query nothing unless the ESXi host, user and
     * password fields are filled.
     */
    private FormButton esxiDatacenterButton;
    private FormButton esxiDatastoreButton;
    
    private FormLabel vmwareResourcePoolLbl;
    private FormLabel esxiResourcePoolLbl;

    /**
     * A resource-pool row exists for both the main host and the associated ESXi host, and each is
     * built and laid out in the same way as the datacenter and datastore rows.
     */
    private FormTextField vmwareResourcePoolTF;
    private FormTextField esxiResourcePoolTF;
    
    private FormButton vmwareResourcePoolButton;
    private FormButton esxiResourcePoolButton;

    /**
     * Set only by refreshSettings when it receives a non-null installer. Every credential-store
     * lookup in this panel passes it to InstallAnywhereCredentialStore.getInstance.
     */
    private Installer installer;
    /**
     * Gives access to the current build configuration and to the customizer that owns the
     * credentials list, the manage button and the dialog this panel sits in. It stays null if the
     * constructor receives null, and createUI dereferences it without a check.
     */
    private TBuildAppliance buildAppliance;

    
    /**
     * Built by majorLayoutForAmazon; refreshSettings sets its visibility and hands it to
     * layoutContent when the hypervisor type is Amazon.
     */
    public FormPanel amazonPanel;
    public FormPanel vmwarePanel;

    private boolean refreshing;
    public FormButton okButtn;
    public FormButton cancelBttn;
    /**
     * Its visibility is set from mode every time layoutContent runs, so it is only shown while
     * editing an existing credential.
     */
    public FormButton deleteBttn;
    /**
     * Shared by both panels. createVMWareFields assigns a label that majorLayoutForVMWare adds,
     * then createAmazonFields replaces the field with a new label that majorLayoutForAmazon adds,
     * so each panel gets its own instance and the field ends up holding the Amazon one.
     */
    public FormLabel nicknameLbl;
    /**
     * Each nickname is the key under which a credential is stored and removed; edit mode makes
     * both fields non-editable so that key cannot change while the entry is being replaced.
     */
    public FormTextField nicknameOfVMWareTF;
    public FormTextField nicknameOfAmazonTF;
    // 2 = add a new credential, 1 = edit the selected credential
    private short mode = 2;
    /**
     * Holds OK, Cancel and Delete. It is created once in createUI and reused by every call to
     * layoutContent, which fills it again.
     */
    public FormPanel buttonPanel;

    /**
     * Builds no components; createUI must be called afterwards. mode is expected to be 1 or 2.
     * With any other value refreshSettings neither clears nor loads fields, and OK does nothing.
     */
    public ApplianceCredentialsInfo(TBuildAppliance buildAppliance, short mode) {
        // keep the build appliance
        if (buildAppliance != null) {
            this.buildAppliance = buildAppliance;
        }
        // Setting the mode.
        this.mode = mode;
        this.setFont(UiFonts.defaultFont);      
    }
    /**
     * Order matters here. The buttons and buttonPanel must exist before refreshSettings reaches
     * layoutContent, the VMware panel must be laid out before createAmazonFields replaces the
     * shared nickname label, and listeners can be registered only after every source component
     * exists.
     */
    public void createUI() {
        okButtn = new FormButton(IAResourceBundle.getValue("Designer.FontChooser.ok"));
        cancelBttn = new FormButton(IAResourceBundle.getValue("Designer.FontChooser.cancel"));
        deleteBttn = new FormButton(IAResourceBundle.getValue("Designer.Customizer.delete"));
        buttonPanel = new FormPanel();
//        Create the fields
        createVMWareFields();
//        Layout the appliance credentials panel
        majorLayoutForVMWare();
//         Create the fields
        createAmazonFields();
//        Layout the appliance credentials panel
        majorLayoutForAmazon();
        // Registering more than once would deliver each event twice, since Swing keeps every
        // listener added to a button, including duplicates.
        registerListeners();
        // Uses the installer held by the build appliance. This call loads or clears the fields and
        // performs the first layout; if that installer or the current configuration is null,
        // nothing is ever added to this panel.
        refreshSettings(buildAppliance.getInstaller());
      
    }
    /**
     * Rebuilds this panel's content around one field panel. It removes whatever was added before,
     * fills buttonPanel, puts the field panel and the buttons in a padded container, and adds that
     * container inside a scroll pane.
     */
    private void layoutContent(FormPanel contentPanel) {
        // Clears the previous scroller so that a repeated refresh replaces the content instead of
        // stacking a second copy beneath it.
        removeAll();
        // button panel
        int x = 0;
        int y = 0;
        // x++ places OK, Cancel and Delete in columns 0, 1 and 2 of one row.
        buttonPanel.add(okButtn, x++, y, 1, 1, LayoutConstants.defaultConstraints.HORIZONTAL, new Insets(2, 2, 2, 4), LayoutConstants.defaultConstraints.CENTER, 0.0, 0.0);
        buttonPanel.add(cancelBttn, x++, y, 1, 1, LayoutConstants.defaultConstraints.HORIZONTAL, new Insets(2, 4, 2, 2), LayoutConstants.defaultConstraints.CENTER, 0.0, 0.0);
        buttonPanel.add(deleteBttn, x++, y, 1, 1, LayoutConstants.defaultConstraints.HORIZONTAL, new Insets(2, 4, 2, 2), LayoutConstants.defaultConstraints.CENTER, 0.0, 0.0);
        // Nothing exists to delete while a new credential is being added, so Delete is hidden
        // then; any other mode value leaves its visibility as it was.
        if(mode == 2)
            deleteBttn.setVisible(false);
        else if (mode == 1)
            deleteBttn.setVisible(true);
        // container panel
        contentPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLoweredBevelBorder(), ""));
        FormPanel containerPanel = new FormPanel();
        int cx = 0;
        int cy = 0;
        // A 10-pixel empty border on every side keeps the field panel and the buttons away from
        // the scroll pane's edge.
        containerPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // The field panel occupies row 0 across the full width; cy++ moves the button panel to the
        // next row, one column in and anchored to the top.
        containerPanel.add(contentPanel, cx, cy++, LayoutConstants.defaultConstraints.REMAINDER, LayoutConstants.defaultConstraints.RELATIVE, LayoutConstants.defaultConstraints.BOTH, new Insets(0, 0, 0, 0), LayoutConstants.defaultConstraints.WEST, 1.0, 0.0);
        containerPanel.add(buttonPanel, cx + 1, cy, LayoutConstants.defaultConstraints.REMAINDER, LayoutConstants.defaultConstraints.REMAINDER, LayoutConstants.defaultConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), LayoutConstants.defaultConstraints.NORTH, 0.0, 1.0);

        JScrollPane scroller = new JScrollPane(containerPanel);
        // The scroll pane asks for 690 by 420 pixels; a field panel larger than that scrolls
        // inside it instead of enlarging the panel.
        scroller.setPreferredSize(new Dimension(690, 420));
        scroller.setBorder(BorderFactory.createEmptyBorder());
        add(scroller, 0, 1, 1, LayoutConstants.defaultConstraints.REMAINDER, LayoutConstants.defaultConstraints.BOTH, new Insets(0, 0, 0, 0), LayoutConstants.defaultConstraints.WEST, 1.0, 1.0);
        repaint();
    }
    /**
     * Creates every Amazon label, field and button but adds none of them; majorLayoutForAmazon
     * must run afterwards to place them.
     */
    private void createAmazonFields() {
        
        // Replaces the nickname label created for the VMware panel; that panel keeps its own
        // instance because it was laid out before this assignment.
        nicknameLbl = new FormLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceCredentialsInfo.IdentityName"));
        nicknameOfAmazonTF = new FormTextField();
        nicknameOfAmazonTF.setColumns(20);
        
        amazonHostNameLbl = new FormLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAmazonCredentialsInfo.HostName"));
        amazonUserNameLbl = new FormLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAmazonCredentialsInfo.UserName"));
        amazonPasswordLbl = new FormLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAmazonCredentialsInfo.Password"));

        amazonHostNameLbl.setFont(UiFonts.defaultFont); 
        amazonUserNameLbl.setFont(UiFonts.defaultFont);        
        amazonPasswordLbl.setFont(UiFonts.defaultFont);

        amazonHelperHostTF = new FormTextField();
        amazonHelperHostTF.setColumns(20);
        amazonHelperUserTF = new FormTextField();
        amazonHelperUserTF.setColumns(20);
        amazonHelperPasswordTF = new FormPasswordField();
        amazonHelperPasswordTF.setColumns(20);

        amazonAccountNumberLbl = new FormLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAmazonCredentialsInfo.accountNumber"));
        amazonSecretKeyLbl = new FormLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAmazonCredentialsInfo.secretKey"));
        amazonAccessKeyLbl = new FormLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAmazonCredentialsInfo.accessKey"));
        amazonPrivateKeyLbl = new FormLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAmazonCredentialsInfo.privateKey"));
        amazonX509Lbl = new FormLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAmazonCredentialsInfo.x509Certificate"));
        
        nicknameLbl.setFont(UiFonts.defaultFont);
        amazonAccountNumberLbl.setFont(UiFonts.defaultFont);
        amazonSecretKeyLbl.setFont(UiFonts.defaultFont);
        amazonAccessKeyLbl.setFont(UiFonts.defaultFont);
        amazonPrivateKeyLbl.setFont(UiFonts.defaultFont);
        amazonX509Lbl.setFont(UiFonts.defaultFont);

        amazonAccountNumberTF = new FormTextField();
        amazonAccountNumberTF.setColumns(20);
        amazonSecretKeyTF = new FormTextField();
        amazonSecretKeyTF.setColumns(20);
        amazonAccessKeyTF = new FormTextField();
        amazonAccessKeyTF.setColumns(20);
        amazonPrivateKeyPathTF = new FormTextField();
        amazonPrivateKeyPathTF.setColumns(10);
        amazonX509PathTF = new FormTextField();
        amazonX509PathTF.setColumns(10);

        // Both chooser buttons carry the same bundle text; actionPerformed tells them apart by
        // object identity, not by their label.
        amazonPrivateKeyButton = new FormButton(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAmazonCredentialsInfo.chooseButton"));
        amazonX509Button = new FormButton(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAmazonCredentialsInfo.chooseButton"));
    }
    /**
     * Places components row by row: a label sits in column 0, its field spans from column 1 to the
     * end of the row, and y++ on the field moves on to the next row.
     */
    public void majorLayoutForAmazon() {
        // Create main panel
        amazonPanel = new FormPanel();
        amazonPanel.setBackground(getBackground());

       // Counter for panel
        int x = 0;
        int y = 0;

        // The subtitle spans two columns on a row of its own, above the nickname row.
        amazonPanel.add(new FormLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAmazonCredentialsInfo.Subtitle")), x, y++, 2, 1, LayoutConstants.defaultConstraints.NONE, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);
        amazonPanel.add(nicknameLbl, x, y, 1, 1, LayoutConstants.defaultConstraints.NONE, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);
        amazonPanel.add(nicknameOfAmazonTF, x + 1, y++, LayoutConstants.defaultConstraints.REMAINDER, 1, LayoutConstants.defaultConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 1.0, 0.0);

        // HOSTNAME
        amazonPanel.add(amazonHostNameLbl, x, y, 1, 1, LayoutConstants.defaultConstraints.NONE, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);
        amazonPanel.add(amazonHelperHostTF, x + 1, y++, LayoutConstants.defaultConstraints.REMAINDER, 1, LayoutConstants.defaultConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 1.0, 0.0);

        // USERNAME
        amazonPanel.add(amazonUserNameLbl, x, y, 1, 1, LayoutConstants.defaultConstraints.NONE, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);
        amazonPanel.add(amazonHelperUserTF, x + 1, y++, LayoutConstants.defaultConstraints.REMAINDER, 1, LayoutConstants.defaultConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 1.0, 0.0);

        // PASSWORD
        amazonPanel.add(amazonPasswordLbl, x, y, 1, 1, LayoutConstants.defaultConstraints.NONE, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);
        amazonPanel.add(amazonHelperPasswordTF, x + 1, y++, LayoutConstants.defaultConstraints.REMAINDER, 1, LayoutConstants.defaultConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 1.0, 0.0);

        // ACCOUNT NUMBER
        amazonPanel.add(amazonAccountNumberLbl, x, y, 1, 1, LayoutConstants.defaultConstraints.NONE, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);
        amazonPanel.add(amazonAccountNumberTF, x + 1, y++, LayoutConstants.defaultConstraints.REMAINDER, 1, LayoutConstants.defaultConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 1.0, 0.0);

        // SECRET KEY
        amazonPanel.add(amazonSecretKeyLbl, x, y, 1, 1, LayoutConstants.defaultConstraints.NONE, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);
        amazonPanel.add(amazonSecretKeyTF, x + 1, y++, LayoutConstants.defaultConstraints.REMAINDER, 1, LayoutConstants.defaultConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);

        // ACCESS KEY
        amazonPanel.add(amazonAccessKeyLbl, x, y, 1, 1, LayoutConstants.defaultConstraints.NONE, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);
        amazonPanel.add(amazonAccessKeyTF, x + 1, y++, LayoutConstants.defaultConstraints.REMAINDER, 1, LayoutConstants.defaultConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);

        // PRIVATE KEY PATH
        amazonPanel.add(amazonPrivateKeyLbl, x, y, 1, 1, LayoutConstants.defaultConstraints.NONE, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);
        // The path field uses RELATIVE width so it stops short of the last cell, and the Choose
        // button takes the rest of the row; y advances only after the button, so both share one
        // row.
        amazonPanel.add(amazonPrivateKeyPathTF, x + 1, y, LayoutConstants.defaultConstraints.RELATIVE, 1, LayoutConstants.defaultConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 1.0, 0.0);
        amazonPanel.add(amazonPrivateKeyButton, x + 3, y++, LayoutConstants.defaultConstraints.REMAINDER, 1, LayoutConstants.defaultConstraints.NONE, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);

        // X509 CERTIFICATE PATH
        amazonPanel.add(amazonX509Lbl, x, y, 1, 1, LayoutConstants.defaultConstraints.NONE, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);
        amazonPanel.add(amazonX509PathTF, x + 1, y, LayoutConstants.defaultConstraints.RELATIVE, 1, LayoutConstants.defaultConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 1.0, 0.0);
        amazonPanel.add(amazonX509Button, x + 3, y++, LayoutConstants.defaultConstraints.REMAINDER, 1, LayoutConstants.defaultConstraints.NONE, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);

        // Filler widget
        amazonPanel.add(new FormLabel(), x, y++, LayoutConstants.defaultConstraints.REMAINDER, 1, LayoutConstants.defaultConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 1.0, 0.0);
    }
    /**
     * Creates the VMware and associated ESXi components without adding them. It runs before
     * createAmazonFields, so its nickname label is the one majorLayoutForVMWare places.
     */
    private void createVMWareFields() {
//        nickname label and textField instantiations
        nicknameLbl = new FormLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceCredentialsInfo.IdentityName"));
        nicknameOfVMWareTF = new FormTextField();
        nicknameOfVMWareTF.setColumns(20);
        
        vmwareHostNameLbl = new FormLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceVMWareCredentialsInfo.hostname"));
        vmwareUserNameLbl = new FormLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceVMWareCredentialsInfo.username"));
        vmwarePasswordLbl = new FormLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceVMWareCredentialsInfo.password"));
        vmwareDatacenterLbl = new FormLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceVMWareCredentialsInfo.datacenter"));
        vmwareDatastoreLbl = new FormLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceVMWareCredentialsInfo.datastore"));
        vmwareResourcePoolLbl = new FormLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceVMWareCredentialsInfo.resourcePool"));
        // The ESXi labels have their own bundle keys, so the associated-host rows can be worded
        // differently from the main host rows.
        esxiHostNameLbl = new FormLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceVMWareCredentialsInfo.ESXihostname"));
        esxiUserNameLbl = new FormLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceVMWareCredentialsInfo.ESXiusername"));
        esxiPasswordLbl = new FormLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceVMWareCredentialsInfo.ESXipassword"));
        esxiDatacenterLbl = new FormLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceVMWareCredentialsInfo.ESXidatacenter"));
        esxiDatastoreLbl = new FormLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceVMWareCredentialsInfo.ESXidatastore"));
        esxiResourcePoolLbl = new FormLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceVMWareCredentialsInfo.ESXiresourcePool"));

        
        nicknameLbl.setFont(UiFonts.defaultFont);
        vmwareHostNameLbl.setFont(UiFonts.defaultFont); 
        vmwareUserNameLbl.setFont(UiFonts.defaultFont);        
        vmwarePasswordLbl.setFont(UiFonts.defaultFont);
        vmwareDatacenterLbl.setFont(UiFonts.defaultFont); 
        vmwareDatastoreLbl.setFont(UiFonts.defaultFont);    
        vmwareResourcePoolLbl.setFont(UiFonts.defaultFont);
        esxiHostNameLbl.setFont(UiFonts.defaultFont); 
        esxiUserNameLbl.setFont(UiFonts.defaultFont);        
        esxiPasswordLbl.setFont(UiFonts.defaultFont);
        esxiDatacenterLbl.setFont(UiFonts.defaultFont); 
        esxiDatastoreLbl.setFont(UiFonts.defaultFont); 
        esxiResourcePoolLbl.setFont(UiFonts.defaultFont); 
        
        
        

        vmwareHostNameTF = new FormTextField();
        vmwareHostNameTF.setColumns(20);
        vmwareUserNameTF = new FormTextField();
        vmwareUserNameTF.setColumns(20);
        vmwarePasswordTF = new FormPasswordField();
        vmwarePasswordTF.setColumns(20);
        vmwareDatacenterTF = new FormTextField();
        vmwareDatacenterTF.setColumns(10);
        vmwareDatastoreTF = new FormTextField();
        vmwareDatastoreTF.setColumns(10);
        vmwareResourcePoolTF = new FormTextField();
        vmwareResourcePoolTF.setColumns(10);

        esxiHostNameTF = new FormTextField();
        esxiHostNameTF.setColumns(20);
        esxiUserNameTF = new FormTextField();
        esxiUserNameTF.setColumns(20);
        esxiPasswordTF = new FormPasswordField();
        esxiPasswordTF.setColumns(20);
        esxiDatacenterTF = new FormTextField();
        esxiDatacenterTF.setColumns(10);
        esxiDatastoreTF = new FormTextField();
        esxiDatastoreTF.setColumns(10);
        esxiResourcePoolTF = new FormTextField();
        esxiResourcePoolTF.setColumns(10);

        vcenterCheckBox = new FormCheckBox(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceVMWareCredentialsInfo.vCenterInstance"));
        vcenterCheckBox.setFont(UiFonts.defaultFont);
        
        // All six Choose buttons reuse the Amazon chooser label key, so they read the same as the
        // Amazon Choose buttons.
        vmwareDatacenterButton = new FormButton(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAmazonCredentialsInfo.chooseButton")); 
        vmwareDatastoreButton = new FormButton(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAmazonCredentialsInfo.chooseButton")); 
        esxiDatacenterButton = new FormButton(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAmazonCredentialsInfo.chooseButton")); 
        esxiDatastoreButton = new FormButton(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAmazonCredentialsInfo.chooseButton")); 
        vmwareResourcePoolButton = new FormButton(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAmazonCredentialsInfo.chooseButton")); 
        esxiResourcePoolButton = new FormButton(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceAmazonCredentialsInfo.chooseButton")); 
    }
    /**
     * Lays out the main host rows, the vCenter checkbox, and then an indented section for the
     * associated ESXi host. It must run while nicknameLbl still holds the VMware label.
     */
    public void majorLayoutForVMWare() {
        // Main panel
        int x = 0;
        int y = 0;
        
        vmwarePanel = new FormPanel();
        vmwarePanel.setBackground(getBackground());

        vmwarePanel.add(new FormLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceVMWareCredentialsInfo.Subtitle")), x, y++, 2, 1, LayoutConstants.defaultConstraints.NONE, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);
        // IDENTITY NAME
        vmwarePanel.add(nicknameLbl, x, y, 1, 1, LayoutConstants.defaultConstraints.NONE, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);
        vmwarePanel.add(nicknameOfVMWareTF, x + 1, y++, LayoutConstants.defaultConstraints.REMAINDER, 1, LayoutConstants.defaultConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 1.0, 0.0);
        // HOSTNAME
        vmwarePanel.add(vmwareHostNameLbl, x, y, 1, 1, LayoutConstants.defaultConstraints.NONE, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);
        vmwarePanel.add(vmwareHostNameTF, x + 1, y++, LayoutConstants.defaultConstraints.REMAINDER, 1, LayoutConstants.defaultConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 1.0, 0.0);
        // USERNAME
        vmwarePanel.add(vmwareUserNameLbl, x, y, 1, 1, LayoutConstants.defaultConstraints.NONE, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);
        vmwarePanel.add(vmwareUserNameTF, x + 1, y++, LayoutConstants.defaultConstraints.REMAINDER, 1, LayoutConstants.defaultConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);
        // PASSWORD
        vmwarePanel.add(vmwarePasswordLbl, x, y, 1, 1, LayoutConstants.defaultConstraints.NONE, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);
        vmwarePanel.add(vmwarePasswordTF, x + 1, y++, LayoutConstants.defaultConstraints.REMAINDER, 1, LayoutConstants.defaultConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);
        // DATACENTER
        vmwarePanel.add(vmwareDatacenterLbl, x, y, 1, 1, LayoutConstants.defaultConstraints.NONE, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);
        vmwarePanel.add(vmwareDatacenterTF, x + 1, y, LayoutConstants.defaultConstraints.RELATIVE, 1, LayoutConstants.defaultConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 1.0, 0.0);
        // Each Choose button sits at column 3 after a RELATIVE-width field, the same pattern used
        // for the Amazon path rows.
        vmwarePanel.add(vmwareDatacenterButton, x + 3, y++, LayoutConstants.defaultConstraints.REMAINDER, 1, LayoutConstants.defaultConstraints.NONE, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);
        // DATASTORE
        vmwarePanel.add(vmwareDatastoreLbl, x, y, 1, 1, LayoutConstants.defaultConstraints.NONE, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);
        vmwarePanel.add(vmwareDatastoreTF, x + 1, y, LayoutConstants.defaultConstraints.RELATIVE, 1, LayoutConstants.defaultConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);
        vmwarePanel.add(vmwareDatastoreButton, x + 3, y++, LayoutConstants.defaultConstraints.REMAINDER, 1, LayoutConstants.defaultConstraints.NONE, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);
//        RESOURCEPOOL
        vmwarePanel.add(vmwareResourcePoolLbl, x, y, 1, 1, LayoutConstants.defaultConstraints.NONE, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);
        vmwarePanel.add(vmwareResourcePoolTF, x + 1, y, LayoutConstants.defaultConstraints.RELATIVE, 1, LayoutConstants.defaultConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);
        vmwarePanel.add(vmwareResourcePoolButton, x + 3, y++, LayoutConstants.defaultConstraints.REMAINDER, 1, LayoutConstants.defaultConstraints.NONE, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);
        // vCenter check box
        vmwarePanel.add(vcenterCheckBox, x, y++, 2, 1, LayoutConstants.defaultConstraints.NONE, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);
        // A new section for Associated ESXi Host's Credentials
        FormLabel vcenterSectionLbl = new FormLabel(IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceVMWareCredentialsInfo.vCenterInstanceLabel"));
        vcenterSectionLbl.setFont(UiFonts.defaultFont);
        // The section label and the ESXi labels get a 15-pixel left inset instead of 5, which
        // indents the associated-host block under the checkbox.
        vmwarePanel.add(vcenterSectionLbl,
                x, y++, 2, 1, LayoutConstants.defaultConstraints.NONE, new Insets(5, 15, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);
        // HOSTNAME
        vmwarePanel.add(esxiHostNameLbl, x, y, 1, 1, LayoutConstants.defaultConstraints.NONE, new Insets(5, 15, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);
        vmwarePanel.add(esxiHostNameTF, x + 1, y++, LayoutConstants.defaultConstraints.REMAINDER, 1, LayoutConstants.defaultConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 1.0, 0.0);
        // USERNAME
        vmwarePanel.add(esxiUserNameLbl, x, y, 1, 1, LayoutConstants.defaultConstraints.NONE, new Insets(5, 15, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);
        vmwarePanel.add(esxiUserNameTF, x + 1, y++, LayoutConstants.defaultConstraints.REMAINDER, 1, LayoutConstants.defaultConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);
        // PASSWORD
        vmwarePanel.add(esxiPasswordLbl, x, y, 1, 1, LayoutConstants.defaultConstraints.NONE, new Insets(5, 15, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);
        vmwarePanel.add(esxiPasswordTF, x + 1, y++, LayoutConstants.defaultConstraints.REMAINDER, 1, LayoutConstants.defaultConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);
        // DATACENTER
        vmwarePanel.add(esxiDatacenterLbl, x, y, 1, 1, LayoutConstants.defaultConstraints.NONE, new Insets(5, 15, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);
        vmwarePanel.add(esxiDatacenterTF, x + 1, y, LayoutConstants.defaultConstraints.RELATIVE, 1, LayoutConstants.defaultConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 1.0, 0.0);
        vmwarePanel.add(esxiDatacenterButton, x + 3, y++, LayoutConstants.defaultConstraints.REMAINDER, 1, LayoutConstants.defaultConstraints.NONE, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);
        // DATASTORE
        vmwarePanel.add(esxiDatastoreLbl, x, y, 1, 1, LayoutConstants.defaultConstraints.NONE, new Insets(5, 15, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);
        vmwarePanel.add(esxiDatastoreTF, x + 1, y, LayoutConstants.defaultConstraints.RELATIVE, 1, LayoutConstants.defaultConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);
        vmwarePanel.add(esxiDatastoreButton, x + 3, y++, LayoutConstants.defaultConstraints.REMAINDER, 1, LayoutConstants.defaultConstraints.NONE, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);
        // RESOURCEPOOL
        vmwarePanel.add(esxiResourcePoolLbl, x, y, 1, 1, LayoutConstants.defaultConstraints.NONE, new Insets(5, 15, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);
        vmwarePanel.add(esxiResourcePoolTF, x + 1, y, LayoutConstants.defaultConstraints.RELATIVE, 1, LayoutConstants.defaultConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);
        vmwarePanel.add(esxiResourcePoolButton, x + 3, y++, LayoutConstants.defaultConstraints.REMAINDER, 1, LayoutConstants.defaultConstraints.NONE, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 0.0, 0.0);
        // Filler widget
        vmwarePanel.add(new FormLabel(), x, y++, LayoutConstants.defaultConstraints.REMAINDER, 1, LayoutConstants.defaultConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), LayoutConstants.defaultConstraints.WEST, 1.0, 1.0);
    }
    /**
     * Dispatches each registered event by comparing its source with each component in turn. While
     * the build appliance has no current configuration, no event has any effect, not even Cancel.
     */
    public void actionPerformed(ActionEvent e) {
        ApplianceBuildConfiguration abc = null;
        if (buildAppliance.currentApplianceConfiguration != null) {
            
                // Every host-query branch below follows one pattern: check the three connection
                // fields, ask the host for a name list, offer it in an input dialog, and copy a
                // non-empty choice into the field.
                if (e.getSource() == amazonPrivateKeyButton) {
                   
                    // Choose the private key file.
                    String result = chooseAmazonPrivateKeyFile("Choose Amazon Private Key");
                    // A null result means the chooser was closed without approval, so the path
                    // field keeps its earlier text.
                    if (result != null) {
                        amazonPrivateKeyPathTF.setText(result);
                        
                    }
                } else if (e.getSource() == amazonX509Button) {
                    
                    // Choose X509 Certificate
                    String path = chooseX509CertificateFile("Choose Amazon X.509 Certificate");
                    // Same handling as the private key: only an approved choice replaces the
                    // certificate path.
                    if (path != null) {
                        amazonX509PathTF.setText(path);
                    }
                }
                // Pressing on the the datacenter Button for VMware
             else if (e.getSource() == vmwareDatacenterButton) {
                // The host is queried only when host, user name and password are all non-empty;
                // otherwise an error dialog asks for them and no connection is attempted.
                if (hasVMWareConnectionDetails()) {
                    // The query runs on the event thread and blocks it until the host answers or
                    // the call throws ESXConnectException, which is caught below.
                    try {
                        // get the list of datacenters associated to the Hostname.
                        List<String> datacenterList = VAppUtils.getDataCenterNamesForESX(vmwareHostNameTF.getText(),vmwareUserNameTF.getText(),vmwarePasswordTF.getText());
                        // show the user these options.
                        String str = (String) JOptionPane.showInputDialog(this,
                                IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceVMWareCredentialsInfo.chooseDataCenter"),
                                IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceVMWareCredentialsInfo.chooseDataCenter"),
                                JOptionPane.QUESTION_MESSAGE, 
                                null,
                                datacenterList.toArray(), datacenterList.get(0));
                        // showInputDialog returns null when the dialog is cancelled; a null or
                        // empty choice leaves the field as it was. The first name in the list is
                        // offered as the initial selection.
                        if (str != null && !str.isEmpty()) {
                            vmwareDatacenterTF.setText(str);
                        }
                    } catch (ESXConnectException esx) {
                        // A connection failure only shows a message; the datacenter field keeps
                        // whatever it held before.
                        JOptionPane.showMessageDialog(this, IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceVMWareCredentialsInfo.datacenterUnavailable"));

                    }
                } else {
                    JOptionPane.showMessageDialog(this,
                            "Please fill the details for Hostname, username & password",
                            "Incomplete Information",
                            JOptionPane.ERROR_MESSAGE);
                }
            } else if (e.getSource() == vmwareDatastoreButton) {
                // Same flow as the datacenter branch, but asks the same host for datastore names
                // and fills the datastore field.
                if (hasVMWareConnectionDetails()) {
                    try {
                        // get the list of datatores associated to the Hostname.
                        List<String> datastoreList = VAppUtils.getDataStoreNamesForESX(vmwareHostNameTF.getText(),vmwareUserNameTF.getText(),vmwarePasswordTF.getText());
                        // show the list's options to the user.
                        String str = (String) JOptionPane.showInputDialog(this,
                                IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceVMWareCredentialsInfo.chooseDatastore"),
                                IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceVMWareCredentialsInfo.chooseDatastore"),
                                JOptionPane.QUESTION_MESSAGE, 
                                null,
                                datastoreList.toArray(), datastoreList.get(0));
                        if (str != null && !str.isEmpty()) {
                            vmwareDatastoreTF.setText(str);
                        }
                    } catch (ESXConnectException esx) {
                        JOptionPane.showMessageDialog(this, IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceVMWareCredentialsInfo.datastoreUnavailable"));

                    }
                } else {
                    JOptionPane.showMessageDialog(this,
                            "Please fill the details for Hostname, username & password",
                            "Incomplete Information",
                            JOptionPane.ERROR_MESSAGE);
                }
            }
                    else if (e.getSource()== vmwareResourcePoolButton) 
                    {
                        // Same flow for resource-pool names, using the main host fields; the extra
                        // boolean argument is passed through to VAppUtils as true.
                        if (hasVMWareConnectionDetails()) {
                        try {
                            // get the list of Resourcepool associated to the Hostname.
                            List<String> resourcepoolList = VAppUtils.getResourcePoolNamesForESX(vmwareHostNameTF.getText(),vmwareUserNameTF.getText(),vmwarePasswordTF.getText(),true);
                            // show the list's options to the user.
                            String str = (String) JOptionPane.showInputDialog(this,
                                    IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceVMWareCredentialsInfo.chooseResourcePool"),
                                    IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceVMWareCredentialsInfo.chooseResourcePool"),
                                    JOptionPane.QUESTION_MESSAGE, 
                            null,
                            resourcepoolList.toArray(), resourcepoolList.get(0));
                            if (str != null && !str.isEmpty()) {
                                vmwareResourcePoolTF.setText(str);
                            }
                        } catch (ESXConnectException esx) {
                            JOptionPane.showMessageDialog(this, IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceVMWareCredentialsInfo.resourcepoolUnavailable"));

                        }
                    } else {
                        JOptionPane.showMessageDialog(this,
                                "Please fill the details for Hostname, username & password",
                                "Incomplete Information",
                                JOptionPane.ERROR_MESSAGE);
                    }
                    } 
                else if (e.getSource() == vcenterCheckBox) {
                
                
                // Editing fields as per the check box
                if (vcenterCheckBox.isSelected()){
                    // enable associated ESXi server fields
                    esxiHostNameTF.setEnabled(true);
                    // The enabled state of these six fields follows the checkbox. refreshSettings
                    // applies the same rule when it clears or loads fields, so the two places must
                    // be kept in step.
                    esxiUserNameTF.setEnabled(true);
                    esxiPasswordTF.setEnabled(true);
                    esxiDatacenterTF.setEnabled(true);
                    esxiDatastoreTF.setEnabled(true);
                    esxiResourcePoolTF.setEnabled(true);
                }else{
                    // disable associated ESXi server fields
                    esxiHostNameTF.setEnabled(false);
                    esxiUserNameTF.setEnabled(false);
                    esxiPasswordTF.setEnabled(false);
                    esxiDatacenterTF.setEnabled(false);
                    esxiDatastoreTF.setEnabled(false);
                    esxiResourcePoolTF.setEnabled(false);
                }   
            }
           else if (e.getSource() == esxiDatacenterButton) {
                // The ESXi Choose buttons run the same three queries as the main host buttons, but
                // connect with the associated ESXi host, user and password and fill the ESXi
                // fields.
                if (hasEsxiConnectionDetails()) {
                    try {
                        // get the list of datacenters associated to the Hostname.
                        List<String> datacenterList = VAppUtils.getDataCenterNamesForESX(esxiHostNameTF.getText(),esxiUserNameTF.getText(),esxiPasswordTF.getText());
                        // show the user these options.
                        String str = (String) JOptionPane.showInputDialog(this,
                                IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceVMWareCredentialsInfo.chooseDataCenter"),
                                IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceVMWareCredentialsInfo.chooseDataCenter"),
                                JOptionPane.QUESTION_MESSAGE, 
                                null,
                                datacenterList.toArray(), datacenterList.get(0));
                        if (str != null && !str.isEmpty()) {
                            esxiDatacenterTF.setText(str);
                        }
                    } catch (ESXConnectException esx) {
                        JOptionPane.showMessageDialog(this, IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceVMWareCredentialsInfo.datacenterUnavailable"));

                    }
                } else {
                    JOptionPane.showMessageDialog(this,
                            "Please fill the details for Associated ESXi Hostname, username & password",
                            "Incomplete Information",
                            JOptionPane.ERROR_MESSAGE);
                }

            } else if (e.getSource() == esxiDatastoreButton) {
                // Datastore query against the associated ESXi host; failure or cancel leaves the
                // ESXi datastore field unchanged.
                if (hasEsxiConnectionDetails()) {
                    try {
                        // get the list of datatores associated to the Hostname.
                        List<String> datastoreList = VAppUtils.getDataStoreNamesForESX(esxiHostNameTF.getText(),esxiUserNameTF.getText(),esxiPasswordTF.getText());
                        // show the list's options to the user.
                        String str = (String) JOptionPane.showInputDialog(this,
                                IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceVMWareCredentialsInfo.chooseDatastore"),
                                IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceVMWareCredentialsInfo.chooseDatastore"),
                                JOptionPane.QUESTION_MESSAGE, 
                                null,
                                datastoreList.toArray(), datastoreList.get(0));
                        if (str != null && !str.isEmpty()) {
                            esxiDatastoreTF.setText(str);
                        }
                    } catch (ESXConnectException esx) {
                          JOptionPane.showMessageDialog(this, IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceVMWareCredentialsInfo.datastoreUnavailable"));

                    }
                } else {
                    JOptionPane.showMessageDialog(this,
                            "Please fill the details for Associated ESXi Hostname, username & password",
                            "Incomplete Information",
                            JOptionPane.ERROR_MESSAGE);
                }

            }
                    else if (e.getSource()== esxiResourcePoolButton) {
                        // Resource-pool query against the associated ESXi host, with the same true
                        // flag as the main host query.
                        if (hasEsxiConnectionDetails()) {
                        try {
                        // get the list of resource pools associated to the Hostname.
                        List<String> resourcepoolList = VAppUtils.getResourcePoolNamesForESX(esxiHostNameTF.getText(),esxiUserNameTF.getText(),esxiPasswordTF.getText(),true);
                        // show the user these options.
                        String str = (String) JOptionPane.showInputDialog(this,
                                IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceVMWareCredentialsInfo.chooseResourcePool"),
                                IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceVMWareCredentialsInfo.chooseResourcePool"),
                            JOptionPane.QUESTION_MESSAGE, 
                            null,
                            resourcepoolList.toArray(), resourcepoolList.get(0));
                        if (str != null && !str.isEmpty()) {
                            esxiResourcePoolTF.setText(str);
                        }
                    } catch (ESXConnectException esx) {
                          JOptionPane.showMessageDialog(this, IAResourceBundle.getValue("Designer.VirtualApp.wizard.ApplianceVMWareCredentialsInfo.resourcepoolUnavailable"));

                    }
                } else {
                    JOptionPane.showMessageDialog(this,
                            "Please fill the details for Associated ESXi Hostname, username & password",
                            "Incomplete Information",
                            JOptionPane.ERROR_MESSAGE);
                }
                
            }
            else if (e.getSource() == okButtn) {
                // OK saves according to mode. The save path closes the dialog itself, and the
                // dialog stays open when the nickname is empty or the store rejects the key.
                saveCredentials();
            } else if ( e.getSource() == cancelBttn) {
                // Cancel closes the customizer's dialog without touching the store, the
                // credentials list or the configuration.
                buildAppliance.getApplianceConfigCustomizer().credentialDialog.dispose();
            } else if ( e.getSource() == deleteBttn) {
                // Delete acts on the item currently selected in the customizer's list, not on the
                // values typed into the fields.
                deleteCredential();
                
            }
        }
    }
    /**
     * Mode 2 adds a new entry and mode 1 replaces the edited one; for any other mode, OK has no
     * effect.
     */
    private void saveCredentials() {
        if (mode == 2) {
            addCredentials();
        } else if (mode == 1) {
            updateCredentials();
        }
    }

    /**
     * Rebuilds the credential from the current field values alone and replaces the stored entry
     * with the same nickname by removing it and adding the rebuilt object. Nothing is carried over
     * from the old object, so a field left blank is saved blank. The customizer's credentials list
     * is not touched here; only the store and the configuration receive the new object.
     */
    private void updateCredentials() {
        ApplianceBuildConfiguration abc = buildAppliance.currentApplianceConfiguration;
        // With no current configuration, or a hypervisor type other than the two handled, OK does
        // nothing and the dialog stays open.
        if (abc != null) {
            // hypervisor type 0 = VMware, 1 = Amazon
            if (abc.getSupportedHypervisorType().getHypervisorType() == 0) {
                // An empty nickname shows a message and leaves the dialog open, since the nickname
                // is the store key.
                if (!nicknameOfVMWareTF.getText().isEmpty()) {
                    // create a vmware credential store
                    VMWareCredentialInformation vcredInfo = new VMWareCredentialInformationImpl();
                    vcredInfo.setNickname(nicknameOfVMWareTF.getText());
                    vcredInfo.setHostName(vmwareHostNameTF.getText());
                    vcredInfo.setUserName(vmwareUserNameTF.getText());
                    vcredInfo.setPassword(vmwarePasswordTF.getText());
                    vcredInfo.setDatacenterName(vmwareDatacenterTF.getText());
                    vcredInfo.setDatastoreName(vmwareDatastoreTF.getText());
                    vcredInfo.setResourcePoolName(vmwareResourcePoolTF.getText());
                    vcredInfo.setVcenter(vcenterCheckBox.isSelected());
                    // The ESXi setters run only when the checkbox is selected; otherwise they are
                    // not called, even if the disabled fields still hold text loaded earlier.
                    if (vcenterCheckBox.isSelected()) {
                        vcredInfo.setAssociatedESXiServer(esxiHostNameTF.getText());
                        vcredInfo.setAssociatedESXiDatacenter(esxiDatacenterTF.getText());
                        vcredInfo.setAssociatedESXiDatastore(esxiDatastoreTF.getText());
                        vcredInfo.setAssociatedESXiPassword(esxiPasswordTF.getText());
                        vcredInfo.setAssociatedESXiUsername(esxiUserNameTF.getText());
                        vcredInfo.setAssociatedResourcePoolName(esxiResourcePoolTF.getText());
                    }
                    try {
                        // A new identity object is created for each store operation, and the store
                        // comes from the installer that refreshSettings saved.
                        IACredentialStoreIdentity identity = new IACredentialStoreIdentity();
                        // Removing by nickname first lets the add below write under that key
                        // again. For example, editing an entry named lab removes the stored lab
                        // and then stores the rebuilt lab in its place.
                        CredentialStore credStore = InstallAnywhereCredentialStore.getInstance(this.installer, identity);
                        // remove the object from the store and add it again.
                        credStore.removeCredentialFromStore(identity, nicknameOfVMWareTF.getText());
                        // add the object to the credStore
                        credStore.addCredentialToStore(vcredInfo, identity, vcredInfo.getNickname());
                        // update the current BuildConfiguration with the cred info.
                        abc.setCredentialInformation(vcredInfo);
                        // update the appliance customizer and dispose of the dialog.
                        buildAppliance.getApplianceConfigCustomizer().credentialDialog.dispose();
                    } catch (CredentialStoreException cse) {
                        // A store failure shows its message and closes the dialog, so the edit is
                        // abandoned rather than retried.
                        JOptionPane.showMessageDialog(this, cse.getMessage());
                        buildAppliance.getApplianceConfigCustomizer().credentialDialog.dispose();
                      
                    } catch (CredentialStoreKeyException cske) {
                        // A key failure shows its message, clears the nickname field and keeps the
                        // dialog open.
                        JOptionPane.showMessageDialog(this, cske.getMessage());

                        nicknameOfVMWareTF.setText("");
                    }
                } else {
                    JOptionPane.showMessageDialog(this, "Provide appropriate input");
                }
            } else if (abc.getSupportedHypervisorType().getHypervisorType() == 1) {
                // The Amazon branch follows the same steps as the VMware one: empty-nickname
                // check, build from the fields, remove, add, set on the configuration.
                if(!nicknameOfAmazonTF.getText().isEmpty()){
               
                    // create an amazon credential store
                    AmazonCredentialInformationImpl acredInfo = new AmazonCredentialInformationImpl();
                    acredInfo.setNickname(nicknameOfAmazonTF.getText());
                    acredInfo.setAccessKey(amazonAccessKeyTF.getText());
                    acredInfo.setAccountNumber(amazonAccountNumberTF.getText());
                    // Helper host values are set on the nested object that getHelperHostMachine
                    // returns, not through setters on the credential.
                    acredInfo.getHelperHostMachine().setHostname(amazonHelperHostTF.getText());
                    acredInfo.getHelperHostMachine().setPassword(amazonHelperPasswordTF.getText());
                    acredInfo.getHelperHostMachine().setUsername(amazonHelperUserTF.getText());
                    acredInfo.setPathToAmazonIssuedPrivateKey(amazonPrivateKeyPathTF.getText());
                    acredInfo.setPathToAmazonIssuedX509Certificate(amazonX509PathTF.getText());
                    acredInfo.setSecretKey(amazonSecretKeyTF.getText());

                    try {
                        IACredentialStoreIdentity identity = new IACredentialStoreIdentity();
                        CredentialStore credStore = InstallAnywhereCredentialStore.getInstance(this.installer, identity);
                        // Same remove-then-add replacement as the VMware branch, keyed by the
                        // Amazon nickname.
                        credStore.removeCredentialFromStore(identity, nicknameOfAmazonTF.getText());
  
                        // add amazon credential information to the credential store.
                        credStore.addCredentialToStore(acredInfo, identity, acredInfo.getNickname());
                        // update the abc.
                        abc.setCredentialInformation(acredInfo);
                   
                        buildAppliance.getApplianceConfigCustomizer().credentialDialog.dispose();


                    } catch (CredentialStoreException e) {
                        JOptionPane.showMessageDialog(this, e.getMessage());
                        buildAppliance.getApplianceConfigCustomizer().credentialDialog.dispose();
                    }catch(CredentialStoreKeyException cske){
                       JOptionPane.showMessageDialog(this, cske.getMessage());
                        nicknameOfAmazonTF.setText("");
                        
                    }

                }else{
                    JOptionPane.showMessageDialog(this, "Provide appropriate input");
                } 
                
            }

        }
    }

    /**
     * Stores a new credential built from the fields, then inserts the stored version into the
     * customizer's list and selects it. position starts at the list size and drops by one for each
     * placeholder removed, so the new item lands after the real credentials. Example: a list
     * holding only the placeholder text gives position 1; removing the placeholder makes it 0, and
     * the new credential is inserted and selected at index 0.
     */
    private void addCredentials() {
        ApplianceBuildConfiguration abc = buildAppliance.currentApplianceConfiguration;
        // Without a current configuration nothing is stored and the dialog stays open.
        if (abc != null) {
            // hypervisor type 0 = VMware, 1 = Amazon
            if (abc.getSupportedHypervisorType().getHypervisorType() == 0) {
                if (!nicknameOfVMWareTF.getText().isEmpty()) {
                    // create a vmware credential store
                    VMWareCredentialInformation vcredInfo = new VMWareCredentialInformationImpl();
                    vcredInfo.setNickname(nicknameOfVMWareTF.getText());
                    vcredInfo.setHostName(vmwareHostNameTF.getText());
                    vcredInfo.setUserName(vmwareUserNameTF.getText());
                    vcredInfo.setPassword(vmwarePasswordTF.getText());
                    vcredInfo.setDatacenterName(vmwareDatacenterTF.getText());
                    vcredInfo.setDatastoreName(vmwareDatastoreTF.getText());
                    vcredInfo.setResourcePoolName(vmwareResourcePoolTF.getText());
                      vcredInfo.setVcenter(vcenterCheckBox.isSelected());
                    if (vcenterCheckBox.isSelected()) {
                        vcredInfo.setAssociatedESXiServer(esxiHostNameTF.getText());
                        vcredInfo.setAssociatedESXiDatacenter(esxiDatacenterTF.getText());
                        vcredInfo.setAssociatedESXiDatastore(esxiDatastoreTF.getText());
                        vcredInfo.setAssociatedESXiPassword(esxiPasswordTF.getText());
                        vcredInfo.setAssociatedESXiUsername(esxiUserNameTF.getText());
                        vcredInfo.setAssociatedResourcePoolName(esxiResourcePoolTF.getText());

                    }
                    // The customizer owns the credentials list, the manage button and the dialog
                    // that is closed on success or on a store failure.
                    ApplianceConfigurationCustomizer applianceCustomizer = buildAppliance.getApplianceConfigCustomizer();
                    try {
                        // Counted before any placeholder is removed. A list of three stored
                        // credentials and no placeholder gives position 3, so the new one becomes
                        // the fourth item.
                        int position = applianceCustomizer.getCredentialsList().getItemCount();
                        IACredentialStoreIdentity identity = new IACredentialStoreIdentity();
                        // The store is obtained and written before the list changes, so a store
                        // failure leaves the list as it was. The item later inserted into the list
                        // is the object the store returns for the nickname, while the
                        // configuration receives the object built here.
                        CredentialStore credStore = InstallAnywhereCredentialStore.getInstance(this.installer, identity);

                        // add the object to the credStore
                        credStore.addCredentialToStore(vcredInfo, identity, vcredInfo.getNickname());
                        // remove the NULL placeholder
                        for (int i = 0; i < applianceCustomizer.getCredentialsList().getItemCount(); i++) {
                            // Any item that is not a CredentialInformation is a placeholder, such
                            // as the text deleteCredential adds when the list empties. Removing it
                            // also re-enables the manage button that deleteCredential disabled.
                            if (!(applianceCustomizer.getCredentialsList().getItemAt(i) instanceof CredentialInformation)) {
                                applianceCustomizer.getCredentialsList().removeItemAt(i);
                                position--;
                                applianceCustomizer.getManageCred().setEnabled(true);
                                applianceCustomizer.repaint();
                                applianceCustomizer.updateUI();
                            }
                        }
                        // updating the credsList.
                        applianceCustomizer.getCredentialsList().insertItemAt(credStore.getCredentialsForSpecifiedKey(identity, vcredInfo.getNickname()), position);
                        // setting the selected index to the new credentials
                        applianceCustomizer.getCredentialsList().setSelectedIndex(position);
                        // update the current BuildConfiguration with the cred info.
                        abc.setCredentialInformation(vcredInfo);
                        // update the appliance customizer and dispose of the dialog.
                        applianceCustomizer.credentialDialog.dispose();
                    } catch (CredentialStoreException cse) {
                        JOptionPane.showMessageDialog(this, cse.getMessage());
                        buildAppliance.getApplianceConfigCustomizer().credentialDialog.dispose();

                    } catch (CredentialStoreKeyException cske) {
                        // A key failure from the store keeps the dialog open and clears the
                        // nickname field so a different one can be entered.
                        JOptionPane.showMessageDialog(this, cske.getMessage());

                        nicknameOfVMWareTF.setText("");
                    }
                } else {
                    JOptionPane.showMessageDialog(this, "Provide appropriate input");
                }
            } else if (abc.getSupportedHypervisorType().getHypervisorType() == 1) {
               if(!nicknameOfAmazonTF.getText().isEmpty()){
                    // create an amazon credential store
                    AmazonCredentialInformationImpl acredInfo = new AmazonCredentialInformationImpl();
                    acredInfo.setNickname(nicknameOfAmazonTF.getText());
                    acredInfo.setAccessKey(amazonAccessKeyTF.getText());
                    acredInfo.setAccountNumber(amazonAccountNumberTF.getText());
                    acredInfo.getHelperHostMachine().setHostname(amazonHelperHostTF.getText());
                    acredInfo.getHelperHostMachine().setPassword(amazonHelperPasswordTF.getText());
                    acredInfo.getHelperHostMachine().setUsername(amazonHelperUserTF.getText());
                    acredInfo.setPathToAmazonIssuedPrivateKey(amazonPrivateKeyPathTF.getText());
                    acredInfo.setPathToAmazonIssuedX509Certificate(amazonX509PathTF.getText());
                    acredInfo.setSecretKey(amazonSecretKeyTF.getText());
                    int position = 0;
                    try {
                        // Same position arithmetic as the VMware branch, reading the list through
                        // the customizer on each access.
                        position = buildAppliance.getApplianceConfigCustomizer().getCredentialsList().getItemCount();
           
                        IACredentialStoreIdentity identity = new IACredentialStoreIdentity();
                        CredentialStore credStore = InstallAnywhereCredentialStore.getInstance(this.installer, identity);
                        // add the object to the credStore
                        credStore.addCredentialToStore(acredInfo, identity, acredInfo.getNickname());
                        // remove the NULL placeholder
                        for (int i = 0; i < buildAppliance.getApplianceConfigCustomizer().getCredentialsList().getItemCount(); i++) {
                            if (!(buildAppliance.getApplianceConfigCustomizer().getCredentialsList().getItemAt(i) instanceof CredentialInformation)) {
                                buildAppliance.getApplianceConfigCustomizer().getCredentialsList().removeItemAt(i);
                                position--;
                                buildAppliance.getApplianceConfigCustomizer().getManageCred().setEnabled(true);
                                buildAppliance.getApplianceConfigCustomizer().repaint();
                                buildAppliance.getApplianceConfigCustomizer().updateUI();
                            }
                        }

                        // updating the credsList.
                        buildAppliance.getApplianceConfigCustomizer().getCredentialsList().insertItemAt(credStore.getCredentialsForSpecifiedKey(identity, acredInfo.getNickname()), position);

                        // setting the selected index to the new credentials
                        buildAppliance.getApplianceConfigCustomizer().getCredentialsList().setSelectedIndex(position);
                        // update the current BuildConfiguration with the cred info.
                        abc.setCredentialInformation(acredInfo);
                        // update the appliance customizer and dispose of the dialog.
                        buildAppliance.getApplianceConfigCustomizer().credentialDialog.dispose();
                    } catch (CredentialStoreException cse) {
                        JOptionPane.showMessageDialog(this, cse.getMessage());
                        buildAppliance.getApplianceConfigCustomizer().credentialDialog.dispose();

                    } catch(CredentialStoreKeyException cske){
                        JOptionPane.showMessageDialog(this, cske.getMessage());
                        nicknameOfAmazonTF.setText("");
                        
                    }

                }else{
                    JOptionPane.showMessageDialog(this, "Provide appropriate input");
                } 
            }
        }
    }

    /**
     * Registers this panel on all twelve event sources, the eleven buttons and the vCenter
     * checkbox; actionPerformed tells them apart by identity.
     */
    private void registerListeners() {
        amazonPrivateKeyButton.addActionListener(this);
        amazonX509Button.addActionListener(this);
        vmwareDatacenterButton.addActionListener(this);
        vmwareDatastoreButton.addActionListener(this);
        vmwareResourcePoolButton.addActionListener(this);
        esxiDatacenterButton.addActionListener(this);
        esxiDatastoreButton.addActionListener(this);
        vcenterCheckBox.addActionListener(this);
        esxiResourcePoolButton.addActionListener(this);
        okButtn.addActionListener(this);
        cancelBttn.addActionListener(this);
        deleteBttn.addActionListener(this);
    }

    /**
     * Resets or loads the fields for the current mode and then lays out the panel for the
     * configuration's hypervisor type. With a null installer or no current configuration, nothing
     * changes and no layout happens. Add mode clears the fields and disables the ESXi ones; edit
     * mode loads the item selected in the customizer's list and locks both nickname fields.
     */
    public void refreshSettings(Installer ins) {
        refreshing = true;
      
        if (ins != null){
            this.installer = ins;
            ApplianceBuildConfiguration currentConfig = buildAppliance.currentApplianceConfiguration;
             if(currentConfig != null) {
                 
                 if(mode == 2) {
                    nicknameOfAmazonTF.setText("");
                    nicknameOfVMWareTF.setText("");
                    vmwareHostNameTF.setText("");
                    vmwareUserNameTF.setText("");
                    vmwarePasswordTF.setText("");
                    vmwareDatacenterTF.setText("");
                    vmwareDatastoreTF.setText("");
                    amazonAccountNumberTF.setText("");
                    amazonSecretKeyTF.setText("");
                    amazonAccessKeyTF.setText("");
                    amazonPrivateKeyPathTF.setText("");
                    amazonX509PathTF.setText("");
                    vmwareResourcePoolTF.setText("");
                    esxiHostNameTF.setText("");
                    esxiUserNameTF.setText("");
                    esxiPasswordTF.setText("");
                    esxiDatacenterTF.setText("");
                    esxiDatastoreTF.setText("");
                    esxiResourcePoolTF.setText("");
                    // setSelected does not fire the checkbox's action event, so the ESXi fields
                    // are disabled explicitly below rather than through actionPerformed.
                    vcenterCheckBox.setSelected(false);
              
                    // disable associated ESXi server fields
                    esxiHostNameTF.setEnabled(false);
                    esxiUserNameTF.setEnabled(false);
                    esxiPasswordTF.setEnabled(false);
                    esxiDatacenterTF.setEnabled(false);
                    esxiDatastoreTF.setEnabled(false);
                    esxiResourcePoolTF.setEnabled(false);
                    
                    // The five Amazon account fields are enabled only when the appliance settings
                    // ask for the appliance to be deployed; the helper host fields are never
                    // disabled in this file.
                    if(currentConfig.getApplianceSettings().isDeployAppliance()) {
                        amazonAccountNumberTF.setEnabled(true);
                        amazonSecretKeyTF.setEnabled(true);
                        amazonAccessKeyTF.setEnabled(true);
                        amazonPrivateKeyPathTF.setEnabled(true);
                        amazonX509PathTF.setEnabled(true);
                    }else{
                        amazonAccountNumberTF.setEnabled(false);
                        amazonSecretKeyTF.setEnabled(false);
                        amazonAccessKeyTF.setEnabled(false);
                        amazonPrivateKeyPathTF.setEnabled(false);
                        amazonX509PathTF.setEnabled(false);
                    }
                }else if (mode == 1) {
                
                     // Edit mode takes its values from whatever item is selected in the
                     // customizer's list, cast to CredentialInformation.
                     CredentialInformation credInf = (CredentialInformation) buildAppliance.getApplianceConfigCustomizer().getCredentialsList().getSelectedItem();
                     // Only the field set matching the credential's type is filled; the other set
                     // keeps its earlier values, and a null selection fills nothing.
                     if(credInf != null && credInf.getCredentialType()== CredentialType.VMWare) {
                        
                    VMWareCredentialInformationImpl vcred = (VMWareCredentialInformationImpl)credInf;
                    nicknameOfVMWareTF.setText(vcred.getNickname());
                    vmwareHostNameTF.setText(vcred.getHostName());
                    vmwareUserNameTF.setText(vcred.getUserName());
                    vmwarePasswordTF.setText(vcred.getPassword());
                    vmwareDatacenterTF.setText(vcred.getDatacenterName());
                    vmwareDatastoreTF.setText(vcred.getDatastoreName());
                    vmwareResourcePoolTF.setText(vcred.getResourcePoolName());
                    esxiHostNameTF.setText(vcred.getAssociatedESXiServer());
                    esxiUserNameTF.setText(vcred.getAssociatedESXiUsername());
                    esxiPasswordTF.setText(vcred.getAssociatedESXiPassword());
                    esxiDatacenterTF.setText(vcred.getAssociatedESXiDatacenter());
                    esxiDatastoreTF.setText(vcred.getAssociatedESXiDatastore()); 
                    // As in add mode, setSelected fires no action event, so the ESXi enabled state
                    // is set from isVcenter just below.
                    vcenterCheckBox.setSelected(vcred.isVcenter());
                    
                    esxiResourcePoolTF.setText(vcred.getAssociatedResourcePoolName());
                    
                    if(vcred.isVcenter()){
                    esxiHostNameTF.setEnabled(true);
                    esxiUserNameTF.setEnabled(true);
                    esxiPasswordTF.setEnabled(true);
                    esxiDatacenterTF.setEnabled(true);  
                    esxiDatastoreTF.setEnabled(true);
                    esxiResourcePoolTF.setEnabled(true);
                    }else {
                        // disable associated ESXi server fields
                    esxiHostNameTF.setEnabled(false);
                    esxiUserNameTF.setEnabled(false);
                    esxiPasswordTF.setEnabled(false);
                    esxiDatacenterTF.setEnabled(false);
                    esxiDatastoreTF.setEnabled(false);
                    esxiResourcePoolTF.setEnabled(false);
                    }
                 }else if(credInf != null && credInf.getCredentialType() == CredentialType.Amazon) {
                     
                    // Amazon values come from the credential and from its nested helper host
                    // machine.
                    AmazonCredentialInformationImpl acred = (AmazonCredentialInformationImpl)credInf;
                    nicknameOfAmazonTF.setText(acred.getNickname());
                    amazonAccountNumberTF.setText(acred.getAccountNumber());
                    amazonSecretKeyTF.setText(acred.getSecretKey());
                    amazonAccessKeyTF.setText(acred.getAccessKey());
                    amazonPrivateKeyPathTF.setText(acred.getPathToAmazonIssuedPrivateKey());
                    amazonX509PathTF.setText(acred.getPathToAmazonIssuedX509Certificate());
                    amazonHelperHostTF.setText(acred.getHelperHostMachine().getHostname());
                    amazonHelperUserTF.setText(acred.getHelperHostMachine().getUsername());
                    amazonHelperPasswordTF.setText(acred.getHelperHostMachine().getPassword());
                    
                    // Same deploy-appliance rule as in add mode.
                    if(currentConfig.getApplianceSettings().isDeployAppliance()) {
                        amazonAccountNumberTF.setEnabled(true);
                        amazonSecretKeyTF.setEnabled(true);
                        amazonAccessKeyTF.setEnabled(true);
                        amazonPrivateKeyPathTF.setEnabled(true);
                        amazonX509PathTF.setEnabled(true);
                    }else{
                        amazonAccountNumberTF.setEnabled(false);
                        amazonSecretKeyTF.setEnabled(false);
                        amazonAccessKeyTF.setEnabled(false);
                        amazonPrivateKeyPathTF.setEnabled(false);
                        amazonX509PathTF.setEnabled(false);
                    }
                 }
                  
                  // Locked in edit mode because updateCredentials replaces the entry stored under
                  // this nickname, so the key must stay the one that was loaded.
                  nicknameOfAmazonTF.setEditable(false);
                  nicknameOfVMWareTF.setEditable(false);
                }
                
                // hypervisor type 0 = VMware, 1 = Amazon
                if(currentConfig.getSupportedHypervisorType().getHypervisorType() == 0) {
                    // Only the panel for the configuration's hypervisor type is shown and laid
                    // out; for any other type, layoutContent is not called and the earlier content
                    // stays.
                    vmwarePanel.setVisible(true);
                    amazonPanel.setVisible(false);
                    layoutContent(vmwarePanel);
                }else if (currentConfig.getSupportedHypervisorType().getHypervisorType() == 1){
                    vmwarePanel.setVisible(false);
                    amazonPanel.setVisible(true);
                    layoutContent(amazonPanel);
                }
            }
        }
        refreshing = false;
    }

    /**
     * Shows a modal open dialog limited to .pem files and returns the chosen file's absolute path,
     * or null when the dialog is cancelled or closed.
     */
    private String chooseAmazonPrivateKeyFile(String dialogTitle) {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(dialogTitle);
        chooser.setFileFilter(new FileFilter() {
            public boolean accept(File f) {
                // Directories pass the filter so the user can move through folders.
                if (f.isDirectory()) {
                    return true;
                }
                // The suffix test is case-sensitive: key.pem is listed, key.PEM is not.
                if (f.getAbsolutePath().endsWith(".pem" )) {
                    return true;
                }
                return false;
            }

            public String getDescription() {
                return "Amazon Private Key File (*.pem)";
            }
        });
        // With the all-files filter removed, the .pem filter is the only one offered.
        chooser.setAcceptAllFileFilterUsed(false);
        chooser.setMultiSelectionEnabled(false);

        int result = chooser.showOpenDialog(this);
        if (result == JFileChooser.APPROVE_OPTION) {

            return chooser.getSelectedFile().getAbsolutePath();
        } else {
            return null;
        }
    }

    /**
     * Shows a modal open dialog with an ExtensionFileFilter added as a choosable filter and
     * returns the chosen file's absolute path, or null when the choice is not approved.
     */
    private String chooseX509CertificateFile(String dialogTitle) {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(dialogTitle);
        chooser.addChoosableFileFilter(new ExtensionFileFilter());
        chooser.setMultiSelectionEnabled(false);

        int result = chooser.showOpenDialog(this);

        if (result == JFileChooser.APPROVE_OPTION) {
            File selectedFile = chooser.getSelectedFile();
            chooser.setAcceptAllFileFilterUsed(false);
            return selectedFile.getAbsolutePath();
        } else {
            return null;
        }
    }

    /**
     * True only when host, user name and password are all non-empty; the text is not trimmed, so a
     * single space counts as filled.
     */
    private boolean hasVMWareConnectionDetails() {
        if (vmwareHostNameTF.getText().isEmpty() || vmwareUserNameTF.getText().isEmpty() || vmwarePasswordTF.getText().isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same check for the associated ESXi host fields; only the three ESXi Choose buttons use it.
     */
    private boolean hasEsxiConnectionDetails() {
        if (esxiHostNameTF.getText().isEmpty() || esxiUserNameTF.getText().isEmpty() || esxiPasswordTF.getText().isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Removes the credential selected in the customizer's list from the store and the list, then
     * selects a neighbouring item and makes it the configuration's credential. If the store holds
     * nothing under the selected nickname, nothing changes and the dialog stays open. When the
     * list empties, a text placeholder is added, the manage button is disabled and the
     * configuration's credential is set to null.
     */
    private void deleteCredential() {
        CredentialInformation ci = (CredentialInformation)buildAppliance.getApplianceConfigCustomizer().getCredentialsList().getSelectedItem();
        try {
            IACredentialStoreIdentity identity = new IACredentialStoreIdentity();
            CredentialStore credStore = InstallAnywhereCredentialStore.getInstance(this.installer, identity);
 
            // delete the cred from the store explicitly.
            int indx = 0;
            // Presence in the store is checked by nickname before the store or the list is
            // changed.
            if(credStore.isCredentialPresentInStore(ci.getNickname(), identity)){
                // Scans the list for items whose nickname matches the selected one; indx keeps the
                // last match, and the store removal runs once for each match.
                for (int i=0; i<buildAppliance.getApplianceConfigCustomizer().getCredentialsList().getItemCount() ; i++){
                    if(((CredentialInformation)buildAppliance.getApplianceConfigCustomizer().getCredentialsList().getItemAt(i)).getNickname() == ci.getNickname()){
                        indx = i;
                        credStore.removeCredentialFromStore(identity,  ci.getNickname());
                    }
                }
                // next update the credslist
                buildAppliance.getApplianceConfigCustomizer().getCredentialsList().removeItemAt(indx);
                //next set the current selected item
                if( buildAppliance.getApplianceConfigCustomizer().getCredentialsList().getItemCount()> 0){
                    // The new selection is the item before the removed one, or the new first item
                    // when the first was removed. Example: deleting b from a, b, c (index 1)
                    // selects a; deleting a (index 0) selects b, which is now at index 0.
                    if(indx == 0){
                    buildAppliance.currentApplianceConfiguration.setCredentialInformation((CredentialInformation) buildAppliance.getApplianceConfigCustomizer().getCredentialsList().getItemAt(0));
                    buildAppliance.getApplianceConfigCustomizer().getCredentialsList().setSelectedItem(buildAppliance.getApplianceConfigCustomizer().getCredentialsList().getItemAt(0));
                    }else{
                       int newIndex = indx-1;
                       buildAppliance.currentApplianceConfiguration.setCredentialInformation((CredentialInformation)buildAppliance.getApplianceConfigCustomizer().getCredentialsList().getItemAt(newIndex));
                       buildAppliance.getApplianceConfigCustomizer().getCredentialsList().setSelectedItem(buildAppliance.getApplianceConfigCustomizer().getCredentialsList().getItemAt(newIndex));
                    }
                    
                }else{
                    // The placeholder is plain text, not a CredentialInformation, which is how
                    // addCredentials recognizes and removes it later.
                    int index = 0;
                    buildAppliance.getApplianceConfigCustomizer().getCredentialsList().addItem("No credentials defined");
                    buildAppliance.getApplianceConfigCustomizer().getManageCred().setEnabled(false);
                    buildAppliance.currentApplianceConfiguration.setCredentialInformation(null);
                    buildAppliance.getApplianceConfigCustomizer().getCredentialsList().setSelectedIndex(index);
                    
                }
                
                buildAppliance.getApplianceConfigCustomizer().repaint();
                buildAppliance.getApplianceConfigCustomizer().updateUI();
                // destroy the dialog.
                buildAppliance.getApplianceConfigCustomizer().credentialDialog.dispose();
            }
        } catch (CredentialStoreException cse) {
            // A store failure shows its message and closes the dialog, leaving the list as far as
            // it had been changed.
            JOptionPane.showMessageDialog(this, cse.getMessage());
            buildAppliance.getApplianceConfigCustomizer().credentialDialog.dispose();
        } catch (CredentialStoreKeyException cske) {
            // A key failure shows its message, clears the VMware nickname field and keeps the
            // dialog open.
            JOptionPane.showMessageDialog(this, cske.getMessage());
            nicknameOfVMWareTF.setText("");
        }

    }
 }
