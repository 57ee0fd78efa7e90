/*
 * Adds nothing to TextActionListener; it is that interface under another name.
 */
package unnamed;

public interface TextActionHandler extends TextActionListener {
}
