/*
 * A DesignerFonts subtype under this name, with no members of its own.
 */
package unnamed;

public class FontRegistry extends DesignerFonts {
}
