/*
 * Builds and drives the designer screen where install components are listed, ordered, assigned to
 * product features and given rules. A flat tree lists the installer's installComponents vector in
 * order, and a side table has one checkbox column per feature bundle showing whether each
 * component belongs to that bundle. Button clicks, drag-and-drop and the host's rule clipboard
 * commands each change the installer model and then call postActionTreeCleanup. That call reloads
 * the tree, restores the selection, updates button state and passes the selected piece to the
 * properties, rules and tags panels. The tree, table and sub-panels must first be created by
 * createUI before setup or any action runs.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.build.BuildSettings;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.designer.util.DesignerUtil;
import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.InstallComponent;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.Rule;
import com.zerog.ia.installer.VMComponent;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Component;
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
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.TreePath;

import unnamed.ComponentStyler;
import unnamed.CompositeIcon;
import unnamed.DataProvider;
import unnamed.DesignerButton;
import unnamed.DesignerCheckBox;
import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.DesignerPanel;
import unnamed.DesignerTableModel;
import unnamed.DesignerTheme;
import unnamed.DesignerTree;
import unnamed.DesignerTreeCellRenderer;
import unnamed.DesignerTreeModel;
import unnamed.DesignerUIUtil;
import unnamed.GridBagPanel;
import unnamed.IconButton;
import unnamed.LicenseFeatures;
import unnamed.MessageDialog;
import unnamed.RuleCompatibility;
import unnamed.RulesContainer;
import unnamed.TabPanel;
import unnamed.TreeTableHeader;
import unnamed.TreeTablePanel;

public class TComponents extends TaskCustomizer implements ActionListener {
    private TreeTablePanel installTree;
    private ComponentTreeModel treeModel;
    private ComponentTableModel tableModel;
    private InstallComponentCust componentCustomizer;
    private RulesContainer rulesContainer;
    private TagsContainer tagsContainer;
    private DesignerButton addButton;
    private DesignerButton cleanButton;
    private DesignerButton removeButton;
    private DesignerCheckBox autoCleanCheckBox;
    private IconButton moveUpButton;
    private IconButton moveDownButton;
    /**
     * Same values as the tree width and row height literals passed to TreeTablePanel in
     * createTreePanel; rowHeight also matches the per-column width used when sizing the table
     * header.
     */
    public final int treeWidth = 390;
    public final int rowHeight = 25;

    public TComponents(ZGTaskButton button, DesignerHost host) {
        super(button, host);
    }

    /**
     * Builds the component tree and the properties tabs and only then wires listeners, because
     * addListeners needs the buttons created by createTreePanel.
     */
    public void createUI() {
        this.setTaskColor(DesignerColors.getSecondaryColor());
        this.setForeground(DesignerTheme.getForegroundColor());
        this.setBackground(Dashboard.BACKGROUND_COLOR);
        this.setFont(DesignerFonts.DEFAULT_FONT);
        JComponent treePanel = this.createTreePanel();
        this.add(treePanel, 0, 0, 1, 1, 1, new Insets(2, 4, 0, 3), 10, 1.0, 1.0);
        JComponent propertiesPanel = this.createPropertiesPanel();
        this.add(propertiesPanel, 0, 1, 1, 1, 2, new Insets(3, 3, 0, 0), 10, 1.0, 0.0);
        this.addListeners();
        ComponentStyler.applyStyle(this);
    }

    /**
     * Called to refresh the screen from the current installer. It selects the first top-level
     * component if one exists and copies the auto-clean build setting into the checkbox so the two
     * stay in step.
     */
    public void setup() {
        this.installTree.reset();
        this.installTree.getTree().refresh();
        Object firstComponent = this.treeModel.getChild(this.treeModel.getRoot(), 0);
        if (firstComponent != null) {
            this.installTree.getTree().selectObject(firstComponent);
        }

        this.autoCleanCheckBox.setSelected(((BuildSettings)this.getInstaller().getBuildSettings()).getAutoCleanComponentsOnBuild());
        this.enableButtons((Object)null);
    }

    /**
     * Creates the tree and table models, which both read the installer through this customizer,
     * and joins them in one TreeTablePanel. It also creates the add, remove, clean, auto-clean and
     * move buttons and lays them out in a row below the tree.
     */
    private JComponent createTreePanel() {
        GridBagPanel panel = new GridBagPanel();
        this.treeModel = new ComponentTreeModel(this);
        this.tableModel = new ComponentTableModel(this);
        ComponentTreeCellRenderer renderer = new ComponentTreeCellRenderer(this.treeModel);
        TreeTableHeader header = new TreeTableHeader(this, 7, IAResourceBundle.getValue("Designer.Customizer.TInstallTree.assignComponentsToFeatures"), IAResourceBundle.getValue("Designer.Customizer.TInstallTree.componentList"), IAResourceBundle.getValue("Designer.Customizer.TInstallTree.productFeatures"));
        this.installTree = new TreeTablePanel(this.treeModel, this.tableModel, header, renderer, 390, 25);
        this.installTree.getTree().setShowsRootHandles(true);
        // Enables drag-and-drop reordering inside the tree; the listener below moves the dropped
        // component in the installComponents vector.
        this.installTree.getTree().setDropListener(new InstallComponentTreeDropTargetListener(), true);
        DesignerPanel editButtons = new DesignerPanel();
        GridBagPanel cleanPanel = new GridBagPanel();
        DesignerPanel moveButtons = new DesignerPanel();
        editButtons.setLayout(new GridLayout());
        moveButtons.setLayout(new GridLayout());
        this.addButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.TInstallTree.addComponent"));
        this.cleanButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.TInstallTree.cleanComponents"));
        this.autoCleanCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TInstallTree.autoCleanWhenBuilding"));
        this.removeButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.remove"));
        this.moveUpButton = new IconButton(new ImageIcon(DesignerUIUtil.getImage("com/zerog/ia/designer/images/arrow_up.gif")));
        this.moveDownButton = new IconButton(new ImageIcon(DesignerUIUtil.getImage("com/zerog/ia/designer/images/arrow_down.gif")));
        this.moveUpButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TInstallTree.moveComponentUp"));
        this.moveDownButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TInstallTree.moveComponentDown"));
        panel.setFont(DesignerFonts.DEFAULT_FONT);
        editButtons.add(this.addButton);
        editButtons.add(this.removeButton);
        cleanPanel.add(this.cleanButton, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0, 0.0);
        cleanPanel.add(this.autoCleanCheckBox, 1, 0, 0, 1, 0, new Insets(0, 5, 0, 0), 17, 0.0, 0.0);
        moveButtons.add(this.moveUpButton);
        moveButtons.add(this.moveDownButton);
        panel.add(this.installTree, 0, 1, 0, 1, 1, new Insets(0, 0, 0, 0), 10, 1.0, 1.0);
        panel.add(editButtons, 0, 2, 1, 1, 0, new Insets(0, 0, 0, 0), 13, 1.0, 0.0);
        panel.add(cleanPanel, 1, 2, 1, 1, 0, new Insets(0, 25, 0, 25), 13, 0.0, 0.0);
        panel.add(moveButtons, 2, 2, 0, 1, 0, new Insets(0, 0, 0, 0), 17, 1.0, 0.0);
        return panel;
    }

    /**
     * Builds the tabbed panel for the selected component's properties, rules and, under some
     * licenses, tags. The tags container is created even when its tab is not shown, because
     * postActionTreeCleanup and setObjectOnSubContainers always pass objects to it.
     */
    private JComponent createPropertiesPanel() {
        TabPanel tabs = new TabPanel(1);
        this.componentCustomizer = new InstallComponentCust();
        this.rulesContainer = new RulesContainer(this);
        this.tagsContainer = new TagsContainer(this);
        // Gives the component customizer the same tree instance so it works on the tree shown
        // here.
        this.componentCustomizer.tree = this.installTree.getTree();
        tabs.addTab(IAResourceBundle.getValue("Designer.Customizer.properties"), this.componentCustomizer, DesignerColors.getQuaternaryColor(), DesignerColors.getTertiaryColor());
        tabs.addTab(IAResourceBundle.getValue("Designer.Customizer.rules"), this.rulesContainer, DesignerColors.getQuaternaryColor(), DesignerColors.getTertiaryColor());
        if (LicenseFeatures.isLicensed(20) || LicenseFeatures.isLicensed(25)) {
            tabs.addTab(IAResourceBundle.getValue("Designer.Customizer.BuildConfiguration.BuildView.TagTab.title"), this.tagsContainer, DesignerColors.getTertiaryColor(), DesignerColors.getSecondaryColor());
        }

        return tabs;
    }

    /**
     * Sets the buttons and host edit menu for the given selection. Remove needs an InstallPiece
     * that is not a VMComponent while at least two top-level components exist. Move up is disabled
     * on row 0 and move down on the last row; for example, with three rows and row 2 selected, up
     * stays enabled and down is disabled. With one row or fewer both are disabled.
     */
    public void enableButtons(Object selected) {
        if (selected != null && selected instanceof InstallPiece) {
            if (this.treeModel.getChildCount(this.treeModel.getRoot()) < 2) {
                this.removeButton.enable(false);
                this.removeButton.setEnabled(false);
            } else if (selected instanceof VMComponent) {
                this.removeButton.enable(false);
                this.removeButton.setEnabled(false);
            } else {
                this.removeButton.enable(true);
                this.removeButton.setEnabled(true);
            }

            this.moveUpButton.setEnabled(true);
            this.moveDownButton.setEnabled(true);
            // The row is looked up through the tree so that it matches the order the user sees,
            // which is the installComponents order.
            if (this.treeModel.getRowCount() > 1) {
                TreePath path = this.treeModel.getPathForNode(selected);
                if (path != null) {
                    int row = this.getTree().getRowForPath(path);
                    if (row == 0) {
                        this.moveUpButton.setEnabled(false);
                    } else if (row == this.treeModel.getRowCount() - 1) {
                        this.moveDownButton.setEnabled(false);
                    }
                }
            } else {
                this.moveUpButton.setEnabled(false);
                this.moveDownButton.setEnabled(false);
            }
        } else {
            this.removeButton.enable(false);
            this.removeButton.setEnabled(false);
            this.moveUpButton.enable(false);
            this.moveDownButton.enable(false);
        }

        // The edit menu is enabled only when the selected piece has at least one rule, so rule
        // copy and cut have something to act on.
        if (selected != null) {
            Enumeration rules = ((InstallPiece)selected).getRules();
            super.host.enableEditMenu(rules != null && rules.hasMoreElements() ? true : false);
        }

        // These host calls run for every selection, including null, so the paste item and edit
        // action items always reflect the latest selection.
        super.host.checkPasteItem();
        super.host.disableEditActionMenuItems();
    }

    /**
     * One ActionListener, this customizer, serves all six controls; actionPerformed tells them
     * apart by event source.
     */
    private void addListeners() {
        this.addButton.addActionListener(this);
        this.cleanButton.addActionListener(this);
        this.autoCleanCheckBox.addActionListener(this);
        this.removeButton.addActionListener(this);
        this.moveUpButton.addActionListener(this);
        this.moveDownButton.addActionListener(this);
        this.addComponentListener(new ComponentAdapter() {
            // Runs each time the screen is shown, since feature bundles may have been added or
            // removed elsewhere. The table is reloaded and the header is resized to 25 pixels per
            // bundle column; for example, four bundles give a 100-pixel header. The old selected
            // row is restored only if it is still within range.
            public void componentShown(ComponentEvent event) {
                int selectedRow = TComponents.this.installTree.getTable().getSelectedRow();
                TComponents.this.tableModel.reload();
                TComponents.this.installTree.getHeader().getColumnHeader().setColumnsWidth(TComponents.this.tableModel.getColumnCount() * 25);
                if (selectedRow >= 0 && selectedRow < TComponents.this.installTree.getTable().getRowCount()) {
                    TComponents.this.installTree.getTable().setRowSelectionInterval(selectedRow, selectedRow);
                }

                TComponents.this.enableButtons(TComponents.this.getTree().getSelectedObject());
            }
        });
    }

    /**
     * Handles every button and the checkbox. Each branch changes the installer model and may set
     * the piece to select afterward. If no branch chose one, the current tree selection is kept,
     * and postActionTreeCleanup then refreshes everything from the model.
     */
    public void actionPerformed(ActionEvent event) {
        Component source = (Component)event.getSource();
        Object selection = null;
        if (source == this.addButton) {
            // A new component is made a visual child of the installer and an install child of
            // every bundle in the flattened bundle list, so it starts out assigned to all
            // features.
            InstallComponent component = new InstallComponent();
            Installer installer = this.getInstaller();
            installer.addVisualChild(component);
            Enumeration bundles = installer.getBundleListFlattened().elements();

            while(bundles.hasMoreElements()) {
                InstallPiece bundle = (InstallPiece)bundles.nextElement();
                bundle.addInstallChild(component);
            }

            Object selectedObject;
            int index;
            if ((selectedObject = this.getTree().getSelectedObject()) != null) {
                // place the new component right after the selected one
                installer.installComponents.removeElement(component);
                index = installer.installComponents.indexOf(selectedObject);
                installer.installComponents.insertElementAt(component, index + 1);
            }

            selection = component;
            this.enableButtons(selection);
        } else if (source == this.cleanButton) {
            MessageDialog dialog = new MessageDialog(DesignerUIUtil.getParentFrame(this), IAResourceBundle.getValue("Designer.Customizer.iaDesigner"), IAResourceBundle.getValue("Designer.Customizer.TInstallTree.removeUnusedComponents"), IAResourceBundle.getValue("Designer.Customizer.TInstallTree.clickToRemoveComponents"));
            dialog.setCancelButtonVisible(true);
            dialog.setVisible(true);
            // Button 1 of the dialog triggers the clean; any other choice, including cancel,
            // leaves components unchanged.
            if (dialog.getLastButtonPressed() == 1) {
                DesignerUtil.cleanUnassignedComponents(this.getInstaller());
            }

            selection = this.treeModel.getNodeToSelect();
        } else if (source == this.autoCleanCheckBox) {
            ((BuildSettings)this.getInstaller().getBuildSettings()).setAutoCleanComponentsOnBuild(this.autoCleanCheckBox.isSelected());
            // Reports a change on the installer so that the build setting change counts as an edit
            // to the project.
            this.propertyChange(this.getInstaller(), null, null, null);
        } else if (source == this.removeButton) {
            // At least one top-level component must always remain, matching the remove-button rule
            // in enableButtons.
            if (this.treeModel.getChildCount(this.treeModel.getRoot()) < 2) {
                return;
            }

            InstallPiece removed;
            if ((removed = (InstallPiece)this.installTree.getTree().getSelectionPath().getLastPathComponent()) == null) {
                return;
            }

            // The next component is found before removal because the removed piece's position in
            // the vector is lost afterward. If it was the last one, selection falls back to the
            // first component.
            selection = ComponentTreeModel.nextComponentOf(this.treeModel, removed);
            if (selection == null) {
                selection = this.treeModel.getChild(this.treeModel.getRoot(), 0);
            }

            // Target listeners are notified before the piece is detached from its trees, while it
            // is still attached.
            removed.notifyAllTargetListeners();
            removed.removeFromTrees();
        } else {
            InstallPiece piece;
            if (source == this.moveUpButton) {
                if ((piece = (InstallPiece)this.installTree.getTree().getSelectionPath().getLastPathComponent()) == null) {
                    return;
                }

                piece.setDirtyFlags();
                int leadRow;
                // The lead row equals the component's index in installComponents because the tree
                // is a flat list of that vector; row 0 cannot move up. Example: in [A, B, C] with
                // B at row 1, B and A are swapped to give [B, A, C], and B stays selected.
                if ((leadRow = this.installTree.getTree().getLeadSelectionRow()) <= 0) {
                    return;
                }

                this.getInstaller().swapInstallComponentsVectorElements(this.getInstaller().installComponents.elementAt(leadRow), this.getInstaller().installComponents.elementAt(leadRow - 1));
                selection = piece;
            } else if (source == this.moveDownButton) {
                piece = (InstallPiece)this.installTree.getTree().getSelectionPath().getLastPathComponent();
                if (piece == null) {
                    return;
                }

                piece.setDirtyFlags();
                int leadRow;
                if ((leadRow = this.installTree.getTree().getLeadSelectionRow()) < 0) {
                    return;
                }

                // The last component cannot move down; otherwise it is swapped with the element at
                // leadRow + 1.
                if (leadRow >= this.getInstaller().installComponents.size() - 1) {
                    return;
                }

                this.getInstaller().swapInstallComponentsVectorElements(this.getInstaller().installComponents.elementAt(leadRow), this.getInstaller().installComponents.elementAt(leadRow + 1));
                selection = piece;
            }
        }

        if (selection == null) {
            selection = this.getTree().getSelectedObject();
        }

        this.postActionTreeCleanup((InstallPiece)selection);
    }

    /**
     * Shared final step for every edit. It reloads the tree model, reselects and scrolls to the
     * piece, updates button state, and passes the piece to the three sub-panels. A null piece
     * skips reselecting and clears the sub-panels.
     */
    public void postActionTreeCleanup(InstallPiece piece) {
        this.treeModel.reload();
        this.getTree().refresh();
        if (piece != null) {
            this.getTree().selectObject(piece);
            this.installTree.scrollToSelection();
        }

        this.installTree.invalidate();
        this.enableButtons(piece);
        this.componentCustomizer.setObject(piece);
        this.rulesContainer.setObject(piece);
        this.tagsContainer.setObject(piece);
    }

    public DesignerTree getTree() {
        return this.installTree.getTree();
    }

    /**
     * Removes every rule from the selected piece. GhostDirectory entries are skipped. Reference
     * IDs held by each rule and its visual children are released first, and the rule expression is
     * reset to an empty string so it no longer names removed rule IDs.
     */
    public void clearRulesAllPerformed() {
        InstallPiece piece;
        if ((piece = (InstallPiece)this.getTree().getSelectedObject()) != null && !(piece instanceof GhostDirectory)) {
            Enumeration rules;
            if ((rules = piece.getRules()) != null) {
                while(rules.hasMoreElements()) {
                    this.releaseReferences((InstallPiece)rules.nextElement());
                }
            }

            piece.setRuleExpression("");
            piece.removeAllRules();
            piece.setDirtyFlags();
            this.postActionTreeCleanup(piece);
        }

    }

    /**
     * Removes only the rule selected in the rules tab. The piece's rule expression is rebuilt by
     * ZGUtil.reconstructRuleExpression using the removed rule's ID.
     */
    public void clearRulePerformed() {
        InstallPiece piece;
        if ((piece = (InstallPiece)this.getTree().getSelectedObject()) != null && !(piece instanceof GhostDirectory)) {
            Rule rule = this.getRulesContainer().getSelectedRule();
            if (rule == null) {
                return;
            }

            this.releaseReferences(rule);
            piece.removeRule(rule);
            piece.setRuleExpression(ZGUtil.reconstructRuleExpression(piece.getRuleExpression(), rule.getRuleId()));
            piece.setDirtyFlags();
            this.postActionTreeCleanup(piece);
        }

    }

    /**
     * Releases the reference ID of the piece and then, depth first, of all its visual children at
     * every depth.
     */
    public void releaseReferences(InstallPiece piece) {
        piece.releaseReferenceID();
        Enumeration children;
        if ((children = piece.getVisualChildren()) != null) {
            while(children.hasMoreElements()) {
                this.releaseReferences((InstallPiece)children.nextElement());
            }
        }

    }

    public void copyRulePerformed() {
        this.copyOrCutRule(false);
    }

    public void cutRulePerformed() {
        this.copyOrCutRule(true);
    }

    /**
     * Puts the selected rule on the host's rule clipboard as a one-element vector. A copy keeps
     * the original in place and clips rule.getCopy(). A cut clips the original rule itself after
     * releasing its references, then removes it from the piece and rebuilds the expression. The
     * host records the rule ID and a one-rule flag so a later paste can build the right
     * expression.
     */
    private void copyOrCutRule(boolean cut) {
        InstallPiece piece;
        if ((piece = (InstallPiece)this.getTree().getSelectedObject()) != null && !(piece instanceof GhostDirectory)) {
            Rule rule = this.getRulesContainer().getSelectedRule();
            if (rule == null) {
                return;
            }

            if (rule.getRuleId() != null) {
                super.host.setRuleId(rule.getRuleId());
                super.host.setOneRuleSelected(true);
            }

            Rule clipRule;
            if (cut) {
                clipRule = rule;
                this.releaseReferences(rule);
            } else {
                clipRule = (Rule)rule.getCopy();
            }

            // The clipped rule is detached from any container so pasting can attach it to another
            // piece.
            clipRule.setContainer(null);
            Vector clipboard = new Vector();
            clipboard.addElement(clipRule);
            super.host.putRuleClipboard(clipboard);
            if (cut) {
                piece.removeRule(rule);
                piece.setRuleExpression(ZGUtil.reconstructRuleExpression(piece.getRuleExpression(), rule.getRuleId()));
            }

            this.postActionTreeCleanup(piece);
        }

    }

    public void copyAllRulesPerformed() {
        this.copyOrCutAllRules(false);
    }

    public void cutAllRulesPerformed() {
        this.copyOrCutAllRules(true);
    }

    /**
     * Like copyOrCutRule but for all of the piece's rules. The host stores the full rule
     * expression with the one-rule flag cleared, so a paste reuses the whole expression rather
     * than a single ID. A cut empties the piece's rules and expression after the clipboard is
     * filled.
     */
    private void copyOrCutAllRules(boolean cut) {
        InstallPiece piece;
        if ((piece = (InstallPiece)this.getTree().getSelectedObject()) != null && !(piece instanceof GhostDirectory)) {
            if (piece.getRuleExpression() != null) {
                super.host.setRuleExpression(piece.getRuleExpression());
                super.host.setOneRuleSelected(false);
            }

            Enumeration rules = piece.getRules();
            Vector clipboard = new Vector();

            while(rules.hasMoreElements()) {
                Rule rule;
                if (cut) {
                    rule = (Rule)rules.nextElement();
                    this.releaseReferences(rule);
                } else {
                    rule = (Rule)((InstallPiece)rules.nextElement()).getCopy();
                }

                rule.setContainer(null);
                clipboard.addElement(rule);
            }

            if (cut) {
                piece.removeAllRules();
                piece.setRuleExpression("");
            }

            super.host.putRuleClipboard(clipboard);
            this.postActionTreeCleanup(piece);
        }

    }

    public void pasteRulesReplacePerformed() {
        this.pasteRules(true);
    }

    public void pasteRulesAppendPerformed() {
        this.pasteRules(false);
    }

    /**
     * Pastes the host's rule clipboard onto the selected piece. Replace mode first removes
     * existing rules. Each clipped rule is added only if RuleCompatibility accepts its class for
     * this piece, and a rule without an ID gets a new one. Incompatible rules are counted, and the
     * warning reports how many were accepted; for example, three clipped rules with one rejected
     * report 2.
     */
    private void pasteRules(boolean replace) {
        Vector clipboard;
        if ((clipboard = super.host.getRulesClipboard()) != null) {
            InstallPiece piece;
            if ((piece = (InstallPiece)this.getTree().getSelectedObject()) != null && !(piece instanceof GhostDirectory)) {
                Enumeration clipRules = clipboard.elements();
                boolean incompatibleFound = false;
                int incompatibleCount = 0;
                if (replace) {
                    piece.removeAllRules();
                }

                while(clipRules.hasMoreElements()) {
                    Rule rule;
                    if (RuleCompatibility.isCompatible((rule = (Rule)clipRules.nextElement()).getClass(), piece)) {
                        if (rule.getRuleId() == null || "".equals(rule.getRuleId())) {
                            rule.generateAndSetRuleId();
                        }

                        piece.addRule(rule);
                    } else {
                        System.err.println("is not compatible:" + piece + " with rule" + rule);
                        incompatibleFound = true;
                        ++incompatibleCount;
                    }
                }

                // Null host values are turned into empty strings so the expression building below
                // never adds a null.
                if (super.host.getRuleId() == null) {
                    super.host.setRuleId("");
                }

                if (super.host.getRuleExpression() == null) {
                    super.host.setRuleExpression("");
                }

                // In replace mode, or when the piece had an empty expression, the host's rule ID
                // (one rule) or full expression (all rules) becomes the expression. Otherwise it
                // is joined with " && "; for example, an existing "r1" plus a pasted single rule
                // ID "r7" gives "r1 && r7".
                if (replace) {
                    if (super.host.isOneRuleSelected()) {
                        piece.setRuleExpression(super.host.getRuleId());
                    } else {
                        piece.setRuleExpression(super.host.getRuleExpression());
                    }
                } else if ("".equals(piece.getRuleExpression())) {
                    if (super.host.isOneRuleSelected()) {
                        piece.setRuleExpression(super.host.getRuleId());
                    } else {
                        piece.setRuleExpression(super.host.getRuleExpression());
                    }
                } else if (super.host.isOneRuleSelected()) {
                    piece.setRuleExpression(piece.getRuleExpression() + " && " + super.host.getRuleId());
                } else {
                    piece.setRuleExpression(piece.getRuleExpression() + " && " + super.host.getRuleExpression());
                }

                if (incompatibleFound) {
                    super.host.showRuleWarnDialog(clipboard.size() - incompatibleCount);
                }

                this.postActionTreeCleanup(piece);
            }
        }

    }

    public RulesContainer getRulesContainer() {
        return this.rulesContainer;
    }

    public TagsContainer getTagsContainer() {
        return this.tagsContainer;
    }

    /**
     * Static accessors used by the inner model classes to reach this customizer's parts.
     */
    public static TreeTablePanel getInstallTree(TComponents components) {
        return components.installTree;
    }

    public static ComponentTableModel getComponentTableModel(TComponents components) {
        return components.tableModel;
    }

    public static InstallComponentCust getComponentCustomizer(TComponents components) {
        return components.componentCustomizer;
    }

    public static RulesContainer getRulesContainerOf(TComponents components) {
        return components.rulesContainer;
    }

    public static TagsContainer getTagsContainerOf(TComponents components) {
        return components.tagsContainer;
    }

    public static ComponentTreeModel getComponentTreeModel(TComponents components) {
        return components.treeModel;
    }

    /**
     * Drop handler for reordering components by dragging them within the tree.
     */
    private class InstallComponentTreeDropTargetListener implements DesignerTree.DropListener {
        private InstallComponentTreeDropTargetListener() {
        }

        /**
         * Returns true as soon as any offered flavor equals DesignerTree.INSTALL_PIECE_FLAVOR, and
         * false when none does or the array is empty.
         */
        public boolean areDataFlavorsAcceptable(DataFlavor[] flavors) {
            boolean acceptable = false;

            for(int i = 0; i < flavors.length; ++i) {
                boolean matches;
                if ((matches = DesignerTree.INSTALL_PIECE_FLAVOR.equals(flavors[i])) != acceptable) {
                    acceptable = matches;
                    break;
                }
            }

            return acceptable;
        }

        // Moves the dropped component right after the component it was dropped on.
        public synchronized boolean handleDrop(Point point, Transferable transferable) {
            // Example: with [A, B, C, D], dropping A on C first removes A to give [B, C, D], then
            // finds C at index 1 and inserts A at index 2, giving [B, C, A, D]. The target's index
            // is looked up after the removal, so the shift caused by removing an earlier element
            // is already counted. Dropping a component onto itself returns false and leaves the
            // order unchanged.
            try {
                if (transferable.isDataFlavorSupported(DesignerTree.INSTALL_PIECE_FLAVOR)) {
                    // The closest row to the drop point is used, so a drop below the last row
                    // still has a target.
                    InstallPiece target = (InstallPiece)TComponents.this.getTree().getClosestPathForLocation((int)point.getX(), (int)point.getY()).getLastPathComponent();
                    InstallPiece dropped;
                    if ((dropped = (InstallPiece)transferable.getTransferData(DesignerTree.INSTALL_PIECE_FLAVOR)) != null && dropped != target) {
                        Vector components = TComponents.this.getInstaller().installComponents;
                        int oldIndex = components.indexOf(dropped);
                        components.removeElementAt(oldIndex);
                        int targetIndex = components.indexOf(target);
                        components.insertElementAt(dropped, targetIndex + 1);
                        TComponents.this.postActionTreeCleanup(dropped);
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    System.err.println("Rejected: " + transferable);
                    return false;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } catch (UnsupportedFlavorException e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Table beside the tree with one row per component and one Boolean column per flattened
     * feature bundle. A cell is true when the component is an install child of that bundle, and
     * editing a cell toggles that membership for the component and all its visual descendants.
     */
    public class ComponentTableModel extends DesignerTableModel {
        private DataProvider rulesProvider = null;
        private TComponents owner;
        private boolean updating = false;

        public ComponentTableModel(TComponents owner) {
            super(owner);
            this.owner = owner;
        }

        public void setProvider(DataProvider provider) {
            this.rulesProvider = provider;
        }

        /**
         * When product features are not enabled, one column is shown. Otherwise there is one
         * column per bundle. The count is zero while the customized object is not an InstallPiece,
         * matching the tree's child count.
         */
        public int getColumnCount() {
            if (this.owner != null) {
                Object object;
                if ((object = this.owner.getCustomizedObject()) != null && object instanceof InstallPiece) {
                    if (!LicenseFeatures.isFeatureEnabled(LicenseFeatures.PRODUCT_FEATURES)) {
                        return 1;
                    } else {
                        return TComponents.this.getInstaller().countAllBundles();
                    }
                } else {
                    return 0;
                }
            } else {
                return 0;
            }
        }

        public String getColumnName(int column) {
            // Column names are placeholders such as "Column0"; the TreeTableHeader labels the
            // columns instead.
            return "Column" + (new Integer(column)).toString();
        }

        /**
         * Row count is taken from the tree model, so table rows stay aligned with tree rows.
         */
        public int getRowCount() {
            return this.owner != null ? TComponents.getComponentTreeModel(this.owner).getRowCount() : 0;
        }

        /**
         * Columns index into the flattened bundle list in the same order used by setValueAt.
         * Out-of-range columns give null rather than an exception.
         */
        public Object getValueAt(int row, int column) {
            InstallPiece node;
            if ((node = (InstallPiece)TComponents.getComponentTreeModel(this.owner).getNodeAtRow(row)) != null) {
                if (column < 0) {
                    return null;
                } else {
                    Vector bundles = this.owner.getInstaller().getBundleListFlattened();
                    if (column >= bundles.size()) {
                        return null;
                    } else {
                        InstallPiece bundle = (InstallPiece)bundles.elementAt(column);
                        return new Boolean(InstallPiece.isInstallChildOf(bundle, node));
                    }
                }
            } else {
                return null;
            }
        }

        /**
         * The passed value is ignored. The current membership is read and flipped, so each edit
         * toggles the cell. The updating flag blocks nested setValueAt calls while the change
         * spreads to children.
         */
        public void setValueAt(Object value, int row, int column) {
            if (!this.updating && column >= 0 && column < TComponents.this.getInstaller().countAllBundles()) {
                InstallPiece bundle = (InstallPiece)TComponents.this.getInstaller().getBundleListFlattened().elementAt(column);
                InstallPiece node = (InstallPiece)TComponents.getComponentTreeModel(this.owner).getNodeAtRow(row);
                if (bundle != null && node != null) {
                    boolean isChild = InstallPiece.isInstallChildOf(bundle, node);
                    this.updating = true;
                    this.setInstallChild(node, bundle, !isChild);
                    this.updating = false;
                    TComponents.getInstallTree(TComponents.this).getTable().repaint();
                }
            }
        }

        /**
         * Adds or removes the bundle membership of the piece and then of each visual child, depth
         * first. An add skips pieces that are already members, so duplicates are not created. When
         * product features are not enabled, a removal instead shows an upgrade message on a
         * separate thread and returns before changing this piece or its children.
         */
        public void setInstallChild(InstallPiece piece, InstallPiece bundle, boolean add) {
            if (add) {
                if (!InstallPiece.isInstallChildOf(bundle, piece)) {
                    bundle.addInstallChild(piece);
                }
            } else if (InstallPiece.isInstallChildOf(bundle, piece)) {
                if (!LicenseFeatures.isFeatureEnabled(LicenseFeatures.PRODUCT_FEATURES)) {
                    (new Thread() {
                        public void run() {
                            (new MessageDialog(DesignerUIUtil.getParentFrame(TComponents.this), IAResourceBundle.getValue("Designer.Customizer.TInstallTree.qTimeForUpgrade"), IAResourceBundle.getValue("Designer.Customizer.TInstallTree.productFeatureNotAvailableInVersion"))).show();
                        }
                    }).start();
                    return;
                }

                bundle.removeInstallChild(piece);
            }

            Enumeration children;
            if ((children = piece.getVisualChildren()) != null) {
                while(children.hasMoreElements()) {
                    InstallPiece child;
                    if ((child = (InstallPiece)children.nextElement()) != null) {
                        this.setInstallChild(child, bundle, add);
                    }
                }
            }

        }

        /**
         * Fires a TableModelEvent with row -1, which Swing treats as a structure change, so column
         * count and widths are rebuilt after bundles change. The column header is then laid out
         * again and the panel layout updated.
         */
        public void reload() {
            this.newDataAvailable(new TableModelEvent(this, -1));
            TreeTableHeader header = TComponents.getInstallTree(TComponents.this).getHeader();
            if (header.getColumnHeader() != null) {
                header.getColumnHeader().layoutFor(header);
                header.invalidate();
                header.revalidate();
                header.repaint();
            }

            TComponents.getInstallTree(TComponents.this).updateLayout();
        }
    }

    /**
     * Tree model showing installComponents as a flat list under a synthetic root. Only the root
     * has children, so row n is element n of the vector. This is what lets the move buttons and
     * table map rows straight to vector indexes.
     */
    public class ComponentTreeModel extends DesignerTreeModel {
        private TComponents owner;
        private Vector cachedChildren = null;

        public ComponentTreeModel(TComponents owner) {
            super(owner);
            this.owner = owner;
        }

        /**
         * Maps a row directly to the vector index; this is valid only because every node other
         * than the root is a leaf.
         */
        public Object getNodeAtRow(int row) {
            return TComponents.this.getInstaller().installComponents.elementAt(row);
        }

        // Returns the component that follows the given one, or null if it is the last.
        private Object findNextComponent(Object node) {
            InstallPiece piece = (InstallPiece)node;
            int index = this.owner.getInstaller().installComponents.indexOf(piece);
            if (index + 1 < this.owner.getInstaller().installComponents.size()) {
                return this.owner.getInstaller().installComponents.elementAt(index + 1);
            } else {
                return null;
            }
        }

        /**
         * Children are reported only while the customized object is an InstallPiece; otherwise the
         * tree appears empty.
         */
        public int getChildCount(Object parent) {
            if (parent != super.root) {
                return 0;
            } else if (this.owner != null) {
                Object object;
                return (object = this.owner.getCustomizedObject()) != null && object instanceof InstallPiece ? this.owner.getInstaller().installComponents.size() : 0;
            } else {
                return 0;
            }
        }

        public Object getChild(Object parent, int index) {
            Object object;
            if (parent == super.root && (object = this.owner.getCustomizedObject()) != null && object instanceof InstallPiece && this.owner.getInstaller().installComponents.size() > index) {
                return this.owner.getInstaller().installComponents.elementAt(index);
            } else {
                return null;
            }
        }

        public String getNodeName(Object node) {
            return node != super.root ? ((InstallComponent)node).getVisualNameSelf() : "Root";
        }

        /**
         * Only the lead selection is used. Clearing the selection, or selecting the root, clears
         * all sub-panels and disables the buttons.
         */
        public void selectionChanged(TreeSelectionEvent event) {
            Object selected = null;
            TreePath path;
            Object node;
            if ((path = event.getNewLeadSelectionPath()) != null && (node = path.getLastPathComponent()) != null && node != super.root) {
                this.setObjectOnSubContainers(node);
                TComponents.this.enableButtons(node);
            } else {
                this.setObjectOnSubContainers((Object)null);
                TComponents.this.enableButtons((Object)null);
            }

        }

        /**
         * Sends the object to the properties, rules and tags panels and updates the buttons, so
         * all views show the same piece.
         */
        public void setObjectOnSubContainers(Object object) {
            TComponents.getComponentCustomizer(TComponents.this).setObject(object);
            TComponents.getRulesContainerOf(TComponents.this).setObject(object);
            TComponents.getTagsContainerOf(TComponents.this).setObject(object);
            TComponents.this.enableButtons(object);
        }

        public static Object nextComponentOf(ComponentTreeModel model, Object node) {
            return model.findNextComponent(node);
        }
    }

    public class ComponentTreeCellRenderer extends DesignerTreeCellRenderer {
        public ComponentTreeCellRenderer(DesignerTreeModel model) {
            super(model);
        }

        /**
         * Merges all of a piece's instance icons into one composite icon; nodes that are not
         * InstallPiece get null.
         */
        public Icon getSpecialNodeIcon(Object node) {
            Object icon = null;
            if (node instanceof InstallPiece) {
                icon = new CompositeIcon(((InstallPiece)node).getInstanceIcons());
            }

            return (Icon)icon;
        }
    }
}
