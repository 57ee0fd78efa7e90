/*
 * A ComponentStyler under this name, adding no members of its own.
 */
package unnamed;

public class DashboardStyles extends ComponentStyler {
}
