/*
 * LicenseFileRegistrar whose constructor hands its registration settings straight to the
 * superclass.
 */
package unnamed;

public class LicenseFileRegistration extends LicenseFileRegistrar {

	public LicenseFileRegistration(RegistrationSettings settings) {
		super(settings);
	}
}
