package unnamed;

public class PropertyCheckBox extends DesignerCheckBox {
}
