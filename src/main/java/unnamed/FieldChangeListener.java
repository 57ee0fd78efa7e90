/*
 * A TextActionListener under this name; it declares no methods of its own.
 */
package unnamed;

public interface FieldChangeListener extends TextActionListener {
}
