package unnamed;

public class ChoiceOption extends DesignerComboBox {
}
