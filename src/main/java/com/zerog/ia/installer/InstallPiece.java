package com.zerog.ia.installer;

import com.zerog.ia.script.AbstractScriptObject;

import java.beans.Transient;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.Vector;

import javax.swing.ImageIcon;

import unnamed.TargetChangeEvent;
import unnamed.TargetListener;

/**
 * Base of every node of the project model. A piece sits in two trees: the visual tree that the
 * designer shows (visual parent and children) and the install tree that says what installs what
 * (install parents and children: install sets, features, components, actions). Rules decide at
 * install time whether the piece runs.
 */
public class InstallPiece extends AbstractScriptObject {
	/**
	 * transient keeps these out of Java serialization. Visual children are saved through the
	 * visualChildrenVector property; install parents are rebuilt by relink from the parents'
	 * install children.
	 */
	public transient Vector visualChildren = new Vector();
	public transient Vector installParents = new Vector();
	private Vector installChildren = new Vector();
	private Vector rules = new Vector();
	private Vector tagsInInstallPiece = new Vector();
	private String ruleExpression = "";
	private boolean nodeExpanded;
	private boolean belongsToUninstallPhase;
	private InstallPiece visualParent;
	private Installer installer;
	/**
	 * Created on the first addTargetListener; null means no listeners.
	 */
	private transient Vector targetListeners;

	/** True when child is one of parent's install children. */
	public static boolean isInstallChildOf(InstallPiece parent, InstallPiece child) {
		// Reads the field directly, not through an overridable getter.
		return parent.installChildren.contains(child);
	}

	// ---- visual tree

	@Transient
	public InstallPiece getVisualParent() {
		return visualParent;
	}

	public void setVisualParent(InstallPiece visualParent) {
		this.visualParent = visualParent;
	}

	public void addVisualChild(InstallPiece child) {
		addVisualChild(child, visualChildren.size());
	}

	public void addVisualChild(InstallPiece child, int index) {
		// A negative index puts the child at the end.
		visualChildren.insertElementAt(child, index < 0 ? visualChildren.size() : Math.min(index, visualChildren.size()));
		// An index past the end is clamped: 7 with 3 children inserts at 3.
		adopt(child);
		setDirtyFlags();
	}

	/** Makes child point back at this piece and at this piece's installer. */
	protected void adopt(InstallPiece child) {
		child.setVisualParent(this);
		// The installer is passed down only when this piece has one; otherwise the child keeps its
		// own.
		if (getInstaller() != null) {
			child.setInstaller(getInstaller());
		}
	}

	public void removeVisualChild(InstallPiece child) {
		// The parent link is cleared only if the child was in the list and points here. The child
		// keeps its installer.
		if (visualChildren.removeElement(child) && child.getVisualParent() == this) {
			child.setVisualParent(null);
		}
		setDirtyFlags();
	}

	public InstallPiece getVisualChildAt(int index) {
		return (InstallPiece) visualChildren.elementAt(index);
	}

	public int getIndexOfVisualChild(InstallPiece child) {
		return visualChildren.indexOf(child);
	}

	public int getNumberVisualChildren() {
		return visualChildren.size();
	}

	public boolean hasVisualChildren() {
		return getNumberVisualChildren() > 0;
	}

	public Enumeration getVisualChildren() {
		return visualChildren.elements();
	}

	public Vector getVisualChildrenVector() {
		// The live vector, not a copy; Billboard walks it.
		return visualChildren;
	}

	public void setVisualChildrenVector(Vector children) {
		setVisualChildren(children);
	}

	/** Replaces the child list; the children keep their own parent links. */
	public void setVisualChildren(Vector children) {
		// The vector is used as given, with no adoption and no dirty flag; relinkChildren sets the
		// parent links.
		visualChildren = children;
	}

	/** Every piece below this one in the visual tree, depth first. */
	public Vector getAllVisualChildren() {
		Vector all = new Vector();
		for (int i = 0; i < getNumberVisualChildren(); i++) {
			InstallPiece child = getVisualChildAt(i);
			all.addElement(child);
			// Pre-order: each child comes before its own descendants.
			all.addAll(child.getAllVisualChildren());
		}
		return all;
	}

	public Enumeration getVisualDescendance() {
		return getAllVisualChildren().elements();
	}

	/**
	 * True when a piece of the given class may be placed below this one: a class that names the
	 * host it must be under (a getHost() typed to that host) only below such a host, others anywhere.
	 */
	public boolean canHostClass(Class type) {
		try {
			// getMethod finds public, inherited methods too. Example: a getHost() typed to
			// InstallComponent allows only component hosts; one typed to Object allows any piece.
			return type.getMethod("getHost").getReturnType().isInstance(this);
		} catch (NoSuchMethodException e) {
			return true;
		}
	}

	public boolean isVisualAncestorOf(InstallPiece piece) {
		// Starts at the piece's parent, so a piece is not its own ancestor; a null piece gives
		// false.
		for (InstallPiece p = piece == null ? null : piece.getVisualParent(); p != null; p = p.getVisualParent()) {
			if (p == this) {
				return true;
			}
		}
		return false;
	}

	@Transient
	public boolean isNodeExpanded() {
		return nodeExpanded;
	}

	public void setNodeExpanded(boolean nodeExpanded) {
		this.nodeExpanded = nodeExpanded;
	}

	// ---- install tree

	public void addInstallChild(InstallPiece child) {
		// Both sides are kept in step, without duplicates. The project is marked dirty even when
		// the link already existed.
		if (!installChildren.contains(child)) {
			installChildren.addElement(child);
		}
		if (!child.installParents.contains(this)) {
			child.installParents.addElement(this);
		}
		setDirtyFlags();
	}

	/** Adds an install child; with notify, listeners pointing at this piece are told. */
	public void addInstallChild(InstallPiece child, boolean notify) {
		addInstallChild(child);
		if (notify) {
			notifyAllTargetListeners();
		}
	}

	public void removeInstallChild(InstallPiece child) {
		installChildren.removeElement(child);
		// A single removeElement per side is enough, because addInstallChild never adds twice.
		child.installParents.removeElement(this);
		setDirtyFlags();
	}

	public Enumeration getInstallChildren() {
		return installChildren.elements();
	}

	public Vector getInstallChildrenVector() {
		return installChildren;
	}

	public void setInstallChildrenVector(Vector children) {
		installChildren = children;
	}

	public Enumeration getInstallParents() {
		return installParents.elements();
	}

	@Transient
	public Vector getInstallParentsVector() {
		return installParents;
	}

	public void removeAllInstallParents() {
		// The loop ends because each removeInstallChild takes this parent out of installParents.
		// Going through removeInstallChild also updates the parent's side.
		while (!installParents.isEmpty()) {
			((InstallPiece) installParents.lastElement()).removeInstallChild(this);
		}
	}

	/** The component that installs this piece: an install parent, else the one of a visual ancestor. */
	@Transient
	public InstallComponent getInstallComponent() {
		// Install parents come first, in list order; null when no component is found up the visual
		// chain.
		for (int i = 0; i < installParents.size(); i++) {
			if (installParents.elementAt(i) instanceof InstallComponent) {
				return (InstallComponent) installParents.elementAt(i);
			}
		}
		return visualParent == null ? null : visualParent.getInstallComponent();
	}

	/** Takes this piece out of its install parents' child lists; the parents are kept for addToInstallTree. */
	public void detachFromTrees() {
		// Removing from the visual parent also clears the parent link. The piece's own install
		// children are left as they are.
		if (visualParent != null) {
			visualParent.removeVisualChild(this);
		}
		for (int i = 0; i < installParents.size(); i++) {
			((InstallPiece) installParents.elementAt(i)).installChildren.removeElement(this);
		}
	}

	/** Puts this piece back into the child lists of its install parents. */
	public void addToInstallTree() {
		Vector parents = new Vector(installParents);
		// Parents that already list this piece are not given it twice, so calling this again
		// changes nothing.
		for (int i = 0; i < parents.size(); i++) {
			((InstallPiece) parents.elementAt(i)).addInstallChild(this);
		}
	}

	/** Removes this piece and everything below it from both trees. */
	public void removeFromTrees() {
		// Iterates a copy, because each child takes itself out of visualChildren.
		Vector children = new Vector(visualChildren);
		for (int i = 0; i < children.size(); i++) {
			((InstallPiece) children.elementAt(i)).removeFromTrees();
		}
		// Order: the subtree goes first, then this piece's links. detachFromTrees keeps
		// installParents, so removeAllInstallParents clears them afterwards.
		detachFromTrees();
		removeAllInstallParents();
		// A copy again, because removeInstallChild shrinks installChildren.
		Vector installed = new Vector(installChildren);
		for (int i = 0; i < installed.size(); i++) {
			removeInstallChild((InstallPiece) installed.elementAt(i));
		}
	}

	/**
	 * Restores the links that the project file does not hold (visual parents, install parents,
	 * rule containers, installer) for this piece and every piece reachable from it.
	 */
	public void relinkChildren() {
		// The identity set visits a piece reached by several paths (shared install children, owned
		// pieces) once, and ends any cycle. It compares references, not equals.
		relink(getInstaller(), Collections.newSetFromMap(new IdentityHashMap()));
	}

	void relink(Installer inst, Set done) {
		if (!done.add(this)) {
			return;
		}
		// Set directly, not through setInstaller, so the walk is not repeated; the loops below
		// reach the children.
		installer = inst;
		for (int i = 0; i < getNumberVisualChildren(); i++) {
			getVisualChildAt(i).setVisualParent(this);
			getVisualChildAt(i).relink(inst, done);
		}
		for (int i = 0; i < installChildren.size(); i++) {
			InstallPiece child = (InstallPiece) installChildren.elementAt(i);
			// Rebuilds install parents from the saved child lists, without duplicates.
			if (!child.installParents.contains(this)) {
				child.installParents.addElement(this);
			}
			child.relink(inst, done);
		}
		for (int i = 0; i < rules.size(); i++) {
			((Rule) rules.elementAt(i)).setContainer(this);
		}
		Vector owned = getOwnedPieces();
		for (int i = 0; i < owned.size(); i++) {
			((InstallPiece) owned.elementAt(i)).relink(inst, done);
		}
	}

	/** Pieces that this piece holds outside its visual and install child lists. */
	protected Vector getOwnedPieces() {
		// Returns a new vector on each call; overrides add to super's result.
		return new Vector();
	}

	// ---- rules

	public void addRule(Rule rule) {
		rules.addElement(rule);
		// The rule's container always points at the piece that lists it.
		rule.setContainer(this);
	}

	public void removeRule(Rule rule) {
		// The container is cleared only if it still points here.
		if (rules.removeElement(rule) && rule.getContainer() == this) {
			rule.setContainer(null);
		}
	}

	public void removeAllRules() {
		// Each removeRule shrinks the list by one, so the loop ends.
		while (!rules.isEmpty()) {
			removeRule((Rule) rules.lastElement());
		}
	}

	public Enumeration getRules() {
		return rules.elements();
	}

	public Vector getRulesVector() {
		return rules;
	}

	public void setRulesVector(Vector rules) {
		this.rules = rules;
	}

	public String getRuleExpression() {
		return ruleExpression;
	}

	public void setRuleExpression(String ruleExpression) {
		this.ruleExpression = ruleExpression;
	}

	// ---- tags

	public Vector getTagsInInstallPiece() {
		return tagsInInstallPiece;
	}

	public void setTagsInInstallPiece(Vector tags) {
		tagsInInstallPiece = tags;
	}

	public void addTagToInstallPieceOnly(Tag tag) {
		if (!tagsInInstallPiece.contains(tag)) {
			tagsInInstallPiece.addElement(tag);
		}
	}

	/** Tags this piece and everything it installs. */
	public void addTagToInstallPiece(Tag tag) {
		addTagToInstallPieceOnly(tag);
		// Goes down the install tree; a piece reached twice is tagged once.
		for (int i = 0; i < installChildren.size(); i++) {
			((InstallPiece) installChildren.elementAt(i)).addTagToInstallPiece(tag);
		}
	}

	public void removeTagFromInstallPieceOnly(Tag tag) {
		// Only this piece; the pieces it installs keep the tag.
		tagsInInstallPiece.removeElement(tag);
	}

	public boolean isThisTagPresentInInstallPiece(Tag tag) {
		return tagsInInstallPiece.contains(tag);
	}

	/** True when some install parent carries other tags than this piece. */
	public boolean doesTagAssociationOfPieceDifferFromItsParents() {
		for (int i = 0; i < installParents.size(); i++) {
			Vector parentTags = ((InstallPiece) installParents.elementAt(i)).tagsInInstallPiece;
			// Compares as sets, ignoring order and duplicates: [a, b] matches [b, a], while [a]
			// differs from [a, b]. With no install parents the result is false.
			if (!(parentTags.containsAll(tagsInInstallPiece) && tagsInInstallPiece.containsAll(parentTags))) {
				return true;
			}
		}
		return false;
	}

	// ---- installer, names, state

	@Transient
	public Installer getInstaller() {
		return installer;
	}

	/** Sets the installer of this piece and of every piece below it. */
	public void setInstaller(Installer installer) {
		// Only visual children follow; install children and owned pieces need their own call, as
		// InstallComponent makes.
		this.installer = installer;
		for (int i = 0; i < getNumberVisualChildren(); i++) {
			getVisualChildAt(i).setInstaller(installer);
		}
	}

	/** The piece's own name: the class's VISUALNAME or DESCRIPTION text, else the class name. */
	@Transient
	public String getVisualNameSelf() {
		for (String name : new String[] {"VISUALNAME", "DESCRIPTION"}) {
			try {
				// Only a public static field counts. A null value is skipped; an instance field
				// makes get(null) throw and is skipped too. With neither field, an InstallFile
				// shows "InstallFile".
				Field field = getClass().getField(name);
				if (field.get(null) != null) {
					return String.valueOf(field.get(null));
				}
			} catch (Exception e) {
				// no such constant; try the next name
			}
		}
		return getClass().getSimpleName();
	}

	@Transient
	public String getVisualName() {
		return getVisualNameSelf();
	}

	/** Icons that the designer shows for the piece: the class's image next to the class, if it ships one. */
	@Transient
	public Vector getInstanceIcons() {
		Vector icons = new Vector();
		// Looked up next to the class, as "<SimpleName>.png".
		URL image = getClass().getResource(getClass().getSimpleName() + ".png");
		if (image != null) {
			icons.addElement(new ImageIcon(image));
		}
		return icons;
	}

	@Transient
	public boolean isReadOnly() {
		return false;
	}

	@Transient
	public boolean isReadOnlyContainer() {
		return false;
	}

	/** Whether a piece may be pasted into the pre-/post-install and pre-/post-uninstall lists: their palettes offer every piece. */
	public static Boolean canBePreAction() {
		return Boolean.TRUE;
	}

	public static Boolean canBePostAction() {
		return Boolean.TRUE;
	}

	public static Boolean canBePreUninstallAction() {
		return Boolean.TRUE;
	}

	public static Boolean canBeUninstallAction() {
		return Boolean.TRUE;
	}

	public static Boolean canBePostUninstallAction() {
		return Boolean.TRUE;
	}

	@Transient
	public boolean isCopyable() {
		return true;
	}

	public boolean getBelongsToUninstallPhase() {
		return belongsToUninstallPhase;
	}

	public void setBelongsToUninstallPhase(boolean belongsToUninstallPhase) {
		this.belongsToUninstallPhase = belongsToUninstallPhase;
	}

	/** Marks the project as changed for saving and for building. */
	public void setDirtyFlags() {
		Installer inst = getInstaller();
		// Without an installer nothing is marked.
		if (inst != null) {
			inst.setSaveDirty(true);
			inst.setBuildDirty(true);
		}
	}

	// ---- copies

	/**
	 * A copy of this piece with copies of its visual children and rules. It keeps the install
	 * parents in its list but is not in theirs until restoreSpecialPropertiesForCopy.
	 */
	public Object getCopy() {
		InstallPiece copy;
		try {
			// The class chain must be Cloneable; otherwise the failure is thrown as
			// IllegalStateException.
			copy = (InstallPiece) clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
		copy.setReferenceID(null);
		// The copy starts without a visual parent or listeners; whoever pastes it places it.
		copy.visualParent = null;
		copy.targetListeners = null;
		// New vectors, so the copy's lists change apart from the original's. The elements are the
		// same pieces and tags, not copies.
		copy.installParents = new Vector(installParents);
		copy.installChildren = new Vector(installChildren);
		copy.tagsInInstallPiece = new Vector(tagsInInstallPiece);
		copy.visualChildren = new Vector();
		for (int i = 0; i < getNumberVisualChildren(); i++) {
			// addVisualChild makes the copy the child's parent and passes on the installer that
			// the copy took from the original.
			copy.addVisualChild((InstallPiece) getVisualChildAt(i).getCopy());
		}
		copy.rules = new Vector();
		for (int i = 0; i < rules.size(); i++) {
			// Each copied rule gets the copy as its container.
			copy.addRule((Rule) ((Rule) rules.elementAt(i)).getCopy());
		}
		return copy;
	}

	/** Enters a pasted copy into the install tree that its original belonged to. */
	public void restoreSpecialPropertiesForCopy() {
		addToInstallTree();
	}

	// ---- target listeners

	public void addTargetListener(TargetListener listener) {
		if (targetListeners == null) {
			targetListeners = new Vector();
		}
		// A listener is added at most once.
		if (!targetListeners.contains(listener)) {
			targetListeners.addElement(listener);
		}
	}

	public void removeTargetListener(TargetListener listener) {
		if (targetListeners != null) {
			targetListeners.removeElement(listener);
		}
	}

	/** Tells every listener that this piece, the target of some action, has changed. */
	public void notifyAllTargetListeners() {
		if (targetListeners == null) {
			return;
		}
		TargetChangeEvent event = new TargetChangeEvent(this);
		// Iterates a copy, so a listener may add or remove listeners while being told.
		Vector listeners = new Vector(targetListeners);
		for (int i = 0; i < listeners.size(); i++) {
			((TargetListener) listeners.elementAt(i)).targetChanged(event);
		}
	}
}
