/*
 * Empty subclass; every inherited member, static ones included, comes from ComponentStyler.
 */
package unnamed;

public class DesignerHelp extends ComponentStyler {
}
