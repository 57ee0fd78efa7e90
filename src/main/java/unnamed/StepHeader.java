package unnamed;

/**
 * The header of a wizard step: its picture and message. The step pictures are found below the
 * image base path.
 */
public class StepHeader extends WizardImagePanel {
	/**
	 * All three getters return getImageBasePath() unchanged.
	 */
	public String getImageDirectory() {
		return getImageBasePath();
	}

	public String getImagePath() {
		return getImageBasePath();
	}

	public String getBasePath() {
		return getImageBasePath();
	}
}
