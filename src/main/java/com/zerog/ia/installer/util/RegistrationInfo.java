/*
 * Holds the user's registration fields in memory. It reads each field from the shared preference
 * store when constructed and writes them all back with save. Keys are the field names under the
 * designer.registration. prefix.
 */
package com.zerog.ia.installer.util;

/**
 * The user's registration details, kept in the designer preferences.
 */
public class RegistrationInfo {

	private static final String PREFIX = "designer.registration.";

	private String firstName, lastName, companyName, address0, address1, city, state, zipCode, country, phone, eMail;

	public RegistrationInfo() {
		Preferences prefs = Preferences.getPreferences();
		// Absent keys give empty strings, so every field starts non-null.
		firstName = prefs.getStringProperty(PREFIX + "firstName", "");
		lastName = prefs.getStringProperty(PREFIX + "lastName", "");
		companyName = prefs.getStringProperty(PREFIX + "companyName", "");
		address0 = prefs.getStringProperty(PREFIX + "address0", "");
		address1 = prefs.getStringProperty(PREFIX + "address1", "");
		city = prefs.getStringProperty(PREFIX + "city", "");
		state = prefs.getStringProperty(PREFIX + "state", "");
		zipCode = prefs.getStringProperty(PREFIX + "zipCode", "");
		country = prefs.getStringProperty(PREFIX + "country", "");
		phone = prefs.getStringProperty(PREFIX + "phone", "");
		eMail = prefs.getStringProperty(PREFIX + "eMail", "");
	}

	public void save() {
		Preferences prefs = Preferences.getPreferences();
		// A field set to null is stored as an empty string by setStringProperty.
		prefs.setStringProperty(PREFIX + "firstName", firstName);
		prefs.setStringProperty(PREFIX + "lastName", lastName);
		prefs.setStringProperty(PREFIX + "companyName", companyName);
		prefs.setStringProperty(PREFIX + "address0", address0);
		prefs.setStringProperty(PREFIX + "address1", address1);
		prefs.setStringProperty(PREFIX + "city", city);
		prefs.setStringProperty(PREFIX + "state", state);
		prefs.setStringProperty(PREFIX + "zipCode", zipCode);
		prefs.setStringProperty(PREFIX + "country", country);
		prefs.setStringProperty(PREFIX + "phone", phone);
		prefs.setStringProperty(PREFIX + "eMail", eMail);
		// Writing here also saves any other unsaved change in the shared preferences, because the
		// whole store is written.
		prefs.writeProperties();
	}

	/**
	 * Setters change only this object; nothing is kept until save, and a RegistrationInfo built
	 * before then still holds the old values.
	 */
	public String getFirstName() { return firstName; }
	public void setFirstName(String s) { firstName = s; }
	public String getLastName() { return lastName; }
	public void setLastName(String s) { lastName = s; }
	public String getCompanyName() { return companyName; }
	public void setCompanyName(String s) { companyName = s; }
	public String getAddress0() { return address0; }
	public void setAddress0(String s) { address0 = s; }
	public String getAddress1() { return address1; }
	public void setAddress1(String s) { address1 = s; }
	public String getCity() { return city; }
	public void setCity(String s) { city = s; }
	public String getState() { return state; }
	public void setState(String s) { state = s; }
	public String getZipCode() { return zipCode; }
	public void setZipCode(String s) { zipCode = s; }
	public String getCountry() { return country; }
	public void setCountry(String s) { country = s; }
	public String getPhone() { return phone; }
	public void setPhone(String s) { phone = s; }
	public String getEMail() { return eMail; }
	public void setEMail(String s) { eMail = s; }
}
