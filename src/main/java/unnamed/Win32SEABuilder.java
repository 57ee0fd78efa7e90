package unnamed;

import com.zerog.util.ZGUtil;
import com.zerog.util.zip.ZipCreator;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Random;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Builds Win32 SEA archives: the stub extractor, a header and a zip of the gathered files.
 *
 * Instantiate, add path replacements, then write the archive.
 */
public class Win32SEABuilder {

    //////////////////////////////////////////////////////////////////////
    // DATA MEMBERS
    //////////////////////////////////////////////////////////////////////

    private final LocalFile[] filesToZip;
    /**
     * Either null or exactly as long as filesToZip, so baseDirs[i] always matches filesToZip[i].
     */
    private LocalFile[] baseDirs;
    private final LocalFile baseDir;
    private final LocalFile extraFile;
    private final LocalFile tempDir;
    private final LocalFile outputFile;
    private final LocalFile stubFile;
    /**
     * Never below 256K, because the constructor raises smaller values to that.
     */
    private final int bufferSize; // zip buffer size.  files are read into memory in chunks of this size.

    private String resourcePrefix;

    private final InputStream jreStream;

    // path replacements of the form (Path, Replacement)
    private Vector pathReplacements = new Vector();

    //////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    //////////////////////////////////////////////////////////////////////

    /**
     * Sets up an archive file for writing to.
     *
     * @param filesToZip The files and directories to put into the archive.
     * @param baseDirs For each filesToZip element, the directory its paths in the zip are made relative to.
     *                 Dropped if its length differs from filesToZip; null elements fall back to baseDir.
     * @param baseDir  Default root dir for paths in the archive.
     * @param extraFile File whose path relative to baseDir is written into the header, may be null.
     * @param tempDir  A location to make the temporary zip archive.
     * @param target   The output file name.
     * @param stub     The file containing the Win32 SEA stub extractor.
     * @param jreStream Zip stream whose file entries are added under the resource jre folder, may be null.
     * @param bufferSize int, zip buffer size.  Values below 256K are raised to 256K.
     * @param resourcePrefix String, the prefix for the resource section.
     *
     * @exception NullPointerException filesToZip was null.
     * @exception FileNotFoundException target or stub were null or directories.
     */
    public Win32SEABuilder(final LocalFile[] filesToZip, final LocalFile[] baseDirs, final LocalFile baseDir, final LocalFile extraFile, final LocalFile tempDir, final LocalFile target, final LocalFile stub, final InputStream jreStream, final int bufferSize, final String resourcePrefix)
            throws NullPointerException,
            FileNotFoundException {
        // Checked first, because the length comparison below reads filesToZip.length.
        if (filesToZip == null) {
            throw new NullPointerException("filesToZip was null");
        }
        // HEY, IF BASEDIRS ARRAY != FILESTOZIP ARRAY, THAT'S AN ERROR!
        // catch this, git rid of bad vars.
        this.filesToZip = filesToZip;
        this.baseDirs = baseDirs;
        if (this.baseDirs != null) {
            // A length mismatch drops all per-entry base dirs, so every entry falls back to
            // baseDir.
            if (this.baseDirs.length != this.filesToZip.length) {
                this.baseDirs = null;
            }
        }
        this.baseDir = baseDir;
        this.extraFile = extraFile;
        this.tempDir = tempDir;
        if ((target != null) && (!target.isDirectory())) {
            this.outputFile = target;
        } else {
            throw new FileNotFoundException("Win32SEA: The output target, " + target.getAbsolutePath() + ", is not valid.");
        }
        if ((stub != null) && (!stub.isDirectory())) {
            this.stubFile = stub;
        } else {
            throw new FileNotFoundException("Win32SEA: The Win32 stub extractor, " + target.getAbsolutePath() + ", is not valid.");
        }
        this.jreStream = jreStream;

        // For example, 64K becomes 262144. The streams in writeArchive use a quarter of this, so
        // at least 64K.
        if (bufferSize < (256 * 1024)) {
            this.bufferSize = (256 * 1024);
        } else {
            this.bufferSize = bufferSize;
        }

        this.resourcePrefix = resourcePrefix;

    }

    /**
     * Adds a path prefix that is replaced by some other path inside the zip.
     * @param toReplace This refers to the exisiting Path inside the zip.
     * @param replacement The new value
     */
    public void addPathReplacement(final String toReplace, final String replacement) {

        // Replacements are kept in insertion order. A later pair sees the output of earlier ones.
        pathReplacements.add(new String[]{toReplace, replacement});
    }

    //////////////////////////////////////////////////////////////////////
    // PRIVATE UTILITY METHODS
    //////////////////////////////////////////////////////////////////////
    // Picks prefix + random number + suffix in dir until the name is not taken.
    private synchronized LocalFile createUniqueTempFile(LocalFile dir, final String prefix, final String suffix) {
        // Any unusable dir, missing or a plain file, falls back to user.dir.
        if ((!dir.exists()) || (!dir.isDirectory())) {
            dir = new LocalFile(System.getProperty("user.dir"));
            System.err.println("Win32SEA: getUniqueTempFile: suggested temp location " + dir + " didn't exist and/or wasnt't a dir.  Using user.dir instead.");
        }
        final Random rnd = new Random();
        String testname = null;
        LocalFile testfile = null;

        // Loops until a free name is found. The file is not created here, so the name is only
        // checked, not reserved.
        do {
            // Math.abs of Integer.MIN_VALUE stays negative, so the name can contain a minus sign.
            testname = prefix + Math.abs(rnd.nextInt()) + suffix;
            testfile = new LocalFile(dir.getAbsolutePath(), testname);
        } while (testfile.exists());

        return new LocalFile(dir.getAbsolutePath(), testname);
    }

    //////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS PERFORMING CORE LOGIC
    //////////////////////////////////////////////////////////////////////
    /**
     * Writes an SEA executable to disk.
     *
     * Copies the stub extractor to the target, then writes a marker, a 1024 byte field holding
     * the relative path of the extra file, the zip of the gathered files and finally the stub length.
     * The temporary .zip is deleted afterwards.
     *
     * @exception NullPointerException The output stream could not be created.
     * @exception FileNotFoundException Stub file or object file were not found.
     * @exception IOException An IOException occurred during file copies or stream reading/writing.
     */
    public void writeArchive()
            throws FileNotFoundException,
            IOException,
            NullPointerException {

        final IntEncoder encoder = new DefaultIntEncoder();

        // Output stream.  That's the processed file we're about to make.
        OutputStream target = new BufferedOutputStream(new FileOutputStream(this.outputFile),
                this.bufferSize / 4);

        //Stream open
        if (target == null) {
            throw new NullPointerException("Couldn't make a stream to the target.  Can't write the archive.");
        }

        // create a .zip with the gathered contents.
        final LocalFile zippedPrefix = buildZip(this.tempDir);

        //stream stub into output.
        InputStream stubStream = new BufferedInputStream(new FileInputStream(this.stubFile), this.bufferSize / 4);

        // The stub's byte count is kept because it is written again as the last field of the
        // archive. The int cast caps it at 2^31-1 bytes.
        int bytesWritten = (int) ZGUtil.bufStreamCopy(stubStream, target, this.bufferSize / 4);
        stubStream.close();

        // marker written right after the stub
        target.write(encoder.encode(5127771));

        // path of extraFile relative to baseDir, written into a zero-padded 1024 byte field
        int prefixLength = this.baseDir.getAbsolutePath().length();

        // The header field is always 1024 bytes in total: the path bytes followed by zero padding
        // that fills the rest.
        int bytesWritenToFile = 1024;

        byte[] uuidBytes;
        if (this.extraFile != null) {
            // Requires extraFile to lie under baseDir. The +1 also drops the separator after the
            // base path, so "C:\b" and "C:\b\x\y.dat" give "x\y.dat". Replacements then run on
            // this relative path, just as they do for zip entries.
            String extraFilePath = applyPathReplacements(this.extraFile.getAbsolutePath().substring(prefixLength+1));

            uuidBytes = extraFilePath.getBytes();
            bytesWritenToFile -= uuidBytes.length;

            target.write(uuidBytes);
        }

        // The padding keeps the zip at a fixed offset after the marker, whatever the path length.
        // It is also written when extraFile is null, giving 1024 zero bytes.
        byte[] zeroes = new byte[bytesWritenToFile];
        target.write(zeroes);

        // Embed the zip
        InputStream source = new BufferedInputStream(new FileInputStream(zippedPrefix), this.bufferSize / 4);
        // Only this copy uses the full buffer size. The other copies use a quarter of it.
        ZGUtil.bufStreamCopy(source, target, this.bufferSize);
        source.close();

        // trailing length of the stub
        target.write(encoder.encode(bytesWritten));

        // CLEAN UP TIME!
        target.flush();
        target.close();
        // The temp zip is removed only after the target is closed. If any earlier step throws,
        // both the temp zip and the partial target are left on disk.
        zippedPrefix.delete();

    }

    /**
     * Constructs a .zip file with a specified source tree.
     *
     * Uses the ZipCreator class in the com.zerog.util.zip package.
     *
     * @param tempDir The temp directory to create the archive in.
     *
     * @return a File pointing to the new, uniquely named .zip archive in tempDir
     *
     * @exception FileNotFoundException The location of a file listed along a prefix tree wasn't found.
     * @exception IOException An IOException occurred during file copies or stream reading/writing.
     * @exception NullPointerException An archive could not be created for some reason.
     */
    public LocalFile buildZip(final LocalFile tempDir)
            throws FileNotFoundException,
            IOException,
            NullPointerException {
        final LocalFile zipArchive = createUniqueTempFile(tempDir, "win32sea", ".zip");

        //creating an array for storing the file lists of each filesToZip entry.
        final Vector[] fileList = new Vector[filesToZip.length];
        final LocalFile[] parentDirectories = new LocalFile[filesToZip.length];

        //Loops through all the entries in the filesToZip array.
        for (int i = 0; i < filesToZip.length; i++) {
            //Makes a list of files for every fileToZip file.
            try {
                // A missing entry is logged and left null. The zip loop skips it instead of
                // failing the whole build.
                fileList[i] = filesToZip[i].listAllFiles(true);
                // On Mac the listing is passed through MacFileList.filter before zipping.
                if (ZGUtil.MACOS) {
                    fileList[i] = MacFileList.filter(fileList[i]);
                }
            } catch (FileNotFoundException fn) {
                System.err.println("FileNotFound: fileToZip = " + filesToZip[i].getAbsolutePath());
            }
        }

        // Zip up structure.
        final ZipCreator zipWriter = new ZipCreator(zipArchive, true);
        String pathInZip = "";

        //Loops through all the entries in the filesToZip array.
        for (int i = 0; i < filesToZip.length; i++) {
            if (fileList[i] != null) {
                final Enumeration files = fileList[i].elements();
                while (files.hasMoreElements()) {
                    final LocalFile aFile = (LocalFile) files.nextElement();
                    pathInZip = null;
                    LocalFile baseDir; // declaring a file to hold the current baseDir.
                    //if baseDirs was passed and there's a value at baseDirs[i], use it
                    if ((this.baseDirs == null) || (this.baseDirs[i] == null)) {
                        baseDir = this.baseDir;
                    } else {
                        baseDir = this.baseDirs[i];
                    }
                    // Excluded files are listed but never written into the zip.
                    if (aFile.isExcluded() == false) {
                        String origPATH;
                        String pathInZip_1 = aFile.getPath();
                        int pathInZipLength = pathInZip_1.length();
                        int baseDirLength = baseDir.getPath().length();
                        // Cuts by character count only, so aFile's path is assumed to start with
                        // baseDir's path. For base "C:\b" and file "C:\b\x.txt" this gives
                        // "\x.txt", keeping the leading separator.
                        pathInZip = pathInZip_1.substring(baseDirLength, pathInZipLength);//strips the base dir from the start of the path.

                        origPATH = pathInZip;
                        // path replacements
                        pathInZip = applyPathReplacements(origPATH);
                        zipWriter.addFile(new FileZipEntry(pathInZip,
                                ZipEntry.DEFLATED,
                                -1,
                                aFile));
                    }
                }
            }
        }

        // Only file entries of the JRE zip are copied, renamed under prefix\resource\jre\. The
        // entry data is read straight from zis, so each entry must be added before closeEntry.
        if (jreStream != null) {
            ZipInputStream zis = new ZipInputStream(jreStream);

            ZipEntry zipEntry = null;

            String originalEntryName = null;
            while ((zipEntry = zis.getNextEntry()) != null) {
                // We're not interested in the directory entries, only in the files
                if (!zipEntry.isDirectory()) {
                    String outPath = ZGUtil.makeZipArchivePath(null, this.resourcePrefix + "\\resource\\jre\\" + zipEntry.getName(), false);
                    zipWriter.addInputStream(zis,
                            new StreamZipEntry(outPath, -1)
                                    .toEntry());
                }
                zis.closeEntry();
            }
            // Closing the ZipInputStream also closes the jreStream passed to the constructor.
            zis.close();
        }


        // The zip must be closed before writeArchive reads it back, so that it is complete.
        zipWriter.close();

        return zipArchive;
    }

    /**
     * Replaces matching path prefixes with their replacements, in the order they were added.
     *
     * @param origPath the path inside the zip
     * @return the path with all matching replacements applied
     */
    public String applyPathReplacements(final String origPath) {
        Iterator iterator = pathReplacements.iterator();
        String modifiedPath = origPath;
        // apply path replacements
        while (iterator.hasNext()) {
            String[] next = (String[]) iterator.next();
            String replace = next[0];
            String replacement = next[1];

            // Only prefix matches count. A match in the middle of the path is left as is.
            int index = modifiedPath.startsWith(replace) ? 0 : -1;
            if (index != -1) {
                // For example, with replace "a\" and replacement "b\", "a\x" becomes "b\x".
                modifiedPath = replacement + modifiedPath.substring(replace.length(), modifiedPath.length());
            }
        }
        return modifiedPath;
    }
}
