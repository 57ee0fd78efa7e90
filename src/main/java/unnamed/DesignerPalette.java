/*
 * Empty subclass whose colours and members all come from DesignerColors.
 */
package unnamed;

public class DesignerPalette extends DesignerColors {
}
