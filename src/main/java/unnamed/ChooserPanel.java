package unnamed;

public class ChooserPanel extends GridBagPanel {
}
