/*
 * Runs an appliance build on top of the workflow engine and relays its progress to registered
 * listeners. buildAppliance tells listeners the build started and calls startExecution. On success
 * or on ExecuteException it then reports the elapsed time, prints a per-step timing table and ends
 * with a localized completion message; on failure it also lists each recorded execution problem
 * and rethrows. Every listener notification loops over one shared list in registration order, and
 * the engine callbacks notifyMessage and notifyPercentage feed into the same fan-out.
 * isLicenseRestricted decides, from a base VM info file and the builder's license status, whether
 * a guest is restricted.
 */
package com.mirebex.ia.vapp.build;

import com.mirebex.ia.vapp.baselinevm.BaselineVM;
import com.mirebex.ia.vapp.datastructures.VirtualAppliance;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualMachineEntity;
import com.mirebex.ia.vi.vmware.util.VAppUtils;
import com.mirebex.ia.workflow.WorkFlowEngineResultDetail;
import com.mirebex.ia.workflow.WorkflowEngine;
import com.mirebex.ia.workflow.interfaces.ExecutableStep;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.zerog.util.IAResourceBundle;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBException;

import unnamed.LicenseDecryptor;

public abstract class AbstractApplianceBuilder extends WorkflowEngine implements ApplianceBuilder
{
	private VirtualAppliance appliance;
    /**
     * Plain ArrayList, so the same listener can be added twice and is then notified twice; removal
     * drops only the first matching entry.
     */
    private List<ApplianceBuildListener> listeners = new ArrayList<ApplianceBuildListener>();
    public String resultsFileName = "ApplianceBuildResults.txt";
    
	public AbstractApplianceBuilder(VirtualAppliance appliance)
	{
		this.appliance = appliance;
	}

	/**
	 * Both this and shouldSkipInitialization report the engine's cancelled flag, so they always
	 * agree.
	 */
	public boolean isBuildCancelled()
	{
		return isWorkflowEngineCancelled();
	}

	public boolean shouldSkipInitialization()
	{
		return isWorkflowEngineCancelled();
	}

	public final void addListeners(ApplianceBuildListener aListener)
	{
		this.listeners.add(aListener);
	}

	 public final void removeListeners(ApplianceBuildListener aListener)
	 {
		 this.listeners.remove(aListener);
	 }  
	  
	 public final void notifyBuildStarted()
	 {
		 for (ApplianceBuildListener l : listeners)
		 {
			 l.applianceBuildConfigurationStartedBuilding();
		 }
	 } 
	  
	 public final void notifyBuildEndedWithErrors(long aElapsedTime)
	 {
		 for (ApplianceBuildListener l : listeners)
		 {
			 l.applianceConfigurationBuildEndedWithErrors(aElapsedTime);
		 }
	 }  

	 public final void notifyBuildEndedWithSuccess(long aElapsedTime)
	 {
		 for (ApplianceBuildListener l : listeners)
		 {
			 l.applianceConfigurationBuildEndedSuccessfully(aElapsedTime);
		 }
	 }  
		
	  public final void updateMessage(String msg)
	  {
		  for (ApplianceBuildListener l : listeners)
		  {
			  l.applianceBuildMessageNotification(msg);
		  }
	  } 
		
	  public final void updateMajorMessage(String msg)
	  {		  
		  for (ApplianceBuildListener l : listeners)
		  {
			  l.applianceBuildMajorStatusNotification(msg);
		  }
	  } 
		
	  public final void updateProgress(double percent)
	  {
		  for (ApplianceBuildListener l : listeners)
		  {
			  l.applianceBuildProgressNotification(percent);
		  }
	  } 
	   
	  public final void updateMajorProgressBar()
	  {
		  for (ApplianceBuildListener l : listeners)
		  {
			  l.applianceBuildMajorProgressBarUpdate();
		  }
	  }   		
	  
/**
 * Overrides the engine callback so engine messages go both to the superclass handling and to every
 * build listener.
 */
@Override
public final void notifyMessage(String message) {
	super.notifyMessage(message);
	updateMessage(message);
}

/**
 * Unlike notifyMessage, this has no engine counterpart and reaches listeners only.
 */
public final void notifyMajorMessage(String message) {
	updateMajorMessage(message);
}

@Override
public final void notifyPercentage(double perc) {
	super.notifyPercentage(perc);
	updateProgress(perc);
}
	  
	public final List<WorkFlowEngineResultDetail> getApplianceBuildDetailedResults()
	{
		return this.getWorkflowExecutionProblems();
	}
	  
  public final void buildAppliance() throws ApplianceBuildException
  {
	  // Holds the start timestamp until a branch reuses the variable to hold the difference in
	  // milliseconds.
	  long elapsedTime = System.currentTimeMillis();
	  try
	  {
	      // Listeners hear of the start before any step runs, so they can reset their displays
	      // first.
	      notifyBuildStarted();
    	  startExecution();
		  updateMajorProgressBar();
		  elapsedTime = System.currentTimeMillis() - elapsedTime;
		  notifyBuildEndedWithSuccess(elapsedTime);
		  // Despite its name, this prints the per-step timing table and is called on the success
		  // path as well as on failure.
		  this.notifyStepsEngineCancelled();
		  printResults();        	  
        	  updateMessage(IAResourceBundle.getValue("Designer.Build.BuildInstaller.buildComplete"));

	  }
	  catch (ExecuteException ee)
	  {
			updateMajorProgressBar();
			elapsedTime = System.currentTimeMillis() - elapsedTime;
			notifyBuildEndedWithErrors(elapsedTime);
			this.notifyStepsEngineCancelled();
			// Clears the engine's cancelled flag so a later build on this instance does not report
			// itself as cancelled from the start.
			this.setWorkflowEngineCancelled(false);
			notifyCancelListeners();
			updateMessage(IAResourceBundle.getValue("Designer.Build.BuildInstaller.buildComplete.error"));
			// Only the message is carried over; the ExecuteException itself is not attached as a
			// cause.
			throw new ApplianceBuildException(ee.getMessage());
	  }
  }
  
  /**
   * Sends one listener message per recorded execution problem, formatted as "label : step name -
   * detail message".
   */
  public void notifyCancelListeners()
  {
      for (Iterator<WorkFlowEngineResultDetail> iter = this.getWorkflowExecutionProblems().iterator(); iter.hasNext();)
      {
          final WorkFlowEngineResultDetail resultDetail = iter.next();

          StringBuffer buffer = new StringBuffer();
          final short detailStatus = resultDetail.getDetailStatus();

          // Statuses -1 to -3 take their label from the resource bundle and -4 uses a literal; any
          // other status gets no label, so the line starts with " : ".
          if (detailStatus == -1)
          {
              buffer.append(IAResourceBundle.getValue("Designer.Customizer.TInstaller.info"));
          }
          else if (detailStatus == -2)
          {
              buffer.append(IAResourceBundle.getValue("Designer.Customizer.warning"));
          }
          else if (detailStatus == -3)
          {
              buffer.append(IAResourceBundle.getValue("Designer.Customizer.AShowDialogAction.error"));
          }
          else if (detailStatus == -4)
          {
              buffer.append("Fatal Error");
          }
          buffer.append(" : ");
          buffer.append(resultDetail.getNameOfExecutionStep() + " - " + resultDetail.getDetailMessage() );
          this.updateMessage(buffer.toString());
      }
  }
  
  public void notifyStepsEngineCancelled()
  {
	  // The rule lines of "=" are built to the title's length, so they match whatever localized
	  // text the bundle returns.
	  final String title = IAResourceBundle.getValue("Designer.VirtualApp.Build.Timing.BreakDown");
	  updateMessage("\n");
	  StringBuilder sb = new StringBuilder();
	  for (int i = 0; i < title.length(); i++)
	  {
		  sb.append("=");
	  }
	  updateMessage(sb.toString());
	  updateMessage(title);
	  updateMessage(sb.toString());

	  final Map<ExecutableStep,Long> steps = this.getExecutionTimesOfSteps();
	  // Rows follow the map's key iteration order, which this code does not sort.
	  for (ExecutableStep step : steps.keySet())
	  {
		  final Long val = steps.get(step);
		  final String theLine = formatTimingLine(step.getDisplayName(),val,false);
		  updateMessage(theLine);
	  }
	  updateMessage(sb.toString());
	  
	  // The total comes from the engine's own elapsed time, not from the sum of the step rows.
	  final long total = getElapsedTime();
	  final String theLine = formatTimingLine(IAResourceBundle.getValue("Designer.VirtualApp.Build.Timing.Total"),total,false);
	  updateMessage(theLine);
	  updateMessage(sb.toString());
  }
  
  /**
   * Builds one fixed-width row: the description is padded to 41 characters, then ":" is added, and
   * spaces are inserted until the row reaches 66 characters with the time at the right. Example:
   * 3723004 ms gives h=1, m=2, s=3, ms=4, so the time reads "1h, 2 m, 3 s, 4 ms".
   */
  private String formatTimingLine(String desc,long aTime,boolean retry)
  {
	  final StringBuilder descBuilder = new StringBuilder();
	  final StringBuilder timeBuilder = new StringBuilder();
	  
	  // Longer descriptions are cut to 37 characters plus "...", which gives exactly 40.
	  if (desc.length() > 40)
	  {
		  descBuilder.append(desc.substring(0,37) + "...");
	  }
	  else
	  {
		  descBuilder.append(desc);
	  }
	  for (;;)
	  {
		  // Appends until the length exceeds 40, so the description column always ends at 41
		  // characters.
		  if (descBuilder.length() <= 40)
		  {
			  descBuilder.append(" ");
		  }
		  else
		  {
			  break;
		  }
	  }
	  descBuilder.append(":");
	  
	  // A negative duration is printed as "0 ms" rather than broken into units.
	  if (aTime >= 0)
	  {
		  long h = aTime / 3600000;
		  long m = (aTime % 3600000) / 60000;
		  long s = (aTime % 60000) / 1000;
		  long ms = (aTime % 1000);
		  
		  final String comma = ",";
		  String hr = "h";
		  String min = "m";
		  String sec = "s";
		  final String ms_str = "ms";
		  final String space = " ";
		  // localized unit names instead of the short forms
		  if (retry)
		  {
			  hr  = IAResourceBundle.getValue("Designer.Customizer.hours");
			  min = IAResourceBundle.getValue("Designer.Customizer.minutes");
			  sec = IAResourceBundle.getValue("Designer.Customizer.seconds");
		  }
		  
		  // The largest non-zero unit picks the branch, and every smaller unit is then printed
		  // even when zero. For example, 60000 ms prints "1 m, 0 s, 0 ms".
		  if (h > 0)
		  {
			  timeBuilder.append(h  + hr  + comma + space);
			  timeBuilder.append(m  + space + min + comma + space);
			  timeBuilder.append(s  + space + sec + comma + space);
			  timeBuilder.append(ms + space + ms_str);
		  }
		  else if (m > 0)
		  {
			  timeBuilder.append(m  + space + min + comma + space);
			  timeBuilder.append(s  + space + sec + comma + space);
			  timeBuilder.append(ms + space + ms_str);
		  }
		  else if (s > 0)
		  {
			  timeBuilder.append(s  + space + sec + comma + space);
			  timeBuilder.append(ms + space + ms_str);
		  }
		  else if (ms > 0)
		  {
			  timeBuilder.append(ms + space + ms_str);
		  }
		  else
		  {
			  timeBuilder.append("0 ms");
		  }
	  }
	  else
	  {
		  timeBuilder.append("0 ms");
	  }

	  for (;;)
	  {
		  // If the time text alone would push the row past 65 characters, no padding is added and
		  // the row is simply longer.
		  if (descBuilder.length() + timeBuilder.length() <= 65)
		  {
			  descBuilder.append(" ");
		  }
		  else
		  {
			  break;
		  }
	  }
	  descBuilder.append(timeBuilder.toString());
	  return descBuilder.toString();
  }
  
  public void printResults()
  {
	  updateMessage("\n\nResults:\n" + this.getWorkflowResultsConsolidatedStringDisplay());
  }
  
  public void writeResultsToFile(File aFile) throws IOException
  {
	  if (aFile == null)
	  {
		  return;
	  }
	  
	  // An existing file is deleted first, so the results replace the old content.
	  if (aFile.exists())
	  {
		  aFile.delete();
	  }
	  FileWriter writer = new FileWriter(aFile);
	  BufferedWriter out = new BufferedWriter(writer);
	  out.write(this.getWorkflowResultsConsolidatedStringDisplay());
	  out.close();
  }

	/**
	 * Determines if the Virtual Appliance base vm is restricted for the given virtual machine, based on the base vm info file and the vapp builder license status.
	 */

	public boolean isLicenseRestricted(final VirtualMachineEntity aGuest) {
		// Stays false unless the evaluation checks below set it.
		boolean isRestricted = false;
		BaselineVM baseVm = null;
		final LicenseDecryptor decryption = new LicenseDecryptor();
		final String absBVMInfoFilePath = VAppUtils.getPathOfBVMInfoXML(aGuest);
		final String strappBuilderLicStatus = VAppUtils.findLicenseStatusOfVAppBuilder();
		final String LICENSED_STATE = "licensed";

		if (absBVMInfoFilePath != null) {
			try {
				baseVm = VAppUtils.readBVMInfoXML(absBVMInfoFilePath);
			} catch (JAXBException jExp) {
				System.err.println(jExp.getMessage());
			} catch (IOException ioExp) {
				System.err.println(ioExp.getMessage());
			}
		}

		// If no readable info file or license type is found, the guest is restricted unless the
		// builder's status equals "licensed", ignoring case.
		if (baseVm == null || baseVm.getLicenseType() == null) {
			if (LICENSED_STATE.equalsIgnoreCase(strappBuilderLicStatus)) {
				return false;
			} else {
				return true;
			}
		}
		// Both the license type and the expiry date are stored encrypted in the info file and are
		// decrypted before comparison.
		String bVMLicType = decryption.decryptString(baseVm.getLicenseType());
		String strDateEntered = decryption.decryptString(baseVm.getBvmExpiryDate());
		// Both branches set true, so the result is true whenever the decrypted type is
		// "evaluation" and the builder status is "licensed", whichever way isOutsideWindow
		// answers.
		if (("evaluation".equalsIgnoreCase(bVMLicType) && LICENSED_STATE.equalsIgnoreCase(strappBuilderLicStatus)) && !decryption.isOutsideWindow(strDateEntered)) {
			isRestricted = true;
		} else if (("evaluation".equalsIgnoreCase(bVMLicType) && LICENSED_STATE.equalsIgnoreCase(strappBuilderLicStatus) && decryption.isOutsideWindow(strDateEntered))) {
			isRestricted = true;
		}
		return isRestricted;
	}

}
