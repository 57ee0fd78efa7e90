/*
 * Creates a uniquely named S3 bucket, copies the image bundle files from the helper host into a
 * local temp folder over SSH, uploads each of them to the bucket, and then registers an AMI from
 * the bundle manifest. Bucket names are random and are checked against S3 until a free one is
 * found. The chosen name and the registration id are stored in the shared workflow data. Uploads
 * are retried per file and verified by checking that the object exists afterwards, and a cancel
 * from the engine stops further attempts without raising an upload failure.
 */
package com.mirebex.ia.vapp.amazon.workflow;

import com.mirebex.ia.sshutils.RemoteExecutionException;
import com.mirebex.ia.sshutils.SSHConfigSpec;
import com.mirebex.ia.sshutils.SSHUtils;
import com.mirebex.ia.vapp.datastructures.AmazonVAppCreationHelperHost;
import com.mirebex.ia.vapp.datastructures.enums.AWSEndPoint;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.jcraft.jsch.JSchException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Random;

import unnamed.AmazonCloudHelper;

public class AmazonCreateS3BucketExecuteStep extends AbstractExecuteStep {

    private AmazonVirtualAppWorkflowDataWrapper workflowData;
    private String bucketPrefix;
    private String sourceName;
    /**
     * Set by the engine's cancel notification and read only by the upload retry loop.
     */
    private boolean cancelled = false;
    public Random random = new Random();

    public AmazonCreateS3BucketExecuteStep(AmazonVirtualAppWorkflowDataWrapper workflowData, String bucketPrefix,
            String sourceName) {
        this.workflowData = workflowData;
        this.bucketPrefix = bucketPrefix;
        this.sourceName = sourceName;
    }

    @Override
    public void notifyEngineCancelled() {
        cancelled = true;
    }

    public void execute() throws ExecuteException {
        AmazonVAppCreationHelperHost vAppHost = workflowData.getCommonData()
                .getCredentialInformation().getVAppCreationHelperHostMachine();
        SSHConfigSpec config = new SSHConfigSpec(vAppHost.getHostname(), vAppHost.getUsername(),
                vAppHost.getPassword());

        String secretKey = workflowData.getCommonData().getCredentialInformation().getSecretKey();
        String accessKey = workflowData.getCommonData().getCredentialInformation().getAccessKey();
        String accNum = workflowData.getCommonData().getCredentialInformation().getAccountNumber();

        AWSEndPoint targetLocation = workflowData.getCommonData().getVirtualAppliance()
                .getAmazonInstanceLaunchRegion();
        String bundlePath = workflowData.getCommonData().getBaselineVMRawImagePath();
        String imagePrefix = new File(bundlePath).getName();

        // The manifest name is the raw image's file name plus .manifest.xml, and registration
        // points at bucketName/manifest. For example, an image disk.img gives
        // bucketName/disk.img.manifest.xml.
        String manifest = imagePrefix + "" + ".manifest.xml";
        int trial = 0;
        String bucketName = generateBucketName();
        try {
            AmazonCloudHelper amazonHandle = AmazonCloudHelper.getInstance(targetLocation, accessKey, secretKey);
            notifyStepUpdates("Verifying whether bucket in S3 already exists =" + bucketName);
            // trial is incremented after each regeneration, and the step fails once it exceeds 20.
            // At most 21 names (the first plus 20 replacements) are found taken before it gives
            // up.
            while (amazonHandle.bucketExists(bucketName)) {
                bucketName = generateBucketName();
                notifyStepUpdates("Verifying whether bucket in S3 already exists =" + bucketName);
                trial++;
                if (trial > 20) {
                    throw new ExecuteException(
                            "Tried more than 20 unique bucket names, but all of them exist. Also verify whether the date & time of your build machine is correct. Changing the date & time, could result in Amazon API failures");
                }
            }
            notifyStepUpdates("Creating bucket " + bucketName + " on Amazon S3");
            amazonHandle.createBucket(bucketName, targetLocation);
            workflowData.getCommonData().setBucketNameCreatedOnS3(bucketName);
            notifyStepUpdates("Creating bucket Succeeded");
            notifyStepUpdates("Uploading bundles on amazon cloud");
            uploadBundles(config, imagePrefix, bucketName, amazonHandle);
            notifyStepUpdates("Registering AMI");
            String registrationId = amazonHandle.registerAmi(bucketName + "/" + manifest);

            // An empty id is treated the same as null.
            if (registrationId == null || registrationId.equalsIgnoreCase("")) {
                throw new ExecuteException("Registering AMI Failed");
            } else {
                notifyStepUpdates("Registering AMI Succeeded - AMI Registration ID=" + registrationId);
                workflowData.getCommonData().setAmazonRegisteredId(registrationId);
                notifyStepUpdates("Creating S3 bucket, uploading and registering the image on amazon cloud - Success");
            }
        } catch (Exception e) {
            notifyStepUpdates("Creating S3 bucket, uploading and registering the image on amazon cloud - failed");
            throw new ExecuteException(
                    "Creating S3 bucket, uploading and registering the image on amazon cloud - failed. " + e.getMessage());
        }
    }

    /**
     * randomId comes from nextInt() % 10000, which lies in -9999..9999. Zero is redrawn and
     * negatives are flipped, giving 1..9999. Only the last 8 characters of sourceName are kept and
     * the whole name is lower-cased. For example, randomId 42, prefix "Dev" and source
     * "MyApplianceX" give "vapp.42.dev.pliancex".
     */
    private String generateBucketName() {
        int randomId;
        while (true) {
            randomId = (random.nextInt()) % 10000;
            if (randomId != 0) {
                break;
            }
        }
        if (randomId < 0) {
            randomId = 0 - randomId;
        }
        String suffix = sourceName;
        if (sourceName.length() > 8) {
            suffix = sourceName.substring(sourceName.length() - 8);
        }

        return ("vapp." + randomId + "." + bucketPrefix + "." + suffix).toLowerCase();
    }

    /**
     * Copies the remote bundle folder into a local folder named bundles plus a random non-negative
     * number, then uploads its files. The local folder is removed in a finally block whether or
     * not the upload succeeded, and cleanup errors are swallowed so they never replace the upload
     * result.
     */
    private void uploadBundles(SSHConfigSpec config, String imagePrefix, String bucketName, AmazonCloudHelper amazonHandle)
            throws IOException, FileNotFoundException, JSchException, RemoteExecutionException, ExecuteException {
        String bundlePath = workflowData.getCommonData().getAmazonBundlesPath();
        String manifestPath = bundlePath + "/" + imagePrefix + ".manifest.xml";
        Random r = new Random();
        int trial2 = r.nextInt();
        if (trial2 < 0) {
            trial2 = 0 - trial2;
        }
        String localBundlesPath = System.getProperty("java.io.tmpdir") + File.separator + "bundles" + trial2;
        File localBundlesFile = new File(localBundlesPath);
        // A reused folder is emptied first so stale parts from another run are not uploaded.
        if (!localBundlesFile.exists()) {
            localBundlesFile.mkdirs();
        } else {
            try {
                clearDirectory(localBundlesFile);
            } catch (Exception e) {
                // When clearing, on an existing folder, do not throw
                // execution
                // exception
            }
        }

        try {
            // Any copy failure is reported as lack of temp space, whatever its actual cause.
            SSHUtils.copyRemoteFolderContentsToLocalFolder(config, bundlePath, localBundlesPath);
        } catch (Exception e) {
            throw new ExecuteException(
                    "Not enough space in the temp directory for copying amazon bundles from host machine.");
        }

        File bundleFolder = new File(localBundlesPath);
        File[] fileList = bundleFolder.listFiles();
        notifyStepUpdates("Bundle parts to upload = " + fileList.length);
        try {
            uploadFilesToBucket(bucketName, amazonHandle, fileList);
        } finally {
            try {
                clearDirectory(localBundlesFile);
                localBundlesFile.delete();
            } catch (Exception e) {
                // When clearing, on an existing folder, do not throw execution
                // exception
            }
        }
    }

    /**
     * Each regular file gets up to four attempts, for tries 0 through maxTries inclusive. An
     * attempt counts only if the upload returns normally and objectExists then finds the key.
     * Subdirectories are skipped. Once cancelled is set, no further attempts start for this or any
     * later file, and no failure is thrown.
     */
    private void uploadFilesToBucket(String bucketName, AmazonCloudHelper amazonHandle, File[] fileList) throws ExecuteException {
        final int maxTries = 3;

        for (int i = 0; i < fileList.length; i++) {

            File crtFile = null;
            String crtFileName = null;

            if (fileList[i].isFile()) {
                crtFile = fileList[i];
                crtFileName = crtFile.getName();

                boolean success = false;
                for (int tries = 0; !cancelled && !success && tries <= maxTries; tries++) {
                    long start = System.currentTimeMillis();
                    try {
                        if (tries == 0) {
                            notifyStepUpdates("Uploading " + crtFileName + " to Amazon S3 Bucket: " + bucketName);
                        } else {
                            notifyStepUpdates("Retry " + tries + ": " + "Uploading " + crtFileName
                                    + " to Amazon S3 Bucket: " + bucketName);
                        }
                        amazonHandle.uploadFile(bucketName, crtFile, crtFileName);
                        long end = System.currentTimeMillis();
                        success = true;
                        // Integer division reports whole seconds, so 2500 ms shows as 2.
                        long diff = (end - start) / 1000;
                        notifyStepUpdates("Uploading " + crtFileName + " succeeded. Time taken=" + diff + " seconds");

                    } catch (Exception e) {
                        success = false;
                        long diff = (System.currentTimeMillis() - start) / 1000;
                        notifyStepUpdates("Uploading " + crtFileName + " failed..." + "Time taken=" + diff + " seconds");
                    }

                    if (success) {
                        if (!amazonHandle.objectExists(bucketName, crtFileName)) {
                            success = false;
                        }
                    }
                } // end of loop for tries

                if (!cancelled && !success) {
                    throw new ExecuteException("File " + crtFileName
                            + " did not get uploaded to Amazon S3, even after " + maxTries + " tries");
                }
            }
        }
    }

    @Override
    public ExecutableItemType getTypeOfItem() {
        return ExecutableItemType.SINGLE_STEP;
    }

    @Override
    public boolean doesThisStepOfferProgressPercentage() {
        return false;
    }

    @Override
    public String getDisplayName() {
        return "Creating S3 bucket, uploading and registering the image on amazon cloud";
    }

    /**
     * Deletes only direct children, and failed deletes are ignored, so a subdirectory that is not
     * empty stays. A non-directory argument does nothing.
     */
    public void clearDirectory(File file) throws IOException {
        if (file.isDirectory()) {
            String[] list = file.list();
            for (int i = 0; i < list.length; i++) {
                new File(file, list[i]).delete();
            }
        }
    }
}
