package unnamed;

import java.awt.Window;
import java.util.Vector;

import com.zerog.ia.installer.util.Preferences;

/** Ends a designer session: the preferences are written and the registered windows closed. */
public class ShutdownHelper {
	public static void shutdown() {
		// The preferences are written before any window is closed, so a failure while disposing
		// cannot lose them.
		Preferences.getPreferences().writeProperties();
		Vector windows = WindowRegistry.getInstance().getWindows();
		for (int i = 0; i < windows.size(); i++) {
			((Window) windows.elementAt(i)).dispose();
			WindowRegistry.getInstance().unregister((Window) windows.elementAt(i));
		}
	}
}
