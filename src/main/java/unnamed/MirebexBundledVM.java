/*
 * Declares only a constructor that passes the identifier, display name, pack file name and JVM
 * properties unchanged to BundledVM.
 */
package unnamed;

/**
 * Another name for BundledVM.
 */
public class MirebexBundledVM extends BundledVM {

	public MirebexBundledVM(String identifier, String displayName, String packFileName, String jvmProperties) {
		super(identifier, displayName, packFileName, jvmProperties);
	}
}
