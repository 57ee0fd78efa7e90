package unnamed;

import java.awt.GraphicsEnvironment;
import java.beans.Beans;

import javax.swing.UIManager;

import com.zerog.util.ZGUtil;

/**
 * Design-time set-up of a designer process. With a screen and outside console mode, Swing takes
 * the platform's look and feel.
 */
public class DesignerSetup {
	public static void configure(boolean designTime) {
		// Design time is set first, so it holds even when the look and feel cannot be set.
		Beans.setDesignTime(designTime);
		if (!ZGUtil.isDesignerConsoleMode() && !GraphicsEnvironment.isHeadless()) {
			try {
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			}
			catch (Exception e) {
				System.err.println("Could not set the look and feel: " + e.getMessage());
			}
		}
		DesignerEnvironment.getInstance().initialize();
	}

	public static void initialize() {
		configure(true);
	}
}
