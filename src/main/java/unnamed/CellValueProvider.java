/*
 * An interface that declares nothing beyond what DataProvider already requires.
 */
package unnamed;

public interface CellValueProvider extends DataProvider {
}
