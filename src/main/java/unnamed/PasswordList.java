/*
 * An ItemList subclass whose sole constructor calls super() and adds nothing.
 */
package unnamed;

public class PasswordList extends ItemList {
	public PasswordList() {
		super();
	}
}
