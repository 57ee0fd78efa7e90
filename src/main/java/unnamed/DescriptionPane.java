package unnamed;

/**
 * A read-only pane that shows a description, plain or HTML.
 */
public interface DescriptionPane {
	void setContentType(String type);

	void setEditable(boolean editable);

	void setText(String text);
}
