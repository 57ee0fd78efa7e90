/*
 * Empty subclass of DesignerColors that inherits everything and adds nothing.
 */
package unnamed;

public class ZGColors extends DesignerColors {
}
