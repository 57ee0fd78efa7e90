/*
 * MirebexTabbedPane under another name, with no fields or overrides.
 */
package unnamed;

public class DesignerTabbedPane extends MirebexTabbedPane {
}
