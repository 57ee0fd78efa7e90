/*
 * Marker interface: a TableEntry with no further methods of its own.
 */
package unnamed;

public interface EntryAtomInstance extends TableEntry {
}
