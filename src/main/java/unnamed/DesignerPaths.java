package unnamed;

/**
 * BuildLocator under the name the VMware appliance builder uses.
 */
public class DesignerPaths extends BuildLocator {
}
