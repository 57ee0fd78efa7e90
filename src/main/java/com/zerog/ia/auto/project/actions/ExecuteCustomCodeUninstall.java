package com.zerog.ia.auto.project.actions;

/**
 * ExecuteCustomCodeUninstall is used to execute custom code
 * during the uninstall process.
 *
 */
public class ExecuteCustomCodeUninstall extends ExecuteCustomCode {

}
