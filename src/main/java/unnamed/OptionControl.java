package unnamed;

public class OptionControl extends DesignerCheckBox {
}
