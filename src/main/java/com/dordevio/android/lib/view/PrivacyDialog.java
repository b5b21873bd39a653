/*
 * Builds and shows a non-cancelable privacy prompt. showPrivacy loads the tip text, turns two key
 * phrases inside it into blue, 16dp, clickable links, sizes the dialog to 80% of the screen width,
 * and routes link and button taps to a ClickEvent. None of the handlers dismiss the dialog, so the
 * ClickEvent implementation decides when to close it, using the returned dialog.
 */
package com.dordevio.android.lib.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dordevio.android.lib.R;

public class PrivacyDialog extends Dialog {

    public interface ClickEvent {
        void onYHXYClick();
        void onYSZCClick();
        void refuse();
        void accept();
    }

    public PrivacyDialog(Context context) {
        super(context, R.style.dialog);
        setCancelable(false);
        // Setting the content view in the constructor lets showPrivacy find child views right
        // after construction, before show() is called.
        setContentView(R.layout.dialog_privacy);
    }

    public static PrivacyDialog showPrivacy(final Activity activity, final ClickEvent clickEvent) {
        PrivacyDialog dialog = new PrivacyDialog(activity);
        TextView tvTips = (TextView) dialog.findViewById(R.id.tv_privacy_tips);
        TextView tvRefuse = (TextView) dialog.findViewById(R.id.btn_exit);
        TextView tvAccept = (TextView) dialog.findViewById(R.id.btn_enter);
        String tips = activity.getResources().getString(R.string.privacy_tips);
        String tipKey1 = activity.getResources().getString(R.string.privacy_tips_key1);
        String tipKey2 = activity.getResources().getString(R.string.privacy_tips_key2);
        // Both key strings must occur within tips. Each span below covers [start, start + key
        // length); for example, a key of length 4 found at index 10 covers characters 10 through
        // 13.
        int start1 = tips.indexOf(tipKey1);
        int start2 = tips.indexOf(tipKey2);
        SpannableString spanString = new SpannableString(tips);
        spanString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.colorBlue)), start1,
                start1+ tipKey1.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.colorBlue)), start2,
                start2+ tipKey2.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The true flag makes 16 a dp value, so the link text size scales with screen density.
        spanString.setSpan(new AbsoluteSizeSpan(16, true), start1,
                start1 + tipKey1.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spanString.setSpan(new AbsoluteSizeSpan(16, true), start2,
                start2 + tipKey2.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
            @Override
            public void onClick(@NonNull View widget) {
                clickEvent.onYHXYClick();
            }
        }, start1, start1+ tipKey1.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spanString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
            @Override
            public void onClick(@NonNull View widget) {
                clickEvent.onYSZCClick();
            }
        }, start2, start2+ tipKey2.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // A transparent highlight hides the press tint on a tapped link. LinkMovementMethod is
        // what makes taps on a ClickableSpan reach its onClick.
        tvTips.setHighlightColor(Color.TRANSPARENT);
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvTips.setText(spanString);

        Display d = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // For example, a display 1080 pixels wide gives a dialog width of 864 pixels.
        p.width = (int) (d.getWidth() * 0.8);
        dialog.getWindow().setAttributes(p);

        tvRefuse.setOnClickListener(v -> clickEvent.refuse());

        tvAccept.setOnClickListener(v -> clickEvent.accept());

        dialog.show();
        return dialog;
    }

}
