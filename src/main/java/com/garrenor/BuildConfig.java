package com.garrenor;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
