/*
 * A DesignerLabel made from its text, adding no behaviour of its own.
 */
package unnamed;

public class ClassNameLabel extends DesignerLabel {
	public ClassNameLabel(String text) {
		super(text);
	}
}
