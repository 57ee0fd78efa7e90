package unnamed;

/** Hears the user's changes in a background chooser: the behaviour (0 default, 1 colour) and the colour. */
public interface BackgroundSettingsListener {
	void setBehavior(int behavior);

	/**
	 * Called for a colour change, separately from setBehavior.
	 */
	void setColor(int colorRGB);
}
