/*
 * Plain bean of four properties, each a private field with a getter and a setter; the flag starts
 * false and the strings start null. RegistryProduct.createFileEntry makes these entries, and
 * addFileEntry puts them in a component's file list.
 */
package unnamed;

/**
 * One installed file as the product registry records it.
 */
public class RegistryFileEntry {
	private boolean enabled;
	private String type;
	private String installationPath;
	private String name;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getInstallationPath() {
		return installationPath;
	}

	public void setInstallationPath(String installationPath) {
		this.installationPath = installationPath;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
