/*
 * ZGPanel under another name, with no members of its own.
 */
package unnamed;

public class DisplayPanel extends ZGPanel {
}
