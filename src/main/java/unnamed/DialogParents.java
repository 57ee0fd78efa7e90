/*
 * WindowUtil under another name, with no fields or methods added.
 */
package unnamed;

public class DialogParents extends WindowUtil {
}
