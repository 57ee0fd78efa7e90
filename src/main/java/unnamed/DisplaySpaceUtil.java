/*
 * ComponentStyler under another name; nothing is declared or overridden.
 */
package unnamed;

public class DisplaySpaceUtil extends ComponentStyler {
}
