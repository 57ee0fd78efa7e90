package unnamed;

import java.util.Map;
import java.util.WeakHashMap;

import com.zerog.ia.installer.Installer;

/** The designer's state of one project: its trees are reset once after the project is shown anew. */
public class InstallerDesignState extends DesignerState {
	/**
	 * Weak keys: an installer's state goes once the installer is otherwise unreachable. The state
	 * holds no reference back to it.
	 */
	private static final Map states = new WeakHashMap();
	private boolean treeReset = true;

	/**
	 * One state per installer, made on the first request. Synchronized so that two callers cannot
	 * make two states.
	 */
	public static synchronized Object forInstaller(Installer installer) {
		InstallerDesignState state = (InstallerDesignState) states.get(installer);
		if (state == null) {
			state = new InstallerDesignState();
			states.put(installer, state);
		}
		return state;
	}

	/** True the first time it is asked after the project was loaded. */
	public synchronized boolean needsTreeReset() {
		// Read and cleared together under the lock, so only one caller gets true.
		boolean reset = treeReset;
		treeReset = false;
		return reset;
	}
}
