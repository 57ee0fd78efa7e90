/*
 * Declares no members; everything available here is defined by WindowUtil.
 */
package unnamed;

public class DialogOwners extends WindowUtil {
}
