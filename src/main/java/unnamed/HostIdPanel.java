package unnamed;

/**
 * Licence wizard page that shows this machine's host id, needed to get a node-locked licence file.
 */
public class HostIdPanel extends NodeLockedHelpPanel {
}
