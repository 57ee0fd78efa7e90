package unnamed;

/**
 * WindowUtil under this name; it adds no members.
 */
public class MirebexFrameFinder extends WindowUtil {
}
