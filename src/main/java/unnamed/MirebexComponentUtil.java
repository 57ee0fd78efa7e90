/*
 * ComponentStyler under another name; it adds no fields, constructors or methods.
 */
package unnamed;

public class MirebexComponentUtil extends ComponentStyler {
}
