package unnamed;

import javax.swing.JPanel;

/** The panel around a task's tree (the tree is its first child). */
public class TreeContainerPanel extends JPanel {
}
