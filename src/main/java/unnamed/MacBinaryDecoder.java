package unnamed;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Decodes a MacBinary file: its data fork is written next to it, under the file's name up to
 * ".bin" (or, without ".bin", the name in the MacBinary header). The resource fork is left out.
 */
public class MacBinaryDecoder {
	public static File decode(File binFile) throws IOException {
		DataInputStream in = new DataInputStream(new FileInputStream(binFile));
		try {
			// The MacBinary header is 128 bytes; readFully throws EOFException on a shorter file.
			byte[] header = new byte[128];
			in.readFully(header);
			int nameLength = header[1] & 0xFF;
			String name = binFile.getName();
			// The header name is capped at 63 bytes. ".bin" must come after at least one
			// character, so "app.bin" gives "app", but a name that starts with ".bin" takes the
			// header name.
			name = name.indexOf(".bin") > 0 ? name.substring(0, name.indexOf(".bin")) : new String(header, 2, Math.min(nameLength, 63), "ISO-8859-1");
			// the data fork's length is the big-endian int at offset 83
			int dataLength = ((header[83] & 0xFF) << 24) | ((header[84] & 0xFF) << 16) | ((header[85] & 0xFF) << 8) | (header[86] & 0xFF);
			File decoded = new File(binFile.getParentFile(), name);
			OutputStream out = new FileOutputStream(decoded);
			try {
				byte[] buffer = new byte[8192];
				int left = dataLength;
				// Stops early at end of file, leaving a shorter output. The resource fork after
				// the data fork is never read.
				while (left > 0) {
					int read = in.read(buffer, 0, Math.min(buffer.length, left));
					if (read < 0) {
						break;
					}
					out.write(buffer, 0, read);
					left -= read;
				}
			} finally {
				out.close();
			}
			return decoded;
		} finally {
			in.close();
		}
	}
}
