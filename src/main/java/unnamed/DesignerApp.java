package unnamed;

/** The designer application: getInstance() is the main window (DesignerFrame). */
public class DesignerApp extends DesignerFrame {
	private DesignerApp() {
		// Not standalone, so this becomes DesignerFrame.getInstance() only if no window holds that
		// place yet.
		super(false);
	}
}
