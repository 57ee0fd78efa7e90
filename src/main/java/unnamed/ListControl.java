/*
 * A subclass of ItemList that adds nothing to what it inherits.
 */
package unnamed;

public class ListControl extends ItemList {
}
