/*
 * Base fragment that gets a view binding and a view model from subclass hooks in onCreateView,
 * observes the model's loading and finish LiveData, and returns the binding root as its view.
 * initView always runs in onCreateView. initData runs there as well when lazy loading is off;
 * otherwise it runs once, in the first onResume after each view creation. onDestroyView resets
 * that flag and drops the binding, so a recreated view loads its data again.
 */
package com.dorvevo.common.viewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import com.torvato.lib_ad.AdUtils;
import com.dorvevo.common.BaseFragment;
import com.dorvevo.common.viewModel.data.LoadingData;

public abstract class BaseViewModelFragment2<T extends BaseViewModel2, B extends ViewBinding> extends BaseFragment {
    public T model;
    public B binding;

    /**
     * True until the lazy initData has run for the current view; onDestroyView sets it back to
     * true.
     */
    private boolean isFirstLoad = true;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = createViewBinding();
        if (binding == null) {
            throw new NullPointerException("binding is must not be null");
        }
        model = createViewModel();
        if (model == null) {
            throw new NullPointerException("ViewModel is must not be null");
        }
        // Observing with the view lifecycle owner removes these observers when the view is
        // destroyed, so a recreated view does not add duplicate observers.
        model.loadingViewData.observe(getViewLifecycleOwner(), new Observer<LoadingData>() {
            @Override
            public void onChanged(LoadingData loadingData) {
                switch (loadingData.getStatus()) {
                    case LoadingData.LOADING_START:
                        showLoadingDialog(loadingData.getLoadingTips());
                        break;
                    case LoadingData.LOADING_STOP:
                        hideLoadingDialog();
                        break;
                }
            }
        });
        model.finishActivityData.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer result) {
                // The fragment may be detached when the value arrives; then getActivity returns
                // null and nothing is closed.
                if (getActivity() == null) {
                    return;
                }
                getActivity().finish();
            }
        });
        initView(binding.getRoot());
        if (!isUseLazyLoad()) {
            initData();
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: with lazy loading on, the first onResume calls initData and clears the flag;
        // later resumes of the same view skip it.
        if (isFirstLoad && isUseLazyLoad()) {
            initData();
            isFirstLoad = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A fragment whose view is rebuilt, such as one returning from the back stack, reruns
        // initData on its next resume.
        isFirstLoad = true;
        // Releases the view hierarchy; binding stays null until onCreateView runs again.
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdUtils.getInstance().destroyBannerAd();
    }

    /*****************
     * 功能描述：返回一个ViewBinding
     ****************/
    protected abstract B createViewBinding();

    /*****************
     * 功能描述：返回一个ViewModel
     ****************/
    protected abstract T createViewModel();

    /*****************
     * 功能描述：初始化控件（onCreateView）
     ****************/
    protected abstract void initView(View rootView);

    /*****************
     * 功能描述：初始化数据（onCreateView或onResume）
     ****************/
    protected abstract void initData();

    /*****************
     * 功能描述：是否需要懒加载，true：onResume加载，false：onCreateView加载
     ****************/
    protected boolean isUseLazyLoad() {
        return true;
    }
}
