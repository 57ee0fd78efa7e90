package unnamed;

public class LabeledField extends DesignerTextField {
}
