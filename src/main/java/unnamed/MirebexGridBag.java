package unnamed;

/**
 * GridBagDefaults under this name; it adds no members.
 */
public class MirebexGridBag extends GridBagDefaults {
}
