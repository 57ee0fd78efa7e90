/*
 * A frame-configurator dialog whose isChanged only reports isModified from
 * MirebexFrameConfiguratorDialog; owner and configurator go straight to the superclass.
 */
package unnamed;

import java.awt.Frame;

import com.zerog.ia.installer.util.InstallFrameConfigurator;

public class LabelIconDialog extends MirebexFrameConfiguratorDialog {
	public LabelIconDialog(Frame owner, InstallFrameConfigurator configurator) {
		super(owner, configurator);
	}

	public boolean isChanged() {
		return isModified();
	}
}
