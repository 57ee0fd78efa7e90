/*
 * Declares no members, so it behaves as DesignerColors does.
 */
package unnamed;

public class DesignerTheme extends DesignerColors {
}
