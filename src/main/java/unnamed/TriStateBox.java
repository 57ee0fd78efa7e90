/*
 * A MirebexTriStateCheckBox whose constructor passes its text straight to the superclass.
 */
package unnamed;

public class TriStateBox extends MirebexTriStateCheckBox {
	public TriStateBox(String text) {
		super(text);
	}
}
