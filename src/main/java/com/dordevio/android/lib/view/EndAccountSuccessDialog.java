/*
 * Shows a non-cancelable success dialog whose only exit is the close icon. Tapping it dismisses
 * the dialog and then reports the close through the IDialog callback given at construction.
 */
package com.dordevio.android.lib.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.dordevio.android.lib.R;

public class EndAccountSuccessDialog extends Dialog {

    private IDialog dialog;

    public EndAccountSuccessDialog(Context context, IDialog dialog) {
        super(context, R.style.dialog);
        this.dialog = dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_end_account_success);
        findViewById(R.id.iv_close).setOnClickListener(view -> {
            dismiss();
            dialog.onClose();
        });

        // Disabling both the back key and outside touches leaves the close icon as the single way
        // out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public interface IDialog {
        void onClose();
    }
}
