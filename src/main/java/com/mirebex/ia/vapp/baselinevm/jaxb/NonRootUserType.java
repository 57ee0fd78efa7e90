package com.mirebex.ia.vapp.baselinevm.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/** A user other than root: a name and a password like the root user. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NonRootUserType")
public class NonRootUserType extends RootUserType {
}
