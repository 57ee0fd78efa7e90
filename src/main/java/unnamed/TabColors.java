/*
 * Adds nothing to DesignerColors; it is that class under another name.
 */
package unnamed;

public class TabColors extends DesignerColors {
}
