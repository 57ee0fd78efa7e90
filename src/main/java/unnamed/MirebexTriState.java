/*
 * Copies TriState's CHECKED and MIXED constants under this class's name.
 */
package unnamed;

public class MirebexTriState {
	public static final TriState CHECKED = TriState.CHECKED;
	public static final TriState MIXED = TriState.MIXED;
}
