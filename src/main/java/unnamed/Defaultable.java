package unnamed;

/**
 * A piece that can put its settings back to their defaults.
 */
public interface Defaultable {
	void setToDefaults();
}
