package com.zerog.util.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.zerog.util.ZGUtil;

import unnamed.FileZipEntry;

/**
 * Writes a zip archive entry by entry: files from disk and data read from streams.
 */
public class ZipCreator {
	private final ZipOutputStream out;

	/** Opens the archive for writing; createParents makes its folder first. */
	public ZipCreator(File archive, boolean createParents) throws IOException {
		// A bare file name has no parent. If mkdirs fails, the FileOutputStream below throws.
		if (createParents && archive.getParentFile() != null) {
			archive.getParentFile().mkdirs();
		}
		this.out = new ZipOutputStream(new FileOutputStream(archive));
	}

	public void addFile(FileZipEntry entry) throws IOException {
		InputStream in = new FileInputStream(entry.getFile());
		try {
			addInputStream(in, entry.toEntry());
		}
		finally {
			// Closed even when the copy fails, because addInputStream never closes the stream.
			in.close();
		}
	}

	/** Writes one entry with the data of the stream, which is read to its end but not closed. */
	public void addInputStream(InputStream in, ZipEntry entry) throws IOException {
		out.putNextEntry(entry);
		ZGUtil.bufStreamCopy(in, out, 8192);
		// Ends this entry so that the next putNextEntry starts a new one.
		out.closeEntry();
	}

	/**
	 * Until closed, the archive lacks its central directory and cannot be read.
	 */
	public void close() throws IOException {
		out.close();
	}
}
