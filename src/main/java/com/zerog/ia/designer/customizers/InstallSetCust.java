/*
 * Presents a designer panel for editing one install set's name, short name, description and 32x32
 * image, and sends each edit as a property change to the install set's installer. Callers hand in
 * the install set through setObject, which stores it and calls setup to copy its values into the
 * fields and load its image. Text edits arrive in textActionPerformed and button clicks in
 * actionPerformed, and both go through propertyChange. The image buttons then call setup again so
 * the path field and icon match the new values. With no install set, setup blanks every field,
 * shows the default image and makes the panel read-only.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.PropertyChangeManager;
import com.zerog.ia.designer.util.DesignerUtil;
import com.zerog.ia.installer.InstallSet;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;

import unnamed.AlertDialog;
import unnamed.ComponentStyler;
import unnamed.CustomizerBorder;
import unnamed.CustomizerPanel;
import unnamed.DesignerButton;
import unnamed.DesignerFonts;
import unnamed.DesignerLabel;
import unnamed.DesignerTextArea;
import unnamed.DesignerTextField;
import unnamed.DesignerTree;
import unnamed.FileChooser;
import unnamed.GridBagPanel;
import unnamed.ImageComponent;
import unnamed.ImageComponentFactory;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;
import unnamed.UIUtil;

/**
 * Acts as its own listener for text edits and button clicks, so each handler tells events apart by
 * comparing the event source with its own fields.
 */
public class InstallSetCust extends CustomizerPanel implements Customizer, ActionListener, TextActionListener {

    public DesignerTree tree;
    private DesignerTextField shortNameField;
    private DesignerTextField imagePathField;
    private DesignerTextField nameField;
    private DesignerTextArea descriptionField;
    private DesignerLabel imageLabel;
    private DesignerButton chooseImageButton;
    private DesignerButton defaultImageButton;
    private ImageComponent imageIcon;
    private String installSetLabel = " " + IAResourceBundle.getValue("Designer.Customizer.InstallSetCust.installSet") + " ";
    private String imageDir = "com/zerog/ia/installer/images/";
    private String defaultImageName = "typical.png";
    private static String userDir = System.getProperty("user.dir");
    public InstallSet installSet;

    public InstallSetCust() {
        this((String) null, (String) null, (String) null);
    }

    /**
     * A null argument keeps the field's default, so the no-argument constructor gets the bundle's
     * install set title, the installer images directory and typical.png. Components must be
     * created before layoutComponents, because it adds those same fields to the panel.
     */
    public InstallSetCust(String installSetLabel, String imageDir, String imageName) {
        if (installSetLabel != null) {
            this.installSetLabel = installSetLabel;
        }

        if (imageDir != null) {
            this.imageDir = imageDir;
        }

        if (imageName != null) {
            this.defaultImageName = imageName;
        }

        this.setFont(DesignerFonts.defaultFont);
        this.setBackground(Dashboard.customizerBackground);
        this.createComponents();
        this.layoutComponents();
        ComponentStyler.applyStyle(this);
    }

    private void createComponents() {
        this.nameField = new DesignerTextField();
        this.shortNameField = new DesignerTextField(10);
        this.descriptionField = new DesignerTextArea();
        this.imageLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.buttonImage"));
        this.chooseImageButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.chooseImage"));
        this.defaultImageButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.default"));
        this.imagePathField = new DesignerTextField();
        // Loads and scales the initial icon before any install set is known, so the panel shows an
        // image even before setup runs.
        this.imageIcon = ImageComponentFactory.createImageComponent(UIUtil.loadScaledImage("com/zerog/ia/installer/images/typical.png", 32, 32));
        this.imageIcon.setSize(32, 32);
        // The image path field gets no listener; its text changes only through the two image
        // buttons and setup.
        this.nameField.addTextActionListener(this);
        this.shortNameField.addTextActionListener(this);
        this.descriptionField.addTextActionListener(this);
        this.chooseImageButton.addActionListener(this);
        this.defaultImageButton.addActionListener(this);
    }

    private void layoutComponents() {
        GridBagPanel pathPanel = new GridBagPanel();
        DesignerLabel pathLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.path"));
        pathPanel.add((Component) pathLabel, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0D, 0.0D);
        pathPanel.add(this.imagePathField, 1, 0, 0, 1, 2, new Insets(0, 5, 0, 0), 17, 1.0D, 0.0D);
        // Titles the border with the install set label; in TitledBorder, 1 and 2 are LEFT and TOP.
        this.setBorder(BorderFactory.createTitledBorder(new CustomizerBorder(), this.installSetLabel, 1, 2, DesignerFonts.titleFont));
        int row = 0;
        DesignerLabel nameLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.name"));
        this.add((Component) nameLabel, 0, row, 1, 1, 0, new Insets(0, 10, 0, 0), 17, 0.0D, 0.0D);
        this.add(this.nameField, 1, row, 0, 1, 2, new Insets(0, 5, 0, 10), 17, 1.0D, 0.0D);
        ++row;
        DesignerLabel shortNameLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.shortName"));
        this.add((Component) shortNameLabel, 0, row, 1, 1, 0, new Insets(5, 10, 0, 0), 17, 0.0D, 0.0D);
        this.add(this.shortNameField, 1, row, 0, 1, 0, new Insets(5, 5, 0, 10), 17, 1.0D, 0.0D);
        ++row;
        DesignerLabel descriptionLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.description"));
        this.add((Component) descriptionLabel, 0, row, 1, 1, 0, new Insets(10, 10, 0, 0), 18, 0.0D, 0.0D);
        // The description area is the only row with a vertical weight of 1.0, so it takes any
        // extra height the panel gets.
        this.add(this.descriptionField, 1, row, 0, 1, 1, new Insets(10, 5, 0, 10), 18, 1.0D, 1.0D);
        ++row;
        this.add((Component) this.imageLabel, 0, row, 1, 1, 0, new Insets(10, 10, 0, 0), 17, 0.0D, 0.0D);
        this.add((Component) this.chooseImageButton, 1, row, 1, 1, 2, new Insets(10, 5, 0, 0), 17, 0.0D, 0.0D);
        // The icon spans two rows, so it sits beside both the choose and default buttons.
        this.add((Component) this.imageIcon, 2, row, 0, 2, 0, new Insets(10, 10, 0, 10), 18, 1.0D, 0.0D);
        ++row;
        this.add(this.defaultImageButton, 1, row, 1, 1, 2, new Insets(5, 5, 0, 0), 17, 0.0D, 0.0D);
        ++row;
        this.add(pathPanel, 1, row, 0, 0, 2, new Insets(6, 5, 10, 10), 17, 1.0D, 0.0D);
    }

    /**
     * Writes the short name straight onto the install set instead of going through propertyChange.
     * A null name leaves the short name unchanged, and names longer than eight characters are
     * shortened.
     */
    private void updateShortName(String name) {
        if (name != null) {
            if (name.length() > 8) {
                this.installSet.setShortName(name.substring(0, 7));
            } else {
                this.installSet.setShortName(name);
            }
        }
    }

    /**
     * Wraps the change in a PropertyChangeEvent and hands it to the installer's
     * PropertyChangeManager. It needs an install set, because the manager is reached through it.
     */
    public void propertyChange(Object source, String propertyName, Object oldValue, Object newValue) {
        if (this.installSet != null) {
            PropertyChangeManager manager = (PropertyChangeManager) this.installSet.getInstaller().getPropertyChangeManager();
            manager.propertyChange(new PropertyChangeEvent(source, propertyName, oldValue, newValue));
        } else {
            System.err.println("BillboardCust has no Billoard with which to get the installer!!");
        }
    }

    public void textActionPerformed(TextActionEvent event) {
        Component source = (Component) event.getSource();
        if (source == this.nameField) {
            // Sends null as the old value, so anything listening gets only the new name.
            this.propertyChange(this.installSet, "installSetName", (Object) null, this.nameField.getText());
            // Reads the name back from the install set, not the text field, then shows the
            // resulting short name so the field matches what was stored.
            this.updateShortName(this.installSet.getVisualName());
            this.shortNameField.setText(this.installSet.getShortName());

            // walk up to the enclosing install sets view so it can refresh
            Container parent;
            for (parent = this.getParent(); parent != null && !(parent instanceof TInstallSets); parent = parent.getParent()) {
            }

            // The loop ends at null when the panel is not inside a TInstallSets, and then no view
            // is refreshed.
            if (parent != null) {
                ((TInstallSets) parent).updateParentView();
            }
        } else if (source == this.shortNameField) {
            this.propertyChange(this.installSet, "shortName", (Object) null, this.shortNameField.getText());
        } else if (source == this.descriptionField) {
            this.propertyChange(this.installSet, "description", (Object) null, this.descriptionField.getText());
        }

    }

    public void actionPerformed(ActionEvent event) {
        Component source = (Component) event.getSource();
        if (source == this.chooseImageButton) {
            FileChooser chooser = new FileChooser(IAResourceBundle.getValue("Designer.Customizer.InstallSetCust.chooseImageFile"), 0);
            // Only existing files can be picked. A null or empty file name means the chooser was
            // cancelled, and nothing changes.
            chooser.setMustExist(true);
            chooser.setParentFrame(UIUtil.getFrame(this));
            String fileName = chooser.getFileName();
            if (fileName != null && !"".equals(fileName)) {
                String directory = chooser.getDirectory();
                // Files that DesignerUtil.isImage does not accept are silently ignored. An
                // accepted file's name and directory are sent as two separate properties.
                if (DesignerUtil.isImage(fileName)) {
                    this.propertyChange(this.installSet, "imageName", (Object) null, fileName);
                    this.propertyChange(this.installSet, "imagePath", (Object) null, directory);
                    // Reloads the fields so the path text and icon show the newly chosen image.
                    this.setup();
                }
            }
        } else if (source == this.defaultImageButton) {
            AlertDialog dialog = new AlertDialog(UIUtil.getFrame(this), IAResourceBundle.getValue("Designer.Customizer.installAnywhere"), IAResourceBundle.getValue("Designer.Customizer.InstallSetCust.useDefaultImage"), IAResourceBundle.getValue("Designer.Customizer.InstallSetCust.reallyUseDefaultImage"));
            dialog.setCancelButtonVisible(true);
            dialog.setVisible(true);
            // Only button 1 applies the default; any other result leaves the image as it was.
            switch (dialog.getLastButtonPressed()) {
                case 1:
                    this.propertyChange(this.installSet, "imagePath", (Object) null, this.imageDir);
                    // An install set whose visual name equals the bundle's minimal install set
                    // name gets minimal.png; every other set gets the configured default image
                    // name.
                    if (this.installSet.getVisualName().equals(IAResourceBundle.getValue("InstallSet.minimal.installSetName"))) {
                        this.propertyChange(this.installSet, "imageName", (Object) null, "minimal.png");
                    } else {
                        this.propertyChange(this.installSet, "imageName", (Object) null, this.defaultImageName);
                    }

                    this.setup();
                case 2:
                default:
            }
        }

    }

    /**
     * Any object that is not an InstallSet makes the cast throw ClassCastException; null is
     * accepted and leads setup to clear and disable the panel.
     */
    public void setObject(Object object) {
        this.installSet = (InstallSet) object;
        this.setup();
    }

    /**
     * Listeners passed here are not recorded; edits are reported only through propertyChange to
     * the installer's manager.
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
    }

    public void setup() {
        if (this.installSet == null) {
            this.clearAll();
            this.enableFields(false);
        } else {
            this.enableFields(true);
            this.nameField.setText(this.installSet.getVisualName());
            this.shortNameField.setText(this.installSet.getShortName());
            this.descriptionField.setText(this.installSet.getDescription());
            // The displayed path joins image path and image name directly, while the icon is
            // loaded from the raw path through ZGUtil.makeFileSourcePath.
            this.imagePathField.setText(this.installSet.getImagePath() + this.installSet.getImageName());
            Image image = UIUtil.loadScaledImage(ZGUtil.makeFileSourcePath(this.installSet.getRawImagePath(), this.installSet.getImageName()), 32, 32);
            this.imageIcon.setImage(image);
            this.imageIcon.repaint();
        }

    }

    public void enableFields(boolean enabled) {
        this.nameField.setEditable(enabled);
        this.shortNameField.setEditable(enabled);
        this.descriptionField.setEditable(enabled);
        // The path field stays read-only even when enabled is true, so only the image buttons can
        // change it.
        this.imagePathField.setEditable(false);
        this.chooseImageButton.setEnabled(enabled);
        this.defaultImageButton.setEnabled(enabled);
    }

    public void clearAll() {
        this.nameField.setText("");
        this.shortNameField.setText("");
        this.imagePathField.setText("");
        this.descriptionField.setText("");
        // With the constructor defaults this loads com/zerog/ia/installer/images/typical.png,
        // joined without a separator, so imageDir needs its trailing slash.
        Image image = UIUtil.loadScaledImage(this.imageDir + this.defaultImageName, 32, 32);
        this.imageIcon.setImage(image);
        this.imageIcon.repaint();
    }
}
