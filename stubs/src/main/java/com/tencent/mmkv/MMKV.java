package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for Tencent MMKV, whose native core does not load in this host (Robolectric).
 * Only the members that the app calls; values live in the app's files directory.
 */
public class MMKV {

    private static String rootDir;

    public static String initialize(Context context) {
        rootDir = context.getFilesDir().getAbsolutePath() + File.separator + "mmkv";
        new File(rootDir).mkdirs();
        return rootDir;
    }
}
