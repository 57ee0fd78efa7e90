/*
 * Builds a dialog with the message above an indeterminate progress bar, inside a 12-pixel empty
 * border, and packs it to fit.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/** A message over an indeterminate progress bar, shown while a task runs. */
public class MirebexProgressDialog extends BaseDialog {
	public MirebexProgressDialog(Window owner, String title, String message, boolean modal) {
		super(owner, title, modal);
		JProgressBar bar = new JProgressBar();
		// No value is set on the bar, so it animates without a percentage while the task runs.
		bar.setIndeterminate(true);
		JPanel content = new JPanel(new BorderLayout(0, 8));
		content.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		content.add(new JLabel(message), BorderLayout.NORTH);
		content.add(bar, BorderLayout.CENTER);
		setContentPane(content);
		pack();
	}
}
