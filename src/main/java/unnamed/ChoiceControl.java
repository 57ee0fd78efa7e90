package unnamed;

public class ChoiceControl extends DesignerComboBox {
}
