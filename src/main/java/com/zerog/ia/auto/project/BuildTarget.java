/*
 * Describes one build target: its platform, output directory, flags for building with and without
 * a bundled VM, the bundled VM, a launcher type, and for the no-VM case search options, download
 * URLs and two optional MD5 hash checks. No constructor is declared, so every field starts at the
 * Java default: null references, zero shorts and false flags. Each accessor only reads or writes
 * one field. Nothing here checks that the options, URLs and hashes agree with each other.
 */
package com.zerog.ia.auto.project;

public final class BuildTarget extends ProjectObject {

  /**
   * Both search options are plain shorts with no range check; a new target holds 0 for each.
   */
  public short getWithoutVmSearchOption() {
    return withoutVmSearchOption;
}

public void setWithoutVmSearchOption(short withoutVmSearchOption) {
    this.withoutVmSearchOption = withoutVmSearchOption;
}

public short getWithVMSearchOption() {
    return withVMSearchOption;
}

public void setWithVMSearchOption(short withVMSearchOption) {
    this.withVMSearchOption = withVMSearchOption;
}

/**
 * The two download URLs are separate fields; setting one leaves the other unchanged, and neither
 * is checked for form.
 */
public String getWithoutVmSearchForVmIfNotFoundDownloadUrl() {
    return withoutVmSearchForVmIfNotFoundDownloadUrl;
}

public void setWithoutVmSearchForVmIfNotFoundDownloadUrl(String withoutVmSearchForVmIfNotFoundDownloadUrl) {
    this.withoutVmSearchForVmIfNotFoundDownloadUrl = withoutVmSearchForVmIfNotFoundDownloadUrl;
}

public String getWithoutVmDirectDownloadUrl() {
    return withoutVmDirectDownloadUrl;
}

public void setWithoutVmDirectDownloadUrl(String withoutVmDirectDownloadUrl) {
    this.withoutVmDirectDownloadUrl = withoutVmDirectDownloadUrl;
}

public short getWin32InstallerLauncherType() {
        return win32InstallerLauncherType;
    }

public void setWin32InstallerLauncherType(short win32InstallerLauncherType) {
        this.win32InstallerLauncherType = win32InstallerLauncherType;
    }

public String getOutputDir() {
        return outputDir;
    }

public void setOutputDir(String outputDir) {
        this.outputDir = outputDir;
    }

/**
 * Both build flags start false and can both be true at once; nothing here makes them exclusive.
 */
public boolean getBuildNoVM() {
        return buildNoVM;
    }

public void setBuildNoVM(boolean buildNoVM) {
        this.buildNoVM = buildNoVM;
    }

public boolean getBuildWithVM() {
        return buildWithVM;
    }

public void setBuildWithVM(boolean buildWithVM) {
        this.buildWithVM = buildWithVM;
    }

public void setBundledVM(String bundledVM) {
        this.bundledVM = bundledVM;
    }

public String getBundledVM() {
        return bundledVM;
    }

/**
 * Returns null on a new target, since no platform is set by default.
 */
public Platform getPlatform() {
		return platform;
	}

public void setPlatform(Platform platform) {
		this.platform = platform;
	}

/**
 * The MD5 settings come in two independent pairs, one for each download case named in the
 * accessors. Setting a hash does not turn on its applicable flag, and clearing the flag keeps the
 * stored hash.
 */
public boolean getMd5CheckApplicable_search_notFound_download() {
        return md5CheckApplicable_search_notFound_download;
}

public void setMd5CheckApplicable_search_notFound_download(boolean md5Check) {
        this.md5CheckApplicable_search_notFound_download = md5Check;
}

public String getMd5CheckHash_search_notFound_download() {
        return md5CheckHash_search_notFound_download;
}

public void setMd5CheckHash_search_notFound_download(String md5CheckHash) {
        this.md5CheckHash_search_notFound_download = md5CheckHash;
}

public boolean getMd5CheckApplicable_dontSearch_download() {
        return md5CheckApplicable_dontSearch_download;
}

public void setMd5CheckApplicable_dontSearch_download(boolean md5Check) {
        this.md5CheckApplicable_dontSearch_download = md5Check;
}

public String getMd5CheckHash_dontSearch_download() {
        return md5CheckHash_dontSearch_download;
}

public void setMd5CheckHash_dontSearch_download(String md5CheckHash) {
        this.md5CheckHash_dontSearch_download = md5CheckHash;
}

private short withoutVmSearchOption;
  private short withVMSearchOption;
  private String withoutVmSearchForVmIfNotFoundDownloadUrl;
  private String withoutVmDirectDownloadUrl;
  private short win32InstallerLauncherType;
  private String outputDir;
  private boolean buildNoVM;
  private boolean buildWithVM;
  private String bundledVM;
  private Platform platform;
  private boolean md5CheckApplicable_search_notFound_download;
  private String md5CheckHash_search_notFound_download;
  private boolean md5CheckApplicable_dontSearch_download;
  private String md5CheckHash_dontSearch_download;
}
