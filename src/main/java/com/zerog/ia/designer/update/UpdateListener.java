/*
 * Receives engine callbacks through IUpdateEvents and turns the download ones into progress bar
 * values, status text and flags on the driver. Install start and end are acknowledged with no
 * effect, and every callback returns true.
 */
package com.zerog.ia.designer.update;

import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import isus.IUpdateEvents;

public class UpdateListener implements IUpdateEvents {
    private UpdateProgressUI progressUI;
    private UpdateDriver driver;

    public UpdateListener(UpdateDriver updateDriver, UpdateProgressUI updateProgressUI) {
        this.driver = updateDriver;
        this.progressUI = updateProgressUI;
    }

    public boolean OnInstallStart() {
        return true;
    }

    public boolean OnInstallEnd(int code) {
        return true;
    }

    /**
     * A new download clears the driver's completion flag and resets the bar to zero before showing
     * the start text.
     */
    public boolean OnDownloadBegin() {
        this.driver.setDownloadComplete(false);
        this.progressUI.setPercentDone(0);
        this.progressUI.setProgressText(IAResourceBundle.getValue("Designer.Update.UpdateProgressDialog.downloadStart"));
        this.progressUI.addStatusText(IAResourceBundle.getValue("Designer.Update.UpdateProgressDialog.downloadStart") + ZGUtil.LINE_SEP);
        return true;
    }

    public boolean OnDownloadProgress(int bytesReceived, int total, int speed) {
        // The bar is set to half of bytesReceived, and setPercentDone drops values outside 0 to
        // 100. For example, 150 bytes shows 75, while 250 bytes gives 125, which is ignored and
        // leaves the bar where it was.
        this.progressUI.setPercentDone(bytesReceived / 2);
        return true;
    }

    public boolean OnDownloadComplete() {
        this.progressUI.setProgressText(IAResourceBundle.getValue("Designer.Update.UpdateProgressDialog.downloadEnd"));
        this.progressUI.addStatusText(IAResourceBundle.getValue("Designer.Update.UpdateProgressDialog.downloadEnd") + ZGUtil.LINE_SEP);
        this.driver.setDownloadComplete(true);
        return true;
    }

    public boolean OnDownloadError(String errorMessage) {
        // The error flag is set before the download is marked complete, so anything that sees
        // completion can already see the error. The message is shown in the status area and also
        // written to standard output.
        this.driver.setUpdateErrorOccurred();
        this.driver.setDownloadComplete(true);
        String errorId = IAResourceBundle.getValue("Designer.Update.UpdateProgressDialog.downloadErr");
        this.progressUI.setProgressText(errorId);
        this.progressUI.addStatusText(errorId + ZGUtil.LINE_SEP + errorMessage + ZGUtil.LINE_SEP);
        System.out.println(errorId);
        System.out.println(errorMessage);
        return true;
    }
}
