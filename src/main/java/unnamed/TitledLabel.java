/*
 * A DesignerLabel whose constructor passes its text straight to the superclass.
 */
package unnamed;

public class TitledLabel extends DesignerLabel {
	public TitledLabel(String text) {
		super(text);
	}
}
