package unnamed;

public class ZGLabel extends DesignerLabel {
	public ZGLabel(String text) {
		super(text);
	}
}
