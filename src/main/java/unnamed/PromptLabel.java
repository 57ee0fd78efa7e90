/*
 * A DesignerLabel whose constructor only forwards the text to super.
 */
package unnamed;

public class PromptLabel extends DesignerLabel {
	public PromptLabel(String text) {
		super(text);
	}
}
