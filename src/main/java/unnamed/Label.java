/*
 * DesignerLabel under another name; both constructors pass straight to the superclass.
 */
package unnamed;

public class Label extends DesignerLabel {
	public Label() {
		super();
	}

	public Label(String text) {
		super(text);
	}
}
