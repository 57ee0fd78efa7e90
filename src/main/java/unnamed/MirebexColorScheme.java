/*
 * Subclass of DesignerColors that declares no members of its own.
 */
package unnamed;

public class MirebexColorScheme extends DesignerColors {
}
