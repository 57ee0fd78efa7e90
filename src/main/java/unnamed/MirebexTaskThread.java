package unnamed;

import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Runs a task while a (modal) progress window is shown, and closes the window when the task ends.
 * With keepWindow the window is only hidden, otherwise it is disposed.
 */
public class MirebexTaskThread extends Thread {
	private final Runnable task;
	private final Window window;
	private final boolean keepWindow;
	private volatile boolean done;

	public MirebexTaskThread(Runnable task, Window window, boolean keepWindow) {
		this.task = task;
		this.window = window;
		this.keepWindow = keepWindow;
	}

	public void run() {
		try {
			task.run();
		} finally {
			// Set before the window closes, even if the task throws.
			done = true;
			// The window calls go to the event dispatch thread, as Swing requires.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					window.setVisible(false);
					if (!keepWindow) {
						window.dispose();
					}
				}
			});
		}
	}

	public boolean isDone() {
		return done;
	}
}
