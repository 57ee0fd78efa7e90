/*
 * PropertyFactory under another name; it adds no members of its own.
 */
package unnamed;

public class PropertyItemFactory extends PropertyFactory {
}
