/*
 * Subclass of ImageLoader that declares no members of its own.
 */
package unnamed;

public class MirebexImageLoader extends ImageLoader {
}
