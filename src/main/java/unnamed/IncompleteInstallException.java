/*
 * A checked exception that carries only a message, with no cause or extra fields.
 */
package unnamed;

public class IncompleteInstallException extends Exception {

	public IncompleteInstallException(String message) {
		super(message);
	}
}
