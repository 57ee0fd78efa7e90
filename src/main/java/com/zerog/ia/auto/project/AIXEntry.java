/*
 * Holds optional override values for a product's description, name and version, plus an enabled
 * flag. It also inherits the rule, tag and rollback settings of InstallableObject. Each accessor
 * only reads or writes its own field, with no checks.
 */
package com.zerog.ia.auto.project;

public final class AIXEntry extends InstallableObject {
    /**
     * The three override fields start null, so each getter returns null until its setter runs.
     */
    private String productDescriptionOverride;
    private String productNameOverride;
    private Version productVersionOverride;
    /**
     * The constructor does not set this flag, so a new entry starts disabled (false).
     */
    private boolean enabled;

    public AIXEntry() {
    }

    public String getProductDescriptionOverride() {
        return this.productDescriptionOverride;
    }

    public void setProductDescriptionOverride(String productDescription) {
        this.productDescriptionOverride = productDescription;
    }

    public String getProductNameOverride() {
        return this.productNameOverride;
    }

    public void setProductNameOverride(String productName) {
        this.productNameOverride = productName;
    }

    public Version getProductVersionOverride() {
        return this.productVersionOverride;
    }

    public void setProductVersionOverride(Version productVersion) {
        this.productVersionOverride = productVersion;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
