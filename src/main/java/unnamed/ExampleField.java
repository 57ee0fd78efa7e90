package unnamed;

public class ExampleField extends DesignerTextField {
	public ExampleField(String text) {
		super(text);
	}
}
