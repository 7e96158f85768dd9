package com.jq.ralmetia;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
