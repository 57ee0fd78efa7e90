package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 *
 * Utility class to do file based byte handling 
 * <li>Extracting bytes by offset
 * <li>Rewriting bytes
 *
 */
public class ByteUtil {

/**
 *  Place a byte[] at a position, converting to HEX format
 * @return the modified array
 */
	public static byte[] putHexBytes(byte[] h, int offset, int byteLen,
			int value) {

		// Hex digits are left-padded to byteLen*2, then written big-endian one byte per pair.
		// Example: value 0x1234, byteLen 4 gives 00 00 12 34. If the value needs more digits than
		// byteLen allows, only the leading pairs are written.
		String a = Integer.toHexString(value);

		while (a.length() < byteLen * 2) {
			a = "0" + a;
		}

		int j = 0;
		for (int i = 0; i < byteLen * 2; i += 2) {
			String four = "" + a.charAt(i) + a.charAt(i + 1);

			int b = Integer.parseInt(four, 16);
			// Values above 127 are rebuilt as (b-128)|0x80, which yields the same signed byte as a
			// plain cast.
			if (b <= 127) {
				h[offset + j] = Byte.valueOf("" + b);
			} else {
				h[offset + j] = (byte) (Byte.valueOf("" + (b - 128)) | 0x80);

			}
			j++;
		}

		return h;

	}

	/**
	 * Read <code>byteLen</code> bytes from a file
	 * by offset
	 * @return the byte[] read
	 * @throws IOException if any IO errors occur
	 */
	public static byte[] readFileBytes(File aFile, int offset, int byteLen)
			throws IOException {
		RandomAccessFile r = new RandomAccessFile(aFile, "r");
		byte[] b = new byte[byteLen];

		r.seek(offset);
		// A single read may return fewer bytes than asked; the rest of the array stays zero.
		r.read(b, 0, byteLen);

		r.close();
		return b;

	}

	/**
	 * Useful for dumping Bytes as Hex for debugging purpose
	 * @return HEX string
	 */
	public static String hexDump(final byte[] aArr, final boolean print) {
		StringBuilder sb = new StringBuilder();
		int c = 0;
		int i = 0;
		for (byte b : aArr) {
			// A new offset-labelled line starts before the first byte and every 20 bytes after; an
			// extra gap follows every fourth byte.
			if (c % 20 == 0 && print) {
				sb.append("\n" + i + ": ");
			}
			sb.append(String.format("%02X ", b) + ",");
			if ((i + 1) % 4 == 0) {
				sb.append("  ");
			}
			if (c != 0 && c % 20 == 0) {
				c = 0;
			}
			c++;

			i++;

		}

		return sb.toString();

	}

	public static String asciiDump(final byte[] aArr, final boolean print) {
		StringBuilder sb = new StringBuilder();
		int c = 0;
		int i = 0;
		for (byte b : aArr) {
			if (c % 80 == 0 && print) {
				sb.append("\n" + i + ": ");
			}
			sb.append((char) b);
			if (c != 0 && c % 80 == 0) {
				c = 0;
			}
			c++;

			i++;

		}

		return sb.toString();

	}
	
  /**
   * Read an integer and return the long.
   * aEndian is 2 for big endian, otherwise little endian
   * @return long representation
   */
	public static long bytesToLong(final byte[] aByteArr,final short aEndian) {

		// Arrays over 4 bytes go through ByteBuffer.getLong, which needs at least 8 bytes; up to 4
		// bytes are parsed via hex. Example: {01,00,00,00} little-endian gives 1.
		if (aByteArr.length > 4) {
			return bufferToLong(aByteArr, aEndian);
		} else {

			byte[] arr = new byte[aByteArr.length];
			if (aEndian == 2) {
				arr = Arrays.copyOfRange(aByteArr, 0, aByteArr.length);
			} else {
				int k = 0;
				for (byte b : aByteArr) {

					arr[aByteArr.length - 1 - k] = b;
					

					k++;

				}
			}

			String longHex = "";
			for (byte b : arr) {

				longHex += String.format("%02X", b);

			}

			return Long.parseLong(longHex, 16);
		}

	}

	// cpuEndian 1 means little endian
	private static long bufferToLong(byte[] bytes,final short cpuEndian) {
		ByteBuffer bb = ByteBuffer.wrap(bytes);
		if (cpuEndian == 1) {
			bb.order(ByteOrder.LITTLE_ENDIAN);
		}
		return bb.getLong();
	}
	
	/**
	 * Copies size bytes starting at index startFrom; if the source ends early, or startFrom is
	 * never reached, the remaining bytes are zero.
	 */
	public static byte[]  sliceBytes(final byte[] aArr,final long startFrom,final int size)
	{
		int i=0;
		byte[] b = new byte[size];
		int j=0;
		boolean append=false;
		boolean done=false;
		for(byte x : aArr)
		{

			if(i==startFrom){ append=true; }
			if(append && !done)
			{
				b[j]=x;j++;
			}
			if(j==size)
			{
				done=true;
			}					
			i++;
		}
		return b;
	}
	

  /**
   * Modify <code>size</code> bytes at <code>origin</code> by placing 
   * the <code>newVal</code> in the HEX format after arranging the bytes
   * as per <code>aEndian</code> CPU endianess (2 for big endian)
   * @return copy of modified byte[]
   */
	public static byte[] replaceBytes(final byte[] aArr,final int origin,
			final int size,final int newVal,final short aEndian) 
	{
		

		// Builds a big-endian image of newVal, reverses it unless aEndian is 2, then splices it
		// over aArr[origin, origin+size). Example: size 4, value 1, little endian writes 01 00 00
		// 00.
		byte[] bits = putHexBytes(new byte[size], 0, size, newVal);
		byte[] revBits = new byte[size];

		if (aEndian == 2) {
			revBits = Arrays.copyOfRange(bits, 0, bits.length);
		} else {

			int k = 0;

			for (byte b : bits) {

				revBits[bits.length - 1 - k] = b;

				k++;

			}
		}

		return concatBytes(Arrays.copyOfRange(aArr, 0,origin ), revBits,
				Arrays.copyOfRange(aArr, origin + size, aArr.length));
	}
	
	public static byte[] concatBytes(final byte[]... aByteArrs) {
		int size = 0;
		for(byte[] b : aByteArrs) {size += b.length;}
		int i=0;
		byte[] arr = new byte[size];
		for (byte[] bytes : aByteArrs) {
		for(byte b : bytes){
	
				arr[i] = b;
				
		         i++;
			}
				
		}
			return arr;
	}
	
}
