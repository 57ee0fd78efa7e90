package unnamed;

public class TabPanel extends MirebexTabbedPane {

	public TabPanel() {
	}

	public TabPanel(int tabPlacement) {
		super(tabPlacement);
	}
}
