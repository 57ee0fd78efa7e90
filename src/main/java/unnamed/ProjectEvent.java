package unnamed;

import com.zerog.ia.installer.Installer;

/** What happened to a project, told to its observers: it was saved, or its content changed. */
public class ProjectEvent {
	public static final int SAVED = 0;
	public static final int CHANGED = 1;
	private final int type;
	private final Installer installer;

	public ProjectEvent(int type, Installer installer) {
		this.type = type;
		this.installer = installer;
	}

	public int getType() {
		return type;
	}

	public Installer getInstaller() {
		return installer;
	}
}
