package unnamed;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 * One row of a property sheet: a label and the component that shows and edits the value. The
 * value is the component's text, or its selection for a check box.
 */
public class PropertyRow {
	protected final String key;
	protected final String label;
	protected final Component component;

	public PropertyRow(String key, String label, Component component) {
		this.key = key;
		this.label = label;
		this.component = component;
	}

	/**
	 * Throws ClassCastException unless the component is a JComponent; returns null for a row
	 * without a component.
	 */
	public JComponent getComponent() {
		return (JComponent)component;
	}

	public Object getValue() {
		if (component instanceof JTextComponent) {
			return ((JTextComponent)component).getText();
		}
		if (component instanceof AbstractButton) {
			return Boolean.valueOf(((AbstractButton)component).isSelected());
		}
		// Any other component, or none, has no value.
		return null;
	}

	/**
	 * Does nothing unless the component is a text component, so a check-box row keeps its state.
	 */
	public void setValue(String value) {
		if (component instanceof JTextComponent) {
			((JTextComponent)component).setText(value);
		}
	}

	/**
	 * Does nothing unless the component is a button; a text row is left unchanged.
	 */
	public void setValue(boolean value) {
		if (component instanceof AbstractButton) {
			((AbstractButton)component).setSelected(value);
		}
	}
}
