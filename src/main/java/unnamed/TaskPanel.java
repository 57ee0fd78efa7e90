/*
 * Adds nothing to GridBagPanel; it is that panel under another name.
 */
package unnamed;

public class TaskPanel extends GridBagPanel {
}
