/*
 * Builds the designer panel where the installer's billboard images are added, removed, reordered
 * and assigned to feature bundles. A tree-table shows one row per entry of the installer's
 * billboards vector and one check column per bundle of the flattened bundle list; toggling a cell
 * adds or removes that billboard as an install child of the bundle. Button, drag-and-drop,
 * checkbox and number-field events change the vector or installer properties, and then
 * postActionTreeCleanup reloads the tree, reselects a node, updates button states and asks the
 * designer frame to refresh. Tree selection switches a card panel between a billboard editor and
 * an empty card. A default billboard is inserted whenever the list is found empty on show or after
 * a removal.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.designer.util.DesignerUtil;
import com.zerog.ia.installer.Billboard;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.FileDialog;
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
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.TreePath;

import unnamed.MirebexDesignerFrame;
import unnamed.MirebexColors;
import unnamed.MirebexCompositeIcon;
import unnamed.MirebexFileChooser;
import unnamed.MirebexInstallTree;
import unnamed.MirebexTreeCellRenderer;
import unnamed.MirebexTableModel;
import unnamed.MirebexTreeModel;
import unnamed.MirebexBundleProvider;
import unnamed.MirebexTableHeader;
import unnamed.MirebexTreeTable;
import unnamed.MirebexFonts;
import unnamed.MirebexComponentUtil;
import unnamed.MirebexTextActionListener;
import unnamed.MirebexTextActionEvent;
import unnamed.MirebexGuiUtil;
import unnamed.MirebexCardLayout;
import unnamed.MirebexButton;
import unnamed.MirebexCheckBox;
import unnamed.MirebexPanel;
import unnamed.MirebexGridBagPanel;
import unnamed.MirebexLabel;
import unnamed.MirebexIconButton;
import unnamed.MirebexNumberField;

/**
 * This customizes the Billboards creation and assignment to features panel
 */

public class TBillboards extends TaskCustomizer implements ActionListener, MirebexTextActionListener {

	/**
	 * Tree-table combining treeModel rows with tableModel columns; it is created in
	 * buildTreePanel, so it is null until createUI has run.
	 */
	private MirebexTreeTable billboardTree;
	private BillboardTreeModel treeModel;
	private BillboardTableModel tableModel;
	/**
	 * Editor shown on the "billboardCust" card; selectionChanged hands it each newly selected
	 * billboard.
	 */
	public BillboardCust billCust;

	//UI components
	private MirebexButton addButton;
	private MirebexButton removeButton;
	private MirebexIconButton moveUpButton;
	private MirebexIconButton moveDownButton;
	private MirebexCheckBox timerCheckBox;
	private MirebexNumberField intervalField;
	private MirebexLabel secondsLabel;

	/**
	 * Switches cardPanel between the "billboardCust" editor card and the "noBillboard" card.
	 */
	private MirebexCardLayout cardLayout;
	private MirebexPanel cardPanel;

	// Billboards tree properties
	public final int treeWidth = 390;
	/**
	 * treeWidth and treeHeight are passed straight to the MirebexTreeTable constructor in
	 * buildTreePanel.
	 */
	public final int treeHeight = 25;

	public TBillboards(ZGTaskButton button, DesignerHost host) {
		super(button, host);
	}

	@Override
	public void createUI() {
		// Lays out the tree panel in grid row 0 with weight 1.0 both ways and the card panel in
		// row 1 below it.
		setAccentColor(MirebexColors.getSecondaryColor());
		setForeground(Color.black);
		setBackground(Dashboard.BACKGROUND_COLOR);
		setFont(MirebexFonts.CUSTOMIZER_FONT);
		JComponent imageTree = buildTreePanel();
		add(imageTree, 0,0,1,1,1,new Insets(2,4,0,3),
				 GridBagConstraints.CENTER,1.0,1.0);
		// On Windows and Mac the card row gets vertical weight 0, so all extra height goes to the
		// tree; elsewhere both rows have weighty 1.0 and share extra height equally.
		if (ZGUtil.WIN32 || ZGUtil.MACOS || ZGUtil.MACOSX)
		{
			imageTree = buildCardPanel();
			add(imageTree,0,1,1,1,1,new Insets(3,3,0,0),
			 GridBagConstraints.CENTER,1.0,0.0);
		}
		else
		{
			imageTree = buildCardPanel();
			add(imageTree,0,1,1,1,1,new Insets(3,3,0,0),
				GridBagConstraints.CENTER,1.0,1.0);
		}

		MirebexComponentUtil.configure(this);
	}

	private JComponent buildTreePanel() {

		MirebexGridBagPanel	panel = new MirebexGridBagPanel();

		// Both models keep a back reference to this customizer and read the installer's billboards
		// each time they are queried, so they hold no copy of the list.
		treeModel = new BillboardTreeModel(this);
		tableModel = new BillboardTableModel(this);
		BillboardTreeCellRenderer billRenderer = new BillboardTreeCellRenderer(treeModel);
		// The header is built with the count 3 and three localized titles: the assignment heading,
		// the billboard list and the product features.
		MirebexTableHeader head = new MirebexTableHeader(this, 3, IAResourceBundle.getValue("Designer.Customizer.TBillboards.assignBillboardsToFeatures"), IAResourceBundle.getValue("Designer.Customizer.TBillboards.billboardsList"), IAResourceBundle.getValue("Designer.Customizer.TBillboards.productFeatures"));

		billboardTree = new MirebexTreeTable(treeModel, tableModel, head, billRenderer, treeWidth, treeHeight);
		billboardTree.getTree().setShowsRootHandles(true);

			//Drag and Drop properties
		billboardTree.getTree().setDropListener(new BillboardTreeDropTargetListener(), true);

		// Timer stuff

		secondsLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.seconds").toLowerCase());

		//  Setup textfield
		intervalField = new MirebexNumberField(3);
		// The number field is three columns wide but accepts up to five characters.
		intervalField.setMaxLength(5);
		intervalField.setHorizontalAlignment(SwingConstants.LEFT);

		timerCheckBox = new MirebexCheckBox(IAResourceBundle.getValue("Designer.Customizer.TProjInfo.billboardTimerSettings"));
		//Assemble components
		MirebexGridBagPanel timerPanel = new MirebexGridBagPanel();
		MirebexPanel buttonPanel = new MirebexPanel();
		MirebexPanel moveButtonPanel = new MirebexPanel();
		timerPanel.setLayout(new GridLayout());
		buttonPanel.setLayout(new GridLayout());
		moveButtonPanel.setLayout(new GridLayout());
		addButton = new MirebexButton(IAResourceBundle.getValue("Designer.Customizer.TBillboards.addBillboard"));
		removeButton = new MirebexButton(IAResourceBundle.getValue("Designer.Customizer.remove"));
		moveUpButton = new MirebexIconButton(new ImageIcon(MirebexGuiUtil.loadImage("com/zerog/ia/designer/images/arrow_up.gif")));
		moveDownButton = new MirebexIconButton(new ImageIcon(MirebexGuiUtil.loadImage("com/zerog/ia/designer/images/arrow_down.gif")));
		moveUpButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TBillboards.moveBillboardUp"));
		moveDownButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TBillboards.moveBillboardDown"));

		//Add action Listeners
		addButton.addActionListener(this);
		removeButton.addActionListener(this);
		moveUpButton.addActionListener(this);
		moveDownButton.addActionListener(this);
        timerCheckBox.addActionListener(this);
		intervalField.addTextActionListener(this);

		//  Add listener to the panel
		addComponentListener(new ComponentAdapter()
			{
				// Runs every time the panel becomes visible, so changes made elsewhere in the
				// designer are picked up: it ensures the installer has a billboards vector, seeds
				// a default billboard if the vector is empty, then reloads both models and
				// restores the row selection.
				public void componentShown(ComponentEvent e)
				{
					//Check for changes that might have occured
					Installer installer =
						(Installer) TBillboards.this.getInstaller();
					if (installer != null)
					{
						if (installer.billboards == null)
							installer.billboards = new Vector();
						if (installer.billboards.size() == 0)
						{
							// The default billboard uses billboard_default.png from the
							// installer's image resources and is registered with the installer's
							// bundles through recursivelyAddToInstallParents.
							Billboard newBB = new Billboard();
							newBB.setImagePath("com/zerog/ia/installer/images/");
							newBB.setImageName("billboard_default.png");
							installer.addVisualChild(newBB);
							newBB.recursivelyAddToInstallParents(
								installer
									.getInstallBundles());
						}

					}
				// The selected row is read before the reloads so it can be restored after them.
				int selectedRow= getBillboardTree(TBillboards.this).getTable().getSelectedRow();
				getTableModel(TBillboards.this).reload();
				getTreeModel(TBillboards.this).reload();

				// setRowSelectionInterval throws IllegalArgumentException for a row outside the
				// table, for example -1 when nothing was selected or a row past the end after
				// removals; the fallback then selects row 0, and if the table is empty that also
				// throws and is ignored.
				try{
				getBillboardTree(TBillboards.this).getTable().setRowSelectionInterval(selectedRow,selectedRow);
				} catch (Exception exc){
				try{
				getBillboardTree(TBillboards.this).getTable().setRowSelectionInterval(0,0);
				}catch ( Exception ex){
	  			}
	 			}

				}
			});
			panel.setFont(MirebexFonts.PANEL_FONT);
			// Puts the timer checkbox, interval field and "seconds" label side by side in one row.
			MirebexGridBagPanel tt = new MirebexGridBagPanel();
			tt.add(timerCheckBox,0,0,1,1,0,new Insets(0,0,0,0),GridBagConstraints.WEST,1.0,0.0);
			tt.add(intervalField, 1,0,1,1,0,new Insets(0,3,0,0),GridBagConstraints.WEST,1.0,0.0);
			tt.add(secondsLabel, 2,0,1,1,0,new Insets(0,3,0,0),GridBagConstraints.WEST,1.0,0.0);
			timerPanel.add(tt);
			buttonPanel.add(addButton);
			buttonPanel.add(removeButton);
			moveButtonPanel.add(moveUpButton);
			moveButtonPanel.add(moveDownButton);

		// The tree fills row 0; row 2 holds the timer controls on the left, add/remove in the
		// middle and the move arrows on the right.
		panel.add(billboardTree,0,0,0,1,1,new Insets(0,0,0,0),GridBagConstraints.CENTER,1.0,1.0);
		panel.add(timerPanel,0,2,1,1,0,new Insets(0,0,0,10),GridBagConstraints.EAST,1.0,0);
		panel.add(buttonPanel,1,2,1,1,0,new Insets(0,10,0,10),GridBagConstraints.CENTER,1.0,0.0);
		panel.add(moveButtonPanel,2,2,1,1,0,new Insets(0,10,0,0), GridBagConstraints.WEST,1.0,0.0);
		return panel;
	}

	private JComponent buildCardPanel()
	{
		// billCust is created here, so it exists only after createUI; the panel starts on the
		// empty "noBillboard" card until a billboard is selected.
		cardPanel = new MirebexPanel();
		cardLayout = new MirebexCardLayout();

		//Top level panels
		cardPanel.setLayout(cardLayout);
		cardPanel.add("billboardCust", billCust = new BillboardCust());
		cardPanel.add("noBillboard",new noBillboard());
		cardLayout.show(cardPanel,"noBillboard");

		return cardPanel;
	}


	/**
	 * Syncs control states with the installer and the given node, which may be null.
	 */
	public void enableButtons(Object treeNode) {
		// Timer controls are only enabled when there are two or more billboards; only then are the
		// checkbox and interval reloaded from the installer, so with one billboard the field's
		// enabled state follows whatever selection the checkbox already had.
		if (getInstaller().billboards.size()>1){
			timerCheckBox.setEnabled(true);
			timerCheckBox.setSelected(getInstaller().isBillboardTimerEnabled());
			intervalField.setText(Double.toString(getInstaller().getBillboardIntervals()));
		}
		else timerCheckBox.setEnabled(false);

		intervalField.setEnabled(timerCheckBox.isSelected());

		if(treeNode!=null){
			// The default billboard is recognized by its visual name "(default)" and cannot be
			// removed.
			if(((InstallPiece)treeNode).getVisualName().equals("(default)"))
				removeButton.setEnabled(false);
			else
				removeButton.setEnabled(true);
			// Up and down are judged by position in the billboards vector; a node not found (index
			// -1) counts as first.
			moveUpButton.setEnabled(!treeModel.isFirstNode(treeNode));
			moveDownButton.setEnabled(!treeModel.isLastNode(treeNode));
		} else {
			removeButton.setEnabled(false);
			moveUpButton.setEnabled(false);
			moveDownButton.setEnabled(false);
		}
	}

	/**
	 * Listener for the buttons and the timer check box.
	 */
	public void actionPerformed(ActionEvent e){

		// Each branch leaves in selectedPiece the node to select afterwards; when it stays null
		// the current selection is kept, and postActionTreeCleanup always runs at the end unless a
		// branch returns early.
		Component obj = (Component)e.getSource();
		Object selectedPiece = null;

		if (obj == addButton) {

			// navigate to new image
			MirebexFileChooser od = new MirebexFileChooser(IAResourceBundle.getValue("Designer.Customizer.TBillboards.chooseAnImageFile"), FileDialog.LOAD);
			od.setModal(true);
			od.showDialog(MirebexGuiUtil.getFrame(this));
			String tmpFile = od.getFile();
			String tmpDirectory = od.getDirectory();
			// A cancelled dialog (null file) or a non-image file ends the action with no change.
			if (tmpFile==null || !DesignerUtil.isImage(tmpFile)){
				return;
			}

			//  We have an image with valid type.
			Billboard newBB = new Billboard();
			newBB.setImageName(tmpFile);
			newBB.setImagePath(tmpDirectory);

			Installer installer =
				(Installer) getInstaller();

			//Make sure we do not have a default billboard installed.
			boolean defaultExists = true;
			if (installer.billboards.size() > 0)
			{
				Billboard defaultBB =
					(Billboard) installer.billboards.elementAt(0);

				// Only element 0 is checked; if it is the "(default)" billboard it is detached
				// from the bundles and dropped, so the new image replaces it.
				if ((defaultExists = (
					defaultBB.getVisualName().equals("(default)")))==true)
				{
					//Remove billboard
					defaultBB.recursivelyRemoveFromInstallParents(
						installer.getInstallBundles());
					installer.billboards.removeElement(defaultBB);
				}
			}
			installer.addVisualChild(newBB);
			newBB.recursivelyAddToInstallParents(
				getInstaller().getBundleListFlattened());
			// When no default was replaced, the new billboard is moved from the end to just after
			// the selected one. Example: [A,B,C] with B selected becomes [A,B,C,N], then [A,B,C],
			// and N is inserted at index 2, giving [A,B,N,C].
			if (defaultExists == false){
				//Add to Tree after the selected billboard
				Object selectedObject=getTree().getSelectedNode();
				if(selectedObject!=null){
					installer.billboards.removeElement(newBB);
					int locationofLastPiece=installer.billboards.indexOf(selectedObject);
					installer.billboards.insertElementAt(newBB,locationofLastPiece+1);
				}
			}

			selectedPiece = newBB;
		}
		else if (obj == removeButton) {

			// Nothing happens unless a billboard is selected.
			InstallPiece removedPiece = (InstallPiece)getTree().getSelectedNode();
			if (removedPiece==null)
				return;

			// After removal the next sibling is selected, or the tree model's default node when
			// the removed billboard was last.
			selectedPiece = treeModel.getNextSiblingOfNode(removedPiece);
			if (selectedPiece == null) {
				selectedPiece = treeModel.getDefaultNode();
			}

			//Remove from Installer object
			getInstaller().billboards.removeElement(removedPiece);
			// Removing the only billboard recreates the default billboard, which then becomes the
			// selection.
			if (getInstaller().billboards.size() == 0)
			{
				Billboard newBB = new Billboard();
				newBB.setImagePath("com/zerog/ia/installer/images/");
				newBB.setImageName("billboard_default.png");
				getInstaller().addVisualChild(newBB);
				newBB.recursivelyAddToInstallParents(
					getInstaller().getInstallBundles());
				selectedPiece=newBB;
			}

			//Remove from Tree
			removedPiece.removeFromTrees();
		} else if (obj == moveUpButton) {

			// The first selected tree row is used as the billboard's index in the vector, matching
			// getChild, which serves rows straight from that vector.
			Object tmp0 =
				billboardTree.getTree()
					.getSelectionPath()
					.getLastPathComponent();
			if (tmp0 == null)
				return;

			int selectedPath =
				billboardTree.getTree().getSelectionRows()[0];
			// Row 0 or a single-billboard list has nothing above to swap with. Example: row 2 in
			// [A,B,C] swaps elements 1 and 2, giving [A,C,B].
			if (selectedPath <= 0
				|| getInstaller().billboards.size() <= 1) {
				return;
			}
			Object tmp1 =
				getInstaller().billboards.elementAt(selectedPath - 1);
			Object tmp2 =
				getInstaller().billboards.elementAt(selectedPath);
			getInstaller().billboards.setElementAt(
				tmp2,
				selectedPath - 1);
			getInstaller().billboards.setElementAt(
				tmp1,
				selectedPath);
			selectedPiece = tmp0;

		} else if (obj == moveDownButton) {

			Object tmp0 =
				billboardTree.getTree()
					.getSelectionPath()
					.getLastPathComponent();
			if (tmp0 == null)
				return;

			int selectedPath =
				billboardTree.getTree().getSelectionRows()[0];
			// The last row has nothing below to swap with. Example: row 0 in [A,B,C] swaps
			// elements 0 and 1, giving [B,A,C].
			if (selectedPath
				>= getInstaller().billboards.size() - 1) {
				return;
			}
			Object tmp1 =
				getInstaller().billboards.elementAt(selectedPath + 1);
			Object tmp2 =
				getInstaller().billboards.elementAt(selectedPath);
			getInstaller().billboards.setElementAt(
				tmp2,
				selectedPath + 1);
			getInstaller().billboards.setElementAt(
				tmp1,
				selectedPath);
			selectedPiece = tmp0;

		}else if (obj == timerCheckBox) {
            // The checkbox state is pushed to the installer as the "billboardTimerEnabled"
            // property, and the interval field is enabled only while it is checked.
            intervalField.setEnabled(timerCheckBox.isSelected());
			propertyChange(getInstaller(), "billboardTimerEnabled", null, new Boolean(timerCheckBox.isSelected()));
        }


		if (selectedPiece == null) {
			selectedPiece = getTree().getSelectedNode();
		}

		postActionTreeCleanup((InstallPiece) selectedPiece);
	}

/**
	 * Reload the tree, select the given piece and refresh the buttons.
	 */
	public void postActionTreeCleanup(InstallPiece selectedPiece) {

		// The model is reloaded before the node is selected so the node is present in the
		// refreshed tree; enableButtons then runs against that selection, and finally the designer
		// frame is told the installer changed.
		treeModel.reload();

		getTree().refreshTree();
		if (selectedPiece!=null){
			getTree().selectNode(selectedPiece);
            billboardTree.scrollToSelection();
		}

		billboardTree.invalidate();
		enableButtons(selectedPiece);
		billboardTree.invalidate();
		Frame frame = MirebexGuiUtil.getFrame(this);
		if (frame instanceof MirebexDesignerFrame) {
			((MirebexDesignerFrame) frame).refreshInstaller(getInstaller(), false);
		}
	}

	// TBillboards does not keep property change listeners.
	public void addPropertyChangeListener(PropertyChangeListener l) {}

	// TBillboards does not keep property change listeners.
	public void removePropertyChangeListener(PropertyChangeListener l) {}



	// Method to encapsulate programmatic choices wrt the tree setup
	public void setup() {
			// Delegates tree setup to the tree-table.
			billboardTree.setupTree();
	}

	// Simple accessor methods
	public MirebexInstallTree getTree() {
		return billboardTree.getTree();
	}

	//Listener for the numeric text field
	public void textActionPerformed (MirebexTextActionEvent e){

		// Parses the interval when the number field fires; text that is not a number is replaced
		// by 0.5, and that value is stored. Example: "abc" stores 0.5, while " 2 " stores 2.0
		// because Double.parseDouble ignores surrounding whitespace.
		Component obj = (Component)e.getSource();

		if (obj == intervalField){
		   String str = intervalField.getText().trim();
		   double newvalue = 0.5;

		   if ((str != null) || (str != "")) {

			 try{
				newvalue = Double.parseDouble(intervalField.getText());
			 }catch(NumberFormatException ne){
			   intervalField.setText(Double.toString(newvalue));
			 }
		   }
			//Set new value in install object
		   propertyChange(getInstaller(), "billboardIntervals", null, new Double(newvalue));
		}

	}

	/**
	 * Static accessors that the anonymous listener and the inner models use to reach this
	 * customizer's components.
	 */
	public static MirebexTreeTable getBillboardTree(TBillboards billboards) {
		return billboards.billboardTree;
	}

	public static BillboardTableModel getTableModel(TBillboards billboards) {
		return billboards.tableModel;
	}

	public static BillboardTreeModel getTreeModel(TBillboards billboards) {
		return billboards.treeModel;
	}

	public static MirebexPanel getCardPanel(TBillboards billboards) {
		return billboards.cardPanel;
	}

	public static MirebexCardLayout getCardLayout(TBillboards billboards) {
		return billboards.cardLayout;
	}




	//The Drop Listener class
	private class BillboardTreeDropTargetListener implements MirebexInstallTree.InstallTreeDropListener {

		/**
		 * Whether the list is accepting drops.
		 */
		public boolean areDataFlavorsAcceptable(DataFlavor[]
		flavors) {

			// Drops are accepted when any offered flavor equals the install-piece flavor.
			boolean droppable=false;

			for (int i=0; i<flavors.length; i++) {
				if (MirebexInstallTree.INSTALL_PIECE_FLAVOR.equals(flavors[i])) {
					droppable =true;
					break;
				}
			}

			return (droppable==true);
		}



		/**
		 * Moves the dragged billboard to just after the billboard nearest the drop point. Example:
		 * dragging A onto C in [A,B,C,D] gives [B,C,A,D].
		 */
		public synchronized boolean handleDrop(Point where,
											   Transferable transferable) {

			try {

			if (transferable.isDataFlavorSupported(MirebexInstallTree.INSTALL_PIECE_FLAVOR)) {

				TreePath sourcePath = getTree().getClosestPathForLocation(where.x,
									where.y);

				Object visualPathElement=
				sourcePath.getLastPathComponent();
				InstallPiece sourceID = (InstallPiece) visualPathElement;

				InstallPiece draggedID = (InstallPiece)transferable.getTransferData(MirebexInstallTree.INSTALL_PIECE_FLAVOR);
			if (draggedID!=null){
				// Dropping a billboard onto itself is rejected without changes.
				if (draggedID == sourceID){
					draggedID =null;
					return false;
				}
				 //	Reorder the billboards by moving the dragged one
				 //	right after the drop target
				Vector tmp = TBillboards.this.getInstaller().billboards;
				int dragIndex = tmp.indexOf(draggedID);
				// The dragged piece is removed before the target index is looked up, so that index
				// reflects the shortened list.
				tmp.removeElementAt(dragIndex);
				int sourceIndex = tmp.indexOf(sourceID);
				tmp.insertElementAt(draggedID,sourceIndex+1);

				//Refresh and enable buttons
				postActionTreeCleanup(draggedID);

				return true;
			} else {
				return false;
				}
			}

			else {
				// Transfers without the install-piece flavor are logged to standard error and
				// refused.
				System.err.println("Rejected: " + transferable);
				return false;
			}
			} catch (IOException ioe) {
			ioe.printStackTrace();
			return false;
			} catch (UnsupportedFlavorException ufe) {
			ufe.printStackTrace();
			return false;
			}
		}
	}

	//  Table and tree models and the cell renderer of the billboard tree.
	public class BillboardTableModel extends MirebexTableModel
	{
		/**
		 * provider stays null until setProvider is called; getColumnName then falls back to
		 * generated names.
		 */
		private TBillboards owner;
		private MirebexBundleProvider provider = null;


		public BillboardTableModel(TBillboards owner)
		{
			super(owner);
			this.owner = owner;
		}

		public void setProvider(MirebexBundleProvider provider)
		{
			this.provider = provider;
		}

		/**
		 * One column per bundle counted by the installer, but none unless the customizer's target
		 * is an InstallPiece.
		 */
		public int getColumnCount()
		{
			if (owner != null)
			{
				Object selectedNode = owner.getTarget();
				if (selectedNode == null || !(selectedNode instanceof InstallPiece))
					return 0;
				return owner.getInstaller().countAllBundles();
			}
			else
			{
				return 0;
			}
		}
		/**
		 * Walks the provider's bundle tree in depth-first order, taking `column` steps from the
		 * root: first child, otherwise next sibling, otherwise climbing to the nearest ancestor
		 * with a next sibling; if the climb reaches the top it yields null. Column 0 names the
		 * root and column 1 its first child. Without a provider the name is "Column" plus the
		 * index, such as "Column2".
		 */
		public String getColumnName(int column)
		{
			if (provider != null)
			{
				Object root = provider.getRoot();
				Object currBundle = root;
				boolean failedMiserably = false;
				for (int k=0;k<column && currBundle!=null && !failedMiserably;k++)
				{
					Object nextBundle = provider.getFirstChild(currBundle);
					if (nextBundle == null)
					{
						nextBundle = provider.getNextSibling(currBundle);
						while (nextBundle == null && !failedMiserably)
						{
							Object parent = provider.getParent(currBundle);
							if (parent == null)
								failedMiserably = true;
							else
								nextBundle = provider.getNextSibling(parent);
							currBundle = parent;
						}
					}
					currBundle = nextBundle;
				}
				if (currBundle != null)
					return provider.getName(currBundle);
				return null;
			}
			return "Column"+new Integer(column).toString();
		}
		/**
		 * Rows mirror the tree model's row count.
		 */
		public int getRowCount()
		{
			if (owner != null)
			{
				return TBillboards.getTreeModel(owner).getRowCount();
			}
			else
			{
				return 0;
			}
		}
		/**
		 * Columns outside the range read as false; otherwise a cell is true when the row's
		 * billboard is an install child of the bundle at that column in the flattened bundle list.
		 */
		public Object getValueAt(int rowIndex, int colIndex)
		{
			if (colIndex <0 || colIndex >= this.getColumnCount())
				return new Boolean(false);

			Vector columns = TBillboards.this.getInstaller().getBundleListFlattened();
			InstallPiece columnBundle = (InstallPiece) columns.elementAt(colIndex);
			InstallPiece rowBillboard = (InstallPiece) TBillboards.getTreeModel(owner).getNodeAtRow(rowIndex);
			return new Boolean(InstallPiece.isInstallChildOf(columnBundle,rowBillboard));
		}

		/**
		 * Membership is flipped from its current state; the passed value itself is not read.
		 */
		public void setValueAt(Object value, int rowIndex, int colIndex)
		{
			if (colIndex <0 || colIndex >= this.getColumnCount())
				return;
			Vector columns = TBillboards.this.getInstaller().getBundleListFlattened();
			InstallPiece columnBundle = (InstallPiece) columns.elementAt(colIndex);
			InstallPiece rowBillboard = (InstallPiece) TBillboards.getTreeModel(owner).getNodeAtRow(rowIndex);
			if (InstallPiece.isInstallChildOf(columnBundle,rowBillboard))
				columnBundle.removeInstallChild(rowBillboard);
			else
				columnBundle.addInstallChild(rowBillboard);
		}

		/**
		 * Tell me my rows and columns changed!
		 */
		public void reload()
		{
			// Row -1 is TableModelEvent.HEADER_ROW, which marks a structure change so the table
			// rebuilds its columns; the header renderer is then updated and repainted.
			newDataAvailable(new TableModelEvent(this, -1));
			MirebexTableHeader head = TBillboards.getBillboardTree(TBillboards.this).getHeader();
			if (head.getHeaderRenderer() != null)
			{
				head.getHeaderRenderer().updateHeader(head);
				head.invalidate();
				head.revalidate();
				head.repaint();
			}
			TBillboards.getBillboardTree(TBillboards.this).refresh();
		}
	}
	/**
	 * The tree is flat: the root's children are the entries of the installer's billboards vector,
	 * in order.
	 */
	public class BillboardTreeModel extends MirebexTreeModel
	{
		private TBillboards owner;

		public BillboardTreeModel(TBillboards owner)
		{
			super(owner);
			this.owner = owner;
		}
		/**
		 * Row numbers map straight to vector indexes; null is returned when there is no installer
		 * or no billboards.
		 */
		public Object getNodeAtRow(int index)
		{
			if (TBillboards.this.getInstaller() == null || TBillboards.this.getInstaller().billboards.size() <= 0)
				return null;
			else
				return TBillboards.this.getInstaller().billboards.elementAt(index);
		}
		/**
		 * An index of 0, or -1 for a node not in the list, counts as first.
		 */
		public boolean isFirstNode(Object node)
		{
			InstallPiece billboard = (InstallPiece) node;
			int index = (int) owner.getInstaller().billboards.indexOf(billboard);

			return (index<=0);
		}

		/**
		 * True when the node sits at the final index of the vector.
		 */
		public boolean isLastNode(Object node)
		{
			InstallPiece billboard = (InstallPiece) node;
			int index = (int) owner.getInstaller().billboards.indexOf(billboard);


			return (index>=owner.getInstaller().billboards.size()-1);
		}

		/**
		 * Only the root has children, and it has none unless the customizer's target is an
		 * InstallPiece.
		 */
		public int getChildCount(Object node)
		{
			if (node != super.root) return 0;
			if (owner != null)
			{
				Object selectedNode = owner.getTarget();
				if (selectedNode == null || !(selectedNode instanceof InstallPiece))
					return 0;
				return owner.getInstaller().billboards.size();
			}
			else
			{
				return 0;
			}
		}

		/**
		 * Out-of-range indexes return null instead of throwing.
		 */
		public Object getChild(Object parent, int index)
		{
			if (parent != super.root) return null;
			Object selectedNode = owner.getTarget();
			if (selectedNode == null || !(selectedNode instanceof InstallPiece))
					return null;
			if (owner.getInstaller().billboards.size() <= index)
				return null;
			return owner.getInstaller().billboards.elementAt(index);
		}
		/**
		 * Returns the entry after the node among its visual parent's children: the billboards
		 * vector when the parent is the Installer, its visual children otherwise; null when the
		 * node is last.
		 */
		public Object getNextSiblingOfNode(Object node){
			InstallPiece selectedBillboard = (InstallPiece) node;

		final InstallPiece parent = selectedBillboard.getVisualParent();
		//The installer keeps its billboards in its billboards list
		if (parent instanceof Installer) {
			final Installer installerParent = (Installer) parent;
			final int currentIndex = installerParent.billboards.indexOf(selectedBillboard);
			if (currentIndex < installerParent.billboards.size()-1) {
				return (Object)installerParent.billboards.elementAt(currentIndex+1);
			} else {
				return null;
			}
		} //We must be a regular InstallPiece
		else {
			final int currentIndex = parent.getIndexOfVisualChild(selectedBillboard);
			final int childCount = parent.getNumberVisualChildren();
			if (currentIndex < childCount-1) {
				return parent.getVisualChildAt(currentIndex+1);
			} else {
				return null;
			}
		}
		}


		/**
		 * Non-root nodes are treated as Billboards and named by their own visual name.
		 */
		public String getNodeName(Object node)
		{
			if (node != super.root)
				return ((Billboard)node).getVisualNameSelf();
			else
				return "Root";
		}
		/**
		 * A selected billboard shows the editor card loaded with it; clearing the selection or
		 * selecting the root shows the empty card and disables remove and both move buttons.
		 */
		public void selectionChanged(TreeSelectionEvent selectionEvent)
		{
			TreePath leadPath = selectionEvent.getNewLeadSelectionPath();
			if (leadPath != null && leadPath.getLastPathComponent() != null && leadPath.getLastPathComponent() != super.root)
			{
				TBillboards.getCardLayout(TBillboards.this).show(TBillboards.getCardPanel(TBillboards.this),
															  "billboardCust");
				billCust.setObject(leadPath.getLastPathComponent());

				enableButtons(leadPath.getLastPathComponent());
			}
			else
			{
				TBillboards.getCardLayout(TBillboards.this).show(TBillboards.getCardPanel(TBillboards.this),
															  "noBillboard");
				enableButtons(null);
			}
		}

	}

	public class BillboardTreeCellRenderer extends MirebexTreeCellRenderer
	{
		public BillboardTreeCellRenderer(MirebexTreeModel model)
		{
			super(model);
		}

		/**
		 * Draws an InstallPiece with a composite of its instance icons; any other value gets a
		 * null icon.
		 */
		public Icon getSpecialNodeIcon(Object value)
		{
			MirebexCompositeIcon imageIcon = null;
			if (value instanceof InstallPiece)
			{
				imageIcon = new MirebexCompositeIcon(((InstallPiece)value).getInstanceIcons());
			}
			return imageIcon;
		}

	}

}
