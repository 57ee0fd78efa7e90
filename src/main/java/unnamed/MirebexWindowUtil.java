/*
 * WindowUtil under this name, declaring no members of its own.
 */
package unnamed;

public class MirebexWindowUtil extends WindowUtil {
}
