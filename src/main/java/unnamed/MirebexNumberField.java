package unnamed;

/**
 * Text field that takes digits only.
 */
public class MirebexNumberField extends DesignerTextField {
	/**
	 * Zero columns goes to DesignerTextField as given; still digits-only.
	 */
	public MirebexNumberField() {
		this(0);
	}

	public MirebexNumberField(int columns) {
		super(columns);
		setNumericOnly(true);
	}
}
