/*
 * A MirebexTriStateCheckBox built with the given text; nothing is added.
 */
package unnamed;

public class PlainStateBox extends MirebexTriStateCheckBox {
	public PlainStateBox(String text) {
		super(text);
	}
}
