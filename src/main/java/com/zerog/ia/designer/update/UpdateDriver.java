/*
 * Runs a file-synchronization update of the designer install and registers newly added files.
 * executeCriticalUpdateNewProcess copies IAClasses.zip into a timestamped folder under the updates
 * directory and starts this class in a separate VM through JavaExec. There,
 * executeCriticalFileSyncUpdate sets the Agent's proxy, takes the first message of media type 10
 * and downloads it into a staging directory. A worker thread then copies the staged tree into the
 * install directory, records new files in the registry read from UninstallerData, deletes the
 * staging tree and reports the result. Polling threads, the listener and the dialog share the
 * synchronized status flags.
 */
package com.zerog.ia.designer.update;

import com.zerog.ia.installer.util.BidiUtilFactory;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.ia.installer.util.Preferences;
import com.zerog.registry.UUID;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import isus.Agent;
import isus.IMessage;
import isus.IMessageProperties;
import isus.IMessages;

import java.beans.Beans;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import unnamed.EditionInfo;
import unnamed.VersionInfo;
import unnamed.FileCleaner;
import unnamed.DesignerSetup;
import unnamed.RegistryReader;
import unnamed.RegistryComponent;
import unnamed.RegistryProduct;
import unnamed.RegistryManager;
import unnamed.RegistryFileEntry;
import unnamed.ProcessLauncher;
import unnamed.StringUtil;
import unnamed.ExtendedFile;
import unnamed.DesignerEnvironment;

public class UpdateDriver {
	/**
	 * FileSyncThread waits until this flag, the cancel flag or the error flag is true before the
	 * worker thread goes on to copy.
	 */
	private boolean downloadComplete;	
	/**
	 * The error and warning flags only ever go from false to true. The final report checks cancel
	 * first, then warning, then error.
	 */
	private boolean updateErrorOccurred;	
	private boolean updateWarningOccurred;	
	private boolean updateCanceled;	
	/**
	 * The chosen file-synchronization message. It stays null until a message of media type 10 is
	 * found, and cancelUpdate calls it directly.
	 */
	private IMessage message;
	/**
	 * The download target. cleanup deletes it after the copy step, whether or not the copy ran.
	 */
	private ExtendedFile stagingDir;
	private UpdateProgressUI progressUI;
	/**
	 * The copy target, taken from the message's local sync directory after <TARGETDIR> is
	 * substituted.
	 */
	private ExtendedFile installDir;
	private static Agent agent;
	
	public UpdateDriver(){
		super();
		downloadComplete = false;
		updateErrorOccurred = false;
		updateWarningOccurred = false;
		updateCanceled = false;
	}
	
	/**
	 * Every status accessor is synchronized because the flags are read and written from the
	 * polling thread, the worker thread, the listener and the dialog.
	 */
	public synchronized boolean isDownloadComplete(){
		return downloadComplete;
	}
	
	public synchronized void setDownloadComplete( boolean downloadComplete ){
		this.downloadComplete = downloadComplete;
	}

	public synchronized void setUpdateErrorOccurred(){
		updateErrorOccurred = true;
	}
	
	public synchronized boolean isUpdateErrorOccurred(){
		return updateErrorOccurred;
	}
	
	public synchronized void setUpdateWarningOccurred(){
		updateWarningOccurred = true;
	}

	public synchronized boolean isUpdateWarningOccurred(){
		return updateWarningOccurred;
	}

	/**
	 * With keepRunning false, the worker thread ends the process once the update finishes. An
	 * exception during setup is shown in the dialog if it exists and marks an error. Exceptions on
	 * the worker thread are not caught here.
	 */
	public void executeCriticalFileSyncUpdate( final boolean keepRunning ) {	
		try {		
			// createUpdateDir only chooses the path; the folder itself is not created at this
			// point.
			stagingDir = createUpdateDir();
			agent = new Agent();

			Preferences pref = Preferences.getPreferences();
			final boolean proxyEnabled = pref.getBooleanProperty( "designer.update.proxy.enabled", false );
			final String proxyAddress = pref.getStringProperty( "designer.update.proxy.address", "" );
			final String proxyPort = pref.getStringProperty( "designer.update.proxy.port", "" );

			// Proxy settings come from preferences. When the proxy is disabled, the settings are
			// still written explicitly: off, with a blank server and port.
			if ( proxyEnabled )
			{
				agent.setProperty( "{0f2adbaa-1f19-11b2-9d7d-ce599372a9f2}", "UseProxy", "1" );
				agent.setProperty( "{0f2adbaa-1f19-11b2-9d7d-ce599372a9f2}", "ProxyServer", proxyAddress );
				agent.setProperty( "{0f2adbaa-1f19-11b2-9d7d-ce599372a9f2}", "ProxyPort", proxyPort );
			}
			else
			{
				agent.setProperty( "{0f2adbaa-1f19-11b2-9d7d-ce599372a9f2}", "UseProxy", "0" );
				agent.setProperty( "{0f2adbaa-1f19-11b2-9d7d-ce599372a9f2}", "ProxyServer", "" );
				agent.setProperty( "{0f2adbaa-1f19-11b2-9d7d-ce599372a9f2}", "ProxyPort", "" );
			}
			
			agent.setMsgCategoryFilter(new String[0]);
			
			IMessages messages = agent.GetMessages("{0f2adbaa-1f19-11b2-9d7d-ce599372a9f2}");

			boolean done = false;
			// The loop stops at the first message of media type 10 and ignores later ones. If no
			// message matches, no dialog is shown.
			for (int i = 0; i < messages.getlength() && !done; i++) {
				message = messages.item(i);
				// media type 10 is a file synchronization message
				if (message.getMediaType() == 10) {
					done = true;
					progressUI = new UpdateProgressUI( message.getTitle(), UpdateDriver.this );
					UpdateListener listener = new UpdateListener( this, progressUI );					
					message.addUpdateListener( listener );
				
					String localSyncDir = ((IMessageProperties)message).getLocalSyncDir();
					// resolveSyncDir returns null for a null path.
					installDir = new ExtendedFile( resolveSyncDir( localSyncDir ) );
					
					// The download, copy and report run off the calling thread, so
					// progressUI.show() below is reached without waiting for them.
					new Thread (){
						public void run (){
							// pull important files from the server
							Thread fileSync = new Thread( new FileSyncThread() );
							fileSync.start();
							
							try {
								fileSync.join();
							} catch (InterruptedException ie){}
		
							// copy updated files to install space
							UpdateDriver.getProgressUI( UpdateDriver.this ).enableDefaultButton( false );	
							
							try {
								if( UpdateDriver.this.isUpdateCanceled() ){
									// On cancel, the thread waits two seconds before cleanup
									// deletes the staging tree.
									Thread.sleep( 2000 );
								}
							} catch (InterruptedException ie){}
									
							// Files are copied only when the download neither failed nor was
							// canceled; cleanup runs in every case.
							if( !UpdateDriver.this.isUpdateErrorOccurred() && !UpdateDriver.this.isUpdateCanceled() ){
								UpdateDriver.this.copyUpdatedFilesAndRegister( UpdateDriver.getProgressUI( UpdateDriver.this ) );
							}
							
							UpdateDriver.this.cleanup();
														
							UpdateDriver.getProgressUI( UpdateDriver.this ).enableDefaultButton( true );	
							// Cancel is reported ahead of a warning, and a warning ahead of an
							// error. A run with both a warning and an error therefore reports the
							// warning.
							if( UpdateDriver.this.isUpdateCanceled() ){
								UpdateDriver.reportProgressFor( UpdateDriver.this, "updateCanceled" );
							} else if( UpdateDriver.this.isUpdateWarningOccurred() ){
								UpdateDriver.reportProgressFor( UpdateDriver.this, "updateWithWarning" );
							} else if( UpdateDriver.this.isUpdateErrorOccurred() ){
								UpdateDriver.reportProgressFor( UpdateDriver.this, "error" );
							} else {
								UpdateDriver.reportProgressFor( UpdateDriver.this, "updateComplete" );
							}
							UpdateDriver.getProgressUI( UpdateDriver.this ).updateComplete();	
							UpdateDriver.getProgressUI( UpdateDriver.this ).setPercentDone(100);
							
							// Without keepRunning, the VM exits here after the old update folders
							// are removed.
							if( !keepRunning ){
								terminateProcess();
							}
						}
					}.start();
					
					progressUI.show();
				}
			}
	
		} catch( Exception e ){			
			String errorMsg = 
				IAResourceBundle.getValue( "Designer.Update.UpdateProgressDialog.error" ) + ZGUtil.LINE_SEP
				+ e.getMessage() + ZGUtil.LINE_SEP;				
			// The dialog may not exist yet if the failure happened before a sync message was
			// found.
			if( progressUI != null ){
				progressUI.addStatusText( errorMsg );		
				progressUI.setProgressText( IAResourceBundle.getValue( "Designer.Update.UpdateProgressDialog.error" ) );						
			}
			this.setUpdateErrorOccurred();
			System.out.println(errorMsg);
		}
	}
	
	/**
	 * Passes every path under the updates directory to FileCleaner, then ends the VM with status
	 * 0.
	 */
	public void terminateProcess(){
		progressUI.setVisible( false );
		progressUI.dispose();
		cleanupOldUpdates();
		System.exit(0);
	}
	
	
	/**
	 * Looks up the text by suffix; for example, "installStart" reads
	 * Designer.Update.UpdateProgressDialog.installStart. The text is shown as the progress line,
	 * appended to the status log and printed to standard output.
	 */
	private void reportProgress( String msgIdSuffix ){
		String msg = IAResourceBundle.getValue( "Designer.Update.UpdateProgressDialog." + msgIdSuffix );
		progressUI.setProgressText( msg );						
		progressUI.addStatusText( msg + ZGUtil.LINE_SEP ); 
		System.out.println( msg );
	}
	
	public void cleanup(){
		if( progressUI != null && progressUI.isVisible() ){
			progressUI.addStatusText( IAResourceBundle.getValue( "Designer.Update.UpdateProgressDialog.cleanup" ) + ZGUtil.LINE_SEP ); 
		}
		
		ExtendedFile.deleteRecursively( stagingDir );
	}
	
	
	/**
	 * Replaces the <TARGETDIR> token with the escaped ISUS directory, then canonicalizes the path.
	 * If canonicalization throws, the absolute path is used instead.
	 */
	private String resolveSyncDir( String path ){
		if( path != null ) {
			String targetDir = ZGUtil.getISUSDirectory();
			targetDir = ExtendedFile.escapePath( targetDir );  // convert to escaped form for replaceString()
			path = StringUtil.replaceString( path, "<TARGETDIR>", targetDir );
						
			try {		
				return new File(path).getCanonicalPath();
			} catch( java.io.IOException ioe ){
				return new File( path ).getAbsolutePath();
			}
		} else {
			return null;
		}
	} 
	
	/**
	 * Moves progress from 50 to 80 while copying. Registration runs only when copyTree added at
	 * least one file that did not exist before, so overwritten files are not registered. Any
	 * Throwable is reported and marks an error.
	 */
	public void copyUpdatedFilesAndRegister( UpdateProgressUI progressUI ){
		try {
			Vector updatedFileList = new Vector();
			progressUI.setPercentDone( 50 );
			
			//copy files from temp install space to true install space
			reportProgress("installStart");
			
			// Checked again after reporting, so an error flagged in the meantime stops the step
			// before any file is copied.
			if( isUpdateErrorOccurred() ) {
				return;
			}
										
			copyTree( stagingDir, installDir, updatedFileList, progressUI );
			progressUI.setPercentDone( 80 );
			reportProgress("installEnd");
			
			// A copy failure sets this flag inside copyTree, and registration is then skipped.
			if( isUpdateErrorOccurred() ) {
				return;
			}
				
			//update the registry with the information about the copied files
			if (updatedFileList.size() > 0){
				reportProgress("updateRegistry");	
				registerUpdatedFiles( updatedFileList, progressUI );
			}
		} catch( Throwable e ){					
			String errorMsg = 
				IAResourceBundle.getValue( "Designer.Update.UpdateProgressDialog.error" ) + ZGUtil.LINE_SEP
				+ e.getMessage() + " (" + e.getClass().getName() + ")" + ZGUtil.LINE_SEP;				
			progressUI.addStatusText( errorMsg );			
			this.setUpdateErrorOccurred();
			System.out.println( errorMsg );	
		}		
	}
	
	public static void main( String[] args ) {
		initDesignTime();
		
		UpdateDriver driver = new UpdateDriver();
		// Any argument at all makes the process exit when the update ends;
		// executeCriticalUpdateNewProcess passes "AnyArg" for that purpose.
		final boolean keepRunning = ( args.length == 0 );
		driver.executeCriticalFileSyncUpdate( keepRunning );
	}
	
	/**
	 * Each directory is listed before its contents in the paths given to FileCleaner.
	 */
	private static void cleanupOldUpdates(){
		List pathList = new LinkedList();
		collectPaths( pathList, getUpdatesDir() );
		String[] paths = new String[ pathList.size() ]; 
		pathList.toArray( paths );
		FileCleaner.deleteFiles( paths, false );
	}

	/**
	 * Adds the directory, then its files, and recurses into subdirectories. A missing path, or one
	 * that is not a real directory, adds nothing. A child for which isDirectory is true but
	 * isRealDirectory is false is therefore left out entirely.
	 */
	private static void collectPaths( List list, ExtendedFile file ) {
		if ( !file.exists() ){
			return;
		}

		if ( !file.isRealDirectory() ) {
			return;
		}
			
		list.add( file.getAbsolutePath() );						
		ExtendedFile[] files = file.listChildren();
		for (int i = 0; i < files.length; i++) {
			if( files[ i ].isDirectory() ){
				collectPaths( list, files[ i ] );
			} else {
				list.add( files[ i ].getAbsolutePath() );		
			}
		}
	}
	
	/**
	 * Runs non-blocking, keeps the child running, passes the copied jar as the working directory
	 * and disables debugging. Failures are only printed.
	 */
	public static void executeCriticalUpdateNewProcess(){
		try {
			executeCriticalUpdateNewProcess( false, true, false, false );
		} catch( Exception e ){
			System.err.println( "Error checking for update: " + e );
			e.printStackTrace( System.err );
		}
	}
	
	/**
	 * Runs UpdateDriver in a new VM, with the jar copy ahead of the class path unless updateMode
	 * is set. With keepRunning false, one argument is passed so the child's main exits after the
	 * update. blocking and debugUpdate are handed to JavaExec.
	 */
	public static ProcessLauncher executeCriticalUpdateNewProcess( boolean blocking, boolean keepRunning, boolean updateMode, boolean debugUpdate ) throws IOException{
		String jarFileName = "IAClasses.zip";
		ExtendedFile jarFile = new ExtendedFile( jarFileName );
		
		ExtendedFile updateDir = createUpdateDir();
		ExtendedFile updateJarFile = new ExtendedFile( updateDir, jarFileName );
		
		// the jar is only copied when the update directory gets created here
		boolean updateDirCreated = updateDir.mkdirs();
		// If mkdirs returns false, the jar is not copied and the launch still goes ahead.
		if( updateDirCreated && !ExtendedFile.copyFile( jarFile, updateJarFile ) ){
			throw new IOException( "Unable to copy jar file to: " + updateJarFile );
		}
		
		String[] updateArgs = null;
		if( keepRunning ){
			updateArgs = new String[ 0 ];
		} else {
			updateArgs = new String[]{ "AnyArg" };
		}
		
		File workingDir = updateMode ? null : updateJarFile;
		JavaExec runner = new JavaExec( UpdateDriver.class.getName(), updateArgs, workingDir );
		return runner.execute( blocking, debugUpdate );
	}
	
	/**
	 * Cancels the current update
	 */
	public synchronized void cancelUpdate(){		
		// The flag is set before the download is canceled, so FileSyncThread's wait loop and the
		// worker thread see the cancel. message must already be set.
		updateCanceled = true;
		message.CancelDownload();
	}
	
	public synchronized boolean isUpdateCanceled(){
		return updateCanceled;
	}
		
	private class FileSyncThread implements Runnable {
		public FileSyncThread(){
			super();
		}
		
		public void run() {
			// Starts synchronizing into the staging directory. Completion is signalled only
			// through the status flags, so the loop below polls them every 20 ms.
			message.FileSynchronization(stagingDir.getAbsolutePath(), true);

			// wait until the download finishes, is canceled or fails
			while(!isDownloadComplete() && !isUpdateCanceled() && !isUpdateErrorOccurred()){
				try{
					Thread.sleep( 20 );
				} catch (InterruptedException ie){}
			}
		}				
	}
	
	/**
	 * Prepares the design-time environment for the standalone update process. The resource bundles
	 * are initialized before BidiUtilFactory reads the designer locale from them.
	 */
	private static void initDesignTime(){
		Beans.setDesignTime( true );
		DesignerSetup.initialize();
		IAResourceBundle.initializeDesignTimeBundles();
		BidiUtilFactory.initialize( IAResourceBundle.getDesignerLocale() );
		DesignerEnvironment.getInstance().initialize();
	}
	
	private static ExtendedFile createUpdateDir() throws IOException{
		// Each call names the folder after the current time in milliseconds. An existing folder
		// with that name is removed first, but the new folder is not created.
		ExtendedFile updateDir = new ExtendedFile( getUpdatesDir(), Long.toString( System.currentTimeMillis() ) );
		if( updateDir.exists() ){
			ExtendedFile.deleteRecursively( updateDir );
		}
		return updateDir;
	}
	
	public static ExtendedFile getUpdatesDir(){
		return new ExtendedFile( ZGUtil.getHiddenIADirectory(), "updates" );
	}
	
	private RegistryComponent findMatchingComponent( RegistryProduct product ) {
		// The edition check picks which component type ID to search for. The first component of
		// that type whose version starts with the short version string is returned, or null if
		// none matches.
		boolean site = (EditionInfo.isEdition(20) || EditionInfo.isEdition(25));
		UUID typeID = UUID.getInstance( site ? "1f139383-1ed8-11b2-bf3e-f87e86adb9e4" : "1f1210ad-1ed8-11b2-bf19-f87e86adb9e4" );
		for (Enumeration e = product.getComponentsOfType(typeID);e.hasMoreElements();) {
			RegistryComponent c = (RegistryComponent) e.nextElement();
			if (!c.getVersion().startsWith(VersionInfo.getShortVersion())) {
				continue;
			}
			return c;
		}
		return null;
	}
	
	/**
	 * Adds one enabled file entry per path to the given component, named after the path's last
	 * segment. Returns true if the list held at least one path. Nothing is saved until
	 * commitRegistry runs.
	 */
	private boolean registerFiles(RegistryProduct iup, RegistryComponent matchingComponent, Vector updatedFileList, UpdateProgressUI progressUI){
		boolean fileRegistered = false;
		for ( Enumeration e = updatedFileList.elements(); e.hasMoreElements(); ){
			String fileName = (String) e.nextElement();
			String msg = IAResourceBundle.getValue( "Designer.Update.UpdateProgressDialog.registering" ) + " " + fileName;
			progressUI.addStatusText( msg + ZGUtil.LINE_SEP );
			
			RegistryFileEntry installable = iup.createFileEntry();
			installable.setEnabled(true);
			installable.setType("file");
			installable.setInstallationPath(fileName);
			installable.setName( ExtendedFile.getFileName(new File(fileName)) );
			iup.addFileEntry(installable, matchingComponent, false);		
			fileRegistered = true;
		}
		return fileRegistered;
	}
	
	private void commitRegistry(RegistryProduct iup, UpdateProgressUI progressUI){
		try {
			// A save failure marks an error instead of propagating.
			RegistryManager.getInstance().saveProduct(iup, false);
		} catch (IOException ioe) {
			String errorMsg = 
				IAResourceBundle.getValue( "Designer.Update.UpdateProgressDialog.error" ) + ZGUtil.LINE_SEP
				+ ioe.getMessage() + ZGUtil.LINE_SEP;
			progressUI.addStatusText( errorMsg );
			this.setUpdateErrorOccurred();
			System.out.println( errorMsg );			
		}	
	}
	
	public ExtendedFile getUninstallerDataDir(){
		ExtendedFile uninstallerData = new ExtendedFile( installDir, "UninstallerData" );
		// On Mac OS the data directory is looked up at Uninstall.app/Contents/Resources/Java
		// inside UninstallerData.
		if( ZGUtil.MACOS || ZGUtil.MACOSX ){
			uninstallerData = new ExtendedFile( uninstallerData, "Uninstall.app/Contents/Resources/Java" );
		}
		return uninstallerData;
	}
	
	/**
	 * Reads the product from the uninstaller data directory, adds the new files to the matching
	 * component and saves the product. A missing directory, no matching component, or nothing
	 * registered counts as a warning. An exception while reading or registering counts as an
	 * error.
	 */
	public void registerUpdatedFiles( Vector updatedFileList, UpdateProgressUI progressUI ){
		ExtendedFile uninstallerDataDir = getUninstallerDataDir();
		if( uninstallerDataDir != null && uninstallerDataDir.exists() ){
			RegistryReader iupUtil = new RegistryReader();			
			try {
				RegistryProduct iup = iupUtil.readProduct(uninstallerDataDir.getAbsolutePath());

				RegistryComponent matchingComponent = findMatchingComponent( iup );
				if( matchingComponent == null  || !registerFiles( iup, matchingComponent, updatedFileList, progressUI ) ){
					String msg = IAResourceBundle.getValue( "Designer.Update.UpdateProgressDialog.noIAComp" );
					progressUI.addStatusText( msg );
					this.setUpdateWarningOccurred();
					System.out.println( msg );	
				} else {
					commitRegistry( iup, progressUI );
				}					
			} catch( Exception e ){					
				String errorMsg = 
					IAResourceBundle.getValue( "Designer.Update.UpdateProgressDialog.error" ) + ZGUtil.LINE_SEP
					+ e.getMessage() + ZGUtil.LINE_SEP;				
				progressUI.addStatusText( errorMsg );			
				this.setUpdateErrorOccurred();
				System.out.println( errorMsg );
			}
		} else {
			IAStatement msg = new IAStatement( IAResourceBundle.getValue( "Designer.Update.UpdateProgressDialog.registryNoExist" ) );
			msg.setVariable( "#FILEPATH#", ( uninstallerDataDir != null ? uninstallerDataDir.getAbsolutePath() : "" ) );
			progressUI.addStatusText( msg + ZGUtil.LINE_SEP );			
			this.setUpdateWarningOccurred();
			System.out.println( msg );	
		}	
	}	
	
	public void copyTree( ExtendedFile srcDir, ExtendedFile targetDir, Vector updatedFileList, UpdateProgressUI progressUI ) throws IOException, FileNotFoundException {
		ExtendedFile[] files = srcDir.listChildren();
		// Splits what is left up to 80 percent evenly across this directory's children, using
		// integer division. At 50 percent with 4 children, each step adds 7, reaching 78.
		// Subdirectories compute their own share from the current percent.
		int progressChunk = ( files.length > 0 ? ( 80 - progressUI.getPercentDone() ) / files.length : 1 );
				
		if( !targetDir.exists() ){
			targetDir.mkdirs();	
		}
		
		for( int i = 0; i < files.length; i++ ){
			// Stops at the next child after an error, leaving the remaining files uncopied.
			if( isUpdateErrorOccurred() ){ 
				return;
			}
			if( files[ i ].isRealDirectory() ){
				copyTree( files[ i ], new ExtendedFile( targetDir, files[ i ].getName() ), updatedFileList, progressUI );
			} else {
				ExtendedFile targetFile = new ExtendedFile( targetDir, files[ i ].getName() );
				// Checked before copying, because a successful copy creates the target. Only files
				// that were not already installed go into the registration list.
				boolean fileIsNew = !targetFile.exists();
				progressUI.addStatusText(
					IAResourceBundle.getValue( "Designer.Update.UpdateProgressDialog.copying" ) 
					+ " " + targetFile.getAbsolutePath() + ZGUtil.LINE_SEP );
				
				if( ExtendedFile.copyFile( files[ i ], targetFile ) ){
					if( fileIsNew ){
						updatedFileList.addElement( targetFile.getAbsolutePath() );
					}
				} else {
					IAStatement msg = new IAStatement( IAResourceBundle.getValue( "Designer.Update.UpdateProgressDialog.errorCopy" ) );
					msg.setVariable( "#FILENAME#", targetFile.getAbsolutePath() );
					progressUI.addStatusText( msg + ZGUtil.LINE_SEP );			
					this.setUpdateErrorOccurred();
					System.out.println( msg );	
				}						
			}
			// Each child, whether a file or a subdirectory, adds one chunk after it is handled.
			progressUI.setPercentDone( progressUI.getPercentDone() + progressChunk );
		}
	}
	
	/**
	 * These static accessors read a driver's private fields from outside the instance.
	 */
	public static UpdateProgressUI getProgressUI( UpdateDriver driver ){
		return driver.progressUI;
	}
	
	public static void reportProgressFor( UpdateDriver driver, String msgIdSuffix ){
		driver.reportProgress( msgIdSuffix );
	}
	
	public static ExtendedFile getStagingDir( UpdateDriver driver ){
		return driver.stagingDir;
	}
	
	public static IMessage getMessage( UpdateDriver driver ){
		return driver.message;
	}
	
}
