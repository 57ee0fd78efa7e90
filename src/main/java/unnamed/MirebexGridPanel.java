/*
 * GridBagPanel subclass that declares no fields, constructors or methods.
 */
package unnamed;

public class MirebexGridPanel extends GridBagPanel {
}
