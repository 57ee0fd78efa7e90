/*
 * Features under another name, adding no members of its own.
 */
package unnamed;

public class MirebexFeatures extends Features {
}
