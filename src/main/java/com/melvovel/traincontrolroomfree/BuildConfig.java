package com.melvovel.traincontrolroomfree;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
