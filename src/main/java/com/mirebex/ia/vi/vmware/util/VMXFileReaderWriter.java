/*
 * Reads and writes VMX-style text files as an ordered list of key/value properties, one key =
 * "value" line each. readVMXFile splits each line at its first '=' and strips the surrounding
 * quotes. The writers emit the same layout in list order, and can drop listed keys or rewrite
 * values. Lines without '=' are not carried through a read and write.
 */
package com.mirebex.ia.vi.vmware.util;

import com.zerog.util.ZGUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class VMXFileReaderWriter {

	/**
	 * Write a VMX File.
	 * @param path
	 * @param properties
	 * @param keysToSkip<br>
	 * 			A Way to skip writing certain properties of a VMX File
	 * @throws Exception
	 */

	public static void writeVMXFileSkippingSpecifiedKeys(File path, List<VMXProperty> properties, List<String> keysToSkip) throws Exception{
		if (path==null){
			throw new Exception("Null path to write");
		}

		if (path.exists()==false) {
			path.createNewFile();
		}
		// FileWriter with append false replaces any existing content, and, like the reader, it
		// uses the platform default charset.
		BufferedWriter buffer = new BufferedWriter(new FileWriter(path, false));

		for (VMXProperty property : properties) {
			// A key is skipped only on an exact, case-sensitive match, since List.contains
			// compares with String.equals.
			if (keysToSkip.contains(property.getKey()))
				continue;
			buffer.write(property.getKey() + " = " + "\"" + property.getValue() + "\"");
			buffer.newLine();
		}
		buffer.close();
	} // end of writeVMXFileSkippingSpecifiedKeys
	

	public static void writeVMXFileSkippingSpecifiedKeysAndReplacingValues(File path, List<VMXProperty> properties, List<String> keysToSkip, String stringToReplace, String replacingString) throws Exception{
		if (path==null){
			throw new Exception("Null path to write");
		}

		if (path.exists()==false) {
			path.createNewFile();
		}
		BufferedWriter buffer = new BufferedWriter(new FileWriter(path, false));

		for (VMXProperty property : properties) {
			if (keysToSkip.contains(property.getKey()))
				continue;
			// Each kept value goes through ZGUtil.replaceAll with stringToReplace and
			// replacingString before it is quoted; keys are written unchanged.
			String value=ZGUtil.replaceAll(property.getValue(), stringToReplace, replacingString);
			
			buffer.write(property.getKey() + " = " + "\"" + value + "\"");
			buffer.newLine();
		}
		buffer.close();
	} // end of writeVMXFileSkippingSpecifiedKeysAndReplacingValues

	public static void writeVMXFile(File path, List<VMXProperty> properties) throws Exception {
		// An empty skip list writes every property.
		writeVMXFileSkippingSpecifiedKeys(path,properties, new ArrayList<String>());
	}

	
	public static List<VMXProperty> readVMXFile(File path) throws Exception {
		if (path == null || !path.exists()) {
			throw new Exception("Can not read VMX File");
		}
		List<VMXProperty> properties = new ArrayList<VMXProperty>();
		FileInputStream fstream =  new FileInputStream(path);
		DataInputStream in = new DataInputStream(fstream);
		BufferedReader br = new BufferedReader(new InputStreamReader(in));
		String strLine;
		// Read File Line By Line
		while ((strLine = br.readLine()) != null)   {
			// Lines with no '=', such as blank ones, are dropped. Splitting at the first '=' keeps
			// later ones in the value: a = "x=y" gives key a and value x=y.
			int index = strLine.indexOf('=');
			if (index<0) 
				continue;
			String key = strLine.substring(0, index).trim();
			String value= strLine.substring(index+1).trim();
			// A quote is removed from each end independently, so "abc yields abc and an unquoted
			// value stays as it is.
			if (value.startsWith("\"")) {
				value=value.substring(1);
			}
			if (value.endsWith("\"")) {
				value = value.substring(0, value.length()-1);
			}
			VMXProperty property = new VMXProperty(key, value);
			properties.add(property);
		}
        //Close the input stream
		in.close();
		return properties;
	}

}
