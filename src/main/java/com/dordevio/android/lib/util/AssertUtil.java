/*
 * Helpers that load an asset file into memory, either as raw bytes or as text. They print
 * exceptions and return null rather than throw.
 */
package com.dordevio.android.lib.util;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class AssertUtil {

    private static final String TAG = AssertUtil.class.getSimpleName();

    public static String getString(Context context, String assertName) {
        InputStream assertStream = null;
        try {
            assertStream = context.getAssets().open(assertName);
            // The buffer is sized from available() and filled by a single read; readLen is logged
            // so a short read can be spotted.
            byte[] bytes = new byte[assertStream.available()];
            int readLen = assertStream.read(bytes);
            Log.i(TAG, "getString : readLen =" + readLen);
            // Decodes with the platform default charset; use getAssetString to choose one.
            return new String(bytes);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (assertStream != null) {
                try {
                    assertStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static byte[] getAsset(Context context, String assertName) {
        InputStream assertStream = null;
        byte[] bytes = null;
        try {
            assertStream = context.getAssets().open(assertName);
            bytes = new byte[assertStream.available()];
            // If this read throws, the array allocated above is still returned, so a non-null
            // result does not on its own prove the content was read.
            assertStream.read(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (assertStream != null) {
                try {
                    assertStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bytes;
    }

    public static String getAssetString(Context context, String assertName, String charset) {
        byte[] assetBytes = getAsset(context, assertName);
        // Null means the asset could not be opened or sized, so decoding is skipped.
        if (assetBytes == null) {
            return null;
        }
        try {
            // charset is a name such as UTF-8; an unknown name ends in the catch and yields null.
            return new String(assetBytes, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

}
