/*
 * Panel that edits the rules of one InstallPiece. On the left are a single-selection list of the
 * rules and Add, Remove, Copy and Paste buttons; on the right is the selected rule's customizer.
 * setObject, and its several aliases, loads a piece, and every edit ends in changed(), which marks
 * the piece dirty, reloads the list from it and updates the host's title. Adding and pasting
 * append each new rule id to the piece's rule expression with "&&", while removal recomputes the
 * expression. Every call to the owner's DesignerHost is skipped when the owner has no host.
 */
package unnamed;

import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.util.DesignerClassProvider;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.Rule;
import com.zerog.ia.installer.util.ClassInfoManager;
import com.zerog.util.ZGUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.beans.Customizer;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * The rules of a piece: their list, adding a rule of a chosen kind and removing the selected one
 * (the piece's rule expression joins the rule ids with &&), and the customizer of the selected
 * rule. The edit menu of the window follows the selection.
 */
public class RulesContainer extends JPanel {
	private final TaskCustomizer owner;
	private final JList ruleList = new JList();
	private final JPanel customizerPanel = new JPanel(new BorderLayout());
	private final JButton addButton = new JButton("Add Rule...");
	private final JButton removeButton = new JButton("Remove Rule");
	private final JButton copyButton = new JButton("Copy Rule");
	private final JButton pasteButton = new JButton("Paste Rules");
	private InstallPiece piece;

	public RulesContainer(TaskCustomizer owner) {
		super(new BorderLayout());
		this.owner = owner;
		ruleList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		ruleList.setCellRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focus) {
				// Entries are shown as the rule class's display name followed by the rule id in
				// parentheses.
				return super.getListCellRendererComponent(list, ClassInfoManager.getDisplayName(value.getClass()) + " (" + ((Rule) value).getRuleId() + ")", index, selected, focus);
			}
		});
		ruleList.addListSelectionListener(e -> showRule(getSelectedRule()));
		addButton.addActionListener(e -> addRule());
		removeButton.addActionListener(e -> removeRule(getSelectedRule()));
		copyButton.addActionListener(e -> copyRule(getSelectedRule()));
		pasteButton.addActionListener(e -> pasteRules());
		JPanel buttons = new JPanel(new GridLayout(2, 2));
		buttons.add(addButton);
		buttons.add(removeButton);
		buttons.add(copyButton);
		buttons.add(pasteButton);
		JPanel list = new JPanel(new BorderLayout());
		list.add(new JScrollPane(ruleList), BorderLayout.CENTER);
		list.add(buttons, BorderLayout.SOUTH);
		add(list, BorderLayout.WEST);
		add(customizerPanel, BorderLayout.CENTER);
		// Starts with no piece, so all four buttons stay disabled until setObject receives an
		// InstallPiece.
		setObject(null);
	}

	/** Shows the rules of the piece (null: none). */
	public void setObject(Object target) {
		// Anything that is not an InstallPiece, null included, empties the list. The list gets a
		// new Vector holding the piece's rules, so changes to the list model leave the piece's
		// vector alone.
		piece = target instanceof InstallPiece ? (InstallPiece) target : null;
		ruleList.setListData(piece == null ? new Vector() : new Vector(piece.getRulesVector()));
		addButton.setEnabled(piece != null);
		pasteButton.setEnabled(piece != null);
		// Remove and Copy stay off until showRule gets a selected rule.
		removeButton.setEnabled(false);
		showRule(null);
	}

	public void setTarget(Object target) {
		setObject(target);
	}

	public void setRuleOwner(Object target) {
		setObject(target);
	}

	public void setInstallPiece(Object target) {
		setObject(target);
	}

	public void updateRules(Object target) {
		setObject(target);
	}

	public void setInstaller(Installer installer) {
		setObject(installer);
	}

	public Rule getSelectedRule() {
		return (Rule) ruleList.getSelectedValue();
	}

	/**
	 * Swaps the right-hand customizer. For a rule, the designer's customizer for its class is
	 * loaded with the rule, and the edit menu is enabled with paste off; with no rule, the edit
	 * menu is disabled.
	 */
	private void showRule(Rule rule) {
		customizerPanel.removeAll();
		removeButton.setEnabled(rule != null);
		copyButton.setEnabled(rule != null);
		if (rule != null) {
			Object customizer = DesignerClassProvider.getInstance().getCustomizer(this, rule.getClass());
			((Customizer) customizer).setObject(rule);
			customizerPanel.add((Component) customizer, BorderLayout.CENTER);
			enableEditMenu(false);
		}
		else {
			disableEditMenu();
		}
		// Children were removed and added after layout, so the panel must be laid out and painted
		// again.
		customizerPanel.revalidate();
		customizerPanel.repaint();
	}

	/** Adds a new rule of a kind that the user chooses among those that apply to the piece. */
	private void addRule() {
		// kinds and names are parallel vectors: the index of the chosen display name in names
		// picks the class from kinds. If two kinds share a display name, the first one wins.
		Vector kinds = new Vector();
		Vector names = new Vector();
		Vector all = DesignerClassProvider.getInstance().getRuleClassesVector();
		for (int i = 0; i < all.size(); i++) {
			// Only rule classes that RuleCompatibility accepts for the current piece are offered.
			if (RuleCompatibility.isCompatible((Class) all.elementAt(i), piece)) {
				kinds.addElement(all.elementAt(i));
				names.addElement(ClassInfoManager.getDisplayName((Class) all.elementAt(i)));
			}
		}
		Object chosen = JOptionPane.showInputDialog(this, "Rule:", addButton.getText(), JOptionPane.PLAIN_MESSAGE, null, names.toArray(), null);
		// Cancelling the dialog returns null and nothing changes.
		if (chosen == null) {
			return;
		}
		Rule rule;
		try {
			// The rule class needs a public no-argument constructor; any failure is rethrown as an
			// unchecked exception.
			rule = (Rule) ((Class) kinds.elementAt(names.indexOf(chosen))).getConstructor().newInstance();
		}
		catch (Exception e) {
			throw new IllegalStateException("cannot make the rule " + chosen, e);
		}
		// The id is generated before the expression is extended, because the expression refers to
		// rules by id.
		rule.generateAndSetRuleId();
		rule.setInstaller(piece.getInstaller());
		piece.addRule(rule);
		String expression = piece.getRuleExpression();
		// A null or blank expression becomes the new id alone; otherwise, for example, "a" with
		// new id "b" becomes "a && b".
		piece.setRuleExpression(expression == null || expression.trim().length() == 0 ? rule.getRuleId() : expression + " && " + rule.getRuleId());
		changed();
		// The rule is selected after changed(), because changed reloads the list and clears any
		// earlier selection.
		ruleList.setSelectedValue(rule, true);
	}

	private void removeRule(Rule rule) {
		if (rule == null) {
			return;
		}
		piece.removeRule(rule);
		// The expression is recomputed from its old value and the removed rule's id.
		piece.setRuleExpression(ZGUtil.reconstructRuleExpression(piece.getRuleExpression(), rule.getRuleId()));
		changed();
	}

	/** Puts a copy of the rule (without its piece) on the designer's rule clipboard. */
	private void copyRule(Rule rule) {
		DesignerHost host = owner.getDesignerHost();
		if (rule == null || host == null) {
			return;
		}
		// The container is detached only while getCopy runs and is restored right after, so the
		// copy carries no piece and the original keeps its own.
		InstallPiece container = rule.getContainer();
		rule.setContainer(null);
		Rule copy = (Rule) rule.getCopy();
		rule.setContainer(container);
		Vector rules = new Vector();
		rules.addElement(copy);
		host.putRuleClipboard(rules);
		// Tells the host which id was copied and that one rule is selected, then refreshes its
		// paste item.
		host.setRuleId(rule.getRuleId());
		host.setOneRuleSelected(true);
		host.checkPasteItem();
	}

	/** Appends copies of the clipboard's rules that apply to the piece; the others are reported. */
	private void pasteRules() {
		DesignerHost host = owner.getDesignerHost();
		// With no host or no piece, the loop sees no rules, so nothing is added and no warning is
		// shown.
		Vector rules = host == null || piece == null ? new Vector() : host.getRulesClipboard();
		int refused = 0;
		for (int i = 0; i < rules.size(); i++) {
			Rule rule = (Rule) rules.elementAt(i);
			if (!RuleCompatibility.isCompatible(rule.getClass(), piece)) {
				refused++;
				continue;
			}
			// Each accepted rule gets a fresh id and this piece's installer, and its id is
			// appended to the expression as in addRule.
			rule.generateAndSetRuleId();
			rule.setInstaller(piece.getInstaller());
			piece.addRule(rule);
			String expression = piece.getRuleExpression();
			piece.setRuleExpression(expression == null || expression.trim().length() == 0 ? rule.getRuleId() : expression + " && " + rule.getRuleId());
		}
		// changed() runs only if at least one rule was added: three clipboard rules with one
		// refused gives 3 > 1.
		if (rules.size() > refused) {
			changed();
		}
		if (refused > 0) {
			host.showRuleWarnDialog(refused);
		}
	}

	/**
	 * Marks the piece dirty and reloads the list and buttons from it, which also clears the
	 * selection and the customizer.
	 */
	private void changed() {
		piece.setDirtyFlags();
		InstallPiece target = piece;
		setObject(target);
		if (owner.getDesignerHost() != null) {
			owner.getDesignerHost().updateTitle();
		}
	}

	// ---- the window's edit menu

	public void enableEditMenu(boolean pasteEnabled) {
		if (owner.getDesignerHost() != null) {
			owner.getDesignerHost().enableEditMenu(pasteEnabled);
		}
	}

	public void disableEditMenu() {
		if (owner.getDesignerHost() != null) {
			owner.getDesignerHost().disableEditMenu();
		}
	}

	public void checkPasteItem() {
		DesignerHost host = owner.getDesignerHost();
		if (host != null) {
			host.checkPasteItem();
		}
	}
}
