package unnamed;

public class MirebexImageButton extends IconButton {
	public MirebexImageButton(String text) {
		super(text);
	}
}
