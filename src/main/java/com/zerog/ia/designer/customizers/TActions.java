/*
 * Runs the designer view where an installer's actions are laid out as a tree beside a table that
 * assigns each row to features (bundles) or to components, with buttons to add files, launchers
 * and actions, remove them and move them, and lower tabs for properties, rules, tags and rollback.
 * ActionsTreeModel turns the current installer's visual tree into rows, and ActionsTableModel maps
 * each row and column to a piece and a bundle or component, sending edits through applyAssignment.
 * The shared displayingComponents flag picks the column set, renderer and editor, and settingUp
 * mutes expansion events while setup runs. Both layout methods must run before addListeners, which
 * wires the buttons and the actions container they create.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.InstallTreeCustomizer;
import com.zerog.ia.designer.RollbackContainer;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.designer.gui.zgtreetable.TTBoolean;
import com.zerog.ia.designer.update.UpdateFacade;
import com.zerog.ia.designer.util.DesignerClassProvider;
import com.zerog.ia.designer.util.DesignerUtil;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.InstallBundle;
import com.zerog.ia.installer.InstallComponent;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.actions.ActionContainer;
import com.zerog.ia.installer.actions.ActionGroup;
import com.zerog.ia.installer.actions.InstallDirectory;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.actions.InstallUninstaller;
import com.zerog.ia.installer.actions.MakeExecutable;
import com.zerog.ia.installer.actions.UCustomAction;
import com.zerog.ia.installer.dim.DIMReference;
import com.zerog.ia.installer.hosts.InstallHost;
import com.zerog.ia.installer.hosts.OSHost;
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
import javax.swing.event.TableModelEvent;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import unnamed.MirebexProgressFactory;
import unnamed.MirebexActionsContainer;
import unnamed.MirebexRulesContainer;
import unnamed.MirebexTabbedPane;
import unnamed.MirebexColorScheme;
import unnamed.MirebexBrowsePanel;
import unnamed.MirebexCompositeIcon;
import unnamed.MirebexDragDropTree;
import unnamed.MirebexTreeCellRenderer;
import unnamed.MirebexCheckBoxCellRenderer;
import unnamed.MirebexRadioButtonCellRenderer;
import unnamed.MirebexTreeTableModel;
import unnamed.MirebexDataModel;
import unnamed.MirebexDataProvider;
import unnamed.MirebexTaskThread;
import unnamed.MirebexPropsComponent;
import unnamed.MirebexActionTableTree;
import unnamed.MirebexTableCellEditor;
import unnamed.MirebexClasspathAnalyzer;
import unnamed.MirebexMainClassFinder;
import unnamed.MirebexFeatures;
import unnamed.MirebexDimPiece;
import unnamed.MirebexColors;
import unnamed.MirebexFonts;
import unnamed.MirebexTriState;
import unnamed.MirebexGuiUtil;
import unnamed.MirebexTriStateRadioButton;
import unnamed.MirebexTriStateControl;
import unnamed.MirebexButton;
import unnamed.MirebexChoiceButton;
import unnamed.MirebexButtonPanel;
import unnamed.MirebexDialog;
import unnamed.MirebexEditorPanel;
import unnamed.MirebexGridBagPanel;
import unnamed.MirebexLabel;
import unnamed.MirebexIconButton;
import unnamed.MirebexAlertDialog;
import unnamed.MirebexTriStateCheckBox;

/**
 * Listens to its own buttons through actionPerformed and to its own show events through
 * componentShown, which is registered in the constructor.
 */
public class TActions extends InstallTreeCustomizer implements ActionListener, ComponentListener {
    private ActionsTableModel tableModel;
    private MirebexPropsComponent propsComponent;
    private ActionTreeCellRenderer treeCellRenderer;
    private TableCellRenderer tableCellRenderer;
    private boolean pendingUpdate;
    /**
     * Held true for the whole of setup(), and also from construction until the first setup() ends,
     * so that treeExpanded and treeCollapsed ignore the expansion changes that setup itself
     * triggers.
     */
    private boolean settingUp;
    /**
     * Fixed at 440 and 25 in the constructor; upperContainerLayout and the renderers are built
     * with the same literal values, not with these fields.
     */
    public final int treeWidth;
    public final int columnWidth;
    private MirebexButton addFilesButton;
    private MirebexButton addFeaturesButton;
    private MirebexButton removeButton;
    private MirebexButton addLauncherButton;
    private MirebexButton setClasspathButton;
    private MirebexIconButton moveUpButton;
    private MirebexIconButton moveDownButton;
    private MirebexIconButton moveLeftButton;
    private MirebexIconButton moveRightButton;
    public RollbackContainer rollbackContainer;
    /**
     * True means one radio-button column per installable component, and false means one checkbox
     * column per bundle. It starts from a saved preference and is flipped by the mode switch in
     * upperContainerLayout.
     */
    private boolean displayingComponents;
    private Container container;
    /**
     * Both listener fields keep the last registered instance so that addListeners can unregister
     * it before it registers a new one.
     */
    private ComponentListener shownListener;
    private ItemListener containerListener;
    /**
     * Only stored and returned here, through getRollbackEnabledCancel and
     * setRollbackEnabledCancel.
     */
    private boolean rollbackEnabledCancel = true;
    public MirebexTabbedPane tabP = new MirebexTabbedPane();
    /**
     * Compared by identity in setObject; a different object forces a full reset on the next
     * setup().
     */
    public Object currentObject = null;
    public boolean needsFullSetup = true;
    /**
     * Set by the cancel button of the classpath progress dialog and read once that dialog closes,
     * then reset.
     */
    public boolean classpathCancelled = false;
    /**
     * Guards the launcher check in actionPerformed so that a second click, made while the upgrade
     * alert is open, returns at once.
     */
    public boolean checkingLaunchers = false;

    public TActions(ZGTaskButton button, DesignerHost host) {
        super(button, host);
        pendingUpdate = false;
        settingUp = true;
        treeWidth = 440;
        columnWidth = 25;
        container = null;
        // The preference defaults to false, so without a saved value the view opens in feature
        // mode.
        displayingComponents = Preferences.getPreferences().getBooleanProperty("designer.install-task.view.preferred.components", false);
        addComponentListener(this);
    }

    public boolean getIsDisplayingComponents() {
        return displayingComponents;
    }

    /**
     * A new object sets needsFullSetup, so the next setup() drops the old selection and tree view
     * instead of trying to reselect a node that belongs to the previous installer. Setting the
     * same object again keeps the current selection.
     */
    public synchronized void setObject(Object object) {
        if (currentObject != object) {
            currentObject = object;
            needsFullSetup = true;
        }
        super.setObject(object);
    }

    public void componentHidden(ComponentEvent event) {
    }

    public void componentMoved(ComponentEvent event) {
    }

    public void componentResized(ComponentEvent event) {
    }

    /**
     * Each time the view is shown, the props component lays itself out again.
     */
    public void componentShown(ComponentEvent event) {
        propsComponent.refreshLayout();
    }

    /**
     * Keeps the current tree selection unless there is none or a full setup is pending; in that
     * case it resets the view and selection and picks the first top-level child of the data
     * model's root. Example: after setObject with a new installer, needsFullSetup is true, so the
     * first row is selected and shown. If the root has no children, selected stays null and
     * nothing is shown.
     */
    public void setup() {
        settingUp = true;
        Object selected = super.treeTable.getTreeComponent().getSelectedObject();
        if (selected == null || needsFullSetup) {
            needsFullSetup = false;
            MirebexDataModel dataModel = super.treeTable.getDataModel();
            super.treeTable.resetView();
            super.treeTable.getTreeComponent().resetSelection();
            // getChild returns null when the current object is not an InstallPiece or the root has
            // no children, and the null test below then skips every selection step.
            selected = dataModel.getChild(dataModel.getRoot(), 0);
        }
        if (selected != null) {
            super.treeTable.getTreeComponent().setSelectedObject(selected);
            showObject(selected);
        }
        // The rollback tab follows the selected piece only when lowerContainerLayout has already
        // created it.
        if (selected != null && selected instanceof InstallPiece && rollbackContainer != null) {
            rollbackContainer.setObject((InstallPiece)selected);
        }
        // Rules are refreshed here only when ZGUtil reports a Unix platform.
        if (ZGUtil.UNIX && rulesContainer != null) {
            rulesContainer.updateRules(selected);
        }
        settingUp = false;
    }

    /**
     * Forces the reset branch of setup() even when the current object has not changed.
     */
    public void setupTaskFully() {
        needsFullSetup = true;
        setup();
    }

    /**
     * Builds the editor that matches the current mode: a checkbox pair for features or a
     * radio-button pair for components. In each pair the tri-state control edits container rows
     * and the plain toggle edits the other rows. Alignment 0 is SwingConstants.CENTER, and
     * setOpaque(false) lets the table's cell background show through.
     */
    private TableCellEditor createTableCellEditor() {
        if (!displayingComponents) {
            MirebexTriStateCheckBox triStateCheckBox = new MirebexTriStateCheckBox(null);
            JCheckBox checkBox = new JCheckBox();
            checkBox.setBackground(Color.white);
            checkBox.setOpaque(false);
            checkBox.setHorizontalAlignment(0);
            checkBox.setVerticalAlignment(0);
            return new ActionTableCellEditor(triStateCheckBox, checkBox);
        } else {
            MirebexTriStateRadioButton triStateRadioButton = new MirebexTriStateRadioButton(null);
            // The condition reduces to "not both macOS and a dark scheme", so the primary colour
            // is applied everywhere except macOS in dark mode.
            if (!ZGUtil.MACOSX || (ZGUtil.MACOSX && !MirebexColorScheme.isDarkScheme())) {
                triStateRadioButton.setForeground(MirebexColorScheme.getPrimaryColor());
            }
            JRadioButton radioButton = new JRadioButton();
            radioButton.setBackground(Color.white);
            radioButton.setOpaque(false);
            radioButton.setHorizontalAlignment(0);
            radioButton.setVerticalAlignment(0);
            return new ActionTableCellEditor(triStateRadioButton, radioButton);
        }
    }

    /**
     * Creates the tree and table models, the renderers, the props component, the tree table and
     * the buttons. The order matters: the tree cell renderer is built from the tree model, and the
     * tree table needs both models, the props component and the renderers before it can be built.
     */
    public JComponent upperContainerLayout() {
        MirebexGridBagPanel mainPanel = new MirebexGridBagPanel();
        mainPanel.setBackground(this.getBackground());
        super.treeModel = new ActionsTreeModel(this);
        tableModel = new ActionsTableModel(this);
        treeCellRenderer = new ActionTreeCellRenderer((MirebexDataModel)super.treeModel);
        // The first renderer follows the mode read from preferences; the mode switch below
        // replaces it later.
        if (displayingComponents) {
            tableCellRenderer = new ActionTableRadioButtonRenderer(25);
        } else {
            tableCellRenderer = new ActionTableCheckboxRenderer(25);
        }
        // With install sets enabled, the props component offers a choice between the two modes.
        // The current mode's label goes first in the array, and the modes are passed as 2 for
        // components and 7 for features.
        if (MirebexFeatures.isEnabled(MirebexFeatures.INSTALL_SETS)) {
            propsComponent = new MirebexPropsComponent(
                    this,
                    displayingComponents ? 2 : 7,
                    displayingComponents ? IAResourceBundle.getValue("Designer.Customizer.TActions.assignActionsToComponents") : IAResourceBundle.getValue("Designer.Customizer.TActions.assignActionsToFeatures"),
                    IAResourceBundle.getValue("Designer.Customizer.TActions.visualTree"),
                    displayingComponents
                            ? new String[]{IAResourceBundle.getValue("Designer.Customizer.TActions.components"), IAResourceBundle.getValue("Designer.Customizer.TActions.productFeatures")}
                            : new String[]{IAResourceBundle.getValue("Designer.Customizer.TActions.productFeatures"), IAResourceBundle.getValue("Designer.Customizer.TActions.components")},
                    new ActionListener() {
                        // Runs when the user picks the other mode in the props component's choice
                        // button.
                        public void actionPerformed(ActionEvent event) {
                            Object source = event.getSource();
                            if (source instanceof MirebexChoiceButton) {
                                // switches the table between component and feature assignment
                                if (((MirebexChoiceButton)source).getLabelText().equals(IAResourceBundle.getValue("Designer.Customizer.TActions.components"))) {
                                    TActions.this.propsComponent.setMode(2, IAResourceBundle.getValue("Designer.Customizer.TActions.assignActionsToComponents"));
                                    TActions.this.displayingComponents = true;
                                    TActions.this.tableCellRenderer = new ActionTableRadioButtonRenderer(25);
                                } else {
                                    TActions.this.propsComponent.setMode(7, IAResourceBundle.getValue("Designer.Customizer.TActions.assignActionsToFeatures"));
                                    TActions.this.displayingComponents = false;
                                    TActions.this.tableCellRenderer = new ActionTableCheckboxRenderer(25);
                                }
                                // The renderer and editor are registered again for TTBoolean cells
                                // because the old ones draw the other kind of control. The
                                // selection is read before reload() and restored after it, because
                                // getColumnCount now reads the new displayingComponents value and
                                // the table structure is rebuilt.
                                MirebexActionTableTree tableTree = (MirebexActionTableTree)TActions.this.getTreeTable();
                                tableTree.getTable().setDefaultRenderer(TTBoolean.class, TActions.this.tableCellRenderer);
                                tableTree.getTable().setDefaultEditor(TTBoolean.class, TActions.this.createTableCellEditor());
                                Object selected = tableTree.getTreeComponent().getSelectedObject();
                                tableTree.getTableModel().reload();
                                if (selected != null) {
                                    tableTree.getTreeComponent().setSelectedObject(selected);
                                    TActions.this.showObject(selected);
                                    if (selected instanceof InstallPiece) {
                                        // Refreshes the rollback tab for the reselected piece, as
                                        // setup() does.
                                        TActions.this.getRollbackContainer().setObject((InstallPiece)selected);
                                    }

                                }

                            }
                        }
                    });
        } else {
            // Without install sets there is only the feature mode (7) and no listener for
            // switching modes.
            propsComponent = new MirebexPropsComponent(
                    this, 7, IAResourceBundle.getValue("Designer.Customizer.TActions.assignActionsToFeatures"), IAResourceBundle.getValue("Designer.Customizer.TActions.hierarchy"), IAResourceBundle.getValue("Designer.Customizer.TActions.productFeatures"));
        }

        super.treeTable = new MirebexActionTableTree(super.treeModel, tableModel, propsComponent, treeCellRenderer, tableCellRenderer, 440, 25);
        ((MirebexActionTableTree)super.treeTable).getTable().setDefaultEditor(TTBoolean.class, createTableCellEditor());
        super.treeTable.getTreeComponent().setShowsRootHandles(true);
        // Ties the data model to the tree component, then makes the tree model hear expansions so
        // that it can store them on the pieces and rebuild its row cache.
        super.treeTable.getDataModel().attachTree(true, super.treeTable.getTreeComponent());
        super.treeTable.getTreeComponent().addTreeExpansionListener((TreeExpansionListener)super.treeModel);
        // File and piece drops on the tree are handled by ActionsTreeDropTargetListener.
        super.treeTable.getTreeComponent().setDropListener(new ActionsTreeDropTargetListener(), true);
        MirebexButtonPanel buttonPanel = new MirebexButtonPanel();
        MirebexButtonPanel arrowPanel = new MirebexButtonPanel();
        MirebexGridBagPanel bottomPanel = new MirebexGridBagPanel();
        bottomPanel.setBackground(this.getBackground());
        buttonPanel.setLayout(new GridLayout());
        arrowPanel.setLayout(new GridLayout());
        addFilesButton = new MirebexButton(IAResourceBundle.getValue("Designer.Customizer.TActions.addFiles"));
        addFeaturesButton = new MirebexButton(IAResourceBundle.getValue("Designer.Customizer.TActions.addFeatures"));
        removeButton = new MirebexButton(IAResourceBundle.getValue("Designer.Customizer.remove"));
        moveUpButton = new MirebexIconButton(new ImageIcon(MirebexGuiUtil.getImage("com/zerog/ia/designer/images/arrow_up.gif")));
        moveDownButton = new MirebexIconButton(new ImageIcon(MirebexGuiUtil.getImage("com/zerog/ia/designer/images/arrow_down.gif")));
        moveLeftButton = new MirebexIconButton(new ImageIcon(MirebexGuiUtil.getImage("com/zerog/ia/designer/images/arrow_left.gif")));
        moveRightButton = new MirebexIconButton(new ImageIcon(MirebexGuiUtil.getImage("com/zerog/ia/designer/images/arrow_right.gif")));
        setClasspathButton = new MirebexButton(IAResourceBundle.getValue("Designer.Customizer.TActions.setClasspath"));
        addLauncherButton = new MirebexButton(IAResourceBundle.getValue("Designer.Customizer.TActions.addLauncher"));
        mainPanel.setFont(MirebexFonts.PLAIN);
        super.treeTable.setBackground(MirebexColors.getBackgroundColor());
        moveUpButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TActions.moveActionUp"));
        moveDownButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TActions.moveActionDown"));
        moveLeftButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TActions.moveActionLeft"));
        moveRightButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TActions.moveActionRight"));
        buttonPanel.add(addFilesButton);
        buttonPanel.add(addLauncherButton);
        buttonPanel.add(addFeaturesButton);
        buttonPanel.add(removeButton);
        arrowPanel.add(moveUpButton);
        arrowPanel.add(moveDownButton);
        arrowPanel.add(moveLeftButton);
        arrowPanel.add(moveRightButton);
        bottomPanel.add(setClasspathButton, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 10), 13, 1.0, 0.0);
        bottomPanel.add(buttonPanel, 1, 0, 1, 1, 0, new Insets(0, 10, 0, 0), 17, 1.0, 0.0);
        mainPanel.add((Component)super.treeTable, 0, 1, 0, 1, 1, new Insets(0, 0, 0, 0), 10, 1.0, 1.0);
        mainPanel.add(bottomPanel, 1, 2, 1, 1, 0, new Insets(0, 10, 0, 10), 10, 1.0, 0.0);
        mainPanel.add(arrowPanel, 2, 2, 1, 1, 0, new Insets(0, 10, 0, 0), 17, 1.0, 0.0);
        return mainPanel;
    }

    /**
     * Creates the actions, tags, rules and rollback containers and places them on coloured tabs.
     * The tags container is always created but only gets a tab when one of the two isLicensed
     * checks passes. setup(), selectionChanged and the item listener in addListeners all rely on
     * the rollback container built here.
     */
    public JComponent lowerContainerLayout() {
        MirebexTabbedPane tabbedPane = new MirebexTabbedPane(0);
        super.actionsContainer = new MirebexActionsContainer(this);
        super.tagsContainer = new TagsContainer(this);
        rollbackContainer = new RollbackContainer(this);
        setRollbackContainer(rollbackContainer);
        tabbedPane.addColoredTab(IAResourceBundle.getValue("Designer.Customizer.properties"), super.actionsContainer, MirebexColorScheme.getTertiaryColor(), MirebexColorScheme.getSecondaryColor());
        tabbedPane.addColoredTab(IAResourceBundle.getValue("Designer.Customizer.rules"), super.rulesContainer = new MirebexRulesContainer(this), MirebexColorScheme.getTertiaryColor(), MirebexColorScheme.getSecondaryColor());
        if (MirebexFeatures.isLicensed(20) || MirebexFeatures.isLicensed(25)) {
            tabbedPane.addColoredTab(IAResourceBundle.getValue("Designer.Customizer.BuildConfiguration.BuildView.TagTab.title"), super.tagsContainer, MirebexColorScheme.getTertiaryColor(), MirebexColorScheme.getSecondaryColor());
        }
        tabbedPane.addColoredTab(IAResourceBundle.getValue("Designer.Customizer.rollback"), rollbackContainer, MirebexColorScheme.getTertiaryColor(), MirebexColorScheme.getSecondaryColor());
        tabbedPane.setVisible(true);
        // Keeps the built pane in the public tabP field, replacing the empty pane created at field
        // initialisation.
        tabP = tabbedPane;
        return tabbedPane;
    }

    /**
     * Enables the buttons and edit menu for the selected object in three cases. For a host, only
     * non-OS hosts can be removed, only the OS host accepts files and launchers, and up/down
     * depend on the host's place in the installer's host list; for example, with hosts [A, B, C] B
     * gets both arrows and A only down. For a DIM piece the moves use the OS host's children. For
     * any other piece the canMove helpers decide.
     */
    public void enableButtons(Object object) {
        if (object != null && object instanceof InstallPiece) {
            if (object instanceof InstallHost) {
                removeButton.setEnabled(!(object instanceof OSHost));
                addFilesButton.setEnabled(object instanceof OSHost);
                addLauncherButton.setEnabled(object instanceof OSHost);
                Vector hosts = getCurrentInstaller().getInstallHosts();
                moveUpButton.setEnabled(hosts.elementAt(0) != object);
                moveDownButton.setEnabled(hosts.elementAt(hosts.size() - 1) != object);
                moveLeftButton.setEnabled(false);
                moveRightButton.setEnabled(false);
                ((TaskCustomizer)this).host.disableEditMenu();
            } else if (object instanceof MirebexDimPiece) {
                removeButton.setEnabled(object instanceof DIMReference);
                addFilesButton.setEnabled(true);
                addLauncherButton.setEnabled(true);
                // The visual parent is cast to OSHost, so this branch depends on DIM pieces
                // sitting directly under the OS host.
                Vector siblings = ((OSHost)((InstallPiece)object).getVisualParent()).getVisualChildrenVector();
                moveUpButton.setEnabled(siblings.elementAt(0) != object);
                moveDownButton.setEnabled(siblings.elementAt(siblings.size() - 1) != object);
                moveLeftButton.setEnabled(false);
                moveRightButton.setEnabled(false);
                ((TaskCustomizer)this).host.disableEditMenu();
            } else {
                removeButton.setEnabled(true);
                addFilesButton.setEnabled(getHostOf(object) instanceof OSHost);
                addLauncherButton.setEnabled(getHostOf(object) instanceof OSHost);
                moveUpButton.setEnabled(canMoveUp((InstallPiece)object));
                moveDownButton.setEnabled(canMoveDown((InstallPiece)object));
                moveLeftButton.setEnabled(canMoveLeft((InstallPiece)object));
                moveRightButton.setEnabled(canMoveRight((InstallPiece)object));
                // The edit menu gets a flag that is true only when the piece has at least one
                // rule.
                Enumeration rules = ((InstallPiece)object).getRules();
                ((TaskCustomizer)this).host.enableEditMenu(rules != null && rules.hasMoreElements());
                if (object instanceof InstallPiece && !((InstallPiece)object).isCopyable()) {
                    ((TaskCustomizer)this).host.disableCopyMenu();
                }

                ((TaskCustomizer)this).host.checkPasteItem();
            }

        } else {
            removeButton.setEnabled(false);
            moveUpButton.setEnabled(false);
            moveDownButton.setEnabled(false);
            moveLeftButton.setEnabled(false);
            moveRightButton.setEnabled(false);
            ((TaskCustomizer)this).host.disableEditMenu();
        }

        // Without multiple launchers this overrides the launcher state set above: the button is
        // disabled whenever the installer returns a non-null getWizardME and enabled otherwise, as
        // long as something is selected.
        if (!MirebexFeatures.isEnabled(MirebexFeatures.MULTIPLE_LAUNCHERS) && getCurrentObject() != null) {
            if (getCurrentInstaller().getWizardME() != null) {
                addLauncherButton.setEnabled(false);
            } else {
                addLauncherButton.setEnabled(true);
            }
        }

    }

    /**
     * True when the piece is not the last visual child. Example: the child at index 2 of 3 gives 2
     * < 2, which is false.
     */
    private boolean canMoveDown(InstallPiece piece) {
        InstallPiece parent = piece.getVisualParent();
        if (parent == null) {
            return false;
        } else {
            return parent.getIndexOfVisualChild(piece) < parent.getVisualChildrenVector().size() - 1;
        }
    }

    /**
     * True for any visual child past index 0; top-level pieces with no visual parent cannot move.
     */
    private boolean canMoveUp(InstallPiece piece) {
        InstallPiece parent = piece.getVisualParent();
        if (parent == null) {
            return false;
        } else {
            return parent.getIndexOfVisualChild(piece) > 0;
        }
    }

    /**
     * Moving right appends the piece to the container just above it, so this needs a previous
     * sibling that is an ActionContainer. Example: at index 3 with an ActionGroup at index 2, the
     * result is true; at index 0 it is false.
     */
    private boolean canMoveRight(InstallPiece piece) {
        InstallPiece parent = piece.getVisualParent();
        if (parent == null) {
            return false;
        } else {
            int index = parent.getIndexOfVisualChild(piece);
            if (index > 0) {
                InstallPiece previous = parent.getVisualChildAt(index - 1);
                return previous instanceof ActionContainer;
            } else {
                return false;
            }
        }
    }

    /**
     * Outdenting is refused directly under a host or a DIM piece, since the piece would otherwise
     * leave them. A piece with no visual parent passes both instanceof tests and yields true.
     */
    private boolean canMoveLeft(InstallPiece piece) {
        return !(piece.getVisualParent() instanceof InstallHost) && !(piece.getVisualParent() instanceof MirebexDimPiece);
    }

    /**
     * Removes each listener before adding it, so repeated calls leave exactly one registration per
     * button and one of each anonymous listener. It reads the buttons from upperContainerLayout
     * and actionsContainer from lowerContainerLayout, so both must have run first.
     */
    public void addListeners() {
        setClasspathButton.removeActionListener(this);
        addLauncherButton.removeActionListener(this);
        addFilesButton.removeActionListener(this);
        addFeaturesButton.removeActionListener(this);
        removeButton.removeActionListener(this);
        moveUpButton.removeActionListener(this);
        moveDownButton.removeActionListener(this);
        moveLeftButton.removeActionListener(this);
        moveRightButton.removeActionListener(this);
        if (shownListener != null) {
            removeComponentListener(shownListener);
        }
        if (containerListener != null) {
            super.actionsContainer.removeItemListener(containerListener);
        }
        setClasspathButton.addActionListener(this);
        addLauncherButton.addActionListener(this);
        addFilesButton.addActionListener(this);
        addFeaturesButton.addActionListener(this);
        removeButton.addActionListener(this);
        moveUpButton.addActionListener(this);
        moveDownButton.addActionListener(this);
        moveLeftButton.addActionListener(this);
        moveRightButton.addActionListener(this);
        // When the actions container reports a new piece, the listener logs the addition through
        // UpdateFacade, inserts the piece at the current insertion point, runs the shared cleanup
        // and passes the piece and its hash code to the rollback container.
        containerListener = new ItemListener() {
            public void itemStateChanged(ItemEvent event) {
                InstallPiece piece = (InstallPiece)event.getItem();
                UpdateFacade.getInstance().logTransactionIfCEIP_enabled("Actions View", "Action Added", new Integer(1), piece.getClass().getName());
                TActions.this.addItemToTree(piece);
                TActions.this.postActionTreeCleanup(piece);
                TActions.this.rollbackContainer.rollbackStateSelected(piece, piece.hashCode());
            }
        };
        super.actionsContainer.addItemListener(containerListener);
        // Reloads the table whenever the view is shown, so the columns match any bundles or
        // components changed elsewhere. It sets the header width to columns × 25; for example, 4
        // bundles give 100. The old selected row is reselected only if it is still inside the new
        // row count.
        shownListener = new ComponentAdapter() {
            public void componentShown(ComponentEvent event) {
                MirebexActionTableTree tableTree = (MirebexActionTableTree)TActions.this.getTreeTable();
                int selectedRow = tableTree.getTable().getSelectedRow();
                TActions.this.tableModel.reload();
                tableTree.getPropsComponent().getColumnHeader().setContentWidth(TActions.this.tableModel.getColumnCount() * 25);
                if (selectedRow >= 0 && selectedRow < tableTree.getTable().getRowCount()) {
                    tableTree.getTable().setRowSelectionInterval(selectedRow, selectedRow);
                }

            }
        };
        this.addComponentListener(shownListener);
    }

    /**
     * Dispatches on the button that fired. Each branch leaves the piece to refresh in piece, and
     * postActionTreeCleanup runs at the end. Branches that return early skip that cleanup, as do
     * the add-features button and every path of the classpath branch.
     */
    public void actionPerformed(ActionEvent event) {
        Component source = (Component)event.getSource();
        Object piece = null;
        if (source == addFilesButton) {
            // New directories are expanded so their files show right away; a null result means the
            // dialog was cancelled and nothing is refreshed.
            piece = showAddFilesAndDirsDialog();
            if (piece instanceof InstallDirectory) {
                ((InstallDirectory)piece).setNodeExpanded(true);
            } else if (piece == null) {
                return;
            }
        } else if (source == addFeaturesButton) {
            requestAddActions();
            return;
        } else if (source == addLauncherButton) {
            // Without multiple launchers, a launcher whose class is exactly MakeExecutable
            // (subclasses do not count) blocks adding another one and shows an upgrade alert.
            // checkingLaunchers is cleared on both exits from the check.
            if (!MirebexFeatures.isEnabled(MirebexFeatures.MULTIPLE_LAUNCHERS) && getCurrentInstaller() != null) {
                if (this.checkingLaunchers) {
                    return;
                }

                this.checkingLaunchers = true;
                Enumeration launchers = getCurrentInstaller().getChildrenOfType(MakeExecutable.class);
                while (launchers != null && launchers.hasMoreElements()) {
                    if (launchers.nextElement().getClass().equals(MakeExecutable.class)) {
                        new MirebexAlertDialog(MirebexGuiUtil.getFrame(this), IAResourceBundle.getValue("Designer.Customizer.TActions.timeForUpgrade"), IAResourceBundle.getValue("Designer.Customizer.TAction.enterpriseCapability")).show();
                        this.checkingLaunchers = false;
                        return;
                    }
                }

                this.checkingLaunchers = false;
            }

            MirebexMainClassFinder mainClassFinder = new MirebexMainClassFinder(getCurrentInstaller(), MirebexGuiUtil.getFrame(this));
            mainClassFinder.init();
            MirebexAlertDialog findDialog = new MirebexAlertDialog(MirebexGuiUtil.getFrame(this), IAResourceBundle.getValue("Designer.Customizer.installAnywhere"), IAResourceBundle.getValue("Designer.Customizer.TActions.autoFindMainClasses"), IAResourceBundle.getValue("Designer.Customizer.TActions.findMainClassesNow"));
            findDialog.setCancelButtonVisible(true);
            findDialog.setAlertLevel(2);
            findDialog.setVisible(true);
            // Only button 1 runs the search and applies its results. Case 1 has no break and falls
            // into the empty default, so every path continues to insert the launcher below.
            switch (findDialog.getLastButtonPressed()) {
                case 1:
                    mainClassFinder.search();
                    if (mainClassFinder.getResults() != null) {
                        mainClassFinder.applyResults();
                    }
                default:
            }
            // The launcher goes to the same insertion point that file adds use. Its first install
            // parent is read only after addToInstallTree and finish() have run, and it is then
            // added as an install parent of the launcher component.
            piece = mainClassFinder.getLauncher();
            InsertionLocation location = getActionInsertionInfo(-1);
            location.parent.addVisualChild((InstallPiece)piece, location.index);
            ((InstallPiece)piece).addToInstallTree();
            mainClassFinder.finish();
            mainClassFinder.getLauncherComponent().addInstallParent((InstallPiece)((InstallPiece)piece).installParents.elementAt(0));
            super.actionsContainer.actionContentsChanged();
        } else if (source == removeButton) {
            InstallPiece selected = (InstallPiece)getTree().getSelectedObject();
            if (selected == null) {
                return;
            }

            // Ghost directories cannot be removed from this button.
            if (selected instanceof GhostDirectory) {
                return;
            }

            // Removing the uninstaller action first shows an information message (type 1 is
            // JOptionPane.INFORMATION_MESSAGE) and then goes ahead with the removal.
            if (selected instanceof InstallUninstaller) {
                JOptionPane.showMessageDialog(this, IAResourceBundle.getValue("Designer.Gui.Uninstall.TAction.CreateUninstallerActionRemove.Message"), IAResourceBundle.getValue("Designer.Gui.Uninstall.TAction.CreateUninstallerActionRemove.Title"), 1);
            }
            // What removePiece returns becomes the piece passed to postActionTreeCleanup.
            piece = removePiece(selected);
            super.actionsContainer.actionContentsChanged();
        } else if (source == setClasspathButton) {
            String[] messages = new String[]{
                    IAResourceBundle.getValue("Designer.Customizer.TActions.doYouWantIA"),
                    IAResourceBundle.getValue("Designer.Customizer.TActions.toSetClasspath")
            };
            MirebexAlertDialog classpathDialog = new MirebexAlertDialog(MirebexGuiUtil.getFrame(this), IAResourceBundle.getValue("Designer.Customizer.installAnywhere"), IAResourceBundle.getValue("Designer.Customizer.TActions.autoSetClasspath"), IAResourceBundle.getValue("Designer.Customizer.TActions.qAutoSetClasspath"));
            classpathDialog.setCancelButtonVisible(true);
            classpathDialog.setAlertLevel(2);
            classpathDialog.setVisible(true);
            // Every path of this switch returns. Button 1 runs the analysis and falls through to
            // default's return after applying it, so postActionTreeCleanup is not reached from the
            // classpath button.
            switch (classpathDialog.getLastButtonPressed()) {
                case 1:
                    piece = null;
                    MirebexClasspathAnalyzer analyzer = new MirebexClasspathAnalyzer(getCurrentInstaller());
                    MirebexDialog progressDialog = new MirebexDialog(MirebexGuiUtil.getFrame(this), true);
                    MirebexGridBagPanel progressPanel = new MirebexGridBagPanel();
                    MirebexLabel determiningLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.TActions.determiningClasspath"));
                    MirebexLabel waitLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.TActions.pleaseWait"));
                    Component progressBar = (Component)MirebexProgressFactory.createProgressBar(0);
                    MirebexButton cancelButton = new MirebexButton(IAResourceBundle.getValue("Designer.Customizer.cancel"));
                    progressPanel.add(determiningLabel, 0, 0, 1, 1, 0, new Insets(5, 5, 0, 5), 10, 0.0, 0.0);
                    progressPanel.add(waitLabel, 0, 1, 1, 1, 0, new Insets(5, 5, 0, 5), 10, 0.0, 0.0);
                    progressPanel.add(progressBar, 0, 2, 1, 1, 0, new Insets(5, 5, 0, 5), 10, 0.0, 0.0);
                    progressPanel.add(cancelButton, 0, 3, 1, 1, 0, new Insets(5, 5, 5, 5), 10, 0.0, 0.0);
                    progressDialog.getContentPane().add("Center", progressPanel);
                    progressDialog.pack();
                    progressDialog.setForeground(MirebexColors.getForegroundColor());
                    progressDialog.setBackground(MirebexColors.getBackgroundColor());
                    progressDialog.getContentPane().setFont(MirebexFonts.DIALOG);
                    MirebexGuiUtil.center(progressDialog);
                    // The analyzer runs on a MirebexTaskThread linked to the progress dialog.
                    // Priority 8 sits above Thread.NORM_PRIORITY (5) and is only set when ZGUtil
                    // reports MACOS.
                    MirebexTaskThread analyzerThread = new MirebexTaskThread(analyzer, progressDialog, false);
                    if (ZGUtil.MACOS) {
                        analyzerThread.setPriority(8);
                    }

                    analyzerThread.start();
                    // The cancel listener stops the analyzer and sets classpathCancelled, which is
                    // checked once the progress dialog has closed.
                    cancelButton.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent cancelEvent) {
                            analyzer.cancel();
                            TActions.this.classpathCancelled = true;
                        }
                    });
                    // The dialog is shown only if the analysis has not already finished, so a fast
                    // run applies its result without a dialog.
                    if (!analyzerThread.isDone()) {
                        progressDialog.setVisible(true);
                    }
                    // the cancel button aborted the analysis, so nothing is applied
                    if (classpathCancelled) {
                        // Reset here so the next classpath run does not start out as cancelled.
                        classpathCancelled = false;
                        return;
                    }

                    // Results go into the actions container, and the tree is repainted to show
                    // them.
                    analyzer.apply(super.actionsContainer);
                    this.getTree().repaint();
                default:
                    return;
            }
        } else if (source == moveUpButton) {
            InstallPiece selected = (InstallPiece)getTree().getSelectedObject();
            if (selected == null) {
                return;
            }

            piece = selected;
            InstallPiece parent = selected.getVisualParent();
            Vector siblings;
            if (parent instanceof Installer) {
                siblings = ((Installer)parent).getInstallHosts();
            } else {
                if (parent instanceof FileAction) {
                    ((FileAction)parent).contentsHaveChanged();
                }

                siblings = parent.visualChildren;
            }

            int index = siblings.indexOf(selected);
            // The first sibling cannot move up.
            if (index <= 0) {
                return;
            }

            Object previous = siblings.elementAt(index - 1);
            siblings.setElementAt(siblings.elementAt(index), index - 1);
            siblings.setElementAt(previous, index);
            getCurrentInstaller().setSaveDirty(true);
            getCurrentInstaller().setBuildDirty(true);
        } else if (source == moveDownButton) {
            InstallPiece selected = (InstallPiece)getTree().getSelectedObject();
            if (selected == null) {
                return;
            }

            piece = selected;
            InstallPiece parent = selected.getVisualParent();
            Vector siblings;
            if (parent instanceof Installer) {
                siblings = ((Installer)parent).getInstallHosts();
            } else {
                if (parent instanceof FileAction) {
                    ((FileAction)parent).contentsHaveChanged();
                }

                siblings = parent.visualChildren;
            }

            int index = siblings.indexOf(selected);
            if (index >= siblings.size() - 1) {
                return;
            }

            Object next = siblings.elementAt(index + 1);
            siblings.setElementAt(siblings.elementAt(index), index + 1);
            siblings.setElementAt(next, index);
            getCurrentInstaller().setSaveDirty(true);
            getCurrentInstaller().setBuildDirty(true);
        } else if (source == moveLeftButton) {
            InstallPiece selected = (InstallPiece)getTree().getSelectedObject();
            if (selected == null) {
                return;
            }

            piece = selected;
            InstallPiece parent = selected.getVisualParent();
            if (parent instanceof GhostDirectory || selected instanceof GhostDirectory) {
                return;
            }

            InstallPiece grandParent = parent.getVisualParent();
            Vector siblings;
            if (grandParent instanceof Installer) {
                siblings = ((Installer)grandParent).getInstallHosts();
            } else {
                siblings = grandParent.visualChildren;
            }

            int index = siblings.indexOf(parent);
            grandParent.addVisualChild(selected, index + 1);
            getCurrentInstaller().setSaveDirty(true);
            getCurrentInstaller().setBuildDirty(true);
        } else if (source == moveRightButton) {
            InstallPiece selected = (InstallPiece)getTree().getSelectedObject();
            if (selected == null) {
                return;
            }

            piece = selected;
            InstallPiece parent = selected.getVisualParent();
            if (selected instanceof GhostDirectory) {
                return;
            }

            Vector siblings;
            if (parent instanceof Installer) {
                siblings = ((Installer)parent).getInstallHosts();
            } else {
                siblings = parent.visualChildren;
            }

            int index = siblings.indexOf(selected);
            if (index == 0) {
                return;
            }

            InstallPiece previous = (InstallPiece)siblings.elementAt(index - 1);
            if (!(previous instanceof ActionContainer)) {
                return;
            }

            previous.addVisualChild(selected);
            getCurrentInstaller().setSaveDirty(true);
            getCurrentInstaller().setBuildDirty(true);
        }

        postActionTreeCleanup((InstallPiece)piece);
    }

    /**
     * DIM references are registered with the installer and added as its visual child at index -1.
     * Other pieces go to the insertion point worked out from the current selection. In both cases
     * the piece joins the install tree and is then made visible.
     */
    public void addItemToTree(InstallPiece piece) {
        InsertionLocation location = getActionInsertionInfo(-1);
        if (piece instanceof DIMReference) {
            getCurrentInstaller().addDIMReference((DIMReference)piece);
            getCurrentInstaller().addVisualChild(piece, -1);
        } else {
            location.parent.addVisualChild(piece, location.index);
        }

        piece.addToInstallTree();
        cleanupTaskTreeView(piece);
    }

    /**
     * Expands the new node's path if the piece is flagged as expanded, then scrolls so the node is
     * visible. Pieces with no path in the tree model are skipped.
     */
    public void cleanupTaskTreeView(InstallPiece piece) {
        if (piece != null) {
            TreePath path = super.treeModel.getPathToNode(piece);
            if (path != null) {
                if (piece.isNodeExpanded()) {
                    this.getTree().expandPath(path);
                }

                this.getTree().makeVisible(path);
            }

        }
    }

    /**
     * The copy gets its special properties restored across its whole subtree, then is placed right
     * after the original under the same visual parent and joins the install tree.
     */
    public void addDuplicateNodeToTree(InstallPiece original, InstallPiece duplicate) {
        restoreSpecialProperties(duplicate);
        InstallPiece parent = original.getVisualParent();
        parent.addVisualChild(duplicate, parent.getIndexOfVisualChild(original) + 1);
        duplicate.addToInstallTree();
        cleanupTaskTreeView(duplicate);
    }

    /**
     * Clears the installer's wizard ME reference when that piece is removed. The next selection is
     * found before the piece is detached, because it depends on the piece's current position.
     * Without a neighbour it falls back to the first top-level row, and an OS host is replaced by
     * its first child. removeFully chooses removeFromTrees; otherwise the piece is only detached
     * and unparented.
     */
    public InstallPiece removeItemFromTree(InstallPiece piece, boolean removeFully) {
        if (piece == getCurrentInstaller().getWizardME()) {
            getCurrentInstaller().setWizardME(null);
        }

        InstallPiece parent = piece.getVisualParent();
        if (parent instanceof FileAction) {
            ((FileAction)parent).contentsHaveChanged();
        }

        Object nextSelection = ((ActionsTreeModel)super.treeModel).getNextSelectionOfNode(piece);
        if (nextSelection == null) {
            nextSelection = super.treeModel.getChild(super.treeModel.getRoot(), 0);
        }

        if (nextSelection instanceof OSHost) {
            nextSelection = ((OSHost)nextSelection).getVisualChildAt(0);
        }

        if (removeFully) {
            piece.removeFromTrees();
        } else {
            piece.detachFromTrees();
            parent.removeVisualChild(piece);
            piece.setVisualParent(null);
        }

        // A ghost directory emptied by the removal is removed too, except the one whose
        // destination folder has id 155, which stays even when empty.
        if (parent instanceof GhostDirectory && ((GhostDirectory)parent).getDestinationFolder().getId() != 155 &&
                parent.getNumberVisualChildren() == 0) {
            parent.removeFromTrees();
        }

        return (InstallPiece)nextSelection;
    }

    /**
     * Checks against the actions container's class list plus UCustomAction, for a paste into the
     * current selection.
     */
    public boolean pasteableInstallPiece(InstallPiece piece) {
        Vector actionClasses = super.actionsContainer.getActionClasses();
        // UCustomAction is added to the install palette's classes so custom actions can be pasted as
        // well.
        actionClasses.addElement(UCustomAction.class);
        return isPasteableWithClasses(piece, actionClasses);
    }

    /**
     * Groups are pasteable only when every visual child passes the same check recursively. Other
     * pieces must have a class exactly in the list and a host, found from the current selection,
     * that can host that class. Example: a group holding one class missing from the list returns
     * false.
     */
    private boolean isPasteableWithClasses(InstallPiece piece, Vector classes) {
        boolean pasteable = true;
        if (piece instanceof ActionGroup) {
            Vector children = piece.getAllVisualChildren();
            for (int i = 0; i < children.size(); ++i) {
                if (!isPasteableWithClasses((InstallPiece)children.get(i), classes)) {
                    return false;
                }
            }
            return pasteable;
        }
        InstallPiece selected = (InstallPiece)getTree().getSelectedObject();
        pasteable = classes.contains(piece.getClass()) && getHostOf(selected).canHostClass(piece.getClass());
        return pasteable;
    }

    /**
     * Only checks whether the target's host can host each class; the class list is not consulted.
     * For a group, the classes of getAllVisualChildren are checked, not the group's own class.
     */
    public boolean pasteableInstallPiece(InstallPiece piece, InstallPiece target) {
        boolean pasteable = true;
        if (piece instanceof ActionGroup) {
            Vector children = piece.getAllVisualChildren();
            for (int i = 0; i < children.size(); ++i) {
                if (!getHostOf(target).canHostClass(children.get(i).getClass())) {
                    return false;
                }
            }
            return pasteable;
        }
        pasteable = getHostOf(target).canHostClass(piece.getClass());
        return pasteable;
    }

    /**
     * Asks the actions container to stop any adding that is in progress.
     */
    public void cleanUp() {
        if (super.actionsContainer != null) {
            super.actionsContainer.requestStopActionAdding();
        }
    }

    /**
     * Shows the wait cursor while the browse panel is prepared and shown, and restores the default
     * cursor after it is disposed. On approval the chosen files are added at the current insertion
     * point, and the last piece created is returned; on cancel null is returned.
     */
    public InstallPiece showAddFilesAndDirsDialog() {
        Frame frame = MirebexGuiUtil.getFrame(this);
        frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        MirebexBrowsePanel browsePanel = new MirebexBrowsePanel(frame, getCurrentInstaller());
        browsePanel.prepare();
        browsePanel.layoutPanel();
        browsePanel.showPanel();
        InstallPiece piece = null;
        if (browsePanel.isApproved()) {
            InsertionLocation location = getActionInsertionInfo(-1);
            piece = addFilesAt(browsePanel.getSelectedFiles(), location.parent, location.index);
        }
        browsePanel.disposePanel();
        frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        return piece;
    }

    /**
     * Used for file drops. A null or DIM target maps to the ghost directory of magic folder 155
     * with index -1. A ghost directory, or an expanded action container, takes the files at the
     * given index. Anything else, including a collapsed container, gets them right after itself in
     * its parent; for example, a leaf at index 4 sends them to index 5.
     */
    private InstallPiece addFilesToLocation(Enumeration files, InstallPiece target, int index) {
        InstallPiece piece = null;
        int insertIndex = -1;
        if (target == null || target instanceof DIMReference) {
            target = getCurrentInstaller().getOSHost().getGhostDirectory(MagicFolder.get(155));
            insertIndex = -1;
        } else if ((target instanceof ActionContainer || target instanceof GhostDirectory) &&
                    (!(target instanceof ActionContainer) || !this.getTree().isCollapsed(super.treeModel.getPathToNode(target)))) {
            insertIndex = index;
        } else {
            // insert after the target inside its parent
            piece = target;
            target = target.getVisualParent();
            if (target != null) {
                insertIndex = target.getIndexOfVisualChild(piece) + 1;
            }
        }

        piece = addFilesAt(files, target, insertIndex);
        return piece;
    }

    /**
     * Adds each file or directory at the same index under parent. It returns the piece made for
     * the last file; when that add returns null, the current tree selection is used instead. Empty
     * input returns null.
     */
    private InstallPiece addFilesAt(Enumeration files, InstallPiece parent, int index) {
        InstallPiece piece = null;
        while (files.hasMoreElements()) {
            File file = (File)files.nextElement();
            if (file.isDirectory()) {
                piece = FileAction.addDirAt(parent, file, index);
            } else {
                piece = FileAction.addFileAt(parent, file, index);
            }
            if (piece == null) piece = (InstallPiece)getTree().getSelectedObject();
        }
        return piece;
    }

    /**
     * Works out where a new piece goes from the tree selection, checking in this order. No
     * selection, a DIM reference or an OS host map to the ghost directory of magic folder 155 with
     * index -1. A host, a ghost directory or an expanded container keep the given index inside
     * themselves. Anything else, collapsed containers included, places the piece after itself; for
     * example, a selected action at index 2 yields its parent and index 3.
     */
    public InsertionLocation getActionInsertionInfo(int index) {
        InsertionLocation location = new InsertionLocation();
        MirebexDragDropTree tree = (MirebexDragDropTree) this.getTree();
        location.parent = (InstallPiece)tree.getSelectedObject();
        if (location.parent == null || location.parent instanceof DIMReference || location.parent instanceof OSHost) {
            location.parent = getCurrentInstaller().getOSHost().getGhostDirectory(MagicFolder.get(155));
            location.index = -1;
        } else if (location.parent instanceof InstallHost || ((location.parent instanceof ActionContainer || location.parent instanceof GhostDirectory) &&
                (!(location.parent instanceof ActionContainer) || !tree.isCollapsed(tree.getSelectionPath())))) {
            location.index = index;
        } else {
            InstallPiece selected = location.parent;
            location.parent = location.parent.getVisualParent();
            if (location.parent != null) {
                location.index = location.parent.getIndexOfVisualChild(selected) + 1;
            }
        }

        return location;
    }

    /**
     * After the inherited paste, the special properties of the piece and all its descendants are
     * restored, as for duplicates.
     */
    public void pastePiece(InstallPiece piece) {
        super.pastePiece(piece);
        restoreSpecialProperties(piece);
    }

    /**
     * Depth first: the piece is restored before its children, and a null child enumeration ends
     * the recursion.
     */
    private void restoreSpecialProperties(InstallPiece piece) {
        piece.restoreSpecialPropertiesForCopy();
        Enumeration children = piece.getVisualChildren();
        if (children != null) {
            while (children.hasMoreElements()) {
                InstallPiece child = (InstallPiece)children.nextElement();
                restoreSpecialProperties(child);
            }

        }
    }

    /**
     * The host of the selected tree object tells the actions container which actions can be
     * offered.
     */
    public void requestAddActions() {
        super.actionsContainer.requestActionAddingWithHost(getHostOf(super.treeTable.getTreeComponent().getSelectedObject()));
    }

    public boolean getRollbackEnabledCancel() {
        return rollbackEnabledCancel;
    }

    public void setRollbackEnabledCancel(boolean rollbackEnabledCancel) {
        this.rollbackEnabledCancel = rollbackEnabledCancel;
    }

    public RollbackContainer getRollbackContainer() {
        return rollbackContainer;
    }

    public void setRollbackContainer(RollbackContainer rollbackContainer) {
        this.rollbackContainer = rollbackContainer;
    }

    /**
     * Takes file lists, which become file actions, and dragged install pieces, which are moved
     * within the tree.
     */
    private class ActionsTreeDropTargetListener implements MirebexDragDropTree.InstallTreeDropListener {
        public ActionsTreeDropTargetListener() {
        }

        /**
         * True if any one offered flavour is a Java file list or the install-piece flavour.
         */
        public boolean areDataFlavorsAcceptable(DataFlavor[] flavors) {
            boolean acceptable = false;
            for (int i = 0; i < flavors.length; ++i) {
                if (DataFlavor.javaFileListFlavor.equals(flavors[i]) || MirebexDragDropTree.INSTALL_PIECE_FLAVOR.equals(flavors[i])) {
                    acceptable = true;
                    break;
                }
            }
            return acceptable;
        }

        /**
         * Synchronized so that drops run one at a time. File drops resolve the target from the
         * closest tree path to the drop point and wrap the list iterator as an Enumeration. They
         * are accepted only where the target's host is an OS host, starting at index 0, and a
         * rejected file drop still refreshes the target.
         */
        public synchronized boolean handleDrop(Point point, Transferable transferable) {
            try {
                InstallPiece target;
                if (transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
                    target = (InstallPiece)TActions.this.getTreeTable().getTreeComponent().getClosestPathForLocation(point.x, point.y).getLastPathComponent();
                    List fileList = (List)transferable.getTransferData(DataFlavor.javaFileListFlavor);
                    final Iterator iterator = fileList.iterator();
                    Enumeration files = new Enumeration() {
                        public boolean hasMoreElements() {
                            return iterator.hasNext();
                        }

                        public Object nextElement() {
                            return iterator.next();
                        }
                    };
                    Object host = TActions.this.getHostOf(target);
                    if (host instanceof OSHost) {
                        InstallPiece added = addFilesToLocation(files, target, 0);
                        TActions.this.postActionTreeCleanup(added);
                        return true;
                    } else {
                        TActions.this.postActionTreeCleanup(target);
                        return false;
                    }
                } else if (!transferable.isDataFlavorSupported(MirebexDragDropTree.INSTALL_PIECE_FLAVOR)) {
                    // Any other transfer is logged to standard error and refused.
                    System.err.println("Rejected: " + transferable);
                    return false;
                } else {
                    target = (InstallPiece)TActions.this.getTreeTable().getTreeComponent().getClosestPathForLocation(point.x, point.y).getLastPathComponent();
                    InstallPiece dropped = (InstallPiece)transferable.getTransferData(MirebexDragDropTree.INSTALL_PIECE_FLAVOR);
                    // Refuses null drops, a drop onto itself, ghost directories, DIM references
                    // and drops onto one of the piece's own descendants, which would put the piece
                    // inside its own subtree.
                    if (dropped != null && dropped != target && !(dropped instanceof GhostDirectory) && !dropped.isVisualAncestorOf(target) && !(dropped instanceof DIMReference)) {
                        if (!TActions.this.pasteableInstallPiece(dropped, target)) {
                            return false;
                        }

                        // The piece leaves its old parent before insertion. A ghost directory left
                        // empty is removed, except the one for folder id 155, as in
                        // removeItemFromTree.
                        InstallPiece oldParent = dropped.getVisualParent();
                        oldParent.removeVisualChild(dropped);
                        dropped.setVisualParent(null);
                        if (oldParent instanceof GhostDirectory && ((GhostDirectory)oldParent).getDestinationFolder().getId() != 155 &&
                                oldParent.getNumberVisualChildren() == 0) {
                            oldParent.removeFromTrees();
                        }

                        // The target is selected so that getActionInsertionInfo(0) works from it:
                        // the drop lands at index 0 of an expanded container or ghost directory,
                        // or right after any other target.
                        TActions.this.getTree().setSelectedObject(target);
                        InsertionLocation location = getActionInsertionInfo(0);
                        location.parent.addVisualChild(dropped, location.index);
                        TActions.this.postActionTreeCleanup(dropped);
                        return true;
                    } else {
                        return false;
                    }
                }
            } catch (IOException e) {
                // I/O and unsupported-flavour failures print their stack trace and refuse the
                // drop.
                e.printStackTrace();
                return false;
            } catch (UnsupportedFlavorException e) {
                e.printStackTrace();
                return false;
            }
        }

    }

    /**
     * Holds two editors, a plain toggle button and a tri-state control wrapped in a panel, and
     * swaps the active pair for each row in getTableCellEditorComponent. The toggle button is the
     * default.
     */
    public class ActionTableCellEditor extends MirebexTableCellEditor {
        private MirebexEditorPanel editorPanel = new MirebexEditorPanel();
        private JComponent editorComponent;
        private MirebexTableCellEditor.EditorDelegate componentHandler;
        private MirebexTableCellEditor.EditorDelegate buttonHandler;

        public ActionTableCellEditor(MirebexTriStateControl control, JToggleButton button) {
            this.editorComponent = button;
            this.buttonHandler = new MirebexTableCellEditor.EditorDelegate() {

                // A Boolean or the string "true" selects the button; any other value leaves it
                // unselected.
                public void setValue(Object value) {
                    boolean selected = false;
                    if (value instanceof Boolean) {
                        selected = ((Boolean)value).booleanValue();
                    } else if (value instanceof String) {
                        selected = value.equals("true");
                    }

                    JToggleButton toggleButton = button;
                    toggleButton.setSelected(selected);
                }

                public Object getCellEditorValue() {
                    JToggleButton toggleButton = button;
                    return new Boolean(toggleButton.isSelected());
                }
            };
            // The delegate receives the button's action events, so a click goes straight to the
            // editor value.
            button.addActionListener(this.buttonHandler);
            // Leaving the button with the mouse stops editing, which commits the current value.
            button.addMouseListener(
                    new MouseAdapter() {
                        public void mouseExited(MouseEvent event) {
                            ActionTableCellEditor.this.resetButtonState(event);
                        }
                    });
            editorPanel.add((Component)control, 0, 0, 0, 0, 0, new Insets(0, 0, 0, 0), 10, 0.0, 0.0);
            this.componentHandler = new MirebexTableCellEditor.EditorDelegate() {
                public void setValue(Object value) {
                    int state = 0;
                    if (value instanceof Boolean) {
                        state = ((Boolean)value).booleanValue() ? 1 : 0;
                    } else if (value instanceof String) {
                        state = value.equals("true") ? 1 : 0;
                    }

                    control.setState(MirebexTriState.MIXED);
                }

                public Object getCellEditorValue() {
                    // Reads as true only when the control's state string equals that of CHECKED;
                    // mixed and unchecked both give false.
                    return new Boolean(control.getState().toString().equals(MirebexTriState.CHECKED.toString()));
                }
            };
            control.setStateListener(this.componentHandler);
            // As with the button, leaving the tri-state control with the mouse stops editing.
            control.addMouseListener(
                    new MouseAdapter() {
                        public void mouseExited(MouseEvent event) {
                            ActionTableCellEditor.this.resetComponentState(event);
                        }
                    });
            super.activeComponent = this.editorComponent;
            super.activeDelegate = this.buttonHandler;
        }

        private void resetButtonState(MouseEvent event) {
            this.buttonHandler.stopEditing();
        }

        private void resetComponentState(MouseEvent event) {
            this.componentHandler.stopEditing();
        }

        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            // container rows use the tri-state control, other rows the plain toggle button
            if (((ActionsTableModel)table.getModel()).isSpecialParentNode(row)) {
                super.activeComponent = this.editorPanel;
                super.activeDelegate = this.componentHandler;
            } else {
                super.activeComponent = this.editorComponent;
                super.activeDelegate = this.buttonHandler;
            }
            return super.getTableCellEditorComponent(table, value, isSelected, row, column);
        }

    }

    /**
     * Leaves cells blank on rows that are not selectable (hosts and ghost directories) and draws
     * container rows as tri-state.
     */
    public class ActionTableCheckboxRenderer extends MirebexCheckBoxCellRenderer {
        public ActionTableCheckboxRenderer(int width) {
            super(width);
        }

        public boolean drawThisCell(JTable table, int row, int column) {
            return ((ActionsTableModel)table.getModel()).isSelectableContent(row);
        }

        public boolean drawAsTriState(JTable table, int row, int column) {
            return ((ActionsTableModel)table.getModel()).isSpecialParentNode(row);
        }

    }

    /**
     * Same row rules as the checkbox renderer, drawn as radio buttons for component mode.
     */
    public class ActionTableRadioButtonRenderer extends MirebexRadioButtonCellRenderer {
        public ActionTableRadioButtonRenderer(int width) {
            super(width);
        }

        public boolean drawThisCell(JTable table, int row, int column) {
            return ((ActionsTableModel)table.getModel()).isSelectableContent(row);
        }

        public boolean drawAsTriState(JTable table, int row, int column) {
            return ((ActionsTableModel)table.getModel()).isSpecialParentNode(row);
        }

    }

    public class ActionTreeCellRenderer extends MirebexTreeCellRenderer {
        public ActionTreeCellRenderer(MirebexDataModel dataModel) {
            super(dataModel);
        }

        /**
         * Combines the piece's instance icons into one composite icon; nodes that are not pieces
         * get null.
         */
        public Icon getSpecialNodeIcon(Object node) {
            MirebexCompositeIcon icon = null;
            if (node instanceof InstallPiece) {
                icon = new MirebexCompositeIcon(((InstallPiece)node).getInstanceIcons());
            }
            return icon;
        }

    }

    /**
     * Maps rows to tree nodes and columns to either installable components or the flattened bundle
     * list, depending on displayingComponents.
     */
    public class ActionsTableModel extends MirebexTreeTableModel {
        private MirebexDataProvider provider = null;
        private TActions actions;
        private boolean updating = false;

        public ActionsTableModel(TActions actions) {
            super(actions);
            this.actions = actions;
        }

        public void setProvider(MirebexDataProvider provider) {
            this.provider = provider;
        }

        /**
         * Zero columns until an InstallPiece is being shown. With install sets the count is the
         * number of installable components or of all bundles, depending on the mode; without them
         * there is one column. Example: 3 bundles in feature mode give 3 columns.
         */
        public int getColumnCount() {
            if (actions != null) {
                Object current = actions.getCurrentObject();
                if (current != null && current instanceof InstallPiece) {
                    if (MirebexFeatures.isEnabled(MirebexFeatures.INSTALL_SETS)) {
                        if (displayingComponents) {
                            return TActions.this.getCurrentInstaller().getActuallyInstallableComponents().size();
                        } else {
                            return TActions.this.getCurrentInstaller().countAllBundles();
                        }
                    }
                    return 1;
                }
                return 0;
            }
            return 0;
        }

        public String getColumnName(int column) {
            return "Column" + new Integer(column).toString();
        }

        /**
         * Uses the tree's data model so that table rows line up with tree rows.
         */
        public int getRowCount() {
            if (actions != null && actions.getTreeTable() != null) {
                return TActions.this.getTreeTable().getDataModel().getRowCount();
            }
            return 0;
        }

        /**
         * In component mode a cell is true when the node is an install child of the column's
         * component. In feature mode ghost directories return null and other nodes go through
         * isAssignedToBundle. A column past the end of either list returns null.
         */
        public Object getValueAt(int row, int column) {
            InstallPiece node = (InstallPiece)TActions.this.getTreeTable().getDataModel().getNodeAtRow(row);
            if (node == null) {
                return null;
            }
            if (displayingComponents) {
                if (column >= 0) {
                    Vector components = actions.getCurrentInstaller().getActuallyInstallableComponents();
                    if (column >= components.size()) {
                        return null;
                    }

                    InstallPiece component = (InstallPiece)components.elementAt(column);
                    return new Boolean(InstallPiece.isInstallChildOf(component, node));
                }
            } else if (node instanceof GhostDirectory) {
                return null;
            } else if (column >= 0) {
                Vector bundles = actions.getCurrentInstaller().getBundleListFlattened();
                if (column >= bundles.size()) {
                    return null;
                }

                InstallBundle bundle = (InstallBundle)bundles.elementAt(column);
                return new Boolean(isAssignedToBundle(node, bundle));
            }
            return null;
        }

        /**
         * False when either list is empty or null. A container counts as assigned if any of its
         * install parents is among the bundle's install children. A ghost directory counts as
         * assigned whenever both lists are non-empty. Any other piece checks only its first
         * install parent.
         */
        private boolean isAssignedToBundle(InstallPiece piece, InstallBundle bundle) {
            Vector bundleChildren = bundle.getInstallChildrenVector();
            Vector parents = piece.installParents;
            if (bundleChildren == null || bundleChildren.size() == 0 || parents == null || parents.size() == 0) {
                return false;
            }
            if ((piece instanceof ActionContainer) || (piece instanceof GhostDirectory)) {
                if (piece instanceof ActionContainer) {
                    int count = parents.size();
                    for (int i = 0; i < count; ++i) {
                        if (bundleChildren.contains(parents.elementAt(i))) {
                            return true;
                        }
                    }

                    return false;
                }
                return true;
            }

            return bundleChildren.contains(parents.elementAt(0));
        }

        /**
         * The updating flag blocks reentry while assignments send notifications. The passed value
         * is ignored; the new state comes from the current one. In component mode a click only
         * assigns, and only when the node is not yet a child or is a container. In feature mode a
         * container with children is assigned unless all children already have the bundle; for
         * example, 2 of 3 gives assign true. Other nodes are assigned unless their component
         * already lists the bundle.
         */
        public void setValueAt(Object value, int row, final int column) {
            if (!updating && column >= 0) {
                updating = true;
                boolean assign;
                if (displayingComponents) {
                    if (column < TActions.this.getCurrentInstaller().getActuallyInstallableComponents().size()) {
                        InstallPiece component = (InstallPiece)TActions.this.getCurrentInstaller().getActuallyInstallableComponents().elementAt(column);
                        InstallPiece node = (InstallPiece)TActions.this.getTreeTable().getDataModel().getNodeAtRow(row);
                        if (component != null && node != null) {
                            assign = !InstallPiece.isInstallChildOf(component, node) || node instanceof ActionContainer;
                            if (assign) {
                                applyAssignment(node, component, assign, true);
                            }

                            ((MirebexActionTableTree)TActions.this.getTreeTable()).getTable().repaint();
                        }
                    }
                } else if (column < TActions.this.getCurrentInstaller().countAllBundles()) {
                    InstallBundle bundle = (InstallBundle)TActions.this.getCurrentInstaller().getBundleListFlattened().elementAt(column);
                    InstallPiece node = (InstallPiece)TActions.this.getTreeTable().getDataModel().getNodeAtRow(row);
                    if (bundle != null && node != null) {
                        if (node instanceof ActionContainer && node.visualChildren != null && node.visualChildren.size() != 0) {
                            assign = !DesignerUtil.checkAllChildrenHaveFeature(node, bundle);
                        } else {
                            InstallPiece installComponent = node.getInstallComponent();
                            assign = installComponent == null || installComponent.installParents == null || installComponent.installParents.size() == 0 ||
                                    !installComponent.installParents.contains(bundle);
                        }

                        applyAssignment(node, bundle, assign, true);
                        ((MirebexActionTableTree)TActions.this.getTreeTable()).getTable().repaint();
                    }
                }

                updating = false;
            }
        }

        /**
         * Assigning in component mode clears a container's install parents and adds the piece to
         * the component, then recurses into visual children with notify false so that only the top
         * call notifies. In feature mode a plain piece is moved into the component that
         * DesignerUtil finds for the bundle, and containers go through assignContainerChildren.
         * Unassigning without install sets shows an alert on a separate thread and returns.
         */
        private void applyAssignment(InstallPiece piece, InstallPiece owner, boolean assign, boolean notify) {
            if (assign) {
                if (displayingComponents && piece instanceof ActionContainer) {
                    piece.removeAllInstallParents();
                }

                if (!displayingComponents && !(piece instanceof ActionContainer)) {
                    owner = DesignerUtil.getInstallComponentForInstallPiece(piece, owner, true, TActions.this.getCurrentInstaller());
                }
                if (displayingComponents || !(piece instanceof ActionContainer)) {
                    owner.addInstallChild(piece, notify);
                } else {
                    assignContainerChildren((ActionContainer)piece, (InstallBundle)owner, true);
                }
            } else {
                if (!MirebexFeatures.isEnabled(MirebexFeatures.INSTALL_SETS)) {
                    Thread upgradeThread = new Thread() {
                        public void run() {
                            new MirebexAlertDialog(MirebexGuiUtil.getFrame(TActions.this), IAResourceBundle.getValue("Designer.Customizer.TActions.timeForUpgrade"), IAResourceBundle.getValue("Designer.Customizer.TActions.installSetsNotInThisEdition")).show();
                        }
                    };
                    upgradeThread.start();
                    return;
                }

                // Unassigning only acts in feature mode: it uses the component DesignerUtil
                // returns, or takes the piece out of its current component when none is found.
                if (!displayingComponents) {
                    if (piece instanceof ActionContainer) {
                        assignContainerChildren((ActionContainer)piece, (InstallBundle)owner, false);
                    } else {
                        InstallComponent component = DesignerUtil.getInstallComponentForInstallPiece(piece, owner, false, TActions.this.getCurrentInstaller());
                        if (component != null) {
                            component.addInstallChild(piece, notify);
                        } else {
                            InstallComponent currentComponent = piece.getInstallComponent();
                            if (currentComponent != null) {
                                currentComponent.removeInstallChild(piece);
                            }
                        }
                    }
                }
            }

            if (displayingComponents) {
                Enumeration children = piece.getVisualChildren();
                if (children != null) {
                    while (children.hasMoreElements()) {
                        InstallPiece child = (InstallPiece)children.nextElement();
                        if (child != null) {
                            applyAssignment(child, owner, assign, false);
                        }
                    }
                }
            }

        }

        /**
         * Walks nested containers recursively and resolves each leaf's component through
         * DesignerUtil. When getVisualChildren returns null, the container itself is handled like
         * a leaf. When no component comes back on unassign, the child is removed from the
         * component it currently has.
         */
        private void assignContainerChildren(ActionContainer container, InstallBundle bundle, boolean assign) {
            InstallPiece containerPiece = (InstallPiece)container;
            Enumeration children = containerPiece.getVisualChildren();
            if (children != null) {
                while (children.hasMoreElements()) {
                    InstallPiece child = (InstallPiece)children.nextElement();
                    if (child instanceof ActionContainer) {
                        assignContainerChildren((ActionContainer)child, bundle, assign);
                    } else {
                        InstallComponent component = DesignerUtil.getInstallComponentForInstallPiece(child, bundle, assign, TActions.this.getCurrentInstaller());
                        if (assign) {
                            component.addInstallChild(child);
                        } else if (component != null) {
                            component.addInstallChild(child);
                        } else {
                            InstallComponent currentComponent = child.getInstallComponent();
                            if (currentComponent != null) {
                                currentComponent.removeInstallChild(child);
                            }
                        }
                    }
                }

            } else {
                InstallComponent component = DesignerUtil.getInstallComponentForInstallPiece(containerPiece, bundle, assign, TActions.this.getCurrentInstaller());
                if (assign) {
                    component.addInstallChild(containerPiece);
                } else if (component != null) {
                    component.addInstallChild(containerPiece);
                } else {
                    InstallComponent currentComponent = containerPiece.getInstallComponent();
                    if (currentComponent != null) {
                        currentComponent.removeInstallChild(containerPiece);
                    }
                }
            }
        }

        /**
         * A TableModelEvent for row -1 (TableModelEvent.HEADER_ROW) marks the structure as
         * changed, so the column count is read again. The header is then laid out for the props
         * component, and the tree table view is refreshed.
         */
        public void reload() {
            newDataAvailable(new TableModelEvent(this, -1));
            MirebexPropsComponent props = TActions.this.getTreeTable().getPropsComponent();
            if (props.getColumnHeader() != null) {
                props.getColumnHeader().layoutFor(props);
                props.invalidate();
                props.revalidate();
                props.repaint();
            }
            ((MirebexActionTableTree)TActions.this.getTreeTable()).refreshView();
        }

        public boolean isCellEditable(int row, int column) {
            return isSelectableContent(row);
        }

        /**
         * Host and ghost directory rows cannot be edited or drawn; every other row can.
         */
        public boolean isSelectableContent(int row) {
            MirebexDataModel dataModel = TActions.this.getTreeTable().getDataModel();
            InstallPiece node = (InstallPiece)dataModel.getNodeAtRow(row);
            if (node instanceof GhostDirectory || node instanceof InstallHost) {
                return false;
            }
            return true;
        }

        public boolean isSpecialParentNode(int row) {
            MirebexDataModel dataModel = TActions.this.getTreeTable().getDataModel();
            InstallPiece node = (InstallPiece)dataModel.getNodeAtRow(row);
            if (node instanceof ActionContainer) {
                return true;
            }
            return false;
        }

    }

    /**
     * Produces tree rows from the current installer's visual tree; RootDelegate decides the top
     * level. Rows are cached in visible order and rebuilt on expansion changes and selection
     * changes.
     */
    public class ActionsTreeModel extends MirebexDataModel implements TreeExpansionListener {
        private TActions owner;
        private Vector rowCache = null;

        public ActionsTreeModel(TActions actions) {
            super(actions, new RootDelegate());
            this.owner = actions;
        }

        private RootDelegate getRootDelegate() {
            return (RootDelegate)((DefaultMutableTreeNode)super.rootNode).getUserObject();
        }

        /**
         * Builds the cache on first use. A row outside the cache drops it and walks from the first
         * top-level node by nextVisibleRow instead; that walk returns null past the last row and
         * the first node for a negative row. Example: row 5 with 3 cached rows clears the cache
         * and yields null, and the next call rebuilds the cache.
         */
        public Object getNodeAtRow(int row) {
            Object node = null;
            if (rowCache == null) rebuildRowCache();
            if (rowCache != null && (row <= -1 || row >= rowCache.size())) rowCache = null;

            if (rowCache != null) return rowCache.elementAt(row);
            node = null;
            if (owner != null) {
                node = getChild(super.rootNode, 0);
                while (row > 0 && node != null) {
                    node = nextVisibleRow(node);
                    --row;
                }
            }
            return node;
        }

        /**
         * Fills the cache in preorder, following the same visibility rules as nextVisibleRow.
         */
        private void rebuildRowCache() {
            rowCache = null;
            rowCache = new Vector();
            Object node = getChild(super.rootNode, 0);
            while (node != null) {
                rowCache.addElement(node);
                node = nextVisibleRow(node);
            }
        }

        /**
         * Goes to the first child if the node is expanded, otherwise to the next sibling,
         * otherwise climbs to the nearest ancestor that has a next sibling. Reaching the root ends
         * the walk with null. Example: the last child of the last expanded top-level node climbs
         * to the root and returns null.
         */
        private Object nextVisibleRow(Object node) {
            Object next = null;
            if (node != null) {
                if (isNodeExpanded(node)) {
                    next = getChild(node, 0);
                }
                if (next == null) {
                    next = getNextSiblingOfNode(node);
                }
                // climb up until an ancestor has a next sibling or the root is reached
                while (next == null) {
                    node = getParentOfNode(node);
                    if (node == null || node == super.rootNode) {
                        next = super.rootNode;
                    } else {
                        next = getNextSiblingOfNode(node);
                    }
                }
                if (next == super.rootNode) {
                    next = null;
                }
            }

            return next;
        }

        public boolean isLeaf(Object node) {
            if (node == super.rootNode || node == null) {
                if (node == super.rootNode) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return ((InstallPiece)node).getNumberVisualChildren() == 0;
            }
        }

        /**
         * Adds 1 for each collapsed top-level node and the recursive visible count for each
         * expanded one. Example: two top-level nodes, the first expanded with 3 collapsed
         * children, give 4 + 1 = 5 rows.
         */
        public int getRowCount() {
            if (owner != null) {
                int rows = 0;
                int index = 0;
                Object child = getChild(super.rootNode, index);
                while (child != null) {
                    if (isNodeExpanded(child)) {
                        rows += countVisibleRows(child);
                    } else {
                        ++rows;
                    }
                    ++index;
                    child = getChild(super.rootNode, index);
                }
                return rows;
            }
            return 0;
        }

        /**
         * Counts the node itself plus its children's counts while the node is expanded.
         */
        private int countVisibleRows(Object node) {
            int rows = 1;
            if (isNodeExpanded(node)) {
                int index = 0;
                for (Object child = getChild(node, index); child != null; child = getChild(node, index)) {
                    if (isNodeExpanded(node)) {
                        rows += countVisibleRows(child);
                    }
                    ++index;
                }
            }
            return rows;
        }

        public boolean isNodeExpanded(Object node) {
            return ((InstallPiece)node).isNodeExpanded();
        }

        /**
         * Ignored during setup. Otherwise it stores the expansion on the piece so it survives
         * redraws, reloads the table, rebuilds the row cache and reselects the piece that was
         * expanded.
         */
        public void treeExpanded(TreeExpansionEvent event) {
            if (!TActions.this.settingUp) {
                TreePath path = event.getPath();
                InstallPiece piece = (InstallPiece)path.getLastPathComponent();
                piece.setNodeExpanded(true);
                owner.tableModel.reload();
                rebuildRowCache();
                MirebexActionTableTree tableTree = (MirebexActionTableTree)TActions.this.getTreeTable();
                tableTree.getTable().invalidate();
                TActions.this.getTreeTable().getTreeComponent().setSelectedObject(piece);
            }
        }

        /**
         * Mirror of treeExpanded for collapsing, with the same guard during setup.
         */
        public void treeCollapsed(TreeExpansionEvent event) {
            if (!TActions.this.settingUp) {
                TreePath path = event.getPath();
                InstallPiece piece = (InstallPiece)path.getLastPathComponent();
                piece.setNodeExpanded(false);
                owner.tableModel.reload();
                rebuildRowCache();
                MirebexActionTableTree tableTree = (MirebexActionTableTree)TActions.this.getTreeTable();
                tableTree.getTable().invalidate();
                TActions.this.getTreeTable().getTreeComponent().setSelectedObject(piece);
            }
        }

        /**
         * The root has children only while an InstallPiece is being shown; its count comes from
         * RootDelegate. Other nodes report their visual children.
         */
        public int getChildCount(Object node) {
            if (node == null) {
                return 0;
            }
            if (node == super.rootNode) {
                if (owner != null) {
                    Object current = owner.getCurrentObject();
                    if (current == null || !(current instanceof InstallPiece)) {
                        return 0;
                    }
                    return getRootDelegate().getChildren().size();
                }
                return 0;
            }
            InstallPiece piece = (InstallPiece)node;
            return piece.getNumberVisualChildren();
        }

        /**
         * The installer's children are its hosts, the root's children come from RootDelegate, and
         * other nodes give their visual child. An index out of range returns null rather than
         * throwing.
         */
        public Object getChild(Object parent, int index) {
            Object current = TActions.this.getCurrentObject();
            if (!(current instanceof InstallPiece)) {
                return null;
            }
            Installer installer = ((InstallPiece)current).getInstaller();
            InstallPiece parentPiece;
            if (parent != super.rootNode) {
                if (parent instanceof Installer) {
                    if (installer.getInstallHosts().size() > index) {
                        return installer.getInstallHosts().elementAt(index);
                    }
                    return null;
                }
                parentPiece = (InstallPiece)parent;

                if (parentPiece.visualChildren == null || parentPiece.visualChildren.size() <= index) return null;

                return parentPiece.getVisualChildAt(index);
            }
            if (getRootDelegate().getChildren().size() > index) {
                return getRootDelegate().getChildren().elementAt(index);
            }
            return null;
        }

        /**
         * Siblings of a host come from the installer's host list, and other siblings from the
         * parent's visual children. A ghost directory with no children is skipped, recursively, so
         * empty ones never appear as rows.
         */
        public Object getNextSiblingOfNode(Object node) {
            InstallPiece sibling = null;
            if (node != null) {
                InstallPiece piece = (InstallPiece)node;
                InstallPiece parent = piece.getVisualParent();
                if (parent != null) {
                    if (parent instanceof Installer) {
                        Installer installer = (Installer)parent;
                        int index = installer.getInstallHosts().indexOf(piece);
                        if (index < installer.getInstallHosts().size() - 1) {
                            sibling = (InstallPiece)installer.getInstallHosts().elementAt(index + 1);
                        } else {
                            sibling = null;
                        }
                    } else {
                        int index = parent.getIndexOfVisualChild(piece);
                        if (index < parent.getNumberVisualChildren() - 1) {
                            sibling = parent.getVisualChildAt(index + 1);
                        } else {
                            sibling = null;
                        }
                    }
                    // empty ghost directories are skipped
                    if (sibling != null && sibling instanceof GhostDirectory) {
                        Object firstChild = getChild(sibling, 0);
                        if (firstChild == null) {
                            sibling = (InstallPiece)getNextSiblingOfNode(sibling);
                        }
                    }
                }
            }
            return sibling;
        }

        /**
         * Picks what to select after a node is removed. Among hosts: the next host, otherwise the
         * previous one when the index is above 1, otherwise null; for example, removing C from [A,
         * B, C] gives B. Elsewhere: the next sibling; for a first or only child, the parent if it
         * is a container, or an upward search through a ghost directory whose folder is not an
         * InstallDirMF; otherwise the previous sibling. An empty ghost directory result is
         * replaced by its next sibling.
         */
        public Object getNextSelectionOfNode(Object node) {
            InstallPiece next = null;
            if (node != null) {
                InstallPiece piece = (InstallPiece)node;
                InstallPiece parent = piece.getVisualParent();
                if (parent instanceof Installer) {
                    Installer installer = (Installer)parent;
                    int index = installer.getInstallHosts().indexOf(piece);
                    if (index < installer.getInstallHosts().size() - 1) {
                        next = (InstallPiece)installer.getInstallHosts().elementAt(index + 1);
                    } else if (index > 1) {
                        next = (InstallPiece)installer.getInstallHosts().elementAt(index - 1);
                    } else if (index == 1 && installer.getInstallHosts().size() == 1) {
                        next = null;
                    } else {
                        next = null;
                    }
                } else {
                    int index = parent.getIndexOfVisualChild(piece);
                    if (index < parent.getNumberVisualChildren() - 1) {
                        next = parent.getVisualChildAt(index + 1);
                    } else if (index == 0 || parent.getNumberVisualChildren() - 1 < 1) {
                        if (parent instanceof ActionContainer) {
                            next = parent;
                        } else {
                            if (parent instanceof GhostDirectory && !(((GhostDirectory)parent).getDestinationFolder() instanceof InstallDirMF)) {
                                next = (InstallPiece)getNextSelectionOfNode(parent);
                            } else {
                                next = null;
                            }
                        }
                    } else {
                        next = parent.getVisualChildAt(index - 1);
                    }
                }
                if (next != null && next instanceof GhostDirectory) {
                    Object firstChild = getChild(next, 0);
                    if (firstChild == null) {
                        next = (InstallPiece)getNextSiblingOfNode(next);
                    }
                }
            }
            return next;
        }

        /**
         * The parent that RootDelegate stands for maps to null, so climbing in nextVisibleRow
         * stops at the top level.
         */
        public Object getParentOfNode(Object node) {
            InstallPiece parent = ((InstallPiece)node).getVisualParent();
            if (getRootDelegate().represents(parent)) {
                return null;
            }
            return parent;
        }

        public String getNodeName(Object node) {
            if (node != super.rootNode) {
                InstallPiece piece = (InstallPiece)node;
                return piece.getVisualNameSelf();
            }
            return "Root";
        }

        /**
         * A cleared selection, or the root, empties the props view and the rollback tab. Otherwise
         * the rollback tab follows the piece and the object is shown. The actions container is
         * told the selection's host either way, and the row cache is rebuilt.
         */
        public void selectionChanged(TreeSelectionEvent event) {
            Object selected = null;
            TreePath path = event.getNewLeadSelectionPath();
            if (path == null || (selected = path.getLastPathComponent()) == null || selected == super.rootNode) {
                TActions.this.showObject(null);
                TActions.this.getRollbackContainer().setObject(null);
            } else {
                if (selected instanceof InstallPiece) {
                    TActions.this.getRollbackContainer().setObject((InstallPiece)selected);
                }
                TActions.this.showObject(selected);
            }
            TActions.this.actionsContainer.actionContentsChanged(TActions.this.getHostOf(selected));
            rebuildRowCache();
        }

    }

    /**
     * A parent and index pair returned by getActionInsertionInfo; the index, which may be -1, is
     * passed as it stands to addVisualChild.
     */
    private class InsertionLocation {
        public InstallPiece parent;
        public int index;

        private InsertionLocation() {
        }
    }

    private class RootDelegate {
        /**
         * Example: with two hosts the top rows are the hosts themselves; with one host they are
         * the OS host's visual children.
         */
        public Vector getChildren() {
            // with several hosts the hosts are shown, otherwise the OS host's children
            if (TActions.this.getCurrentInstaller().getInstallHosts().size() > 1) {
                return TActions.this.getCurrentInstaller().getInstallHosts();
            }
            return TActions.this.getCurrentInstaller().getOSHost().getVisualChildrenVector();
        }

        /**
         * Names the piece that the tree root stands for: the installer when there are several
         * hosts, otherwise the OS host. getParentOfNode uses it.
         */
        public boolean represents(InstallPiece piece) {
            if (TActions.this.getCurrentInstaller().getInstallHosts().size() > 1) {
                return TActions.this.getCurrentInstaller() == piece;
            }
            return TActions.this.getCurrentInstaller().getOSHost() == piece;
        }

    }

}
