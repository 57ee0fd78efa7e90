/*
 * ComponentStyler under another name, with no members of its own.
 */
package unnamed;

public class MirebexStyler extends ComponentStyler {
}
