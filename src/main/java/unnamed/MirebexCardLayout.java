/*
 * TaskCardLayout under another name; it declares no fields, methods or constructors.
 */
package unnamed;

public class MirebexCardLayout extends TaskCardLayout {
}
