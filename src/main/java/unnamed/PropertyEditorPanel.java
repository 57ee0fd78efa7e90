package unnamed;

public class PropertyEditorPanel extends GridBagPanel {
}
