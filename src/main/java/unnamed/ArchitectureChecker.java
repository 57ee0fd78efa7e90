package unnamed;

import com.zerog.util.ZGUtil;

/** Checks that the designer supports the processor of this Windows machine. */
public class ArchitectureChecker {
	private static final ArchitectureChecker instance = new ArchitectureChecker();

	public static ArchitectureChecker getInstance() {
		return instance;
	}

	/**
	 * Throws only on Windows when ZGUtil.ARCHITECTURE is 9, and returns quietly everywhere else.
	 */
	public void verify() {
		if (ZGUtil.WIN32 && ZGUtil.ARCHITECTURE == 9) {
			throw new ArchitectureCheck.ArchCheckException(2, "Windows on " + ZGUtil.getZGArchitectureName(9, true) + " is not supported");
		}
	}
}
