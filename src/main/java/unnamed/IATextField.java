package unnamed;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * The designer's one-line text field; DashTextField and DesignerTextField extend it, because
 * some panels keep a DesignerTextField in an IATextField or DashTextField variable. Text action
 * listeners hear the user's edits only, never setText. The field can refuse characters (a set
 * of invalid ones, or all but digits), cap the length, show a grey hint while empty and select
 * its text when it gains the focus.
 */
public class IATextField extends JTextField {
	/**
	 * Field initializers run after the JTextField constructor, which calls setText while this is
	 * still null.
	 */
	private final TextActionSupport textActions = new TextActionSupport(this);
	private String invalidCharacters;
	private boolean numericOnly;
	private int maxLength;
	private String hintText;
	private boolean selectAllOnFocus;

	public IATextField() {
		// A null text gives an empty document.
		this(null, 0);
	}

	public IATextField(int columns) {
		this(null, columns);
	}

	public IATextField(String text) {
		this(text, 0);
	}

	public IATextField(String text, int columns) {
		super(text, columns);
		((AbstractDocument) getDocument()).setDocumentFilter(new InputFilter());
		textActions.watch(getDocument());
		addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				if (selectAllOnFocus) {
					selectAll();
				}
				// Repaint on every focus change, because the hint is drawn only while the field
				// has no focus.
				repaint();
			}

			public void focusLost(FocusEvent e) {
				repaint();
			}
		});
	}

	public void setText(String text) {
		if (textActions == null) {
			// called by the JTextField constructor, before any listener exists
			super.setText(text);
			return;
		}
		// While muted, listeners hear nothing and InputFilter passes the text unchanged. Text set
		// by code can therefore hold refused characters or go past the maximum length.
		textActions.mute();
		try {
			super.setText(text);
		} finally {
			// In finally, so a failing setText never leaves the field muted for the user's later
			// edits.
			textActions.unmute();
		}
	}

	public void addTextActionListener(TextActionListener listener) {
		textActions.addListener(listener);
	}

	/**
	 * These methods and the set... ones below all add a listener. None of them replaces a listener
	 * that is already registered.
	 */
	public void addTextListener(TextActionListener listener) {
		addTextActionListener(listener);
	}

	public void addTextChangeListener(TextActionListener listener) {
		addTextActionListener(listener);
	}

	public void addTextEventListener(TextActionListener listener) {
		addTextActionListener(listener);
	}

	public void addFieldChangeListener(TextActionListener listener) {
		addTextActionListener(listener);
	}

	public void addPropertyFieldListener(TextActionListener listener) {
		addTextActionListener(listener);
	}

	public void setChangeHandler(TextActionListener listener) {
		addTextActionListener(listener);
	}

	public void addListener(TextActionListener listener) {
		addTextActionListener(listener);
	}

	public void addTextActionHandler(TextActionListener listener) {
		addTextActionListener(listener);
	}

	public void setTextActionListener(TextActionListener listener) {
		addTextActionListener(listener);
	}

	public void setTextListener(TextActionListener listener) {
		addTextActionListener(listener);
	}

	public void listen(TextActionListener listener) {
		addTextActionListener(listener);
	}

	/** Characters the user cannot type or paste into the field. */
	public void setInvalidCharacters(String characters) {
		// Null refuses nothing. Only new input is filtered; text already in the field stays.
		invalidCharacters = characters;
	}

	public void setIllegalCharacters(String characters) {
		setInvalidCharacters(characters);
	}

	public void setInvalidChars(String characters) {
		setInvalidCharacters(characters);
	}

	public void setDisallowedCharacters(String characters) {
		setInvalidCharacters(characters);
	}

	public void setForbiddenCharacters(String characters) {
		setInvalidCharacters(characters);
	}

	public void setForbiddenChars(String characters) {
		setInvalidCharacters(characters);
	}

	/** Whether the user can enter digits only. */
	public void setNumericOnly(boolean numericOnly) {
		// Character.isDigit also accepts non-ASCII digits and refuses '-' and '.'.
		this.numericOnly = numericOnly;
	}

	public void setNumeric(boolean numeric) {
		setNumericOnly(numeric);
	}

	public void setDigitsOnly(boolean digitsOnly) {
		setNumericOnly(digitsOnly);
	}

	/** The most characters the user can enter; 0 means no limit. */
	public void setMaxLength(int maxLength) {
		// Zero or a negative value means no limit. Lowering the limit does not cut text already in
		// the field.
		this.maxLength = maxLength;
	}

	public void setSelectAllOnFocus(boolean selectAllOnFocus) {
		this.selectAllOnFocus = selectAllOnFocus;
	}

	/** Grey text shown while the field is empty and has no focus; it is never part of the text. */
	public void setHintText(String hintText) {
		this.hintText = hintText;
		repaint();
	}

	public void setPromptText(String promptText) {
		setHintText(promptText);
	}

	public void setEmptyText(String emptyText) {
		setHintText(emptyText);
	}

	/** The text the user entered, without the hint. */
	public String getEnteredText() {
		// The hint is only painted, never put in the document, so this is getText.
		return getText();
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (hintText != null && getDocument().getLength() == 0 && !hasFocus()) {
			Insets insets = getInsets();
			// Falls back to grey when the look and feel has no inactive foreground colour.
			Color hintColor = UIManager.getColor("TextField.inactiveForeground");
			g.setColor(hintColor != null ? hintColor : Color.gray);
			g.setFont(getFont());
			FontMetrics metrics = g.getFontMetrics();
			int height = getHeight() - insets.top - insets.bottom;
			// Centred vertically. With 20 pixels inside the insets, a font height of 16 and an
			// ascent of 12, the baseline is at insets.top + 2 + 12.
			g.drawString(hintText, insets.left, insets.top + (height - metrics.getHeight()) / 2 + metrics.getAscent());
		}
	}

	/** Drops refused characters from the user's input and keeps it within the maximum length. */
	private class InputFilter extends DocumentFilter {
		public void insertString(FilterBypass fb, int offset, String text, AttributeSet attrs) throws BadLocationException {
			// An insert is a replace of nothing, so both go through the same rules.
			replace(fb, offset, 0, text, attrs);
		}

		public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
			// Removals (null text) and muted setText calls pass unchanged.
			if (text != null && !textActions.isMuted()) {
				StringBuffer accepted = new StringBuffer();
				for (int i = 0; i < text.length(); i++) {
					char c = text.charAt(i);
					// A character is dropped if either rule refuses it; the rest of pasted text
					// keeps its order.
					if ((numericOnly && !Character.isDigit(c)) || (invalidCharacters != null && invalidCharacters.indexOf(c) >= 0)) {
						continue;
					}
					accepted.append(c);
				}
				text = accepted.toString();
				if (maxLength > 0) {
					// Room is what remains after the replaced part goes. With a maximum of 10, 8
					// characters present and 3 selected, the room is 10 - 5 = 5.
					int room = maxLength - (fb.getDocument().getLength() - length);
					if (text.length() > room) {
						// Room is negative when setText left more than the maximum; Math.max then
						// keeps substring from failing, and nothing is inserted.
						text = text.substring(0, Math.max(room, 0));
					}
				}
			}
			// Text that was filtered down to nothing still replaces the selection, so typing a
			// refused character over a selection deletes it.
			fb.replace(offset, length, text, attrs);
		}
	}
}
