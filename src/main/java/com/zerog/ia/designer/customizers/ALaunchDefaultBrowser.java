/*
 * Edits a launch-default-browser action in the designer, which either opens an installed file
 * chosen as the action's target or opens a typed URL, and can show a please-wait panel. The
 * constructor builds, places and wires the widgets, and setup() then reads the action and redraws
 * every widget from it. Each user event writes one property through propertyChange(currentAction,
 * ...) and often calls setup() again, so the screen always reflects the stored action. setup()
 * also moves this panel's target listener to the current target, so a change on that target runs
 * setup() again.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.actions.CreateShortcut;
import com.zerog.ia.installer.actions.ExecFile;
import com.zerog.ia.installer.actions.ExpandFile;
import com.zerog.ia.installer.actions.InstallDirCont;
import com.zerog.ia.installer.actions.InstallDirectory;
import com.zerog.ia.installer.actions.InstallNTService;
import com.zerog.ia.installer.actions.LaunchDefaultBrowser;
import com.zerog.ia.installer.actions.MakeExecutable;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.ButtonGroup;

import unnamed.ActionChooserDialog;
import unnamed.ComponentStyler;
import unnamed.DesignerButton;
import unnamed.DesignerCheckBox;
import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.DesignerRadioButton;
import unnamed.DesignerTextField;
import unnamed.FillerPanel;
import unnamed.ObjectFilter;
import unnamed.SectionLabel;
import unnamed.TargetEvent;
import unnamed.TargetListener;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;
import unnamed.WindowUtil;

public class ALaunchDefaultBrowser extends ActionDashboard implements ActionListener, TextActionListener, TargetListener {
    /**
     * Read-only display of the chosen target's classpath, or a placeholder in the placeholder
     * colour when no usable target is set.
     */
    private DesignerTextField targetPathField;
    private DesignerTextField urlField;
    private DesignerButton chooseTargetButton;
    private DesignerRadioButton installedFileButton;
    private DesignerRadioButton otherUrlButton;
    private ButtonGroup buttonGroup;

    public DesignerCheckBox showPleaseWaitCheckBox;
    public SectionLabel optionsHeader;

    /**
     * Components must exist before layoutComponents places them and before addListeners wires
     * them, and the style is applied last so it reaches every component added to displaySpace.
     */
    public ALaunchDefaultBrowser() {
        super(LaunchDefaultBrowser.DESCRIPTION);

        setFont(DesignerFonts.defaultFont);

        createComponents();
        layoutComponents();
        addListeners();

        ComponentStyler.applyStyle(displaySpace);
    }

    private void createComponents() {
        installedFileButton = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.installedFile"), false);
        otherUrlButton = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.ALaunchDefaultBrowser.otherURL"), false);
        buttonGroup = new ButtonGroup();
        buttonGroup.add(installedFileButton);
        buttonGroup.add(otherUrlButton);
        targetPathField = new DesignerTextField();
        // The path can only change through chooseTarget, never by typing.
        targetPathField.setEditable(false);
        chooseTargetButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.chooseTarget"));
        urlField = new DesignerTextField();

        showPleaseWaitCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.ALaunchDefaultBrowser.showPleaseWait"));

        optionsHeader = new SectionLabel(IAResourceBundle.getValue("Designer.Customizer.options"));

    }

    private void layoutComponents() {
        int row = 0;
        // Row 0 holds the radio button, the path field (the only cell there with horizontal weight
        // 1, so it takes the spare width) and the choose button at the right edge.
        displaySpace.add(installedFileButton, 0, row, 1, 1, 0, new Insets(10, 10, 0, 0), GridBagConstraints.WEST, 0, 0);
        displaySpace.add(targetPathField, 1, row, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 0), GridBagConstraints.WEST, 1, 0);
        displaySpace.add(chooseTargetButton, 2, row, GridBagConstraints.REMAINDER, 1, 0, new Insets(10, 5, 0, 10), GridBagConstraints.EAST, 0, 0);
        row++;
        displaySpace.add(otherUrlButton, 0, row, 1, 1, 0, new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 0, 0);
        displaySpace.add(urlField, 1, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 1, 0);
        row++;
        displaySpace.add(optionsHeader, 0, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), GridBagConstraints.WEST, 1, 0);
        displaySpace.add(showPleaseWaitCheckBox, 1, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 10), GridBagConstraints.WEST, 1, 0);
        row++;
        // The filler has weights 1 and 1 and spans the rest of the grid, so it soaks up extra
        // space and keeps the rows above pinned to the top.
        displaySpace.add(new FillerPanel(), 1, row, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.BOTH, new Insets(0, 0, 10, 0), GridBagConstraints.WEST, 1, 1);
    }

    private void addListeners() {
        installedFileButton.addActionListener(this);
        otherUrlButton.addActionListener(this);
        chooseTargetButton.addActionListener(this);
        urlField.addTextActionListener(this);
        // Losing focus runs setup(), which redraws the field from the stored URL, so the
        // placeholder returns if no URL is stored.
        urlField.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent aFocusEvent) {
                setup();
            }

            // While no URL is stored the field shows the placeholder. It is cleared on focus, so
            // typing does not add to it.
            @Override
            public void focusGained(FocusEvent aFocusEvent) {
                String useURL = launchAction.getUrlPath();
                if (useURL == null || useURL.trim().equals("")) {
                    urlField.setText("");
                    urlField.setForeground(DesignerColors.getTextColor());
                }
            }
        });
        showPleaseWaitCheckBox.addActionListener(this);

    }

    /**
     * Called by the FileAction registered in setup(); running setup() again refreshes the path
     * field from that target.
     */
    public void targetChanged(TargetEvent targetEvent) {
        setup();
    }

    @Override
    public void setup() {
        //Initialize the UI.
        launchAction = (LaunchDefaultBrowser) getAction();
        //If this customizer is for a pre-install or uninstall action, disable the
        //target selection components and switch off use of the action target
        if (TaskCustomizer.find(this) instanceof TPreActions || getInstaller().getAllUninstallActions().contains(launchAction)) {
            // Stores false through propertyChange only when it is currently true, so the stored
            // action agrees with the target widgets disabled below.
            if (launchAction.getUseActionTarget() == true) {
                propertyChange(currentAction, "useActionTarget", null, new Boolean(false));
            }
            installedFileButton.setEnabled(false);
            chooseTargetButton.setEnabled(false);
        }
        //Initialize the radio buttons.
        boolean useActionTarget = launchAction.getUseActionTarget();

        installedFileButton.setSelected(useActionTarget);
        otherUrlButton.setSelected(!useActionTarget);

        String useURL = launchAction.getUrlPath();
        // A null or blank URL shows a placeholder in the placeholder colour instead. The field
        // clears it when it gains the focus, so textActionPerformed never stores it.
        if (useURL != null && !useURL.trim().equals("")) {
            urlField.setText(useURL);
            urlField.setForeground(DesignerColors.getTextColor());
        } else {
            urlField.setText(IAResourceBundle.getValue("Designer.Action.LaunchDefaultBrowser.noURLspecified"));
            urlField.setForeground(DesignerColors.getPlaceholderTextColor());
        }

        FileAction target = launchAction.getTarget();

        //Be sure that we are not listening to a target that may have been earlier selected.
        if (targetAction != null) {
            targetAction.removeTargetListener(this);
            targetAction = null;
        }

        //Be sure that the Target file name is not editable.
        targetPathField.setEditable(false);

        // A target counts as set only if its destination name is non-null and non-blank; a target
        // with a name of "   " shows the placeholder.
        if (target != null && target.getDestinationName() != null && !target.getDestinationName().trim().equals("")) {
            targetAction = target;
            targetAction.addTargetListener(this);
            targetPathField.setText(target.getClasspath());
            targetPathField.setForeground(DesignerColors.getTextColor());
        } else {
            targetPathField.setText(IAResourceBundle.getValue("Designer.Customizer.noTargetSelected"));
            targetPathField.setForeground(DesignerColors.getPlaceholderTextColor());
        }

        // The two modes enable opposite widgets: with useActionTarget true the path field and
        // choose button are on and the URL field is off, and with false it is the reverse.
        targetPathField.setEnabled(useActionTarget);
        chooseTargetButton.setEnabled(useActionTarget);

        //Initialize the URL widgets
        urlField.setEnabled(!useActionTarget);

        showPleaseWaitCheckBox.setSelected(launchAction.getShowPleaseWaitPanel());
    }

    //Called when a text action fires on the URL field.
    public void textActionPerformed(TextActionEvent de) {
        Object source = de.getSource();
        if ((Component) source == urlField) {
            // The whole field text becomes urlPath, and the colour is reset because the text is
            // now a real value, not the placeholder.
            propertyChange(currentAction, "urlPath", null, urlField.getText());
            urlField.setForeground(DesignerColors.getTextColor());
            updateParentView();
        }
    }

    public void actionPerformed(ActionEvent e) {
        // Every source registered with this listener is a Swing component, so the cast holds.
        Component source = (Component) e.getSource();
        if (source == installedFileButton || source == otherUrlButton) {
            // Both radio buttons share one branch; the value comes from installedFileButton, so a
            // click on otherUrlButton stores false. setup() then re-enables the widgets for the
            // new mode.
            propertyChange(currentAction, "useActionTarget", null, new Boolean(installedFileButton.isSelected()));
            updateParentView();
            setup();
        } else if (source == chooseTargetButton) {
            chooseTarget();
        } else if (source == showPleaseWaitCheckBox) {
            propertyChange(currentAction, "showPleaseWaitPanel", null, new Boolean(showPleaseWaitCheckBox.isSelected()));
        }
    }

    private void chooseTarget() {
        // Accepts file actions except the six listed kinds; InstallDirectory passes this filter
        // and is turned away only after selection.
        ObjectFilter excludedActionFilter = new ObjectFilter() {

            public boolean isObjectAcceptable(Object o) {
                return (o instanceof FileAction)
                        && (!(o instanceof ExecFile))
                        && (!(o instanceof CreateShortcut))
                        && (!(o instanceof MakeExecutable))
                        && (!(o instanceof InstallDirCont))
                        && (!(o instanceof ExpandFile))
                        && (!(o instanceof InstallNTService));
            }
        };

        ActionChooserDialog taDialog = new ActionChooserDialog(WindowUtil.getParentFrame(this), getInstaller(), excludedActionFilter);
        taDialog.setTitle(IAResourceBundle.getValue("Designer.Customizer.chooseAFile"));
        taDialog.setVisible(true);
        // The selection is read as soon as setVisible returns.
        FileAction target = (FileAction) taDialog.getSelectedObject();
        //The selected object will be null if the user hit Cancel in the taDialog
        if (target != null && !(target instanceof InstallDirectory)) {
            // After storing the target, setup() registers the listener on the new target and shows
            // its path.
            propertyChange(currentAction, "target", null, target);
            setup();
            updateParentView();
        }
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener l) {
        // Registration and removal happen only when a support object exists; with a null one both
        // calls do nothing.
        if (propertyChangeSupport != null) {
            propertyChangeSupport.addPropertyChangeListener(l);
        }
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener l) {
        if (propertyChangeSupport != null) {
            propertyChangeSupport.removePropertyChangeListener(l);
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
    }

    /**
     * The target this panel currently listens to, or null when none is registered; setup() keeps
     * it in step with the action's target.
     */
    public FileAction targetAction = null;
    private PropertyChangeSupport propertyChangeSupport = null;
    private LaunchDefaultBrowser launchAction;
}
