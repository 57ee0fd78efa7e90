/*
 * Pulls the embedded installer script out of two packaged installer formats and parses it with
 * InstallerScriptReader. For Unix self-extracting binaries, the first bytes hold a text header of
 * KEY=VALUE tokens. readBinHeader and splitIntoProps turn that header into Properties, block
 * offsets are computed from them, and extractDataFromStreamAndWriteToOutput copies the archive
 * bytes into a zip file. For Windows executables the file is opened as a zip directly and a nested
 * Execute.zip is unpacked. Both paths then copy each entry ending in InstallScript.iap_xml to a
 * temp file, parse it and delete it.
 */
package com.mirebex.ia.installer.utils;

import com.zerog.ia.installer.Installer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import unnamed.InstallerScriptReader;

public class IAInstallerBinaryExtractionUtils {
	/**
	 * The header must fit in this many bytes; keys that lie past it are never seen by
	 * splitIntoProps.
	 */
	private static final int SEA_BIN_HEADER_BYTES = 300;
	
	/**
	 * Header keys, each matched as a token prefix; its value is the text after '='. Start
	 * positions are counted in units of BLOCKSIZE bytes.
	 */
	private static final String UNIX_SEA_BLOCKSIZE = "BLOCKSIZE";
	private static final String UNIX_SEA_RESREALSIZE = "RESREALSIZE";
	private static final String UNIX_SEA_RESSIZE = "RESSIZE";
	private static final String UNIX_SEA_ARCHBLOCKS = "ARCHBLOCKS";
	private static final String UNIX_SEA_ARCHSTART = "ARCHSTART";
	private static final String UNIX_SEA_ARCHREALSIZE = "ARCHREALSIZE";
	private static final String UNIX_SEA_ARCHSIZE = "ARCHSIZE";
	private static final String UNIX_SEA_JREREALSIZE = "JREREALSIZE";
	private static final String UNIX_SEA_JRESTART = "JRESTART";

	/**
	 * Returns the installer parsed from the last InstallScript.iap_xml entry in the extracted
	 * archive, or null if there is none. Throws IOException when the file is null or does not
	 * exist.
	 */
	public static Installer getInstallerInstanceFromUnixBinFiles(File iaBinFile) throws IOException 
	{
		Installer installer = null;

		if (iaBinFile != null && iaBinFile.exists()) 
		{
			File tempZipFile = File.createTempFile("installer", ".zip");
			extractInstallerZipFromBinFile(iaBinFile, tempZipFile);
			ZipFile parentZip = new ZipFile(tempZipFile);
			Enumeration parentEntries = parentZip.entries();
			while (parentEntries.hasMoreElements()) 
			{
				ZipEntry parentEntry = (ZipEntry) parentEntries.nextElement();
				if(parentEntry.isDirectory())
					continue;

				if (parentEntry.getName().endsWith("InstallScript.iap_xml")) 
				{
					File iiaFile = File.createTempFile("InstallScriptTemp", ".iap_xml");
					// copyInputStream closes both streams, so the temp file is complete before it
					// is parsed.
					copyInputStream(parentZip.getInputStream(parentEntry), new BufferedOutputStream(new FileOutputStream(iiaFile)));
					// A later matching entry overwrites the installer parsed from an earlier one.
					installer = InstallerScriptReader.readInstaller(iiaFile);
					iiaFile.delete();
				}
			}
			tempZipFile.delete();
		}
		else
			throw new IOException("Specified Binary does not exist");

		return installer;
	}


	/**
	 * Writes the archive embedded in the binary to targetZipFile, using a start position in blocks
	 * and a length in bytes, both taken from the header. A missing BLOCKSIZE or ARCHREALSIZE makes
	 * Integer.parseInt throw NumberFormatException before any copying starts.
	 */
	public static void extractInstallerZipFromBinFile(File iaBinFile, File targetZipFile) throws FileNotFoundException, IOException 
	{
		if (iaBinFile != null && iaBinFile.exists()) 
		{
			Properties binProperties = splitIntoProps(readBinHeader(iaBinFile));
			InputStream bis = new BufferedInputStream(new FileInputStream(iaBinFile));
			OutputStream bos = new BufferedOutputStream(new FileOutputStream(targetZipFile));
			boolean jrePresent = false;

			// When JRESTART is present, the archive start is derived from the JRE's position and
			// size instead of ARCHSTART.
			if (binProperties.get(UNIX_SEA_JRESTART) != null ) 
			{
				jrePresent = true;
			} 

			int blockSize = Integer.parseInt(binProperties.getProperty(UNIX_SEA_BLOCKSIZE));
			int userResReallySize = Integer.parseInt(binProperties.getProperty(UNIX_SEA_ARCHREALSIZE));
			int userResSizeInBlocks = userResReallySize / blockSize;	
			if(userResReallySize % blockSize > 0) 
			{
				userResSizeInBlocks++;
			}
			int streamPriorToUserArchive = 0;

			try 
			{
				if (jrePresent) 
				{
					int jreSizeInBytes = Integer.parseInt(binProperties.getProperty(UNIX_SEA_JREREALSIZE));
					int jreRealStartPosition = Integer.parseInt(binProperties.getProperty(UNIX_SEA_JRESTART));					

					int jreSizeInBlocks = jreSizeInBytes / blockSize;
					if (jreSizeInBytes % blockSize > 0) 
					{
						jreSizeInBlocks++;
					}

					// The archive begins at the first block after the JRE. For example,
					// JRESTART=2, JREREALSIZE=5000 and BLOCKSIZE=1024 give 5 JRE blocks (4 full
					// plus a partial), so copying starts at block 7, which is byte 7168.
					streamPriorToUserArchive = jreRealStartPosition + jreSizeInBlocks; 
					extractDataFromStreamAndWriteToOutput(bis, bos, streamPriorToUserArchive*blockSize,userResReallySize);
				} 
				else 
				{
					// ARCHSTART is a block index; for example, 12 with BLOCKSIZE 1024 starts the
					// copy at byte 12288.
					int fixArrange = Integer.parseInt(binProperties.getProperty(UNIX_SEA_ARCHSTART));
					extractDataFromStreamAndWriteToOutput(bis, bos, fixArrange*blockSize,userResReallySize);
				}
			} 
			catch (Exception e)
			{
				e.printStackTrace();
				return;
			} 
			finally 
			{
				// bos is flushed before closing so that buffered bytes reach targetZipFile.
				if(bos != null) 
				{
					bos.flush();
					bos.close();
				}
				if(bis != null) 
				{
					bis.close();
				}
			}

		}
		else
			throw new IOException("Specified Binary does not exist");
	}

	/**
	 * Skips bytes until the start offset is reached, then copies exactly
	 * dataLength bytes.
	 */
	private static void extractDataFromStreamAndWriteToOutput(InputStream bis, OutputStream bos, int startOfInputStream,int dataLength) throws IOException
	{
		int bytesRead;
		int totalBytesWritten = 0;
		int currentByteCount = 0;
		boolean inputStreamProcessed = false;
		int bufferSize = 1024;
		byte[] buffer = new byte[bufferSize];
		// The loop ends at end of stream or once dataLength bytes have been written; the flag is
		// tested only after the next read has been made.
		while((bytesRead = bis.read(buffer, 0, bufferSize)) > 0 && !inputStreamProcessed)
		{
			// currentByteCount holds the bytes consumed before this buffer, so the start offset
			// may fall anywhere inside a buffer and reads may be short.
			int offsetInBuffer = Math.max(0, startOfInputStream - currentByteCount);
			// A buffer that lies wholly before the start is skipped. For example, with a start of
			// 1500 and 1024-byte reads, the first buffer is skipped, then offsetInBuffer is 476
			// and 548 bytes are taken from the second.
			if(offsetInBuffer < bytesRead)
			{
				int available = bytesRead - offsetInBuffer;
				// Everything past the start is written if it still fits; otherwise only the
				// remaining dataLength - totalBytesWritten bytes are written and the copy
				// finishes.
				if(totalBytesWritten + available <= dataLength)
				{
					bos.write(buffer, offsetInBuffer, available);
					totalBytesWritten += available;
				}
				else
				{
					bos.write(buffer, offsetInBuffer, dataLength - totalBytesWritten);
					totalBytesWritten += dataLength - totalBytesWritten;
					if(totalBytesWritten == dataLength) // On last iteration
					{
						inputStreamProcessed = true;
					}
				}
			}
			// This is counted after the check, so the next buffer's offset is measured from that
			// buffer's own first byte.
			currentByteCount += bytesRead;
		}
	}

	/**
	 * Makes a single read of at most 300 bytes and decodes it with the platform default charset.
	 * Bytes not filled by a short read stay zero in the string.
	 */
	private static String readBinHeader(File iaBinfile) throws IOException 
	{
		String binHeader = null;
		InputStream bis = new BufferedInputStream(new FileInputStream(iaBinfile));
		byte[] buff = new byte[SEA_BIN_HEADER_BYTES];
		bis.read(buff);
		binHeader = new String(buff);
		bis.close();

		return binHeader;
	}


	/**
	 * Splits on spaces, CR and LF and ignores tokens starting with # or PATH. For each key a token
	 * starts with, it stores the text after the first '='; for example, ARCHSTART=12 gives
	 * ARCHSTART -> 12. A token without '=' is stored whole, and a repeated key keeps its last
	 * value.
	 */
	private static Properties splitIntoProps(String string) 
	{
		Properties props = new Properties();
		StringTokenizer tokenizer = new StringTokenizer(string, " \n\r");
		String[] tokens = {UNIX_SEA_JRESTART, UNIX_SEA_JREREALSIZE, UNIX_SEA_ARCHSIZE, UNIX_SEA_ARCHREALSIZE, UNIX_SEA_ARCHSTART,UNIX_SEA_ARCHBLOCKS, UNIX_SEA_RESSIZE, UNIX_SEA_RESREALSIZE, UNIX_SEA_BLOCKSIZE};

		while (tokenizer.hasMoreTokens()) 
		{
			String token = tokenizer.nextToken();
			if(token != null && !token.isEmpty() && !token.startsWith("#") && !token.startsWith("PATH")) 
			{
				for (String tok : tokens) 
				{
					if (token.startsWith(tok)) 
					{
						props.put(tok, token.substring(token.indexOf('=') + 1));
					}
				}
			}
			
		}
		return props;
	}

	/**
	 * This method gets the instance of installer given the Windows IA Exe
	 * 
	 * @param iaExeFile
	 *            - InstallAnywhere generated Windows Exe file
	 * @return the instance of the Installer
	 */
	public static Installer getInstallerInstanceFromWindowsExe(File iaExeFile) 
	{
		ZipFile parentZip;
		Installer installer = null;
		try 
		{
			// Reading the executable as a zip requires it to carry a zip directory. Any
			// IOException is printed, and the method returns whatever installer was parsed so far,
			// possibly null.
			parentZip = new ZipFile(iaExeFile);
			Enumeration parentEntries = parentZip.entries();
			while (parentEntries.hasMoreElements()) 
			{
				ZipEntry parentEntry = (ZipEntry) parentEntries.nextElement();
				// Prints every entry name to standard output.
				System.out.println(parentEntry.getName());
				if(parentEntry.isDirectory())
					continue;

				if (parentEntry.getName().endsWith("Execute.zip")) 
				{
					File executeZipFile = File.createTempFile("ExecuteTemp", ".zip");

					copyInputStream(parentZip.getInputStream(parentEntry), new BufferedOutputStream(new FileOutputStream(executeZipFile)));
					// The nested archive is written to a temp file because ZipFile opens files,
					// then searched the same way as the Unix archive.
					ZipFile executeZip = new ZipFile(executeZipFile);
					Enumeration executeZipEntries = executeZip.entries();
					while (executeZipEntries.hasMoreElements()) 
					{
						ZipEntry executeZipEntry = (ZipEntry) executeZipEntries.nextElement();
						if(executeZipEntry.isDirectory())
							continue;

						if (executeZipEntry.getName().endsWith("InstallScript.iap_xml")) {
							File iiaFile = File.createTempFile("InstallScriptTemp", ".iap_xml");
							copyInputStream(executeZip.getInputStream(executeZipEntry), new BufferedOutputStream(new FileOutputStream(iiaFile)));
							installer = InstallerScriptReader.readInstaller(iiaFile);
							iiaFile.delete();
						}
					}
					executeZipFile.delete();
				}
			}
			parentZip.close();
		} 
		catch (IOException e)
		{
			System.err.println("Unhandled exception:");
			e.printStackTrace();
		}
		return installer;
	}

	/**
	 * Copies until read returns -1, then closes both streams, so callers must not reuse them.
	 */
	private static final void copyInputStream(InputStream in, OutputStream out) throws IOException 
	{
		byte[] buff = new byte[1024];
		int len;
		while ((len = in.read(buff)) >= 0)
			out.write(buff, 0, len);
		in.close();
		out.close();
	}

}
