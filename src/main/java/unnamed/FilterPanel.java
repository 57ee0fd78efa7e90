/*
 * A MirebexPatternFilterPanel under this name, adding no members of its own.
 */
package unnamed;

public class FilterPanel extends MirebexPatternFilterPanel {
}
