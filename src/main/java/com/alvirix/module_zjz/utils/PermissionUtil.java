/*
 * Runs two permission flows over shared static state. requestPermissions stores the listener and
 * permission list, reports success at once when nothing is missing, and otherwise registers a
 * one-off launcher on a ComponentActivity that asks only for the missing permissions. showExsit
 * offers a dialog that can open the app's system settings page; the activity must forward its
 * onActivityResult here, and the permissions saved by the last requestPermissions call are then
 * checked again. release clears all stored state so listeners don't outlive their screen.
 */
package com.alvirix.module_zjz.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 运行时权限：已授权直接回调，否则向系统申请；被拒后可引导去设置页，返回时再检查。
 */
public class PermissionUtil {

    /**
     * Read by the launcher callback when the result arrives, so a later requestPermissions call
     * replaces the listener an earlier pending request reports to.
     */
    private static OnPermissionListener permissionListener;
    private static OnSetListener setListener;
    /**
     * Permissions from the most recent requestPermissions call, checked again by onActivityResult
     * after the settings page returns.
     */
    private static String[] setPermissions;
    /**
     * -1 means no settings request is pending; release resets to it.
     */
    private static int setRequestCode = -1;
    /**
     * Incremented for every registration so each registry key is unique even for a repeated
     * request code, e.g. code 5 gives permission_util_5_1, then permission_util_5_2.
     */
    private static int seq;

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode, OnPermissionListener listener) {
        permissionListener = listener;
        setPermissions = permissions;
        List<String> denied = denied(activity, permissions);
        // Nothing missing: the granted callback fires synchronously and no system prompt appears.
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        // Only a ComponentActivity has an ActivityResultRegistry, so any other activity is
        // reported as denied.
        if (!(activity instanceof ComponentActivity)) {
            listener.onPermissionDenied();
            return;
        }
        // A one-element array lets the lambda reach the launcher it is being registered with, so
        // it can unregister itself.
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "permission_util_" + requestCode + "_" + (++seq),
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    // Unregister on the single result so the registry doesn't keep this key.
                    launcher[0].unregister();
                    if (permissionListener == null) {
                        return;
                    }
                    // An empty result map, as when the request is cancelled, counts as denied, as
                    // does any false entry.
                    if (!result.isEmpty() && !result.containsValue(false)) {
                        permissionListener.onPermissionGranted();
                    } else {
                        permissionListener.onPermissionDenied();
                    }
                });
        // Asks only for the permissions still missing.
        launcher[0].launch(denied.toArray(new String[0]));
    }

    /**
     * 提示去设置页开启权限；从设置页返回时由 onActivityResult 再检查
     */
    public static void showExsit(Activity activity, String message, OnSetListener listener, int requestCode) {
        setListener = listener;
        setRequestCode = requestCode;
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                    listener.onFailed();
                })
                .setPositiveButton("去设置", (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivityForResult(intent, requestCode);
                })
                .show();
    }

    public static void onActivityResult(int requestCode, Activity activity) {
        // Ignore other request codes, and results after release.
        if (requestCode != setRequestCode || setListener == null) {
            return;
        }
        // With no stored permissions, returning from settings counts as success.
        if (setPermissions == null || denied(activity, setPermissions).isEmpty()) {
            setListener.onSueccess();
        } else {
            setListener.onFailed();
        }
    }

    public static void release() {
        permissionListener = null;
        setListener = null;
        setPermissions = null;
        setRequestCode = -1;
    }

    /**
     * Returns the permissions not granted, in input order; empty when all are granted or the array
     * is empty.
     */
    private static List<String> denied(Activity activity, String[] permissions) {
        List<String> list = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                list.add(p);
            }
        }
        return list;
    }

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public interface OnSetListener {
        void onSueccess();

        void onFailed();
    }
}
