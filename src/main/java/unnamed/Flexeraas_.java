/*
 * A TextActionEvent built from a source alone; Flexeraave and Flexeraavd send it.
 */
package unnamed;

public class Flexeraas_ extends TextActionEvent {
	public Flexeraas_(Object source) {
		super(source);
	}
}
