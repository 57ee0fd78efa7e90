/*
 * A TextActionListener subinterface that declares no methods of its own.
 */
package unnamed;

public interface FrameSettings extends TextActionListener {
}
