/*
 * Shows a bottom-anchored confirmation dialog and passes its confirm and cancel taps to the
 * IEndAccount callback. The dialog does not dismiss itself on either tap, so the callback decides
 * what happens next.
 */
package com.dordevio.android.lib.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.dordevio.android.lib.R;

public class EndAccountDialog extends Dialog {

    private IEndAccount endAccount;

    public EndAccountDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_end_account);
        getWindow().setGravity(Gravity.BOTTOM);
        findViewById(R.id.tv_confirm).setOnClickListener(view -> endAccount.onConfirm());
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endAccount.conCancel();
            }
        });
    }

    /**
     * Must be called before either button is tapped, because both click handlers read this field
     * at click time.
     */
    public void setEndAccount(IEndAccount endAccount) {
        this.endAccount = endAccount;
    }

    public interface IEndAccount {
        void onConfirm();
        void conCancel();
    }

}
