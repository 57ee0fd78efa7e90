/*
 * An empty DesignerColors subclass; it adds nothing to the members it inherits.
 */
package unnamed;

public class TextColors extends DesignerColors {
}
