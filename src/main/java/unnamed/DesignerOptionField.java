package unnamed;

public class DesignerOptionField extends DesignerTextField {
}
