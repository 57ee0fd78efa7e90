/*
 * Fixed table of EC2 regions, each constant pairing a region code, the EC2 service host for that
 * region and a human-readable label. Callers pick a constant and read whichever of the three
 * strings they need through the getters. The setters overwrite fields on the shared enum constant,
 * so a change is seen by every holder of that constant for the rest of the run.
 */
package com.zerog.ia.auto.project.vapp.enums;

import com.zerog.ia.auto.project.JavaEnum;

public enum AWSEndPoint implements JavaEnum {

    /**
     * Declaration order fixes ordinal() and values() order, e.g. US_EAST_1 has ordinal 0 and
     * SA_EAST_1 has ordinal 6.
     */
    US_EAST_1("us-east-1", "ec2.us-east-1.amazonaws.com", "US East (Northern Virginia)"), US_WEST_1("us-west-1",
            "ec2.us-west-1.amazonaws.com", "US West (Northern California) Region"), US_WEST_2("us-west-2",
                    "ec2.us-west-2.amazonaws.com", "US West (Oregon) Region"), EU_WEST_1("eu-west-1",
                            "ec2.eu-west-1.amazonaws.com", "EU (Ireland) Region"), AP_SOUTHEAST_1("ap-southeast-1",
                                    "ec2.ap-southeast-1.amazonaws.com",
                                    "Asia Pacific (Singapore) Region"), AP_NORTHEAST_1("ap-northeast-1",
                                            "ec2.ap-northeast-1.amazonaws.com",
                                            "Asia Pacific (Tokyo) Region"), SA_EAST_1("sa-east-1",
                                                    "ec2.sa-east-1.amazonaws.com",
                                                    "South America (Sao Paulo) Region");

    private String endPointName;
    /**
     * Host name only; no scheme or path is stored with it.
     */
    private String endPointUrl;
    private String displayName;

    /**
     * Enum constructors are implicitly private and run once per constant when the class is
     * initialised.
     */
    private AWSEndPoint(String endPointName, String endPointUrl, String displayName) {
        this.endPointName = endPointName;
        this.endPointUrl = endPointUrl;
        this.displayName = displayName;
    }

    /**
     * @return the endPointName
     */
    public String getEndPointName() {
        return endPointName;
    }

    /**
     * @param endPointName the endPointName to set
     */
    public void setEndPointName(String endPointName) {
        this.endPointName = endPointName;
    }

    /**
     * @return the endPointUrl
     */
    public String getEndPointUrl() {
        return endPointUrl;
    }

    /**
     * @param endPointUrl the endPointUrl to set
     */
    public void setEndPointUrl(String endPointUrl) {
        this.endPointUrl = endPointUrl;
    }

    /**
     * @return the displayName
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * @param displayName the displayName to set
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
