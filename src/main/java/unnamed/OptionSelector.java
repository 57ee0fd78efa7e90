/*
 * A DesignerComboBox subclass that declares no members, so it behaves exactly like
 * DesignerComboBox.
 */
package unnamed;

public class OptionSelector extends DesignerComboBox {
}
