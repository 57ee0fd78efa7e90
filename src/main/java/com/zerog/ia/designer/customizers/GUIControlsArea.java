/*
 * Edits an ordered list of GUIGroupData entries through a three-column table, a grid of buttons
 * and one configuration dialog per group type. setup keeps the caller's Vector by reference, so
 * adding, removing, reordering and configuring rows change that same Vector. Every such change
 * fires a property change with null name and values, then rebuilds the table through refreshTable,
 * which reselects selectedIndex. The group type set when a row is added decides which configure
 * method opens: 0 text field, 1 label, 2 choice group, 3 file chooser. The inner
 * GUIFontsAndColorsPanel loads a group's font and color settings and writes them back only when a
 * dialog's OK handler calls updateGroup.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.util.GUIComponentData;
import com.zerog.ia.installer.util.GUIGroupData;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.ui.gui.swing.JZGMagicFolderComboBox;
import com.zerog.util.BidiKeyedData;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;

import unnamed.ColorChooser;
import unnamed.ConfigDialog;
import unnamed.FontChooser;
import unnamed.GridPanel;
import unnamed.GroupBorder;
import unnamed.HiddenOptionCheckBox;
import unnamed.InputField;
import unnamed.IconButton;
import unnamed.LayoutHelper;
import unnamed.LayoutUtils;
import unnamed.OptionComboBox;
import unnamed.PropertyChangeSource;
import unnamed.RequiredValueValidator;
import unnamed.SubComponentsCellEditor;
import unnamed.SubComponentsEditor;
import unnamed.TextLabel;
import unnamed.UiConstants;
import unnamed.UiUtils;
import unnamed.ButtonPanel;
import unnamed.CaptionField;

/**
*
* This class implements the GUIPanel's customizer table,
* and provides methods to add, remove, configure and preview
* components of the table.
*/
public class GUIControlsArea extends GridPanel
        implements ActionListener, PropertyChangeSource {
    /**
     * Row to select after the table is rebuilt; -1 means none is recorded, and setup turns that
     * into 0. Mouse clicks, add, remove, move and configure all update it before refreshTable
     * runs.
     */
    private int selectedIndex = -1;

    // add component buttons
    private IconButton addTextFieldButton;
    private IconButton addChoiceGroupButton;
    private IconButton addLabelButton;
    private IconButton addFileChooserButton;

    // other buttons
    private IconButton configureSelectionButton;
    /**
     * Icon-only arrow buttons whose meaning is given only by their tooltips. Each one swaps the
     * selected row with its neighbour in groups.
     */
    private IconButton moveUpButton, moveDownButton;
    private IconButton removeButton;
    private IconButton previewButton;
    /**
     * Hidden except while executeDialog shows this panel in mainDialog, where it hides that
     * dialog.
     */
    private IconButton closeButton;

    // used to display contents
    private JScrollPane tableScrollPane;
    /**
     * Shows one row per entry in groups, using the anonymous model built in createButtons.
     */
    private DisplayTable componentTable;

    // bidi services
    public TextLabel bidiLabel;
    /**
     * Replaced by a new combo on each createBidiUI call, so it refers to the combo in the text,
     * label or choice-group dialog opened last. bidiLabel is created once and reused by each of
     * those dialogs.
     */
    public OptionComboBox bidiComboBox;
    public static final int NUMBER_OF_BIDI_OPTIONS = 3;

    // tooltip text
    private static final String tooltipText =
            IAResourceBundle.getValue("Designer.Customizer.AGetUserInput" +
                    ".clickConfigurationSelection");

    // change support
    private PropertyChangeSupport changeSupport;
    /**
     * Optional; while it is null the preview button does nothing.
     */
    private PanelPreviewSupport panelPreviewer;
    /**
     * Sub-component editor of the choice-group dialog opened last; that dialog's OK handler reads
     * its items back into the group.
     */
    private SubComponentsEditor subComponentsEditor;
    /**
     * Dialog built by configureChoiceGroup; its OK and cancel handlers reach it through
     * getGroupDialog to hide it.
     */
    private ConfigDialog groupDialog;
    /**
     * Assigned only by executeDialog, and the close button hides it; before executeDialog runs it
     * is null.
     */
    private ConfigDialog mainDialog;

    /**
     * The caller's Vector of GUIGroupData, held by reference and not copied; null until setup or
     * addGroup supplies one. The table model reads it directly for every cell.
     */
    private Vector groups;

    // size of the dialog shown by executeDialog()
    private static int dialogWidth = 720;
    private static int dialogHeight = 190;

    /**
     * Creates a new GUIControlsArea with default properties.
     */
    public GUIControlsArea() {
        // create buttons
        createButtons();

        // layout components
        layoutComponents();

        // add listeners
        addListeners();
    }

    /**
     * Used to configure beans, buttons and table displays.
     */
    private void createButtons() {
        // create buttons
        addTextFieldButton =
                new IconButton(IAResourceBundle.getValue("Designer.Customizer" +
                        ".AGetUserInput.addTextfield"));
        addChoiceGroupButton =
                new IconButton(IAResourceBundle.getValue("Designer.Customizer" +
                        ".AGetUserInput.addChoiceGroup"));
        addLabelButton =
                new IconButton(IAResourceBundle.getValue("Designer.Customizer" +
                        ".AGetUserInput.addLabel"));
        addFileChooserButton =
                new IconButton(IAResourceBundle.getValue("Designer.Customizer" +
                        ".AGetUserInput.addFileChooser"));
        configureSelectionButton =
                new IconButton(IAResourceBundle.getValue("Designer.Customizer" +
                        ".AGetUserInput.configureSelection"));
        // The arrow buttons show an icon instead of text, so their action is described only by the
        // tooltip set below.
        moveUpButton =
                new IconButton(new ImageIcon(UiUtils.resourceUrl("com/zerog" +
                        "/ia/designer/images/arrow_up.gif")));
        moveUpButton.setToolTipText
        (IAResourceBundle.getValue("Designer.Customizer.AGetUserInput" +
                ".moveSelectionUp"));
        moveUpButton.setHorizontalAlignment(IconButton.CENTER);
        moveUpButton.setHorizontalTextPosition(IconButton.CENTER);
        moveDownButton =
                new IconButton(new ImageIcon(UiUtils.resourceUrl("com/zerog" +
                        "/ia/designer/images/arrow_down.gif")));
        moveDownButton.setToolTipText
        (IAResourceBundle.getValue("Designer.Customizer.AGetUserInput" +
                ".moveSelectionDown"));
        moveDownButton.setHorizontalAlignment(IconButton.CENTER);
        moveDownButton.setHorizontalTextPosition(IconButton.CENTER);
        removeButton =
                new IconButton(IAResourceBundle.getValue("Designer.Customizer" +
                        ".AGetUserInput.removeSelection"));
        previewButton =
                new IconButton(IAResourceBundle.getValue("Designer.Customizer" +
                        ".AGetUserInput.previewPanel"));

        // create the table
        componentTable = new DisplayTable();
        // Column 0 shows the component type, column 1 the sub-component count of choice groups,
        // and column 2 the caption or a fallback. Every call reads groups live, so firing a data
        // change is enough to show edits made to the Vector.
        AbstractTableModel tableModel = new AbstractTableModel() {
            public int getColumnCount() {
                return 3;
            }

            // A null groups Vector yields an empty table rather than an exception.
            public int getRowCount() {
                if (groups == null) {
                    return 0;
                } else {
                    return groups.size();
                }
            }

            // Example: a choice group (type 2) with component type 3 and two components shows the
            // localized choice prefix plus COMPONENT_STRINGS[3] in column 0, 2 in column 1, and
            // its caption in column 2, even if that caption is blank.
            public Object getValueAt(int row, int col) {
                if (groups == null) {
                    return "";
                }
                GUIGroupData group = (GUIGroupData)groups.elementAt(row);
                switch (col) {
                    case 0:
                        // component type
                        String string = "";
                        // Only choice groups get the localized choice prefix before the component
                        // type name.
                        if (group.getGroupType() == 2) {
                            string += IAResourceBundle.getValue("Designer.Installer.GUIGroupData.choice") + ": ";
                        }
                        // The component type is used directly as an index into
                        // GUIGroupData.COMPONENT_STRINGS, so it must stay within that array's
                        // bounds.
                        string += GUIGroupData.COMPONENT_STRINGS[group.getComponentType()];
                        return string;

                    // Only choice groups report a sub-component count; every other group type
                    // shows a dash.
                    case 1:
                        // count
                        if (group.getGroupType() != 2) {
                            return "-";
                        } else {
                            return new Integer(group.getComponents().size());
                        }

                    // For a group that is not a choice group and has a null or blank caption, the
                    // label of its first component is shown instead, then a localized placeholder.
                    // Choice groups return their caption unchanged, even if it is null or blank.
                    case 2:
                        // caption/label
                        String s = group.getCaption();
                        if (group.getGroupType() != 2 &&
                                (s == null ||
                                        s.trim().equals(""))) {
                            // get the label
                            s = ((GUIComponentData)group.getComponents().elementAt(0)).getLabel();

                            // The label replaces the caption only if it is non-blank after
                            // trimming.
                            if (s != null &&
                                    !s.trim().equals("")) {
                                return s;
                            } else {
                                return IAResourceBundle.getValue("Designer.Customizer" +
                                        ".AGetUserInput.noCaptionOrLabelSpecified");
                            }
                        }
                        return s;

                    default:
                        return "";
                }
            }

            // Header names; column 1 is the narrow count column whose width setup fixes.
            public String getColumnName(int col) {
                switch (col) {
                    case 0:
                        return IAResourceBundle.getValue("Designer.Customizer" +
                                ".AGetUserInput.componentType");
                    case 1:
                        return IAResourceBundle.getValue("Designer.Customizer" +
                                ".AGetUserInput.poundSymbol");
                    case 2:
                        return IAResourceBundle.getValue("Designer.Customizer" +
                                ".AGetUserInput.captionLabel");
                    default:
                        return "";
                }
            }
        };
        componentTable.setModel(tableModel);
        // Selection is limited to one whole row, so getSelectedRow identifies the single group
        // that every action works on.
        componentTable.setColumnSelectionAllowed(false);
        componentTable.setRowSelectionAllowed(true);
        componentTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        componentTable.getColumnModel().getSelectionModel().setSelectionMode
                (ListSelectionModel.SINGLE_SELECTION);

        Font f = componentTable.getFont();
        f = UiConstants.font;
        // The table body and its header both use UiConstants.font.
        componentTable.setFont(f);
        componentTable.getTableHeader().setFont(f);

        // add the table to the ScrollPane
        tableScrollPane = new JScrollPane(componentTable);
        tableScrollPane.getViewport().setBackground(Color.white);
        // The vertical scrollbar is always shown, so the table's width does not change when rows
        // are added or removed.
        tableScrollPane.setVerticalScrollBarPolicy
                (JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

        // create bidi options UI
        bidiLabel = new TextLabel
                (IAResourceBundle.getValue
                        ("Designer.Customizer.bidiLabel"));
        // Hidden here; executeDialog shows it only while this panel is inside mainDialog.
        closeButton = new IconButton(IAResourceBundle.getValue
                ("Designer.Customizer.AGetUserInput.closeSubComponents"));
        closeButton.setVisible(false);
    }

    /**
     * Used to layout the components.
     */
    private void layoutComponents() {
        // panel for the 'up' and 'down' buttons
        ButtonPanel arrowButtonPanel = new ButtonPanel();
        // Both arrows share one cell of the button grid, side by side with a 5-pixel gap.
        arrowButtonPanel.setLayout(new GridLayout(1, 2, 5, 0));
        arrowButtonPanel.add(moveUpButton);
        arrowButtonPanel.add(moveDownButton);

        // add all buttons to another panel
        ButtonPanel buttonPanel = new ButtonPanel();
        // GridLayout fills row by row, so the four rows read: add text field | arrows, add choice
        // group | configure, add label | remove, add file chooser | preview. The add buttons
        // therefore form the left column.
        buttonPanel.setLayout(new GridLayout(4, 2, 5, 5));
        buttonPanel.add(addTextFieldButton);
        buttonPanel.add(arrowButtonPanel);
        buttonPanel.add(addChoiceGroupButton);
        buttonPanel.add(configureSelectionButton);
        buttonPanel.add(addLabelButton);
        buttonPanel.add(removeButton);
        buttonPanel.add(addFileChooserButton);
        buttonPanel.add(previewButton);

        // layout the whole panel
        new LayoutHelper();
        add(tableScrollPane, 0, 0, 1, 0, 1,
                new Insets(5, 10, 10, 10), GridBagConstraints.WEST,
                1.0, 1.0);
        add(buttonPanel, 1, 0, 0, 1, 1,
                new Insets(5, 0, 10, 10), GridBagConstraints.WEST,
                0.0, 1.0);
        // Always part of the layout, but kept invisible unless executeDialog is running.
        add(closeButton, 1, 1, 0, 0, 1,
                new Insets(0, 0, 10, 10), GridBagConstraints.WEST,
                0.0, 1.0);
    }

    /**
     * Used to add button and table listeners.
     */
    private void addListeners() {
        // add button listeners
        addTextFieldButton.addActionListener(this);
        addChoiceGroupButton.addActionListener(this);
        addLabelButton.addActionListener(this);
        addFileChooserButton.addActionListener(this);
        configureSelectionButton.addActionListener(this);
        removeButton.addActionListener(this);
        previewButton.addActionListener(this);
        moveUpButton.addActionListener(this);
        moveDownButton.addActionListener(this);

        // add table listeners
        MouseAdapter ma = new MouseAdapter() {
            // A single click stores the table's selected row in selectedIndex; a double or later
            // click opens the configuration dialog for the selected row. The listener is shared by
            // the table, the scroll pane and its viewport, so a click below the last row also
            // lands here and uses the table's current selection.
            public void mouseClicked(MouseEvent event) {
                // check for multiple-clicks
                if (event.getClickCount() >= 2) {
                    // configure
                    configureSelectedGroup(GUIControlsArea.this);
                } else {
                    // set selected row
                    setSelectedRow(GUIControlsArea.this, componentTable.getSelectedRow());
                }
            }
        };
        tableScrollPane.addMouseListener(ma);
        componentTable.addMouseListener(ma);
        tableScrollPane.getViewport().addMouseListener(ma);

        // The scroll pane and viewport tooltips cover the empty area; rows use
        // DisplayTable.getToolTipText, which returns the same text.
        tableScrollPane.setToolTipText(tooltipText);
        tableScrollPane.getViewport().setToolTipText(tooltipText);

        // The close button has a listener from the start, but it is only visible while
        // executeDialog has created mainDialog.
        closeButton.addActionListener(this);
    }

    /**
     * Used to refresh the component table.
     */
    private void refreshTable() {
        // Rebuilds the table from the current groups Vector and reselects selectedIndex; every
        // editing path calls this after changing groups or selectedIndex.
        setup(groups);
    }

    /**
     * Sets up the panel with the specified vector of GUIGroupData instances.
     */
    public void setup(Vector vector) {
        // Keeps the reference, so later edits made through this panel change the caller's Vector.
        groups = vector;
        ((AbstractTableModel) componentTable.getModel()).fireTableDataChanged();
        ((AbstractTableModel) componentTable.getModel()).fireTableStructureChanged();

        // format columns
        componentTable.getColumnModel().getColumn(1).setMaxWidth(15);
        // Widths are applied again on every call because fireTableStructureChanged makes JTable
        // recreate its columns from the model, which discards earlier width settings. Column 1 is
        // pinned to 15 pixels; column 0 may range from 105 to 150.
        componentTable.getColumnModel().getColumn(1).setMinWidth(15);
        componentTable.getColumnModel().getColumn(1).setPreferredWidth(15);
        componentTable.getColumnModel().getColumn(0).setMaxWidth(150);
        componentTable.getColumnModel().getColumn(0).setMinWidth(105);
        componentTable.getColumnModel().getColumn(0).setPreferredWidth(105);

        // With no recorded selection the first row is chosen. Removing the only row sets -1; this
        // turns it into 0, and the size check below then selects nothing.
        if (selectedIndex == -1) {
            selectedIndex = 0;
        }

        // set selected row
        if (groups != null && selectedIndex < groups.size()) {
            // The bound check skips an index past the end, for example selectedIndex 3 with only 3
            // rows. ensureRowVisible then scrolls the viewport until the selected row is in view.
            componentTable.setRowSelectionInterval(selectedIndex,
                    selectedIndex);
            componentTable.ensureRowVisible(selectedIndex);
        }
    }

    /**
     * Performs component actions.
     */
    public void actionPerformed(ActionEvent event) {
        // Dispatches on the identity of the source button; each branch that changes groups fires
        // its own change and refreshes the table itself.
        Component comp = (Component)event.getSource();

        if (comp == addTextFieldButton) {
            // create a text component
            GUIGroupData data =
                    new GUIGroupData();
            // Text field: group type 0 with component type 0, which configureTextField shows as
            // the normal style rather than shadowed.
            data.setGroupType(0);
            data.setComponentType(0);
            data.setCaption("");

            // add the column
            addGroup(data);
        } else if (comp == addChoiceGroupButton) {
            // create a choice group
            GUIGroupData data =
                    new GUIGroupData();
            // Choice group: group type 2 with component type 3, the first entry (check box) in
            // configureChoiceGroup's type list.
            data.setGroupType(2);
            data.setComponentType(3);
            data.setCaption("");

            // add the column
            addGroup(data);
        } else if (comp == addLabelButton) {

            // create a label
            GUIGroupData data =
                    new GUIGroupData();
            // Label: group type 1 with component type 1, which configureLabel shows as a plain
            // label.
            data.setGroupType(1);
            data.setComponentType(1);
            data.setCaption("");

            // add the label
            addGroup(data);
        } else if (comp == addFileChooserButton) {
            // create a FileChooser component
            GUIGroupData data =
                    new GUIGroupData();
            // File chooser: group type 3 with component type 7, which configureFileChooser shows
            // as directory. The magic folder id is set here because configureFileChooser
            // preselects its folder combo from it.
            data.setGroupType(3);
            data.setComponentType(7);
            data.setMagicFolderId(157);
            data.setCaption("");

            // add the column
            addGroup(data);
        } else if (comp == configureSelectionButton) {
            // configure
            configureSelected();
        } else if (comp == removeButton) {
            // remove
            removeSelected();
        } else if (comp == previewButton) {
            // preview changes
            showPreview();
        } else if (comp == moveUpButton) {

            // move the selection up
            Vector v = groups;
            // Move up needs a selected row that is not the first (row > 0). Removing the element
            // and inserting it one slot earlier swaps it with its predecessor. For example, [A, B,
            // C] with row 2 selected becomes [A, C, B], and selectedIndex becomes 1.
            int row =
                    componentTable.getSelectedRow();

            // get the currently selected group
            if (v != null &&
                    row < v.size() &&
                    row > 0) {
                Object obj = v.elementAt(row);

                // place the group above the previous group
                if (obj != null) {
                    // remove the group from the current location
                    v.removeElementAt(row);
                    v.insertElementAt(obj, row - 1);

                    // notify change
                    propertyChange(this, null, null, null);

                    // set new position
                    selectedIndex = row - 1;

                    // refresh table display
                    refreshTable();
                }
            }
        } else if (comp == moveDownButton) {


            // move the selection down
            Vector v = groups;
            // Move down needs a selected row that is not the last. Because the element is removed
            // first, inserting it at row + 1 places it just after its old successor. For example,
            // [A, B, C] with row 0 selected becomes [B, A, C], and selectedIndex becomes 1.
            int row =
                    componentTable.getSelectedRow();

            // get the currently selected group
            if (v != null &&
                    row > -1 &&
                    row < v.size() - 1) {
                Object obj = v.elementAt(row);

                // place the group below the next group
                if (obj != null) {
                    // remove the group from the current location
                    v.removeElementAt(row);
                    v.insertElementAt(obj, row + 1);

                    // notify change
                    propertyChange(this, null, null, null);

                    // set new position
                    selectedIndex = row + 1;

                    // refresh table display
                    refreshTable();
                }
            }
        } else if (comp == closeButton) {
            // close the dialog
            mainDialog.setVisible(false);
        }
    }

    /**
     * Adds the specified GUIGroupData instance to this panel's
     * vector of groups.
     */
    private void addGroup(GUIGroupData group) {
        // The local v is the same Vector as the groups field.
        Vector v = groups;
        // With no groups yet, the new group goes into a fresh vector. That vector is stored in
        // the groups field, so it is what refreshTable displays.
        if (v == null) {
            v = new Vector();
            groups = v;
        }

        // add a default sub-component
        GUIComponentData d = new GUIComponentData();
        // Each new group starts with exactly one default GUIComponentData. The caption column and
        // the text field, label and file chooser dialogs read element 0, so this entry must exist.
        Vector components = new Vector();
        components.addElement(d);
        group.setComponents(components);

        // place the group after the selected one
        int selectedRow =
                componentTable.getSelectedRow();
        // The group is inserted right after the selected row when that row is not the last;
        // otherwise it is appended. Example: with 4 rows and row 1 selected, it goes in at 2. With
        // row 3 (the last) or nothing selected, it goes to the end at index 4. Either way
        // selectedIndex points at the new group, so setup selects it.
        if (selectedRow > -1 &&
                selectedRow + 1 < v.size()) {
            v.insertElementAt(group,
                    selectedRow + 1);
            selectedIndex = selectedRow + 1;
        } else {
            v.addElement(group);
            selectedIndex = v.size() - 1;
        }

        // notify change
        propertyChange(this, null, null, null);

        // refresh table display
        refreshTable();
    }

    /**
     * Removes the selected GUIGroupData instance from this
     * panel's vector of groups.
     */
    private void removeSelected() {
        // Acts only when a row is selected; the removed group is discarded.
        int selectedRow =
                componentTable.getSelectedRow();

        // remove only if at least one item is selected
        if (selectedRow > -1) {
            selectedIndex = selectedRow;
            Vector v = groups;
            // groups is read without a null check; a row can only be selected when the model
            // reported rows, which requires groups to be non-null.
            v.removeElementAt(selectedRow);

            // adjust selected row
            if (selectedIndex > v.size() - 1) {
                // If the removed row was the last one, the selection moves up one. For example,
                // removing row 2 of 3 leaves 2 rows and selects row 1. Removing row 0 of 3 keeps
                // index 0, which now holds the former row 1. Removing the only row gives -1.
                selectedIndex = selectedIndex - 1;
            }

            // notify change
            propertyChange(this, null, null, null);

            // refresh table display
            refreshTable();
        }
    }

    /**
     * Configures the selected group.
     * <p/>
     * This is invoked after a double click, or by selecting the
     * configure button.
     */
    private void configureSelected() {
        // Reached from the configure button and, through configureSelectedGroup, from a double
        // click.
        int selectedRow = componentTable.getSelectedRow();

        // at least one row is selected
        if (selectedRow > -1) {
            selectedIndex = selectedRow;
            GUIGroupData data = (GUIGroupData)groups.elementAt(selectedRow);

            // A group type outside 0 to 3 opens no dialog, but the table is still refreshed.
            switch (data.getGroupType()) {
                case 0:
                    // text input
                    configureTextField(selectedRow);
                    break;

                case 1:
                    // label
                    configureLabel(selectedRow);
                    break;

                case 2:
                    // choice group
                    configureChoiceGroup(selectedRow);
                    break;

                case 3:
                    // file chooser field
                    configureFileChooser(selectedRow);
                    break;
            }

            // refresh table display
            refreshTable();
        }
    }

    /**
     * Configures the specified row in the table.
     */
    private void configureTextField(int selectedRow) {
        // Builds a dialog whose fields are filled from the group and its first component. The OK
        // handler is the only place that writes the caption, style, label, default value, variable
        // name and font settings back.
        if (selectedRow > -1) {
            final GUIGroupData group = (GUIGroupData)groups.elementAt(selectedRow);
            // Text field groups keep their settings on element 0, the single component created by
            // addGroup.
            final GUIComponentData component = (GUIComponentData)group.getComponents().elementAt(0);

            // configure fields
            final CaptionField captionField =
                    new CaptionField(group.getCaption());
            final InputField labelField =
                    new InputField(component.getLabel());
            final InputField defaultField =
                    new InputField(component.getDefaultValue());
            final InputField variableField =
                    new InputField(component.getVariableName());

            // fonts and colors panel
            final GUIFontsAndColorsPanel fcPanel =
                    new GUIFontsAndColorsPanel(group, UiUtils.getFrame(this));
            // Text field dialogs show the label alignment title and combo, which
            // GUIFontsAndColorsPanel hides by default.
            fcPanel.setShowLabelsBesideConfigs(true);


            // style combo
            final OptionComboBox styleCombo = new OptionComboBox();
            styleCombo.addItem(IAResourceBundle.getValue("Designer.Customizer" +
                    ".AGetUserInput.normal"));
            styleCombo.addItem(IAResourceBundle.getValue("Designer.Customizer" +
                    ".AGetUserInput.shadowed"));
            // Component type 0 maps to the first entry (normal); any other type, such as the 9
            // that OK stores, shows as shadowed.
            styleCombo.setSelectedIndex
                    ((group.getComponentType() ==
                            0) ? 0 : 1);

            // create buttons
            IconButton okButton =
                    new IconButton(IAResourceBundle.getValue("Designer.Customizer.ok"));
            IconButton cancelButton =
                    new IconButton(IAResourceBundle.getValue("Designer.Customizer.cancel"));

            // create layout and add components
            final ConfigDialog configDialog =
                    new ConfigDialog(UiUtils.getFrame(this),
                            IAResourceBundle.getValue("Designer.Customizer" +
                                    ".AGetUserInput.configureTextfield"),
                            true);
            
            // create bidi options
            createBidiUI();
            // A new combo from createBidiUI is preselected with the component's stored option. The
            // listener added below writes each later selection straight to the component, without
            // waiting for OK.
            this.bidiComboBox.selectBidiOption(component.getBidiOptionValue());

            // On OK the fields are copied back before the change event fires. The this passed to
            // propertyChange is the listener, but that argument is ignored: the event's source is
            // the GUIControlsArea given to PropertyChangeSupport.
            okButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    group.setCaption(captionField.getText());
                    // Style index 0 stores component type 0; index 1 stores 9.
                    group.setComponentType
                            ((styleCombo.getSelectedIndex() ==
                                    0) ? 0 :
                                    9);
                    // Copies the panel's font, color and label alignment choices into the group.
                    fcPanel.updateGroup();
                    component.setLabel(labelField.getText());
                    component.setDefaultValue(defaultField.getText());
                    component.setVariableName(variableField.getText());

                    // notify change
                    propertyChange(this, null, null, null);

                    // close dialog
                    configDialog.setVisible(false);
                }
            });

            cancelButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    configDialog.setVisible(false);
                }
            });

            bidiComboBox.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent ae){
                    component.setBiDiOptionValue(bidiComboBox.getSelectedItem().toString());
                }
            });
            
            // button panel
            ButtonPanel buttonPanel = new ButtonPanel();
            buttonPanel.setLayout(new GridLayout(1, 2, 10, 0));
            buttonPanel.add(cancelButton);
            buttonPanel.add(okButton);

            // layout
            GridPanel gridPanel = new GridPanel();
            // y counts grid rows. A component added with y++ ends its row; a label added with
            // plain y shares that row with the field that follows it.
            int x = 0, y = 0;
            gridPanel.add(new TextLabel
                    (IAResourceBundle.getValue
                            ("Designer.Customizer.AGetUserInput.captionOptional")),
                    x, y++, 0, 1, 0,
                    new Insets(10, 10, 0, 10),
                    GridBagConstraints.WEST,
                    1.0, 0.0);
            gridPanel.add(captionField,
                    x, y++, 0, 1, 1,
                    new Insets(0, 10, 0, 10),
                    GridBagConstraints.WEST,
                    1.0, 1.0);
            gridPanel.add(new TextLabel
                    (IAResourceBundle.getValue
                            ("Designer.Customizer.AGetUserInput.inputEchoCharacter")),
                    x, y, 1, 1, 0,
                    new Insets(10, 10, 0, 0),
                    GridBagConstraints.WEST,
                    0.0, 0.0);
            gridPanel.add(styleCombo,
                    x + 1, y++, 0, 1, 0,
                    new Insets(10, 10, 0, 10),
                    GridBagConstraints.WEST,
                    1.0, 0.0);
            gridPanel.add(bidiLabel,
                    x, y, 1, 1, 0,
                    new Insets(10, 10, 0, 0),
                    GridBagConstraints.WEST,
                    0.0, 0.0);
            gridPanel.add(bidiComboBox,
                    x + 1, y++, 0, 1, 0,
                    new Insets(10, 10, 0, 10),
                    GridBagConstraints.WEST,
                    1.0, 0.0);                    
            gridPanel.add(new TextLabel
                    (IAResourceBundle.getValue
                            ("Designer.Customizer.AGetUserInput.labelOptional")),
                    x, y, 1, 1, 0,
                    new Insets(10, 10, 0, 0),
                    GridBagConstraints.WEST,
                    0.0, 0.0);
            gridPanel.add(labelField,
                    x + 1, y++, 0, 1, 2,
                    new Insets(10, 10, 0, 10),
                    GridBagConstraints.WEST,
                    1.0, 0.0);
            gridPanel.add(new TextLabel
                    (IAResourceBundle.getValue
                            ("Designer.Customizer.AGetUserInput.defaultValueOptional")),
                    x, y, 1, 1, 0,
                    new Insets(10, 10, 0, 0),
                    GridBagConstraints.WEST,
                    0.0, 0.0);
            gridPanel.add(defaultField,
                    x + 1, y++, 0, 1, 2,
                    new Insets(10, 10, 0, 10),
                    GridBagConstraints.WEST,
                    1.0, 0.0);
            gridPanel.add(fcPanel,
                    x, y++, 0, 1, 2,
                    new Insets(10, 10, 0, 10),
                    GridBagConstraints.WEST,
                    1.0, 0.0);
            gridPanel.add(new TextLabel
                    (IAResourceBundle.getValue
                            ("Designer.Customizer.AGetUserInput.resultVariable")),
                    x, y, 1, 1, 0,
                    new Insets(10, 10, 0, 0),
                    GridBagConstraints.WEST,
                    0.0, 0.0);
            gridPanel.add(variableField,
                    x + 1, y++, 0, 1, 2,
                    new Insets(10, 10, 0, 10),
                    GridBagConstraints.WEST,
                    1.0, 0.0);
            LayoutUtils.fit(gridPanel);
            gridPanel.add(buttonPanel,
                    x, y++, 0, 0, 0,
                    new Insets(10, 10, 10, 10),
                    GridBagConstraints.SOUTHEAST,
                    1.0, 0.0);
            configDialog.setContentPane(gridPanel);
            // The dialog has a fixed size of 525 by 630 and cannot be resized.
            configDialog.setSize(525, 630);
            configDialog.setResizable(false);
            configDialog.setVisible(true);
        }
    }

    /**
     * Configures a file chooser group field.
     */
    private void configureFileChooser(int row) {
        // Follows the pattern of configureTextField, adding a folder combo and a directory or file
        // selector; values return to the group only on OK.
        if (row > -1) {
            final GUIGroupData group = (GUIGroupData)groups.elementAt(row);
            final GUIComponentData component = (GUIComponentData)group.getComponents().elementAt(0);

            // configure the components
            final CaptionField captionField =
                    new CaptionField(group.getCaption());
            final InputField labelField =
                    new InputField(component.getLabel());
            final InputField variableField =
                    new InputField(component.getVariableName());
            final JZGMagicFolderComboBox magicFolderCombo =
                    new JZGMagicFolderComboBox();

            magicFolderCombo.setFolderOptions(139023);
            magicFolderCombo.setFont(UiConstants.font);

            // The folder from MagicFolder.get is selected only if it is a MagicFolder. instanceof
            // is false for null, so an unknown id falls back to the combo entry at index 1.
            if (MagicFolder.get(group.getMagicFolderId()) instanceof MagicFolder) {
                magicFolderCombo.setSelectedFolder
                        (MagicFolder.get(group.getMagicFolderId()));
            } else {
                magicFolderCombo.setSelectedIndex(1);
            }

            // fonts/colors panel
            final GUIFontsAndColorsPanel fcPanel =
                    new GUIFontsAndColorsPanel(group, UiUtils.getFrame(this));
            fcPanel.setShowLabelsBesideConfigs(true);


            final InputField defaultField =
                    new InputField(component.getDefaultValue());
            final OptionComboBox typeCombo = new OptionComboBox();
            typeCombo.addItem(IAResourceBundle.getValue("Designer.Customizer" +
                    ".AGetUserInput.directory"));
            typeCombo.addItem(IAResourceBundle.getValue("Designer.Customizer" +
                    ".AGetUserInput.file"));
            // Component type 7 shows as directory; any other value shows as file.
            typeCombo.setSelectedIndex((group.getComponentType() ==
                    7) ? 0 : 1);

            // create buttons
            IconButton okButton =
                    new IconButton(IAResourceBundle.getValue("Designer.Customizer.ok"));
            IconButton cancelButton =
                    new IconButton(IAResourceBundle.getValue("Designer.Customizer.cancel"));

            // create layout and add components
            final ConfigDialog configDialog =
                    new ConfigDialog(UiUtils.getFrame(this),
                            IAResourceBundle.getValue("Designer.Customizer" +
                                    ".AGetUserInput.configureFileChooserField"),
                            true);
            okButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    group.setCaption(captionField.getText());
                    // Directory stores component type 7; file stores 8.
                    group.setComponentType
                            ((typeCombo.getSelectedIndex() ==
                                    0) ? 7 :
                                    8);
                    // The id saved is that of the folder currently selected in the combo.
                    group.setMagicFolderId
                            (magicFolderCombo.getSelectedFolder().getId());
                    fcPanel.updateGroup();
                    component.setLabel(labelField.getText());
                    component.setDefaultValue(defaultField.getText());
                    component.setVariableName(variableField.getText());

                    // notify change
                    propertyChange(this, null, null, null);

                    // close dialog
                    configDialog.setVisible(false);
                }
            });

            cancelButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    configDialog.setVisible(false);
                }
            });

            // button panel
            ButtonPanel buttonPanel = new ButtonPanel();
            buttonPanel.setLayout(new GridLayout(1, 2, 10, 0));
            buttonPanel.add(cancelButton);
            buttonPanel.add(okButton);

            // layout
            GridPanel gridPanel = new GridPanel();
            int x = 0, y = 0;
            gridPanel.add(new TextLabel
                    (IAResourceBundle.getValue
                            ("Designer.Customizer.AGetUserInput.captionOptional")),
                    x, y++, 0, 1, 0,
                    new Insets(10, 10, 0, 10),
                    GridBagConstraints.WEST,
                    1.0, 0.0);
            gridPanel.add(captionField,
                    x, y++, 0, 1, 1,
                    new Insets(0, 10, 0, 10),
                    GridBagConstraints.WEST,
                    1.0, 1.0);
            gridPanel.add(new TextLabel
                    (IAResourceBundle.getValue
                            ("Designer.Customizer.AGetUserInput.fileChooserType")),
                    x, y, 1, 1, 0,
                    new Insets(10, 10, 0, 0),
                    GridBagConstraints.WEST,
                    0.0, 0.0);
            gridPanel.add(typeCombo,
                    x + 1, y++, 0, 1, 0,
                    new Insets(10, 10, 0, 10),
                    GridBagConstraints.WEST,
                    1.0, 0.0);
            gridPanel.add(new TextLabel
                    (IAResourceBundle.getValue
                            ("Designer.Customizer.AGetUserInput.labelOptional")),
                    x, y, 1, 1, 0,
                    new Insets(10, 10, 0, 0),
                    GridBagConstraints.WEST,
                    0.0, 0.0);
            gridPanel.add(labelField,
                    x + 1, y++, 0, 1, 2,
                    new Insets(10, 10, 0, 10),
                    GridBagConstraints.WEST,
                    1.0, 0.0);
            gridPanel.add(new TextLabel
                    (IAResourceBundle.getValue
                            ("Designer.Customizer.AGetUserInput.defaultLocation")),
                    x, y, 1, 1, 0,
                    new Insets(10, 10, 0, 0),
                    GridBagConstraints.WEST,
                    0.0, 0.0);
            // The default location row shows the folder combo, the platform's File.separator and
            // the default value field side by side, so the default value appears after the chosen
            // folder and a separator.
            gridPanel.add(magicFolderCombo,
                    x + 1, y, 1, 1, 0,
                    new Insets(10, 10, 0, 0),
                    GridBagConstraints.WEST,
                    0.0, 0.0);
            gridPanel.add(new TextLabel(File.separator),
                    x + 2, y, 1, 1, 0,
                    new Insets(10, 5, 0, 0),
                    GridBagConstraints.WEST,
                    0.0, 0.0);
            gridPanel.add(defaultField,
                    x + 3, y++, 0, 1, 2,
                    new Insets(10, 5, 0, 10),
                    GridBagConstraints.WEST,
                    1.0, 0.0);
            gridPanel.add(fcPanel,
                    x, y++, 0, 1, 2,
                    new Insets(10, 10, 0, 10),
                    GridBagConstraints.WEST,
                    1.0, 0.0);
            gridPanel.add(new TextLabel
                    (IAResourceBundle.getValue
                            ("Designer.Customizer.AGetUserInput.resultVariable")),
                    x, y, 1, 1, 0,
                    new Insets(10, 10, 0, 0),
                    GridBagConstraints.WEST,
                    0.0, 0.0);
            gridPanel.add(variableField,
                    x + 1, y++, 0, 1, 2,
                    new Insets(10, 10, 0, 10),
                    GridBagConstraints.WEST,
                    1.0, 0.0);
            LayoutUtils.fit(gridPanel);
            gridPanel.add(buttonPanel,
                    x, y++, 0, 0, 0,
                    new Insets(10, 10, 10, 10),
                    GridBagConstraints.SOUTHEAST,
                    1.0, 0.0);
            configDialog.setContentPane(gridPanel);
            // The dialog has a fixed size of 525 by 590, 40 pixels shorter than the text field
            // dialog.
            configDialog.setSize(525, 590);
            configDialog.setResizable(false);
            configDialog.setVisible(true);
        }
    }

    /**
     * Configures a label component.
     */
    private void configureLabel(int row) {
        // A label keeps its text on element 0 of the group's components; OK also clears that
        // component's default value and variable name.
        if (row > -1) {
            GUIGroupData group = (GUIGroupData)groups.elementAt(row);
            GUIComponentData component = (GUIComponentData)group.getComponents().elementAt(0);

            // configure the components
            final CaptionField captionField =
                    new CaptionField(group.getCaption());
            final InputField labelField =
                    new InputField(component.getLabel());
            final OptionComboBox typeCombo = new OptionComboBox();
            typeCombo.addItem(IAResourceBundle.getValue("Designer.Customizer" +
                    ".AGetUserInput.plainLabel"));
            typeCombo.addItem(IAResourceBundle.getValue("Designer.Customizer" +
                    ".AGetUserInput.wrappingLabel"));
            // Component type 1 shows as a plain label; any other value shows as a wrapping label.
            typeCombo.setSelectedIndex((group.getComponentType() ==
                    1) ? 0 : 1);

            // fonts/colors panel
            final GUIFontsAndColorsPanel fcPanel =
                    new GUIFontsAndColorsPanel(group, UiUtils.getFrame(this));
            // Label dialogs hide the controls section (controls font and background) of
            // GUIFontsAndColorsPanel.
            fcPanel.setShowControlConfigs(false);

            // create buttons
            IconButton okButton =
                    new IconButton(IAResourceBundle.getValue("Designer.Customizer.ok"));
            IconButton cancelButton =
                    new IconButton(IAResourceBundle.getValue("Designer.Customizer.cancel"));

            // create bidi options
            createBidiUI();
            // As in the text field dialog, the bidi selection goes to the component through the
            // listener added below, independently of OK.
            this.bidiComboBox.selectBidiOption(component.getBidiOptionValue());

            // create layout and add components
            final ConfigDialog configDialog =
                    new ConfigDialog(UiUtils.getFrame(this),
                            IAResourceBundle.getValue("Designer.Customizer" +
                                    ".AGetUserInput.configureLabel"),
                            true);
            okButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    group.setCaption(captionField.getText());
                    // A plain label stores component type 1; a wrapping label stores 2.
                    group.setComponentType((typeCombo.getSelectedIndex() ==
                            0) ? 1 :
                            2);
                    component.setLabel(labelField.getText());
                    // Any default value or variable name left on the component is replaced by an
                    // empty string.
                    component.setDefaultValue("");
                    component.setVariableName("");
                    fcPanel.updateGroup();

                    // notify change
                    propertyChange(this, null, null, null);

                    // close dialog
                    configDialog.setVisible(false);
                }
            });

            cancelButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    configDialog.setVisible(false);
                }
            });
            bidiComboBox.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent ae){
                    component.setBiDiOptionValue(bidiComboBox.getSelectedItem().toString());
                }
            });
            

            // button panel
            ButtonPanel buttonPanel = new ButtonPanel();
            buttonPanel.setLayout(new GridLayout(1, 2, 10, 0));
            buttonPanel.add(cancelButton);
            buttonPanel.add(okButton);

            // layout
            GridPanel gridPanel = new GridPanel();
            int x = 0, y = 0;
            gridPanel.add(new TextLabel
                    (IAResourceBundle.getValue
                            ("Designer.Customizer.AGetUserInput.captionOptional")),
                    x, y++, 0, 1, 0,
                    new Insets(10, 10, 0, 10),
                    GridBagConstraints.WEST,
                    1.0, 0.0);
            gridPanel.add(captionField,
                    x, y++, 0, 1, 1,
                    new Insets(0, 10, 0, 10),
                    GridBagConstraints.WEST,
                    1.0, 1.0);
            gridPanel.add(new TextLabel
                    (IAResourceBundle.getValue
                            ("Designer.Customizer.AGetUserInput.labelType")),
                    x, y, 1, 1, 0,
                    new Insets(10, 10, 0, 0),
                    GridBagConstraints.WEST,
                    0.0, 0.0);
            gridPanel.add(typeCombo,
                    x + 1, y++, 0, 1, 0,
                    new Insets(10, 10, 0, 10),
                    GridBagConstraints.WEST,
                    1.0, 0.0);
            gridPanel.add(bidiLabel,
                    x, y, 1, 1, 0,
                    new Insets(10, 10, 0, 10),
                    GridBagConstraints.WEST,
                    0.0, 0.0);
            gridPanel.add(bidiComboBox,
                    x + 1, y++, 0, 1, 0,
                    new Insets(10, 10, 0, 10),
                    GridBagConstraints.WEST,
                    1.0, 0.0);                  
            gridPanel.add(new TextLabel
                    (IAResourceBundle.getValue
                            ("Designer.Customizer.AGetUserInput.label")),
                    x, y, 1, 1, 0,
                    new Insets(10, 10, 0, 0),
                    GridBagConstraints.WEST,
                    0.0, 0.0);
            gridPanel.add(labelField,
                    x + 1, y++, 0, 1,
                    2, new Insets(10, 10, 0, 10),
                    GridBagConstraints.WEST,
                    1.0, 0.0);
            LayoutUtils.fit(gridPanel);
            gridPanel.add(fcPanel,
                    x, y++, 0, 1, 2,
                    new Insets(10, 10, 0, 10),
                    GridBagConstraints.WEST,
                    1.0, 0.0);
            gridPanel.add(buttonPanel,
                    x, y++, 0, 0, 0,
                    new Insets(10, 10, 10, 10),
                    GridBagConstraints.SOUTHEAST,
                    1.0, 0.0);
            configDialog.setContentPane(gridPanel);
            // The label dialog has a fixed size of 555 by 415 and cannot be resized.
            configDialog.setSize(555, 415);
            configDialog.setResizable(false);
            configDialog.setVisible(true);
        }
    }

    /**
     * Configures a choice group component.
     */
    private void configureChoiceGroup(int row) {
        // Choice groups use a combined dialog that joins the option grid built here with a
        // SubComponentsEditor for the group's components; okListener is the only place that
        // updates the group.
        if (row > -1) {
            GUIGroupData group = (GUIGroupData)groups.elementAt(row);

            // caption
            final CaptionField captionField =
                    new CaptionField(group.getCaption(), 3, 3) {
                        // Overriding getMinimumSize keeps the caption area at least 100 by 65
                        // pixels in the grid layout.
                        public Dimension getMinimumSize() {
                            return new Dimension(100, 65);
                        }
                    };
            // bidi UI
            createBidiUI();
            // For choice groups the bidi option is read from, and later written to, the group
            // itself rather than a component.
            this.bidiComboBox.selectBidiOption(group.getBidiOptionValue());
            
            
            // combo options; component types start at 3 (check box)
            final OptionComboBox typeCombo = new OptionComboBox();
            // Choice component types 3 to 6 map to combo indexes 0 to 3: check box, radio button,
            // popup menu, list. For example, type 5 selects popup menu.
            int index = group.getComponentType() -
                    3;
            typeCombo.addItem(IAResourceBundle.getValue("Designer.Customizer" +
                    ".AGetUserInput.checkBox"));
            typeCombo.addItem(IAResourceBundle.getValue("Designer.Customizer" +
                    ".AGetUserInput.radioButton"));
            typeCombo.addItem(IAResourceBundle.getValue("Designer.Customizer" +
                    ".AGetUserInput.popupMenu"));
            typeCombo.addItem(IAResourceBundle.getValue("Designer.Customizer" +
                    ".AGetUserInput.list"));
            typeCombo.setSelectedIndex(index);

            // orientation combo
            final OptionComboBox orientationCombo = new OptionComboBox();
            orientationCombo.addItem(IAResourceBundle.getValue
                    ("Designer.Customizer.AGetUserInput.vertical"));
            orientationCombo.addItem(IAResourceBundle.getValue
                    ("Designer.Customizer.AGetUserInput.horizontal"));
            orientationCombo.setSelectedIndex(group.getAdditional());
            // Orientation is enabled only for check boxes and radio buttons (indexes 0 and 1); the
            // item listener below keeps this in step when the type changes.
            orientationCombo.setEnabled(index == 0 || index == 1);

            // fonts and colors panel
            final GUIFontsAndColorsPanel fcPanel =
                    new GUIFontsAndColorsPanel(group, UiUtils.getFrame(this));
            // Choice groups hide the labels section. The background color chooser is enabled only
            // for popup menu and list (indexes 2 and 3).
            fcPanel.setShowLabelConfigs(false);
            index = typeCombo.getSelectedIndex();
            fcPanel.setEnableBackgroundConfigs(index == 2 || index == 3);


            // create
            final HiddenOptionCheckBox hiddenCheckbox =
                    new HiddenOptionCheckBox(IAResourceBundle.getValue
                            ("Designer.Customizer.AGetUserInput.subcomponentsShouldBeHidden"),
                            group.isSubComponentsShouldBeHidden());

            // Re-evaluates both enable states whenever the type selection changes; nothing is
            // written to the group until OK.
            typeCombo.addItemListener(
                    new ItemListener() {
                        public void itemStateChanged(ItemEvent e) {
                            int index = typeCombo.getSelectedIndex();
                            orientationCombo.setEnabled(index == 0 || index == 1);
                            fcPanel.setEnableBackgroundConfigs(index == 2 ||
                                    index == 3);
                        }
                    }
            );

            // layout
            GridPanel gridPanel = new GridPanel();
            int x = 0, y = 0;
            gridPanel.add(new TextLabel
                    (IAResourceBundle.getValue
                            ("Designer.Customizer.AGetUserInput.captionOptional")),
                    x, y++, 0, 1, 0,
                    new Insets(0, 0, 0, 0),
                    GridBagConstraints.WEST,
                    1.0, 0.0);
            gridPanel.add(captionField,
                    x, y++, 0, 1, 1,
                    new Insets(0, 0, 0, 0),
                    GridBagConstraints.WEST,
                    1.0, 1.0);
            gridPanel.add(new TextLabel
                    (IAResourceBundle.getValue
                            ("Designer.Customizer.AGetUserInput.componentType") +
                            ":"),
                    x, y, 1, 1, 0,
                    new Insets(10, 0, 0, 0),
                    GridBagConstraints.WEST,
                    0.0, 0.0);
        

            gridPanel.add(typeCombo,
                    x + 1, y, 1, 1, 0,
                    new Insets(10, 10, 0, 0),
                    GridBagConstraints.WEST,
                    1.0, 0.0);
            gridPanel.add(bidiLabel,
                    x + 3, // the third elem is not used anyways
                    // use it to separate out
                    y, 1, 1, 0,
                    new Insets(10, 10, 0, 0),
                    GridBagConstraints.CENTER,
                    1.0, 0.0
                    );

            gridPanel.add(bidiComboBox,
                   x+4,
                    y++, 1, 1, 0,
                    new Insets(10, 10, 0, 0),
                    GridBagConstraints.CENTER,
                    1.0, 0.0
                    );
                    
            gridPanel.add(new TextLabel
                    (IAResourceBundle.getValue
                            ("Designer.Customizer.AGetUserInput.orientation")),
                    x, y, 1, 1, 0,
                    new Insets(10, 0, 0, 0),
                    GridBagConstraints.WEST,
                    0.0, 0.0);
            gridPanel.add(orientationCombo,
                    x + 1, y++, 0, 1, 0,
                    new Insets(10, 10, 0, 0),
                    GridBagConstraints.WEST,
                    1.0, 0.0);
            gridPanel.add(fcPanel,
                    x, y++, 0, 1, 2,
                    new Insets(10, 0, 0, 0),
                    GridBagConstraints.WEST,
                    1.0, 0.0);
            gridPanel.add(hiddenCheckbox,
                    x, y++, 0, 1, 2,
                    new Insets(10, 10, 0, 10),
                    GridBagConstraints.WEST,
                    1.0, 0.0);
            LayoutUtils.fit(gridPanel);

            // create editor and set items
            subComponentsEditor =
                    new SubComponentsEditor(GUIComponentData.class);
            // Rows added in the editor start from a blank GUIComponentData.
            subComponentsEditor.getValidator().setDefaultItem
                    (new GUIComponentData());
            // The editor starts with the group's current components; on OK its items replace the
            // group's Vector.
            subComponentsEditor.setItems(group.getComponents());

            // add a validator for the variable column
            subComponentsEditor.addValidator
                    (4,
                            new RequiredValueValidator());
            subComponentsEditor.getValidator().setEmptyMessage
                    (IAResourceBundle.getValue("Designer.Customizer" +
                            ".AGetUserInput.mustEnterVariableName"));
            subComponentsEditor.getValidator().setDuplicateMessage
                    (IAResourceBundle.getValue("Designer.Customizer" +
                            ".AGetUserInput.componentMustHaveUniqueName"));

            // okListener hides the dialog, then writes the caption, the type (combo index + 3),
            // orientation, fonts and colors, the hidden flag and the edited components into the
            // group. It then fires the change and refreshes the table. It uses the static
            // accessors because inside the anonymous class this is the listener.
            ActionListener okListener = new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    getGroupDialog(GUIControlsArea.this).setVisible(false);
                    group.setCaption(captionField.getText());
                    group.setComponentType
                            (typeCombo.getSelectedIndex() +
                                    3);
                    group.setAdditional(orientationCombo.getSelectedIndex());
                    // add the panel properties
                    fcPanel.updateGroup();
                    group.
                            setSubComponentsShouldBeHidden(hiddenCheckbox.isSelected());
                    Vector v = getSubComponentsEditor(GUIControlsArea.this).getItems();
                    // A null item list from the editor is stored as an empty Vector, so OK never
                    // gives the group null components.
                    if (v == null) {
                        v = new Vector();
                    }
                    group.setComponents(v);

                    // notify change
                    propertyChange(this, null, null, null);

                    // refresh changes
                    refreshTableOf(GUIControlsArea.this);
                }
            };

            ActionListener cancelListener = new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    getGroupDialog(GUIControlsArea.this).setVisible(false);
                }
            };
            
            // As in the other dialogs, the bidi selection is written to the group as soon as it
            // changes.
            bidiComboBox.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent ae){
                    group.setBiDiOptionValue(bidiComboBox.getSelectedItem().toString());
                }
            });       
            // create a meta dialog
            groupDialog = SubComponentsEditor.createDialog
                    (this, IAResourceBundle.getValue
                            ("Designer.Customizer.AGetUserInput.configureComponents"),
                            subComponentsEditor,
                            gridPanel,
                            okListener,
                            cancelListener
                    );
            // The title passed to createDialog is replaced by the choice-group title before the
            // dialog is shown.
            groupDialog.setTitle(IAResourceBundle.getValue
                    ("Designer.Customizer.AGetUserInput.configureChoiceGroup"));
            // The combined dialog is sized to 590 by 640 before it is shown.
            groupDialog.setSize(590, 640);
            groupDialog.setVisible(true);

        }
    }

    /**
     * Gives each dialog a new bidi combo built from BidiKeyedData.getBidiOptions(), then removes
     * the first ActionListener registered on it. After that, the listener the calling configure
     * method adds is the one that writes selections into the data. Element 0 is read without a
     * check, so at least one listener must already be registered on the new combo.
     */
    public void createBidiUI(){
        bidiComboBox = null;
        bidiComboBox = new OptionComboBox(BidiKeyedData.getBidiOptions());
        ActionListener actionListener[] = (ActionListener [])bidiComboBox.getListeners(ActionListener.class);
        bidiComboBox.removeActionListener(actionListener[0]);
    }
    

    /**
     * Implements PropertyChangeSource.addPropertyChangeListener().
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // changeSupport is created on first use; until a listener is added, propertyChange fires
        // nothing.
        if (changeSupport == null) {
            changeSupport = new PropertyChangeSupport(this);
        }
        changeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Implements PropertyChangeSource.removePropertyChangeListener().
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        // Removing a listener before any was added still creates the PropertyChangeSupport, and
        // later adds use it.
        if (changeSupport == null) {
            changeSupport = new PropertyChangeSupport(this);
        }
        changeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Throws property change event.
     */
    public void propertyChange(Object source,
                               String name,
                               Object oldValue,
                               Object newValue) {
        // Callers pass a null name and null values. PropertyChangeSupport suppresses an event only
        // when the old and new values are equal and non-null, so these calls always reach
        // listeners. The source parameter is ignored; events carry this panel as their source.
        if (changeSupport != null) {
            changeSupport.
                    firePropertyChange(name, oldValue, newValue);
        }
    }

    /**
     * Invokes the <code>panelPreviewer</code> to show
     * this panel's preview.
     */
    private void showPreview() {
        // Preview is delegated; with no previewer set, the button has no effect.
        if (panelPreviewer != null) {
            // preview panel
            panelPreviewer.previewPanel();
        }
    }

    /**
     * Returns the panel previewer.
     */
    public PanelPreviewSupport getPanelPreviewer() {
        return panelPreviewer;
    }

    /**
     * Sets the panel previewer.
     */
    public void setPanelPreviewer(PanelPreviewSupport panelPreviewer) {
        this.panelPreviewer = panelPreviewer;
    }

    /**
     * Shows this panel in a modal dialog with the specified parent
     * and specified title.
     */
    public void executeDialog(Container parent, String title) {
        // Preview is disabled and the close button shown only while this panel sits in mainDialog;
        // both are set back once show() returns.
        previewButton.setEnabled(false);

        // make the close button visible
        closeButton.setVisible(true);

        // create dialog
        mainDialog = new ConfigDialog
                (UiUtils.getFrame(parent), title, true);
        // This panel becomes the dialog's content pane, sized to dialogWidth by dialogHeight (720
        // by 190).
        mainDialog.setContentPane(this);
        mainDialog.setSize(dialogWidth, dialogHeight);
        mainDialog.setFont(UiConstants.font);
        mainDialog.setResizable(false);
        LayoutUtils.fit(getParent());
        UiUtils.centerDialog(mainDialog);
        mainDialog.setDialogMode(true);
        mainDialog.show();

        closeButton.setVisible(false);
        previewButton.setEnabled(true);
    }

    /**
     * Returns the live Vector. When setup was given null, this is how a caller gets the Vector
     * that addGroup created.
     */
    public Vector getGuiGroups() {
        return groups;
    }

    /**
     * Wraps a new, separate GUIControlsArea in a SubComponentsCellEditor, so each call gives an
     * editor with its own table and no groups until setup supplies them.
     */
    public static Object getTableCellSubComponentsEditor() {
        return
                new SubComponentsCellEditor(new GUIControlsArea(),
                        IAResourceBundle.getValue
                                ("Designer.Installer.GUIGroupData.configureSubComponents"));
    }

    /**
     * JTable subclass that gives its enclosing scroll pane an etched border, returns one tooltip
     * for every cell and can scroll a given row into view.
     */
    private class DisplayTable extends JTable {
        /**
         * After JTable's own scroll pane setup, replaces the border, but only when this table is
         * the view of the scroll pane's viewport.
         */
        public void configureEnclosingScrollPane() {
            super.configureEnclosingScrollPane();
            Container p = getParent();
            if (p instanceof JViewport) {
                Container gp = p.getParent();
                if (gp instanceof JScrollPane) {
                    JScrollPane scrollPane = (JScrollPane)gp;
                    JViewport viewport = scrollPane.getViewport();
                    if (viewport == null ||
                            viewport.getView() != this) {
                        return;
                    }
                    scrollPane.setBorder(new EtchedBorder());
                }
            }
        }

        /**
         * Returns the same tooltip text wherever the mouse is.
         */
        public String getToolTipText(MouseEvent event) {
            return getTableTooltip();
        }

        /**
         * Scrolls vertically, only as far as needed, until the row is fully visible. It does
         * nothing if the table is not the view of a scroll pane or if the row is already fully in
         * view.
         */
        public void ensureRowVisible(int row) {
            Container parent = getParent();
            if (parent instanceof JViewport) {
                Container gp = parent.getParent();
                if (gp instanceof JScrollPane) {
                    JScrollPane scrollPane = (JScrollPane)gp;
                    JViewport viewport = scrollPane.getViewport();
                    if (viewport == null ||
                            viewport.getView() != this) {
                        return;
                    }

                    // Rectangle of the row's first cell, spacing included; only its vertical
                    // extent matters, because the view's x is reset to 0.
                    Rectangle cellRect = getCellRect(row, 0, true);
                    Rectangle viewRect = viewport.getViewRect();
                    if (viewRect.contains(cellRect)) {
                        return;
                    }
                    Rectangle newRect = viewRect.union(cellRect);
                    int ypos = 0;
                    // For a row above the view, the row's top becomes the top of the view. For a
                    // row below it, the union's bottom (the row's bottom) becomes the view's
                    // bottom. Example: a view at y 0 with height 100 and a cell at y 150 with
                    // height 16 give a union at y 0 with height 166, so ypos is 166 - 100 = 66.
                    if (cellRect.getY() <= viewRect.getY()) {
                        ypos = (int)cellRect.getY();
                    } else {
                        ypos = (int)(newRect.getY() + newRect.getHeight() -
                                viewRect.getHeight());
                    }
                    Point point = new Point(0, ypos);
                    viewport.setViewPosition(point);
                }
            }
        }
    }

    /**
     * Font, color and label alignment editor for one GUIGroupData, laid out in titled sections for
     * captions, labels and controls. It copies the group's values in when constructed and writes
     * them back only from updateGroup, which the dialogs' OK handlers call.
     */
    private class GUIFontsAndColorsPanel extends GridPanel {
        private GUIGroupData group;
        private Container container;

        private GridPanel labelsPanel, captionsPanel, controlsPanel;
        private FontChooser labelsFontChooser,
                captionsFontChooser,
                controlsFontChooser;
        private ColorChooser backgroundColorChooser;

        private TextLabel labelsAlignTitle;
        private OptionComboBox labelsAlignCombo;

        public GUIFontsAndColorsPanel(GUIGroupData group, Container container) {
            this.group = group;
            this.container = container;
            // The order matters: createPanels creates the choosers that layoutPanels places and
            // loadFromGroup fills.
            createPanels();
            layoutPanels();
            loadFromGroup();
        }

        public void setShowLabelConfigs(boolean b) {
            labelsPanel.setVisible(b);
        }

        /**
         * Only toggles visibility; the alignment value is still loaded and saved whether or not it
         * is shown.
         */
        public void setShowLabelsBesideConfigs(boolean b){
            labelsAlignTitle.setVisible(b);
            labelsAlignCombo.setVisible(b);
        }

        public void setShowControlConfigs(boolean b) {
            controlsPanel.setVisible(b);
        }

        /**
         * Enables or disables only the controls background chooser.
         */
        public void setEnableBackgroundConfigs(boolean b) {
            backgroundColorChooser.setEnabled(b);
        }

        private void createPanels() {
            // create panels
            labelsPanel = new GridPanel();
            labelsPanel.setBorder(BorderFactory.createTitledBorder
                    (new GroupBorder(),
                            IAResourceBundle.getValue("Designer.Customizer" +
                                   ".AGetUserInput.labelsProps"),
                            TitledBorder.LEFT,
                            TitledBorder.TOP,
                            UiConstants.titleFont));
            captionsPanel = new GridPanel();
            captionsPanel.setBorder(BorderFactory.createTitledBorder
                    (new GroupBorder(),
                            IAResourceBundle.getValue("Designer.Customizer" +
                                    ".AGetUserInput.captionsProps"),
                            TitledBorder.LEFT,
                            TitledBorder.TOP,
                            UiConstants.titleFont));
            controlsPanel = new GridPanel();
            controlsPanel.setBorder(BorderFactory.createTitledBorder
                    (new GroupBorder(),
                            IAResourceBundle.getValue("Designer.Customizer" +
                                    ".AGetUserInput.controlsProps"),
                            TitledBorder.LEFT,
                            TitledBorder.TOP,
                            UiConstants.titleFont));

            // choosers
            labelsFontChooser = new FontChooser
                    (IAResourceBundle.getValue
                            ("Designer.Customizer.AGetUserInput.font"), container);
            captionsFontChooser = new FontChooser
                    (IAResourceBundle.getValue
                            ("Designer.Customizer.AGetUserInput.font"), container);
            controlsFontChooser = new FontChooser
                    (IAResourceBundle.getValue
                            ("Designer.Customizer.AGetUserInput.font"), container);
            backgroundColorChooser = new ColorChooser
                    (IAResourceBundle.getValue
                            ("Designer.Customizer.AGetUserInput.color"), container);
            // The alignment controls start hidden; the text field and file chooser dialogs show
            // them through setShowLabelsBesideConfigs.
            labelsAlignTitle = new TextLabel(IAResourceBundle.getValue
                    ("Designer.Customizer.AGetUserInput.labelsAlignment.Title"));
            labelsAlignTitle.setVisible(false);
            // Index 0 is top and index 1 is left; loadFromGroup and updateGroup map index 1 to
            // labelsBeside true.
            labelsAlignCombo = new OptionComboBox(new String[]{
                    IAResourceBundle.getValue("Designer.Customizer.AGetUserInput.labelsAlignment.Top"),
                    IAResourceBundle.getValue("Designer.Customizer.AGetUserInput.labelsAlignment.Left")
            });
            labelsAlignCombo.setVisible(false);
        }

        private void layoutPanels() {
            int y = 0;
            captionsPanel.add(captionsFontChooser,
                    0, 0, 0, 1, 0,
                    new Insets(10, 10, 10, 10),
                    GridBagConstraints.WEST,
                    1.0, 1.0);
            // The sections stack vertically in the order captions, labels, controls, with y
            // advancing once per section.
            add(captionsPanel,
                    0, y++, 0, 1, 2,
                    new Insets(0, 0, 5, 0),
                    GridBagConstraints.WEST,
                    1.0, 0.0);
            labelsPanel.add(labelsFontChooser,
                    0, 0, 0, 1, 0,
                    new Insets(10, 10, 10, 10),
                    GridBagConstraints.WEST,
                    1.0, 1.0);
            labelsPanel.add(labelsAlignTitle,
                    0, 1, 1, 1, 0,
                    new Insets(10, 10, 10, 10),
                    GridBagConstraints.WEST,
                    0.0, 1.0);
            labelsPanel.add(labelsAlignCombo,
                    1, 1, 0, 1, 0,
                    new Insets(10, 0, 10, 10),
                    GridBagConstraints.WEST,
                    1.0, 1.0);
            add(labelsPanel,
                    0, y++, 0, 1, 2,
                    new Insets(0, 0, 5, 0),
                    GridBagConstraints.WEST,
                    1.0, 0.0);
            controlsPanel.add(controlsFontChooser,
                    0, 0, 0, 1, 0,
                    new Insets(10, 10, 10, 10),
                    GridBagConstraints.WEST,
                    1.0, 1.0);
            controlsPanel.add(backgroundColorChooser,
                    0, 1, 0, 1, 0,
                    new Insets(0, 10, 10, 10),
                    GridBagConstraints.WEST,
                    1.0, 1.0);
            add(controlsPanel, 0, y++, 0, 1, 2,
                    new Insets(0, 0, 5, 0),
                    GridBagConstraints.WEST,
                    1.0, 0.0);
        }

        /**
         * Each chooser receives both the use-default flags and the explicit font and color, so the
         * explicit values are kept even while defaults are on.
         */
        private void loadFromGroup() {
            // labels
            labelsFontChooser.setUseDefaultFont(group.isUseDefaultLabelsFontSettings());
            labelsFontChooser.setSelectedFont(group.getLabelsFont());
            labelsFontChooser.setUseDefaultColor(group.isUseDefaultLabelsFontColor());
            labelsFontChooser.setColor(group.getLabelsFontColor());

            // captions
            captionsFontChooser.setUseDefaultFont(group.isUseDefaultCaptionsFontSettings());
            captionsFontChooser.setSelectedFont(group.getCaptionsFont());
            captionsFontChooser.setUseDefaultColor(group.isUseDefaultCaptionsFontColor());
            captionsFontChooser.setColor(group.getCaptionsFontColor());

            // controls
            controlsFontChooser.setUseDefaultFont(group.isUseDefaultControlsFontSettings());
            controlsFontChooser.setSelectedFont(group.getControlsFont());
            controlsFontChooser.setUseDefaultColor(group.isUseDefaultControlsFontColor());
            controlsFontChooser.setColor(group.getControlsFontColor());
            backgroundColorChooser.setUseDefaultBackground(group.isUseDefaultControlsBackgroundColor());
            backgroundColorChooser.setBackgroundColor(group.getControlsBackgroundColor());

            labelsAlignCombo.setSelectedIndex((group.getLabelsBeside()) ? 1 : 0);
        }

        /**
         * Writes every chooser setting back, including those of hidden or disabled sections.
         */
        public void updateGroup() {
            // labels
            group.setUseDefaultLabelsFontSettings(labelsFontChooser.isUseDefaultFont());
            group.setLabelsFont(labelsFontChooser.getSelectedFont());
            group.setUseDefaultLabelsFontColor(labelsFontChooser.isUseDefaultColor());
            group.setLabelsFontColor(labelsFontChooser.getColor());

            // captions
            group.setUseDefaultCaptionsFontSettings(captionsFontChooser.isUseDefaultFont());
            group.setCaptionsFont(captionsFontChooser.getSelectedFont());
            group.setUseDefaultCaptionsFontColor(captionsFontChooser.isUseDefaultColor());
            group.setCaptionsFontColor(captionsFontChooser.getColor());

            // controls
            group.setUseDefaultControlsFontSettings(controlsFontChooser.isUseDefaultFont());
            group.setControlsFont(controlsFontChooser.getSelectedFont());
            group.setUseDefaultControlsFontColor(controlsFontChooser.isUseDefaultColor());
            group.setControlsFontColor(controlsFontChooser.getColor());
            group.setUseDefaultControlsBackgroundColor(backgroundColorChooser.isUseDefaultBackground());
            group.setControlsBackgroundColor(backgroundColorChooser.getBackgroundColor());

            // Index 1 (left) stores labelsBeside true; index 0 (top) stores false.
            group.setLabelsBeside((labelsAlignCombo.getSelectedIndex() == 1));
        }
    }

    /**
     * These static accessors reach the private state of a given instance; the anonymous listeners
     * above call several of them with GUIControlsArea.this.
     */
    public static Vector getGroupsOf(GUIControlsArea guiControlsArea) {
        return guiControlsArea.groups;
    }

    public static void configureSelectedGroup(GUIControlsArea guiControlsArea) {
        guiControlsArea.configureSelected();
    }

    /**
     * Stores the row in selectedIndex without touching the table selection and returns it
     * unchanged; -1 from getSelectedRow records no selection.
     */
    public static int setSelectedRow(GUIControlsArea guiControlsArea, int selectedRow) {
        guiControlsArea.selectedIndex = selectedRow;
        return selectedRow;
    }

    public static DisplayTable getComponentTable(GUIControlsArea guiControlsArea) {
        return guiControlsArea.componentTable;
    }

    public static ConfigDialog getGroupDialog(GUIControlsArea guiControlsArea) {
        return guiControlsArea.groupDialog;
    }

    public static SubComponentsEditor getSubComponentsEditor(GUIControlsArea guiControlsArea) {
        return guiControlsArea.subComponentsEditor;
    }

    public static void refreshTableOf(GUIControlsArea guiControlsArea) {
        guiControlsArea.refreshTable();
    }

    /**
     * Returns the default tooltip.
     */
    public static String getTableTooltip() {
        // Shared tooltip text, read once from the resource bundle when the class is initialized.
        return tooltipText;
    }
}
