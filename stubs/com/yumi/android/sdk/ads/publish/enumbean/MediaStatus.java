package com.yumi.android.sdk.ads.publish.enumbean;

/** Stand-in for the Yumi SDK's media status. */
public enum MediaStatus {
    ON_SHOW, NOT_PREPARED
}
