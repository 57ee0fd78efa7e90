/*
 * A MirebexNumberField subclass with no members, usable wherever that type is.
 */
package unnamed;

public class NumericField extends MirebexNumberField {
}
