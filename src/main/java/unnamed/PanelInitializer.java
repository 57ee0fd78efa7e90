/*
 * A ComponentStyler subclass that declares no members of its own.
 */
package unnamed;

public class PanelInitializer extends ComponentStyler {
}
