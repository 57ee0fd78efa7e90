package com.zerog.ia.designer;

import javax.swing.JPanel;

/** A phase of the installer's life cycle in the main window: its header and then its view (LifeCycleView). */
public class TLifeCycle extends JPanel {
}
