/*
 * Builds the designer panel that edits a SpeedRegistry action. It covers the comment, whether
 * entries are typed in or read from a .reg or .zgr file, 32- or 64-bit registry mode, and the
 * uninstall option. setup() copies the action's state into the widgets. Each listener writes a
 * single change back through propertyChange(action, name, old, new) and often calls setup() again
 * so every control shows the new state. The action reference, the entry list and the current
 * editor dialog are fields shared by the handlers and by the anonymous table and dialog classes,
 * which reach them through the static accessors at the end.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.SpeedRegistry;
import com.zerog.ia.installer.util.SpeedRegistryData;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.table.AbstractTableModel;

import unnamed.ButtonPanel;
import unnamed.ColorScheme;
import unnamed.ComponentUtil;
import unnamed.EntryDialog;
import unnamed.EntryEditor;
import unnamed.EntryTablePanel;
import unnamed.FileChooser;
import unnamed.Fonts;
import unnamed.FrameUtil;
import unnamed.MessageDialog;
import unnamed.ScrollPaneBorder;
import unnamed.StyledButton;
import unnamed.StyledCheckBox;
import unnamed.StyledComboBox;
import unnamed.StyledLabel;
import unnamed.StyledRadioButton;
import unnamed.StyledTextField;
import unnamed.TextActionEvent;
import unnamed.TextActionHandler;

/**
 * Holds the customizer's widgets together with the SpeedRegistry being edited; speedRegistry stays
 * null until setup() or one of the event handlers fetches it.
 */
public class ASpeedRegistry extends ActionDashboard implements ActionListener, TextActionHandler, ItemListener {
    private StyledLabel commentLabel;
    private StyledLabel uninstallOptionsLabel;
    private StyledRadioButton useFileRadio;
    private StyledRadioButton useEntriesRadio;
    private StyledTextField filePathField;
    private StyledTextField commentField;
    private StyledButton editButton;
    private StyledButton chooseFileButton;
    private StyledButton importButton;
    private ButtonGroup radioGroup;
    private StyledCheckBox regEditFormatCheck;
    private JScrollPane tableScrollPane;
    private JTable table;
    private StyledComboBox uninstallOptionsCombo=null;
    private RegistryModePanel registryModePanel;
    private SpeedRegistry speedRegistry;
    private static final String clickToEditTip = IAResourceBundle.getValue("Designer.Customizer.ASpeedRegistryEntry.clickToEdit");

    /**
     * Declared but never read or written by any method here.
     */
    private String lastFilePath = null;

    private EntryEditor entryEditor=null;
    private EntryTablePanel tablePanel;

    /**
     * Points at the action's property list after setup(); updateTable renders this Vector, not the
     * table model.
     */
    private Vector entries = new Vector();
    /**
     * Only ever null in this class, so the add and remove listener methods below do nothing.
     */
    private PropertyChangeSupport propertyChangeSupport=null;
    /**
     * Holds the dialog opened by the latest openEntryEditor call, so the OK and Cancel listeners
     * can hide it.
     */
    private EntryDialog entryDialog = null;

    private static final String rollbackLabel = IAResourceBundle.getValue("Designer.Customizer.ASpeedRegistryEntry.rollbackToPrevious");
    private static final String doNotUninstallLabel = IAResourceBundle.getValue("Designer.Customizer.doNotUninstall");
    private static final String removeIfUnchangedLabel = IAResourceBundle.getValue("Designer.Customizer.ASpeedRegistryEntry.removeIfNotChanged");
    private static final String forceRemovalLabel = IAResourceBundle.getValue("Designer.Customizer.ASpeedRegistryEntry.forceRemoval");
    private static final String regEditFormatLabel = IAResourceBundle.getValue("Designer.Customizer.ASpeedRegistryEntry.choseRegEditFormat");

    /**
     * Components must exist before they are laid out, and listeners are attached last, so events
     * only reach fully built widgets.
     */
    public ASpeedRegistry(String description) {
        super(description);
        this.setFont(Fonts.DEFAULT);
        this.initComponents();
        this.layoutComponents();
        this.addListeners();
        ComponentUtil.setUp(this.displaySpace);
    }

    public ASpeedRegistry() {
        this(SpeedRegistry.DESCRIPTION);
    }

    /**
     * Creates every widget; none is bound to an action yet, because speedRegistry is assigned
     * later in setup().
     */
    public void initComponents() {
        this.registryModePanel = new RegistryModePanel();
        this.registryModePanel.setFont(Fonts.DEFAULT);

        this.commentLabel = new StyledLabel(IAResourceBundle.getValue("Designer.Customizer.comment"));
        this.uninstallOptionsLabel = new StyledLabel(IAResourceBundle.getValue("Designer.Customizer.ASpeedRegistryEntry.uninstallOptions"));

        this.editButton = new StyledButton(IAResourceBundle.getValue("Designer.Customizer.ASpeedRegistryEntry.editEntries"));
        this.chooseFileButton = new StyledButton(IAResourceBundle.getValue("Designer.Customizer.chooseFile"));
        this.importButton = new StyledButton(IAResourceBundle.getValue("Designer.Customizer.ASpeedRegistryEntry.importFile"));

        this.commentField = new StyledTextField();
        this.filePathField = new StyledTextField();
        // The path is only filled in by setup() from the chosen file, so typing into it is
        // blocked.
        this.filePathField.setEditable(false);

        this.useEntriesRadio = new StyledRadioButton(IAResourceBundle.getValue("Designer.Action.SpeedRegistryEntry.registryEntries") + ":",false);
        this.useFileRadio = new StyledRadioButton(IAResourceBundle.getValue("Designer.Customizer.chooseAFile") + ":",false);
        this.regEditFormatCheck = new StyledCheckBox(regEditFormatLabel);
        // Grouping the two radios makes them exclusive: selecting one deselects the other.
        this.radioGroup = new ButtonGroup();
        this.radioGroup.add(this.useEntriesRadio);
        this.radioGroup.add(this.useFileRadio);

        // The order of these items matters. setup() selects getUninstallOptions() as an index and
        // itemStateChanged stores the selected index, so 0 is rollback, 1 remove-if-unchanged, 2
        // force removal and 3 do-not-uninstall.
        this.uninstallOptionsCombo = new StyledComboBox();
        this.uninstallOptionsCombo.addItem(rollbackLabel);
        this.uninstallOptionsCombo.addItem(removeIfUnchangedLabel);
        this.uninstallOptionsCombo.addItem(forceRemovalLabel);
        this.uninstallOptionsCombo.addItem(doNotUninstallLabel);

        this.table = new JTable() {
            @Override
            public void configureEnclosingScrollPane() {
                super.configureEnclosingScrollPane();
                Container parent = this.getParent();
                if (parent instanceof JViewport) {
                    Container grandParent = parent.getParent();
                    if (grandParent instanceof JScrollPane) {
                        JScrollPane scrollPane = (JScrollPane) grandParent;
                        JViewport viewport = scrollPane.getViewport();
                        if (viewport == null || viewport.getView() != this) {
                            return;
                        }
                        scrollPane.setBorder(new ScrollPaneBorder());
                    }
                }
            }

            @Override
            public String getToolTipText(MouseEvent event) {
                return ASpeedRegistry.getClickToEditTip();
            }
        };

        // Reads straight from the action's property list on each call instead of from the entries
        // field, so the grid is current once the fire calls in setup() run.
        AbstractTableModel model = new AbstractTableModel() {
            public int getColumnCount() {
                return 4;
            }

            // Reports zero rows when no action is bound yet or its property list is null, so an
            // unconfigured panel shows an empty grid.
            public int getRowCount() {
                return (ASpeedRegistry.this == null || ASpeedRegistry.getSpeedRegistry(ASpeedRegistry.this) == null || ASpeedRegistry.getSpeedRegistry(ASpeedRegistry.this).getPropertyList() == null) ? 0 : ASpeedRegistry.getSpeedRegistry(ASpeedRegistry.this).getPropertyList().size();
            }

            // Column 0 is the entry key, and columns 1 to 3 are the entry's values at positions 0,
            // 1 and 2, cast to String. For example, column 2 of row 1 is element 1's getValue(1).
            public Object getValueAt(int row, int column) {
                String value = "";
                if (ASpeedRegistry.getSpeedRegistry(ASpeedRegistry.this) == null) {
                    return "";
                } else {
                    SpeedRegistryData data = (SpeedRegistryData) ASpeedRegistry.getSpeedRegistry(ASpeedRegistry.this).getPropertyList().elementAt(row);
                    switch(column) {
                        case 0:
                            value = data.getKey();
                            break;
                        case 1:
                            value = (String) data.getValue(0);
                            break;
                        case 2:
                            value = (String) data.getValue(1);
                            break;
                        case 3:
                            value = (String) data.getValue(2);
                    }

                    return value;
                }
            }

            @Override
            public String getColumnName(int column) {
                String name = "";
                switch(column) {
                    case 0:
                        name = SpeedRegistryData.KEY_PATH_DESCRIPTION;
                        break;
                    case 1:
                        name = SpeedRegistryData.VALUE_NAME_DESCRIPTION;
                        break;
                    case 2:
                        name = SpeedRegistryData.DATA_TYPE_DESCRIPTION;
                        break;
                    case 3:
                        name = SpeedRegistryData.DATA_DESCRIPTION;
                }

                return name;
            }
        };

        this.table.setModel(model);
        this.table.setColumnSelectionAllowed(false);
        this.table.setRowSelectionAllowed(true);
        // 0 is the single-selection mode of the list selection model, so only one row can be
        // selected at a time; the same is set on the column model.
        this.table.setSelectionMode(0);
        this.table.getColumnModel().getSelectionModel().setSelectionMode(0);

        this.table.getFont();
        Font font = Fonts.DEFAULT;
        this.table.setFont(font);
        this.table.getTableHeader().setFont(font);
        this.tableScrollPane = new JScrollPane(this.table);
        this.tableScrollPane.getViewport().setBackground(Color.white);
        // 22 is the Swing policy that keeps the vertical scroll bar always visible.
        this.tableScrollPane.setVerticalScrollBarPolicy(22);
        this.tablePanel = new EntryTablePanel();

        // At this point speedRegistry is still null, so this call returns at once; the table is
        // filled when setup() runs.
        this.updateTable();
    }

    /**
     * Grid rows, top to bottom: comment, entries radio with the edit and import buttons, file
     * radio with the path and choose button, the RegEdit check box, the registry mode panel,
     * uninstall options, and the entry list filling the rest.
     */
    public void layoutComponents() {
        ButtonPanel buttonPanel = new ButtonPanel();
        buttonPanel.add(this.editButton, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0.0D, 0.0D);
        buttonPanel.add(this.importButton, 1, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 3, 0, 0), GridBagConstraints.WEST, 0.0D, 0.0D);
        int row = 0;
        this.displaySpace.add(this.commentLabel, 0, row, 1, 1, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), GridBagConstraints.WEST, 0.0D, 0.0D);
        this.displaySpace.add(this.commentField, 1, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 10), GridBagConstraints.WEST, 1.0D, 0.0D);
        ++row;
        this.displaySpace.add(this.useEntriesRadio, 0, row, 1, 1, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), GridBagConstraints.WEST, 0.0D, 0.0D);
        this.displaySpace.add(buttonPanel, 1, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(10, 5, 0, 10), GridBagConstraints.WEST, 1.0D, 0.0D);
        ++row;
        this.displaySpace.add(this.useFileRadio, 0, row, 1, 1, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 0.0D, 0.0D);
        this.displaySpace.add(this.filePathField, 1, row, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), GridBagConstraints.WEST, 1.0D, 0.0D);
        this.displaySpace.add(this.chooseFileButton, 2, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 0.0D, 0.0D);
        ++row;
        // The negative top inset pulls the check box up under the file path row above it.
        this.displaySpace.add(this.regEditFormatCheck, 1, row, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(-1, 5, 0, 0), GridBagConstraints.WEST, 1.0D, 0.0D);
        ++row;
        this.displaySpace.add(this.registryModePanel, 0, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), GridBagConstraints.WEST, 1.0D, 0.0D);
        ++row;
        this.displaySpace.add(this.uninstallOptionsLabel, 0, row, 1, 1, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), GridBagConstraints.WEST, 0.0D, 0.0D);
        this.displaySpace.add(this.uninstallOptionsCombo, 1, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(10, 5, 0, 10), GridBagConstraints.WEST, 1.0D, 0.0D);
        // On macOS the text-line EntryTablePanel is shown; on other platforms the JTable in its
        // scroll pane is shown. Only one of the two is ever added.
        if (ZGUtil.MACOS) {
            ++row;
            this.displaySpace.add(this.tablePanel, 0, row, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.BOTH, new Insets(5, 10, 10, 10), GridBagConstraints.WEST, 1.0D, 1.0D);
        } else {
            ++row;
            this.displaySpace.add(this.tableScrollPane, 0, row, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.BOTH, new Insets(5, 10, 10, 10), GridBagConstraints.WEST, 1.0D, 1.0D);
        }

    }

    /**
     * Fills the EntryTablePanel from the entries field. When there are no entries it shows a
     * placeholder message. Otherwise each entry becomes one line such as
     * "HKLM\\Soft::Name::REG_SZ::abc", built as keyPath::valueName::dataType::data.
     */
    private synchronized void updateTable() {
        if (this.speedRegistry == null) {
            return;
        }

        if (this.entries == null || this.entries.size() == 0) {
            this.tablePanel.clear();
            this.tablePanel.setMessage(IAResourceBundle.getValue("Designer.Customizer.noVariableSpecified"));
        } else {
            String[] lines = new String[this.entries.size()];
            for(int i = 0; i < this.entries.size(); ++i) {
                SpeedRegistryData data = (SpeedRegistryData)this.entries.elementAt(i);
                String line = data.getKeyPath() + "::" + data.getValueName() + "::" + data.getDataType() + "::" + data.getData();
                lines[i] = line;
            }
            this.tablePanel.setLines(lines);

            this.repaint();

        }
    }

    private void addListeners() {
        this.commentField.addTextActionHandler(this);
        this.registryModePanel.addActionListener(this);
        this.editButton.addActionListener(this);
        this.chooseFileButton.addActionListener(this);
        this.importButton.addActionListener(this);
        this.useEntriesRadio.addActionListener(this);
        this.useFileRadio.addActionListener(this);
        this.uninstallOptionsCombo.addItemListener(this);
        // One listener is shared by the scroll pane, the table and the viewport, so a double click
        // on the empty area below the rows also opens the editor. Any click count of 2 or more
        // qualifies, but only while entries mode is active.
        MouseAdapter doubleClickListener = new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent event) {
                if (event.getClickCount() >= 2 && !ASpeedRegistry.getSpeedRegistry(ASpeedRegistry.this).getUseFile()) {
                    ASpeedRegistry.onDoubleClick(ASpeedRegistry.this);
                }

            }
        };
        this.tableScrollPane.addMouseListener(doubleClickListener);
        this.table.addMouseListener(doubleClickListener);
        this.tableScrollPane.getViewport().addMouseListener(doubleClickListener);
        this.tableScrollPane.setToolTipText(clickToEditTip);
        this.tableScrollPane.getViewport().setToolTipText(clickToEditTip);
    }

    @Override
    public void setup() {
        this.speedRegistry = (SpeedRegistry)this.getCustomizedAction();
        boolean useFile = this.speedRegistry.getUseFile();
        this.useEntriesRadio.setSelected(!useFile);
        this.useFileRadio.setSelected(useFile);
        this.editButton.setEnabled(!useFile);
        this.importButton.setEnabled(!useFile);
        this.chooseFileButton.setEnabled(useFile);
        this.filePathField.setEnabled(useFile);
        this.filePathField.setEditable(false);
        this.uninstallOptionsCombo.setSelectedIndex(this.speedRegistry.getUninstallOptions());

        String comment = this.speedRegistry.getComment();
        // A blank or whitespace-only comment is shown as the placeholder text in the error color,
        // so the missing value stands out.
        if (comment != null && !comment.trim().equals("")) {
            this.commentField.setText(comment);
            this.commentField.setForeground(ColorScheme.getTextColor());
        } else {
            this.commentField.setText(SpeedRegistry.NONE_YET);
            this.commentField.setForeground(ColorScheme.getErrorColor());
        }

        String resourceName;
        // In entries mode the stored file path and name are reset to empty strings, so a file
        // chosen earlier is not kept alongside typed entries.
        if (!this.speedRegistry.getUseFile()) {
            this.propertyChange(this.speedRegistry, "resourcePath", (Object)null, "");
            this.propertyChange(this.speedRegistry, "resourceName", (Object)null, "");
        }

        resourceName = this.speedRegistry.getResourceName();
        if (resourceName != null && !"".equals(resourceName.trim())) {
            // Joins the directory, the platform separator and the file name. For example,
            // directory d and name a.reg become d + separator + a.reg, passed through
            // removeDoubleSlashes.
            this.filePathField.setText(ZGUtil.removeDoubleSlashes(this.speedRegistry.getResourcePath() + File.separator + resourceName));
            this.filePathField.setForeground(ColorScheme.getTextColor());
        } else {
            this.filePathField.setText(IAResourceBundle.getValue("Designer.Customizer.noFileSelected"));
            this.filePathField.setForeground(ColorScheme.getErrorColor());
        }

        this.entries = this.speedRegistry.getPropertyList();
        this.updateTable();
        // In file mode with no loaded list, but with a non-empty path and name, the file is read
        // again and stored. This happens after entries was assigned above, so that field still
        // holds the earlier value.
        if (this.speedRegistry.getPropertyList() == null && this.speedRegistry.getUseFile() && this.speedRegistry.getResourceName() != null && !this.speedRegistry.getResourceName().equals("") && this.speedRegistry.getResourcePath() != null && !this.speedRegistry.getResourcePath().equals("")) {
            Vector loaded = this.loadEntries(this.speedRegistry.getResourcePath(), this.speedRegistry.getResourceName());
            if (loaded != null) {
                this.propertyChange(this.speedRegistry, "propertyList", (Object)null, loaded);
            }
        }

        ((AbstractTableModel)this.table.getModel()).fireTableDataChanged();
        ((AbstractTableModel)this.table.getModel()).fireTableStructureChanged();
        // For an action that sits among the installer's uninstall actions, only entry editing is
        // offered. The file controls and uninstall options are hidden, and useFile is forced to
        // false directly on the action instead of through propertyChange.
        if (this.getInstaller().getAllUninstallActions().contains(this.speedRegistry)) {
            this.chooseFileButton.setVisible(false);
            this.useFileRadio.setVisible(false);
            this.filePathField.setVisible(false);
            this.useEntriesRadio.setVisible(false);

            this.useEntriesRadio.setSelected(true);
            this.editButton.setEnabled(true);
            this.importButton.setEnabled(true);
            this.speedRegistry.setUseFile(false);
            this.uninstallOptionsCombo.setVisible(false);
            this.uninstallOptionsLabel.setVisible(false);
        }
        // The mode panel is set from the action on every setup, so a later actionPerformed from
        // the panel writes back what it shows.
        if(speedRegistry.getTarget64BitReg()){
            registryModePanel.select64Bit();
        }
        else{
            registryModePanel.select32Bit();
        }
        // handle the regview flag
        registryModePanel.setOverrideInstallerRegView(speedRegistry.getOverrideInstallerRegView());
    }

    /**
     * Commits the comment field, then switches its color back from the placeholder error color to
     * the normal text color.
     */
    public void textActionPerformed(TextActionEvent event) {
        Component source = (Component)event.getSource();
        if (this.speedRegistry == null) {
            this.speedRegistry = (SpeedRegistry)this.getCustomizedAction();
        }

        if (source == this.commentField) {
            this.propertyChange((SpeedRegistry)this.getCustomizedAction(), "comment", (Object)null, this.commentField.getText());
            this.commentField.setForeground(ColorScheme.getTextColor());
            this.updateParentView();
        }

    }

    /**
     * Handles the buttons, the two radios and the registry mode panel. Any source that is not a
     * known button or radio is treated as the mode panel.
     */
    public void actionPerformed(ActionEvent event) {
        Component source = (Component)event.getSource();
        if (this.speedRegistry == null) {
            this.speedRegistry = (SpeedRegistry)this.getCustomizedAction();
        }

        if (source != this.useEntriesRadio && source != this.useFileRadio) {
            if (source == this.editButton) {
                this.openEntryEditor();
                this.getParentView().repaint();
            } else if (source == this.importButton) {
                this.importEntries();
                this.getParentView().repaint();
            } else if (source == this.chooseFileButton) {
                // useFile is set to true before the chooser opens, so it stays true even if the
                // user cancels the chooser.
                this.propertyChange(super.customizedAction, "useFile", (Object)null, new Boolean(true));
                this.chooseFile();
                this.getParentView().repaint();
            }
            else {
                // any other source is the registry mode panel
                this.propertyChange(this.speedRegistry, "overrideInstallerRegView", (Object)null,new Boolean(this.registryModePanel.isOverrideInstallerRegView()));
                // Both registry flags are written on every panel event, whichever control inside
                // the panel fired it.
                this.propertyChange(this.speedRegistry, "target64BitReg", (Object)null,new Boolean(this.registryModePanel.is64BitSelected()));
            }
        } else {
            // Switching between the radios clears the property list first, so entries and a file
            // are never mixed. Then useFile follows the file radio, and setup() redraws the panel
            // for the new mode.
            this.propertyChange(this.speedRegistry, "propertyList", (Object)null, new Vector());
            this.propertyChange(super.customizedAction, "useFile", (Object)null, new Boolean(this.useFileRadio.isSelected()));
            this.updateParentView();
            this.setup();
        }

    }

    /**
     * Each change of selection writes the selected index, so deselect and select events both store
     * the same current value.
     */
    public void itemStateChanged(ItemEvent event) {
        Component source = (Component)event.getSource();
        if (source == this.uninstallOptionsCombo) {
            int selectedIndex = this.uninstallOptionsCombo.getSelectedIndex();
            this.propertyChange(this.speedRegistry, "uninstallOptions", (Object)null, new Integer(selectedIndex));
        }

    }

    /**
     * Opens a fresh editor over a shallow copy of the property list. Adding or removing rows in
     * the dialog leaves the action's list untouched until OK replaces it. A null list starts the
     * editor empty.
     */
    private void openEntryEditor() {
        this.entryEditor = new EntryEditor(SpeedRegistryData.class);
        // The template entry is the starting point for rows added in the editor.
        entryEditor.getTableEditor().setNewEntryTemplate(new SpeedRegistryData());
        Vector propertyList = this.speedRegistry.getPropertyList();
        Vector editedEntries;
        if (propertyList == null) {
            editedEntries = new Vector();
        } else {
            editedEntries = (Vector) propertyList.clone();
        }

        this.entryEditor.setEntries(editedEntries);
        this.entryEditor.getTableEditor().setKeyRequiredMessage(IAResourceBundle.getValue("Designer.Customizer.ASpeedRegistryEntry.mustEnterKey"));
        this.entryEditor.getTableEditor().setDuplicateKeyMessage(IAResourceBundle.getValue("Designer.Customizer.ASpeedRegistryEntry.errDuplicateKeys"));
        // OK hides the dialog, stores the edited entries (or an empty Vector when the editor
        // returns null), and re-runs setup() so the table and mode controls show the new list.
        ActionListener okListener = new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                ASpeedRegistry.getEntryDialog(ASpeedRegistry.this).setVisible(false);
                if (ASpeedRegistry.getEntryEditor(ASpeedRegistry.this).getEntries() == null) {
                    ASpeedRegistry.this.propertyChange(ASpeedRegistry.getSpeedRegistry(ASpeedRegistry.this), "propertyList", (Object)null, new Vector());
                } else {
                    ASpeedRegistry.this.propertyChange(ASpeedRegistry.getSpeedRegistry(ASpeedRegistry.this), "propertyList", (Object)null, ASpeedRegistry.getEntryEditor(ASpeedRegistry.this).getEntries());
                }

                ASpeedRegistry.this.setup();
            }
        };
        // Cancel only hides the dialog, so the copy is dropped and the action's list keeps its
        // earlier value.
        ActionListener cancelListener = new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                ASpeedRegistry.getEntryDialog(ASpeedRegistry.this).setVisible(false);
            }
        };
        this.entryDialog = EntryEditor.createDialog(this, IAResourceBundle.getValue("Designer.Action.SpeedRegistryEntry.registryEntries"), this.entryEditor, okListener, cancelListener);
        this.entryDialog.setSize(700, 600);
        this.entryDialog.setVisible(true);
    }

    /**
     * Loads a chosen file into the property list, then opens the editor on the loaded entries for
     * review. If loading returns null, the existing list stays and the editor still opens over it.
     */
    private void importEntries() {
        File file = this.selectRegistryFile();
        if (file != null) {
            Vector loaded = this.loadEntries(file.getParent(), file.getName());
            if (loaded != null) {
                this.propertyChange(this.speedRegistry, "propertyList", (Object)null, loaded);
            }

            this.openEntryEditor();
            this.setup();
        }

    }

    /**
     * Stores the file's directory and name on the action first; the entries are then loaded from
     * those stored values, so the path shown and the list read come from the same place.
     */
    private void chooseFile() {
        File file = this.selectRegistryFile();
        if (file != null) {
            this.propertyChange(this.speedRegistry, "resourcePath", (Object)null, file.getParent());
            this.propertyChange(this.speedRegistry, "resourceName", (Object)null, file.getName());
            Vector loaded = this.loadEntries(this.speedRegistry.getResourcePath(), this.speedRegistry.getResourceName());
            if (loaded != null) {
                this.propertyChange(this.speedRegistry, "propertyList", (Object)null, loaded);
            }

            this.setup();
        }

    }

    /**
     * Returns the chosen .reg or .zgr file, or null on a blank name, cancel, or an unsupported
     * extension. The extension test ignores case, and the accept-all filter is turned off so only
     * the three registry filters are offered.
     */
    private File selectRegistryFile() {
        File file = null;
        Frame frame = FrameUtil.getFrame(this);
        FileChooser chooser = new FileChooser(IAResourceBundle.getValue("Designer.Customizer.ASpeedRegistryEntry.chooseRegisrtyFile"), 0);
        chooser.addFilter(new String[]{".zgr"}, IAResourceBundle.getValue("Designer.Customizer.ASpeedRegistryEntry.iaWindowsRegistryFiles"));
        chooser.addFilter(new String[]{".reg"}, IAResourceBundle.getValue("Designer.Customizer.ASpeedRegistryEntry.windowsRegistryFiles"));
        chooser.addFilter(new String[]{".reg", ".zgr"}, IAResourceBundle.getValue("Designer.Customizer.ASpeedRegistryEntry.supportedRegistryFiles"));
        chooser.setAcceptAllFileFilterUsed(false);
        chooser.showDialog(frame);
        String fileName = chooser.getFileName();
        if (fileName != null && !fileName.trim().equals("")) {
            String lowerCaseName = fileName.toLowerCase();
            // Any other extension shows an error dialog and leaves file as null, so the callers do
            // nothing further.
            if (!lowerCaseName.endsWith(".reg") && !lowerCaseName.endsWith(".zgr")) {
                chooser.dispose();
                (new MessageDialog(frame, IAResourceBundle.getValue("Designer.Customizer.ASpeedRegistryEntry.invalidFormat"), IAResourceBundle.getValue("Designer.Customizer.ASpeedRegistryEntry.fileNotSupported"), regEditFormatLabel, 0, true)).show();
            } else {
                file = new File(chooser.getDirectory(), chooser.getFileName());
                chooser.dispose();
            }
        }

        return file;
    }

    /**
     * Chooses a reader by extension: .reg goes to handleDotRegFile and .zgr to handleDotTxtFile,
     * so "setup.ZGR" is read by the second. Any other name returns null, and the callers then keep
     * the current list.
     */
    private Vector loadEntries(String directory, String fileName) {
        Vector loaded = null;
        // The extension check here ignores case, like the one in selectRegistryFile, so a name
        // like "X.REG" is loaded as a .reg file.
        if (fileName.toLowerCase().endsWith(".reg")) {
            loaded = this.speedRegistry.handleDotRegFile(directory, fileName);
        } else if (fileName.toLowerCase().endsWith(".zgr")) {
            loaded = this.speedRegistry.handleDotTxtFile(directory, fileName);
        }

        return loaded;
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if(propertyChangeSupport != null) {
            this.propertyChangeSupport.addPropertyChangeListener(listener);
        }

    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        if(propertyChangeSupport != null) {
            this.propertyChangeSupport.removePropertyChangeListener(listener);
        }

    }

    /**
     * Incoming property events are ignored; state flows only from the widget listeners into the
     * action.
     */
    @Override
    public void propertyChange(PropertyChangeEvent event) {
    }

    public static String getClickToEditTip() {
        return clickToEditTip;
    }

    /**
     * Used by the anonymous table model, mouse listener and dialog listeners to read the current
     * action; it returns null before setup() or a handler has fetched it.
     */
    public static SpeedRegistry getSpeedRegistry(ASpeedRegistry customizer) {
        return customizer.speedRegistry;
    }

    /**
     * Lets the shared double-click listener open the entry editor, the same way the edit button
     * does.
     */
    public static void onDoubleClick(ASpeedRegistry customizer) {
        customizer.openEntryEditor();
    }

    /**
     * Gives the OK and Cancel listeners the dialog from the latest openEntryEditor call, so they
     * hide the one that is open.
     */
    public static EntryDialog getEntryDialog(ASpeedRegistry customizer) {
        return customizer.entryDialog;
    }

    /**
     * Gives the OK listener the editor whose entries it stores; each openEntryEditor call replaces
     * it.
     */
    public static EntryEditor getEntryEditor(ASpeedRegistry customizer) {
        return customizer.entryEditor;
    }
}
