/*
 * Callback interface that VmBuildPlanner uses to push VM bundling choices and output directories
 * to its view and to request refreshes.
 */
package unnamed;

import com.zerog.ia.designer.build.BuildTarget;

import java.util.Vector;

public interface VmBuildListener {
	
	public void setVmEnabled(BuildTarget aBuildTarget, boolean isEnabled);
	public void setOutputDirectories(Vector aDirVector);
	public void setBundledVmPath(BuildTarget aBuildTarget, String vmPath);
	public void setBuildWithoutVm(BuildTarget aBuildTarget, boolean isNoVmBuild);
	
	public void refreshBuildState();
	public void refreshView();

}
