package unnamed;

public class OptionsPanel extends GridBagPanel {
}
