/*
 * Shows a full-width popup with two payment choices; tapping either row reports the choice to the
 * Callback given at construction and then dismisses the popup. The constructor inflates the layout
 * and wires the clicks before configuring the window, because setPopupWindow needs rootView to
 * exist. Touches released above the inner root_view also dismiss it.
 */
package com.alvirix.module_zjz.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvirix.module_zjz.R;

public class BuyWayPopup extends PopupWindow {

    //TODO 标识支付方式
    private boolean isZfb = true;
    public interface Callback {
        void onALiPay();
        void onWXPay();
    }

    private View rootView;
    private Context mContext;
    private Callback mCallback;

    private TextView ll_zfb_container, ll_weixin_container;

    /**
     * callback must not be null, since both click handlers call it without a check.
     */
    public BuyWayPopup(Context context,Callback callback) {
        super(context);
        mCallback = callback;
        mContext = context;
        init(context);
        setPopupWindow();
    }

    private void init(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.popup_buy_way, null);
        ll_zfb_container = rootView.findViewById(R.id.ll_zfb_container);
        ll_weixin_container = rootView.findViewById(R.id.ll_weixin_container);


        ll_zfb_container.setOnClickListener(view -> {
            mCallback.onALiPay();
            dismiss();
        });
        ll_weixin_container.setOnClickListener(view -> {
            mCallback.onWXPay();
            dismiss();
        });
    }

    private void setPopupWindow() {
        this.setContentView(rootView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0000000000);
        this.setBackgroundDrawable(dw);
        rootView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // Compares against the top edge of root_view inside rootView: with that top at 600
                // px, a release at y = 300 dismisses the popup and a release at y = 700 does not.
                int height = rootView.findViewById(R.id.root_view).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Every touch that reaches rootView is consumed, including those that do not
                // dismiss.
                return true;
            }
        });
    }
}
