/*
 * Edits the installer's product features (InstallBundle pieces) as a tree beside a checkbox table
 * with one column per install set, with tabs for properties, rules and, when enabled, tags below.
 * createUI must run first to build the panels, models and listeners; setup then strips commas from
 * feature names and selects the first top-level feature. Top-level features are kept in the
 * Installer's installBundles vector and nested ones in their parent's visualChildren, so each edit
 * picks the right vector by checking whether the visual parent is the Installer. Every button,
 * drop and rule-clipboard action changes those vectors or the node's rules and then calls
 * postActionTreeCleanup, which reloads the model, reselects a node, re-enables the buttons and
 * pushes the selection into the property panels. Each table cell is computed from install-set
 * membership and toggles it on edit.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.Billboard;
import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.InstallBundle;
import com.zerog.ia.installer.InstallComponent;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.InstallSet;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.Rule;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Component;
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
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.TreePath;

import unnamed.AssignmentTableHeader;
import unnamed.ButtonPanel;
import unnamed.CellValueProvider;
import unnamed.ColoredTabbedPane;
import unnamed.ComponentDecorator;
import unnamed.DesignerColorScheme;
import unnamed.DesignerFonts;
import unnamed.DesignerPalette;
import unnamed.FeatureCheck;
import unnamed.GridBagPanel;
import unnamed.IconButton;
import unnamed.ImageLoader;
import unnamed.InstallTree;
import unnamed.InstallTreeCellRenderer;
import unnamed.InstallTreeModel;
import unnamed.InstanceIcon;
import unnamed.RuleCompatibility;
import unnamed.RulesContainerPanel;
import unnamed.TextButton;
import unnamed.TreeTableModel;
import unnamed.TreeTablePanel;

/**
 * Acts as the single ActionListener for all six buttons; the inner models and listeners reach its
 * fields through the static accessors near the end.
 */
public class TBundles extends TaskCustomizer implements ActionListener {
	private TreeTablePanel treePanel;
	private BundleTreeModel treeModel;
	private BundleTableModel tableModel;
	private Bundle bundleProperties;
	private RulesContainerPanel rulesPanel;

	private TagsContainer tagsPanel;
	private TextButton
	addButton,
	removeButton;
	private IconButton
	moveUpButton,
	moveDownButton,
	moveLeftButton,
	moveRightButton;
	/**
	 * Both values are handed to the TreeTablePanel constructor in createTreePanel.
	 */
	public final int
	treeWidth = 390,
	rowHeight = 25;

	public TBundles(ZGTaskButton b, DesignerHost h) {
		super(b, h);
	}



	/**
	 * Places the tree panel in grid row 0 with both weights 1.0, so it takes all extra space, and
	 * the properties tabs in row 1, which stretch only horizontally.
	 */
	public void createUI() {
		setHighlightColor(DesignerPalette.getSecondaryColor());
		setForeground(DesignerColorScheme.getForegroundColor());
		setBackground(Dashboard.BACKGROUND_COLOR);
		setFont(DesignerFonts.CUSTOMIZER_FONT);
		// createTreePanel has to run before createPropertiesPanel, because the properties panel
		// reads the tree from the treePanel field that createTreePanel assigns.
		JComponent treePanel = createTreePanel();
		add(treePanel, 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(2,4,0,3), GridBagConstraints.CENTER, 1.0, 1.0);

		JComponent tabbedPropertiesPanel = createPropertiesPanel();
		add(tabbedPropertiesPanel, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(3,3,0,0), GridBagConstraints.CENTER, 1.0, 0.0);

		// Listeners are attached only after both panels exist, since addListeners uses the buttons
		// created in createTreePanel.
		addListeners();
		ComponentDecorator.decorate(this);
	}



	/**
	 * Resets the tree panel, renames features whose names hold commas, refreshes the tree and then
	 * selects the first top-level feature and shows it in every property panel.
	 */
	public void setup() {
		//
		// First convert all commas to spaces.
		//
		treePanel.reset();
		Enumeration installBundles = treePanel.getNodeView().getNodes();
		while (installBundles.hasMoreElements()) {
			InstallBundle b = (InstallBundle) installBundles.nextElement();
			// Either name containing a comma rewrites both, and a name without commas comes back
			// unchanged: visual name "A,B" with short name "AB" becomes "A B" and "AB".
			if (b.getVisualName().indexOf(',')!=-1 || b.getShortName().indexOf(',')!=-1) {
				b.setBundleName(getCommaFilteredString(b.getVisualName()));
				b.setShortName(getCommaFilteredString(b.getShortName()));
			}
		}

		treePanel.getTree().refreshTree();
		// getChild returns null when there are no bundles or the customized object is not an
		// InstallPiece, so firstNode may be null; enableButtons and the panels then get null,
		// which leaves only Add enabled.
		Object firstNode = treeModel.getChild(treeModel.getRoot(), 0);
		if (firstNode!=null) {
			treePanel.getTree().selectNode(firstNode);
		}

		enableButtons(firstNode);

		bundleProperties.setObject(firstNode);
		rulesPanel.setObject(firstNode);
		tagsPanel.setObject(firstNode);
	}


	/**
	 * The local GridBagPanel named treePanel hides the field of the same name; only the lines
	 * prefixed with this. touch the field.
	 */
	private JComponent createTreePanel() {
		GridBagPanel treePanel = new GridBagPanel();
		treeModel = new BundleTreeModel(this);
		tableModel = new BundleTableModel(this);
		AssignmentTableHeader assignmentTableHeader = new AssignmentTableHeader(this,1
				,IAResourceBundle.getValue("Designer.Customizer.TBundles.assignerProductFeatures"), IAResourceBundle.getValue("Designer.Customizer.TBundles.featureTree"),IAResourceBundle.getValue("Designer.Customizer.TBundles.installSets"));
		BundleTreeCellRenderer btcr = new BundleTreeCellRenderer(treeModel);
		this.treePanel = new TreeTablePanel(treeModel,tableModel,assignmentTableHeader,btcr, treeWidth, rowHeight);
		this.treePanel.getTree().setShowsRootHandles(true);
		this.treePanel.getNodeView().bindTree(true,this.treePanel.getTree());
		// The tree model also listens for expansion so it can store the expanded flag on each
		// InstallPiece and reload the table rows.
		this.treePanel.getTree().addTreeExpansionListener(treeModel);

		// Dropping an install piece on the tree moves it, using the same insertion rules as adding
		// a feature.
		this.treePanel.getTree().setDropListener(new BundlesTreeDropTargetListener(),true); //allow tree to accept drops and add new elements

		ButtonPanel buttonPanel = new ButtonPanel();
		ButtonPanel arrowButtonPanel = new ButtonPanel();
		buttonPanel.setLayout(new GridLayout());
		arrowButtonPanel.setLayout(new GridLayout());

		//==Buttons=================================================================================
		addButton = new TextButton(IAResourceBundle.getValue("Designer.Customizer.TBundles.addProductFeature"));
		removeButton = new TextButton(IAResourceBundle.getValue("Designer.Customizer.remove"));

		Icon arrowUp = new ImageIcon(ImageLoader.loadImage("com/zerog/ia/designer/images/arrow_up.gif"));
		Icon arrowDown = new ImageIcon(ImageLoader.loadImage("com/zerog/ia/designer/images/arrow_down.gif"));
		Icon arrowLeft = new ImageIcon(ImageLoader.loadImage("com/zerog/ia/designer/images/arrow_left.gif"));
		Icon arrowRight = new ImageIcon(ImageLoader.loadImage("com/zerog/ia/designer/images/arrow_right.gif"));


		moveUpButton = new IconButton(arrowUp);
		moveDownButton = new IconButton(arrowDown);
		moveLeftButton = new IconButton(arrowLeft);
		moveRightButton = new IconButton(arrowRight);

		moveUpButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TBundles.moveFeatureUp"));
		moveDownButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TBundles.moveFeatureDown"));
		moveLeftButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TBundles.moveFeatureLeft"));
		moveRightButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TBundles.moveFeatureRight"));

		treePanel.setFont(DesignerFonts.PANEL_FONT);

		buttonPanel.add(addButton);
		buttonPanel.add(removeButton);
		arrowButtonPanel.add(moveUpButton);
		arrowButtonPanel.add(moveDownButton);
		arrowButtonPanel.add(moveLeftButton);
		arrowButtonPanel.add(moveRightButton);

		// The tree-table fills row 1, and in row 2 the text buttons anchor east in column 0 while
		// the arrows anchor west in column 1, so the two groups meet near the middle.
		treePanel.add( this.treePanel, 0, 1, 0, 1, GridBagConstraints.BOTH, new Insets(0,0,0,0), GridBagConstraints.CENTER, 1.0, 1.0);
		treePanel.add(buttonPanel, 0, 2, 1, 1, GridBagConstraints.NONE, new Insets(0,0,0,10), GridBagConstraints.EAST, 1.0, 0.0);
		treePanel.add(arrowButtonPanel, 1, 2, 1, 1, GridBagConstraints.NONE, new Insets(0,10,0,0), GridBagConstraints.WEST, 1.0, 0.0);
		return treePanel;
	}






	/**
	 * The properties, rules and tags panels are always created and always receive setObject calls,
	 * but the tags tab is added only when FeatureCheck reports feature 20 or 25 as enabled.
	 */
	private JComponent createPropertiesPanel() {
		ColoredTabbedPane propertyTabbedPane = new ColoredTabbedPane(1);

		bundleProperties=new Bundle();
		rulesPanel=new RulesContainerPanel(this);
		tagsPanel = new TagsContainer(this);

		// Gives the properties panel a direct reference to the tree built in createTreePanel.
		bundleProperties.tree = treePanel.getTree();

		propertyTabbedPane.addColoredTab(IAResourceBundle.getValue("Designer.Customizer.properties"), bundleProperties,DesignerPalette.getQuaternaryColor(),DesignerPalette.getTertiaryColor());
		propertyTabbedPane.addColoredTab(IAResourceBundle.getValue("Designer.Customizer.rules"),rulesPanel,DesignerPalette.getQuaternaryColor(),DesignerPalette.getTertiaryColor());
		if (FeatureCheck.isFeatureEnabled(20) || FeatureCheck.isFeatureEnabled(25)) {
			propertyTabbedPane.addColoredTab(IAResourceBundle.getValue("Designer.Customizer.BuildConfiguration.BuildView.TagTab.title"), tagsPanel,DesignerPalette.getTertiaryColor(),DesignerPalette.getSecondaryColor());
		}

		return propertyTabbedPane;
	}






	/**
	 * Decides which buttons apply to selectedNode; a null or non-InstallPiece selection disables
	 * everything except Add, and the edit menu state then follows whether the node has any rules.
	 */
	public void enableButtons(Object selectedNode) {
		//
		// Add is always enabled.
		//
		addButton.enable(true);

		if (selectedNode!=null && selectedNode instanceof InstallPiece) {
			/*
			 * Removing is not allowed when the selected node is the first top-level
			 * feature and has no next sibling.
			 */
			if (selectedNode==treeModel.getFirstNode() && treeModel.getNextSiblingOfNode(selectedNode)==null) {
				removeButton.enable(false);
			}
			else {
				removeButton.enable(true);
			}

			moveUpButton.setEnabled(true);
			moveDownButton.setEnabled(true);
			moveLeftButton.setEnabled(true);
			moveRightButton.setEnabled(true);

			// Left is disabled at top level because there is no grandparent to move into, and
			// Right is disabled for the first sibling because moving right makes the node a child
			// of the sibling before it.
			InstallPiece par = ((InstallPiece) (InstallPiece) selectedNode);
			if(par!=null){
				par = par.getVisualParent();
				Vector v = null;
				if(par instanceof Installer){
					v = (((Installer)par).installBundles);
					moveLeftButton.setEnabled(false);
				}else{
					v= par.visualChildren;
				}
				// The same vector choice used by the move actions: installBundles for top-level
				// features, visualChildren otherwise.
				if(v.indexOf(selectedNode)==0){
					moveRightButton.setEnabled(false);
				}
			}

			//
			// Up and Down.
			//
			InstallPiece selNode = (InstallPiece) selectedNode;
			// For top-level features the first visible row disables Up and, otherwise, a node with
			// no next sibling disables Down; with the else-if only one of the two is switched off
			// per call.
			if (selNode.getVisualParent() instanceof Installer) {
				// handle root case
				// get the row of the selected node; moving up is disabled at row zero,
				// moving down at the last top-level row
				if (treeModel.getRowCount() > 1) {
					TreePath path = treeModel.getPathForNode(selectedNode);
					if (path != null) {
						int rowIndex = getTree().getRowForPath(path);
						if (rowIndex == 0) {
							moveUpButton.setEnabled(false);
						}
						else if (treeModel.getNextSiblingOfNode(selectedNode) == null) {
							moveDownButton.setEnabled(false);
						}
					}
				}
				else {
					moveUpButton.setEnabled(false);
					moveDownButton.setEnabled(false);
				}
			}
			else {
				// Nested features are judged only by their index among their parent's visual
				// children.
				moveUpButton.setEnabled(canMoveUp(selNode));
				moveDownButton.setEnabled(canMoveDown(selNode));
			}
		}
		else {
			removeButton.enable(false);
			moveUpButton.enable(false);
			moveDownButton.enable(false);
			moveLeftButton.enable(false);
			moveRightButton.enable(false);
		}

		// With a null selection the edit menu is left as it was, while the paste item and edit
		// actions are still updated.
		if (selectedNode != null) {
			Enumeration rules = ((InstallPiece)selectedNode).getRules();
			if (rules != null && rules.hasMoreElements()) {
				super.designer.enableEditMenu(true);
			}
			else {
				super.designer.enableEditMenu(false);
			}
		}
		super.designer.checkPasteItem();
		super.designer.disableEditActionMenuItems();

	}

	/**
	 * True when another child follows node: with three children, index 1 gives 1 < 2, true, and
	 * index 2 gives false.
	 */
	private boolean canMoveDown(InstallPiece node) {
		InstallPiece parentPiece = (InstallPiece) node.getVisualParent();
		int index = parentPiece.getIndexOfVisualChild(node);
		boolean sibilingAbove = index<parentPiece.getVisualChildrenVector().size() -1;
		return sibilingAbove;
	}

	/**
	 * True when node is not its parent's first visual child.
	 */
	private boolean canMoveUp(InstallPiece node) {
		InstallPiece parentPiece = (InstallPiece) node.getVisualParent();
		int index = parentPiece.getIndexOfVisualChild(node);
		boolean sibilingBelow = index>0;
		return sibilingBelow;
	}



	/**
	 * Routes all six buttons to actionPerformed and refreshes the table whenever this customizer
	 * is shown again.
	 */
	private void addListeners() {
		addButton.addActionListener(this);
		removeButton.addActionListener(this);
		moveUpButton.addActionListener(this);
		moveDownButton.addActionListener(this);
		moveLeftButton.addActionListener(this);
		moveRightButton.addActionListener(this);
		addComponentListener(
				new ComponentAdapter() {
					public void componentShown(ComponentEvent e) {
						// The selected row is read before reload and restored only if it still
						// exists: row 5 is dropped when the table now has 4 rows.
						int selectedRow = getTreePanel(TBundles.this).getTable().getSelectedRow();
						getTableModel(TBundles.this).reload();
						if (selectedRow >= 0 && selectedRow < getTreePanel(TBundles.this).getTable().getRowCount()) {
							getTreePanel(TBundles.this).getTable().setRowSelectionInterval(selectedRow, selectedRow);
						}
						enableButtons(getTree().getSelectedNode());
					}
				}
		);
	}



	/**
	 * Each branch either returns early, skipping cleanup, or sets newSelection; all changes are
	 * written straight into the installer's vectors before postActionTreeCleanup redraws them.
	 */
	public void actionPerformed(ActionEvent e) {

		Component source = (Component)e.getSource();
		Object newSelection = null;



		//==Add New Product Feature======================================================================
		if (source==addButton) {
			InstallBundle newBundle = new InstallBundle();

			// An expanded selection becomes the parent and gets index -1; a collapsed selection
			// places the bundle right after it; no selection appends at the end of installBundles.
			// The -1 can only reach addVisualChild on a bundle, never the Installer branch.
			InsertionLocation il = findInsertionLocation(-1);
			if (il.parent instanceof Installer){
				// After addVisualChild, the bundle is removed from installBundles and reinserted
				// at il.index, so its top-level position is the computed one rather than wherever
				// it was added.
				il.parent.addVisualChild(newBundle);
				((Installer)il.parent).installBundles.removeElement(newBundle);
				((Installer)il.parent).installBundles.insertElementAt(newBundle,il.index);
			} else {
				il.parent.addVisualChild(newBundle, il.index);
			}
			//
			// Add the Uninstall Component.
			//
			Enumeration comps = getInstaller().getInstallComponents();
			if (comps!=null) {
				while (comps.hasMoreElements()) {
					InstallComponent component = (InstallComponent)comps.nextElement();
					// Only the first component with this short name is added; the loop stops at
					// the match.
					if ("Uninstall_ZG-IA".equals(component.getShortName())) {
						newBundle.addInstallChild(component);
						break;
					}
				}
			}

			//
			// Add any billboards.
			//
			Enumeration billboards = getInstaller().getChildrenOfType(Billboard.class);
			if (billboards!=null) {
				while (billboards.hasMoreElements()) {
					newBundle.addInstallChild((Billboard)billboards.nextElement());
				}
			}

			// get install sets to add the new bundle to
			Enumeration parents;
			if (newBundle.getVisualParent() instanceof InstallBundle) {
				parents = newBundle.getVisualParent().getInstallParents();
			}
			else {
				parents = getInstaller().getInstallSets();
			}
			if (parents!=null) {
				while (parents.hasMoreElements()) {
					InstallSet it = (InstallSet) parents.nextElement();
					it.addInstallChild(newBundle);
				}
			}
			newSelection = newBundle;
		}

		// remove feature
		else if (source==removeButton) {
			// The guard matches enableButtons: a lone first top-level feature cannot be removed.
			InstallBundle selected = (InstallBundle)getTree().getSelectedNode();
			if (selected==treeModel.getFirstNode() && treeModel.getNextSiblingOfNode(selected)==null) {
				return;
			}
			if (selected==null) {
				return;
			}
			// Looked up before removeFromTrees, while the node still has its visual parent; the
			// last sibling falls back to the first top-level feature, even when the removed node
			// was nested.
			newSelection = treeModel.getNextSiblingOfNode(selected);
			if (newSelection==null) {
				newSelection = treeModel.getFirstNode();
			}
			selected.removeFromTrees();
		}

		// move feature up
		else if (source==moveUpButton) {
			// Up swaps the node with the element before it in the same sibling vector; the swap
			// itself is done by the installer with the parent passed in.
			InstallPiece node = (InstallPiece) getTree().getSelectedNode();
			if(node==null) {
				return;
			}
			InstallPiece parent = node.getVisualParent();
			// The parent is marked dirty before the index checks, so it is flagged even when the
			// move then returns early.
			parent.setDirtyFlags();
			Vector siblingsVector = null;
			if(parent instanceof Installer){
				siblingsVector = (((Installer)parent).installBundles);
			}else{
				siblingsVector = parent.visualChildren;
			}
			int a = siblingsVector.indexOf(node);
			// Index 0 means already first and -1 means not found; both leave the tree untouched.
			if(a<=0) {
				return;
			}
			Object modifyPiece = siblingsVector.elementAt(a);
			Object switchPiece = siblingsVector.elementAt(a-1);
			getInstaller().swapInstallBundlesVectorElements(parent,modifyPiece,switchPiece);
			newSelection = node;
		}

		// move feature down
		else if (source==moveDownButton) {
			// Down mirrors Up, swapping with the element after the node.
			InstallPiece node = (InstallPiece) getTree().getSelectedNode();
			if(node==null) {
				return;
			}
			InstallPiece parent = node.getVisualParent();
			parent.setDirtyFlags();
			Vector siblingsVector = null;
			if(parent instanceof Installer){
				siblingsVector = (((Installer)parent).installBundles);
			}else{
				siblingsVector = parent.visualChildren;
			}
			int a = siblingsVector.indexOf(node);
			// The last element, at size minus 1, cannot move further down.
			if(a>=siblingsVector.size()-1) {
				return;
			}
			Object modifyPiece = siblingsVector.elementAt(a);
			Object switchPiece = siblingsVector.elementAt(a+1);
			getInstaller().swapInstallBundlesVectorElements(parent,modifyPiece,switchPiece);
			newSelection = node;
		}

		// move feature one left
		else if (source==moveLeftButton) {
			// Moves the node out of its parent and into the grandparent right after the former
			// parent: with top-level [A,B,C] and X under B, the result is [A,B,X,C].
			InstallPiece node = (InstallPiece) getTree().getSelectedNode();
			if (node == null){
				return;
			}
			InstallPiece parent = node.getVisualParent();
			if (parent instanceof Installer){
				return;
			}
			InstallPiece grandPa = parent.getVisualParent();
			// The parent's index is taken before any removal and is used only when the grandparent
			// is a feature.
			int a = grandPa.visualChildren.indexOf(parent);
			parent.removeVisualChild(node);
			if(grandPa instanceof Installer){
				grandPa.addVisualChild(node);
				((Installer)grandPa).installBundles.removeElement(node);
				((Installer)grandPa).installBundles.insertElementAt(node,((Installer)grandPa).installBundles.indexOf(parent)+1);
			}else{
				grandPa.addVisualChild(node,a+1);
			}
			newSelection = node;
		}

		// move feature one right
		else if (source==moveRightButton) {
			// Moves the node under its previous sibling as that sibling's last child: with [A,B,C]
			// and C selected, C becomes B's last child.
			InstallPiece node = (InstallPiece) getTree().getSelectedNode();
			if(node==null) {
				return;
			}
			InstallPiece parent = node.getVisualParent();

			Vector siblingsVector = null;
			if(parent instanceof Installer){
				siblingsVector = (((Installer)parent).installBundles);
			}else{
				siblingsVector = parent.visualChildren;
			}
			int a = siblingsVector.indexOf(node);
			if (a==0){
				return;
			}

			InstallPiece newParent = (InstallPiece) siblingsVector.elementAt(a-1);
			parent.removeVisualChild(node);
			if(parent instanceof Installer){
				((Installer)parent).installBundles.removeElement(node);
			}
			newParent.addVisualChild(node);
			newSelection = node;
		}
		// When no branch set a selection, the current tree selection is kept.
		if (newSelection == null){
			newSelection = getTree().getSelectedNode();
		}
		postActionTreeCleanup((InstallPiece)newSelection);
	}



	/**
	 *  This sets the new selection if any, refreshes the table, refreshed the tree, enables the
	 *  buttons, and sets the data in the property panes.
	 */
	public void postActionTreeCleanup(InstallPiece newSelection) {
		// The model is reloaded first so that selectNode below can find a path for a node that was
		// just added or moved.
		treeModel.reload();
		getTree().refreshTree();
		if (newSelection!=null) {
			getTree().selectNode(newSelection);
			treePanel.scrollToSelection();
		}
		treePanel.invalidate();
		// The buttons and panels are refreshed last, from the node that is selected now.
		enableButtons(newSelection);
		rulesPanel.setObject(newSelection);
		bundleProperties.setObject(newSelection);
		tagsPanel.setObject(newSelection);
	}


	public InstallTree getTree() {
		return treePanel.getTree();
	}


	/**
	 * Property change listeners are ignored; nothing registered here is ever notified.
	 */
	public void addPropertyChangeListener(PropertyChangeListener l) {}


	public void removePropertyChangeListener(PropertyChangeListener l) {}



	/**
	 * Works out where a new or dropped piece goes from the current selection. With installBundles
	 * [A,B,C]: B collapsed gives Installer and index 2; B expanded gives parent B and
	 * defaultIndex; no selection gives Installer and index 3.
	 */
	private InsertionLocation findInsertionLocation(int defaultIndex) {
		InsertionLocation il = new InsertionLocation();
		InstallTree tree = getTree();
		il.parent = (InstallPiece) tree.getSelectedNode();
		if (il.parent!=null) {
			// For a collapsed selection the piece becomes a sibling after it, using installBundles
			// at top level and the visual child index elsewhere.
			if (tree.isCollapsed(tree.getSelectionPath())) {
				InstallPiece selected = il.parent;
				il.parent = (InstallPiece)il.parent.getVisualParent();
				if(il.parent!=null){
					if(il.parent instanceof Installer){
						il.index = ((Installer)il.parent).installBundles.indexOf(selected)+1;
					}else{
						il.index = il.parent.getIndexOfVisualChild(selected)+1;
					}
				}
			}
			else {
				il.index = defaultIndex;
			}
		}
		else {
			il.parent = (InstallPiece)getInstaller();
			il.index = getInstaller().installBundles.size();
		}
		return il;
	}



	/**
	 * Parent and index returned by findInsertionLocation; index stays 0 when no branch sets it.
	 */
	private class InsertionLocation {
		public InstallPiece parent;
		public int index;
	}


	private class BundlesTreeDropTargetListener implements InstallTree.InstallTreeDropListener {



		/**
		 * Accepts a drag when any offered flavor is INSTALL_PIECE_FLAVOR; an empty array is
		 * rejected.
		 */
		public boolean areDataFlavorsAcceptable(DataFlavor[] flavors) {
			boolean accept = false;
			for (int i=0; i<flavors.length; i++) {
				if (InstallTree.INSTALL_PIECE_FLAVOR.equals(flavors[i])) {
					accept = true;
					break;
				}
			}
			return accept;
		}

		/**
		 * Moves the dragged piece relative to the row closest to the drop point, then redraws
		 * through postActionTreeCleanup.
		 */
		public synchronized boolean handleDrop(Point dropPoint, Transferable transferable) {
			try {
				if (!transferable.isDataFlavorSupported(InstallTree.INSTALL_PIECE_FLAVOR)) {
					// Reject unless we find a known DataFlavor
					System.err.println("Rejected: " + transferable);
					return false;
				}
				TreePath oldLocationPath = getTree().getClosestPathForLocation(dropPoint.x,dropPoint.y);
				InstallPiece newlocation = (InstallPiece) oldLocationPath.getLastPathComponent();
				InstallPiece installPiece = (InstallPiece) transferable.getTransferData(InstallTree.INSTALL_PIECE_FLAVOR);
				// Dropping a piece on itself or on one of its own descendants is refused, since
				// that would place it inside its own subtree.
				if(installPiece!=null && installPiece!=newlocation && !installPiece.isVisualAncestorOf(newlocation)){
					// The piece is detached from its old parent before the target is selected,
					// because the insertion location is computed from the current selection.
					installPiece.getVisualParent().removeVisualChild(installPiece);
					installPiece.setVisualParent(null);
					getTree().selectNode(newlocation);
					// With index 0, an expanded target receives the piece as its first child, and
					// a collapsed target gets it as the next sibling.
					InsertionLocation il = getInsertionLocation(TBundles.this, 0);
					if (il.parent instanceof Installer){
						il.parent.addVisualChild(installPiece);
						((Installer)il.parent).installBundles.removeElement(installPiece);
						((Installer)il.parent).installBundles.insertElementAt(installPiece,il.index);
					} else {
						il.parent.addVisualChild(installPiece, il.index);
					}
					postActionTreeCleanup(installPiece);
					return true;
				}else return false;
			} catch (IOException ex) {
				ex.printStackTrace();
				return false;
			} catch (UnsupportedFlavorException ufe) {
				ufe.printStackTrace();
				return false;
			}
		}
	}


	//==BUNDLE TABLE MODEL===========================================================================
	public class BundleTableModel extends TreeTableModel {
		/**The provider of values for each cell within this model.*/
		public CellValueProvider valueProvider = null;
		public TBundles owner;

		public BundleTableModel(TBundles mainWindow) {
			super(mainWindow);
			owner = mainWindow;
		}
		public void setProvider(CellValueProvider provider) {
			valueProvider = provider;
		}
		/**
		 * Shows no columns unless the customized object is an InstallPiece.
		 */
		public int getColumnCount() {
			if (owner!=null) {
				Object selected = owner.getCustomizedObject();
				if (selected!=null && selected instanceof InstallPiece) {
					return owner.getInstaller().countAllInstallSets();
				}
				else {
					return 0;
				}
			}
			return 0;
		}
		public String getColumnName(int col) {
			// Names are positional only, for example "Column0", "Column1".
			return "Column" + new Integer(col).toString();
		}
		/**
		 * Uses the tree model's visible row count, so row numbers line up with getNodeAtRow.
		 */
		public int getRowCount() {
			if (owner!=null) {
				return (getTreeModel(owner).getRowCount());
			}
			return 0;
		}
		/**
		 * Column col maps to installSets element col and row to getNodeAtRow(row); a negative
		 * column, a column at or past installSets.size(), or a null piece reads as false.
		 */
		public Object getValueAt(int row, int col) {
			if (col>=0) {
				Vector installSets=owner.getInstaller().installSets;
				if (col<installSets.size()) {
					InstallPiece inspec = (InstallPiece)installSets.elementAt(col);
					InstallPiece insEle=(InstallPiece)getTreeModel(owner).getNodeAtRow(row);
					if (inspec!=null && insEle!=null) {
						return (new Boolean(InstallPiece.isInstallChildOf(inspec,insEle))) ;
					}
					else {
						return (new Boolean(false));
					}
				}
				else {
					return (new Boolean(false));
				}
			}
			else {
				return (new Boolean(false));
			}
		}
		/**
		 * The user just checked or unchecked a check box in the Assignment Table.
		 */
		public void setValueAt(Object value, int row, int column) {
			// The value argument is ignored: clicking a cell flips membership, removing the
			// feature from a set it belongs to and adding it otherwise.
			if (column>=0 && column<getColumnCount()) {
				InstallPiece inspec = (InstallPiece)TBundles.this.getInstaller().installSets.elementAt(column);
				InstallPiece insEle=(InstallPiece)getTreeModel(owner).getNodeAtRow(row);
				if (inspec!=null && insEle!=null) {
					if (InstallPiece.isInstallChildOf(inspec,insEle)) {
						inspec.removeInstallChild(insEle);
					}
					else {
						inspec.addInstallChild(insEle);
					}
				}
			}
		}
		public void reload(){
			// A HEADER_ROW event tells Swing the table structure changed, so column count and rows
			// are read again before the header is laid out and the table is refreshed.
			super.newDataAvailable(new TableModelEvent(this,TableModelEvent.HEADER_ROW));
			AssignmentTableHeader treeTable = getTreePanel(TBundles.this).getTableHeader();
			if(treeTable.getHeaderOwner()!=null){
				treeTable.getHeaderOwner().layoutHeader(treeTable);
				treeTable.invalidate();
				treeTable.revalidate();
				treeTable.repaint();
			}
			getTreePanel(TBundles.this).refreshTable();
		}
	}




	//==BUNDLE TREE DATA MODEL=======================================================================
	public class BundleTreeModel extends InstallTreeModel implements TreeExpansionListener{
		public TBundles owner;

		public BundleTreeModel(TBundles mainWindow) {
			super(mainWindow);
			owner = mainWindow;
		}



		/**
		 * Return the node shown at the given row of the table.
		 */
		public Object getNodeAtRow(int row) {
			// Example: top-level A expanded with one collapsed child A1, then B. Row 2 starts at
			// A, steps to A1, climbs back to A, takes its sibling B, and returns B.
			Object nodeAtRow = null;
			if(owner!=null){
				nodeAtRow = getChild(super.root,0);

				// Now we have the first top level child. Walk the visible nodes
				// until row reaches 0.
				while(row>0 && nodeAtRow!=null){
					nodeAtRow = getNextVisibleNode(nodeAtRow);
					row--;
				}

			}
			return(nodeAtRow);
		}


		/**
		 * Return the next visible node in the table.
		 */
		private Object getNextVisibleNode(Object node) {
			Object nextNode = null;
			if(node!=null){
				if(isNodeExpanded(node)){
					nextNode = (getChild(node,0));
				}
				if(nextNode==null){
					nextNode = getNextSiblingOfNode(node);
				}
				while(nextNode==null ){
					node = getParentOfNode(node);
					if(node==null || node==super.root){
						nextNode = super.root;
					}else{
						nextNode = getNextSiblingOfNode(node);
					}
				}
				if(nextNode==super.root){ // our virtual root node
					nextNode = null;
				}
			}
			return nextNode;
		}




		/**
		 * Return <code>true</code> if <em>node</em> is a leaf.  It is possible for
		 * this method to return <code>false</code> even if <em>node</em> has no
		 * children.  A directory in a filesystem, for example, may contain no files;
		 * the node representing the directory is not a leaf, but it also has no children.
		 */
		public boolean isLeaf(Object node) {
			// The root is never a leaf, null is a leaf, and any other node is a leaf when it has
			// no visual children.
			boolean leaf = true;
			if(node!=super.root && node!=null){
				leaf = (((InstallPiece)node).getNumberVisualChildren()==0);
			}
			else {
				if (node==super.root) {
					leaf = false;
				}
			}
			return(leaf);
		}


		/**
		 * Returns the number of rows this tree contains, including any rows
		 * contained in those nodes that have been expanded into the tree.
		 */
		public int getRowCount() {
			// Example: A expanded with two collapsed children, and B collapsed, gives 3 for A plus
			// 1 for B, so 4.
			int count =0;
			if(owner!=null){
				int i=0;
				Object child = getChild(super.root,i);
				while(child!=null){
					if(isNodeExpanded(child)){
						count += countVisibleRows(child);
					}else{
						++count;
					}
					child = getChild(super.root,++i);
				}

			}
			return count;
		}


		/**
		 * Returns the number of rows this tree contains, under and including Object child
		 */
		private int countVisibleRows(Object child) {
			// At the very least this node is displayed
			int count =1;
			// Iterate through all the expanded children
			if(isNodeExpanded(child)){
				// All the subtree visible rows are undertaken only if an expanded node
				// Iterate through all it's children
				int i = 0;
				// The loop tests the already expanded parent, so every child is passed to
				// countVisibleRows, which returns 1 for a collapsed child.
				Object expandedDescendent = getChild(child,i);
				while(expandedDescendent!=null){
					if(isNodeExpanded(child)){
						// If this is an expanded node, get it's subtree count
						count += countVisibleRows(expandedDescendent);
					}
					++i;
					expandedDescendent = getChild(child,i);
				}
			}
			return(count);
		}




		/**
		 * Return true if this node is currently expanded
		 */
		public boolean isNodeExpanded(Object child){
			return ( ((InstallPiece)child).isNodeExpanded() );
		}


		public void treeExpanded(TreeExpansionEvent e) {
			// The flag is stored before the table reload so the new rows are counted, then the
			// expanded node is selected.
			InstallPiece node = (InstallPiece)e.getPath().getLastPathComponent();
			node.setNodeExpanded(true);
			getTableModel(owner).reload();
			getTreePanel(TBundles.this).getTable().invalidate();
			getTreePanel(TBundles.this).getTree().selectNode(node);
		}


		public void treeCollapsed(TreeExpansionEvent e) {
			// Collapse mirrors expansion, so the table loses the hidden rows.
			InstallPiece node = (InstallPiece)e.getPath().getLastPathComponent();
			node.setNodeExpanded(false);
			getTableModel(owner).reload();
			getTreePanel(TBundles.this).getTable().invalidate();
			getTreePanel(TBundles.this).getTree().selectNode(node);
		}


		/**
		 * Return the number of children node has.
		 */
		public int getChildCount(Object node) {
			// The root reports installBundles.size only when the customized object is an
			// InstallPiece, otherwise 0, which shows an empty tree.
			if(node!=super.root){
				return(((InstallPiece)node).getNumberVisualChildren());
			}
			if(owner!=null) {
				Object selected = owner.getCustomizedObject();

				if(selected!=null && selected instanceof InstallPiece){
					return(owner.getInstaller().installBundles.size());
				}else{
					return(0);
				}
			}
			return(0);
		}


		/**
		 * Returns null for an index past the end; getRowCount, countVisibleRows and getNodeAtRow
		 * rely on that null to stop walking. An Installer parent is treated like the root, and
		 * bundles are read from the installer of the customized object.
		 */
		public Object getChild(Object parent, int index) {
			Object child = null;
			Object selected = (TBundles.this).getCustomizedObject();
			if(selected instanceof InstallPiece){
				Installer installer = ((InstallPiece)selected).getInstaller();
				if(parent==super.root){
					if(installer.installBundles.size()>index){
						child = installer.installBundles.elementAt(index);
					}else{
						child = null;
					}
				}else{
					if(parent instanceof Installer){
						if(installer.installBundles.size()>index){
							child = installer.installBundles.elementAt(index);
						}else{
							child = null;
						}
					} else {
						if(((InstallPiece)parent).visualChildren!=null && ((InstallPiece)parent).visualChildren.size()>index){
							child = ((InstallPiece)parent).getVisualChildAt(index);
						}else{
							child = null;
						}
					}
				}
			}
			return(child);
		}

		/**
		 * Return the sibling that follows node, or null if node is the last one.
		 */
		public Object getNextSiblingOfNode(Object node) {
			// With top-level [A,B,C], B gives C and C gives null; nested nodes use their position
			// among the parent's visual children.
			InstallPiece child=(InstallPiece) node;
			InstallPiece parent = child.getVisualParent();
			Object nextSibling = null;
			if(parent instanceof Installer){
				int i = ((Installer)parent).installBundles.indexOf(child);
				if(i<((Installer)parent).installBundles.size()-1){
					nextSibling = ((Installer)parent).installBundles.elementAt(i+1);
				}
			} else {
				int i = parent.getIndexOfVisualChild(child);
				if(i<parent.getNumberVisualChildren()-1){
					nextSibling = parent.getVisualChildAt(i+1);
				}
			}
			return(nextSibling);
		}






		/**
		 * Return the name of the node that is displayed to the right of the icon
		 * and nudged to the right of the tree.
		 */
		public String getNodeName(Object node) {
			// Every node other than the root is cast to InstallBundle for its name.
			String nodeName = "Root";
			if(node!=super.root){
				nodeName = ((InstallBundle)node).getVisualNameSelf();
			}
			return(nodeName);
		}

		/**
		 * Callback for when a selection in the tree changes.
		 **/
		public void selectionChanged(TreeSelectionEvent e) {
			// A cleared selection or the root clears all panels; setObjectOnSubContainers also
			// calls enableButtons, so the buttons are updated twice per change.
			Object selectedNode = null;
			TreePath selectedPath = e.getNewLeadSelectionPath();
			if (selectedPath!=null) {
				selectedNode = selectedPath.getLastPathComponent();
			}
			if (selectedNode!=null && selectedNode!=super.root) {
				setObjectOnSubContainers(selectedNode);
				enableButtons(selectedNode);
			}
			else {
				setObjectOnSubContainers(null);
				enableButtons(null);
			}
		}

		public void setObjectOnSubContainers(Object node) {
			getBundleProperties(TBundles.this).setObject(node);
			getRulesPanel(TBundles.this).setObject(node);
			getTagsPanel(TBundles.this).setObject(node);
			enableButtons(node);
		}
	}







	public class BundleTreeCellRenderer extends InstallTreeCellRenderer {

		public BundleTreeCellRenderer(InstallTreeModel treeModel) {
			super(treeModel);
		}

		/**
		 * Builds an icon from the piece's instance icons; nodes that are not InstallPiece, such as
		 * the root, get null.
		 */
		public Icon getSpecialNodeIcon(Object node) {
			InstanceIcon icon = null;
			if (node instanceof InstallPiece) {
				InstallPiece piece = (InstallPiece) node;
				icon = new InstanceIcon(piece.getInstanceIcons());
			}
			return icon;
		}

	}



	/**
	 *  This is a utility method to convert any commas in a string to spaces.
	 */
	public String getCommaFilteredString(String string) {
		// Replaces every comma, so "a,b,c" becomes "a b c"; a null string throws
		// NullPointerException.
		return string.replace(',', ' ');
	}

	/**
	 * These static accessors let the inner models, the drop listener and the anonymous component
	 * listener reach a given TBundles' private panels and models.
	 */
	public static TreeTablePanel getTreePanel(TBundles tb) {
		return tb.treePanel;
	}

	public static BundleTableModel getTableModel(TBundles tb) {
		return tb.tableModel;
	}

	public static Bundle getBundleProperties(TBundles tb) {
		return tb.bundleProperties;
	}

	public static RulesContainerPanel getRulesPanel(TBundles tb) {
		return tb.rulesPanel;
	}

	public static TagsContainer getTagsPanel(TBundles tb) {
		return tb.tagsPanel;
	}

	public static BundleTreeModel getTreeModel(TBundles tb) {
		return tb.treeModel;
	}

	public static InsertionLocation getInsertionLocation(TBundles tb, int i) {
		return tb.findInsertionLocation(i);
	}

	/**
	 * Releases reference ids for each rule and its visual descendants, then clears the expression
	 * and all rules; ghost directories are skipped.
	 */
	public void clearRulesAllPerformed() {
		InstallPiece node = (InstallPiece)getTree().getSelectedNode();
		if (node == null || node instanceof GhostDirectory){
			return;
		}
		Enumeration rulez = node.getRules();
		if(rulez != null){
			while (rulez.hasMoreElements()){
				InstallPiece rule = (InstallPiece) rulez.nextElement();
				releaseRecursively(rule);
			}
		}
		node.setRuleExpression("");
		node.removeAllRules();
		postActionTreeCleanup(node);
		node.setDirtyFlags();
	}
	/**
	 * Removes only the rule selected in the rules panel and rebuilds the expression without that
	 * rule's id.
	 */
	public void clearRulePerformed() {
		InstallPiece node = (InstallPiece)getTree().getSelectedNode();
		if (node == null  || node instanceof GhostDirectory){
			return;
		}
		Rule selectedRule = getRulesContainer().getSelectedRule();
		if (selectedRule == null){
			return;
		}
		releaseRecursively(selectedRule);
		node.removeRule(selectedRule);
		node.setRuleExpression(ZGUtil.reconstructRuleExpression(node.getRuleExpression(),selectedRule.getRuleId()));
		node.setDirtyFlags();
		postActionTreeCleanup(node);
	}

	/**
	 * Releases the reference ids of the piece and of everything visually under it.
	 */
	public void releaseRecursively(InstallPiece piece) {
		piece.releaseReferenceID();
		Enumeration children = piece.getVisualChildren();
		if (children != null) {
			while (children.hasMoreElements()) {
				releaseRecursively((InstallPiece)children.nextElement());
			}
		}
	}

	public void copyRulePerformed() {
		copyOrCutRule(false);
	}
	public void cutRulePerformed() {
		copyOrCutRule(true);
	}

	/**
	 * Copy puts a getCopy of the selected rule on the clipboard; cut puts the rule itself there
	 * after releasing its ids, then removes it from the node and its id from the expression.
	 */
	private void copyOrCutRule(boolean isCut) {
		InstallPiece node = (InstallPiece)getTree().getSelectedNode();
		if (node == null  || node instanceof GhostDirectory){
			return;
		}
		Rule selectedRule = getRulesContainer().getSelectedRule();
		if (selectedRule == null){
			return;
		}

		// The designer records the id and single-rule mode for pasteRules; a rule with a null id
		// leaves the designer's earlier id and mode unchanged.
		if (selectedRule.getRuleId() != null) {
			super.designer.setRuleId(selectedRule.getRuleId());
			super.designer.setOneRuleSelected(true);
		}

		Rule rule;
		if (isCut) {
			rule = selectedRule;
			releaseRecursively(rule);
		}
		else {
			rule = (Rule)selectedRule.getCopy();
		}
		// The clipboard rule is detached from its container before it is stored.
		rule.setContainer(null);

		Vector v = new Vector();
		v.addElement(rule);
		super.designer.putRuleClipboard(v);
		if (isCut) {
			node.removeRule(selectedRule);
			node.setRuleExpression(ZGUtil.reconstructRuleExpression(node.getRuleExpression(),selectedRule.getRuleId()));
		}
		postActionTreeCleanup(node);
	}
	public void copyAllRulesPerformed() {
		copyOrCutAllRules(false);
	}
	public void cutAllRulesPerformed() {
		copyOrCutAllRules(true);
	}

	/**
	 * Stores the whole rule expression and clears single-rule mode, so a paste reuses the
	 * expression instead of one id.
	 */
	private void copyOrCutAllRules(boolean cut) {
		InstallPiece node = (InstallPiece)getTree().getSelectedNode();
		if (node == null || node instanceof GhostDirectory) {
			return;
		}
		if (node.getRuleExpression() != null) {
			super.designer.setRuleExpression(node.getRuleExpression());
			super.designer.setOneRuleSelected(false);
		}
		Enumeration rules = node.getRules();
		Rule rule;
		Vector v = new Vector();
		while (rules.hasMoreElements()) {
			if (cut) {
				rule = (Rule)rules.nextElement();
				releaseRecursively(rule);
			} else {
				rule = (Rule) ((InstallPiece)rules.nextElement()).getCopy();
			}
			rule.setContainer(null);
			v.addElement(rule);

		}
		// Rules are removed only after all of them have been collected into the clipboard vector.
		if (cut) {
			node.removeAllRules();
			node.setRuleExpression("");
		}
		super.designer.putRuleClipboard(v);
		postActionTreeCleanup(node);
	}
	public void pasteRulesReplacePerformed() {
		pasteRules(true);
	}
	public void pasteRulesAppendPerformed() {
		pasteRules(false);
	}

	/**
	 * Adds each compatible clipboard rule, giving one a new id when its id is null or empty, and
	 * counts incompatible ones for the warning dialog. The clipboard's Rule objects themselves are
	 * added; no copy is made here.
	 */
	private void pasteRules(boolean replace) {
		Vector clipBoardRules = super.designer.getRulesClipboard();
		InstallPiece selectedObject = (InstallPiece)getTree().getSelectedNode();
		if (clipBoardRules==null || selectedObject == null || selectedObject instanceof GhostDirectory){
			return;
		}
		Enumeration clipboardElements = clipBoardRules.elements();
		Rule rule;
		boolean show = false;
		int counter = 0;

		if (replace){
			selectedObject.removeAllRules();
		}
		while (clipboardElements.hasMoreElements()){
			rule = (Rule) ((Rule)clipboardElements.nextElement());
			if(RuleCompatibility.isCompatible(rule.getClass(),selectedObject)){
				if(rule.getRuleId()==null || "".equals(rule.getRuleId())){
					rule.generateAndSetRuleId();
				}

				selectedObject.addRule(rule);
			}else {
				System.err.println("is not compatible:" +selectedObject + " with rule" +rule);
				show = true;
				counter++;
			}
		}
		// Null designer values become "" so the expression built below never contains the text
		// "null".
		if (super.designer.getRuleId() == null) {
			super.designer.setRuleId("");
		}
		if (super.designer.getRuleExpression() == null) {
			super.designer.setRuleExpression("");
		}
		if (replace) {
			if (super.designer.isOneRuleSelected()){
				selectedObject.setRuleExpression(super.designer.getRuleId());
			} else {
				selectedObject.setRuleExpression(super.designer.getRuleExpression());
			}
		} else {
			// Appending joins with " && ": an existing expression "r1" plus copied single-rule id
			// "r2" gives "r1 && r2"; an empty expression takes the pasted value alone.
			if ("".equals(selectedObject.getRuleExpression())){
				if (super.designer.isOneRuleSelected()){
					selectedObject.setRuleExpression(super.designer.getRuleId());
				} else {
					selectedObject.setRuleExpression(super.designer.getRuleExpression());
				}
			} else {
				if (super.designer.isOneRuleSelected()){
					selectedObject.setRuleExpression(selectedObject.getRuleExpression() + " && " + super.designer.getRuleId());
				} else {
					selectedObject.setRuleExpression(selectedObject.getRuleExpression() + " && " + super.designer.getRuleExpression());
				}
			}
		}
		if (show){
			// Passes the number of rules that were added: 3 clipboard rules with 1 incompatible
			// gives 2.
			super.designer.showRuleWarnDialog(clipBoardRules.size() - counter);
		}
		postActionTreeCleanup(selectedObject);
	}

	/**
	 * clearRulePerformed and copyOrCutRule read the selected rule through this panel.
	 */
	public RulesContainerPanel getRulesContainer() {
		return rulesPanel;
	}

	public TagsContainer getTagsContainer() {
		return tagsPanel;
	}
}

/*
 * EOF
 */
