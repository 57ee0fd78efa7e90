/*
 * Keeps a list of TreeModelListeners and relays each of the four tree-model event kinds to them,
 * for a tree model to delegate its listener handling to.
 */
package com.zerog.ia.designer.customizers;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

public class TreeModelSupport {

    private Vector listeners;

    public TreeModelSupport() {
        listeners = new Vector();
    }

    /**
     * Null and already-registered listeners are ignored, so each listener receives each event
     * once.
     */
    public void addTreeModelListener(TreeModelListener listener) {
	    if (listener != null && !listeners.contains(listener)) {
	        listeners.addElement(listener);
	    }
    }

    public void removeTreeModelListener(TreeModelListener listener) {
	    if (listener != null) {
	        listeners.removeElement(listener);
	    }
    }

    /**
     * Listeners are called in the order they were added, each with the same event object.
     */
    public void fireTreeNodesChanged(TreeModelEvent e) {
	    Enumeration listenersCopy = listeners.elements();
	    while (listenersCopy.hasMoreElements()) {
	        TreeModelListener listener = (TreeModelListener)listenersCopy.nextElement();
	        listener.treeNodesChanged(e);
	    }
    }

    public void fireTreeNodesInserted(TreeModelEvent e) {
	    Enumeration listenersCopy = listeners.elements();
	    while (listenersCopy.hasMoreElements()) {
	        TreeModelListener listener = (TreeModelListener)listenersCopy.nextElement();
	        listener.treeNodesInserted(e);
	    }
    }

    public void fireTreeNodesRemoved(TreeModelEvent e) {
	    Enumeration listenersCopy = listeners.elements();
	    while (listenersCopy.hasMoreElements()) {
	        TreeModelListener listener = (TreeModelListener)listenersCopy.nextElement();
	        listener.treeNodesRemoved(e);
	    }
    }

    public void fireTreeStructureChanged(TreeModelEvent e) {
	    Enumeration listenersCopy = listeners.elements();
	    while (listenersCopy.hasMoreElements()) {
	        TreeModelListener listener = (TreeModelListener)listenersCopy.nextElement();
	        listener.treeStructureChanged(e);
	    }
	}
}
