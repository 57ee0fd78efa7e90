package unnamed;

public interface PropertyFieldListener extends TextActionListener {
}
