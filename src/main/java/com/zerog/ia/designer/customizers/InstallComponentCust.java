/*
 * Provides a Swing customizer panel that edits one InstallComponent: its unique id, name, short
 * name, version, key file, comment, component type and registry flag, plus a tab that hosts the
 * dependency customizer. The constructor builds the widgets, lays them out and registers this
 * panel as the listener for every editable widget. User edits arrive in textActionPerformed or
 * actionPerformed and are sent as PropertyChangeEvents (old value null) to the installer's
 * PropertyChangeManager through propertyChange. setup copies the model back into the widgets and
 * tracks the current key file action as a target listener, so changes to that action refresh the
 * panel through targetChanged.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.PropertyChangeManager;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.InstallComponent;
import com.zerog.ia.installer.VMComponent;
import com.zerog.ia.installer.actions.ExecFile;
import com.zerog.ia.installer.actions.ExpandFile;
import com.zerog.ia.installer.actions.InstallDirectory;
import com.zerog.ia.installer.actions.InstallNTService;
import com.zerog.ia.installer.actions.PatternMatchingZipper;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.registry.UUID;
import com.zerog.util.IAResourceBundle;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

import unnamed.ActionChoice;
import unnamed.ChoiceButton;
import unnamed.ColorScheme;
import unnamed.CommentArea;
import unnamed.ComponentTree;
import unnamed.CustomizerBorder;
import unnamed.DesignerHelp;
import unnamed.DialogOwners;
import unnamed.FileActionChooser;
import unnamed.FileActionFilter;
import unnamed.Features;
import unnamed.Fonts;
import unnamed.FormLabel;
import unnamed.FormPanel;
import unnamed.GridBagPanel;
import unnamed.LayoutConstants;
import unnamed.RegistryCheckBox;
import unnamed.TargetEvent;
import unnamed.TargetListener;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;
import unnamed.ValueTextField;

public class InstallComponentCust extends GridBagPanel implements Customizer, TextActionListener, ActionListener, TargetListener {
    /**
     * The component being edited, assigned by setObject; the edit handlers dereference it, so
     * setObject must run before the user can edit.
     */
    public InstallComponent installComponent;
    private JTabbedPane tabbedPane;
    private ValueTextField componentNameField;
    private ValueTextField shortNameField;
    private ValueTextField uniqueIdField;
    private ValueTextField versionMajorField;
    private ValueTextField versionMinorField;
    private ValueTextField versionRevisionField;
    private ValueTextField versionSubRevisionField;
    private ValueTextField keyFileField;
    private FormLabel nameLabel;
    private FormLabel shortNameLabel;
    private FormLabel commentLabel;
    private FormLabel uniqueIdLabel;
    private FormLabel versionLabel;
    private FormLabel keyFileLabel;
    private FormLabel versionDotLabel1;
    private FormLabel versionDotLabel2;
    private FormLabel versionDotLabel3;
    private FormLabel compTypeLabel;
    private CommentArea commentArea;
    private ChoiceButton keyFileChooser;
    /**
     * Shown as tab 1 of tabbedPane; setObject hands it the component's dependency.
     */
    private ComponentDependencyCustomizer dependencyCustomizer;
    private RegistryCheckBox updateRegistryCheckBox;
    private GridBagPanel componentPanel;
    private ChoiceButton generateIdButton;
    private ActionChoice actionChoice;
    /**
     * Read once when the class loads; actionPerformed compares the selected item against these
     * labels with equals, and setup selects them by label, so the items added to actionChoice must
     * be these same strings.
     */
    private static String componentOnlyLabel = IAResourceBundle.getValue("Designer.Customizer.InstallComponentCust.componentOnly");
    private static String dependencyAndComponentLabel = IAResourceBundle.getValue("Designer.Customizer.InstallComponentCust.dependencyAndComponent");
    private static String dependencyOnlyLabel = IAResourceBundle.getValue("Designer.Customizer.InstallComponentCust.dependencyOnly");
    /**
     * Assigned from outside this panel; actionPerformed repaints it whenever the component type
     * changes, so it must be set before actionChoice fires.
     */
    public ComponentTree tree;
    /**
     * The key file action this panel is currently registered on as a TargetListener; setup
     * replaces it so that at most one action is being listened to at a time.
     */
    public FileAction keyFileAction = null;

    /**
     * The order matters: createUI creates every widget that majorLayout places and addListeners
     * wires, so running either of them first would dereference null fields.
     */
    public InstallComponentCust() {
        setFont(Fonts.DEFAULT_FONT);
        createUI();
        majorLayout();
        addListeners();
        DesignerHelp.install(this);
    }

    /**
     * Creates the widgets only; placing them and attaching listeners happen in majorLayout and
     * addListeners.
     */
    public void createUI() {
        this.compTypeLabel = new FormLabel(IAResourceBundle.getValue("Designer.Customizer.InstallComponentCust.compType"));
        this.nameLabel = new FormLabel(IAResourceBundle.getValue("Designer.Customizer.name"));
        this.componentNameField = new ValueTextField(20);
        this.shortNameLabel = new FormLabel(IAResourceBundle.getValue("Designer.Customizer.InstallComponentCust.shortName"));
        this.shortNameField = new ValueTextField(10);
        this.uniqueIdLabel = new FormLabel(IAResourceBundle.getValue("Designer.Customizer.InstallComponentCust.uniqueID"));
        this.uniqueIdField = new ValueTextField(20);
        this.versionLabel = new FormLabel(IAResourceBundle.getValue("Designer.Customizer.InstallComponentCust.versionID"));
        this.versionMajorField = new ValueTextField(4);
        this.versionMinorField = new ValueTextField(4);
        this.versionRevisionField = new ValueTextField(4);
        this.versionSubRevisionField = new ValueTextField(4);
        this.versionDotLabel1 = new FormLabel(".");
        this.versionDotLabel2 = new FormLabel(".");
        this.versionDotLabel3 = new FormLabel(".");
        // The four version parts are numeric and right-aligned (4 is the Swing constant for right
        // alignment); textActionPerformed still guards against text that does not parse.
        this.versionMajorField.setNumeric(true);
        this.versionMajorField.setHorizontalAlignment(4);
        this.versionMinorField.setNumeric(true);
        this.versionMinorField.setHorizontalAlignment(4);
        this.versionRevisionField.setNumeric(true);
        this.versionRevisionField.setHorizontalAlignment(4);
        this.versionSubRevisionField.setNumeric(true);
        this.versionSubRevisionField.setHorizontalAlignment(4);
        this.keyFileLabel = new FormLabel(IAResourceBundle.getValue("Designer.Customizer.InstallComponentCust.keyFile"));
        this.keyFileField = new ValueTextField();
        // Read-only, because the key file is set only by picking a file action in chooseKeyFile
        // and is displayed by setup.
        this.keyFileField.setEditable(false);
        // keyFileChooser and generateIdButton are built with the same two choices; actionPerformed
        // tells them apart by event source, not by the choice picked.
        this.keyFileChooser = new ChoiceButton(IAResourceBundle.getValue("Designer.Customizer.InstallComponentCust.chooseKeyFile"), new String[]{IAResourceBundle.getValue("Designer.Customizer.InstallComponentCust.chooseKeyFile"), IAResourceBundle.getValue("Designer.Customizer.InstallComponentCust.generateIdentifier")});
        this.commentLabel = new FormLabel(IAResourceBundle.getValue("Designer.Customizer.comment"));
        this.commentArea = new CommentArea("", 2, 20);
        this.generateIdButton = new ChoiceButton(IAResourceBundle.getValue("Designer.Customizer.InstallComponentCust.generateIdentifier"), new String[]{IAResourceBundle.getValue("Designer.Customizer.InstallComponentCust.chooseKeyFile"), IAResourceBundle.getValue("Designer.Customizer.InstallComponentCust.generateIdentifier")});
        this.dependencyCustomizer = new ComponentDependencyCustomizer();
        this.actionChoice = new ActionChoice();
        // Component-only is always offered; the two dependency choices appear only when the
        // dependencies feature is on, so with that feature off the type can only be
        // component-only.
        this.actionChoice.addItem(componentOnlyLabel);
        if (Features.isEnabled(Features.DEPENDENCIES)) {
            this.actionChoice.addItem(dependencyAndComponentLabel);
            this.actionChoice.addItem(dependencyOnlyLabel);
        }
        this.tabbedPane = new JTabbedPane();
        this.tabbedPane.setFont(Fonts.DEFAULT_FONT);
        this.updateRegistryCheckBox = new RegistryCheckBox(IAResourceBundle.getValue("Designer.Customizer.InstallComponentCust.updateExistingRegistry"));
    }

    /**
     * Every editable widget reports back to this panel, and the handlers branch on the event
     * source.
     */
    public void addListeners() {
        this.componentNameField.addTextActionListener(this);
        this.shortNameField.addTextActionListener(this);
        this.uniqueIdField.addTextActionListener(this);
        this.versionMajorField.addTextActionListener(this);
        this.versionMinorField.addTextActionListener(this);
        this.versionRevisionField.addTextActionListener(this);
        this.versionSubRevisionField.addTextActionListener(this);
        this.commentArea.addTextActionListener(this);
        this.keyFileChooser.addActionListener(this);
        this.generateIdButton.addActionListener(this);
        this.actionChoice.addActionListener(this);
        this.updateRegistryCheckBox.addActionListener(this);
    }

    /**
     * Builds two grids: componentPanel (version, key file, comment) becomes tab 0, and the outer
     * panel holds the id, name, type and registry rows above the tabbed pane.
     */
    public void majorLayout() {
        setBackground(Dashboard.BACKGROUND_COLOR);
        this.componentPanel = new GridBagPanel();
        GridBagConstraints gridBagConstraints = LayoutConstants.DEFAULT_CONSTRAINTS;
        GridBagPanel gridBagPanel = this.componentPanel;
        GridBagPanel gridBagPanel2 = this.componentPanel;
        GridBagPanel gridBagPanel3 = this.componentPanel;
        FormPanel formPanel = new FormPanel();
        formPanel.add(this.keyFileField, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 0.0d);
        formPanel.add(this.keyFileChooser, 1, 0, 0, 1, 0, new Insets(0, 10, 0, 0), 17, 0.0d, 0.0d);
        setBorder(BorderFactory.createTitledBorder(new CustomizerBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.InstallComponentCust.component") + " ", 1, 2, Fonts.TITLE_FONT));
        FormPanel formPanel2 = new FormPanel();
        formPanel2.add(this.uniqueIdField, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 0.0d);
        formPanel2.add(this.generateIdButton, 1, 0, 0, 1, 0, new Insets(0, 10, 0, 0), 17, 0.0d, 0.0d);
        // Row counters advance by one per row so each label and its field share a grid row.
        int i = 0 + 1;
        this.componentPanel.add(this.versionLabel, 0, i, 1, 1, 0, new Insets(10, 10, 0, 0), 17, 0.0d, 0.0d);
        GridBagPanel gridBagPanel4 = new GridBagPanel();
        gridBagPanel4.setBackground(Dashboard.BACKGROUND_COLOR);
        gridBagPanel4.add(this.versionMajorField, 1, 0, 1, 1, 0, new Insets(5, 0, 0, 0), 17, 0.0d, 0.0d);
        gridBagPanel4.add(this.versionDotLabel1, 2, 0, 1, 1, 0, new Insets(5, 3, 0, 0), 16, 0.0d, 0.0d);
        gridBagPanel4.add(this.versionMinorField, 3, 0, 1, 1, 0, new Insets(5, 3, 0, 0), 17, 0.0d, 0.0d);
        gridBagPanel4.add(this.versionDotLabel2, 4, 0, 1, 1, 0, new Insets(5, 3, 0, 0), 16, 0.0d, 0.0d);
        gridBagPanel4.add(this.versionRevisionField, 5, 0, 1, 1, 0, new Insets(5, 3, 0, 0), 17, 0.0d, 0.0d);
        gridBagPanel4.add(this.versionDotLabel3, 6, 0, 1, 1, 0, new Insets(5, 3, 0, 0), 16, 0.0d, 0.0d);
        gridBagPanel4.add(this.versionSubRevisionField, 7, 0, 0, 1, 0, new Insets(5, 3, 0, 0), 17, 0.0d, 0.0d);
        this.componentPanel.add(gridBagPanel4, 1, i, 0, 1, 0, new Insets(0, 5, 0, 0), 17, 0.0d, 0.0d);
        int i2 = i + 1;
        this.componentPanel.add(this.keyFileLabel, 0, i2, 1, 1, 0, new Insets(10, 10, 0, 0), 17, 0.0d, 0.0d);
        this.componentPanel.add(formPanel, 1, i2, 0, 1, 2, new Insets(10, 10, 0, 10), 17, 1.0d, 0.0d);
        int i3 = i2 + 1;
        this.componentPanel.add(this.commentLabel, 0, i3, 1, 1, 0, new Insets(10, 10, 0, 0), 18, 0.0d, 0.0d);
        this.componentPanel.add(this.commentArea, 1, i3, 0, 0, 1, new Insets(10, 10, 10, 10), 10, 1.0d, 1.0d);
        // Tab order is relied on elsewhere: index 0 is the component tab and index 1 the
        // dependency tab in both actionPerformed and setup, so these two adds must stay in this
        // order.
        this.tabbedPane.add(IAResourceBundle.getValue("Designer.Customizer.InstallComponentCust.component"), this.componentPanel);
        this.tabbedPane.add(IAResourceBundle.getValue("Designer.Customizer.InstallComponentCust.dependency"), this.dependencyCustomizer);
        int i4 = 0 + 1;
        add(this.uniqueIdLabel, 0, i4, 1, 1, 0, new Insets(0, 10, 0, 0), 17, 0.0d, 0.0d);
        add(formPanel2, 1, i4, 0, 1, 2, new Insets(0, 10, 0, 10), 17, 1.0d, 0.0d);
        int i5 = i4 + 1;
        add(this.nameLabel, 0, i5, 1, 1, 0, new Insets(0, 10, 0, 0), 17, 0.0d, 0.0d);
        new GridBagPanel().setBackground(Dashboard.BACKGROUND_COLOR);
        add(this.componentNameField, 1, i5, 1, 1, 2, new Insets(3, 10, 0, 10), 17, 1.0d, 0.0d);
        add(this.shortNameLabel, 2, i5, 1, 1, 0, new Insets(3, 10, 0, 0), 17, 0.0d, 0.0d);
        add(this.shortNameField, 3, i5, 1, 1, 2, new Insets(3, 10, 0, 10), 17, 1.0d, 0.0d);
        int i6 = i5 + 1;
        add(this.compTypeLabel, 0, i6, 1, 1, 0, new Insets(3, 10, 0, 0), 17, 0.0d, 0.0d);
        add(this.actionChoice, 1, i6, 0, 1, 2, new Insets(3, 10, 0, 10), 17, 1.0d, 0.0d);
        int i7 = i6 + 1;
        add(this.updateRegistryCheckBox, 1, i7, 0, 1, 2, new Insets(0, 5, 0, 10), 17, 1.0d, 0.0d);
        int i8 = i7 + 1;
        // The tabbed pane takes the last row and the remaining width, and it is the only outer row
        // with vertical weight, so it absorbs extra height.
        add(this.tabbedPane, 0, i8, 0, 0, 1, new Insets(0, 10, 0, 10), 10, 1.0d, 1.0d);
        this.tabbedPane.setBackground(Dashboard.BACKGROUND_COLOR);
        this.componentPanel.setBackground(Dashboard.BACKGROUND_COLOR);
    }

    /**
     * Sends one edit to the installer's PropertyChangeManager as a PropertyChangeEvent built from
     * the source, property name, old and new values; every edit path in this panel goes through
     * here.
     */
    public void propertyChange(Object obj, String str, Object obj2, Object obj3) {
        // With no component assigned there is no installer to reach, so the change is dropped and
        // only a message is printed.
        if (this.installComponent != null) {
            ((PropertyChangeManager) this.installComponent.getInstaller().getPropertyChangeManager()).propertyChange(new PropertyChangeEvent(obj, str, obj2, obj3));
        } else {
            System.err.println(IAResourceBundle.getValue("Designer.Customizer.InstallComponentCust.billboardCustHasNoBillboard"));
        }
    }

    /**
     * Handles button, type-choice and checkbox events; text edits go through textActionPerformed
     * instead.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        Object source = actionEvent.getSource();
        if (source == this.keyFileChooser) {
            chooseKeyFile();
        } else if (source == this.generateIdButton) {
            // The new id is sent to the model first and then shown in the field, so the field
            // always shows the value that was sent.
            UUID generate = UUID.generate();
            propertyChange(this.installComponent, "uniqueId", null, generate);
            this.uniqueIdField.setText(generate.toString());
        } else if (source == this.actionChoice) {
            // The selected type maps to two flags; for example dependency-only gives
            // checksDependency true and hasSomethingToInstall false, component-only the reverse,
            // and dependency-and-component sets both true.
            String selected = this.actionChoice.getSelectedLabel();
            // The registry checkbox is usable only for component-only; either choice that checks a
            // dependency disables it.
            this.updateRegistryCheckBox.setEnabled(true);
            if (selected.equals(dependencyAndComponentLabel) || selected.equals(dependencyOnlyLabel)) {
                this.updateRegistryCheckBox.setEnabled(false);
            }
            propertyChange(this.installComponent, "checksDependency", null, new Boolean(selected.equals(dependencyAndComponentLabel) || selected.equals(dependencyOnlyLabel)));
            propertyChange(this.installComponent, "hasSomethingToInstall", null, new Boolean(selected.equals(componentOnlyLabel) || selected.equals(dependencyAndComponentLabel)));
            // The dependency tab is enabled exactly when a dependency is checked and the component
            // tab exactly when there is something to install, matching the two flags just sent.
            this.tabbedPane.setEnabledAt(1, selected.equals(dependencyAndComponentLabel) || selected.equals(dependencyOnlyLabel));
            this.tabbedPane.setEnabledAt(0, selected.equals(componentOnlyLabel) || selected.equals(dependencyAndComponentLabel));
            if (this.tabbedPane == null) {
                this.tree.repaint();
                return;
            }
            // Moves the selection off a tab that has just been disabled: dependency-only selects
            // tab 1, a component-only choice selects tab 0, and dependency-and-component leaves
            // the selection unchanged.
            if (!this.tabbedPane.isEnabledAt(1)) {
                this.tabbedPane.setSelectedIndex(0);
            } else if (!this.tabbedPane.isEnabledAt(0)) {
                this.tabbedPane.setSelectedIndex(1);
            }
            this.tree.repaint();
        } else if (source == this.updateRegistryCheckBox && (this.installComponent instanceof InstallComponent)) {
            propertyChange(this.installComponent, "updateExistingRegistry", null, new Boolean(this.updateRegistryCheckBox.isSelected()));
        }
    }

    /**
     * Opens a chooser limited to this component's file actions and stores the pick as the
     * component's key file.
     */
    private void chooseKeyFile() {
        // Only file actions belonging to this component can serve as its key file
        FileActionFilter fileActionFilter = new FileActionFilter() {
            @Override
            public boolean isObjectAcceptable(Object obj) {
                // Rejected outright: anything that is not a FileAction, ExecFile actions, and
                // PatternMatchingZipper actions other than InstallDirectory.
                if (!(obj instanceof FileAction) || (obj instanceof ExecFile) || ((obj instanceof PatternMatchingZipper) && !(obj instanceof InstallDirectory))) {
                    return false;
                }
                // ExpandFile and InstallNTService actions are excluded as well.
                if ((obj instanceof ExpandFile) || (obj instanceof InstallNTService)) {
                    return false;
                }
                // A directory passes only when this component is among its install parents;
                // GhostDirectory passes whatever component it belongs to; any other file action
                // passes only when its own component equals this one.
                if (obj instanceof InstallDirectory) {
                    Vector installParentsVector = ((FileAction) obj).getInstallParentsVector();
                    return installParentsVector != null && installParentsVector.contains(InstallComponentCust.this.installComponent);
                } else if (obj instanceof GhostDirectory) {
                    return true;
                } else {
                    InstallComponent installComponent = ((FileAction) obj).getInstallComponent();
                    return installComponent != null && installComponent.equals(InstallComponentCust.this.installComponent);
                }
            }
        };
        FileActionChooser fileActionChooser = new FileActionChooser(DialogOwners.getOwnerFrame(this), this.installComponent.getInstaller(), fileActionFilter);
        fileActionChooser.setTitle(IAResourceBundle.getValue("Designer.Customizer.InstallComponentCust.chooseAKeyFile"));
        fileActionChooser.setDefaultCloseOperation(2);
        fileActionChooser.setVisible(true);
        // The choice is read once setVisible returns; null means nothing was picked and the model
        // is left unchanged.
        FileAction chosenAction = (FileAction) fileActionChooser.getChosenAction();
        // A chosen InstallDirectory is not stored as a key file; any other pick is sent and
        // setup(true) reloads every field, including the key file display.
        if (chosenAction != null && !(chosenAction instanceof InstallDirectory)) {
            System.err.println(new StringBuffer().append("InstallComponentCust: chosenAction = ").append(chosenAction).toString());
            propertyChange(this.installComponent, "keyFile", null, chosenAction);
            setup(true);
        }
    }

    /**
     * Copies a shortened form of the given name into the model's short name; null leaves the short
     * name unchanged.
     */
    private void applyShortName(String str) {
        if (str != null) {
            if (str.length() <= 8) {
                this.installComponent.setShortName(str);
            } else {
                this.installComponent.setShortName(str.substring(0, 7));
            }
        }
    }

    @Override // unnamed.TextActionListener
    public void textActionPerformed(TextActionEvent textActionEvent) {
        Object source = textActionEvent.getSource();
        if (source == this.componentNameField) {
            // After the name is sent, the short name is rederived from the visual name and shown,
            // so editing the name also overwrites any short name typed earlier.
            propertyChange(this.installComponent, "componentName", null, this.componentNameField.getText());
            applyShortName(this.installComponent.getVisualName());
            this.shortNameField.setText(this.installComponent.getShortName());
            // Walks up the container chain to the nearest TComponents ancestor so it can refresh
            // its view with the new name; if the panel has no such ancestor, nothing is refreshed.
            Container parent = getParent();
            while (parent != null && !(parent instanceof TComponents)) {
                parent = parent.getParent();
            }
            if (parent != null) {
                ((TComponents) parent).updateParentView();
            }
            synchDependencyNames();
        } else if (source == this.shortNameField) {
            propertyChange(this.installComponent, "shortName", null, this.shortNameField.getText());
            synchDependencyNames();
        } else if (source == this.uniqueIdField) {
            String text = this.uniqueIdField.getText();
            // A canonical UUID string has 36 characters; text of any other length is marked
            // invalid and not sent, and text of the right length that still fails to parse is
            // marked invalid by the catch below.
            if (text.length() != 36) {
                this.uniqueIdField.setForeground(ColorScheme.invalidTextColor());
            } else {
                this.uniqueIdField.setForeground(ColorScheme.textColor());
                try {
                    propertyChange(this.installComponent, "uniqueId", null, UUID.getInstance(text));
                } catch (Exception e) {
                    this.uniqueIdField.setForeground(ColorScheme.invalidTextColor());
                }
            }
        } else if (source == this.versionMajorField) {
            String text2 = this.versionMajorField.getText();
            // An emptied major field is sent as 1, while the minor, revision and sub-revision
            // fields send 0 when empty; the field keeps showing empty text until setup runs again.
            if ("".equals(text2)) {
                text2 = "1";
            }
            // Text that does not parse as an integer makes new Integer throw; the catch beeps and
            // the model keeps its old value.
            try {
                propertyChange(this.installComponent, "versionMajor", null, new Integer(text2));
            } catch (Exception e2) {
                Toolkit.getDefaultToolkit().beep();
            }
        } else if (source == this.versionMinorField) {
            String text3 = this.versionMinorField.getText();
            if ("".equals(text3)) {
                text3 = "0";
            }
            try {
                propertyChange(this.installComponent, "versionMinor", null, new Integer(text3));
            } catch (Exception e3) {
                Toolkit.getDefaultToolkit().beep();
            }
        } else if (source == this.versionRevisionField) {
            String text4 = this.versionRevisionField.getText();
            if ("".equals(text4)) {
                text4 = "0";
            }
            try {
                propertyChange(this.installComponent, "versionRevision", null, new Integer(text4));
            } catch (Exception e4) {
                Toolkit.getDefaultToolkit().beep();
            }
        } else if (source == this.versionSubRevisionField) {
            String text5 = this.versionSubRevisionField.getText();
            if ("".equals(text5)) {
                text5 = "0";
            }
            try {
                propertyChange(this.installComponent, "versionSubRevision", null, new Integer(text5));
            } catch (Exception e5) {
                Toolkit.getDefaultToolkit().beep();
            }
        } else if (source == this.commentArea) {
            propertyChange(this.installComponent, "comment", null, this.commentArea.getText());
        }
    }

    /**
     * Pushes the current component name into the dependency's name-derived fields, then refreshes
     * with setup(false) so the name and short-name fields the user is typing in are not
     * overwritten.
     */
    private void synchDependencyNames() {
        if (this.installComponent.getDependency() != null) {
            this.installComponent.getDependency().synchNameDependentFields(this.installComponent.getComponentName());
        }
        setup(false);
    }

    @Override // java.beans.Customizer
    public void addPropertyChangeListener(PropertyChangeListener propertyChangeListener) {
    }

    @Override // java.beans.Customizer
    public void removePropertyChangeListener(PropertyChangeListener propertyChangeListener) {
    }

    @Override // java.beans.Customizer
    public void setObject(Object obj) {
        this.installComponent = (InstallComponent) obj;
        if (obj != null) {
            this.dependencyCustomizer.setObject(this.installComponent.getDependency());
        }
        setup(true);
    }

    @Override // unnamed.TargetListener
    public void targetChanged(TargetEvent targetEvent) {
        setup(true);
    }

    /**
     * Reloads the widgets from installComponent; the flag says whether the name and short-name
     * fields are overwritten, which setObject, targetChanged and chooseKeyFile do and
     * synchDependencyNames does not.
     */
    public void setup(boolean z) {
        if (this.installComponent == null) {
            enableFieldsAll(false, true);
            return;
        }
        // A VMComponent's names and key file chooser are locked; the lock has to follow
        // enableFieldsAll, which would otherwise turn them back on.
        if (this.installComponent instanceof VMComponent) {
            enableFieldsAll(true, false);
            lockVMFields();
        } else if (this.installComponent instanceof InstallComponent) {
            // The uninstall component is identified by its localized name and always has its name
            // fields locked; a short name of Uninstall_ZG-IA also disables the key file chooser,
            // and the same short-name check applies to every other component.
            if (this.installComponent.getComponentName().equalsIgnoreCase(IAResourceBundle.getValue("Designer.Util.DesignerUtil.installAnywhereUninstallComponent"))) {
                boolean z2 = true;
                if ("Uninstall_ZG-IA".equals(this.installComponent.getShortName())) {
                    z2 = false;
                }
                enableFieldsAll(true, z2);
                lockNameFields();
            } else {
                boolean z3 = true;
                if ("Uninstall_ZG-IA".equals(this.installComponent.getShortName())) {
                    z3 = false;
                }
                enableFieldsAll(true, z3);
            }
        }
        if (this.installComponent instanceof InstallComponent) {
            this.updateRegistryCheckBox.setSelected(this.installComponent.isUpdateExistingRegistry());
        }
        if (z) {
            this.componentNameField.setText(this.installComponent.getVisualName());
            this.shortNameField.setText(this.installComponent.getShortName());
        }
        FileAction keyFile = this.installComponent.getKeyFile();
        // Detaches from the previous key file action before anything else, so switching components
        // or key files does not leave a stale listener behind.
        if (this.keyFileAction != null) {
            this.keyFileAction.removeTargetListener(this);
            this.keyFileAction = null;
        }
        if (this.installComponent instanceof VMComponent) {
            // A VM component's key file is shown as the JRE install folder's variable name, then
            // $/$, then the JRE directory name, not as a chosen action.
            this.keyFileField.setText(new StringBuffer().append(MagicFolder.get(this.installComponent.getInstaller().getJREInstallDirectory()).getVariableName()).append("$/$").append(this.installComponent.getInstaller().getJREDirectoryName()).toString());
            this.keyFileField.setForeground(ColorScheme.textColor());
        } else if (keyFile == null || keyFile.getDestinationName() == null || keyFile.getDestinationName().trim().equals("")) {
            this.keyFileField.setText(IAResourceBundle.getValue("Designer.Customizer.InstallComponentCust.noKeyFileSelected"));
            this.keyFileField.setForeground(ColorScheme.invalidTextColor());
        } else {
            this.keyFileAction = keyFile;
            this.keyFileAction.addTargetListener(this);
            this.keyFileField.setText(keyFile.getClasspath());
            this.keyFileField.setForeground(ColorScheme.textColor());
        }
        this.uniqueIdField.setText(this.installComponent.getUniqueId().toString());
        this.uniqueIdField.setForeground(ColorScheme.textColor());
        this.versionMajorField.setText(new StringBuffer().append("").append(this.installComponent.getVersionMajor()).toString());
        this.versionMinorField.setText(new StringBuffer().append("").append(this.installComponent.getVersionMinor()).toString());
        this.versionRevisionField.setText(new StringBuffer().append("").append(this.installComponent.getVersionRevision()).toString());
        this.versionSubRevisionField.setText(new StringBuffer().append("").append(this.installComponent.getVersionSubRevision()).toString());
        this.commentArea.setText(this.installComponent.getComment());
        boolean booleanValue = this.installComponent.getChecksDependency();
        boolean booleanValue2 = this.installComponent.getHasSomethingToInstall();
        // Rebuilds the type choice from the two flags: both true selects dependency-and-component,
        // only checksDependency selects dependency-only with tab 1 shown, and every other case,
        // including both false, selects component-only with tab 0 shown.
        if (booleanValue && booleanValue2) {
            this.actionChoice.selectLabel(dependencyAndComponentLabel);
        } else if (booleanValue) {
            this.actionChoice.selectLabel(dependencyOnlyLabel);
            this.tabbedPane.setSelectedIndex(1);
        } else {
            this.actionChoice.selectLabel(componentOnlyLabel);
            this.tabbedPane.setSelectedIndex(0);
        }
        // With both flags false, both tabs end up disabled.
        this.tabbedPane.setEnabledAt(1, booleanValue);
        this.tabbedPane.setEnabledAt(0, booleanValue2);
        this.dependencyCustomizer.setup();
    }

    /**
     * Used after enableFieldsAll(true, false) for VM components.
     */
    private void lockVMFields() {
        this.componentNameField.setEditable(false);
        this.shortNameField.setEditable(false);
        this.keyFileChooser.setEnabled(false);
    }

    /**
     * Unlike lockVMFields, this leaves the key file chooser as enableFieldsAll set it.
     */
    private void lockNameFields() {
        this.componentNameField.setEditable(false);
        this.shortNameField.setEditable(false);
    }

    /**
     * The first flag turns general editing on or off; the second additionally gates the name,
     * short name and key file chooser, which are editable only when both are true.
     */
    public void enableFieldsAll(boolean z, boolean z2) {
        this.componentNameField.setEditable(z && z2);
        this.shortNameField.setEditable(z && z2);
        this.commentArea.setEditable(z);
        this.uniqueIdField.setEditable(z);
        this.versionMajorField.setEditable(z);
        this.versionMinorField.setEditable(z);
        this.versionRevisionField.setEditable(z);
        this.versionSubRevisionField.setEditable(z);
        this.keyFileChooser.setEnabled(z && z2);
        this.generateIdButton.setEnabled(z);
        // Disabling also blanks the text widgets so no stale values from a previous component
        // remain; the key file field and type choice are not touched here.
        if (!z) {
            this.componentNameField.setText("");
            this.shortNameField.setText("");
            this.commentArea.setText("");
            this.uniqueIdField.setText("");
            this.versionMajorField.setText("");
            this.versionMinorField.setText("");
            this.versionRevisionField.setText("");
            this.versionSubRevisionField.setText("");
        }
    }

    /**
     * Blanks only the name, short name and comment, leaving the id, version and key file fields
     * and every editable state as they were.
     */
    public void clearAll() {
        this.componentNameField.setText("");
        this.shortNameField.setText("");
        this.commentArea.setText("");
    }
}
