package unnamed;

/**
 * Grid-bag panel of the appliance hardware page (ApplianceHardwareInfo and its VMware and Amazon
 * sub-panels).
 */
public class HardwarePanel extends GridBagPanel {
}
