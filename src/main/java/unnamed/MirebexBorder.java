/*
 * Subclass of PanelBorder that declares no fields, constructors or methods.
 */
package unnamed;

public class MirebexBorder extends PanelBorder {
}
