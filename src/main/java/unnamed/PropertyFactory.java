package unnamed;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/** Makes the rows of a property sheet. */
public class PropertyFactory {
	/**
	 * One shared factory, made when the class loads; getInstance always returns this same object.
	 */
	private static final PropertyFactory instance = new PropertyFactory();

	public static PropertyFactory getInstance() {
		return instance;
	}

	public MirebexSettingGroup createCategory(String key, String label, Component component) {
		return new MirebexSettingGroup(key, label, component);
	}

	/**
	 * Same as createCategory.
	 */
	public MirebexSettingGroup createGroup(String key, String label, Component component) {
		return createCategory(key, label, component);
	}

	public PropertyItem createProperty(String key, String label, Component component) {
		return new PropertyItem(key, label, component);
	}

	/**
	 * Same as createProperty.
	 */
	public PropertyItem createComponentItem(String key, String label, Component component) {
		return createProperty(key, label, component);
	}

	/** A row with a text field holding the text; the listener hears the user's edits. */
	public PropertyItem createTextProperty(String key, String label, String text, TextActionListener listener, boolean editable) {
		// The field starts with the given text. With editable false the user cannot type, but the
		// listener is still attached.
		IATextField field = new IATextField(text);
		field.setEditable(editable);
		field.addTextActionListener(listener);
		return createProperty(key, label, field);
	}

	/**
	 * Same as createTextProperty.
	 */
	public PropertyItem createTextItem(String key, String label, String text, TextActionListener listener, boolean editable) {
		return createTextProperty(key, label, text, listener, editable);
	}

	/** A row with a check box; the listener hears its clicks. */
	public PropertyItem createCheckItem(String key, String label, String text, boolean selected, ActionListener listener) {
		JCheckBox box = new JCheckBox(text, selected);
		// Not opaque, so the sheet's white background shows through around the box.
		box.setOpaque(false);
		box.addActionListener(listener);
		return createProperty(key, label, box);
	}
}
