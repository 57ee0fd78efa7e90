/*
 * Declares createInstance returning EntryAtomInstance on top of InstanceFactory's contract.
 */
package unnamed;

public interface EntryAtomFactory extends InstanceFactory {
	EntryAtomInstance createInstance();
}
