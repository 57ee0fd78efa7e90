/*
 * Declares nothing; every font member comes from DesignerFonts.
 */
package unnamed;

public class DisplayFonts extends DesignerFonts {
}
