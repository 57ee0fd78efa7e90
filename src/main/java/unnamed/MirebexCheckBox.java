/*
 * DesignerCheckBox subclass forwarding its no-text and text constructors to the superclass.
 */
package unnamed;

public class MirebexCheckBox extends DesignerCheckBox {
	public MirebexCheckBox() {
		super();
	}

	public MirebexCheckBox(String text) {
		super(text);
	}
}
