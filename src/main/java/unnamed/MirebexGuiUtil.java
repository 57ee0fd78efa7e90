/*
 * WindowUtil subclass that declares no fields, constructors or methods.
 */
package unnamed;

public class MirebexGuiUtil extends WindowUtil {
}
