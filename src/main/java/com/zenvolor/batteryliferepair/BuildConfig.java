package com.zenvolor.batteryliferepair;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
