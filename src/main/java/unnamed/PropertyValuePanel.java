package unnamed;

/** The value side of a property row: a grid-bag panel that holds the row's controls. */
public class PropertyValuePanel extends GridBagPanel {
	/**
	 * Not opaque, so the row's background shows behind the controls.
	 */
	public PropertyValuePanel() {
		setOpaque(false);
	}
}
