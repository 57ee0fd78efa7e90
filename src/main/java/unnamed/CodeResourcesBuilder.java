/*
 * Builds an in-memory property-list tree rooted at a plist element with version 1.0 and writes it
 * to a file. The tree holds one top-level dict with the keys files, files2, rules and rules2.
 * buildResourceRules must run first. It creates the root, the two empty file dictionaries and the
 * fixed rule dictionaries, and keeps filesDict and files2Dict pointing into the tree so
 * addFileEntry and addFiles2Entry can append pairs later. writeToFile serializes rootDict through
 * XmlWriter; calling it or the add methods before buildResourceRules dereferences a null field.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;

public class CodeResourcesBuilder {
	/**
	 * DOM document with a plist doctype, set by createDoctype; the bytes written by writeToFile
	 * come from the rootDict tree.
	 */
	private Document document;
	/**
	 * Outermost plist element; null until buildResourceRules runs.
	 */
	private XmlElement rootDict;
	/**
	 * Value dict under the files key, kept so entries can be appended after the rules are built.
	 */
	private XmlElement filesDict;
	/**
	 * Value dict under the files2 key, filled through addFiles2Entry.
	 */
	private XmlElement files2Dict;

	/**
	 * 	<dict>
	 * 		<key>files</key>
	 * 		<dict>
	 *		...
	 *  	</dict>
	 *  	<key>files2</key>
	 *  	<dict>
	 *  	...
	 *  	</dict>
	 *  	<key>rules</key>
	 *  	...
	 *  	<key>rules2</key>
	 *  	...
	 *  </dict>
	 */
	public void buildResourceRules(){

		// Sets the document and doctype fields as a side effect.
		createDoctype();

		// A new rootDict is created on each call, so calling buildResourceRules again starts a
		// fresh tree and drops entries added before.
		initRootDict();

		// A plist dict is a flat sequence where each key element is immediately followed by its
		// value element, so the addChild calls below must keep that alternation.
		XmlElement a0 = new XmlElement("dict");

		XmlElement a1 = new XmlElement("key");
		a1.setText("files");
		a0.addChild(a1);

		filesDict = new XmlElement("dict");
		a0.addChild(filesDict);

		a1 = new XmlElement("key");
		a1.setText("files2");
		a0.addChild(a1);

		files2Dict = new XmlElement("dict");
		a0.addChild(files2Dict);

		// Appending after files2 gives the key order files, files2, rules, rules2.
		addRules(a0);
		addRules2(a0);

		rootDict.addChild(a0);
	}

	/**
	 *  <key>rules2</key>
	 *  <dict>
	 *  ...
	 *  </dict>
	 * @param a0
	 */
	private void addRules2(XmlElement a0) {
		// Each rule is a regex key followed either by a dict of flags (omit, nested, optional)
		// plus a real weight, or by a bare true element.
		XmlElement a1 = new XmlElement("key");
		a1.setText("rules2");
		a0.addChild(a1);

		a1 = new XmlElement("dict");
		XmlElement a2 = new XmlElement("key");
		// Backslashes are doubled for the Java literal, so the written key is .*\.dSYM($|/), which
		// matches a .dSYM name at the end of the path or followed by a slash.
		a2.setText(".*\\.dSYM($|/)");
		a1.addChild(a2);

		a2 = new XmlElement("dict");
		XmlElement a3 = new XmlElement("key");
		a3.setText("weight");
		a2.addChild(a3);
		a3 = new XmlElement("real");
		a3.setText("11");
		a2.addChild(a3);
		a1.addChild(a2);

		a2 = new XmlElement("key");
		a2.setText("^(.*/)?\\.DS_Store$");
		a1.addChild(a2);

		a2 = new XmlElement("dict");
		a3 = new XmlElement("key");
		a3.setText("omit");
		a2.addChild(a3);
		a3 = new XmlElement("true");
		a2.addChild(a3);
		a3 = new XmlElement("key");
		a3.setText("weight");
		a2.addChild(a3);
		a3 = new XmlElement("real");
		a3.setText("2000");
		a2.addChild(a3);
		a1.addChild(a2);

		a2 = new XmlElement("key");
		// The ^ anchor limits this to top-level directories; for example Frameworks/x matches,
		// while Resources/Frameworks/x does not.
		a2.setText("^(Frameworks|SharedFrameworks|PlugIns|Plug-ins|XPCServices|Helpers|MacOS|Library/(Automator|Spotlight|LoginItems))/");
		a1.addChild(a2);

		a2 = new XmlElement("dict");
		a3 = new XmlElement("key");
		a3.setText("nested");
		a2.addChild(a3);
		a3 = new XmlElement("true");
		a2.addChild(a3);
		a3 = new XmlElement("key");
		a3.setText("weight");
		a2.addChild(a3);
		a3 = new XmlElement("real");
		a3.setText("10");
		a2.addChild(a3);
		a1.addChild(a2);

		a2 = new XmlElement("key");
		a2.setText("^.*");
		a1.addChild(a2);

		// Here the value is a bare true rather than a flag dict, so ^.* carries no weight entry.
		a2 = new XmlElement("true");
		a1.addChild(a2);

		a2 = new XmlElement("key");
		a2.setText("^Info\\.plist$");
		a1.addChild(a2);

		a2 = new XmlElement("dict");
		a3 = new XmlElement("key");
		a3.setText("omit");
		a2.addChild(a3);
		a3 = new XmlElement("true");
		a2.addChild(a3);
		a3 = new XmlElement("key");
		a3.setText("weight");
		a2.addChild(a3);
		a3 = new XmlElement("real");
		a3.setText("20");
		a2.addChild(a3);
		a1.addChild(a2);

		a2 = new XmlElement("key");
		a2.setText("^PkgInfo$");
		a1.addChild(a2);

		a2 = new XmlElement("dict");
		a3 = new XmlElement("key");
		a3.setText("omit");
		a2.addChild(a3);
		a3 = new XmlElement("true");
		a2.addChild(a3);
		a3 = new XmlElement("key");
		a3.setText("weight");
		a2.addChild(a3);
		a3 = new XmlElement("real");
		a3.setText("20");
		a2.addChild(a3);
		a1.addChild(a2);

		a2 = new XmlElement("key");
		a2.setText("^Resources/");
		a1.addChild(a2);

		a2 = new XmlElement("dict");
		a3 = new XmlElement("key");
		a3.setText("weight");
		a2.addChild(a3);
		a3 = new XmlElement("real");
		a3.setText("20");
		a2.addChild(a3);
		a1.addChild(a2);

		a2 = new XmlElement("key");
		a2.setText("^Resources/.*\\.lproj/");
		a1.addChild(a2);

		a2 = new XmlElement("dict");
		a3 = new XmlElement("key");
		a3.setText("optional");
		a2.addChild(a3);
		a3 = new XmlElement("true");
		a2.addChild(a3);
		a3 = new XmlElement("key");
		a3.setText("weight");
		a2.addChild(a3);
		a3 = new XmlElement("real");
		a3.setText("1000");
		a2.addChild(a3);
		a1.addChild(a2);

		a2 = new XmlElement("key");
		a2.setText("^Resources/.*\\.lproj/locversion.plist$");
		a1.addChild(a2);

		a2 = new XmlElement("dict");
		a3 = new XmlElement("key");
		a3.setText("omit");
		a2.addChild(a3);
		a3 = new XmlElement("true");
		a2.addChild(a3);
		a3 = new XmlElement("key");
		a3.setText("weight");
		a2.addChild(a3);
		a3 = new XmlElement("real");
		a3.setText("1100");
		a2.addChild(a3);
		a1.addChild(a2);

		a2 = new XmlElement("key");
		// Matches paths with no slash, i.e. entries directly at the top level such as PkgInfo,
		// marking them nested with weight 10.
		a2.setText("^[^/]+$");
		a1.addChild(a2);

		a2 = new XmlElement("dict");
		a3 = new XmlElement("key");
		a3.setText("nested");
		a2.addChild(a3);
		a3 = new XmlElement("true");
		a2.addChild(a3);
		a3 = new XmlElement("key");
		a3.setText("weight");
		a2.addChild(a3);
		a3 = new XmlElement("real");
		a3.setText("10");
		a2.addChild(a3);
		a1.addChild(a2);

		a2 = new XmlElement("key");
		a2.setText("^embedded\\.provisionprofile$");
		a1.addChild(a2);

		a2 = new XmlElement("dict");
		a3 = new XmlElement("key");
		a3.setText("weight");
		a2.addChild(a3);
		a3 = new XmlElement("real");
		a3.setText("20");
		a2.addChild(a3);
		a1.addChild(a2);

		a2 = new XmlElement("key");
		a2.setText("^version\\.plist$");
		a1.addChild(a2);

		a2 = new XmlElement("dict");
		a3 = new XmlElement("key");
		a3.setText("weight");
		a2.addChild(a3);
		a3 = new XmlElement("real");
		a3.setText("20");
		a2.addChild(a3);
		a1.addChild(a2);

		// The finished rules2 dict is attached right after its key, keeping a0's key/value
		// pairing.
		a0.addChild(a1);
	}

	/**
	 *  <key>rules</key>
	 *  <dict>
	 *  	<key>^Resources/</key>
	 *  	<true/>
	 *  	<key>^Resources/.*\.lproj/</key>
	 *  	<dict>
	 *   		<key>optional</key>
	 *   		<true/>
	 *   		<key>weight</key>
	 *   		<real>1000</real>
	 *   	</dict>
	 *  	<key>^Resources//.*\.lproj//locversion.plist$</key>
	 *  	<dict>
	 *   		<key>omit</key>
	 *   		<true/>
	 *   		<key>weight</key>
	 *   		<real>1100</real>
	 *   	</dict>
	 *  	<key>^version.plist$</key>
	 *  	<true/>
	 *  </dict>
	 * @param a0
	 */
	private void addRules(XmlElement a0) {
		// Shorter rule set than rules2: two patterns map to a bare true, two to a dict with a flag
		// and a real weight.
		XmlElement a1 = new XmlElement("key");
		a1.setText("rules");
		a0.addChild(a1);

		a1 = new XmlElement("dict");
		XmlElement a2 = new XmlElement("key");
		a2.setText("^Resources/");
		a1.addChild(a2);

		a2 = new XmlElement("true");
		a2.setText("");
		a1.addChild(a2);

		a2 = new XmlElement("key");
		a2.setText("^Resources/.*\\.lproj/");
		a1.addChild(a2);

		a2 = new XmlElement("dict");
		XmlElement a3 = new XmlElement("key");
		a3.setText("optional");
		a2.addChild(a3);
		a3 = new XmlElement("true");
		a3.setText("");
		a2.addChild(a3);
		a3 = new XmlElement("key");
		a3.setText("weight");
		a2.addChild(a3);
		a3 = new XmlElement("real");
		a3.setText("1000");
		a2.addChild(a3);
		a1.addChild(a2);

		a2 = new XmlElement("key");
		a2.setText("^Resources//.*\\.lproj//locversion.plist$");
		a1.addChild(a2);

		a2 = new XmlElement("dict");
		a3 = new XmlElement("key");
		a3.setText("omit");
		a2.addChild(a3);
		a3 = new XmlElement("true");
		a3.setText("");
		a2.addChild(a3);
		a3 = new XmlElement("key");
		a3.setText("weight");
		a2.addChild(a3);
		a3 = new XmlElement("real");
		a3.setText("1100");
		a2.addChild(a3);
		a1.addChild(a2);

		a2 = new XmlElement("key");
		a2.setText("^version.plist$");
		a1.addChild(a2);

		a2 = new XmlElement("true");
		a2.setText("");
		a1.addChild(a2);

		a0.addChild(a1);
	}

	/**
	 * set the DOCTYPE of XML file
	 * @return the created plist doctype
	 */
	private DocumentType createDoctype() {
		// Builds a DOM document whose root is plist and whose doctype carries the plist public and
		// system identifiers; initRootDict repeats the same identifiers on the XmlElement tree, so
		// both must change together.
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
 		DocumentBuilder documentbuilder = null;

		try {
			documentbuilder = documentBuilderFactory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		DOMImplementation domimplementation = documentbuilder.getDOMImplementation();

		doctype = domimplementation.createDocumentType
					("plist", "-//Apple//DTD PLIST 1.0//EN", "http://www.apple.com/DTDs/PropertyList-1.0.dtd");

		// An empty namespace URI with qualified name plist makes plist the document element.
		document = domimplementation.createDocument("", "plist", doctype);

		return doctype;
	}

	private DocumentType doctype;

	/**
	 * set root node <plist version="1.0">
	 */
	private void initRootDict(){
		rootDict= new XmlElement("plist");
		rootDict.setAttribute("version", "1.0");
		rootDict.setOutputMode(XmlOutputMode.STANDARD);
		// Same identifiers as createDoctype, so the written file declares the plist doctype.
		rootDict.setDocType("plist", "-//Apple//DTD PLIST 1.0//EN", "http://www.apple.com/DTDs/PropertyList-1.0.dtd");
	}

	public void addFileEntry(String key, String value){
		 // Appends a key and a data element to files. Entries keep call order, and a repeated key
		 // is added as a second pair rather than replacing the first. The value text is set
		 // unchanged, so it must already be in the form a data element holds.
		 XmlElement a0 = new XmlElement("key");
		 a0.setText(key);
		 filesDict.addChild(a0);

		 a0 = new XmlElement("data");
		 a0.setText(value);
		 filesDict.addChild(a0);
	}

	public void addFiles2Entry(String key, String value){
		 // Same as addFileEntry but appends to files2Dict.
		 XmlElement a0 = new XmlElement("key");
		 a0.setText(key);
		 files2Dict.addChild(a0);

		 a0 = new XmlElement("data");
		 a0.setText(value);
		 files2Dict.addChild(a0);
	}

	public void writeToFile(File fileto){
		DOMSource domSource = new DOMSource(document);
		TransformerFactory transFactory = TransformerFactory.newInstance();
		FileOutputStream outputStream = null;
		try {
			// Creating the stream truncates any existing file. If the file cannot be opened, the
			// error is rethrown unchecked and nothing is written.
			outputStream = new FileOutputStream(fileto);
			// Writes the XmlElement tree from rootDict, so the version attribute and doctype come
			// from initRootDict.
			XmlWriter.write(rootDict, outputStream);
		} catch (FileNotFoundException e) {
			throw new RuntimeException(e);
		}finally{
			// The stream is null only when opening failed; otherwise it is flushed and closed even
			// if writing throws, and an IOException from flush or close is discarded.
			if(outputStream!=null){
				try {
					outputStream.flush();
					outputStream.close();
				} catch (IOException e) {
				}
			}
		}

	}
}
