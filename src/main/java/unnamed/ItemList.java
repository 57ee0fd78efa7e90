/*
 * Wraps one JList in a scroll pane and sends the list's events on again with the ItemList as
 * source. Each selection event reaches the list selection listeners, including events still
 * adjusting. Only once the change is settled, and not caused by clearSelection, are the action
 * listeners added through addSelectionListener told, and then the item listeners. A double click
 * on a row goes first to listeners added by addActionListener, then to double-click listeners.
 * Most other methods are aliases that forward to the model or the JList.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A list of items in its own scroll pane. Every event it sends has the list itself as source:
 * selection listeners hear each finished selection change, action listeners a double click on
 * an item, double-click listeners the same. While the list is empty it can show a grey message.
 */
public class ItemList extends JScrollPane implements ItemSelectable {
	/**
	 * Holds the items; every add, remove and count goes through it, and the painted message checks
	 * it for emptiness.
	 */
	private final DefaultListModel model = new DefaultListModel();
	private final JList list;
	/**
	 * ListSelectionListeners, which are told of every change, including adjusting ones.
	 */
	private final Vector selectionListeners = new Vector();
	/**
	 * ActionListeners told only of settled changes that were not made by clearSelection.
	 */
	private final Vector selectionActionListeners = new Vector();
	/**
	 * True only while clearSelection runs, so that selectionChanged can tell a clear made by the
	 * code from a user's change.
	 */
	private boolean clearing;
	private final Vector itemListeners = new Vector();
	/**
	 * DoubleClickListeners; addDoubleClickListener keeps out duplicates.
	 */
	private final Vector doubleClickListeners = new Vector();
	/**
	 * While this is null, an empty list shows nothing.
	 */
	private String message;

	public ItemList() {
		list = new JList(model) {
			protected void paintComponent(Graphics g) {
				super.paintComponent(g);
				// Painted after the normal list so the text sits on the empty background; once any
				// item is present, nothing is drawn.
				if (message != null && model.isEmpty()) {
					Insets insets = getInsets();
					g.setColor(Color.gray);
					g.setFont(getFont());
					// The baseline is the top inset plus the font ascent, so the top of the text
					// meets the inner edge; x sits 2 pixels inside the left inset.
					g.drawString(message, insets.left + 2, insets.top + g.getFontMetrics().getAscent());
				}
			}
		};
		// Starts in single selection; setSelectionMode or setMultipleMode can change this.
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setViewportView(list);
		list.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				selectionChanged(e);
			}
		});
		list.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// locationToIndex returns the nearest row, so this test only rules out an empty
				// list (-1); a double click below the last row still counts as a click on that
				// row.
				if (e.getClickCount() == 2 && list.locationToIndex(e.getPoint()) >= 0) {
					doubleClicked();
				}
			}
		});
	}

	/**
	 * The items are added in array order.
	 */
	public ItemList(Object[] items) {
		this();
		setItems(items);
	}

	public void addItem(Object item) {
		model.addElement(item);
	}

	public void removeItem(Object item) {
		model.removeElement(item);
	}

	public void removeAllItems() {
		model.removeAllElements();
	}

	public void clearItems() {
		removeAllItems();
	}

	public void setItems(Collection items) {
		// Replaces the items rather than appending them; with a null collection the old items are
		// already gone when the iterator call throws.
		model.removeAllElements();
		for (Iterator i = items.iterator(); i.hasNext();) {
			model.addElement(i.next());
		}
	}

	public void setItems(Object[] items) {
		model.removeAllElements();
		// Same as the collection version; a null array throws after the old items have been
		// removed.
		for (int i = 0; i < items.length; i++) {
			model.addElement(items[i]);
		}
	}

	public void setLabels(Collection items) {
		setItems(items);
	}

	public void setListData(Object[] items) {
		setItems(items);
	}

	public void addTag(Object tag) {
		addItem(tag);
	}

	public void removeTag(Object tag) {
		removeItem(tag);
	}

	public void clearTags() {
		removeAllItems();
	}

	public void addDisplayName(Object name) {
		addItem(name);
	}

	/** Shows the message in grey while the list has no items. */
	public void showMessage(String message) {
		// Repaint is needed because nothing else redraws an empty list when only the message
		// changes.
		this.message = message;
		list.repaint();
	}

	public int getItemCount() {
		return model.getSize();
	}

	public int getCount() {
		return getItemCount();
	}

	public int getLabelCount() {
		return getItemCount();
	}

	public int getRowCount() {
		return getItemCount();
	}

	public int getTagCount() {
		return getItemCount();
	}

	public Object getItemAt(int index) {
		// An index out of range throws from the model.
		return model.getElementAt(index);
	}

	/**
	 * -1 when nothing is selected.
	 */
	public int getSelectedIndex() {
		return list.getSelectedIndex();
	}

	public int getSelectedItemIndex() {
		return list.getSelectedIndex();
	}

	public int getSelectionIndex() {
		return list.getSelectedIndex();
	}

	public int getSelectedRow() {
		return list.getSelectedIndex();
	}

	public int[] getSelectedIndices() {
		return list.getSelectedIndices();
	}

	public Object getSelectedValue() {
		return list.getSelectedValue();
	}

	public Object getSelectedItem() {
		return list.getSelectedValue();
	}

	public Object getSelectedTag() {
		return list.getSelectedValue();
	}

	public Object[] getSelectedObjects() {
		// In multiple mode, all selected values in index order; an empty array when nothing is
		// selected.
		return list.getSelectedValuesList().toArray();
	}

	public void setSelectedIndex(int index) {
		list.setSelectedIndex(index);
	}

	public void setSelectedIndices(int[] indices) {
		list.setSelectedIndices(indices);
	}

	public void selectIndex(int index) {
		list.setSelectedIndex(index);
	}

	public void selectRow(int index) {
		list.setSelectedIndex(index);
	}

	public void setSelectedValue(Object item) {
		// true also scrolls the matched row into view; items are matched with equals.
		list.setSelectedValue(item, true);
	}

	public void selectItem(Object item) {
		list.setSelectedValue(item, true);
	}

	/** Clearing the selection from the code is not a choice of the user: selection action listeners do not hear it. */
	public void clearSelection() {
		// Set before clearing because JList fires the selection event inside clearSelection; plain
		// selection listeners still hear it, but action and item listeners do not. The finally
		// resets the flag even if a listener throws.
		clearing = true;
		try {
			list.clearSelection();
		} finally {
			clearing = false;
		}
	}

	public void scrollToIndex(int index) {
		list.ensureIndexIsVisible(index);
	}

	public void ensureIndexIsVisible(int index) {
		list.ensureIndexIsVisible(index);
	}

	public void setSelectionMode(int mode) {
		list.setSelectionMode(mode);
	}

	public void setMultipleMode(boolean multiple) {
		list.setSelectionMode(multiple ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
	}

	public void setVisibleRowCount(int rows) {
		list.setVisibleRowCount(rows);
	}

	public void setVisibleRows(int rows) {
		list.setVisibleRowCount(rows);
	}

	public void setCellRenderer(ListCellRenderer renderer) {
		list.setCellRenderer(renderer);
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// The inner list takes the clicks and does the painting, so it has to be enabled or
		// disabled too.
		list.setEnabled(enabled);
	}

	public void setToolTipText(String text) {
		super.setToolTipText(text);
		// Guarded because these setters can run from the superclass constructor, before list is
		// assigned.
		if (list != null) {
			list.setToolTipText(text);
		}
	}

	public void setFont(Font font) {
		super.setFont(font);
		// Font setup while the scroll pane is being constructed reaches here while list is still
		// null.
		if (list != null) {
			list.setFont(font);
		}
	}

	public void requestFocus() {
		// Focus goes to the inner list, which handles keys and selection.
		list.requestFocus();
	}

	public void addSelectionListener(ListSelectionListener listener) {
		selectionListeners.addElement(listener);
	}

	public void addListSelectionListener(ListSelectionListener listener) {
		// Both names add to the same vector as the first overload; the ActionListener overload
		// stores elsewhere.
		selectionListeners.addElement(listener);
	}

	/** The action listener hears each finished selection change. */
	public void addSelectionListener(ActionListener listener) {
		selectionActionListeners.addElement(listener);
	}

	public void addItemListener(ItemListener listener) {
		itemListeners.addElement(listener);
	}

	public void removeItemListener(ItemListener listener) {
		itemListeners.removeElement(listener);
	}

	/** The action listener hears a double click on an item. */
	public void addActionListener(ActionListener listener) {
		// Kept in JComponent's listenerList, apart from the selection action listeners, so these
		// hear only double clicks.
		listenerList.add(ActionListener.class, listener);
	}

	public void addDoubleClickListener(DoubleClickListener listener) {
		// Duplicate adds are ignored here, unlike for the other listener kinds.
		if (!doubleClickListeners.contains(listener)) {
			doubleClickListeners.addElement(listener);
		}
	}

	public void removeDoubleClickListener(DoubleClickListener listener) {
		doubleClickListeners.removeElement(listener);
	}

	private void selectionChanged(ListSelectionEvent e) {
		// Re-created with this ItemList as source, keeping the original indices and adjusting
		// flag.
		ListSelectionEvent event = new ListSelectionEvent(this, e.getFirstIndex(), e.getLastIndex(), e.getValueIsAdjusting());
		// Copied to an array so a listener may add or remove listeners while being told.
		Object[] targets = selectionListeners.toArray();
		for (int i = 0; i < targets.length; i++) {
			((ListSelectionListener) targets[i]).valueChanged(event);
		}
		// Adjusting events, such as those during a drag, and clears made by the code stop here,
		// after only the plain selection listeners were told.
		if (e.getValueIsAdjusting() || clearing) {
			return;
		}
		targets = selectionActionListeners.toArray();
		for (int i = 0; i < targets.length; i++) {
			((ActionListener) targets[i]).actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "select"));
		}
		// The item event carries the new selected value: null gives DESELECTED, anything else
		// SELECTED, so moving from A to B sends a single SELECTED event for B.
		Object selected = list.getSelectedValue();
		targets = itemListeners.toArray();
		for (int i = 0; i < targets.length; i++) {
			((ItemListener) targets[i]).itemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, selected, selected == null ? ItemEvent.DESELECTED : ItemEvent.SELECTED));
		}
	}

	private void doubleClicked() {
		// Action listeners hear the command open first, then the double-click listeners are told.
		ActionListener[] actionListeners = listenerList.getListeners(ActionListener.class);
		for (int i = 0; i < actionListeners.length; i++) {
			actionListeners[i].actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "open"));
		}
		Object[] targets = doubleClickListeners.toArray();
		for (int i = 0; i < targets.length; i++) {
			((DoubleClickListener) targets[i]).mouseDoubleClicked(new DoubleClickEvent(this));
		}
	}
}
