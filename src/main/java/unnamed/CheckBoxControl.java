/*
 * A DesignerCheckBox subclass that declares no members of its own.
 */
package unnamed;

public class CheckBoxControl extends DesignerCheckBox {
}
