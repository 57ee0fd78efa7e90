/*
 * Builds the designer panel that edits a plug-in action. The panel has a comment field, a
 * read-only list of the action's variables (a table, or an item list on macOS), option check boxes
 * that appear only for custom actions, and a help button. setup() loads the current action into
 * plugIn and refreshes every widget from it. Edits go back through the inherited propertyChange
 * calls in textActionPerformed, actionPerformed and the variables dialog's OK handler, and several
 * of these call setup() again so the display follows the action. The constructor must build
 * components before it lays them out and attaches listeners, since both steps read those fields.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.ActionGroup;
import com.zerog.ia.installer.actions.CustomAction;
import com.zerog.ia.installer.actions.EditMultipleVariables;
import com.zerog.ia.installer.actions.PlugInAction;
import com.zerog.ia.installer.actions.PlugInPanelAction;
import com.zerog.ia.installer.util.PlugInActionBase;
import com.zerog.ia.installer.util.PropertyData;
import com.zerog.ia.installer.util.VariablePropertyDataNonBiDi;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.table.AbstractTableModel;

import unnamed.DesignerButton;
import unnamed.DesignerCheckBox;
import unnamed.DesignerFonts;
import unnamed.DesignerLabel;
import unnamed.DesignerTextField;
import unnamed.EditorDialog;
import unnamed.ErrorLog;
import unnamed.GridBagPanel;
import unnamed.HelpDialog;
import unnamed.ImageLoader;
import unnamed.ItemListPanel;
import unnamed.PanelStyler;
import unnamed.PropertyListEditor;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;
import unnamed.TextColors;

/**
 * Represents the customizer for {@link PlugInAction}.
 */
public class APlugInAction extends InstallPanelActionDashboard implements ActionListener, TextActionListener {
    /**
     * One tooltip shared by the table, its scroll pane and the viewport; the table returns it for
     * every mouse position.
     */
    private static final String clickEditVariablesTip =
            IAResourceBundle.getValue("Designer.Customizer.AEditMultipleVariables.clickEditVariables");
    private PropertyChangeSupport propertySupport = null; // Property change support.
    public PropertyListEditor variablesEditor = null;
    /**
     * The action being edited, taken from getAction(). setup(), getPlugIn() and both event
     * handlers assign it. Until then the table model and updateVariableList() show nothing.
     */
    private PlugInActionBase plugIn;
    /**
     * Holds the most recent variables dialog; its OK and cancel handlers hide it through this
     * field, so it must be assigned before either can fire.
     */
    public EditorDialog dialog = null;
    public DesignerButton helpButton;
    /**
     * Set by showHelpDialog() and cleared by the dialog's close handler.
     */
    private HelpDialog helpDialog = null;
    /**
     * Starts as an empty Vector and is replaced in setup() by the action's own variable list,
     * which updateVariableList() then renders.
     */
    private Vector variables;
    private ItemListPanel variableListPanel;
    private DesignerLabel commentCaption;
    private DesignerLabel variablesCaption;
    private JScrollPane variablesScrollPane;
    private DesignerButton editVariablesButton;
    private GridBagPanel buttonPanel;
    private DesignerTextField commentField;
    private JTable variablesTable;
    private DesignerLabel optionsCaption;
    private DesignerCheckBox pleaseWaitCheckBox;
    private DesignerCheckBox intermediateDialogCheckBox;
    private DesignerTextField dialogLabelField;

    /**
     * Creates a new customizer for plug-in actions.
     */
    public APlugInAction() {
        super(PlugInAction.DESCRIPTION);
        variables = new Vector();
        setFont(DesignerFonts.defaultFont);
        // Tabs stay off by default; setup() turns them on only for panel plug-ins.
        setShowsTabs(false);
        // The order matters: layoutComponents() and addListeners() both use the fields that
        // initComponents() creates.
        initComponents();
        layoutComponents();
        addListeners();
        PanelStyler.apply(displaySpace);
    }

    /**
     * Initialize the components in this dialog.
     */
    private void initComponents() {
        // Clicks reach actionPerformed, which opens the variables editor.
        editVariablesButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.AEditMultipleVariables.editVariables"));
        editVariablesButton.addActionListener(this);
        // Build the comment GUI.
        commentCaption = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.comment"));
        commentField = new DesignerTextField();
        // Build variables list.
        variablesCaption = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AEditMultipleVariables.variables"));
        // Swing calls configureEnclosingScrollPane when the table is placed in a scroll pane. This
        // override swaps in an etched border, but only when the table is the viewport's main view.
        variablesTable = new JTable() {
            public void configureEnclosingScrollPane() {
                super.configureEnclosingScrollPane();
                Container p = getParent();
                if (p instanceof JViewport) {
                    Container gp = p.getParent();
                    if (gp instanceof JScrollPane) {
                        JScrollPane scrollPane = (JScrollPane) gp;
                        // Make certain we are the viewPort's view and not, for
                        // example, the rowHeaderView of the scrollPane -
                        // an implementor of fixed columns might do this.
                        JViewport viewport = scrollPane.getViewport();
                        // Not the main view, so the border that super set is kept.
                        if (viewport == null || viewport.getView() != this) {
                            return;
                        }
                        scrollPane.setBorder(new javax.swing.border.EtchedBorder());
                    }
                }
            }

            // The cell under the pointer is ignored, so every cell shows the same hint.
            public String getToolTipText(MouseEvent e) {
                return clickEditVariablesTip;
            }
        };

        // Create table model.
        AbstractTableModel tableModel = new AbstractTableModel() {

            // Two columns: variable name and raw value.
            public int getColumnCount() {
                return 2;
            }

            // Rows are counted live from plugIn's variable vector on every call; for example, 3
            // PropertyData entries give 3 rows. The count is 0 while plugIn or its list is null.
            public int getRowCount() {
                if (APlugInAction.this != null && plugIn != null) {
                    if (plugIn.getVariables() != null) {
                        return plugIn.getVariables().size();
                    }
                }
                return 0;
            }

            // Column 0 gives the property name and column 1 the raw value, while the macOS list
            // shows getPropertyValue() instead. Rows are read straight from the action, so the
            // table only changes on screen after setup() fires the model events.
            public Object getValueAt(int row, int col) {
                if (plugIn == null) {
                    return "";
                }
                PropertyData pd = (PropertyData) plugIn.getVariables().elementAt(row);
                if (col == 0) {
                    return pd.getPropertyName();
                } else if (col == 1) {
                    return pd.getRawValue();
                } else {
                    return "";
                }
            }

            // Any index other than 0 gets the value header.
            public String getColumnName(int columnIndex) {
                if (columnIndex == 0) {
                    return IAResourceBundle.getValue("Designer.Customizer.AEditMultipleVariables.variableName");
                } else {
                    return IAResourceBundle.getValue("Designer.Customizer.value");
                }
            }
        };
        variablesTable.setModel(tableModel);
        // Whole rows only, one at a time; the column selection model is also limited to a single
        // selection.
        variablesTable.setColumnSelectionAllowed(false);
        variablesTable.setRowSelectionAllowed(true);
        variablesTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        variablesTable.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        Font f = variablesTable.getFont();
        f = DesignerFonts.defaultFont;
        // The table and its header both use the designer default font.
        variablesTable.setFont(f);
        variablesTable.getTableHeader().setFont(f);

        variablesScrollPane = new JScrollPane(variablesTable);
        // Paints the viewport area below the last row white, and the vertical scroll bar is always
        // shown.
        variablesScrollPane.getViewport().setBackground(java.awt.Color.white);
        variablesScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

        // Used in place of the table on macOS; see layoutComponents().
        variableListPanel = new ItemListPanel();

        // plugIn is still null during construction, so this call returns at once; setup() fills
        // the list first.
        updateVariableList();
        helpButton = new DesignerButton(IAResourceBundle.getValue("Designer.Action.PlugIn.helpWithPlugin"));

        // Build the options GUI.
        optionsCaption = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.options"));
        // These two boxes drive the showPleaseWaitPanel and showIndeterminateDialog properties of
        // a CustomAction.
        pleaseWaitCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.ACustomActionBase.showPleaseWaitPanel"));
        intermediateDialogCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.ACustomActionBase.showIntermediateDialog"));

        dialogLabelField = new DesignerTextField();
    }

    /**
     * Layout sub-components in this customizer. Called upon initialization.
     */
    private void layoutComponents() {

        // Build the options buttons.
        buttonPanel = new GridBagPanel();
        // A single grid row: the please-wait box, then the intermediate-dialog box, then the
        // dialog label field. The field takes the remaining width (REMAINDER, weightx 1.0).
        buttonPanel.add(
                pleaseWaitCheckBox,
                0,
                0,
                1,
                1,
                GridBagConstraints.NONE,
                new Insets(0, 0, 0, 10),
                GridBagConstraints.WEST,
                0.0,
                0.0);
        buttonPanel.add(
                intermediateDialogCheckBox,
                1,
                0,
                1,
                1,
                GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0),
                GridBagConstraints.WEST,
                0.0,
                0.0);
        buttonPanel.add(
                dialogLabelField,
                2,
                0,
                GridBagConstraints.REMAINDER,
                1,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 5, 0, 0),
                GridBagConstraints.WEST,
                1.0,
                0.0);

        // Grid rows in order: comment (0), variables caption and edit button (1), variable list
        // (2), options (3), help (4).
        int row = 0;

        displaySpace.add(
                commentCaption,
                0,
                row,
                1,
                1,
                GridBagConstraints.NONE,
                new Insets(10, 10, 0, 0),
                GridBagConstraints.WEST,
                0.0,
                0.0);
        displaySpace.add(
                commentField,
                1,
                row,
                GridBagConstraints.REMAINDER,
                1,
                GridBagConstraints.HORIZONTAL,
                new Insets(10, 5, 0, 10),
                GridBagConstraints.WEST,
                1.0,
                0.0);
        row++;

        displaySpace.add(
                variablesCaption,
                0,
                row,
                1,
                1,
                GridBagConstraints.NONE,
                new Insets(10, 10, 0, 0),
                GridBagConstraints.WEST,
                0.0,
                0.0);
        displaySpace.add(
                editVariablesButton,
                1,
                row,
                GridBagConstraints.REMAINDER,
                1,
                GridBagConstraints.NONE,
                new Insets(10, 5, 0, 10),
                GridBagConstraints.WEST,
                1.0,
                0.0);
        // On macOS the variables appear in the ItemListPanel, elsewhere in the table's scroll
        // pane. Both span the full width with weighty 1.0, so the list takes any extra vertical
        // space.
        if (ZGUtil.MACOS) {
            row++;
            displaySpace.add(
                    variableListPanel,
                    0,
                    row,
                    GridBagConstraints.REMAINDER,
                    1,
                    GridBagConstraints.BOTH,
                    new Insets(5, 10, 10, 10),
                    GridBagConstraints.WEST,
                    1.0,
                    1.0);
        } else {
            row++;
            displaySpace.add(
                    variablesScrollPane,
                    0,
                    row,
                    GridBagConstraints.REMAINDER,
                    1,
                    GridBagConstraints.BOTH,
                    new Insets(5, 10, 10, 10),
                    GridBagConstraints.WEST,
                    1.0,
                    1.0);
        }

        row++;
        displaySpace.add(
                optionsCaption,
                0,
                row,
                1,
                1,
                GridBagConstraints.NONE,
                new Insets(5, 10, 0, 0),
                GridBagConstraints.WEST,
                0.0,
                0.0);
        displaySpace.add(
                buttonPanel,
                1,
                row,
                GridBagConstraints.REMAINDER,
                1,
                GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 0, 10),
                GridBagConstraints.WEST,
                1.0,
                0.0);

        row++;
        // The help button sits in the last row; setup() shows it only when the plug-in reports
        // that it has help.
        displaySpace.add(
                helpButton,
                0,
                row,
                GridBagConstraints.REMAINDER,
                GridBagConstraints.REMAINDER,
                GridBagConstraints.NONE,
                new Insets(5, 10, 10, 10),
                GridBagConstraints.WEST,
                0.0,
                0.0);
    }

    /**
     * Attach listeners to appropriate components in this customizer. Called upon
     * initialization.
     */
    private void addListeners() {
        // Text fields commit through textActionPerformed; check boxes and the help button go
        // through actionPerformed.
        commentField.addTextActionListener(this);
        pleaseWaitCheckBox.addActionListener(this);
        intermediateDialogCheckBox.addActionListener(this);
        dialogLabelField.addTextActionListener(this);

        // A click count of 2 or more opens the variables editor.
        MouseAdapter ma = new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() >= 2) {
                    showVariablesDialog();
                }
            }
        };
        // Attached to the scroll pane and viewport as well as the table, so double-clicking empty
        // space below the rows also works.
        variablesScrollPane.addMouseListener(ma);
        variablesTable.addMouseListener(ma);
        variablesScrollPane.getViewport().addMouseListener(ma);
        variablesScrollPane.setToolTipText(clickEditVariablesTip);
        variablesScrollPane.getViewport().setToolTipText(clickEditVariablesTip);
        helpButton.addActionListener(this);
    }

    /**
     * Synchronize the display of the variable list with the actual list.
     */
    private synchronized void updateVariableList() {
        // Nothing is shown until setup() has set plugIn.
        if (plugIn == null) {
            return;
        }
        // A null or empty list becomes one placeholder item.
        if (variables == null || variables.size() == 0) {
            variableListPanel.removeAllItems();
            variableListPanel.addItem(IAResourceBundle.getValue("Designer.Customizer.AEditMultipleVariables.noVariablesSpecified"));
        } else {
            String[] varsList = new String[variables.size()];
            for (int i = 0; i < variables.size(); i++) {
                PropertyData var = (PropertyData) variables.elementAt(i);
                // Each entry becomes "name=value"; for example, a variable named X with value 1
                // gives "X=1".
                varsList[i] = var.getPropertyName() + "=" + var.getPropertyValue();
            }
            variableListPanel.setItems(varsList);
            repaint();
        }
    }

    /**
     * Fetches the action on first use and reuses it afterwards.
     */
    private PlugInActionBase getPlugIn() {
        if (plugIn == null) {
            plugIn = (PlugInActionBase) getAction();
        }
        return plugIn;
    }

    /**
     * Recursive check to see if any members of a group contain this
     * plug-in instance.
     */
    public boolean containsPlugIn(Vector vis) {
        // A null list (for example, no uninstall actions) counts as not containing the plug-in.
        if (vis == null) {
            return false;
        }
        // Vector.contains compares with equals. On a miss, each ActionGroup's visible children are
        // searched depth-first, and non-group elements are skipped.
        if (vis.contains(getPlugIn())) {
            return true;
        } else {
            Iterator iter = vis.iterator();
            while (iter.hasNext()) {
                Object o = iter.next();
                if (o instanceof ActionGroup) {
                    if (containsPlugIn(((ActionGroup) o).getVisualChildrenVector())) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Returns true if this plug-in is in none of the uninstall, pre-install
     * or post-install action lists, including their groups.
     */
    private boolean isNotInGroups() {
        // True only when the plug-in is found in none of the three lists, searching nested groups
        // too.
        return !containsPlugIn(getInstaller().getAllUninstallActions())
                && !containsPlugIn(getInstaller().getPreInstallActions())
                && !containsPlugIn(getInstaller().getPostInstallActions());
    }

    public void setup() {
        // Reloads the action each time rather than trusting the cached field.
        plugIn = (PlugInActionBase) getAction();
        // Unlike containsPlugIn(), this contains() check looks only at the top level of the
        // uninstall list, not inside groups.
        if (plugIn instanceof PlugInPanelAction && !getInstaller().getAllUninstallActions().contains(plugIn)) {
            setShowsTabs(true);
        } else {
            setShowsTabs(false);
        }
        setTitle(plugIn.getDescriptiveName());
        // The title and tab flag are set before super.setup() runs.
        super.setup();

        boolean isCustomAction = plugIn instanceof CustomAction;
        // For a plug-in that is not a CustomAction, the options row is hidden and the block at the
        // end of this method is skipped.
        buttonPanel.setVisible(isCustomAction); // Only the options panel for custom actions.
        optionsCaption.setVisible(isCustomAction); // Only the options panel for custom actions.

        String commentStr = plugIn.getComment();
        // A null or whitespace-only comment is replaced by the NONE_YET placeholder in the
        // inactive color.
        if (commentStr == null || commentStr.trim().equals("")) {
            commentStr = EditMultipleVariables.NONE_YET;
            commentField.setForeground(TextColors.getInactiveColor());
        } else {
            commentField.setForeground(TextColors.getActiveColor());
        }
        commentField.setText(commentStr);

        // Updates the macOS list.
        variables = plugIn.getVariables();
        updateVariableList();
        ((AbstractTableModel) variablesTable.getModel()).fireTableDataChanged();
        ((AbstractTableModel) variablesTable.getModel()).fireTableStructureChanged();
        // Shown only when getHasHelp() is true.
        helpButton.setVisible(plugIn.getHasHelp());

        if (plugIn instanceof CustomAction) {
            CustomAction ca = (CustomAction) plugIn;
            // Options are allowed when the action is in no install or uninstall list, or when its
            // please-wait flag is set. For example, an action in a list with the flag false gets a
            // visible, unticked please-wait box and a disabled, unticked dialog box. An action in
            // no list has the please-wait box hidden, but the dialog box stays enabled.
            boolean canShowPleaseWait = isNotInGroups() || ca.getShowPleaseWaitPanel();
            if (!isNotInGroups()) {
                // In this branch isNotInGroups() is false, so the box simply mirrors the stored
                // flag.
                pleaseWaitCheckBox.setSelected(canShowPleaseWait);
                pleaseWaitCheckBox.setVisible(true);
            } else {
                pleaseWaitCheckBox.setVisible(false);
            }
            intermediateDialogCheckBox.setSelected(canShowPleaseWait && ca.getShowIndeterminateDialog());
            intermediateDialogCheckBox.setEnabled(canShowPleaseWait);
            // The label field is editable only when options are allowed and the indeterminate
            // dialog is turned on.
            dialogLabelField.setEnabled(canShowPleaseWait && ca.getShowIndeterminateDialog());
            String dialogLabel = ca.getDialogLabel();
            // A blank label shows placeholder text in the inactive color.
            if (dialogLabel == null || dialogLabel.trim().equals("")) {
                dialogLabel = IAResourceBundle.getValue("Designer.Customizer.ACustomActionBase.noDialogMessageText");
                dialogLabelField.setText(dialogLabel);
                dialogLabelField.setForeground(TextColors.getInactiveColor());
            } else {
                dialogLabelField.setText(dialogLabel);
                dialogLabelField.setForeground(TextColors.getActiveColor());
            }
        }

    }

    /**
     * Commits edited text. The event source is matched by identity against the two text fields,
     * and any other source is ignored.
     */
    public void textActionPerformed(TextActionEvent tae) {
        Component c = (Component) tae.getSource();
        if (plugIn == null) {
            plugIn = (PlugInActionBase) getAction();
        }
        if (c == commentField) {
            propertyChange((PlugInActionBase) getAction(), "comment", null, commentField.getText());
            commentField.setForeground(TextColors.getActiveColor());
            // Only the comment path calls updateParentView().
            updateParentView();
        }
        if (c == dialogLabelField) {
            propertyChange(plugIn, "dialogLabel", null, dialogLabelField.getText());
            dialogLabelField.setForeground(TextColors.getActiveColor());
        }
    }

    // *************************************************************************
    // ActionListener callbacks.
    // *************************************************************************

    /**
     * Handles clicks on the buttons and check boxes of this customizer.
     *
     * @param e Event object associated with the click.
     */
    public void actionPerformed(ActionEvent e) {
        // For the check boxes, the new state goes to the action as a Boolean, then setup() works
        // out the dependent states again; for example, unticking the intermediate-dialog box
        // disables the label field. The CustomAction casts rely on these boxes being visible only
        // for custom actions.
        Component c = (Component) e.getSource();
        if (plugIn == null) {
            plugIn = (PlugInActionBase) getAction();
        }
        if (c == editVariablesButton) {
            showVariablesDialog();
            // The parent view is repainted once showVariablesDialog() returns.
            getParentView().repaint();
        } else if (c == helpButton) {
            showHelpDialog();
        } else if (c == pleaseWaitCheckBox) {
            propertyChange((CustomAction) plugIn, "showPleaseWaitPanel", null, new Boolean(pleaseWaitCheckBox.isSelected()));
            setup();
        } else if (c == intermediateDialogCheckBox) {
            propertyChange((CustomAction) plugIn, "showIndeterminateDialog", null, new Boolean(intermediateDialogCheckBox.isSelected()));
            setup();
        }
    }

    /**
     * Brings up the variable editor dialog.
     */
    private void showVariablesDialog() {
        // Each call builds a fresh editor and dialog, loaded with the action's current variables
        // and using VariablePropertyDataNonBiDi as the row type.
        variablesEditor =
                new PropertyListEditor(VariablePropertyDataNonBiDi.class);
        variablesEditor.setPropertyList(plugIn.getVariables());
        // OK hides the dialog and passes the edited list to the action. A null list becomes an
        // empty Vector, so "variables" is never given null. setup() then refreshes the table and
        // list.
        ActionListener okAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dialog.setVisible(false);
                Vector vs = variablesEditor.getPropertyList();
                if (vs == null) {
                    propertyChange(plugIn, "variables", null, new Vector());
                } else {
                    propertyChange(plugIn, "variables", null, vs);
                }
                setup();
            }
        };

        // Cancel only hides the dialog, so the action is unchanged.
        ActionListener cancelAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dialog.setVisible(false);
            }
        };

        dialog =
                PropertyListEditor.createDialog(
                        this, IAResourceBundle.getValue("Designer.Customizer.AEditMultipleVariables.editMultipleVariables"),
                        variablesEditor, okAction, cancelAction);
        dialog.setVisible(true);
    }

    /**
     * Property support methods.
     *
     * @param l Property listener to be added.
     */
    public void addPropertyChangeListener(PropertyChangeListener l) {
        if (propertySupport != null) {
            propertySupport.addPropertyChangeListener(l);
        }
    }

    /**
     * Remove a property change listener.
     *
     * @param l Property listener to be removed.
     */
    public void removePropertyChangeListener(PropertyChangeListener l) {
        if (propertySupport != null) {
            propertySupport.removePropertyChangeListener(l);
        }
    }

    public void propertyChange(PropertyChangeEvent pce) {
    }

    public void showHelpDialog() {
        // This frame is never shown here; it only owns the help dialog and carries the help icon.
        JFrame blockForIcon = new JFrame();
        Image icon =
                ImageLoader.loadImage("com/zerog/ia/installer/images/help16x16.png", blockForIcon);
        blockForIcon.setIconImage(icon);
        helpDialog =
                new HelpDialog(blockForIcon, true, getInstaller().getHtmlHelp());
        // The heading joins the localized caption and the plug-in's descriptive name with ": ".
        helpDialog.setHeading(IAResourceBundle.getValue("Designer.Action.PlugIn.helpWithPlugin") + ": " + plugIn.getDescriptiveName());
        String help = readHelpFromJar();
        helpDialog.setHelpText(help);
        // Closing disposes the dialog and clears the field, so the next request builds a new one.
        helpDialog.getCloseButton().addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        helpDialog.dispose();
                        helpDialog = null;
                    }
                });
        helpDialog.setVisible(true);
    }

    private String readHelpFromJar() {
        ZipFile zipFile = null;
        BufferedReader plugInReader = null;
        // Starts empty, so a read failure gives "" or whatever was read before it.
        String help = "";
        try {
            zipFile = new ZipFile(plugIn.getSourceJarPath());

            // ZipFile lookups are case-sensitive, so four spellings are tried in order: help.htm,
            // help.html, HELP.HTM, HELP.HTML.
            ZipEntry zipEntry = zipFile.getEntry("help.htm");
            if (zipEntry == null) {
                zipEntry = zipFile.getEntry("help.html");
            }
            if (zipEntry == null) {
                zipEntry = zipFile.getEntry("HELP.HTM");
            }
            if (zipEntry == null) {
                zipEntry = zipFile.getEntry("HELP.HTML");
            }
            System.err.println("after reading the help entry, it's name was" + zipEntry.getName());
            plugInReader = new BufferedReader(
                    new InputStreamReader(zipFile.getInputStream(zipEntry)));

            String currentLine = plugInReader.readLine();
            while (currentLine != null) {
                // Lines are joined without separators; for example, "<p>a" and "b</p>" become
                // "<p>ab</p>".
                help = help + currentLine;
                currentLine = plugInReader.readLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The reader closes first, then the jar. A failure while closing is logged, not
            // thrown.
            try {
                if (plugInReader != null) {
                    plugInReader.close();
                }
                if (zipFile != null) {
                    zipFile.close();
                }
            } catch (IOException e) {
                ErrorLog.log("error closing jar and stream" + e);
            }
            // Returning here also covers a jar without a help entry.
            return help;
        }
    }
}
