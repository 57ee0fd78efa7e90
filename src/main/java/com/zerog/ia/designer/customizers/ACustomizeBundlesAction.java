/*
 * Supplies the CustomizeBundles description to the shared bundle customizer panel.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.CustomizeBundles;

public class ACustomizeBundlesAction extends ACustomizeBundles
{

  public ACustomizeBundlesAction()
  {
    super(CustomizeBundles.DESCRIPTION);
  }
}
