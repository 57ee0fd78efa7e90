/*
 * A DesignerTextField subclass with an empty body, so it has only inherited behaviour.
 */
package unnamed;

public class PropertyEditorField extends DesignerTextField {
}
