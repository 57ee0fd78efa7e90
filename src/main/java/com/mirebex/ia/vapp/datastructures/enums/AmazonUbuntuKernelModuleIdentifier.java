/*
 * Maps each combination of Ubuntu release, processor architecture, instance backing and AWS region
 * to a fixed kernel identifier string, and lets callers look up the entries that fit a launch.
 * getAppropriateKernelIdentifier scans the constants in declaration order. It matches release,
 * architecture and region by equality, then keeps only "ebs" or "instance-store" entries,
 * depending on the ebsBacked flag. The fields have public setters, so the table is shared, mutable
 * state: a change made through any setter alters what every later lookup and toString call sees
 * for the rest of the run.
 */
package com.mirebex.ia.vapp.datastructures.enums;

import java.util.ArrayList;
import java.util.List;

public enum AmazonUbuntuKernelModuleIdentifier {

	/**
	 * Each region has four entries per release: amd64 and i386, each with "ebs" and with
	 * "instance-store" backing. The two backings of one region and architecture carry the same
	 * identifier string.
	 */
	precise_ap_northeast_1_amd64_ebs (AWSEndPoint.AP_NORTHEAST_1, "precise", "amd64", "ebs", "aki-ee5df7ef"),
	precise_ap_northeast_1_i386_ebs (AWSEndPoint.AP_NORTHEAST_1, "precise", "i386", "ebs", "aki-ec5df7ed"),
	precise_ap_northeast_1_amd64_instanceStore (AWSEndPoint.AP_NORTHEAST_1, "precise", "amd64", "instance-store", "aki-ee5df7ef"),
	precise_ap_northeast_1_i386_instanceStore (AWSEndPoint.AP_NORTHEAST_1, "precise", "i386", "instance-store", "aki-ec5df7ed"),
	precise_ap_southeast_1_amd64_ebs (AWSEndPoint.AP_SOUTHEAST_1, "precise", "amd64", "ebs", "aki-aa225af8"),
	precise_ap_southeast_1_i386_ebs (AWSEndPoint.AP_SOUTHEAST_1, "precise", "i386", "ebs", "aki-a4225af6"),
	precise_ap_southeast_1_amd64_instanceStore (AWSEndPoint.AP_SOUTHEAST_1, "precise", "amd64", "instance-store", "aki-aa225af8"),
	precise_ap_southeast_1_i386_instanceStore (AWSEndPoint.AP_SOUTHEAST_1, "precise", "i386", "instance-store", "aki-a4225af6"),
	precise_eu_west1_amd64_ebs (AWSEndPoint.EU_WEST_1, "precise", "amd64", "ebs", "aki-62695816"),
	precise_eu_west1_i386_ebs (AWSEndPoint.EU_WEST_1, "precise", "i386", "ebs", "aki-64695810"),
	precise_eu_west1_amd64_instanceStore (AWSEndPoint.EU_WEST_1, "precise", "amd64", "instance-store", "aki-62695816"),
	precise_eu_west1_i386_instanceStore (AWSEndPoint.EU_WEST_1, "precise", "i386", "instance-store", "aki-64695810"),
	precise_sa_east1_amd64_ebs (AWSEndPoint.SA_EAST_1, "precise", "amd64", "ebs", "aki-cc3ce3d1"),
	precise_sa_east1_i386_ebs (AWSEndPoint.SA_EAST_1, "precise", "i386", "ebs", "aki-bc3ce3a1"),
	precise_sa_east1_amd64_instanceStore (AWSEndPoint.SA_EAST_1, "precise", "amd64", "instance-store", "aki-cc3ce3d1"),
	precise_sa_east1_i386_instanceStore (AWSEndPoint.SA_EAST_1, "precise", "i386", "instance-store", "aki-bc3ce3a1"),
	/**
	 * The "ebs-hvm-cluster" entries are never returned by getAppropriateKernelIdentifier, which
	 * keeps only the backings "ebs" and "instance-store". They are reachable only by naming the
	 * constant directly.
	 */
	precise_us_east_1_amd64_ebs_hvm_cluster (AWSEndPoint.US_EAST_1, "precise", "amd64", "ebs-hvm-cluster", ""),
	precise_us_east_1_amd64_ebs (AWSEndPoint.US_EAST_1, "precise", "amd64", "ebs", "aki-825ea7eb"),
	precise_us_east_1_i386_ebs (AWSEndPoint.US_EAST_1, "precise", "i386", "ebs", "aki-805ea7e9"),
	precise_us_east_1_amd64_instanceStore (AWSEndPoint.US_EAST_1, "precise", "amd64", "instance-store", "aki-825ea7eb"),
	precise_us_east_1_i386_instanceStore (AWSEndPoint.US_EAST_1, "precise", "i386", "instance-store", "aki-805ea7e9"),
	precise_us_west1_amd64_ebs (AWSEndPoint.US_WEST_1, "precise", "amd64", "ebs", "aki-8d396bc8"),
	precise_us_west1_i386_ebs (AWSEndPoint.US_WEST_1, "precise", "i386", "ebs", "aki-83396bc6"),
	precise_us_west1_amd64_instanceStore (AWSEndPoint.US_WEST_1, "precise", "amd64", "instance-store", "aki-8d396bc8"),
	precise_us_west1_i386_instanceStore (AWSEndPoint.US_WEST_1, "precise", "i386", "instance-store", "aki-83396bc6"),
	precise_us_west2_amd64_ebs (AWSEndPoint.US_WEST_2, "precise", "amd64", "ebs", "aki-98e26fa8"),
	precise_us_west2_i386_ebs (AWSEndPoint.US_WEST_2, "precise", "i386", "ebs", "aki-c2e26ff2"),
	precise_us_west2_amd64_instanceStore (AWSEndPoint.US_WEST_2, "precise", "amd64", "instance-store", "aki-98e26fa8"),
	precise_us_west2_i386_instanceStore (AWSEndPoint.US_WEST_2, "precise", "i386", "instance-store", "aki-c2e26ff2"),

	/**
	 * The oneiric block repeats the precise identifiers region for region. Constant names are
	 * spelled differently across the two blocks (eu_west1 against eu_west_1, hvm_cluster against
	 * hvmcluster). Lookups don't depend on this, because they compare field values, not names.
	 */
	oneiric_ap_northeast_1_amd64_ebs (AWSEndPoint.AP_NORTHEAST_1, "oneiric", "amd64", "ebs", "aki-ee5df7ef"),
	oneiric_ap_northeast_1_i386_ebs (AWSEndPoint.AP_NORTHEAST_1, "oneiric", "i386", "ebs", "aki-ec5df7ed"),
	oneiric_ap_northeast_1_amd64_instanceStore (AWSEndPoint.AP_NORTHEAST_1, "oneiric", "amd64", "instance-store", "aki-ee5df7ef"),
	oneiric_ap_northeast_1_i386_instanceStore (AWSEndPoint.AP_NORTHEAST_1, "oneiric", "i386", "instance-store", "aki-ec5df7ed"),
	oneiric_ap_southeast_1_amd64_ebs (AWSEndPoint.AP_SOUTHEAST_1, "oneiric", "amd64", "ebs", "aki-aa225af8"),
	oneiric_ap_southeast_1_i386_ebs (AWSEndPoint.AP_SOUTHEAST_1, "oneiric", "i386", "ebs", "aki-a4225af6"),
	oneiric_ap_southeast_1_amd64_instanceStore (AWSEndPoint.AP_SOUTHEAST_1, "oneiric", "amd64", "instance-store", "aki-aa225af8"),
	oneiric_ap_southeast_1_i386_instanceStore (AWSEndPoint.AP_SOUTHEAST_1, "oneiric", "i386", "instance-store", "aki-a4225af6"),
	oneiric_eu_west_1_amd64_ebs (AWSEndPoint.EU_WEST_1, "oneiric", "amd64", "ebs", "aki-62695816"),
	oneiric_eu_west_1_i386_ebs (AWSEndPoint.EU_WEST_1, "oneiric", "i386", "ebs", "aki-64695810"),
	oneiric_eu_west_1_amd64_instanceStore (AWSEndPoint.EU_WEST_1, "oneiric", "amd64", "instance-store", "aki-62695816"),
	oneiric_eu_west_1_i386_instanceStore (AWSEndPoint.EU_WEST_1, "oneiric", "i386", "instance-store", "aki-64695810"),
	oneiric_sa_east_1_amd64_ebs (AWSEndPoint.SA_EAST_1, "oneiric", "amd64", "ebs", "aki-cc3ce3d1"),
	oneiric_sa_east_1_i386_ebs (AWSEndPoint.SA_EAST_1, "oneiric", "i386", "ebs", "aki-bc3ce3a1"),
	oneiric_sa_east_1_amd64_instanceStore (AWSEndPoint.SA_EAST_1, "oneiric", "amd64", "instance-store", "aki-cc3ce3d1"),
	oneiric_sa_east_1_i386_instanceStore (AWSEndPoint.SA_EAST_1, "oneiric", "i386", "instance-store", "aki-bc3ce3a1"),
	oneiric_us_east_1_amd64_ebs_hvmcluster (AWSEndPoint.US_EAST_1, "oneiric", "amd64", "ebs-hvm-cluster", ""),
	oneiric_us_east_1_amd64_ebs (AWSEndPoint.US_EAST_1, "oneiric", "amd64", "ebs", "aki-825ea7eb"),
	oneiric_us_east_1_i386_ebs (AWSEndPoint.US_EAST_1, "oneiric", "i386", "ebs", "aki-805ea7e9"),
	oneiric_us_east_1_amd64_instanceStore (AWSEndPoint.US_EAST_1, "oneiric", "amd64", "instance-store", "aki-825ea7eb"),
	oneiric_us_east_1_i386_instanceStore (AWSEndPoint.US_EAST_1, "oneiric", "i386", "instance-store", "aki-805ea7e9"),
	oneiric_us_west_1_amd64_ebs (AWSEndPoint.US_WEST_1, "oneiric", "amd64", "ebs", "aki-8d396bc8"),
	oneiric_us_west_1_i386_ebs (AWSEndPoint.US_WEST_1, "oneiric", "i386", "ebs", "aki-83396bc6"),
	oneiric_us_west_1_amd64_instanceStore (AWSEndPoint.US_WEST_1, "oneiric", "amd64", "instance-store", "aki-8d396bc8"),
	oneiric_us_west_1_i386_instanceStore (AWSEndPoint.US_WEST_1, "oneiric", "i386", "instance-store", "aki-83396bc6"),
	oneiric_us_west_2_amd64_ebs (AWSEndPoint.US_WEST_2, "oneiric", "amd64", "ebs", "aki-98e26fa8"),
	oneiric_us_west_2_i386_ebs (AWSEndPoint.US_WEST_2, "oneiric", "i386", "ebs", "aki-c2e26ff2"),
	oneiric_us_west_2_amd64_instanceStore (AWSEndPoint.US_WEST_2, "oneiric", "amd64", "instance-store", "aki-98e26fa8"),
	oneiric_us_west_2_i386_instanceStore (AWSEndPoint.US_WEST_2, "oneiric", "i386", "instance-store", "aki-c2e26ff2");
	
	/**
	 * Holds the AWSEndPoint passed first to the constructor, and is compared by equals against the
	 * region argument of the lookup.
	 */
	private AWSEndPoint availabilityZone;
	private String architecture;
	private String instanceBacking;
	private String ubuntuReleaseName;
	private String kernelModuleIdentifier;
	
	/**
	 * Parameters arrive as region, release, architecture, backing, identifier, which is the order
	 * every constant above uses. The field declarations and toString use a different order, so
	 * check positions when adding entries.
	 */
	AmazonUbuntuKernelModuleIdentifier(AWSEndPoint az, String ubuntuReleaseName, String arch, String instanceBacking, String kernelModuleIdentifier) {
		this.availabilityZone = az;
		this.architecture = arch;
		this.instanceBacking = instanceBacking;
		this.ubuntuReleaseName = ubuntuReleaseName;
		this.kernelModuleIdentifier = kernelModuleIdentifier;
	}
	
	/**
	 * Default regional parameter is us-east-1.
	 */
	public static List<AmazonUbuntuKernelModuleIdentifier> getAppropriateKernelIdentifier(String ubuntuReleaseName, String architecture, boolean ebsBacked) {
		// Delegates with AWSEndPoint.US_EAST_1. For example, ("precise", "amd64", true) yields a
		// list holding only precise_us_east_1_amd64_ebs, since the hvm-cluster entry of the same
		// release and architecture fails the backing test.
		return getAppropriateKernelIdentifier(ubuntuReleaseName, architecture, ebsBacked, AWSEndPoint.US_EAST_1);
	}
	
	/**
	 * Returns a new list on each call, in declaration order. With the constants as declared it
	 * holds at most one entry, because each release, architecture, region and backing combination
	 * appears once. An unknown release or architecture gives an empty list rather than null, and
	 * so does a null one, since String.equals(null) is false.
	 */
	public static List<AmazonUbuntuKernelModuleIdentifier> getAppropriateKernelIdentifier(String ubuntuReleaseName, String architecture, boolean ebsBacked, AWSEndPoint region) {
		List<AmazonUbuntuKernelModuleIdentifier> kernelIdentifiers = new ArrayList<AmazonUbuntuKernelModuleIdentifier>();
		for(AmazonUbuntuKernelModuleIdentifier moduleIdentifier : values()) {
			// Matching is exact and case-sensitive: "AMD64" or "Precise" match nothing.
			if(moduleIdentifier.getUbuntuReleaseName().equals(ubuntuReleaseName) && moduleIdentifier.getArchitecture().equals(architecture) && moduleIdentifier.getAvailabilityZone().equals(region)) {
				// The two backing tests exclude each other, so one entry is added at most once.
				// Entries with any other backing are skipped whatever the flag.
				if(moduleIdentifier.getInstanceBacking().equals("instance-store") && !ebsBacked) {
					kernelIdentifiers.add(moduleIdentifier);
				}
				if(moduleIdentifier.getInstanceBacking().equals("ebs") && ebsBacked) {
					kernelIdentifiers.add(moduleIdentifier);
				}
			}
		}
		return kernelIdentifiers;
	}

	public AWSEndPoint getAvailabilityZone() {
		return availabilityZone;
	}

	/**
	 * A setter on an enum constant changes the single shared instance, so a call here also changes
	 * which entries later lookups return.
	 */
	public void setAvailabilityZone(AWSEndPoint availabilityZone) {
		this.availabilityZone = availabilityZone;
	}

	public String getArchitecture() {
		return architecture;
	}

	public void setArchitecture(String architecture) {
		this.architecture = architecture;
	}

	public String getInstanceBacking() {
		return instanceBacking;
	}

	public void setInstanceBacking(String instanceBacking) {
		this.instanceBacking = instanceBacking;
	}

	public String getUbuntuReleaseName() {
		return ubuntuReleaseName;
	}

	public void setUbuntuReleaseName(String ubuntuReleaseName) {
		this.ubuntuReleaseName = ubuntuReleaseName;
	}

	public String getKernelModuleIdentifier() {
		return kernelModuleIdentifier;
	}

	public void setKernelModuleIdentifier(String kernelModuleIdentifier) {
		this.kernelModuleIdentifier = kernelModuleIdentifier;
	}
	
	/**
	 * Joins region, architecture, backing, release and identifier with slashes. For example, the
	 * amd64 ebs precise entry in US_EAST_1 gives the region's own text followed by
	 * "/amd64/ebs/precise/aki-825ea7eb".
	 */
	public String toString() {
		return this.availabilityZone + "/" + this.architecture + "/" + this.instanceBacking + "/" + this.ubuntuReleaseName + "/" + this.kernelModuleIdentifier;
	}
}
