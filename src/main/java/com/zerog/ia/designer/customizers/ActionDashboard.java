/*
 * Abstract customizer panel that shows a DisplaySpace filling its grid, optionally under a titled
 * border, and refreshes the action tree of the container it is attached to after edits. Instances
 * come from DesignerClassProvider through getInstance. setContainer must be called first, because
 * the refresh methods choose their path by the container's type. readjustParentView reloads the
 * tree model and restores the selection, or only repaints. updateParentView tells the model that
 * the selected item changed. For a HostContainer, the tree is found by searching the whole window
 * for an install task.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.AbstractActionsContainer;
import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.TLifeCycle;
import com.zerog.ia.designer.hosts.HostContainer;
import com.zerog.ia.designer.util.DesignerClassProvider;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import unnamed.TreeActionsContainer;
import unnamed.SimpleActionsContainer;
import unnamed.ActionsTree;
import unnamed.DashboardBorder;
import unnamed.ActionsTreeModel;
import unnamed.TreeRootPanel;
import unnamed.TreeContainerPanel;
import unnamed.DesignerFonts;
import unnamed.LifeCycleView;
import unnamed.GridBagPanel;
import unnamed.DisplaySpace;

public abstract class ActionDashboard extends Dashboard implements Customizer,PropertyChangeListener
{

    /**
     * Empty, so property change events delivered to this listener are ignored unless a subclass
     * overrides it.
     */
    public void propertyChange(PropertyChangeEvent e) {}



    private String title="Action";
    public DisplaySpace displaySpace;
    public PropertyChangeListener propertyChangeListener;
    /**
     * Null until setContainer is called; while null, getParentView returns null and
     * readjustParentView does nothing.
     */
    private Container container;

    /**
     * Casts whatever the provider's getCustomizer returns, so a customizer that is not an
     * ActionDashboard raises ClassCastException here.
     */
    public static ActionDashboard getInstance(Container container,Class clazz)
    {
    	DesignerClassProvider designerClassProvider = DesignerClassProvider.getInstance();
    	ActionDashboard actionDashboard = (ActionDashboard) designerClassProvider.getCustomizer(container, clazz);
        return actionDashboard;    	
    }

    public ActionDashboard(String aTitle)
    {
        // The single-argument form always asks for the titled border.
        this(aTitle, true);
    }

    public ActionDashboard(String aTitle, boolean titledBorder)
    {
        super(aTitle);

        title = aTitle;

        setBackground(dashboardBackground);
        initDashboard(null);

        displaySpace = new DisplaySpace();
        // Copies the background that was set above, so the display area matches the dashboard.
        displaySpace.setBackground(getBackground());
        displaySpace.setFont(dashboardFont);

        // The only cell, with weights 1.0 in both directions, so the display space takes all extra
        // room; the -3 top inset pulls it up against the border.
        add(displaySpace,0,0,0,0,GridBagConstraints.BOTH,
                new Insets(-3,0,0,0), GridBagConstraints.CENTER,1.0,1.0);

        if (titledBorder)
        {
            // The title is padded with a space on each side so the text sits apart from the border
            // line.
            setBorder(BorderFactory.createTitledBorder(
                    new DashboardBorder(), " " + aTitle + " ",
                    TitledBorder.LEFT, TitledBorder.TOP, DesignerFonts.titleFont));
        }
    }

    public void setTitle(String aTitle)
    {
        title = aTitle;
        // Installs a titled border even on a dashboard built with titledBorder false.
        setBorder(BorderFactory.createTitledBorder(
            new DashboardBorder(), " " + aTitle + " ",
            TitledBorder.LEFT, TitledBorder.TOP,DesignerFonts.titleFont));
        repaint();
    }

    public void setContainer(Container c)
    {
        this.container = c;
    }

    public Container getContainer()
    {
        return container;
    }

    /**
     * A null item means the tree's current selection. For example, with X selected,
     * readjustParentView(null) reloads the model and selects X again. If nothing is selected, the
     * tree is only reloaded. A SimpleActionsContainer gets a repaint only.
     */
    public void readjustParentView(Object item)
    {
        if (container instanceof TreeActionsContainer)
        {
            ActionsTree tree = getParentView();
            if(item==null)
            {
                // Read before reload, so the selection can be restored afterwards.
                item = tree.getSelectedItem();
            }
            ((ActionsTreeModel)tree.getModel()).reload();
            if(item!=null)
            {
                // Clears any old selection before selecting the item again in the reloaded tree.
                tree.resetSelection();
                tree.selectItem(item);
                ((TreeActionsContainer)container).getTTPanel().refreshPanel();
            }
        }
        else if (container instanceof SimpleActionsContainer)
        {
            getParentView().repaint();
        }
        else if (container instanceof HostContainer)
        {
            // May be the install task's tree from elsewhere in the window rather than the
            // container's own tree.
            ActionsTree tree = (ActionsTree)getTreePanel(getParentView());
            if(item==null)
            {
                item = tree.getSelectedItem();
            }
            ((ActionsTreeModel)tree.getModel()).reload();
            if(item!=null)
            {
                tree.resetSelection();
                tree.selectItem(item);
            }
        }
    }

    private Component getTreePanel(ActionsTree parentTree)
    {
        // The install task's tree, looked up in the window rather than through the fixed nesting
        // of getTreeContainer; without an install task, the tree that the dashboard belongs to.
        TActions install = findInstallTask(SwingUtilities.getRoot(parentTree));
        return install == null ? parentTree : install.getTree();
    }

    /**
     * Depth-first search in child order that returns the first TActions met, including c itself.
     * Components that are not Containers have no children to search.
     */
    private static TActions findInstallTask(Component c)
    {
        if (c instanceof TActions) {
            return (TActions)c;
        }
        Component[] children = c instanceof Container ? ((Container)c).getComponents() : new Component[0];
        for (int i = 0; i < children.length; i++) {
            TActions found = findInstallTask(children[i]);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private Component getTreeContainer(ActionsTree parentTree)
    {
        // Each step casts the child at a fixed index to a fixed type, so this depends on the exact
        // nesting of the designer's panels.
        Component c = getTreeRoot(parentTree);
        return ((TreeRootPanel)c).getComponent(4);
    }

    private Component getTreeRoot(ActionsTree parentTree)
    {
        Component c = getLifeCycleView(parentTree).getComponent(1);

        return ((GridBagPanel)((TActions)c).getComponent(0)).getComponent(0);
    }

    private LifeCycleView getLifeCycleView(ActionsTree parentTree)
    {
        Component host = getWizardHost(parentTree);
        LifeCycleView lc = (LifeCycleView)((TLifeCycle)host).getComponent(1);
        return lc;
    }

    /**
     * Walks seven levels up the component hierarchy from the tree and returns
     * the fourth child found there.
     */
    private Component getWizardHost(ActionsTree parentTree)
    {
        // The tree must sit at least seven containers deep; otherwise a getParent call returns
        // null and the next step throws.
        Container parent = parentTree.getParent();
        parent = parent.getParent();
        parent = parent.getParent();
        parent = parent.getParent();
        parent = parent.getParent();
        parent = parent.getParent();
        parent = parent.getParent();


        return parent.getComponent(3);
    }

    /**
     * Does nothing when there is no tree or no selection. Otherwise it notifies the model of the
     * changed item and reselects it.
     */
    public void updateParentView()
    {
        ActionsTree tree = getParentView();
        Object item;
        if (tree!=null && ((item=tree.getSelectedItem()) != null))
        {
          ((ActionsTreeModel)tree.getModel()).itemChanged(item);
          tree.selectItem(item);
        }
    }

    public ActionsTree getParentView()
    {
        // Only an AbstractActionsContainer supplies a tree; any other container, or none, yields
        // null.
        if (container instanceof AbstractActionsContainer)
        {
            return ((AbstractActionsContainer)container).getTree();
        }
        else
        {
            return null;
        }
    }

}
