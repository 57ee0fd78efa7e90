package com.zerog.ia.designer;

import com.zerog.ia.designer.util.DesignerClassProvider;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.util.AvailabilityType;
import com.zerog.ia.installer.util.ClassInfoManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.ItemSelectable;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.Customizer;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import unnamed.ActionsTree;

/**
 * The palette below a tree of pieces: it shows the customizer of the selected piece and, on
 * request, a window listing the classes that can be added (getActionClasses); choosing one makes
 * a new piece and reports it to the item listeners as a selected item.
 */
public abstract class AbstractActionsContainer extends JPanel implements ItemSelectable {
	protected final InstallTreeCustomizer owner;
	private final JLabel title = new JLabel();
	private final JPanel customizerPanel = new JPanel(new BorderLayout());
	private final Vector listeners = new Vector();
	private JDialog actionDialog;
	private JList classList;

	public AbstractActionsContainer(InstallTreeCustomizer owner) {
		super(new BorderLayout());
		this.owner = owner;
		initTitle();
		add(customizerPanel, BorderLayout.CENTER);
	}

	public abstract Vector getActionClasses();

	public abstract AvailabilityType getAvailabilityType();

	public abstract void initTitle();

	public void setTitleText(String text) {
		title.setText(text);
	}

	/** The owner's tree, as the action customizers see it. */
	public ActionsTree getTree() {
		return owner.getTree();
	}

	/** Shows the customizer of the piece (nothing for no piece). */
	public void showObject(Object piece) {
		customizerPanel.removeAll();
		if (piece instanceof InstallPiece) {
			// The customizer must be both a Component and a Customizer, or one of the casts below
			// throws.
			Object customizer = DesignerClassProvider.getInstance().getCustomizer(this, piece.getClass());
			// Added first: the customizer's setup looks up the task it is shown in.
			customizerPanel.add((Component) customizer, BorderLayout.CENTER);
			((Customizer) customizer).setObject(piece);
		}
		customizerPanel.revalidate();
		customizerPanel.repaint();
	}

	public void setObject(Object piece) {
		showObject(piece);
	}

	// ---- adding pieces

	public void requestActionAdding() {
		requestActionAddingWithHost(null);
	}

	/** Opens (or brings up) the window of the classes that can be added under the host. */
	public void requestActionAddingWithHost(Object host) {
		// The dialog is built once, on the first request. Later requests reuse it and only refill
		// the list. Its title is the label text at that first opening, so later setTitleText calls
		// do not change it.
		if (actionDialog == null) {
			actionDialog = new JDialog(SwingUtilities.getWindowAncestor(this), title.getText());
			classList = new JList();
			classList.setCellRenderer(new DefaultListCellRenderer() {
				public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focus) {
					// The list holds Class objects; each row shows the class's display name
					// instead of its class name.
					return super.getListCellRendererComponent(list, ClassInfoManager.getDisplayName((Class) value), index, selected, focus);
				}
			});
			classList.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					// A double click adds the class the same way the Add button does.
					if (e.getClickCount() == 2) {
						addSelectedClass();
					}
				}
			});
			JButton add = new JButton("Add");
			add.addActionListener(e -> addSelectedClass());
			actionDialog.getContentPane().add(new JScrollPane(classList), BorderLayout.CENTER);
			actionDialog.getContentPane().add(add, BorderLayout.SOUTH);
			actionDialog.setSize(320, 420);
			actionDialog.setLocationRelativeTo(this);
		}
		// The list is refilled before each showing, so it matches the host of this request.
		actionContentsChanged(host);
		actionDialog.setVisible(true);
	}

	public void requestStopActionAdding() {
		if (actionDialog != null) {
			actionDialog.setVisible(false);
		}
	}

	public Window getActionDialog() {
		return actionDialog;
	}

	/** Lists the classes that can be added now. */
	public void actionContentsChanged() {
		// Until the dialog is first opened there is no list to fill.
		if (classList != null) {
			classList.setListData(getActionClasses());
		}
	}

	public void actionContentsChanged(Object host) {
		Vector hostActions = DesignerClassProvider.getInstance().getHostActionClassesVector(host);
		// Classes made for the host come first; a host with none gets the general list from
		// getActionClasses.
		if (hostActions.isEmpty()) {
			actionContentsChanged();
		}
		else if (classList != null) {
			classList.setListData(hostActions);
		}
	}

	private void addSelectedClass() {
		Class type = (Class) classList.getSelectedValue();
		// With nothing selected, Add does nothing.
		if (type == null) {
			return;
		}
		Object piece;
		try {
			// The class needs a public no-argument constructor. On any failure the exception
			// leaves the event handler and no piece is reported.
			piece = type.getConstructor().newInstance();
		}
		catch (Exception e) {
			throw new IllegalStateException("cannot make a " + type.getName(), e);
		}
		((InstallPiece) piece).setInstaller(owner.getInstaller());
		// Every listener gets this same event, in the order the listeners were added.
		ItemEvent event = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, piece, ItemEvent.SELECTED);
		for (int i = 0; i < listeners.size(); i++) {
			((ItemListener) listeners.elementAt(i)).itemStateChanged(event);
		}
	}

	public void addItemListener(ItemListener l) {
		listeners.addElement(l);
	}

	public void removeItemListener(ItemListener l) {
		listeners.removeElement(l);
	}

	public Object[] getSelectedObjects() {
		// The palette keeps no selection; a new piece is passed only in the event.
		return null;
	}
}
