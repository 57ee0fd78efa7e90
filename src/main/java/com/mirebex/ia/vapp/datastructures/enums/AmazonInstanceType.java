/*
 * Lists EC2 instance sizes, each with a display label, a capacity text and the API type name.
 * toString and getAmazonInstanceType both work on the display label, so a label shown in a list
 * can be turned back into its constant. The API name is the value meant for calls to the service.
 */
package com.mirebex.ia.vapp.datastructures.enums;

public enum AmazonInstanceType {
	MICRO("Micro Instance","613 MB memory, Upto 2 EC2 Compute Units, EBS Storage Only","t1.micro"),
	SMALL("Small Instance","1.7 GB memory, 1 EC2 Compute Unit, EBS Storage + 160 GB Instance Storage","m1.small"),
	MEDIUM("Medium Instance","3.7 GB memory, 2 EC2 Compute Units, EBS Storage + 410 GB Instance Storage","m1.medium"),
	LARGE("Large Instance","7.5 GB memory, 4 EC2 Compute Units, EBS Storage + 850 GB Instance Storage","m1.large"),
	EXTRA_LARGE("Extra Large Instance","15 GB memory, 8 Cpu Compute Units, EBS Storage + 1690 GB Instance Storage","m1.xlarge"),
	HIGH_MEMORY_EXTRA_LARGE("High Memory Extra Large Instance","17.1 GB Memory, 6.5 EC2 Compute Units, EBS + 420 GB Instance Storage","m2.xlarge"),
	HIGH_MEMORY_DOUBLE_EXTRA_LARGE("High Memory Double Extra Large Instance","34.2 GB Memory, 13 EC2 Compute Units, EBS + 850 GB Instance Storage","m2.2xlarge"),
	HIGH_MEMORY_QUADRAPLE_EXTRA_LARGE("High Memory Quadraple Extra Large Instance","68.4 GB Memory, 26 EC2 Compute Units, EBS + 1690 GB Instance Storage","m2.4xlarge"),
	HIGH_CPU_MEDIUM("High CPU Medium Instance","1.7 GB Memory, 5 EC2 Compute Units, EBS + 350 GB Instance Storage","c1.medium"),
	HIGH_CPU_EXTRA_LARGE("High CPU Extra Large Instance","7 GB Memory, 20 EC2 Compute Units, EBS + 1690 GB Instance Storage","c1.xlarge");
	
	
	private String displayString;
	private String amazonApiName;
	private String capacitySpecification;
	
	/**
	 * Argument order differs from field order: the second argument is the capacity text and the
	 * third the API name, e.g. SMALL gets capacity "1.7 GB memory, ..." and API name "m1.small".
	 */
	private AmazonInstanceType(String displayString, String capacitySpecification, String amazonApiname){
		this.displayString=displayString;
		this.amazonApiName=amazonApiname;
		this.capacitySpecification=capacitySpecification;
	}


	public String toString(){
		return this.displayString;
	}

	public String getDisplayString() {
		return displayString;
	}


	/**
	 * Changing a display string also changes what getAmazonInstanceType matches, since that lookup
	 * compares against the current value of each constant.
	 */
	public void setDisplayString(String displayString) {
		this.displayString = displayString;
	}


	public String getAmazonApiName() {
		return amazonApiName;
	}


	public void setAmazonApiName(String amazonApiName) {
		this.amazonApiName = amazonApiName;
	}


	public String getCapacitySpecification() {
		return capacitySpecification;
	}


	public void setCapacitySpecification(String capacitySpecification) {
		this.capacitySpecification = capacitySpecification;
	}
	
	/**
	 * This is an instance method, so a call needs some constant first, e.g.
	 * MICRO.getAmazonInstanceType("Small Instance") returns SMALL. The match is exact and
	 * case-sensitive, and an unknown or null label returns null.
	 */
	public AmazonInstanceType getAmazonInstanceType(String displayString){
		for(AmazonInstanceType ait:values()){
			if(ait.getDisplayString().equals(displayString)){
				return ait;
			}
		}
		return null;
	}
	
}
