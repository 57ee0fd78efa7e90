package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.util.DesignerUtil;
import com.zerog.ia.designer.util.ExternalPropertySaver;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.actions.ActionGroup;
import com.zerog.ia.installer.actions.BuildTimeMergeModule;
import com.zerog.ia.installer.actions.InstallPanelAction;

import java.util.Iterator;
import java.util.Vector;

/**
 * Holds the install label logic of the panel settings customizer, working on
 * the installer and a view.
 */
public class PanelSettingsController {
  /**
   * These codes tell updateLabelReferences and shiftLabelIndex which kind of change was made to
   * the order list.
   */
  public final static int INSTALL_LABEL_REMOVE = 0;
  public final static int INSTALL_LABEL_ADD = 1;
  public final static int INSTALL_LABEL_MOVE_UP = 2;
  public final static int INSTALL_LABEL_MOVE_DOWN = 3;

  private PanelSettingsCustomizerView view;
  private boolean dirty = false;
  private ExternalPropertySaver propertySaver;
  private String labelKeyPrefix;
  private Installer installer;

  public PanelSettingsController(PanelSettingsCustomizerView view) {
    this.view = view;
  } //end of Constructor

  /** 
   * Deal with logic for moving the selected text up.
   */
  public void moveLabelUp(int indexOfLabelToMove)
  {
    // The order list holds label-index strings into getInstallLabels(); its positions are what the
    // user sees.
    Vector installLabelsOrder = installer.getInstallLabelsOrder();
    if (indexOfLabelToMove > 0 && indexOfLabelToMove < installLabelsOrder.size()) {
      // Moving up swaps the entry with its neighbour; index 0 and indexes out of range are
      // ignored.
      installLabelsOrder.insertElementAt(installLabelsOrder.remove(indexOfLabelToMove),
                                         indexOfLabelToMove - 1);
      updateLabelReferences(indexOfLabelToMove, INSTALL_LABEL_MOVE_UP);
      updateSelection(indexOfLabelToMove - 1);
      view.updateInstaller();
      view.refreshPanelUI();
    }
  } //end of moveLabelUp()

	/**
	 * Deal with logic for moving the selected text down.
	 * @param indexOfLabelToMove
	 */
  public void moveLabelDown(int indexOfLabelToMove)
  {
    Vector installLabelsOrder = installer.getInstallLabelsOrder();
    int upperBound = installLabelsOrder.size() - 1;
    // The last entry cannot move down, so the check uses size()-1 as the upper bound.
    if (indexOfLabelToMove >= 0 && indexOfLabelToMove < upperBound) {
      installLabelsOrder.insertElementAt(installLabelsOrder.remove(indexOfLabelToMove),
                                         indexOfLabelToMove + 1);
      updateLabelReferences(indexOfLabelToMove, INSTALL_LABEL_MOVE_DOWN);
      updateSelection(indexOfLabelToMove + 1);
      view.updateInstaller();
      view.refreshPanelUI();
    }
  } //end of moveLabelDown()

  public void editLabel(int selectedIndexFromUI, String newLabel)
  {
    // The UI position is mapped through the order list, and the edit goes to the label slot it
    // points to, not to that position.
    int referencedIndex = Integer.parseInt((String)installer.getInstallLabelsOrder().elementAt(selectedIndexFromUI));
    Vector installLabels = installer.getInstallLabels();
    installLabels.removeElementAt(referencedIndex);
    installLabels.insertElementAt(newLabel,referencedIndex);
    updateSelection(selectedIndexFromUI);
  	view.updateInstaller();
  	view.refreshPanelUI();
  }//end of editLabel()

  /** 
   * Adds a label after the given index, or at the end of the list if the index is out of range.
   */
  public void addLabel(int indexToInsert, String newLabel)
  {

    // An out-of-range index becomes the last position, so the new label is added at the end; with
    // an empty list it becomes -1 and inserts at 0.
    if (indexToInsert<0 || indexToInsert>=installer.getInstallLabelsOrder().size())
    {
      indexToInsert = installer.getInstallLabelsOrder().size()-1;
    }

    int labelIndexToMapTo = findFreeLabelIndex();
    String order = "" + labelIndexToMapTo;
    // A free slot inside the vector is overwritten; a slot equal to size() is appended.
    if (labelIndexToMapTo < installer.getInstallLabelsOrder().size())
    {
      installer.getInstallLabels().removeElementAt(labelIndexToMapTo);
    }

    installer.getInstallLabels().insertElementAt(newLabel,labelIndexToMapTo);
    installer.getInstallLabelsOrder().insertElementAt(order, indexToInsert+1);
    updateLabelReferences(indexToInsert, INSTALL_LABEL_ADD);

    //install label text
    propertySaver.addResourceValueOverride(labelKeyPrefix + (labelIndexToMapTo<10?"0":"") + labelIndexToMapTo, "");
    updateSelection(indexToInsert+1);

    view.updateInstaller();
    view.refreshPanelUI();
  } //end of addLabel()

  /**
   * Returns the lowest label slot that no order entry points to, or the label count if every slot
   * is used.
   */
  private int findFreeLabelIndex()
  {
    int globalLabelCount = installer.getInstallLabels().size();
    boolean[] unreferencedIndexInLabels = new boolean[globalLabelCount];

    // All labels are orphaned until we find references to them.
    for (int i=0; i<globalLabelCount; i++)
    {
      unreferencedIndexInLabels[i]=true;
    }

    // Find out which labels are referenced, and mark them as referenced.
    Iterator labelOrderIterator = installer.getInstallLabelsOrder().iterator();
    while (labelOrderIterator.hasNext())
    {
      String order = (String)labelOrderIterator.next();
      int references = Integer.parseInt(order);
      // Each order value must parse as an int below the label count, or this throws.
      unreferencedIndexInLabels[references]=false;
    }

    for (int i=0; i<globalLabelCount; i++)
    {
      if (unreferencedIndexInLabels[i])
      {
        return i;
      }
    }
    // All are referenced and none are free spaces.
    return globalLabelCount;
  }

  /**
   * Remove the label and it's reference and move all references that follow.
   */
  public void removeLabel(int index)
  {
    if (index<0 || index>=installer.getInstallLabelsOrder().size())
    {
      return;
    }
    Vector installLabelsOrder = installer.getInstallLabelsOrder();
    Vector installLabels = installer.getInstallLabels();
    String order = (String)installLabelsOrder.remove(index);
    int referencedLabel = Integer.parseInt(order);
    // The index is compared with the order list's size, already reduced by one, not with the label
    // vector's size.
    if (referencedLabel < installLabelsOrder.size())
    {
      installLabels.remove(referencedLabel);
      // An empty string is left in the slot so the indexes of the other labels stay the same
      // before trimming.
      installLabels.insertElementAt("", referencedLabel);
    }
    installer.trimInstallLabels();

    // Adjust all references by 1 to reflect new change
    updateLabelReferences(index, INSTALL_LABEL_REMOVE);

    String labelToRemove = labelKeyPrefix + (referencedLabel<10?"0":"") + referencedLabel;
    propertySaver.removeResourceValueOverride(labelToRemove);
    propertySaver.removeResourceKeyReference(labelToRemove);
    updateSelection(index);
    view.updateInstaller();
    view.refreshPanelUI();
  } //end of removeLabel()

  /**
   * Update the selected list index so that it is valid after an operation.
   */
  private void updateSelection(int newSelectedIndex)
  {
    // With an empty list the selection is left alone; otherwise the index is clamped into
    // 0..count-1.
    int labelsCount = installer.getInstallLabelsOrder().size();
    if (labelsCount > 0)
    {
      if (newSelectedIndex < 0)
      {
        view.setSelectedLabelListIndex(0);
      }
      else if (newSelectedIndex >= labelsCount)
      {
        view.setSelectedLabelListIndex(labelsCount-1);
      }
      else
      {
        view.setSelectedLabelListIndex(newSelectedIndex);
      }
    }
  } //end of updateSelection()


  /**
   * Updates the label references of the installer and of its pre- and
   * post-install actions after a change to the label order.
   */
  private void updateLabelReferences(int fromIndex, int howToChange)
  {
    if (installer!=null) {
      Vector postInstallActions = installer.getPostInstallActions();
      Vector preInstallActions = installer.getPreInstallActions();
      // The pre-install actions, the installer's own progress label and the post-install actions
      // are all adjusted, so no reference is missed.
      updateActionLabels( preInstallActions, howToChange, fromIndex);
      updateActionLabel(installer, howToChange, fromIndex);
      updateActionLabels(postInstallActions, howToChange, fromIndex);
    }
  } //end of updateLabelReferences()

  /**
   * Updates the labels for a list of actions.
   */
  private void updateActionLabels(Vector actionVector, int howToChange, int fromIndex)
  {
    Iterator iterator = actionVector.iterator();
    while (iterator.hasNext()) {
      Object o = iterator.next();
      updateActionLabel(o, howToChange, fromIndex);
    }
  } //end of updateActionLabels()

  /**
   * While traversing our installer, action, and all its action groups,
   * discover which install panel actions reference a label, and update
   * these references accordingly.
   */
  private void updateActionLabel(Object o, int howToChange, int fromIndex)
  {
    if (o instanceof ActionGroup && !(o instanceof BuildTimeMergeModule)) {
      // Build time merge modules are not traversed
      updateActionLabels(((ActionGroup) o).getVisualChildrenVector(), howToChange,
                         fromIndex);
    } else if (o instanceof InstallPanelAction) {
      InstallPanelAction panel = (InstallPanelAction) o;
      // Only option 2 holds an index reference, so other options are left unchanged.
      if (panel.getLabelOption()==2) {

        // We will be changing some of these labels
        int rawLabelIndex = panel.getRawLabelIndex();
        panel.setLabelOption(labelOptionFor(rawLabelIndex, fromIndex, howToChange));
        panel.setLabelIndex(shiftLabelIndex(rawLabelIndex, fromIndex, howToChange));
      }
    } else if (o instanceof Installer) {
      Installer installer = (Installer) o;
      if (installer.getInstallProgressLabelOption()==2) {
        int rawLabelIndex = installer.getInstallProgressLabelIndex();
        installer.setInstallProgressLabelOption(labelOptionFor(rawLabelIndex, fromIndex, howToChange));
        installer.setInstallProgressLabelIndex(shiftLabelIndex(rawLabelIndex, fromIndex, howToChange));
      }
    }
    return;
  } //end of updateActionLabel()


  /**
   * Correct the label index depending on the change being made to the label references.
   * Rules:
   * REMOVE: All labels greater than the removed index move down by one.
   * ADD:    All labels greater than the index move up by one.
   * MOVE: If index matches source of move, update index to be destination.  If index matches destination (like swap) update to move source.
   */
  private int shiftLabelIndex(int rawLabelIndex, int fromIndex, int howToChange)
  {
    //rawLabelIndex: the label reference.
    //fromIndex: the index that the change is started at
    //howToChange: Can be: INSTALL_LABEL_ADD, INSTALL_LABEL_REMOVE, INSTALL_LABEL_MOVE_UP, INSTALL_LABEL_MOVE_DOWN
    if (howToChange==INSTALL_LABEL_REMOVE)
    {
      if (rawLabelIndex > fromIndex)
      {
        return rawLabelIndex - 1;
      }
    } // end if REMOVE
    else if (howToChange==INSTALL_LABEL_ADD)
    {
      if (rawLabelIndex > fromIndex)
      {
        return rawLabelIndex + 1;
      }
    } // end if ADD
    else if (howToChange==INSTALL_LABEL_MOVE_UP)
    {
      if (rawLabelIndex == fromIndex)
      {
        return fromIndex-1;
      }
      else if (rawLabelIndex==fromIndex - 1)
      {
        return fromIndex;
      }
    } // end if MOVE UP
    else if (howToChange==INSTALL_LABEL_MOVE_DOWN)
    {
      if (rawLabelIndex == fromIndex)
      {
        return fromIndex+1;
      }
      else if (rawLabelIndex==fromIndex + 1)
      {
        return fromIndex;
      }
    } // end if MOVE DOWN
    return rawLabelIndex;
  } //end of shiftLabelIndex()


  /**
   * Returns 3 if the referenced label is the one being removed,
   * otherwise 2 (the label stays referenced).
   */
  private int labelOptionFor(int rawLabelIndex, int fromIndex, int howToChange)
  {
    // A reference to the removed entry switches to option 3, so it no longer points at a label.
    if (howToChange==INSTALL_LABEL_REMOVE && rawLabelIndex==fromIndex)
    {
    	return 3;
    }
    return 2;
  } //end of labelOptionFor()


  public void fireAutoPopulateLabelsSettingsChanged()
  {
    updateUIControls();
    view.persistAutoPopulateSettings(view.isAutoPopulateLabelsEnabled());
  }

  /**
   * Update all gui buttons, labels, etc to reflect the current
   * state of the label list.  Labels can be edited when auto populate
   * is off, the action can use labels, the label list is not empty
   * and a label is selected in the list.
   */
  public void updateUIControls()
  {
    updateAddButton();
    updateEditButton();
    updateRemoveButton();
    updateMoveUpButton();
    updateMoveDownButton();
    updateLabelListDoubleClickListening();
    updateLabelListToolTip();
  } //end of updateUIControls()

  private boolean canEditSelectedLabel()
  {
    return canModifyLabels() && view.isItemSelectedInLabelList();
  }

  public void updateAddButton()
  {
    view.setAddButtonEnabled(!view.isAutoPopulateLabelsEnabled() && view.canUseLabels());
  }

  public void updateEditButton()
  {
    view.setEditButtonEnabled(canEditSelectedLabel());
  }

  public void updateRemoveButton()
  {
    view.setRemoveButtonEnabled(canEditSelectedLabel());
  }

  public void updateMoveUpButton()
  {
    view.setMoveUpButtonEnabled(canEditSelectedLabel());
  }

  public void updateMoveDownButton()
  {
    view.setMoveDownButtonEnabled(canEditSelectedLabel());
  }

  public void updateLabelListDoubleClickListening()
  {
    view.setLabelListShouldListenToDoubleClicks(canEditSelectedLabel());
  }

  public void updateLabelListToolTip()
  {
    view.setLabelListTooltipEnabled(canModifyLabels());
  }

  private boolean canModifyLabels()
  {
    // An empty list, auto populate being on, or an action that cannot use labels stops all
    // editing.
    return !view.isAutoPopulateLabelsEnabled() && view.canUseLabels() && !view.isLabelListEmpty();
  }

  public void fireLabelListChanged()
  {
    updateEditButton();
    updateRemoveButton();
    updateMoveUpButton();
    updateMoveDownButton();
    updateLabelListDoubleClickListening();
    updateLabelListToolTip();
  }

  public void initialize(Installer installer)
  {
    this.installer = installer;
    this.propertySaver = (ExternalPropertySaver)(installer.getExternalPropertySaver());
    // The prefix holds the installer's reference ID, so each installer's label keys are kept
    // apart.
    labelKeyPrefix = "Installer." + installer.getReferenceID() + ".installLabels.";
  }

  public String getInstallLabelsKeyPrefix()
  {
    return labelKeyPrefix;
  }

  public void autoPopulate()
  {
    DesignerUtil.autoPopulateInstallLabelsVector(installer);
    view.updateInstaller();
    view.refreshPanelUI();
  }
}//end of PanelSettingsController
