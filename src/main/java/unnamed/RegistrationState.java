/*
 * RegistrationStatus under another name, sharing its static flags and adding nothing.
 */
package unnamed;

public class RegistrationState extends RegistrationStatus {
}
