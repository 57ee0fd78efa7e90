/*
 * Shows a project's name, location, creation date, vendor, version and comment in a fixed-height
 * Swing panel, and for a dynamic merge module lets the user swap in a different .iam.zip archive.
 * The constructor builds the widgets, places them on a grid, then attaches listeners. setObject
 * stores the Project and setup copies its values into read-only fields. Edits to the comment area
 * go out as "comment" property change events through the installer's PropertyChangeManager.
 * Choosing an archive rebinds the module, merges again whichever install parts it had, refills the
 * fields and asks a MergeRefreshable parent frame to refresh.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.PropertyChangeManager;
import com.zerog.ia.installer.DynamicMergeModule;
import com.zerog.ia.installer.Project;
import com.zerog.ia.installer.actions.Subinstaller;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.io.File;

import javax.swing.BorderFactory;

import unnamed.MergeRefreshable;
import unnamed.PanelBorder;
import unnamed.FileChooser;
import unnamed.UiStyle;
import unnamed.ComponentHelper;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.WindowUtil;
import unnamed.ActionButton;
import unnamed.Normalizable;
import unnamed.ErrorDialog;
import unnamed.FieldLabel;
import unnamed.TextArea;
import unnamed.TextField;

public class InstallProductCust extends CustomizingPanel implements Customizer, Normalizable, TextActionListener, ActionListener {
    /**
     * Set by setObject and read by setup, textActionPerformed and actionPerformed.
     */
    public Project project;
    private TextField nameField;
    private TextField locationField;
    private FieldLabel modulePathLabel;
    private FieldLabel moduleNameLabel;
    private ActionButton selectButton;
    private FieldLabel creationDateTimeLabel;
    private TextField dateField;
    private TextField versionField;
    private FieldLabel versionLabel;
    private FieldLabel vendorLabel;
    private TextField vendorField;
    private FieldLabel commentsLabel;
    private TextArea commentArea;
    /**
     * True gives a titled border and leaves the select button out of the layout; false puts the
     * button in column 2 of the location row.
     */
    private boolean bordered;

    /**
     * Fixed height returned by getSize and therefore by every size hint below.
     */
    private static int panelHeight;


    static {
        if (ZGUtil.WIN32 || ZGUtil.MACOS || ZGUtil.MACOSX) {
            // Windows and both macOS flags get the shorter panel; every other platform gets 385.
            panelHeight = 275;
        } else {
            panelHeight = 385;
        }
    }

    public InstallProductCust() {
        this(true);
    }

    public InstallProductCust(boolean b) {
        bordered = true;
        bordered = b;
        setFont(UiStyle.font);
        // The widgets must exist before layout and listener wiring, which both read these fields.
        initComponents();
        layoutComponents();
        addListeners();
        ComponentHelper.applyDefaults(this);
    }

    @Override
    public void normalize() {
        // Reads the parent's background, so the panel must already be added to a container.
        setBackground(getParent().getBackground());
    }

    private void initComponents() {
        selectButton = new ActionButton(IAResourceBundle.getValue("Designer.Customizer.InstallProductCust.select"));
        modulePathLabel = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.InstallProductCust.modulePath"));
        // Fifty columns sets the location field's preferred width, which is wider than the other
        // fields.
        locationField = new TextField(50);
        locationField.setEditable(false);
        moduleNameLabel = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.InstallProductCust.moduleName"));
        nameField = new TextField();
        nameField.setEditable(false);
        creationDateTimeLabel = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.InstallProductCust.creationDateTime"));
        dateField = new TextField();
        dateField.setEditable(false);
        versionLabel = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.InstallProductCust.version"));
        versionField = new TextField();
        versionField.setEditable(false);
        vendorLabel = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.InstallProductCust.vendor"));
        vendorField = new TextField();
        vendorField.setEditable(false);
        commentsLabel = new FieldLabel(IAResourceBundle.getValue("Designer.Customizer.InstallProductCust.commentsNotes"));
        // The only editable text component; its text actions are reported in textActionPerformed.
        commentArea = new TextArea();
    }

    private void layoutComponents() {
        if (bordered) {
            setBorder(BorderFactory.createTitledBorder(new PanelBorder(),
                    " " + IAResourceBundle.getValue("Designer.Customizer.InstallProductCust.mergeModule") + " ", 1, 2, UiStyle.color));
        }
        int y = 0;
        add(moduleNameLabel, 0, y, 1, 1, 0, new Insets(0, 10, 0, 0), GridBagConstraints.WEST, 0.0D, 0.0D);
        // A width of 0 is the value of GridBagConstraints.REMAINDER, so the name field takes the
        // rest of the row.
        add(nameField, 1, y, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 10), GridBagConstraints.WEST, 1.0D, 0.0D);
        y++;

        add(modulePathLabel, 0, y, 1, 1, 0, new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 0.0D, 0.0D);
        // Unbordered, the field spans two columns with no right inset so that column 2 holds the
        // select button. Bordered, it runs to the row's end with a 10-pixel margin.
        add(locationField, 1, y, !bordered ? 2 : GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, !bordered ? 0 : 10), GridBagConstraints.WEST, 1.0D, 0.0D);
        if (!bordered) {
            add(selectButton, 2, y, 0, 1, 0, new Insets(5, 5, 0, 10), GridBagConstraints.EAST, 0.0D, 0.0D);
        }
        y++;
        add(creationDateTimeLabel, 0, y, 1, 1, 0, new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 0.0D, 0.0D);
        // Unlike the other fields, this one has zero horizontal weight.
        add(dateField, 1, y, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 0.0D, 0.0D);
        y++;

        add(vendorLabel, 0, y, 1, 1, 0, new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 0.0D, 0.0D);
        // Vendor and version share one row: the vendor field sits in column 1, its label in column
        // 0, and version starts at column 2.
        add(vendorField, 1, y, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 1.0D, 0.0D);

        add(versionLabel, 2, y, 1, 1, 0, new Insets(5, 0, 0, 0), GridBagConstraints.WEST, 0.0D, 0.0D);
        add(versionField, 3, y, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 1.0D, 0.0D);
        y++;

        add(commentsLabel, 0, y, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), GridBagConstraints.WEST, 1.0D, 0.0D);
        y++;
        // Spanning the remaining width and height with fill in both directions and weight 1.0, the
        // comment area absorbs any extra space.
        add(commentArea, 0, y, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.BOTH, new Insets(1, 10, 10, 10), GridBagConstraints.CENTER, 1.0D, 1.0D);
    }

    private void addListeners() {
        commentArea.addTextActionListener(this);
        selectButton.addActionListener(this);
    }

    public void textActionPerformed(TextActionEvent event) {
        if (event.getSource() == commentArea) {
            PropertyChangeManager propertychangemanager = (PropertyChangeManager) project.getInstaller().getPropertyChangeManager();
            // The project is the event source, the old value is null, and the new value is the
            // area's full current text.
            propertychangemanager.propertyChange(new PropertyChangeEvent(project, "comment", null, commentArea.getText()));
        }
    }

    @Override
    public void setObject(Object obj) {
        // instanceof is already false for null, so null and non-Project objects are ignored and
        // the previous project stays.
        if (obj instanceof Project && obj != null) {
            project = (Project) obj;
            setup();
        }
    }

    public void setup() {
        // With no project set, the fields keep whatever they showed before.
        if (project != null) {
            locationField.setText(project.getProjectLocation());
            locationField.setToolTipText(project.getProjectLocation());
            nameField.setText(project.getName());
            String s = project.getComment();
            // A null or whitespace-only comment is replaced by a placeholder message from the
            // resource bundle, so the area never shows blank.
            if (s == null || s.trim().equals("")) {
                commentArea.setText(IAResourceBundle.getValue("Designer.Customizer.InstallProductCust.areaForComment"));
            } else {
                commentArea.setText(s);
            }
            String s1 = project.getDate();
            // A missing or blank date likewise shows a bundle message instead of an empty field.
            if (s1 == null || s1.trim().equals("")) {
                dateField.setText(IAResourceBundle.getValue("Designer.Customizer.InstallProductCust.earlyAccessProject"));
            } else {
                dateField.setText(s1);
            }
            versionField.setText(project.getVersion());
            vendorField.setText(project.getVendor());
        }
    }

    @Override
    public Dimension getSize() {
        // Width follows the current size and height is pinned; on Linux, for example, a 600-wide
        // panel reports 600 by 385.
        return new Dimension(super.getSize().width, panelHeight);
    }

    @Override
    public Dimension getMaximumSize() {
        // Returning the same fixed size for maximum, minimum and preferred keeps layout managers
        // from stretching or shrinking the height.
        return getSize();
    }

    @Override
    public Dimension getMinimumSize() {
        return getSize();
    }

    @Override
    public Dimension getPreferredSize() {
        return getSize();
    }

    public void actionPerformed(ActionEvent actionevent) {
        if (actionevent.getSource() == selectButton) {
            // The packageKind variable is filled into the bundle message, and the result becomes
            // the chooser's title.
            IAStatement iastatement = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.ASubinstaller.chooseMergeModule"));
            iastatement.setVariable("packageKind", IAResourceBundle.getValue("Designer.Customizer.ASubinstaller.packageName"));
            FileChooser filechooser = new FileChooser(iastatement.output(), 0);
            filechooser.configure();
            filechooser.setParentFrame(WindowUtil.getParentFrame(this));
            String s = filechooser.getSelectedFileName();
            // A cancelled choice (null) or a name not ending in .iam.zip, compared
            // case-insensitively, changes nothing.
            if (s != null && s.toLowerCase().endsWith(".iam.zip")) {
                File file = new File(filechooser.getDirectory(), s);
                // An older-format module only produces an error dialog and leaves the project
                // untouched.
                if (Subinstaller.isOldMM(file)) {
                    (new ErrorDialog(null, IAResourceBundle.getValue("Designer.Customizer.ASubinstaller.packageName"), IAResourceBundle.getValue("Designer.Customizer.ASubinstaller.cantLoad"), IAResourceBundle.getValue("Designer.Build.BuildInstaller.mergeModuleOldVersion"))).setVisible(true);
                } else {
                    // The project is assumed to be a DynamicMergeModule here; any other Project
                    // type would fail the cast.
                    DynamicMergeModule dynamicmergemodule = (DynamicMergeModule) project;
                    // Presence of each part is captured before removal, so only parts that existed
                    // before are merged again from the new archive.
                    boolean flag = dynamicmergemodule.getPreInstall() != null;
                    boolean flag1 = dynamicmergemodule.getPostInstall() != null;
                    boolean flag2 = dynamicmergemodule.getInstall() != null;
                    dynamicmergemodule.removePreInstall();
                    dynamicmergemodule.removePostInstall();
                    dynamicmergemodule.removeInstall();
                    // The new directory and file name are set before the merge calls that follow.
                    dynamicmergemodule.setResourcePath(filechooser.getDirectory());
                    dynamicmergemodule.setResourceName(s);
                    // The module's display name becomes the archive's file name, for example
                    // "Tools.iam.zip".
                    dynamicmergemodule.setName(s);
                    if (flag) {
                        dynamicmergemodule.mergePreInstall();
                    }
                    if (flag1) {
                        dynamicmergemodule.mergePostInstall();
                    }
                    if (flag2) {
                        dynamicmergemodule.mergeInstall();
                    }
                    // Refills the fields so the name and location show the newly chosen archive.
                    setup();
                    Frame frame = WindowUtil.getParentFrame(this);
                    // instanceof also covers a null frame; frames that are not MergeRefreshable
                    // are simply not notified.
                    if (frame != null && (frame instanceof MergeRefreshable)) {
                        ((MergeRefreshable) frame).refreshAfterMerge();
                    }
                }
            }
        }
    }
}
