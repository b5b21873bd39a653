package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

/**
 * Stand-in for Android-PromptDialog (not served by the registry): a loading dialog with a message.
 */
public class PromptDialog {
    private final Activity activity;
    private Dialog dialog;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public void showLoading(String msg) {
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.setCancelable(false);
        }
        // Only the message text is shown, with no loading animation as in the library.
        TextView text = new TextView(activity);
        text.setText(msg);
        text.setPadding(48, 48, 48, 48);
        dialog.setContentView(text);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
