/*
 * JAXB binding of a list of disk path strings, each stored as a repeated path element.
 */
package com.mirebex.ia.vapp.baselinevm.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VmdiskType", propOrder = { "path" })
public class VmdiskType {

    // Repeatable element; callers add to the live list returned by getPath.
    @XmlElement(required = true)
    public List<String> path;

    public List<String> getPath() {
        // Created lazily, so getPath never returns null, even when no path element was read.
        if (path == null) {
            path = new ArrayList<String>();
        }
        return this.path;
    }

}
