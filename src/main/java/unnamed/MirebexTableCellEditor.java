/*
 * ToggleCellEditor under this name, declaring no members of its own.
 */
package unnamed;

public class MirebexTableCellEditor extends ToggleCellEditor {
}
