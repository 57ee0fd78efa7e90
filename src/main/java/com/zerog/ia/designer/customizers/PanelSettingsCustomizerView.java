/*
 * View side of PanelSettingsController: the controller reads auto-populate, label-list and
 * selection state through it, and pushes back button states, selection and refresh calls.
 */
package com.zerog.ia.designer.customizers;

public interface PanelSettingsCustomizerView {

  void setAddButtonEnabled(boolean b);

  void setEditButtonEnabled(boolean b);

  void setRemoveButtonEnabled(boolean b);

  void setMoveUpButtonEnabled(boolean b);

  void setMoveDownButtonEnabled(boolean b);

  void persistAutoPopulateSettings(boolean autoPopulateLabelsEnabled);

  void setLabelListShouldListenToDoubleClicks(boolean b);

  void setLabelListTooltipEnabled(boolean b);

  boolean isAutoPopulateLabelsEnabled();

  boolean canUseLabels();

  boolean isLabelListEmpty();

  boolean isItemSelectedInLabelList();

  /**
   * Receives the list index to select, which the controller clamps to the list's range before
   * calling.
   */
  void setSelectedLabelListIndex(int labelsCount);

  void updateInstaller();

  void refreshPanelUI();

}
