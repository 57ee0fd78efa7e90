/*
 * A GridBagPanel subclass with an empty body, inheriting all its behaviour.
 */
package unnamed;

public class PlainGridPanel extends GridBagPanel {
}
