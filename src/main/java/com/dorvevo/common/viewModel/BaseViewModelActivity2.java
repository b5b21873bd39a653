/*
 * Base activity that gets a view binding and a view model from subclass hooks, then ties the
 * model's loading and finish LiveData to the loading dialog and to finish. onCreate runs in a
 * fixed order: binding, content view, model, observers, then initView, so initView can use both
 * binding and model. The observers use the activity as lifecycle owner, so they stop when it is
 * destroyed.
 */
package com.dorvevo.common.viewModel;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import com.dorvevo.common.mvvm.base.BaseActivity;
import com.dorvevo.common.viewModel.data.LoadingData;

public abstract class BaseViewModelActivity2<T extends BaseViewModel2, B extends ViewBinding> extends BaseActivity {

    public T model;
    public B binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = createViewBinding();
        // A null binding would fail later at getRoot, so it fails here with a clear message.
        if (binding == null) {
            throw new NullPointerException("binding is must not be null");
        }
        setContentView(binding.getRoot());
        model = createViewModel();
        if (model == null) {
            throw new NullPointerException("ViewModel is must not be null");
        }
        model.loadingViewData.observe(this, new Observer<LoadingData>() {
            @Override
            public void onChanged(LoadingData loadingData) {
                // Statuses other than LOADING_START and LOADING_STOP fall through the switch and
                // change nothing.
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
        model.finishActivityData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer result) {
                // Every change closes this activity, whatever number was posted.
                finish();
            }
        });
        initView();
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
     * 功能描述：初始化控件
     ****************/
    protected abstract void initView();
}
