/*
 * A designer panel for editing the installer's ordered list of install sets. A tree-table lists
 * every set, with one checkbox column marking the default set. Buttons add, remove and reorder
 * sets, and a detail area shows properties and rules for the selected set. The inner tree model
 * reads the installer's installSets vector directly, and the table model takes its rows from that
 * tree model. Selection changes push the chosen piece into the sub-containers and recompute button
 * state, and button, rule and drop actions end in refreshAll. Rule copy, cut and paste share state
 * through the designer host: its rule clipboard, rule id, rule expression and one-rule flag.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.InstallSet;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.Rule;
import com.zerog.ia.installer.Tag;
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
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.TreePath;

import unnamed.RulesContainer;
import unnamed.SnapPanel;
import unnamed.ColorScheme;
import unnamed.RuleCompatibility;
import unnamed.CompositeIcon;
import unnamed.DesignerTree;
import unnamed.TreeNodeRenderer;
import unnamed.DesignerTableModel;
import unnamed.DesignerTreeModel;
import unnamed.MetaProvider;
import unnamed.MetaTreeController;
import unnamed.TreeTablePanel;
import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.DesignerStyle;
import unnamed.ResourceUtil;
import unnamed.TextButton;
import unnamed.PlainPanel;
import unnamed.GridBagPanel;
import unnamed.IconButton;

/**
 * Implements ActionListener so that all four buttons route to actionPerformed, which tells them
 * apart by comparing the event source.
 */
public class TInstallSets extends TaskCustomizer implements ActionListener {
  private TreeTablePanel treePanel;
  private ISTreeModel treeModel;
  private ISTableModel tableModel;
  private InstallSetCust installSetCust;
  private RulesContainer rulesContainer;
  private TagsContainer tagsContainer;
  private TextButton addButton;
  private TextButton removeButton;
  private IconButton moveUpButton;
  private IconButton moveDownButton;
  /**
   * The same two numbers appear as literals in the TreeTablePanel constructor call in
   * createTreePanel.
   */
  public final int preferredWidth = 390;
  public final int rowHeight = 25;

  public TInstallSets(ZGTaskButton aTaskButton, DesignerHost designerHost_) {
    super(aTaskButton, designerHost_);
  }

  /**
   * The tree panel must be built first, because createDetailPanel reads treePanel.getTree(). The
   * tree at row 0 takes all extra height (weighty 1.0), while the detail panel at row 1 has
   * weighty 0 and keeps its preferred height.
   */
  public void createUI() {
    setAccentColor(ColorScheme.getSecondaryColor());
    setForeground(DesignerColors.getForegroundColor());
    setBackground(Dashboard.backgroundColor);
    setFont(DesignerFonts.defaultFont);

    add(createTreePanel(), 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(2, 4, 0, 3), GridBagConstraints.CENTER, 1.0D, 1.0D);
    add(createDetailPanel(), 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 0, 0), GridBagConstraints.CENTER, 1.0D, 0.0D);
    addListeners();

    DesignerStyle.apply(this);
  }

  /**
   * getChild returns null when there is no edited InstallPiece or the list is empty, so selection
   * is skipped then. The closing enableButtons(null) disables remove and both arrows; the
   * componentShown handler later recomputes them from the selected node.
   */
  public void setup() {
    treePanel.resetView();
    treePanel.getTree().refreshTree();
    Object localObject = treeModel.getChild(treeModel.getRoot(), 0);
    if (localObject != null) {
      treePanel.getTree().selectNode(localObject);
    }
    enableButtons(null);
  }

  private JComponent createTreePanel() {
    GridBagPanel localGridBagPanel = new GridBagPanel();
    // Both models are created before the TreeTablePanel that needs them. ISTableModel.getRowCount
    // delegates to this treeModel, so the two share one owner.
    treeModel = new ISTreeModel(this);
    tableModel = new ISTableModel(this);
    InstallSetTreeCellRenderer localInstallSetTreeCellRenderer = new InstallSetTreeCellRenderer(treeModel);

    MetaTreeController localMetaTreeController = new MetaTreeController(this, 0, IAResourceBundle.getValue("Designer.Customizer.TInstallSets.createInstallSets"), IAResourceBundle.getValue("Designer.Customizer.TInstallSets.installSetList"), IAResourceBundle.getValue("Designer.Customizer.TInstallSets.createInstallSets"));
    // 390 and 25 match preferredWidth and rowHeight.
    treePanel = new TreeTablePanel(treeModel, tableModel, localMetaTreeController, localInstallSetTreeCellRenderer, 390, 25);
    treePanel.getTree().setShowsRootHandles(true);
    // Lets rows be dragged onto other rows to reorder installSets; see
    // InstallSetTreeDropTargetListener.handleDrop.
    treePanel.getTree().addDropListener(new InstallSetTreeDropTargetListener(), true);

    PlainPanel localButtonPanel = new PlainPanel();
    PlainPanel localArrowPanel = new PlainPanel();

    // A no-argument GridLayout lays added components out in a single row of equal-width cells, so
    // each pair of buttons shares its panel's width evenly.
    localButtonPanel.setLayout(new GridLayout());
    localArrowPanel.setLayout(new GridLayout());

    addButton = new TextButton(IAResourceBundle.getValue("Designer.Customizer.TInstallSets.addInstallSet"));
    removeButton = new TextButton(IAResourceBundle.getValue("Designer.Customizer.remove"));
    moveUpButton = new IconButton(new ImageIcon(ResourceUtil.loadImage("com/zerog/ia/designer/images/arrow_up.gif")));
    moveDownButton = new IconButton(new ImageIcon(ResourceUtil.loadImage("com/zerog/ia/designer/images/arrow_down.gif")));
    moveUpButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TInstallSets.moveInstallSetUp"));
    moveDownButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TInstallSets.moveInstallSetDown"));

    localGridBagPanel.setFont(DesignerFonts.defaultFont);
    localButtonPanel.add(addButton);
    localButtonPanel.add(removeButton);
    localArrowPanel.add(moveUpButton);
    localArrowPanel.add(moveDownButton);

    // The tree spans the whole first row. Below it, the text buttons anchor east in column 0 and
    // the arrows anchor west in column 1, each with a 10-pixel inner gap, so the two groups meet
    // near the centre.
    localGridBagPanel.add(treePanel, 0, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1.0D, 1.0D);
    localGridBagPanel.add(localButtonPanel, 0, 2, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), GridBagConstraints.EAST, 1.0D, 0.0D);
    localGridBagPanel.add(localArrowPanel, 1, 2, 1, 1, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), GridBagConstraints.WEST, 1.0D, 0.0D);

    return localGridBagPanel;
  }

  private JComponent createDetailPanel() {
    // installSetCust.tree is assigned from treePanel, which createTreePanel must already have set.
    // Only installSetCust and rulesContainer are added as sections here. tagsContainer is
    // constructed and then updated by refreshAll and selection changes.
    SnapPanel localSnapPanel = new SnapPanel(1);
    installSetCust = new InstallSetCust();
    rulesContainer = new RulesContainer(this);
    tagsContainer = new TagsContainer(this);
    installSetCust.tree = treePanel.getTree();
    localSnapPanel.addSection(IAResourceBundle.getValue("Designer.Customizer.properties"), installSetCust, ColorScheme.getQuaternaryColor(), ColorScheme.getTertiaryColor());
    localSnapPanel.addSection(IAResourceBundle.getValue("Designer.Customizer.rules"), rulesContainer, ColorScheme.getQuaternaryColor(), ColorScheme.getTertiaryColor());
    return localSnapPanel;
  }

  /**
   * Callers must pass null or an InstallPiece, because the rules lookup below casts any non-null
   * argument. For a piece, remove is enabled only when at least two sets exist, so the last set
   * can never be removed from here. The arrows start enabled, then up is turned off on row 0 and
   * down on the last row. Example: with three rows and the node at row 2, 2 == 3 - 1, so down is
   * disabled and up stays enabled.
   */
  public void enableButtons(Object paramObject) {
    if ((paramObject != null) && ((paramObject instanceof InstallPiece))) {
      if (treeModel.getChildCount(treeModel.getRoot()) < 2) {
        removeButton.enable(false);
      } else {
        removeButton.enable(true);
      }
      TreePath localTreePath;
      moveUpButton.setEnabled(true);
      moveDownButton.setEnabled(true);
      // With a single row, the node is both first and last, so both arrows are disabled.
      if (treeModel.getRowCount() > 1) {
        localTreePath = treeModel.getPathForNode(paramObject);
        if (localTreePath != null) {
          int i = getTree().getRowForPath(localTreePath);
          if (i == 0) {
            moveUpButton.setEnabled(false);
          } else if (i == treeModel.getRowCount() - 1) {
            moveDownButton.setEnabled(false);
          }
        }
      } else {
        moveUpButton.setEnabled(false);
        moveDownButton.setEnabled(false);
      }
    } else {
      removeButton.enable(false);
      moveUpButton.enable(false);
      moveDownButton.enable(false);
    }
    // The edit menu is enabled only when the piece has at least one rule. The paste and
    // edit-action menu updates below run in every case, including null.
    if (paramObject != null) {
      Enumeration localEnumeration = ((InstallPiece)paramObject).getRules();
      super.designer.enableEditMenu((localEnumeration != null) && (localEnumeration.hasMoreElements()));
    }
    super.designer.checkPasteItem();
    super.designer.disableEditActionMenuItems();
  }

  private void addListeners() {
    addButton.addActionListener(this);
    removeButton.addActionListener(this);
    moveUpButton.addActionListener(this);
    moveDownButton.addActionListener(this);
    // Each time the panel becomes visible, the buttons are recomputed from the current tree
    // selection.
    addComponentListener(new ComponentAdapter() {
      public void componentShown(ComponentEvent paramComponentEvent) {
        enableButtons(getTree().getSelectedNode());
      }
    });
  }

  /**
   * Each branch sets localObject to the piece to select afterwards. A branch that leaves it null
   * falls back to the current selection. Every path that does not return early ends in refreshAll.
   */
  public void actionPerformed(ActionEvent paramActionEvent) {
    Object localObject = null;
    Component localComponent = (Component)paramActionEvent.getSource();
    if (localComponent == addButton) {
      // The new set is attached to the installer as both a visual child and an install child.
      InstallSet localInstallSet = new InstallSet();
      Installer localInstaller = getInstaller();
      localInstaller.addVisualChild(localInstallSet);
      localInstaller.addInstallChild(localInstallSet);
      Object localSelected = getTree().getSelectedNode();
      // With a selection, the new set is moved to sit just after it. Example: [A,B,C,N] with B
      // selected becomes [A,B,C] after removal, indexOf(B) is 1, and N is inserted at 2, giving
      // [A,B,N,C]. If the selection is not in the vector, indexOf gives -1 and N goes to index 0.
      if (localSelected != null) {
        localInstaller.installSets.removeElement(localInstallSet);
        int i = localInstaller.installSets.indexOf(localSelected);
        localInstaller.installSets.insertElementAt(localInstallSet, i + 1);
      }
      localObject = localInstallSet;
      enableButtons(localObject);
      // The new set receives every tag the installer currently has.
      Enumeration localEnumeration = localInstaller.getTagsEnumeration();
      while ((localEnumeration != null) && (localEnumeration.hasMoreElements())) {
        localInstallSet.addTagToInstallPiece((Tag)localEnumeration.nextElement());
      }
    } else if (localComponent == removeButton) {
      InstallPiece localInstallPiece2 = (InstallPiece)treePanel.getTree().getSelectionPath().getLastPathComponent();
      // This repeats the enableButtons rule, so at least one set always remains.
      if (treeModel.getChildCount(treeModel.getRoot()) < 2) {
        return;
      }
      if (localInstallPiece2 == null) {
        return;
      }
      // The next selection is the following set, or the first set when the removed one was last.
      // Example: removing C from [A,B,C] selects A.
      localObject = ISTreeModel.nextInstallSetOf(treeModel, localInstallPiece2);
      if (localObject == null) {
        localObject = treeModel.getChild(treeModel.getRoot(), 0);
      }
      // Target listeners are notified while the piece is still in the trees; removeFromTrees then
      // detaches it.
      localInstallPiece2.notifyAllTargetListeners();
      localInstallPiece2.removeFromTrees();
    } else if (localComponent == moveUpButton) {
      InstallPiece localObject2 = (InstallPiece)treePanel.getTree().getSelectionPath().getLastPathComponent();
      if (localObject2 == null) {
        return;
      }
      // The dirty flag is set before the row check, so pressing up on row 0 still marks the piece
      // dirty.
      localObject2.setDirtyFlags();
      // Tree row n is used as installSets index n, matching how getChild and getNodeAtRow map
      // them. Example: row 2 swaps elements 2 and 1.
      int j = treePanel.getTree().getLeadSelectionRow();
      if (j <= 0) {
        return;
      }
      getInstaller().swapInstallSetsVectorElements(getInstaller().installSets.elementAt(j), getInstaller().installSets.elementAt(j - 1));
      localObject = localObject2;
    } else if (localComponent == moveDownButton) {
      Object localObject2 = treePanel.getTree().getSelectionPath().getLastPathComponent();
      if (localObject2 == null) {
        return;
      }
      ((InstallPiece)localObject2).setDirtyFlags();
      int k = treePanel.getTree().getLeadSelectionRow();
      if (k < 0) {
        return;
      }
      // The last index has nothing below it. With three sets, row 2 returns here, while row 0
      // swaps elements 0 and 1.
      if (k >= getInstaller().installSets.size() - 1) {
        return;
      }
      getInstaller().swapInstallSetsVectorElements(getInstaller().installSets.elementAt(k), getInstaller().installSets.elementAt(k + 1));
      localObject = localObject2;
    }
    if (localObject == null) {
      localObject = getTree().getSelectedNode();
    }
    refreshAll((InstallPiece)localObject);
  }

  /**
   * The model and tree are reloaded before selecting, so the selection targets the rebuilt rows.
   * The piece, which may be null, is then pushed into the buttons and the properties, rules and
   * tags containers.
   */
  private void refreshAll(InstallPiece paramInstallPiece) {
    treeModel.reload();
    getTree().refreshTree();
    if (paramInstallPiece != null) {
      getTree().selectNode(paramInstallPiece);
      treePanel.scrollToSelection();
    }
    treePanel.invalidate();
    enableButtons(paramInstallPiece);
    installSetCust.setObject(paramInstallPiece);
    rulesContainer.setRuleOwner(paramInstallPiece);
    tagsContainer.setObject(paramInstallPiece);
  }

  public DesignerTree getTree() {
    return treePanel.getTree();
  }

  public void addPropertyChangeListener(PropertyChangeListener l) {
  }

  public void removePropertyChangeListener(PropertyChangeListener l) {
  }

  /**
   * Rule is passed where an InstallPiece is expected, so Rule is an InstallPiece subtype. Each
   * rule's reference IDs are released down its visual children before all rules are dropped and
   * the expression is reset to the empty string.
   */
  public void clearRulesAllPerformed() {
    InstallPiece localInstallPiece = (InstallPiece)getTree().getSelectedNode();
    if ((localInstallPiece == null) || ((localInstallPiece instanceof GhostDirectory))) {
      return;
    }
    Enumeration localObject = localInstallPiece.getRules();
    InstallPiece localInstallPiece1;
    if (localObject != null) {
      while (localObject.hasMoreElements()) {
        localInstallPiece1 = (InstallPiece)localObject.nextElement();
        releaseReferences(localInstallPiece1);
      }
    }
    localInstallPiece.setRuleExpression("");
    localInstallPiece.removeAllRules();
    localInstallPiece.setDirtyFlags();
    refreshAll(localInstallPiece);
  }

  public void clearRulePerformed() {
    InstallPiece localInstallPiece = (InstallPiece)getTree().getSelectedNode();
    if ((localInstallPiece == null) || ((localInstallPiece instanceof GhostDirectory))) {
      return;
    }
    // Acts only on the rule selected in the rules container. The new expression comes from
    // ZGUtil.reconstructRuleExpression, given the current expression and the removed rule's id.
    Rule localRule = getRulesContainer().getSelectedRule();
    if (localRule == null) {
      return;
    }
    releaseReferences(localRule);
    localInstallPiece.removeRule(localRule);
    localInstallPiece.setRuleExpression(ZGUtil.reconstructRuleExpression(localInstallPiece.getRuleExpression(), localRule.getRuleId()));
    localInstallPiece.setDirtyFlags();
    refreshAll(localInstallPiece);
  }

  /**
   * Depth-first: the piece releases its own reference ID before each of its visual children,
   * recursively.
   */
  public void releaseReferences(InstallPiece paramInstallPiece) {
    paramInstallPiece.releaseReferenceID();
    Enumeration visualChildren = paramInstallPiece.getVisualChildren();
    if (visualChildren != null) {
      while (visualChildren.hasMoreElements()) {
        InstallPiece localInstallPiece = (InstallPiece)visualChildren.nextElement();
        releaseReferences(localInstallPiece);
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
   * paramBoolean true means cut. The designer's rule id and one-rule flag are set only when the
   * rule has an id; otherwise the designer keeps the values from the previous copy or cut.
   * pasteRules reads these values later.
   */
  private void copyOrCutRule(boolean paramBoolean) {
    InstallPiece localInstallPiece = (InstallPiece)getTree().getSelectedNode();
    if ((localInstallPiece == null) || ((localInstallPiece instanceof GhostDirectory))) {
      return;
    }
    Rule localObject = getRulesContainer().getSelectedRule();
    if (localObject == null) {
      return;
    }
    if (((Rule)localObject).getRuleId() != null) {
      super.designer.setRuleId(((Rule)localObject).getRuleId());
      super.designer.setOneRuleSelected(true);
    }
    Object localObject2;
    // Cut puts the original rule on the clipboard after releasing its references, while copy puts
    // getCopy() there. Either way the clipboard rule's container is set to null before it replaces
    // the clipboard as a one-element vector.
    if (paramBoolean) {
      localObject2 = (InstallPiece)localObject;
      releaseReferences((InstallPiece)localObject2);
    } else {
      localObject2 = (Rule)((Rule)localObject).getCopy();
    }
    ((Rule)localObject2).setContainer(null);
    Vector localVector = new Vector();
    localVector.addElement(localObject2);
    super.designer.putRuleClipboard(localVector);
    // Only a cut removes the rule from its owner and rebuilds the owner's expression without that
    // rule's id.
    if (paramBoolean) {
      localInstallPiece.removeRule((Rule)localObject);
      localInstallPiece.setRuleExpression(ZGUtil.reconstructRuleExpression(localInstallPiece.getRuleExpression(), ((Rule)localObject).getRuleId()));
    }
    refreshAll(localInstallPiece);
  }

  public void copyAllRulesPerformed() {
    copyOrCutAllRules(false);
  }

  public void cutAllRulesPerformed() {
    copyOrCutAllRules(true);
  }

  /**
   * Stores the piece's whole expression and sets the one-rule flag false, so that pasteRules later
   * uses the expression rather than a single id. The clipboard gets all rules in order, or an
   * empty vector when the piece has none.
   */
  private void copyOrCutAllRules(boolean paramBoolean) {
    InstallPiece localInstallPiece = (InstallPiece)getTree().getSelectedNode();
    if ((localInstallPiece == null) || ((localInstallPiece instanceof GhostDirectory))) {
      return;
    }
    if (localInstallPiece.getRuleExpression() != null) {
      super.designer.setRuleExpression(localInstallPiece.getRuleExpression());
      super.designer.setOneRuleSelected(false);
    }
    Enumeration localEnumeration = localInstallPiece.getRules();
    Vector localVector = new Vector();
    Object localObject;
    while (localEnumeration.hasMoreElements()) {
      if (paramBoolean) {
        localObject = (Rule)localEnumeration.nextElement();
        releaseReferences((InstallPiece)localObject);
      } else {
        localObject = (Rule)((InstallPiece)localEnumeration.nextElement()).getCopy();
      }
      ((Rule)localObject).setContainer(null);
      localVector.addElement(localObject);
    }
    // Rules are cleared only after all of them have been collected into the vector.
    if (paramBoolean) {
      localInstallPiece.removeAllRules();
      localInstallPiece.setRuleExpression("");
    }
    super.designer.putRuleClipboard(localVector);
    refreshAll(localInstallPiece);
  }

  public void pasteRulesReplacePerformed() {
    pasteRules(true);
  }

  public void pasteRulesAppendPerformed() {
    pasteRules(false);
  }

  /**
   * paramBoolean true means replace, so existing rules are removed before adding. Each clipboard
   * rule is added only when RuleCompatibility accepts its class for this piece. A rule with a null
   * or empty id gets a generated one first.
   */
  private void pasteRules(boolean paramBoolean) {
    Vector localVector = super.designer.getRulesClipboard();
    InstallPiece localInstallPiece = (InstallPiece)getTree().getSelectedNode();
    if ((localVector == null) || (localInstallPiece == null) || ((localInstallPiece instanceof GhostDirectory))) {
      return;
    }
    Enumeration localEnumeration = localVector.elements();
    int i = 0;
    int j = 0;
    if (paramBoolean) {
      localInstallPiece.removeAllRules();
    }
    while (localEnumeration.hasMoreElements()) {
      Rule localRule = (Rule)localEnumeration.nextElement();
      if (RuleCompatibility.isCompatible(localRule.getClass(), localInstallPiece)) {
        if ((localRule.getRuleId() == null) || ("".equals(localRule.getRuleId()))) {
          localRule.generateAndSetRuleId();
        }
        localInstallPiece.addRule(localRule);
      } else {
        System.err.println("is not compatible:" + localInstallPiece + " with rule" + localRule);
        // i records that at least one rule was rejected, and j counts the rejected rules.
        i = 1;
        j++;
      }
    }
    // Null designer values become empty strings, so the concatenations below never append "null".
    if (super.designer.getRuleId() == null) {
      super.designer.setRuleId("");
    }
    if (super.designer.getRuleExpression() == null) {
      super.designer.setRuleExpression("");
    }
    // On replace, or when the existing expression is empty, the designer's id or expression
    // becomes the piece's expression. Otherwise it is appended with " && ". Example: existing "r1"
    // plus a single pasted rule "r7" gives "r1 && r7". This happens even when some rules were
    // rejected.
    if (paramBoolean) {
      if (super.designer.isOneRuleSelected()) {
        localInstallPiece.setRuleExpression(super.designer.getRuleId());
      } else {
        localInstallPiece.setRuleExpression(super.designer.getRuleExpression());
      }
    } else if ("".equals(localInstallPiece.getRuleExpression())) {
      if (super.designer.isOneRuleSelected()) {
        localInstallPiece.setRuleExpression(super.designer.getRuleId());
      } else {
        localInstallPiece.setRuleExpression(super.designer.getRuleExpression());
      }
    } else if (super.designer.isOneRuleSelected()) {
      localInstallPiece.setRuleExpression(localInstallPiece.getRuleExpression() + " && " + super.designer.getRuleId());
    } else {
      localInstallPiece.setRuleExpression(localInstallPiece.getRuleExpression() + " && " + super.designer.getRuleExpression());
    }
    // The warning gets the number of accepted rules. Example: 5 rules with 2 rejected passes 3.
    if (i != 0) {
      super.designer.showRuleWarnDialog(localVector.size() - j);
    }
    refreshAll(localInstallPiece);
  }

  public RulesContainer getRulesContainer() {
    return rulesContainer;
  }

  public TagsContainer getTagsContainer() {
    return tagsContainer;
  }

  /**
   * A flat tree: the root's children are the installSets elements in vector order, and every other
   * node has no children. Children exist only while the owner's edited object is an InstallPiece.
   */
  public class ISTreeModel extends DesignerTreeModel {
    private TInstallSets owner;

    public ISTreeModel(TInstallSets paramTInstallSets) {
      super(paramTInstallSets);
      owner = paramTInstallSets;
    }

    /**
     * The row maps straight to the vector index with no check, so callers must pass 0 to size-1,
     * or Vector.elementAt throws.
     */
    public Object getNodeAtRow(int paramInt) {
      return TInstallSets.this.getInstaller().installSets.elementAt(paramInt);
    }

    /**
     * Returns the element after the given piece, or null at the end. Example: with [A,B,C], B
     * gives C and C gives null. An unknown piece gives index -1 and so returns element 0 when the
     * list is not empty.
     */
    private Object findNextInstallSet(Object paramObject) {
      InstallPiece localInstallPiece = (InstallPiece)paramObject;
      int i = owner.getInstaller().installSets.indexOf(localInstallPiece);
      if (i + 1 < owner.getInstaller().installSets.size()) {
        return owner.getInstaller().installSets.elementAt(i + 1);
      }
      return null;
    }

    public int getChildCount(Object paramObject) {
      if (paramObject != rootNode) {
        return 0;
      }
      if (owner != null) {
        Object localObject1 = owner.getEditedObject();
        if ((localObject1 == null) || (!(localObject1 instanceof InstallPiece))) {
          return 0;
        }
        return owner.getInstaller().installSets.size();
      }
      return 0;
    }

    public Object getChild(Object paramObject, int paramInt) {
      if (paramObject == rootNode) {
        Object localObject1 = owner.getEditedObject();
        if ((localObject1 == null) || (!(localObject1 instanceof InstallPiece))) {
          return null;
        }
        if (owner.getInstaller().installSets.size() > paramInt) {
          return owner.getInstaller().installSets.elementAt(paramInt);
        }
      }
      return null;
    }

    /**
     * Any non-root node is cast to InstallSet.
     */
    public String getNodeName(Object paramObject) {
      if (paramObject != rootNode) {
        return ((InstallSet)paramObject).getVisualNameSelf();
      }
      return "Root";
    }

    /**
     * Reads the new lead path. No selection, or the root, clears the sub-containers and disables
     * the buttons.
     */
    public void selectionChanged(TreeSelectionEvent paramTreeSelectionEvent) {
      Object localObject = null;
      TreePath localTreePath = paramTreeSelectionEvent.getNewLeadSelectionPath();
      if (localTreePath != null) {
        localObject = localTreePath.getLastPathComponent();
      }
      if ((localObject == null) || (localObject == rootNode)) {
        setObjectOnSubContainers(null);
        enableButtons(null);
      } else {
        setObjectOnSubContainers(localObject);
        TInstallSets.this.enableButtons(localObject);
      }
    }

    /**
     * Also recomputes the buttons, so selectionChanged's own enableButtons call runs a second
     * time.
     */
    public void setObjectOnSubContainers(Object paramObject) {
      getInstallSetCust(TInstallSets.this).setObject(paramObject);
      getRulesContainerOf(TInstallSets.this).setRuleOwner(paramObject);
      getTagsContainerOf(TInstallSets.this).setObject(paramObject);
      enableButtons(paramObject);
    }

    public static Object nextInstallSetOf(ISTreeModel paramISTreeModel, Object paramObject) {
      return paramISTreeModel.findNextInstallSet(paramObject);
    }
  }

  /**
   * One column of booleans marking the installer's default set. Its rows come from the tree model,
   * so the row order matches installSets.
   */
  public class ISTableModel extends DesignerTableModel {
    private MetaProvider provider = null;
    private TInstallSets owner;

    public ISTableModel(TInstallSets paramTInstallSets) {
      super(paramTInstallSets);
      owner = paramTInstallSets;
    }

    public void setProvider(MetaProvider paramMetaProvider) {
      provider = paramMetaProvider;
    }

    public int getColumnCount() {
      return 1;
    }

    /**
     * With a provider, this walks the provider's tree in depth-first preorder, paramInt steps from
     * the root. Each step goes to the first child; failing that, to the next sibling; failing
     * that, it climbs to parents until one has a next sibling. A parentless node ends the walk and
     * yields null. Without a provider the name is "Column" plus the index, e.g. "Column0".
     */
    public String getColumnName(int paramInt) {
      if (provider != null) {
        boolean flag = false;
        Object localObject1 = provider.getRoot();
        int i = 0;
        Object localObject2 = localObject1;
        while ((i < paramInt) && (localObject2 != null) && (!flag)) {
          Object localObject3 = provider.getFirstChild(localObject2);
          if (localObject3 == null) {
            localObject3 = provider.getNextSibling(localObject2);
            while ((localObject3 == null) && (!flag)) {
              Object localObject4 = provider.getParent(localObject2);
              if (localObject4 == null) {
                flag = true;
              } else {
                localObject2 = localObject4;
                localObject3 = provider.getNextSibling(localObject4);
              }
            }
          }
          localObject2 = localObject3;
          i++;
        }
        if (localObject2 != null) {
          return provider.getName(localObject2);
        }
        return null;
      }
      return "Column" + new Integer(paramInt).toString();
    }

    public int getRowCount() {
      if (owner != null) {
        return TInstallSets.getTreeModelOf(owner).getRowCount();
      }
      return 0;
    }

    /**
     * TRUE only for the row whose set is the installer's default. An out-of-range column gives
     * false.
     */
    public Object getValueAt(int paramInt1, int paramInt2) {
      if ((paramInt2 >= 0) && (paramInt2 < getColumnCount())) {
        InstallSet localInstallSet = (InstallSet)TInstallSets.getTreeModelOf(owner).getNodeAtRow(paramInt1);
        return new Boolean(localInstallSet == localInstallSet.getInstaller().getDefaultInstallSet());
      }

      return new Boolean(false);
    }

    /**
     * The passed value is not read. Any call with a valid column makes that row's set the
     * installer default if it is not already, then reloads the tree model.
     */
    public void setValueAt(Object paramObject, int paramInt1, int paramInt2) {
      if ((paramInt2 >= 0) && (paramInt2 < getColumnCount())) {
        InstallSet localInstallSet1 = (InstallSet)TInstallSets.getTreeModelOf(owner).getNodeAtRow(paramInt1);
        Installer localInstaller = localInstallSet1.getInstaller();
        InstallSet localInstallSet2 = localInstaller.getDefaultInstallSet();
        if (localInstallSet1 != localInstallSet2) {
          localInstaller.setDefaultInstallSet(localInstallSet1);
          TInstallSets.getTreeModelOf(TInstallSets.this).reload();
        }
      }
    }

    /**
     * Only a checkbox being checked is acted on. Arguments are passed to resetAllCellsInCol as
     * (column, row). Because setDefaultInstallSet for the checked row runs after that loop, this
     * row is the default when the method returns.
     */
    public void cellStateChanged(int paramInt1, int paramInt2, ChangeEvent paramChangeEvent) {
      JCheckBox localJCheckBox = (JCheckBox)paramChangeEvent.getSource();
      if (localJCheckBox.isSelected()) {
        resetAllCellsInCol(paramInt2, paramInt1);
        InstallSet localInstallSet = (InstallSet)TInstallSets.getTreeModelOf(owner).getNodeAtRow(paramInt1);
        localInstallSet.getInstaller().setDefaultInstallSet(localInstallSet);
      }
    }

    /**
     * Calls setValueAt in column paramInt1 for every row except paramInt2.
     */
    public void resetAllCellsInCol(int paramInt1, int paramInt2) {
      for (int i = 0; i < getRowCount(); i++) {
        if (i != paramInt2) {
          setValueAt(Boolean.FALSE, i, paramInt1);
        }
      }
    }

    /**
     * Row -1 is TableModelEvent.HEADER_ROW, which signals that the table structure changed. The
     * table panel is then refreshed as well.
     */
    public void reload() {
      TableModelEvent localTableModelEvent = new TableModelEvent(this, -1);
      newDataAvailable(localTableModelEvent);
      getTreePanelOf(TInstallSets.this).refreshTable();
    }
  }

  public class InstallSetTreeCellRenderer extends TreeNodeRenderer {
    public InstallSetTreeCellRenderer(DesignerTreeModel paramTreeModel) {
      super(paramTreeModel);
    }

    /**
     * Combines all of the piece's instance icons into one CompositeIcon. A non-InstallPiece gets
     * null.
     */
    public Icon getSpecialNodeIcon(Object paramObject) {
      CompositeIcon localObject = null;
      if ((paramObject instanceof InstallPiece)) {
        localObject = new CompositeIcon(((InstallPiece)paramObject).getInstanceIcons());
      }
      return localObject;
    }
  }

  private class InstallSetTreeDropTargetListener
          implements DesignerTree.InstallTreeDropListener {
    /**
     * A drag is accepted only when INSTALL_PIECE_FLAVOR is among the offered flavors.
     */
    public boolean areDataFlavorsAcceptable(DataFlavor[] paramArrayOfDataFlavor) {
      boolean bool = false;
      for (int i = 0; i < paramArrayOfDataFlavor.length; i++) {
        if (DesignerTree.INSTALL_PIECE_FLAVOR.equals(paramArrayOfDataFlavor[i])) {
          bool = true;
          break;
        }
      }
      return bool;
    }

    /**
     * The target is the row closest to the drop point. The dragged set is removed first and then
     * reinserted just after the target, so the target index is read from the shortened vector.
     * Example: dragging A onto C in [A,B,C,D] gives [B,C,D], indexOf(C) is 1, and A is inserted at
     * 2, giving [B,C,A,D]. Dropping a set on itself is rejected.
     */
    public synchronized boolean handleDrop(Point paramPoint, Transferable paramTransferable) {
      try {
        if (paramTransferable.isDataFlavorSupported(DesignerTree.INSTALL_PIECE_FLAVOR)) {
          InstallPiece localObject2 = (InstallPiece)getTree().getClosestPathForLocation(paramPoint.x, paramPoint.y).getLastPathComponent();
          InstallPiece localTransferData = (InstallPiece)paramTransferable.getTransferData(DesignerTree.INSTALL_PIECE_FLAVOR);
          if ((localTransferData == null) || (localTransferData == localObject2)) {
            return false;
          }
          Vector localVector = TInstallSets.this.getInstaller().installSets;
          localVector.removeElementAt(localVector.indexOf(localTransferData));
          localVector.insertElementAt(localTransferData, localVector.indexOf(localObject2) + 1);
          TInstallSets.refreshPiece(TInstallSets.this, localTransferData);
          return true;
        }
        // An unsupported flavor, or an I/O or flavor error, ends in a false return.
        System.err.println("Rejected: " + paramTransferable);
      } catch (IOException localIOException) {
        localIOException.printStackTrace();
      } catch (UnsupportedFlavorException localUnsupportedFlavorException) {
        localUnsupportedFlavorException.printStackTrace();
      }
      return false;
    }
  }

  /**
   * These static accessors give the inner models and the drop listener a given instance's private
   * fields.
   */
  public static InstallSetCust getInstallSetCust(TInstallSets paramTInstallSets) {
    return paramTInstallSets.installSetCust;
  }

  public static RulesContainer getRulesContainerOf(TInstallSets paramTInstallSets) {
    return paramTInstallSets.rulesContainer;
  }

  public static TagsContainer getTagsContainerOf(TInstallSets paramTInstallSets) {
    return paramTInstallSets.tagsContainer;
  }

  public static ISTreeModel getTreeModelOf(TInstallSets paramTInstallSets) {
    return paramTInstallSets.treeModel;
  }

  public static TreeTablePanel getTreePanelOf(TInstallSets paramTInstallSets) {
    return paramTInstallSets.treePanel;
  }

  /**
   * Lets the drop listener run refreshAll, so the moved set is reselected and the containers are
   * updated.
   */
  public static void refreshPiece(TInstallSets paramTInstallSets, InstallPiece paramInstallPiece) {
    paramTInstallSets.refreshAll(paramInstallPiece);
  }
}
