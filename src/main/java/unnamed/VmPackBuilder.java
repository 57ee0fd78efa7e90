package unnamed;

import com.zerog.util.vmpackcreation.JVMPackCreator;

/**
 * A platform's VM pack builder.
 */
public interface VmPackBuilder extends JVMPackCreator {
}
