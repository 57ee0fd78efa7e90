package unnamed;

public class PropertyListPanel extends LabelListPanel {
}
