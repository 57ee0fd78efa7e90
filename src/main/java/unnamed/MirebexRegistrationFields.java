/*
 * Indexes of the eleven registration fields, 0 to 10, and their names in FIELD_NAMES in the same
 * order, so FIELD_NAMES[CITY] is "city".
 */
package unnamed;

/** Names of the registration fields, in the order of their indexes. */
public class MirebexRegistrationFields {
	public static final int FIRST_NAME = 0;
	public static final int LAST_NAME = 1;
	public static final int COMPANY_NAME = 2;
	public static final int ADDRESS0 = 3;
	public static final int ADDRESS1 = 4;
	public static final int CITY = 5;
	public static final int STATE = 6;
	public static final int ZIP_CODE = 7;
	public static final int COUNTRY = 8;
	public static final int PHONE = 9;
	public static final int EMAIL = 10;

	/**
	 * Must keep one entry per index constant, in index order; inserting a name shifts every later
	 * lookup.
	 */
	public static final String[] FIELD_NAMES = {"firstName", "lastName", "companyName", "address0", "address1", "city", "state", "zipCode", "country", "phone", "email"};
}
