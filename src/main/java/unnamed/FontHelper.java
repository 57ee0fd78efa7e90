/*
 * A DesignerFonts subtype under this name, declaring no members of its own.
 */
package unnamed;

public class FontHelper extends DesignerFonts {
}
