/*
 * Adds nothing to Features; its static feature constants and checks are reachable here.
 */
package unnamed;

public class FeatureCheck extends Features {
}
