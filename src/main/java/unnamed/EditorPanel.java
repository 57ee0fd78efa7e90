/*
 * The editor fills the centre and can be swapped later with setEditor. Callers add listeners to
 * the buttons, and the panel itself records no outcome of a press.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * An editor with a title above it and OK, Cancel and (once a listener is set) Revert buttons
 * below it. Closing the window counts as Cancel.
 */
public class EditorPanel extends JPanel {
	private final JButton okButton = new JButton("OK");
	private final JButton cancelButton = new JButton("Cancel");
	private final JButton revertButton = new JButton("Revert");
	private Component editor;

	public EditorPanel(Component editor, String title) {
		// Eight-pixel vertical gap between the title, the editor and the buttons.
		super(new BorderLayout(0, 8));
		setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		if (title != null) {
			add(new JLabel(title), BorderLayout.NORTH);
		}
		setEditor(editor);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(revertButton);
		buttons.add(cancelButton);
		buttons.add(okButton);
		// Hidden until setRevertListener or setApplyListener adds a listener.
		revertButton.setVisible(false);
		add(buttons, BorderLayout.SOUTH);
	}

	/**
	 * Only the previous editor is removed, so repeated calls keep a single centre component.
	 */
	public void setEditor(Component editor) {
		if (this.editor != null) {
			remove(this.editor);
		}
		this.editor = editor;
		add(editor, BorderLayout.CENTER);
	}

	public void registerEditor(Component editor) {
		setEditor(editor);
	}

	/**
	 * Listeners accumulate: calling a set method twice leaves both listeners firing on each click.
	 */
	public void setOkListener(ActionListener l) {
		okButton.addActionListener(l);
	}

	public void setCancelListener(ActionListener l) {
		cancelButton.addActionListener(l);
	}

	public void setRevertListener(ActionListener l) {
		revertButton.addActionListener(l);
		revertButton.setVisible(true);
	}

	/**
	 * Reuses the Revert button under the label Apply, so any revert listeners added earlier fire
	 * too.
	 */
	public void setApplyListener(ActionListener l) {
		revertButton.setText("Apply");
		setRevertListener(l);
	}

	/**
	 * doClick runs the cancel listeners just as a real press of the button would.
	 */
	public void handleWindowClosing() {
		cancelButton.doClick();
	}

	public void fireCancel() {
		handleWindowClosing();
	}
}
