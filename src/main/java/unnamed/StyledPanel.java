/*
 * Adds nothing to DisplaySpace; it is that panel under another name.
 */
package unnamed;

public class StyledPanel extends DisplaySpace {
}
