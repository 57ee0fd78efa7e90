/*
 * ComponentStyler under this name; it declares no members of its own.
 */
package unnamed;

public class MirebexPanelSetup extends ComponentStyler {
}
