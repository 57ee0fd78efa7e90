/*
 * A GridBagPanel subclass that declares no fields, constructors or methods.
 */
package unnamed;

public class PlainGridBagPanel extends GridBagPanel {
}
