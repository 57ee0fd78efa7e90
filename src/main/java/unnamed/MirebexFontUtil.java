/*
 * ComponentStyler subclass that declares no fields, constructors or methods.
 */
package unnamed;

public class MirebexFontUtil extends ComponentStyler {
}
