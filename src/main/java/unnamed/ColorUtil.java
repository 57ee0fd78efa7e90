/*
 * Inherits DesignerColors unchanged and gives the same members under this name.
 */
package unnamed;

public class ColorUtil extends DesignerColors {
}
