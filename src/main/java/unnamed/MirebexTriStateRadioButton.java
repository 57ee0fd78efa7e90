/*
 * A radio button that uses the check box's TriStateModel, giving it checked, unchecked and mixed
 * states, and that forwards its action events to a cell editor delegate when one is set.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

/**
 * Radio button with a third, mixed state, drawn as a pressed button. A click on a mixed button
 * selects it.
 */
public class MirebexTriStateRadioButton extends JRadioButton implements StateControl {
	private ToggleCellEditor.EditorDelegate delegate;

	public MirebexTriStateRadioButton(String text) {
		super(text);
		// getState and setState cast to this model type, so a later setModel with another model
		// makes them throw ClassCastException.
		setModel(new MirebexTriStateCheckBox.TriStateModel());
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (delegate != null) {
					delegate.actionPerformed(e);
				}
			}
		});
	}

	public TriState getState() {
		return ((MirebexTriStateCheckBox.TriStateModel) getModel()).getState();
	}

	public void setState(TriState state) {
		((MirebexTriStateCheckBox.TriStateModel) getModel()).setState(state);
	}

	/**
	 * Sets the same field as setEditorDelegate; whichever is called last wins.
	 */
	public void setStateListener(ToggleCellEditor.EditorDelegate delegate) {
		this.delegate = delegate;
	}

	public void setEditorDelegate(ToggleCellEditor.EditorDelegate delegate) {
		this.delegate = delegate;
	}
}
