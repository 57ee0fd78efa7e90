/*
 * A DateTimePicker built with the gap value passed through unchanged.
 */
package unnamed;

public class TimestampChooser extends DateTimePicker {
	public TimestampChooser(int gap) {
		super(gap);
	}
}
