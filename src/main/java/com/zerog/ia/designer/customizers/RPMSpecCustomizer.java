/*
 * Builds a designer panel for editing the twelve text properties of an RPM package spec and passes
 * each edit on to the installer's property change manager. The constructor creates the fields and
 * labels, places them on the panel row by row and registers this panel as the text listener of
 * every editable field. setInstaller stores the installer and loads its RPMSpec through setObject,
 * which copies the spec's values into the fields or blanks them when there is no spec. When a
 * field reports a text action, textActionPerformed maps that field to its property name and calls
 * propertyChange. propertyChange sends the event only once both a spec and an installer are
 * present.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.PropertyChangeManager;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.RPMSpec;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import unnamed.BaseCustomizerPanel;
import unnamed.CustomizerHelper;
import unnamed.DesignerFonts;
import unnamed.FieldLabel;
import unnamed.MultiLineTextField;
import unnamed.SingleLineTextField;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;

/**
 * Keeps the spec being edited and the installer whose manager receives changes. Neither is final,
 * so a later setInstaller or setObject call switches the target of every following edit.
 */
public class RPMSpecCustomizer extends BaseCustomizerPanel implements Customizer, TextActionListener {
    /**
     * Only used to reach the property change manager; while null, edits are dropped in
     * propertyChange.
     */
    private Installer installer;
    /**
     * Spec currently shown in the fields and used as the event source. It may be null after
     * setObject(null), which also stops edits from being forwarded.
     */
    private RPMSpec rpmSpec;

    private SingleLineTextField packagerField;
    private SingleLineTextField vendorField;
    private SingleLineTextField urlField;
    private MultiLineTextField descriptionArea;
    private SingleLineTextField summaryField;
    private SingleLineTextField nameField;
    private SingleLineTextField releaseField;
    private SingleLineTextField versionField;
    private SingleLineTextField copyrightField;
    private SingleLineTextField licenseField;
    private SingleLineTextField distributionField;
    private SingleLineTextField groupField;

    private FieldLabel descriptionLabel;
    private FieldLabel copyrightLabel;
    private FieldLabel packagerExampleLabel;
    private FieldLabel urlLabel;
    private FieldLabel urlExampleLabel;
    private FieldLabel nameLabel;
    private FieldLabel summaryLabel;
    private FieldLabel releaseLabel;
    private FieldLabel vendorExampleLabel;
    private FieldLabel versionLabel;
    private FieldLabel distributionLabel;
    private FieldLabel licenseLabel;
    private FieldLabel groupLabel;
    private FieldLabel packagerLabel;
    private FieldLabel distributionExampleLabel;
    private FieldLabel vendorLabel;

    /**
     * Order matters: the fields must exist before layoutComponents adds them and before
     * registerListeners attaches this panel to them.
     */
    public RPMSpecCustomizer() {
        initComponents();
        layoutComponents();
        registerListeners();
        CustomizerHelper.attach(this);
    }

    /**
     * The installer must not be null, because getRPMSpec is called on it directly. Storing it
     * before setObject means edits made after loading can be forwarded.
     */
    public void setInstaller(Installer installer) {
        this.installer = installer;
        this.setObject(installer.getRPMSpec());
    }

    private void initComponents() {
        setFont(DesignerFonts.defaultFont);
        this.nameField = new SingleLineTextField();
        this.versionField = new SingleLineTextField();
        this.releaseField = new SingleLineTextField();
        // keeps the description area at least 90 pixels high
        this.descriptionArea = new MultiLineTextField() {
            public Dimension getPreferredSize() {
                Dimension size = super.getPreferredSize();
                if (size != null && size.height < 90) {
                    size.height = 90;
                }
                return size;
            }
            public Dimension getMinimumSize() {
                Dimension size = super.getMinimumSize();
                if (size != null && size.height < 90) {
                    size.height = 90;
                }
                return size;
            }
            public Dimension getSize() {
                Dimension size = super.getSize();
                if (size != null && size.height < 90) {
                    size.height = 90;
                }
                return size;
            }
        };
        // Sets the initial row count; the 90-pixel floor above still applies when the rows need
        // less height.
        this.descriptionArea.setRows(4);
        this.summaryField = new SingleLineTextField();
        this.copyrightField = new SingleLineTextField();
        this.licenseField = new SingleLineTextField();
        this.urlField = new SingleLineTextField();
        this.distributionField = new SingleLineTextField();
        this.vendorField = new SingleLineTextField();
        this.groupField = new SingleLineTextField();
        this.packagerField = new SingleLineTextField();
        this.nameLabel = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.name"));
        this.versionLabel = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.RPMSpecCustomizer.version"));
        this.releaseLabel = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.RPMSpecCustomizer.release"));
        this.descriptionLabel = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.description"));
        this.summaryLabel = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.RPMSpecCustomizer.summary"));
        this.copyrightLabel = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.RPMSpecCustomizer.copyright"));
        this.licenseLabel = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.RPMSpecCustomizer.license"));
        this.urlLabel = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.url"));
        this.distributionLabel = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.RPMSpecCustomizer.distribution"));
        this.vendorLabel = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.RPMSpecCustomizer.vendor"));
        this.groupLabel = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.RPMSpecCustomizer.group"));
        this.packagerLabel = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.RPMSpecCustomizer.packager"));
        // Four hint labels sit under the packager, url, vendor and distribution fields. They take
        // their text from the resource bundle and get the example font below so they stand apart
        // from the field labels.
        this.packagerExampleLabel = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.RPMSpecCustomizer.exACME"));
        this.urlExampleLabel = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.RPMSpecCustomizer.wwwACMEcom"));
        this.vendorExampleLabel = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.RPMSpecCustomizer.exACME2"));
        this.distributionExampleLabel = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.RPMSpecCustomizer.exACME3"));
        this.packagerExampleLabel.setFont(DesignerFonts.exampleFont);
        this.urlExampleLabel.setFont(DesignerFonts.exampleFont);
        this.vendorExampleLabel.setFont(DesignerFonts.exampleFont);
        this.distributionExampleLabel.setFont(DesignerFonts.exampleFont);
    }

    /**
     * Places the components on the panel one logical row at a time, with row counting up from 0.
     * Most rows put a label in column 0 and its field from column 1 onward. Version/release and
     * group/packager share a row, with the second pair in columns 2 and 3 and a 20-pixel left
     * inset. Each hint label takes its own row under the field it describes and has a top inset of
     * 0, so it sits close to that field.
     */
    private void layoutComponents() {
        int row = 0;
        this.add(this.nameLabel, 0, row, 1, 1, 0, new Insets(10, 10, 0, 0), 17, 0.0, 0.0);
        this.add(this.nameField, 1, row, 0, 1, 2, new Insets(10, 5, 0, 10), 17, 1.0, 0.0);
        ++row;
        this.add(this.versionLabel, 0, row, 1, 1, 0, new Insets(10, 10, 0, 0), 17, 0.0, 0.0);
        this.add(this.versionField, 1, row, 1, 1, 2, new Insets(10, 5, 0, 0), 17, 1.0, 0.0);
        this.add(this.releaseLabel, 2, row, 1, 1, 0, new Insets(10, 20, 0, 0), 17, 0.0, 0.0);
        this.add(this.releaseField, 3, row, 0, 1, 2, new Insets(10, 5, 0, 10), 17, 1.0, 0.0);
        ++row;
        // The description label and area are the only components added with a non-zero last
        // weight, and they use 18 where the other rows use 17.
        this.add(this.descriptionLabel, 0, row, 1, 1, 0, new Insets(10, 10, 0, 0), 18, 0.0, 1.0);
        this.add(this.descriptionArea, 1, row, 0, 1, 1, new Insets(10, 5, 0, 10), 18, 1.0, 1.0);
        ++row;
        this.add(this.summaryLabel, 0, row, 1, 1, 0, new Insets(10, 10, 0, 0), 17, 0.0, 0.0);
        this.add(this.summaryField, 1, row, 0, 1, 2, new Insets(10, 5, 0, 10), 17, 1.0, 0.0);
        ++row;
        this.add(this.copyrightLabel, 0, row, 1, 1, 0, new Insets(10, 10, 0, 0), 17, 0.0, 0.0);
        this.add(this.copyrightField, 1, row, 0, 1, 2, new Insets(10, 5, 0, 10), 17, 1.0, 0.0);
        ++row;
        this.add(this.licenseLabel, 0, row, 1, 1, 0, new Insets(10, 10, 0, 0), 17, 0.0, 0.0);
        this.add(this.licenseField, 1, row, 0, 1, 2, new Insets(10, 5, 0, 10), 17, 1.0, 0.0);
        ++row;
        this.add(this.urlLabel, 0, row, 1, 1, 0, new Insets(10, 10, 0, 0), 17, 0.0, 0.0);
        this.add(this.urlField, 1, row, 0, 1, 2, new Insets(10, 5, 0, 10), 17, 1.0, 0.0);
        ++row;
        this.add(this.urlExampleLabel, 1, row, 0, 1, 2, new Insets(0, 10, 0, 10), 17, 1.0, 0.0);
        ++row;
        this.add(this.distributionLabel, 0, row, 1, 1, 0, new Insets(10, 10, 0, 0), 17, 0.0, 0.0);
        this.add(this.distributionField, 1, row, 0, 1, 2, new Insets(10, 5, 0, 10), 17, 1.0, 0.0);
        ++row;
        this.add(this.distributionExampleLabel, 1, row, 0, 1, 2, new Insets(0, 10, 0, 10), 17, 1.0, 0.0);
        ++row;
        this.add(this.vendorLabel, 0, row, 1, 1, 0, new Insets(10, 10, 0, 0), 17, 0.0, 0.0);
        this.add(this.vendorField, 1, row, 0, 1, 2, new Insets(10, 5, 0, 10), 17, 1.0, 0.0);
        ++row;
        this.add(this.vendorExampleLabel, 1, row, 0, 1, 2, new Insets(0, 10, 0, 10), 17, 1.0, 0.0);
        ++row;
        this.add(this.groupLabel, 0, row, 1, 1, 0, new Insets(10, 10, 0, 0), 17, 0.0, 0.0);
        this.add(this.groupField, 1, row, 1, 1, 2, new Insets(10, 5, 0, 0), 17, 1.0, 0.0);
        this.add(this.packagerLabel, 2, row, 1, 1, 0, new Insets(10, 20, 0, 0), 17, 0.0, 0.0);
        this.add(this.packagerField, 3, row, 0, 1, 2, new Insets(10, 5, 0, 10), 17, 1.0, 0.0);
        ++row;
        // The packager hint goes in column 3 under the packager field rather than in column 1, and
        // it is the only component with a bottom inset of 10, which closes off the panel.
        this.add(this.packagerExampleLabel, 3, row, 0, 1, 2, new Insets(0, 10, 10, 10), 18, 1.0, 0.0);
    }

    /**
     * Registers only the twelve editable fields; the labels and hint labels never call
     * textActionPerformed.
     */
    private void registerListeners() {
        this.nameField.listen(this);
        this.versionField.listen(this);
        this.releaseField.listen(this);
        this.descriptionArea.listen(this);
        this.summaryField.listen(this);
        this.copyrightField.listen(this);
        this.licenseField.listen(this);
        this.urlField.listen(this);
        this.distributionField.listen(this);
        this.vendorField.listen(this);
        this.groupField.listen(this);
        this.packagerField.listen(this);
    }

    /**
     * Finds the property by comparing the event source against each field by identity, and sends
     * the field's current text as the new value with null as the old value. For example, a text
     * action from versionField sends property "version" with rpmSpec as the source. An event from
     * any other component matches no branch and is ignored.
     */
    public void textActionPerformed(TextActionEvent e) {
        Component source = (Component)e.getSource();
        if (source == this.nameField) {
            this.propertyChange(this.rpmSpec, "name", null, this.nameField.getText());
        } else if (source == this.versionField) {
            this.propertyChange(this.rpmSpec, "version", null, this.versionField.getText());
        } else if (source == this.releaseField) {
            this.propertyChange(this.rpmSpec, "release", null, this.releaseField.getText());
        } else if (source == this.descriptionArea) {
            this.propertyChange(this.rpmSpec, "description", null, this.descriptionArea.getText());
        } else if (source == this.summaryField) {
            this.propertyChange(this.rpmSpec, "summary", null, this.summaryField.getText());
        } else if (source == this.copyrightField) {
            this.propertyChange(this.rpmSpec, "copyright", null, this.copyrightField.getText());
        } else if (source == this.licenseField) {
            this.propertyChange(this.rpmSpec, "license", null, this.licenseField.getText());
        } else if (source == this.urlField) {
            this.propertyChange(this.rpmSpec, "url", null, this.urlField.getText());
        } else if (source == this.distributionField) {
            this.propertyChange(this.rpmSpec, "distribution", null, this.distributionField.getText());
        } else if (source == this.vendorField) {
            this.propertyChange(this.rpmSpec, "vendor", null, this.vendorField.getText());
        } else if (source == this.groupField) {
            this.propertyChange(this.rpmSpec, "group", null, this.groupField.getText());
        } else if (source == this.packagerField) {
            this.propertyChange(this.rpmSpec, "packager", null, this.packagerField.getText());
        }
    }

    /**
     * Listeners passed here are not stored; edits reach the designer only through the installer's
     * manager in propertyChange.
     */
    public void addPropertyChangeListener(PropertyChangeListener pcl) {
    }

    public void removePropertyChangeListener(PropertyChangeListener pcl) {
    }

    /**
     * Any non-null argument that is not an RPMSpec makes the cast throw ClassCastException. A null
     * argument sets every field to an empty string. Because rpmSpec is then null, later edits pass
     * a null source and propertyChange drops them.
     */
    public void setObject(Object object) {
        this.rpmSpec = (RPMSpec)object;
        if (this.rpmSpec != null) {
            this.nameField.setText(this.rpmSpec.getName());
            this.versionField.setText(this.rpmSpec.getVersion());
            this.releaseField.setText(this.rpmSpec.getRelease());
            this.descriptionArea.setText(this.rpmSpec.getDescription());
            this.summaryField.setText(this.rpmSpec.getSummary());
            this.copyrightField.setText(this.rpmSpec.getCopyright());
            this.licenseField.setText(this.rpmSpec.getLicense());
            this.urlField.setText(this.rpmSpec.getUrl());
            this.distributionField.setText(this.rpmSpec.getDistribution());
            this.vendorField.setText(this.rpmSpec.getVendor());
            this.groupField.setText(this.rpmSpec.getGroup());
            this.packagerField.setText(this.rpmSpec.getPackager());
        } else {
            this.nameField.setText("");
            this.versionField.setText("");
            this.releaseField.setText("");
            this.descriptionArea.setText("");
            this.summaryField.setText("");
            this.copyrightField.setText("");
            this.licenseField.setText("");
            this.urlField.setText("");
            this.distributionField.setText("");
            this.vendorField.setText("");
            this.groupField.setText("");
            this.packagerField.setText("");
        }
    }

    /**
     * Wraps the values in a PropertyChangeEvent only when both the source and the installer are
     * non-null, so edits made before setInstaller or with no spec loaded produce no event. The
     * manager returned by the installer is cast to PropertyChangeManager before the event is
     * delivered.
     */
    public void propertyChange(Object source, String propertyName, Object oldValue, Object newValue) {
        if (source != null && this.installer != null) {
            ((PropertyChangeManager)this.installer.getPropertyChangeManager()).propertyChange(new PropertyChangeEvent(source, propertyName, oldValue, newValue));
        }
    }
}
