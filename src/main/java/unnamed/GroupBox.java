package unnamed;

/**
 * A property-sheet group (PropertyCategory) under the name one split file of
 * TLookAndFeelPropertySheet uses.
 */
public class GroupBox extends PropertyCategory {
}
