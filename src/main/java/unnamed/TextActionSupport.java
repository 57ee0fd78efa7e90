package unnamed;

import java.util.Vector;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

/**
 * Keeps the text action listeners of one text component and tells them about the user's edits.
 * The component mutes it while it sets text itself, so setText never fires. The static register
 * keeps the listeners of the designer's shared text actions.
 */
public class TextActionSupport implements DocumentListener {
	private static final Vector sharedListeners = new Vector();

	private final Object source;
	private final Vector listeners = new Vector();
	/**
	 * Mute depth: nested mute calls need as many unmute calls before edits fire again.
	 */
	private int muted;

	public TextActionSupport(Object source) {
		this.source = source;
	}

	public static void register(TextActionListener listener) {
		// Registering the same listener twice keeps a single entry.
		if (!sharedListeners.contains(listener)) {
			sharedListeners.addElement(listener);
		}
	}

	/** Listens to the given document of the component. */
	public void watch(Document document) {
		document.addDocumentListener(this);
	}

	public void addListener(TextActionListener listener) {
		// Null and already added listeners are ignored.
		if (listener != null && !listeners.contains(listener)) {
			listeners.addElement(listener);
		}
	}

	public void mute() {
		muted++;
	}

	public void unmute() {
		muted--;
	}

	public boolean isMuted() {
		return muted > 0;
	}

	private void fire() {
		// An edit made while muted is dropped, not queued for later.
		if (muted > 0) {
			return;
		}
		// One event is shared by every listener told about this edit.
		TextActionEvent event = new TextActionEvent(source);
		// Works on a copy, so a listener that adds listeners while being told does not upset the
		// loop.
		Object[] targets = listeners.toArray();
		for (int i = 0; i < targets.length; i++) {
			((TextActionListener) targets[i]).textActionPerformed(event);
		}
	}

	public void insertUpdate(DocumentEvent e) {
		fire();
	}

	public void removeUpdate(DocumentEvent e) {
		fire();
	}

	/**
	 * Attribute changes are not text edits, so they fire nothing.
	 */
	public void changedUpdate(DocumentEvent e) {
	}
}
