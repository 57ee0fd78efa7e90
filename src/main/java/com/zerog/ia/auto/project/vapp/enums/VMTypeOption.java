/*
 * Sources a machine can be built from: a template, an existing machine or a snapshot of one, each
 * with a display label.
 */
package com.zerog.ia.auto.project.vapp.enums;

import com.zerog.ia.auto.project.JavaEnum;

public enum VMTypeOption implements JavaEnum {

    /**
     * Names and labels differ, e.g. IA_VM_TEMPLATE shows "VM Template", so a lookup by label has
     * to compare getTemplateTypeOption, not name().
     */
    IA_VM_TEMPLATE("VM Template"), EXISTING_VM("Existing VM"), EXISTING_VM_SNAPSHOT("Existing VM Snapshot");

    private String templateTypeOption;


    private VMTypeOption(String templateTypeOption) {
        this.templateTypeOption = templateTypeOption;
    }


    /**
     * @return the templateTypeOption
     */
    public String getTemplateTypeOption() {
        return templateTypeOption;
    }


    /**
     * @param templateTypeOption the templateTypeOption to set
     */
    public void setTemplateTypeOption(String templateTypeOption) {
        this.templateTypeOption = templateTypeOption;
    }

}
