package unnamed;

public class LabelIconDialog extends IconChooserDialog {
}
