/*
 * Lists fixed EC2 regions, each with a region name, service host name and display label. toString
 * gives the label for display, while getEndPoint resolves a constant by its Java name.
 */
package com.mirebex.ia.vapp.datastructures.enums;

public enum AWSEndPoint {
	US_EAST_1("us-east-1","ec2.us-east-1.amazonaws.com","US East (Northern Virginia) Region"),
	US_WEST_1("us-west-1","ec2.us-west-1.amazonaws.com","US West (Northern California) Region"),
	US_WEST_2("us-west-2","ec2.us-west-2.amazonaws.com","US West (Oregon) Region"),
	EU_WEST_1("eu-west-1","ec2.eu-west-1.amazonaws.com","EU (Ireland) Region"),
	AP_SOUTHEAST_1("ap-southeast-1","ec2.ap-southeast-1.amazonaws.com","Asia Pacific (Singapore) Region"),
	AP_NORTHEAST_1("ap-northeast-1","ec2.ap-northeast-1.amazonaws.com","Asia Pacific (Tokyo) Region"),
	SA_EAST_1("sa-east-1","ec2.sa-east-1.amazonaws.com","South America (Sao Paulo) Region");
	
	private String endPointName;
	private String endPointUrl;
	private String displayName;
	
	
	private AWSEndPoint(String endPointName,String endPointUrl, String displayName){
		this.endPointName=endPointName;
		this.endPointUrl=endPointUrl;
		this.displayName=displayName;
	}
	
	public String getEndPointName() {
		return endPointName;
	}
	
	/**
	 * Enum constants are single shared instances, so these setters change the value for every user
	 * of the constant in the running JVM.
	 */
	public void setEndPointName(String endPointName) {
		this.endPointName = endPointName;
	}
	
	public String getEndPointUrl() {
		return endPointUrl;
	}
	
	public void setEndPointUrl(String endPointUrl) {
		this.endPointUrl = endPointUrl;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	
	public String toString(){
		return this.displayName;
	}
	
	/**
	 * valueOf matches the constant's name, such as "US_WEST_2", not the region name or display
	 * label, and throws IllegalArgumentException for an unknown string or NullPointerException for
	 * null.
	 */
	public static AWSEndPoint getEndPoint(String presentationString){
		return AWSEndPoint.valueOf(presentationString);		
	}
	
}
