package unnamed;

/**
 * Element type of the EBS volume results list that the Amazon appliance workflow data holds.
 */
public class MirebexEbsVolumeResult {
}
