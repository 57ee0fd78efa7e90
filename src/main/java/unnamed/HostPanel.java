package unnamed;

/**
 * Licence wizard page with the registration options: a licence for this host (node-locked) or
 * from a licence server (concurrent).
 */
public class HostPanel extends NodeLockedOrConcurrentPanel {
}
