package unnamed;

public class ListMouseEvent extends DoubleClickEvent {
	public ListMouseEvent(Object source) {
		super(source);
	}
}
