/*
 * A ComponentStyler subclass with an empty body, so it only inherits.
 */
package unnamed;

public class PanelUtil extends ComponentStyler {
}
