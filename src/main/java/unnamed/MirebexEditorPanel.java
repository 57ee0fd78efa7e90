package unnamed;

/** Holds the tri-state control that edits a container row of a tree-table. */
public class MirebexEditorPanel extends GridBagPanel {
}
