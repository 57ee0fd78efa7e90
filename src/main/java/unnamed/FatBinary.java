/*
 * Reads, assembles and splits fat binaries: a 4096-byte header page holding the CAFEBABE magic, a
 * big-endian architecture count at byte 4 and one 20-byte entry per architecture from byte 8,
 * followed by each architecture's bytes. The static instance carries the target file and the
 * architecture list between calls. Reading goes open, then hasArch or extractArch, which parse
 * entries into that list and copy one slice out. Building goes create, then addArch for each
 * slice, then write, which lays out the header and the cached slice files in list order.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class FatBinary {
	
	/**
	 * Shared by open and create; open reuses it, so a second open replaces its file and
	 * architecture list, while create always starts a fresh one with an empty list.
	 */
	private static FatBinary instance = null;
	private File file = null;
	public byte[] data = null;
	/**
	 * Stays null until readHeader or the first addArch, so hasArch and extractArch need one of
	 * those first.
	 */
	private List<FatArch> architectures = null;
	
	private FatBinary () { }

	public static FatBinary open(String path) throws IOException { 
		
		if (FatBinary.instance == null)
			FatBinary.instance = new FatBinary();
		
		FatBinary.instance.setFile(new File(path));	
		if (!FatBinary.instance.getFile().exists())
			throw new IOException("Speficied MachO binary does not exist");
				
		FatBinary.instance.readHeader();
		
		return instance;			
	}

	public static FatBinary create (String fileName, String dest) throws IOException {
		
		FatBinary.instance = new FatBinary();
	
		File dirDest = new File(dest);
		if (!dirDest.exists())
			throw new IOException("Destination Directory does not exist");
		if (!dirDest.isDirectory())
			throw new IOException("Destination is not a directory");
		File f = new File(dirDest, fileName);
		FatBinary.instance.setFile(f);
		
		return FatBinary.instance;
	}
	
	public void addArch(String strArch, String strPath, int cpuSubType) throws IOException {
		
		CpuType arch = CpuType.fromName(strArch);
		if (arch == null) 
			throw new IOException("Not a recogonized architecture\nRecogonized Archs are " + CpuType.listNames());		
		
		// A name counts as a duplicate when it equals a listed entry's CpuType text, ignoring
		// case.
		if (this.architectures != null && this.architectures.size() > 0) {
			for( FatArch _arch : this.architectures) {
				if (_arch.getCpuType().toString().equalsIgnoreCase(strArch))
					throw new IOException("Architecture already exists in the Binary");			
			}
		} 
		
		if (strPath == null || strPath.isEmpty())
			throw new IOException("Improper location of architecture");
		
		File arch_file = new File(strPath);
		if (!arch_file.exists())
			throw new IOException("Arch File does not exist. " + strPath);
		if (!arch_file.isFile())
			throw new IOException("Arch File should not be a directory");
		
		// Alignment 12 is the power-of-two exponent for 4096 (2^12), matching the page rounding of
		// offsets below; the offset of 0 is replaced before the entry is stored.
		FatArch newArch = new FatArch(arch, cpuSubType, 0, (new Long(arch_file.length())).intValue(), 12);
		
		if (this.architectures == null) this.architectures = new ArrayList<FatArch>();
		if (this.architectures.size() > 0) {
			// Each slice starts at the end of the previous one, rounded up to a page. Example: a
			// first slice at 4096 with size 10000 ends at 14096, and 14096/4096 = 3, so the next
			// offset is 4 * 4096 = 16384.
			int offset = this.architectures.get(this.architectures.size() - 1).getOffset() + this.architectures.get(this.architectures.size() - 1).getSize();
			if (offset % 4096 != 0) 
				offset = ((offset / 4096) + 1) * 4096;
			newArch.setOffset(offset);
		} else {
			newArch.setOffset(4096);
		}
		
		// Marking the entry cached with its absolute path lets write stream the slice from disk
		// later instead of holding its bytes.
		newArch.setCached(true);
		newArch.setCachedPath(arch_file.getAbsolutePath());
		this.architectures.add(newArch);	
	}
	
	public void write() throws IOException {
		
		if (this.architectures == null || this.architectures.size() == 0) {
			System.out.println("No architectures to write");
			return;
		}
		
		// put FILE Header Bytes
		byte[] header = this.buildHeader();
		
		// The header page is written first, so the first slice lands at byte 4096, the offset
		// addArch gives it.
		FileOutputStream fou = new FileOutputStream(this.getFile());
		fou.write(header);
		fou.flush();
		int i = 0;
		for (FatArch arch : this.architectures) {			
			if (arch.isCached()) {
				
				FileInputStream is = new FileInputStream(new File(arch.getCachedPath()));
				
				byte[] bytes = new byte[1024 * 4];
				int read = -1;
				int progress = 0;
				while ((read = is.read(bytes)) != -1) {					
					fou.write(bytes, 0, read);
					progress += read;
				}
				// check if any padding needs to be added
				int read2 = arch.getSize();
				// Padding is taken from the recorded size, not from the bytes read, to reach the
				// next page boundary. Example: size 10000 leaves 1808 in its last page, so 2288
				// zero bytes are added, ending at 16384.
				int padding = (read2 % (1024 * 4) == 0)?0:((1024 * 4) - (read2 % (1024 * 4)));
				
				// The last slice gets no padding, so the file ends exactly at its offset plus
				// size.
				if (padding > 0 && i < this.architectures.size() - 1) {
					byte[] pad = new byte[padding];
					fou.write(pad, 0, padding);
				}
				
				is.close();				
						
			} else {
				// TODO: for arch which are not cached
				System.out.println("Architecture " + arch.getCpuType().toString() + " does not seem to be a cached binary, skipping"); 
			}
			i++;
			fou.flush();
		}
		fou.flush();
		fou.close();		
	}
	
	private byte[] buildHeader() {
		
		// One page holds the magic, the count and at most (4096 - 8) / 20 = 204 entries.
		byte[] bytes = new byte[1024 * 4];
		
		bytes[0] = (byte) 0xCA;
		bytes[1] = (byte) 0xFE;
		bytes[2] = (byte) 0xBA;
		bytes[3] = (byte) 0xBE;
				
		int nArch = this.architectures.size();
		bytes = ByteUtils.putHexBytes(bytes, 4, 4, nArch);
		
		int i = 0;
		for(FatArch arch : this.architectures) {
			// Entry i fills bytes 8 + 20i to 27 + 20i with cputype, subtype, offset, size and
			// alignment, in the same order readHeader parses them.
			ByteUtils.putHexBytes(bytes, 8 + i * 20, 4, arch.getCpuType().getId());
			ByteUtils.putHexBytes(bytes, 8 + i * 20 + 4, 4, arch.getCpuSubType());
			ByteUtils.putHexBytes(bytes, 8 + i * 20 + 8, 4, arch.getOffset());
			ByteUtils.putHexBytes(bytes, 8 + i * 20 + 12, 4, arch.getSize());
			ByteUtils.putHexBytes(bytes, 8 + i * 20 + 16, 4, arch.getAlignment());
			i++;
		}
		
		return bytes;
	}

	private void readHeader() throws IOException {
		
		int pointer = 0;
		
		// read 4kb bytes first ie one page
		byte[] bytes = FatBinary.readHeaderBytes(this.file);
		
		// check header magic bytes
		FatBinary.checkMagic(ByteUtils.sliceBytes(bytes, 0L, 4));		
		pointer += 4;
		
		// get number of archs
		int numArchs = ByteBuffer.wrap(ByteUtils.sliceBytes(bytes, pointer, 4)).getInt();
		pointer += 4;
		
		// Longs keep 20 * numArchs from overflowing; a count whose entry table would run past the
		// end of the file is rejected before any entry is read.
		if (numArchs < 0 || 8L + 20L * numArchs > this.file.length())
			throw new IOException("Invalid number of architectures in header");
		
		this.architectures = new ArrayList<FatArch>();
		for(int i = 0  ; i < numArchs ; i++) {
			
			// Each entry is read again from the file at 8 + 20i rather than from the page already
			// loaded.
			byte[] archBytes = FatBinary.readArchEntry(this.file, i);
			int pArch = 0;
			
			// parse CPU type
			int cputype = ByteBuffer.wrap(ByteUtils.sliceBytes(archBytes, pArch, 4)).getInt();
			pArch += 4;			
			CpuType cpu = CpuType.fromId(cputype);
			
			// parse subtype
			int cpuSubType = ByteBuffer.wrap(ByteUtils.sliceBytes(archBytes, pArch, 4)).getInt();
			pArch += 4;
			
			// parse offset
			int offset = ByteBuffer.wrap(ByteUtils.sliceBytes(archBytes, pArch, 4)).getInt();
			pArch +=4;
			
			// parse size
			int size = ByteBuffer.wrap(ByteUtils.sliceBytes(archBytes, pArch, 4)).getInt();
			pArch += 4;
			
			// parse alignment
			int alignment = ByteBuffer.wrap(ByteUtils.sliceBytes(archBytes, pArch, 4)).getInt();
			pArch += 4;
			
			FatArch _arch = new FatArch(cpu, cpuSubType, offset, size, alignment);
			this.architectures.add(_arch);
			
			pointer += pArch;			
		}	
		
	}
	
	public String extractArch(String strArch, String dest) throws IOException {
		
		FatArch arch = null; 
		
		// The loop does not stop at a match, so if two entries share a name, the last one is used.
		for(FatArch _arch : this.architectures) {
			if (_arch.getCpuType().toString().equalsIgnoreCase(strArch)) 
				arch = _arch;
		}
		
		if (arch == null)
			throw new IOException("Specified architecture/cputype does not exist");
		
		File destination = new File(dest);
		if (!destination.exists()) 
			throw new IOException("Destination folder specified does not exist");
		if (!destination.isDirectory())
			throw new IOException("Destination folder must be a directory");
		
		// The sum is taken in longs so a large offset plus size cannot wrap to a small int and
		// pass the check.
		if (arch.getOffset() < 0 || arch.getSize() < 0
				|| (long) arch.getOffset() + (long) arch.getSize() > this.file.length())
			throw new IOException("Architecture offset/size exceeds binary bounds");
		
		byte[] data = ByteUtils.readFileBytes(this.file, arch.getOffset(), arch.getSize());
		
		String file_name = this.file.getName();
		if (file_name.lastIndexOf('.') > -1)
			file_name = file_name.substring(0, file_name.lastIndexOf('.'));
		
		// Only the text after the last dot is dropped, so "app.v1.bin" gives
		// "app.v1~<cpu>~<subtype>".
		String strOutputFileName = file_name + "~" + arch.getCpuType().toString() + "~" + arch.getCpuSubType();
		
		File file = new File(destination, strOutputFileName);
		
		FileOutputStream stream = new FileOutputStream(file);
		stream.write(data);
		stream.flush();
		stream.close();		
		
		return file.getName();
	}
	
	private static void checkMagic(byte[] bytes) throws IOException {
				
		try {
			
			// Any failed check, including a short slice, becomes the same IOException through the
			// Throwable catch.
			FatBinary.assertCondition(bytes.length == 4);
						
			// %02X formats a negative byte as its unsigned value, so 0xCA prints as "CA".
			String byte0 = String.format("%02X", bytes[0]);
			FatBinary.assertCondition(byte0.equalsIgnoreCase("CA"));
			
			String byte1 = String.format("%02X", bytes[1]);
			FatBinary.assertCondition(byte1.equalsIgnoreCase("FE"));

			String byte2 = String.format("%02X", bytes[2]);
			FatBinary.assertCondition(byte2.equalsIgnoreCase("BA"));

			String byte3 = String.format("%02X", bytes[3]);
			FatBinary.assertCondition(byte3.equalsIgnoreCase("BE"));

		} catch (Throwable e) {
			throw new IOException("Assertion Failed: Magic Number not equal");
		}
		 
	}
	
	private static void assertCondition(boolean condition) throws AssertionError {
		// Thrown directly, so the check runs even when JVM assertions are disabled.
		if (!condition)
			throw new AssertionError("Assertion Failed");
	}
	
	private static byte[] readHeaderBytes(File file) throws IOException {
		return FatBinary.readRange(file, 0, 4);
	}
	
	private static byte[] readArchEntry(File file, int arch) throws IOException {
		return ByteUtils.readFileBytes(file, (8 + 20 * arch), 5 * 4);
	}
	
	private static byte[] readRange(File file, int pageStart, int pageSize) throws IOException {
		// Both arguments are in kilobytes: page 0 with size 4 covers bytes 0 to 4095.
		return ByteUtils.readFileBytes(file, pageStart * 1024, pageSize * 1024);
	}

	private File getFile() {
		return file;
	}

	private void setFile(File file) {
		this.file = file;
	}
	
	public boolean hasArch(String strArch) {
		FatArch arch = null; 
		
		// Matches on the same rule as extractArch: the CpuType's text compared with strArch,
		// ignoring case.
		for(FatArch _arch : this.architectures) {
			if (_arch.getCpuType().toString().equalsIgnoreCase(strArch)) 
				arch = _arch;
		}	
		if (arch == null) return false;
		else
			return true;
	}

}
