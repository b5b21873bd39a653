/*
 * Modal update prompt that the back key and outside touches do not close. Its three buttons only
 * report a choice through the Callback, and the caller decides when to dismiss it.
 */
package com.dordevio.android.lib.base.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatDialog;

import com.dordevio.android.lib.R;

public class ForceUpdateDialog extends AppCompatDialog {

	private Callback callback;

	public ForceUpdateDialog(Context context, Callback callback) {
		super(context, R.style.AlDialogBase);
		this.callback = callback;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.al_dialog_update);

		// The callback is used without a null check, so the constructor must get a non-null one.
		findViewById(R.id.iv_close).setOnClickListener(v -> callback.onCancel());
		findViewById(R.id.tv_cancel).setOnClickListener(v -> callback.onCancel());
		findViewById(R.id.tv_pay).setOnClickListener(v -> callback.onUpdate());


		setCancelable(false);
		setCanceledOnTouchOutside(false);
		setOnKeyListener((dialog, keyCode, event) -> {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// Consuming the back key stops it from reaching the dialog; other keys return
				// false and are handled normally.
				return true;
			}
			return false;
		});
	}


	public interface Callback {
		void onCancel();

		void onUpdate();
	}
}
