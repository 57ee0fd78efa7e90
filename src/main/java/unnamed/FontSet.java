/*
 * Yet another DesignerFonts subtype under its own name, adding no members.
 */
package unnamed;

public class FontSet extends DesignerFonts {
}
