package com.mirebex.ia.vapp.baselinevm.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Hardware sizes bound as primitive ints: a missing element leaves 0. Units follow the element
 * names, KB for disk and MB for memory.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HardwareType", propOrder = {
    "cpuCount",
    "hddSizeKb",
    "memorySizeMb",
    "cdromCount",
    "netAdapterCount"
})
public class HardwareType {

    @XmlElement(name = "cpu_count")
    public int cpuCount;
    // An int holds at most 2147483647 KB, which is about 2 TiB.
    @XmlElement(name = "hdd_size_kb")
    public int hddSizeKb;
    @XmlElement(name = "memory_size_mb")
    public int memorySizeMb;
    @XmlElement(name = "cdrom_count")
    public int cdromCount;
    @XmlElement(name = "net_adapter_count")
    public int netAdapterCount;

    /**
     * Gets the value of the cpuCount property.
     * 
     */
    public int getCpuCount() {
        return cpuCount;
    }

    /**
     * Sets the value of the cpuCount property.
     * 
     */
    public void setCpuCount(int value) {
        this.cpuCount = value;
    }

    /**
     * Gets the value of the hddSizeKb property.
     * 
     */
    public int getHddSizeKb() {
        return hddSizeKb;
    }

    /**
     * Sets the value of the hddSizeKb property.
     * 
     */
    public void setHddSizeKb(int value) {
        this.hddSizeKb = value;
    }

    /**
     * Gets the value of the memorySizeMb property.
     * 
     */
    public int getMemorySizeMb() {
        return memorySizeMb;
    }

    /**
     * Sets the value of the memorySizeMb property.
     * 
     */
    public void setMemorySizeMb(int value) {
        this.memorySizeMb = value;
    }

    /**
     * Gets the value of the cdromCount property.
     * 
     */
    public int getCdromCount() {
        return cdromCount;
    }

    /**
     * Sets the value of the cdromCount property.
     * 
     */
    public void setCdromCount(int value) {
        this.cdromCount = value;
    }

    /**
     * Gets the value of the netAdapterCount property.
     * 
     */
    public int getNetAdapterCount() {
        return netAdapterCount;
    }

    /**
     * Sets the value of the netAdapterCount property.
     * 
     */
    public void setNetAdapterCount(int value) {
        this.netAdapterCount = value;
    }

}
