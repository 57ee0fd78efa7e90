package unnamed;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
 * The designer's push button. Given the labels of its neighbours, it is as wide as the widest of
 * them, so a row of buttons lines up. It can be the default button of its window, keep a fixed
 * size, or take the minimum width of a dialog button.
 */
public class DesignerButton extends JButton {
	/**
	 * The minimum width in pixels of a dialog-style button.
	 */
	private static final int DIALOG_BUTTON_WIDTH = 80;

	private String[] sizingLabels;
	private boolean defaultButton;
	private boolean fixedSize;
	private boolean dialogStyle;

	public DesignerButton() {
		super();
	}

	public DesignerButton(String text) {
		super(text);
	}

	public DesignerButton(String text, String[] sizingLabels) {
		super(text);
		this.sizingLabels = sizingLabels;
	}

	public DesignerButton(Icon icon) {
		super(icon);
	}

	public DesignerButton(String text, Vector sizingLabels) {
		// sizingLabels must not be null, and each of its elements must be a String.
		this(text, (String[]) sizingLabels.toArray(new String[sizingLabels.size()]));
	}

	public String getLabelText() {
		return getText();
	}

	public void setButtonFont(Font font) {
		setFont(font);
	}

	public void applyFont(Font font) {
		setFont(font);
	}

	/** Makes this the default button of the window it is (or will be) shown in. */
	public void setDefaultButton(boolean defaultButton) {
		this.defaultButton = defaultButton;
		// This is null until the button is in a window. addNotify then applies a pending default.
		JRootPane rootPane = SwingUtilities.getRootPane(this);
		if (rootPane != null && defaultButton) {
			rootPane.setDefaultButton(this);
		} else if (rootPane != null && rootPane.getDefaultButton() == this) {
			// Clears the default only when it is this button, never when it is another button.
			rootPane.setDefaultButton(null);
		}
	}

	public void setDefault(boolean defaultButton) {
		setDefaultButton(defaultButton);
	}

	public void addNotify() {
		super.addNotify();
		if (defaultButton) {
			setDefaultButton(true);
		}
	}

	/** A fixed-size button neither shrinks nor grows beyond its preferred size. */
	public void setFixedSize(boolean fixedSize) {
		this.fixedSize = fixedSize;
		revalidate();
	}

	public void setUniformSize(boolean uniformSize) {
		setFixedSize(uniformSize);
	}

	public void setDialogStyle(boolean dialogStyle) {
		this.dialogStyle = dialogStyle;
		revalidate();
	}

	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		if (sizingLabels != null && getText() != null) {
			FontMetrics metrics = getFontMetrics(getFont());
			int ownWidth = SwingUtilities.computeStringWidth(metrics, getText());
			for (int i = 0; i < sizingLabels.length; i++) {
				if (sizingLabels[i] != null) {
					int width = SwingUtilities.computeStringWidth(metrics, sizingLabels[i]);
					// Takes this button's width with its own text swapped for the label. For
					// example, preferred 70, own text 30 and label 50 give 90. A shorter label
					// never narrows it.
					size.width = Math.max(size.width, size.width - ownWidth + width);
				}
			}
		}
		if (dialogStyle) {
			size.width = Math.max(size.width, DIALOG_BUTTON_WIDTH);
		}
		return size;
	}

	public Dimension getMinimumSize() {
		// Minimum and maximum equal the preferred size, so layouts that honour them keep the
		// button at that size.
		return fixedSize ? getPreferredSize() : super.getMinimumSize();
	}

	public Dimension getMaximumSize() {
		return fixedSize ? getPreferredSize() : super.getMaximumSize();
	}
}
