/*
 * Subclass of ComponentStyler that declares no members of its own.
 */
package unnamed;

public class MirebexComponentStyler extends ComponentStyler {
}
