/*
 * A DesignerPanel under this name, declaring no members of its own.
 */
package unnamed;

public class FormPanel extends DesignerPanel {
}
