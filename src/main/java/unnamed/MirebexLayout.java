/*
 * GridBagDefaults under another name, declaring no members of its own.
 */
package unnamed;

public class MirebexLayout extends GridBagDefaults {
}
