/*
 * MirebexTabbedPane under another name, passing the style number straight through.
 */
package unnamed;

public class TabPanel extends MirebexTabbedPane {

	public TabPanel(int style) {
		super(style);
	}
}
