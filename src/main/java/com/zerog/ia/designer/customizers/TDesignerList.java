/*
 * Abstract designer customizer that lists install pieces in a tree and edits the selected piece in
 * a card panel below it. createUI builds the tree with its add, add-dynamic and remove buttons,
 * then the card panel, and only then registers the button listeners, because the builders create
 * the buttons and panels those listeners use. actionPerformed hands adding to the subclass through
 * doAdd and does removal itself, then reloads the model and selects a node. selectionChanged picks
 * the card for the new selection and passes the node to the matching panel. Subclasses supply the
 * object list, button labels, product panel and a removal hook.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.DesignerListNode;
import com.zerog.ia.installer.DynamicMergeModule;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.InstallSet;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import unnamed.InstallerDesignState;
import unnamed.DesignerColors;
import unnamed.DesignerTree;
import unnamed.DesignerTreeRenderer;
import unnamed.DesignerTreePanel;
import unnamed.DesignerTextColors;
import unnamed.DesignerFonts;
import unnamed.CustomizerSupport;
import unnamed.WindowUtil;
import unnamed.GridBagDefaults;
import unnamed.DesignerCardLayout;
import unnamed.DesignerButton;
import unnamed.DesignerPanel;
import unnamed.GridBagPanel;

public abstract class TDesignerList extends TaskCustomizer implements ActionListener {

    private DesignerTreePanel treePanel;
    private DesignerListTreeModel treeModel;
    private CustomizingPanel productPanel;
    private CustomizingPanel dynamicPanel;
    /**
     * Together with cardPanel this holds three cards keyed productCust, noProduct and dynamicCust,
     * which selectionChanged switches between.
     */
    private DesignerCardLayout cardLayout;
    private DesignerPanel cardPanel;
    private DesignerButton addButton;
    private DesignerButton removeButton;
    private DesignerButton addDynamicButton;

    /**
     * Same value as the width literal passed to DesignerTreePanel in createTreePanel.
     */
    public final int treeWidth = 390;

    public TDesignerList(ZGTaskButton task, DesignerHost host) {
        super(task, host);
    }

    /**
     * The method that creates the UI.
     */

    @Override
    public void createUI() {
        setSecondaryColor(DesignerColors.getSecondaryColor());
        setForeground(DesignerTextColors.getTextColor());
        setBackground(Dashboard.BACKGROUND);
        setFont(DesignerFonts.customizerFont);

        // The tree panel goes in grid row 0 and the card panel in row 1 below it.
        JComponent topHalf = createTreePanel();
        GridBagConstraints unitGBC = GridBagDefaults.unitConstraints;
        add(topHalf, 0, 0, 1, 1, 1, new Insets(2, 4, 0, 3), 10, 1.0f, 1.0f);

        // Both branches build the same card panel; they differ only in the last argument to add,
        // 1.0f on other platforms and 0.0f on Windows and Mac OS.
        if (!ZGUtil.WIN32 && !ZGUtil.MACOS && !ZGUtil.MACOSX) {
            JComponent customizingPanel = (JComponent) createCardPanel();
            GridBagConstraints unitGBC2 = GridBagDefaults.unitConstraints;
            add(customizingPanel, 0, 1, 1, 1, 1, new Insets(3, 3, 0, 0), 10, 1.0f, 1.0f);
        } else {
            JComponent customizingPanel = (JComponent) createCardPanel();
            GridBagConstraints unitGBC2 = GridBagDefaults.unitConstraints;
            add(customizingPanel, 0, 1, 1, 1, 1, new Insets(3, 3, 0, 0), 10, 1.0f, 0.0f);
        }
        // Must run after both builders, since the buttons exist only once createTreePanel has run.
        addButtonListeners();

        CustomizerSupport.finishSetup(this);
    }

    @Override
    public void setup() {
        // reset the tree and select its first child when the design state asks for it
        InstallerDesignState pw = null;
        // Without an installer there is no design state, so pw stays null and the tree is left as
        // it is.
        if (getInstaller() != null) {
            pw = (InstallerDesignState) InstallerDesignState.forInstaller(getInstaller());
        }
        if (pw != null) {
            if (pw.needsTreeReset()) {
                treePanel.resetPanel();
                treePanel.getTree().resetTree();
                // Null when the list is empty; enableButtons(null) then disables remove.
                Object firstPWChild = treeModel.getChild(treeModel.getRoot(), 0);
                if (firstPWChild != null) {
                    treePanel.getTree().selectObject(firstPWChild);
                }
                enableButtons(firstPWChild);
            }
        }
    }

    //********************************************************
    //********************************************************
    //
    //  Primary methods for creating the UI
    //
    //********************************************************
    //********************************************************

    private JComponent createTreePanel() {
        GridBagPanel outerPanel = new GridBagPanel();
        // The model is created first because the tree panel is built from it, and attachTree must
        // follow the panel because getTree reads treePanel.
        treeModel = new DesignerListTreeModel(this);
        DesignerTreeRenderer renderer = new DesignerTreeRenderer(this, 0, getTreeTitle(), getTreeColumnName());
        treePanel = new DesignerTreePanel(treeModel, renderer, "com/zerog/ia/designer/images/installSetIcon.png", 390);
        treeModel.attachTree(true, getTree());
        getTree().addTreeExpansionListener(treeModel);
        treePanel.getTree().setShowsRootHandles(true);

        DesignerPanel buttonRowLeft = new DesignerPanel();
        DesignerPanel buttonRowRight = new DesignerPanel();

        buttonRowLeft.setLayout(new GridLayout());
        buttonRowRight.setLayout(new GridLayout());

        addButton = new DesignerButton(getAddButtonLabel());
        addDynamicButton = new DesignerButton(getAddDynamicButtonLabel());

        // The remove label comes from the resource bundle, while both add labels come from the
        // subclass.
        String customList = IAResourceBundle.getValue("Designer.Customizer.remove");
        removeButton = new DesignerButton(customList);

        outerPanel.setFont(DesignerFonts.panelFont);

        buttonRowLeft.add(addButton);
        buttonRowLeft.add(addDynamicButton);
        buttonRowLeft.add(removeButton);

        GridBagConstraints unitGBC = GridBagDefaults.unitConstraints;
        // Tree in row 1; the button rows share row 2 in columns 0 and 1.
        outerPanel.add(treePanel, 0, 1, 0, 1, 1, new Insets(0, 0, 0, 0), 10, 1.0f, 1.0f);
        unitGBC = GridBagDefaults.unitConstraints;
        outerPanel.add(buttonRowLeft, 0, 2, 1, 1, 0, new Insets(0, 0, 0, 10), 13, 1.0f, 0.0f);
        unitGBC = GridBagDefaults.unitConstraints;
        outerPanel.add(buttonRowRight, 1, 2, 1, 1, 0, new Insets(0, 10, 0, 0), 17, 1.0f, 0.0f);
        return outerPanel;
    }

    private JComponent createCardPanel() {
        cardPanel = new DesignerPanel();
        cardLayout = new DesignerCardLayout();

        cardPanel.setLayout(cardLayout);

        productPanel = createProductCustomizer();
        // Dynamic merge modules get their own panel, built on the same tree.
        dynamicPanel = new ADynamicMM(getTree());

        cardPanel.add("productCust", productPanel);
        cardPanel.add("noProduct", new ANoModules());
        cardPanel.add("dynamicCust", dynamicPanel);
        // The empty card shows until a tree selection arrives.
        cardLayout.show(cardPanel, "noProduct");

        return cardPanel;
    }

    //********************************************************
    //********************************************************
    //
    //  Utility methods
    //
    //********************************************************
    //********************************************************

    /**
     * Enables the remove button when the selected node can be removed.
     *
     * @param selNode The selected node on the Tree
     */

    public void enableButtons(Object selNode) {
        // Only the remove button is toggled; both add buttons stay enabled. A null or
        // non-DesignerListNode selection disables it, otherwise the node's canBeRemoved decides.
        if ((selNode == null) || !(selNode instanceof DesignerListNode)) {
            removeButton.setEnabled(false);
        } else {
            DesignerListNode node = (DesignerListNode) selNode;
            removeButton.setEnabled(node.canBeRemoved());
        }
    }

    private void addButtonListeners() {
        addButton.addActionListener(this);
        addDynamicButton.addActionListener(this);
        removeButton.addActionListener(this);
    }


    /**
     * Last element of the subclass's list, or null when it is empty; a plain add selects it
     * afterwards.
     */
    private Object getLastObject() {
        Vector treeChildren = getObjectsList();

        if (treeChildren.size() > 0) {
            return treeChildren.elementAt(treeChildren.size() - 1);
        }

        return null;
    }

    /**
     * Passes the event from the appropriate button on to an "add" or "remove" action.
     *
     * @param theEvent Standard Java event.
     */

    public void actionPerformed(ActionEvent theEvent) {
        Object sel = null;
        Component src = (Component) theEvent.getSource();

        // After a plain add the last listed object is selected; after a dynamic add sel stays null
        // and falls back to the current tree selection further down.
        if (src == addButton) {
            doAdd(false);
            sel = getLastObject();

        } else if (src == removeButton) {

            InstallPiece cur = (InstallPiece) treePanel.getTree().getSelectedObject();
            // Removal needs a non-empty tree and a selected piece; otherwise remove is disabled
            // and nothing else happens.
            if (treeModel.getChildCount(treeModel.getRoot()) < 1) {
                enableButtons(null);
                return;
            } else if (cur == null) {
                enableButtons(null);
                return;
            }
            // The next selection is chosen before removal: the next sibling, or the root's first
            // child if there is none. With children A, B, C, removing B selects C and removing C
            // selects A.
            sel = treeModel.getNextSiblingOfNode(cur);
            if (sel == null) {
                sel = treeModel.getChild(treeModel.getRoot(), 0);
            }
            // Listeners are notified before the piece leaves the trees; the installer then drops
            // empty ghost directories and the piece's tags, and the host is refreshed before the
            // subclass hook runs.
            cur.notifyAllTargetListeners();
            cur.removeFromTrees();
            getInstaller().removeEmptyGhostDirectories();
            getInstaller().removeTagsInList(cur.getTagsInInstallPiece());
            refreshInstallSet();

            onPieceRemoved(cur);

            //If no pieces remain, update GUI and return
            if (treeModel.getChildCount(treeModel.getRoot()) < 1) {
                treeModel.reload();
                getTree().resetTree();
                treePanel.invalidate();
                enableButtons(null);
                return;
            }

        } else if (src == addDynamicButton) {
            doAdd(true);
        }

        if (sel == null) {
            sel = getTree().getSelectedObject();
        }

        // The model reloads before selectObject, so the lookup sees the tree after the add or
        // removal.
        treeModel.reload();

        if (sel != null) {
            getTree().selectObject(sel);
            treePanel.scrollToSelection();
        }

        treePanel.invalidate();
        enableButtons(sel);
    }

    /**
     * The TaskCustomizer method to get direct access to the tree.
     *
     * @return The tree shown by this customizer.
     */

    @Override
    public DesignerTree getTree() {
        // Valid only after createTreePanel has set treePanel.
        return treePanel.getTree();
    }

    /**
     * Used for debugging only.
     */

    public void tempDebug() {
        // Prints each install set, a separator line, then each of its install children to standard
        // error.
        Enumeration installSets = getInstaller().getInstallSets();
        while (installSets.hasMoreElements()) {
            InstallSet curSet = (InstallSet) installSets.nextElement();
            System.err.println("For install set" + curSet);
            System.err.println("=============================");
            Enumeration curChildren = curSet.getInstallChildren();
            while (curChildren.hasMoreElements()) {
                System.err.println(curChildren.nextElement());
            }
        }
    }

    public Frame getOwnerFrame() {
        return WindowUtil.getParentFrame(this);
    }

    //Refreshes the designer host after a piece was removed
    private void refreshInstallSet() {
        super.designerHost.refreshAfterMerge();
    }

    //Method called when selection in the tree changes
    public void selectionChanged(TreeSelectionEvent theEvent, TreeNode root) {
        Object current = null;
        // Null when the selection was cleared.
        TreePath lastSel = theEvent.getNewLeadSelectionPath();

        // double-check null selection
        if (lastSel != null) {
            current = lastSel.getLastPathComponent();
        }

        // No selection or the root shows the empty card.
        if ((current == null) || (current == root)) {
            cardLayout.show(cardPanel, "noProduct");
        } else {
            // DynamicMergeModule nodes go to the dynamic panel and every other node to the product
            // panel; the card is shown before the panel receives the object.
            if (current instanceof DynamicMergeModule) {
                cardLayout.show(cardPanel, "dynamicCust");
                dynamicPanel.setObject(current);
            } else {
                cardLayout.show(cardPanel, "productCust");
                productPanel.setObject(current);
            }
        }

        // Remove availability follows the new selection, including null.
        enableButtons(current);
    }

    /**
     * getLastObject reads the last element of this list.
     */
    public abstract Vector getObjectsList();

    public void selectNode(InstallPiece pwToSelect) {
        treePanel.getTree().selectObject(pwToSelect);
    }

    /**
     * Called with true from the add-dynamic button and false from the add button.
     */
    public abstract void doAdd(boolean doDynamic);

    public abstract CustomizingPanel createProductCustomizer();

    public abstract String getAddButtonLabel();

    public abstract String getAddDynamicButtonLabel();

    /**
     * Called after the piece has left the trees and the host has refreshed, before the tree
     * reloads.
     */
    public abstract void onPieceRemoved(InstallPiece piece);

    public abstract String getTreeTitle();

    public abstract String getTreeColumnName();
}
