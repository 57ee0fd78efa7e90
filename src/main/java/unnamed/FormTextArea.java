/*
 * A TextArea subtype offering only the no-argument constructor, passed straight through.
 */
package unnamed;

public class FormTextArea extends TextArea {
	public FormTextArea() {
		super();
	}
}
