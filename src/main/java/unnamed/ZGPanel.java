/*
 * Empty subclass of its parent panel class, adding no members.
 */
package unnamed;

public class ZGPanel extends MirebexPanel {
}
