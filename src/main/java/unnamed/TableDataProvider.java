/*
 * Adds nothing to DataProvider; it is that interface under another name.
 */
package unnamed;

public interface TableDataProvider extends DataProvider {
}
