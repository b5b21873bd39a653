// Stand-in for the Toaster library (com.hjq.toast), which the registry does not serve. Only the
// members that the app calls are here; each shows a real android.widget.Toast.
package com.hjq.toast;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class Toaster {

    private static Application application;

    private Toaster() {
    }

    /**
     * Keeps the application whose context the toasts use.
     */
    public static void init(Application app) {
        application = app;
    }

    /**
     * Shows text as a short toast. Safe from any thread: the toast is posted to the main looper.
     * Empty text shows nothing.
     */
    public static void show(CharSequence text) {
        if (text == null || text.length() == 0) {
            return;
        }
        final Context context = getContext();
        if (context == null) {
            return;
        }
        final CharSequence message = text;
        new Handler(Looper.getMainLooper()).post(
                () -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
    }

    private static Context getContext() {
        if (application != null) {
            return application;
        }
        // Not initialised: the running application, as the framework knows it.
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                    .invoke(null);
            return (Application) app;
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }
}
