package unnamed;

/**
 * Button with a label and an arrow icon that shows or hides details; the caller swaps the icons.
 */
public class MirebexDisclosureButton extends DesignerButton {
	public MirebexDisclosureButton(String text) {
		// The text goes unchanged to DesignerButton; no icon is set here.
		super(text);
	}
}
