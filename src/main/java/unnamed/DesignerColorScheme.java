/*
 * DesignerColors under this name, adding no members of its own.
 */
package unnamed;

public class DesignerColorScheme extends DesignerColors {
}
