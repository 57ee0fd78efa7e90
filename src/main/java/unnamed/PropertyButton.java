package unnamed;

public class PropertyButton extends DesignerButton {
}
