/*
 * Adds nothing to MirebexTriStateControl; it is that interface under another name.
 */
package unnamed;

public interface StateControl extends MirebexTriStateControl {
}
