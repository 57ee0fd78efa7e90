/*
 * DesignerLabel subclass whose only constructor passes the label text through.
 */
package unnamed;

public class SectionLabel extends DesignerLabel {
	public SectionLabel(String text) {
		super(text);
	}
}
