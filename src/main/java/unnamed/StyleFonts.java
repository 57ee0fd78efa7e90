/*
 * Adds nothing to DesignerFonts; it is that class under another name.
 */
package unnamed;

public class StyleFonts extends DesignerFonts {
}
