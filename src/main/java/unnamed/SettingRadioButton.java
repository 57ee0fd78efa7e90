/*
 * DesignerRadioButton subclass whose only constructor passes the button text through.
 */
package unnamed;

public class SettingRadioButton extends DesignerRadioButton {
	public SettingRadioButton(String text) {
		super(text);
	}
}
