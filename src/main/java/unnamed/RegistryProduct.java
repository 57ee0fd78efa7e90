package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.Enumeration;

import com.zerog.registry.UUID;

/**
 * An installed product as its registry file in the uninstaller data directory records it (a
 * java.beans XML document): its components and their files. RegistryReader reads it and
 * RegistryManager writes it back to the directory it came from.
 */
public class RegistryProduct {
	/**
	 * Shared by the reader and the writer so that both use the same file in the directory.
	 */
	public static final String FILE_NAME = "registry.xml";

	private List components = new ArrayList();
	/**
	 * Package-private and without a setter, so XMLEncoder does not write it; RegistryReader sets
	 * it after decoding.
	 */
	File directory;

	public List getComponents() {
		return components;
	}

	public void setComponents(List components) {
		this.components = components;
	}

	/** The directory the product was read from. */
	public File getDirectory() {
		return directory;
	}

	public Enumeration getComponentsOfType(UUID type) {
		Vector found = new Vector();
		for (Iterator i = components.iterator(); i.hasNext();) {
			RegistryComponent component = (RegistryComponent) i.next();
			// Matching ignores case. A null type throws; a component with a null typeId never
			// matches.
			if (type.toString().equalsIgnoreCase(component.getTypeId())) {
				found.addElement(component);
			}
		}
		// A snapshot: later changes to the component list do not show in it.
		return found.elements();
	}

	public RegistryFileEntry createFileEntry() {
		return new RegistryFileEntry();
	}

	/** Adds the entry to the component's files (the updater passes false for the flag; it is not used). */
	public void addFileEntry(RegistryFileEntry entry, RegistryComponent component, boolean shared) {
		// Appends without checking for an entry that is already there.
		component.getFileEntries().add(entry);
	}
}
