/*
 * Holds the settings of one dependency on a component: version bounds and whether each is checked,
 * a failure message, and key-file matching. The tracked component name is what the tree shows, and
 * synchNameDependentFields keeps it in step with the failure message. getCopy gives each copy
 * bound objects of its own.
 */
package com.zerog.ia.installer;

import com.zerog.ia.installer.util.ComponentVersion;

/**
 * What a component needs of an installed component: its key file and version bounds.
 */
public class ComponentDependency extends InstallPiece implements DesignerListNode {
	private boolean checksLowerBound;
	private boolean checksUpperBound;
	private ComponentVersion lowerBoundComponentVersion = new ComponentVersion();
	private ComponentVersion upperBoundComponentVersion = new ComponentVersion();
	private String dependencyFailedMessage = "";
	private String dependencyFailedMessageVariableName = "";
	private String keyFile = "";
	private boolean matchesKeyFile;
	private String matchingKeyFileReturnVariable = "";
	private String componentName = "";

	/** Fields that carry the component's name follow a rename of the component. */
	public void synchNameDependentFields(String newComponentName) {
		// The length test stops an empty old name from matching: indexOf("") is 0, and replacing
		// "" would put the new name between every character. replace swaps each occurrence
		// literally, inside longer words too: renaming "Core" to "Base" turns "Core 2.0 needed by
		// CoreLib" into "Base 2.0 needed by BaseLib".
		if (dependencyFailedMessage.indexOf(componentName) >= 0 && componentName.length() > 0) {
			dependencyFailedMessage = dependencyFailedMessage.replace(componentName, newComponentName);
		}
		// Stored even when the message held no match, so a later rename still finds the current
		// name.
		componentName = newComponentName;
	}

	/** A copy with its own version bounds, so editing the bounds of one leaves the other as it is. */
	@Override
	public Object getCopy() {
		ComponentDependency copy = (ComponentDependency) super.getCopy();
		// Each copy gets bound objects made here, so its bounds are never the same objects as the
		// original's.
		copy.lowerBoundComponentVersion = copyOf(lowerBoundComponentVersion);
		copy.upperBoundComponentVersion = copyOf(upperBoundComponentVersion);
		return copy;
	}

	private static ComponentVersion copyOf(ComponentVersion version) {
		// Copies the four version parts, major to subrevision, into a fresh object; nothing else
		// of the source is carried over.
		ComponentVersion copy = new ComponentVersion();
		copy.setVersionMajor(version.getVersionMajor());
		copy.setVersionMinor(version.getVersionMinor());
		copy.setVersionRevision(version.getVersionRevision());
		copy.setVersionSubrevision(version.getVersionSubrevision());
		return copy;
	}

	@Override
	public String getVisualNameSelf() {
		return componentName;
	}

	public boolean canBeRemoved() {
		return true;
	}

	public boolean getChecksLowerBound() {
		return checksLowerBound;
	}

	public void setChecksLowerBound(boolean checksLowerBound) {
		this.checksLowerBound = checksLowerBound;
	}

	public boolean getChecksUpperBound() {
		return checksUpperBound;
	}

	public void setChecksUpperBound(boolean checksUpperBound) {
		this.checksUpperBound = checksUpperBound;
	}

	public ComponentVersion getLowerBoundComponentVersion() {
		return lowerBoundComponentVersion;
	}

	public void setLowerBoundComponentVersion(ComponentVersion lowerBoundComponentVersion) {
		// Stores the given object itself, so the caller and this dependency share later edits to
		// it; the upper bound setter does the same.
		this.lowerBoundComponentVersion = lowerBoundComponentVersion;
	}

	public ComponentVersion getUpperBoundComponentVersion() {
		return upperBoundComponentVersion;
	}

	public void setUpperBoundComponentVersion(ComponentVersion upperBoundComponentVersion) {
		this.upperBoundComponentVersion = upperBoundComponentVersion;
	}

	public String getDependencyFailedMessage() {
		return dependencyFailedMessage;
	}

	public void setDependencyFailedMessage(String dependencyFailedMessage) {
		this.dependencyFailedMessage = dependencyFailedMessage;
	}

	public String getDependencyFailedMessageVariableName() {
		return dependencyFailedMessageVariableName;
	}

	public void setDependencyFailedMessageVariableName(String dependencyFailedMessageVariableName) {
		this.dependencyFailedMessageVariableName = dependencyFailedMessageVariableName;
	}

	public String getKeyFile() {
		return keyFile;
	}

	public void setKeyFile(String keyFile) {
		this.keyFile = keyFile;
	}

	public boolean getMatchesKeyFile() {
		return matchesKeyFile;
	}

	public void setMatchesKeyFile(boolean matchesKeyFile) {
		this.matchesKeyFile = matchesKeyFile;
	}

	public String getMatchingKeyFileReturnVariable() {
		return matchingKeyFileReturnVariable;
	}

	public void setMatchingKeyFileReturnVariable(String matchingKeyFileReturnVariable) {
		this.matchingKeyFileReturnVariable = matchingKeyFileReturnVariable;
	}

	public String getComponentName() {
		return componentName;
	}

	public void setComponentName(String componentName) {
		// Changes only the name; unlike synchNameDependentFields it leaves the failure message as
		// it is.
		this.componentName = componentName;
	}
}
