package com.zerog.ia.auto.project;

/**
 * This class represents Enable Adaptive Install Speed option and whether it is enabled.
 */
public final class RAIRSpecification extends InstallableObject
{
    /**
     * Defaults to false until setEnabled is called.
     */
    private boolean enabled;

    /**
    * Set whether Enable Adaptive Install Speed is to be enabled
    * 
    * @param enable Possible values: true or false (default)
    */
    public void setEnabled(boolean enable)
    {
        this.enabled = enable;
    }

    /**
     * Check if Enable Adaptive Install Speed is enabled.
     * 
     * @return <code>true</code> if yes, <code>false</code> if not
     */
    public boolean getEnabled()
    {
        return this.enabled;
    }
}
