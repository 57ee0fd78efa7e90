package unnamed;

/** Prepares the process for a designer window (look and feel, design time). */
public class DesignerStartup {
	public static void prepare() {
		DesignerSetup.initialize();
	}
}
