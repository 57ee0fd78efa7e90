/*
 * A WindowUtil subtype under this name, with no members of its own.
 */
package unnamed;

public class Frames extends WindowUtil {
}
