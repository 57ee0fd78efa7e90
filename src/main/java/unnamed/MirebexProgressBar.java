package unnamed;

import javax.swing.JProgressBar;

/**
 * A progress bar from 0 to 100.
 */
public class MirebexProgressBar extends JProgressBar implements ProgressIndicator {

	/**
	 * Range 0 to 100, so a value reads as percent done.
	 */
	public MirebexProgressBar() {
		super(0, 100);
	}
}
