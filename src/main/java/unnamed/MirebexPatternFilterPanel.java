package unnamed;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import com.zerog.util.IAResourceBundle;

/**
 * Edits the include and exclude file patterns of an action, each on its own tab, under a note and
 * (when shown) the source folder the patterns apply to.
 */
public class MirebexPatternFilterPanel extends JPanel {
	private final ListEditor includeEditor = new ListEditor();
	private final ListEditor excludeEditor = new ListEditor();
	private final JLabel sourceLabel = new JLabel();

	public MirebexPatternFilterPanel() {
		// The default shows the source path and has no note, and it takes both tab titles from the
		// resource bundle.
		this(true, null, IAResourceBundle.getValue("Designer.PatternFilter.include"), IAResourceBundle.getValue("Designer.PatternFilter.exclude"));
	}

	/**
	 * Without a note the top holds only the source label. That label is always added, just hidden
	 * when showSourcePath is false, so setSourcePath works either way.
	 */
	public MirebexPatternFilterPanel(boolean showSourcePath, String note, String includeTitle, String excludeTitle) {
		super(new BorderLayout(0, 6));
		JPanel top = new JPanel(new BorderLayout());
		if (note != null) {
			top.add(new JLabel(note), BorderLayout.NORTH);
		}
		sourceLabel.setVisible(showSourcePath);
		top.add(sourceLabel, BorderLayout.SOUTH);
		add(top, BorderLayout.NORTH);
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab(includeTitle, includeEditor);
		tabs.addTab(excludeTitle, excludeEditor);
		add(tabs, BorderLayout.CENTER);
	}

	public static PropertiesEditorDialog createDialog(java.awt.Component parent, String title, java.awt.Component panel, java.awt.event.ActionListener okListener, java.awt.event.ActionListener cancelListener) {
		return ListEditor.createDialog(parent, title, panel, okListener, cancelListener);
	}

	/** Shows a copy of the patterns, so the caller's list changes only when it takes the result. */
	public void setIncludePatterns(Vector patterns) {
		includeEditor.setData(patterns == null ? new Vector() : new Vector(patterns));
	}

	public Vector getIncludePatterns() {
		return includeEditor.getData();
	}

	public void setExcludePatterns(Vector patterns) {
		// Copied as with the include patterns; null gives an empty list.
		excludeEditor.setData(patterns == null ? new Vector() : new Vector(patterns));
	}

	public Vector getExcludePatterns() {
		return excludeEditor.getData();
	}

	public void setSourcePath(String path) {
		sourceLabel.setText(path);
	}
}
