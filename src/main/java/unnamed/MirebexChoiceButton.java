/*
 * DesignerButton subclass with no members, so it has only the implicit no-argument constructor.
 */
package unnamed;

public class MirebexChoiceButton extends DesignerButton {
}
