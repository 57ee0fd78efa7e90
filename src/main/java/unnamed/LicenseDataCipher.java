package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Reads the enciphered licence data kept with a baseline VM (see LicenseInfo).
 */
public class LicenseDataCipher {

	/**
	 * Each call makes a new cipher, so calls share no cipher state.
	 */
	public String decrypt(String encrypted) {
		return new MirebexCipher().decryptString(encrypted);
	}

	public String decryptString(String encrypted) {
		return decrypt(encrypted);
	}

	/**
	 * Whether an expiry date (MM/dd/yyyy) has passed; a date that cannot be read counts as passed.
	 */
	public boolean isExpired(String expiryDate) {
		// Compared with today's midnight, so a date equal to today has not passed. The default
		// lenient parse also accepts month 13, rolling it into the next year.
		try {
			Date expiry = new SimpleDateFormat(LicenseInfo.DATE_FORMAT).parse(expiryDate);
			return expiry.before(LicenseInfo.today());
		} catch (ParseException | NullPointerException e) {
			return true;
		}
	}

	public boolean isOutsideWindow(String expiryDate) {
		return isExpired(expiryDate);
	}
}
