package unnamed;

/** What the designer keeps about a project while it is open (see InstallerDesignState). */
public class DesignerState {
}
