package unnamed;

public class CheckBoxButton extends DesignerCheckBox {
}
