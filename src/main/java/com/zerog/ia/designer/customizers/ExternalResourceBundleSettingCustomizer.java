/*
 * Designer panel that shows an installer's external resource bundles as a two-column table of
 * bundle name and resource path, and edits them in place. The table model reads and writes the
 * installer's bundle Vector through getInstaller on every call, so the table keeps no copy of its
 * own. setObject must supply the Installer, then setup makes the table reread it. A trailing blank
 * row lets the user add a bundle by typing a name. A double click on the table, its viewport or
 * the scroll pane opens a properties-file chooser, and an approved choice becomes the selected
 * row's path.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.ExternalResourceBundle;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.AbstractTableModel;

import unnamed.MirebexFileChooser;
import unnamed.MirebexCellRendererHelper;
import unnamed.MirebexTitleBorder;
import unnamed.MirebexFonts;
import unnamed.MirebexComponentStyler;
import unnamed.MirebexWindowUtil;
import unnamed.MirebexLayout;
import unnamed.MirebexEditorHelper;
import unnamed.MirebexCustomizerPanel;
import unnamed.MirebexDescriptionPanel;

public class ExternalResourceBundleSettingCustomizer extends MirebexCustomizerPanel {

    /**
     * Read once when the class loads; used as the border title in layoutComponents.
     */
    private static final String titleText = IAResourceBundle.getValue("Designer.Customizer.ExternalResourceBundleSettingCustomizer.externalResourceBundleSetting");

    /**
     * Served for every table cell and for the scroll pane and viewport, so hovering anywhere in
     * the panel shows the same text.
     */
    private static final String tooltipText = IAResourceBundle.getValue("Designer.Customizer.ExternalResourceBundleSettingCustomizer.externalResourceBundleSetting");

    private JScrollPane scrollPane;

    private JTable table;

    private Installer installer;

    private MirebexCellRendererHelper cellRendererHelper = null;

    private MirebexEditorHelper editorHelper = null;

    private MirebexDescriptionPanel descriptionPanel;

    private MirebexFileChooser fileChooser;

    /**
     * initComponents must run first, because layoutComponents and addListeners use the scrollPane
     * and table it creates and would hit null fields otherwise.
     */
    public ExternalResourceBundleSettingCustomizer() {
        super();
        initComponents();
        layoutComponents();
        addListeners();
        MirebexComponentStyler.apply(this);
    }

    public void normalize() {
        // Requires the panel to already have a parent; called before it is added, getParent
        // returns null and this throws a NullPointerException.
        setBackground(getParent().getBackground());
    }

    private void addListeners() {
        MouseAdapter mouseListener = new MouseAdapter() {

            public void mouseClicked(MouseEvent e) {
                // A single click only selects a row; two or more clicks start the file browse.
                if (e.getClickCount() >= 2) {
                    ExternalResourceBundleSettingCustomizer.triggerBrowse(ExternalResourceBundleSettingCustomizer.this);
                }
            }
        };
        // Registered on all three components so a double click also works on empty viewport space
        // below the rows, though browsing only stores a path when a row is selected.
        scrollPane.addMouseListener(mouseListener);
        table.addMouseListener(mouseListener);
        scrollPane.getViewport().addMouseListener(mouseListener);
        scrollPane.setToolTipText(tooltipText);
        scrollPane.getViewport().setToolTipText(tooltipText);
    }

    private void layoutComponents() {
        setBorder(BorderFactory.createTitledBorder(new MirebexTitleBorder(), " " + titleText + " ", TitledBorder.LEFT, TitledBorder.TOP, MirebexFonts.titleFont));
        setMaximumSize(new Dimension(10, 10));
        int gridy = 0;
        add(scrollPane, 0, gridy, 1, 1, 0, new Insets(5, 10, 10, 10), MirebexLayout.constraints.WEST, 1., 0.);
    }

    private void browseResourcePath() {
        Frame owner = MirebexWindowUtil.getParentFrame(this);
        int result = 0;
        ZGUtil.getFileDialogStartingDir();
        result = fileChooser.showDialog(owner, null);
        // The path is stored only if the chooser was approved and a row is selected. The write
        // goes through JTable.setValueAt, which calls the model directly and ignores
        // isCellEditable, so column 1 can be set here although typing into it is blocked.
        if (result != JFileChooser.ERROR_OPTION && result != JFileChooser.CANCEL_OPTION && table.getSelectedRow() >= 0) {
            // The chosen file is rewritten by ZGPathManager into a form based on its access paths
            // before it is stored.
            String resourcePath = ZGPathManager.getInstance().createPathBasedOnAccessPath(fileChooser.getSelectedFile().toString());
            table.setValueAt(resourcePath, table.getSelectedRow(), 1);
        }
    }

    private void initComponents() {
        descriptionPanel = new MirebexDescriptionPanel(IAResourceBundle.getValue("Designer.Customizer.TProjInfo.configureDes"));
        fileChooser = new MirebexFileChooser(ZGUtil.getFileDialogStartingDir());
        fileChooser.setDialogTitle(IAResourceBundle.getValue("Designer.Customizer.chooseAFile"));
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        FileFilter ff = new FileFilter() {

            public boolean accept(File pathname) {
                // Directories pass so the user can navigate. Files pass when their name ends in
                // "properties" with no dot required, so "app.properties" and "myproperties" both
                // match.
                return pathname.getName().endsWith("properties") || pathname.isDirectory();
            }

            public String getDescription() {
                return "*.properties";
            }
        };
        fileChooser.setFileFilter(ff);
        fileChooser.setApproveButtonText(IAResourceBundle.getValue("Designer.Gui.DFolderSelectDialog.select"));
        fileChooser.setMultiSelectionEnabled(false);
        table = new JTable() {

            // After the default setup, gives the enclosing scroll pane an etched border, but only
            // when this table is that scroll pane's viewport view.
            public void configureEnclosingScrollPane() {
                super.configureEnclosingScrollPane();
                Container possibleViewport = getParent();
                if (possibleViewport instanceof JViewport) {
                    Container possibleScrollPane = possibleViewport.getParent();
                    if (possibleScrollPane instanceof JScrollPane) {
                        JScrollPane scrollPane = (JScrollPane) possibleScrollPane;
                        JViewport viewport = scrollPane.getViewport();
                        if (viewport == null || viewport.getView() != this) {
                            return;
                        }
                        scrollPane.setBorder(new EtchedBorder());
                    }
                }
            }

            public String getToolTipText(MouseEvent e) {
                // Ignores the mouse position, so every cell shows the same text.
                return getTooltipText();
            }
        };
        // Stops a cell edit when the table loses focus, so a typed bundle name reaches setValueAt
        // without pressing Enter.
        table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        AbstractTableModel tableModel = new AbstractTableModel() {

            public int getColumnCount() {
                return 2;
            }

            // One row per bundle plus one blank row for adding. For example, three bundles give
            // four rows, and row 3 is blank. With no installer or no Vector there is a single
            // blank row.
            public int getRowCount() {
                if (getInstaller() != null && getInstaller().getExternalResourceBundles() != null) {
                    return getInstaller().getExternalResourceBundles().size() + 1;
                } else {
                    return 1;
                }
            }

            public Object getValueAt(int row, int col) {
                // Rows at or past the bundle count, such as the trailing row, fall through and
                // show empty strings.
                if (getInstaller() != null && getInstaller().getExternalResourceBundles() != null && getInstaller().getExternalResourceBundles().size() > row) {
                    ExternalResourceBundle curBundle = (ExternalResourceBundle) getInstaller().getExternalResourceBundles().elementAt(row);
                    if (col == 0) {
                        return curBundle.getBundleName();
                    } else if (col == 1) {
                        return curBundle.getResourcePath();
                    } else if (col == 2) {
                        return new Boolean(false);
                    }
                }
                return "";
            }

            // Changes are ignored until setObject has supplied an installer. The Vector is created
            // on the first edit if the installer has none.
            public void setValueAt(Object aValue, int row, int column) {
                if (getInstaller() != null) {
                    if (getInstaller().getExternalResourceBundles() == null) {
                        getInstaller().setExternalResourceBundles(new Vector());
                    }
                    Vector extBundles = getInstaller().getExternalResourceBundles();
                    ExternalResourceBundle curBundle = null;
                    // Editing the trailing blank row appends a new bundle. For example, with two
                    // bundles an edit to row 2 adds a third, and the table then reports four rows.
                    if (row >= extBundles.size()) {
                        curBundle = new ExternalResourceBundle();
                        extBundles.add(curBundle);
                    } else {
                        curBundle = (ExternalResourceBundle) extBundles.elementAt(row);
                    }
                    if (column == 0) {
                        // A blank bundle name removes the row
                        if (aValue.toString().trim().equals("")) {
                            // A blank name typed into the trailing row first appends a bundle and
                            // then removes it here, so the list is unchanged but both dirty flags
                            // are still set.
                            extBundles.remove(curBundle);
                            // Marks the project as needing both a save and a rebuild, as every
                            // change in this model does.
                            getInstaller().setSaveDirty(true);
                            getInstaller().setBuildDirty(true);
                            ((AbstractTableModel) getTable(ExternalResourceBundleSettingCustomizer.this).getModel()).fireTableStructureChanged();
                        } else if (!curBundle.getBundleName().equals(aValue.toString().trim())) {
                            // The comparison uses the trimmed text, but the name is stored exactly
                            // as typed.
                            curBundle.setBundleName(aValue.toString());
                            getInstaller().setSaveDirty(true);
                            getInstaller().setBuildDirty(true);
                        }
                    } else if (column == 1) {
                        if (!curBundle.getResourcePath().equals(aValue.toString().trim())) {
                            // Unlike the name, the path is stored trimmed.
                            curBundle.setResourcePath(aValue.toString().trim());
                        }
                        // Both flags are set even when the path is unchanged.
                        getInstaller().setSaveDirty(true);
                        getInstaller().setBuildDirty(true);
                    }
                }
            }

            public String getColumnName(int col) {
                if (col == 0) {
                    return IAResourceBundle.getValue("Designer.Customizer.ExternalResourceBundleSettingCustomizer.bundleName");
                } else if (col == 1) {
                    return IAResourceBundle.getValue("Designer.Customizer.ExternalResourceBundleSettingCustomizer.resourcePath");
                } else {
                    return IAResourceBundle.getValue("Designer.Customizer.AEditMultipleVariables.evaluateAtAssignment");
                }
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                // Only bundle names can be typed in; paths change only through the double-click
                // browse.
                return (columnIndex == 0);
            }
        };
        table.setModel(tableModel);
        table.setColumnSelectionAllowed(false);
        table.setRowSelectionAllowed(true);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        Font f = table.getFont();
        // The table body and header both use the shared table font.
        f = MirebexFonts.tableFont;
        table.setFont(f);
        table.getTableHeader().setFont(f);
        scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(Color.white);
        // Scrollbar space is always reserved, and the 100-pixel heights below fix the panel's
        // height whatever the row count.
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setMaximumSize(new Dimension(1000, 100));
        scrollPane.setPreferredSize(new Dimension(1028, 100));
        scrollPane.setMinimumSize(new Dimension(1000, 100));
    }

    public void setObject(Object object) {
        // Any object that is not an Installer throws ClassCastException. The table is not
        // refreshed here, so call setup afterwards.
        this.installer = (Installer) object;
    }

    public Installer getInstaller() {
        return this.installer;
    }

    /**
     * Fires both data and structure changes so the table rereads its row count and columns from
     * the newly set installer.
     */
    public void setup() {
        ((AbstractTableModel) table.getModel()).fireTableDataChanged();
        ((AbstractTableModel) table.getModel()).fireTableStructureChanged();
    }

    /**
     * Static entry point through which the anonymous mouse listener reaches the private browse
     * method.
     */
    public static void triggerBrowse(ExternalResourceBundleSettingCustomizer customizer) {
        customizer.browseResourcePath();
    }

    public static String getTooltipText() {
        return tooltipText;
    }

    /**
     * Used by the table model to refresh the table after a blank name removes a bundle.
     */
    public static JTable getTable(ExternalResourceBundleSettingCustomizer customizer) {
        return customizer.table;
    }
}
