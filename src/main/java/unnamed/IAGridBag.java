/*
 * A GridBagDefaults subtype, so the shared constraints object is reachable here.
 */
package unnamed;

public class IAGridBag extends GridBagDefaults {
}
