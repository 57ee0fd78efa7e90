/*
 * Another WindowUtil subtype under its own name, adding no members.
 */
package unnamed;

public class FrameUtil extends WindowUtil {
}
