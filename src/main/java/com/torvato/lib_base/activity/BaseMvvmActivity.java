package com.torvato.lib_base.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.torvato.lib_base.viewModel.BaseViewModel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base activity: inflates initLayout(), binds it with the static bind(View) of the binding class
 * named as the first type argument, sets it as the content view, then calls initView.
 */
public abstract class BaseMvvmActivity<B extends ViewBinding, VM extends BaseViewModel> extends AppCompatActivity {

    protected B binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(initLayout(), null, false);
        binding = bindView(this, BaseMvvmActivity.class, rootView);
        setContentView(rootView);
        initView();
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
     * 功能描述：初始化控件（onCreate）
     ****************/
    protected abstract void initView();

    /**
     * Calls B.bind(rootView), B being the first type argument given to base (BaseMvvmActivity or
     * BaseMvvmFragment) by the owner's subclass chain.
     */
    @SuppressWarnings("unchecked")
    public static <T> T bindView(Object owner, Class<?> base, View rootView) {
        Class<?> cls = owner.getClass();
        while (cls != null && cls.getSuperclass() != base) {
            cls = cls.getSuperclass();
        }
        if (cls == null || !(cls.getGenericSuperclass() instanceof ParameterizedType)) {
            throw new IllegalStateException(owner.getClass().getName() + " must name its binding class");
        }
        Type type = ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            Method bind = ((Class<?>) type).getMethod("bind", View.class);
            return (T) bind.invoke(null, rootView);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot bind " + type, e);
        }
    }
}
