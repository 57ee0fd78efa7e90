/*
 * Adds nothing to Features; its static constants and checks stay reachable through this name.
 */
package unnamed;

public class FeatureAccess extends Features {
}
