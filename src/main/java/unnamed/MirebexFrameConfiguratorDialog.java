/*
 * Places a ListEditor for InstallFrameConfigurator as the whole content pane, with the given
 * configurator as its only row. It records whether the editor fired any action, and isModified
 * reports that afterwards.
 */
package unnamed;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import com.zerog.ia.installer.util.InstallFrameConfigurator;

/** Edits the install frame settings in place, as one row of their bean properties. */
public class MirebexFrameConfiguratorDialog extends BaseDialog {
	/**
	 * Starts false and only ever becomes true, when the editor's listener fires; it is never
	 * reset.
	 */
	private boolean modified;

	public MirebexFrameConfiguratorDialog(Frame owner, InstallFrameConfigurator configurator) {
		super(owner, true);
		ListEditor editor = new ListEditor(InstallFrameConfigurator.class);
		Vector rows = new Vector();
		rows.add(configurator);
		editor.setData(rows);
		// The editor's button panel is hidden, so only the single given row is shown for editing.
		editor.getButtonPanel().setVisible(false);
		editor.addListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				modified = true;
			}
		});
		setContentPane(editor);
		pack();
	}

	public boolean isModified() {
		return modified;
	}
}
