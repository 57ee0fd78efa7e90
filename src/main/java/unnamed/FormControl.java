package unnamed;

public class FormControl extends DesignerButton {
}
