/*
 * A MirebexNumberField whose two constructors forward unchanged, with or without a column count.
 */
package unnamed;

public class NumberField extends MirebexNumberField {
	public NumberField() {
		super();
	}

	public NumberField(int columns) {
		super(columns);
	}
}
