package unnamed;

/**
 * Another name for OsPackageLoader.
 */
public class OperatingSystemPackageUtil extends OsPackageLoader {
}
