package unnamed;

public class PropertyRadioButton extends DesignerRadioButton {
}
