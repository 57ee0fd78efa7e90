/*
 * TaskButtonImages under another name, passing all five image paths through.
 */
package unnamed;

public class TabImages extends TaskButtonImages {

	public TabImages(String over, String down, String up, String downSelected, String overSelected) {
		super(over, down, up, downSelected, overSelected);
	}
}
