/*
 * TaskButtonImages under another name, passing all five image paths straight through.
 */
package unnamed;

public class TabButtonImages extends TaskButtonImages {

	public TabButtonImages(String over, String down, String up, String downSelected, String overSelected) {
		super(over, down, up, downSelected, overSelected);
	}
}
