package com.gallara.pgpclient;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
