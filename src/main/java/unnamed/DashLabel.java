package unnamed;

public class DashLabel extends IALabel {
	public DashLabel() {
		super();
	}

	public DashLabel(String text) {
		super(text);
	}

	public DashLabel(String text, int alignment) {
		super(text, alignment);
	}
}
