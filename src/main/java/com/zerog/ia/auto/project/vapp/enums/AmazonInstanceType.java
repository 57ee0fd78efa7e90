/*
 * Catalogue of EC2 instance sizes, each constant holding a display label, a free-text capacity
 * summary and the API type name such as "m1.small". Only the API name is in the form EC2 uses to
 * name instance types; the other two strings are text for people to read. Fields are mutable
 * through setters, and since each constant is a single shared instance, a set call changes the
 * value for every caller.
 */
package com.zerog.ia.auto.project.vapp.enums;

import com.zerog.ia.auto.project.JavaEnum;

public enum AmazonInstanceType implements JavaEnum
{

    /**
     * Constants run from smallest to largest within each family (t1, m1, m2, c1), so ordinal order
     * is not one size ranking across families, e.g. HIGH_CPU_MEDIUM at 1.7 GB follows
     * HIGH_MEMORY_QUADRAPLE_EXTRA_LARGE at 68.4 GB.
     */
    MICRO("Micro Instance", "613 MB memory, Upto 2 EC2 Compute Units, EBS Storage Only", "t1.micro"),

    SMALL("Small Instance", "1.7 GB memory, 1 EC2 Compute Unit, EBS Storage + 160 GB Instance Storage", "m1.small"),

    MEDIUM("Medium Instance", "3.7 GB memory, 2 EC2 Compute Units, EBS Storage + 410 GB Instance Storage", "m1.medium"),

    LARGE("Large Instance", "7.5 GB memory, 4 EC2 Compute Units, EBS Storage + 850 GB Instance Storage", "m1.large"),

    EXTRA_LARGE("Extra Large Instance",
            "15 GB memory, 8 Cpu Compute Units, EBS Storage + 1690 GB Instance Storage", "m1.xlarge"),

    HIGH_MEMORY_EXTRA_LARGE(
            "High Memory Extra Large Instance", "17.1 GB Memory, 6.5 EC2 Compute Units, EBS + 420 GB Instance Storage",
            "m2.xlarge"),

    HIGH_MEMORY_DOUBLE_EXTRA_LARGE(
            "High Memory Double Extra Large Instance", "34.2 GB Memory, 13 EC2 Compute Units, EBS + 850 GB Instance Storage",
            "m2.2xlarge"),

    HIGH_MEMORY_QUADRAPLE_EXTRA_LARGE(
            "High Memory Quadraple Extra Large Instance", "68.4 GB Memory, 26 EC2 Compute Units, EBS + 1690 GB Instance Storage",
            "m2.4xlarge"),

    HIGH_CPU_MEDIUM("High CPU Medium Instance", "1.7 GB Memory, 5 EC2 Compute Units, EBS + 350 GB Instance Storage",
            "c1.medium"),

    HIGH_CPU_EXTRA_LARGE("High CPU Extra Large Instance", "7 GB Memory, 20 EC2 Compute Units, EBS + 1690 GB Instance Storage",
            "c1.xlarge");

    private String displayString;
    /**
     * Plain descriptive text, not structured numbers.
     */
    private String capacitySpecification;
    /**
     * Kept in the form EC2 names instance types, e.g. "t1.micro" for MICRO.
     */
    private String amazonApiName;

    /**
     * Argument order is label, capacity text, then API name.
     */
    private AmazonInstanceType(String displayString, String capacitySpecification, String amazonApiName) {
        this.displayString = displayString;
        this.capacitySpecification = capacitySpecification;
        this.amazonApiName = amazonApiName;
    }

    /**
     * @return the displayString
     */
    public String getDisplayString() {
        return displayString;
    }


    /**
     * @param displayString the displayString to set
     */
    public void setDisplayString(String displayString) {
        this.displayString = displayString;
    }


    /**
     * @return the capacitySpecification
     */
    public String getCapacitySpecification() {
        return capacitySpecification;
    }


    /**
     * @param capacitySpecification the capacitySpecification to set
     */
    public void setCapacitySpecification(String capacitySpecification) {
        this.capacitySpecification = capacitySpecification;
    }


    /**
     * @return the amazonApiName
     */
    public String getAmazonApiName() {
        return amazonApiName;
    }


    /**
     * @param amazonApiName the amazonApiName to set
     */
    public void setAmazonApiName(String amazonApiName) {
        this.amazonApiName = amazonApiName;
    }


}
