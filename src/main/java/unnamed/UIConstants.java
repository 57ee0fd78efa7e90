/*
 * An empty DesignerFonts subclass; it adds nothing to the members it inherits.
 */
package unnamed;

public class UIConstants extends DesignerFonts {
}
