/*
 * Provides the designer panel for an installer's iSeries options. The RAIR check box and the
 * LODRUN check box each create their spec on the installer the first time they are used, then
 * report the new "enabled" value through propertyChange. setup() builds the modal LODRUN settings
 * dialog once and sets every control from the installer's current specs while the updating flag is
 * raised. The Configure button hands the installer to the LODRUN source customizer and opens that
 * dialog. The dialog's OK button hides it and then calls setScripts.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.iseries.LodrunSpec;
import com.zerog.ia.installer.iseries.RAIRSpec;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;

import unnamed.MirebexBorder;
import unnamed.MirebexButton;
import unnamed.MirebexCheckBox;
import unnamed.MirebexColors;
import unnamed.MirebexDialog;
import unnamed.MirebexFiller;
import unnamed.MirebexFonts;
import unnamed.MirebexGroupPanel;
import unnamed.MirebexPanel;
import unnamed.MirebexTextActionEvent;
import unnamed.MirebexTextActionListener;
import unnamed.MirebexUIUtil;
import unnamed.MirebexWindowUtil;

/**
 * Registers itself as the action listener of its controls. Its static accessors let the anonymous
 * OK listener reach the private dialog and source customizer.
 */
public class TOS400 extends TaskCustomizer implements ActionListener, ItemListener, MirebexTextActionListener {
    private MirebexCheckBox lodrunCheckBox;
    private MirebexButton configureButton;
    private MirebexDialog lodrunDialog;
    private MirebexCheckBox rairCheckBox;
    private LodRunSourceCustomizer lodrunSourceCustomizer;
    /**
     * Raised only inside setup(); the event handlers return at once while it is set.
     */
    private boolean updating = false;
    /**
     * Makes setup() build the LODRUN dialog on its first call only, so later calls reuse that
     * dialog and its source customizer.
     */
    private boolean dialogCreated = false;

    public TOS400(ZGTaskButton button, DesignerHost host) {
        super(button, host);
    }

    /**
     * The three controls are built before layoutPanels and addListeners, because both of those
     * read the fields. applyDefaults runs last so it reaches every child already added.
     */
    @Override
    public void createUI() {
        this.setCustomizerColor(MirebexColors.getTertiaryColor());
        this.setForeground(Color.black);
        this.setBackground(Dashboard.backgroundColor);
        this.setFont(MirebexFonts.defaultFont);
        this.lodrunCheckBox = new MirebexCheckBox(IAResourceBundle.getValue("Designer.Customizer.TSystemi.enableLODRUN"));
        this.configureButton = new MirebexButton(IAResourceBundle.getValue("Designer.Customizer.configure"));
        this.rairCheckBox = new MirebexCheckBox(IAResourceBundle.getValue("Designer.Customizer.TSystemi.enableRAIR"));
        this.layoutPanels();
        this.addListeners();
        MirebexUIUtil.applyDefaults(this);
    }

    private void layoutPanels() {
        int gap = 10;
        MirebexGroupPanel rairPanel = new MirebexGroupPanel();
        rairPanel.setBackground(this.getBackground());
        rairPanel.setBorder(BorderFactory.createTitledBorder(new MirebexBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TSystemi.enableRAIRregistration") + " ", 1, 2, MirebexFonts.titleFont));
        rairPanel.add(this.rairCheckBox, 0, 1, 1, 1, 0, new Insets(0, gap, gap, 0), 17, 1.0, 1.0);
        MirebexGroupPanel lodrunPanel = new MirebexGroupPanel();
        lodrunPanel.setBackground(this.getBackground());
        lodrunPanel.setBorder(BorderFactory.createTitledBorder(new MirebexBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TSystemi.LODRUNSpecification") + " ", 1, 2, MirebexFonts.titleFont));
        lodrunPanel.add(this.lodrunCheckBox, 0, 0, 1, 1, 0, new Insets(0, gap, gap, 0), 17, 0.0, 0.0);
        lodrunPanel.add(this.configureButton, 1, 0, 0, 1, 0, new Insets(0, gap, gap, gap), 17, 1.0, 0.0);
        // n is the row index in this panel: the RAIR group goes in row 0 and the filler in row 1.
        int n = 0;
        this.add(rairPanel, 0, n, 1, 1, 2, new Insets(gap, gap, 0, gap), 11, 1.0, 0.0);
        ++n;
        MirebexFiller filler = new MirebexFiller();
        this.add(filler, 0, n, 0, 0, 1, new Insets(0, 0, 0, 0), 11, 1.0, 1.0);
    }

    /**
     * All three controls report to the same actionPerformed, which tells them apart by comparing
     * the event source with each field.
     */
    private void addListeners() {
        this.lodrunCheckBox.addActionListener(this);
        this.configureButton.addActionListener(this);
        this.rairCheckBox.addActionListener(this);
    }

    /**
     * The dialog is modal, so setVisible(true) in actionPerformed blocks until OK hides it again.
     * Its owner frame is found from this component.
     */
    private void createLodrunDialog() {
        this.lodrunDialog = new MirebexDialog(MirebexWindowUtil.getOwnerFrame(this));
        this.lodrunDialog.setModal(true);
        this.lodrunSourceCustomizer = new LodRunSourceCustomizer();
        MirebexButton okButton = new MirebexButton(IAResourceBundle.getValue("Designer.Customizer.ok"), new String[]{IAResourceBundle.getValue("Designer.Customizer.ok"), IAResourceBundle.getValue("Designer.Customizer.cancel")});
        okButton.addActionListener(new ActionListener(){

            // Hides the dialog first and then commits the edited scripts through the source
            // customizer's setScripts().
            public void actionPerformed(ActionEvent event) {
                TOS400.getLodrunDialog(TOS400.this).setVisible(false);
                TOS400.getLodrunSourceCustomizer(TOS400.this).setScripts();
            }
        });
        MirebexPanel settingsPanel = new MirebexPanel();
        settingsPanel.setBorder(BorderFactory.createTitledBorder(new MirebexBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TSystemi.LODRUNSpecificationSettings") + " ", 1, 2, MirebexFonts.titleFont));
        settingsPanel.add(this.lodrunSourceCustomizer, 0, 0, 0, 0, 1, new Insets(0, 10, 10, 10), 10, 1.0, 1.0);
        MirebexPanel contentPanel = new MirebexPanel();
        contentPanel.add(settingsPanel, 0, 0, 0, 1, 1, new Insets(5, 10, 0, 10), 10, 1.0, 1.0);
        contentPanel.add(okButton, 0, 1, 0, 0, 0, new Insets(10, 10, 10, 10), 13, 1.0, 0.0);
        this.lodrunDialog.getContentPane().add(contentPanel);
        this.lodrunDialog.pack();
        // The width is fixed at 530. The height is 680 on Unix other than macOS and 580 elsewhere,
        // capped at screen height minus 20. For example, a 1080-pixel screen on Linux gives
        // min(1060, 680) = 680, and a 600-pixel screen elsewhere gives min(580, 580) = 580.
        this.lodrunDialog.setSize(530, Math.min(Toolkit.getDefaultToolkit().getScreenSize().height - 20, ZGUtil.UNIX && !ZGUtil.MACOSX ? 680 : 580));
        // Resizing is allowed only under the same Unix-but-not-macOS condition that picks the
        // taller height.
        this.lodrunDialog.setResizable(ZGUtil.UNIX && !ZGUtil.MACOSX);
    }

    public void textActionPerformed(MirebexTextActionEvent event) {
        Component component = (Component)event.getSource();
    }

    public void actionPerformed(ActionEvent actionEvent) {
        // Events that arrive while setup() is copying spec state into the controls are not treated
        // as user edits.
        if (this.updating) {
            return;
        }
        Installer installer = this.getInstaller();
        RAIRSpec rairSpec = installer.getRAIRSpec();
        LodrunSpec lodrunSpec = installer.getLodrunSpec();
        Component component = (Component)actionEvent.getSource();
        if (component == this.lodrunCheckBox) {
            // Only the first enable creates a LodrunSpec, named after the installer's product
            // name, and attaches it. Later toggles reuse that spec, so unchecking keeps it with
            // "enabled" set to false.
            if (lodrunSpec == null) {
                lodrunSpec = new LodrunSpec();
                lodrunSpec.setName(installer.getInstallerInfoData().getProductName());
                String targetRelease = LodrunSpec.getTargetRelease();
                LodrunSpec.setTargetRelease(targetRelease);
                installer.setLodrunSpec(lodrunSpec);
            }
            lodrunSpec.getScript();
            this.propertyChange(lodrunSpec, "enabled", null, new Boolean(this.lodrunCheckBox.isSelected()));
            // The Configure button is usable only while LODRUN is checked. setup() keeps the same
            // rule.
            this.configureButton.setEnabled(this.lodrunCheckBox.isSelected());
        } else if (component == this.configureButton) {
            // The installer is passed in on every click, before the modal dialog opens.
            // lodrunDialog exists only after setup() has run.
            this.lodrunSourceCustomizer.setInstaller(installer);
            this.lodrunDialog.setVisible(true);
        } else if (component == this.rairCheckBox) {
            // On first creation the RAIR spec is registered as both a visual child and an install
            // child, and marked to be uninstalled. A spec that already exists is left as it is.
            if (rairSpec == null) {
                rairSpec = new RAIRSpec();
                installer.setRAIRSpec(rairSpec);
                installer.addVisualChild(rairSpec);
                installer.addInstallChild(rairSpec);
                rairSpec.setShouldUninstall(true);
            }
            rairSpec.setInstaller(installer);
            this.propertyChange(rairSpec, "enabled", null, new Boolean(this.rairCheckBox.isSelected()));
        }
    }

    public void itemStateChanged(ItemEvent itemEvent) {
        if (this.updating) {
            return;
        }
        Component component = (Component)itemEvent.getSource();
    }

    /**
     * The empty bodies mean listeners passed here are not registered by this customizer.
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener propertyChangeListener) {
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener propertyChangeListener) {
    }

    /**
     * A missing spec counts as disabled, so a fresh installer shows both boxes unchecked and
     * Configure disabled. The method is synchronized, so concurrent calls cannot interleave their
     * changes to the updating flag.
     */
    @Override
    public synchronized void setup() {
        // Suppress listener handling while the controls are synced from the specs
        this.updating = true;
        if (!this.dialogCreated) {
            this.dialogCreated = true;
            this.createLodrunDialog();
        }
        RAIRSpec rairSpec = this.getInstaller().getRAIRSpec();
        boolean rairEnabled = rairSpec != null && rairSpec.getEnabled();
        LodrunSpec lodrunSpec = this.getInstaller().getLodrunSpec();
        boolean lodrunEnabled = lodrunSpec != null && lodrunSpec.getEnabled();
        this.lodrunCheckBox.setSelected(lodrunEnabled);
        this.configureButton.setEnabled(lodrunEnabled);
        this.rairCheckBox.setSelected(rairEnabled);
        this.updating = false;
    }

    /**
     * Static so the anonymous OK listener in createLodrunDialog can read the private field of the
     * given instance.
     */
    public static MirebexDialog getLodrunDialog(TOS400 customizer) {
        return customizer.lodrunDialog;
    }

    public static LodRunSourceCustomizer getLodrunSourceCustomizer(TOS400 customizer) {
        return customizer.lodrunSourceCustomizer;
    }

    /**
     * Holds a display label and a separate value. toString returns the label, so components that
     * render items by toString show the label, while getValue returns the stored value.
     */
    public static class LocalizedStaticStringPair {
        private String label;
        private String value;

        public LocalizedStaticStringPair(String label, String value) {
            this.label = label;
            this.value = value;
        }

        @Override
        public String toString() {
            return this.label;
        }

        public String getValue() {
            return this.value;
        }
    }
}
