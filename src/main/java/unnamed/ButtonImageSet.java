/*
 * Hands the five image names to TaskButtonImages in the same order.
 */
package unnamed;

public class ButtonImageSet extends TaskButtonImages {

	public ButtonImageSet(String over, String down, String up, String downSelected, String overSelected) {
		super(over, down, up, downSelected, overSelected);
	}
}
