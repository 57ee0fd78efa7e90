package unnamed;

public interface ChangeHandler extends PropertyFieldListener {
}
