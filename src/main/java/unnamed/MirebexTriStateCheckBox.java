package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JToggleButton;

/**
 * Check box with a third, mixed state, drawn as a pressed box. A click on a mixed box checks it.
 */
public class MirebexTriStateCheckBox extends JCheckBox implements StateControl {
	private ToggleCellEditor.EditorDelegate delegate;

	public MirebexTriStateCheckBox(String text) {
		super(text);
		setModel(new TriStateModel());
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (delegate != null) {
					delegate.actionPerformed(e);
				}
			}
		});
	}

	public TriState getState() {
		return ((TriStateModel) getModel()).getState();
	}

	public void setState(TriState state) {
		((TriStateModel) getModel()).setState(state);
	}

	public void setStateListener(ToggleCellEditor.EditorDelegate delegate) {
		this.delegate = delegate;
	}

	public void setEditorDelegate(ToggleCellEditor.EditorDelegate delegate) {
		this.delegate = delegate;
	}

	/** Toggle model that keeps the tri-state; a mixed model reports itself armed and pressed. */
	static class TriStateModel extends JToggleButton.ToggleButtonModel {
		private TriState state = TriState.UNCHECKED;

		TriState getState() {
			return state;
		}

		void setState(TriState state) {
			this.state = state;
			super.setSelected(state != TriState.UNCHECKED);
			fireStateChanged();
		}

		public void setSelected(boolean selected) {
			state = selected || state == TriState.MIXED ? TriState.CHECKED : TriState.UNCHECKED;
			super.setSelected(state == TriState.CHECKED);
		}

		/** A press on a mixed box is kept, so that its release checks the box and fires the action. */
		public void setPressed(boolean pressed) {
			if (pressed && state == TriState.MIXED && isEnabled()) {
				stateMask |= ARMED | PRESSED;
			}
			super.setPressed(pressed);
		}

		public boolean isArmed() {
			return state == TriState.MIXED || super.isArmed();
		}

		public boolean isPressed() {
			return state == TriState.MIXED || super.isPressed();
		}
	}
}
