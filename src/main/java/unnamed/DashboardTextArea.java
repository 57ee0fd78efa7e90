/*
 * A TextArea made from its starting text, row count and column count.
 */
package unnamed;

public class DashboardTextArea extends TextArea {
	public DashboardTextArea(String text, int rows, int columns) {
		super(text, rows, columns);
	}
}
