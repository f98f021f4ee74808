package com.taldero.diysoap;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
