package unnamed;

import java.awt.GridBagConstraints;

/**
 * One shared GridBagConstraints object under every name the callers use. Callers read the
 * GridBagConstraints constants through it (constraints.WEST) or fill it in and pass it to add.
 */
public class GridBagDefaults {
	/**
	 * This is one mutable object, so a field set through any name stays set for every later
	 * caller. GridBagLayout copies the constraints when a component is added, so later changes do
	 * not move components already placed.
	 */
	public static final GridBagConstraints constraints = new GridBagConstraints();
	public static final GridBagConstraints CONSTRAINTS = constraints;
	public static final GridBagConstraints defaultConstraints = constraints;
	public static final GridBagConstraints DEFAULT_CONSTRAINTS = constraints;
	public static final GridBagConstraints GRID_CONSTRAINTS = constraints;
	public static final GridBagConstraints BASE_CONSTRAINTS = constraints;
	public static final GridBagConstraints unitConstraints = constraints;
	public static final GridBagConstraints gbc = constraints;
	public static final GridBagConstraints defaults = constraints;
}
