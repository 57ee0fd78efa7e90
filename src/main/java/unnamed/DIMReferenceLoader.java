/*
 * Adds no members; it offers DimReferenceLoader's members under this name.
 */
package unnamed;

public class DIMReferenceLoader extends DimReferenceLoader {
}
