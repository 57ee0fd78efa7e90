/*
 * Empty subclass; all styling behaviour is inherited from ComponentStyler unchanged.
 */
package unnamed;

public class DesignerStyle extends ComponentStyler {
}
