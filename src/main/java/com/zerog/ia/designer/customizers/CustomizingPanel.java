package com.zerog.ia.designer.customizers;

import unnamed.GridBagPanel;

/**
 * A base class for designer panels that edit one object given to setObject.
 */
public abstract class CustomizingPanel extends GridBagPanel{
  public CustomizingPanel() {
  }

  /**
   * Sets the object being customized.
   */
  public abstract void setObject(Object object);

}
