/*
 * Shows a tree of install pieces that a subclass supplies through getInstallPieces, and lets the
 * user add, remove, reorder and nest them. Pieces can be moved with buttons or by drag and drop.
 * upperContainerLayout builds the tree model, renderer, tree panel and the add/remove/arrow
 * buttons. lowerContainerLayout builds the properties, rules and tags tabs. setup then loads
 * rootPieces and restores or resets the selection, so the layout methods must run before it.
 * actionPerformed and PrePostActionsTreeDropTargetListener edit either rootPieces or a group's
 * visual children in place, mark the installer dirty and finish through postActionTreeCleanup. The
 * inner ActionsTreeModel reads that same rootPieces vector through getRootPieces.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.InstallTreeCustomizer;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.designer.update.UpdateFacade;
import com.zerog.ia.designer.util.DesignerClassProvider;
import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.actions.ActionGroup;
import com.zerog.ia.installer.actions.BuildTimeMergeModule;
import com.zerog.ia.installer.actions.InstallDirectory;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.util.magicfolders.InstallDirMF;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.TreePath;

import unnamed.PropertiesPanel;
import unnamed.RulesPanel;
import unnamed.TabPanel;
import unnamed.TabColors;
import unnamed.CompositeIcon;
import unnamed.InstallTree;
import unnamed.InstallTreeCellRenderer;
import unnamed.InstallTreeModel;
import unnamed.TreeHeader;
import unnamed.InstallTreePanel;
import unnamed.Defaultable;
import unnamed.FeatureCheck;
import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.ResourceLoader;
import unnamed.TextButton;
import unnamed.PlainPanel;
import unnamed.GridBagPanel;
import unnamed.IconButton;

/**
 * Subclasses supply the top-level piece list, the header title and description, and the name of a
 * paste-check method. Layout, button handling, drag and drop, placement rules and the tree model
 * are all shared here.
 */
public abstract class TAbstractPrePostActionCust extends InstallTreeCustomizer implements ActionListener {
    private boolean suppressEvents = false;
    /**
     * Top-level pieces shown directly under the tree root, reloaded on every setup. Moves, inserts
     * and removals change this vector in place, so its element order is the on-screen order.
     */
    private Vector rootPieces;
    /**
     * Set to true at the start of setup and back to false at its end.
     */
    private boolean settingUp = true;
    public final int preferredWidth = 405;
    public final int preferredHeight = 25;
    private TextButton addButton;
    private TextButton removeButton;
    private IconButton moveUpButton;
    private IconButton moveDownButton;
    private IconButton moveLeftButton;
    private IconButton moveRightButton;
    /**
     * Last object given to setObject. It is compared by identity, so only a different object
     * triggers a full reset on the next setup.
     */
    public Object currentObject = null;
    /**
     * When true, the next setup resets the tree panel and selects the first root child instead of
     * keeping the current selection. setup clears it again.
     */
    public boolean resetTaskFully = true;
    public boolean buttonsLocked = false;

    /**
     * Becomes rootPieces on each setup. setup's installer loop tolerates a null result.
     */
    public abstract Vector getInstallPieces();

    public abstract String getTreeTitle();

    public abstract String getTreeDescription();

    /**
     * Name of a public no-argument method looked up on each candidate piece's class.
     * pasteableInstallPiece calls it with a null receiver and casts the result to Boolean.
     */
    public abstract String getPasteCheckMethod();

    public TAbstractPrePostActionCust(ZGTaskButton button, DesignerHost host) {
        super(button, host);
    }

    /**
     * Reselecting the same object leaves resetTaskFully alone, so the current tree selection
     * survives. A different object flags a full reset. Synchronization keeps the compare and
     * assignment from interleaving with another call.
     */
    @Override
    public synchronized void setObject(Object object) {
        if (this.currentObject != object) {
            this.currentObject = object;
            this.resetTaskFully = true;
        }

        super.setObject(object);
    }

    /**
     * Uses treePanel and rulesPanel, so both layout methods must already have run.
     */
    @Override
    public void setup() {
        this.settingUp = true;
        this.rootPieces = this.getInstallPieces();

        int i;
        // Each root piece is bound to the current installer before the tree reads it. A null
        // rootPieces ends the loop at once.
        for (i = 0; this.rootPieces != null && i < this.rootPieces.size(); ++i) {
            ((InstallPiece) this.rootPieces.elementAt(i)).setInstaller(this.getCurrentInstaller());
        }

        // An existing selection is kept across repeated setups of the same object.
        Object selected = super.treePanel.getTree().getSelectedNode();
        // A missing selection or a pending reset rebuilds the tree and falls back to child 0 of
        // the root. ActionsTreeModel.getChild maps that to rootPieces[0], or to null when the list
        // is empty, in which case nothing is selected.
        if (selected == null || this.resetTaskFully) {
            this.resetTaskFully = false;
            super.treePanel.reset();
            super.treePanel.getTree().reset();
            selected = super.treePanel.getTreeModel().getChild(super.treePanel.getTreeModel().getRoot(), 0);
        }

        // Selecting in the tree and then calling nodeSelected updates both the tree view and the
        // selection-dependent panels.
        if (selected != null) {
            super.treePanel.getTree().selectNode(selected);
            this.nodeSelected(selected);
        }

        if (ZGUtil.UNIX && super.rulesPanel != null) {
            super.rulesPanel.setTarget(null);
        }

        this.settingUp = false;
    }

    @Override
    public JComponent upperContainerLayout() {
        GridBagPanel panel = new GridBagPanel();
        panel.setBackground(this.getBackground());
        super.treeModel = new ActionsTreeModel(this);
        ActionTreeCellRenderer renderer = new ActionTreeCellRenderer(super.treeModel);
        TreeHeader header = new TreeHeader(this, 6, this.getTreeTitle(), this.getTreeDescription(), null);
        super.treePanel = new InstallTreePanel(super.treeModel, header, renderer, -1);
        super.treePanel.getTree().setShowsRootHandles(true);
        super.treePanel.getTreeModel().attachTree(true, super.treePanel.getTree());
        // Drops are routed to PrePostActionsTreeDropTargetListener, which moves the dragged piece
        // into a group or back through insertItem.
        super.treePanel.getTree().setDropListener(new PrePostActionsTreeDropTargetListener(), true);
        ((ActionsTreeModel) super.treeModel).setExpansionListener();
        PlainPanel addRemovePanel = new PlainPanel();
        PlainPanel arrowPanel = new PlainPanel();
        addRemovePanel.setLayout(new GridLayout());
        arrowPanel.setLayout(new GridLayout());
        this.addButton = new TextButton(IAResourceBundle.getValue("Designer.Customizer.TAbstractPrePostActionCust.addAction"));
        this.removeButton = new TextButton(IAResourceBundle.getValue("Designer.Customizer.TAbstractPrePostActionCust.remove"));
        this.moveUpButton = new IconButton(new ImageIcon(ResourceLoader.getImage("com/zerog/ia/designer/images/arrow_up.gif")));
        this.moveDownButton = new IconButton(new ImageIcon(ResourceLoader.getImage("com/zerog/ia/designer/images/arrow_down.gif")));
        this.moveLeftButton = new IconButton(new ImageIcon(ResourceLoader.getImage("com/zerog/ia/designer/images/arrow_left.gif")));
        this.moveRightButton = new IconButton(new ImageIcon(ResourceLoader.getImage("com/zerog/ia/designer/images/arrow_right.gif")));
        this.moveUpButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TAbstractPrePostActionCust.moveActionUp"));
        this.moveDownButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TAbstractPrePostActionCust.moveActionDown"));
        panel.setFont(DesignerFonts.defaultFont);
        super.treePanel.setBackground(DesignerColors.getBackgroundColor());
        addRemovePanel.add(this.addButton);
        addRemovePanel.add(this.removeButton);
        arrowPanel.add(this.moveUpButton);
        arrowPanel.add(this.moveDownButton);
        arrowPanel.add(this.moveLeftButton);
        arrowPanel.add(this.moveRightButton);
        panel.add((Component) super.treePanel, 0, 1, 0, 1, 1, new Insets(0, 0, 0, 0), 10, 1.0D, 1.0D);
        panel.add(addRemovePanel, 1, 2, 1, 1, 0, new Insets(0, 10, 0, 10), 10, 1.0D, 0.0D);
        panel.add(arrowPanel, 2, 2, 1, 1, 0, new Insets(0, 10, 0, 0), 17, 1.0D, 0.0D);
        return panel;
    }

    @Override
    public JComponent lowerContainerLayout() {
        TabPanel tabs = new TabPanel(0);
        super.propertiesPanel = new PropertiesPanel(this);
        super.rulesPanel = new RulesPanel(this);
        super.tagsPanel = new TagsContainer(this);
        tabs.addColoredTab(IAResourceBundle.getValue("Designer.Customizer.properties"), super.propertiesPanel, TabColors.getTertiaryColor(), TabColors.getSecondaryColor());
        tabs.addColoredTab(IAResourceBundle.getValue("Designer.Customizer.rules"), super.rulesPanel, TabColors.getTertiaryColor(), TabColors.getSecondaryColor());
        if (FeatureCheck.isLicensed(20) || FeatureCheck.isLicensed(25)) {
            tabs.addColoredTab(IAResourceBundle.getValue("Designer.Customizer.BuildConfiguration.BuildView.TagTab.title"), super.tagsPanel, TabColors.getTertiaryColor(), TabColors.getSecondaryColor());
        }

        return tabs;
    }

    @Override
    public void enableButtons(Object object) {
        if (this.isShowing()) {
            this.addButton.setEnabled(true);
            // A read-only piece disables all six buttons and the rules edit menu.
            if (object != null && object instanceof InstallPiece) {
                InstallPiece piece;
                if (((InstallPiece) object).isReadOnly()) {
                    this.removeButton.setEnabled(false);
                    this.addButton.setEnabled(false);
                    this.moveDownButton.setEnabled(false);
                    this.moveUpButton.setEnabled(false);
                    this.moveLeftButton.setEnabled(false);
                    this.moveRightButton.setEnabled(false);
                    super.rulesPanel.disableEditMenu();
                } else {
                    // Ghost directories can't be removed. Their up/down limits come from the
                    // install hosts list of their parent, which is cast to Installer, so the first
                    // host can't move up and the last can't move down.
                    if (object instanceof GhostDirectory) {
                        this.removeButton.setEnabled(false);
                        Vector installHosts = ((Installer) ((InstallPiece) object).getVisualParent()).getInstallHosts();
                        this.moveUpButton.setEnabled(installHosts.elementAt(0) != object);
                        this.moveDownButton.setEnabled(installHosts.elementAt(installHosts.size() - 1) != object);
                        super.rulesPanel.disableEditMenu();
                        super.rulesPanel.checkPasteItem();
                    } else {
                        // For ordinary pieces, Left needs a visual parent and Right needs a
                        // preceding group that is not a build-time merge module.
                        this.removeButton.setEnabled(true);
                        this.moveUpButton.setEnabled(true);
                        this.moveDownButton.setEnabled(true);
                        this.moveLeftButton.setEnabled(this.canMoveLeft((InstallPiece) object));
                        this.moveRightButton.setEnabled(this.canMoveRight((InstallPiece) object));
                        piece = (InstallPiece) object;
                        // Inside a group, the up/down limits come from the group's children;
                        // otherwise from rootPieces. Example: with rootPieces [A,B,C], selecting B
                        // enables both arrows, while selecting A enables only down.
                        if (piece != null && piece.getVisualParent() instanceof ActionGroup) {
                            this.moveUpButton.setEnabled(this.canMoveUp(piece));
                            this.moveDownButton.setEnabled(this.canMoveDown(piece));
                        } else {
                            this.moveUpButton.setEnabled(this.rootPieces.elementAt(0) != piece);
                            this.moveDownButton.setEnabled(this.rootPieces.elementAt(this.rootPieces.size() - 1) != piece);
                        }

                        // The rules edit menu is enabled only when the piece has at least one
                        // rule.
                        Enumeration rules = ((InstallPiece) object).getRules();
                        super.rulesPanel.enableEditMenu(rules != null && rules.hasMoreElements());
                        super.rulesPanel.checkPasteItem();
                    }
                }
            } else {
                // No selection, or a selection that is not a piece, leaves only Add enabled.
                this.removeButton.setEnabled(false);
                this.moveUpButton.setEnabled(false);
                this.moveDownButton.setEnabled(false);
                this.moveLeftButton.setEnabled(false);
                this.moveRightButton.setEnabled(false);
                super.rulesPanel.disableEditMenu();
                super.rulesPanel.checkPasteItem();
            }

        }
    }

    /**
     * True unless the piece is last among its parent's visual children. It needs a non-null visual
     * parent. Example: three children and index 2 gives 2 < 2, which is false.
     */
    private boolean canMoveDown(InstallPiece piece) {
        InstallPiece visualParent = piece.getVisualParent();
        return visualParent.getIndexOfVisualChild(piece) < visualParent.getVisualChildrenVector().size() - 1;
    }

    /**
     * True unless the piece is first among its parent's visual children.
     */
    private boolean canMoveUp(InstallPiece piece) {
        InstallPiece visualParent = piece.getVisualParent();
        return visualParent.getIndexOfVisualChild(piece) > 0;
    }

    /**
     * Any piece with a visual parent can be moved out one level. Top-level pieces cannot.
     */
    private boolean canMoveLeft(InstallPiece piece) {
        InstallPiece visualParent = piece.getVisualParent();
        return visualParent != null;
    }

    /**
     * A piece can move into the sibling just above it only if that sibling is an action group and
     * not a build-time merge module. Example: in siblings [G,X] with G a group, X at index 1 can
     * move right. G at index 0 cannot, and neither can a piece that is not found (index -1).
     */
    private boolean canMoveRight(InstallPiece piece) {
        InstallPiece visualParent = piece.getVisualParent();
        Vector siblings;
        if (visualParent == null) {
            siblings = this.rootPieces;
        } else {
            siblings = visualParent.visualChildren;
        }

        int index = siblings.indexOf(piece);
        if (index != 0 && index != -1) {
            InstallPiece previous = (InstallPiece) siblings.elementAt(index - 1);
            return previous instanceof ActionGroup && !(previous instanceof BuildTimeMergeModule);
        } else {
            return false;
        }
    }

    @Override
    public void addListeners() {
        this.addButton.addActionListener(this);
        this.removeButton.addActionListener(this);
        this.moveUpButton.addActionListener(this);
        this.moveDownButton.addActionListener(this);
        this.moveLeftButton.addActionListener(this);
        this.moveRightButton.addActionListener(this);
        // The item delivered by the properties panel gets its defaults and is logged as an added
        // action. It is then inserted relative to the current selection through addItemToTree and
        // handed to postActionTreeCleanup.
        super.propertiesPanel.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent event) {
                TAbstractPrePostActionCust.applyDefaultsTo(TAbstractPrePostActionCust.this, (InstallPiece) event.getItem());
                UpdateFacade.getInstance().logTransactionIfCEIP_enabled("Pre/Post Actions View", "Action Added", new Integer(1), ((InstallPiece) event.getItem()).getClass().getName());
                TAbstractPrePostActionCust.this.addItemToTree((InstallPiece) event.getItem());
                TAbstractPrePostActionCust.this.postActionTreeCleanup((InstallPiece) event.getItem());
            }
        });
        // enableButtons does nothing while hidden, so button states are refreshed when the
        // component becomes visible.
        this.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent event) {
                TAbstractPrePostActionCust.this.enableButtons(TAbstractPrePostActionCust.this.getTree().getSelectedNode());
            }
        });
    }

    /**
     * Add only asks the properties panel to start adding; the new piece arrives later through the
     * item listener. Each structural branch sets both installer dirty flags and stores a result
     * for postActionTreeCleanup. The early returns (no selection, already at an edge, no group
     * above) skip that cleanup entirely.
     */
    public void actionPerformed(ActionEvent event) {
        Component source = (Component) event.getSource();
        InstallPiece result = null;
        if (source == this.addButton) {
            super.propertiesPanel.requestActionAdding();
        } else {
            int index;
            if (source == this.removeButton) {
                // The piece returned by the inherited removeItem becomes the argument to
                // postActionTreeCleanup.
                result = this.removeItem((InstallPiece) this.getTree().getSelectedNode());
                super.propertiesPanel.actionContentsChanged();
            } else {
                InstallPiece selected;
                InstallPiece visualParent;
                Vector siblings;
                // Swaps the selection with its predecessor in whichever vector holds it:
                // rootPieces at top level, otherwise the parent's visualChildren. Example: [A,B,C]
                // with C selected gives index 2 and the result [A,C,B]. Index 0, or -1 when not
                // found, returns without change.
                if (source == this.moveUpButton) {
                    selected = (InstallPiece) this.getTree().getSelectedNode();
                    if (selected == null) {
                        return;
                    }

                    visualParent = selected.getVisualParent();
                    if (visualParent == null) {
                        siblings = this.rootPieces;
                    } else {
                        siblings = visualParent.visualChildren;
                    }

                    index = siblings.indexOf(selected);
                    if (index <= 0) {
                        return;
                    }

                    Object previous = siblings.elementAt(index - 1);
                    siblings.setElementAt(siblings.elementAt(index), index - 1);
                    siblings.setElementAt(previous, index);
                    this.getCurrentInstaller().setSaveDirty(true);
                    this.getCurrentInstaller().setBuildDirty(true);
                    result = selected;
                } else if (source == this.moveDownButton) {
                    selected = (InstallPiece) this.getTree().getSelectedNode();
                    if (selected == null) {
                        return;
                    }

                    visualParent = selected.getVisualParent();
                    if (visualParent == null) {
                        siblings = this.rootPieces;
                    } else {
                        siblings = visualParent.visualChildren;
                    }

                    index = siblings.indexOf(selected);
                    if (index >= siblings.size() - 1) {
                        return;
                    }

                    Object next = siblings.elementAt(index + 1);
                    siblings.setElementAt(siblings.elementAt(index), index + 1);
                    siblings.setElementAt(next, index);
                    this.getCurrentInstaller().setSaveDirty(true);
                    this.getCurrentInstaller().setBuildDirty(true);
                    result = selected;
                } else if (source == this.moveLeftButton) {
                    selected = (InstallPiece) this.getTree().getSelectedNode();
                    if (selected == null) {
                        return;
                    }

                    visualParent = selected.getVisualParent();
                    InstallPiece grandParent = visualParent.getVisualParent();
                    if (grandParent == null) {
                        // Example: rootPieces [G,H] with X inside G. X is inserted at index 1,
                        // giving [G,X,H], and is then removed from G.
                        index = this.rootPieces.indexOf(visualParent);
                        this.rootPieces.add(index + 1, selected);
                        visualParent.removeVisualChild(selected);
                    } else {
                        int parentIndex = grandParent.visualChildren.indexOf(visualParent);
                        grandParent.addVisualChild(selected, parentIndex + 1);
                    }

                    this.getCurrentInstaller().setSaveDirty(true);
                    this.getCurrentInstaller().setBuildDirty(true);
                    result = selected;
                } else if (source == this.moveRightButton) {
                    selected = (InstallPiece) this.getTree().getSelectedNode();
                    if (selected == null) {
                        return;
                    }

                    visualParent = selected.getVisualParent();
                    if (visualParent == null) {
                        siblings = this.rootPieces;
                    } else {
                        siblings = visualParent.visualChildren;
                    }

                    index = siblings.indexOf(selected);
                    if (index == 0) {
                        return;
                    }

                    InstallPiece previous = (InstallPiece) siblings.elementAt(index - 1);
                    if (!(previous instanceof ActionGroup)) {
                        return;
                    }

                    previous.addVisualChild(selected);
                    // At top level the piece is also taken out of rootPieces. Example: [G,X]
                    // becomes [G], with X the last child of G.
                    if (siblings == this.rootPieces) {
                        this.rootPieces.remove(selected);
                    }

                    this.getCurrentInstaller().setSaveDirty(true);
                    this.getCurrentInstaller().setBuildDirty(true);
                    result = selected;
                }
            }
        }

        // Runs for every branch that did not return early, including Add, where result is still
        // null.
        this.postActionTreeCleanup((InstallPiece) result);
    }

    @Override
    public void cleanUp() {
        if (super.propertiesPanel != null) {
            super.propertiesPanel.requestStopActionAdding();
        }

        InstallPiece piece = (InstallPiece) this.getTree().getSelectedNode();
        if (piece instanceof InstallPanelAction && !piece.isReadOnly()) {
            ActionDashboard customizer = (ActionDashboard) DesignerClassProvider.getInstance().getCustomizer(super.propertiesPanel, piece.getClass());
            if (customizer instanceof InstallPanelActionDashboard) {
                ((InstallPanelActionDashboard) customizer).indirectSetup();
            }
        }

    }

    /**
     * Returns null until lowerContainerLayout has created the properties panel.
     */
    public Window getActionDialog() {
        Window window = null;
        if (super.propertiesPanel != null) {
            window = super.propertiesPanel.getActionDialog();
        }

        return window;
    }

    @Override
    public void addItemToTree(InstallPiece piece) {
        this.addItemToTree(piece, true);
    }

    @Override
    public void addDuplicateNodeToTree(InstallPiece original, InstallPiece duplicate) {
        this.addItemToTree(duplicate, false);
    }

    /**
     * A selected group (when intoSelectedGroup is true) takes the piece at index 0. A selected
     * piece inside a group gets it right after itself in that group, except where a build-time
     * merge module is the selection or its parent. Otherwise the piece goes into rootPieces at
     * indexOf(selected)+1. That is 0 with no selection or when the selection is not a root piece.
     * Example: [A,B] with plain piece A selected gives [A,P,B].
     */
    public void addItemToTree(InstallPiece piece, boolean intoSelectedGroup) {
        InstallPiece selected = (InstallPiece) this.getTree().getSelectedNode();
        if (selected != null && (selected instanceof ActionGroup && intoSelectedGroup || selected.getVisualParent() instanceof ActionGroup) && !(selected instanceof BuildTimeMergeModule) && !(selected.getVisualParent() instanceof BuildTimeMergeModule)) {
            int index;
            InstallPiece group;
            if (selected instanceof ActionGroup && intoSelectedGroup) {
                group = selected;
                index = 0;
            } else {
                group = selected.getVisualParent();
                index = group.getVisualChildrenVector().indexOf(selected) + 1;
            }

            group.addVisualChild(piece, index);
            ((Installer) this.getEditedObject()).setSaveDirty(true);
        } else {
            int index = selected == null ? 0 : this.rootPieces.indexOf(selected) + 1;
            // A null piece is not inserted and does not mark the installer dirty.
            if (piece != null) {
                this.rootPieces.insertElementAt(piece, index);
                ((Installer) this.getEditedObject()).setSaveDirty(true);
            }
        }

    }

    @Override
    public InstallPiece removeItemFromTree(InstallPiece piece, boolean flag) {
        InstallPiece nextSelection = null;
        if (piece == null) {
            return nextSelection;
        } else {
            ((Installer) this.getEditedObject()).setDirtyFlags();
            InstallPiece visualParent = piece.getVisualParent();
            int index;
            if (visualParent == null) {
                index = this.rootPieces.indexOf(piece);
                this.rootPieces.removeElement(piece);
                piece.notifyAllTargetListeners();
                if (this.rootPieces.size() == 0) {
                    return nextSelection;
                } else {
                    // Example: root [A,B,C] and removing C from index 2 leaves size 2. The index
                    // drops to 1 and B is returned.
                    if (index == this.rootPieces.size()) {
                        --index;
                    }

                    nextSelection = (InstallPiece) this.rootPieces.elementAt(index);
                    return nextSelection;
                }
            } else {
                index = visualParent.getVisualChildrenVector().indexOf(piece);
                visualParent.removeVisualChild(piece);
                if (visualParent.getVisualChildrenVector().size() == 0) {
                    return visualParent;
                } else {
                    // Example: group children [X,Y] and removing Y at index 1 leaves size 1, which
                    // equals the index, so X at index 0 is returned.
                    nextSelection = (InstallPiece) (visualParent.getVisualChildrenVector().size() == index ? visualParent.getVisualChildrenVector().elementAt(index - 1) : visualParent.getVisualChildrenVector().elementAt(index));
                    return nextSelection;
                }
            }
        }
    }

    @Override
    public boolean pasteableInstallPiece(InstallPiece piece) {
        boolean pasteable = false;

        try {
            Method checkMethod = piece.getClass().getMethod(this.getPasteCheckMethod());
            // The null receiver works only for a static method. A null Boolean fails on unboxing
            // and ends up in the catch.
            Boolean allowed = (Boolean) checkMethod.invoke(null);
            if (allowed) {
                pasteable = true;
            }

            Vector children = piece.getAllVisualChildren();

            // All children are checked even after one fails, and any false result makes the whole
            // piece non-pasteable.
            for (int i = 0; i < children.size(); ++i) {
                if (!this.pasteableInstallPiece((InstallPiece) children.get(i))) {
                    pasteable = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pasteable;
    }

    /**
     * Only pieces implementing Defaultable are reset; others pass through unchanged.
     */
    private void applyDefaults(InstallPiece piece) {
        if (piece instanceof Defaultable) {
            ((Defaultable) piece).setToDefaults();
        }

    }

    /**
     * Forces the reset path in setup, discarding the current selection and choosing the first root
     * child.
     */
    public void setupTaskFully() {
        this.resetTaskFully = true;
        this.setup();
    }

    /**
     * Passes the piece to the private applyDefaults of the given customizer. The properties-panel
     * item listener uses it.
     */
    public static void applyDefaultsTo(TAbstractPrePostActionCust cust, InstallPiece piece) {
        cust.applyDefaults(piece);
    }

    /**
     * Returns the field itself, not a copy. ActionsTreeModel indexes this vector directly for root
     * children and siblings.
     */
    public static Vector getRootPieces(TAbstractPrePostActionCust cust) {
        return cust.rootPieces;
    }

    /**
     * Hands the piece to the inherited insertItem. handleDrop uses it when the drop target is not
     * inside any group.
     */
    public static void notifyPieceChanged(TAbstractPrePostActionCust cust, InstallPiece piece) {
        cust.insertItem(piece);
    }

    /**
     * Accepts only install-piece transfers and moves the dropped piece into or next to a group
     * member, or reinserts it at top level.
     */
    private class PrePostActionsTreeDropTargetListener implements InstallTree.DropListener {
        private PrePostActionsTreeDropTargetListener() {
        }

        /**
         * True as soon as any offered flavor equals the install-piece flavor.
         */
        public boolean areDataFlavorsAcceptable(DataFlavor[] flavors) {
            boolean acceptable = false;

            for (int i = 0; i < flavors.length; ++i) {
                if (InstallTree.INSTALL_PIECE_FLAVOR.equals(flavors[i])) {
                    acceptable = true;
                    break;
                }
            }

            return acceptable;
        }

        /**
         * True when the piece is a group or has a group among its visual ancestors. It walks
         * upward until the parent is null.
         */
        private boolean isInsideActionGroup(InstallPiece piece) {
            if (piece instanceof ActionGroup) {
                return true;
            } else {
                while (piece.getVisualParent() != null) {
                    if (piece.getVisualParent() instanceof ActionGroup) {
                        return true;
                    }
                    piece = piece.getVisualParent();
                }

                return false;
            }
        }

        /**
         * The target is the row closest to the drop point, so a drop below the last row still
         * lands on it. Self-drops, ghost directories, read-only pieces and read-only targets are
         * refused with false.
         */
        public synchronized boolean handleDrop(Point point, Transferable transferable) {
            try {
                if (transferable.isDataFlavorSupported(InstallTree.INSTALL_PIECE_FLAVOR)) {
                    InstallTree tree = TAbstractPrePostActionCust.this.getTreePanel().getTree();
                    InstallPiece target = (InstallPiece) tree.getClosestPathForLocation(point.x, point.y).getLastPathComponent();
                    InstallPiece dropped = (InstallPiece) transferable.getTransferData(InstallTree.INSTALL_PIECE_FLAVOR);
                    if (dropped != null && dropped != target && !(dropped instanceof GhostDirectory) && !dropped.isReadOnly() && !target.isReadOnlyContainer()) {
                        // Dropping on a group puts the piece first in it. Dropping on a member
                        // places it after that member, unless the piece already belongs to the
                        // same group. Example: group [A,B,C] and dragging outside D onto B gives
                        // index 2, so the result is [A,B,D,C]. Dragging C onto A keeps index 0
                        // and, after removal, yields [C,A,B].
                        if (this.isInsideActionGroup(target)) {
                            int index;
                            ActionGroup group;
                            if (target instanceof ActionGroup) {
                                group = (ActionGroup) target;
                                index = 0;
                            } else {
                                group = (ActionGroup) target.getVisualParent();
                                index = group.getVisualChildrenVector().indexOf(target);
                                if (group.getVisualChildrenVector().indexOf(dropped) == -1) {
                                    ++index;
                                }
                            }

                            // A group can't be dropped into itself or into one of its own
                            // descendants. This returns false with nothing changed.
                            if (dropped != group && !dropped.isVisualAncestorOf(group)) {
                                // The index was computed before removal, which is why same-group
                                // membership decided whether to add one. Removing first keeps the
                                // piece out of two lists at once.
                                TAbstractPrePostActionCust.this.removeItem(dropped);
                                tree.selectNode(target);
                                group.addVisualChild(dropped, index);
                            } else {
                                return false;
                            }
                        } else {
                            // Outside any group, the piece is removed and reinserted through
                            // notifyPieceChanged, after the target is selected as in the group
                            // branch.
                            TAbstractPrePostActionCust.this.removeItem(dropped);
                            tree.selectNode(target);
                            TAbstractPrePostActionCust.notifyPieceChanged(TAbstractPrePostActionCust.this, dropped);
                        }

                        TAbstractPrePostActionCust.this.postActionTreeCleanup(dropped);
                        return true;
                    }

                    return false;
                }

                // Reached when the install-piece flavor is not supported; the transfer is printed
                // and the drop refused.
                System.err.println("Rejected: " + transferable);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } catch (UnsupportedFlavorException e) {
                e.printStackTrace();
                return false;
            }

            return false;
        }
    }

    /**
     * Shows rootPieces as children of a synthetic root node, with each piece's visual children
     * below it. Expansion state is read from and written to the pieces themselves.
     */
    public class ActionsTreeModel extends InstallTreeModel implements TreeExpansionListener {
        private TAbstractPrePostActionCust owner;
        // visible nodes in row order, rebuilt after each selection change
        private Vector rowCache = null;

        public ActionsTreeModel(TAbstractPrePostActionCust owner) {
            super(owner);
            this.owner = owner;
        }

        /**
         * Does nothing while the owner's tree is null, so it must be called after the tree exists.
         */
        public void setExpansionListener() {
            if (this.owner.getTree() != null) {
                this.owner.getTree().addTreeExpansionListener(this);
            }

        }

        @Override
        public Object getNodeAtRow(int row) {
            Object node = null;
            if (this.rowCache == null) {
                this.rebuildRowCache();
            }

            if (this.rowCache != null) {
                if (row > -1 && row < this.rowCache.size()) {
                    return this.rowCache.elementAt(row);
                }

                this.rowCache = null;
            }

            if (this.owner == null) {
                return node;
            } else {
                for (node = this.getChild(super.rootNode, 0); row > 0 && node != null; --row) {
                    node = this.getNextVisibleNode(node);
                }

                return node;
            }
        }

        /**
         * Collects every visible node in depth-first order, starting at the first root child. With
         * no root pieces the cache is empty.
         */
        private void rebuildRowCache() {
            this.rowCache = null;
            this.rowCache = new Vector();

            for (Object node = this.getChild(super.rootNode, 0); node != null; node = this.getNextVisibleNode(node)) {
                this.rowCache.addElement(node);
            }

        }

        // next node in depth-first order, descending only into expanded nodes
        private Object getNextVisibleNode(Object node) {
            // With neither an expanded first child nor a next sibling, it climbs ancestors looking
            // for their next sibling. Reaching the root or a null parent ends the walk; rootNode
            // is used as the marker and turned into null below. Example: expanded A with child A1,
            // then B: A1 has no sibling, so the climb reaches A, whose sibling B is returned.
            Object next = null;
            if (node != null) {
                if (this.isNodeExpanded(node)) {
                    next = this.getChild(node, 0);
                }

                if (next == null) {
                    next = this.getNextSiblingOfNode(node);
                }

                while (next == null) {
                    node = this.getParentOfNode(node);
                    if (node == null || node == super.rootNode) {
                        next = super.rootNode;
                        break;
                    }

                    next = this.getNextSiblingOfNode(node);
                }

                if (next == super.rootNode) {
                    next = null;
                }
            }

            return next;
        }

        @Override
        public boolean isLeaf(Object node) {
            if (node != super.rootNode && node != null) {
                return ((InstallPiece) node).getNumberVisualChildren() == 0;
            } else {
                if (node == super.rootNode) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        @Override
        public int getRowCount() {
            if (this.owner != null) {
                int rows = 0;
                int i = 0;

                for (Object child = this.getChild(super.rootNode, i); child != null; child = this.getChild(super.rootNode, i)) {
                    if (this.isNodeExpanded(child)) {
                        rows += this.countVisibleRows(child);
                    } else {
                        ++rows;
                    }

                    ++i;
                }

                return rows;
            } else {
                return 0;
            }
        }

        /**
         * The node counts as one row, and an expanded node adds the rows of each child. Example:
         * expanded G with collapsed children X and Y gives 1+1+1 = 3.
         */
        private int countVisibleRows(Object node) {
            int rows = 1;
            if (this.isNodeExpanded(node)) {
                int i = 0;

                for (Object child = this.getChild(node, i); child != null; child = this.getChild(node, i)) {
                    if (this.isNodeExpanded(node)) {
                        rows += this.countVisibleRows(child);
                    }

                    ++i;
                }
            }

            return rows;
        }

        @Override
        public boolean isNodeExpanded(Object node) {
            return ((InstallPiece) node).isNodeExpanded();
        }

        /**
         * The new state is recorded and the row cache dropped, so row lookups see the changed set
         * of visible nodes.
         */
        public void treeExpanded(TreeExpansionEvent event) {
            ((InstallPiece) event.getPath().getLastPathComponent()).setNodeExpanded(true);
            this.rowCache = null;
        }

        public void treeCollapsed(TreeExpansionEvent event) {
            ((InstallPiece) event.getPath().getLastPathComponent()).setNodeExpanded(false);
            this.rowCache = null;
        }

        @Override
        public int getChildCount(Object node) {
            if (node == null) {
                return 0;
            } else if (node == super.rootNode) {
                if (this.owner != null) {
                    Object edited = this.owner.getEditedObject();
                    if (edited != null && edited instanceof InstallPiece) {
                        return TAbstractPrePostActionCust.getRootPieces(this.owner).size();
                    } else {
                        return 0;
                    }
                } else {
                    return 0;
                }
            } else {
                return ((InstallPiece) node).getNumberVisualChildren();
            }
        }

        @Override
        public Object getChild(Object parent, int index) {
            Object edited = TAbstractPrePostActionCust.this.getEditedObject();
            if (edited instanceof InstallPiece) {
                ((InstallPiece) edited).getInstaller();
                if (parent != super.rootNode) {
                    if (parent instanceof Installer) {
                        if (TAbstractPrePostActionCust.getRootPieces(TAbstractPrePostActionCust.this).size() > index) {
                            return TAbstractPrePostActionCust.getRootPieces(TAbstractPrePostActionCust.this).elementAt(index);
                        } else {
                            return null;
                        }
                    } else {
                        InstallPiece piece = (InstallPiece) parent;
                        if (piece.visualChildren == null) {
                            return null;
                        } else if (piece.visualChildren.size() > index) {
                            return piece.getVisualChildAt(index);
                        } else {
                            return null;
                        }
                    }
                } else if (TAbstractPrePostActionCust.getRootPieces(TAbstractPrePostActionCust.this).size() > index) {
                    return TAbstractPrePostActionCust.getRootPieces(TAbstractPrePostActionCust.this).elementAt(index);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }

        /**
         * Pieces whose visual parent is an Installer step through rootPieces; others step through
         * their parent's visual children. A sibling that is a ghost directory with no children is
         * skipped by recursing past it. A piece without a visual parent has no sibling here.
         */
        public Object getNextSiblingOfNode(Object node) {
            InstallPiece sibling = null;
            if (node != null) {
                InstallPiece piece = (InstallPiece) node;
                InstallPiece visualParent = piece.getVisualParent();
                if (visualParent != null) {
                    if (visualParent instanceof Installer) {
                        Installer installer = (Installer) visualParent;
                        int index = TAbstractPrePostActionCust.getRootPieces(TAbstractPrePostActionCust.this).indexOf(piece);
                        if (index < TAbstractPrePostActionCust.getRootPieces(TAbstractPrePostActionCust.this).size() - 1) {
                            sibling = (InstallPiece) TAbstractPrePostActionCust.getRootPieces(TAbstractPrePostActionCust.this).elementAt(index + 1);
                        } else {
                            sibling = null;
                        }
                    } else {
                        int childIndex = visualParent.getIndexOfVisualChild(piece);
                        if (childIndex < visualParent.getNumberVisualChildren() - 1) {
                            sibling = visualParent.getVisualChildAt(childIndex + 1);
                        } else {
                            sibling = null;
                        }
                    }

                    if (sibling != null && sibling instanceof GhostDirectory && this.getChild(sibling, 0) == null) {
                        sibling = (InstallPiece) this.getNextSiblingOfNode(sibling);
                    }
                }
            }

            return sibling;
        }

        /**
         * Picks what to select after the node goes away: the following sibling first, else an
         * earlier one. An only child selects its parent when that parent is an install directory.
         * A ghost-directory parent not bound to the install-dir magic folder recurses from that
         * directory. Empty ghost directories are skipped as in getNextSiblingOfNode.
         */
        public Object getNextSelectionOfNode(Object node) {
            InstallPiece next = null;
            if (node != null) {
                InstallPiece piece = (InstallPiece) node;
                InstallPiece visualParent = piece.getVisualParent();
                if (visualParent instanceof Installer) {
                    Installer installer = (Installer) visualParent;
                    int index = TAbstractPrePostActionCust.getRootPieces(TAbstractPrePostActionCust.this).indexOf(piece);
                    // Example: with rootPieces [A,B,C], B gives C and C gives B. For B in [A,B]
                    // the result is null, because stepping back only happens for indexes above 1.
                    if (index < TAbstractPrePostActionCust.getRootPieces(TAbstractPrePostActionCust.this).size() - 1) {
                        next = (InstallPiece) TAbstractPrePostActionCust.getRootPieces(TAbstractPrePostActionCust.this).elementAt(index + 1);
                    } else if (index > 1) {
                        next = (InstallPiece) TAbstractPrePostActionCust.getRootPieces(TAbstractPrePostActionCust.this).elementAt(index - 1);
                    } else if (index == 1 && TAbstractPrePostActionCust.getRootPieces(TAbstractPrePostActionCust.this).size() == 1) {
                        next = null;
                    } else {
                        next = null;
                    }
                } else {
                    int childIndex = visualParent.getIndexOfVisualChild(piece);
                    if (childIndex < visualParent.getNumberVisualChildren() - 1) {
                        next = visualParent.getVisualChildAt(childIndex + 1);
                    } else if (childIndex == 0 || visualParent.getNumberVisualChildren() - 1 < 1) {
                        if (visualParent instanceof InstallDirectory) {
                            next = visualParent;
                        } else if (visualParent instanceof GhostDirectory && !(((GhostDirectory) visualParent).getDestinationFolder() instanceof InstallDirMF)) {
                            next = (InstallPiece) this.getNextSelectionOfNode(visualParent);
                        } else {
                            next = null;
                        }
                    } else {
                        next = visualParent.getVisualChildAt(childIndex - 1);
                    }
                }

                if (next != null && next instanceof GhostDirectory && this.getChild(next, 0) == null) {
                    next = (InstallPiece) this.getNextSiblingOfNode(next);
                }
            }

            return next;
        }

        @Override
        public String getNodeName(Object node) {
            return node != super.rootNode ? ((InstallPiece) node).getVisualNameSelf() : "Root";
        }

        @Override
        public void selectionChanged(TreeSelectionEvent event) {
            TreePath leadPath = event.getNewLeadSelectionPath();
            if (leadPath != null) {
                Object lastPathComponent = leadPath.getLastPathComponent();
                if (lastPathComponent != null && lastPathComponent != super.rootNode) {
                    TAbstractPrePostActionCust.this.nodeSelected(lastPathComponent);
                } else {
                    TAbstractPrePostActionCust.this.nodeSelected(null);
                }
            } else {
                TAbstractPrePostActionCust.this.nodeSelected(null);
            }

            this.rebuildRowCache();
        }
    }

    /**
     * Draws each piece with its combined instance icons and italicizes members of build-time merge
     * modules.
     */
    public class ActionTreeCellRenderer extends InstallTreeCellRenderer {
        public ActionTreeCellRenderer(InstallTreeModel model) {
            super(model);
        }

        @Override
        public Icon getSpecialNodeIcon(Object node) {
            CompositeIcon icon = null;
            if (node instanceof InstallPiece) {
                icon = new CompositeIcon(((InstallPiece) node).getInstanceIcons());
            }

            return icon;
        }

        @Override
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
            Component component = super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
            // children of build-time merge modules are shown in italics
            if (value instanceof InstallPiece && ((InstallPiece) value).getVisualParent() instanceof BuildTimeMergeModule) {
                Font font = component.getFont();
                // Style 3 is Font.BOLD | Font.ITALIC for a selected row, and style 2 is
                // Font.ITALIC otherwise. Name and size are kept.
                component.setFont(new Font(font.getName(), selected ? 3 : 2, font.getSize()));
            }

            return component;
        }
    }
}
