package unnamed;

import java.util.EventListener;

/**
 * Told about every text edit the user makes in a field it is registered on; never about text
 * set by the program.
 */
public interface TextActionListener extends EventListener {
	/**
	 * Called after each insert or removal the user makes, with the owning component as source.
	 */
	void textActionPerformed(TextActionEvent e);
}
