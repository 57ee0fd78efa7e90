/*
 * Shows the installer's uninstall categories and their visual children as a tree beside a table of
 * check or radio cells, so each uninstall action can be assigned to features (bundles) or to
 * components, and so actions and files can be added, removed, reordered, re-parented or dropped
 * in. ActionsTreeModel turns the category list cached by setup() into depth-first rows, and
 * ActionsTableModel maps each row (via getNodeAtRow) and each column (a bundle or a component) to
 * a Boolean, writing clicks back through applyInstallState. The displayingComponents flag,
 * switched by the header's selector, decides the columns, the renderer and the cell editor
 * together. upperContainerLayout must run before setup, addListeners or componentShown, since they
 * use the tree table, header and buttons it creates. Button clicks reach actionPerformed, which
 * edits the visual-children vectors, marks the installer dirty and passes the moved piece to
 * postActionTreeCleanup.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.InstallTreeCustomizer;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.designer.gui.zgtreetable.TTBoolean;
import com.zerog.ia.designer.update.UpdateFacade;
import com.zerog.ia.designer.util.DesignerUtil;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.InstallBundle;
import com.zerog.ia.installer.InstallComponent;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.actions.ActionContainer;
import com.zerog.ia.installer.actions.ActionGroup;
import com.zerog.ia.installer.actions.ExecuteUninstallAction;
import com.zerog.ia.installer.actions.InstallDirectory;
import com.zerog.ia.installer.actions.InstallUninstaller;
import com.zerog.ia.installer.actions.UninstallCategory;
import com.zerog.ia.installer.dim.DIMReference;
import com.zerog.ia.installer.hosts.InstallHost;
import com.zerog.ia.installer.hosts.OSHost;
import com.zerog.ia.installer.uninstall.UninstallHost;
import com.zerog.ia.installer.util.Preferences;
import com.zerog.ia.installer.util.magicfolders.InstallDirMF;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreePath;

import unnamed.ActionPropertiesPanel;
import unnamed.AddFilesDialog;
import unnamed.CheckboxCellRenderer;
import unnamed.ColorScheme;
import unnamed.ColoredTabbedPane;
import unnamed.CompositeIcon;
import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.DesignerLog;
import unnamed.EditionFeatures;
import unnamed.FormPanel;
import unnamed.GridBagPanel;
import unnamed.GuiUtil;
import unnamed.IconButton;
import unnamed.InstallTree;
import unnamed.InstallTreeCellRenderer;
import unnamed.InstallTreeModel;
import unnamed.MessageDialog;
import unnamed.OptionSelector;
import unnamed.PlainPanel;
import unnamed.PlainStateBox;
import unnamed.PlatformPiece;
import unnamed.RadioButtonCellRenderer;
import unnamed.RulesPanel;
import unnamed.StateControl;
import unnamed.TableDataProvider;
import unnamed.TextButton;
import unnamed.ToggleCellEditor;
import unnamed.TreeTable;
import unnamed.TreeTableHeader;
import unnamed.TreeTableModel;
import unnamed.TriState;
import unnamed.TriStateBox;

public class TUninstaller
    extends InstallTreeCustomizer
    implements ActionListener, ComponentListener
{
	/**
	 * Answers the tree table's cell queries; row count and node lookup are delegated to the tree
	 * model, so rows always line up with tree rows.
	 */
	private ActionsTableModel tableModel;
	/**
	 * Header above the tree table that holds the mode selector; componentShown refreshes it each
	 * time this panel becomes visible.
	 */
	private TreeTableHeader actionPanel;
	private ActionTreeCellRenderer treeRenderer;
	/**
	 * Renderer for the TTBoolean cells; replaced by a radio-button or checkbox renderer whenever
	 * the mode switches.
	 */
	private TableCellRenderer tableRenderer;

	private boolean ready = false;
	/**
	 * True while setup() is running; it is cleared at the end of setup.
	 */
	private boolean inSetup = true;

	public final int tableWidth = 440;
	/**
	 * Height in pixels of each row; also the width given to each table column when the header
	 * width is computed.
	 */
	public final int rowHeight = 25;

	private TextButton addButton;
	private TextButton removeButton;
	private IconButton moveUpButton;
	private IconButton moveDownButton;
	private IconButton moveLeftButton;
	private IconButton moveRightButton;

	/**
	 * True shows one radio-button column per installable component; false shows one checkbox
	 * column per feature bundle. The starting value comes from a designer preference and defaults
	 * to false.
	 */
	private boolean displayingComponents;

	private Container container = null;

	/**
	 * Kept so addListeners can remove the previous show listener before adding a new one.
	 */
	private ComponentListener showListener;

	/**
	 * The properties panel that already carries the item listener, so repeated addListeners calls
	 * attach only one listener to each panel instance.
	 */
	private Object itemListenedPanel = null;

	/**
	* The uninstall categories of the current <code>Installer</code>, captured in
	* setup() and used as the top level rows of the tree.
	*/
    private Vector uninstallCategories = null;

	/**
	 * Flag to check if an item was added to the tree.
	 */
	private boolean addedToTree = false;
	
	/**
	 * Whether the uninstaller payload is available.
	 */
	public boolean isUninstallerPayloadPresent = true;
	
	/**
	 * The object last passed to setObject; compared by identity to decide whether the tree must be
	 * rebuilt.
	 */
	public Object currentObject = null;
	
	/**
	 * Set when a different object is edited or a full setup is requested; setup() consumes it by
	 * resetting the tree and selecting the first category.
	 */
	public boolean needsRefresh = true;
	
	public boolean warnOnMissing = false;

	/**
	 * Registers itself as a component listener so that componentShown refreshes the header.
	 */
	public TUninstaller(final ZGTaskButton taskButton, final DesignerHost host)
    {
        super(taskButton, host);
        displayingComponents = Preferences.getPreferences().getBooleanProperty("designer.install-task.view.preferred.components", false);

        addComponentListener(this);
    }

	public boolean getIsDisplayingComponents()
	{
		return displayingComponents;
	}

	/**
	 * Synchronized so the identity check and the needsRefresh update happen together; passing the
	 * same object again leaves needsRefresh unchanged and only forwards to the base.
	 */
	synchronized public void setObject(Object par){
		if (currentObject != par){
			currentObject = par;
			needsRefresh=true;
		}
		super.setObject(par);
	}
	public void componentHidden(ComponentEvent e)   
	{
	}

	public void componentMoved(ComponentEvent e)
    {
	}

	public void componentResized(ComponentEvent e)
	{
	}

	/**
	 * Assumes upperContainerLayout has already created the header.
	 */
	public void componentShown(ComponentEvent e)
	{
		actionPanel.refresh();
	}

	/**
	 * Re-reads the uninstall categories on every call, then keeps the current selection unless
	 * nothing is selected or a refresh is pending, in which case the tree is reset and the first
	 * category is selected.
	 */
	public void setup()
	{
	        // Log a warning when the uninstaller payload is missing.
                if(!checkPresenceOfUninstallPayload())
                {
                    DesignerLog.getInstance().logMessage(IAResourceBundle.getValue("Designer.Gui.Uninstall.TUninstaller.WarningLog.Message"), false);
                }

		inSetup = true;

                // The tree model reads its top-level rows from this cached vector, so the tree
                // reflects category changes only after setup runs again.
                uninstallCategories = getInstaller().getUninstallCategories();

		Object selObject = super.treeTable.getTree().getSelectedObject();

	       	if(selObject == null || needsRefresh){
			needsRefresh = false;
			InstallTreeModel model = super.treeTable.getTreeModel();

			super.treeTable.reset();
			super.treeTable.getTree().resetSelection();

			Object root = model.getRoot();
			// Returns null when the edited object is not an InstallPiece or there are no
			// categories, and then nothing is selected below.
			selObject = model.getChild(root, 0);
		}
		if (selObject != null)
		{
			super.treeTable.getTree().selectObject(selObject);
			setSelectedObject(selObject);
		}

		// Only on Unix is the rules panel's target cleared; rulesPanel stays null until
		// lowerContainerLayout has run.
		if (ZGUtil.UNIX)
		{
			if (super.rulesPanel != null)
			{
				super.rulesPanel.setTarget(null);
			}
		}

		inSetup = false;
	}
	
	/*
	 * Warns the user when the uninstaller payload is missing, then sets up the task.
	 */
	public void setUpWithValidation()
	{
            // showMessageDialog blocks until the user dismisses it, so setup runs after the
            // warning is closed.
            if(!checkPresenceOfUninstallPayload())
            {
                JOptionPane.showMessageDialog(TUninstaller.this,
                     IAResourceBundle.getValue("Designer.Gui.Uninstall.TUninstaller.UninstallPayloadCheckWarning.Message"),
                     IAResourceBundle.getValue("Designer.Gui.Uninstall.TUninstaller.UninstallPayloadCheckWarning.Title"),
                     JOptionPane.INFORMATION_MESSAGE);
            }
            setup();
	}
	
	/**
	 * True when the installer has at least one child of type InstallUninstaller.
	 */
	public boolean checkPresenceOfUninstallPayload()
	{
            boolean isPresent = true;
            Enumeration uninstallPayloads = getInstaller().getChildrenOfType(InstallUninstaller.class);
            if(!uninstallPayloads.hasMoreElements())
                isPresent = false;
            return isPresent;
	}
	/**
	 * Forces setup to reset the tree and reselect the first category even when something is
	 * selected.
	 */
	public void setupTaskFully()
	{
		needsRefresh = true;
		this.setup();
	}

	/**
	 * Builds a new editor to match the current mode: a plain state box with a checkbox in features
	 * mode, or a tri-state box with a radio button in components mode.
	 */
	private TableCellEditor createCellEditor()
	{

		if (!displayingComponents)
		{
			PlainStateBox plainBox = new PlainStateBox(null);

			JCheckBox cBox = new JCheckBox();
			cBox.setBackground(Color.white);
			cBox.setOpaque(false);

			cBox.setHorizontalAlignment(SwingConstants.CENTER);
			cBox.setVerticalAlignment(SwingConstants.CENTER);

			ActionTableCellEditor retval = new ActionTableCellEditor(plainBox, cBox);
			return retval;
		}
		else
		{
			TriStateBox triBox = new TriStateBox(null);
			// Equivalent to "not (macOS with a dark scheme)": only that combination keeps the
			// tri-state box's default foreground.
			if ( (!ZGUtil.MACOSX) ||
				(ZGUtil.MACOSX && !ColorScheme.isDarkScheme()))
			{
				triBox.setForeground(ColorScheme.getPrimaryColor());
			}

			JRadioButton rButton = new JRadioButton();
			rButton.setBackground(Color.white);
			rButton.setOpaque(false);

			rButton.setHorizontalAlignment(SwingConstants.CENTER);
			rButton.setVerticalAlignment(SwingConstants.CENTER);

			ActionTableCellEditor retval = new ActionTableCellEditor(triBox, rButton);

			return retval;
		}

	}

	/**
	 * Creates the tree and table models, the renderers, the header and the tree table, then lays
	 * out the tree table above the add/remove buttons and the four arrow buttons.
	 */
	public JComponent upperContainerLayout()
    {
        FormPanel upperPanel = new FormPanel();
		upperPanel.setBackground( getBackground() );

		super.treeModel = new ActionsTreeModel(this);
		tableModel = new ActionsTableModel(this);

		treeRenderer = new ActionTreeCellRenderer(super.treeModel);

		if (displayingComponents)
		{
			tableRenderer = new ActionTableRadioButtonRenderer(rowHeight);
		}
		else
		{
			tableRenderer = new ActionTableCheckboxRenderer(rowHeight);
		}

		// Without install sets the header is fixed in features mode (mode 7) and has no selector
		// listener, so the mode can't change.
		if (!EditionFeatures.isAvailable(EditionFeatures.INSTALL_SETS))
		{
			actionPanel = new TreeTableHeader(this, 7, IAResourceBundle.getValue("Designer.Customizer.TActions.assignActionsToFeatures"), IAResourceBundle.getValue("Designer.Customizer.TActions.hierarchy"), IAResourceBundle.getValue("Designer.Customizer.TActions.productFeatures"));
		}
		else
		{
			// The mode number and title follow displayingComponents, and the selector's first
			// label is the mode currently shown.
			actionPanel = new TreeTableHeader(
											this, 
											(displayingComponents ? 2 : 7),
    	        							(displayingComponents ?
            	                                                         (IAResourceBundle.getValue("Designer.Customizer.TActions.assignActionsToComponents")) :
										 (IAResourceBundle.getValue("Designer.Customizer.TActions.assignActionsToFeatures"))),
										IAResourceBundle.getValue("Designer.Customizer.TActions.visualTree"),
										displayingComponents ? new String[] {IAResourceBundle.getValue("Designer.Customizer.TActions.components"),
						                                                     IAResourceBundle.getValue("Designer.Customizer.TActions.productFeatures")} : 
                                                                                                     new String[]{IAResourceBundle.getValue("Designer.Customizer.TActions.productFeatures"),
                                                                                                                  IAResourceBundle.getValue("Designer.Customizer.TActions.components")},
										 			 	  new ActionListener()
              { 
            
			// Any label other than the components label switches to features mode. The renderer
			// and editor are both replaced so the cells draw and edit in the new style, and reload
			// is needed because the column count depends on the mode.
			public void actionPerformed(ActionEvent e)
			{
				Object source = e.getSource();
				if (source instanceof OptionSelector)
				{
					OptionSelector selector = (OptionSelector)source;
					if (selector.getSelectedLabel().equals(IAResourceBundle.getValue("Designer.Customizer.TActions.components")))
					{
						actionPanel.setMode(2, IAResourceBundle.getValue("Designer.Customizer.TActions.assignActionsToComponents"));
						displayingComponents = true;
						tableRenderer = new ActionTableRadioButtonRenderer(rowHeight);
					}
					else
					{
						actionPanel.setMode(7, IAResourceBundle.getValue("Designer.Customizer.TActions.assignActionsToFeatures"));
						displayingComponents = false;
						tableRenderer = new ActionTableCheckboxRenderer(rowHeight);
					}

					TreeTable tTable = (TreeTable)getTreeTable();
					tTable.getTable().setDefaultRenderer(TTBoolean.class, tableRenderer);
					tTable.getTable().setDefaultEditor(TTBoolean.class, createCellEditor());

					//
					// Keep this selection for later...
					//
					Object curSelObject = tTable.getTree().getSelectedObject();
					// Reloading fires a header-row event, which makes the table rebuild its
					// columns; the selection is then re-applied from the value saved above.
					tTable.getTableModel().reload();
					if (curSelObject != null)
					{
						tTable.getTree().selectObject(curSelObject);
						setSelectedObject(curSelObject);
					}
				}
			}
		} ); 
		}

		// The tree and table share the same row height, so each table row lines up with its tree
		// row.
		super.treeTable = new TreeTable(
								super.treeModel,
								tableModel,
								actionPanel,
								treeRenderer,
								tableRenderer,
								tableWidth,
								rowHeight);

		super.treeTable.getHeader().setVisible(true);

		((TreeTable)super.treeTable).getTable().setVisible(true);
		((TreeTable)super.treeTable).getTable().setDefaultEditor(TTBoolean.class, createCellEditor());

		super.treeTable.getTree().setShowsRootHandles(true);
		// The model listens for expansion so it can store each node's expanded flag and drop its
		// row cache.
		super.treeTable.getTreeModel().bindTree(true, super.treeTable.getTree());
		super.treeTable.getTree().addTreeExpansionListener((ActionsTreeModel)super.treeModel);
		// Drops onto the tree go to ActionsTreeDropTargetListener.handleDrop.
		super.treeTable.getTree().setDropListener(new ActionsTreeDropTargetListener(), true);

		PlainPanel upper1Panel = new PlainPanel();
		PlainPanel upper2Panel = new PlainPanel();
		FormPanel moveActionsPanel = new FormPanel();
		moveActionsPanel.setBackground( getBackground() );

		upper1Panel.setLayout(new GridLayout());
		upper2Panel.setLayout(new GridLayout());
			addButton = new TextButton(IAResourceBundle.getValue("Designer.Customizer.TActions.addFeatures"));
			removeButton = new TextButton(IAResourceBundle.getValue("Designer.Customizer.remove"));
			
			moveUpButton = new IconButton(new ImageIcon(GuiUtil.getResource("com/zerog/ia/designer/images/arrow_up.gif")));
			moveDownButton = new IconButton(new ImageIcon(GuiUtil.getResource("com/zerog/ia/designer/images/arrow_down.gif")));
			moveLeftButton = new IconButton(new ImageIcon(GuiUtil.getResource("com/zerog/ia/designer/images/arrow_left.gif")));
			moveRightButton = new IconButton(new ImageIcon(GuiUtil.getResource("com/zerog/ia/designer/images/arrow_right.gif")));
			
			upperPanel.setFont(DesignerFonts.DEFAULT_FONT);

			super.treeTable.setBackground(DesignerColors.getBackgroundColor());

			moveUpButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TActions.moveActionUp"));
			moveDownButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TActions.moveActionDown"));
			moveLeftButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TActions.moveActionLeft"));
			moveRightButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TActions.moveActionRight"));

		upper1Panel.add(addButton);
		upper1Panel.add(removeButton);

		upper2Panel.add(moveUpButton);
		upper2Panel.add(moveDownButton);
		upper2Panel.add(moveLeftButton);
		upper2Panel.add(moveRightButton);

                // Add/Remove go in grid column 1 of the button row; the tree table below spans the
                // whole first row.
                moveActionsPanel.add(upper1Panel, 1, 0, 1, 1, GridBagConstraints.NONE,
                        new Insets(0,10,0,0), GridBagConstraints.WEST, 1.0, 0.0);

                upperPanel.add((Component)super.treeTable, 0, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH,
                        new Insets(0,0,0,0), GridBagConstraints.CENTER, 1.0, 1.0);

		upperPanel.add(moveActionsPanel, 1, 2, 1, 1, GridBagConstraints.NONE,
			new Insets(0,10,0,10), GridBagConstraints.CENTER, 1.0, 0.0);

		// The arrow buttons sit in column 2 of the same row as the add/remove panel.
		upperPanel.add(upper2Panel, 2, 2, 1, 1, GridBagConstraints.NONE,
			new Insets(0,10,0,0), GridBagConstraints.WEST, 1.0, 0.0);

		return upperPanel; 
	}

	/**
	 * Builds the Properties and Rules tabs and, when feature 20 or 25 is enabled, the Tags tab;
	 * rulesPanel is created here and is null before this runs.
	 */
	public JComponent lowerContainerLayout()
	{
		super.propertiesPanel = new ActionPropertiesPanel(this);
		super.tagsContainer = new TagsContainer(this);

		ColoredTabbedPane tabs = new ColoredTabbedPane();

                tabs.addColoredTab(IAResourceBundle.getValue("Designer.Customizer.properties"),
                        super.propertiesPanel, 
                        ColorScheme.getTertiaryColor(),
                        ColorScheme.getSecondaryColor());

		tabs.addColoredTab(IAResourceBundle.getValue("Designer.Customizer.rules"),
                        super.rulesPanel = new RulesPanel(this),
                        ColorScheme.getTertiaryColor(),
                        ColorScheme.getSecondaryColor());
            
                // The tags tab is shown only when one of these features is available
		if(EditionFeatures.isFeatureEnabled(20) || EditionFeatures.isFeatureEnabled(25))
                {
                    tabs.addColoredTab(IAResourceBundle.getValue("Designer.Customizer.BuildConfiguration.BuildView.TagTab.title"),
                                    super.tagsContainer,
                                    ColorScheme.getTertiaryColor(),
                                    ColorScheme.getSecondaryColor());
                }

		tabs.setVisible(true);

		return tabs;
	}

	/**
	 * Enables buttons and edit menu items by kind of selection: nothing or a non-piece disables
	 * everything, and categories and platform pieces can only move up or down among their
	 * siblings. Other pieces use the canMove checks. The UninstallCategory test comes before the
	 * PlatformPiece test, so a piece that is both is treated as a category.
	 */
	public void enableButtons(Object selObject)
    {
		if (
			(selObject == null) ||
			(!(selObject instanceof InstallPiece))
		   )
		{
			removeButton.setEnabled(false);
			moveUpButton.setEnabled(false);
			moveDownButton.setEnabled(false);
			moveLeftButton.setEnabled(false);
			moveRightButton.setEnabled(false);

			menuHost.disableEditMenu();
		}
		else if (selObject instanceof UninstallCategory) 
		{
			// Only an OSHost category can't be removed.
			removeButton.setEnabled(!(selObject instanceof OSHost));

			Vector categories = getInstaller().getUninstallCategories();
			// A category can move up unless it is first in the installer's list, and move down
			// unless it is last.
			moveUpButton.setEnabled(categories.elementAt(0) != selObject);
			moveDownButton.setEnabled(categories.elementAt(categories.size() - 1) != selObject);

			moveLeftButton.setEnabled(false);
			moveRightButton.setEnabled(false);
					
			menuHost.disableEditMenu();
		}
		else if (selObject instanceof PlatformPiece) 
		{
			// Among platform pieces only DIMReference entries can be removed.
			removeButton.setEnabled( selObject instanceof DIMReference);


			// Assumes a platform piece's visual parent is an OSHost; its visual children are the
			// siblings checked for first and last position.
			OSHost osInstall = (OSHost)((InstallPiece)selObject).getVisualParent();

			Vector children = osInstall.getVisualChildrenVector();
			moveUpButton.setEnabled(children.elementAt(0) != selObject);
			moveDownButton.setEnabled(children.elementAt(children.size() - 1) != selObject);

			moveLeftButton.setEnabled(false);
			moveRightButton.setEnabled(false);

			menuHost.disableEditMenu();
		}
		else
		{
			removeButton.setEnabled(true);
			moveUpButton.setEnabled(canMoveUp((InstallPiece)selObject));
			moveDownButton.setEnabled(canMoveDown((InstallPiece)selObject));

			moveLeftButton.setEnabled(canMoveLeft((InstallPiece)selObject));
			moveRightButton.setEnabled(canMoveRight((InstallPiece)selObject));

			Enumeration rules = ((InstallPiece)selObject).getRules();
			// Edit items that act on rules are enabled only when the piece has at least one rule.
			menuHost.enableEditMenu( (rules != null) && (rules.hasMoreElements()) );

			if (
				(selObject instanceof InstallPiece) &&
				(!((InstallPiece)selObject).isCopyable())
			   )
			{
				menuHost.disableCopyMenu();
			}
			menuHost.checkPasteItem();
		}
	}

	/**
	 * True only when the piece has a visual parent and is not its last visual child; with three
	 * children, index 1 gives true and index 2 gives false.
	 */
	private boolean canMoveDown(InstallPiece node)
    {
		boolean retVal = false;
		InstallPiece vParent = (InstallPiece)node.getVisualParent();
		int nodeIndex = 0;
		if (vParent != null)
		{
			nodeIndex = vParent.getIndexOfVisualChild(node);
		}
		if (vParent != null)
		{
			int maxIndex = vParent.getVisualChildrenVector().size() - 1;

			if (nodeIndex < maxIndex)
			{
				retVal = true;
			}
		}
		return retVal;
	}

	/**
	 * True when the piece's index under its visual parent is above 0; a piece without a parent
	 * keeps index 0 and can't move up.
	 */
	private boolean canMoveUp(InstallPiece node)
    {
		boolean retVal = false;
		InstallPiece vParent = (InstallPiece)node.getVisualParent();
		int nodeIndex = 0;
		if (vParent != null)
		{
			nodeIndex = vParent.getIndexOfVisualChild(node);
		}

		if (nodeIndex > 0)
		{
			retVal = true;
		}
		return retVal;
	}

	/**
	 * True when the previous visual sibling is an ActionContainer, because moving right nests the
	 * piece inside that sibling; with [Group, Action], Action can move right and Group can't.
	 */
	private boolean canMoveRight(InstallPiece node)
    {
		boolean retVal = false;

		InstallPiece vParent = (InstallPiece)node.getVisualParent();
		int nodeIndex = 0;
		if (vParent != null)
		{
			nodeIndex = vParent.getIndexOfVisualChild(node);
		}

		if (nodeIndex > 0)
		{
			InstallPiece vSibling = (InstallPiece)vParent.getVisualChildAt(nodeIndex - 1);
			if (vSibling instanceof ActionContainer)
			{
				retVal = true;
			}
		}
		return retVal;
	}

	/**
	 * A piece can move left only when its visual parent is an ActionContainer, since the move
	 * places it beside that container one level up.
	 */
	private boolean canMoveLeft(InstallPiece node)
    {
		boolean retVal = false;
		InstallPiece vParent = (InstallPiece)node.getVisualParent();
		if (vParent instanceof ActionContainer)
		{
			retVal = true;
		}
		return retVal;
	}

	public void addListeners()
	{
		//
		// Always remove first because we might
		// already be listening and when this happens
		// we will get multiple action listeners for 
		// the same button for the same object...
		//
		addButton.removeActionListener(this);
		removeButton.removeActionListener(this);
		moveUpButton.removeActionListener(this);
		moveDownButton.removeActionListener(this);
		moveLeftButton.removeActionListener(this);
		moveRightButton.removeActionListener(this);
		if (showListener != null)
		{
			removeComponentListener(showListener);
		}

		addButton.addActionListener(this);
		removeButton.addActionListener(this);
		moveUpButton.addActionListener(this);
		moveDownButton.addActionListener(this);
		moveLeftButton.addActionListener(this);
		moveRightButton.addActionListener(this);

		// Attaches the item listener once per properties panel instance; a new panel instance gets
		// its own listener.
		if (itemListenedPanel != super.propertiesPanel)
		{
		itemListenedPanel = super.propertiesPanel;
		super.propertiesPanel.addItemListener(new ItemListener()
        {
			public void itemStateChanged(ItemEvent e)
            {
				// The event item is the piece just created in the properties panel.
				InstallPiece newResult = (InstallPiece)e.getItem();

	
			UpdateFacade.getInstance().logTransactionIfCEIP_enabled(
									"Actions View",
									"Action Added",
									new Integer(1),
									newResult.getClass().getName()
									);
				
				// addItemToTree sets the addedToTree flag on every path, so the check below
				// reflects this call and cleanup is skipped when the add was refused.
				addItemToTree(newResult);

				if (wasAddedToTree(TUninstaller.this)) {
					postActionTreeCleanup(newResult);
				}
			}
		} );
		}

		// Each time the panel is shown, the columns are reloaded, the header is resized and the
		// previous row selection is restored.
		showListener = new ComponentAdapter()
        {
			public void componentShown(ComponentEvent e)
            {
				TreeTable tTable = (TreeTable)getTreeTable();

				int selRow = tTable.getTable().getSelectedRow();
				tableModel.reload();

				// The header is one row height wide per column; 4 columns at 25 give 100.
				tTable.getHeader().getColumnHeader().setTableWidth(
							tableModel.getColumnCount() * rowHeight
					   			   );


                //Sanity check for the selected row index
                if ((selRow >= 0) && selRow < tTable.getTable().getRowCount())
                {
					tTable.getTable().setRowSelectionInterval(selRow, selRow);
                }
			}
		};

		addComponentListener(showListener);
	}

	/**
	 * Each branch either returns early or ends with postActionTreeCleanup on the affected piece.
	 * For Remove that piece is whatever removePiece returns, and for the moves it is the moved
	 * piece.
	 */
	public void actionPerformed(ActionEvent e)
    {
		Component source = (Component)e.getSource();
		InstallPiece newResult = null;

		if (source == addButton)
		{
			requestAddAction();

			return;
		}

		if (source == removeButton)
		{
			InstallTree tree = getTree();
			Object selObject = tree.getSelectedObject();
			// Nothing happens if nothing is selected, and GhostDirectory entries are never removed
			// from here.
			if (selObject == null)
			{
				return;
			}

			//
			// Not allowed to remove these...
			//
			if (
				(selObject instanceof GhostDirectory)
			   )
			{
				return;
			}

			newResult = removePiece((InstallPiece)selObject);

			super.propertiesPanel.actionContentsChanged();
		}
		else if (source == moveUpButton)
		{
			InstallTree tree = getTree();
			Object obj = tree.getSelectedObject();
			if (obj == null)
			{
				return;
			}
			// Siblings are the installer's category list when the parent is the Installer, and
			// otherwise the parent's visualChildren vector itself, which is edited in place.
			InstallPiece selObject = (InstallPiece)obj;

			InstallPiece visualParent = (InstallPiece)selObject.getVisualParent();
			Vector siblings = null;
			if (visualParent instanceof Installer)
			{
				siblings = ((Installer)visualParent).getUninstallCategories();
			}
			else
			{
				if (visualParent instanceof FileAction)
				{
					((FileAction)visualParent).contentsHaveChanged();
				}
				siblings = visualParent.visualChildren;
			}

			int selObjectIndex = siblings.indexOf(selObject);
			// An index of 0 means the piece is already first, and -1 means it was not found; both
			// leave the order unchanged.
			if (selObjectIndex <= 0)
			{
				return;
			}

			// Swaps the piece with the one before it; with [A, B, C], moving B up gives [B, A, C].
			Object tmp = siblings.elementAt(selObjectIndex - 1);
			siblings.setElementAt(siblings.elementAt(selObjectIndex), selObjectIndex - 1);
			siblings.setElementAt(tmp, selObjectIndex);

			newResult = selObject;

			// Both the saved project and the build output are marked dirty after the reorder.
			getInstaller().setSaveDirty(true);
			getInstaller().setBuildDirty(true);
		}
		else if (source == moveDownButton)
		{
			InstallTree tree = getTree();
			Object obj = tree.getSelectedObject();
			if (obj == null)
			{
				return;
			}
			InstallPiece selObject = (InstallPiece)obj;

			InstallPiece visualParent = (InstallPiece)selObject.getVisualParent();
			Vector siblings = null;
			if (visualParent instanceof Installer)
			{
				siblings = ((Installer)visualParent).getUninstallCategories();
			}
			else
			{
				if (visualParent instanceof FileAction)
				{
					((FileAction)visualParent).contentsHaveChanged();
				}
				siblings = visualParent.visualChildren;
			}

			int selObjectIndex = siblings.indexOf(selObject);

			// Returns when the piece is already last; with [A, B, C], moving B down swaps it with
			// C to give [A, C, B].
			if (selObjectIndex >= siblings.size() - 1)
			{
				return;
			}

			Object tmp = siblings.elementAt(selObjectIndex + 1);
			siblings.setElementAt(siblings.elementAt(selObjectIndex), selObjectIndex + 1);
			siblings.setElementAt(tmp, selObjectIndex);
					
			newResult = selObject;

			getInstaller().setSaveDirty(true);
			getInstaller().setBuildDirty(true);
		}
		else if (source == moveLeftButton)
		{
			InstallTree installTree = getTree();
			Object obj2 = installTree.getSelectedObject();
			if (obj2 == null)
			{
				return;
			}
			InstallPiece selObject = (InstallPiece)obj2;

			// A piece inside a GhostDirectory, or a GhostDirectory itself, can't move left.
			InstallPiece visualParent = (InstallPiece)selObject.getVisualParent();

			//
			// If I'm a part of a Ghost Directory,
			// Don't allow the move...
			//
			if (
				(visualParent instanceof GhostDirectory) ||
				(selObject instanceof GhostDirectory)
			   )
			{
				return;
			}

			//
			// Move the object up one level, right after its parent
			//
			InstallPiece grandVisualParent = (InstallPiece)visualParent.getVisualParent();

			Vector siblings = null;
			if (grandVisualParent instanceof Installer)
			{
				siblings = ((Installer)grandVisualParent).getUninstallCategories();
			}
			else
			{
				siblings = grandVisualParent.visualChildren;
			}

			int visualParentIndex = siblings.indexOf(visualParent);

			grandVisualParent.addVisualChild(
				selObject,
				visualParentIndex + 1);

			newResult = selObject;

			getInstaller().setSaveDirty(true);
			getInstaller().setBuildDirty(true);
		}
		else if (source == moveRightButton)
		{
			InstallTree installTree = getTree();
			Object obj2 = installTree.getSelectedObject();
			if (obj2 == null)
			{
				return;
			}
			InstallPiece selObject = (InstallPiece)obj2;

			InstallPiece visualParent = (InstallPiece)selObject.getVisualParent();

			// GhostDirectory entries can't be moved right.
			if (selObject instanceof GhostDirectory)
			{
				return;
			}

			Vector siblings = null;
			if (visualParent instanceof Installer)
			{
				siblings = ((Installer)visualParent).getUninstallCategories();
			}
			else
			{
				siblings = visualParent.visualChildren;
			}

			int selObjectIndex = siblings.indexOf(selObject);

			// The first sibling has no previous sibling to nest into; if the previous sibling is
			// not an ActionContainer, the click does nothing.
			if (selObjectIndex == 0)
			{
				return;
			}

			InstallPiece prevSibling = (InstallPiece)siblings.elementAt(selObjectIndex - 1);

			if (prevSibling instanceof ActionContainer)
			{
				// Added to the previous container with the one-argument addVisualChild, so no
				// index is given.
				prevSibling.addVisualChild(selObject);
			}
			else
			{
				return;
			}

			newResult = selObject;

			getInstaller().setSaveDirty(true);
			getInstaller().setBuildDirty(true);
		}

		postActionTreeCleanup(newResult);
	}

	/**
	 * Adds a new action to the tree as an uninstall action.
	 */
	public void addItemToTree(InstallPiece preexisting)
	{
		InsertionLocation iLoc = getActionInsertionInfo(-1);

		InstallPiece selectedParent = (InstallPiece)getTree().getSelectedObject();

		//
		// New actions should be marked as uninstall actions.
		//
		preexisting.setBelongsToUninstallPhase(true);
		if (preexisting instanceof UninstallHost)
		{
			getInstaller().addVisualChild(preexisting);
			addedToTree = true;
			preexisting.addToInstallTree();
			cleanupTaskTreeView(preexisting);
		}
		else if (selectedParent instanceof ActionGroup)
		{
			//
			// We're trying to add to an Action Group...
			//
			selectedParent.addVisualChild(preexisting);
			addedToTree = true;
			preexisting.addToInstallTree();
			cleanupTaskTreeView(preexisting);
		}
		else if (
				(iLoc.parent instanceof UninstallHost) ||
				(iLoc.parent instanceof ActionGroup)
			 )
		{
			//
			// Add at the computed insertion location
			//
			iLoc.parent.addVisualChild(preexisting, iLoc.index);
			addedToTree = true;
			preexisting.addToInstallTree();
			cleanupTaskTreeView(preexisting);
		}
		else
		{
			JOptionPane.showMessageDialog(
				TUninstaller.this, 
				IAResourceBundle.getValue("Designer.Gui.Uninstall.AddActionDialog.AddActionToTree.Message"), 
				IAResourceBundle.getValue("Designer.Gui.Uninstall.AddActionDialog.AddActionToTree.Title"), 
				JOptionPane.INFORMATION_MESSAGE);
				
			addedToTree = false;
		}
	}

	/**
	 * Expands the new node only if its own expanded flag is set, then scrolls it into view; a null
	 * node or one with no path in the model is ignored.
	 */
	public void cleanupTaskTreeView(InstallPiece insertedNode)
	{
		if (insertedNode != null)
		{
			TreePath insertedNodePath = super.treeModel.getPathToNode(insertedNode);
			if (insertedNodePath != null)
			{
				if (insertedNode.isNodeExpanded())
				{
					getTree().expandPath(insertedNodePath);
				}
				getTree().makeVisible(insertedNodePath);
			}
		}
	}

	/**
	 * The copy is inserted just after the original under the same visual parent; an original at
	 * index 1 puts the duplicate at index 2.
	 */
	public void addDuplicateNodeToTree(InstallPiece preExisting, InstallPiece duplicate)
	{
		//
		// Restore the special tagged properties to their clean state
		//
		restoreCopiedProperties(duplicate);

		InstallPiece parent = (InstallPiece)preExisting.getVisualParent();

		int newIndex = parent.getIndexOfVisualChild(preExisting) + 1;

		parent.addVisualChild(duplicate, newIndex);

		cleanupTaskTreeView(duplicate);
	}

	/**
	 * Works out the next selection before detaching the victim, because getNextSelectionOfNode
	 * needs its position. themToo removes it from all trees; otherwise it is only detached and
	 * unlinked from its visual parent.
	 */
	public InstallPiece removeItemFromTree(InstallPiece victim, boolean themToo)
	{
		// Removing the installer's wizard ME also clears that reference on the installer.
		if (victim == getInstaller().getWizardME()) {
			getInstaller().setWizardME(null);
		}
		InstallPiece parent = (InstallPiece)victim.getVisualParent();
		if (parent instanceof FileAction)
		{
			((FileAction)parent).contentsHaveChanged();
		}
		InstallPiece nextCandidate = (InstallPiece)((ActionsTreeModel)super.treeModel).getNextSelectionOfNode(victim);
		// An OSHost is not kept as the next selection; its first visual child is used instead.
		if (nextCandidate instanceof OSHost)
		{
			nextCandidate = (InstallPiece)((OSHost)nextCandidate).getVisualChildAt(0);
		}

		if (themToo)
		{
			victim.removeFromTrees();
		}
		else
		{
			victim.detachFromTrees();
			parent.removeVisualChild(victim);
			victim.setVisualParent(null);
		}

		// A GhostDirectory left empty is removed as well, unless its destination folder id is 155.
		if (parent instanceof GhostDirectory)
		{
			if (
					(((GhostDirectory)parent).getDestinationFolder().getId()
						!= 155) &&
					(parent.getNumberVisualChildren() == 0)
				)
			{
				parent.removeFromTrees();
			}
		}
		return nextCandidate;
	}

        /**
        * Determines whether an install piece and all of its visual children
        * can be pasted into the tree.
        */
	public boolean pasteableInstallPiece(InstallPiece pao)
	{
		boolean canPaste = false;

		try
		{
			// Looks up a public no-argument method whose name comes from
			// getActionVerificationMethodName and calls it with a null target, so it must be
			// static and return Boolean.
			Method paoMethod = pao.getClass()
                            	.getMethod(getActionVerificationMethodName(), new Class[] {
								});

			Boolean responseIsUninstallAction = (
				(Boolean)paoMethod.invoke(null, new Object[] {
			}));
			// True is needed for the piece itself and, through recursion, for every piece under
			// it; one failing descendant makes the result false.
			if (responseIsUninstallAction.booleanValue() == true)
			{
				canPaste = true;
			}

			//
			// Build a list of all child nodes
			// and make sure them pass the test also
			//
			Vector children = pao.getAllVisualChildren();
			for (int i = 0, n = children.size(); i < n; i++)
			{
				boolean childPassesTheTest = pasteableInstallPiece((InstallPiece)children.get(i));

				if (!childPassesTheTest)
				{
					canPaste = false;
				}
			}
		}
		catch (Exception e)
		{
			// Any reflection or cast failure is printed and leaves canPaste false.
			e.printStackTrace();
		}
		return canPaste;
	}

	/**
	 * Checks that the host found for the target parent accepts the pasted class. For an
	 * ActionGroup each child's class is checked instead of the group's own, and the first refused
	 * child ends the loop.
	 */
	public boolean pasteableInstallPiece(InstallPiece paste, InstallPiece parent)
	{
		boolean canPaste = true;

		//
		// We have to make sure that the 
		// container can host all of the
		// children in the copy...
		//

		if (paste instanceof ActionGroup)
		{
			Vector children = paste.getAllVisualChildren();
			for (int i = 0, n = children.size(); i < n; i++)
			{
				if (!findHost(parent).canHostClass(children.get(i).getClass()))
				{
					//
					// The action is not allowed in a container where this host lives...
					//
					canPaste = false;
					break;
				}
			}
		}
		else
		{
			canPaste = findHost(parent).canHostClass(paste.getClass());
		}

		return canPaste;
	}

	/**
	 * Stops any action-adding session still open in the properties panel.
	 */
	public void cleanUp()
	{
		if (super.propertiesPanel != null)
		{
			super.propertiesPanel.requestStopActionAdding();
		}
	}

	/**
	 * Shows a wait cursor while the dialog is prepared and shown. On confirmation, the chosen
	 * files go to the location from getActionInsertionInfo(-1); the dialog is released and the
	 * cursor restored whether or not it was confirmed. Returns null when cancelled.
	 */
	public InstallPiece showAddFilesAndDirsDialog()
    {
        InstallPiece result = null;
		Frame progContainer = GuiUtil.getFrame(this);
	    progContainer.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		AddFilesDialog afdDialog = new AddFilesDialog(progContainer, getInstaller());
		afdDialog.prepare();
		afdDialog.center();
		afdDialog.showDialog();
		if (afdDialog.wasConfirmed())
		{
			InsertionLocation iLoc = getActionInsertionInfo(-1);

			Enumeration fileEnum = afdDialog.getSelectedFiles();
			result = addFilesAt(fileEnum, iLoc.parent, iLoc.index);
		}
		afdDialog.release();
		progContainer.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        return result;
	}

	private InstallPiece addFilesAtLocation(Enumeration files, InstallPiece selObject, int whiteSpaceIndex)
    {
		InstallPiece parent = null;
		int newIndex = -1;
		// With no selection, or a DIMReference selected, files go into the OSHost's ghost
		// directory for magic folder 155 with index -1.
		if (
			(selObject == null) ||
			(selObject instanceof DIMReference)
		   )
		{
			parent = getInstaller().getOSHost().getGhostDirectory(MagicFolder.get(155));
			newIndex = -1;
		}
		else
		{
			// A GhostDirectory always receives the files itself, and an ActionContainer does so
			// only while expanded; otherwise the files go just after the selection in its parent.
			if (
				((selObject instanceof ActionContainer) ||
				(selObject instanceof GhostDirectory)) &&
				
				(!(selObject instanceof ActionContainer) ||
				!(getTree().isCollapsed(super.treeModel.getPathToNode(selObject))))
			   )
			{
				parent = selObject;
                newIndex = whiteSpaceIndex;
			}
			else
			{
				InstallPiece realSelObject = selObject;
				parent = (InstallPiece)selObject.getVisualParent();
				if (parent != null)
				{
					newIndex = parent.getIndexOfVisualChild(realSelObject) + 1;
				}
			}
		}

		return addFilesAt(files, parent, newIndex);
	}

	/**
	 * Every file uses the same newIndex. Directories go through addDirAt and plain files through
	 * addFileAt. The last added piece is returned, and a null result from an add falls back to the
	 * current tree selection.
	 */
	private InstallPiece addFilesAt(Enumeration files,  InstallPiece parent, int newIndex)
    {
        InstallPiece addedFile = null;
		while (files.hasMoreElements())
		{
			File nextFile = (File)files.nextElement();
			if (nextFile.isDirectory())
			{
				addedFile = FileAction.addDirAt(parent, nextFile, newIndex);
			}
			else
			{
				addedFile = FileAction.addFileAt(parent, nextFile, newIndex);
			}
			if (addedFile == null) {
				addedFile = (InstallPiece)getTree().getSelectedObject();
			}
		}

        return addedFile;
	}

	/**
	 * Returns the parent and index for a new piece, based on the selection. Hosts, ghost
	 * directories and expanded containers receive it at startIndex. For any other piece the parent
	 * becomes its visual parent and the index the one just after it: an action at index 3 inside a
	 * group gives that group and index 4.
	 */
	public InsertionLocation getActionInsertionInfo(int startIndex)
    {
		InsertionLocation iLoc = new InsertionLocation();

		InstallTree tree = getTree();

        iLoc.parent = (InstallPiece)tree.getSelectedObject();

		// No selection, a DIMReference or an OSHost redirects to the ghost directory for magic
		// folder 155 with index -1.
		if (
			(iLoc.parent == null) ||
			(iLoc.parent instanceof DIMReference) ||
			(iLoc.parent instanceof OSHost)
		   )
		{
			iLoc.parent = getInstaller().getOSHost().getGhostDirectory(MagicFolder.get(155));
			iLoc.index = -1;
		}
		else
		{
			if (
				(
					(iLoc.parent instanceof InstallHost) ||
					(iLoc.parent instanceof UninstallHost)
				 ) ||
				(
					((iLoc.parent instanceof ActionContainer) ||
					(iLoc.parent instanceof GhostDirectory)) &&
					(!(iLoc.parent instanceof ActionContainer) ||
					!(tree.isCollapsed(tree.getSelectionPath())))
				)
			   )
			{
				iLoc.index = startIndex;
			}
			else
			{
				InstallPiece realSelObject = iLoc.parent;
				iLoc.parent = (InstallPiece)iLoc.parent.getVisualParent();
				if (iLoc.parent != null)
				{
					iLoc.index = iLoc.parent.getIndexOfVisualChild(realSelObject) + 1;
				}
			}
		}

        return iLoc;
	}

	/**
	 * After the base handling, resets the copied properties of the pasted
	 * piece and all of its visual children.
	 */
	@Override
	public void addPastedPiece(InstallPiece pasteInstall)
	{
		super.addPastedPiece(pasteInstall);
		restoreCopiedProperties(pasteInstall);
	}

	/**
	 * Walks depth-first over the piece and all its visual descendants; a null enumeration means
	 * the piece has no children.
	 */
	private void restoreCopiedProperties(InstallPiece node)
	{
		//
		// Call this to initialize and clean up the
		// transient properties so that they look
		// like a newly created action for rules.
		//
		InstallPiece pCopy = node;

		pCopy.restoreSpecialPropertiesForCopy();

		Enumeration allChildren = pCopy.getVisualChildren();
		if (allChildren != null)
		{
			while (allChildren.hasMoreElements())
			{
				InstallPiece child = (InstallPiece)allChildren.nextElement();
				restoreCopiedProperties(child);
			}
		}
	}

	/**
	 * Passes the host found for the current tree selection to the properties panel.
	 */
	@Override
	public void requestAddAction()
	{
	    super.propertiesPanel.requestActionAddingWithHost(findHost(super.treeTable.getTree().getSelectedObject()));
	}

	/**
	 * Name of the static Boolean method that pasteableInstallPiece calls on each piece's class.
	 */
	public String getActionVerificationMethodName()
	{
		return "canBeUninstallAction";
	}

	private class ActionsTreeDropTargetListener implements InstallTree.InstallTreeDropListener
	{
		/**
		 * Returns true as soon as one flavor equals the install-piece flavor; a list containing
		 * only the file-list flavor returns false.
		 */
		public boolean areDataFlavorsAcceptable(DataFlavor[] dataFlavors)
		{
			//
			// Here we peek at the data flavor and if we like it we handle it
			//
			boolean canProcessAllFlavors = false;
			for (int i = 0; i < dataFlavors.length; i++)
			{
				if (InstallTree.INSTALL_PIECE_FLAVOR.equals(dataFlavors[i]))
				{
					canProcessAllFlavors = true;
					break;
				}
			}
			return canProcessAllFlavors;
		}

		/**
		 * Accepts either a file list or a dragged install piece. The target is the tree row
		 * closest to the drop point. Any other data, or an I/O or flavor error, returns false.
		 */
		public synchronized boolean handleDrop(Point dropPoint, Transferable receivedData)
		{
			boolean dropAccepted = true;

			try
			{
				if (receivedData.isDataFlavorSupported(DataFlavor.javaFileListFlavor))
				{
					//
					// Handle a list of files for me...
					//
					InstallPiece selObject = (InstallPiece)getTreeTable().getTree().getClosestPathForLocation((int)dropPoint.getX(), (int)dropPoint.getY()).getLastPathComponent();

					List fileList = (List)receivedData.getTransferData(DataFlavor.javaFileListFlavor);

					final Iterator listIter = fileList.iterator();
					// Wraps the list iterator so the Enumeration-based file-adding code can
					// consume it.
					Enumeration listEnumeration = new Enumeration()
                    {
						public boolean hasMoreElements()
                        {
							return listIter.hasNext();
						}

						public Object nextElement()
                        {
							return listIter.next();
						}
					};

					// Files are accepted only under an UninstallHost; otherwise the tree is
					// refreshed around the target and the drop is refused.
					if (!(findHost(selObject) instanceof UninstallHost))
					{
						postActionTreeCleanup(selObject);
						return false;
					}

					// Index 0 places files first when the target itself receives them.
					InstallPiece installFile = addFilesFromEnumeration(TUninstaller.this, listEnumeration, selObject, 0);
					postActionTreeCleanup(installFile);
				}
				else if (receivedData.isDataFlavorSupported(InstallTree.INSTALL_PIECE_FLAVOR))
				{
					InstallPiece selObject = (InstallPiece)getTreeTable().getTree().getClosestPathForLocation((int)dropPoint.getX(), (int)dropPoint.getY()).getLastPathComponent();
					InstallPiece dragObject = (InstallPiece)receivedData.getTransferData(InstallTree.INSTALL_PIECE_FLAVOR);

					// Refuses a missing piece, a drop onto itself, a GhostDirectory, a
					// DIMReference, and a drop onto one of its own descendants, which would make
					// the piece its own ancestor.
					if ( 
						(dragObject == null) ||
						(dragObject == selObject) ||
						(dragObject instanceof GhostDirectory) ||
						(dragObject.isVisualAncestorOf(selObject)) ||
						(dragObject instanceof DIMReference)
					   )
					{
						dropAccepted = false;
					}
					else
					{
						if (!pasteableInstallPiece(dragObject, selObject))
						{
							dropAccepted = false;
						}
						else
						{
							// The piece is unlinked from its old parent before reinsertion, and an
							// old GhostDirectory left empty is removed unless its folder id is
							// 155.
							InstallPiece parent = (InstallPiece)dragObject.getVisualParent();
							parent.removeVisualChild(dragObject);
							dragObject.setVisualParent(null);
	
							if (parent instanceof GhostDirectory)
							{
								if (
									(((GhostDirectory)parent).getDestinationFolder().getId()
										!= 155) &&
									(parent.getNumberVisualChildren() == 0)
								   )
								{
									parent.removeFromTrees();
								}
							}

							// Selecting the target first makes getActionInsertionInfo(0) compute
							// the location from it, so dropping onto an expanded container places
							// the piece as its first child.
							getTree().selectObject(selObject);
							InsertionLocation iLoc = getActionInsertionInfo(0);
							iLoc.parent.addVisualChild(dragObject, iLoc.index);
							postActionTreeCleanup(dragObject);
						}
					}
				}
				else
				{
					System.err.println("Rejected: " + receivedData);
					dropAccepted = false;
				}
			}
			catch (IOException e)
			{
				dropAccepted = false;
				e.printStackTrace();
			}
			catch (UnsupportedFlavorException e)
			{
				dropAccepted = false;
				e.printStackTrace();
			}
			return dropAccepted;
		}
	}

	public static TreeTableHeader getActionPanel(TUninstaller customizer)
	{
		return customizer.actionPanel;
	}

	/**
	 * Sets the flag and returns the value just assigned; columns, renderer and editor are not
	 * changed by this alone.
	 */
	public static boolean setDisplayingComponents(TUninstaller customizer, boolean setting)
	{
		return customizer.displayingComponents = setting;
	}

	public static TableCellRenderer setTableRenderer(TUninstaller customizer, TableCellRenderer renderer)
	{
		return customizer.tableRenderer = renderer;
	}

	public static TableCellRenderer getTableRenderer(TUninstaller customizer)
	{
		return customizer.tableRenderer;
	}

	public static TableCellEditor getCellEditor(TUninstaller customizer)
	{
		return customizer.createCellEditor();
	}

	/**
	 * Result of the latest addItemToTree call.
	 */
	public static boolean wasAddedToTree(TUninstaller customizer)
	{
		return customizer.addedToTree;
	}

	/**
	 * The category vector captured by the last setup(); null before setup has run.
	 */
	public static Vector getCachedUninstallCategories(TUninstaller customizer)
	{
		return customizer.uninstallCategories;
	}

	public static boolean isDisplayingComponents(TUninstaller customizer)
	{
		return customizer.displayingComponents;
	}

	public static InstallPiece addFilesFromEnumeration(TUninstaller customizer, Enumeration files,  InstallPiece selObject, int whiteSpaceIndex)
	{
		return customizer.addFilesAtLocation(files, selObject, whiteSpaceIndex);
	}

	public static ActionsTableModel getTableModel(TUninstaller customizer)
	{
		return customizer.tableModel;
	}

	/**
	 * Presents the cached uninstall categories as top-level nodes and visual children below them,
	 * and numbers the visible rows in depth-first order for the table. Expanded state is stored on
	 * each InstallPiece.
	 */
	public class ActionsTreeModel extends InstallTreeModel implements TreeExpansionListener
	{
		private TUninstaller owner;
		/**
		 * Visible nodes in row order, built lazily; dropped on expand or collapse and rebuilt on
		 * every selection change.
		 */
		private Vector rowCache = null;

		public ActionsTreeModel(TUninstaller owner)
		{
			super(owner);
			this.owner = owner;
		}

		public void setExpansionListener()
		{
			if (owner.getTree() != null)
			{
				owner.getTree().addTreeExpansionListener(this);
			}
		}

		/**
		 * Answers from the row cache when the index is in range. An out-of-range index drops the
		 * cache and walks rows from the first category, giving null once the walk runs past the
		 * last visible node.
		 */
		public Object getNodeAtRow(int rowIndex)
		{
			Object node = null;

			if (rowCache == null)
			{
				rebuildRowCache();
			}

			if (rowCache != null)
			{
				if (rowIndex > -1 && rowIndex < rowCache.size())
				{
					return rowCache.elementAt(rowIndex);
				}
				else
				{
					rowCache = null;
				}
			}

			if (owner != null)
			{
				node = getChild(super.rootNode, 0);

				while (rowIndex > 0 && node != null)
				{
					node = nextRowNode(node);
					rowIndex--;
				}
			}
			return node;
		}

		private void rebuildRowCache()
		{
			rowCache = null;
			rowCache = new Vector();

			Object row = getChild(super.rootNode, 0);
			while (row != null)
			{
				rowCache.addElement(row);
				row = nextRowNode(row);
			}
		}

		/**
		 * Pre-order step over visible nodes: first child if expanded, otherwise the next sibling,
		 * otherwise the next sibling of the nearest ancestor that has one. Reaching the root ends
		 * the walk with null; after the last child of the last expanded category the result is
		 * null.
		 */
		private Object nextRowNode(Object node)
		{
			Object nextNode = null;
			if (node != null)
			{
				//
				// Try the obvious...
				//
				if (isNodeExpanded(node))
				{
					nextNode = getChild(node, 0);
				}

				//
				// The next sibling of this node is the next node...
				//
				if (nextNode == null)
				{
					nextNode = getNextSiblingOfNode(node);
				}

				while (nextNode == null)
				{
					//
					// The parent's sibling is the next node...
					//
					node = getParentOfNode(node);
					if (node == null || node == super.rootNode)
					{
						nextNode = super.rootNode;
					}
					else
					{
						nextNode = getNextSiblingOfNode(node);
					}
				}

				//
				// We've reached the root node... make sure to reset
				//
				if (nextNode == super.rootNode)
				{
					nextNode = null;
				}
			}
			return nextNode;
		}

		/**
		 * The root is never a leaf, null counts as a leaf, and any other node is a leaf when it
		 * has no visual children.
		 */
		public boolean isLeaf(Object node)
		{
			if (node != super.rootNode && (node != null))
			{
				return (((InstallPiece)node).getNumberVisualChildren() == 0);
			}
			else if (node == super.rootNode)
			{
				return false;
			}
			else
			{
				return true;
			}
		}

		/**
		 * Adds one row per collapsed category and the full visible subtree of each expanded one;
		 * an expanded category with three collapsed children counts 1 + 3 = 4.
		 */
		public int getRowCount()
		{
			if (owner != null)
			{
				int rowCount = 0;
	
				int i = 0;
				Object nextChild = getChild(super.rootNode, i);
	
				while (nextChild != null)
				{
					if (isNodeExpanded(nextChild))
					{
						rowCount += countExpandedRows(nextChild);
					}
					else
					{
						rowCount++;
					}
					nextChild = getChild(super.rootNode, ++i);
				}
				return rowCount;
			}
			else
			{
				return 0;
			}
		}

		/**
		 * Counts the node itself plus the visible rows of each child; a collapsed child
		 * contributes 1.
		 */
		private int countExpandedRows(Object node)
		{
			int rowCount = 1;
			if (isNodeExpanded(node))
			{
				int i = 0;
				Object nextChild = getChild(node, i);
				while (nextChild != null)
				{
					if (isNodeExpanded(node))
					{
						rowCount += countExpandedRows(nextChild);
					}
					nextChild = getChild(node, ++i);
				}
			}
			return rowCount;
		}

		public boolean isNodeExpanded(Object node)
		{
			return ((InstallPiece)node).isNodeExpanded();
		}

		/**
		 * Records the state on the piece so it survives rebuilding the model, and drops the row
		 * cache because row numbers shift.
		 */
		public void treeExpanded(TreeExpansionEvent e)
		{
			InstallPiece selectedNode = (InstallPiece)e.getPath().getLastPathComponent();
			selectedNode.setNodeExpanded(true);
			rowCache = null;
		}

		public void treeCollapsed(TreeExpansionEvent e)
		{
			InstallPiece selectedNode = (InstallPiece)e.getPath().getLastPathComponent();
			selectedNode.setNodeExpanded(false);
			rowCache = null;
		}

		/**
		 * The root's child count is the number of cached categories, or 0 when the edited object
		 * is not an InstallPiece.
		 */
		public int getChildCount(Object parent)
		{
			int rc = 0;
			if (parent == null)
			{
				rc = 0;
			}
			else if (parent == super.rootNode)
			{
				if (owner != null)
				{
					Object selObject = owner.getEditedObject();

					if ( (selObject == null) ||
						 (!(selObject instanceof InstallPiece)) )
					{
						rc = 0;
					}
					else
					{
						rc = getCachedUninstallCategories(owner).size();
					}
				}
				else
				{
					rc = 0;
				}
			}
			else
			{
				rc = ((InstallPiece)parent).getNumberVisualChildren();
			}
			return rc;
		}

		/**
		 * Every call returns null while the edited object is not an InstallPiece. The root and the
		 * Installer both yield the cached categories by index, and other nodes yield their visual
		 * children; indices past the end give null.
		 */
		public Object getChild(Object parent, int index)
		{
			Object selObject = TUninstaller.this.getEditedObject();
			if (!(selObject instanceof InstallPiece))
			{
				return null;
			}
			((InstallPiece)selObject).getInstaller();

			Object child = null;
			if (parent == super.rootNode)
			{
				if (getCachedUninstallCategories(TUninstaller.this).size() > index)
				{
					child = getCachedUninstallCategories(TUninstaller.this).elementAt(index);
				}
				else
				{
					child = null;
				}
			}
			else if (!(parent instanceof Installer))
			{
				InstallPiece parentAction = (InstallPiece)parent;
				Vector children = parentAction.visualChildren;
				if ( (children != null) && (children.size() > index) )
				{
					child = parentAction.getVisualChildAt(index);
				}
				else
				{
					child = null;
				}
			}
			else
			{
				if (getCachedUninstallCategories(TUninstaller.this).size() > index)
				{
					child = getCachedUninstallCategories(TUninstaller.this).elementAt(index);
				}
				else
				{
					child = null;
				}
			}
			return child;
		}

		/**
		 * For a category the next entry in the cached list is used, and for other pieces the next
		 * visual child of the parent. An empty GhostDirectory found this way is skipped by
		 * recursing to its own next sibling.
		 */
		public Object getNextSiblingOfNode(Object node)
		{
			InstallPiece nextSibling = null;
			if (node != null)
			{
				InstallPiece theNode = (InstallPiece)node;

				InstallPiece visualParent = (InstallPiece)theNode.getVisualParent();
				int nextIndex = 0;
				if (visualParent != null)
				{
					if (visualParent instanceof Installer)
					{
						Installer owningInstaller = (Installer)visualParent;
						nextIndex = getCachedUninstallCategories(TUninstaller.this).indexOf(theNode);

						if (nextIndex < getCachedUninstallCategories(TUninstaller.this).size() - 1)
						{
							nextSibling = (InstallPiece)getCachedUninstallCategories(TUninstaller.this).elementAt(nextIndex + 1);
						}
						else
						{
							nextSibling = null;
						}
					}
					else
					{
						nextIndex = visualParent.getIndexOfVisualChild(theNode);

						if (nextIndex < visualParent.getNumberVisualChildren() - 1)
						{
							nextSibling = (InstallPiece)visualParent.getVisualChildAt(nextIndex + 1);
						}
						else
						{
							nextSibling = null;
						}
					}
					if (
						(nextSibling != null) && 
						(nextSibling instanceof GhostDirectory) &&
						(getChild(nextSibling, 0) == null)
					   )
					{
						nextSibling = (InstallPiece)getNextSiblingOfNode(nextSibling);
					}
				}
			}
			return nextSibling;
		}

		/**
		 * Chooses what to select after removing a node. A category picks the next category or, for
		 * the last one, the previous one, and a sole category gives null. Other pieces pick the
		 * next sibling, or the previous one when last, or the parent when they are its only child.
		 */
		public Object getNextSelectionOfNode(Object node)
		{
			InstallPiece selectNext = null;
			if (node != null)
			{
				InstallPiece theNode = (InstallPiece)node;

				InstallPiece visualParent = (InstallPiece)theNode.getVisualParent();
				int nextIndex = 0;
				if (visualParent instanceof Installer)
				{
					Installer owningInstaller = (Installer)visualParent;
					nextIndex = getCachedUninstallCategories(TUninstaller.this).indexOf(theNode);

					int actionCount = getCachedUninstallCategories(TUninstaller.this).size();
					if (actionCount != 1)
					{
						if (nextIndex < actionCount - 1)
						{
							selectNext = (InstallPiece)getCachedUninstallCategories(TUninstaller.this).elementAt(nextIndex + 1);
						}
						else if (nextIndex >= actionCount - 1)
						{
							selectNext = (InstallPiece)getCachedUninstallCategories(TUninstaller.this).elementAt(nextIndex - 1);
						}
						else
						{
							selectNext = null;
						}
					}
					else
					{
						selectNext = null;
					}
				}
				else
				{
					nextIndex = visualParent.getIndexOfVisualChild(theNode);

					if (nextIndex < visualParent.getNumberVisualChildren() - 1)
					{
						selectNext = (InstallPiece)visualParent.getVisualChildAt(nextIndex + 1);
					}
					else if ( (nextIndex != 0) && (visualParent.getNumberVisualChildren() - 1 >= 1) )
					{
						selectNext = (InstallPiece)visualParent.getVisualChildAt(nextIndex - 1);
					}
					else if (nextIndex == 0)
					{
						selectNext = visualParent;
					}
					else if (visualParent instanceof InstallDirectory)
					{
						selectNext = visualParent;
					}
					else if (
							 (visualParent instanceof GhostDirectory) &&
							 (!(((GhostDirectory)visualParent).getDestinationFolder() instanceof InstallDirMF))
							)
					{
						selectNext = (InstallPiece)getNextSelectionOfNode(visualParent);
					}
					else
					{
						selectNext = null;
					}
				}
				// An empty GhostDirectory is not selected; its next sibling is used instead.
				if (
					(selectNext != null) && 
					(selectNext instanceof GhostDirectory) &&
					(getChild(selectNext, 0) == null)
				   )
				{
					selectNext = (InstallPiece)getNextSiblingOfNode(selectNext);
				}
			}
			return selectNext;
		}

		public String getNodeName(Object node)
		{
			if (node != super.rootNode)
			{
				InstallPiece theChild = ((InstallPiece)node);
				return theChild.getVisualNameSelf();
			}
			else
			{
				return "Root";
			}
		}

		/**
		 * A null path or the root clears the customizer's selection; the row cache is rebuilt
		 * after every change.
		 */
		public void selectionChanged(TreeSelectionEvent e)
		{
			TreePath curPath = e.getNewLeadSelectionPath();
			if (curPath != null)
			{
				Object selectedObject = curPath.getLastPathComponent();
				if ( (selectedObject != null) && (selectedObject != super.rootNode) )
				{
					TUninstaller.this.setSelectedObject(selectedObject);
				}
				else
				{
					TUninstaller.this.setSelectedObject(null);
				}
			}
			else
			{
				TUninstaller.this.setSelectedObject(null);
			}
			rebuildRowCache();
		}
	}

	/**
	 * Maps tree rows and feature or component columns to Boolean cells and applies cell clicks to
	 * the installer's feature and component assignments.
	 */
	public class ActionsTableModel extends TreeTableModel
	{
		private TableDataProvider provider;
		private TUninstaller owner;
		/**
		 * Guards setValueAt against being re-entered while an assignment is being applied.
		 */
		private boolean updating = false;

		public ActionsTableModel(TUninstaller customizer)
		{
			super(customizer);
			provider = null;
			owner = customizer;
		}

		public void setProvider(TableDataProvider provider)
		{
			this.provider = provider;
		}

		/**
		 * With install sets there is one column per installable component in components mode or
		 * one per bundle in features mode; without them there is a single column. No edited
		 * InstallPiece gives 0 columns.
		 */
		public int getColumnCount()
		{
			if (owner != null)
			{
				Object selObject = owner.getEditedObject();
				if ((selObject != null) && (selObject instanceof InstallPiece))
				{
					if (EditionFeatures.isAvailable(EditionFeatures.INSTALL_SETS))
					{
						if (isDisplayingComponents(TUninstaller.this))
						{
							return TUninstaller.this.getInstaller().getActuallyInstallableComponents().size();
						}
						return TUninstaller.this.getInstaller().countAllBundles();
					}
					else
					{
						return 1;
					}
				}
				return 0;
			}
			return 0;
		}

		/**
		 * Column names are synthetic, such as "Column0"; the header draws its own labels.
		 */
		public String getColumnName(int column)
		{
			return "Column" + new Integer(column).toString();
		}

		public int getRowCount()
		{
			if (owner != null && owner.getTreeTable() != null)
			{
				return TUninstaller.this.getTreeTable().getTreeModel().getRowCount();
			}
			else
			{
				return 0;
			}
		}

		/**
		 * In components mode a cell is true when the row's piece is an install child of that
		 * component. In features mode GhostDirectory rows are blank and other cells come from
		 * matchesBundle against the flattened bundle list. Column indices past the end give null.
		 */
		public Object getValueAt(int rowIndex, int columnIndex)
		{
			InstallPiece root = (InstallPiece)TUninstaller.this.getTreeTable().getTreeModel().getNodeAtRow(rowIndex);
	
			if (root != null)
			{
				if (isDisplayingComponents(TUninstaller.this))
				{
					if (columnIndex >= 0)
					{
						Vector components = owner.getInstaller().getActuallyInstallableComponents();
						if ( columnIndex >= components.size())
						{
							return null;
						}
	
						InstallPiece column = (InstallPiece)components.elementAt(columnIndex);
	
						Boolean state = new Boolean(InstallPiece.isInstallChildOf(column, root));
						return state;
					}
				}
				else
				{
					if (root instanceof GhostDirectory)
					{
						return null;
					}
					if (columnIndex >= 0)
					{
						Vector list = owner.getInstaller().getBundleListFlattened();
						if (columnIndex >= list.size())
						{
							return null;
						}
						InstallPiece column = (InstallPiece)list.elementAt(columnIndex);
	
						return new Boolean(matchesBundle(root, (InstallBundle)column));
					}
				}
			}
			else
			{
				return null;
			}

			return null;
		}

        /**
         * Here column holds the row's piece and row holds the bundle. False when either side's
         * list is null or empty. A container matches if any of its install parents is among the
         * bundle's install children, and a GhostDirectory always matches. A plain piece matches
         * only through its first install parent.
         */
        private boolean matchesBundle(InstallPiece column, InstallBundle row) {
    		Vector bundleChildren = row.getInstallChildrenVector();
    		Vector actionVisualParents = column.installParents;
    		
    		if (bundleChildren == null || bundleChildren.size() == 0 || actionVisualParents == null || actionVisualParents.size()==0)
    			return false;
    		
    		if (column instanceof ActionContainer || column instanceof GhostDirectory)
    		{
    			if (column instanceof ActionContainer)
    			{
	    			int acceptableVisualParents = actionVisualParents.size();
	    			
	    			for (int i = 0; i < acceptableVisualParents; i++)
	    			{
	    				if (bundleChildren.contains(actionVisualParents.elementAt(i)))
	    				{
	    					return true;
	    				}
	    			}
	    			return false;
    			}
    			else  // column must be a GhostDirectory
    			{
    				return true;
    			}
    		}
    		else
    		{
    			Object actionsParent = actionVisualParents.elementAt(0);
    			return bundleChildren.contains(actionsParent);
    		}
        }

		/**
		 * In components mode a click only adds: a plain action already in the component is left
		 * alone, and containers are reapplied every time. In features mode a container with
		 * children is toggled on whether all of its children already have the feature. Other
		 * pieces are added unless their component already belongs to the bundle, and removed
		 * otherwise.
		 */
		public void setValueAt(Object aValue, int rowIndex, int columnIndex)
		{
			if (!updating && columnIndex >= 0)
			{
				updating = true;
				if (isDisplayingComponents(TUninstaller.this))
				{
					if (columnIndex < TUninstaller.this.getInstaller().getActuallyInstallableComponents().size())
					{
						InstallPiece comp = (InstallPiece)TUninstaller.this.getInstaller().getActuallyInstallableComponents().elementAt(columnIndex);
	
						InstallPiece action = (InstallPiece)TUninstaller.this.getTreeTable().getTreeModel().getNodeAtRow(rowIndex);
	
						if ((comp != null) && (action != null))
						{
							// Containers always apply, so clicking a container row reassigns its
							// whole subtree to this component.
							boolean applyTheInstall = !InstallPiece.isInstallChildOf(comp, action) || action instanceof ActionContainer;

							//
							// Here we have to add the action to the component...
							//
							if (applyTheInstall)
							{
								applyInstallState(action, comp, applyTheInstall, true);
							}
							((TreeTable)TUninstaller.this.getTreeTable()).getTable().repaint();
						}
					}
				}
				else
				{
					if (columnIndex < TUninstaller.this.getInstaller().countAllBundles())
					{
						InstallBundle bundle = (InstallBundle)TUninstaller.this.getInstaller().getBundleListFlattened().elementAt(columnIndex);
	
						InstallPiece action = (InstallPiece)TUninstaller.this.getTreeTable().getTreeModel().getNodeAtRow(rowIndex);
	
						if ((bundle != null) && (action != null))
						{
							if (
									(
									 (action instanceof ActionContainer) &&
									 (action.visualChildren != null) && (action.visualChildren.size() != 0)
									)
								)
							{
								// If every child already has the feature, the click removes it;
								// otherwise it adds the feature to all of them.
								boolean applyTheInstall = !DesignerUtil.checkAllChildrenHaveFeature(action, bundle);
								applyInstallState(action, bundle, applyTheInstall, true);
							}
							else
							{
								InstallComponent comp = action.getInstallComponent();
								boolean applyTheInstall = (comp == null) ||
															(comp.installParents == null) ||
															(comp.installParents.size() == 0)  ||
															(!comp.installParents.contains(bundle));
								//
								// Here we have to add the action to the component...
								//
								applyInstallState(action, bundle, applyTheInstall, true);
							}
							((TreeTable)TUninstaller.this.getTreeTable()).getTable().repaint();
						}
					}
				}
				updating = false;
			}
		}
	
		/**
		 * For state true in features mode, a plain piece's target bundle is swapped for the
		 * component that DesignerUtil finds for the piece and bundle, and a container is handled
		 * child by child. In components mode a container first loses all its install parents, and
		 * in that mode the same target is then applied recursively to every visual child with
		 * useRelationship false.
		 */
		private void applyInstallState(InstallPiece source, InstallPiece target, boolean state, boolean useRelationship)
		{
			if (state)
			{
				if ( (isDisplayingComponents(TUninstaller.this)) && (source instanceof ActionContainer))
				{
					source.removeAllInstallParents();
				}
				if ( !(isDisplayingComponents(TUninstaller.this)) && !(source instanceof ActionContainer))
				{
					target = DesignerUtil.getInstallComponentForInstallPiece(source, target, true, TUninstaller.this.getInstaller());
				}
				if ( !(isDisplayingComponents(TUninstaller.this)) && (source instanceof ActionContainer))
				{
					applyToContainer((ActionContainer)source, (InstallBundle)target, true);
				}
				else
				{
					target.addInstallChild(source, useRelationship);
				}
			}
			else
			{
				// Removing an assignment needs install sets; without them an upgrade message is
				// shown on a separate thread and nothing changes.
				if (!EditionFeatures.isAvailable(EditionFeatures.INSTALL_SETS))
				{
					Thread upSellThread = new Thread()
                    {
						public void run()
                        {
							Frame parent = GuiUtil.getFrame(TUninstaller.this);
							String title =  IAResourceBundle.getValue("Designer.Customizer.TActions.timeForUpgrade");
							String body = IAResourceBundle.getValue("Designer.Customizer.TActions.installSetsNotInThisEdition");
							MessageDialog dialog = new MessageDialog(parent, title, body);
							dialog.show();
						}
					};
					upSellThread.start();
					return;
				}
				else
				{
					if ( !(isDisplayingComponents(TUninstaller.this)))
					{
						if (source instanceof ActionContainer)
						{
							applyToContainer((ActionContainer)source, (InstallBundle)target, false);
						}
						else
						{
	
							target = DesignerUtil.getInstallComponentForInstallPiece(source, target, false, TUninstaller.this.getInstaller());
	
							// The component found for removal receives the piece; if none is
							// found, the piece leaves its current component.
							if (target != null)
							{
								target.addInstallChild(source, useRelationship);
							}
							else
							{
								InstallComponent comp = source.getInstallComponent();
								if (comp != null)
								{
									comp.removeInstallChild(source);
								}
							}
						}
					}
				}
			}

			if (isDisplayingComponents(TUninstaller.this))
			{
				Enumeration children = source.getVisualChildren();
				if (children != null)
				{
					while (children.hasMoreElements())
					{
						InstallPiece nextChild = (InstallPiece)children.nextElement();
						if (nextChild != null)
						{
							applyInstallState(nextChild, target, state, false);
						}
					}
				}
			}
		}

		/**
		 * Descends through nested containers and assigns or unassigns each leaf through the
		 * component DesignerUtil finds for it and the bundle. A container whose child enumeration
		 * is null is treated as a leaf itself.
		 */
		private void applyToContainer(ActionContainer par, InstallBundle bundle, boolean state)
		{
			InstallPiece source = (InstallPiece)par;

			Enumeration children = source.getVisualChildren();
			if (children != null)
			{
				while (children.hasMoreElements())
				{
					InstallPiece nextChild = (InstallPiece)children.nextElement();
					if (nextChild instanceof ActionContainer)
					{
						applyToContainer((ActionContainer)nextChild, bundle, state);
					}
					else
					{
						InstallComponent comp = DesignerUtil.getInstallComponentForInstallPiece(nextChild, bundle, state, TUninstaller.this.getInstaller());
						if (state)
						{
							comp.addInstallChild(nextChild);
						}
						else
						{
							if (comp != null)
							{
								comp.addInstallChild(nextChild);
							}
							else
							{
								InstallComponent prev = nextChild.getInstallComponent();
								if (prev != null)
								{
									prev.removeInstallChild(nextChild);
								}	
							}
						}
					}
				}
			}
			else
			{
				InstallComponent comp = DesignerUtil.getInstallComponentForInstallPiece(source, bundle, state, TUninstaller.this.getInstaller());
				if (state)
				{
					comp.addInstallChild(source);
				}
				else
				{
					if (comp != null)
					{
						comp.addInstallChild(source);
					}
					else
					{
						InstallComponent prev = source.getInstallComponent();
						if (prev != null)
						{
							prev.removeInstallChild(source);
						}	
					}
				}
			}
		}

		/**
		 * The header-row event makes the JTable rebuild its columns, since the count depends on
		 * mode and bundles; the column header and layout are then refreshed to match.
		 */
		public void reload()
		{
			newDataAvailable(new TableModelEvent(this, TableModelEvent.HEADER_ROW));

			TreeTableHeader actionPanel = TUninstaller.this.getTreeTable().getHeader();

			if (actionPanel.getColumnHeader() != null)
			{
				actionPanel.getColumnHeader().update(actionPanel);

				actionPanel.invalidate();
				actionPanel.revalidate();
				actionPanel.repaint();
			}
			((TreeTable)TUninstaller.this.getTreeTable()).refreshLayout();
		}

		/**
		 * Editability depends only on the row, so every column of a row is either editable or not.
		 */
		public boolean isCellEditable(int row, int col)
		{
			return isSelectableContent(row);
		}

		/**
		 * UninstallHost and ExecuteUninstallAction rows are never edited, and both renderers leave
		 * their cells blank.
		 */
		public boolean isSelectableContent(int row)
		{
			InstallPiece theObject = (InstallPiece)TUninstaller.this.getTreeTable().getTreeModel().getNodeAtRow(row);
			//
			// The user can NEVER select these things
			// from the table.
			//
			if ( 
				(theObject instanceof UninstallHost) ||
				(theObject instanceof ExecuteUninstallAction)
			   )
			{
				return false;
			}
			return true;
		}

		/**
		 * ActionContainer rows are drawn as tri-state cells and edited with the tri-state control.
		 */
		public boolean isSpecialParentNode(int row)
		{
			InstallPiece theObject = (InstallPiece)TUninstaller.this.getTreeTable().getTreeModel().getNodeAtRow(row);

			if (!(theObject instanceof ActionContainer))
			{
				return false;
			}
			else
			{
				return true;
			}
		}
	}

	/**
	 * Checkbox cells for features mode; whether and how a cell draws comes from the table model's
	 * row rules.
	 */
	public class ActionTableCheckboxRenderer extends CheckboxCellRenderer
	{

		public ActionTableCheckboxRenderer(int rowHeight)
		{
			super(rowHeight);
		}

		public boolean drawThisCell(JTable table, int row, int column)
		{
			return ((ActionsTableModel)table.getModel()).isSelectableContent(row);
		}

		public boolean drawAsTriState(JTable table, int row, int column)
		{
			return ((ActionsTableModel)table.getModel()).isSpecialParentNode(row);
		}
	}

	/**
	 * Radio-button cells for components mode, with the same row rules as the checkbox renderer.
	 */
	public class ActionTableRadioButtonRenderer extends RadioButtonCellRenderer
	{

		public ActionTableRadioButtonRenderer(int rowHeight)
		{
			super(rowHeight);
		}

		public boolean drawThisCell(JTable table, int row, int column)
		{
			return ((ActionsTableModel)table.getModel()).isSelectableContent(row);
		}

		public boolean drawAsTriState(JTable table, int row, int column)
		{
			return ((ActionsTableModel)table.getModel()).isSpecialParentNode(row);
		}
	}

	/**
	 * Switches per row between a plain toggle for ordinary actions and a tri-state control for
	 * container rows, each with its own delegate that reads and writes the cell value. Leaving
	 * either control with the mouse ends the edit.
	 */
	public class ActionTableCellEditor extends ToggleCellEditor
	{
		private GridBagPanel layoutPanel;
		private JComponent editorComponent;

		private ToggleCellEditor.EditorDelegate triStateHandler;
		private ToggleCellEditor.EditorDelegate plainHandler;

		public ActionTableCellEditor(StateControl control, JToggleButton toggle)
		{
			layoutPanel = new GridBagPanel();
			this.editorComponent = toggle;

			plainHandler = new ToggleCellEditor.EditorDelegate()
            {
				// Accepts a Boolean, or a String equal to "true"; any other value unchecks the
				// toggle.
				public void setValue(Object arg)
                {
					/*
					 * Accept both Boolean and String values.
					 */
					boolean enabled = false;
					if (arg instanceof Boolean)
					{
						enabled = ((Boolean)arg).booleanValue();
					}
					else if (arg instanceof String)
					{
						enabled = arg.equals("true");
					}
					toggle.setSelected(enabled);
				}

				public Object getCellEditorValue()
                {
					/*
					 * Override the base to return a Boolean.
					 */
					return new Boolean(toggle.isSelected());
				}
			};

			toggle.addActionListener(plainHandler);
			toggle.addMouseListener(new MouseAdapter()
            {
				public void mouseExited(MouseEvent e)
				{
					ActionTableCellEditor.forwardExitPlain(ActionTableCellEditor.this, e);
				}
			} );

			// The state control sits centered in its own panel, and that panel is what container
			// rows get as the editor component.
			layoutPanel.add(
						(Component)control,
						0,
						0,
						GridBagConstraints.REMAINDER,
						GridBagConstraints.REMAINDER,
						GridBagConstraints.NONE,
						new Insets(0, 0, 0, 0),
						GridBagConstraints.CENTER,
						0.0,
						0.0);

			triStateHandler = new ToggleCellEditor.EditorDelegate()
            {
				public void setValue(Object arg)
                {
					/*
					 * The incoming value is read but the control is
					 * always put into the mixed state.
					 */
					int contentState = 0;
					if (arg instanceof Boolean)
					{
						contentState = ((Boolean)arg).booleanValue() ? 1 : 0;
					}
					else if (arg instanceof String)
					{
						contentState = arg.equals("true") ? 1 : 0;
					}
					control.setState(TriState.MIXED);
				}

				public Object getCellEditorValue()
                {
					/*
					 * Return a Boolean telling whether the control
					 * is in the checked state.
					 */
					return new Boolean(control.getState().toString().equals(TriState.CHECKED.toString()));
				}
			};

			control.setEditorDelegate(triStateHandler);
			control.addMouseListener(new MouseAdapter()
            {
				public void mouseExited(MouseEvent e)
				{
					ActionTableCellEditor.forwardExitTriState(ActionTableCellEditor.this, e);
				}
			} );

			/*
			 * Start with the plain toggle editor.
			 */
			activeComponent = this.editorComponent;
			activeDelegate = plainHandler;
		}

		/**
		 * Ends editing through the plain delegate when the pointer leaves the toggle.
		 */
		private void resetPlain(MouseEvent e)
		{
			plainHandler.endEditing();
		}

		/**
		 * Ends editing through the tri-state delegate when the pointer leaves the state control.
		 */
		private void resetTriState(MouseEvent e)
		{
			triStateHandler.endEditing();
		}

		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
		{
			/*
			 * Container rows use the tri-state control,
			 * all other rows the plain toggle.
			 */
			if (((ActionsTableModel)table.getModel()).isSpecialParentNode(row))
			{
				activeComponent = layoutPanel;
				activeDelegate = triStateHandler;
			}
			else
			{
				activeComponent = editorComponent;
				activeDelegate = plainHandler;
			}
			return super.getTableCellEditorComponent(table, value, isSelected, row, column);
		}

		/**
		 * Forwards a mouse exit from the plain toggle to its handler.
		 * 
		 * @param ed the ActionTableCellEditor
		 * @param e the MouseEvent that was received
		 */
		public static void forwardExitPlain(ActionTableCellEditor ed, MouseEvent e)
		{
			ed.resetPlain(e);
		}

		/**
		 * Forwards a mouse exit from the tri-state control to its handler.
		 * 
		 * @param ed the ActionTableCellEditor
		 * @param e the MouseEvent that was received
		 */
		public static void forwardExitTriState(ActionTableCellEditor ed, MouseEvent e)
		{
			ed.resetTriState(e);
		}
	}

	/**
	 * Parent and child index where a new piece goes; -1 is passed through unchanged to the add
	 * methods.
	 */
	private class InsertionLocation
    {
		public InstallPiece parent;
		public int index;
	}

	public class ActionTreeCellRenderer extends InstallTreeCellRenderer
	{
		public ActionTreeCellRenderer(InstallTreeModel treeModel)
		{
			super(treeModel);
		}

		/**
		 * Builds a composite icon from the piece's instance icons; values that are not
		 * InstallPieces get null.
		 */
		public Icon getSpecialNodeIcon(Object value)
		{
			CompositeIcon icon = null;
			if (value instanceof InstallPiece)
			{
				icon = new CompositeIcon(((InstallPiece)value).getInstanceIcons());
			}
			return icon;
		}
	}

	/**
	 * Root children are the installer's uninstall categories when any exist, otherwise the
	 * uninstall host's visual children; represents() matches the installer or the uninstall host
	 * under the same rule. The uninstaller field has to be set before either method is called.
	 */
	private class RootDelegate
    {
		public TUninstaller uninstaller;

		public Vector getChildren()
        {
			if (
					(uninstaller.getInstaller().getUninstallCategories().size() > 0)
				)
			{
				return uninstaller.getInstaller().getUninstallCategories();
			}
			else
			{
				return uninstaller.getInstaller().getUninstallHost().getVisualChildrenVector();
			}
		}

		public boolean represents(InstallPiece piece)
		{
			if (uninstaller.getInstaller().getUninstallCategories().size() > 0)
			{
				return uninstaller.getInstaller() == piece;
			}
			else
			{
				return uninstaller.getInstaller().getUninstallHost() == piece;
			}
		}
	}
}
