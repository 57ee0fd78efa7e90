/*
 * Adds nothing to TabBar; it is that bar under another name.
 */
package unnamed;

public class TaskButtonPanel extends TabBar {
}
