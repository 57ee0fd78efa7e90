/*
 * Swing panel that shows build-time variables as a two-column name/value table, or as a text list
 * on macOS, and lets the user replace the editable set through a modal bean-vector editor. Setting
 * an installer loads its variables, merges in environment variables with an IA_BTV_ or @IA_BTV_
 * prefix, rebuilds allVariables, publishes a copy to the shared variable manager and saves a
 * snapshot for rollback. The table model reads allVariables on every call, so setup must run after
 * that vector changes for the view to catch up. Pressing OK in the editor writes its rows back
 * into editableVariables, rebuilds and republishes allVariables, then refreshes the view; cancel
 * only hides the dialog.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.BuildTimeVariableAtom;
import com.zerog.ia.installer.util.BuildTimeVariableManager;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.border.EtchedBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;

import unnamed.BeanVectorEditor;
import unnamed.DesignerFonts;
import unnamed.DesignerUtil;
import unnamed.TextList;
import unnamed.DesignerButton;
import unnamed.EditorDialog;
import unnamed.GridBagPanel;
import unnamed.DesignerLabel;
import unnamed.NoteLabel;

/**
 * The panel is its own ActionListener, so clicks on the edit button arrive at actionPerformed.
 */
public class AEditBuildTimeVariables extends JPanel implements ActionListener {
    
    private DesignerLabel variablesLabel;
    private DesignerButton editButton;
    private JScrollPane scrollPane;
    private JTable variablesTable;
    /**
     * Static so the anonymous table subclass can return it through getToolTip; the same text is
     * given for every mouse position.
     */
    private static final String toolTipText = IAResourceBundle.getValue("Designer.Customizer.AEditMultipleVariables.clickEditVariables");
    private TextList macVariableList;
    /**
     * Nothing in this class assigns it, so while it stays null the add and remove listener methods
     * do nothing.
     */
    private PropertyChangeSupport propertyChangeSupport = null;
    private BeanVectorEditor variableEditor = null;
    private EditorDialog editDialog = null;
    /**
     * One manager instance shared by every panel; each publish from any panel goes into it.
     */
    private static BuildTimeVariableManager variableManager = BuildTimeVariableManager.getInstance();
    /**
     * Data source for both the table model and the macOS list; updateAllBuildTimeVariables swaps
     * in a new vector built from editableVariables.
     */
    private Vector allVariables = new Vector();//Combination of system variables and Installer variables
    /**
     * Holds the vector the installer returns, not a copy made here, so clear and add calls here
     * act on that same vector.
     */
    private Vector editableVariables = new Vector();//Installer variables
    private Vector extraVariables = new Vector();
    private Installer installer;
    private GridBagPanel gridPanel;
    private NoteLabel notesLabel;
    private String emptyText = "";
    /**
     * Snapshot taken by storeOriginalData and restored by rollbackData.
     */
    private Vector originalVariables = new Vector();
    
    /**
     * The order matters: setInstaller fills the vectors before initComponents builds the widgets,
     * layout and listeners need those widgets, and setup needs the table model. With a null
     * installer the panel opens with no variables.
     */
    public AEditBuildTimeVariables(Installer installer){
        this.setFont(DesignerFonts.defaultFont);
        gridPanel = new GridBagPanel();
        setInstaller(installer);
        initComponents();
        layoutComponents();
        installListeners();
        setup();
        DesignerUtil.applyDefaults(gridPanel);
    }
    
    /**
     * Builds no widgets, so methods that touch them, such as setup, need the other constructor.
     */
    public AEditBuildTimeVariables() {
    }
    
    private void initComponents(){
        editButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.AEditMultipleVariables.editVariables"));
        editButton.addActionListener(this);
        variablesLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AEditMultipleVariables.variables"));
        notesLabel = new NoteLabel(IAResourceBundle.getValue("Designer.Customizer.AEditBuildTimeVariables.notesLabel1"));
        // The etched border goes on the enclosing scroll pane only when this table is that
        // viewport's main view.
        variablesTable = new JTable() {
            public void configureEnclosingScrollPane () {
                super.configureEnclosingScrollPane();
                Container p = getParent ();
                if ( p instanceof JViewport ) {
                    Container gp = p.getParent ();
                    if ( gp instanceof JScrollPane ) {
                        JScrollPane scrollPane = (JScrollPane) gp;
                        JViewport viewport = scrollPane.getViewport ();
                        // If the table sits in a viewport that does not show it as the main view,
                        // the scroll pane's border is left alone.
                        if ( viewport == null || viewport.getView () != this ) {
                            return;
                        }
                        scrollPane.setBorder ( new EtchedBorder() );
                    }
                }
            }
            public String getToolTipText(MouseEvent e) {
                return AEditBuildTimeVariables.getToolTip();
            }
        };
        // Column 0 is the key and column 1 the value. Rows are read straight from allVariables
        // with no cached copy, so the model always shows the vector as it is now.
        AbstractTableModel tableModel = new AbstractTableModel(){
            public int getColumnCount() {
                return 2;
            }
            public int getRowCount() {
                // Returns zero rows when the vector is null or empty, so the table draws only its
                // header.
                if( (AEditBuildTimeVariables.this == null) || (AEditBuildTimeVariables.getAllVariables(AEditBuildTimeVariables.this) == null) || (AEditBuildTimeVariables.getAllVariables(AEditBuildTimeVariables.this).size() == 0) ) {
                    return 0;
                } else {
                    return (AEditBuildTimeVariables.getAllVariables(AEditBuildTimeVariables.this).size());
                }
            }
            public Object getValueAt(int rowIndex, int columnIndex) {
                if( (AEditBuildTimeVariables.getAllVariables(AEditBuildTimeVariables.this) == null) || (AEditBuildTimeVariables.getAllVariables(AEditBuildTimeVariables.this).size() == 0) ) {
                    return "";
                }
                // Row index maps one-to-one onto the element at the same position in allVariables.
                BuildTimeVariableAtom btA = (BuildTimeVariableAtom)(BuildTimeVariableAtom)AEditBuildTimeVariables.getAllVariables(AEditBuildTimeVariables.this).elementAt(rowIndex);
                int offset = 0;
                if( columnIndex == offset ) {
                    return btA.getKey();
                }
                offset = offset+1;
                if(columnIndex == offset ) {
                    // The row index is passed to getValue, the same index that
                    // updateVariableDisplay passes for that element.
                    return btA.getValue(rowIndex);
                }
                return "";
            }
            public String getColumnName(int columnIndex) {
                if( columnIndex == 0 ) {
                    return IAResourceBundle.getValue("Designer.Customizer.AEditMultipleVariables.variableName");
                } else {
                    return IAResourceBundle.getValue("Designer.Customizer.value");
                }
            }
        };
        variablesTable.setModel(tableModel);
        variablesTable.setColumnSelectionAllowed(false);
        variablesTable.setRowSelectionAllowed(true);
        variablesTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        variablesTable.getColumnModel().getSelectionModel().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        variablesTable.getFont();
        Font msTextCustomized = DesignerFonts.defaultFont;
        variablesTable.setFont(msTextCustomized);
        
        JTableHeader header = variablesTable.getTableHeader();
        header.setFont(msTextCustomized);
        scrollPane = new JScrollPane(variablesTable);
        scrollPane.getViewport().setBackground(Color.white);
        // Fixed preferred size of 600 by 250 pixels, and the vertical bar is always shown, so the
        // width does not jump when rows overflow.
        scrollPane.setPreferredSize(new Dimension(600,250));
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        // Created on every platform and filled by updateVariableDisplay, though only placed in the
        // layout on macOS.
        macVariableList = new TextList();
        // allVariables is already built by setInstaller at this point, so the list opens filled.
        updateVariableDisplay();
    }
    
    /**
     * Row 0 holds the label and edit button, row 1 either the macOS list or the table's scroll
     * pane, row 2 the note. The grid sits at NORTH so it keeps its preferred height.
     */
    private void layoutComponents(){
        int gridy = 0;
        gridPanel.add( variablesLabel,0, gridy ,1,1,0,new Insets(5,10,0,0), GridBagConstraints.WEST,0.0,0.0);
        gridPanel.add( editButton,1, gridy ,1,1,0,new Insets(10,5,10,10), GridBagConstraints.WEST,0.0,0.0);
        if( ZGUtil.MACOS) {
            gridy++;
            gridPanel.add( macVariableList,0, gridy ,0,0,1,new Insets(5,10,10,10), GridBagConstraints.WEST,1.0,1.0);
            
        } else {
            gridy++;
            gridPanel.add( scrollPane,0, gridy ,5,1,1,new Insets(5,10,10,10), GridBagConstraints.WEST,1.0,1.0);
        }
        gridy++;
        gridPanel.add( notesLabel,0,gridy,0,1,2,new Insets(5,5,5,5),GridBagConstraints.WEST,1.0,0.0);
        this.setLayout(new BorderLayout());
        this.add( gridPanel,BorderLayout.NORTH);
    }
    
    private void installListeners(){
        // Any mouse click with a count of two or more opens the same editor as the edit button.
        MouseAdapter listener = new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount()>=2)
                    AEditBuildTimeVariables.openEditDialog(AEditBuildTimeVariables.this);
            }
        };
        // Registered on all three components because clicks on the empty viewport area below the
        // last row reach the viewport, not the table.
        scrollPane.addMouseListener(listener);
        variablesTable.addMouseListener(listener);
        scrollPane.getViewport().addMouseListener(listener);
        scrollPane.setToolTipText(toolTipText);
        scrollPane.getViewport().setToolTipText(toolTipText);
    }
    
    /**
     * Each entry becomes "key=value", so an atom with key HOME and value /x shows as HOME=/x. An
     * empty or null vector shows a single placeholder item instead, and only the non-empty branch
     * calls repaint.
     */
    private synchronized void updateVariableDisplay() {
        if( (allVariables == null) || (allVariables.size() == 0) ) {
            macVariableList.clearItems();
            macVariableList.addItem(IAResourceBundle.getValue("Designer.Customizer.AEditMultipleVariables.noVariablesSpecified"));
        } else {
            String [] elements = new String[allVariables.size()];
            for(int i=0;i<allVariables.size();i++){
                BuildTimeVariableAtom btA = (BuildTimeVariableAtom)allVariables.elementAt(i);
                elements[i] = btA.getKey()+"="+btA.getValue(i);
            }
            macVariableList.setItems(elements);
            repaint();
        }
    }
    
    /**
     * Refreshes the list first, then tells the table both data and structure changed, so JTable
     * rebuilds its columns and asks getColumnName again.
     */
    public void setup(){
        updateVariableDisplay();
        ((AbstractTableModel)variablesTable.getModel()).fireTableDataChanged();
        ((AbstractTableModel)variablesTable.getModel()).fireTableStructureChanged();
    }
    
    /**
     * Events from any source other than the edit button are ignored.
     */
    public void actionPerformed(ActionEvent e){
        if( (Component) e.getSource() == editButton ) {
            showEditDialog();
        }
    }
    
    /**
     * A new editor is built each time and seeded from editableVariables, or from an empty vector
     * if that field is null.
     */
    private void showEditDialog() {
        variableEditor = new BeanVectorEditor(com.zerog.ia.installer.util.BuildTimeVariableAtom.class);
        if(editableVariables != null ) {
            variableEditor.setData(editableVariables);
        } else {
            variableEditor.setData(new Vector());
        }
        // The editor's data is read before editableVariables is cleared and refilled in place, so
        // anyone holding that vector sees the new rows. A null result leaves it empty. Then
        // allVariables is rebuilt, published and redrawn.
        ActionListener okActionListener = new ActionListener(){
            public void actionPerformed(ActionEvent e){
                editDialog.setVisible(false);
                Vector variables = variableEditor.getData ();
                editableVariables.clear();
                if( variables != null ) {
                    for(int i=0;i< variables.size();i++){
                        BuildTimeVariableAtom btA = (BuildTimeVariableAtom)variables.elementAt(i);
                        editableVariables.add(btA);
                    }
                }
                updateAllBuildTimeVariables();
                variableManager.setDataToVariableManager(allVariables);
                setup();
            }
        };
        
        // Hiding is all cancel does: allVariables is not rebuilt and nothing is published.
        ActionListener cancelActionListener = new ActionListener(){
            public void actionPerformed(ActionEvent e){
                editDialog.setVisible(false);
            }
        };
        // The panel is passed as the dialog's parent component.
        editDialog = BeanVectorEditor.createDialog(this,IAResourceBundle.getValue("Designer.Customizer.AEditBuildTimeVariables.editBuildTimeVariables"),variableEditor,okActionListener,cancelActionListener);
        editDialog.setVisible(true);
    }
    public void addPropertyChangeListener(PropertyChangeListener pcl) {
        if( propertyChangeSupport != null ) {
            propertyChangeSupport.addPropertyChangeListener(pcl);
        }
    }
    public void removePropertyChangeListener(PropertyChangeListener pcl) {
        if( propertyChangeSupport != null ) {
            propertyChangeSupport.removePropertyChangeListener(pcl);
        }
    }
    /**
     * Returns a new vector each call, empty when there are no editable entries. Changing it does
     * not change the panel's list, but its elements are the same atom objects.
     */
    public Vector getDataAsVector(){
        Vector data = new Vector();
        if((editableVariables !=null) && !(editableVariables.isEmpty())){
            data.addAll(editableVariables);
        }
        return data;
    }
    public Vector getEditableBuildTimeVariable(){
        return editableVariables;
    }
    /**
     * Replaces the reference only. allVariables, the manager and the view are not refreshed, so
     * call updateAllBuildTimeVariables and setup afterwards.
     */
    public void setEditableBuildTimeVariable(Vector data){
        editableVariables = data;
    }
    /**
     * The old vector is cleared before being replaced. Any holder of the previous reference,
     * including whatever received it through setDataToVariableManager, therefore finds it empty.
     */
    public void updateAllBuildTimeVariables(){
        allVariables.clear();
        Vector data = new Vector();
        if((editableVariables !=null) && !(editableVariables.isEmpty())){
            data.addAll(editableVariables);
        }
        allVariables = data;
    }
    /**
     * A null installer is ignored and leaves every field as it was. Environment variables are
     * merged before the snapshot, so they become part of what rollbackData restores.
     */
    public void setInstaller(Installer installer){
        if (installer != null) {
            this.installer = installer;
            editableVariables = new Vector();
            if (installer.getBuildTimeVariables() != null) {
                editableVariables = installer.getBuildTimeVariables();
            }
            loadEnvironmentVariables(true);
            updateAllBuildTimeVariables();
            variableManager.setDataToVariableManager(getDataAsVector());
            storeOriginalData();
        }
    }
    
    /**
     * Restores contents in place from the snapshot but does not rebuild allVariables, publish to
     * the manager or refresh the view; callers must do those steps.
     */
    public void rollbackData(){
        editableVariables.clear();
        editableVariables.addAll(originalVariables);
    }
    
    public void storeOriginalData(){
        originalVariables.clear();
        originalVariables.addAll(editableVariables);
    }
    
    /**
     * With loadKeys false nothing is read. Any Throwable while reading the environment is reported
     * on stderr and the merge is skipped.
     */
    private void loadEnvironmentVariables(boolean loadKeys) {
        Properties props = null;
        try {
            if( loadKeys ) {
                props = ZGUtil.getEnvVars();
            }
        }catch(Throwable t) {
            System.err.println("Could not read environmental variables from the system for build time variables.");
        }
        if( props != null ) {
            // Add environment variables carrying the build time variable prefix to the editable variables
            Enumeration keys = props.keys();
            if( keys != null ) {
                while( keys.hasMoreElements() ) {
                    String key = (String)keys.nextElement();
                    // Example: IA_BTV_foo=bar yields key FOO with value bar after the prefix is
                    // removed and the key upper-cased, before stripDELIM is applied.
                    if (key.startsWith("IA_BTV_") || key.startsWith("@IA_BTV_")) {
                        String value = (String)props.get(key);
                        String actualKey = key;
                        if (key.startsWith("IA_BTV_")) {
                            key = key.substring("IA_BTV_".length(), key.length()).toUpperCase();
                        } else if (key.startsWith("@IA_BTV_")) {
                            key =  key.substring("@IA_BTV_".length(),key.length()).toUpperCase();
                        }
                        key = BuildTimeVariableManager.stripDELIM(key);
                        // Keys that end up empty, such as from a bare IA_BTV_ name, are skipped,
                        // as are null values.
                        if((value!= null) && (key!=null) && (!key.equalsIgnoreCase(emptyText))) {
                            BuildTimeVariableAtom btA = new BuildTimeVariableAtom(BuildTimeVariableManager.stripDELIM(key),value);
                            // Duplicates are judged by contains, that is by the atom's equals, so
                            // an entry already present from the installer is not added twice.
                            if(!editableVariables.contains(btA)){
                                editableVariables.add(btA);
                            }
                        }
                    }
                }
            }
        }
    }
    
    public static String getToolTip() {
        return toolTipText;
    }
    
    /**
     * Static accessors that take the instance as an argument; the inner table model and mouse
     * listener reach private state through them.
     */
    public static Vector getAllVariables(AEditBuildTimeVariables x0) {
        // Returns the live vector, not a copy.
        return x0.allVariables;
    }
    
    public static void openEditDialog(AEditBuildTimeVariables x0) {
        // Used by the double-click listener to open the same dialog as the edit button.
        x0.showEditDialog();
    }
    
    public static EditorDialog getEditDialog(AEditBuildTimeVariables x0) {
        return x0.editDialog;
    }
    
    public static BeanVectorEditor getVariableEditor(AEditBuildTimeVariables x0) {
        return x0.variableEditor;
    }
    
    public static Vector getEditableVariables(AEditBuildTimeVariables x0) {
        return x0.editableVariables;
    }
    
    public static BuildTimeVariableManager getVariableManager() {
        return variableManager;
    }
}
