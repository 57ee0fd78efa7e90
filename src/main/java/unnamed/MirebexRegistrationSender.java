package unnamed;

import com.zerog.util.IAResourceBundle;

/**
 * Sends a registration to the vendor's registration server. No address of that server is known
 * to this build, so sending always ends in a transmission error; the user can then save the
 * registration to a file instead.
 */
public class MirebexRegistrationSender {

	/**
	 * The registration details are not kept, and send does not depend on them.
	 */
	public MirebexRegistrationSender(String firstName, String lastName, String company, String address0, String address1, String city, String state, String zipCode, String country, String phone, String email, String serialNumber, String productCode, String version, String machineCode) {
	}

	public MirebexRegistrationResponse send() {
		// Not registered, no warning, and a transmission error. The messages are the heading and
		// then the text, as in FILE_SAVED_MESSAGES.
		return new MirebexRegistrationResponse(false, false, true, new String[] {
			IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.iaRegistrationManager"),
			IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.iaCouldNotConnect")});
	}
}
