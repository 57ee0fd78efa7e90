package unnamed;

public class ActionButton extends DesignerButton {
	public ActionButton(String text) {
		super(text);
	}

	public ActionButton(String text, String[] sizingLabels) {
		super(text, sizingLabels);
	}
}
