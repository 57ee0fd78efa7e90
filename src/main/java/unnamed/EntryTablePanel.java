package unnamed;

import java.awt.BorderLayout;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** Read-only list of text lines; with no lines it shows a message instead. */
public class EntryTablePanel extends JPanel {
	private final JList list = new JList();

	public EntryTablePanel() {
		super(new BorderLayout());
		// Disabled so the lines can be read but not selected.
		list.setEnabled(false);
		add(new JScrollPane(list), BorderLayout.CENTER);
	}

	public void clear() {
		list.setListData(new String[0]);
	}

	public void setMessage(String message) {
		// The message takes the place of the lines as the list's only row.
		list.setListData(new String[] {message});
	}

	public void setLines(String[] lines) {
		list.setListData(lines);
	}
}
