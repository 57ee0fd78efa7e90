/*
 * Shows a file action's source and destination settings and lets the user edit them, working on
 * the action that the dashboard returns from getAction. The constructor runs createUI to build the
 * shared fields, then majorLayout to place them; majorLayout also creates the permission controls
 * and adds checkboxes that depend on the dashboard's concrete type. setup copies the action's
 * current values into the controls. The three listener methods send each user edit back through
 * dashboard.propertyChange, and some of them call setup again so that dependent controls follow
 * the new state.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.actions.InstallDirectory;
import com.zerog.ia.installer.actions.InstallFile;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.ui.gui.swing.JZGMagicFolderComboBox;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;

import unnamed.MirebexCheckBox;
import unnamed.MirebexColors;
import unnamed.MirebexCustomizerPanel;
import unnamed.MirebexFiller;
import unnamed.MirebexGridBagPanel;
import unnamed.MirebexLabel;
import unnamed.MirebexTextActionEvent;
import unnamed.MirebexTextActionListener;
import unnamed.MirebexTextField;

public class AFileActionGeneral extends MirebexCustomizerPanel implements ActionListener, ItemListener, MirebexTextActionListener {
    public ActionDashboard dashboard;
    public JZGMagicFolderComboBox destDirC;
    public MirebexTextField destPathTF;
    public MirebexTextField destNameTF;
    public MirebexTextField sourceTF;
    public MirebexTextField unixPermTF;
    /**
     * These checkboxes stay null until majorLayout runs: unixPermCb is always created there, while
     * the other three exist only for some dashboard types, which is why setup tests each one for
     * null.
     */
    public MirebexCheckBox classPathCb = null;
    public MirebexCheckBox unixPermCb = null;
    public MirebexCheckBox uninstallCb = null;
    public MirebexCheckBox uninstallContentsCb = null;
    public final MirebexLabel sourceLbl = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.source"));
    public final MirebexLabel sourcePathLbl = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.path"));
    public final MirebexLabel destLbl = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.destination"));
    public final MirebexLabel destPathLbl = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.path"));
    public final MirebexLabel destNameLbl = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.name"));
    public MirebexLabel targetCheckLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.AFileActionGeneral.ifFileAlreadyExists"));
    /**
     * Created in createUI for every dashboard, but majorLayout shows it only for file and zipfile
     * dashboards.
     */
    public TargetCheckChooser targetCheckChooser;

    public AFileActionGeneral(ActionDashboard dashboard) {
        this.dashboard = dashboard;
        // createUI must come first, because majorLayout adds the fields it creates.
        createUI();
        majorLayout();
    }

    /**
     * unixPermTF exists only after majorLayout has built the permission panel.
     */
    private void setUnixPermEditable(boolean z) {
        this.unixPermTF.setEditable(z);
    }

    @Override
    public void createUI() {
        setFont(dashboard.getFont());
        setBackground(dashboard.getBackground());
        this.destDirC = Dashboard.createMagicFolderComboBox();
        this.destDirC.setFolderFilter(139023);
        // Shortcut dashboards do not get this extra magic folder in the destination list.
        if (!(dashboard instanceof ACreateShortcut)) {
            this.destDirC.addMagicFolder(MagicFolder.get(1111));
        }
        this.destDirC.addItemListener(this);
        this.destPathTF = new MirebexTextField();
        this.destPathTF.setEditable(false);
        this.destNameTF = new MirebexTextField();
        // characters that are not allowed in a file name
        this.destNameTF.setInvalidCharacters("\\/:*?\"<>|");
        this.destNameTF.addTextActionListener(this);
        this.sourceTF = new MirebexTextField();
        this.sourceTF.setEditable(false);
        this.targetCheckChooser = new TargetCheckChooser(false);
    }

    @Override
    public void majorLayout() {
        // The permission checkbox and field fill row 0 of this sub-panel, which leaves row 1 free
        // for the target-check controls added below.
        MirebexGridBagPanel panel = (MirebexGridBagPanel) createUnixPermPanel();
        panel.setBackground(dashboard.getBackground());
        // Row counter, raised just before each new row so that skipped checkboxes leave no gaps.
        // For an AInstallDirectory the uninstall box lands on row 5, classpath on 6, recursive
        // delete on 7, the permission panel on 8 and the filler on 9; for a shortcut the panel
        // lands on row 5.
        int i = 0;
        add(this.sourceLbl, 0, i, 0, 1, 2, new Insets(5, 10, 0, 10), 17, 1.0d, 0.0d);
        i++;
        add(this.sourcePathLbl, 0, i, 1, 1, 0, new Insets(3, 30, 5, 0), 17, 0.0d, 0.0d);
        add(this.sourceTF, 1, i, 0, 1, 2, new Insets(3, 5, 5, 10), 17, 1.0d, 0.0d);
        i++;
        add(this.destLbl, 0, i, 0, 1, 2, new Insets(5, 10, 0, 10), 17, 1.0d, 0.0d);
        i++;
        add(this.destPathLbl, 0, i, 1, 1, 0, new Insets(3, 30, 0, 0), 17, 0.0d, 0.0d);
        add(this.destDirC, 1, i, 1, 1, 0, new Insets(3, 5, 0, 0), 17, 0.0d, 0.0d);
        add(this.destPathTF, 2, i, 0, 1, 2, new Insets(3, 5, 0, 10), 17, 1.0d, 0.0d);
        i++;
        add(this.destNameLbl, 0, i, 1, 1, 0, new Insets(5, 30, 0, 0), 17, 0.0d, 0.0d);
        add(this.destNameTF, 1, i, 0, 1, 2, new Insets(5, 5, 5, 10), 17, 1.0d, 0.0d);
        if ((dashboard instanceof AInstallDirectory) || (dashboard instanceof AInstallFile) || (dashboard instanceof AInstallZipfile)) {
            this.uninstallCb = new MirebexCheckBox(IAResourceBundle.getValue("Designer.Customizer.doNotUninstall"));
            this.uninstallCb.addActionListener(this);
            i++;
            add(this.uninstallCb, 0, i, 0, 1, 2, new Insets(5, 10, 0, 10), 17, 1.0d, 0.0d);
            // Only directory and zipfile dashboards get the classpath checkbox, and only directory
            // dashboards get the recursive-delete checkbox.
            if ((dashboard instanceof AInstallDirectory) || (dashboard instanceof AInstallZipfile)) {
                this.classPathCb = new MirebexCheckBox(IAResourceBundle.getValue("Designer.Customizer.inClasspath"));
                this.classPathCb.addActionListener(this);
                i++;
                add(this.classPathCb, 0, i, 0, 1, 2, new Insets(5, 10, 0, 10), 17, 1.0d, 0.0d);
            }
            if (dashboard instanceof AInstallDirectory) {
                this.uninstallContentsCb = new MirebexCheckBox(IAResourceBundle.getValue("Designer.Customizer.AFileActionGeneral.recursivelyDeleteAllContents"));
                this.uninstallContentsCb.addActionListener(this);
                i++;
                add(this.uninstallContentsCb, 0, i, 0, 1, 2, new Insets(5, 10, 0, 10), 17, 1.0d, 0.0d);
            }
        }
        if ((dashboard instanceof AInstallFile) || (dashboard instanceof AInstallZipfile)) {
            panel.add(this.targetCheckLabel, 0, 1, 1, 1, 0, new Insets(10, 0, 0, 10), 17, 0.0d, 0.0d);
            panel.add(this.targetCheckChooser, 1, 1, 1, 1, 0, new Insets(10, 0, 0, 10), 17, 1.0d, 0.0d);
        }
        i++;
        add(panel, 0, i, 0, 1, 2, new Insets(5, 10, 0, 10), 17, 1.0d, 0.0d);
        // The listener is registered even when the chooser is not laid out.
        this.targetCheckChooser.addItemListener(this);
        i++;
        // fills the remaining space below the controls
        MirebexFiller filler = new MirebexFiller();
        add(filler, 0, i, 0, 0, 1, new Insets(10, 0, 0, 0), 17, 1.0d, 1.0d);
    }

    private Component createUnixPermPanel() {
        MirebexGridBagPanel panel = new MirebexGridBagPanel();
        this.unixPermCb = new MirebexCheckBox(IAResourceBundle.getValue("Designer.Customizer.overrideUNIXPerms"));
        this.unixPermCb.addActionListener(this);
        this.unixPermTF = new MirebexTextField(4);
        this.unixPermTF.addTextActionListener(this);
        panel.add(this.unixPermCb, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0d, 0.0d);
        panel.add(this.unixPermTF, 1, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 1.0d, 0.0d);
        return panel;
    }

    public void setSourceComponentsVisible(boolean z) {
        // Only sourceLbl is checked to see whether visibility actually changes, so the panel is
        // re-laid out and repainted only when it does.
        boolean z2 = this.sourceLbl.isVisible() != z;
        this.sourceLbl.setVisible(z);
        this.sourceTF.setVisible(z);
        this.sourcePathLbl.setVisible(z);
        if (z2) {
            invalidate();
            validate();
            repaint();
        }
    }

    @Override // java.awt.event.ItemListener
    public void itemStateChanged(ItemEvent itemEvent) {
        // Each event is matched to its control by object identity.
        Component component = (Component) itemEvent.getSource();
        FileAction fileAction = (FileAction) dashboard.getAction();
        if (component == this.destDirC) {
            MagicFolder folder = this.destDirC.getSelectedMagicFolder();
            // A null selection, or one that already equals the action's folder, produces no
            // property change and no view update.
            if (folder == null || folder == fileAction.getDestinationFolder()) {
                return;
            }
            // The old value is always passed as null. The parent view is then readjusted because
            // the destination folder has changed.
            dashboard.propertyChange(fileAction, "destinationFolder", null, folder);
            dashboard.readjustParentView(null);
            return;
        }
        if (component == this.targetCheckChooser) {
            // The chooser's selected kind is boxed and stored under the property name
            // "TargetCheckKind".
            dashboard.propertyChange(fileAction, "TargetCheckKind", null, new Integer(this.targetCheckChooser.getSelectedTargetKind()));
        }
    }

    @Override // unnamed.MirebexTextActionListener
    public void textActionPerformed(MirebexTextActionEvent event) {
        Component source = (Component) event.getSource();
        FileAction fileAction = (FileAction) dashboard.getAction();
        if (source == this.destPathTF) {
            dashboard.propertyChange(fileAction, "destinationPath", null, this.destPathTF.getText());
        } else if (source == this.destNameTF) {
            dashboard.propertyChange(fileAction, "destinationName", null, this.destNameTF.getText());
            // Resets the grey colour that setup uses for the placeholder text once a real name has
            // been entered.
            this.destNameTF.setForeground(MirebexColors.getTextColor());
            dashboard.updateParentView();
        } else if (source == this.unixPermTF) {
            dashboard.propertyChange(fileAction, "unixPermissions", null, this.unixPermTF.getText());
        }
    }

    @Override // java.awt.event.ActionListener
    public void actionPerformed(ActionEvent actionEvent) {
        Component component = (Component) actionEvent.getSource();
        FileAction fileAction = (FileAction) dashboard.getAction();
        // The classpath flag is toggled from the action's own state rather than from the checkbox,
        // and setup is not called afterwards.
        if (component == this.classPathCb) {
            if (fileAction.isInClasspath()) {
                fileAction.removeFromClasspath();
            } else {
                fileAction.addToClasspath();
            }
            dashboard.updateParentView();
            return;
        }
        if (component == this.unixPermCb) {
            boolean isSelected = this.unixPermCb.isSelected();
            dashboard.propertyChange(fileAction, "overrideUnixPermissions", null, new Boolean(isSelected));
            // setup runs again so that the permission field's text and editability follow the new
            // override setting.
            setup();
        } else if (component == this.uninstallCb) {
            // The checkbox reads as "do not uninstall", so a checked box stores shouldUninstall as
            // false. setup then re-enables or disables the recursive-delete box to match.
            boolean z = !this.uninstallCb.isSelected();
            dashboard.propertyChange(fileAction, "shouldUninstall", null, new Boolean(z));
            setup();
        } else if (component == this.uninstallContentsCb) {
            // No setup call is needed here, because no other control depends on this flag.
            dashboard.propertyChange(fileAction, "removeRecursively", null, new Boolean(this.uninstallContentsCb.isSelected()));
        }
    }

    @Override
    public void setup() {
        FileAction fileAction = (FileAction) dashboard.getAction();
        String sourcePath = fileAction.getSourcePath();
        if (sourcePath != null) {
            // Joins the source path and name, adding a separator only if the path does not already
            // end with one. On Unix, "lib" and "a.jar" give "lib/a.jar", and "lib/" with "a.jar"
            // gives the same result. A null source path leaves the field unchanged.
            StringBuffer stringBuffer = new StringBuffer(sourcePath);
            if (!stringBuffer.toString().endsWith(File.separator)) {
                stringBuffer.append(File.separator);
            }
            stringBuffer.append(fileAction.getSourceName());
            this.sourceTF.setText(stringBuffer.toString());
        }
        this.destDirC.setSelectedMagicFolder(fileAction.getDestinationFolder());
        this.destPathTF.setText(fileAction.getDestinationPath());
        String destinationName = fileAction.getDestinationName();
        // A null, empty or whitespace-only name shows the placeholder from the resource bundle in
        // the inactive colour instead of the name itself.
        if (destinationName == null || destinationName.trim().equals("")) {
            this.destNameTF.setText(IAResourceBundle.getValue("Designer.Customizer.noNameSpecified"));
            this.destNameTF.setForeground(MirebexColors.getInactiveTextColor());
        } else {
            this.destNameTF.setText(destinationName);
            this.destNameTF.setForeground(MirebexColors.getTextColor());
        }
        boolean overrideUnixPermissions = fileAction.getOverrideUnixPermissions();
        if (this.classPathCb != null) {
            this.classPathCb.setSelected(fileAction.isInClasspath());
        }
        if (this.unixPermCb != null) {
            this.unixPermCb.setSelected(overrideUnixPermissions);
        }
        if (this.uninstallCb != null) {
            this.uninstallCb.setSelected(!fileAction.getShouldUninstall());
        }
        if (this.uninstallContentsCb != null) {
            // This cast relies on the checkbox existing only for AInstallDirectory dashboards. The
            // checkbox is enabled only while the action is set to be uninstalled.
            this.uninstallContentsCb.setSelected(((InstallDirectory) fileAction).getRemoveRecursively());
            this.uninstallContentsCb.setEnabled(fileAction.getShouldUninstall());
        }
        if (this.unixPermTF != null) {
            // When the override is off, the field is cleared, and it is editable only while the
            // override checkbox is selected.
            this.unixPermTF.setText(overrideUnixPermissions ? fileAction.getUnixPermissions() : "");
            setUnixPermEditable(this.unixPermCb.isSelected());
        }
        // Only InstallFile actions carry a target-check kind; for other actions the chooser keeps
        // its previous selection.
        if (fileAction instanceof InstallFile) {
            this.targetCheckChooser.setSelectedTargetKind(((InstallFile) fileAction).getTargetCheckKind());
        }
    }
}
