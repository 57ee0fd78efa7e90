/*
 * Edits an InstallConsoleAction from a designer panel with a read-only code archive path, an
 * editable class name, a dependencies panel and a button that opens bundled Javadocs. User edits
 * are written into the action from getAction() through propertyChange(action, name, null, value).
 * setup() reads the stored values back into the fields and shows placeholder text in the disabled
 * color when a value is blank. The browse and clear buttons write the archive and then call
 * updateParentView() and setup(), so the fields always show what the action now holds.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.CustomAction;
import com.zerog.ia.installer.actions.InstallConsoleAction;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import edu.stanford.cs.ejalbert.BrowserLauncher;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.IOException;

import unnamed.DependenciesListener;
import unnamed.DependenciesPanel;
import unnamed.DesignerButton;
import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.DesignerLabel;
import unnamed.DesignerStyle;
import unnamed.DesignerTextField;
import unnamed.FileChooserDialog;
import unnamed.HintLabel;
import unnamed.MessageDialog;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;
import unnamed.WindowUtil;

public class AInstallConsoleAction extends com.zerog.ia.designer.customizers.ActionDashboard implements ActionListener, TextActionListener, DependenciesListener {
    private PropertyChangeSupport propertyChangeSupport = null;
    private DesignerTextField resourcePathField;
    private DesignerTextField classNameField;
    private DesignerButton browseButton;
    private DesignerButton clearButton;
    private DesignerButton javadocButton;
    private DependenciesPanel dependenciesPanel;

    /**
     * Builds the labels, buttons and fields, registers this object as the listener for each of
     * them and for the dependencies panel, then places them on displaySpace one row at a time.
     */
    public AInstallConsoleAction() {
        super(InstallConsoleAction.DESCRIPTION);
        setFont(DesignerFonts.defaultFont);
        DesignerLabel label1 = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.ACustomActionBase.codeAndResources"));
        DesignerLabel label2 = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.path"));
        DesignerLabel label3 = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.class"));
        HintLabel helpLabel = new HintLabel(IAResourceBundle.getValue("Designer.Customizer.AInstallConsoleAction.fullyQualifiedClassName"));
        this.browseButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.ACustomActionBase.chooseJARorZIP"));
        this.clearButton = new DesignerButton("   " + IAResourceBundle.getValue("Designer.Customizer.clear") + "   ");
        this.javadocButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.ACustomActionBase.openJavadocs"));
        this.resourcePathField = new DesignerTextField(IAResourceBundle.getValue("Designer.Customizer.ACustomActionBase.noFileSelected"));
        // The path cannot be typed; it changes through the browse dialog or the clear button.
        this.resourcePathField.setEditable(false);
        this.classNameField = new DesignerTextField(IAResourceBundle.getValue("Designer.Customizer.ACustomActionBase.noClassSpecified"));
        this.classNameField.setEditable(true);
        this.dependenciesPanel = new DependenciesPanel();
        this.dependenciesPanel.addDependenciesListener(this);
        this.browseButton.addActionListener(this);
        this.clearButton.addActionListener(this);
        this.javadocButton.addActionListener(this);
        this.classNameField.addTextActionListener(this);
        this.resourcePathField.addTextActionListener(this);
        // rowIndex is incremented after each group, so every group starts on a new grid row below
        // the one before.
        int rowIndex = 0;
        this.displaySpace.add(label1, 0, rowIndex, 0, 1, 0, new Insets(5, 10, 0, 10), 17, 1.0, 0.0);
        ++rowIndex;
        this.displaySpace.add(label2, 0, rowIndex, 1, 1, 0, new Insets(3, 30, 0, 0), 17, 0.0, 0.0);
        this.displaySpace.add(this.resourcePathField, 1, rowIndex, 1, 1, 2, new Insets(3, 5, 0, 0), 17, 1.0, 0.0);
        this.displaySpace.add(this.browseButton, 2, rowIndex, 1, 1, 0, new Insets(3, 5, 0, 0), 17, 0.0, 0.0);
        this.displaySpace.add(this.clearButton, 3, rowIndex, 0, 1, 0, new Insets(3, 5, 0, 10), 13, 0.0, 0.0);
        ++rowIndex;
        this.displaySpace.add(label3, 0, rowIndex, 1, 1, 0, new Insets(10, 30, 0, 0), 17, 0.0, 0.0);
        this.displaySpace.add(this.classNameField, 1, rowIndex, 0, 1, 2, new Insets(10, 5, 0, 10), 17, 1.0, 0.0);
        ++rowIndex;
        this.displaySpace.add(helpLabel, 1, rowIndex, 0, 1, 2, new Insets(-1, 5, 0, 10), 17, 1.0, 0.0);
        ++rowIndex;
        this.displaySpace.add(this.dependenciesPanel, 0, rowIndex, 0, 1, 1, new Insets(10, 5, 0, 10), 17, 1.0, 1.0);
        ++rowIndex;
        this.displaySpace.add(new DesignerLabel(), 0, rowIndex, 0, 1, 1, new Insets(0, 0, 0, 0), 10, 1.0, 1.0);
        ++rowIndex;
        this.displaySpace.add(this.javadocButton, 0, rowIndex, 0, 1, 0, new Insets(5, 10, 10, 10), 14, 1.0, 0.0);
        // Runs after every add so the style reaches all of the components placed above.
        DesignerStyle.apply(this.displaySpace);
    }

    /**
     * Finds the edited field by comparing the event source by identity. For the path field, the
     * text is split with File: "/libs/ext/custom.jar" stores resourcePath "/libs/ext" and
     * resourceName "custom.jar". A bare "custom.jar" has no parent, so resourcePath becomes null.
     */
    public void textActionPerformed(TextActionEvent event) {
        Component c = (Component)event.getSource();
        InstallConsoleAction action = (InstallConsoleAction)this.getAction();
        if (c == this.resourcePathField) {
            File file = new File(this.resourcePathField.getText());
            this.propertyChange(action, "resourcePath", null, file.getParent());
            this.propertyChange(action, "resourceName", null, file.getName());
        } else if (c == this.classNameField) {
            this.propertyChange(action, "installConsoleClassName", null, this.classNameField.getText());
            // setup() shows an empty class name as a placeholder in the disabled color, so a real
            // edit switches the field back to the normal text color.
            this.classNameField.setForeground(DesignerColors.getTextColor());
            this.updateParentView();
        }
    }

    /**
     * Handles the three buttons. Browse opens a files-only chooser and reads the directory and
     * file name after showDialog returns. Clear stores empty strings. Both actions then refresh
     * the parent view and re-run setup().
     */
    public void actionPerformed(ActionEvent event) {
        Component c = (Component)event.getSource();
        InstallConsoleAction action = (InstallConsoleAction)this.getAction();
        if (c == this.browseButton) {
            FileChooserDialog fc = new FileChooserDialog(IAResourceBundle.getValue("Designer.Gui.DependanciesPanel.chooseCodeArchive"), 0);
            fc.setFilesOnly(true);
            fc.showDialog(WindowUtil.getFrame(this));
            String resourcePath = fc.getDirectory();
            String resourceName = fc.getFileName();
            // The action is left unchanged when the chooser returns no file or directory, or when
            // verifyCodeArchive rejects the name. The refresh below still runs in that case.
            if (resourceName != null && resourcePath != null && action.verifyCodeArchive(resourceName)) {
                this.propertyChange(action, "resourcePath", null, resourcePath);
                this.propertyChange(action, "resourceName", null, resourceName);
            }
            fc.close();
            this.updateParentView();
            this.setup();
        } else if (c == this.clearButton) {
            // Empty strings are stored rather than null; setup() treats a blank path the same as a
            // missing one and shows the placeholder.
            this.propertyChange(action, "resourcePath", null, "");
            this.propertyChange(action, "resourceName", null, "");
            this.updateParentView();
            this.setup();
        } else if (c == this.javadocButton) {
            this.openJavadocs();
        }
    }

    @Override
    public void dependenciesChanged(DependenciesPanel event) {
        // The parameter is the panel itself, and its whole current dependency list replaces the
        // action's "dependencies" value.
        this.propertyChange(this.getAction(), "dependencies", null, event.getDependencies());
    }

    private void openJavadocs() {
        File resources = ZGUtil.getResourceDirectory();
        String urlString = "file://" + resources.getParent() + File.separator + "javadoc" + File.separator + "index.html";
        try {
            BrowserLauncher.openURL(urlString);
        }
        catch (IOException ioe) {
            System.err.println(ioe);
            IAStatement string = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.unableToOpenJavaDocsSt"));
            string.setVariable("#URL@", urlString);
            new MessageDialog(WindowUtil.getFrame(this), IAResourceBundle.getValue("Designer.Customizer.iaAdvancedDesigner"), IAResourceBundle.getValue("Designer.Action.AInstallConsoleAction.errorOpeningJavadocs"), string.toString()).show();
        }
    }

    @Override
    public void setup() {
        InstallConsoleAction action = (InstallConsoleAction)this.getAction();
        String resPath = action.getResourcePath();
        String resName = action.getResourceName();
        String className = action.getInstallConsoleClassName();
        if (resPath == null || resPath.trim().equals("")) {
            this.resourcePathField.setText(IAResourceBundle.getValue("Designer.Customizer.ACustomActionBase.noCustomCodeArchiveSelected"));
            this.resourcePathField.setForeground(DesignerColors.getDisabledTextColor());
        } else {
            // A path that already ends in a separator yields a doubled one here, for example
            // "/libs/" and "x.jar" give "/libs//x.jar", and the joined text is then passed through
            // ZGUtil.removeDoubleSlashes.
            StringBuffer buf = new StringBuffer(resPath);
            buf.append(File.separator);
            buf.append(resName);
            this.resourcePathField.setText(ZGUtil.removeDoubleSlashes(buf.toString()));
            this.resourcePathField.setForeground(DesignerColors.getTextColor());
        }
        if (className == null || className.trim().equals("")) {
            this.classNameField.setText(CustomAction.NONE_YET);
            this.classNameField.setForeground(DesignerColors.getDisabledTextColor());
        } else {
            this.classNameField.setText(className);
            this.classNameField.setForeground(DesignerColors.getTextColor());
        }
        // The dependencies panel is reloaded on every setup, so browse and clear also refresh it.
        this.dependenciesPanel.setDependencies(action.getDependencies());
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // Registration only happens when a PropertyChangeSupport object exists; otherwise the
        // listener is not recorded.
        if (this.propertyChangeSupport != null) {
            this.propertyChangeSupport.addPropertyChangeListener(listener);
        }
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        if (this.propertyChangeSupport != null) {
            this.propertyChangeSupport.removePropertyChangeListener(listener);
        }
    }

    /**
     * Incoming events are ignored; this panel writes edits with the four-argument propertyChange
     * calls instead.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
    }
}
