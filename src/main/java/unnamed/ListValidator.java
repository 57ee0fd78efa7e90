/*
 * The row checks a ListEditor consults; each check runs only when its flag method returns true.
 */
package unnamed;

public interface ListValidator {
	boolean checksDuplicate();

	boolean isDuplicate(ListItem first, ListItem second);

	boolean validates();

	boolean isValid(ListItem item);
}
