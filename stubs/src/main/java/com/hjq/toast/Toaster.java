// Stand-in for the Toaster library (com.hjq.toast), which the registry does not serve. Only the
// members that the app calls are here; each shows a real android.widget.Toast.
package com.hjq.toast;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public final class Toaster {

    private Toaster() {
    }

    /**
     * Shows text as a short toast. Safe from any thread: the toast is posted to the main looper.
     */
    public static void show(CharSequence text) {
        new Handler(Looper.getMainLooper()).post(
                () -> Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show());
    }
}
