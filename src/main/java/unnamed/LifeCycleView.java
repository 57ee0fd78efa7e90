package unnamed;

import javax.swing.JPanel;

/** The view of a life-cycle phase: its header and then the phase's task. */
public class LifeCycleView extends JPanel {
}
