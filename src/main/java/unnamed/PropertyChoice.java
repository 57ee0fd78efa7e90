package unnamed;

public class PropertyChoice extends DesignerComboBox {
}
