package unnamed;

public interface PropertyContext extends PropertyFieldListener {
}
