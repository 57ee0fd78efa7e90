/*
 * A DateTimePicker whose only constructor calls the no-argument super constructor.
 */
package unnamed;

public class CalendarChooser extends DateTimePicker {
	public CalendarChooser() {
		super();
	}
}
