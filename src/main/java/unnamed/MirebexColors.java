/*
 * DesignerColors under another name, adding no fields, constructors or methods.
 */
package unnamed;

public class MirebexColors extends DesignerColors {
}
