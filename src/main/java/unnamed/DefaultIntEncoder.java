package unnamed;

/**
 * Four bytes, least significant first, as the Win32 extractor stub reads them.
 */
public class DefaultIntEncoder implements IntEncoder {
	public byte[] encode(int value) {
		// For example, 0x12345678 gives 78 56 34 12 and -1 gives FF FF FF FF.
		return new byte[] {(byte) value, (byte) (value >>> 8), (byte) (value >>> 16), (byte) (value >>> 24)};
	}
}
