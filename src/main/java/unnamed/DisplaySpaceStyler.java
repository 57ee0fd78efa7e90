/*
 * Empty subclass; all behaviour is inherited from ComponentStyler.
 */
package unnamed;

public class DisplaySpaceStyler extends ComponentStyler {
}
