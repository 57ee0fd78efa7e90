/*
 * A DisplayPanel under this name, declaring no members of its own.
 */
package unnamed;

public class IADisplayPanel extends DisplayPanel {
}
