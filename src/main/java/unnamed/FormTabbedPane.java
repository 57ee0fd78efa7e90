/*
 * A MirebexTabbedPane under this name, declaring no members of its own.
 */
package unnamed;

public class FormTabbedPane extends MirebexTabbedPane {
}
