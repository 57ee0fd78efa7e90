package unnamed;

public class MirebexPreviewButton extends IconButton {
	public MirebexPreviewButton(String text) {
		super(text);
	}
}
