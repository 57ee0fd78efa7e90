/*
 * A factory interface with a single method that returns a TableEntry.
 */
package unnamed;

public interface InstanceFactory {
	TableEntry createInstance();
}
