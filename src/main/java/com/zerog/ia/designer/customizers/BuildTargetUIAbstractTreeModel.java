/*
 * Abstract tree model base joining TreeModelSupport with TreeModel, adding nothing.
 */
package com.zerog.ia.designer.customizers;

import javax.swing.tree.TreeModel;

public abstract class BuildTargetUIAbstractTreeModel extends TreeModelSupport
       implements TreeModel {
   
}
