/*
 * Empty subclass of ComponentStyler that inherits everything and adds nothing.
 */
package unnamed;

public class ZGPanelUtil extends ComponentStyler {
}
