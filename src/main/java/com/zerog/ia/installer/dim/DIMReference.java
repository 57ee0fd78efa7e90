/*
 * Stores a DIM reference's name, paths, id and version, plus three Vectors holding build
 * variables, runtime variables and meta tags, and uses the name as its tree label.
 * initFromDIMReference copies all of these from another reference and gives this one its own
 * Vectors.
 */
package com.zerog.ia.installer.dim;

import java.util.Vector;

import unnamed.MirebexDimPiece;

/**
 * A reference to a developer installation manifest (DIM) placed under the OS host.
 */
public class DIMReference extends MirebexDimPiece {
	private String dimName = "";
	private String sourcePath = "";
	private String destinationPath = "";
	private String uuid = "";
	private String version = "";
	private Vector buildVariables = new Vector();
	private Vector runtimeVariables = new Vector();
	private Vector DIMMetaTags = new Vector();

	/** Takes the name, paths, id, version, variables and meta tags of another reference. */
	public void initFromDIMReference(DIMReference other) {
		// Strings cannot change, so sharing them needs no copy. The Vectors below are copied, so
		// adding or removing items in one reference leaves the other alone, although both still
		// share the item objects.
		dimName = other.dimName;
		sourcePath = other.sourcePath;
		destinationPath = other.destinationPath;
		uuid = other.uuid;
		version = other.version;
		buildVariables = new Vector(other.buildVariables);
		runtimeVariables = new Vector(other.runtimeVariables);
		DIMMetaTags = new Vector(other.DIMMetaTags);
	}

	@Override
	public String getVisualNameSelf() {
		// An empty name gives an empty tree label.
		return dimName;
	}

	public String getDimName() {
		return dimName;
	}

	public void setDimName(String dimName) {
		this.dimName = dimName;
	}

	public String getSourcePath() {
		return sourcePath;
	}

	public void setSourcePath(String sourcePath) {
		this.sourcePath = sourcePath;
	}

	public String getDestinationPath() {
		return destinationPath;
	}

	public void setDestinationPath(String destinationPath) {
		this.destinationPath = destinationPath;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public Vector getBuildVariables() {
		return buildVariables;
	}

	public void setBuildVariables(Vector buildVariables) {
		// Keeps the caller's Vector itself, unlike initFromDIMReference, which makes a copy.
		this.buildVariables = buildVariables;
	}

	public Vector getRuntimeVariables() {
		return runtimeVariables;
	}

	public void setRuntimeVariables(Vector runtimeVariables) {
		this.runtimeVariables = runtimeVariables;
	}

	public Vector getDIMMetaTags() {
		return DIMMetaTags;
	}

	public void setDIMMetaTags(Vector DIMMetaTags) {
		this.DIMMetaTags = DIMMetaTags;
	}
}
