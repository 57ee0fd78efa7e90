package unnamed;

import java.awt.CardLayout;

/**
 * The card layout that shows one task panel at a time, keyed by the task button label.
 */
public class TaskCardLayout extends CardLayout {
}
