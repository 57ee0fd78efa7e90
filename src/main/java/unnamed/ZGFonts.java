/*
 * Empty subclass of DesignerFonts that inherits everything and adds nothing.
 */
package unnamed;

public class ZGFonts extends DesignerFonts {
}
