package unnamed;

/**
 * The VM pack settings as the Unix and Windows packagers name them.
 */
public class VmPackageSettings extends VmPackSettings {
}
