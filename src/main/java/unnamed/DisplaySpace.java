package unnamed;

/**
 * The type of a dashboard's displaySpace, which callers also read as IADisplayPanel, DisplayPanel,
 * ZGPanel, MirebexPanel and GridBagPanel.
 */
public class DisplaySpace extends IADisplayPanel {
}
