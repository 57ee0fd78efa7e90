/*
 * A DesignerColors subclass that declares no members of its own.
 */
package unnamed;

public class AppColors extends DesignerColors {
}
