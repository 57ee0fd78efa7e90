/*
 * A MirebexTabbedPane under this name, adding no members of its own.
 */
package unnamed;

public class DashboardTabbedPane extends MirebexTabbedPane {
}
