package unnamed;

/** The designer application: getInstance() is the main window (DesignerFrame). */
public class DesignerApplication extends DesignerFrame {
	private DesignerApplication() {
		// Not standalone: it takes the shared instance only when none is set yet.
		super(false);
	}
}
