package com.zerog.util;

/** The release level under the name the registration code uses; see ReleaseStatus. */
public class BuildInfo extends ReleaseStatus {
}
