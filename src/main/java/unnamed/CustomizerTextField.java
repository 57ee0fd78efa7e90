package unnamed;

public class CustomizerTextField extends DesignerTextField {
}
