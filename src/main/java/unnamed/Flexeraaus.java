/*
 * Another GridBagPanel under its own name, declaring no members of its own.
 */
package unnamed;

public class Flexeraaus extends GridBagPanel {
}
