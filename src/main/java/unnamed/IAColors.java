/*
 * A DesignerColors subtype under this name, declaring no members of its own.
 */
package unnamed;

public class IAColors extends DesignerColors {
}
