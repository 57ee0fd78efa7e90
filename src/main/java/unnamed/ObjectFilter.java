/*
 * A single-method test that implementations answer with true for each object they accept.
 */
package unnamed;

public interface ObjectFilter {
	boolean isObjectAcceptable(Object object);
}
