/*
 * Subclass of ButtonRowPanel that declares no members of its own.
 */
package unnamed;

public class MirebexButtonPanel extends ButtonRowPanel {
}
