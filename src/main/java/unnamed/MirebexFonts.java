/*
 * Subclass of DesignerFonts that adds no members of its own.
 */
package unnamed;

public class MirebexFonts extends DesignerFonts {
}
