package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/** Edits a list of class path entries, one per row; the listeners hear each edit. */
public class ClasspathEditor extends ListEditor {
	public void setClasspaths(Vector classpaths) {
		setData(classpaths);
	}

	public Vector getClasspaths() {
		return getData();
	}

	/**
	 * Each action the list fires reaches the listener as this editor, not as the action event.
	 */
	public void addClasspathChangeListener(final ClasspathChangeListener listener) {
		addListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				listener.additionalClasspathChanged(ClasspathEditor.this);
			}
		});
	}
}
