package unnamed;

/**
 * A VM pack that can be bundled with an installer: the path of its file.
 */
public class VmInfo {
	/**
	 * Stored as given; nothing here checks that the file exists.
	 */
	private final String path;

	public VmInfo(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}
}
