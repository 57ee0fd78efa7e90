/*
 * DesignerCheckBox subclass whose only constructor passes the label text through.
 */
package unnamed;

public class SettingCheckBox extends DesignerCheckBox {
	public SettingCheckBox(String text) {
		super(text);
	}
}
