/*
 * Subclass of Features that declares no fields, constructors or methods.
 */
package unnamed;

public class MirebexFeatureCheck extends Features {
}
