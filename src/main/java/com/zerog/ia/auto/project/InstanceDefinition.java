/*
 * Holds instance-management settings: an enable switch, an instance type and count, three integer
 * option codes, an overtop check switch, and four strings for a title, an instruction and the new
 * and modify choices. Every member is a plain accessor with no validation. The integer codes
 * therefore mean only what the code reading them assigns.
 */
package com.zerog.ia.auto.project;

public final class InstanceDefinition extends ProjectObject {
    private boolean enableInstanceManagement = false;
    /**
     * The integer fields start at fixed codes (2, -1, 10, 20, 30). Their setters accept any int,
     * so nothing here keeps a value within a known set.
     */
    private int instanceType = 2;
    private int numInstances = -1;
    private int instanceDefinitionBy = 10;
    private int versionPartIdentifiesInstance = 20;
    private int overtopBehaviour = 30;
    /**
     * Both switches start false, so instance management and the overtop check are off until
     * enabled.
     */
    private boolean enableOvertopCheck = false;
    /**
     * The four text fields start as empty strings rather than null. Their getters return non-null
     * until a setter is given null.
     */
    private String instanceManagementTitle = new String();
    private String instanceManagementInstruction = new String();
    private String instanceManagementNewInstance = new String();
    private String instanceManagementModifyInstance = new String();

    public boolean getEnableInstanceManagement() {
        return this.enableInstanceManagement;
    }

    public void setEnableInstanceManagement( boolean EnableInstanceManagement) {
        this.enableInstanceManagement = EnableInstanceManagement;
    }

    public int getInstanceType() {
        return this.instanceType;
    }

    public void setInstanceType( int InstanceType) {
        this.instanceType = InstanceType;
    }

    public int getNumInstances() {
        return this.numInstances;
    }

    public void setNumInstances( int NumInstances) {
        this.numInstances = NumInstances;
    }

    public int getInstanceDefinitionBy() {
        return this.instanceDefinitionBy;
    }

    public void setInstanceDefinitionBy( int InstanceDefinitionBy) {
        this.instanceDefinitionBy = InstanceDefinitionBy;
    }

    public int getVersionPartIdentifiesInstance() {
        return this.versionPartIdentifiesInstance;
    }

    public void setVersionPartIdentifiesInstance( int VersionPartIdentifiesInstance) {
        this.versionPartIdentifiesInstance = VersionPartIdentifiesInstance;
    }

    public int getOvertopBehaviour() {
        return this.overtopBehaviour;
    }

    public void setOvertopBehaviour( int OvertopBehaviour) {
        this.overtopBehaviour = OvertopBehaviour;
    }

    public boolean getEnableOvertopCheck() {
        return this.enableOvertopCheck;
    }

    public void setEnableOvertopCheck( boolean EnableOvertopCheck) {
        this.enableOvertopCheck = EnableOvertopCheck;
    }

    public String getInstanceManagementTitle() {
        return this.instanceManagementTitle;
    }

    /**
     * Accepts null, which then reaches any reader of the getter.
     */
    public void setInstanceManagementTitle( String InstanceManagementTitle) {
        this.instanceManagementTitle = InstanceManagementTitle;
    }

    public String getInstanceManagementInstruction() {
        return this.instanceManagementInstruction;
    }

    public void setInstanceManagementInstruction( String InstanceManagementInstruction) {
        this.instanceManagementInstruction = InstanceManagementInstruction;
    }

    public String getInstanceManagementNewInstance() {
        return this.instanceManagementNewInstance;
    }

    public void setInstanceManagementNewInstance( String InstanceManagementNewInstance) {
        this.instanceManagementNewInstance = InstanceManagementNewInstance;
    }

    public String getInstanceManagementModifyInstance() {
        return this.instanceManagementModifyInstance;
    }

    public void setInstanceManagementModifyInstance( String InstanceManagementModifyInstance) {
        this.instanceManagementModifyInstance = InstanceManagementModifyInstance;
    }

}
