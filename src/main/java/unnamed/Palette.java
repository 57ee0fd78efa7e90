/*
 * A DesignerColors subclass that declares nothing, so it offers only what DesignerColors offers.
 */
package unnamed;

public class Palette extends DesignerColors {
}
