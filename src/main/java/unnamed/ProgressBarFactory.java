package unnamed;

/**
 * Makes the designer's progress bars: style 0 is a bar that only shows that work is going on, any
 * other style a bar that shows a percentage set with setValue.
 */
public class ProgressBarFactory {

	public static MirebexProgressBar create(int style) {
		MirebexProgressBar bar = new MirebexProgressBar();
		// Only style 0 is indeterminate; every other value gives a percentage bar.
		bar.setIndeterminate(style == 0);
		return bar;
	}

	/**
	 * Another name for create(style).
	 */
	public static MirebexProgressBar createProgressBar(int style) {
		return create(style);
	}
}
