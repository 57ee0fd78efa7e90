/*
 * Another DesignerFonts subtype under its own name, adding no members.
 */
package unnamed;

public class FontPalette extends DesignerFonts {
}
