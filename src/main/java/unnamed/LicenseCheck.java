package unnamed;

/**
 * Holds the status type, which LicenseServerClient also exposes by inheritance.
 */
public class LicenseCheck {

	/**
	 * Outcome of a licence check: code 0 when a licence was checked out, else a failure with its
	 * message.
	 */
	public static class LicenseStatus {

		/**
		 * 0 means checked out. LicenseManager.checkLicense gives 2 when nothing could be checked
		 * out.
		 */
		private int code;
		private String message;

		public LicenseStatus(int code, String message) {
			this.code = code;
			this.message = message;
		}

		public int getCode() {
			return code;
		}

		public String getMessage() {
			return message;
		}
	}
}
