/*
 * A WindowUtil subtype under this name, declaring no members of its own.
 */
package unnamed;

public class GuiUtil extends WindowUtil {
}
