package unnamed;

import java.awt.Component;

import javax.swing.Icon;

/**
 * The designer's label. It can name the field it labels.
 */
public class DesignerLabel extends DashLabel implements Normalizable {
	public DesignerLabel() {
		super();
	}

	public DesignerLabel(String text) {
		super(text);
	}

	public DesignerLabel(Icon icon) {
		super(icon);
	}

	public DesignerLabel(String text, int alignment) {
		super(text, alignment);
	}

	/**
	 * setField, attachField and setLabeledComponent are the same call to setLabelFor, kept under
	 * three names.
	 */
	public void setField(Component field) {
		setLabelFor(field);
	}

	public void attachField(Component field) {
		setLabelFor(field);
	}

	public void setLabeledComponent(Component field) {
		setLabelFor(field);
	}

	/** Takes the background of the panel the label was placed in. */
	public void normalize() {
		// A label with no parent keeps its own background but is still revalidated.
		if (getParent() != null) {
			setBackground(getParent().getBackground());
		}
		revalidate();
	}
}
