/*
 * Adds no members of its own and inherits all of WindowUtil unchanged.
 */
package unnamed;

public class IAWindowUtil extends WindowUtil {
}
