package unnamed;

/**
 * The byte helpers of ByteUtil under the name the Mach-O classes use.
 */
public class ByteUtils extends ByteUtil {
}
