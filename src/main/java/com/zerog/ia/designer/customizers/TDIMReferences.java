/*
 * Edits the installer's list of DIM references. A tree lists them, Add prompts for a .dim file and
 * parses it into a new reference, and Remove detaches the selected one. A card panel shows either
 * a dashboard for the selected reference or a placeholder. The inner tree model reads straight
 * from the installer's DIM reference vector, so a reload after an add or remove shows the change,
 * and its selection handler switches cards. actionPerformed works out what to select next and
 * hands it to postActionTreeCleanup. createUI must run before setup or any button action.
 */
package com.zerog.ia.designer.customizers;

import com.installshield.dim.factory.DimParseException;
import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.dim.DIMReference;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.util.IAResourceBundle;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.TreePath;

import unnamed.DesignerColors;
import unnamed.InstanceIcon;
import unnamed.DesignerFileChooser;
import unnamed.CustomizerTree;
import unnamed.CustomizerTreeCellRenderer;
import unnamed.CustomizerTreeModel;
import unnamed.TreeHeader;
import unnamed.TreePane;
import unnamed.DIMReferenceLoader;
import unnamed.TextColors;
import unnamed.DesignerFonts;
import unnamed.LayoutHelper;
import unnamed.FrameFinder;
import unnamed.SwitchCardLayout;
import unnamed.CustomizerButton;
import unnamed.BasicPanel;
import unnamed.ConstraintPanel;
import unnamed.MessageDialog;

public class TDIMReferences extends TaskCustomizer implements ActionListener
{
    /**
     * Keeps no list of its own; every count and child comes from the installer's DIM reference
     * vector.
     */
    private DIMReferenceTreeModel treeModel;

    private CustomizerButton addButton;
    private CustomizerButton removeButton;
    private TreePane tree;
    private SwitchCardLayout cardLayout;
    private BasicPanel cardPanel;
    /**
     * Shown on the "dimCust" card and pointed at the selected reference.
     */
    private ActionDashboard dashboard;

    /**
     * Set by the model's selectionChanged. It is null when nothing is selected or the root is
     * selected.
     */
    private DIMReference selectedReference;

    /**
     * Equals the tree width literal that createTreePanel passes to TreePane.
     */
    public final int treeWidth = 390;
    public final int rowHeight = 25;

    public TDIMReferences( ZGTaskButton button, DesignerHost host )
    {
        super( button, host );
    }

    public String getAddReferenceLabel()
    {
        return IAResourceBundle.getValue( "Designer.Customizer.TDIMReferences.addDIMReference" );
    }

    public String getAddDIMsLabel()
    {
        return IAResourceBundle.getValue( "Designer.Customizer.TDIMReferences.addDIMs" );
    }

    public String getReferenceListLabel()
    {
        return IAResourceBundle.getValue( "Designer.Customizer.TDIMReferences.DIMReferenceList" );
    }

    @Override
    public CustomizerTree getTree()
    {
        // Stays null until createUI has built the tree pane.
        if ( tree != null )
        {
            return tree.getTree();
        }
        else
        {
            return null;
        }
    }

    //
    // Convenience method for executing common code after an add or remove
    // causes a change to the tree.
    //

    public void postActionTreeCleanup( InstallPiece object )
    {
        // Reload comes first so the model matches the installer's vector before the object is
        // selected in it.
        treeModel.reload();

        // With a null object nothing is reselected, the Remove button is disabled and the
        // dashboard is given null.
        if ( object != null )
        {
            tree.getTree().deselectAll();
            tree.getTree().selectObject( object );
            tree.scrollToSelection();
        }

        tree.invalidate();
        updateRemoveButton( object );
        dashboard.setObject( object );
    }

    @Override
    public void createUI()
    {
        setAccentColor( DesignerColors.accentColor() );
        setForeground( TextColors.foreground() );
        setBackground( Dashboard.customizerBackground );
        setFont( DesignerFonts.customizerFont );

        // The tree panel fills the top row and the card panel sits below it.
        JComponent panel1 = createTreePanel();
        add( panel1, 0, 0, 1, 1, 1, new Insets( 2, 4, 0, 3 ), 10, 1.0, 1.0 );

        JComponent panel2 = createCardPanel();
        add( panel2, 0, 1, 1, 1, 1, new Insets( 3, 3, 0, 0 ), 10, 1.0, 0.0 );

        // Perform Listener Registration

        addListeners();

        LayoutHelper.finishLayout( this );
    }

    public void addListeners()
    {
        addButton.addActionListener( this );
        removeButton.addActionListener( this );
    }

    private JComponent createCardPanel()
    {
        cardPanel = new BasicPanel();
        // Keeps the dashboard area at least 325 pixels high.
        cardPanel.setMinimumSize( new Dimension( cardPanel.getWidth(), 325 ) );

        cardLayout = new SwitchCardLayout();
        cardPanel.setLayout( cardLayout );

        // Linking the dashboard back to this customizer lets it reach the installer being edited.
        dashboard = new ADIMReference();
        dashboard.setContainer( this );

        cardPanel.add( "dimCust", dashboard );

        ANone anone = new ANone( IAResourceBundle.getValue( "Designer.Customizer.TDIMReferences.noDIMRef" ) );
        cardPanel.add( "noDIM", anone );
        // Starts on the placeholder until a reference is selected in the tree.
        cardLayout.show( cardPanel, "noDIM" );

        return cardPanel;
    }

    private JComponent createTreePanel()
    {
        ConstraintPanel panel1 = new ConstraintPanel();

        treeModel = new DIMReferenceTreeModel();
        TreeHeader contents = new TreeHeader( this, 8, getAddDIMsLabel(), getReferenceListLabel() );
        DIMReferenceTreeCellRenderer renderer = new DIMReferenceTreeCellRenderer( treeModel );

        tree = new TreePane( treeModel, contents, renderer, 390 );
        // Shows handles at the top level because the hidden root's children are the references.
        tree.getTree().setShowsRootHandles( true );

        BasicPanel panel2 = new BasicPanel();
        panel2.setLayout( new GridLayout() );

        addButton = new CustomizerButton( getAddReferenceLabel() );
        removeButton = new CustomizerButton( IAResourceBundle.getValue( "Designer.Customizer.remove" ) );

        panel1.setFont( DesignerFonts.panelFont );

        panel2.add( addButton );
        panel2.add( removeButton );

        panel1.add( tree, 0, 1, 0, 1, 1, new Insets( 0, 0, 0, 0 ), 10, 1.0, 1.0 );
        panel1.add( panel2, 0, 2, 1, 1, 0, new Insets( 0, 0, 0, 10 ), 10, 1.0, 0.0 );

        return panel1;
    }

    /**
     * Remove is enabled only for a DIMReference. Null and any other object disable it.
     */
    public void updateRemoveButton( Object object )
    {
        if ( object != null && ( object instanceof DIMReference ) )
        {
            removeButton.setEnabled( true );
        }
        else
        {
            removeButton.setEnabled( false );
        }
    }

    @Override
    public void setup()
    {

        // Initial selection. This is the first object in the tree. This gets
        // changed after every add or remove

        tree.refresh();
        // Selects the first reference, if there is one. With no references, getChild returns null
        // and Remove stays disabled.
        tree.getTree().deselectAll();
        Object object = treeModel.getChild( treeModel.getRoot(), 0 );
        if ( object != null )
        {
            tree.getTree().selectObject( object );
        }
        updateRemoveButton( object );
    }

    /**
     * For Remove, the next selection is chosen before the piece leaves the vector, because
     * findNextReference needs its index. For a list A, B, C, removing B selects C. Removing C
     * finds no next reference, and with three children it falls back to A. Removing the only
     * reference leaves nothing selected.
     */
    public void actionPerformed( ActionEvent actionevent )
    {
        InstallPiece dimreference = null;

        if ( actionevent.getSource().equals( addButton ) )
        {
            dimreference = addDIMReferenceFromFile();
        }
        else if ( actionevent.getSource().equals( removeButton ) )
        {
            InstallPiece installpiece = ( InstallPiece ) tree.getTree().getSelectedObject();
            if ( installpiece != null && ( installpiece instanceof DIMReference ) )
            {
                dimreference = ( InstallPiece ) treeModel.findNextReference( installpiece );
                if ( dimreference == null && treeModel.getChildCount( treeModel.getRoot() ) != 1 )
                {
                    dimreference = ( InstallPiece ) treeModel.getChild( treeModel.getRoot(), 0 );
                }

                // Listeners are notified while the piece is still in the trees, and then it is
                // detached.
                installpiece.notifyAllTargetListeners();
                installpiece.removeFromTrees();
            }
        }

        // OK, now determine which object should be selected in the
        // tree, update the dashboard accordingly, do the layout,
        // and update the remove button.

        if ( dimreference == null && !actionevent.getSource().equals( removeButton ) )
        {
            // After a cancelled or failed Add, the current selection is kept. After a Remove with
            // no next reference, the selection stays null.
            dimreference = ( InstallPiece ) tree.getTree().getSelectedObject();
        }

        postActionTreeCleanup( dimreference );

        // Lets the host refresh whatever depends on the installer's contents after the change.
        super.host.refreshAfterMerge();
    }

    private void showParseError( String dimFile, DimParseException dpex, Frame frame )
    {
        // Fills the file name and the parser's message into the localized dialog text.
        IAStatement msg = new IAStatement( IAResourceBundle.getValue( "Designer.Customizer.TDIMReferences.dimParseErrDlg.desc" ) );
        msg.setVariable( "#DIM_FILE#", dimFile );
        msg.setVariable( "#ERR_MESSAGE#", dpex.getMessage() );
        MessageDialog err = new MessageDialog( frame, IAResourceBundle.getValue( "Designer.Customizer.installAnywhere" ), IAResourceBundle
                .getValue( "Designer.Customizer.TDIMReferences.dimParseErrDlg.title" ), msg.toString() );
        err.setVisible( true );
    }

    /**
     * Prompts for the ".dim" file and, when successfully parsed, adds a new
     * DIMReference object to the Installer.
     * 
     * @return DIMReference The newly added DIMReference object. null if the user
     *         hit "Cancel" or the file could not be parsed.
     */

    private DIMReference addDIMReferenceFromFile()
    {
        String file = chooseDIMFile( FrameFinder.findFrame( this ) );

        if ( file != null )
        {

            // Parse the *.DIM file and instantiate the DIMReference. If the
            // parse fails, then show an error message and cancel the whole
            // operation. Don't add the Reference unless it can be parsed
            // completely.

            DIMReference dimRef = null;
            try
            {
                // Parsing happens before the installer is touched, so a failed parse leaves it
                // unchanged.
                dimRef = DIMReferenceLoader.load( file );
            }
            catch ( DimParseException dpex )
            {
                showParseError( file, dpex, FrameFinder.findFrame( this ) );
                return null;
            }

            // Add the newly created DIMReference object to the Installer's
            // vector and to the designer's visual children.

            Installer installer = getInstaller();
            // The reference goes into the installer's vector, which the tree model reads, and into
            // its visual children, then joins the install tree.
            installer.addDIMReference( dimRef );
            installer.addVisualChild( dimRef, -1 );

            dimRef.addToInstallTree();

            // A whole new DIMReference was added to the Installer, so return it:

            return dimRef;

        }

        return null;
    }

    /**
     * Prompts for the ".dim" file with a file chooser.
     * 
     * @param frame
     *            The dialog's parent frame
     * @return The path and filename of the user's choice, or null if the user
     *         hit "Cancel".
     */

    private String chooseDIMFile( Frame frame )
    {
        DesignerFileChooser chooser = new DesignerFileChooser( IAResourceBundle.getValue( "Designer.Customizer.TDIMReferences.addDIMRefTitle" ), 0 );
        chooser.addExtensionFilter( ".dim", IAResourceBundle.getValue( "Designer.Customizer.TDIMReferences.dimExtFilter" ) );
        // Only files matching the .dim filter can be picked.
        chooser.setAcceptAllFileFilterUsed( false );

        String dimFile = null;

        int status = chooser.showOpenDialog( frame );
        switch ( status )
        {
        case DesignerFileChooser.CANCEL_OPTION:
            break;
        case DesignerFileChooser.APPROVE_OPTION:
            dimFile = chooser.getSelectedFileName();
            if ( dimFile != null )
            {
                // The full path is the selected directory string followed directly by the file
                // name.
                dimFile = chooser.getSelectedDirectory() + dimFile;
            }
            break;
        // Any other dialog status returns null, like Cancel.
        default:
            break;
        }

        return dimFile;
    }

    /***************************************************************************
     * Inner class that implements the renderer
     ***************************************************************************/

    class DIMReferenceTreeCellRenderer extends CustomizerTreeCellRenderer
    {
        public DIMReferenceTreeCellRenderer( CustomizerTreeModel treeModel )
        {
            super( treeModel );
        }

        /**
         * Returns null for any node that is not a DIMReference, such as the root.
         */
        @Override
        public Icon getSpecialNodeIcon( Object obj )
        {
            InstanceIcon icon = null;

            if ( obj instanceof DIMReference )
            {
                icon = new InstanceIcon( ( ( DIMReference ) obj ).getInstanceIcons() );
            }

            return icon;
        }
    }

    /***************************************************************************
     * Inner class that implements the TreeModel for the DIMReference objects
     ***************************************************************************/

    private class DIMReferenceTreeModel extends CustomizerTreeModel
    {

        public DIMReferenceTreeModel()
        {
            super( TDIMReferences.this );
        }

        /**
         * Maps a row directly to the same index in the installer's DIM reference vector.
         */
        @Override
        public Object getNodeAtRow( int row )
        {
            return TDIMReferences.this.getInstaller().getDIMReferences().elementAt( row );
        }

        /**
         * Returns the element after the given one, or null when it is the last one. If the
         * reference is not in the vector, indexOf gives -1, so the first element is returned when
         * the list is not empty.
         */
        private Object findNextReference( Object dimRef )
        {
            InstallPiece ip = ( InstallPiece ) dimRef;
            int index = TDIMReferences.this.getInstaller().getDIMReferences().indexOf( ip );

            if ( ( index + 1 ) < TDIMReferences.this.getInstaller().getDIMReferences().size() )
            {
                return TDIMReferences.this.getInstaller().getDIMReferences().elementAt( index + 1 );
            }

            return null;
        }

        /**
         * Only the root has children. The count is zero unless the customized object is an
         * InstallPiece.
         */
        @Override
        public int getChildCount( Object obj )
        {
            if ( obj != root )
            {
                return 0;
            }
            else
            {
                Object object = TDIMReferences.this.getCustomizedObject();
                return ( ( object == null || !( object instanceof InstallPiece ) ) ?

                0
                        :

                        TDIMReferences.this.getInstaller().getDIMReferences().size() );
            }
        }

        /**
         * Returns null for non-root parents, for a missing or non-InstallPiece customized object,
         * and for an index past the end.
         */
        @Override
        public Object getChild( Object obj, int childIdx )
        {
            if ( obj == root )
            {
                Object object = TDIMReferences.this.getCustomizedObject();
                if ( object == null )
                {
                    return null;

                }
                if ( object instanceof InstallPiece )
                {

                    if ( TDIMReferences.this.getInstaller().getDIMReferences().size() > childIdx )
                    {
                        return TDIMReferences.this.getInstaller().getDIMReferences().elementAt( childIdx );
                    }
                }
            }

            return null;
        }

        /**
         * Non-root nodes are assumed to be DIMReferences and are named by their visual name.
         */
        @Override
        public String getNodeName( Object object )
        {
            if ( object != root )
            {
                return ( ( DIMReference ) object ).getVisualNameSelf();
            }
            else
            {
                return "Root";
            }
        }

        @Override
        public void selectionChanged( TreeSelectionEvent tse )
        {
            Object obj = null;
            TreePath tp = tse.getNewLeadSelectionPath();
            Object newSelection = null;

            // Shows the dashboard card only for a DIMReference. A non-root selection of another
            // type changes nothing, while no selection or the root selection shows the placeholder
            // and clears selectedReference.
            if ( ( tp != null ) && ( ( Object ) ( newSelection = tp.getLastPathComponent() ) != null ) && ( newSelection != root ) )
            {
                if ( newSelection instanceof DIMReference )
                {
                    selectedReference = ( DIMReference ) newSelection;
                    cardLayout.show( cardPanel, "dimCust" );
                    dashboard.setObject( newSelection );
                }

            }
            else
            {
                cardLayout.show( cardPanel, "noDIM" );
                selectedReference = null;
            }
        }
    } // end DIMReferenceTreeModel

} // end TDIMReferences
