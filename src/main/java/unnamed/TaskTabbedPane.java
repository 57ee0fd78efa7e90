/*
 * Adds nothing to MirebexTabbedPane; it is that pane under another name.
 */
package unnamed;

public class TaskTabbedPane extends MirebexTabbedPane {
}
