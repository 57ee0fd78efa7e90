/*
 * DesignerLabel under another name, with its empty and text constructors.
 */
package unnamed;

public class StatusLabel extends DesignerLabel {
	public StatusLabel() {
		super();
	}

	public StatusLabel(String text) {
		super(text);
	}
}
