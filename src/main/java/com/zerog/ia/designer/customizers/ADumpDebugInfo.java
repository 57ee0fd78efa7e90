/*
 * Builds the designer panel for a debug-dump action: a multi-select list of modules, console and
 * file output check boxes, and an output path field. setObject fills the list once, taking module
 * names from either the uninstall set or the regular set, and shows each as a localized string.
 * moduleNames keeps the raw names in list order, so list indices map back to names in both
 * directions. setup() selects the list rows that match the action's stored names, and the
 * listeners send each change back through propertyChange. The path widgets are enabled only while
 * file output is checked.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.DumpDebugInfo;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import unnamed.DesignerCheckBox;
import unnamed.DesignerFonts;
import unnamed.DesignerLabel;
import unnamed.DesignerList;
import unnamed.DesignerTextField;
import unnamed.DisplaySpaceStyler;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;

public class ADumpDebugInfo extends ActionDashboard implements ActionListener, TextActionListener, ListSelectionListener {
    private static int indentSmall = 10;
    private static int indentLarge = 30;
    /**
     * These labels are looked up from the resource bundle once, when the class loads, and every
     * instance shares them.
     */
    private static String selectDataText = IAResourceBundle.getValue("Designer.Customizer.ADumpDebugInfo.selectDataToOutput");
    private static String destinationText = IAResourceBundle.getValue("Designer.Customizer.ADumpDebugInfo.outputDestination");
    private static String consoleText = IAResourceBundle.getValue("Designer.Customizer.ADumpDebugInfo.outputToConsole");
    private static String fileText = IAResourceBundle.getValue("Designer.Customizer.ADumpDebugInfo.outputToFile");
    private static String pathText = IAResourceBundle.getValue("Designer.Customizer.path");
    private static String exampleText = IAResourceBundle.getValue("Designer.Customizer.ADumpDebugInfo.example");
    private static int spacing = 5;
    private static boolean defaultEnabled = true;
    private DumpDebugInfo action = null;
    private PropertyChangeSupport propertyChangeSupport = null;
    /**
     * Raw module names in the same order as the list items: list row i displays element i.
     */
    private Vector moduleNames;
    /**
     * Once true, setObject no longer rebuilds the list, so the names loaded for the first action
     * stay in place.
     */
    public boolean initialized = false;
    private DesignerLabel selectDataLabel;
    private DesignerLabel destinationLabel;
    private DesignerLabel pathLabel;
    private DesignerLabel exampleLabel;
    private DesignerList moduleList;
    private DesignerCheckBox consoleCheckBox;
    private DesignerCheckBox fileCheckBox;
    private DesignerTextField outputPathField;

    /**
     * Widgets are created before layout and listener registration, which both use them.
     */
    public ADumpDebugInfo() {
        super(DumpDebugInfo.DESCRIPTION);
        setFont(DesignerFonts.DEFAULT);
        createComponents();
        layoutComponents();
        addListeners();
        DisplaySpaceStyler.applyStyle(displaySpace);
    }

    private void createComponents() {
        selectDataLabel = new DesignerLabel(selectDataText);
        moduleList = new DesignerList();
        // Any set of modules can be picked.
        moduleList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        destinationLabel = new DesignerLabel(destinationText);
        consoleCheckBox = new DesignerCheckBox(consoleText);
        fileCheckBox = new DesignerCheckBox(fileText);
        pathLabel = new DesignerLabel(pathText);
        outputPathField = new DesignerTextField();
        exampleLabel = new DesignerLabel(exampleText);
    }

    private void layoutComponents() {
        int i = 0;
        // Each row spans the full width. Only the module list has vertical weight.
        displaySpace.add(selectDataLabel, 0, i, GridBagConstraints.REMAINDER, 1, 2, new Insets(5, 10, 0, 10), 17, 1.0D, 0.0D);
        displaySpace.add(moduleList, 0, ++i, GridBagConstraints.REMAINDER, 1, 1, new Insets(0, 10, 0, 10), 17, 1.0D, 1.0D);
        displaySpace.add(destinationLabel, 0, ++i, GridBagConstraints.REMAINDER, 1, 0, new Insets(10, 10, 0, 10), 17, 1.0D, 0.0D);
        displaySpace.add(consoleCheckBox, 0, ++i, GridBagConstraints.REMAINDER, 1, 0, new Insets(5, 30, 0, 10), 17, 1.0D, 0.0D);
        displaySpace.add(fileCheckBox, 0, ++i, GridBagConstraints.REMAINDER, 1, 0, new Insets(5, 30, 0, 10), 17, 1.0D, 0.0D);
        // The path row is indented 50 pixels, deeper than the check boxes at 30, so it sits under
        // the file option.
        displaySpace.add(pathLabel, 0, ++i, 1, 1, 0, new Insets(5, 50, 0, 0), 17, 0.0D, 0.0D);
        displaySpace.add(outputPathField, 1, i, GridBagConstraints.REMAINDER, 1, 2, new Insets(5, 5, 0, 10), 17, 1.0D, 0.0D);
        // A REMAINDER grid height makes the example label the last row, under the path field's
        // column.
        displaySpace.add(exampleLabel, 1, ++i, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, 0, new Insets(-1, 5, 10, 10), 18, 1.0D, 0.0D);
    }

    /**
     * Actions in the pre-install, post-install or uninstall phase list the uninstall modules; all
     * others list the regular modules. The list is filled before super.setObject runs.
     */
    public void setObject(Object o) {
        action = (DumpDebugInfo) o;
        if (!initialized) {
            moduleList.removeAllItems();
            if (action.getInstaller().isThisActionPresentInPrePostOrUninstallPhase(action)) {
                moduleNames = action.getUninstallModuleNames();
            } else {
                moduleNames = action.getModuleNames();
            }
            for (int i = 0; i < moduleNames.size(); i++) {
                // Each display string is the resource value for RESOURCE_PREFIX followed by the
                // raw name; the raw names stay in moduleNames.
                moduleList.addItem(IAResourceBundle.getValue(DumpDebugInfo.RESOURCE_PREFIX + (String) moduleNames.elementAt(i)));
            }
            initialized = true;
        }
        super.setObject(o);
    }

    private void addListeners() {
        moduleList.addListSelectionListener(this);
        consoleCheckBox.addActionListener(this);
        fileCheckBox.addActionListener(this);
        outputPathField.addTextActionListener(this);
    }

    /**
     * Copies the output flags and path into the widgets, then converts the stored module names
     * into list rows.
     */
    public void setup() {
        consoleCheckBox.setSelected(action.getPrintingToConsole());
        fileCheckBox.setSelected(action.getPrintingToFile());
        outputPathField.setText(action.getOutputPath());
        enablePathToFile(fileCheckBox.isSelected());
        int moduleTotal = moduleList.getItemCount();
        Vector selections = action.getSelectedModulesVector();
        // Sized for the worst case. For moduleNames [A,B,C] and stored names [C,A], the loop gives
        // rows 0 and 2 with count 2. A stored name that is not listed is skipped: for [A,X], count
        // is 1 and only row 0 is selected.
        int[] indices = new int[selections.size()];
        int count = 0;
        for (int i = 0; i < moduleTotal; i++) {
            if (selections.contains(moduleNames.elementAt(i))) {
                indices[(count++)] = i;
            }
        }
        for (int i = 0; i < selections.size(); i++) {}
        int[] found = new int[count];
        // Trims the array to count so no unused zero entries select row 0.
        System.arraycopy(indices, 0, found, 0, count);
        moduleList.setSelectedIndices(found);
    }

    /**
     * The path label, field and example label are enabled or disabled together.
     */
    public void enablePathToFile(boolean b) {
        outputPathField.setEnabled(b);
        pathLabel.setEnabled(b);
        exampleLabel.setEnabled(b);
    }

    public void textActionPerformed(TextActionEvent e) {
        Component component = (Component) e.getSource();
        if (component == outputPathField) {
            propertyChange(action, "outputPath", null, outputPathField.getText());
        }
    }

    /**
     * Converts the selected rows back to raw names in row order. Selected rows 0 and 2 of [A,B,C]
     * store [A,C], never the localized text.
     */
    public void valueChanged(ListSelectionEvent e) {
        Component component = (Component) e.getSource();
        if (component == moduleList) {
            int[] indices = moduleList.getSelectedIndices();
            String[] pickedNames = new String[indices.length];
            for (int i = 0; i < indices.length; i++) {
                pickedNames[i] = ((String) moduleNames.elementAt(indices[i]));
            }
            propertyChange(action, "selectedModulesVector", null, toVector(pickedNames));
        }
    }

    public void actionPerformed(ActionEvent e) {
        Component component = (Component) e.getSource();
        if (component == outputPathField) {
            propertyChange(action, "outputPath", null, outputPathField.getText());
        } else if (component == consoleCheckBox) {
            propertyChange(action, "printingToConsole", null, new Boolean(consoleCheckBox.isSelected()));
        } else if (component == fileCheckBox) {
            propertyChange(action, "printingToFile", null, new Boolean(fileCheckBox.isSelected()));
            enablePathToFile(fileCheckBox.isSelected());
        }
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        if (propertyChangeSupport != null) {
            propertyChangeSupport.addPropertyChangeListener(l);
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        if (propertyChangeSupport != null) {
            propertyChangeSupport.removePropertyChangeListener(l);
        }
    }

    public void propertyChange(PropertyChangeEvent e) {}

    /**
     * Copies the array into a Vector in the same order.
     */
    private Vector toVector(String[] a) {
        Vector returnVector = new Vector();
        for (int i = 0; i < a.length; i++) {
            returnVector.addElement(a[i]);
        }
        return returnVector;
    }
}
