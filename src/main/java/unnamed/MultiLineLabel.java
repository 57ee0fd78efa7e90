package unnamed;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.text.View;

/**
 * A label whose text wraps at word boundaries: a read-only, transparent text area in the label
 * font. With a wrap width set, its preferred size is that width and the height the text needs.
 */
public class MultiLineLabel extends JTextArea implements Normalizable {
	/**
	 * Zero or less means no wrap width, so the text area's own preferred size applies.
	 */
	private int wrapWidth;

	public MultiLineLabel(String text) {
		super(text);
		// Not editable, not focusable and not opaque, so it acts like a label and the parent's
		// background shows through.
		setEditable(false);
		setFocusable(false);
		setLineWrap(true);
		setWrapStyleWord(true);
		setOpaque(false);
		setBorder(null);
		setFont(UIManager.getFont("Label.font"));
		setForeground(UIManager.getColor("Label.foreground"));
	}

	public void setWrapWidth(int wrapWidth) {
		this.wrapWidth = wrapWidth;
		// Revalidate so the layout asks for the new preferred size.
		revalidate();
	}

	public Dimension getPreferredSize() {
		if (wrapWidth <= 0) {
			return super.getPreferredSize();
		}
		Insets insets = getInsets();
		View view = getUI().getRootView(this);
		// Lays the text out at the wrap width less the insets, with unlimited height, so the view
		// reports the wrapped height.
		view.setSize(wrapWidth - insets.left - insets.right, Integer.MAX_VALUE);
		// The span is a float, and rounding up keeps the last line whole: 47.2 becomes 48.
		int height = (int) Math.ceil(view.getPreferredSpan(View.Y_AXIS));
		return new Dimension(wrapWidth, height + insets.top + insets.bottom);
	}

	/** Takes the background of the panel the label was placed in and wraps again to its width. */
	public void normalize() {
		if (getParent() != null) {
			setBackground(getParent().getBackground());
		}
		revalidate();
	}
}
