package com.dorletor.libadadview;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
