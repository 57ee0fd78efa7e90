/*
 * Subclass of WindowUtil that declares no members of its own.
 */
package unnamed;

public class MirebexAwtUtil extends WindowUtil {
}
