package unnamed;

/**
 * TextArea that also serves as a MirebexTextDisplay; the content type is ignored.
 */
public class MirebexTextArea extends TextArea implements MirebexTextDisplay {
	public MirebexTextArea() {
		super();
	}

	public MirebexTextArea(String text) {
		super(text);
	}

	/** A text area shows any content as plain text. */
	public void setDisplayContentType(String type) {
	}
}
