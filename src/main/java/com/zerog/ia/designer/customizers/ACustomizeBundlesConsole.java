/*
 * Supplies the CustomizeBundlesConsole description to the same shared bundle customizer panel.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.CustomizeBundlesConsole;

public class ACustomizeBundlesConsole extends ACustomizeBundles
{

  public ACustomizeBundlesConsole()
  {
    super(CustomizeBundlesConsole.DESCRIPTION);
  }
}
