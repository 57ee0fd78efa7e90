/*
 * A TextActionSupport that cannot be built outside this class, as its only constructor is private.
 */
package unnamed;

public class MirebexTextActions extends TextActionSupport {
	private MirebexTextActions() {
		super(null);
	}
}
