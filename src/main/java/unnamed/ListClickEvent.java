package unnamed;

public class ListClickEvent extends DoubleClickEvent {
	public ListClickEvent(Object source) {
		super(source);
	}
}
