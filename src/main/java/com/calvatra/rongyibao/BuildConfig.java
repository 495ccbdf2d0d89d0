package com.calvatra.rongyibao;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
