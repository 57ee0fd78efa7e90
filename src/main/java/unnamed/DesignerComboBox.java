package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Vector;

/**
 * The designer's combo box. Items can be loaded in one call, and selected and read by their
 * text. Text update listeners hear the text of each new selection; they are told by the combo's
 * own action listener, the first one it has.
 */
public class DesignerComboBox extends DashComboBox {
	private final Vector textUpdateListeners = new Vector();
	/** Set while the program fills or selects: those changes fire no item or action events. */
	private boolean quiet;

	public DesignerComboBox() {
		super();
		addActionListener(new TextUpdater());
	}

	public DesignerComboBox(Vector items) {
		super(items);
		addActionListener(new TextUpdater());
	}

	public DesignerComboBox(Object[] items) {
		super(items);
		addActionListener(new TextUpdater());
	}

	public DesignerComboBox(String[] items, boolean editable) {
		this(items);
		setEditable(editable);
	}

	/** Replaces all items. */
	public void setItems(Collection items) {
		setItems(items.toArray());
	}

	public void setItems(Object[] items) {
		// Item and action events stay silent while the list is rebuilt. The finally clears the
		// flag even if an add throws.
		quiet = true;
		try {
			removeAllItems();
			for (int i = 0; i < items.length; i++) {
				addItem(items[i]);
			}
		} finally {
			quiet = false;
		}
	}

	public void setChoices(Collection items) {
		setItems(items);
	}

	public Object getItem(int index) {
		return getItemAt(index);
	}

	/**
	 * Selects the first item equal to the value or with its text. An editable combo takes an
	 * unknown value as typed text; otherwise an unknown value leaves the selection as it is.
	 */
	public void selectItem(Object value) {
		quiet = true;
		try {
			for (int i = 0; i < getItemCount(); i++) {
				Object item = getItemAt(i);
				// Matches by equals or by equal text. Null items never match, and a null value can
				// match only by equals.
				if (item != null && (item.equals(value) || (value != null && item.toString().equals(value.toString())))) {
					setSelectedIndex(i);
					// The finally still clears quiet on this early return.
					return;
				}
			}
			if (isEditable()) {
				setSelectedItem(value);
			}
		} finally {
			quiet = false;
		}
	}

	protected void fireActionEvent() {
		// Changes the program makes do not reach action listeners, TextUpdater included.
		if (!quiet) {
			super.fireActionEvent();
		}
	}

	protected void selectedItemChanged() {
		if (quiet) {
			// Keeps the reminder in step without firing, so the next user selection deselects the
			// right item.
			selectedItemReminder = dataModel.getSelectedItem();
		} else {
			super.selectedItemChanged();
		}
	}

	public void selectItemText(Object value) {
		selectItem(value);
	}

	public void selectByName(Object value) {
		selectItem(value);
	}

	public void selectLabel(Object value) {
		selectItem(value);
	}

	public void selectOption(Object value) {
		selectItem(value);
	}

	public void selectBidiOption(Object value) {
		selectItem(value);
	}

	public void setSelectedString(Object value) {
		selectItem(value);
	}

	public void setSelectedText(Object value) {
		selectItem(value);
	}

	public void setSelectedValue(Object value) {
		selectItem(value);
	}

	/** The text of the selected item, or null when nothing is selected. */
	public String getSelectedString() {
		Object item = getSelectedItem();
		return item == null ? null : item.toString();
	}

	public String getSelectedText() {
		return getSelectedString();
	}

	public String getSelectedValue() {
		return getSelectedString();
	}

	public String getSelectedLabel() {
		return getSelectedString();
	}

	public String getSelectedItemKey() {
		return getSelectedString();
	}

	public void addTextUpdateListener(MirebexTextUpdateListener listener) {
		textUpdateListeners.addElement(listener);
	}

	private class TextUpdater implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			String text = getSelectedString();
			// Takes a snapshot, so a listener added while others are being told does not disturb
			// the loop.
			Object[] targets = textUpdateListeners.toArray();
			for (int i = 0; i < targets.length; i++) {
				((MirebexTextUpdateListener) targets[i]).updateText(text);
			}
		}
	}
}
