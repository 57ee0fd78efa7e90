/*
 * TaskButtonImages under another name, passing all five image paths through.
 */
package unnamed;

public class TabImageSet extends TaskButtonImages {

	public TabImageSet(String over, String down, String up, String downSelected, String overSelected) {
		super(over, down, up, downSelected, overSelected);
	}
}
