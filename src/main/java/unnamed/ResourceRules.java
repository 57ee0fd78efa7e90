package unnamed;

/**
 * The CodeResources plist builder under the name MachOBundleSigner uses.
 */
public class ResourceRules extends CodeResourcesBuilder {
}
