package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One installed component of a registered product: its type id (a UUID in text form), its version
 * and its files.
 */
public class RegistryComponent {
	private String typeId;
	/**
	 * The version starts empty, not null; typeId stays null until it is set.
	 */
	private String version = "";
	private List fileEntries = new ArrayList();

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public List getFileEntries() {
		// Returns the live list, so adding to it changes this component.
		return fileEntries;
	}

	public void setFileEntries(List fileEntries) {
		this.fileEntries = fileEntries;
	}
}
