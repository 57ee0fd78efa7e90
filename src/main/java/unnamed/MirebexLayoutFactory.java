/*
 * Subclass of LayoutFactory that declares no fields, constructors or methods.
 */
package unnamed;

public class MirebexLayoutFactory extends LayoutFactory {
}
