package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * The licence data stored, enciphered, with a baseline VM: its build date, its expiry date and the
 * licence state of the builder (beta, evaluation or licensed).
 */
public class LicenseInfo {

	/**
	 * MM/dd/yyyy. LicenseDataCipher parses with this same pattern, so both must change together.
	 */
	static final String DATE_FORMAT = "MM/dd/yyyy";
	// Days a baseline VM built by an evaluation or a beta build may be used.
	private static final int EVALUATION_DAYS = 10;
	private static final int BETA_DAYS = 45;

	/**
	 * Midnight today in the default time zone. Day counts are therefore whole days, whatever the
	 * hour of the build.
	 */
	static Date today() {
		Calendar calendar = new GregorianCalendar();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	public String getEncryptedCurrentDate() {
		return new MirebexCipher().encryptString(new SimpleDateFormat(DATE_FORMAT).format(today()));
	}

	/**
	 * A licensed builder sets no expiry date.
	 */
	public String getEncryptedExpiryDate() {
		String expiry = "";
		if (LicenseMode.isBeta() || LicenseMode.isEvaluation()) {
			Calendar calendar = new GregorianCalendar();
			calendar.setTime(today());
			// Beta is tested first, so a beta build that is also unlicensed gets 45 days. Calendar
			// rolls over month ends: built on the 25th of a 30-day month, a 10-day expiry is the
			// 5th of the next.
			calendar.add(Calendar.DAY_OF_MONTH, LicenseMode.isBeta() ? BETA_DAYS : EVALUATION_DAYS);
			expiry = new SimpleDateFormat(DATE_FORMAT).format(calendar.getTime());
		}
		return new MirebexCipher().encryptString(expiry);
	}

	public String getEncryptedLicenseState() {
		String state = "licensed";
		// Beta wins over evaluation, as in the expiry date.
		if (LicenseMode.isBeta()) {
			state = "beta";
		} else if (LicenseMode.isEvaluation()) {
			state = "evaluation";
		}
		return new MirebexCipher().encryptString(state);
	}
}
