package unnamed;

public class PropertyComboBox extends DesignerComboBox {
}
