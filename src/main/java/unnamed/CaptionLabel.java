/*
 * A DesignerLabel whose only constructor passes its text straight through.
 */
package unnamed;

public class CaptionLabel extends DesignerLabel {
	public CaptionLabel(String text) {
		super(text);
	}
}
