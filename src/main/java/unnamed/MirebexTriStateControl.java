package unnamed;

import java.awt.event.MouseListener;

/**
 * A box with a checked, unchecked and mixed state. The cell editor delegate set on it is told
 * when the user clicks it.
 */
public interface MirebexTriStateControl {
	TriState getState();

	void setState(TriState state);

	/**
	 * In the shown implementations, setStateListener and setEditorDelegate both set the same
	 * single delegate.
	 */
	void setStateListener(ToggleCellEditor.EditorDelegate delegate);

	void setEditorDelegate(ToggleCellEditor.EditorDelegate delegate);

	void addMouseListener(MouseListener listener);
}
