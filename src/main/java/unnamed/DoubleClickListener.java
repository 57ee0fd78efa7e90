/*
 * Single-method listener interface that receives DoubleClickEvent notifications.
 */
package unnamed;

import java.util.EventListener;

public interface DoubleClickListener extends EventListener {
	void mouseDoubleClicked(DoubleClickEvent e);
}
