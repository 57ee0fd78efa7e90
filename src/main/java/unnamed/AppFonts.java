/*
 * A DesignerFonts subclass that declares no members of its own.
 */
package unnamed;

public class AppFonts extends DesignerFonts {
}
