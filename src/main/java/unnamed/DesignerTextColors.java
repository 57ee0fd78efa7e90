/*
 * Empty subclass; every colour member comes from DesignerColors.
 */
package unnamed;

public class DesignerTextColors extends DesignerColors {
}
