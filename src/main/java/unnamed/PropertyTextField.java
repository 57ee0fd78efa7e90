package unnamed;

public class PropertyTextField extends DesignerTextField {
}
