/*
 * Builds a dialog with a heading label above a scrolling read-only HTML pane and a right-aligned
 * Close button, then packs it. The heading and text can be replaced later; nothing here listens to
 * the Close button, so the caller attaches its action.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** Shows a help text (HTML) under a heading, with a Close button. */
public class HelpDialog extends BaseDialog {
	private final JLabel heading = new JLabel();
	private final JEditorPane text = new JEditorPane("text/html", "");
	private final JButton closeButton = new JButton("Close");

	public HelpDialog(Window owner, boolean modal, Object help) {
		// The window title stays empty; setHeading changes the label, not the title.
		super(owner, "", modal);
		text.setEditable(false);
		JScrollPane scroller = new JScrollPane(text);
		scroller.setPreferredSize(new Dimension(480, 360));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(closeButton);
		JPanel content = new JPanel(new BorderLayout(0, 8));
		content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		content.add(heading, BorderLayout.NORTH);
		content.add(scroller, BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);
		setContentPane(content);
		if (help != null) {
			setHelpText(help.toString());
		}
		pack();
	}

	public void setHeading(String value) {
		heading.setText(value);
	}

	public void setHelpText(String value) {
		text.setText(value);
		// Moving the caret to the start shows a long text from its top.
		text.setCaretPosition(0);
	}

	public JButton getCloseButton() {
		return closeButton;
	}
}
