/*
 * DesignerLabel subclass whose only constructor passes the label text through.
 */
package unnamed;

public class SettingLabel extends DesignerLabel {
	public SettingLabel(String text) {
		super(text);
	}
}
