package com.dorletor.pay.libandgame;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
