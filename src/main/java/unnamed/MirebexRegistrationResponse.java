/*
 * Carries a registration outcome as three flags and a message array, all set by the constructor
 * and read through getters; two shared arrays hold the resource texts for a saved file and a
 * rejected serial.
 */
package unnamed;

import com.zerog.util.IAResourceBundle;

/**
 * The answer to a registration: registered or not, a warning, or a transmission error, with the
 * title and text to show.
 */
public class MirebexRegistrationResponse {

	/**
	 * The registration manager title first, then the thank-you text, the same title-then-text
	 * order the sender's messages use.
	 */
	public static final String[] FILE_SAVED_MESSAGES = {
		IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.iaRegistrationManager"),
		IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.thanksForRegistering")};

	/**
	 * Invalid serial, then wrong edition; both are read from the resource bundle when the class
	 * loads.
	 */
	public static final String[] SERIAL_ERROR_MESSAGES = {
		IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.invalidSerialNumber"),
		IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.serialNumberForWrongEdition")};

	private boolean registered;
	private boolean warning;
	private boolean transmissionError;
	/**
	 * Handed out by getMessages as is, not copied.
	 */
	private String[] messages;

	public MirebexRegistrationResponse(boolean registered, boolean warning, boolean transmissionError, String[] messages) {
		this.registered = registered;
		this.warning = warning;
		this.transmissionError = transmissionError;
		this.messages = messages;
	}

	public boolean isRegistered() {
		return registered;
	}

	public boolean isWarning() {
		return warning;
	}

	public boolean hasTransmissionError() {
		return transmissionError;
	}

	public String[] getMessages() {
		return messages;
	}
}
