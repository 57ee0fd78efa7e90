/*
 * An ObjectFilter subinterface that declares no methods of its own.
 */
package unnamed;

public interface IAObjectFilter extends ObjectFilter {
}
