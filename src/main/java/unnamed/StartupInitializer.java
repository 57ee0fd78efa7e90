package unnamed;

import com.zerog.util.ZGUtil;

/**
 * Runs once, first thing in a designer process: makes sure the user's hidden designer directory
 * (preferences, licence and update state) exists. It prints nothing.
 */
public class StartupInitializer {
	private static final StartupInitializer instance = new StartupInitializer();
	private boolean initialized = false;

	public static StartupInitializer getInstance() {
		return instance;
	}

	/**
	 * The flag and synchronized make the directory call run once even under racing threads. If the
	 * call throws, the flag stays false and the next call retries.
	 */
	public synchronized void initialize() {
		if (!initialized) {
			ZGUtil.getHiddenIADirectory();
			initialized = true;
		}
	}
}
