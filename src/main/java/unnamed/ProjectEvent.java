package unnamed;

/** What happened to a project, told to its observers: it was saved. */
public class ProjectEvent {
	/**
	 * The only event type defined; save sends it after writing the file.
	 */
	public static final int SAVED = 0;
	private final int type;

	public ProjectEvent(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
