package com.zerog.util;

/** The release level under the name the update service uses; see ReleaseStatus. */
public class ReleaseInfo extends ReleaseStatus {
}
