/*
 * A ComponentStyler subtype under this name, declaring no members of its own.
 */
package unnamed;

public class IAPanelUtil extends ComponentStyler {
}
