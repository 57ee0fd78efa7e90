package unnamed;

import com.zerog.util.ZGUtil;

/** The look the designer's previews follow: 1 Mac OS X, 2 Windows, 0 other platforms. */
public class PlatformMode {
	public static int getMode() {
		// Mac OS X is checked first, so it wins over the Windows test.
		if (ZGUtil.MACOSX) {
			return 1;
		}
		return ZGUtil.WIN32 ? 2 : 0;
	}
}
