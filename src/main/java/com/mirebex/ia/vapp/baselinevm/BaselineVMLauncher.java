/*
 * Command-line entry point that sets the UI locale and then either opens a launcher window or runs
 * a console workflow that builds a baseline VM template for Amazon or VMware. main prepares
 * startup state and passes the arguments to handleCommandlineFlag. That method strips the -locale
 * pair, falls back to GUI mode when no mode is given, and checks build prerequisites before
 * starting either mode. Console mode chooses a workflow engine from the hypervisor flag, hands it
 * the remaining arguments, gets EULA acceptance unless -acceptAllEULA is present, and then
 * executes the engine. Usage output, EULA refusal, failed prerequisites and execution errors end
 * the process through System.exit, and ShutdownHandler.cleanup runs only when ShutdownState
 * reports it is required.
 */
package com.mirebex.ia.vapp.baselinevm;

import com.mirebex.ia.vapp.baselinevm.amazon.workflow.AmazonBaslineVMWorkflowEngine;
import com.mirebex.ia.vapp.baselinevm.vmware.workflow.VMWareBaselineVMWorkflowEngine;
import com.mirebex.ia.vapp.build.ApplianceBuildHelper;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.zerog.ia.api.pub.PreviousRequestException;
import com.zerog.ia.installer.util.BidiUtilFactory;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.beans.Beans;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Locale;

import unnamed.BaseWorkflowEngine;
import unnamed.LauncherFrame;
import unnamed.ConsolePrompter;
import unnamed.ShutdownHandler;
import unnamed.ShutdownState;
import unnamed.CommandLineOptions;
import unnamed.StartupManager;
import unnamed.UsageFormatter;

public class BaselineVMLauncher
{
	/**
	 * Matched with equals, so it is case-sensitive, unlike the mode and hypervisor flags, which
	 * use equalsIgnoreCase.
	 */
	private static final String ACCEPT_ALL_EULA = "-acceptAllEULA";

	public static void main(String[] args) 
	{
		  
		StartupManager.getInstance().initialize();
		Beans.setDesignTime(true);
		
		handleCommandlineFlag(args);
		// Any path that returns here ends with status 0; only a failed console execution exits
		// with 1.
		System.exit(0); //force kill all threads
	}
	
	/**
	 * Steps run in a fixed order: help check, locale selection and bundle creation, locale
	 * stripping, mode defaulting, then dispatch. The designer locale has to be set before
	 * initializeDesignTimeBundles and any IAResourceBundle lookups.
	 */
	private static void handleCommandlineFlag(String[] args)
	{
		//See if a help flag was passed in
		if(args.length > 0 && (args[0].equalsIgnoreCase("-?") || args[0].equalsIgnoreCase("-h") || args[0].equalsIgnoreCase("-help")))
		{
			// Help is recognised only as the first argument, and printUsageAndExit does not
			// return.
			printUsageAndExit(System.err);
		}
		
		//Next, see if a supported locale flag was passed in.
		Locale locale = Locale.getDefault();
		// A Japanese default with a country, such as ja_JP, is reduced to the language-only
		// Locale.JAPANESE.
		if (locale != null && locale.getLanguage().equals("ja")) {
			//in case of Japanese, use the generic Japanese locale
			locale = Locale.JAPANESE;
		}
		String localeStr = null;
		Locale requestedLocale = null;
		// Matching is by language code against available locales whose country is empty, so
		// "-locale fr" can match but "-locale fr_FR" matches nothing. If -locale appears more than
		// once, the scan continues and the last match wins.
		for(int i = 0; i < args.length; i++) {
			if(args[i].equals(CommandLineOptions.LOCALE_OPTION)){
				// A trailing -locale with no value stops the scan, and the default locale is used.
				if(i + 1 < args.length) {
					localeStr = args[i + 1];
				} else {
					//No locale value after -locale flag
					break;
				}
				
				Locale[] locales = Locale.getAvailableLocales();
				for(int j = 0; j < locales.length; j++) {
					if(locales[j].getCountry().equals("") ) {
						if(locales[j].getLanguage().equals(localeStr)) {
						    requestedLocale = locales[j];
						}
					}
				}
			}
		}
		if(requestedLocale != null){
			IAResourceBundle.setDesignerLocale(requestedLocale);
		}else{
			//The requested locale is not available, fall back to the default one
			IAResourceBundle.setDesignerLocale(locale);
		}
		
		// The bundle for the chosen designer locale is rebuilt right after the cache call, so
		// later lookups use the new locale.
		IAResourceBundle.cleanResourcesCache();
		IAResourceBundle.createBundleAndSetAsBundleDefault(IAResourceBundle.getDesignerLocale());
		
		// Only the first -locale and the value after it are removed; for example
		// ["-console","-locale","fr","-vmware"] becomes ["-console","-vmware"].
		String[] argsMinusLocaleArgs = removeOption(args, CommandLineOptions.LOCALE_OPTION,true);
		args = argsMinusLocaleArgs;
		
		if(args.length == 0){ //No command line args passed in so default to gui
			args = new String[1];
			args[0] = "-gui";
		}
		
		//In case the operator missed the mode_option, default to -gui
		if(args[0].trim().equalsIgnoreCase("-vmware") || args[0].trim().equalsIgnoreCase("-amazon"))
		{
			args[0] = "-gui";
		}
		
		// "-gui" is compared case-sensitively here, so "-GUI" falls through to the usage text.
		if(args.length == 0 || (args.length > 0 && args[0].equals("-gui")))
		{
			//Make sure the machine is not headless, if it is, 
			//display an error message, and exit
			if(!isHeadless())
			{
				// If the prerequisite check returns false, the process exits with status 0 without
				// opening any window.
				boolean checkWhetherWeCanBuildAppliancesOrVMTemplatesAndPrintMessages = 
					ApplianceBuildHelper.checkWhetherWeCanBuildAppliancesOrVMTemplatesAndPrintMessages(true, true,null);
				
				IAResourceBundle.initializeDesignTimeBundles();
				
				if(checkWhetherWeCanBuildAppliancesOrVMTemplatesAndPrintMessages)
				{
					launchGui();
					// Reached after launchGui returns; cleanup runs only when shutdown state asks
					// for it.
					if(ShutdownState.isCleanupRequired())
					{
						ShutdownHandler.cleanup();
					}
				}
				else
				{
					System.exit(0);
				}		
			}
			else
			{
				System.err.println("Cannot invoke in GUI mode on a headless Machine.");
				printUsageAndExit(System.err);
			}
		}
		else if (args.length > 1 && args[0].equals("-console"))
		{
			// Dropping "-console" leaves the hypervisor flag at index 0, which handleConsoleMode
			// expects.
			String[] consoleArgs = removeFirstArguement(args);
			boolean checkWhetherWeCanBuildAppliancesOrVMTemplatesAndPrintMessages = ApplianceBuildHelper.checkWhetherWeCanBuildAppliancesOrVMTemplatesAndPrintMessages(false, true,null);
			
			IAResourceBundle.initializeDesignTimeBundles();
			if(checkWhetherWeCanBuildAppliancesOrVMTemplatesAndPrintMessages)
			{
				handleConsoleMode(consoleArgs);
				if(ShutdownState.isCleanupRequired())
				{
					ShutdownHandler.cleanup();
				}
			}
			else
			{
				System.exit(0);
			}
		}
		else
		{
			printUsageAndExit(System.err);
		}
	}
	
	private static boolean isHeadless()
	{
		return GraphicsEnvironment.isHeadless();
	}
		
	/**
	 * The AWT toolkit is loaded first. Bidi support is initialised with the JVM default locale,
	 * not the designer locale chosen earlier. showIfRequired is called on the class after the
	 * frame is constructed.
	 */
	private static void launchGui()
	{
		Toolkit.getDefaultToolkit();
		BidiUtilFactory.initialize(Locale.getDefault());
		new LauncherFrame(); 
		LauncherFrame.showIfRequired();
	}
	
	/**
	 * args[0] must be the hypervisor flag. An unknown flag prints usage and exits, so
	 * workflowEngine is non-null past the if-chain.
	 */
	private static void handleConsoleMode(String[] args)
	{
		ZGUtil.setDesignerConsoleMode(true);
		int logRestriction = 0;
		BaseWorkflowEngine workflowEngine = null;
		if("-amazon".equalsIgnoreCase(args[0]))
		{
			workflowEngine = new AmazonBaslineVMWorkflowEngine(true,false,null);
		}
		else if("-vmware".equalsIgnoreCase(args[0]))
		{
			workflowEngine = new VMWareBaselineVMWorkflowEngine(true,false,null);
		}
		else
		{
			System.err.println("Invalid Hypervisor option");
			printUsageAndExit(System.err);
		}
		// The engine gets the arguments without the EULA flag and without the hypervisor flag; for
		// example ["-vmware","-createVM","p","-acceptAllEULA"] becomes ["-createVM","p"].
		boolean isEulaOverriden = isEulaDisplayOverriden(args);
		boolean shouldContinue = workflowEngine.handleCommandLineArguements(removeFirstArguement(removeEulaArguement(args, isEulaOverriden)));
		if(!isEulaOverriden)
		{
			getEulaAcceptance(workflowEngine);
		}
		else
		{
			System.out.println("\nAccepting all EULA(s) of the VM Template Creation Process, since the user has specified the EULA acceptance argument");
		}
		
		// When the engine reports it should not continue, the method returns without executing and
		// main exits with 0.
		if(shouldContinue)
		{	
		try
		{
			workflowEngine.execute();
		} 
		catch (ExecuteException e)
		{
			e.printStackTrace();
			if(ShutdownState.isCleanupRequired())
			{
				ShutdownHandler.cleanup();
			}
			System.exit(1);
		}
		}
	}
	
	/**
	 * Agreements are printed numbered from 1 in the order the engine returns them. Only y or n, in
	 * either case, is accepted. n ends the process with status 0.
	 */
	private static void getEulaAcceptance(BaseWorkflowEngine workflowEngine)
	{
		System.out.println("\n\n");
		System.out.println("===============================================================================");
		System.out.println("End User License Agreements");
		System.out.println("===============================================================================");
		System.out.println("\n"+IAResourceBundle.getValue( "Designer.VirtualApp.CreateVMTemplate.console.label")+"\n");
		int i = 1;
		for(String licenseAgreement : workflowEngine.getLicenseAgreements())
		{
			System.out.println(i + ". " + licenseAgreement);
			i++;
		}
		System.out.println("\n");
		
		String acceptEula = "";
		try
		{
			// The empty initial value forces at least one prompt; any answer other than y or n
			// asks again.
			while(!acceptEula.equalsIgnoreCase("y") && !acceptEula.equalsIgnoreCase("n"))
			{
				acceptEula = ConsolePrompter.getInstance().promptAndGetValue(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.EULACheckboxLabel")+" (y/n) ?");
			}	
		
		if(acceptEula.equalsIgnoreCase("n"))
		{
			  System.out.println("Cannot proceed with VM Template creation process without accepting EULA");
			  if(ShutdownState.isCleanupRequired())
				{
					ShutdownHandler.cleanup();
				}
			  System.out.println("Exiting...");
			  System.exit(0);
		}
		}catch (PreviousRequestException e)
		{
			e.printStackTrace();
			System.out.println("Cannot proceed with VM Template creation process without accepting EULA");
			if(ShutdownState.isCleanupRequired())
			{
				ShutdownHandler.cleanup();
			}
			System.out.println("Exiting...");
			System.exit(0);
		}
	}
	
	/**
	 * Returns true if any argument equals the flag exactly; its position does not matter.
	 */
	private static boolean isEulaDisplayOverriden(String[] args)
	{
		boolean isEulaOverriden = false;
		for (String string : args)
		{
			if(string.equals(ACCEPT_ALL_EULA))
			{
				isEulaOverriden = true;
			}
		}
		return isEulaOverriden;
	}
	
	/**
	 * Requires at least one element, because an empty array would make the new array size -1 and
	 * throw NegativeArraySizeException.
	 */
	private static String[] removeFirstArguement(String[] args)
	{
		String[] result = new String[args.length-1];
		System.arraycopy(args, 1, result, 0, args.length-1);
		return result;
	}
	
	/**
	 * The result array is sized for at most one occurrence of the flag; the order of the other
	 * arguments is kept.
	 */
	private static String[] removeEulaArguement(String[] args, boolean isEulaOverriden)
	{
		String[] result = new String[args.length];
		if(isEulaOverriden)
		{
			result = new String[args.length-1];
		}
		int i = 0;
		for (String string : args)
		{
			if(!string.equals(ACCEPT_ALL_EULA))
			{
				result[i++] = string;
			}
		}
		return result;
	}
	
	 /**
	  * The usage text goes to out, but the Enter prompt goes to System.out and blocks on
	  * System.in. The process then exits with 0 even if reading fails, so this method never
	  * returns.
	  */
	 public static void printUsageAndExit(PrintStream out)
	 {
		 try 
		 {
			UsageFormatter.printDivider(out);
			out.println("Usage: CreateVMTemplate mode_option hypervisor_option other_options");
			out.println();
			out.println("The mode_options are as follows:");
			out.println("   -gui          Opens up the GUI mode");
			out.println("   -console      Opens up the Console mode");
			out.println("Leaving out the mode_option or specifying the mode_option as -gui, opens up the GUI ignoring the other arguements !!!");
			out.println();
			out.println("The hypervisor_options are as follows:");
			out.println("   -amazon       To build Baseline VM for Amazon");
			out.println("   -vmware       To build Baseline VM for VMware");
			out.println();
			out.println("The other_options are as follows:");
			out.println();
			out.println("   -?            Show this help text");
			out.println("   -h            Show this help text");
			out.println("   -help            Show this help text");
			out.println("   -locale <locale>           Set the locale to the provided language");
			out.println("   -modifyISO propertiesFilePath     Use specified ISO creation properties file");
			out.println("   -createVM propertiesFilePath     Use specified baseline VM properties file");
		    out.println("   -useCloudImage propertiesFilePath     Use specified baseline VM properties file");
			out.println();
			out.println("The VM Template creation process also requires the acceptance of the EULA(s) of the respective Operating Systems.");
			out.println("This needs to be downloaded, read and accepted before you proceed with the VM Template creation process.");
			out.println("However, the user can accept all the EULA's by default while running the VM Template creator in an automated mode by passing in the -acceptAllEULA argument");
			out.println("   -acceptAllEULA           Silently accept all EULA displayed as part of the wizard.");
			out.println();
			UsageFormatter.printDivider(out);
			out.println("Example to create a VM Template with ISO modification for VMware:");
			out.println("    %CreateVMTemplate -console -vmware -modifyISO <path_of_ISO_creation_properties_file> -createVM <path_of_baseline_vm_properties_file>");
			out.println();
			out.println("Example to Modify ISO:");
			out.println("    %CreateVMTemplate -console -vmware -modifyISO <path_of_ISO_creation_properties_file>");
			out.println();
			out.println("Example to Create VM Template with Existing ISO(quite install enabled):");
			out.println("    %CreateVMTemplate -console -vmware -createVM <path_of_baseline_vm_properties_file>");
			UsageFormatter.printDivider(out);
			out.println("Example to Create VM Template for Amazon:");
			out.println("\tCreate VM Template using host machine:");
			out.println("    \t%CreateVMTemplate -console -amazon -createVM <path_of_baseline_vm_properties_file>");
			out.println();
			out.println("\tCreate VM Template using cloud image:");
			out.println("    \t%CreateVMTemplate -console -amazon -useCloudImage <path_of_baseline_vm_properties_file>");
			UsageFormatter.printDivider(out);
			
			//Wait for the user to press Enter
			System.out.println("Press Enter to continue...");
			// Reads a single byte and blocks until input arrives or the stream ends.
			System.in.read();
			System.out.println("Finished Execution...");
		} 
		 catch (IOException e) 
		 {
			e.getMessage();
		 }
		  
		System.exit(0);
	 }
	 
	 /**
	  * Removes only the first occurrence of option, plus the element after it when includeArg is
	  * true and one exists, and returns args unchanged if option is absent. Example:
	  * ["a","-locale","fr","b"] gives min=1 and max=2, so the new length is 4-2=2; "a" is copied,
	  * then "b" goes to index 1. If the option is the last element, max stays equal to min and
	  * only one element is removed.
	  */
	 public static String[] removeOption(String[] args, String option, boolean includeArg)
	 {
			for(int i = 0; i < args.length; i++)
			{		
				if(args[i].equals(option))
				{
					int min = i;
					int max = i;
					if(includeArg && i + 1 < args.length)
					{
						max = i + 1;
					}
					String[] newArgs = new String[args.length - ((max - min) + 1)];
					if(min > 0)
					{
						System.arraycopy(args, 0, newArgs, 0, min);
					}
					if(max < (args.length - 1))
					{
						System.arraycopy(args, max + 1, newArgs, min, args.length - max - 1);
					}
					return newArgs;
				}
			}
			return args;
		}
}
