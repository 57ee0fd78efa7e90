/*
 * Interface adding no methods to DataProvider, so implementers need only fulfil DataProvider.
 */
package unnamed;

public interface MirebexDataProvider extends DataProvider {
}
