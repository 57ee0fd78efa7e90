/*
 * A ComponentStyler subclass with an empty body and no extra behaviour.
 */
package unnamed;

public class PanelStyler extends ComponentStyler {
}
