/*
 * An empty DesignerFonts subclass; it adds nothing to the members it inherits.
 */
package unnamed;

public class UiDefaults extends DesignerFonts {
}
