/*
 * Shows the installer's install hosts as a flat tree, with Add and Remove buttons above a
 * HostContainer. Adding goes through the container, whose item event adds the new host through
 * InstallHostController and then reloads and selects it. Removing picks a neighbour to select,
 * notifies listeners, drops the host and marks the installer dirty. The tree model reads the same
 * install host vector that the controller changes, so every change ends in postActionTreeCleanup
 * to reload. createUI builds the tree, buttons and container before it wires listeners, and setup
 * must create the controller before any add or remove.
 */
package com.zerog.ia.designer.hosts;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.InstallTreeCustomizer;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.hosts.InstallHost;
import com.zerog.ia.installer.hosts.OSHost;
import com.zerog.util.IAResourceBundle;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.TreePath;

import unnamed.BasicPanel;
import unnamed.ComponentSupport;
import unnamed.CompositeIcon;
import unnamed.CustomizerDefaults;
import unnamed.CustomizerLayout;
import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.GridBagPanel;
import unnamed.GridBagSupport;
import unnamed.NodeTree;
import unnamed.NodeTreeCellRenderer;
import unnamed.NodeTreeModel;
import unnamed.PushButton;
import unnamed.TreeHeader;
import unnamed.TreePanel;

public class InstallHostTaskCustomizer
extends InstallTreeCustomizer
implements ActionListener {
    private InstallHostController controller;
    private HostTreeModel treeModel;
    private PushButton addBttn;
    private PushButton removeBttn;
    private TreePanel theTPanel;
    private CustomizerLayout layout;
    private BasicPanel card;
    private HostContainer hostContainer;
    /**
     * The same width that upperContainerLayout passes to TreePanel as a literal.
     */
    public final int treeWidth = 390;
    public final int columnWidth = 25;

    public InstallHostTaskCustomizer(ZGTaskButton myTask, DesignerHost objToCustomize) {
        super(myTask, objToCustomize);
    }

    public String getAddButtonText() {
        return IAResourceBundle.getValue("Designer.Customizer.THost.addNodeButton");
    }

    public String getTopCornerTitle() {
        return IAResourceBundle.getValue("Designer.Customizer.THost.hostTitle");
    }

    public String getListTitle() {
        return IAResourceBundle.getValue("Designer.Customizer.THost.listTitle");
    }

    /**
     * Returns null until upperContainerLayout has created the tree panel.
     */
    @Override
    public NodeTree getTree() {
        if (this.theTPanel != null) {
            return this.theTPanel.getTree();
        }
        return null;
    }

    @Override
    public void postActionTreeCleanup(InstallPiece piece) {
        this.treeModel.reload();
        ((TaskCustomizer)this).designerHost.refreshAfterMerge();
        if (piece != null) {
            this.theTPanel.getTree().resetSelection();
            this.theTPanel.getTree().setSelectedNode(piece);
            this.theTPanel.showSelection();
        }
        this.theTPanel.invalidate();
        this.enableButtons(piece);
    }

    @Override
    public void createUI() {
        // Defaults, colours and font are applied before the children are built, so children
        // created afterwards can read them.
        this.applyDefaults(CustomizerDefaults.getDefaults());
        this.setForeground(DesignerColors.getTextColor());
        this.setBackground(Dashboard.ad);
        this.setFont(DesignerFonts.CUSTOMIZER_FONT);
        JComponent upper = this.upperContainerLayout();
        GridBagConstraints grid1 = GridBagSupport.constraints;
        GridBagConstraints grid = GridBagSupport.constraints;
        Insets in = new Insets(2, 4, 0, 3);
        this.add(upper, 0, 0, 1, 1, 1, in, 10, 1.0, 1.0);
        JComponent lower = this.lowerContainerLayout();
        GridBagConstraints grid2 = GridBagSupport.constraints;
        GridBagConstraints grid3 = GridBagSupport.constraints;
        Insets in2 = new Insets(3, 3, 0, 0);
        this.add(lower, 0, 1, 1, 1, 1, in2, 10, 1.0, 0.0);
        // Listeners are attached only after both containers exist, because addListeners uses the
        // buttons and hostContainer.
        this.addListeners();
        ComponentSupport.install(this);
    }

    @Override
    public void addListeners() {
        this.addBttn.addActionListener(this);
        this.removeBttn.addActionListener(this);
        // The container reports a chosen host as an item event; the host is added through the
        // controller and then selected in the reloaded tree.
        this.hostContainer.addItemListener(new ItemListener(){

            public void itemStateChanged(ItemEvent e) {
                InstallPiece piece = (InstallPiece)e.getItem();
                InstallHostTaskCustomizer.this.addItemToTree(piece);
                InstallHostTaskCustomizer.this.postActionTreeCleanup(piece);
            }
        });
    }

    @Override
    public JComponent lowerContainerLayout() {
        this.hostContainer = new HostContainer(this);
        // Sets a minimum height of 325 so the host container keeps usable room under the tree.
        this.hostContainer.setMinimumSize(new Dimension(this.hostContainer.getWidth(), 325));
        return this.hostContainer;
    }

    @Override
    public JComponent upperContainerLayout() {
        GridBagPanel theUpperPanel = new GridBagPanel();
        this.treeModel = new HostTreeModel();
        TreeHeader corner = new TreeHeader(this, 9, this.getTopCornerTitle(), this.getListTitle());
        TopologyTreeCellRenderer cellRenderer = new TopologyTreeCellRenderer(this.treeModel);
        this.theTPanel = new TreePanel(this.treeModel, corner, cellRenderer, 390);
        // Root handles are shown; the root's only children are the hosts, and no host has
        // children.
        this.theTPanel.getTree().setShowsRootHandles(true);
        BasicPanel attrButtons = new BasicPanel();
        attrButtons.setLayout(new GridLayout());
        this.addBttn = new PushButton(this.getAddButtonText());
        this.removeBttn = new PushButton(IAResourceBundle.getValue("Designer.Customizer.remove"));
        theUpperPanel.setFont(DesignerFonts.DEFAULT_FONT);
        attrButtons.add(this.addBttn);
        attrButtons.add(this.removeBttn);
        TreePanel treePanel = this.theTPanel;
        GridBagConstraints grid = GridBagSupport.constraints;
        GridBagConstraints grid2 = GridBagSupport.constraints;
        Insets in = new Insets(0, 0, 0, 0);
        theUpperPanel.add(treePanel, 0, 1, 0, 1, 1, in, 10, 1.0, 1.0);
        GridBagConstraints grid3 = GridBagSupport.constraints;
        GridBagConstraints grid4 = GridBagSupport.constraints;
        Insets in2 = new Insets(0, 0, 0, 10);
        theUpperPanel.add(attrButtons, 0, 2, 1, 1, 0, in2, 10, 1.0, 0.0);
        return theUpperPanel;
    }

    @Override
    public void enableButtons(Object src) {
        // Remove is allowed only for a non-OS host that has no visual children. null, an OSHost,
        // or a host with children disables it. Anything that is not an OSHost is cast to
        // InstallHost.
        if (src != null && !(src instanceof OSHost)) {
            Vector v = ((InstallHost)src).getVisualChildrenVector();
            this.removeBttn.setEnabled(v == null || v.size() == 0);
        } else {
            this.removeBttn.setEnabled(false);
        }
    }

    @Override
    public void setup() {
        // The controller is rebuilt on every setup, so it always wraps the current installer.
        this.controller = new InstallHostController(this.getInstaller());
        this.theTPanel.refresh();
        // When nothing is selected, the first host is selected. With no hosts, inst is null and
        // enableButtons(null) disables Remove.
        if (this.theTPanel.getTree().getSelectedNode() == null) {
            Object inst = this.treeModel.getChild(this.treeModel.getRoot(), 0);
            if (inst != null) {
                this.theTPanel.getTree().setSelectedNode(inst);
            }
            this.enableButtons(inst);
        }
    }

    public void actionPerformed(ActionEvent ae) {
        Object o = ae.getSource();
        InstallPiece obj = null;
        // Add only asks the container to start adding; the new host arrives later through the item
        // listener.
        if (o.equals(this.addBttn)) {
            this.hostContainer.requestActionAdding();
        } else if (o.equals(this.removeBttn)) {
            InstallPiece instObj = (InstallPiece)this.theTPanel.getTree().getSelectedNode();
            if (instObj != null) {
                // select the following host, or the previous one when the last host is removed
                InstallPiece nextNode = (InstallPiece)HostTreeModel.findNextHostOf(this.treeModel, instObj);
                // The next host is chosen as the new selection. When the removed host is the last
                // one, findNextHostOf returns null, and index size()-2 is taken before removal.
                // With three hosts and index 2 removed, index 1 is selected. With only one host,
                // nextNode stays null and the current selection is used below.
                if (nextNode == null && this.treeModel.getChildCount(this.treeModel.getRoot()) != 1) {
                    nextNode = (InstallPiece)this.treeModel.getChild(this.treeModel.getRoot(), this.getInstaller().getInstallHosts().size() - 2);
                }
                // Target listeners are notified while the host is still in the list, before the
                // controller removes it.
                instObj.notifyAllTargetListeners();
                this.controller.remove(instObj);
                obj = nextNode;
            }
        }
        // Add and a Remove with no selection fall back to the current tree selection.
        if (obj == null) {
            obj = (InstallPiece)this.theTPanel.getTree().getSelectedNode();
        }
        // Every click marks the installer dirty, including Add before the host is actually added.
        this.getInstaller().setDirtyFlags();
        this.postActionTreeCleanup(obj);
    }

    @Override
    public void addDuplicateNodeToTree(InstallPiece o, InstallPiece el) {
    }

    @Override
    public InstallPiece removeItemFromTree(InstallPiece ip, boolean del) {
        return null;
    }

    @Override
    public void addItemToTree(InstallPiece inst) {
        // Goes through the controller, which makes the piece a visual child of the installer. Tree
        // refresh is left to the caller.
        this.controller.add(inst);
    }

    protected class TopologyTreeCellRenderer
    extends NodeTreeCellRenderer {
        public TopologyTreeCellRenderer(NodeTreeModel ttm) {
            super(ttm);
        }

        @Override
        public Icon getSpecialNodeIcon(Object obj) {
            CompositeIcon icon = null;
            if (obj instanceof InstallHost) {
                icon = new CompositeIcon(((InstallHost)obj).getInstanceIcons());
            }
            return icon;
        }
    }

    protected class HostTreeModel
    extends NodeTreeModel {
        public HostTreeModel() {
            super(InstallHostTaskCustomizer.this);
        }

        @Override
        public Object getNodeAtRow(int index) {
            // Rows map one to one onto the install host vector, since the tree is flat.
            return InstallHostTaskCustomizer.this.getInstaller().getInstallHosts().get(index);
        }

        private Object findNextHost(Object node) {
            InstallHost tempHost = (InstallHost)node;
            // Returns the host that follows node in the install host vector, or null when node is
            // the last one.
            int startIndex = InstallHostTaskCustomizer.this.getInstaller().getInstallHosts().indexOf(tempHost);
            if (startIndex + 1 < InstallHostTaskCustomizer.this.getInstaller().getInstallHosts().size()) {
                return InstallHostTaskCustomizer.this.getInstaller().getInstallHosts().get(startIndex + 1);
            }
            return null;
        }

        @Override
        public int getChildCount(Object obj) {
            // Only the root has children: one per install host, and none while the customized
            // object is not an InstallPiece.
            if (obj == this.rootNode) {
                Object target = InstallHostTaskCustomizer.this.getCustomizedObject();
                if (target != null && target instanceof InstallPiece) {
                    return InstallHostTaskCustomizer.this.getInstaller().getInstallHosts().size();
                }
                return 0;
            }
            return 0;
        }

        @Override
        public Object getChild(Object obj, int index) {
            if (obj == this.rootNode) {
                Object dataobject = InstallHostTaskCustomizer.this.getCustomizedObject();
                if (dataobject != null && dataobject instanceof InstallPiece) {
                    // An index past the end gives null rather than an exception.
                    if (InstallHostTaskCustomizer.this.getInstaller().getInstallHosts().size() > index) {
                        return InstallHostTaskCustomizer.this.getInstaller().getInstallHosts().get(index);
                    }
                    return null;
                }
                return null;
            }
            return null;
        }

        @Override
        public String getNodeName(Object obj) {
            if (obj == this.rootNode) {
                // The root is a placeholder with a fixed name; every other node is an InstallHost
                // and shows its own visual name.
                return "Root";
            }
            return ((InstallHost)obj).getVisualNameSelf();
        }

        @Override
        public void selectionChanged(TreeSelectionEvent e) {
            Object lastpathobj = null;
            TreePath p = e.getNewLeadSelectionPath();
            // Selecting a host hands it to the container for editing. Clearing the selection or
            // selecting the root hands it null, and the Remove button follows the same object.
            if (p != null && (lastpathobj = p.getLastPathComponent()) != null && lastpathobj != this.rootNode) {
                InstallHostTaskCustomizer.this.hostContainer.setObject(lastpathobj);
            } else {
                InstallHostTaskCustomizer.this.hostContainer.setObject(null);
            }
            InstallHostTaskCustomizer.this.enableButtons(lastpathobj);
        }

        /**
         * Static entry point that lets the outer class's remove handler use the private
         * findNextHost.
         */
        public static Object findNextHostOf(HostTreeModel hostTreeModel, Object object) {
            return hostTreeModel.findNextHost(object);
        }
    }
}
