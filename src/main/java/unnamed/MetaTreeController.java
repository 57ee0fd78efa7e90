/*
 * A MirebexTableHeader subclass that passes all five constructor arguments through unchanged.
 */
package unnamed;

public class MetaTreeController extends MirebexTableHeader {
	public MetaTreeController(Object owner, int type, String title, String description, String columnTitle) {
		super(owner, type, title, description, columnTitle);
	}
}
