/*
 * Wraps a JTextArea in the scroll pane it extends and forwards the text, wrapping, size, colour,
 * font, enabling and focus calls to that area. A TextActionSupport watches the area's document and
 * reports each insert or removal. setText and append run between mute and unmute, and setLines,
 * showMessage and clear go through setText, so text the program sets never reaches listeners.
 * Every add or set listener method adds to the same list, so none of them replaces an earlier
 * listener.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A text area in its own scroll pane. The text methods go to the area, the scroll bar methods to
 * the pane. Text action listeners hear the user's edits only, never setText. Lines wrap at word
 * boundaries unless wrapping is turned off.
 */
public class TextArea extends JScrollPane {
	private final JTextArea area;
	/**
	 * The scroll pane, not the inner area, is the source of every event fired.
	 */
	private final TextActionSupport textActions = new TextActionSupport(this);

	public TextArea() {
		this(null, 0, 0);
	}

	public TextArea(String text) {
		this(text, 0, 0);
	}

	public TextArea(int rows, int columns) {
		this(null, rows, columns);
	}

	public TextArea(String text, int rows, int columns) {
		// A null text gives an empty area.
		area = new JTextArea(text, rows, columns);
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		setViewportView(area);
		// Only the document the area holds now is watched; a document swapped in later would go
		// unreported.
		textActions.watch(area.getDocument());
	}

	public void setText(String text) {
		textActions.mute();
		// The finally block restores the mute count even if setText throws, so later user edits
		// are still reported.
		try {
			area.setText(text);
		} finally {
			textActions.unmute();
		}
		// Moving the caret to the start scrolls the view back to the first line; it changes no
		// text, so it fires nothing.
		area.setCaretPosition(0);
	}

	public String getText() {
		return area.getText();
	}

	public void append(String text) {
		textActions.mute();
		try {
			area.append(text);
		} finally {
			textActions.unmute();
		}
	}

	/** Shows the lines, one a line. */
	public void setLines(String[] lines) {
		// For {"a", "b"} the text becomes "a\nb", with no trailing newline; an empty array clears
		// the area.
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < lines.length; i++) {
			if (i > 0) {
				text.append('\n');
			}
			text.append(lines[i]);
		}
		setText(text.toString());
	}

	public void showMessage(String message) {
		setText(message);
	}

	public void clear() {
		setText("");
	}

	public void setEditable(boolean editable) {
		area.setEditable(editable);
	}

	/**
	 * Changes only line wrapping; the word-boundary style keeps its current value.
	 */
	public void setLineWrap(boolean wrap) {
		area.setLineWrap(wrap);
	}

	/** Wraps long lines at word boundaries, or not at all. */
	public void setWrap(boolean wrap) {
		// Word-boundary wrapping is switched on and off together with line wrapping.
		area.setLineWrap(wrap);
		area.setWrapStyleWord(wrap);
	}

	public void setWrapLines(boolean wrap) {
		setWrap(wrap);
	}

	public void setWordWrap(boolean wrap) {
		setWrap(wrap);
	}

	public void setRows(int rows) {
		area.setRows(rows);
	}

	public void setVisibleRows(int rows) {
		area.setRows(rows);
	}

	public void setColumns(int columns) {
		area.setColumns(columns);
	}

	public void setFont(Font font) {
		super.setFont(font);
		// The area is still null while the JScrollPane constructor installs its look and feel,
		// which sets the font and colours; the null check lets those early calls through.
		if (area != null) {
			area.setFont(font);
		}
	}

	public void setForeground(Color color) {
		super.setForeground(color);
		if (area != null) {
			area.setForeground(color);
		}
	}

	public void setBackground(Color color) {
		super.setBackground(color);
		if (area != null) {
			area.setBackground(color);
		}
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		area.setEnabled(enabled);
	}

	public void requestFocus() {
		// Focus goes to the inner area, so typing lands in the text and not on the scroll pane.
		area.requestFocus();
	}

	public void addTextActionListener(TextActionListener listener) {
		textActions.addListener(listener);
	}

	public void setTextActionListener(TextActionListener listener) {
		// Adds the listener rather than replacing any; a duplicate or null is ignored.
		addTextActionListener(listener);
	}

	public void addTextListener(TextActionListener listener) {
		addTextActionListener(listener);
	}

	public void addTextChangeListener(TextActionListener listener) {
		addTextActionListener(listener);
	}

	public void setTextListener(TextActionListener listener) {
		addTextActionListener(listener);
	}

	public void listen(TextActionListener listener) {
		addTextActionListener(listener);
	}
}
