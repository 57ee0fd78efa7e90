/*
 * A DesignerFonts subtype under this name, declaring nothing of its own.
 */
package unnamed;

public class FontScheme extends DesignerFonts {
}
