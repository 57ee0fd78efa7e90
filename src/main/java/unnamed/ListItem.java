package unnamed;

/** A row of a ListEditor, as handed to its ListValidator. */
public class ListItem {
	private final Object value;

	/**
	 * Holds the row itself, so validators see its current values.
	 */
	public ListItem(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}
}
