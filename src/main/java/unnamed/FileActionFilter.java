/*
 * An ObjectFilter under this name; it declares no methods of its own.
 */
package unnamed;

public interface FileActionFilter extends ObjectFilter {
}
