package unnamed;

public class MirebexLabel extends DesignerLabel {
	public MirebexLabel() {
		super();
	}

	public MirebexLabel(String text) {
		super(text);
	}

	public MirebexLabel(String text, int alignment) {
		super(text, alignment);
	}
}
