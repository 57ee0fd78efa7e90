package com.zerog.ia.designer;

import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * The rollback tab of the install task: whether the selected action is undone when the
 * installation is rolled back. A new action takes the project's setting; the tab is usable only
 * while the project has rollback on.
 */
public class RollbackContainer extends JPanel {
	private final JCheckBox rollbackBox = new JCheckBox("Roll back this action if the installation is cancelled or fails");
	private final Map states = new HashMap();
	private InstallPiece piece;

	/** The tab of the install task (owner). */
	public RollbackContainer(TaskCustomizer owner) {
		super(new BorderLayout());
		add(rollbackBox, BorderLayout.NORTH);
		rollbackBox.addActionListener(e -> {
			if (piece != null) {
				// States are keyed by the piece's hashCode. Pieces with equal hash codes share one
				// entry.
				states.put(Integer.valueOf(piece.hashCode()), Boolean.valueOf(rollbackBox.isSelected()));
			}
		});
		// The box starts unchecked and disabled until a piece is shown.
		setObject(null);
	}

	/** Shows the rollback state of the piece (null: none). */
	public void setObject(InstallPiece piece) {
		this.piece = piece;
		Installer installer = piece == null ? null : piece.getInstaller();
		boolean enabled = installer != null && installer.isRollbackEnabledProject();
		Boolean state = piece == null ? null : (Boolean) states.get(Integer.valueOf(piece.hashCode()));
		// A piece with no stored state shows the project's setting.
		rollbackBox.setSelected(state == null ? enabled : state.booleanValue());
		// When the project has rollback off, the box is disabled but still shows the stored state.
		rollbackBox.setEnabled(enabled);
	}

	/** Gives a newly added piece (known by its key) the project's rollback setting. */
	public void rollbackStateSelected(InstallPiece piece, int key) {
		Installer installer = piece.getInstaller();
		states.put(Integer.valueOf(key), Boolean.valueOf(installer != null && installer.isRollbackEnabledProject()));
	}
}
