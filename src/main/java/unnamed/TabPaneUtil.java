/*
 * Adds nothing to ComponentStyler; it is that class under another name.
 */
package unnamed;

public class TabPaneUtil extends ComponentStyler {
}
