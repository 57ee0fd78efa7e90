package unnamed;

public class DisplayField extends DesignerTextField {
}
