/*
 * A DesignerLabel under this name; the text passes straight to DesignerLabel.
 */
package unnamed;

public class ExampleLabel extends DesignerLabel {
	public ExampleLabel(String text) {
		super(text);
	}
}
