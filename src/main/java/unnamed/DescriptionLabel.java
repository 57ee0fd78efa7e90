/*
 * A MultiLineLabel under this name, made only from its text.
 */
package unnamed;

public class DescriptionLabel extends MultiLineLabel {
	public DescriptionLabel(String text) {
		super(text);
	}
}
