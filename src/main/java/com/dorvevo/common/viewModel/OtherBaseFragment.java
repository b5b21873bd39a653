/*
 * Base fragment that inflates a layout id given by the subclass, keeps the inflated root for view
 * lookups, and calls initView once the view exists. It keeps a visible flag across onResume and
 * onPause and reports each change through the dispatchUserVisibleHint hook, which does nothing
 * here. It also shows a two-button alert dialog that forwards clicks to a listener, and can place
 * a bar below the status bar by setting its top margin.
 */
package com.dorvevo.common.viewModel;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.dorvevo.common.interfaces.DialogButtonListener;
import com.dorvevo.common.mvvm.base.BaseFragment;
import com.dorvevo.common.mvvm.utils.MyStatusBarUtils;

public abstract class OtherBaseFragment extends BaseFragment {

    /**
     * Last visibility reported through dispatchUserVisibleHint, so the same state is not reported
     * twice in a row.
     */
    private boolean currentVisibleState = false;

    /*****************************
     * 变量声明
     ****************************/

    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;
    private View contentView;
    private Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is cached so getApplicationContext keeps working after the
        // fragment detaches; getActivity is called directly, so the fragment must be attached
        // here.
        context = getActivity().getApplicationContext();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        contentView = LayoutInflater.from(getActivity()).inflate(getContentViewId(), container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the root cleared, findViewById returns null between onDestroyView and the next
        // onCreateView.
        contentView = null;
    }

    public View getContentView() {
        return contentView;
    }

    public Context getApplicationContext() {
        return context;
    }

    public View findViewById(int id) {
        if (contentView != null) {
            return contentView.findViewById(id);
        }
        return null;
    }

    /*****************************
     * fragment 显示回调
     ****************************/

    @Override
    public void onResume() {
        super.onResume();
        // Reports visible only when the fragment is not hidden and visibility has not already been
        // reported.
        if (!isHidden() && !currentVisibleState && isResumed()) {
            currentVisibleState = true;
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports hidden only if visible was the last state reported.
        if (currentVisibleState && !isResumed()) {
            currentVisibleState = false;
            dispatchUserVisibleHint(false);
        }
    }

    /**
     * Empty hook; subclasses override it to react to the true and false changes sent from onResume
     * and onPause.
     */
    protected void dispatchUserVisibleHint(boolean isVisibleToUser) {
    }

    /*****************************
     * 布局相关
     ****************************/

    /**
     * 获取当前布局的id
     */
    public abstract int getContentViewId();

    public abstract void initView(Bundle savedInstanceState);

    /**
     * Each call builds a new dialog and replaces the stored reference, so hideTipsDialog dismisses
     * only the latest one; rightText labels the positive button (onConfirm) and Text the negative
     * one (onCancel).
     */
    public void showDefalutTipsDialog(String title, String msg, String rightText, String Text, DialogButtonListener dialogButtonListener) {
        builder = new AlertDialog.Builder(getActivity())
                .setMessage(msg)
                .setTitle(title)
                .setPositiveButton(rightText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialogButtonListener.onConfirm();
                    }
                })
                .setNegativeButton(Text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialogButtonListener.onCancel();
                    }
                });
        alertDialog = builder.create();
        alertDialog.show();
    }

    public void hideTipsDialog() {
        // alertDialog is cleared only when it was showing, while builder is always cleared.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        builder = null;
    }

    /**
     * 把状态栏高度设置到自己导航栏的顶部，不影响原来的高度
     */
    public void changeViewBelowStatusBar(View centerBar) {
        // Only RelativeLayout and LinearLayout params get the margin; other params are set back
        // unchanged. The status bar height replaces the top margin rather than adding to it.
        ViewGroup.LayoutParams layoutParams = centerBar.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).topMargin = MyStatusBarUtils.getStatusBarHeight(getContext());

        } else if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).topMargin = MyStatusBarUtils.getStatusBarHeight(getContext());
        }
        // Setting the params back makes the view request a new layout, so the margin takes effect.
        centerBar.setLayoutParams(layoutParams);
    }

}
