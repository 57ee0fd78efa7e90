/*
 * Builds the text of Bourne shell and expect scripts as strings for running on a Unix machine;
 * nothing is executed here. Arguments are inserted verbatim, without quoting or escaping.
 */
package com.mirebex.ia.vapp.baselinevm.amazon.workflow;

import java.util.Map;

public class AmazonBaselineVMUtil
{
	private static final String NEWLINE = "\n";

	/*
	 * Return Bourne shell script to determine path to the actual executable and install the executable, if not present already
	 */
	public static String getScriptToInstallPackageOnUnix(String programName, String variableName)
	{
		// Example: with programName "expect" and variableName "EX", the script sets EX="expect"
		// and replaces it with the first executable copy found in /bin, /usr/bin, /usr/sbin or
		// /usr/local/bin. If "$EX" is still not executable, which holds when none was found
		// because the bare name is tested relative to the working directory, it runs apt-get
		// install non-interactively.
		StringBuilder sb = new StringBuilder();
			
		sb.append("" + variableName + "=\"" + programName + "\"" + NEWLINE + "");
		sb.append("#determine " + programName + " command" + NEWLINE + "");
		sb.append("if [ -x /bin/" + programName + " ] ; then" + NEWLINE + "");
		sb.append("\t" + variableName + "=\"/bin/" + programName + "\"" + NEWLINE + "");
		sb.append("elif [ -x /usr/bin/" + programName + " ] ; then" + NEWLINE + "");
		sb.append("\t" + variableName + "=\"/usr/bin/" + programName + "\"" + NEWLINE + "");
		sb.append("elif [ -x /usr/sbin/" + programName + " ] ; then" + NEWLINE + "");
		sb.append("\t" + variableName + "=\"/usr/sbin/" + programName + "\"" + NEWLINE + "");
		sb.append("elif [ -x /usr/local/bin/" + programName + " ] ; then" + NEWLINE + "");
		sb.append("\t" + variableName + "=\"/usr/local/bin/" + programName + "\"" + NEWLINE + "");
		sb.append("fi\n");
		sb.append("if [ ! -x \"$" + variableName + "\" ] ; then" + NEWLINE + "");
		sb.append("apt-get -y --force-yes -q install " + programName + "" + NEWLINE + "");
		sb.append("fi\n");
		
		return sb.toString();
	}
	
	/**
	 * Each map entry becomes one expect/send line, in the map's iteration order; the key is the
	 * text to wait for and the value the reply. The Java "\\n" writes a literal backslash-n into
	 * the script, which expect sends as a newline. The timeout is inserted as given.
	 */
	public static String getExpectScriptForAutomateInstallation(String timeout, String program, String arguments, Map<String, String> arrParameters)
	{	
		StringBuilder sb = new StringBuilder();
		
		sb.append("#!/usr/bin/expect\n");
		sb.append("set timeout " + timeout + "\n");
		sb.append("spawn " + program + " " + arguments + "\n");
		
		for(Map.Entry<String, String> entry : arrParameters.entrySet())
		{
			sb.append("expect \"" + entry.getKey().toString() + "\" { send \"" + entry.getValue().toString() + "\\n\" }" + "\n");
		}
		
		sb.append("expect eof\n");
		
		return sb.toString();        
	}
}
