package unnamed;

import java.awt.Color;
import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;

/**
 * Editor pane for showing text or HTML, from a string or from a URL.
 */
public class TextPane extends JEditorPane implements DescriptionPane, MirebexTextDisplay, Normalizable {
	public TextPane() {
		super();
	}

	public TextPane(URL url) throws IOException {
		super(url);
	}

	public void setDisplayContentType(String type) {
		setContentType(type);
	}

	/** Colour of the text, also for HTML that sets none itself. */
	public void setTextColor(Color color) {
		// Without this property the HTML view keeps its own default text colour and ignores the
		// component's foreground.
		putClientProperty(HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
		setForeground(color);
	}

	/** Takes the background of the panel the pane was placed in. */
	public void normalize() {
		// Before the pane is added there is no parent, and the background is left as it is.
		if (getParent() != null) {
			setBackground(getParent().getBackground());
		}
		revalidate();
	}
}
