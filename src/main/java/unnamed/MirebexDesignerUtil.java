/*
 * Subclass of ComponentStyler that declares no fields, constructors or methods.
 */
package unnamed;

public class MirebexDesignerUtil extends ComponentStyler {
}
