package unnamed;

/**
 * BuildLocator under the name the appliance build helper uses.
 */
public class ExecutableLocator extends BuildLocator {
}
