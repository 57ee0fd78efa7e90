/*
 * Inherits MirebexTabbedPane unchanged and adds no members of its own.
 */
package unnamed;

public class CustomizerTabbedPane extends MirebexTabbedPane {
}
