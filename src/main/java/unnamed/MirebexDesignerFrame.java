package unnamed;

import com.zerog.ia.installer.Installer;

import javax.swing.JFrame;

/** The main window under the name that some customizers test for; DesignerFrame is the window. */
public abstract class MirebexDesignerFrame extends JFrame {
	/**
	 * Every concrete main window must provide this refresh.
	 */
	public abstract void refreshInstaller(Installer installer, boolean reloadTasks);
}
