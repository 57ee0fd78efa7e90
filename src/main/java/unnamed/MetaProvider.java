/*
 * An interface extending DataProvider without declaring any methods of its own.
 */
package unnamed;

public interface MetaProvider extends DataProvider {
}
