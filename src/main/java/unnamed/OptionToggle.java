/*
 * A DesignerCheckBox subclass with an empty body and no members of its own.
 */
package unnamed;

public class OptionToggle extends DesignerCheckBox {
}
