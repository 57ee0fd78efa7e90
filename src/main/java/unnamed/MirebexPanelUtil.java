/*
 * ComponentStyler under another name, declaring no members of its own.
 */
package unnamed;

public class MirebexPanelUtil extends ComponentStyler {
}
