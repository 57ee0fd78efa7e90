package unnamed;

import java.awt.Color;

/**
 * A component that shows text of a given content type.
 */
public interface MirebexTextDisplay {
	/**
	 * The type may be ignored; MirebexTextArea shows everything as plain text.
	 */
	void setDisplayContentType(String type);

	void setText(String text);

	void setEditable(boolean editable);

	void setBackground(Color color);
}
