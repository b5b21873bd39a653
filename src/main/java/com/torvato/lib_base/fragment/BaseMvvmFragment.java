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

import com.torvato.lib_base.viewModel.BaseViewModel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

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
        binding = bindView(rootView);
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

    /**
     * Calls B.bind(rootView), B being the first type argument given to BaseMvvmFragment by the
     * subclass chain.
     */
    @SuppressWarnings("unchecked")
    private B bindView(View rootView) {
        Class<?> cls = getClass();
        while (cls != null && cls.getSuperclass() != BaseMvvmFragment.class) {
            cls = cls.getSuperclass();
        }
        if (cls == null || !(cls.getGenericSuperclass() instanceof ParameterizedType)) {
            throw new IllegalStateException(getClass().getName() + " must name its binding class");
        }
        Type type = ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            Method bind = ((Class<?>) type).getMethod("bind", View.class);
            return (B) bind.invoke(null, rootView);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot bind " + type, e);
        }
    }
}
