/*
 * Hosts several install-tree editing tasks in one panel: install sets, features, components,
 * modules, DIM references and hosts, each created only when its feature flag is on. A column of
 * tab buttons selects which child customizer a card panel shows. The label of the visible task's
 * button is kept in currentTaskLabel, and getCurrentTaskCustomizer maps that label back to the
 * child. Installer objects, refresh requests and rule clipboard actions from a shared right-click
 * menu are all forwarded to the matching child. createUI builds the children first, then the
 * layout, the popup menu and the listeners, and it selects the install sets task last.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.designer.update.UpdateFacade;
import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.border.Border;
import javax.swing.tree.TreePath;

import unnamed.DesignerColors;
import unnamed.PopupMenuItem;
import unnamed.DesignerTree;
import unnamed.TaskButtonPanel;
import unnamed.TabPainter;
import unnamed.TabImageSet;
import unnamed.Features;
import unnamed.DesignerFonts;
import unnamed.TaskCardLayout;
import unnamed.TaskPanel;
import unnamed.GridBagPanel;

public class TInstallTree extends TaskCustomizer implements ActionListener
{
    /**
     * Holds one card per child customizer, each keyed by its task button's label.
     */
    private TaskPanel cardPanel;
    private TaskPanel taskButtonBar;
    private TaskCardLayout cardLayout;
    private TInstallSets installSetsCustomizer;
    private TBundles bundlesCustomizer;
    private TComponents componentsCustomizer;
    private TProduct modulesCustomizer;
    private TDIMReferences dimReferencesCustomizer;
    private TSolutionInstallPackages solutionPackagesCustomizer;
    private TaskCustomizer hostCustomizer;
    /**
     * Label of the task button whose card is showing. It starts as the empty string, not null, so
     * the equals calls in getCurrentTaskCustomizer work before resetTasks sets a real label.
     */
    private String currentTaskLabel;
    /**
     * Shared context menu for rule cut, copy, paste and clear on the install-set, feature and
     * component trees. It stays null until buildPopupMenu runs, and showContextMenu checks for
     * that.
     */
    private JPopupMenu popupMenu;
    private JMenu cutRuleMenu;
    private JMenuItem cutAllItem;
    private JMenuItem cutSelectedItem;
    private JMenu copyRuleMenu;
    private JMenuItem copyAllItem;
    private JMenuItem copySelectedItem;
    private JMenu pasteRuleMenu;
    private JMenuItem appendItem;
    private JMenuItem replaceItem;
    private JMenu clearRuleMenu;
    private JMenuItem clearAllItem;
    private JMenuItem clearSelectedItem;
    /**
     * Every use is guarded by a null check, so the other menu items work whether or not this item
     * is set.
     */
    private PopupMenuItem optionalMenuItem;
    /**
     * One listener shared by all eight leaf menu items. It tells them apart by object identity.
     */
    private ActionListener menuActionListener;
    
    /**
     * Only sets the fields to their defaults. No components or children exist until createUI is
     * called.
     */
    public TInstallTree(final ZGTaskButton zgTaskButton, final DesignerHost designerHost) {
        super(zgTaskButton, designerHost);
        this.currentTaskLabel = "";
        this.popupMenu = null;
        this.cutRuleMenu = null;
        this.cutAllItem = null;
        this.cutSelectedItem = null;
        this.copyRuleMenu = null;
        this.copyAllItem = null;
        this.copySelectedItem = null;
        this.pasteRuleMenu = null;
        this.appendItem = null;
        this.replaceItem = null;
        this.clearRuleMenu = null;
        this.clearAllItem = null;
        this.clearSelectedItem = null;
        this.optionalMenuItem = null;
        this.menuActionListener = null;
    }
    
    /**
     * Builds the tab buttons and child customizers, then wires everything together. The MODULES
     * flag creates both the DIM references and modules tasks, INSTALL_TREE creates install sets,
     * features and components, and HOSTS creates the host task. Each child builds its own UI right
     * away, before this panel lays it out.
     */
    @Override
    public void createUI() {
        final Color alternateColor = DesignerColors.getHighlightColor();
        final Color alternateColor2 = DesignerColors.getPanelColor();
        this.setBackground(Dashboard.BACKGROUND);
        this.cardPanel = new TaskPanel();
        this.cardLayout = new TaskCardLayout();
        final Border emptyBorder = BorderFactory.createEmptyBorder();
        this.cardPanel.setBorder(emptyBorder);
        // The image set, painter and two background colours are shared by every tab button, so all
        // tabs look the same.
        final TabImageSet tabIcons = new TabImageSet(this.getImageDirectory() + "tabOverMid.png", this.getImageDirectory() + "tabDownMid.png", this.getImageDirectory() + "tabUpMid.png", this.getImageDirectory() + "tabDownMid.png", this.getImageDirectory() + "tabOverMid.png");
        final TabPainter tabPainter = new TabPainter();
        if (Features.isAvailable(Features.MODULES)) {
            final ZGTaskButton dimReferencesButton = new ZGTaskButton(IAResourceBundle.getValue("Designer.Customizer.TDIMReferences"), tabIcons, tabPainter);
            dimReferencesButton.setActiveBackgroundColor(alternateColor);
            dimReferencesButton.setInactiveBackgroundColor(alternateColor2);
            (this.dimReferencesCustomizer = new TDIMReferences(dimReferencesButton, super.designerHost)).createUI();
        }
        if (Features.isAvailable(Features.MODULES)) {
            final ZGTaskButton productButton = new ZGTaskButton(IAResourceBundle.getValue("Designer.Customizer.TInstaller.modules"), tabIcons, tabPainter);
            productButton.setActiveBackgroundColor(alternateColor);
            productButton.setInactiveBackgroundColor(alternateColor2);
            (this.modulesCustomizer = new TProduct(productButton, super.designerHost)).createUI();
        }
        if (Features.isAvailable(Features.INSTALL_TREE)) {
            final ZGTaskButton installSetsButton = new ZGTaskButton(IAResourceBundle.getValue("Designer.Customizer.TInstallTree.installSets"), tabIcons, tabPainter);
            installSetsButton.setActiveBackgroundColor(alternateColor);
            installSetsButton.setInactiveBackgroundColor(alternateColor2);
            (this.installSetsCustomizer = new TInstallSets(installSetsButton, super.designerHost)).createUI();
        }
        if (Features.isAvailable(Features.INSTALL_TREE)) {
            final ZGTaskButton bundlesButton = new ZGTaskButton(IAResourceBundle.getValue("Designer.Customizer.TInstallTree.features"), tabIcons, tabPainter);
            bundlesButton.setActiveBackgroundColor(alternateColor);
            bundlesButton.setInactiveBackgroundColor(alternateColor2);
            (this.bundlesCustomizer = new TBundles(bundlesButton, super.designerHost)).createUI();
        }
        if (Features.isAvailable(Features.INSTALL_TREE)) {
            final ZGTaskButton componentsButton = new ZGTaskButton(IAResourceBundle.getValue("Designer.Customizer.TInstallTree.components"), tabIcons, tabPainter);
            componentsButton.setActiveBackgroundColor(alternateColor);
            componentsButton.setInactiveBackgroundColor(alternateColor2);
            (this.componentsCustomizer = new TComponents(componentsButton, super.designerHost)).createUI();
        }
        if (Features.isAvailable(Features.HOSTS)) {
            final ZGTaskButton hostButton = new ZGTaskButton(IAResourceBundle.getValue("Designer.Customizer.THost"), tabIcons, tabPainter);
            hostButton.setActiveBackgroundColor(alternateColor);
            hostButton.setInactiveBackgroundColor(alternateColor2);
            // The host task is created from a fully qualified class name through
            // TaskCustomizer.create instead of a constructor, so this class needs no import of it.
            this.hostCustomizer = TaskCustomizer.create("com.zerog.ia.designer.hosts.InstallHostTaskCustomizer", hostButton, super.designerHost);
            this.hostCustomizer.createUI();
        }
        // The order matters here. The layout needs the children built, and the popup menu has to
        // exist before the mouse listeners can show it. resetTasks runs last so the panel opens on
        // the install sets task with a valid currentTaskLabel.
        this.buildTaskLayout();
        this.buildPopupMenu();
        this.addTreeMouseListeners();
        this.addShownListener();
        this.resetTasks();
    }
    
    /**
     * Registers each existing child in three ways: as a card named by its button label, as a
     * source for this panel's actionPerformed, and as a button in the tab bar. The tab order is
     * fixed here and differs from the order in which createUI builds the children. Labels need to
     * be distinct, because both card switching and getCurrentTaskCustomizer look tasks up by
     * label.
     */
    private void buildTaskLayout() {
        this.cardPanel.setLayout(this.cardLayout);
        this.taskButtonBar = new TaskButtonPanel();
        if (this.installSetsCustomizer != null) {
            this.cardPanel.add(this.installSetsCustomizer.getTaskBttn().getLabel(), this.installSetsCustomizer);
            this.installSetsCustomizer.getTaskBttn().addActionListener(this);
            this.taskButtonBar.add(this.installSetsCustomizer.getTaskBttn());
            // Only the install sets button starts pressed, which matches the card that resetTasks
            // shows first.
            this.installSetsCustomizer.getTaskBttn().setState(true);
        }
        if (this.bundlesCustomizer != null) {
            this.cardPanel.add(this.bundlesCustomizer.getTaskBttn().getLabel(), this.bundlesCustomizer);
            this.bundlesCustomizer.getTaskBttn().addActionListener(this);
            this.taskButtonBar.add(this.bundlesCustomizer.getTaskBttn());
        }
        if (this.componentsCustomizer != null) {
            this.cardPanel.add(this.componentsCustomizer.getTaskBttn().getLabel(), this.componentsCustomizer);
            this.componentsCustomizer.getTaskBttn().addActionListener(this);
            this.taskButtonBar.add(this.componentsCustomizer.getTaskBttn());
        }
        if (this.modulesCustomizer != null) {
            this.cardPanel.add(this.modulesCustomizer.getTaskBttn().getLabel(), this.modulesCustomizer);
            this.modulesCustomizer.getTaskBttn().addActionListener(this);
            this.taskButtonBar.add(this.modulesCustomizer.getTaskBttn());
        }
        if (this.dimReferencesCustomizer != null) {
            this.cardPanel.add(this.dimReferencesCustomizer.getTaskBttn().getLabel(), this.dimReferencesCustomizer);
            this.dimReferencesCustomizer.getTaskBttn().addActionListener(this);
            this.taskButtonBar.add(this.dimReferencesCustomizer.getTaskBttn());
        }
        if (this.solutionPackagesCustomizer != null) {
            this.cardPanel.add(this.solutionPackagesCustomizer.getTaskBttn().getLabel(), this.solutionPackagesCustomizer);
            this.solutionPackagesCustomizer.getTaskBttn().addActionListener(this);
            this.taskButtonBar.add(this.solutionPackagesCustomizer.getTaskBttn());
        }
        if (this.hostCustomizer != null) {
            this.cardPanel.add(this.hostCustomizer.getTaskBttn().getLabel(), this.hostCustomizer);
            this.hostCustomizer.getTaskBttn().addActionListener(this);
            this.taskButtonBar.add(this.hostCustomizer.getTaskBttn());
        }
        final GridBagPanel gridBagPanel = new GridBagPanel();
        gridBagPanel.setBorder(BorderFactory.createEmptyBorder());
        gridBagPanel.setLayout(new GridBagLayout());
        gridBagPanel.add(this.taskButtonBar, 0, 0, 1, 1, 2, new Insets(2, 2, 0, 2), 11, 0.0, 0.0);
        // An empty label used only as filler in the grid next to the tab button bar.
        final JLabel label = new JLabel("");
        gridBagPanel.add(label, 0, 1, 1, 1, 3, new Insets(2, 2, 0, 2), 15, 0.0, 1.0);
        gridBagPanel.setBackground(DesignerColors.getPanelColor());
        this.add(gridBagPanel, 0, 0, 1, 1, 1, new Insets(2, 0, 8, 0), 11, 0.0, 1.0);
        this.add(this.cardPanel, 1, 0, 1, 2, 1, new Insets(2, 0, 8, 8), 10, 1.0, 1.0);
        this.setBackground(DesignerColors.getPanelColor());
    }
    
    /**
     * Runs when a task button is clicked. The components, DIM references and host tasks are
     * refreshed before their card is shown. The install sets, features and modules tasks are not
     * refreshed here. After that, the card switches and the edit menu state is reset.
     */
    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        final Object source = actionEvent.getSource();
        if (source == this.componentsCustomizer.getTaskBttn()) {
            this.componentsCustomizer.setup();
        }
        if (this.dimReferencesCustomizer != null && source == this.dimReferencesCustomizer.getTaskBttn()) {
            this.dimReferencesCustomizer.setup();
        }
        if (this.hostCustomizer != null && source == this.hostCustomizer.getTaskBttn()) {
            this.hostCustomizer.setup();
        }
        // This log call comes before currentTaskLabel is updated, so it names the customizer being
        // left. The call after the update names the one being shown.
        if (this.currentTaskLabel != null) {
            UpdateFacade.getInstance().logTransactionIfCEIP_enabled("Task Customizer", "Set Visible", new Integer(3), this.getCurrentTaskCustomizer().getClass().getName());
        }
        // The cast works because only task buttons register this panel as a listener, in
        // buildTaskLayout.
        this.cardLayout.show(this.cardPanel, ((ZGTaskButton)source).getLabel());
        this.currentTaskLabel = ((ZGTaskButton)source).getLabel();
        UpdateFacade.getInstance().logTransactionIfCEIP_enabled("Task Customizer", "Set Visible", new Integer(1), this.getCurrentTaskCustomizer().getClass().getName());
        // The edit menu is reset after every switch, because rule actions apply to the newly
        // visible tree's selection and not the old one.
        super.designerHost.disableEditActionMenuItems();
        super.designerHost.checkPasteItem();
    }
    
    /**
     * Compares currentTaskLabel with each existing child's button label in a fixed order and
     * returns the first match, or null when none matches. For example, after the features button
     * is clicked, the install sets check fails and the bundles check matches, so the bundles
     * customizer is returned.
     */
    public TaskCustomizer getCurrentTaskCustomizer() {
        if (this.installSetsCustomizer != null && this.currentTaskLabel.equals(this.installSetsCustomizer.getTaskBttn().getLabel())) {
            return this.installSetsCustomizer;
        }
        if (this.bundlesCustomizer != null && this.currentTaskLabel.equals(this.bundlesCustomizer.getTaskBttn().getLabel())) {
            return this.bundlesCustomizer;
        }
        if (this.componentsCustomizer != null && this.currentTaskLabel.equals(this.componentsCustomizer.getTaskBttn().getLabel())) {
            return this.componentsCustomizer;
        }
        if (this.modulesCustomizer != null && this.currentTaskLabel.equals(this.modulesCustomizer.getTaskBttn().getLabel())) {
            return this.modulesCustomizer;
        }
        if (this.dimReferencesCustomizer != null && this.currentTaskLabel.equals(this.dimReferencesCustomizer.getTaskBttn().getLabel())) {
            return this.dimReferencesCustomizer;
        }
        if (this.solutionPackagesCustomizer != null && this.currentTaskLabel.equals(this.solutionPackagesCustomizer.getTaskBttn().getLabel())) {
            return this.solutionPackagesCustomizer;
        }
        if (this.hostCustomizer != null && this.currentTaskLabel.equals(this.hostCustomizer.getTaskBttn().getLabel())) {
            return this.hostCustomizer;
        }
        return null;
    }
    
    /**
     * Stores the object through the superclass, then passes the same Installer to every child that
     * exists, whether or not it is visible. Finally it calls setup so that the visible child
     * redraws against the new installer.
     */
    @Override
    public void setObject(final Object o) {
        super.setObject(o);
        final Installer installer = this.getInstaller();
        if (this.installSetsCustomizer != null) {
            this.installSetsCustomizer.setObject(installer);
        }
        if (this.bundlesCustomizer != null) {
            this.bundlesCustomizer.setObject(installer);
        }
        if (this.componentsCustomizer != null) {
            this.componentsCustomizer.setObject(installer);
        }
        if (this.modulesCustomizer != null) {
            this.modulesCustomizer.setObject(installer);
        }
        if (this.dimReferencesCustomizer != null) {
            this.dimReferencesCustomizer.setObject(installer);
        }
        if (this.solutionPackagesCustomizer != null) {
            this.solutionPackagesCustomizer.setObject(installer);
        }
        if (this.hostCustomizer != null) {
            this.hostCustomizer.setObject(installer);
        }
        this.setup();
    }
    
    /**
     * Listener registration is ignored. Listeners passed here are neither stored nor notified, and
     * the same holds for removal below.
     */
    @Override
    public void addPropertyChangeListener(final PropertyChangeListener propertyChangeListener) {
    }
    
    @Override
    public void removePropertyChangeListener(final PropertyChangeListener propertyChangeListener) {
    }
    
    /**
     * Refreshes only those components, DIM references and host children that are currently
     * visible. A hidden child gets refreshed later, when its tab button is clicked in
     * actionPerformed. Install sets, bundles and modules are not refreshed here at all.
     */
    @Override
    public void setup() {
        if (this.componentsCustomizer != null && this.componentsCustomizer.isVisible()) {
            this.componentsCustomizer.setup();
        }
        if (this.dimReferencesCustomizer != null && this.dimReferencesCustomizer.isVisible()) {
            this.dimReferencesCustomizer.setup();
        }
        if (this.hostCustomizer != null && this.hostCustomizer.isVisible()) {
            this.hostCustomizer.setup();
        }
    }
    
    /**
     * Shows the install sets card and records its label as current. This requires
     * installSetsCustomizer to exist, which happens only when the INSTALL_TREE feature is
     * available.
     */
    public void resetTasks() {
        this.installSetsCustomizer.getTaskBttn().setState(true);
        this.cardLayout.show(this.cardPanel, this.installSetsCustomizer.getTaskBttn().getLabel());
        this.currentTaskLabel = this.installSetsCustomizer.getTaskBttn().getLabel();
    }
    
    @Override
    public void paintComponent(final Graphics graphics) {
        final Color background = this.getBackground();
        super.paintComponent(graphics);
        Color color;
        Color color2;
        if ((ZGUtil.MACOSX || ZGUtil.MACOS) && DesignerColors.isMacStyle()) {
            color = background.darker().darker();
            color2 = (ZGUtil.MACOSX ? background : background.brighter());
        }
        else {
            color = background.darker();
            color2 = background.brighter();
        }
    }
    
    /**
     * Unlike setup, this refreshes every existing child regardless of visibility, except the
     * install sets task.
     */
    public void refreshAfterMerge() {
        if (this.bundlesCustomizer != null) {
            this.bundlesCustomizer.setup();
        }
        if (this.componentsCustomizer != null) {
            this.componentsCustomizer.setup();
        }
        if (this.modulesCustomizer != null) {
            this.modulesCustomizer.setup();
        }
        if (this.dimReferencesCustomizer != null) {
            this.dimReferencesCustomizer.setup();
        }
        if (this.solutionPackagesCustomizer != null) {
            this.solutionPackagesCustomizer.setup();
        }
        if (this.hostCustomizer != null) {
            this.hostCustomizer.setup();
        }
    }
    
    /**
     * Installs one shared mouse adapter on the install-set, feature and component trees, so all
     * three must exist when this runs. The adapter always queries the current task's tree, which
     * is the visible one and so the tree that received the click.
     */
    public void addTreeMouseListeners() {
        final MouseAdapter mouseAdapter = new MouseAdapter() {
            public void mouseReleased(final MouseEvent mouseEvent) {
                // Release events go through the same handler because Swing reports the popup
                // trigger on press on some platforms and on release on others.
                this.mousePressed(mouseEvent);
            }
            
            public void mousePressed(final MouseEvent popupTrigger) {
                TInstallTree.this.getCurrentTaskCustomizer().getTree().getRowForLocation(popupTrigger.getX(), popupTrigger.getY());
                final TreePath pathForLocation = TInstallTree.this.getCurrentTaskCustomizer().getTree().getPathForLocation(popupTrigger.getX(), popupTrigger.getY());
                // A click outside any row returns early, so no menu appears.
                if (pathForLocation == null) {
                    return;
                }
                Object lastPathComponent;
                // If the last path component cannot be read, the code falls back to the tree's
                // existing selection and shows the menu with every rule action disabled.
                try {
                    lastPathComponent = pathForLocation.getLastPathComponent();
                }
                catch (Exception ex) {
                    lastPathComponent = null;
                }
                if (popupTrigger.isPopupTrigger()) {
                    boolean b = true;
                    // Selects the node under the pointer first, so that the tree selection matches
                    // the node the menu is shown for.
                    if (lastPathComponent != null) {
                        TInstallTree.this.getCurrentTaskCustomizer().getTree().selectObject(lastPathComponent);
                    }
                    else {
                        b = false;
                        lastPathComponent = TInstallTree.this.getCurrentTaskCustomizer().getTree().getSelectedObject();
                    }
                    // Only InstallPiece nodes get a context menu. Any other node is ignored.
                    if (lastPathComponent instanceof InstallPiece) {
                        if (TInstallTree.this.optionalMenuItem != null) {
                            TInstallTree.this.optionalMenuItem.setChecked(false);
                        }
                        TInstallTree.this.showContextMenu(b, (InstallPiece)lastPathComponent, popupTrigger.getX(), popupTrigger.getY());
                    }
                }
            }
        };
        this.installSetsCustomizer.getTree().addMouseListener(mouseAdapter);
        this.bundlesCustomizer.getTree().addMouseListener(mouseAdapter);
        this.componentsCustomizer.getTree().addMouseListener(mouseAdapter);
    }
    
    /**
     * Each time this panel becomes visible, the host's edit menu is synchronised with the current
     * tree. The edit menu is enabled only when the selected object has at least one rule. When
     * nothing is selected, it is left as it was. The paste item check and the edit action reset
     * run in both cases.
     */
    private void addShownListener() {
        this.addComponentListener(new ComponentAdapter() {
            public void componentShown(final ComponentEvent componentEvent) {
                final DesignerTree tree = (DesignerTree) TInstallTree.this.getCurrentTaskCustomizer().getTree();
                Object selected = null;
                if (tree != null) {
                    selected = tree.getSelectedObject();
                }
                if (selected != null) {
                    // The selected object is cast to InstallPiece, so every object these trees can
                    // select needs to be one.
                    final Enumeration rules = ((InstallPiece)selected).getRules();
                    TInstallTree.this.designerHost.enableEditMenu(rules != null && rules.hasMoreElements());
                }
                TInstallTree.this.designerHost.checkPasteItem();
                TInstallTree.this.designerHost.disableEditActionMenuItems();
            }
        });
    }
    
    /**
     * Enables the menu items and then shows the menu at the given tree coordinates. The flag b is
     * false when the clicked node was not resolved, and then every rule item and the optional item
     * are disabled. Cut, copy and clear need b plus at least one rule on the piece. Paste needs b
     * plus a non-empty rules clipboard. For example, a piece with two rules and an empty clipboard
     * gets cut, copy and clear enabled and paste disabled.
     */
    public void showContextMenu(final boolean b, final InstallPiece installPiece, final int n, final int n2) {
        // The menu is built in buildPopupMenu, and createUI calls that before adding the mouse
        // listeners. This branch is reached only if that order is broken, and it returns without
        // showing anything.
        if (this.popupMenu == null) {
            System.err.println("InstallTreeCustomizer: popup menu is null!");
            System.err.println("    make sure to call buildPopupMenu() prior to adding the right-click listener");
            return;
        }
        final Enumeration rules = installPiece.getRules();
        boolean b2 = b && rules != null && rules.hasMoreElements();
        final boolean b3 = b2;
        final boolean b4 = b2;
        // b2 is reused here for the paste state. The earlier rule-based value was already copied
        // into b3 and b4. The clipboard is checked for null before its size is read.
        b2 = (b && super.designerHost.peekAtRulesClipboard() != null && super.designerHost.peekAtRulesClipboard().size() > 0);
        this.cutRuleMenu.setEnabled(b4);
        this.cutAllItem.setEnabled(b4);
        this.cutSelectedItem.setEnabled(b4);
        this.copyRuleMenu.setEnabled(b3);
        this.copyAllItem.setEnabled(b3);
        this.copySelectedItem.setEnabled(b3);
        this.pasteRuleMenu.setEnabled(b2);
        this.appendItem.setEnabled(b2);
        this.replaceItem.setEnabled(b2);
        this.clearRuleMenu.setEnabled(b3);
        this.clearAllItem.setEnabled(b3);
        this.clearSelectedItem.setEnabled(b3);
        if (this.optionalMenuItem != null) {
            // GhostDirectory pieces never get this item enabled.
            this.optionalMenuItem.setEnabled(b && !(installPiece instanceof GhostDirectory));
        }
        // The menu is anchored to the current task's tree, because the x and y values are in that
        // tree's coordinates.
        this.popupMenu.show(this.getCurrentTaskCustomizer().getTree(), n, n2);
    }
    
    /**
     * Builds four submenus (cut, copy, paste and clear), each holding two leaf items, and wires
     * every leaf to the shared menuActionListener. Each leaf forwards to the matching rule action
     * on the customizer that is current when the item is clicked, not when the menu was built.
     */
    public void buildPopupMenu() {
        this.menuActionListener = new ActionListener() {
            public void actionPerformed(final ActionEvent actionEvent) {
                final Object source = actionEvent.getSource();
                if (source == TInstallTree.this.cutAllItem) {
                    TInstallTree.this.getCurrentTaskCustomizer().cutAllRulesPerformed();
                }
                else if (source == TInstallTree.this.cutSelectedItem) {
                    TInstallTree.this.getCurrentTaskCustomizer().cutRulePerformed();
                }
                else if (source == TInstallTree.this.copyAllItem) {
                    TInstallTree.this.getCurrentTaskCustomizer().copyAllRulesPerformed();
                }
                else if (source == TInstallTree.this.copySelectedItem) {
                    TInstallTree.this.getCurrentTaskCustomizer().copyRulePerformed();
                }
                else if (source == TInstallTree.this.appendItem) {
                    TInstallTree.this.getCurrentTaskCustomizer().pasteRulesAppendPerformed();
                }
                else if (source == TInstallTree.this.replaceItem) {
                    TInstallTree.this.getCurrentTaskCustomizer().pasteRulesReplacePerformed();
                }
                else if (source == TInstallTree.this.clearAllItem) {
                    TInstallTree.this.getCurrentTaskCustomizer().clearRulesAllPerformed();
                }
                else if (source == TInstallTree.this.clearSelectedItem) {
                    TInstallTree.this.getCurrentTaskCustomizer().clearRulePerformed();
                }
            }
        };
        this.popupMenu = new JPopupMenu("popup");
        // A lightweight popup is painted inside the window rather than in a separate heavyweight
        // one.
        this.popupMenu.setLightWeightPopupEnabled(true);
        this.popupMenu.setFont(DesignerFonts.DEFAULT_FONT);
        this.popupMenu.addSeparator();
        this.cutRuleMenu = new JMenu(IAResourceBundle.getValue("Designer.Customizer.InstallTreeCustomizer.cutRule"));
        this.cutRuleMenu.setFont(DesignerFonts.DEFAULT_FONT);
        this.popupMenu.add(this.cutRuleMenu);
        this.cutAllItem = new JMenuItem(IAResourceBundle.getValue("Designer.Customizer.all"));
        this.cutAllItem.addActionListener(this.menuActionListener);
        this.cutAllItem.setFont(DesignerFonts.DEFAULT_FONT);
        this.cutRuleMenu.add(this.cutAllItem);
        this.cutSelectedItem = new JMenuItem(IAResourceBundle.getValue("Designer.Customizer.DesignerGUI.selected"));
        this.cutSelectedItem.addActionListener(this.menuActionListener);
        this.cutSelectedItem.setFont(DesignerFonts.DEFAULT_FONT);
        this.cutRuleMenu.add(this.cutSelectedItem);
        this.copyRuleMenu = new JMenu(IAResourceBundle.getValue("Designer.Customizer.InstallTreeCustomizer.copyRule"));
        this.copyRuleMenu.setFont(DesignerFonts.DEFAULT_FONT);
        this.popupMenu.add(this.copyRuleMenu);
        this.copyAllItem = new JMenuItem(IAResourceBundle.getValue("Designer.Customizer.all"));
        this.copyAllItem.addActionListener(this.menuActionListener);
        this.copyAllItem.setFont(DesignerFonts.DEFAULT_FONT);
        this.copyRuleMenu.add(this.copyAllItem);
        this.copySelectedItem = new JMenuItem(IAResourceBundle.getValue("Designer.Customizer.DesignerGUI.selected"));
        this.copySelectedItem.addActionListener(this.menuActionListener);
        this.copySelectedItem.setFont(DesignerFonts.DEFAULT_FONT);
        this.copyRuleMenu.add(this.copySelectedItem);
        this.pasteRuleMenu = new JMenu(IAResourceBundle.getValue("Designer.Customizer.InstallTreeCustomizer.pasteRule"));
        this.pasteRuleMenu.setFont(DesignerFonts.DEFAULT_FONT);
        this.popupMenu.add(this.pasteRuleMenu);
        this.appendItem = new JMenuItem(IAResourceBundle.getValue("Designer.Customizer.append"));
        this.appendItem.addActionListener(this.menuActionListener);
        this.appendItem.setFont(DesignerFonts.DEFAULT_FONT);
        this.pasteRuleMenu.add(this.appendItem);
        this.replaceItem = new JMenuItem(IAResourceBundle.getValue("Designer.Customizer.replace"));
        this.replaceItem.addActionListener(this.menuActionListener);
        this.replaceItem.setFont(DesignerFonts.DEFAULT_FONT);
        this.pasteRuleMenu.add(this.replaceItem);
        this.clearRuleMenu = new JMenu(IAResourceBundle.getValue("Designer.Customizer.InstallTreeCustomizer.clearRule"));
        this.clearRuleMenu.setFont(DesignerFonts.DEFAULT_FONT);
        this.popupMenu.add(this.clearRuleMenu);
        this.clearAllItem = new JMenuItem(IAResourceBundle.getValue("Designer.Customizer.all"));
        this.clearAllItem.addActionListener(this.menuActionListener);
        this.clearAllItem.setFont(DesignerFonts.DEFAULT_FONT);
        this.clearRuleMenu.add(this.clearAllItem);
        this.clearSelectedItem = new JMenuItem(IAResourceBundle.getValue("Designer.Customizer.selected"));
        this.clearSelectedItem.addActionListener(this.menuActionListener);
        this.clearSelectedItem.setFont(DesignerFonts.DEFAULT_FONT);
        this.clearRuleMenu.add(this.clearSelectedItem);
    }
}
