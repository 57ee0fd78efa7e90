/*
 * A DesignerPanel subclass that adds nothing of its own.
 */
package unnamed;

public class BasicPanel extends DesignerPanel {
}
