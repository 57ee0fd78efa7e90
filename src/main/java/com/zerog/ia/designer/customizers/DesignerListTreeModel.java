package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.ComponentDependency;
import com.zerog.ia.installer.DesignerListNode;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Project;
import com.zerog.ia.installer.actions.Subinstaller;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;

import unnamed.ListTreeModel;

public class DesignerListTreeModel extends ListTreeModel implements TreeExpansionListener{
  private TDesignerList list;

  public DesignerListTreeModel(TDesignerList list) {
    super(list);
    this.list = list;
  }

  /**
   * Get the node at the given row
   */
  public Object getNodeAtRow(int row){
    Object node = null;
    //Check that the list isn't null.
    if (list != null){
      node = getChild(rootNode, 0);
      //We can't seek in a list, so we have to just iterate through it until
      //we reach the row that was requested.
      while(row > 0 && node != null){
        node = findNextNode(node);
        row--;
      }
    }
    return(node);
   }

   /**
    * Finds the next node which will become visible when a given node is
    * expanded or collapsed.
    */
  private Object findNextNode(Object node){
    Object returnNode = null;

    if (node != null){
      //First check if this node's first child is visible. Note that we
      //do not check if the node is "leaf" - if it allows children, but
      //has none, then returnNode will still be null at the end here.
      if (isNodeExpanded(node)){
        returnNode = getChild(node, 0);
      }

      //If we didn't pick up a child, then try the next sibling of this node.
      if (returnNode == null){
        returnNode = getNextSiblingOfNode(node);
      }


      //If we don't have a return node by now, switch to next siblings of
      //parent until we find the base node.
      while(returnNode == null){
        node = getParentOfNode(node);
        if (node == null || node == rootNode){
          returnNode = rootNode;
        } else {
          returnNode = getNextSiblingOfNode(node);
        }
      }

      // Reaching the root means there is no next visible node.
      if (returnNode == rootNode) returnNode = null;

    }

    return (returnNode);
  }

  public Object getNextSiblingOfNode(Object node){
    Object returnValue = null;
    InstallPiece piece = (InstallPiece)node;
    // Only projects, subinstallers and dependencies have siblings here; every other kind returns
    // null.
    if (!(piece instanceof Project) && !(piece instanceof Subinstaller) && !(piece instanceof ComponentDependency)){
      return returnValue;
    }
    int index = list.getObjectsList().indexOf(piece);
    // When the piece is not in the list, indexOf gives -1, so this returns the first element.
    if (index < list.getObjectsList().size() - 1){
      returnValue = list.getObjectsList().elementAt(index + 1);
    }
    return (returnValue);
    }

  /**
   * Gets the number of children of a given node. Returns zero if the
   * node is a leaf.
   */
  public int getChildCount(Object node){
    int returnValue = 0;
    // Only the root has children, and it has none while the list, project or list owner is
    // missing.
    if (node == rootNode){
      if (list != null){
        if (list.getProject() != null){
          if (list.getListOwner() != null){
            returnValue = list.getObjectsList().size();
          }
        }
      }
    }
    return (returnValue);
  }

  public Object getChild(Object node, int index){
    Object returnValue = null;
    if (node == rootNode){
      Object project = list.getProject();
      // Unlike getChildCount, this does not check the list owner, and an index past the end gives
      // null.
      if (project != null && project instanceof InstallPiece && list.getObjectsList().size() > index){
        returnValue = list.getObjectsList().elementAt(index);
      }
    }
    return (returnValue);
  }

  public String getNodeName(Object node){
    String name = "";
    if (node != rootNode){
      DesignerListNode d = (DesignerListNode)(node);
      name = d.getVisualNameSelf();
    } else {
      name = "Root";
    }
    return (name);
  }

  public Object getParentOfNode(Object node){
    return (null);
  }

  public boolean isLeaf(Object node){
    // This compares with root, whereas the other methods compare with rootNode.
    if (node == root){
      return (false);
    } else {
      return(true);
    }
  }

  /**
   * Counts the root's children one by one until getChild returns null, adding the extra rows for
   * any expanded child.
   */
  public int getRowCount(){
    int count = 0;
    int index = 0;
    if (list != null){
      Object node = getChild(rootNode, index++);
      while (node != null){
        if (isNodeExpanded(node)){
          count += countExpandedRows(node);
        } else {
          count++;
        }
        node = getChild(rootNode, index++);
      }
    }

    return (count);
  }

  /**
   * Counts the rows shown for a node and its expanded descendants.
   */
  private int countExpandedRows(Object node){
    int count = 1;

    if (isNodeExpanded(node)){
      int index = 0;
      Object child = getChild(node, index++);
      while (child != null){
        // This checks the parent node, which is already known to be expanded, so every child is
        // counted.
        if (isNodeExpanded(node)){
          count += countExpandedRows(child);
        }
        child = getChild(node, index++);
      }
    }

    return (count);
   }

   public boolean isNodeExpanded(Object node){
      return (((InstallPiece)node).isNodeExpanded());
   }

   /**
    * The expanded state is stored on the InstallPiece itself, and the node is also selected in the
    * list.
    */
   public void treeExpanded(TreeExpansionEvent e){
      InstallPiece piece = (InstallPiece)e.getPath().getLastPathComponent();
      piece.setNodeExpanded(true);
      list.selectNode(piece);
   }

   public void treeCollapsed(TreeExpansionEvent e){
      InstallPiece piece = (InstallPiece)e.getPath().getLastPathComponent();
      piece.setNodeExpanded(false);
      list.selectNode(piece);
   }

   public void selectionChanged(TreeSelectionEvent e){
     list.selectionChanged(e, (javax.swing.tree.TreeNode) rootNode);
  }

}
