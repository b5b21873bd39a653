package com.torvato.lib_base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.torvato.lib_base.activity.BaseMvvmActivity;
import com.torvato.lib_base.viewModel.BaseViewModel;


/**
 * Base fragment: inflates initLayout(), binds it with the static bind(View) of the binding class
 * named as the first type argument, then calls initView once the view exists.
 */
public abstract class BaseMvvmFragment<B extends ViewBinding, VM extends BaseViewModel> extends Fragment {

    protected B binding;

    /**
     * The host activity; callers pass it where an Activity is required (ads, dialogs).
     */
    protected Activity mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = requireActivity();
        View rootView = inflater.inflate(initLayout(), container, false);
        binding = BaseMvvmActivity.bindView(this, BaseMvvmFragment.class, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The destroyed view hierarchy is not retained; binding is set again by the next
        // onCreateView.
        binding = null;
    }

    /*****************
     * 功能描述：布局id
     ****************/
    protected abstract int initLayout();

    /*****************
     * 功能描述：绑定变量id（未使用，返回0）
     ****************/
    protected abstract int initBR();

    /*****************
     * 功能描述：初始化控件（onViewCreated）
     ****************/
    protected abstract void initView(View rootView, Bundle savedInstanceState);

    //跳转页面
    protected void navigateTo(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    //带参数跳转页面
    protected void navigateToWithBundle(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
