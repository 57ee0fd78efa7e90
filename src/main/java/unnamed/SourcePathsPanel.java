/*
 * Adds nothing to AccessPathPanel; it is that panel under another name.
 */
package unnamed;

public class SourcePathsPanel extends AccessPathPanel {
}
