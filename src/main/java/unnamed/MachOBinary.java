/*
 * Parses a Mach-O executable into its header, its load commands and, when present, its embedded
 * code-signature blobs. It can then write a copy with the signature load command removed, or a
 * copy with a newly built signature appended. open makes a new instance, stores it in the static
 * field and runs parseBinary. parseBinary fills machHeader, loadCommandBytes, loadCommands,
 * codeLimit and linkeditOffset, and removeSignature and addSignature later edit and write those
 * same fields, so each call sees what parsing and earlier calls left behind. addSignature builds a
 * code directory of SHA-1 page hashes, a requirements blob and a detached CMS signature over the
 * code directory. It rehashes the pages of a temporary copy of the output, signs again, and
 * appends the serialized signature plus padding. The nested classes model each blob and serialize
 * it by concatenating its fixed-width fields.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.security.DigestInputStream;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.SignerInfoGenerator;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.SignerInformationStore;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.bouncycastle.util.Store;

/**
 * Instances come only from open, because the constructor is private and parsing must run before
 * any other method has data to work on.
 */
public class MachOBinary {

	/**
	 * Every read reopens this path, so the source file must not change between open and a later
	 * removeSignature or addSignature.
	 */
	private String filePath;
	/**
	 * Replaced on each open and cleared by reset; an object already returned keeps working no
	 * matter what this field later holds.
	 */
	private static MachOBinary instance = null;
	// 2 = big endian, 1 = little endian
	private short byteOrder = 2;
	// 2 = 32 bit, 1 = 64 bit
	private short bitness = 2;
	/**
	 * Raw header, 28 bytes for 32-bit and 32 for 64-bit; replaceBytes rewrites ncmds at offset 16
	 * and sizeofcmds at offset 20 here before the header is written out.
	 */
	private byte[] machHeader = null;
	/**
	 * Parsed commands in file order; hasCodeSignature and findCodeSignatureCommand scan this list,
	 * and addSignature appends to it.
	 */
	private List<LoadCommand> loadCommands = new ArrayList<>();
	private CpuType cpuType;
	/**
	 * Copied from header offset 16, and kept equal to the value written back there whenever a
	 * command is added or removed.
	 */
	private int loadCommandCount;
	/**
	 * Copied from header offset 20; it grows or shrinks by exactly 16 when the signature command
	 * is added or removed.
	 */
	private int loadCommandsSize;
	/**
	 * The bytes that follow the header, sizeofcmds long; LoadCommand offsets and linkeditOffset
	 * index into this array, not into the file.
	 */
	private byte[] loadCommandBytes;
	/**
	 * Holds the parsed signature, or the one built by addSignature; addSignature builds a new one
	 * only while this is null.
	 */
	private EmbeddedSignature codeSignature;
	private boolean verbose = false;
	/**
	 * Diagnostics go to standard error, and only while verbose is set.
	 */
	private  PrintStream out = System.err;
	/**
	 * File offset where the signed code ends: the signature's dataoff when one exists, else the
	 * file length; addSignature uses it as the new signature's dataoff.
	 */
	private int codeLimit;
	/**
	 * Offset inside loadCommandBytes of the __LINKEDIT segment command; it stays 0 when no segment
	 * of that name is found.
	 */
	private long linkeditOffset;
	/**
	 * Marker type with no methods, shared by the blob and index classes.
	 */
	interface SignatureItem{
		
	}

	private MachOBinary(){
		
	}
	
	/**
	 * Each call discards the previous static instance and parses afresh; any IOException from a
	 * malformed file reaches the caller, and no instance is returned in that case.
	 */
	public static MachOBinary open(String filePath) throws IOException, NoSuchAlgorithmException, CMSException{
		instance = new MachOBinary();
		instance.setVerbose(false);
		instance.setFilePath(filePath);
		
		instance.parseBinary();
		return instance;
	}
	
	
	/**
	 * Reads the magic, the header and the load-command region, walks the commands, and then, if a
	 * signature command exists, decodes its super blob and each indexed blob; every slice is
	 * bounds-checked first, so a truncated or inconsistent file fails with IOException.
	 */
	private void parseBinary() throws IOException, NoSuchAlgorithmException, CMSException{
		//Initiate Binary
		if(verbose)out.println("Initing MachO Binary");
		// The file length is the limit for every bounds check made against file offsets below.
		long fileLength = new File(filePath).length();
		//Read the first 4 bytes
		detectEndianness(ByteUtils.readFileBytes(new File(filePath),0, 4));
		//Get the mach header length - 28 for 32 bit 32 for 64 bit
		int machHeaderLength = 28;
		// The 64-bit header is 4 bytes longer than the 32-bit one, so the load commands start at
		// 32 instead of 28.
		if(this.bitness==1){
			machHeaderLength = 32;
		}
		//Note Mach Header for 32 bit is 28 bytes
		if(this.bitness==1&&isVerbose()){
			out.println("WARNING!!!\nThis class may NOT be entirely compatible with 64 bit MachO binaries");
		}
		// The check comes before the read so that a file shorter than a header fails with
		// IOException.
		checkBounds(0, machHeaderLength, fileLength);
		machHeader = ByteUtils.readFileBytes(new File(filePath), 0,machHeaderLength );
		
		if(verbose)out.println("Mach Header read was "+ByteUtils.hexDump(machHeader, false));
	
		//Set the CPU Type
		cpuType = CpuType.fromId((int)ByteUtils.bytesToLong(ByteUtils.sliceBytes(machHeader,4, 4), byteOrder));
		//Get the number of load commands
		
		loadCommandCount = (int)ByteUtils.bytesToLong(ByteUtils.sliceBytes(machHeader, 16, 4), byteOrder);
		
		//Get the sizeofcmds
		loadCommandsSize = (int)ByteUtils.bytesToLong(ByteUtils.sliceBytes(machHeader, 20, 4), byteOrder);
		//Get the file type (MH_EXECUTE )
		int fileType = (int)ByteUtils.bytesToLong(ByteUtils.sliceBytes(machHeader, 12, 4), byteOrder);
		if(verbose)out.println("No. of Load Commands ="+loadCommandCount);
		if(verbose)out.println("Size of Load Commands ="+loadCommandsSize);
		
		//Set the Load Commands In Here
		checkBounds(machHeaderLength, loadCommandsSize, fileLength);
		// Reads sizeofcmds bytes from just after the header; a sizeofcmds that reaches past the
		// end of the file was already rejected by the check above.
		loadCommandBytes = ByteUtils.readFileBytes(new File(filePath), machHeaderLength, loadCommandsSize);
		if(verbose)out.println("Load Commands read from "+machHeaderLength +" for size="+loadCommandsSize);
		
		//Load loadCommands
		int loadCommandIndex = 0;
		// Offset into loadCommandBytes; each command advances it by its own cmdsize.
		long loadCommandPointer = 0;
		// Runs ncmds times, and each pass first needs the 8 bytes of cmd and cmdsize to lie inside
		// the region.
		for(;loadCommandIndex<loadCommandCount;loadCommandIndex++){
			//Read to get type of load command
			checkBounds(loadCommandPointer, 8, loadCommandBytes.length);
			long type = ByteUtils.bytesToLong(ByteUtils.sliceBytes(loadCommandBytes, loadCommandPointer, 4), byteOrder);
			
			// An unrecognized code gives null; the message is printed and the command is still
			// recorded, with a null type.
			LoadCommandType loadCommandType = LoadCommandType.fromCode(new Long(type).intValue());
			if(loadCommandType==null){
				System.err.println("Loader command type read from the binary appeared as null. The actual value in binary was = "+type);
			}
			//Read next 4 bytes for size
			int size = (int)ByteUtils.bytesToLong(ByteUtils.sliceBytes(loadCommandBytes, loadCommandPointer+4, 4), byteOrder);
			// Rejecting sizes below 8 also means the pointer always moves forward, so a cmdsize of
			// 0 cannot make the loop reread the same command.
			if(size<8){
				throw new IOException("Not a valid MachO file");
			}
			checkBounds(loadCommandPointer, size, loadCommandBytes.length);
			String name ="";
			// The 16-byte segment name follows cmd and cmdsize; trim strips the NUL padding,
			// because String.trim removes every character at or below a space.
			if(loadCommandType==LoadCommandType.LC_SEGMENT||loadCommandType==LoadCommandType.LC_SEGMENT_64){
				checkBounds(loadCommandPointer+8, 16, loadCommandBytes.length);
				name = new String(ByteUtils.sliceBytes(loadCommandBytes, loadCommandPointer+8, 16)).trim();
				
				// Records where the __LINKEDIT command sits so that shrinkLinkedit and
				// adjustLinkeditSegment can edit its size fields in place.
				if(name.equalsIgnoreCase("__LINKEDIT")){
					
					this.linkeditOffset  =loadCommandPointer;
				}
			}
			LoadCommand loadCommand = new LoadCommand(loadCommandType,size,loadCommandPointer);

			// The signature command stores dataoff at +8 and datasize at +12, and both must point
			// inside the file.
			if(loadCommandType==LoadCommandType.LC_CODE_SIGNATURE){
				checkBounds(loadCommandPointer, 16, loadCommandBytes.length);
				int dataSize = (int)ByteUtils.bytesToLong(ByteUtils.sliceBytes(loadCommandBytes, loadCommandPointer+12, 4), byteOrder);
				// The int cast turns an unsigned value of 2^31 or more into a negative number,
				// which checkBounds then rejects.
				long offsetFromStart = (int)ByteUtils.bytesToLong(ByteUtils.sliceBytes(loadCommandBytes, loadCommandPointer+8, 4), byteOrder);
				checkBounds(offsetFromStart, dataSize, fileLength);
				loadCommand.setDataSize(dataSize);
				loadCommand.setOffsetFromStart(offsetFromStart);
			}
			// Only segment commands get a name, so other commands keep a null segmentName.
			if(name!=null&&!name.isEmpty()){
				LoadCommand.nameSegment(loadCommand, name);
			}
			loadCommands.add(loadCommand);
			//Add the size to the pointer
			loadCommandPointer += size;
		}
		

		// For a signed file the code ends where the signature data starts; for an unsigned file it
		// ends at the file length.
		if(hasCodeSignature()){
			this.codeLimit = (int)findCodeSignatureCommand().getOffsetFromStart();
		}else{
			this.codeLimit = (int)new File(filePath).length();
		}
		
		if(verbose)out.println("End of code pages set to "+codeLimit);
		
		//Get the LC_CODE_SIGNATURE Offset
		boolean csegFound = false;
		int segOffset = -1;
		int csegLength = -1;
		// The offset and size are taken from the final 8 bytes of the load-command region, so this
		// expects the signature command to be the last load command.
		for(LoadCommand loadCommand : loadCommands){
			if(LoadCommand.typeOf(loadCommand)==LoadCommandType.LC_CODE_SIGNATURE){
				//Read the 4 bytes offset first 
				csegFound = true;
				
				segOffset= (int)ByteUtils.bytesToLong(ByteUtils.readFileBytes(new File(filePath),machHeader.length+loadCommandBytes.length-8 , 4), byteOrder);
				csegLength= (int)ByteUtils.bytesToLong(ByteUtils.readFileBytes(new File(filePath),machHeader.length+loadCommandBytes.length-4, 4), byteOrder);
				
			}
		}
		if(csegFound){
			// 12 bytes is the smallest super blob: magic, length and count.
			if(csegLength<12){
				throw new IOException("Not a valid MachO file");
			}
			checkBounds(segOffset, csegLength, fileLength);
			byte[] currentSigBytes= ByteUtils.readFileBytes(new File(filePath), segOffset, csegLength);
			if(verbose)out.println("Code Signature Segment Found was of length "+currentSigBytes.length);
			
			//Read super blob offsets
			int cdBlobadCount = readInt32(currentSigBytes,8);
			// A negative count would make the index table size below negative, so it is rejected
			// first.
			if(cdBlobadCount<0){
				throw new IOException("Not a valid MachO file");
			}
			checkBounds(0, 12+8L*cdBlobadCount, currentSigBytes.length);
			codeSignature  = new EmbeddedSignature();
			// Only the 12-byte header and the 8-byte index entries are passed; for a count of 3
			// that is 12 + 24 = 36 bytes.
			SuperBlob superBlob = readSuperBlob(ByteUtils.sliceBytes(currentSigBytes,0, 12+8*cdBlobadCount),segOffset,csegLength);
			codeSignature.setSuperBlob(superBlob);
			
			// Lists the blob types present in a fixed order; readCodeDirectory uses it to label
			// special slots.
			int[] slotIndexes = getSlotIndexes(superBlob);
			
			// Space after the super blob's declared length, usually padding; the CMS reader
			// excludes it from the signature bytes.
			int emptySpaceAtEnd= csegLength - superBlob.getLength();

			
			// Types with no reader add a null entry, so positions in the blobs list match
			// positions in the index table.
			for(BlobIndex blobIndex : superBlob.getBlobIndexes()){
				codeSignature.addBlob(readSlot(blobIndex,currentSigBytes,slotIndexes,emptySpaceAtEnd));
			}
			
			if(verbose)out.println("The Code Signature Segment Constructed was \n"+codeSignature);
		}
		
	}

	/**
	 * Does nothing for an unsigned binary. Otherwise it writes the header, the load commands
	 * without the 16-byte signature command, 16 zero bytes, and then the file bytes up to the
	 * signature's dataoff. It also changes this object's header, counts and command list, so later
	 * calls see the stripped layout.
	 */
	public void removeSignature(File destination) throws IOException{
		if(!hasCodeSignature()){
			return ;
		}
		if(verbose)out.println("Removing Existing Code Signatures");
		FileOutputStream fos = new FileOutputStream(destination);
		int currentLocation =0;
		long fs = new File(filePath).length();
		
		if(verbose){
			out.println(describe());
			out.println("Mach Header before modification \n="+ByteUtils.hexDump(this.machHeader,false));
			out.println("Mach header size before modification="+machHeader.length);
			out.println("Load Command Segment size before modification"+loadCommandBytes.length);
		}
		
		//First get the loadCommand
		LoadCommand sigLoadCommand = loadCommands.get(loadCommands.size()-1);
		if(verbose)
			out.println("Existing code signature segment ="+sigLoadCommand);
			
		
		//Fix the loadCommands
		this.loadCommandCount = this.loadCommandCount-1;
		// Expects the signature command to be the last one in the list, as the parser also
		// assumes.
		this.loadCommands.remove(sigLoadCommand);
		
		//Modify the LoadCommand Segment Size
		int sigLoadSize=  16;//only the signature empty load command is remove and not the actual code signature portion which comes later into picture
		// The signature load command is always 16 bytes, so sizeofcmds drops by that much while
		// the load-command area keeps its size through the zero padding written below.
		this.loadCommandsSize = this.loadCommandsSize-sigLoadSize;
		
		// Both header fields change together: sizeofcmds at 20 and ncmds at 16.
		this.machHeader=ByteUtils.replaceBytes(machHeader, 20, 4, this.loadCommandsSize,  byteOrder);
		//Fix the loadCommandCount as well to be one less
		this.machHeader=ByteUtils.replaceBytes(machHeader, 16, 4, this.loadCommandCount,  byteOrder);
		
		if(verbose)
			out.println("Mach Header after modification ="+ByteUtils.hexDump(this.machHeader,false));
		
		// Cuts the trailing 16 bytes, which hold the signature command under the last-command rule
		// above.
		this.loadCommandBytes = ByteUtils.sliceBytes(loadCommandBytes,0,loadCommandBytes.length-sigLoadSize);
		
		// Reduces the __LINKEDIT filesize in the array that is about to be written, so the segment
		// no longer covers the dropped signature data.
		shrinkLinkedit(sigLoadCommand);
		
		if(verbose){
			out.println("Wrote Mach header size after modification="+machHeader.length);
			out.println("Wrote Load Command Segment size after modification"+loadCommandBytes.length);
		}
		
		//Write the fixed mach header
		fos.write(this.machHeader);
		//Write the load Command segment
		fos.write(this.loadCommandBytes);
		//Write out some blanks to replace the signature command
		fos.write(new byte[sigLoadSize]);
		if(verbose)out.println("Blanked out the Signature Load Command Segment");
		// Counts bytes written, only for the verbose size summary at the end.
		currentLocation=currentLocation+machHeader.length+loadCommandBytes.length+sigLoadSize;
		fos.flush();
		
		// Equals the end of the original load-command area: the shortened commands plus the 16
		// removed bytes.
		int remStart = machHeader.length+loadCommandBytes.length+16;
	
		
		if(verbose)out.println("Start of detail section calculated in source file as ="+remStart);

		
		byte[] remBytes = ByteUtils.readFileBytes(new File(filePath), remStart,(int)( fs - remStart)   );
		
		if(verbose)out.println("Rest of File size="+remBytes.length);
		// Copying stops at the signature's dataoff. For example, with a 28-byte header, 1000 bytes
		// of remaining commands and dataoff 20000, remStart is 1044, 18956 bytes are copied, and
		// the output is exactly 20000 bytes long.
		int detailEnd = (int)sigLoadCommand.getOffsetFromStart();
		checkBounds(remStart, (long)detailEnd-remStart, fs);
		
		byte[] detailBytes = ByteUtils.readFileBytes(new File(filePath), remStart, detailEnd-remStart);
		
		if(verbose)out.println("detail segment bytes read and wrote length="+detailBytes.length);
		
		fos.write(detailBytes);
		currentLocation+=detailBytes.length;
		fos.flush();
		
		fos.close();
		
		if(verbose)out.println("Initial file size length="+fs +" and final length after signature removal was ="+currentLocation);
		if(verbose)out.println("Signature portion removed was ="+(fs-currentLocation));
		
		
	}

	/**
	 * Edits the __LINKEDIT filesize field: at offset 36 (4 bytes) in a 32-bit segment command,
	 * after cmd, cmdsize, segname, vmaddr, vmsize and fileoff, and at offset 48 (8 bytes) in the
	 * 64-bit form, where the address fields are 8 bytes each.
	 */
	private void shrinkLinkedit(LoadCommand sigLoadCommand) {
		int offset = 36;
		int length   = 4;
		if(bitness==1){
			offset = 48;
			length = 8;
		}
		
		//Get the file size
		int originalFileSize = (int)ByteUtils.bytesToLong(ByteUtils.sliceBytes(loadCommandBytes, this.linkeditOffset+offset, length), byteOrder);
		
		// The new filesize is the old one minus the datasize parsed from the signature command;
		// for example, 30000 - 9000 gives 21000.
		loadCommandBytes = ByteUtils.replaceBytes(loadCommandBytes, (int)(this.linkeditOffset+offset), length, originalFileSize-LoadCommand.dataSizeOf(sigLoadCommand), byteOrder);
		
	}

	/**
	 * Refuses a binary that is already signed. It builds the blobs from the source pages,
	 * serializes them once to learn their size, adds a 16-byte signature command, and enlarges
	 * __LINKEDIT. It writes header, commands and body to both the destination and a temporary
	 * file, rehashes pages from the temporary file, signs the updated code directory again, and
	 * appends the signature and its padding.
	 */
	public void addSignature(File destination,String identifier,String keystoreLocation,String keyPassword,String cmsCertLocation,String cmsIntermediateCertLocation,String plistFileLocation,String resourceLocation,boolean dropExistingSignatureLoadCommand) throws IOException, UnrecoverableKeyException, KeyStoreException, NoSuchAlgorithmException, CertificateException, OperatorCreationException, CMSException{
		if(hasCodeSignature()){
			throw new IOException("Adding a second code signature part might invalidate the binary");
		}
		// Random suffix in the JVM temp directory; the file is deleted only at the end, so an
		// exception before then leaves it behind.
		File temporaryFile = new File(System.getProperty("java.io.tmpdir")+File.separator+"._macosx_codesign."+new Random().nextInt());
		FileOutputStream tempFos = new FileOutputStream(temporaryFile);
		//Build the Code Signature Blob
		if(codeSignature==null){
			// After parsing an unsigned file codeSignature is null, so the blobs are built here
			// with codeLimit, the source length, as the signed code size.
			codeSignature = createSignatureBlob(identifier,this.codeLimit,keystoreLocation,keyPassword,cmsCertLocation,cmsIntermediateCertLocation,plistFileLocation,resourceLocation);
		}
		// This first serialization only supplies a length, used for the __LINKEDIT sizes and the
		// new command's datasize.
		byte[] codeSignatureSegmentBytes = codeSignature.serialize(byteOrder);
		
		int start =0;
		FileOutputStream targetFos = new FileOutputStream(destination);
		//Write the Mach header
		
		//Modify the total count of LoadCommands
		loadCommandCount = loadCommandCount+1;
		// One more command is about to be appended.
		machHeader= ByteUtils.replaceBytes(machHeader, 16, 4, loadCommandCount, this.byteOrder);

		if(verbose)out.println("Mac Header Length in Source ="+machHeader.length);
				
		//Now Lets fix the LoadCommands Segment Length
		int oldSize = loadCommandsSize;
		int loadCommandLengthAdditional = 16;
		// Grows by the 16-byte signature command that is written below.
		loadCommandsSize = loadCommandsSize+loadCommandLengthAdditional;
		machHeader = ByteUtils.replaceBytes(machHeader, 20, 4, loadCommandsSize, this.byteOrder);
		
		if(verbose)out.println(ByteUtils.hexDump(machHeader, false));
		
		if(verbose)out.println("Mac Header length in Destination ="+machHeader.length+" start = "+start);
		
		// The header goes to both streams, so the temporary file holds the same leading bytes as
		// the destination.
		targetFos.write(machHeader);
		targetFos.flush();
		start=start+machHeader.length;

		tempFos.write(machHeader);
		tempFos.flush();
		
		//Extend the LINKEDIT segment to account for the new code signature
		adjustLinkeditSegment(codeSignatureSegmentBytes);
		
		
		//Write the Load Commands
		targetFos.write(loadCommandBytes);
		// Both copies receive load commands that already carry the enlarged __LINKEDIT sizes,
		// because adjustLinkeditSegment ran just before.
		tempFos.write(loadCommandBytes);
		
		start=start+loadCommandBytes.length;


		if(verbose)out.println("Wrote source loadCommandSegments for size="+loadCommandBytes.length+" bytes from "+machHeader.length+" for size of "+loadCommandBytes.length);
		

		// Builds the 16-byte LC_CODE_SIGNATURE command: cmd, cmdsize, dataoff and datasize, each 4
		// bytes in the file's byte order.
		byte[] sigCmdBytes= ByteUtils.replaceBytes(new byte[4], 0, 4,LoadCommandType.codeOf(LoadCommandType.LC_CODE_SIGNATURE),byteOrder);
		//Command size (16 bytes)
		byte[] sigCmdSize= ByteUtils.replaceBytes(new byte[4], 0, 4,16,byteOrder);
		
		//Offset from start(4 bytes)
		int signatureOffset = this.codeLimit;
		// Output length is kept equal to the source length, as traced below, so the signature data
		// begins at codeLimit.
		byte[] sigOffset = ByteUtils.replaceBytes(new byte[4], 0, 4,signatureOffset,byteOrder);
		//Size of signature (4 bytes)
		byte[] sigBlobSize= ByteUtils.replaceBytes(new byte[4], 0, 4,codeSignatureSegmentBytes.length,byteOrder);
		
		byte[] sigLoadCommand = ByteUtils.concatBytes(
				sigCmdBytes,
				sigCmdSize,
				sigOffset,
				sigBlobSize
				);
		if(verbose)out.println("Writing new load command segment "+ByteUtils.hexDump(sigLoadCommand, false));
		targetFos.write(sigLoadCommand);
		tempFos.write(sigLoadCommand);
		start= start+sigLoadCommand.length;
		// Appending here makes detailSegmentStart skip 16 source bytes, and the new list entry
		// makes hasCodeSignature true, so a second addSignature on this object throws.
		loadCommandBytes = ByteUtils.concatBytes(loadCommandBytes,sigLoadCommand);
		loadCommands.add(new LoadCommand(LoadCommandType.LC_CODE_SIGNATURE, codeSignatureSegmentBytes.length, signatureOffset));
	
		targetFos.flush();
		tempFos.flush();
		
		// The 16 source bytes after the old commands are replaced by the new command. For example,
		// with a 28-byte header, 1000 bytes of old commands and a 20000-byte file, copying starts
		// at 1044 and takes 18956 bytes, so the signature starts at 20000.
		int detailSegmentStart = (machHeader.length+loadCommandBytes.length);
		int detailSegmentLength =  (int)new File(this.filePath).length()-detailSegmentStart;
		if(verbose)out.println("Start of detail segment in source file="+detailSegmentStart+"\nlength of detail segment in source file="+detailSegmentLength);
		byte[] detailSegment =   ByteUtils.readFileBytes(new File(filePath), detailSegmentStart, detailSegmentLength);
		targetFos.write(detailSegment);
		targetFos.flush();
		start = start + detailSegment.length;
		tempFos.write(detailSegment);
		tempFos.flush();
		tempFos.close();
		
		//Compute the page hash slots
		CodeDirectoryBlob codeDirectory = (CodeDirectoryBlob)codeSignature.getBlobs().get(0);

		// The temporary file holds exactly the bytes that precede the signature in the
		// destination, so its page hashes match the final layout, including the edited header.
		fillPageHashes(temporaryFile, codeDirectory);
		this.codeLimit += 16;
		// Signs again over the code directory that now holds the final page hashes.
		CmsSignatureBlob cmsSignatureBlob = createCmsBlob(keystoreLocation,keyPassword,cmsCertLocation,cmsIntermediateCertLocation,codeDirectory);
		
		CmsSignatureBlob cmsBlob = (CmsSignatureBlob)codeSignature.getBlobs().get(2);
		
		// Copying into the existing blob at index 2 keeps the blob list and its super-blob offsets
		// unchanged.
		cmsBlob.setSignatureBytes(cmsSignatureBlob.getSignatureBytes());
		cmsBlob.setCmsData(cmsSignatureBlob.getCmsData());
		
		if(verbose)out.println("Built Code Signature Segment=\n"+codeSignature);

		// Second serialization, now with the final hashes and CMS bytes.
		byte[] codeSignatureBlobBytes = codeSignature.serialize(byteOrder);
		
		
		
		//Write the signature blob
		if(verbose)out.println("Code signature write start at "+ (machHeader.length+loadCommandBytes.length + detailSegmentLength));
		targetFos.write(codeSignatureBlobBytes);
		start = start + codeSignatureBlobBytes.length;
		 // start now counts every byte written, including the signature, so the padding is
		 // computed from the full length.
		 byte[] padding = createPadding(start);
		targetFos.write(  padding );
		if(verbose)out.println("Written code signature for "+codeSignatureBlobBytes.length+" bytes and padding of "+padding.length);
		targetFos.flush();
		
		if(verbose)out.println("Entire file size that was written was "+(start+padding.length));
		
		targetFos.close();
		
		
		// Removes the temporary copy once its pages have been hashed.
		temporaryFile.delete();
		
	}

	/**
	 * Adds the signature length plus estimated padding to the __LINKEDIT filesize, and raises
	 * vmsize to the same value only when the new filesize would exceed it.
	 */
	private void adjustLinkeditSegment(byte[] codeSignatureSegmentBytes) {
		//Calculate the size of the padding
		int paddingSize = this.estimatePadding(machHeader.length, loadCommandBytes.length,16, codeSignatureSegmentBytes.length, (int)new File(filePath).length());
		if(verbose){
			out.println(" Setting up the __LINKEDIT segment");
			out.println("estimatedPaddingSize="+paddingSize);
			out.println("code signature length="+codeSignatureSegmentBytes.length);
		}
		
		int offset = 36;
		int length   = 4;
		if(bitness==1){
			offset = 48;
			length = 8;
		}
		
		//Get the existing file size
		
		int originalFileSize = (int)ByteUtils.bytesToLong(ByteUtils.sliceBytes(loadCommandBytes, this.linkeditOffset+offset, length), byteOrder);
		// vmsize sits two field widths before filesize: offset 28 in the 32-bit command (36 - 8)
		// and offset 32 in the 64-bit one (48 - 16).
		int originalVmSize = (int)ByteUtils.bytesToLong(ByteUtils.sliceBytes(loadCommandBytes, this.linkeditOffset+(offset-(2*length)), length), byteOrder);
		
		int newSize = originalFileSize+codeSignatureSegmentBytes.length+paddingSize;
		int newVmSize = originalVmSize;
		// For example, filesize 8000, a 5000-byte signature and 300 bytes of padding give 13300; a
		// vmsize of 12288 is raised to 13300, while 16384 stays as it is.
		if(newSize>originalVmSize){
			newVmSize = newSize;
			if(verbose)out.println("modifying vm size as well");
			loadCommandBytes = ByteUtils.replaceBytes(loadCommandBytes, (int)(this.linkeditOffset+(offset-(2*length))), length, newSize, byteOrder);
			
		}
		
		loadCommandBytes = ByteUtils.replaceBytes(loadCommandBytes, (int)(this.linkeditOffset+offset), length, newSize, byteOrder);

		if(verbose){
			out.println("existing File size in the segment was ="+originalFileSize);
			out.println("existing VM size in the segment was ="+originalVmSize);
			out.println("New VM size in the segment was ="+newVmSize);
		}
	}

	/**
	 * The header and command lengths cancel out, so the argument reduces to fileSize +
	 * codeSignatureSegmentBytesLength, which is the total length before padding.
	 */
	private int estimatePadding(int machHeaderLength,
			int loadCommandBytesLength, int loadCommandSigLength, int codeSignatureSegmentBytesLength,int fileSize) {
		
		return computePaddingSize(machHeaderLength +loadCommandBytesLength+loadCommandSigLength +(fileSize-(machHeaderLength +loadCommandBytesLength+loadCommandSigLength))+ codeSignatureSegmentBytesLength);
	}

	/**
	 * Hashes the file in 4096-byte pages, with a shorter final page, and overwrites the hash of
	 * code slot i in place; the code directory must already hold at least that many code slots.
	 */
	private void fillPageHashes(File temporaryFile,
			CodeDirectoryBlob codeDirectory) throws NoSuchAlgorithmException, IOException {
		int start = 0;
		int seletedPageStart =0;
		int pageSizeToUse = ((int)Math.pow(2, 12));
		int numPages =((int)(temporaryFile.length()/pageSizeToUse)) ;
		
		
		// Rounds the page count up; a 10000-byte file has 2 full pages plus a 1808-byte third
		// page, so numPages is 3.
		if( temporaryFile.length()>numPages*pageSizeToUse){
			numPages++;
		}
		
		int remLength = (int)temporaryFile.length();
		for(int i=0;i<numPages;i++){
			seletedPageStart = start+i*pageSizeToUse;
			byte[] pageBytes = ByteUtils.readFileBytes(temporaryFile, seletedPageStart,Math.min(pageSizeToUse,remLength));
			((PageHash)codeDirectory.getCodeSlots().get(i)).setHash(sha1(pageBytes));		
			remLength -= Math.min(pageSizeToUse,remLength);
		}
	}

	/**
	 * Builds the super blob, the requirements blob and a code directory with page hashes of the
	 * source and special-slot hashes, then adds a preliminary CMS blob; blobs are added in the
	 * order code directory, requirements, CMS, which addSignature relies on when it reads indexes
	 * 0 and 2.
	 */
	private EmbeddedSignature createSignatureBlob(String identifier,int codeSize,String keystoreFile,String keystorePassword,String cmsCertificateName,String cmsIntermediatePath,String plistFilePath,String resourceFilePath) throws UnrecoverableKeyException, KeyStoreException, NoSuchAlgorithmException, CertificateException, FileNotFoundException, IOException, OperatorCreationException, CMSException{
		codeSignature = new EmbeddedSignature();

		//Code Directory,requirement, CMS
		int totalBlobs = 3;
		
		// Rounds up to whole 4096-byte pages: 8192 gives 2 and 10000 gives 3.
		int numCodePages = codeSize%((int)Math.pow(2, 12))==0?codeSize/((int)Math.pow(2, 12)):((int)(codeSize/((int)Math.pow(2, 12)))+1);
		
		
		// 48-byte header, the identifier plus its NUL, and 20 bytes for each code page and each of
		// the three special slots; an identifier of 3 bytes with 3 pages gives 48 + 4 + 120 = 172.
		int estimatedCodeDirectoryBlobLength = 48+(identifier.getBytes().length+1)+(numCodePages+totalBlobs)*20;
		if(verbose)out.println("Code Signing with num code pages="+numCodePages+" estimated cd blob length="+estimatedCodeDirectoryBlobLength);
		SuperBlob superBlob = createSuperBlob(identifier, totalBlobs, numCodePages, estimatedCodeDirectoryBlobLength);
		codeSignature.setSuperBlob(superBlob);
		
		//Create the requirement section
		RequirementsBlob requirementsBlob = createRequirements();
		
		// The 20 is the SHA-1 hash length used for every slot.
		CodeDirectoryBlob codeDirectory = createCodeDirectory(estimatedCodeDirectoryBlobLength,numCodePages,codeSize,20,identifier);
		
		// The requirements blob is hashed into a special slot here, so it must be complete before
		// this call.
		codeDirectory = fillSpecialSlots(codeDirectory,codeSize,numCodePages, requirementsBlob, new File(resourceFilePath),new File(plistFilePath));
		
		codeSignature.addBlob(codeDirectory);
			
		codeSignature.addBlob(requirementsBlob);
		//Add a preliminary cms signature, replaced once the page hashes are final
		CmsSignatureBlob cmsEmptySignature = createCmsBlob(keystoreFile,keystorePassword,cmsCertificateName,cmsIntermediatePath,codeDirectory);
		
		codeSignature.addBlob(cmsEmptySignature);

		
		return codeSignature;
	}

	/**
	 * Loads the signing key and certificate from the keystore, reads two more X.509 certificate
	 * files, and signs the serialized code directory; the certificate list is ordered signer
	 * first, then the certificate from cmsCertLocation, then the intermediate one.
	 */
	private CmsSignatureBlob createCmsBlob( String keystoreFile,
			String keystorePassword, String cmsCertificateName,
			String cmsIntermediatePath,CodeDirectoryBlob codeDirectory) throws KeyStoreException, NoSuchAlgorithmException,
			CertificateException, FileNotFoundException, IOException,
			UnrecoverableKeyException, OperatorCreationException,
			CertificateEncodingException, CMSException {
		KeystoreIdentity identity = new KeystoreIdentity(keystoreFile, keystorePassword, "SHA1withRSA");
		PrivateKey pk = identity.getPrivateKey();
		X509Certificate userCertificate =identity.getCertificate();
		
		
		// A fresh stream is opened for each certificate file and closed right after parsing.
		CertificateFactory cf = CertificateFactory.getInstance("X.509");
		FileInputStream fis = new FileInputStream(new File(cmsCertificateName));
		X509Certificate higherCertificate = (X509Certificate)cf.generateCertificate(fis);
		fis.close();
		fis=null;
		
		cf = CertificateFactory.getInstance("X.509");
		fis = new FileInputStream(new File(cmsIntermediatePath));
		X509Certificate intermediateCertificate = (X509Certificate)cf.generateCertificate(fis);
		fis.close();
		fis=null;
		List<X509Certificate> list = new ArrayList<X509Certificate>();
		list.add(userCertificate);
		list.add(higherCertificate);
		list.add(intermediateCertificate);
		
		// The first list entry is the certificate the signer info is built for.
		return buildCmsSignedBlob(list,codeDirectory.serialize((short)2), pk);
	}

	/**
	 * Produces a detached CMS SignedData: generate is called with encapsulate false, so the code
	 * directory bytes are signed but not embedded, and a verifier must supply them separately.
	 */
	private CmsSignatureBlob buildCmsSignedBlob(
			List<X509Certificate> certificates, byte[] data, PrivateKey pk) throws OperatorCreationException, CertificateEncodingException, CMSException, IOException {
		
		CmsSignatureBlob blob = new CmsSignatureBlob();
		// The same constant is added to the super-blob length in calculateBlobSize.
		blob.setLength(4242);
		
		CMSProcessableByteArray msg = new CMSProcessableByteArray(data); //Content to be signed
		
		JcaCertStore certs = new JcaCertStore(certificates);
		
		// setProvider("BC") needs the Bouncy Castle provider registered with the JCA beforehand,
		// otherwise the build fails with an exception.
		ContentSigner sha1Signer = new JcaContentSignerBuilder(
				"SHA1withRSA").setProvider("BC").build(pk);
		
		final SignerInfoGenerator signer =  new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().setProvider("BC").build()).
								 build(sha1Signer,certificates.get(0));
		CMSSignedDataGenerator cmsGenerator = new CMSSignedDataGenerator();
		cmsGenerator.addSignerInfoGenerator(signer);
		cmsGenerator.addCertificates(certs);

		CMSSignedData cmsData = cmsGenerator.generate(msg, false);
		
		blob.setCmsData(cmsData);
		blob.setSignatureBytes(cmsData.getEncoded());
		return blob;
	}

	/**
	 * Builds a fixed requirements blob: a 12-byte header, one 8-byte index of type 3 at offset 20,
	 * and one 16-byte requirement, for 36 bytes in all.
	 */
	private RequirementsBlob createRequirements() {
		RequirementsBlob blob = new RequirementsBlob();
		int requirementsLength = 20+16;
		blob.setLength(requirementsLength);
		blob.setCount(1);
		blob.addBlobIndex(new BlobIndex(3,20));
		SingleRequirement singleRequirement = new SingleRequirement();
		singleRequirement.setExpressionKind(1); //1 means 'true'
		singleRequirement.setLength(16);
		blob.addRequirement(singleRequirement);
		return blob;
	}

	/**
	 * Adds one code-slot hash per page of the source, then the special slots in the order 3, 2, 1;
	 * serialize writes special slots in list order, so that call order fixes where each hash lands
	 * just before the code hashes.
	 */
	private CodeDirectoryBlob fillSpecialSlots(CodeDirectoryBlob codeDirectory,int codeSize,
			int numCodePages, Blob secondSlot, File resourceFile,File plistFile) throws NoSuchAlgorithmException, IOException {
		int hashLength = 20;
		int start = 0;
		int seletedPageStart =0;
		int pageSizeToUse = ((int)Math.pow(2, 12));
		
		int remLength = codeSize;
		for(int i=0;i<numCodePages;i++){
			seletedPageStart = start+i*pageSizeToUse;
			// Each page hash is read from the source file; the last page is shorter when codeSize
			// is not a multiple of 4096.
			codeDirectory.addCodeSlot(createPageHash(i,seletedPageStart,Math.min(pageSizeToUse,remLength)));
			remLength -= Math.min(pageSizeToUse,remLength);
		}
		
		//Do the computation for Resource Directory
		List<File> files = new ArrayList<File>();
		files.add(resourceFile);
		// Slot 3 holds the SHA-1 of the resource file's entire content.
		codeDirectory.addSpecialSlot(new PageHash(3,-1,sha1Files(files)));
		MessageDigest sha1Digest = MessageDigest.getInstance("SHA-1");
		sha1Digest.reset();
		// Slot 2 hashes the serialized requirements blob, so any later change to that blob would
		// no longer match this hash.
		sha1Digest.update(secondSlot.serialize((short)2));
		codeDirectory.addSpecialSlot(new PageHash(2,-1,sha1Digest.digest()));
		

		files = new ArrayList<File>();
		files.add(plistFile);
		// Slot 1 holds the SHA-1 of the plist file.
		codeDirectory.addSpecialSlot(new PageHash(1,-1,sha1Files(files)));
		return codeDirectory;
		
	}

	/**
	 * Fills the header fields of a new code directory; the identifier starts at 48, the end of the
	 * 48-byte header including the scatter field, and the hashes are placed at the end of the
	 * blob.
	 */
	private CodeDirectoryBlob createCodeDirectory(
		int length,int numCodePages,int codeLimit, int hashLength,String identifier) {
		CodeDirectoryBlob codeDirectory = new CodeDirectoryBlob();
		codeDirectory.setLength(length);
		// A version of at least 0x20100 makes serializeHeader write the scatter field, which keeps
		// the header 48 bytes long and the identifier at offset 48.
		codeDirectory.setVersion(0x00020100);
		codeDirectory.setFlags(0);
		// Points at the first code hash, after the special hashes; with length 172 and 3 pages it
		// is 172 - 60 = 112, leaving 52 to 112 for the three special hashes and 48 to 52 for the
		// identifier.
		codeDirectory.setHashOffset(length - hashLength * numCodePages);
		codeDirectory.setIdentOffset(48);
		codeDirectory.setSpecialSlotCount(3);
		codeDirectory.setCodeSlotCount(numCodePages);
		codeDirectory.setCodeLimit(codeLimit);
		codeDirectory.setHashSize((short) hashLength);
		codeDirectory.setHashType((short) 1);
		codeDirectory.setSpare1((short) 0);
		codeDirectory.setPageSize((short) 12); //  4096 bytes
		codeDirectory.setSpare2(0);
		codeDirectory.setScatterOffset(0);
		codeDirectory.setIdentifier(identifier);
		codeDirectory.setScatter(true);
		return codeDirectory;
	}

	/**
	 * Hashes one page of the source file; -98 is the same slot type readCodeDirectory assigns to
	 * code slots.
	 */
	private PageHash createPageHash(int i,int start,int length) throws IOException, NoSuchAlgorithmException{
		PageHash pageHash = new PageHash();
		pageHash.setSlotType(-98);
		pageHash.setPage(i);
		byte[] pageBytes = ByteUtils.readFileBytes(new File(filePath), start, length);
		MessageDigest sha1Digest = MessageDigest.getInstance("SHA-1");
		sha1Digest.reset();
		sha1Digest.update(pageBytes);
		byte[] result = sha1Digest.digest();
		pageHash.setHash(result);
		return pageHash;
	}

	/**
	 * Creates the header and three indexes: the code directory at 36 (12 header bytes plus 3
	 * indexes of 8), requirements right after it, and the CMS blob 36 bytes later, the size of the
	 * requirements blob.
	 */
	private SuperBlob createSuperBlob(String identifier,int totalBlobs,int numberOfSlots,int length) {
		SuperBlob superBlob = new SuperBlob();
		
		superBlob.setMagic(0xfade0cc0);
		superBlob.setCount(totalBlobs);
		int length1 = calculateBlobSize(
				identifier, numberOfSlots, totalBlobs);

		superBlob.setLength(length1);
		BlobIndex blob1 = new BlobIndex();
		blob1.setType(0); //Set to 0 for code directory
		blob1.setOffset(36);
		superBlob.addBlobIndex(blob1);
		
		BlobIndex blob2 = new BlobIndex();
		blob2.setType(2);
		// With a code directory length of 172, requirements start at 208 and the CMS blob at 244.
		blob2.setOffset(blob1.getOffset()+length);
		superBlob.addBlobIndex(blob2);
		BlobIndex blob3 = new BlobIndex();
		blob3.setType(65536);
		blob3.setOffset(36);
		blob3.setOffset(blob2.getOffset()+36);
		superBlob.addBlobIndex(blob3);
		return superBlob;
	}
	/**
	 * 36 + (3 + 2*3)*4 = 72, plus 4242, plus the code directory length from the same formula as
	 * createSignatureBlob; with a 172-byte directory the result is 4486.
	 */
	private int calculateBlobSize(String identifier, int codeSlots,
			int totalBlobs) {
		int superBlobLength = 36 + (3+(2*totalBlobs))*4;
		superBlobLength+= 4242;
		//Code Directory
		int codeDirectoryLength = 48+(identifier.getBytes().length+1)+(codeSlots+3)*20;
		return superBlobLength+codeDirectoryLength;
		
		
	}
	/**
	 * Returns zero-filled bytes for the size computed from the current total length.
	 */
	private byte[] createPadding(long currentCodeSize) {
		int paddingSize = computePaddingSize(currentCodeSize);
		if(verbose)out.println("Padding size for code signature segment ="+paddingSize);
		return new byte[paddingSize];
	}

	/**
	 * Rounds currentCodeSize + 1024 up to the next multiple of 512 and returns the difference, so
	 * the padding is always between 1024 and 1535 bytes. For 20000: 21024 % 512 = 32, so 42*512 -
	 * 20000 = 1504. For 20480 the remainder is 0 and the padding is 1024.
	 */
	private int computePaddingSize(long currentCodeSize) {
		int pageSize = 512;//size to compute size for
		int paddingSize=0;
		int mod = (int)((currentCodeSize+1024)%pageSize);
		int calc = (int)((currentCodeSize+1024)/pageSize);
		if(mod!=0){
			paddingSize = (int)(((calc)*pageSize+pageSize)-currentCodeSize);
		}else{
			paddingSize = (int)(((calc)*pageSize)-currentCodeSize);
		}
		return paddingSize;
	}

	/**
	 * Scans the whole list and returns true if any command is LC_CODE_SIGNATURE, false for an
	 * empty list.
	 */
	public boolean hasCodeSignature(){
		boolean result = false;
		for(LoadCommand lc:loadCommands){
			if(LoadCommand.typeOf(lc)==LoadCommandType.LC_CODE_SIGNATURE){
				result =  true;
			}
		}
		return result;
	}

	/**
	 * Returns the first signature command, or null when there is none.
	 */
	private LoadCommand findCodeSignatureCommand() {
		for(LoadCommand lc:loadCommands){
			if(LoadCommand.typeOf(lc)==LoadCommandType.LC_CODE_SIGNATURE){
				return lc;
			}
		}
		return null;
	}

	/**
	 * Resets the parsed binary instance.
	 */
	public void reset() {
		machHeader = null;
		loadCommands = new ArrayList<LoadCommand>();
		loadCommandBytes = null;
		// Clearing the static field does not stop existing references from using this object;
		// fields such as codeSignature and linkeditOffset keep their values.
		instance = null;
	}
	
	/**
	 * Collects the types present in the super blob in the fixed order 65536, 5, 4, 3, 2, 1, 0; the
	 * array has count entries, so types outside that list leave trailing zeros. Types 0, 2 and
	 * 65536 give [65536, 2, 0].
	 */
	private int[] getSlotIndexes(SuperBlob superBlob){
		// Order of slots to read and recreate in reverse order
		int[] slotIndex = new int[] { 65536,5, 4, 3, 2, 1, 0 };

		int[] slotIndexes = new int[superBlob.getCount()];
		int slotCount = 0;

		for (int slot : slotIndex) {
			if (superBlob.getOffsetForType(slot) != -1) {
				slotIndexes[slotCount++] = slot;
			}
		}
		return slotIndexes;
	}
	
	/**
	 * Decodes only the code directory, requirements and CMS blobs; every other type prints a
	 * notice to standard output and returns null.
	 */
	private Blob readSlot(BlobIndex blobIndex,byte[] codeSegment,int[] slotIndexes,int emptySpaceAtEnd) throws NoSuchAlgorithmException, IOException, CMSException{
		Blob blob = null;
		switch (blobIndex.getType()) {
		case 0:
			blob = readCodeDirectory(codeSegment, blobIndex.getOffset(), slotIndexes);
			break;
		case 5:
			System.out.println("Entitlements Slot is not supported yet");
			break;
		case 4:
			System.out.println("Embedded Application Slot is not supported yet");
			break;
		case 3:
			System.out.println("Embedded Resource Directory Slot is not supported yet");
			break;
		case 2:
			blob = readRequirements(codeSegment, blobIndex.getOffset());
			break;
		case 1:
			System.out.println("Embedded Info PLIST Slot is not supported yet");
			break;
		case 65536:
			// A super blob declaring more length than the segment holds gives negative trailing
			// space and is rejected; the blob's 8-byte header must lie before the trailing space.
			if(emptySpaceAtEnd<0){
				throw new IOException("Not a valid MachO file");
			}
			checkBounds(blobIndex.getOffset(), 8, (long)codeSegment.length-emptySpaceAtEnd);
			blob = readCmsSignature(codeSegment, blobIndex.getOffset(),emptySpaceAtEnd);
			break;

		default:
			System.out.println("Unrecognized Slot type=" + blobIndex.getType());
			break;
		}
		
		return blob;
	}
	
	/**
	 * Reads the header and index table plus the 12 bytes after it, which hold a requirement's
	 * magic, length and kind: max(36, 24 + 8*count), so 36 for one index and 40 for two.
	 */
	private RequirementsBlob readRequirements(byte[] currentSigBytes,int offset) throws IOException {
		checkBounds(offset, 12, currentSigBytes.length);
		long metaLength = Math.max(36L, 24L+8L*readInt32(currentSigBytes, offset+8));
		checkBounds(offset, metaLength, currentSigBytes.length);
		byte[] metaBytes = ByteUtils.sliceBytes(currentSigBytes, offset, (int)metaLength);
		RequirementsBlob requirementsBlob = new RequirementsBlob();
		
		requirementsBlob.setLength(readInt32(metaBytes,4));
		requirementsBlob.setCount(readInt32(metaBytes,8));
	
		int k=0;
		while(k<requirementsBlob.getCount()){
			// Each index is a type and an offset, 8 bytes, starting at offset 12.
			requirementsBlob.addBlobIndex(new BlobIndex(readInt32(metaBytes,12+k*8), readInt32(metaBytes,12+k*8+4)));
			k++;
		}
		
		for(BlobIndex blobIndex:requirementsBlob.getBlobIndexes()){
			SingleRequirement singleRequirement = new SingleRequirement();
			// Length and kind are read from 4 and 8 bytes past the end of the index table.
			singleRequirement.setLength(readInt32(metaBytes,12+8*requirementsBlob.getCount()+4));
			singleRequirement.setExpressionKind(readInt32(metaBytes,12+8*requirementsBlob.getCount()+8));
			 
			requirementsBlob.addRequirement(singleRequirement);
			
		}
		return requirementsBlob;
	}

	/**
	 * Takes everything from the blob's offset up to the trailing padding, splits off the 8-byte
	 * magic and length, and parses the rest as CMS SignedData; malformed CMS bytes raise
	 * CMSException.
	 */
	private CmsSignatureBlob readCmsSignature(byte[] currentSigBytes,
			int offset,int emptySpaceAtEnd) throws CMSException {
		if(verbose)out.println("Reading signature section - offset="+offset);
		if(verbose)out.println("Entire code signature segment lenght ="+currentSigBytes.length);
		if(verbose)out.println("Reading signature section - emptySpaceAtEnd="+emptySpaceAtEnd);
		byte[] signatureBytes = ByteUtils.sliceBytes(currentSigBytes, offset, currentSigBytes.length-offset-emptySpaceAtEnd);
		
		CmsSignatureBlob cmsSignatureBlob = new CmsSignatureBlob();
		cmsSignatureBlob.setMagic(readInt32(signatureBytes,0));
		cmsSignatureBlob.setLength(readInt32(signatureBytes,4));
		byte[] encodedCmsBytes = ByteUtils.sliceBytes(signatureBytes, 8,signatureBytes.length-8);
		cmsSignatureBlob.setSignatureBytes(encodedCmsBytes);
	
		CMSSignedData cmsData = new CMSSignedData(encodedCmsBytes);
		
		cmsSignatureBlob.setCmsData(cmsData);
		
		return cmsSignatureBlob;
	}

	/**
	 * Reads the 48-byte header, then the identifier, then one contiguous run of special and code
	 * hashes; negative slot counts are rejected so the size arithmetic below cannot go negative.
	 */
	private CodeDirectoryBlob readCodeDirectory(byte[] superBlobBytes,int offset,int[] slotIndexes) throws IOException, NoSuchAlgorithmException {
	
		
		checkBounds(offset, 48, superBlobBytes.length);
		byte[] metaBytes = ByteUtils.sliceBytes(superBlobBytes, offset, 48);
	
		CodeDirectoryBlob codeDirectory = readCodeDirectoryHeader(metaBytes);
		if(codeDirectory.getSpecialSlotCount()<0||codeDirectory.getCodeSlotCount()<0){
			throw new IOException("Not a valid MachO file");
		}

		// The identifier fills the gap between identOffset and the special hashes; with hashOffset
		// 112, identOffset 48 and three 20-byte special slots it is 112 - 48 - 60 = 4 bytes.
		int identLength = codeDirectory.getHashOffset()-codeDirectory.getIdentOffset()-codeDirectory.getSpecialSlotCount()*codeDirectory.getHashSize();
		checkBounds((long)offset+codeDirectory.getIdentOffset(), identLength, superBlobBytes.length);
	
		String identifier = ByteUtils.asciiDump(ByteUtils.sliceBytes(superBlobBytes, offset+codeDirectory.getIdentOffset(), identLength), false);
	
		codeDirectory.setIdentifier(identifier.trim());
		
		
		// Special hashes sit just before hashOffset; with the blob at 36 and the numbers above,
		// reading starts at 36 + 52 = 88.
		int hashOffset = offset + (codeDirectory.getHashOffset() - codeDirectory.getSpecialSlotCount() * codeDirectory.getHashSize());
		checkBounds(hashOffset, ((long)codeDirectory.getCodeSlotCount() + codeDirectory.getSpecialSlotCount()) * codeDirectory.getHashSize(), superBlobBytes.length);

		byte[] hashes = ByteUtils.sliceBytes(superBlobBytes, hashOffset, (codeDirectory.getCodeSlotCount() + codeDirectory.getSpecialSlotCount()) * codeDirectory.getHashSize());
		
		int k = 0;
		// k carries on into the second loop, so code slots take the hashes after the special ones
		// and page numbers start again at 0.
		while(k<codeDirectory.getSpecialSlotCount()){
			PageHash page = new PageHash();
			page.setHash(ByteUtils.sliceBytes(hashes, k*codeDirectory.getHashSize(), codeDirectory.getHashSize()));
			// Special slots beyond the number of known types keep their default slot type.
			if(k<slotIndexes.length)page.setSlotType(slotIndexes[k]);
			codeDirectory.addSpecialSlot(page);
			k++;
		}
		while(k<codeDirectory.getSpecialSlotCount()+codeDirectory.getCodeSlotCount()){
			PageHash page = new PageHash();
			page.setHash(ByteUtils.sliceBytes(hashes, k*codeDirectory.getHashSize(), codeDirectory.getHashSize()));
			page.setSlotType(-98);
			page.setPage(k-codeDirectory.getSpecialSlotCount());
			codeDirectory.addCodeSlot(page);
			k++;
		}
		return codeDirectory;
	}
	
	/**
	 * Fields are big-endian 32-bit values at 4-byte steps up to 32, then four single bytes at 36
	 * to 39 and spare2 at 40; the scatter offset at 44 is read only for version 0x20100 or later.
	 */
	private CodeDirectoryBlob readCodeDirectoryHeader(byte[] metaBytes) throws IOException{
		int k=0;
		CodeDirectoryBlob cdBlob = new CodeDirectoryBlob();
		cdBlob.setMagic(readInt32(metaBytes, k));
		cdBlob.setLength(readInt32(metaBytes, k+4));
		cdBlob.setVersion(readInt32(metaBytes, k+8));
		//Set scatter value to be true if it is
		if(cdBlob.getVersion()<0x00020100){
			cdBlob.setScatter(false);
		}else if(cdBlob.getVersion()>=0x00020100){
			cdBlob.setScatter(true);
		}
		
		cdBlob.setFlags(readInt32(metaBytes, k+12));
		cdBlob.setHashOffset(readInt32(metaBytes, k+16));
		cdBlob.setIdentOffset(readInt32(metaBytes, k+20));
		cdBlob.setSpecialSlotCount(readInt32(metaBytes, k+24));
		cdBlob.setCodeSlotCount(readInt32(metaBytes, k+28));
		cdBlob.setCodeLimit(readInt32(metaBytes, k+32));
		cdBlob.setHashSize(readUInt8(metaBytes, k+36));
		cdBlob.setHashType(readUInt8(metaBytes, k+37));
		
		cdBlob.setSpare1(readUInt8(metaBytes, k+38));
		cdBlob.setPageSize(readUInt8(metaBytes, k+39));
		cdBlob.setSpare2(readInt32(metaBytes, k+40));
		// Older versions have no scatter field, so scatterOffset stays 0 for them.
		if(cdBlob.isScatter()){
			cdBlob.setScatterOffset(readInt32(metaBytes, k+44));
		}
		return cdBlob;
	}
	
	/**
	 * Reads magic, length and count, then count index entries of type and offset, 8 bytes apiece
	 * from offset 12; the caller has already checked that the table fits.
	 */
	private SuperBlob readSuperBlob(byte[] metaBytes,int superBlobOffset,int length) throws IOException{
		
		SuperBlob superBlob = new SuperBlob();
		superBlob.setMagic(readInt32(metaBytes,0));
		superBlob.setLength(readInt32(metaBytes,4));
		superBlob.setCount(readInt32(metaBytes,8));
	
		int k=0;
		int count = superBlob.getCount();
		int offset = 12;
		while(k<count){
			BlobIndex blobIndex = new BlobIndex(readInt32(metaBytes,offset), readInt32(metaBytes,offset+4));
			offset +=8;
			superBlob.addBlobIndex(blobIndex);
			k++;
		}
		
		return superBlob;
		
	}
	
	/**
	 * Works in long so that offset + length cannot overflow; for example, offset 100 and length 50
	 * against a limit of 140 throws, because 150 > 140.
	 */
	private static void checkBounds(long offset, long length, long limit) throws IOException {
		if(offset<0||length<0||offset+length>limit){
			throw new IOException("Not a valid MachO file");
		}
	}
	
	/**
	 * Decodes with byte order 2, big endian per the field comment, regardless of the header's
	 * byteOrder; every signature structure is read this way.
	 */
	private int readInt32(byte[] bytes,int offset){
		return (int)ByteUtils.bytesToLong(
				new byte[]{
					bytes[offset+0],
					bytes[offset+1],
					bytes[offset+2],
					bytes[offset+3]
				}, (short)2);
	}
	
	/**
	 * Reads a single byte; the one-byte array makes byte order irrelevant.
	 */
	private short readUInt8(byte[] bytes,int offset){
		short result = (short)ByteUtils.bytesToLong(
				new byte[]{
						bytes[offset+0],
					}, (short)2);
		return result;
	}

	/**
	 * Describes the MachO executable
	 */
	public String describe(){
		StringBuilder desc = new StringBuilder();
		// bitness 2 means 32-bit, as in the field comment.
		if(bitness==2){
			desc.append("32-bit ");
		}else{
			desc.append("64-bit ");
		}
		
		desc.append("MachO binary for "+cpuType+" with following loader commands. \n");
		
		for(LoadCommand loadCommand : loadCommands){
			desc.append("\t"+loadCommand+"\n");
		}
		
		return desc.toString();
	}
	
	/**
	 * Detects if the binary is big or little endian and if it is a 32-bit MachO or 64-bit MachO
	 * @param bytesToCheck - The first bytes of the file
	 * @throws IOException - The bytes do not start with a MachO magic number
	 */
	private void detectEndianness(byte[] bytesToCheck) throws IOException {
		int cmp =0;
		// The four accepted byte patterns are the 32-bit and 64-bit magics in each byte order; the
		// order in which a pattern matches sets byteOrder, and anything else is rejected.
		if(bytesToCheck[cmp]==(byte)0xce&&bytesToCheck[cmp+1]==(byte)0xfa&&bytesToCheck[cmp+2]==(byte)0xed&&bytesToCheck[cmp+3]==(byte)0xfe){
			bitness = 2;
			byteOrder = 1;
		}else if(bytesToCheck[cmp]==(byte)0xcf&&bytesToCheck[cmp+1]==(byte)0xfa&&bytesToCheck[cmp+2]==(byte)0xed&&bytesToCheck[cmp+3]==(byte)0xfe){
			bitness = 1;
			byteOrder = 1;
		}else if(bytesToCheck[cmp]==(byte)0xfe&&bytesToCheck[cmp+1]==(byte)0xed&&bytesToCheck[cmp+2]==(byte)0xfa&&bytesToCheck[cmp+3]==(byte)0xce){
			bitness = 2;
			byteOrder = 2;
		}else if(bytesToCheck[cmp]==(byte)0xfe&&bytesToCheck[cmp+1]==(byte)0xed&&bytesToCheck[cmp+2]==(byte)0xfa&&bytesToCheck[cmp+3]==(byte)0xcf){
			bitness = 1;
			byteOrder = 2;
		}else{
			throw new IOException("Not a valid MachO file");
		}
		
		if(verbose)out.println((bitness==2?"32 BIT":"64 bIT")+" ENDIAN="+(byteOrder==2?"Big":"Little"));
		
	}

	/**
	 * Maps load-command codes to names and short descriptions; several codes have the 0x80000000
	 * bit set, so codes must be compared as full ints.
	 */
	private enum LoadCommandType{
		
		LC_SEGMENT(0x1," segment of this file to be mapped"),
		LC_SYMTAB(0x2," link-edit stab symbol table info"),
		LC_SYMSEG(0x3," link-edit gdb symbol table info (obsolete)"),
		LC_THREAD(0x4," thread"),
		LC_UNIXTHREAD(0x5," unix thread (includes a stack)"),
		LC_LOADFVMLIB(0x6," load a specified fixed VM shared library"),
		LC_IDFVMLIB(0x7," fixed VM shared library identification"),
		LC_IDENT(0x8," object identification info (obsolete)"),
		LC_FVMFILE(0x9," fixed VM file inclusion (internal use)"),
		LC_PREPAGE(0xa," prepage command (internal use)"),
		LC_DYSYMTAB(0xb," dynamic link-edit symbol table info"),
		LC_LOAD_DYLIB(0xc," load a dynamically linked shared library"),
		LC_ID_DYLIB(0xd," dynamically linked shared lib ident"),
		LC_LOAD_DYLINKER(0xe," load a dynamic linker"),
		LC_ID_DYLINKER(0xf," dynamic linker identification"),
		LC_PREBOUND_DYLIB(0x10," modules prebound for a dynamically linked shared library"),
		LC_ROUTINES(0x11," image routines"),
		LC_SUB_FRAMEWORK(0x12," sub framework"),
		LC_SUB_UMBRELLA(0x13," sub umbrella"),
		LC_SUB_CLIENT(0x14," sub client"),
		LC_SUB_LIBRARY(0x15," sub library"),
		LC_TWOLEVEL_HINTS(0x16," two-level namespace lookup hints"),
		LC_PREBIND_CKSUM(0x17," prebind checksum"),
		LC_LOAD_WEAK_DYLIB(0x80000018,"load a dynamically linked shared library that is allowed to be missing (all symbols are weak imported)"),
		LC_SEGMENT_64(0x19," 64-bit segment of this file to be mapped"),
		LC_ROUTINES_64(0x1a," 64-bit image routines"),
		LC_UUID(0x1b," the uuid"),
		LC_RPATH(0x8000001c," runpath additions"),
		LC_CODE_SIGNATURE(0x1d," local of code signature"),
		LC_SEGMENT_SPLIT_INFO(0x1e," local of info to split segments"),
		LC_REEXPORT_DYLIB(0x8000001f," load and re-export dylib"),
		LC_LAZY_LOAD_DYLIB(0x20," delay load of dylib until first use"),
		LC_ENCRYPTION_INFO(0x21," encrypted segment information"),
		LC_DYLD_INFO(0x22," compressed dyld information"),
		LC_DYLD_INFO_ONLY(0x80000022,""),
		LC_LOAD_UPWARD_DYLIB(0x80000023,""),
		LC_VERSION_MIN_MACOSX(0x24,""),
		LC_VERSION_MIN_IPHONEOS(0x25,""),
		LC_FUNCTION_STARTS(0x26,""),
		LC_DYLD_ENVIRONMENT(0x27,""),
		LC_MAIN(0x80000028,""),
		LC_DATA_IN_CODE(0x29,""),
		LC_SOURCE_VERSION(0x2A,""),
		LC_DYLIB_CODE_SIGN_DRS(0x2B,""),
		LC_LINKER_OPTIONS(0x2D,""),
		LC_LINKER_OPTIMIZATION_HINT(0x2E,"");
		
		
		private int code;
		private String description;
		
		private LoadCommandType(int code,String description){
			this.code = code;
			this.description = description;
		}
		
		private int getCode(){
			return this.code;
		}
		
		private String getDescription(){
			return this.description;
		}
		
		
		/**
		 * Linear scan over all constants; returns null for a code not listed.
		 */
		public static LoadCommandType fromCode(int code){
			for(LoadCommandType lc: values()){
				if(lc.getCode()==code){
					return lc;
				}
			}
			return null;
			
		}
		
		/**
		 * Name followed by the description; constants with an empty description print only the
		 * name and a space.
		 */
		public String toString(){
			return name()+ " "+ getDescription();
		}

		/**
		 * Exposes the private code so that addSignature can write the command bytes.
		 */
		public static int codeOf(LoadCommandType lc_code_signature) {
			return lc_code_signature.getCode();
		}
	}

	/**
	 * One parsed load command: type and cmdsize, plus its offset within loadCommandBytes; dataSize
	 * and offsetFromStart are set only for signature commands and stay 0 otherwise.
	 */
	private class LoadCommand{
		private LoadCommandType type;
		private int size;
		private long offset;
		private String segmentName;
		private int dataSize;
		private long offsetFromStart;

		public void setDataSize(int dataSize) {
			this.dataSize = dataSize;
		}

		private void setSegmentName(String name) {
			segmentName = name;
			
		}

		private LoadCommandType getType() {
			return type;
		}

		public LoadCommand(LoadCommandType type,int size,long offset){
			this.type = type;
			this.size = size;
			this.offset = offset;
		}
		
		/**
		 * Fields still at their defaults are left out of the text.
		 */
		public String toString(){
			String result = type+" size="+size+" offset="+offset;
			if(segmentName!=null && !segmentName.isEmpty()){
				result += " name="+segmentName;
			}
			if(dataSize!=0){
				result += " Data Size="+dataSize;
			}
			if(offsetFromStart!=0){
				result += " Offset From File Start="+offsetFromStart;
			}
			return result;
		}

		public long getOffsetFromStart() {
			return offsetFromStart;
		}

		public void setOffsetFromStart(long offsetFromStart) {
			this.offsetFromStart = offsetFromStart;
		}

		public static void nameSegment(LoadCommand loadCommand, String name) {
			loadCommand.setSegmentName(name);
		}

		public static LoadCommandType typeOf(LoadCommand lc) {
			return lc.getType();
		}

		/**
		 * Returns the signature's datasize; shrinkLinkedit subtracts it from the __LINKEDIT
		 * filesize.
		 */
		public static int dataSizeOf(LoadCommand sigLoadCommand) {
			return sigLoadCommand.dataSize;
		}
	}
	
	public boolean isVerbose() {
		return verbose;
	}

	/**
	 * open always turns verbose off, so setting it affects only later calls such as
	 * removeSignature and addSignature.
	 */
	public void setVerbose(boolean verbose) {
		this.verbose = verbose;
	}

	private void setFilePath(String filePath) {
		this.filePath = filePath;
		
	}
	
	/**
	 * A fresh SHA-1 digest per call, returning 20 bytes.
	 */
	private byte[] sha1(byte[] source) throws NoSuchAlgorithmException{
		MessageDigest sha1Digest = MessageDigest.getInstance("SHA-1");
		sha1Digest.reset();
		sha1Digest.update(source);
		return sha1Digest.digest();
	}

	/**
	 * Feeds every file, in list order, through one shared digest, so the result is the SHA-1 of
	 * their concatenated contents; a missing file throws FileNotFoundException.
	 */
	private static byte[] sha1Files(List<File> files) throws NoSuchAlgorithmException, FileNotFoundException, IOException {
		 
	     MessageDigest md = MessageDigest.getInstance("SHA-1");
	     md.reset();
	 
	     for (File file : files) {
	    	 // DigestInputStream updates the digest as bytes are read, so the loop below only
	    	 // needs to drain the stream.
	    	 DigestInputStream digestInputStream = new DigestInputStream(new FileInputStream(file), md);
		      
			byte[] bytes = new byte[1024];
			int numBytes = 0;
			while ((numBytes = digestInputStream.read(bytes)) != -1);
			digestInputStream.close();
		}
	      
	 
	    	return md.digest();
	    }

	/**
	 * One hash with its slot type and page number; slotType defaults to -99, and special slots
	 * built by fillSpecialSlots use page -1.
	 */
	public class PageHash{
		public int slotType = -99;
		public int page;
		public byte[] hash;
		
		public void setPage(int i) {
			this.page = i;
			
		}

		public byte[] getHash() {
			return hash;
		}

		public void setHash(byte[] hash) {
			this.hash = hash;
		}
		
		public PageHash(){
			
		}
		
		public PageHash(int slotType,int page,byte[] hash){
			this.slotType = slotType;
			this.page = page;
			this.hash = hash;
		}

		public void setSlotType(int codeSlotType) {
			this.slotType = codeSlotType;
		}
		
		public String toString(){
			return "Page Hash for page "+page+" is "+ByteUtils.hexDump(hash, false);
		}
	}
	
	/**
	 * A blob header plus a count and a table of indexes; serialize writes 8 header bytes, a 4-byte
	 * count and 8 bytes per index.
	 */
	class SuperBlob extends Blob{
		public int count;
		public List<BlobIndex> blobIndexes = new ArrayList<>();
		
		public SuperBlob(){
			super();
			setMagic(0xfade0cc0);
		}
		
		public void addBlobIndex(BlobIndex blobIndex){
			this.blobIndexes.add(blobIndex);
		}

		public int getCount() {
			return count;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public List<BlobIndex> getBlobIndexes() {
			return blobIndexes;
		}
		public String toString(){
			StringBuilder sb = new StringBuilder();
			sb.append("\nSuper Blob.\n\t");
			sb.append(super.toString());
			sb.append("\n\tcount="+count);
			
			for(BlobIndex blobIndex:blobIndexes){
				sb.append("\n\t"+blobIndex);
			}
			return sb.toString();
		}
		
		/**
		 * Returns the offset of the first index with that type, or -1 when none matches.
		 */
		public int getOffsetForType(int type){
			for(BlobIndex blobIndex:blobIndexes){
				if(blobIndex.getType()==type){
					return blobIndex.getOffset();
				}
			}
			return -1;
		}
		
		public byte[] serialize(short byteOrder){
			byte[] bytes = super.serialize(byteOrder);
			// putHexBytes takes no byte order, so the byteOrder argument here is only passed on to
			// the nested serialize calls.
			byte[] serializedCount = ByteUtils.putHexBytes(new byte[4], 0, 4, count);
			byte[] serializedBlobs = (ByteUtils.concatBytes(bytes,serializedCount));
			for(BlobIndex blobIndex:blobIndexes){
				serializedBlobs = ByteUtils.concatBytes(serializedBlobs, blobIndex.serialize(byteOrder));
			}
			return   serializedBlobs;
		}
	}
	
	/**
	 * A type and offset pair that serializes to 8 bytes; offsets are counted from the start of the
	 * super blob.
	 */
	class BlobIndex implements SignatureItem{
		public int type;
		public int offset;
		public int getType() {
			return type;
		}
		public void setType(int type) {
			this.type = type;
		}
		public int getOffset() {
			return offset;
		}
		public void setOffset(int offset) {
			this.offset = offset;
		}
		public BlobIndex(){
			
		}
		public BlobIndex(int type,int offset){
			this.type = type;
			this.offset = offset;
		}
		
		public String toString(){
			String special = " {Unknown} ";
			if(type==0){
				special =  " {Code Directory} ";
			}else if(type==5){
				special =  " {Entitlements} ";
			}else if(type==2){
				special =  " {Requirements} ";
			}else if(type==65536){
				special =  " {CMS Signature}";
			}else if(type==4){
				special = " {Application}";
			}else if(type==3){
				special = " {Resource}";
			}else if(type==1){
				special = " {Info Plist}";
			}
			
			return new String("Blob Index, type= "+type+special+", offset="+offset);
		}
		public byte[] serialize(short byteOrder){
			return ByteUtils.putHexBytes(ByteUtils.putHexBytes(new byte[8], 0, 4, type), 4, 4, offset);
		}
	}
	
	/**
	 * Serializes the super-blob header and index table, then each blob in list order; the offsets
	 * in the index table are correct only if they match this order and each blob's serialized
	 * size.
	 */
	class EmbeddedSignature implements SignatureItem{
		public SuperBlob superBlob;
		public List<Blob> blobs = new ArrayList<>();
		
		public EmbeddedSignature(){
			
		}
		
		public void setSuperBlob(SuperBlob superBlob) {
			this.superBlob = superBlob;
		}
		
		public List<Blob> getBlobs(){
			return blobs;
		}
		
		public void addBlob(Blob blob){
			this.blobs.add(blob);
		}
		
		
		public String toString(){
			StringBuilder sb = new StringBuilder();
			sb.append(superBlob);
			for(Blob blob:blobs){
				sb.append(blob);
			}
			return sb.toString();
		}
		
		public byte[] serialize(short byteOrder){
			byte[] serializedSuperBlob = superBlob.serialize(byteOrder);
			for (Blob blob : blobs) {
				serializedSuperBlob = ByteUtils.concatBytes(serializedSuperBlob, blob.serialize(byteOrder));

			}
			return serializedSuperBlob;
		}
	}

	/**
	 * Common 8-byte header of magic and length; subclasses append their own fields after it.
	 */
	class Blob implements SignatureItem{
		public int magic;
		public int length;
		
		public Blob(){
			
		}
		public void setMagic(int magic){
			this.magic = magic;
		}
		public int getLength() {
			return length;
		}
		public void setLength(int length) {
			this.length = length;
		}
		
		/**
		 * Appends whatever length was stored; nothing checks it against the serialized size.
		 */
		public String toString(){
			return new String("Blob , magic= "+String.format("%02X", magic)+", length="+length);
		}
		
		public byte[] serialize(short byteOrder){
			return ByteUtils.putHexBytes(ByteUtils.putHexBytes(new byte[8], 0, 4, magic), 4, 4, length);
		}
	}
	
	/**
	 * Code directory: header fields, identifier, then special hashes followed by code hashes; with
	 * scatter set the header is 48 bytes, without it 44.
	 */
	class CodeDirectoryBlob extends Blob{
		public int version = 0x20100;
		public int flags = 0;
		public int hashOffset ;
		public int identOffset;
		public int specialSlotCount;
		public int codeSlotCount;
		public int codeLimit;
		public short hashSize = 20;
		public short hashType = 1;
		public short spare1 = 0;
		public short pageSize = 12;
		public int spare2 = 0;
		public int scatterOffset;
		public boolean scatter;
		public String identifier = "";
		public List<PageHash> specialSlots = new ArrayList<PageHash>();
		public List<PageHash> codeSlots = new ArrayList<PageHash>();
		
		public CodeDirectoryBlob(){
			super();
			this.setMagic(0xfade0c02);
		}
		
		public boolean isScatter() {
			return scatter;
		}

		public void setScatter(boolean scatter) {
			this.scatter = scatter;
		}

		public int getVersion() {
			return version;
		}

		public void setVersion(int version) {
			this.version = version;
		}

		public void setFlags(int flags) {
			this.flags = flags;
		}

		public int getHashOffset() {
			return hashOffset;
		}

		public void setHashOffset(int hashOffset) {
			this.hashOffset = hashOffset;
		}

		public int getIdentOffset() {
			return identOffset;
		}

		public void setIdentOffset(int identOffset) {
			this.identOffset = identOffset;
		}

		public int getSpecialSlotCount() {
			return specialSlotCount;
		}

		public void setSpecialSlotCount(int specialSlotCount) {
			this.specialSlotCount = specialSlotCount;
		}

		public int getCodeSlotCount() {
			return codeSlotCount;
		}

		public void setCodeSlotCount(int codeSlotCount) {
			this.codeSlotCount = codeSlotCount;
		}

		public void setCodeLimit(int codeLimit) {
			this.codeLimit = codeLimit;
		}

		public short getHashSize() {
			return hashSize;
		}

		public void setHashSize(short hashSize) {
			this.hashSize = hashSize;
		}

		public void setHashType(short hashType) {
			this.hashType = hashType;
		}

		public void setSpare1(short spare1) {
			this.spare1 = spare1;
		}

		public void setPageSize(short pageSize) {
			this.pageSize = pageSize;
		}

		public void setSpare2(int spare2) {
			this.spare2 = spare2;
		}

		public void setIdentifier(String identifier) {
			this.identifier = identifier;
		}

		public List<PageHash> getSpecialSlots() {
			return specialSlots;
		}

		public List<PageHash> getCodeSlots() {
			return codeSlots;
		}

		public void addCodeSlot(PageHash codeSlot){
			codeSlots.add(codeSlot);
		}
		public void addSpecialSlot(PageHash specialSlot){
			specialSlots.add(specialSlot);
		}
		
		public String toString(){
			StringBuilder sb = new StringBuilder();
			sb.append("\nCode Signature CodeDirectory\n\tBlob=");
			sb.append(super.toString());
			sb.append("\n\tVersion="+version);
			sb.append("\n\tFlags="+flags);
			sb.append("\n\tHash Offset="+hashOffset);
			sb.append("\n\tIdent Offset="+identOffset);
			sb.append("\n\tnSpecialSlots="+specialSlotCount);
			sb.append("\n\tnCodeSlot="+codeSlotCount);
			sb.append("\n\tCode Limit="+codeLimit);
			sb.append("\n\tHash Size="+hashSize);
			sb.append("\n\tHash Type="+hashType);
			sb.append("\n\tSpare1="+spare1);
			sb.append("\n\tpageSize="+pageSize);
			sb.append("\n\tSpare2="+spare2);
			if(scatter){
				sb.append("\n\tScatter Offset="+scatterOffset);
			}else{
				sb.append("\n\tScatter Not Supported");
			}
			
			sb.append("\n\tIdentifier="+this.identifier);
			sb.append("\n\tSpecial Slot Page Hashes...");
			for(PageHash pageHash:specialSlots){
				sb.append("\n\t\t"+pageHash);
			}
			sb.append("\n\tCodePage Slot Page Hashes...");
			for(PageHash pageHash:codeSlots){
				sb.append("\n\t\t"+pageHash);
			}
			return sb.toString(); 
		}

		public void setScatterOffset(int scatterOffset) {
			this.scatterOffset = scatterOffset;
		}
		
		/**
		 * Special hashes come first, in list order, and then the code hashes, matching the layout
		 * that readCodeDirectory expects.
		 */
		public byte[] serialize(short byteOrder){
			byte[] bytes = serializeHeader(byteOrder);
			for(PageHash pageHash:getSpecialSlots()){
				bytes = ByteUtils.concatBytes(bytes, pageHash.getHash());
			}
			for(PageHash pageHash:getCodeSlots()){
				bytes = ByteUtils.concatBytes(bytes,pageHash.getHash());
			}
			return bytes;
		}
		public byte[] serializeHeader(short byteOrder){
			
			byte[] bytes = super.serialize(byteOrder);
			
			byte[] serializedVersion = ByteUtils.putHexBytes(new byte[4], 0, 4, version);
			byte[] serializedFlags = ByteUtils.putHexBytes(new byte[4], 0, 4, flags);
			byte[] serializedHashOffset = ByteUtils.putHexBytes(new byte[4], 0, 4,hashOffset);
			byte[] serializedIdentityOffset = ByteUtils.putHexBytes(new byte[4], 0, 4, identOffset);
			byte[] serializedCodeLimit = ByteUtils.putHexBytes(new byte[4], 0, 4,  codeLimit);
			byte[] serializedSpecialSlotCount = ByteUtils.putHexBytes(new byte[4], 0, 4,  specialSlotCount);
			byte[] serializedCodeSlotCount = ByteUtils.putHexBytes(new byte[4], 0, 4, codeSlotCount);
			byte[] serializedHashSize = ByteUtils.putHexBytes(new byte[1], 0, 1, hashSize);
			byte[] serializedHashType = ByteUtils.putHexBytes(new byte[1], 0, 1, hashType);
			byte[] serializedSpare1 = ByteUtils.putHexBytes(new byte[1], 0, 1, spare1);
			byte[] serializedPageSize = ByteUtils.putHexBytes(new byte[1], 0, 1, pageSize);
			byte[] serializedSpare2 = ByteUtils.putHexBytes(new byte[4], 0, 4, spare2);
			
			// codeLimit is written after the two slot counts, which puts it at offset 32, where
			// readCodeDirectoryHeader reads it.
			byte[] serialized = ByteUtils.concatBytes(bytes,
					serializedVersion,
					serializedFlags,
					serializedHashOffset,
					serializedIdentityOffset,
					serializedSpecialSlotCount,
					serializedCodeSlotCount,
					serializedCodeLimit,
					serializedHashSize,
					serializedHashType,
					serializedSpare1,
					serializedPageSize,
					serializedSpare2);
			if(isScatter()){
				byte[] serializedScatteroffset = ByteUtils.putHexBytes(new byte[4], 0, 4,  scatterOffset);
				serialized = ByteUtils.concatBytes(serialized, serializedScatteroffset); 
			}
			
			//Now the identifier
			byte[] serializedIdentifier = ByteUtils.concatBytes(identifier.getBytes(),new byte[]{0});//Write null byte as well
			
			serialized =ByteUtils.concatBytes(serialized, serializedIdentifier);
			
			return serialized;
	
		}
	}
	
	/**
	 * Reuses the super-blob header and index table, then appends each requirement in insertion
	 * order.
	 */
	class RequirementsBlob extends SuperBlob{
		public List<SingleRequirement> requirements = new ArrayList<>();

		
		public RequirementsBlob(){
			super();
			setMagic(0xfade0c01);
		}
		
		public void addRequirement(SingleRequirement requirement){
			requirements.add(requirement);
		}
		
		public String toString(){
			StringBuilder sb =  new StringBuilder();
			sb.append("\nRequirement(s) Blob containing multiple requirements\n"+super.toString()+"\n\tSingle Requirements");
			for(SingleRequirement requirement:requirements){
				sb.append("\n\t\t"+requirement);
			}
			
			return sb.toString();
		}
		
		public byte[] serialize(short byteOrder){
			byte[] serialize = super.serialize(byteOrder);
			for(SingleRequirement singleRequirement : requirements){
				serialize = ByteUtils.concatBytes(serialize,singleRequirement.serialize(byteOrder));
			}
			return serialize;
		}
	}
	
	/**
	 * Serializes to 16 bytes: magic, length, expressionKind, then the fixed bytes 0, 0, 0, 1.
	 */
	class SingleRequirement extends Blob{
		public int expressionKind;
		
		
		public SingleRequirement(){
			super();
			setMagic(0xfade0c00);
		}
		
		public void setExpressionKind(int expressionKind) {
			this.expressionKind = expressionKind;
		}

		public String toString(){
			StringBuilder sb =  new StringBuilder();
			sb.append(super.toString());
			sb.append(" Expression Kind=");
			sb.append(expressionKind);
			
			return sb.toString();
		}
		
		public byte[] serialize(short byteOrder){
			byte[] serialize = super.serialize(byteOrder);
			
			byte[] bytes = ByteUtils.putHexBytes(new byte[4], 0, 4, expressionKind);
			serialize =  ByteUtils.concatBytes(serialize, bytes);
			serialize = ByteUtils.concatBytes(serialize, new byte[]{0,0,0,1});
			return serialize;
		}
	}
	
	/**
	 * CMS blob: the 8-byte header followed by the DER-encoded SignedData; the length field is not
	 * recomputed from signatureBytes.
	 */
	class CmsSignatureBlob extends Blob{
		public byte[] signatureBytes ;
		private CMSSignedData cmsData;
		
		
		public byte[] getSignatureBytes() {
			return signatureBytes;
		}

		public void setSignatureBytes(byte[] signatureBytes) {
			this.signatureBytes = signatureBytes;
		}

		public CMSSignedData getCmsData() {
			return cmsData;
		}

		public void setCmsData(CMSSignedData cmsData) {
			this.cmsData = cmsData;
		}

		public CmsSignatureBlob(){
			super();
			setMagic(0xfade0b01);
		}
		
		/**
		 * cmsData is dereferenced directly, so it must be set before calling toString; each signer
		 * is matched to its certificates through its signer ID.
		 */
		public String toString(){
			StringBuilder sb = new StringBuilder();
			sb.append("\nCMS Signature..\n" + super.toString());	
			Store certs = cmsData.getCertificates();
			SignerInformationStore signers = cmsData.getSignerInfos();
			Collection<SignerInformation> c = signers.getSigners();
			Iterator<SignerInformation> it = c.iterator();
			sb.append("\n\tCertificate Issued by :");
			while (it.hasNext()) {
				SignerInformation signer = it.next();
				Collection<X509CertificateHolder> certCollection = certs.getMatches(signer.getSID());
				Iterator<X509CertificateHolder> certIt = certCollection.iterator();
				
				while (certIt.hasNext()) {
					X509CertificateHolder cert = certIt.next();
					sb.append("\n\t\tCertificate Issuer: " + cert.getIssuer());
					sb.append("\n\t\tCertificate Validity\tNot After: " + cert.getNotAfter() + "\tNot Before: "+ cert.getNotBefore());
					sb.append("\n\t\tCertificate Signature Algorithm: "+ cert.getSignatureAlgorithm().getAlgorithm());
					sb.append("\n\t\tCertificate Signature : "+ ByteUtils.hexDump(cert.getSignature(), false));
					sb.append("\n\t\tCertificate Subject: "+ cert.getSubject());
				}
			}
			return sb.toString();
			
		}
		
		/**
		 * Writes the stored header followed by the raw CMS bytes.
		 */
		public byte[] serialize(short byteOrder){
			return  ByteUtils.concatBytes(super.serialize(byteOrder),signatureBytes);
		}
	}
}
