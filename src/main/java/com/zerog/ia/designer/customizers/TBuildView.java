/*
 * Declares the operations a build view offers to code that drives it. These cover per-target
 * options for no VM, with VM, bundled VM, target type and output directory; per-configuration web,
 * CD-ROM and platform-optimization choices; refreshing the target UI; the 64-bit folder warning
 * check; launching a built executable; and enabling the try button.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.build.BuildConfiguration;
import com.zerog.ia.designer.build.BuildTarget;

import java.io.File;

public interface TBuildView
{
    public void checkFor64BitFolderWarning();

    public void setBuildTargetNoVM( BuildTarget buildtarget, boolean flag );

    public void setBuildTargetWithVM( BuildTarget buildtarget, boolean flag );

    public void setBuildTargetBundledVM( BuildTarget buildtarget, String s );

    /**
     * The target type can be given as an int or as a String, so implementers must supply both
     * overloads.
     */
    public void setBuildTargetType( BuildTarget buildtarget, int i );

    public void setBuildTargetType( BuildTarget buildtarget, String s );

    public void setBuildConfigurationWantOptimizationByPlatformWeb( BuildConfiguration buildconfiguration, boolean flag );

    public void setBuildConfigurationWantOptimizationByPlatformCdRom( BuildConfiguration buildconfiguration, boolean flag );

    public void setBuildConfigurationWantOptimizationByPlatformMerge( BuildConfiguration buildconfiguration, boolean flag );

    public void setBuildConfigurationWantWeb( BuildConfiguration buildconfiguration, boolean flag );

    public void setBuildConfigurationWantCdrom( BuildConfiguration buildconfiguration, boolean flag );

    public void updateBuildTargetUI();

    public void setBuildTargetOutputDirectory( BuildTarget buildtarget, String s );

    public void launchExe( File file );

    public void setTryButtonEnabled( boolean flag );
}
