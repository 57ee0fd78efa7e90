/*
 * Empty subclass of GridBagPanel that inherits everything and adds nothing.
 */
package unnamed;

public class ZGGridBagPanel extends GridBagPanel {
}
