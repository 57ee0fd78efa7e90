package unnamed;

public class DesignerLabelsPanel extends LabelListPanel {
}
