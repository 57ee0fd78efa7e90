package unnamed;

import com.mirebex.ia.vapp.wizard.WizardUtils;
import com.mirebex.ia.wizard.framework.WizardMainPanel;
import com.mirebex.ia.wizard.framework.WizardValidationMessage;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class MirebexHelperToolPanel extends WizardMainPanel implements ActionListener
{
	private static final long serialVersionUID = 5393865156389996824L;
	/**
	 * The wizard context.
	 */
	private MirebexWizardContext wizardContext	= null;
	/**
	 * Combo Box for choosing SDK path id OS is MAc OSX
	 */
	private MirebexComboBox sdkPathCombo;
	private MirebexRadioButton installLocRadio;
	private boolean useInstallLoc=true;
	private MirebexTextField customSdkPathField;//TextField for custom SDK path
	private MirebexRadioButton sdkPathRadio;
	private MirebexButton browseButton;//Browse button to choose SDK path
	private MirebexLabel devIdLocLabel;//Label for "Digital certificate DevID location"
	private MirebexComboBox identityCombo;//Content of "Digital certificate DevID location" ComboBox
	private MirebexLabel devIdLabel;//Label for "Digital certificate DevID"
	private MirebexTextField devIdField;//Content of "Digital certificate DevID" field
	private GridBagConstraints gridConstraints;
	private ImageIcon logoIcon;
	//	used to initialize identityCombo,devIdField AND if any one of them FAIL TO INITIALIZE, then deVID will be editable
	private static final String notInitializedText=IAResourceBundle.getValue("Designer.Mac.HelperTool.NOT_YET_INITIALIZED");
	/**
	 * One random suffix per JVM, shared by every panel: the header dir, tail dir and copied tool
	 * dir all resolve to the same tmpdir path, so nothing else should be placed there.
	 */
	private static final String tempSuffix=String.valueOf(Math.random());
	
	public MirebexHelperToolPanel(MirebexWizardContext wizContext)
	{
		this.wizardContext	= wizContext;
	}
	
	@Override
	public void createUI()
	{
		initComponents();
		layoutComponents();
		registerListeners();	
		if(!devIdField.getText().trim().equals(notInitializedText))
			devIdField.setEditable(false);
	}
	
	/**
	 * Register the action listeners
	 */
	private void registerListeners()
	{
		browseButton.addActionListener(this);
		identityCombo.addActionListener(this);
		installLocRadio.addActionListener(this);
		sdkPathRadio.addActionListener(this);
		
	}
	

	@Override
	public void fineTuneUI()
	{
	}

	@Override
	public String getName()
	{
		return "firstPage";
	}

	@Override
	public String getHTMLTitleForPanel()
	{
		return IAResourceBundle.getValue("Designer.Mac.HelperTool.HELPER_TOOL_SUB_TITLE");
	}

	@Override
	public boolean okToGoNext()
	{
		return true;
	}

	@Override
	public boolean okToGoPrevious()
	{
		return false;
	}

	@Override
	public WizardMainPanel getNextPanel()
	{
		return null;
	}

	@Override
	public WizardMainPanel getPreviousPanel()
	{
		return null;
	}

	@Override
	public boolean isThisTheLastPanel()
	{
		return true;
	}

	@Override
	public void performConfigurationAction()
	{
		String helperToolBaseDir=ZGUtil.getResourceDirectory().getAbsolutePath()+File.separator+"nativetools"+File.separator+"macosx"+File.separator+"ht-signer";
		// headerPath and tailpath are the same directory; header.sh and tail.sh sit side by side,
		// and deleting one path in the finally block removes both.
		String headerPath=System.getProperty("java.io.tmpdir")+MirebexHelperToolPanel.tempSuffix;
		String tailpath=System.getProperty("java.io.tmpdir")+MirebexHelperToolPanel.tempSuffix;
		File hTCopyPathForShellCmd=null;
		
		try
		{
			// Must run before the copy below, because copyRecursive writes into the same temp
			// directory and header.sh is then found inside the copy by runHeaderScripts.
			writeSigningScript(headerPath,tailpath);
			hTCopyPathForShellCmd=copyResourceToTemp(helperToolBaseDir);
			runHeaderScripts(hTCopyPathForShellCmd);
			JOptionPane.showMessageDialog(MirebexHelperToolPanel.this, IAResourceBundle.getValue("Designer.Mac.HelperTool.providedevid.helpertoolsuccess"));
		}
		catch (IOException e)
		{
			JOptionPane.showMessageDialog(MirebexHelperToolPanel.this, IAResourceBundle.getValue("Designer.Mac.HelperTool.providedevid.helpertoolfail"));
			e.printStackTrace();
		}
		catch (IllegalStateException e)
		{
			JOptionPane.showMessageDialog(MirebexHelperToolPanel.this, IAResourceBundle.getValue("Designer.Mac.HelperTool.providedevid.helpertoolfail"));
			e.printStackTrace();
		}
		finally
		{
				// File.delete on a directory only succeeds when it is empty, so after header.sh
				// and tail.sh are written this may leave the directory in place.
				File file=new File(headerPath);
				if(file.exists())
					file.delete();
				file= new File(tailpath);
				if(file.exists())
					file.delete();
				//remove copied directory
				if(hTCopyPathForShellCmd!=null)
				{
					try
					{
						ZGUtil.deleteDirectory(hTCopyPathForShellCmd);
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}
		}
		
	}
	
	private void runHeaderScripts(File hTCopyPathForShellCmd)
	{
		// Commands are passed to exec as one string and split on whitespace, so a tmpdir or
		// resource path containing spaces breaks both commands.
		String chmodScriptPath = "chmod u+x "+hTCopyPathForShellCmd.getAbsolutePath() +File.separator+"header.sh";
		String scriptPath="sh "+hTCopyPathForShellCmd.getAbsolutePath() +File.separator+"header.sh";
		if(!runCommandSucceeded(chmodScriptPath) || !runCommandSucceeded(scriptPath))
			throw new IllegalStateException("header.sh did not complete");
	}
	
	/**
	 * Runs a shell command, drains its output and waits for it to end.
	 * @return true when the command ran and exited with status 0
	 */
	private static boolean runCommandSucceeded(String command)
	{
		try
		{
			Process process = Runtime.getRuntime().exec(command);
			BufferedReader bfrd = new BufferedReader(new InputStreamReader(process.getInputStream()));
			BufferedReader ebfrd = new BufferedReader(new InputStreamReader(process.getErrorStream()));
			while (bfrd.readLine() != null){}
			while (ebfrd.readLine() != null){}
			return process.waitFor() == 0;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
			return false;
		}
	}
	
	private File copyResourceToTemp(String helperToolBaseDir) throws IOException
	{
		File src=new File(helperToolBaseDir);//directory containing the HelperTool
		File dest; //hT_TEMP_scriptPathForShellCmd
		String tmpdir = System.getProperty("java.io.tmpdir");
		// Copies the shared suffix, so dest is the same directory that already holds header.sh and
		// tail.sh.
		String rand = new String(tempSuffix);
		dest = new File(tmpdir,rand);
		copyRecursive(src,dest);
		return dest;
	}
	@Override
	public boolean doesThisPanelNextActionLeadToConfiguration()
	{
		return true;
	}
	
	/**
	 * This executes a shell command as specified by scriptPath 
	 * @param scriptPath is the shell command to be run.
	 */
	public static void runShellCommand(String scriptPath)
	{
		Process shell = null;
		try
		{
			// Returns without waiting for the process; the callers run chmod then sh back to back,
			// and the reads below only end when the process closes its streams.
			shell = Runtime.getRuntime().exec(scriptPath);
			BufferedReader bfrd = new BufferedReader(new InputStreamReader(shell.getInputStream()));
			BufferedReader ebfrd = new BufferedReader(new InputStreamReader(shell.getErrorStream()));
			String line;
			// Stdout is drained fully before stderr; a process that fills the stderr pipe first
			// can block until stdout closes.
			while ((line = bfrd.readLine()) != null){}
			while ((line = ebfrd.readLine()) != null){	}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * copies old file recursively
	 * @param src source file
	 * @param dest destination file
	 * @throws IOException
	 */
	public static void copyRecursive(File src, File dest) throws IOException
	{
		// Existing destination files are overwritten; files present only in dest are kept.
		if (src.isDirectory())
		{
			if (!dest.exists())
				dest.mkdir();
			// list() returns null when src cannot be read, which makes the loop throw
			// NullPointerException.
			String files[] = src.list();
			for (String file : files)
			{
				File srcFile = new File(src, file);
				File destFile = new File(dest, file);
				copyRecursive(srcFile, destFile);
			} 
		}
		else
		{
			// Streams are not closed if read or write throws.
			InputStream in = new FileInputStream(src);
			OutputStream out = new FileOutputStream(dest);
			byte[] buffer = new byte[1024];
			int length;
			// Loops until read returns -1; read returns 0 only for a zero-length buffer, so > 0
			// ends the copy at end of stream.
			while ((length = in.read(buffer)) > 0)
			{
				out.write(buffer, 0, length);
			}
			in.close();
			out.close();
			
		}
		
	}
	/**
	 *  Initialize all components of this panel
	 */
	private void initComponents()
	{
		gridConstraints			= new GridBagConstraints();
		// Relative path, resolved against the working directory at runtime.
		logoIcon=new ImageIcon("img/ialogo.png");
		browseButton=new MirebexButton(IAResourceBundle.getValue("Designer.Mac.HelperTool.BROWSE"));
		sdkPathCombo=new MirebexComboBox(findSdkPaths());
		sdkPathCombo.setFont(MirebexFonts.ALTERNATE_FONT);

		devIdLocLabel=new MirebexLabel(IAResourceBundle.getValue("Designer.Mac.HelperTool.DIGI_CERTI_DEV_ID_LOC"));
		devIdLocLabel.setFont(MirebexFonts.DEFAULT_FONT);

		identityCombo=new MirebexComboBox(findSigningIdentities());
		identityCombo.setFont(MirebexFonts.DEFAULT_FONT);
		
		devIdLabel=new MirebexLabel(IAResourceBundle.getValue("Designer.Mac.HelperTool.DIGI_CERTI_DEV_ID"));
		devIdLabel.setFont(MirebexFonts.DEFAULT_FONT);
		devIdField=new MirebexTextField(25);
		devIdField.setFont(MirebexFonts.DEFAULT_FONT);
		//set field with the DevID of the value selected in the identity combo
		devIdField.setText(extractIdentityName());
		
		installLocRadio=new MirebexRadioButton(IAResourceBundle.getValue("Designer.Mac.HelperTool.INSTALL_LOC"));
		installLocRadio.setFont(MirebexFonts.DEFAULT_FONT);
		// With installLocRadio preselected, useInstallLoc starts true and the custom path field
		// and browse button start disabled.
		installLocRadio.setSelected(true);//by default, choose sdk folder
		
		sdkPathRadio=new MirebexRadioButton(IAResourceBundle.getValue("Designer.Mac.HelperTool.choosemacosxsdkpath"));
		sdkPathRadio.setFont(MirebexFonts.DEFAULT_FONT);
		ButtonGroup bg=new ButtonGroup();
		bg.add(installLocRadio);
		bg.add(sdkPathRadio);
		
		customSdkPathField=new MirebexTextField(25);
		customSdkPathField.setFont(MirebexFonts.ALTERNATE_FONT);
		customSdkPathField.setEnabled(false);
		browseButton.setEnabled(false);
	}
	
	/**
	 * This method calculates the selected value in the identity combo (with content similar to Developer ID Application: Example Corp (ABCDE12345) )
	 * @return the string contains DevID. The value inside parenthesis
	 */
	private String extractIdentityName()
	{
		// "Developer ID Application: Example Corp (ABCDE12345)" gives "ABCDE12345": text from
		// after the first '(' up to the last ')'. A '(' with no later ')' makes substring throw.
		String temp=identityCombo.getSelectedText();
		String str=null;
		if(temp != null && temp.contains("("))
			str=temp.substring(temp.indexOf('(')+1, temp.lastIndexOf(")"));
		else
			str=notInitializedText;
		
		return str;
	}
	
	/**
	 *  Layout all components added to this panel.
	 */
	private void layoutComponents()
	{
		int rowIndex = 0;
		
		setLayout(new GridBagLayout());
		add(installLocRadio, WizardUtils.addIntoGrid(0, rowIndex, 1, 1, 2, new Insets(2, 5, 1, 5), GridBagConstraints.WEST, 0.0, 0.0, GridBagConstraints.NONE, 0));
		rowIndex++;
		add(sdkPathCombo, WizardUtils.addIntoGrid(0, rowIndex, 0, 0, 2, new Insets(0, 25, 1, 5), GridBagConstraints.NORTHWEST, 0.0, 1.0, GridBagConstraints.NONE, 0 ));
		rowIndex++;
		add(new MirebexLabel(" "), WizardUtils.addIntoGrid(0, rowIndex, 1, 1, 2, new Insets(0, 5, 1, 5), GridBagConstraints.WEST, 1.0, 1.0, GridBagConstraints.NONE, 0));
		rowIndex++;
		add(new MirebexLabel(" "), WizardUtils.addIntoGrid(0, rowIndex, 1, 1, 2, new Insets(0, 5, 1, 5), GridBagConstraints.WEST, 1.0, 1.0, GridBagConstraints.NONE, 0));
		rowIndex++;
		add(sdkPathRadio, WizardUtils.addIntoGrid(0, rowIndex, 1, 1, 2, new Insets(0, 5, 1, 5), GridBagConstraints.WEST, 0.0, 0.0, GridBagConstraints.NONE, 0));
		rowIndex++;
		add(customSdkPathField, WizardUtils.addIntoGrid(0, rowIndex, 2, 1, 2, new Insets(2, 25, 1, 5), GridBagConstraints.WEST, 1.0, 0.0, GridBagConstraints.NONE, 0));	
		add(browseButton, WizardUtils.addIntoGrid(2, rowIndex, 1, 1, 2, new Insets(2, 5, 1, 5), GridBagConstraints.WEST, 0.0, 0.0, GridBagConstraints.NONE, 0));
		rowIndex++;
		add(new MirebexLabel(" "), WizardUtils.addIntoGrid(0, rowIndex, 1, 1, 2, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 1.0, GridBagConstraints.NONE, 0));
		rowIndex++;
		add(devIdLocLabel, WizardUtils.addIntoGrid(0, rowIndex, 2, 1, 2, new Insets(2, 5, 1, 5), GridBagConstraints.WEST, 1.0, 0.0, GridBagConstraints.NONE, 0));
		rowIndex++;
		add(identityCombo, WizardUtils.addIntoGrid(0, rowIndex, 0, 0, 2, new Insets(2, 5, 1, 5), GridBagConstraints.NORTHWEST, 0.0, 1.0, GridBagConstraints.NONE, 0));
		rowIndex++;
		add(new MirebexLabel(" "), WizardUtils.addIntoGrid(0, rowIndex, 1, 1, 2, new Insets(2, 5, 1, 5), GridBagConstraints.WEST, 1.0, 1.0, GridBagConstraints.NONE, 0));
		rowIndex++;
		add(new MirebexLabel(" "), WizardUtils.addIntoGrid(0, rowIndex, 1, 1, 2, new Insets(0, 5, 1, 5), GridBagConstraints.WEST, 1.0, 1.0, GridBagConstraints.NONE, 0));
		rowIndex++;
		add(new MirebexLabel(" "), WizardUtils.addIntoGrid(0, rowIndex, 1, 1, 2, new Insets(0, 5, 1, 5), GridBagConstraints.WEST, 1.0, 1.0, GridBagConstraints.NONE, 0));
		rowIndex++;
		add(devIdLabel, WizardUtils.addIntoGrid(0, rowIndex, 1, 1, 2, new Insets(2, 5, 1, 5), GridBagConstraints.WEST, 1.0, 1.0, GridBagConstraints.NONE, 0));
		rowIndex++;
		add(devIdField, WizardUtils.addIntoGrid(0, rowIndex, 0, 0, 2, new Insets(2, 5, 1, 5), GridBagConstraints.NORTHWEST, 0.0, 1.0, GridBagConstraints.NONE, 0));
		rowIndex++;
		add(new MirebexLabel(" "), WizardUtils.addIntoGrid(0, rowIndex, 1, 1, 2, new Insets(2, 5, 1, 5), GridBagConstraints.WEST, 1.0, 1.0, GridBagConstraints.NONE, 0));
		rowIndex++;
		add(new MirebexLabel(" "), WizardUtils.addIntoGrid(0, rowIndex, 1, 1, 2, new Insets(2, 5, 1, 5), GridBagConstraints.WEST, 1.0, 1.0, GridBagConstraints.NONE, 0));
		rowIndex++;
		add(new MirebexLabel(" "), WizardUtils.addIntoGrid(0, rowIndex, 1, 1, 2, new Insets(0, 5, 1, 5), GridBagConstraints.WEST, 1.0, 1.0, GridBagConstraints.NONE, 0));
	}
	
	
	@Override
	public void actionPerformed(ActionEvent event)
	{
		String sdkPath;
		if(event.getSource()==browseButton)
		{
			//start the open dialog in the parent of the user's home directory
			String temp = System.getProperty("user.home");
			File fs = new File (temp);
			temp=fs.getParent();
			
			sdkPath =MirebexFileChooser.chooseDirectory(MirebexSwingUtil.getParentFrame(browseButton),temp, IAResourceBundle.getValue("Designer.Customizer.TProjInfo.chooseOutputFolder"));
			// chooseDirectory is assumed to return non-null here; a cancelled dialog returning
			// null would throw.
			sdkPath=sdkPath.trim();
			if(useInstallLoc)
			{
				// Each browse adds a new entry, so choosing the same folder twice lists it twice.
				sdkPathCombo.addItem(sdkPath);
				sdkPathCombo.selectItem(sdkPath);
			}
			else
			{
				customSdkPathField.setText(sdkPath);
			}
			
		}
		else if(event.getSource()==identityCombo)
		{
			devIdField.setText(extractIdentityName());
			// Only the placeholder unlocks manual entry; a parsed DevID is kept read-only.
			if(devIdField.getText().trim().equals(notInitializedText))
				devIdField.setEditable(true);
			else
				devIdField.setEditable(false);
		
		}
		// Accessible custom SDK path
		else if(event.getSource()==sdkPathRadio)
		{
			useInstallLoc=false;
			customSdkPathField.setEnabled(true);
			browseButton.setEnabled(true);
			sdkPathCombo.setEnabled(false);
		}
		//Do not Accessible custom SDK path
		else if(event.getSource()==installLocRadio)
		{
			useInstallLoc=true;
			customSdkPathField.setEnabled(false);
			browseButton.setEnabled(false);
			sdkPathCombo.setEnabled(true);
		}
	}

	/**
	 * Copies every line after the first "### DO NOT MODIFY THIS LINE ###" marker into tail.sh. The
	 * marker line itself is never copied, and without a marker tail.sh is empty.
	 */
	private void extractTailScript(String headerPath, String tailpath) throws IOException  
	{
	        // Input file
		BufferedReader in = null;
	        BufferedWriter out=null;
	        boolean secCpl=false;
	        try 
	        {
	        	File tailPathsTemp=new File(tailpath);
	        	if(!tailPathsTemp.exists())
	        	{
	        		// Creates the shared temp directory; writeSigningScript relies on this
	        		// happening before header.sh is opened.
	        		tailPathsTemp.mkdir();
	        	}
	        	out = new BufferedWriter(new FileWriter(tailpath+File.separator+"tail.sh"));
	            in = new BufferedReader(new FileReader(headerPath));
	            String line = in.readLine();
	            while (line != null)
			{
	            	if(!secCpl)
	                {
					if (line.trim().equals("### DO NOT MODIFY THIS LINE ###"))
	                        {
	                        	secCpl=true;
	                        }
	                    
	                } 
	                else
	                {
	                	out.write(line +"\n");
	                }
	            	line = in.readLine();
	            }
	               
	                        
	        }
	        finally 
	        {
	            if (out != null) 
	            {
	            	out.flush();
	                out.close();
	            }
	            if (in != null) 
	            {
	                in.close();
	            }
	        }
	}
	
	/**
	 * Escapes a value so that it stays literal inside a double-quoted shell string.
	 */
	private static String escapeForShell(String value)
	{
		if(value==null)
			return null;
		// Backslash must be escaped first, otherwise the backslashes added for quote, dollar and
		// backtick would be doubled.
		return value.replace("\\","\\\\").replace("\"","\\\"").replace("$","\\$").replace("`","\\`");
	}
	
	/**
	 * to generate the header script to be merged with the tail script
	 * @param headerPath is the path to store the header script
	 * @param tailpath is the path to store the tail script
	 * @throws IOException 
	 */
	public void writeSigningScript(String headerPath,String tailpath) throws IOException
	{
		

		String header = "#!/bin/sh";
		
		String hT_TEMP_scriptPathForShellCmd;
		String helperToolBaseDir=ZGUtil.getResourceDirectory().getAbsolutePath()+File.separator+"nativetools"+File.separator+"macosx"+File.separator+"ht-signer";
		hT_TEMP_scriptPathForShellCmd=System.getProperty("java.io.tmpdir")+MirebexHelperToolPanel.tempSuffix;
		
		BufferedReader in = null;
		BufferedWriter out=null;
		File headerFile=new File(headerPath+File.separator+"header.sh");
		// Must run before header.sh is opened: extractTailScript creates the directory both files
		// live in.
		extractTailScript(new File(helperToolBaseDir)+File.separator+"build-helper-tool.sh",tailpath);
		File tailFile=new File(tailpath+File.separator+"tail.sh");

		String resultScriptAbsPath=helperToolBaseDir+File.separator;
		String nativeToolsPath=ZGUtil.getResourceDirectory().getAbsolutePath()+File.separator+"nativetools"+File.separator+"macosx"+File.separator;

		try 
		{
			out = new BufferedWriter(new FileWriter(headerFile));

			out.write(header+"\n");
			out.write("CERTIFICATE_ID=\""+escapeForShell(getCertificateId())+"\"\n");
			out.write("CERTIFICATE_DEV_ID=\""+escapeForShell(getCertificateDevId())+"\"\n");
			// OUTPUT_DIR, OUTPUT_DIR_MACOSX and TMP_DIR come from install and tmpdir paths and are
			// written without escapeForShell.
			out.write("OUTPUT_DIR=\"" +resultScriptAbsPath+"\"\n");
			out.write("OUTPUT_DIR_MACOSX=\"" +nativeToolsPath+"\"\n");
			if(useInstallLoc)
			{
				// With no SDK found the combo holds the placeholder text; the SDK path is then left
				// empty, so xcodebuild uses its default SDK.
				out.write("SDK_PATH=\"" +(notInitializedText.equals(sdkPathCombo.getSelectedText()) ? "" : escapeForShell(sdkPathCombo.getSelectedText()))+"\"\n");
			}
			else
			{
				out.write("SDK_PATH=\"" +escapeForShell(customSdkPathField.getText().trim())+"\"\n");
			}

			out.write("TMP_DIR=\"" +hT_TEMP_scriptPathForShellCmd+"\"\n");
			
			out.write("####copying original files####\n");
			// TMP_DIR already exists at this point, so cp puts the copy in a subdirectory named
			// after the last part of OUTPUT_DIR.
			out.write("cp -Rf \"$OUTPUT_DIR\" \"$TMP_DIR\" \n");
			out.write("####preparing envinorment####\n");
			out.write("echo \"Preparing the environment\"\n");
			out.write("rm -rf \"$TMP_DIR\"/com.mirebex.ia.helper\n");
			out.write("mkdir \"$TMP_DIR\"\n");
		
			// Replaces the first XXXXXXXXXX per line with the DevID; the DevID is not escaped for
			// sed, so a '/' or '&' in it alters the substitution.
			out.write("sed \"s/XXXXXXXXXX/$CERTIFICATE_DEV_ID/\" \"$TMP_DIR\"/com.mirebex.ia.helper.org-Info.plist > \"$TMP_DIR\"/com.mirebex.ia.helper-Info.plist\n");
			out.write("sleep 2\n");
			out.write("rm -rf \"$TMP_DIR\"/authentication/com.mirebex.ia.helper/com.mirebex.ia.helper-Info.plist\n");
			out.write("cp \"$TMP_DIR\"/com.mirebex.ia.helper-Info.plist \"$TMP_DIR\"/authentication/com.mirebex.ia.helper/com.mirebex.ia.helper-Info.plist\n");
			// The untouched project file is kept as project_org.pbxproj and restored after the
			// build, so the signing identity never stays in the project.
			out.write("mv \"$TMP_DIR\"/authentication/Authenticator.xcodeproj/project.pbxproj \"$TMP_DIR\"/project_org.pbxproj\n");
			out.write("cp \"$TMP_DIR\"/project_org.pbxproj \"$TMP_DIR\"/project.pbxproj\n");
			
			out.write("sed -i \"\" \"s/CODE_SIGN_IDENTITY = \\\"\\\";/CODE_SIGN_IDENTITY = \\\"$CERTIFICATE_ID\\\";/g\" \"$TMP_DIR\"/project.pbxproj\n");
			out.write("mv \"$TMP_DIR\"/project.pbxproj \"$TMP_DIR\"/authentication/Authenticator.xcodeproj/project.pbxproj\n");
			out.write("sleep 2\n");
			out.write("####cleaning and building the the helper project####\n");
			out.write("echo \"Building helper-tool\"\n");
			// An empty SDK_PATH omits -sdk so xcodebuild uses its default SDK.
			out.write("if [ -z \"$SDK_PATH\" ]; then\n"+
"xcodebuild"+" -project \"$TMP_DIR\"/authentication/Authenticator.xcodeproj clean\n"+
"else\n"+
"xcodebuild"+" -project \"$TMP_DIR\"/authentication/Authenticator.xcodeproj -sdk \"$SDK_PATH\" clean\n"+
"fi\n");
			out.write("sleep 3\n");
			out.write("if [ -z \"$SDK_PATH\" ]; then\n"+"xcodebuild"+" -project \"$TMP_DIR\"/authentication/Authenticator.xcodeproj -target \"com.mirebex.ia.helper\" build\n"+"else\n"+"xcodebuild"+" -project \"$TMP_DIR\"/authentication/Authenticator.xcodeproj -target \"com.mirebex.ia.helper\" -sdk \"$SDK_PATH\" build\n"+"fi\n");
			out.write("sleep 3\n");
			out.write("rm -rf \"$TMP_DIR\"/authentication/Authenticator.xcodeproj/project.pbxproj\ncp \"$TMP_DIR\"/project_org.pbxproj \"$TMP_DIR\"/authentication/Authenticator.xcodeproj/project.pbxproj\nrm -rf \"$TMP_DIR\"/project_org.pbxproj\n");
			out.write("####copying helper tool to o/p folder####\n");			
			out.write("echo \"copying helper tool to o/p folder\"\n");
			//helper tool copied to both directories
			out.write("cp -rf \"$TMP_DIR\"/authentication/build/Default/com.mirebex.ia.helper \"$OUTPUT_DIR\"/com.mirebex.ia.helper\n");
			out.write("cp -rf \"$TMP_DIR\"/authentication/build/Default/com.mirebex.ia.helper \"$OUTPUT_DIR_MACOSX\"/com.mirebex.ia.helper\n");
			out.write("rm -rf \"$TMP_DIR\"/com.mirebex.ia.helper-Info.plist\n");
			out.write("sleep 2\n");
			out.write("####end of generated helper script####\n");
		}
		finally
		{
			if (out != null) 
			{
				out.flush();
				out.close();
			}
			if (in != null) 
			{
				in.close();
			}
		} 
	}
	
	private String getCertificateDevId()
	{
		return devIdField.getText().trim();
	}
	
	private String getCertificateId()
	{
		return identityCombo.getSelectedText();
	}
	
	/**
	 * Parse the user's keychain for the list of certificate ID's valid for Code-Signing.
	 * @return an array of DevID values (e.g. "Developer ID Application: Example Corp (ABCDE12345)")
	 */
	private String[] findSigningIdentities() 
	{
		String output, error;
		if (ZGUtil.MACOSX) 
		{
			// Only quoted names from the -v (valid only) listing are offered; a failed command
			// falls back to the placeholder.
			ZGUtil.ExecResult result = ZGUtil.commandExec("security", new String[] { "find-identity", "-p", "codesigning", "-v" }, true);
			if (result.succeeded) 
			{
				output = result.stdout.toString();
				error  = result.stderr.toString();
				return parseQuotedValues(output);
			}
		}
		return new String[] {notInitializedText};
	}
	
	/**
	 * Parse the user's MacOSX sdk directory for list of MacOSX SDK paths
	 * @return an array of MacOSX SDK paths (e.g."/Applications/Xcode.app/Contents/Developer/Platforms/MacOSX.platform/Developer/SDKs/MacOSX10.8.sdk")
	 */
	private String[] findSdkPaths() 
	{
		String output, error;
		if (ZGUtil.MACOSX) 
		{
			//run command : xcodebuild -sdk -version
			ZGUtil.ExecResult result = ZGUtil.commandExec("xcodebuild", new String[] { "-sdk", "-version" }, true);
			if (result.succeeded) 
			{
				output = result.stdout.toString();
				error  = result.stderr.toString();
				return parseSdkPaths(output);
			}
		}
		return new String[] {notInitializedText};
	}
	
	/**
	 * Extracts the MacOSX SDK paths from the result of command : xcodebuild -sdk -version
	 * @param TextData the command output
	 * @return the SDK paths found, or the not-initialized text if none
	 */
	private String[] parseSdkPaths(String TextData)
	{
		List <String> ls=new ArrayList<String>();
		String temp;
		String[] arrString=TextData.split("\\n");
		int i=0;
		while(i<arrString.length)
		{
			
			// Only blocks whose header starts with "MacOSX" are taken; the path is read from two
			// lines below, and a block nearer the end throws ArrayIndexOutOfBoundsException.
			if(arrString[i].startsWith("MacOSX"))
			{
				i+=2;//path is present two lines below
				temp=arrString[i];
				// Keeps the text from the first '/'; a line without '/' makes indexOf return -1
				// and subSequence throw.
				ls.add((String)temp.subSequence(temp.indexOf("/"), temp.length()));//extracting only the MacOSX path
			}
			i++;
		}
		// Reversed so the last-listed SDK appears first and is the default selection.
		Collections.reverse(ls);//shows in reverese order in the UI
		String retString [] = (String [])ls.toArray(new String[ls.size()]);
		if(retString.length!=0)
			return retString;
		else
			return new String[] {notInitializedText};
	}

	/**
	 * Extracts the values which are the part of inverted commas as we obtain identity names from the output of command : security find-identity -p codesigning
	 * @param TextData the command output
	 * @return the quoted values, trimmed
	 */
	private String[] parseQuotedValues(String TextData) 
	{
		List<String> ls=new ArrayList<String>();
		String str;
		for(int i=0;i<TextData.length();i++)
		{
			if(TextData.charAt(i)=='\"')
			{
				str=new String();
				i++;
				// An opening quote with no closing quote runs past the end and throws
				// StringIndexOutOfBoundsException.
				for(;TextData.charAt(i)!='\"';i++)	
				{
					str+= TextData.charAt(i);
				}
				ls.add(str.trim());
			}
		}
	
		
		return (String [])ls.toArray(new String[ls.size()]);
	}

	/**
	 * Check if the signing identity and sdk path is set
	 * @return the validation message
	 */
	@Override
	public List<WizardValidationMessage> validateBeforeProceeding()
	{
		List<WizardValidationMessage> retVal	= new ArrayList<WizardValidationMessage>();
//==============IF SDK path url is NULL===============		
		if(
				(customSdkPathField.getText().trim().equals(notInitializedText)||customSdkPathField.getText().trim()==""||customSdkPathField.getText().equals(null)||customSdkPathField.getText().trim().length()==0)&&
				!useInstallLoc)
		{
			if(customSdkPathField.getText().trim().equals(notInitializedText))
				retVal.add(new WizardValidationMessage(IAResourceBundle.getValue("Designer.Mac.HelperTool.sdkpatherrormsg"),"",IAResourceBundle.getValue("Designer.Mac.HelperTool.sdkpathselectioncanceled"), IAResourceBundle.getValue("Designer.Mac.HelperTool.providesdkpathmsg")));
			else
				retVal.add(new WizardValidationMessage(IAResourceBundle.getValue("Designer.Mac.HelperTool.sdkpatherrormsg"),"",IAResourceBundle.getValue("Designer.Mac.HelperTool.sdkpathtextboxblank"), IAResourceBundle.getValue("Designer.Mac.HelperTool.providesdkpathmsg")));
		}	
		//==============IF Developer ID is NULL===============		
		if(this.devIdField.getText().trim().equals(notInitializedText)||devIdField.getText().trim()==""||devIdField.getText().equals(null)||devIdField.getText().trim().length()==0)
		{
			retVal.add(new WizardValidationMessage(IAResourceBundle.getValue("Designer.Mac.HelperTool.devidtextboxblank"),"",IAResourceBundle.getValue("Designer.Mac.HelperTool.deviderrormsg"), IAResourceBundle.getValue("Designer.Mac.HelperTool.providedevid")));
			
		}
		return retVal;
	}

	@Override
	public boolean shouldValidationBeDoneBeforeProceeding()
	{
		return true;
	}
}
