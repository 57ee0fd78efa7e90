/*
 * Provides a rule customizer panel with two string lists and buttons that move the selected items
 * between them, remove them, or ask a subclass to add new ones. Subclasses supply the contents
 * through getLeftItems and getRightItems and apply each change to the rule in the move and remove
 * hooks. After every move or remove, the handler rebuilds both lists from those getters, so the
 * lists always mirror the rule rather than keeping edits of their own. Selection events switch the
 * arrow and remove buttons on and off, and toKey and toDisplayNames translate between stored keys
 * and shown names through getValueMap.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import unnamed.PanelUtil;
import unnamed.DashboardCustomizer;
import unnamed.ItemList;
import unnamed.ActionButton;
import unnamed.GridBagPanel;
import unnamed.TextLabel;

/**
 * The words left and right name the lists, not where they sit. rightList is placed under the
 * do-not-install label in the first columns, and leftList is placed under the install-on label
 * after the button column.
 */
public abstract class RAbstractTwoListCustomizer extends RuleDashboard implements ActionListener, ListSelectionListener, DashboardCustomizer {
    public ItemList leftList;
    public ItemList rightList;
    public ActionButton leftButton;
    public ActionButton rightButton;
    public ActionButton moreButton;
    public ActionButton removeButton;
    public GridBagPanel buttonPanel;

    /**
     * Delegates with an empty title.
     */
    public RAbstractTwoListCustomizer() {
        this("");
    }

    public RAbstractTwoListCustomizer(String title) {
        super(title);

        leftList = new ItemList();
        leftList.setSelectionMode(2);
        // Reports leftList's preferred size, so both lists lay out at the same size even when
        // their item texts differ in width.
        rightList = new ItemList() {
            private Dimension preferredSize = null;

            @Override
            public Dimension getPreferredSize() {
                // both lists share the same size
                return leftList.getPreferredSize();
            }
        };
        rightList.setSelectionMode(2);

        leftList.addListSelectionListener(this);
        rightList.addListSelectionListener(this);

        rightList.setCellRenderer(new VistaHackCellRenderer());
        leftList.setCellRenderer(new VistaHackCellRenderer());

        int borderThickness = 10;

        TextLabel doNotInstall = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.RPlatformChk.doNotInstallOn"));
        TextLabel installOn = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.RPlatformChk.installOn"));
        rightButton = new ActionButton("-->");
        leftButton = new ActionButton("<--");
        // These overridable getters, and supportsEditing below, run inside this constructor,
        // before any subclass field initializers, so overrides must not depend on subclass
        // instance fields.
        moreButton = new ActionButton(getMoreLabel());
        removeButton = new ActionButton(getRemoveLabel());

        displaySpace.add(doNotInstall, 0, 0, 2, 1, 0, new Insets(3, borderThickness, 0, 0), GridBagConstraints.WEST, 0, 0);
        displaySpace.add(rightList, 0, 1, 2, 5, 1, new Insets(1, borderThickness, borderThickness, 0), GridBagConstraints.CENTER, 1.0, 1.0);

        buttonPanel = new GridBagPanel();
        buttonPanel.add(rightButton, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 0, 0);
        buttonPanel.add(leftButton, 0, 1, 1, 1, 2, new Insets(3, 0, 0, 0), GridBagConstraints.CENTER, 0, 0);
        buttonPanel.add(moreButton, 0, 2, 1, 1, 2, new Insets(3, 0, 0, 0), GridBagConstraints.CENTER, 0, 0);
        buttonPanel.add(removeButton, 0, 3, 1, 1, 2, new Insets(3, 0, 0, 0), GridBagConstraints.CENTER, 0, 0);

        displaySpace.add(buttonPanel, 2, 0, 1, 2, 0, new Insets(3, 5, 0, 4), GridBagConstraints.CENTER, 0.0, 1.0);
        displaySpace.add(installOn, 3, 0, 2, 1, 0, new Insets(3, 0, 0, borderThickness), GridBagConstraints.WEST, 0.0, 0.0);
        displaySpace.add(leftList, 3, 1, 2, 5, 1, new Insets(1, 0, borderThickness, borderThickness), GridBagConstraints.CENTER, 1.0, 1.0);

        // Nothing is selected yet, so the arrows and remove start disabled; moreButton stays
        // enabled.
        leftButton.setEnabled(false);
        rightButton.setEnabled(false);
        removeButton.setEnabled(false);

        rightButton.addActionListener(this);
        leftButton.addActionListener(this);
        moreButton.addActionListener(this);
        removeButton.addActionListener(this);

        PanelUtil.preparePanel(displaySpace);

        // When editing is off, only the two arrow buttons remain.
        if (!supportsEditing()) {
            moreButton.setVisible(false);
            removeButton.setVisible(false);
        }
    }

    /**
     * The getters must return non-null arrays, because refreshLists reads their length without a
     * check.
     */
    public abstract String[] getLeftItems();

    public abstract String[] getRightItems();

    /**
     * Receives the selected leftList strings as shown, so implementations translate them with
     * toKey before touching the rule.
     */
    public abstract void moveLeftToRight(String[] items);

    public abstract void moveRightToLeft(String[] items);

    public boolean supportsEditing() {
        return true;
    }

    /**
     * Default does nothing. The handler does not refresh the lists after calling it, so an
     * override must refresh them itself.
     */
    public void showAddDialog() {
    }

    public String getMoreLabel() {
        return "";
    }

    public String getRemoveLabel() {
        return "";
    }

    /**
     * Default ignores removals; a subclass that keeps remove visible overrides both remove hooks.
     */
    public void removeLeftItems(String[] items) {
    }

    public void removeRightItems(String[] items) {
    }

    @Override
    public void setup() {
        // Loads both lists from the rule's current state.
        refreshLists();
    }

    @Override
    public void normalize() {
        super.normalize();
        // Needs a parent container by this point, since getParent's result is used directly.
        buttonPanel.setBackground(this.getParent().getBackground());
    }

    public void actionPerformed(ActionEvent e) {
        // The more path skips the refresh below and only reaches the rule notification at the end.
        if (e.getSource() == moreButton) {
            showAddDialog();
        } else {
            // Both selections are read up front because the remove branch uses both of them.
            int[] leftIndices = leftList.getSelectedIndices();
            int[] rightIndices = rightList.getSelectedIndices();
            if (e.getSource() == leftButton) {
                String[] selected = new String[leftIndices.length];
                for (int i = 0; i < leftIndices.length; i++) {
                    selected[i] = (String) leftList.getItemAt(leftIndices[i]);
                }
                // leftButton ("<--") sends the leftList selection to moveLeftToRight; rightButton
                // does the reverse.
                moveLeftToRight(selected);
            } else if (e.getSource() == rightButton) {
                String[] selected = new String[rightIndices.length];
                for (int i = 0; i < rightIndices.length; i++) {
                    selected[i] = (String) rightList.getItemAt(rightIndices[i]);
                }
                moveRightToLeft(selected);
            } else if (e.getSource() == removeButton) {
                String[] selected = new String[leftIndices.length];
                for (int i = 0; i < leftIndices.length; i++) {
                    selected[i] = (String) leftList.getItemAt(leftIndices[i]);
                }
                // Remove acts on the selections in both lists at once, first leftList and then
                // rightList.
                removeLeftItems(selected);
                String[] selected2 = new String[rightIndices.length];
                for (int i = 0; i < rightIndices.length; i++) {
                    selected2[i] = (String) rightList.getItemAt(rightIndices[i]);
                }
                removeRightItems(selected2);
            }

            // Rebuilding clears the selections, so these synthetic events recompute the buttons.
            // Only the event source matters to valueChanged, so the index range is ignored. With
            // nothing selected, both arrows end disabled, and removeButton takes its state from
            // the last event, which comes from leftList.
            refreshLists();
            valueChanged(new ListSelectionEvent(rightList, 0, leftList.getItemCount(), false));
            valueChanged(new ListSelectionEvent(leftList, 0, rightList.getItemCount(), false));
        }
        // Tells the rule dashboard that the rule changed after any button, including more.
        propertyChange(rule, null, null, null);
        propertyChange(rule, null, null, null);
    }

    /**
     * Each list controls only its own arrow button. removeButton follows whichever list raised the
     * event, not both lists together.
     */
    public void valueChanged(ListSelectionEvent e) {
        if (e.getSource() == leftList) {
            int[] indices = leftList.getSelectedIndices();
            leftButton.setEnabled(indices.length > 0);
            removeButton.setEnabled(indices.length > 0);
        } else if (e.getSource() == rightList) {
            int[] indices = rightList.getSelectedIndices();
            rightButton.setEnabled(indices.length > 0);
            removeButton.setEnabled(indices.length > 0);
        }
    }

    private void refreshLists() {
        // Clearing first keeps repeated refreshes from duplicating items; the items are then added
        // in getter order.
        rightList.removeAllItems();
        leftList.removeAllItems();

        String[] leftItems = getLeftItems();
        String[] rightItems = getRightItems();

        for (int i = 0; i < leftItems.length; i++) {
            leftList.addItem(leftItems[i]);
        }

        for (int i = 0; i < rightItems.length; i++) {
            rightList.addItem(rightItems[i]);
        }
    }

    /**
     * The default empty map makes toKey and toDisplayNames return their input unchanged.
     */
    public Hashtable getValueMap() {
        return new Hashtable();
    }

    /**
     * Looks up in reverse, from a shown name to its key. With the map {"k1" -> "Name One"},
     * toKey("Name One") returns "k1", while toKey("k1") returns "k1" because it is not a value. If
     * several keys share a name, the first one the enumeration yields wins.
     */
    public String toKey(String value) {
        if (getValueMap().containsValue(value)) {
            for (Enumeration e = getValueMap().keys(); e.hasMoreElements(); ) {
                String f = (String) e.nextElement();
                if (((String) getValueMap().get(f)).equals(value)) {
                    return f;
                }
            }
        } else {
            return value;
        }
        return value;
    }

    /**
     * Looks up forward, from key to name, keeping input order. For example, ["k1", "x"] becomes
     * ["Name One", "x"]. Every element must be a String or the cast throws.
     */
    public Vector toDisplayNames(Vector values) {
        Vector results = new Vector();
        for (Enumeration e = values.elements(); e.hasMoreElements(); ) {
            String f = (String) e.nextElement();
            if (getValueMap().containsKey(f)) {
                results.add(getValueMap().get(f));
            } else {
                results.add(f);
            }
        }
        return results;
    }

    /**
     * Gives three particular stored strings a longer label when drawn. The list model keeps the
     * short string, so selections and toKey still see the stored form. A null value would throw,
     * because equals is called on it.
     */
    private class VistaHackCellRenderer extends DefaultListCellRenderer {

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            if (value.equals("Windows Vista")) {
                JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                label.setText("Windows Vista / Windows Server 2008");
                return label;
            } else if (value.equals("Windows 7")) {
                JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                label.setText("Windows 7 / Windows Server 2008 R2");
                return label;
            } else if (value.equals("Windows 8")) {
                JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                label.setText("Windows 8 / Windows 2012 Server");
                return label;
            } else {
                // All other values render with the default text.
                return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            }
        }
    }
}
