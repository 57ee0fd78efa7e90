package unnamed;

public class MirebexIconChooser extends IconChooserDialog {
}
