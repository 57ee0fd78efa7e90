package unnamed;

/** A further designer window; it closes like the main window. */
public class SecondaryDesignerFrame extends DesignerFrame {
	public SecondaryDesignerFrame() {
		// Everything it does comes from DesignerFrame with the flag false; it adds nothing else.
		super(false);
	}
}
