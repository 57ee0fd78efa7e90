/*
 * DesignerFonts under this name; its static fonts can be reached through it.
 */
package unnamed;

public class DashboardFonts extends DesignerFonts {
}
