package unnamed;

import java.beans.Beans;

import com.zerog.ia.designer.util.ZGDesignTimePathManager;

/**
 * The design-time state of a designer process: design time on and the designer's path manager in
 * place. Set up once.
 */
public class DesignerEnvironment {
	private static final DesignerEnvironment instance = new DesignerEnvironment();
	private static boolean initialized = false;

	public static DesignerEnvironment getInstance() {
		return instance;
	}

	public static boolean isInitialized() {
		return initialized;
	}

	public synchronized void initialize() {
		// Runs the setup once per process. initialized is static, so later calls do nothing.
		if (!initialized) {
			Beans.setDesignTime(true);
			ZGDesignTimePathManager.getInstance().initialize();
			initialized = true;
		}
	}
}
