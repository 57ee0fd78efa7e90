package unnamed;

/**
 * A DIM piece under the OS host (DIM references are DIM pieces).
 */
public class MirebexDimPiece extends PlatformPiece {
}
