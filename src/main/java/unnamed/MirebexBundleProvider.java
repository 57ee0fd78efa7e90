/*
 * Interface that adds no methods, so implementing it means implementing DataProvider.
 */
package unnamed;

public interface MirebexBundleProvider extends DataProvider {
}
