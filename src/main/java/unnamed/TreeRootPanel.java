package unnamed;

import javax.swing.JPanel;

/** The panel that holds a task's tree with its header and buttons. */
public class TreeRootPanel extends JPanel {
}
