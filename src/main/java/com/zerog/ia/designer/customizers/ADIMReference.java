/*
 * Builds a designer dashboard that edits one DIM reference, the object returned by
 * getEditedObject, across three tabs: general information, build variables and runtime variables.
 * The constructor creates each tab panel and its editor, lays them into displaySpace, and setup
 * pushes the edited reference's data into all three editors. The table models keep no copies of
 * the data and read the reference's vectors on every call, so firing a data-changed event is what
 * makes a table redraw after the edited object changes. Edits reach the reference in three ways:
 * table setValueAt together with the variable editor's tableChanged, propertyChange for the
 * destination path, or re-initialising the whole reference from a parsed .dim file.
 */
package com.zerog.ia.designer.customizers;

import com.installshield.dim.factory.DimParseException;
import com.zerog.ia.installer.dim.DIMMetaTag;
import com.zerog.ia.installer.dim.DIMReference;
import com.zerog.ia.installer.dim.DIMVariable;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import unnamed.Button;
import unnamed.ColorScheme;
import unnamed.ComponentRegistry;
import unnamed.DIMReferenceFactory;
import unnamed.ErrorDialog;
import unnamed.FileChooser;
import unnamed.FileChooserEditor;
import unnamed.Frames;
import unnamed.GridPanel;
import unnamed.ReferenceTree;
import unnamed.ReferenceTreeModel;
import unnamed.TabbedPane;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;
import unnamed.TextField;
import unnamed.TextLabel;
import unnamed.UIFonts;

/**
 * Every nested model and editor below casts getEditedObject to DIMReference, so all tabs read and
 * write the same reference object.
 */
public class ADIMReference extends ActionDashboard {
    private TabbedPane tabbedPane;

    private GridPanel generalPanel;

    private DIMReferenceGeneralInfoEditor generalInfoEditor;

    private GridPanel buildVariablesPanel;

    /**
     * Built with scope 0, which selects the reference's build variables and adds a file chooser to
     * the value column.
     */
    private DIMReferenceVariableEditor buildVariablesEditor;

    /**
     * Built with scope 1, which selects the runtime variables.
     */
    private DIMReferenceVariableEditor runtimeVariablesEditor;

    private GridPanel runtimeVariablesPanel;

    /**
     * createComponents must run before layoutPanels, because layoutPanels adds the fields that
     * createComponents fills; registration happens only once the component tree is complete.
     */
    public ADIMReference() {
        super(IAResourceBundle.getValue("Designer.DIMReference.VisualName"));
        setFont(UIFonts.DEFAULT_FONT);
        createComponents();
        layoutPanels();
        ComponentRegistry.register(this);
    }

    private void layoutPanels() {
        generalPanel.add(generalInfoEditor,0,0,0,1,1,new Insets(0,5,0,5),GridBagConstraints.WEST,1.0,1.0);
        buildVariablesPanel.add(buildVariablesEditor,0,0,0,1,1,new Insets(0,5,0,5),GridBagConstraints.WEST,1.0,1.0);
        runtimeVariablesPanel.add(runtimeVariablesEditor,0,0,0,1,1,new Insets(0,5,0,5), GridBagConstraints.WEST,1.0,1.0);
        tabbedPane.addTab(IAResourceBundle.getValue("Designer.Customizer.ADIMReference.general"),generalPanel);
        tabbedPane.addTab(IAResourceBundle.getValue("Designer.Customizer.ADIMReference.buildVariables"),buildVariablesPanel);
        tabbedPane.addTab(IAResourceBundle.getValue("Designer.Customizer.ADIMReference.runtimeVariables"),runtimeVariablesPanel);
        displaySpace.add(tabbedPane,0,0,0,1,1,new Insets(5,0,0,0),GridBagConstraints.CENTER,1.0,1.0);
    }

    private void createComponents() {
        tabbedPane = new TabbedPane();
        // Each panel first copies displaySpace's background, and normalize later recopies it from
        // the real parent.
        tabbedPane.setBackground(displaySpace.getBackground());
        generalPanel = new GridPanel();
        generalPanel.setBackground(displaySpace.getBackground());
        generalInfoEditor = new DIMReferenceGeneralInfoEditor();
        buildVariablesPanel = new GridPanel();
        buildVariablesPanel.setBackground(displaySpace.getBackground());
        buildVariablesEditor = new DIMReferenceVariableEditor(0);
        runtimeVariablesPanel = new GridPanel();
        runtimeVariablesPanel.setBackground(displaySpace.getBackground());
        runtimeVariablesEditor = new DIMReferenceVariableEditor(1);
    }

    /**
     * Pushes the parent's background down through every panel, then lets each editor match its own
     * parent; getParent() is dereferenced, so this must only be called once the dashboard has been
     * added to a container.
     */
    public void normalize() {
        setBackground( getParent().getBackground());
        displaySpace.setBackground( getParent().getBackground());
        tabbedPane.setBackground( getParent().getBackground());
        generalPanel.setBackground( getParent().getBackground());
        buildVariablesPanel.setBackground( getParent().getBackground());
        runtimeVariablesPanel.setBackground( getParent().getBackground());
        generalInfoEditor.normalize();
        buildVariablesEditor.normalize();
        runtimeVariablesEditor.normalize();
    }

    /**
     * When the superclass has no view, the tree of an enclosing TDIMReferences container is used
     * instead; the result can still be null.
     */
    public ReferenceTree getParentView() {
        ReferenceTree parentView=(ReferenceTree)super.getParentView();
        if ( parentView == null) {
            if ( getContainer() instanceof TDIMReferences) {
                parentView = ((TDIMReferences) getContainer()).getTree();
            }
        }
        return parentView;
    }

    /**
     * Refreshes the selected node in the tree model and then reselects it, so the tree shows the
     * edited values; it does nothing when there is no view or no selection.
     */
    public void updateParentView() {
        ReferenceTree parentView = getParentView();
        if ( parentView != null) {
            Object rev = parentView.getSelectedObject();
            if ( rev != null) {
                ((ReferenceTreeModel) parentView.getModel()).refresh(rev);
                parentView.selectObject(rev);
            }
        }
    }

    /**
     * Called after the edited object changes; each editor then reloads its fields or tables from
     * the new reference.
     */
    public void setup() {
        generalInfoEditor.setup();
        buildVariablesEditor.setup();
        runtimeVariablesEditor.setup();
    }

    /**
     * Renderer for the build variables' value column. A null or whitespace-only value, for example
     * "  ", which trims to length 0, is drawn as a localized placeholder in the error colour; any
     * other text is drawn as it is.
     */
    private class UnspecifiedValueEditor extends JLabel implements TableCellRenderer {
        public Component getTableCellRendererComponent( JTable table,Object value,boolean isSelected,boolean hasFocus,int row,int column) {
            String s = ( String) value;
            if ( s == null || s.trim().length() == 0) {
                setText( IAResourceBundle.getValue("Designer.Customizer.ADIMReference.variables.noValSpecified"));
                setForeground( ColorScheme.errorColor());
            } else {
                setText( s);
                setForeground( ColorScheme.textColor());
            }
            setFont( table.getFont());
            return this;
        }
    }

    /**
     * Draws read-only columns in gray. isSelected and hasFocus are ignored, so selected rows look
     * the same as the others.
     */
    private class DisabledValueEditor extends JLabel implements TableCellRenderer {
        public Component getTableCellRendererComponent( JTable table,Object value,boolean isSelected,boolean hasFocus,int row,int column) {
            setForeground( Color.gray);
            setText(( String) value);
            setFont( table.getFont());
            return this;
        }
    }

    /**
     * Rows are indices into the build or runtime variable vector, and the columns are name,
     * description and value in that order.
     */
    private class DIMVariableTableModel extends AbstractTableModel {
        private final String[] columnNames = {
            IAResourceBundle.getValue("Designer.DIMVariable.colName"),
            IAResourceBundle.getValue("Designer.DIMVariable.colDesc"),
            IAResourceBundle.getValue("Designer.DIMVariable.colValue")
        };

        /**
         * 0 selects build variables, and any other value selects runtime variables.
         */
        private int variableScope =0;

        public DIMVariableTableModel( int variableScope) {
            this.variableScope = variableScope;
        }

        public int getColumnCount() {
            return columnNames.length;
        }

        public String getColumnName( int col) {
            return columnNames[col];
        }

        /**
         * Only the value column can be edited in the table.
         */
        public boolean isCellEditable( int row,int col) {
            return col == 2;
        }

        public Class getColumnClass( int col) {
            return String.class;
        }

        /**
         * The vector is fetched again on every call. With no edited object, or a column outside 0
         * to 2, the result is null.
         */
        public Object getValueAt( int row,int col) {
            if ( getEditedObject() != null) {
                DIMReference dimRef = ( DIMReference) getEditedObject();
                Vector dimVars = variableScope == 0 ? dimRef.getBuildVariables() : dimRef.getRuntimeVariables();
                if ( col == 1) {
                    return (( DIMVariable) dimVars.elementAt(row)).getDescription();
                } else if ( col == 0) {
                    return (( DIMVariable) dimVars.elementAt(row)).getName();
                } else if ( col == 2) {
                    return (( DIMVariable) dimVars.elementAt(row)).getValue();
                }
            }
            return null;
        }

        /**
         * Changes the DIMVariable in place, then fires a cell update that reaches
         * DIMReferenceVariableEditor.tableChanged, which is registered as this model's listener.
         */
        public void setValueAt( Object value,int row,int col) {
            if ( getEditedObject() != null) {
                DIMReference dimRef = ( DIMReference) getEditedObject();
                Vector dimVars = variableScope == 0 ? dimRef.getBuildVariables() : dimRef.getRuntimeVariables();
                if ( col == 1) {
                    (( DIMVariable) dimVars.elementAt(row)).setDescription(( String) value);
                } else if ( col == 0) {
                    (( DIMVariable) dimVars.elementAt(row)).setName(( String) value);
                } else if ( col == 2) {
                    (( DIMVariable) dimVars.elementAt(row)).setValue(( String) value);
                }
                fireTableCellUpdated( row,col);
            }
        }

        /**
         * With no edited object the table has no rows.
         */
        public int getRowCount() {
            if ( getEditedObject() != null) {
                DIMReference dimRef = ( DIMReference) getEditedObject();
                if ( variableScope == 0) {
                    return dimRef.getBuildVariables().size();
                } else {
                    return dimRef.getRuntimeVariables().size();
                }
            }
            return 0;
        }
    }

    /**
     * Read-only view of the reference's meta tags. Columns are name, value, description, so value
     * comes before description here, unlike in the variable table.
     */
    private class DIMMetaInfoTableModel extends AbstractTableModel {
        private final String[] columnNames = {
            IAResourceBundle.getValue("Designer.DIMMetaInfo.colName"),
            IAResourceBundle.getValue("Designer.DIMMetaInfo.colValue"),
            IAResourceBundle.getValue("Designer.DIMMetaInfo.colDesc")
        };

        public int getColumnCount() {
            return columnNames.length;
        }

        public String getColumnName( int col) {
            return columnNames[col];
        }

        /**
         * No cell is editable, so JTable editing never calls this model's setValueAt.
         */
        public boolean isCellEditable( int row,int col) {
            return false;
        }

        public Class getColumnClass( int col) {
            return String.class;
        }

        public Object getValueAt( int row,int col) {
            if ( getEditedObject() != null) {
                Vector dimMetaTags = (( DIMReference) getEditedObject()).getDIMMetaTags();
                if ( col == 1) {
                    return (( DIMMetaTag) dimMetaTags.elementAt(row)).getValue();
                } else if ( col == 0) {
                    return (( DIMMetaTag) dimMetaTags.elementAt(row)).getName();
                } else if ( col == 2) {
                    return (( DIMMetaTag) dimMetaTags.elementAt(row)).getDescription();
                }
            }
            return null;
        }

        public void setValueAt( Object value,int row,int col) {
            if ( getEditedObject() != null) {
                Vector dimMetaTags = (( DIMReference) getEditedObject()).getDIMMetaTags();
                if ( col == 1) {
                    (( DIMMetaTag) dimMetaTags.elementAt(row)).setValue(( String) value);
                } else if ( col == 0) {
                    (( DIMMetaTag) dimMetaTags.elementAt(row)).setName(( String) value);
                } else if ( col == 2) {
                    (( DIMMetaTag) dimMetaTags.elementAt(row)).setDescription(( String) value);
                }
                fireTableCellUpdated( row,col);
            }
        }

        public int getRowCount() {
            if ( getEditedObject() != null) {
                return (( DIMReference) getEditedObject()).getDIMMetaTags().size();
            } else {
                return 0;
            }
        }
    }

    /**
     * General tab: read-only fields for name, source path, unique id and version, an editable
     * destination path, and the meta tag table; the choose button replaces the reference's
     * contents from a .dim file.
     */
    private class DIMReferenceGeneralInfoEditor extends GridPanel implements ActionListener,TextActionListener {
        private TextLabel nameLabel;

        private TextLabel srcPathLabel;

        private TextLabel destPathLabel;

        private TextLabel uniqueIdLabel;

        private TextLabel versionLabel;

        private TextLabel metaInfoLabel;

        private TextField nameField;

        private TextField srcPathField;

        private TextField destPathField;

        private TextField uniqueIdField;

        private TextField versionField;

        private JTable metaInfoTable;

        private DIMMetaInfoTableModel metaInfoTableModel;

        private JScrollPane metaInfoScrollPane;

        private Button chooseButton;

        public DIMReferenceGeneralInfoEditor() {
            setFont(UIFonts.DEFAULT_FONT);
            createComponents();
            layoutComponents();
            // This runs while the outer dashboard is still being built; when there is no edited
            // object yet, setup changes nothing.
            setup();
            ComponentRegistry.register(this);
        }

        /**
         * On a parse failure an error dialog is shown and the method returns, leaving the
         * reference untouched. On success the parsed data is copied into the edited reference, and
         * every tab is reloaded.
         */
        public void actionPerformed( ActionEvent e) {
            if ( e.getSource().equals(chooseButton)) {
                String path = chooseDIMFile( Frames.getFrame(this));
                if ( path != null) {
                    DIMReference dimRef = null;
                    try {
                        dimRef = DIMReferenceFactory.parse(path);
                    } catch (DimParseException ex) {
                        showParseError( path,ex,Frames.getFrame( this));
                        return;
                    }
                    (( DIMReference) ADIMReference.this.getEditedObject()).initFromDIMReference(dimRef);
                    // The outer setup is called rather than this editor's own, because the parsed
                    // file can bring different variable lists, which the other two tabs must show.
                    ADIMReference.this.setup();
                    ADIMReference.this.getParentView().repaint();
                }
            }
        }

        /**
         * Fills the fields from the edited reference. A null or blank source path is replaced by a
         * placeholder in the error colour, so the field's text is not always the real path.
         */
        public void setup() {
            if ( ADIMReference.this.getEditedObject() != null) {
                DIMReference dimRef = (( DIMReference) ADIMReference.this.getEditedObject());
                nameField.setText( dimRef.getDimName());
                if ( dimRef.getSourcePath() != null && dimRef.getSourcePath().trim().length() != 0) {
                    srcPathField.setText( dimRef.getSourcePath());
                    srcPathField.setForeground( ColorScheme.textColor());
                } else {
                    srcPathField.setText( IAResourceBundle.getValue("Designer.Customizer.ADIMReference.dimName.noValSpecified"));
                    srcPathField.setForeground( ColorScheme.errorColor());
                }
                destPathField.setText( dimRef.getDestinationPath());
                uniqueIdField.setText( dimRef.getUuid());
                versionField.setText( dimRef.getVersion());
                // Makes the meta tag table re-read its rows from the reference.
                metaInfoTableModel.fireTableDataChanged();
            }
        }

        /**
         * Only destPathField has this listener. Its text is reported under "destinationPath", with
         * null passed as the old value.
         */
        public void textActionPerformed( TextActionEvent e) {
            if ( e.getSource() == destPathField) {
                ADIMReference.this.propertyChange(ADIMReference.this.getEditedObject(),"destinationPath",null,destPathField.getText());
            }
        }

        /**
         * Fills the localized message template by replacing #DIM_FILE# with the path and
         * #ERR_MESSAGE# with the parser's message.
         */
        private void showParseError( String dimPath,DimParseException error,Frame parent) {
            IAStatement message = new IAStatement( IAResourceBundle.getValue("Designer.Customizer.TDIMReferences.dimParseErrDlg.desc"));
            message.setVariable("#DIM_FILE#",dimPath);
            message.setVariable("#ERR_MESSAGE#",error.getMessage());
            new ErrorDialog( parent,IAResourceBundle.getValue("Designer.Customizer.installAnywhere"),IAResourceBundle.getValue("Designer.Customizer.TDIMReferences.dimParseErrDlg.title"),message.toString()).setVisible(true);
        }

        /**
         * Returns null when the dialog result is not 0 or no file name is selected. Otherwise it
         * returns the directory path and the file name joined by plain concatenation, with no
         * separator inserted.
         */
        private String chooseDIMFile( Frame parent) {
            FileChooser chooser = new FileChooser(IAResourceBundle.getValue("Designer.Customizer.TDIMReferences.addDIMRefTitle"),0);
            chooser.addFilter(".dim",IAResourceBundle.getValue("Designer.Customizer.TDIMReferences.dimExtFilter"));
            // Only the .dim filter is offered in the dialog.
            chooser.setAcceptAllFileFilterUsed( false);
            String path = null;
            if ( chooser.showOpenDialog(parent) == 0) {
                path = chooser.getSelectedFileName();
                if ( path != null) {
                    path = chooser.getDirectoryPath() + path;
                }
            }
            return path;
        }

        private void createComponents() {
            chooseButton = new Button( IAResourceBundle.getValue("Designer.Customizer.ADIMReferences.chooseDIMReference"));
            chooseButton.addActionListener(this);
            nameLabel = new TextLabel( IAResourceBundle.getValue("Designer.Customizer.ADIMReference.general.name"));
            srcPathLabel = new TextLabel( IAResourceBundle.getValue("Designer.Customizer.ADIMReference.general.srcPath"));
            destPathLabel = new TextLabel( IAResourceBundle.getValue("Designer.Customizer.ADIMReference.general.destPath"));
            uniqueIdLabel = new TextLabel( IAResourceBundle.getValue("Designer.Customizer.ADIMReference.general.uniqueID"));
            versionLabel = new TextLabel( IAResourceBundle.getValue("Designer.Customizer.ADIMReference.general.version"));
            metaInfoLabel = new TextLabel( IAResourceBundle.getValue("Designer.Customizer.ADIMReference.general.metaInfo"));
            nameField = new TextField();
            // Name, source path, unique id and version are display-only; only destPathField
            // accepts edits.
            nameField.setEditable( false);
            srcPathField = new TextField();
            srcPathField.setEditable( false);
            destPathField = new TextField();
            destPathField.addTextActionListener(this);
            uniqueIdField = new TextField();
            uniqueIdField.setEditable( false);
            versionField = new TextField();
            versionField.setEditable( false);
            // The model is kept in a field so that setup can fire data-changed events on it.
            metaInfoTable = new JTable( metaInfoTableModel = new DIMMetaInfoTableModel());
            metaInfoTable.getColumnModel().getColumn(0).setCellRenderer( new DisabledValueEditor());
            metaInfoTable.getColumnModel().getColumn(1).setCellRenderer( new DisabledValueEditor());
            metaInfoTable.getColumnModel().getColumn(2).setCellRenderer( new DisabledValueEditor());
            // Column 2 of this model is the description column, given the widest minimum width.
            metaInfoTable.getColumnModel().getColumn(2).setMinWidth( 350);
            metaInfoScrollPane = new JScrollPane( metaInfoTable);
            metaInfoScrollPane.getViewport().setBackground( Color.white);
        }

        private void layoutComponents() {
            // counter is the grid row: 0 name, 1 source path with the choose button, 2 unique id
            // and version side by side, 3 destination path, 4 meta information label, 5 the table.
            int counter = 0;
            add( nameLabel,0,counter,1,1,GridBagConstraints.NONE,new Insets( 5,10,0,0),GridBagConstraints.WEST,0.0,0.0);
            add( nameField,1,counter,0,1,GridBagConstraints.HORIZONTAL,new Insets( 5,5,0,10),GridBagConstraints.WEST,1.0,0.0);
            counter++;
            add( srcPathLabel,0,counter,1,1,GridBagConstraints.NONE,new Insets( 5,10,0,0),GridBagConstraints.WEST,0.0,0.0);
            add( srcPathField,1,counter,1,1,GridBagConstraints.HORIZONTAL,new Insets( 5,5,0,5),GridBagConstraints.WEST,1.0,0.0);
            add( chooseButton,2,counter,0,1,GridBagConstraints.NONE,new Insets( 5,5,0,10),GridBagConstraints.EAST,0.0,0.0);
            counter++;
            add( uniqueIdLabel,0,counter,1,1,GridBagConstraints.NONE,new Insets( 5,10,0,0),GridBagConstraints.WEST,0.0,0.0);
            add( uniqueIdField,1,counter,1,1,GridBagConstraints.HORIZONTAL,new Insets( 5,5,0,5),GridBagConstraints.WEST,1.0,0.0);
            add( versionLabel,2,counter,1,1,GridBagConstraints.NONE,new Insets( 5,5,0,0),GridBagConstraints.WEST,0.0,0.0);
            add( versionField,3,counter,0,1,GridBagConstraints.HORIZONTAL,new Insets( 5,5,0,10),GridBagConstraints.WEST,0.0,0.0);
            counter++;
            add( destPathLabel,0,counter,1,1,GridBagConstraints.NONE,new Insets( 5,10,0,0),GridBagConstraints.WEST,0.0,0.0);
            add( destPathField,1,counter,0,1,GridBagConstraints.HORIZONTAL,new Insets( 5,5,0,10),GridBagConstraints.WEST,1.0,0.0);
            counter++;
            add( metaInfoLabel,0,counter,1,1,GridBagConstraints.NONE,new Insets( 5,10,0,0),GridBagConstraints.WEST,0.0,0.0);
            counter++;
            // The table has weight 1.0 on both axes, so it takes up any extra space.
            add( metaInfoScrollPane,0,counter,0,0,GridBagConstraints.BOTH,new Insets( 1,10,10,10),GridBagConstraints.CENTER,1.0,1.0);
        }

        /**
         * Only this panel's background is changed; the fields keep their own colours.
         */
        public void normalize() {
            setBackground( getParent().getBackground());
        }
    }

    /**
     * One variable tab: a description label over a table. The editor listens to its own model so
     * that value edits also refresh the tree and mark the reference dirty.
     */
    private class DIMReferenceVariableEditor extends GridPanel implements TableModelListener {
        private int tableType = 0;

        private TextLabel label;

        private JTable table;

        private DIMVariableTableModel tableModel;
        private JScrollPane scrollPane;

        /**
         * The constructor's setup fires a data-changed event through the listener that createTable
         * has just registered; tableChanged ignores it, as described there.
         */
        public DIMReferenceVariableEditor( int tableType) {
            this.tableType = tableType;
            createTable();
            layoutComponents();
            setup();
            ComponentRegistry.register(this);
        }

        private void createTable() {
            // tableType 0 shows the build description; any other value shows the runtime
            // description.
            String desc = tableType == 0 ? IAResourceBundle.getValue("Designer.DIMBuildVariables.desc") : IAResourceBundle.getValue("Designer.DIMRuntimeVariables.desc");
            label = new TextLabel( desc);
            table = new JTable( tableModel = new DIMVariableTableModel(tableType));
            table.getModel().addTableModelListener( this);
            table.getColumnModel().getColumn(0).setCellRenderer( new DisabledValueEditor());
            table.getColumnModel().getColumn(1).setCellRenderer( new DisabledValueEditor());
            // The file chooser editor and the placeholder renderer are added for build variables
            // only; the runtime value column keeps JTable's default editor and renderer.
            if ( tableType == 0) {
                FileChooserEditor ce = new FileChooserEditor( IAResourceBundle.getValue("Designer.Customizer.BuildVariable.browseTitle"),1);
                table.getColumnModel().getColumn(2).setCellEditor( ce);
                table.getColumnModel().getColumn(2).setCellRenderer( new UnspecifiedValueEditor());
            }
            scrollPane = new JScrollPane( table);
            scrollPane.getViewport().setBackground( Color.white);
        }

        private void layoutComponents() {
            add( label,0,0,1,1,GridBagConstraints.NONE,new Insets( 10,5,5,5),GridBagConstraints.WEST,1.0,0.0);
            add( scrollPane,0,1,0,1,GridBagConstraints.BOTH,new Insets( 5,5,10,5),GridBagConstraints.WEST,1.0,1.0);
        }

        /**
         * JTable must re-query the row count and cells after the edited object changes, and this
         * event makes it do so.
         */
        public void setup() {
            tableModel.fireTableDataChanged();
        }

        public void normalize() {
            setBackground( getParent().getBackground());
        }

        /**
         * Runs for every model event, but acts only on the value column. A fireTableDataChanged
         * event has first row 0 and column TableModelEvent.ALL_COLUMNS (-1), so getValueAt(0,-1)
         * returns null without indexing the vector, and the col check skips it. For an edit at row
         * 3, column 2, the value already stored by setValueAt is written again, the tree is
         * refreshed, and the reference is marked dirty.
         */
        public void tableChanged( TableModelEvent e) {
            int row = e.getFirstRow();
            int col = e.getColumn();
            String value = ( String) (( TableModel) e.getSource()).getValueAt(row,col);
            if ( col == 2) {
                if ( ADIMReference.this.getEditedObject() != null) {
                    DIMReference dimRef = ( DIMReference) ADIMReference.this.getEditedObject();
                    Vector dimVars = null;
                    if ( tableType == 0) {
                        dimVars = dimRef.getBuildVariables();
                    } else {
                        dimVars = dimRef.getRuntimeVariables();
                    }
                    (( DIMVariable) dimVars.elementAt(row)).setValue( value);
                    // The tree is refreshed first and the reference's dirty flags are set
                    // afterwards.
                    ADIMReference.this.updateParentView();
                    dimRef.setDirtyFlags();
                }
            }
        }
    }
}
