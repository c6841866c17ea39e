package com.selmeria.mimc.shsy;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
