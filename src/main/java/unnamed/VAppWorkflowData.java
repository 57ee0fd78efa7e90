package unnamed;

/**
 * Another name for VirtualAppWorkflowData.
 */
public interface VAppWorkflowData extends VirtualAppWorkflowData {
}
