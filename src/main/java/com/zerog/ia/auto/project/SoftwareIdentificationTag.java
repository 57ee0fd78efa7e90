/*
 * Holds software identification tag settings as plain fields with matching getters and setters,
 * and no validation or coupling between them. A new instance requires a tag, has the entitlement
 * indicator off, and has all five flags off. Every string field starts as an empty, non-null
 * string, but the setters accept null, so after a set a getter can return null. The five flags are
 * stored separately from the name and regid strings they sit beside; nothing in this class sets
 * one from the other.
 */
package com.zerog.ia.auto.project;

/**
 * This class represents Software Identification Tag (Swid Tag) panel 
 * of Build Settings Editor
 */
 
public final class SoftwareIdentificationTag extends ProjectObject
{
    /**
     * Starts true, unlike every other boolean in the class.
     */
    private boolean swidRequired=true;
    private boolean entitlementRequiredIndicator=false;
    /**
     * A fresh empty string is given to each field, so a getter on a new instance returns "" and
     * not null.
     */
    private String softwareIdUniqueId=new String();
    private String softwareCreatorName=new String();
    private String softwareCreatorRegid=new String();
    private String tagCreatorName=new String();
    private String tagCreatorRegid=new String();
    private String softwareLicensorName=new String();
    private String softwareLicensorRegid=new String();
    /**
     * These flags start false and change only through their own setters; changing a name or regid
     * string does not update them.
     */
    private boolean tagCreatorNameFlag=false;
    private boolean swCreatorNameFlag=false;
    private boolean swCreatorIdFlag=false;
    private boolean swLicensorNameFlag=false;
    private boolean swLicensorIdFlag=false;
    /**
     * This productId is a plain string and is separate from the UUID-based product ids kept
     * elsewhere in the project.
     */
    private String productId=new String();

    public boolean getSwidRequired()
    {
        return swidRequired;
    }

    public void setSwidRequired(boolean SwidRequired)
    {
        this.swidRequired=SwidRequired;
    }

    public boolean getEntitlementRequiredIndicator()
    {
        return entitlementRequiredIndicator;
    }

    public void setEntitlementRequiredIndicator(boolean EntitlementRequiredIndicator)
    {
        this.entitlementRequiredIndicator=EntitlementRequiredIndicator;
    }

    public String getSoftwareIdUniqueId()
    {
        return softwareIdUniqueId;
    }

    public void setSoftwareIdUniqueId(String SoftwareIdUniqueId)
    {
        this.softwareIdUniqueId=SoftwareIdUniqueId;
    }

    public String getSoftwareCreatorName()
    {
        return softwareCreatorName;
    }

    public void setSoftwareCreatorName(String SoftwareCreatorName)
    {
        this.softwareCreatorName=SoftwareCreatorName;
    }

    public String getSoftwareCreatorRegid()
    {
        return softwareCreatorRegid;
    }

    public void setSoftwareCreatorRegid(String SoftwareCreatorRegid)
    {
        this.softwareCreatorRegid=SoftwareCreatorRegid;
    }

    public String getTagCreatorName()
    {
        return tagCreatorName;
    }

    public void setTagCreatorName(String TagCreatorName)
    {
        this.tagCreatorName=TagCreatorName;
    }

    public String getTagCreatorRegid()
    {
        return tagCreatorRegid;
    }

    public void setTagCreatorRegid(String TagCreatorRegid)
    {
        this.tagCreatorRegid=TagCreatorRegid;
    }

    public String getSoftwareLicensorName()
    {   
	return softwareLicensorName;
    }

    public void setSoftwareLicensorName(String SoftwareLicensorName)
    {
        this.softwareLicensorName=SoftwareLicensorName;
    }

    public String getSoftwareLicensorRegid()
    {
        return softwareLicensorRegid;
    }

    public void setSoftwareLicensorRegid(String SoftwareLicensorRegid)
    {
        this.softwareLicensorRegid=SoftwareLicensorRegid;
    }

    public boolean getTagCreatorNameFlag()
    {
        return tagCreatorNameFlag;
    }

    public void setTagCreatorNameFlag(boolean TagCreatorNameFlag)
    {
        this.tagCreatorNameFlag=TagCreatorNameFlag;
    }

    public boolean getSwCreatorNameFlag()
    {
        return swCreatorNameFlag;
    }

    public void setSwCreatorNameFlag(boolean SwCreatorNameFlag)
    {
        this.swCreatorNameFlag=SwCreatorNameFlag;
    }

    public boolean getSwCreatorIdFlag()
    {
        return swCreatorIdFlag;
    }

    public void setSwCreatorIdFlag(boolean SwCreatorIdFlag)
    {
        this.swCreatorIdFlag=SwCreatorIdFlag;
    }

    public boolean getSwLicensorNameFlag()
    {
        return swLicensorNameFlag;
    }

    public void setSwLicensorNameFlag(boolean SwLicensorNameFlag)
    {
        this.swLicensorNameFlag=SwLicensorNameFlag;
    }

    public boolean getSwLicensorIdFlag()
    {
        return swLicensorIdFlag;
    }

    public void setSwLicensorIdFlag(boolean SwLicensorIdFlag)
    {
        this.swLicensorIdFlag=SwLicensorIdFlag;
    }

    public String getProductId()
    {
        return productId;
    }

    public void setProductId(String ProductId)
    {
        this.productId=ProductId;
    }
}
