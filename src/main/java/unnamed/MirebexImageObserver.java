/*
 * SizeImageObserver subclass that adds no fields, constructors or methods.
 */
package unnamed;

public class MirebexImageObserver extends SizeImageObserver {
}
