/*
 * Subclass of FillerPanel that declares no members of its own.
 */
package unnamed;

public class MirebexFiller extends FillerPanel {
}
